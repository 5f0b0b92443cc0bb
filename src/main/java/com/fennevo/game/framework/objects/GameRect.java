package com.fennevo.game.framework.objects;

import android.graphics.RectF;

import com.fennevo.game.framework.impl.Scale_X_Y;

/**
 * Класс подразумевает что ему отдают размеры в базовом масштабе
 * Класс под прямоугольник RectF
 * Также масштабирует отданные размеры
 */
public class GameRect extends RectF {
    /**
     * Масштабирует отданные геометрические параметра под текущую разрешение телефона
     *
     * @param left   - левая линия
     * @param top    - верхняя граница
     * @param right  - правая граница
     * @param bottom - нижняя гранциа
     */
    public GameRect(float left, float top, float right, float bottom) {
        super();
        // Each edge is mapped as value * scaleGame + border. The border cancels out in width and
        // height, so only the scale changes size. For example, with scale 2, base width 50 becomes
        // 100.
        this.left = left * Scale_X_Y.scaleGame + Scale_X_Y.borderX;
        this.top = top * Scale_X_Y.scaleGame + Scale_X_Y.borderY;
        this.right = right * Scale_X_Y.scaleGame + Scale_X_Y.borderX;
        this.bottom = bottom * Scale_X_Y.scaleGame + Scale_X_Y.borderY;
    }

    @Override
    public void set(float left, float top, float right, float bottom) {
        // Input is treated as base-scale. Passing coordinates that are already in screen pixels
        // would scale them twice.
        this.left = left * Scale_X_Y.scaleGame + Scale_X_Y.borderX;
        this.top = top * Scale_X_Y.scaleGame + Scale_X_Y.borderY;
        this.right = right * Scale_X_Y.scaleGame + Scale_X_Y.borderX;
        this.bottom = bottom * Scale_X_Y.scaleGame + Scale_X_Y.borderY;
    }
}
