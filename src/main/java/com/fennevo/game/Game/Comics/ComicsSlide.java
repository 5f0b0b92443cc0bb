/*
 * Shows one comic slide whose bitmaps and text lines fade in together, wait, and then tell a
 * ComicsNextEvent listener that the slide has finished. The slide moves through SlideState in one
 * direction. active() moves it from Nothing to Prepare with everything transparent. update()
 * raises alpha until it reaches Wait, where the timer runs. Either the timer or a call to down()
 * while waiting moves it to Complete. Images go into parallel lists, so each bitmap keeps its
 * destination rectangle and each text keeps its position and paint.
 */
package com.fennevo.game.Game.Comics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.framework.objects.Timer;

import java.util.ArrayList;
import java.util.Arrays;

public class ComicsSlide {

    private SlideState slideState = SlideState.Nothing;
    private Timer timer = new Timer(1.5f);
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Slide number passed back to the listener, so it can tell which slide finished.
     */
    private int numberOfSlide;
    /**
     * Shared opacity, from 0 to 255, applied to the bitmap paint and to every text paint.
     */
    private int alpha;
    private ComicsNextEvent comicsNextEvent;


    /**
     * Parallel lists: index i of bitmaps goes with index i of rectFSForBitmap, and the same holds
     * for the three text lists. The add methods append to each list together to keep them aligned.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private ArrayList<RectF> rectFSForBitmap = new ArrayList<>();

    private ArrayList<String> texts = new ArrayList<>();
    private ArrayList<Paint> paintsForText = new ArrayList<>();
    private ArrayList<PointF> pointFSForText = new ArrayList<>();


    public ComicsSlide(int numberOfSlide, ComicsNextEvent comicsNextEvent) {
        this.numberOfSlide = numberOfSlide;
        this.comicsNextEvent = comicsNextEvent;
    }

    public void addBitmap(Bitmap bitmap, RectF rectF) {
        bitmaps.add(bitmap);
        rectFSForBitmap.add(rectF);
    }

    /**
     * The caller's Paint is stored as given, so active(), down() and update() overwrite its alpha.
     */
    public void addText( String text, PointF pointF, Paint paint) {
        texts.add(text);
        paintsForText.add(paint);
        pointFSForText.add(pointF);
    }

    /**
     * Only starts from Nothing, so calling it again on a running or finished slide does nothing.
     */
    public void active() {
        if ( slideState == SlideState.Nothing) {
            slideState = SlideState.Prepare;
            alpha = 0;
            paint.setAlpha(alpha);
            for ( Paint p : paintsForText) {
                p.setAlpha(alpha);
            }
        }
    }

    /**
     * During the fade this jumps to full opacity but leaves the state at Prepare; the next
     * update() adds 7, clamps to 255 and moves to Wait. While waiting, a tap ends the slide before
     * the timer does.
     */
    public void down() {
        if (slideState == SlideState.Prepare) {
            alpha = 255;
            paint.setAlpha(alpha);
            for ( Paint p : paintsForText) {
                p.setAlpha(alpha);
            }
        }
        else if ( slideState == SlideState.Wait) {
            slideState = SlideState.Complete;
            comicsNextEvent.HaveFinished(numberOfSlide);
        }
    }

    public void update() {
        switch ( slideState ) {

            case Prepare:
                // Starting from 0, the fade takes 37 updates: 36 × 7 = 252 is still under 255, and
                // the 37th step reaches 259, which is clamped.
                alpha += 7;
                if ( alpha >= 255) {
                    alpha = 255;
                    slideState = SlideState.Wait;
                }
                paint.setAlpha(alpha);
                for ( Paint p : paintsForText) {
                    p.setAlpha(alpha);
                }
                break;

            case Wait:
                // The timer is only polled in Wait, so the pause starts once the fade has ended.
                if ( timer.update()) {
                    slideState = SlideState.Complete;
                    comicsNextEvent.HaveFinished(numberOfSlide);
                }
                paint.setAlpha(alpha);
                for ( Paint p : paintsForText) {
                    p.setAlpha(alpha);
                }
                break;
        }
    }

    /**
     * Draws nothing in Nothing, and keeps drawing the finished slide in Complete.
     */
    public void draw(Canvas canvas) {

        switch ( slideState ) {

            case Prepare:
            case Wait:
            case Complete:
                for ( int i = 0; i < bitmaps.size(); i++) {
                    canvas.drawBitmap(bitmaps.get(i), null, rectFSForBitmap.get(i), paint);
                }

            for ( int i = 0; i < texts.size(); i++) {
                canvas.drawText(texts.get(i), pointFSForText.get(i).x, pointFSForText.get(i).y, paintsForText.get(i));
            }

                break;

        }
    }

    public enum SlideState {
        Nothing, Prepare, Wait, Complete;

        /**
         * True only for Prepare and Wait; Nothing and Complete count as inactive.
         */
        public static boolean isActive( SlideState s) {
            return Arrays.asList(Prepare, Wait).contains(s);
        }
    }

    public boolean isActive(){
        return SlideState.isActive(slideState);
    }
}
