/*
 * Runs a three-step hand hint. The player presses and releases on the wizard area, then presses
 * and releases anywhere, then taps a fixed point once the game asks for a spell touch. One
 * HandAnimation is reused for all three steps and repositioned by ActiveFirst, ActiveSecond and
 * ActiveThird. update handles the timed transitions and the shared timerStop, while onDaun and
 * onUp advance the steps that wait for the player, and draw paints the hand only in the three hint
 * states. restart leaves the trigger in Nothing, so Active must be called before it does anything.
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
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ThirdTrigger implements TutorialTrigger{
    private ThirdTrigger.State state = ThirdTrigger.State.Nothing;


    private RectF rectFWizard;
    /**
     * Delay before the first hint, and the delay used after a press off the wizard or a timed-out
     * check; a release off the wizard uses 1 instead.
     */
    private  Timer timerPrepare = new Timer(2f);


    private HandAnimation handAnimation;

    /**
     * Window after the second release in which Game_Screen.isNeedSpellTouchFlag must turn true to
     * reach the tap step.
     */
    private  Timer timerUpCheck = new Timer(0.5f);


    /**
     * handAnimation stores only the wizard centre here; its rectangle is placed later by its
     * Active methods.
     */
    public ThirdTrigger(RectF wizardTapRectF){
        rectFWizard = wizardTapRectF;
        handAnimation = new  HandAnimation(wizardTapRectF.centerX(),wizardTapRectF.centerY());
        // tap point used by the final hint
        pointFTap =Scale_X_Y.createScaleMobPointF(537,616);
    }
    @Override
    public void Active() {
        state = ThirdTrigger.State.Prepare;
    }
    /**
     * True only between a press inside rectFWizard and the release that follows it.
     */
    private boolean isRightDown = false;
    private PointF pointFTap;

    @Override
    public void update() {
        switch (state){
            case Prepare:
                // The hint starts only when neither Game_Screen flag is set; otherwise the check
                // repeats after 1.
                if(timerPrepare.update()){
                    if(!Game_Screen.isNeedSpellTouchFlag && !Game_Screen.motionMagControl ) {
                        state = ThirdTrigger.State.AnimAndWaitForDown;
                        handAnimation.ActiveFirst();
                        // The extra update runs the first AnimAndWaitForDown tick in this same
                        // call.
                        update();
                    }else{
                        timerPrepare.changeTheTime(1f);
                    }

                }
                break;
            case AnimAndWaitForDown:
                // timerStop (30f) ticks in each of the three hint states and is not restarted
                // between them in this class, so they share one time budget; expiry marks the
                // trigger Completed.
                if(timerStop.update()){
                    state = ThirdTrigger.State.Completed;
                }
                handAnimation.update();
                break;
            case SecondAnimWaitForDown:
                if(timerStop.update()){
                    state = ThirdTrigger.State.Completed;
                }
                handAnimation.update();
                break;
            case JustTap:
                if(timerStop.update()){
                    state = ThirdTrigger.State.Completed;
                }
                handAnimation.update();
                break;
            case SecondUpAndWaitForCheck:
                // A timeout returns to the first hint after a 2 delay; if the spell-touch flag
                // turns true first, the hand moves to pointFTap for the tap step.
                if(timerUpCheck.update()){
                    state = ThirdTrigger.State.Prepare;
                    timerPrepare.changeTheTime(2f);
                }else{
                    if(Game_Screen.isNeedSpellTouchFlag ){
                        state = ThirdTrigger.State.JustTap;
                        handAnimation.ActiveThird();
                    }
                }
                break;

            default:break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The same handAnimation is drawn in all three hint states, at whatever position its last
        // Active call set.
        switch (state){
            case AnimAndWaitForDown:
                handAnimation.draw(canvas);
                break;
            case SecondAnimWaitForDown:
                handAnimation.draw(canvas);
                break;
            case JustTap:
                handAnimation.draw(canvas);
                break;
            default:break;
        }
    }

    @Override
    public boolean isActive() {
        return State.isActive(state);
    }
    private Timer timerStop = new Timer(30f);
    @Override
    public void restart() {
        // restart leaves the state at Nothing; unlike SuperUnrealTutorialTrigger it does not call
        // Active.
        timerUpCheck.restart();
        timerPrepare.changeTheTime(2f);
        state = State.Nothing;
        timerStop.restart();
        isRightDown = false;
    }

    @Override
    public void onDaun(float x, float y) {
        // Any press here goes to WaitForUp; isRightDown remembers whether it landed on the wizard.
        if(state == ThirdTrigger.State.AnimAndWaitForDown){
           if(rectFWizard.contains(x,y)){
               state = ThirdTrigger.State.WaitForUp;
               isRightDown = true;
           }
           state = ThirdTrigger.State.WaitForUp;
        }else if (state ==  ThirdTrigger.State.JustTap){
            state = ThirdTrigger.State.Completed;
        }else if (state ==  ThirdTrigger.State.SecondAnimWaitForDown){
            state = ThirdTrigger.State.SecondUp;
        }

    }

    @Override
    public void onUp(float x, float y) {
        // The first step succeeds only if both press and release fall inside rectFWizard; a
        // release outside retries after 1, and a press outside retries after 2.
        if(state == ThirdTrigger.State.WaitForUp){
            if(isRightDown) {
                if (rectFWizard.contains(x, y)) {
                    state = ThirdTrigger.State.SecondAnimWaitForDown;
                    handAnimation.ActiveSecond();
                } else {
                    state = ThirdTrigger.State.Prepare;
                    timerPrepare.changeTheTime(1f);
                }
                isRightDown = false;
            }else{
                state = ThirdTrigger.State.Prepare;
                timerPrepare.changeTheTime(2f);
            }
        }else if(state == ThirdTrigger.State.SecondUp){
            state = ThirdTrigger.State.SecondUpAndWaitForCheck;
        }
    }

    @Override
    public boolean isCompleted() {
        return  ThirdTrigger.State.isCompleted(state);
    }


    private enum  HandState{
        Recharge,Prepare, Start,Anim, Up, End,
    }

    /**
     * One hand that fades in, plays press then lift frames, fades out and repeats; the Active
     * methods choose where it appears.
     */
    private class HandAnimation{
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
        float x;
        float y;
        public HandAnimation(float x, float y){
            this.x = x;
            this.y  = y;
            bitmaps.add(bitmapHandOneFrame);
        }
        /**
         * The first hint sits 200 right and 60 down from the wizard centre, scaled by scaleGame;
         * each Active method gives the first wait 0.4.
         */
        public void ActiveFirst(){
            CalculateUtils.setRectInCenter(rectF,x+(200* Scale_X_Y.scaleGame),y+(60* Scale_X_Y.scaleGame),rectAnimHand.getHeight(),rectAnimHand.getWidth() );
            frameTimer.restart();
            handState = HandState.Recharge;
            timerRech.changeTheTime( 0.4f);
        }
        public void ActiveSecond(){
            // The second hint sits 160 further right than the first, at 360 right of the wizard
            // centre.
            CalculateUtils.setRectInCenter(rectF,x+(360* Scale_X_Y.scaleGame),y+(60* Scale_X_Y.scaleGame),rectAnimHand.getHeight(),rectAnimHand.getWidth() );
            frameTimer.restart();
            handState = HandState.Recharge;
            timerRech.changeTheTime( 0.4f);
        }
        public void ActiveThird(){

            // pointFTap is an outer field set after this object is built; it is read only here,
            // when the tap step begins.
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
                    // Alpha rises by 12 per update: it is 252 after 21 updates, the 22nd update
                    // clamps it to 255, and Start runs at once.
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
                    // Alpha falls by 15 per update; it reaches 0 after 17 updates, and the 18th
                    // update clamps it and returns to Recharge.
                    alpha-=15;
                    if(alpha<0){
                        alpha = 0;
                        handState = HandState.Recharge;
                    }
                    // Later repeats wait 1.2 rather than the 0.4 set by the Active methods.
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
        Nothing,Prepare,AnimAndWaitForDown,DownWaitForUp,  WaitForUp, SecondAnimWaitForDown, SecondDown, SecondUp, SecondUpAndWaitForCheck, JustTap, Completed;
        public static boolean isCompleted(ThirdTrigger.State state){
            return Arrays.asList(Completed).contains(state);
        }
        /**
         * isActive counts every state except Nothing and Completed.
         */
        public static boolean isActive(ThirdTrigger.State state){
            return Arrays.asList(Prepare,AnimAndWaitForDown,DownWaitForUp,WaitForUp, SecondAnimWaitForDown,SecondDown,SecondUp,SecondUpAndWaitForCheck, JustTap).contains(state);
        }
    }
}
