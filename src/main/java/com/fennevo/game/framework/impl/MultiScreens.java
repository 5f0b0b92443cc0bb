package com.fennevo.game.framework.impl;

import android.graphics.Canvas;

import com.fennevo.game.framework.objects.ListType;

/**
 * Screen part that draws itself onto a canvas.
 */
public abstract class MultiScreens extends ListType {
    public boolean DRAW;

    /**
     * Draws this part onto the given canvas.
     */
    public abstract void present(Canvas canvas);
}
