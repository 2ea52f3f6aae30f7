/*
 * Places a banner across the top whose height follows its width, and puts a scroll view under it
 * that fills the rest of the screen.
 */
package de.landarex.penguindevelopers.twokindsviewer.designerscripts;

public class LS_main {
public static void LS_general(java.util.LinkedHashMap<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> sc, int _width, int _height, float _scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
sc.get("ken").vw.setWidth((int) (1d * _width));
sc.get("ken").vw.setHeight((int) (sc.get("ken").vw.getWidth() * 0.236579));
// banner keeps its aspect ratio and is at most 950 dip wide
if (1d * _width>950d * _scale) {
 sc.get("ken").vw.setWidth((int) (950d * _scale));
sc.get("ken").vw.setHeight((int) (sc.get("ken").vw.getWidth() * 0.2365787079162875));};
// Centres the banner when its width is capped: at scale 1 and width 1200 it is 950 by 224 with
// left 125.
sc.get("ken").vw.setLeft((int) (0.5d * _width-sc.get("ken").vw.getWidth()/2));
sc.get("scrollview1").vw.setTop((int) (sc.get("ken").vw.getTop()+sc.get("ken").vw.getHeight()));
sc.get("scrollview1").vw.setLeft((int) (0d * _scale));
sc.get("scrollview1").vw.setWidth((int) (1d * _width));
sc.get("scrollview1").vw.setHeight((int) (1d * _height-sc.get("ken").vw.getHeight()));
sc.get("ken").vw.setTop((int) (0d * _scale));
}
}
