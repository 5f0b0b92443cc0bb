/*
 * Plays the wizard's cast animation in three stages, chosen by magic element folder. prepare()
 * plays the Prepare strip forward, then a looping idle strip runs while waiting for the player,
 * and active() plays the Prepare strip backward. update() advances the current stage on timers,
 * and draw() paints the matching bitmap region into wizardRectDst. ready becomes true only when
 * the forward strip completes, and isReady() exposes it to callers. When the reverse strip ends,
 * the animation resets to Nothing and reports through iHaveFineshed().
 */
package com.fennevo.game.Game.WizardsModule.WizardAnimations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

public class SimpleWizardAnimation extends WizardAnimation {


    private boolean ready = false;
    private RectF wizardRectDst = new RectF();
    /**
     * Paces frames of both the forward and reverse Prepare playback.
     */
    private Timer timer = new Timer(0.075f);
    /**
     * Separate timer pacing the idle loop during WaitForTab.
     */
    private Timer simpleTimer = new Timer();
    private Bitmap bitmapWizardPrepare;
    private Bitmap bitmapWizardWaitForTab;
    private RectAnim rectAnimPrepare;
    private RectAnim rectAnimActive;
    /**
     * Nothing is the idle state in which draw paints nothing.
     */
    private enum Action {Prepare, WaitForTab, Active, Nothing};
    private Action action = Action.Nothing;

    public SimpleWizardAnimation(WizardAnimationHandler handler, String magicElements) {
        wizardAnimationHandler = handler;

        bitmapWizardPrepare =       BitmapUtils.decodeScaled("Picture/Gestures/"+magicElements+"/WizardAnimation/Prepare.png", 1, 1);
        bitmapWizardWaitForTab =  BitmapUtils.decodeScaled("Picture/Gestures/"+magicElements+"/WizardAnimation/Active.png", 1, 1);
        // Each element folder gets its own frame layout for the two strips; any other name leaves
        // both RectAnims unassigned.
        if(magicElements.equals("FireMag")){
            rectAnimPrepare = new RectAnim(bitmapWizardPrepare.getHeight(), bitmapWizardPrepare.getWidth(), 1, 5, true);
            rectAnimActive = new RectAnim(bitmapWizardWaitForTab.getHeight(), bitmapWizardWaitForTab.getWidth(), 1, 5, true);
        }else if(magicElements.equals("ForestMag")){
            rectAnimPrepare = new RectAnim(bitmapWizardPrepare.getHeight(), bitmapWizardPrepare.getWidth(), 1, 5, true);
            rectAnimActive = new RectAnim(bitmapWizardWaitForTab.getHeight(), bitmapWizardWaitForTab.getWidth(), 1, 4, true);
        }else if(magicElements.equals("SandMag")){
            rectAnimPrepare = new RectAnim(bitmapWizardPrepare.getHeight(), bitmapWizardPrepare.getWidth(), 1, 5, true);
            rectAnimActive = new RectAnim(bitmapWizardWaitForTab.getHeight(), bitmapWizardWaitForTab.getWidth(), 1, 5, true);
        }else if(magicElements.equals("SwampMag")){
            rectAnimPrepare = new RectAnim(bitmapWizardPrepare.getHeight(), bitmapWizardPrepare.getWidth(), 1, 8, true);
            rectAnimActive = new RectAnim(bitmapWizardWaitForTab.getHeight(), bitmapWizardWaitForTab.getWidth(), 1, 4, true);
        }else if(magicElements.equals("WindMag")){
            rectAnimPrepare = new RectAnim(bitmapWizardPrepare.getHeight(), bitmapWizardPrepare.getWidth(), 1, 5, true);
            rectAnimActive = new RectAnim(bitmapWizardWaitForTab.getHeight(), bitmapWizardWaitForTab.getWidth(), 1, 5, true);
        }else if(magicElements.equals("IceMag")){
            rectAnimPrepare = new RectAnim(bitmapWizardPrepare.getHeight(), bitmapWizardPrepare.getWidth(), 1, 6, true);
            rectAnimActive = new RectAnim(bitmapWizardWaitForTab.getHeight(), bitmapWizardWaitForTab.getWidth(), 1, 6, true);
        }

        number = 1;


    }

    @Override
    public void startPosition(PointF position) {
        // The destination rect is sized from the prepare strip for every stage and anchored
        // bottom-centre on position, so idle frames are scaled into the same box.
        CalculateUtils.setRectInCenterBottom(wizardRectDst, position, rectAnimPrepare.getHeight(), rectAnimPrepare.getWidth());
    }

    @Override
    public void changePosition(PointF position) {
        CalculateUtils.setRectInCenterBottom(wizardRectDst, position, rectAnimPrepare.getHeight(), rectAnimPrepare.getWidth());
    }

    @Override
    public void update() {
        if (action == Action.Prepare){
            if(timer.update()){
                // A true result from addRowFrame marks the end of the forward strip; the recursive
                // update runs the WaitForTab branch in the same tick.
                if(rectAnimPrepare.addRowFrame()) {
                    action = Action.WaitForTab;
                    ready = true;
                    update();
                }
            }
        }else if(action == Action.WaitForTab){
            if(simpleTimer.update()){
                // The idle strip's result is ignored, so it keeps cycling until active() is
                // accepted.
                rectAnimActive.addRowFrame();
            }
        }else if(action == Action.Active){

            if(timer.update()){
                // A true result from decRowFrame means the strip has rewound; restart runs first,
                // so state is already Nothing with ready false when iHaveFineshed is called.
                if(rectAnimPrepare.decRowFrame()) {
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
                canvas.drawBitmap(bitmapWizardPrepare, rectAnimPrepare.getRect(), wizardRectDst, paint);
                break;
            }
            case WaitForTab: {
                canvas.drawBitmap(bitmapWizardWaitForTab, rectAnimActive.getRect(), wizardRectDst, paint);
                break;
            }
            case Active: {
                // The Active stage reuses the prepare bitmap, now stepping backward.
                canvas.drawBitmap(bitmapWizardPrepare, rectAnimPrepare.getRect(), wizardRectDst, paint);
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
        // Refuses and returns false before the forward strip has completed. Otherwise it jumps to
        // index getRowNumber()-1, so decRowFrame walks back from the last frame.
        if(ready){
            rectAnimPrepare.changeRow(rectAnimPrepare.getRowNumber()-1);
            action = Action.Active;
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void restart() {
        // Rewinds both strips and clears ready and action; simpleTimer is left running.
        timer.restart();
        rectAnimPrepare.reset();
        rectAnimActive.reset();
        ready = false;
        action = Action.Nothing;
    }

    @Override
    public void dispose() {
        CalculateUtils.recycleBitmap(bitmapWizardPrepare);
        CalculateUtils.recycleBitmap(bitmapWizardWaitForTab);
    }

    @Override
    public void replace(PointF point) {

    }
}
