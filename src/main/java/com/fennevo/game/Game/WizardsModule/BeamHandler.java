/*
 * Rate-limits a beam target: each call moves one stored point at most ten game-scaled units toward
 * the given coordinates and returns that same PointF instance.
 */
package com.fennevo.game.Game.WizardsModule;

import android.graphics.PointF;

import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.utils.CalculateUtils;

public class BeamHandler {
    PointF previous = new PointF();
    Boolean isEmpty = true;
    float helpDistance = 0f;
    float sootnoshenie = 0f;

    /**
     * The next calculatePosition call then jumps straight to its input.
     */
    public void setEmpty(){
        isEmpty = true;
    }

    public PointF calculatePosition(float x, float y){
        if (isEmpty){
            previous.set(x,y);
            isEmpty = false;
        } else {
            helpDistance = CalculateUtils.calculateDictance(x,y,previous.x,previous.y);
            if (helpDistance < Scale_X_Y.scaleGame*10){
                previous.set(x,y);
            }else {
                // Fraction of the gap to cover: scaleGame 1 and a 40-unit gap give 0.25, a 10-unit
                // step.
                sootnoshenie = Scale_X_Y.scaleGame*10/helpDistance;
                float coordinateX = previous.x + (x-previous.x)*sootnoshenie;
                float coordinateY = previous.y + (y-previous.y)*sootnoshenie;
                previous.set(coordinateX,coordinateY);
            }
        }
        return previous;
    }
}
