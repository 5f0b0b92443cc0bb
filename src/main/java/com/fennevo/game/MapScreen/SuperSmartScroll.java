/*
 * Turns a drag gesture into an inertial fling. onDown stops any fling, onMove records up to three
 * timestamped touch samples in a ring buffer, and onUp derives direction and speed from the two
 * newest samples that differ. update, called every frame, returns the whole-pixel offset to apply
 * for that frame. Fractional movement is carried over in scrollPoint so it accumulates across
 * frames. The fling decelerates over its last 60% and stops when its distance is used up.
 */
package com.fennevo.game.MapScreen;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;

public class SuperSmartScroll  {



    private float deltaX;
    private float deltaY;
    private PointF scrollPoint = new PointF();
    private float frameStep;
    private long timeMas[] = new long[3];
    /**
     * Reused as update's return value, so callers get the same object each frame, overwritten on
     * the next call.
     */
    Point helpPoint = new Point(0,0);
    /**
     * Number of move samples since the last down; timeCounter is the slot holding the newest
     * sample.
     */
    int inputCounter = 0;
    int timeCounter = 0;
    private PointF pointMas[] = new PointF[3];
    boolean ifDown = false;

    private float cosX = 0,cosY = 0;
    private float pixelLeft = 0;
    private float scrollSpeed = 0;
    private float scrollLenght = 0;
    private float scrollCoefficient = 0;
    private float lenghtOfHypotenuse = 0;
    private float lenghtofCloseLeg = 0;
    private boolean scroll = false;



    /**
     * Speed-per-10ms thresholds: above 68 the fling gets full speed, and above 48 it gets full
     * length, before screen scaling.
     */
    private float maxSpeedOnePercent = 68;
    private float maxLengthOnePercent = 48;


    public SuperSmartScroll() {
        for (int i = 0 ; i < 3; i++){
            pointMas[i] = new PointF();
        }
    }


    public Point update(){
        helpPoint.set(0,0);
        if (scroll){
            CalculateLastPoint();
            // Casting truncates toward zero; the subtraction keeps the fractional remainder for
            // the following frames.
            helpPoint.set((int)scrollPoint.x,(int)scrollPoint.y);
            scrollPoint.x -= helpPoint.x;
            scrollPoint.y -= helpPoint.y;
        }
        return helpPoint;
    }


    private void CalculateLastPoint() {
        // Slow down over the last 60% of the scroll distance
        if (scrollLenght * 0.6 >= pixelLeft){
            // Speed falls with the remaining distance, down to a 4% floor. For example, with speed
            // 1000, length 700 and 210 pixels left, the step is (0.3·1000 + 40)·deltaTime.
            frameStep = (float) ( (( pixelLeft / scrollLenght) * scrollSpeed) + (scrollSpeed * (0.04 ) ))  * SurfaceThread.deltaTime;
        }else {
            frameStep = scrollSpeed * SurfaceThread.deltaTime;
        }
        pixelLeft -= frameStep;
        if (pixelLeft < 0){
            // Shortens the last step by the overshoot, so the total travel equals the fling length
            // exactly.
            frameStep = frameStep + pixelLeft;
            pixelLeft = 0;
            scroll = false;
        }
        // cosX and cosY are the unit direction of the flick.
        deltaX = frameStep * cosX;
        deltaY = frameStep * cosY;
        scrollPoint.x += deltaX;
        scrollPoint.y += deltaY;
    }


    public void onDown(MotionEvent event) {
        stopScroll();
        ifDown = true;
        timeMas[0] = System.nanoTime();
        pointMas[0].set(event.getX(),event.getY());
    }

    public void onMove(MotionEvent event) {
        inputCounter++;
        timeCounter++;
        // The slot index cycles 0, 1, 2; the down sample sits in slot 0 until the third move
        // overwrites it.
        if (timeCounter >= 3) timeCounter = 0;
        timeMas[timeCounter] = System.nanoTime();
        pointMas[timeCounter].set(event.getX(),event.getY());

    }

    public void onUp(MotionEvent event) {
        if (ifDown){
            ifDown = false;
            // A fling is computed only after a matching onDown, and only once per release.
            superScrollCalculateAlgorithm();
        }
    }


    public void stopScroll() {
        inputCounter = 0;
        timeCounter = 0;
        scroll = false;
    }


    private void superScrollCalculateAlgorithm() {

        // After this call, slot 2 holds the newest sample, slot 1 the previous one and slot 0 the
        // oldest.
        adskaBulbashka();

        int b,a;
        if (inputCounter > 1){
            // Prefers the newest pair (1→2); if those are under half a pixel apart it falls back
            // to 0→1, and if both pairs are, no fling starts.
            if (onePixelValidation(1,2)) {
                if (onePixelValidation(0, 1)) {
                    stopScroll();
                    return;
                } else {
                    a = 0;
                    b = 1;
                }
            } else {
                a = 1;
                b = 2;
            }
            // Relies on lenghtOfHypotenuse having been set by the last onePixelValidation call,
            // which was made for this same a→b pair.
            lenghtofCloseLeg = pointMas[b].x - pointMas[a].x;
            cosX = lenghtofCloseLeg / lenghtOfHypotenuse;
            lenghtofCloseLeg = pointMas[b].y - pointMas[a].y;
            cosY = lenghtofCloseLeg / lenghtOfHypotenuse;
            // Distance per 10 ms, since timestamps are in nanoseconds. For example, 30 px over 20
            // ms gives 15.
            scrollCoefficient = lenghtOfHypotenuse / ((float) (timeMas[b] - (timeMas[a]))/ 10000000.0f);
            ScrollPrepare();

        } else {
            stopScroll();
        }
    }

    // Rotates the ring buffer so the samples are ordered oldest to newest
    private void adskaBulbashka() {

        PointF uu = new PointF();
        int a,b;
        if (inputCounter > 1){
            if (timeCounter >= 0 && timeCounter < 2){
                if (timeCounter == 0){
                    a = 0;
                    b = 1;
                }else if (timeCounter == 1){
                    a = 1;
                    b = 0;
                }else {
                    a = 0;
                    b = 0;
                }
                uu = pointMas[2];
                pointMas[2] = pointMas[a];
                pointMas[a] = pointMas[b];
                pointMas[b] = uu;

                long time = timeMas[2];
                timeMas[2] = timeMas[a];
                timeMas[a] = timeMas[b];
                timeMas[b] = time;
            }
        }
    }

    /**
     * Side effect: stores the pair's distance in lenghtOfHypotenuse for the caller.
     */
    private boolean onePixelValidation(int a, int b) {
        lenghtOfHypotenuse = (float) Math.sqrt(Math.pow((double) (pointMas[a].x - pointMas[b].x),2) + Math.pow((double) (pointMas[a].y - (pointMas[b].y)),2) );
        if (lenghtOfHypotenuse < 0.5f){
            return true;
        } else return false;


    }

    private void ScrollPrepare() {

        // For example, a coefficient of 24 gives length 700·24/48 = 350 and speed 3187.5·24/68 =
        // 1125; below 2 no fling is set up.
        if (scrollCoefficient > maxSpeedOnePercent){
            scrollSpeed = 3187.5f;
            if (scrollCoefficient > maxLengthOnePercent){
                scrollLenght = 700;
            }else {
                scrollLenght = 700.0f * scrollCoefficient/maxLengthOnePercent;
            }
        } else if (scrollCoefficient <= maxSpeedOnePercent && scrollCoefficient >= 2){
            scrollLenght = 700.0f * Math.min(scrollCoefficient, maxLengthOnePercent) / maxLengthOnePercent;
            scrollSpeed = 3187.5f * scrollCoefficient / maxSpeedOnePercent;
        }else return;
        // Converts the design-unit length and speed to screen units.
        scrollLenght = scrollLenght*Scale_X_Y.scaleGame;
        scrollSpeed = scrollSpeed*Scale_X_Y.scaleGame;
        pixelLeft = scrollLenght;
        // Starts the fling only if no finger is down.
        if (!ifDown) scroll = true;
    }


}
