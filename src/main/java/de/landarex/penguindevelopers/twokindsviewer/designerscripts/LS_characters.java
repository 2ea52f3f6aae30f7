/*
 * Positions the views of a character entry: a full-size panel, a fixed 83 by 120 dip picture at
 * the top left, four text views stacked to its right, and a loading view centred horizontally over
 * the picture. Each view is looked up by name in sc, so a missing name throws a
 * NullPointerException. Later lines read sizes set by earlier ones, so the statements must stay in
 * this order.
 */
package de.landarex.penguindevelopers.twokindsviewer.designerscripts;

public class LS_characters {
public static void LS_general(java.util.LinkedHashMap<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> sc, int _width, int _height, float _scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
sc.get("panel1").vw.setWidth((int) (1d * _width));
sc.get("panel1").vw.setLeft((int) (0d * _scale));
sc.get("panel1").vw.setTop((int) (0d * _scale));
sc.get("panel1").vw.setHeight((int) (1d * _height));
sc.get("bild").vw.setTop((int) (10d * _scale));
sc.get("bild").vw.setLeft((int) (10d * _scale));
sc.get("bild").vw.setWidth((int) (83d * _scale));
sc.get("bild").vw.setHeight((int) (120d * _scale));
// The text column starts 10 dip to the right of the picture, and its width leaves 10 dip at the
// screen edge: at scale 2 and width 720 it gets left 206 and width 494.
sc.get("name").vw.setLeft((int) (20d * _scale+sc.get("bild").vw.getWidth()));
sc.get("name").vw.setTop((int) (10d * _scale));
sc.get("name").vw.setWidth((int) (1d * _width-30d * _scale-sc.get("bild").vw.getWidth()));
sc.get("addinfo").vw.setLeft((int) (20d * _scale+sc.get("bild").vw.getWidth()));
sc.get("addinfo").vw.setTop((int) (sc.get("name").vw.getHeight()));
sc.get("addinfo").vw.setWidth((int) (1d * _width-30d * _scale-sc.get("bild").vw.getWidth()));
sc.get("class").vw.setLeft((int) (20d * _scale+sc.get("bild").vw.getWidth()));
sc.get("class").vw.setTop((int) (sc.get("name").vw.getHeight()+sc.get("addinfo").vw.getHeight()));
sc.get("class").vw.setWidth((int) (1d * _width-30d * _scale-sc.get("bild").vw.getWidth()));
sc.get("race").vw.setLeft((int) (20d * _scale+sc.get("bild").vw.getWidth()));
sc.get("race").vw.setTop((int) (sc.get("name").vw.getHeight()+sc.get("addinfo").vw.getHeight()+sc.get("class").vw.getHeight()));
sc.get("race").vw.setWidth((int) (1d * _width-30d * _scale-sc.get("bild").vw.getWidth()));
sc.get("loading").vw.setLeft((int) (sc.get("bild").vw.getLeft()+sc.get("bild").vw.getWidth()/2-sc.get("loading").vw.getWidth()/2));
sc.get("loading").vw.setTop((int) (sc.get("bild").vw.getLeft()+sc.get("bild").vw.getWidth()/2+20d * _scale-sc.get("loading").vw.getHeight()/2));
}
}
