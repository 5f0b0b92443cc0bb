/*
 * The view of a knight that mobs use to read its position and to apply effects and damage.
 * getCurrentLife lets a mob tell one life of the knight from the next.
 */
package com.fennevo.game.Game.Mobs.Knights;

import android.graphics.PointF;
import android.graphics.RectF;

public interface KnightForMob {
    RectF getRect();

    PointF getCenter();

    PointF getBottom();

    void setBleedingEffect(float dec, float timeLeft);

    void setFireEffect(float dec, float timeLeft);

    void setStun(boolean isCold, float timeLeft);

    void setPoisonEffect(float dec, float timeLeft);

    void dealDamage(float value, int typeOfDamage);

    boolean isMobAlive();

    int getCurrentLife();

}
