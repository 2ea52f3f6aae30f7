/*
 * Places a 42 dip address field across the top of the screen and a full-width web view directly
 * below it.
 */
package de.landarex.penguindevelopers.twokindsviewer.designerscripts;

public class LS_dev {
public static void LS_general(java.util.LinkedHashMap<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> sc, int _width, int _height, float _scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
sc.get("urltxt").vw.setLeft((int) (0d * _scale));
sc.get("urltxt").vw.setWidth((int) (1d * _width-0d * _scale));
sc.get("urltxt").vw.setTop((int) (0d * _scale));
sc.get("urltxt").vw.setHeight((int) (42d * _scale));
sc.get("webview1").vw.setTop((int) (sc.get("urltxt").vw.getTop()+sc.get("urltxt").vw.getHeight()));
// Leaves 48 dip free at the bottom: at scale 2 and height 1280 the web view gets top 84 and height
// 1100.
sc.get("webview1").vw.setHeight((int) (1d * _height-48d * _scale-(sc.get("urltxt").vw.getTop()+sc.get("urltxt").vw.getHeight())));
sc.get("webview1").vw.setLeft((int) (0d * _scale));
sc.get("webview1").vw.setWidth((int) (1d * _width-0d * _scale));
}
}
