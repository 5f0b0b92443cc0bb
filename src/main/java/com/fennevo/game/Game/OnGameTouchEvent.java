/*
 * Feeds raw touch events to an Android GestureDetector and forwards taps, presses and long presses
 * to one listener as screen points. Taps and presses each cycle through their own pool of five
 * reusable PointF objects, so a point handed to the listener keeps its value until five more
 * events of that kind arrive.
 */
package com.fennevo.game.Game;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class OnGameTouchEvent {

    private OnGameTouchListener listener;
    private GestureDetector mDetector;

    private int counter=0;
    private int counterDown=0;

    /**
     * Ring of five tap points; counter is the next slot and wraps from 5 back to 0.
     */
    private PointF[] pointF=new PointF[5];

    private PointF[] pointFDown=new PointF[5];

    private PointF pointLongPress=new PointF();


    public OnGameTouchEvent(Context context){
        mDetector=new GestureDetector(context,new MyGestureListener());
        for (int i=0;i<5;i++) {
            pointF[i]=new PointF();
            pointFDown[i]=new PointF();
        }
    }

    public void setOnTouchListener(OnGameTouchListener onGameTouchListener) {
        this.listener=onGameTouchListener;
    }

    /**
     * Every touch event must pass through here for the detector to recognise gestures.
     */
    public void OnTouchEvent(MotionEvent motionEvent){
      mDetector.onTouchEvent(motionEvent);
    }

    class MyGestureListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onSingleTapUp(MotionEvent e) {//отпускание от нажатия
            if (counter==5) counter=0;
            pointF[counter].set(e.getX(),e.getY());
            // The listener must be set before the first gesture arrives.
            listener.singleTap(pointF[counter]);
            counter++;
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {//нажатие вниз
            if (counterDown==5) counterDown=0;
            pointFDown[counterDown].set(e.getX(),e.getY());
            listener.onDown(pointFDown[counterDown]);
            counterDown++;
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Long presses share one point, so its value changes on the next long press.
            pointLongPress.set(e.getX(),e.getY());
            listener.longPress(pointLongPress);
        }
    }

    public interface OnGameTouchListener{
         void singleTap(PointF t);

         void onDown(PointF t);

         void longPress(PointF t);
    }
}
