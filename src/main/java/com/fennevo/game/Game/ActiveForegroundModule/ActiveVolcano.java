/*
 * Animates a foreground volcano with two sprite sheets. During a random wait of 7 to 11 it cycles
 * the first sheet; then it plays the second sheet until addRowFrame on it returns true, and goes
 * back to waiting. The isDelay flag, set by update, decides which sheet draw1 shows.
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

public class ActiveVolcano extends ActiveForegroundObj {
    private Bitmap bitmap;
    private Bitmap bitmap2;

    private RectF position = new RectF();
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Timer timer;
    private RectAnim rectAnim;
    private RectAnim rectAnim2;
    private boolean isDelay;
    private float delay;
    private Timer timerDelay;
    private Random random = new Random();


    public ActiveVolcano(String pictureName, PointF pos, int xAmount, int xAmount2, float delayFrames) {
        bitmap = BitmapUtils.decodeScaled("Picture/ActiveForeground/" + pictureName + "/1.png", 1, 1);
        bitmap2 = BitmapUtils.decodeScaled("Picture/ActiveForeground/" + pictureName + "/2.png", 1, 1);

        timer = new Timer(delayFrames);

        rectAnim = new RectAnim(bitmap.getHeight(), bitmap.getWidth(), 1, xAmount, true);
        rectAnim2 = new RectAnim(bitmap2.getHeight(), bitmap2.getWidth(), 1, xAmount2, true);

        // Both sheets are drawn into this one rect sized from the first sheet's frame, so frames
        // of the second sheet are scaled to that size.
        this.position.set(pos.x, pos.y, pos.x + rectAnim.getWidth(), pos.y + rectAnim.getHeight());

        isDelay = true;
        delay = random.nextFloat() * 4 + 7;// мин = 7 макс = 11

        timerDelay = new Timer(delay);
    }

    public void update() {
        if (isDelay) {
            if (timerDelay.update()) {
                isDelay = false;
                // Recursing runs the active branch in the same tick, so the second sheet starts
                // advancing at once instead of one tick later.
                update();
            } else if (timer.update()) {
                // Both phases step on the one frame timer.
                rectAnim.addRowFrame();
            }
        } else {
            if (timer.update()) {
                if (rectAnim2.addRowFrame()) {
                    isDelay = true;
                }
            }
        }
    }

    public void draw1(Canvas canvas) {
        if (!isDelay) {
            canvas.drawBitmap(bitmap2, rectAnim2.getRect(), position, paint);
        } else {
            canvas.drawBitmap(bitmap, rectAnim.getRect(), position, paint);
        }
    }

    @Override
    public void draw2(Canvas canvas) {

    }

    public void restart() {
        isDelay = false;

        // delay comes from 7 to 11 in the constructor, so it is never zero here and restart always
        // returns to the waiting phase.
        if(delay != 0) {
            isDelay = true;
        }

        timerDelay.restart();
        timer.restart();
        rectAnim.reset();
        rectAnim2.reset();
    }
}
