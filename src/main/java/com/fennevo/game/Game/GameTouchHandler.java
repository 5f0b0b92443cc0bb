/*
 * Latches one pending down point and one pending tap point between input callbacks and the game
 * loop, which reads them through the getters.
 */
package com.fennevo.game.Game;

import android.graphics.PointF;

public class GameTouchHandler {

    public boolean tapEmpty = true;
    public boolean downEmpty = true;
    public boolean downBusy = false;
    private boolean tapBusy = false;
    private final PointF pointDown = new PointF();
    private final PointF pointTap = new PointF();

    public void restart() {
    }

    public void onDown(float x, float y) {
        // Later downs are dropped until getPointDown consumes the stored one; the loop should
        // check downEmpty before reading.
        if (!downBusy) {
            downBusy = true;
            pointDown.set(x, y);
            downEmpty = false;
        }
    }

    // Не блокирует
    public PointF getPointDown() {
        // Returns the shared field itself, so the next accepted onDown overwrites what the caller
        // holds.
        downBusy = false;
        downEmpty = true;
        return pointDown;
    }

    // NON-BLOCKING:
    public void onTap(float x, float y) {
        if (!tapBusy) {
            tapBusy = true;
            pointTap.set(x, y);
            tapEmpty = false;
        }
    }

    // Не блокирует
    public PointF getPointTap() {
        tapBusy = false;
        tapEmpty = true;
        return pointTap;
    }

}
