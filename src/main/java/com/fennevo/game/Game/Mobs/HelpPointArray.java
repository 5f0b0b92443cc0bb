/*
 * Copies a path's points into a fresh array and finds the first two regions that contain the first
 * point, storing their indexes in regs. When two are found, it checks each point against both
 * regions and logs every miss; with fewer than two it logs the first point instead and leaves the
 * unset regs entries at 0.
 */
package com.fennevo.game.Game.Mobs;

import android.graphics.PointF;
import android.graphics.Region;
import android.util.Log;

import java.util.ArrayList;

public class HelpPointArray {
    public PointF[] pointF;
    public int[] regs;
    int counter;

    //берем все точки. точки все относятся к началу пути, концу пути и нужно найти прямоугольники что им помогали.
    public HelpPointArray(ArrayList<PointF> pointF, ArrayList<Region> regions) {
        counter = 0;
        regs = new int[2];

        this.pointF = new PointF[pointF.size()];

        //create clear array
        for (int i = 0; i < pointF.size(); i++) {
            // New PointF objects, so later changes to the caller's points do not reach this array.
            this.pointF[i] = new PointF(pointF.get(i).x, pointF.get(i).y);
        }

        for (int i = 0; i < regions.size(); i++) {
            // Needs at least one point, since index 0 is read here; a region is tested with the
            // point's coordinates cut to int.
            if (regions.get(i).contains((int) this.pointF[0].x, (int) this.pointF[0].y)) {
                regs[counter] = i;
                counter++;
                if (counter == 2) {
                    break;
                }
            }
        }

        if (this.counter != 2) {
            Log.i("HelpPointArray", " wrong rect or points in DraftKnightHandler" +
                    " x =" + (int) this.pointF[0].x + " y =" + (int) this.pointF[0].y);
        } else {
            for (PointF pointF1 : this.pointF) {

                if (!regions.get(this.regs[0]).contains((int) pointF1.x, (int) pointF1.y)) {
                    Log.i("HelpPointArray", " wrong rect or points in DraftKnightHandler" +
                            " x =" + (int) pointF1.x + " y =" + (int) pointF1.y);
                }

                if (!regions.get(this.regs[1]).contains((int) pointF1.x, (int) pointF1.y)) {
                    Log.i("HelpPointArray", " wrong rect or points in DraftKnightHandler" +
                            " x =" + (int) pointF1.x + " y =" + (int) pointF1.y);
                }
            }
        }
    }
}
