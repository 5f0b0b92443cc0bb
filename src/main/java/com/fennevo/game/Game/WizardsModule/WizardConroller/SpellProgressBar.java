/*
 * Drives and draws one spell button. The button is a bar bitmap in a rect that RectFForSpell can
 * animate between a small and a big position, with a darkening overlay that fades in or out and a
 * recharge countdown shown as a black image whose top edge slides down the bar. active() holds the
 * spell in a wait-for-tap state, recharge() starts the countdown, and update() advances it each
 * frame until rech() makes it ready again and may fire the orange highlight. update() must run
 * before drawProgressBar, since it computes the rects and alpha the draw uses.
 */
package com.fennevo.game.Game.WizardsModule.WizardConroller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.fennevo.game.Game.MapFeatureModule.HightlightForFeature;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.utils.BitmapUtils;

public class SpellProgressBar {
    /**
     * Destination for the black recharge overlay; its top moves down from the bar top to the bar
     * bottom as time runs.
     */
    private RectF RectDstForBlackProgress = new RectF();
    /**
     * Source crop of the Black bitmap, moved in the same proportion as the destination so the
     * image is cut rather than squashed.
     */
    private Rect RectSrcForBlackProgress = new Rect();
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap ProgressBarNormal;
    private Bitmap ProgressBarActive;
    private Bitmap ProgressBarRActive;
    private Bitmap Black, orange, Black2;
    /**
     * False from active() until the countdown ends in rech(); Tap reports hits only while this is
     * true.
     */
    public boolean ready = true;
    private float time = 0f; // секунды прошедшие с актива
    private float timeRecharch; // время перезарядки
    private float TopOfRectProgressDst;
    /**
     * After active() this holds the countdown and shows the RActive bitmap; recharge() clears it.
     */
    private boolean waitForTap = true;
    private boolean active = false;
    private RectFForSpell rectFForSpell;
    private HightlightForFeature hightlightForFeature;

    private Paint paintForTrans = new Paint();

    private SpellController spellController;
    private Triangle triangle;
    private PointF smallPosition = new PointF();
    private PointF bigPosition = new PointF();

    public boolean open = false;
    private boolean close = false;
    /**
     * Alpha of the Black2 overlay, kept between 0 and 255 by setShader and update.
     */
    private int transparentCounter = 255;
    private boolean activeTransparentAnimation = false;
    private boolean trasparentType = false;

    /**
     * Loads only the normal bar bitmap; update and drawProgressBar use the rect, highlight and
     * other bitmaps that only the other constructor sets.
     */
    public SpellProgressBar(String pathForDecodeScaledGame) {
        ProgressBarNormal = BitmapUtils.decodeScaledGame(pathForDecodeScaledGame + "/SpellBar.png");
    }

    public SpellProgressBar(String pathForDecodeScaledGame, float timeRecharch, SpellProgressBarPack spellProgressBarPack) {
        spellController = spellProgressBarPack.spellController;
        this.timeRecharch = timeRecharch;

        Black = BitmapUtils.black;
        Black2 = BitmapUtils.black2;
        orange = BitmapUtils.orange;
        ProgressBarActive = BitmapUtils.progressBarActive;
        ProgressBarNormal = BitmapUtils.decodeScaledGame(pathForDecodeScaledGame + "/SpellBar.png");
        ProgressBarRActive = BitmapUtils.progressBarRactive;

        triangle = spellProgressBarPack.triangle;
        this.smallPosition.set(spellProgressBarPack.smallPosition);
        this.bigPosition.set(spellProgressBarPack.bigPosition);
        rectFForSpell = new RectFForSpell(smallPosition, bigPosition, 60, 120);
        RectDstForBlackProgress.set(rectFForSpell.getRect());
        TopOfRectProgressDst = RectDstForBlackProgress.top;
        // The source bottom stays the bitmap height, and the countdown step reads it as its end
        // value.
        RectSrcForBlackProgress.set(0, 0, Black.getWidth(), Black.getHeight());

        hightlightForFeature = new HightlightForFeature(orange, rectFForSpell.getRect());
        hightlightForFeature.step = 10;
    }

    /**
     * Rebuilds the rect and highlight at the pack's new positions; time, ready state and the
     * source crop keep their values.
     */
    public void changePosition(SpellProgressBarPack spellProgressBarPack) {
        spellController = spellProgressBarPack.spellController;
        triangle = spellProgressBarPack.triangle;
        this.smallPosition.set(spellProgressBarPack.smallPosition);
        this.bigPosition.set(spellProgressBarPack.bigPosition);
        rectFForSpell = new RectFForSpell(smallPosition, bigPosition, 60, 120);
        RectDstForBlackProgress.set(rectFForSpell.getRect());
        TopOfRectProgressDst = RectDstForBlackProgress.top;
        hightlightForFeature = new HightlightForFeature(orange, rectFForSpell.getRect());
        hightlightForFeature.step = 10;
    }

    public void replace(RectF rectF) {

    }

    public void update() {
        hightlightForFeature.update();

        // Each frame moves the alpha by deltaTime*187.5+30, truncated to int by the compound
        // assignment; at deltaTime 0.016 that is 33, so a full fade takes about eight frames. A
        // fade-in stops at 255 and stays drawn, and only a fade-out reaching 0 ends the animation.
        if (activeTransparentAnimation) {
            if (trasparentType) {
                if (transparentCounter <= 255) {
                    transparentCounter += (SurfaceThread.deltaTime * (187.5f) + 30);
                    if (transparentCounter >= 255) transparentCounter = 255;
                    paintForTrans.setAlpha(transparentCounter);
                }
            }
            if (!trasparentType) {
                if (transparentCounter >= 0) {
                    transparentCounter -= (SurfaceThread.deltaTime * (187.5f) + 30);
                    if (transparentCounter <= 0) {
                        transparentCounter = 0;
                        activeTransparentAnimation = false;
                    }
                    paintForTrans.setAlpha(transparentCounter);
                }
            }
        }

        // Open and close reset the overlay destination to the whole moving rect each frame; the
        // countdown step below runs afterwards and re-cuts its top, so this order matters.
        if (open) {
            rectFForSpell.update();
            RectDstForBlackProgress.set(rectFForSpell.getRect());
            if (rectFForSpell.isCome) open = false;
        }

        if (close) {
            rectFForSpell.update();
            RectDstForBlackProgress.set(rectFForSpell.getRect());
            if (rectFForSpell.isCome) {
                close = false;
                spellController.activeBusi = true;
            }
        }

        // Counts only once recharge() has cleared waitForTap. With timeRecharch 10, time 5, rect
        // top 100 and bottom 200, the overlay top becomes 150 and the source top becomes half the
        // bitmap height.
        if (!ready && !waitForTap) {
            time = time + SurfaceThread.deltaTime;
            if (time > timeRecharch) {
                rech();
                // The highlight fires only when the bar is drawn fully opaque.
                if (paint.getAlpha() == 255) hightlightForFeature.active();
            } else {
                // The top is re-read from the current rect so the progress follows the bar while
                // it moves.
                TopOfRectProgressDst = rectFForSpell.getRect().top;
                RectDstForBlackProgress.top = procentTime(time, TopOfRectProgressDst, RectDstForBlackProgress.bottom);
                RectSrcForBlackProgress.top = (int) procentTime(time, 0, RectSrcForBlackProgress.bottom);

            }
        }
    }

    public Bitmap getProgressBarNormal() {
        return ProgressBarNormal;
    }

    /**
     * Layers from bottom to top: the normal bar, then either RActive while waiting for a tap,
     * Active plus the cropped black overlay while recharging, or the highlight when not active,
     * and last the Black2 fade overlay.
     */
    public void drawProgressBar(Canvas canvas) {
        canvas.drawBitmap(ProgressBarNormal, null, rectFForSpell.getRect(), paint);

        if (active) {
            if (waitForTap) canvas.drawBitmap(ProgressBarRActive, null, rectFForSpell.getRect(), paint);
            else {
                canvas.drawBitmap(ProgressBarActive, null, rectFForSpell.getRect(), paint);
                canvas.drawBitmap(Black, RectSrcForBlackProgress, RectDstForBlackProgress, paint);
            }
        } else {
            hightlightForFeature.draw(canvas);
        }

        if (activeTransparentAnimation)
            canvas.drawBitmap(Black2,null, rectFForSpell.getRect(), paintForTrans);
    }

    /**
     * A fade-in starts from 0 unless a fade is already running, in which case it continues from
     * the current alpha; a fade-out always restarts from 255.
     */
    public void setShader(boolean up) {
        trasparentType = up;
        if (up) {
            if (!activeTransparentAnimation) transparentCounter = 0;
        } else {
            transparentCounter = 255;
        }
        activeTransparentAnimation = true;
    }

    public boolean Tap(PointF point) {
        if (!ready) return false;
        else if (triangle.check(point)) return true;
        else return false;
    }

    public void open() {
        rectFForSpell.open();
        open = true;
        close = false;
    }

    /**
     * Starting a close cancels an open, and open() does the reverse, so at most one of the two
     * flags is set.
     */
    public void close() {
        rectFForSpell.close();
        close = true;
        open = false;
    }

    /**
     * Marks the spell used: not ready, RActive shown, countdown held until recharge(), highlight
     * reset.
     */
    public void active() {
        spellController.setTransparent(true);
        ready = false;
        active = true;
        waitForTap = true;
        hightlightForFeature.restart();
    }

    public void recharge() {
        waitForTap = false;
    }

    /**
     * Linear interpolation from startValue to endValue by the fraction CurrentTime/timeRecharch,
     * since the two /100 factors cancel; update calls it only while time is at most timeRecharch,
     * so the result stays within the range.
     */
    public float procentTime(float CurrentTime, float startValue, float endValue) {
        return startValue + (endValue - startValue) / 100f * (CurrentTime / (timeRecharch / 100f));
    }

    /**
     * Ends a countdown: the spell is ready again, the source crop covers the full bitmap, and time
     * is zero; the destination top is recomputed during the next countdown.
     */
    public void rech() {
        ready = true;
        active = false;
        waitForTap = false;
        RectSrcForBlackProgress.top = 0;
        time = 0;
    }

    /**
     * Stops the fades and rect animation, clears the countdown, and makes the bar opaque so the
     * next rech can trigger the highlight.
     */
    public void restart() {
        activeTransparentAnimation = false;
        open = false;
        close = false;
        rectFForSpell.restart();
        rech();
        paint.setAlpha(255);
    }
}
