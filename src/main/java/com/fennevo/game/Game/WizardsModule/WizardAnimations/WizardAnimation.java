package com.fennevo.game.Game.WizardsModule.WizardAnimations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * A wizard's casting animation, run by WizardAnimationHandler. number is the id that
 * WizardAnimationHandler.prepare(number, isSpell) picks it by.
 */
public abstract class WizardAnimation {

    protected WizardAnimationHandler wizardAnimationHandler;
    protected int number;
    protected Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public abstract void startPosition(PointF position);

    public abstract void changePosition(PointF position);

    public abstract void update();

    public abstract void draw(Canvas canvas);

    public abstract void prepare();

    public abstract boolean active(boolean stillNeedAnimation);

    public abstract boolean isReady();

    public abstract void restart();

    public abstract void dispose();

    public abstract void replace(PointF point);

    /**
     * Tells the handler that the Active frames have been played back.
     */
    protected void iHaveFineshed() {
        wizardAnimationHandler.animationFinished();
    }
}
