package com.fennevo.game.Game.MapFeatureModule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.utils.BitmapUtils;

/**
 * Pulsing highlight over a rect that invites a tap. While active, each pulse fades the bitmap in
 * and out; timer is the pause before each pulse, so 0.01 pulses without a break and 1200.01 shows
 * nothing until someone changes the time. It starts active, so a caller that never calls active()
 * still shows it; stop() hides it until active() or restart().
 * n is the level (or map) number the caller made it for; the callers already choose by it.
 */
public class PulseHightilght {

    private static final int STEP = 15;

    public Timer timer;

    private Bitmap bitmap;
    private RectF rect;
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean active = true;
    /** Alpha change per update: 0 while waiting for the timer, STEP fading in, -STEP fading out. */
    private int step = 0;
    private int alpha = 0;

    public PulseHightilght(Bitmap bmp, RectF rect, boolean mirrored, float time, int n) {
        bitmap = mirrored ? BitmapUtils.mirrorBitmap(bmp) : bmp;
        this.rect = rect;
        timer = new Timer(time);
    }

    public void active() {
        active = true;
    }

    public boolean isActive() {
        return active;
    }

    public void stop() {
        active = false;
    }

    public void update() {
        if (!active) return;
        if (step == 0) {
            if (timer.update()) step = STEP;
            return;
        }
        alpha += step;
        if (alpha >= 255) {
            alpha = 255;
            step = -STEP;
        } else if (alpha <= 0) {
            alpha = 0;
            step = 0;
        }
        paint.setAlpha(alpha);
    }

    public void draw(Canvas canvas) {
        if (active && alpha > 0) canvas.drawBitmap(bitmap, null, rect, paint);
    }

    /**
     * Back to the state after construction: active, between pulses, timer counting from zero.
     */
    public void restart() {
        active = true;
        step = 0;
        alpha = 0;
        timer.restart();
    }
}
