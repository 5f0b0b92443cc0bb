/*
 * Rate-limits a flame target around a fixed centre: calculatePosition moves one stored point at
 * most forty game-scaled units toward the touch and returns that same PointF. Only when the step
 * is capped is the point then projected onto the circle of the given radius around the centre.
 */
package com.fennevo.game.Game.WizardsModule;

import android.graphics.PointF;

import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.utils.CalculateUtils;

public class FlamerHandler {
    private PointF position = new PointF();
    PointF previous = new PointF();
    private float radius;
    Boolean isEmpty = true;
    float helpDistance = 0f;
    float sootnoshenie = 0f;


    public FlamerHandler(PointF position, float radius){
        // Copies the point, so later changes to the caller's PointF do not move the centre.
        this.position.set(position);
        this.radius = radius;
    }

    public void setEmpty(){
        isEmpty = true;
    }

    // Moves end onto the line from start to end, at distance radius from start
    public void moveToRadius(PointF start, PointF end){
        // Works with absolute offsets, then restores direction below; e.g. start (0,0), end (3,4),
        // radius 10: length 5, ratio 0.5, so end becomes (6,8).
        float X = Math.abs(start.x-end.x);
        float Y = Math.abs(start.y-end.y);
        float lenght = (float) Math.sqrt(X*X+Y*Y);
        float dadX = (lenght)/radius;
        float addY, addX;
        addY = Y/dadX;
        addX = X/dadX;
        if (start.y-end.y>0){
            addY = -addY;
        }
        if (start.x-end.x>0){
            addX = -addX;
        }
        end.set(start.x + addX, start.y + addY);
    }

    public PointF calculatePosition(float x, float y){
        if (isEmpty){
            previous.set(x,y);
            isEmpty = false;
        } else {
            helpDistance = CalculateUtils.calculateDictance(x,y,previous.x,previous.y);
            if (helpDistance < Scale_X_Y.scaleGame*40){
                previous.set(x,y);
            }else {
                sootnoshenie = Scale_X_Y.scaleGame*40/helpDistance;
                float coordinateX = previous.x + (x-previous.x)*sootnoshenie;
                float coordinateY = previous.y + (y-previous.y)*sootnoshenie;
                previous.set(coordinateX,coordinateY);
                moveToRadius(position,previous);
            }
        }
        return previous;
    }

}
