/*
 * A custom view that hands each frame to a Screen: every draw calls update, then present on the
 * canvas, then asks for another draw, and touch events reach the Screen first.
 */
package com.fennevo.game.Game.ui.map;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.fennevo.game.framework.Screen;

public class TextureView extends View {
    Screen presenter;

    public TextureView(Context context, Screen presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        this.presenter.update();
        this.presenter.present(canvas);
        // Request the next frame so the view keeps redrawing
        this.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view's default touch handling runs only when the Screen's touchEvent returns false,
        // because the || stops at the first true result.
        return this.presenter.touchEvent(event) || super.onTouchEvent(event);
    }
}
