/*
 * Heals a mob by a fixed amount at intervals once it has gone unhit for a while. A hit, reported
 * through somebodyKick, puts it back into the waiting state. update is driven by the mob's effect
 * list and does nothing while waiting.
 */
package com.fennevo.game.Game.Mobs.GameEffect;

import android.graphics.Canvas;

import com.fennevo.game.Game.Mobs.GameEffects;
import com.fennevo.game.framework.Mobs;
import com.fennevo.game.framework.objects.Timer;

public class PassiveHeal implements GameEffects {
    public float heal = 2f;
    private Mobs mobs;
    private Timer timer = new Timer(5f);
    private Timer timerHeal = new Timer(1f);
    /**
     * Starts in the waiting state, so healing never begins right after spawn.
     */
    private boolean wait = true;

    public PassiveHeal(Mobs mobs){
        this.mobs = mobs;
    }

    @Override
    public void update() {
        if(wait){
            if (timer.update()) {
                wait = false;
            }
        }else{
            // Heals once each time timerHeal reports, and only after the wait has ended.
            if(timerHeal.update()) {
                mobs.setHeal(this.heal,false);
            }
        }
    }

    public void somebodyKick(){
        wait = true;
        timer.restart();
    }

    @Override
    public void restart() {
        wait = true;
        timer.restart();
    }

    @Override
    public void drawMobLayer2(Canvas canvas) {

    }

    @Override
    public void drawMobLayer1(Canvas canvas) {

    }

    @Override
    public void draw2(Canvas canvas) {

    }
}
