package com.fennevo.game.Game.MapFeatureModule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * One-shot glow over a rect. active() fades the bitmap in to full alpha and out again, step alpha
 * units per update; restart() hides it. The rect is kept by reference, so a moving rect carries
 * the glow with it.
 */
public class HightlightForFeature {

    public int step = 5;

    private Bitmap bitmap;
    private RectF rect;
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean active = false;
    private boolean fadeIn = true;
    private int alpha = 0;

    public HightlightForFeature(Bitmap bitmap, RectF rect) {
        this.bitmap = bitmap;
        this.rect = rect;
    }

    public void active() {
        active = true;
        fadeIn = true;
        alpha = 0;
    }

    public void update() {
        if (!active) return;
        if (fadeIn) {
            alpha += step;
            if (alpha >= 255) {
                alpha = 255;
                fadeIn = false;
            }
        } else {
            alpha -= step;
            if (alpha <= 0) {
                alpha = 0;
                active = false;
            }
        }
        paint.setAlpha(alpha);
    }

    public void draw(Canvas canvas) {
        if (active) canvas.drawBitmap(bitmap, null, rect, paint);
    }

    public void restart() {
        active = false;
        alpha = 0;
    }
}
