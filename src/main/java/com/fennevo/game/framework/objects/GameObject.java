package com.fennevo.game.framework.objects;

import android.graphics.Canvas;

/**
 * Per-frame contract: update advances state, and draw renders it.
 */
public interface GameObject {

    void update();
    void draw(Canvas canvas);
}
