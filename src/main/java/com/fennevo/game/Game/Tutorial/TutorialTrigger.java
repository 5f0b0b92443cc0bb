/*
 * Shared contract for tutorial hint steps: activation, per-frame update and draw, touch down and
 * up handling, and status queries.
 */
package com.fennevo.game.Game.Tutorial;

import android.graphics.Canvas;

public interface TutorialTrigger {
    void Active();
    void update();
    void draw(Canvas canvas);
    boolean isActive();
    void restart();
   void  onDaun(float x , float y);
   void  onUp(float x , float y);
   boolean isCompleted();
}
