/*
 * Variant of the wizard cast animation that also draws an orb above the wizard; the asset paths
 * are fixed to the WindMag folder whatever magicElements holds. prepare() plays the wizard and
 * ball-prepare strips forward together. When the wizard strip completes, ready is set and a
 * waiting stage loops the ball strip while showing the whole Active.png for the wizard. active()
 * then plays the wizard strip backward from row 4 without the ball, restarts, and notifies the
 * handler via iHaveFineshed(). Both destination rects are recomputed together whenever the
 * position changes.
 */
package com.fennevo.game.Game.WizardsModule.WizardAnimations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

public class SimpleWizardAnimationWithBall extends WizardAnimation {


    private boolean ready = false;

    private RectF wizardRectDst = new RectF();
    /**
     * Ball destination, anchored like the wizard's but raised 45*scaleGame.
     */
    private RectF ballRectDst = new RectF();
    private Timer timer = new Timer(0.075f);
    private Timer simpleTimer = new Timer();
    private Bitmap bitmapWizardPrepare;
    private Bitmap bitmapWizardWaitForTab;
    private Bitmap bitmapBall;
    private Bitmap bitmapBallPrepare;

    /**
     * Only this strip's completion drives the changes of stage; the ball strips follow passively.
     */
    private RectAnim wizardAnimRect;
    private RectAnim ballPrepareRectAnim;
    private RectAnim ballAnimRect;

    private enum Action {Prepare, WaitForTab, Active, Nothing};
    private Action action = Action.Nothing;

    public SimpleWizardAnimationWithBall(WizardAnimationHandler handler, String magicElements) {
        wizardAnimationHandler = handler;

        bitmapWizardPrepare =       BitmapUtils.decodeScaled("Picture/Gestures/WindMag/WizardAnimation/Prepare.png", 1, 1);
        bitmapBall =                BitmapUtils.decodeScaled("Picture/Gestures/WindMag/WizardAnimation/Ball.png", 1, 1);
        bitmapBallPrepare =         BitmapUtils.decodeScaled("Picture/Gestures/WindMag/WizardAnimation/BallPrepare.png", 1, 1);
        bitmapWizardWaitForTab =    BitmapUtils.decodeScaled("Picture/Gestures/WindMag/WizardAnimation/Active.png", 1, 1);

        wizardAnimRect = new RectAnim(bitmapWizardPrepare.getHeight(), bitmapWizardPrepare.getWidth(), 1, 6, true);
        ballPrepareRectAnim = new RectAnim(bitmapBallPrepare.getHeight(), bitmapBallPrepare.getWidth(), 1, 5, true);
        ballAnimRect = new RectAnim(bitmapBall.getHeight(), bitmapBall.getWidth(), 1, 6, true);
        number = 2;


    }

    @Override
    public void startPosition(PointF position) {
        CalculateUtils.setRectInCenterBottom(wizardRectDst, position, wizardAnimRect.getHeight(),  wizardAnimRect.getWidth());
        CalculateUtils.setRectInCenterBottom(ballRectDst, position, ballAnimRect.getHeight(),  ballAnimRect.getWidth());
        // A negative y offset moves the ball up on the canvas; with scaleGame 1, its bottom edge
        // sits 45 px above the wizard's.
        ballRectDst.offset(0, -45*Scale_X_Y.scaleGame);
    }

    @Override
    public void changePosition(PointF position) {
        CalculateUtils.setRectInCenterBottom(wizardRectDst, position, wizardAnimRect.getHeight(),  wizardAnimRect.getWidth());
        CalculateUtils.setRectInCenterBottom(ballRectDst, position, ballAnimRect.getHeight(),  ballAnimRect.getWidth());
        ballRectDst.offset(0, -45*Scale_X_Y.scaleGame);
    }

    @Override
    public void update() {
        if (action == Action.Prepare){
            if(timer.update()){
                // The ball-prepare strip advances in step, but its own result is ignored.
                ballPrepareRectAnim.addRowFrame();
                if(wizardAnimRect.addRowFrame()) {
                    action = Action.WaitForTab;
                    ready = true;
                    update();
                }
            }
        }else if(action == Action.WaitForTab){
            if(simpleTimer.update()){
                // The wizard strip keeps advancing here even though WaitForTab draws the wizard
                // without it; active() later repositions it.
                wizardAnimRect.addRowFrame();
                ballAnimRect.addRowFrame();
            }
        }else if(action == Action.Active){

            if(timer.update()){
                if(wizardAnimRect.decRowFrame()) {
                    restart();
                    iHaveFineshed();
                }
            }

        }
    }

    @Override
    public void draw(Canvas canvas) {
        switch (action){
            case Prepare: {
                canvas.drawBitmap(bitmapWizardPrepare, wizardAnimRect.getRect(), wizardRectDst, paint);
                canvas.drawBitmap(bitmapBallPrepare, ballPrepareRectAnim.getRect(), ballRectDst, paint);
                break;
            }
            case WaitForTab: {
                // A null source rect draws the entire Active.png scaled into wizardRectDst.
                canvas.drawBitmap(bitmapWizardWaitForTab, null, wizardRectDst, paint);
                canvas.drawBitmap(bitmapBall, ballAnimRect.getRect(), ballRectDst, paint);
                break;
            }
            case Active: {
                canvas.drawBitmap(bitmapWizardPrepare, wizardAnimRect.getRect(), wizardRectDst, paint);
                // Only the wizard is drawn while reversing, so the ball disappears once active()
                // is accepted.
                break;
            }
        }
    }

    @Override
    public void prepare() {
        action = Action.Prepare;
    }

    @Override
    public boolean active(boolean stillNeedAnimation) {
        if(ready){
            // Jumps the wizard strip to row 4 before decRowFrame steps it backward.
            wizardAnimRect.changeRow(4);
            action = Action.Active;
            return true;
        }
        return false;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void restart() {
        // Rewinds all three strips and clears ready, so isReady() fails until another forward pass
        // completes.
        timer.restart();
        ballAnimRect.reset();
        ballPrepareRectAnim.reset();
        wizardAnimRect.reset();
        ready = false;
    }

    @Override
    public void dispose() {
        // Releases all four decoded bitmaps.
        CalculateUtils.recycleBitmap(bitmapWizardPrepare);
        CalculateUtils.recycleBitmap(bitmapWizardWaitForTab);
        CalculateUtils.recycleBitmap(bitmapBall );
        CalculateUtils.recycleBitmap(bitmapBallPrepare);
    }

    @Override
    public void replace(PointF point) {

    }



}
