// Stand-in for the NavigationDrawer library's SlideDrawableWrapper; the project only creates it.
package de.amberhome.navdrawer;

public class SlideDrawableWrapper {
}
