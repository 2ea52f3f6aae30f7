/*
 * Lays out a title row and, at 40 percent of the height, a row of three equal-width views (label2,
 * count, label3), with a caption above each of the first two and a wide button below. Positions
 * chain from left to right, so label2 must be placed before count, and count before label3.
 */
package de.landarex.penguindevelopers.twokindsviewer.designerscripts;

public class LS_dwof {
public static void LS_general(java.util.LinkedHashMap<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> sc, int _width, int _height, float _scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
sc.get("label1").vw.setTop((int) (10d * _scale));
sc.get("label1").vw.setWidth((int) (1d * _width));
sc.get("label1").vw.setLeft((int) (0d * _scale));
sc.get("label2").vw.setLeft((int) (0d * _scale));
// Centres label2 on 40 percent of the height, using the height the view already has.
sc.get("label2").vw.setTop((int) (0.4d * _height-sc.get("label2").vw.getHeight()/2));
sc.get("label2").vw.setWidth((int) (1d * _width/3d));
sc.get("count").vw.setLeft((int) (sc.get("label2").vw.getLeft()+sc.get("label2").vw.getWidth()));
sc.get("count").vw.setTop((int) (sc.get("label2").vw.getTop()));
sc.get("count").vw.setWidth((int) (1d * _width/3d));
sc.get("label3").vw.setWidth((int) (1d * _width/3d));
sc.get("label3").vw.setTop((int) (sc.get("label2").vw.getTop()));
sc.get("label3").vw.setLeft((int) (sc.get("count").vw.getLeft()+sc.get("count").vw.getWidth()));
sc.get("label4").vw.setTop((int) (sc.get("label2").vw.getTop()-sc.get("label4").vw.getHeight()));
sc.get("label4").vw.setWidth((int) (sc.get("label2").vw.getWidth()));
sc.get("label4").vw.setLeft((int) (sc.get("label2").vw.getLeft()));
sc.get("beginindex").vw.setTop((int) (sc.get("count").vw.getTop()-sc.get("beginindex").vw.getHeight()));
sc.get("beginindex").vw.setLeft((int) (sc.get("count").vw.getLeft()));
sc.get("beginindex").vw.setWidth((int) (sc.get("count").vw.getWidth()));
sc.get("dlbtn").vw.setTop((int) (sc.get("count").vw.getTop()+sc.get("count").vw.getHeight()+15d * _scale));
sc.get("dlbtn").vw.setWidth((int) (0.9d * _width));
// Centres the button, which is 90 percent of the width: at width 900 it is 810 wide with left 45.
sc.get("dlbtn").vw.setLeft((int) (0.5d * _width-sc.get("dlbtn").vw.getWidth()/2));
}
}
