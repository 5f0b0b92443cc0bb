package com.fennevo.game.Game.MapForeground;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.utils.CalculateUtils;

/**
 * A static map sprite placed in the mob draw layer, so mobs sort in front of or behind it by Y.
 */
public class ForegroundObj implements MobLayerDraw {
    private float offset;
    private RectF rectF;
    private Bitmap bitmap;
    private Paint paint;

    public ForegroundObj(Bitmap bitmap, PointF leftTopIsoPoint, float offset) {
        rectF = new RectF();
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.bitmap = bitmap;
        // Height is passed before width; the rect's bottom becomes the base of the sort key below.
        CalculateUtils.setRectInTopLeft(rectF, leftTopIsoPoint,
                bitmap.getHeight(), bitmap.getWidth());

        this.offset = offset;
    }

    @Override
    public void drawMobLayer(Canvas g) {
        // A null source rect draws the whole bitmap, scaled into rectF.
        g.drawBitmap(bitmap, null, rectF, paint);
    }

    @Override
    public float getYWithOffset() {
        //since all objects on the layer, it is necessary to understand the position of the object,
        // and offset coordinates by Y, mob with a greater coordinate Y is drawn upper.
        return rectF.bottom - offset;
    }

}
