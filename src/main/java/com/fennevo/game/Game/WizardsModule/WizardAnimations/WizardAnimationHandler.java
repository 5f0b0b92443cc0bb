package com.fennevo.game.Game.WizardsModule.WizardAnimations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.Game.WizardsModule.Wizard;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

/**
 * Draws a wizard. While no animation runs (Wait) the idle sheet loops. prepare() starts the
 * chosen cast animation (Prepare); it is ready once its prepare frames are done, active() plays
 * it (Active), and when it has finished the handler goes back to Wait.
 */
public class WizardAnimationHandler {

    public RectF wizardRectDst = new RectF();
    public RectF wizardForCheck = new RectF();
    public float wizardOffset;
    public RectAnim rectAnimWait;
    public Bitmap wizardWait;

    private enum Action {Wait, Prepare, Active}
    private Action action = Action.Wait;
    private Wizard wizard;
    private ArrayList<WizardAnimation> animations = new ArrayList<>(2);
    private WizardAnimation currentAnimation;
    private boolean isSpell = false;
    private int animationNumber;
    private Timer timerWait = new Timer();
    private PointF wizardPosition = new PointF();
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public WizardAnimationHandler(Wizard wizard, String magName) {
        this.wizard = wizard;
        // The idle sheet's path is not in the code: Wait.png beside Prepare.png and Active.png,
        // a 1 x 4 strip.
        wizardWait = BitmapUtils.decodeScaled("Picture/Gestures/" + magName + "/WizardAnimation/Wait.png", 1, 1);
        rectAnimWait = new RectAnim(wizardWait.getHeight(), wizardWait.getWidth(), 1, 4, true);
        // The sprite's centre is put on the centre of the spell ring, 37 scaled units above the
        // wizard's point (CalculateUtils.calculateSpellPosition).
        wizardOffset = rectAnimWait.getHeight() / 2f - 37 * Scale_X_Y.scaleGame;

        animations.add(new SimpleWizardAnimation(this, magName));
        // Only WindMag has the ball sheets.
        if (magName.equals("WindMag")) {
            animations.add(new SimpleWizardAnimationWithBall(this, magName));
        }
        currentAnimation = animations.get(0);
    }

    public void startWizard(PointF position) {
        setRects(position);
        for (WizardAnimation animation : animations) {
            animation.startPosition(wizardPosition);
        }
    }

    public void changePosition(PointF position) {
        setRects(position);
        for (WizardAnimation animation : animations) {
            animation.changePosition(wizardPosition);
        }
    }

    /**
     * Every sprite is bottom-anchored wizardOffset below the wizard's point.
     */
    private void setRects(PointF position) {
        wizardPosition.set(position.x, position.y + wizardOffset);
        CalculateUtils.setRectInCenterBottom(wizardRectDst, wizardPosition, rectAnimWait.getHeight(), rectAnimWait.getWidth());
        wizardForCheck.set(wizardRectDst);
    }

    /**
     * Drops any running animation and starts the one with this number. isSpell is false for the
     * auto attacks.
     */
    public void prepare(int animationNumber, boolean isSpell) {
        currentAnimation.restart();
        currentAnimation = getAnimation(animationNumber);
        this.animationNumber = animationNumber;
        this.isSpell = isSpell;
        currentAnimation.prepare();
        action = Action.Prepare;
    }

    /**
     * Numbers 4 (ForestScream) and 6 (AutoAttackWindMag, the Sand and Wind spells) stand for no
     * animation class: they get SimpleWizardAnimation, number 1, as does any other unknown number.
     */
    private WizardAnimation getAnimation(int animationNumber) {
        for (WizardAnimation animation : animations) {
            if (animation.number == animationNumber) {
                return animation;
            }
        }
        return animations.get(0);
    }

    public boolean isReady() {
        return currentAnimation.isReady();
    }

    /**
     * Number 4 (ForestScream) holds its cast pose while its waves leave: active(true) keeps the
     * animation ready, and the spell's later active(false) plays it back.
     */
    public boolean active(boolean stillNeedAnimation) {
        if (stillNeedAnimation && animationNumber == 4 && isReady()) {
            action = Action.Active;
            return true;
        }
        if (currentAnimation.active(stillNeedAnimation)) {
            action = Action.Active;
            return true;
        }
        return false;
    }

    /**
     * False only while a spell's cast animation plays.
     */
    public boolean isReadyForNewSpell() {
        return !(isSpell && action == Action.Active);
    }

    /**
     * Every wizard sheet is a single row (1 x N), so there is no side to turn the sprite to.
     */
    public void changeSide(int side) {

    }

    /**
     * Called through WizardAnimation.iHaveFineshed. After a spell the wizard's auto attack,
     * stopped when the spell was chosen, starts again, unless the spell bars are open again.
     */
    void animationFinished() {
        action = Action.Wait;
        if (isSpell) {
            isSpell = false;
            if (!wizard.spellController.Active) {
                wizard.startAutoAttack();
            }
        }
    }

    public void update() {
        if (action == Action.Wait) {
            if (timerWait.update()) {
                rectAnimWait.addRowFrame();
            }
        } else {
            currentAnimation.update();
        }
    }

    public void draw(Canvas canvas) {
        if (action == Action.Wait) {
            canvas.drawBitmap(wizardWait, rectAnimWait.getRect(), wizardRectDst, paint);
        } else {
            currentAnimation.draw(canvas);
        }
    }

    public void restart() {
        currentAnimation.restart();
        action = Action.Wait;
        isSpell = false;
        timerWait.restart();
        rectAnimWait.reset();
    }

    public void dispose() {
        CalculateUtils.recycleBitmap(wizardWait);
        for (WizardAnimation animation : animations) {
            animation.dispose();
        }
    }
}
