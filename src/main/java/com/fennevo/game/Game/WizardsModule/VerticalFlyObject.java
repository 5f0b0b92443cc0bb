/*
 * Moves a picture down the screen from a start point until its bottom edge reaches a destination
 * height, then deactivates it and reports arrival. It has two separate modes. The first
 * constructor pairs with update, draw and restart and steps RectAnim frames on a timer. The second
 * pairs with update2, draw2 and restart2 and uses a rotated bitmap. Both keep position and speed
 * in VerticalFlyData.
 */
package com.fennevo.game.Game.WizardsModule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.utils.BitmapRotatedArray;

public class VerticalFlyObject {

    private Bitmap bitmap;
    public VerticalFlyData verticalFlyData;

    public PointF destination = new PointF();

    private RectAnim rectAnim;

    private boolean Active = false;

    private Paint paint;
    private Timer timer;

    private BitmapRotatedArray bitmapRotatedArray;

    public VerticalFlyObject(Bitmap bitmap, RectAnim rectAnim, float speed){
        this.bitmap = bitmap;
        paint = new Paint();
        timer = new Timer(0.1f);
        paint.setFilterBitmap(true);
        this.rectAnim = rectAnim;
        verticalFlyData = new VerticalFlyData(rectAnim.getHeight(), rectAnim.getWidth(), speed);
    }

    /**
     * Leaves bitmap, rectAnim and timer unset, so objects built here must be driven only through
     * update2, draw2 and restart2.
     */
    public VerticalFlyObject(BitmapRotatedArray bitmapRotatedArray, float speed){
        this.bitmapRotatedArray = bitmapRotatedArray;
        paint = new Paint();
        paint.setFilterBitmap(true);
        verticalFlyData = new VerticalFlyData(bitmapRotatedArray.getBitmap().getHeight(), bitmapRotatedArray.getBitmap().getWidth(), speed);
    }

    public void start(float desX, float desY, float startX, float startY){
        Active = true;
        verticalFlyData.start(startX,startY);
        destination.set(desX,desY);
    }

    /**
     * Returns true only on the frame the object arrives, and by then it has already been restarted
     * and is inactive.
     */
    public boolean update(){
        if (Active){
            calculateVerticalFly(destination.y, verticalFlyData);
            if (verticalFlyData.isCome){
                restart();
                return true;
            }
        }
        // The sprite frame advances whenever the timer fires, even while the object is inactive.
        if (timer.update()) rectAnim.addRowFrame();
        return false;
    }

    public boolean update2(){
        if (Active){
            bitmapRotatedArray.update();
            calculateVerticalFly(destination.y, verticalFlyData);
            if (verticalFlyData.isCome){
                restart2();
                return true;
            }
        }
        return false;
    }

    public void draw(Canvas canvas){
        if (Active)  canvas.drawBitmap(bitmap,rectAnim.getRect(),verticalFlyData.currentRect,paint);
    }

    public void draw2(Canvas canvas){
        if (Active)  canvas.drawBitmap(bitmapRotatedArray.getBitmap(),null,verticalFlyData.currentRect,paint);
    }


    public void restart(){
        Active = false;
        rectAnim.reset();
        timer.restart();
        verticalFlyData.reset();
    }

    public void restart2(){
        Active = false;
        bitmapRotatedArray.restart();
        verticalFlyData.reset();
    }

    /**
     * Moves data.currentRect down by speed scaled with the frame time, and shortens the last step
     * so the bottom lands exactly on destination. Example: speed 2 and deltaTime 0.016 give a step
     * of 6. With the bottom at 100 and destination 104, the distance 4 is not larger than that
     * step, so it moves 4 and sets isCome.
     */
    public void calculateVerticalFly(float destination, VerticalFlyData data){
        float distance = Math.abs(destination - data.currentRect.bottom);
        float speed = data.speed * (float)(SurfaceThread.deltaTime * 187.5);
        if (speed < distance){
            data.isCome = false;
            data.currentRect.offset(0,speed);
        }else{
            data.isCome = true;
            data.currentRect.offset(0,distance);
        }
    }

    public float calculateDistanceToEnd(){
        return Math.abs(destination.y - verticalFlyData.currentRect.bottom);
    }

}
