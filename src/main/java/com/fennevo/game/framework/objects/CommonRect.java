/*
 * A RectF whose constructor multiplies x values by Scale_X_Y.scaleX and y values by scaleY, so
 * callers pass unscaled layout coordinates.
 */
package com.fennevo.game.framework.objects;

import android.graphics.RectF;

import com.fennevo.game.framework.impl.Scale_X_Y;

public class CommonRect extends RectF {

    public CommonRect(float left, float top, float right, float bottom){
        this.left = left*Scale_X_Y.scaleX;
        this.top = top*Scale_X_Y.scaleY;
        this.right = right*Scale_X_Y.scaleX;
        this.bottom = bottom*Scale_X_Y.scaleY;
    }
}
