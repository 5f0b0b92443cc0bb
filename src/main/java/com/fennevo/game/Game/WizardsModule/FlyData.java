/*
 * Holds one flying object's state: a start rectangle, a current rectangle, a transform matrix,
 * speed, an arrival flag and an angle. reset() returns the current rectangle to the start one and
 * the matrix to its initial offset.
 */
package com.fennevo.game.Game.WizardsModule;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.utils.CalculateUtils;

public class FlyData {
    public RectF startRect, curentRect;
    public Matrix matrix;
    public float speed = 0f;
    public boolean isCome = false;
    public float width, height;

    public float angle = 0f;

    public FlyData(PointF pointF, float height, float width, float speed) {
        matrix = new Matrix();
        startRect = new RectF();
        curentRect = new RectF();
        this.speed = speed;
        // Height is passed before width; the width and height fields are read back from the
        // resulting rectangle.
        CalculateUtils.setRectInCenter(startRect, pointF, height, width);
        curentRect.set(startRect);
        // Initial translation of -100 on both axes, restored by reset().
        matrix.setTranslate(-100f, -100f);
        this.height = startRect.height();
        this.width = startRect.width();
    }

    public FlyData(RectF rectF, float speed) {
        matrix = new Matrix();
        startRect = new RectF();
        curentRect = new RectF();
        this.speed = speed;

        startRect.set(rectF);

        curentRect.set(startRect);
        matrix.setTranslate(-100f, -100f);

        height = startRect.height();
        width = startRect.width();
    }

    public void reset() {
        isCome = false;
        matrix.reset();
        matrix.setTranslate(-100f, -100f);
        curentRect.set(startRect);
    }


    public void changeCurrentRect(RectF rectF) {
        curentRect.set(rectF);
    }

    /**
     * Moves both rectangles, so later resets return here.
     */
    public void changeStartRect(RectF rectF) {
        curentRect.set(rectF);
        startRect.set(rectF);
    }

    public void dispose(){

        matrix = null;
        startRect = null;
        curentRect = null;
    }

}
