/*
 * An animated bitmap that flies toward a destination point. start activates the object and centres
 * its rect at the start point. Each update then moves flyData toward the destination through
 * CalculateUtils.calculateFly and steps the rotating bitmap animation until flyData.isCome, at
 * which point it deactivates. Drawing uses flyData.matrix and happens only while the object is
 * active, and changeDestination retargets it in flight.
 */
package com.fennevo.game.framework.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.WizardsModule.FlyData;
import com.fennevo.game.utils.BitmapRotatedArray;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public class FlyObject {
    public FlyData flyData;
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public BitmapRotatedArray bitmapRotatedArray;
    private PointF destanation = new PointF();
    /**
     * Set by start and cleared on arrival or restart; update and draw do nothing while it is
     * false.
     */
    private boolean Active = false;

    /**
     * Overloads without frameTime use 0.1, and those without forceUpdating pass false.
     */
    public FlyObject(ArrayList<Bitmap> bitmaps, float speed, RectF rectDstWalk){
        flyData = new FlyData(rectDstWalk, speed);
        bitmapRotatedArray = new BitmapRotatedArray(bitmaps, 0.1f, false);
    }

    public FlyObject(ArrayList<Bitmap> bitmaps, float speed, RectF rectDstWalk, float frameTime){
        flyData = new FlyData(rectDstWalk, speed);
        bitmapRotatedArray = new BitmapRotatedArray(bitmaps, frameTime, false);
    }

    public FlyObject(Bitmap[] bitmaps, float speed, RectF rectDstWalk){
        flyData = new FlyData(rectDstWalk, speed);
        bitmapRotatedArray = new BitmapRotatedArray(bitmaps, 0.1f, false);
    }

    public FlyObject(Bitmap[] bitmaps, float speed, RectF rectDstWalk, float frameTime, boolean forceUpdating){
        flyData = new FlyData(rectDstWalk, speed);
        bitmapRotatedArray = new BitmapRotatedArray(bitmaps, frameTime, forceUpdating);
    }

    public boolean update(){
        if(Active) {
            CalculateUtils.calculateFly(destanation.x, destanation.y, flyData);
            // Returns true only on the arrival tick, and the animation is not advanced on that
            // tick.
            if (flyData.isCome) {
                Active = false;
                return true;
            }
            bitmapRotatedArray.update();
        }
        return false;
    }

    public void draw(Canvas canvas){
        if(Active) {
            canvas.drawBitmap(bitmapRotatedArray.getBitmap(), flyData.matrix, paint);
        }
    }

    /**
     * Same as draw above, but uses the caller's Paint in place of the object's own.
     */
    public void draw(Canvas canvas, Paint paint){
        if(Active) {
            canvas.drawBitmap(bitmapRotatedArray.getBitmap(), flyData.matrix, paint);
        }
    }

    public void start(float xDestanation, float yDestanation, float startCenterX, float startCenterY){
        Active = true;
        // Note the height-then-width argument order, matching flyData's fields.
        CalculateUtils.setRectInCenter(flyData.curentRect, startCenterX, startCenterY,
                flyData.height, flyData.width);
        destanation.set(xDestanation, yDestanation);
    }

    public boolean isActive(){
        return Active;
    }

    public void changeDestination(float xDestanation, float yDestanation){
        destanation.set(xDestanation, yDestanation);
    }

    /**
     * flyData becomes null, so start, restart or an active update must not follow.
     */
    public void dispose(){
        flyData = null;
        bitmapRotatedArray.dispose();
    }

    /**
     * Deactivates the object and resets motion and animation so it can be started again.
     */
    public void restart(){
        Active = false;
        flyData.reset();
        bitmapRotatedArray.restart();
    }
}
