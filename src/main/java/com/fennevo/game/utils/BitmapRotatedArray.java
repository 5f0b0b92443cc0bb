/*
 * Plays an array of bitmaps as a frame animation timed by SurfaceThread.deltaTime. Each update
 * call adds the elapsed time and moves imageCounter forward one frame once the total passes
 * updateTime, and getBitmap returns the frame at that index. With infinity false the animation
 * wraps to frame 0 and update reports a finished cycle; with infinity true it stays on the last
 * frame. restart returns to the index given to setStartImageCounter, and dispose recycles every
 * frame.
 */
package com.fennevo.game.utils;

import android.graphics.Bitmap;

import com.fennevo.game.framework.impl.SurfaceThread;

import java.util.ArrayList;

public class BitmapRotatedArray {

    public Bitmap[] bitmaps;
    private float updateTime;
    private float time;
    private boolean infinity;
    public int imageCounter = 0;
    private int startImageCounter = 0;
    public int size;

    public BitmapRotatedArray(ArrayList<Bitmap> bitmaps, float updateTime, boolean infinity) {
        this.bitmaps = new Bitmap[bitmaps.size()];
        for(int i = 0; i < bitmaps.size(); i++){
            this.bitmaps[i] = bitmaps.get(i);
        }
        this.updateTime = updateTime;
        this.infinity = infinity;
        size = bitmaps.size();
    }
    /**
     * Keeps the caller's array itself, so dispose later recycles the caller's bitmaps too.
     */
    public BitmapRotatedArray(Bitmap[] bitmaps, float updateTime, boolean infinity){
        this.bitmaps = bitmaps;
        this.updateTime = updateTime;
        this.infinity = infinity;
        size = bitmaps.length;
    }
    /**
     * Leaves bitmaps null and size 0, so the public fields must be assigned before getBitmap or
     * dispose is called.
     */
    public BitmapRotatedArray(){

    }

    public boolean update(){
        time+=SurfaceThread.deltaTime;
        boolean doneOnce = false;
        // At most one frame advances per call even when time exceeds updateTime several times
        // over, and any leftover time is discarded by the reset to zero. Example: size 4, counter
        // 3, updateTime 0.1, time 0.12 gives counter 4, which wraps to 0 and returns true when
        // infinity is false.
        if(time>updateTime){
            imageCounter++;
            if( imageCounter >= size){
                if(!infinity){
                    imageCounter = 0;
                    doneOnce = true;
                }
                else{
                    imageCounter = size - 1;
                }
            }
            time = 0;
        }
        return doneOnce;
    }
    public void setStartImageCounter(int startCounter){
        startImageCounter = startCounter;
    }

    public Bitmap getBitmap(){
        // There is no bounds check, so any start index passed to setStartImageCounter must lie in
        // 0 to size - 1.
        return bitmaps[imageCounter];
    }

    public void restart(){
        imageCounter = startImageCounter;
        time = 0;
    }

    public void  dispose(){
        for(Bitmap bitmap : bitmaps){
            CalculateUtils.recycleBitmap(bitmap);
        }

    }
}
