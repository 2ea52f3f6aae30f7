/*
 * Insets panel1 by 20 dip on every side and fills it with feba. Feba is placed after panel1
 * because its size is taken from the panel's size.
 */
package de.landarex.penguindevelopers.twokindsviewer.designerscripts;

public class LS_feedback {
public static void LS_general(java.util.LinkedHashMap<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> sc, int _width, int _height, float _scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
sc.get("panel1").vw.setWidth((int) (1d * _width-40d * _scale));
sc.get("panel1").vw.setTop((int) (20d * _scale));
sc.get("panel1").vw.setLeft((int) (20d * _scale));
sc.get("panel1").vw.setHeight((int) (1d * _height-40d * _scale));
sc.get("feba").vw.setTop((int) (10d * _scale));
sc.get("feba").vw.setLeft((int) (10d * _scale));
sc.get("feba").vw.setWidth((int) (sc.get("panel1").vw.getWidth()-10d * _scale-10d * _scale));
// At scale 1.5 on a 600 by 800 screen, panel1 is 540 by 740 and feba is 510 by 695.
sc.get("feba").vw.setHeight((int) (sc.get("panel1").vw.getHeight()-30d * _scale));
}
}
