package com.fennevo.game.utils;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;

public class SuperSmartScroll {
    private PointF scrollPoint = new PointF();
    private long [] timeMas= new long[3];
    private PointF [] pointMas= new PointF[3];
    Point helpPoint=new Point(0,0);
    int inputCounter=0;
    int timeCounter=0;
    boolean ifDown=false;
    private float cosX=0,cosY=0,pixelLeft=0,scrollSpeed=0,scrollLenght=0,scrollCoefficient=0,lenghtOfHypotenuse=0,lenghtofCloseLeg=0;
    private float x,y,z;
    private boolean scroll =false;
    private float maxSpeedOnePercent=68,maxLengthOnePercent=48;

    public SuperSmartScroll(){
        for(int i=0;i<3;i++) pointMas[i]=new PointF();
    }
    //FOR INLOOP
    public Point update(){
        //Reset the offset of this step
        helpPoint.set(0,0);

        //Scroll has been turned on!
        if (scroll){
            //Calculating the new value of the scroll speed at this particular moment.
            CalculateLastPoint();

            // Only whole pixels are emitted and the fraction stays in scrollPoint for the next
            // frame, e.g. 2.7 gives 2 now and keeps 0.7; the cast truncates toward zero, so -2.7
            // gives -2 and keeps -0.7.
            helpPoint.set((int)scrollPoint.x,(int)scrollPoint.y);
            scrollPoint.x-=(int)helpPoint.x;
            scrollPoint.y-=(int)helpPoint.y;
        }

        return helpPoint;
    }
    private void CalculateLastPoint() {

        // In the last 60% of the distance the step shrinks with the distance left, and the 4% term
        // keeps it from reaching zero before pixelLeft does.
        if (scrollLenght*0.6>=pixelLeft){
            z=(float)(((pixelLeft/scrollLenght*scrollSpeed))+scrollSpeed*0.04)*SurfaceThread.deltaTime;
        }
        else
        {
            //S=V*T
            z=scrollSpeed*SurfaceThread.deltaTime;
        }
        pixelLeft-=z;
        // Once the distance is used up, this is the last step of the scroll.
        if (pixelLeft<0){
            z=z+pixelLeft;
            pixelLeft=0;
            scroll=false;
        }


        //Radiusvector x,y,z after the next foot
        x=(z*cosX);
        y=(z*cosY);
        //Accumulate the scroll offset
        scrollPoint.x+=x;
        scrollPoint.y+=y;
    }

    public void onDown(MotionEvent event) {
        // Resetting the counters makes onMove fill the three-slot ring buffer from index 1, after
        // the down sample in index 0.
        stopScroll();
        ifDown=true;
        timeMas[0]=System.nanoTime();
        pointMas[0].set(event.getX(),event.getY());

    }

    public void onMove(MotionEvent event) {
        inputCounter++;
        timeCounter++;
        // Any finger movement cancels a running scroll.
        scroll=false;
        if (timeCounter>=3){
            timeCounter=0;
        }
        timeMas[timeCounter]=System.nanoTime();
        pointMas[timeCounter].set(event.getX(),event.getY());
    }

    public void onUp(MotionEvent event) {
        if (ifDown){
            ifDown=false;
            superScrollCalculateAlgorithm();
        }
    }

    public void stopScroll(){
        inputCounter=0;
        timeCounter=0;
        scroll=false;
    }

    //-------------   THE ALGORITHM OF CALCULATING THE TRAJECTORY AND SPEED OF THE SCROLL ON THE FINGER-------------//
    private void superScrollCalculateAlgorithm() {
        int a,b;
        //Reorder the samples by time: index 0 is the oldest, index 2 the newest
        adskaBulbashka();

        //If in the input were even two elements, then consider the coordinates
        if (inputCounter>1){
            //Use points 1 and 2; if they are closer than half a pixel, fall back to points 0 and 1
            if (onePixelValidation(1,2)){
                if (onePixelValidation(0,1)){
                    stopScroll();
                    return;
                }
                else
                    {
                    a=0;
                    b=1;
                }
            }
            else
            {
                a=1;
                b=2;
            }
            //In the cosX and cosY we get the direction, in the scrollCoefficient - the speed of the swipe along this path.
            cosX=lenghtofCloseLeg=pointMas[b].x-pointMas[a].x;
            cosX=lenghtofCloseLeg/lenghtOfHypotenuse;

            cosY=lenghtofCloseLeg=pointMas[b].y-pointMas[a].y;
            cosY=lenghtofCloseLeg/lenghtOfHypotenuse;

            // Nanoseconds divided by 1e7 gives units of 10 ms, so the coefficient is pixels per 10
            // ms, e.g. 30 px over 15 ms gives 20.
            scrollCoefficient=(timeMas[b]-timeMas[a])/10000000f;
            scrollCoefficient=lenghtOfHypotenuse/scrollCoefficient;

            //Depending on the scrollCoefficient, set the length and the speed of the scroll.
            ScrollPrepare();
        }
        else{
            stopScroll();
        }

    }
    //Rotate the ring buffer so that the samples are ordered by time, then the coordinates follow.
    private void adskaBulbashka(){
        if (inputCounter>1){
            // An index of 2 means the newest sample is already in slot 2, so the order is already
            // 0, 1, 2.
            if (timeCounter<0 || timeCounter>=2){

                return;
            }
            int A=2,B=1,C=0;

            switch (timeCounter){
                case 0:
                    B=0;C=1;
                    break;
                case 1:
                    break;
            }
            PointF bulbik= pointMas[A];
            pointMas[A]=pointMas[B];
            pointMas[B]=pointMas[C];
            pointMas[C]=bulbik;

            long b= timeMas[A];
            timeMas[A]=timeMas[B];
            timeMas[B]=timeMas[C];
            timeMas[C]=b;
        }
    }

    private boolean onePixelValidation(int aa,int bb) {
        lenghtOfHypotenuse = (float) Math.sqrt(Math.pow(pointMas[aa].x - pointMas[bb].x, 2) + Math.pow(pointMas[aa].y - pointMas[bb].y, 2));
        return lenghtOfHypotenuse < 0.5;
    }
    //CHECK FOR VALUES OF SPEED AND LENGTH
    private void ScrollPrepare(){
        // For example, a coefficient of 24 gives a length of 350 and a speed of 3187.5*24/68 =
        // 1125.
        if (scrollCoefficient>maxSpeedOnePercent){
            scrollSpeed=3187.5f;
            if (scrollCoefficient>maxLengthOnePercent){
                scrollLenght=700f;
            }
            else
            {
                scrollLenght=(700f*scrollCoefficient)/ maxLengthOnePercent;
            }
        }
        else if(scrollCoefficient<=maxSpeedOnePercent && scrollCoefficient>=2){
            scrollLenght=(700f*Math.min(scrollCoefficient, maxLengthOnePercent))/ maxLengthOnePercent;
            scrollSpeed=(3187.5f*scrollCoefficient)/ maxSpeedOnePercent;
        }
        else
        {
            // Below 2 no scroll starts.
            return;
        }

            scrollLenght *= Scale_X_Y.scaleGame;
            scrollSpeed *= Scale_X_Y.scaleGame;
            pixelLeft = scrollLenght;

        if (!ifDown){
            scroll =true;
        }
    }


}
