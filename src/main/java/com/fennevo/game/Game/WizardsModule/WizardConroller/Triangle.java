/*
 * Hit-tests a point against the triangle with public vertices AB, AC and BC; the one-argument
 * constructor sets only AB. check and contains run the same test, on a PointF or on raw
 * coordinates.
 */
package com.fennevo.game.Game.WizardsModule.WizardConroller;

import android.graphics.PointF;

public class Triangle {
    public PointF AB = new PointF();
    public PointF AC = new PointF();
    public PointF BC = new PointF();

    public Triangle(){

    }

    public Triangle(PointF AB){
        this.AB.set(AB);
    }

    public boolean check(PointF point) {
        if (sameSide(AB.x, AB.y, AC.x, AC.y, BC.x, BC.y, point.x, point.y) &&
                sameSide(AC.x, AC.y, BC.x, BC.y, AB.x, AB.y, point.x, point.y) &&
                sameSide(BC.x, BC.y, AB.x, AB.y, AC.x, AC.y, point.x, point.y))
            return true;
        else return false;
    }

    public boolean contains(float x, float y){
        if (sameSide(AB.x, AB.y, AC.x, AC.y, BC.x, BC.y, x, y) &&
                sameSide(AC.x, AC.y, BC.x, BC.y, AB.x, AB.y, x, y) &&
                sameSide(BC.x, BC.y, AB.x, AB.y, AC.x, AC.y, x, y))
            return true;
        else return false;
    }


    /**
     * Checks that the point lies on the same side of the line through the first two points as the
     * third point. The >= 0 counts points on an edge as inside, and if the vertices are collinear
     * every point passes.
     */
    private boolean sameSide(double x1, double y1, double x2, double y2, double x3, double y3, double x, double y) {
        double res1 = cross(x1, y1, x2, y2, x3, y3);
        double res2 = cross(x1, y1, x2, y2, x, y);
        return res1 * res2 >= 0;
    }

    /**
     * Signed side test: for the edge (0,0)-(10,0), point (5,5) gives -50 and point (0,10) gives
     * -100, the same sign, so both are on the same side.
     */
    private double cross(double x1, double y1, double x2, double y2, double x, double y) {
        double res1 = (x - x1) * (y2 - y1);
        double res2 = (y - y1) * (x2 - x1);
        return res1 - res2;
    }
}
