/*
 * Tutorial step that guides the player with an animated hand. The player must press and release
 * inside the wizard rectangle, then press and release again, and finally tap once the game raises
 * its spell-touch flag. After Active, a state machine advances on update, onDaun and onUp. Timers
 * handle waiting, retries and a time limit, and any wrong release sends the step back to Prepare
 * with a short delay. Completing the step, by tap or by timeout, re-arms the knight tower's pulse
 * highlight timer. The inner HandAnimation loops a fade-in, press, release and fade-out cycle at a
 * position chosen for each stage.
 */
package com.fennevo.game.Game.Tutorial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Mobs.KnightTower;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.Screens.Game_Screen;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class SecondSuperUnrealTrigger implements TutorialTrigger {
    private enum  State {
        Nothing, Prepare, AnimAndWaitForDown, DownWaitForUp, WaitForUp, SecondAnimWaitForDown,
        SecondDown, SecondUp, SecondUpAndWaitForCheck, JustTap, Completed;

        /**
         * Only Completed counts as done; Nothing and Completed are the two states that isActive
         * rejects.
         */
        public static boolean isCompleted(State state) {
            return Arrays.asList(Completed).contains(state);
        }

        public static boolean isActive(State state) {
            return Arrays.asList(Prepare, AnimAndWaitForDown,
                            DownWaitForUp,
                            WaitForUp,
                            SecondAnimWaitForDown,
                            SecondDown,
                            SecondUp,
                            SecondUpAndWaitForCheck,
                            JustTap
            )
                    .contains(state);
        }
    }
    /**
     * Stays Nothing until Active is called, and restart puts it back there.
     */
    private State state = State.Nothing;

    private Timer timerPrepare = new Timer(0.2f);
    /**
     * Limits how long SecondUpAndWaitForCheck waits for the spell-touch flag before the step falls
     * back to Prepare.
     */
    private Timer timerUpCheck = new Timer(0.5f);
    /**
     * Records whether the press in AnimAndWaitForDown landed inside rectFWizard, so that onUp can
     * require both the press and the release to be inside.
     */
    private boolean isRightDown = false;
    /**
     * Shared by all three hand-showing states and restarted only in restart, so its limit covers
     * their combined waiting time.
     */
    private Timer timerStop = new Timer(10f);
    private RectF rectFWizard;
    private PointF pointFTap;

    private KnightTower knightTower;
    private HandAnimation handAnimation;
    public SecondSuperUnrealTrigger( RectF rectWizardTap, KnightTower knightTower) {
        this.knightTower = knightTower;
        rectFWizard = rectWizardTap;
        handAnimation = new HandAnimation(rectWizardTap.centerX(), rectWizardTap.centerY());
        // Fixed tap target for the final JustTap hint, given in mob-scaled coordinates.
        pointFTap = Scale_X_Y.createScaleMobPointF(1150, 485);
    }


    @Override
    public void Active() {
        state = State.Prepare;
    }

    @Override
    public void update() {
        switch (state) {
            case Prepare:
            {
                // The hand appears only while no spell touch is pending and motionMagControl is
                // off; otherwise the check is retried after 0.5.
                if (timerPrepare.update()) {
                    if (!Game_Screen.isNeedSpellTouchFlag
                        && Game_Screen.motionMagControl == false
                    )
                    {
                        state = State.AnimAndWaitForDown;
                        handAnimation.ActiveFirst();
                        // Runs the new state at once, so the hand animation and the stop timer
                        // start on the same tick.
                        update();
                    }
                    else {
                        timerPrepare.changeTheTime(0.5f);
                    }
                }
            } break;
            case AnimAndWaitForDown:
            case SecondAnimWaitForDown:
            case JustTap:
            {
                // When the shared stop timer expires, the tutorial completes on its own and the
                // highlight timer gets 1, against 2 when the player taps.
                if (timerStop.update()) {
                    knightTower.pulseHightilght.timer.changeTheTime(1f);
                    state = State.Completed;
                }
                handAnimation.update();

            } break;
            case SecondUpAndWaitForCheck:
            {
                // If the wait expires first, the step restarts at Prepare. If the spell-touch flag
                // is raised in time, the final tap hint is shown at pointFTap.
                if (timerUpCheck.update()) {
                    state = State.Prepare;
                    timerPrepare.changeTheTime(0.5f);
                }
                else if (Game_Screen.isNeedSpellTouchFlag) {
                    state = State.JustTap;
                    handAnimation.ActiveThird();
                }

            } break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The hand is drawn only in the three states that wait for player input.
        switch (state) {
            case JustTap:
            case AnimAndWaitForDown:
            case SecondAnimWaitForDown:
            {
                handAnimation.draw(canvas);
            } break;
            default:break;
        }

    }

    @Override
    public boolean isActive() {
        return State.isActive(this.state);
    }

    @Override
    public void restart() {
        timerUpCheck.restart();
        timerPrepare.changeTheTime(0.2f);
        state = State.Nothing;
        timerStop.restart();
        isRightDown = false;

    }
    @Override
    public void onDaun(float x,float y) {
        if (state == State.AnimAndWaitForDown) {
            // Any press moves on to WaitForUp, but only a press inside the wizard rectangle sets
            // isRightDown.
            if (rectFWizard.contains(x, y)) {
                state = State.WaitForUp;
                isRightDown = true;
            }
            state = State.WaitForUp;
        }
        else
        if (state == State.JustTap) {
            knightTower.pulseHightilght.timer.changeTheTime(2f);
            state = State.Completed;
        }
        else
        if (state == State.SecondAnimWaitForDown) {
            // The second press is not checked against the rectangle.
            state = State.SecondUp;
        }
    }
    @Override
    public void onUp(float x, float y) {
        if (state == State.WaitForUp) {
           // Both ends must be inside the rectangle. For example, pressing inside and releasing
           // outside goes back to Prepare with a 0.5 delay.
           if (isRightDown) {
               if (rectFWizard.contains(x, y)) {
                   state = State.SecondAnimWaitForDown;
                   handAnimation.ActiveSecond();
               }
               else {
                   state = State.Prepare;
                   timerPrepare.changeTheTime(0.5f);
               }
               isRightDown = false;
           } else {
               state = State.Prepare;
               timerPrepare.changeTheTime(0.5f);
           }
        } else
        if (state == State.SecondUp) {
            // After the second release, update waits for the spell-touch flag or the timerUpCheck
            // timeout.
            state = State.SecondUpAndWaitForCheck;
        }
    }
    @Override
    public boolean isCompleted() {
        return State.isCompleted(state);
    }
    private enum HandState {
        Recharge, Prepare,Start, Anim, Up, End
    }
    /**
     * Hand hint drawn at one of three positions. Each Active* method places rectF, restarts the
     * frame timer and sets a 0.4 first delay, shorter than the 1.2 used between repeats. The hand
     * is hidden while in Recharge.
     */
    private class HandAnimation {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        float x,y;
        Bitmap bitmapHand;
        Bitmap bitmapHandOneFrame;
        RectAnim rectAnimHand;
        /**
         * Time between sprite frames in the Start and Up phases.
         */
        Timer frameTimer = new Timer(0.175f);
        HandState handState = HandState.Recharge;
        private Timer timerRech = new Timer(1.2f);
        private RectF rectF = new RectF();
        private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private int alpha;

        public HandAnimation(float x, float y) {
            this.x = x;
            this.y = y;
            bitmapHand = BitmapUtils.decodeScaled("Picture/Tutorial/Hand.png", 1f, 1f);
            rectAnimHand = new RectAnim(bitmapHand.getHeight(), bitmapHand.getWidth(), 1, 3, true);
            bitmaps.add(bitmapHandOneFrame);

        }

        /**
         * First position is offset 200 right and 60 down from the wizard centre, in scaleGame
         * units; ActiveSecond uses 360 right instead.
         */
        public void ActiveFirst(){
            CalculateUtils.setRectInCenter(rectF , x+ 200* Scale_X_Y.scaleGame,
                    y+ 60* Scale_X_Y.scaleGame,
                    rectAnimHand.getHeight(), rectAnimHand.getWidth());
            frameTimer.restart();
            handState = HandState.Recharge;
            timerRech.changeTheTime(0.4f);
        }
        public void ActiveSecond(){
            CalculateUtils.setRectInCenter(rectF , x+ 360* Scale_X_Y.scaleGame,
                    y+ 60* Scale_X_Y.scaleGame,
                    rectAnimHand.getHeight(), rectAnimHand.getWidth());
            frameTimer.restart();
            handState = HandState.Recharge;
            timerRech.changeTheTime(0.4f);
        }
        public void ActiveThird(){
            CalculateUtils.setRectInCenter(rectF , pointFTap.x,
                    pointFTap.y,
                    rectAnimHand.getHeight(), rectAnimHand.getWidth());
            frameTimer.restart();
            handState = HandState.Recharge;
            timerRech.changeTheTime(0.4f);
        }


        public void update() {
            switch (handState) {
                case Recharge:
                {
                    // When the delay ends, the hand starts fully transparent from the first sprite
                    // frame.
                    if (timerRech.update()) {
                        handState = HandState.Prepare;
                        alpha = 0;
                        paint.setAlpha(0);
                        rectAnimHand.reset();
                    }
                } break;
                case Prepare:
                {
                    // Fade-in of 12 per update; starting from 0, it takes 22 updates to reach 255,
                    // where alpha is clamped.
                    alpha += 12;
                    if (alpha >= 255) {
                        alpha = 255;
                        handState = HandState.Start;
                        // Runs Start in the same tick, so the frame timer begins right after the
                        // fade-in ends.
                        update();
                    }
                    paint.setAlpha(alpha);
                } break;
                case Start:
                {
                    if (frameTimer.update()) {
                        // Frames advance forward until addRowFrame reports the end. Stepping the
                        // row back by one and then playing backwards in Up makes the hand lift
                        // again.
                        if (rectAnimHand.addRowFrame()) {
                            handState = HandState.Up;
                            rectAnimHand.changeRow(rectAnimHand.getRowNumber() - 1);
                        }
                    }
                } break;
                case Up:
                {
                    if (frameTimer.update()) {
                        if (rectAnimHand.decRowFrame()) {
                            handState = HandState.End;
                        }
                    }
                } break;
                case End:
                {
                    // Fade-out of 15 per update; starting from 255, alpha goes below zero on the
                    // 18th update and is clamped to 0.
                    alpha -= 15;
                    if (alpha < 0) {
                        alpha = 0;
                        handState = HandState.Recharge;
                    }
                    // Re-armed on every End tick, so Recharge always waits the full 1.2 before the
                    // next cycle.
                    timerRech.changeTheTime(1.2f);
                    paint.setAlpha(alpha);
                } break;
            }
        }

        public void draw(Canvas canvas) {
            // Every phase except Recharge draws the current sprite frame with the faded paint.
            switch (handState) {
                case Prepare: {
                    canvas.drawBitmap(bitmapHand, this.rectAnimHand.getRect(), rectF, paint);
                }
                break;
                case Start:
                {
                    canvas.drawBitmap(bitmapHand, this.rectAnimHand.getRect(), rectF, paint);
                } break;
                case Up:
                {
                    canvas.drawBitmap(bitmapHand, this.rectAnimHand.getRect(), rectF, paint);
                } break;
                case End: {
                    canvas.drawBitmap(bitmapHand, this.rectAnimHand.getRect(), rectF, paint);
                }
                    break;
                }
        }
    }
}
