/*
 * Runs one enemy sprite as a state machine that advances once per tick. update advances the
 * current MobState, drawMobLayer draws the matching animation and completes dying, and the event
 * overrides called from outside switch states. The state field ties update, drawing and the
 * alive/draw queries together. A PassiveHeal effect joins the inherited game objects at
 * construction.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fennevo.game.Game.Mobs.GameEffect.PassiveHeal;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class Ent extends Sprites {
    public MobState state = MobState.NOT_ACTIVE;
    private PassiveHeal passiveHeal;

    public Ent(Mob mob, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sounds) {
        super(mob, bitmaps, sounds);
        // The heal effect is built around this sprite and added to the inherited gameObjects list.
        this.passiveHeal = new PassiveHeal(this);
        gameObjects.add(passiveHeal);
    }

    @Override
    public void update() {
        // While inStan is set, no state logic runs, but the updateGameObj call at the end still
        // runs, so attached objects keep updating.
        if (!inStan) {
            boolean result = false;
            switch (state) {
                case NOT_ACTIVE:
                    super.updateGameObj();
                    if (checkActive()) {
                        state = MobState.WALKING;
                        // Runs the WALKING step in the same tick.
                        updateWalk();
                    }
                    return;
                case WALKING:
                    updateWalk();
                    break;
                case WAIT_FOR_KNIGHT:
                    updateWaitForKnight();
                    break;
                case FIGHTING:
                    result = updateFight();
                    if (result) {
                        continueWalk();
                    }
                    break;
                case FIGHTING_GATE:
                    result = updateFightVSGate();
                    if (result) {
                        state = MobState.WALKING;
                    }
                    break;
            }
        }
        super.updateGameObj();
    }

    @Override
    protected boolean updateFight() {
        fCounter += SurfaceThread.deltaTime;
        // Frames advance only once more than 0.1 of accumulated deltaTime has built up; the
        // counter then restarts from 0, dropping any excess.
        if (fCounter > 0.1) {
            if (rectAnimAttack.addRowFrame()) {
                // A true result from addRowFrame marks the end of an attack cycle, the only point
                // where the fight can end: a dead knight, or a life different from
                // currentKnightLife, returns true so update calls continueWalk.
                if (!knight.isMobAlive()) {
                    discoverable = true;
                    return true;
                }
                if (currentKnightLife != knight.getCurrentLife()) {
                    discoverable = true;
                    return true;
                }
            } else {
                if (rectAnimAttack.getCurrentRowFrame() == attackFrame || rectAnimAttack.getCurrentRowFrame() == 7) {
                    // Hits land on attackFrame and on frame 7, so each cycle can strike twice.
                    // Each hit is half a roll in [damage, damageMaxDamage]: damage 10 and max 20
                    // give nextInt(11) in 0..10 and (10..20)/2 = 5..10. nextInt throws if
                    // damageMaxDamage is below damage.
                    knight.dealDamage((damage + random.nextInt(damageMaxDamage - damage + 1)) / 2, typeOfDamage);
                } else if (rectAnimAttack.getCurrentRowFrame() == 1) {
                    GameAudioManager.getInstance().sound.play(sounds.get(0));
                }
            }
            fCounter = 0;
        }
        return false;
    }

    @Override
    public void drawMobLayer(Canvas canvas) {
        super.drawGameObj1(canvas);

        switch (state) {
            case WALKING:
                drawWalk(canvas);
                break;
            case WAIT_FOR_KNIGHT:
                drawWaitForKnight(canvas);
                break;
            case FIGHTING_GATE:
            case FIGHTING:
                drawFight(canvas);
                break;
            case DYING:
                // The dying animation finishes inside the draw pass; switching to DEAD here makes
                // onMobDied and onSingleMobKilled fire once.
                if (drawAndUpdateDying(canvas)) {
                    state = MobState.DEAD;
                    killedEvent.onMobDied(id);
                    killedEvent.onSingleMobKilled(gold);
                }
                break;
        }

        super.drawGameObj2(canvas);
    }

    @Override
    public void draw2(Canvas canvas) {
        super.drawGameObj3(canvas);
    }

    @Override
    public float getYWithOffset() {
        return getRect().bottom - offsetMob;
    }

    @Override
    public void spriteReboot(boolean endGame) {
        super.spriteReboot(endGame);
        state = MobState.NOT_ACTIVE;
    }

    @Override
    public boolean isMobAlive() {
        return MobState.isMobAlive(state);
    }

    @Override
    public boolean isMobDraw() {
        return MobState.isMobDraw(state);
    }

    @Override
    public void startWaiting() {
        state = MobState.WAIT_FOR_KNIGHT;
        super.startWaiting();
    }

    @Override
    public void continueWalk() {
        super.continueWalk();
        state = MobState.WALKING;
    }

    @Override
    public void spriteHasCome() {
        super.spriteHasCome();
        // Reaching the end sets DEAD directly, so neither killed event from the DYING branch is
        // raised.
        state = MobState.DEAD;
    }

    @Override
    public void spriteHasComeToGate() {
        // Unlike the other events, this one does not call super. It restarts the attack animation
        // and anchors it at the walk rect's bottom centre, shifted by horizontalAttackOffset,
        // before updateFightVSGate takes over.
        state = MobState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom, rectAnimAttack.getHeight(), rectAnimAttack.getWidth(), horizontalAttackOffset);
    }

    @Override
    public void startFight(KnightForMob knight) {
        super.startFight(knight);
        state = MobState.FIGHTING;
    }

    @Override
    public void momentKill() {
        // Only hands dec an amount of 1E08 with 0; unlike mobHasDied, no state is changed here.
        dec(1E08F,0);
    }

    @Override
    public void mobHasDied() {
        // sounds must hold at least two entries: index 0 is the attack cue from updateFight, index
        // 1 this death cue.
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        state = MobState.DYING;
        super.spriteHasDied();
    }

    /**
     * NOT_ACTIVE, DYING and DEAD count as not alive; DYING still counts as drawn so the death
     * animation shows.
     */
    private enum MobState {
        NOT_ACTIVE, WALKING, WAIT_FOR_KNIGHT, FIGHTING, FIGHTING_GATE, DYING, DEAD;

        public static boolean isMobAlive(MobState state){
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT,FIGHTING_GATE).contains(state);
        }

        public static boolean isMobDraw(MobState state){
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, DYING,FIGHTING_GATE).contains(state);
        }

    }
}
