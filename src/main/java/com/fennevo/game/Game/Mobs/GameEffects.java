/*
 * Effects contract: update, restart, and drawing in three canvas passes.
 */
package com.fennevo.game.Game.Mobs;

import android.graphics.Canvas;

public interface GameEffects {
    void update();

    void restart();

    void draw2(Canvas g);

    void drawMobLayer1(Canvas g);

    void drawMobLayer2(Canvas g);
}
