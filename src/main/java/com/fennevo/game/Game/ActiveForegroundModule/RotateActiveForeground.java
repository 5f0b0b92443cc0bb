/*
 * Plays a numbered frame sequence for a foreground object, drawn rotated by a fixed angle about
 * the centre of its first frame. Cloud objects alternate between an invisible random wait and one
 * run of the sequence. Other objects keep delay 0 and loop the sequence without pause. update
 * advances either the wait timer or the BitmapRotatedArray, and draw1 reads its current bitmap.
 */
package com.fennevo.game.Game.ActiveForegroundModule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.utils.BitmapRotatedArray;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Random;

class RotateActiveForeground extends ActiveForegroundObj {
    private BitmapRotatedArray bitmapRotatedArray;
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private RectF position = new RectF();
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Matrix matrix = new Matrix();
    private float delay = 0;
    private Random random = new Random();
    private boolean isDelay;
    private Timer timerDelay;

    public RotateActiveForeground(String pictureName, PointF pos, float delayFrames, boolean cloud, boolean everlastingCloud, float rotateAngle, boolean mirrorBitmap) {
        int i = 1;

        // Loads 1.png, 2.png and so on until the next number is missing. At least one frame must
        // exist: later code reads frame 0, and random.nextInt fails on an empty list.
        while (CalculateUtils.isAssetExists("Picture/ActiveForeground/" + pictureName + "/" + i + ".png")) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/ActiveForeground/" + pictureName + "/" + i + ".png"));
            if (mirrorBitmap) {
                // Mirroring replaces the frame just added at index i - 1, so the list keeps the
                // file order.
                bitmaps.set(i - 1, BitmapUtils.mirrorBitmap(bitmaps.get(i - 1)));
            }

            i++;
        }

        if (cloud) {
            if (!everlastingCloud) {
                delay = random.nextFloat() * 4 + 1; // мин = 1 макс = 5
            } else {
                delay = random.nextFloat() * 8 + 6; // мин = 6 макс = 14
            }

            isDelay = true;
        }

        // For non-cloud objects delay stays 0 and isDelay stays false, so update never consults
        // this timer.
        timerDelay = new Timer(delay);
        bitmapRotatedArray = new BitmapRotatedArray(bitmaps, delayFrames, false);
        // A random start frame keeps several copies of the same object from animating in step.
        bitmapRotatedArray.setStartImageCounter(random.nextInt(bitmaps.size()));

        // The rect serves only as the rotation pivot; drawing goes through the matrix.
        this.position.set(pos.x, pos.y, pos.x + bitmaps.get(0).getWidth(), pos.y + bitmaps.get(0).getHeight());

        matrix.preTranslate(pos.x, pos.y);
        // Translation comes first and rotation after, about the rect centre in screen space. For
        // example, at pos (100, 50) with a 200x100 frame the pivot is (200, 100).
        matrix.postRotate(rotateAngle, this.position.centerX(), this.position.centerY());
    }

    @Override
    public void update() {
        if (isDelay) {
            if (timerDelay.update()) {
                isDelay = false;
            }
        } else {
            if (bitmapRotatedArray.update()) {
                if (delay != 0) {
                    // Going back to the wait hides the object, since draw1 draws nothing while
                    // isDelay is set.
                    isDelay = true;
                }
            }
        }
    }

    @Override
    public void draw1(Canvas canvas) {
        if (!isDelay) {
            canvas.drawBitmap(bitmapRotatedArray.getBitmap(), matrix, paint);
        }
    }

    @Override
    public void draw2(Canvas canvas) {
    }

    @Override
    public void restart() {
        timerDelay.restart();
        bitmapRotatedArray.restart();

        if (delay != 0) {
            isDelay = true;
        }
    }
}
