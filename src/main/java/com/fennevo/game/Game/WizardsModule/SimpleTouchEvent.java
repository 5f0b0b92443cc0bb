/*
 * Reusable touch record of an action code and a point; coordinates are changed only through the
 * mutable PointF that getPointF returns.
 */
package com.fennevo.game.Game.WizardsModule;

import android.graphics.PointF;

public class SimpleTouchEvent {
    private PointF pointF = new PointF();
    private int action = 0;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public float getX(){
        return pointF.x;
    }

    public float getY(){
        return pointF.y;
    }

    public PointF getPointF(){
        return pointF;
    }

}
