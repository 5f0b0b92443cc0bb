/*
 * Contract for objects drawn in a layer ordered by offset Y.
 */
package com.fennevo.game.Game.Mobs;

import android.graphics.Canvas;

public interface MobLayerDraw {

    void drawMobLayer(Canvas canvas);

    float getYWithOffset();
}
