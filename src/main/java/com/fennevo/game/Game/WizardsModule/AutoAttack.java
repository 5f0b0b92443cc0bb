/*
 * Abstract base for a wizard's automatic attack; subclasses supply update, drawing, start and
 * stop, recharge, restart and disposal, using the shared knights handler, level and owning wizard
 * references.
 */
package com.fennevo.game.Game.WizardsModule;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.Mobs.KnightsHandler;

public abstract class AutoAttack {

    protected KnightsHandler knightsHandler;
    protected Levels levels;
    protected Wizard wizard;

    //Methods for user
    public abstract void update();

    public abstract void draw(Canvas canvas);

    public abstract void startAutoAttack();

    public abstract void stopAutoAttack();

    public abstract void recharge();

    public abstract void restart();

    public abstract void dispose();

    /**
     * No-op by default; subclasses override it to react to a new rectangle.
     */
    public void replace(RectF newRect){

    }


    //Methods for class
    protected abstract void start(PointF wizardPosition);

    protected abstract void changePosition(PointF wizardPosition);
}
