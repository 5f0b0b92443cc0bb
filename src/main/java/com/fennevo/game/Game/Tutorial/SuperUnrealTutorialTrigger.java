/*
 * Guides the player through a press and release on the wizard area, then a tap at a fixed point.
 * An animated hand is drawn for each step, and the final tap activates a chained trigger. The
 * outer update, draw, onDaun and onUp share the state field. update advances the timed steps, the
 * touch methods advance the steps that wait for the player, and draw picks which nested animation
 * to paint. HandAnimation presses beside the wizard, moves along a FlyObject path and lifts, while
 * HandAnimationTap taps in place at pointFTap. Two static Game_Screen flags decide when the hint
 * may start and when the tap step begins.
 */
package com.fennevo.game.Game.Tutorial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.Screens.Game_Screen;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.FlyObject;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class SuperUnrealTutorialTrigger implements TutorialTrigger{
    /**
     * Starts as Nothing, so nothing updates or draws until Active or restart moves it to Prepare.
     */
    private SuperUnrealTutorialTrigger.State state = SuperUnrealTutorialTrigger.State.Nothing;


    private RectF rectFWizard;
    /**
     * Delay before the hint appears; restart gives it 0.1 and the retry paths give it 0.5.
     */
    private  Timer timerPrepare = new Timer(0.1f);


    private HandAnimation handAnimation;

    /**
     * Window after a correct release in which Game_Screen.isNeedSpellTouchFlag must turn true for
     * the tap step to begin.
     */
    private  Timer timerUpCheck = new Timer(0.5f);


    /**
     * Both hand animations are built from the wizard rectangle's centre; tutorialTrigger is the
     * step activated when the player makes the final tap.
     */
    public SuperUnrealTutorialTrigger(RectF wizardTapRectF, TutorialTrigger tutorialTrigger){
        this.tutorialTrigger= tutorialTrigger;
        rectFWizard = wizardTapRectF;
        handAnimation = new  HandAnimation(wizardTapRectF.centerX(),wizardTapRectF.centerY());

        // Fixed tap location scaled by Scale_X_Y; HandAnimationTap reads it each time ActiveThird
        // runs, so it must be set before that call.
        pointFTap =Scale_X_Y.createScaleMobPointF(537,616);
        handAnimationTap = new  HandAnimationTap(wizardTapRectF.centerX(),wizardTapRectF.centerY());
    }
    @Override
    public void Active() {
        state = SuperUnrealTutorialTrigger.State.Prepare;
    }
    /**
     * Set by onDaun when the press lands inside rectFWizard; onUp reads and clears it to choose
     * between moving on and retrying.
     */
    private boolean isRightDown = false;
    private TutorialTrigger tutorialTrigger;

    private HandAnimationTap handAnimationTap;
    private PointF pointFTap;

    @Override
    public void update() {
        switch (state){
            case Prepare:
                // When the prepare delay ends, the hint starts only if neither Game_Screen flag is
                // set; otherwise it waits another 0.5 and checks again.
                if(timerPrepare.update()){
                    if(!Game_Screen.isNeedSpellTouchFlag && !Game_Screen.motionMagControl) {
                        state = SuperUnrealTutorialTrigger.State.AnimAndWaitForDown;
                        handAnimation.Active();
                        // Calling update again runs the new state's step in this same call, so the
                        // first handAnimation frame and timerStop tick are not delayed a frame.
                        update();
                    }else{
                        timerPrepare.changeTheTime(0.5f);
                    }

                }
                break;
            case AnimAndWaitForDown:
                // timerStop (10f) limits how long this hint waits; on expiry the trigger completes
                // without activating the chained trigger.
                if(timerStop.update()){
                    state = SuperUnrealTutorialTrigger.State.Completed;
                }
                handAnimation.update();
                break;
            case UpAndWaitForCheck:
                // If timerUpCheck runs out before isNeedSpellTouchFlag turns true, the sequence
                // returns to Prepare with a 0.5 delay; if the flag is seen first, the tap hand
                // starts and the state waits for the tap.
                if(timerUpCheck.update()){
                    state = SuperUnrealTutorialTrigger.State.Prepare;
                    timerPrepare.changeTheTime(0.5f);
                }else{
                    if(Game_Screen.isNeedSpellTouchFlag ){
                        handAnimationTap.ActiveThird();
                        state = SuperUnrealTutorialTrigger.State.JustTap;
                    }
                }
                break;
            case JustTap:
                handAnimationTap.update();
                break;
            default:break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the two hint states paint; Prepare, the waiting states and Completed draw nothing.
        switch (state){
            case AnimAndWaitForDown:
                handAnimation.draw(canvas);
                break;
            case JustTap:
                handAnimationTap.draw(canvas);
                break;
            default:break;
        }
    }

    @Override
    public boolean isActive() {
        // Every state except Nothing and Completed counts as active.
        return State.isActive(state);
    }
    private Timer timerStop = new Timer(10f);
    @Override
    public void restart() {
        timerUpCheck.restart();
        timerPrepare.changeTheTime(0.1f);
        state = State.Nothing;
        isRightDown = false;
        Active();
        timerStop.restart();
    }

    @Override
    public void onDaun(float x, float y) {
        // Any press during the hint moves to WaitForUp; isRightDown records whether it landed on
        // the wizard rectangle.
        if(state == SuperUnrealTutorialTrigger.State.AnimAndWaitForDown){
           if(rectFWizard.contains(x,y)){
               state = SuperUnrealTutorialTrigger.State.WaitForUp;
               isRightDown = true;
           }
           state = SuperUnrealTutorialTrigger.State.WaitForUp;
        }else if (state ==   SuperUnrealTutorialTrigger.State.JustTap){
            state = SuperUnrealTutorialTrigger.State.Completed;
            tutorialTrigger.Active();
        }

    }

    @Override
    public void onUp(float x, float y) {
        // Only a release after a press on the wizard reaches UpAndWaitForCheck, and the release
        // position is not checked; after a press elsewhere the sequence goes back to Prepare with
        // a 0.5 delay so the hint replays.
        if(state == SuperUnrealTutorialTrigger.State.WaitForUp){
            if(isRightDown) {
                isRightDown=false;
                state = SuperUnrealTutorialTrigger.State.UpAndWaitForCheck;
            }else{
                state = SuperUnrealTutorialTrigger.State.Prepare;
                timerPrepare.changeTheTime(0.5f);
            }
        }
    }

    @Override
    public boolean isCompleted() {
        return  SuperUnrealTutorialTrigger.State.isCompleted(state);
    }


    /**
     * Phases used by both hand animations: wait, fade in, press frames, move (HandAnimation only),
     * lift frames, fade out.
     */
    private enum  HandState{
        Recharge,Prepare, Start,Anim, Up, End,
    }

    /**
     * Hint hand that presses at rectF, then draws a one-image hand at flyObject's moving rectangle
     * and lifts at rectFEnd; End returns to Recharge, so it repeats while the outer state keeps
     * calling update.
     */
    private class HandAnimation{
        Timer frameTimer = new Timer();
        private float speed = Scale_X_Y.scaleGame * 0.8f;
        private int alpha;
        HandState handState = HandState.Recharge;
        private RectF rectF= new RectF();
        private RectF rectFEnd= new RectF();
        private  Timer timerRech = new Timer(1f);
        private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Bitmap bitmapHand = BitmapUtils.decodeScaled("Picture/Tutorial/Hand.png",1,1);
        Bitmap bitmapHandOneFrame = BitmapUtils.decodeScaledGame("Picture/Tutorial/HandTwo.png");
        RectAnim rectAnimHand = new RectAnim(bitmapHand.getHeight(),bitmapHand.getWidth(),1,3,true);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        FlyObject flyObject;

        public HandAnimation(float x, float y){
            // rectF is placed 200 right and 60 down from the wizard centre and rectFEnd 310 right
            // and 90 up, both offsets scaled by Scale_X_Y.scaleGame and both sized from
            // rectAnimHand.
            CalculateUtils.setRectInCenter(rectF,x+(200* Scale_X_Y.scaleGame),y+(60* Scale_X_Y.scaleGame),rectAnimHand.getHeight(),rectAnimHand.getWidth() );
            CalculateUtils.setRectInCenter(rectFEnd,x+(310* Scale_X_Y.scaleGame),y-(90* Scale_X_Y.scaleGame),rectAnimHand.getHeight(),rectAnimHand.getWidth() );

            bitmaps.add(bitmapHandOneFrame);
            // flyObject is built over the one-image list, the scaled speed and rectF.
            flyObject = new FlyObject(bitmaps,speed,rectF);
        }
        /**
         * Restarting both timers and returning to Recharge makes each activation begin with the 1f
         * wait before the fade-in.
         */
        public void Active(){
            frameTimer.restart();
            handState = HandState.Recharge;
            timerRech.restart();
        }

        public void update(){

            switch (handState){
                case Recharge:
                    if(timerRech.update()){
                        handState = HandState.Prepare;
                        alpha = 0;
                        paint.setAlpha(alpha);
                        rectAnimHand.reset();
                    }
                    break;
                case  Prepare:
                    // Fades in by 15 per update: 17 updates take alpha from 0 to 255, then Start
                    // runs in the same call.
                    alpha+=15;
                    if(alpha>=255){
                        alpha = 255;
                        handState = HandState.Start;
                        update();
                    }
                    paint.setAlpha(alpha);
                    break;

                case Start:
                    if(frameTimer.update()){
                        // When addRowFrame reports true the press frames are done; the flight is
                        // started with rectFEnd's centre and rectF's centre, and Anim runs at
                        // once.
                        if(rectAnimHand.addRowFrame()){
                            flyObject.start(rectFEnd.centerX(),rectFEnd.centerY(),rectF.centerX(),rectF.centerY());
                            handState = HandState.Anim;
                            update();
                        }
                    }
                    break;
                case Anim:
                    // When the flight reports done, the row becomes getRowNumber() - 1 and full
                    // opacity is restored for the lift frames drawn at rectFEnd.
                    if(flyObject.update()){
                        handState = HandState.Up;
                        rectAnimHand.changeRow(rectAnimHand.getRowNumber()-1);
                        alpha =255;
                        paint.setAlpha(alpha);
                    }
                    break;

                case Up:
                    if(frameTimer.update()){
                        if(rectAnimHand.decRowFrame()){
                            handState = HandState.End;
                        }
                    }
                    break;
                case End:
                    // Fades out by 20 per update: from 255, alpha is 15 after 12 updates and -5
                    // after the 13th, which clamps to 0 and returns to Recharge.
                    alpha-=20;
                    if(alpha<0){
                        alpha = 0;
                        handState = HandState.Recharge;
                    }
                    paint.setAlpha(alpha);

                    break;
                    default:break;
            }
        }
        public void draw(Canvas canvas){
            // Nothing is drawn in Recharge; Anim draws the single image at the flight's current
            // rectangle instead of a sheet frame.
            switch (handState){
                case Prepare:
                    canvas.drawBitmap(bitmapHand,rectAnimHand.getRect(),rectF,paint);
                    break;
                case Start:
                    canvas.drawBitmap(bitmapHand,rectAnimHand.getRect(),rectF,paint);
                    break;
                case Anim:

                    canvas.drawBitmap(bitmapHandOneFrame,null,flyObject.flyData.curentRect,paint);

                    break;

                case Up:
                    canvas.drawBitmap(bitmapHand,rectAnimHand.getRect(),rectFEnd,paint);
                    break;
                case End:
                    canvas.drawBitmap(bitmapHand,rectAnimHand.getRect(),rectFEnd,paint);
                    break;
                default:break;
            }
        }
    }


    /**
     * Tap hint that waits, fades in at pointFTap, plays press frames then lift frames in place,
     * fades out and repeats.
     */
    private class HandAnimationTap{
        float x;
        float y;
        Timer frameTimer = new Timer(0.175f);
        private int alpha;
        HandState handState = HandState.Recharge;
        private RectF rectF= new RectF();
        private  Timer timerRech = new Timer(1.2f);
        private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Bitmap bitmapHand = BitmapUtils.decodeScaled("Picture/Tutorial/Hand.png",1,1);
        Bitmap bitmapHandOneFrame ;

        RectAnim rectAnimHand = new RectAnim(bitmapHand.getHeight(),bitmapHand.getWidth(),1,3,true);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        public HandAnimationTap(float x, float y){
            this.x = x;
            this.y  = y;
            bitmaps.add(bitmapHandOneFrame);
        }
        public void ActiveThird(){

            // The rectangle is placed around pointFTap on each activation, and the first wait is
            // set to 0.4.
            CalculateUtils.setRectInCenter(rectF,pointFTap.x,pointFTap.y,rectAnimHand.getHeight(),rectAnimHand.getWidth() );
            frameTimer.restart();
            handState = HandState.Recharge;
            timerRech.changeTheTime( 0.4f);
        }

        public void update(){

            switch (handState){
                case Recharge:
                    if(timerRech.update()){
                        handState = HandState.Prepare;
                        alpha = 0;
                        paint.setAlpha(alpha);
                        rectAnimHand.reset();
                    }
                    break;
                case  Prepare:
                    // Fades in by 12 per update: 21 updates reach 252, the 22nd gives 264, which
                    // is clamped to 255, and Start runs in the same call.
                    alpha+=12;
                    if(alpha>=255){
                        alpha = 255;
                        handState = HandState.Start;
                        update();
                    }
                    paint.setAlpha(alpha);
                    break;

                case Start:
                    if(frameTimer.update()){
                        // Unlike HandAnimation there is no movement: when the press frames finish,
                        // the lift row is selected straight away.
                        if(rectAnimHand.addRowFrame()){
                            handState = HandState.Up;
                            rectAnimHand.changeRow(rectAnimHand.getRowNumber()-1);
                        }
                    }
                    break;
                case Up:
                    if(frameTimer.update()){
                        if(rectAnimHand.decRowFrame()){
                            handState = HandState.End;
                        }
                    }
                    break;
                case End:
                    // Fades out by 15 per update: 255 reaches exactly 0 after 17 updates, which is
                    // not below 0, so the 18th update clamps and returns to Recharge.
                    alpha-=15;
                    if(alpha<0){
                        alpha = 0;
                        handState = HandState.Recharge;
                    }
                    // Each End step sets the recharge wait to 1.2, so repeats pause longer than
                    // the 0.4 first appearance.
                    timerRech.changeTheTime(1.2f);
                    paint.setAlpha(alpha);

                    break;
                default:break;
            }
        }
        public void draw(Canvas canvas){
            switch (handState){
                case Prepare:
                    canvas.drawBitmap(bitmapHand,rectAnimHand.getRect(),rectF,paint);
                    break;
                case Start:
                    canvas.drawBitmap(bitmapHand,rectAnimHand.getRect(),rectF,paint);
                    break;
                case Up:
                    canvas.drawBitmap(bitmapHand,rectAnimHand.getRect(),rectF,paint);
                    break;
                case End:
                    canvas.drawBitmap(bitmapHand,rectAnimHand.getRect(),rectF,paint);
                    break;
                default:break;
            }
        }
    }


    private enum  State{
        /**
         * WaitForUp follows any press on the hint, UpAndWaitForCheck follows a release after a
         * press on the wizard, and JustTap waits for the final tap.
         */
        Nothing,Prepare,AnimAndWaitForDown,DownWaitForUp,  WaitForUp, UpAndWaitForCheck, JustTap, Completed;
        /**
         * Completed is the only finished state, whether it is reached by the final tap or by
         * timerStop.
         */
        public static boolean isCompleted(SuperUnrealTutorialTrigger.State state){
            return Arrays.asList(Completed).contains(state);
        }
        public static boolean isActive(SuperUnrealTutorialTrigger.State state){
            return Arrays.asList(Prepare,AnimAndWaitForDown,DownWaitForUp,WaitForUp, UpAndWaitForCheck,JustTap).contains(state);
        }
    }
}
