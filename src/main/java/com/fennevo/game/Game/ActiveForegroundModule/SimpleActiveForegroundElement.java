/*
 * Animates a foreground element cut from a single sprite sheet. Non-cloud elements loop the sheet
 * without pause. Cloud elements stay hidden for a random wait, play the sheet until addRowFrame
 * returns true, then hide and wait again. update advances the delay timer or the frame timer
 * depending on isDelay, and draw1 draws the current frame only outside the wait.
 */
package com.fennevo.game.Game.ActiveForegroundModule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.utils.BitmapUtils;

import java.util.Random;

public class SimpleActiveForegroundElement extends ActiveForegroundObj {
    private Bitmap bitmap;
    private RectF position = new RectF();
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Timer timer;
    private RectAnim rectAnim;
    private boolean isDelay;
    private float delay = 0;
    private Timer timerDelay;
    private Random random = new Random();


    public SimpleActiveForegroundElement(String pictureName, PointF pos, int xAmount, float delayFrames, boolean cloud, boolean everlastingCloud) {
        bitmap = BitmapUtils.decodeScaled("Picture/ActiveForeground/" + pictureName + ".png", 1, 1);
        timer = new Timer(delayFrames);

        rectAnim = new RectAnim(bitmap.getHeight(), bitmap.getWidth(), 1, xAmount, true);

        // The on-screen rect takes the frame size that RectAnim reports, with its top-left at pos.
        this.position.set(pos.x, pos.y, pos.x + rectAnim.getWidth(), pos.y + rectAnim.getHeight());

        if (cloud) {
            if (!everlastingCloud) {
                isDelay = true;
                delay = random.nextFloat() * 4 + 1; //мин = 1 макс = 5
            } else {
                isDelay = true;
                delay = random.nextFloat() * 4 + 4;// мин = 4 макс = 8
            }
        }

        // With delay 0 this timer exists but update never reaches it, because isDelay stays false.
        timerDelay = new Timer(delay);
    }

    @Override
    public void update() {
        if (isDelay) {
            if (timerDelay.update()) {
                isDelay = false;
            }
        } else {
            if (timer.update()) {
                if (rectAnim.addRowFrame()) {
                    // Zero delay marks a non-cloud element, which keeps looping instead of hiding.
                    if (delay != 0) {
                        isDelay = true;
                    }
                }
            }
        }
    }

    @Override
    public void draw1(Canvas canvas) {
        if (!isDelay) {
            canvas.drawBitmap(bitmap, rectAnim.getRect(), position, paint);
        }
    }

    @Override
    public void draw2(Canvas canvas) {

    }

    @Override
    public void restart() {
        // isDelay is rebuilt from delay alone, so cloud elements start hidden again and others
        // start visible.
        isDelay = false;

        if (delay != 0) {
            isDelay = true;
        }

        timerDelay.restart();
        timer.restart();
        rectAnim.reset();
    }
}
