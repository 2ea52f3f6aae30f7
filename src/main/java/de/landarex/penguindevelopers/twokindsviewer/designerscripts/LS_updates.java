/*
 * Builds a settings row with label1 on the left and switch near the right edge. A second row 75
 * dip lower holds label2 under label1 and checkintervall, which is right-aligned with the switch.
 */
package de.landarex.penguindevelopers.twokindsviewer.designerscripts;

public class LS_updates {
public static void LS_general(java.util.LinkedHashMap<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> sc, int _width, int _height, float _scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
sc.get("switch").vw.setWidth((int) (0.3d * _width));
sc.get("switch").vw.setHeight((int) (50d * _scale));
sc.get("switch").vw.setLeft((int) (1d * _width-30d * _scale-sc.get("switch").vw.getWidth()));
sc.get("switch").vw.setTop((int) (30d * _scale));
sc.get("label1").vw.setLeft((int) (10d * _scale));
sc.get("label1").vw.setTop((int) (30d * _scale));
sc.get("label1").vw.setWidth((int) (0.5d * _width));
sc.get("label1").vw.setHeight((int) (50d * _scale));
sc.get("label2").vw.setLeft((int) (sc.get("label1").vw.getLeft()));
sc.get("label2").vw.setTop((int) (sc.get("label1").vw.getTop()+sc.get("label1").vw.getHeight()+75d * _scale));
sc.get("label2").vw.setWidth((int) (sc.get("label1").vw.getWidth()*0.75));
// Keeps checkintervall's current width and moves it so its right edge lines up with the switch's:
// at width 1000 and scale 1 that edge is at 970.
sc.get("checkintervall").vw.setLeft((int) (sc.get("switch").vw.getLeft()+sc.get("switch").vw.getWidth()-sc.get("checkintervall").vw.getWidth()));
sc.get("checkintervall").vw.setTop((int) (sc.get("label2").vw.getTop()));
}
}
