/*
 * Tracks a gate's health and shows a health bar briefly after each hit. somebodyKick lowers
 * health, turns the bar off once health reaches zero, and starts a wait period. update ends that
 * period when the timer reports it has run out. draw2 draws the bar only during the wait period.
 * restart puts back full health and an active bar.
 */
package com.fennevo.game.Game.Mobs.GameEffect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Timer;

public class GateHp {
    public float startHealth;
    public float health;

    /**
     * Starts the visible period again on every hit, so a run of hits keeps the bar on screen until
     * the timer runs out after the last one.
     */
    private Timer timer = new Timer(5f);
    private boolean wait = false;
    private HealthBar healthBar;

    public GateHp(float maxGateHealth, RectF position) {
        this.health = maxGateHealth;
        this.startHealth = maxGateHealth;
        this.healthBar = new HealthBar();
        this.healthBar.help = new RectF(position);

    }

    public void update() {
        if (wait) {
            if (timer.update()) {
                wait = false;
            }
        }
    }

    public void somebodyKick(float dec) {
        health -= dec;
        // The bar is switched off here rather than by health checks in draw2, and only restart
        // turns it back on.
        if (health <= 0) {
            this.healthBar.isActive = false;
        }
        wait = true;
        timer.restart();
    }

    public void draw2(Canvas canvas) {
        if (wait) {
            healthBar.draw2(canvas);
        }
    }

    public void restart() {
        healthBar.isActive = true;
        wait = false;
        timer.restart();
        health = startHealth;
    }

    /**
     * Inner class, so it reads health and startHealth from the enclosing GateHp directly.
     */
    private class HealthBar {
        public boolean isActive = true;
        private final Paint paint = new Paint();
        private float length;
        private RectF help = new RectF();

        private HealthBar() {
            this.paint.setStrokeWidth(Scale_X_Y.scaleGame * 5);
        }

        public void draw2(Canvas canvas) {
            if (this.isActive) {
                // The filled part scales with health: a 200-wide bar at 30 of 60 health gives
                // length 100.
                length = help.width() * (health / startHealth);
                this.paint.setColor(Color.parseColor("#c22424"));
                // Each line is drawn as a diagonal from bottom-left toward top-right. The
                // full-width line goes first, then the shorter line over it.
                canvas.drawLine(help.left, help.bottom, help.right, help.top, this.paint);
                this.paint.setColor(Color.parseColor("#4cb93a"));
                if (length != 0) {
                    canvas.drawLine(help.left, help.bottom, help.left + length, help.top, this.paint);
                }
            }
        }
    }
}
