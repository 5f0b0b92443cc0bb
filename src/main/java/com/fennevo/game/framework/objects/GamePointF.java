package com.fennevo.game.framework.objects;

import android.graphics.Point;
import android.graphics.PointF;

import com.fennevo.game.framework.impl.Scale_X_Y;

/**
 * The type Game point f.
 */
public class GamePointF extends PointF {

    /**
     * Instantiates a new Game point f.
     *
     * @param x the x
     * @param y the y
     */
    public GamePointF(float x, float y) {
        super();
        // Converts base-scale coordinates to screen pixels as x * scaleGame + borderX. For
        // example, with scaleGame 2 and borderX 40, x 100 becomes 240.
        this.x = x * Scale_X_Y.scaleGame + Scale_X_Y.borderX;
        this.y = y * Scale_X_Y.scaleGame + Scale_X_Y.borderY;
    }

    /**
     * Instantiates a new Game point f.
     *
     * @param point the point
     */
    public GamePointF(Point point) {
        super();
        // Uses the same mapping as the float constructor, so both constructors give equal points
        // for equal input.
        this.x = point.x * Scale_X_Y.scaleGame + Scale_X_Y.borderX;
        this.y = point.y * Scale_X_Y.scaleGame + Scale_X_Y.borderY;
    }
}
