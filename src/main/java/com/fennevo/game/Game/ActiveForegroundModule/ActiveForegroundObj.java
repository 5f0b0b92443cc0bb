/*
 * Contract each animated piece implements: per-frame stepping, two draw passes, and reset.
 */
package com.fennevo.game.Game.ActiveForegroundModule;

import android.graphics.Canvas;

public abstract class ActiveForegroundObj {
    public abstract void update();
    public abstract void draw1(Canvas g);
    public abstract void draw2(Canvas g);
    public abstract void restart();
}
