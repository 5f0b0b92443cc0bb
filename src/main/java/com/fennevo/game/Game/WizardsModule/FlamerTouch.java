/*
 * Stores the latest touch point and action for a flamer spell. Input is ignored after stop() until
 * active() is called, and an ACTION_UP is stored as action -1.
 */
package com.fennevo.game.Game.WizardsModule;

import android.graphics.PointF;
import android.view.MotionEvent;

public class FlamerTouch {
    private PointF pointF = new PointF();
    private int action;
    public boolean isEmpty = true;
    private boolean forceStop = false;

    public void motionEvent(int action, float x, float y) {

        if (!forceStop) {
            isEmpty = false;
            switch (action) {
                // Action -1 changes nothing stored, though isEmpty was already cleared above.
                case (-1):
                    break;
                case (MotionEvent.ACTION_UP):
                    this.action = -1;
                    pointF.set(x, y);
                    break;
                default:
                    this.action = action;
                    pointF.set(x, y);
            }
        }
    }

    public void active() {
        isEmpty = true;
        forceStop = false;
    }

    public void stop() {
        isEmpty = true;
        forceStop = true;
    }

    public int getAction() {
        return action;
    }

    public PointF getPointF() {
        // After a release, reading the point marks the touch empty again.
        if (forceStop == false) {
            if (action == -1) isEmpty = true;
        }
        return pointF;
    }

    public void restart() {
        action = -1;
        isEmpty = true;
    }
}
