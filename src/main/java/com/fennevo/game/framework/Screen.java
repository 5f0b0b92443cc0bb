/*
 * Base for game screens: the host drives the update, present, touch, lifecycle and back calls, and
 * getLevel returns null unless a screen overrides it.
 */
package com.fennevo.game.framework;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.fennevo.game.Game.Levels;

public abstract class Screen {

    protected Screen() {

    }

    public Levels getLevel() {
        return null;
    }

    public abstract void update();

    public abstract void present(Canvas canvas);

    public abstract boolean touchEvent(MotionEvent event);

    public abstract void resume();

    public abstract void pause();

    public abstract void dispose();

    public abstract void back();
}
