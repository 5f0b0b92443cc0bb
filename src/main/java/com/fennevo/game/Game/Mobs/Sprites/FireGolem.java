/*
 * Drives a fire enemy through the same per-tick state machine as Ent, with a different attack.
 * Hits land on attackFrame and on a second frame picked from the sprite's name, and each hit has a
 * one-in-ten chance to stun the knight for timeStun. update advances the MobState, drawMobLayer
 * renders it and completes dying, and the event overrides switch states; the state field links all
 * three. momentKill skips the dying animation and marks the mob DEAD at once.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class FireGolem extends Sprites {
    public MobState state = MobState.NOT_ACTIVE;
    private final Random random = new Random();
    /**
     * Fixed stun length passed to knight.setStun on a successful stun roll.
     */
    private final float timeStun = 2.5f;
    private int secondAttackFrame;


    public FireGolem(Mob mob, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sound) {
        super(mob, bitmaps, sound);
        // Only these two names set secondAttackFrame; any other name leaves it at the int default
        // 0.
        if (name.equals("fire_Demon")) {
            secondAttackFrame = 16;
        }
        if (name.equals("fire_Golem")) {
            secondAttackFrame = 7;
        }
    }

    @Override
    public void update() {
        // Stun skips the switch, yet the trailing updateGameObj still runs each tick.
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
        // The attack animation steps once more than 0.1 of summed deltaTime has built up, then the
        // counter restarts at 0.
        if (fCounter > 0.1) {
            if (rectAnimAttack.addRowFrame()) {
                // At the end of each attack row, the fight stops by returning true if the knight
                // has died or its life no longer equals currentKnightLife.
                if (!knight.isMobAlive()) {
                    discoverable = true;
                    return true;
                }
                if (currentKnightLife != knight.getCurrentLife()) {
                    discoverable = true;
                    return true;
                }
            } else {
                // Two hits per cycle, for example attackFrame and frame 7 for fire_Golem. Each
                // deals half a value drawn from [damage, damageMaxDamage], so 12..18 gives 6..9;
                // damageMaxDamage below damage makes nextInt throw.
                if (rectAnimAttack.getCurrentRowFrame() == attackFrame || rectAnimAttack.getCurrentRowFrame() == secondAttackFrame) {
                    knight.dealDamage((damage + random.nextInt(damageMaxDamage - damage + 1)) / 2, typeOfDamage);
                    // nextInt(10) yields 0..9, so only one value in ten, about 10% of hits, stuns
                    // the knight.
                    if (random.nextInt(10) == 3) {
                        knight.setStun(false, timeStun);
                    }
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
                // Dying completes during drawing; the move to DEAD keeps onMobDied and
                // onSingleMobKilled from firing again.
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
        state = MobState.DEAD;
    }

    @Override
    public void spriteHasComeToGate() {
        // Without calling super, the gate fight restarts the attack animation and centres it on
        // the walk rect's bottom, offset by horizontalAttackOffset. updateFightVSGate then runs
        // until it returns true.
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
        // Goes straight to DEAD with onMobDied only: no DYING animation, no death sound and no
        // onSingleMobKilled gold event. sumTime is set to 3000000.
        dec(1E08F, 0);
        sumTime = 3000000;
        state = MobState.DEAD;
        killedEvent.onMobDied(id);
    }

    @Override
    public void mobHasDied() {
        // Index 1 of sounds is the death cue, so the list needs at least two entries.
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        state = MobState.DYING;
        super.spriteHasDied();
    }

    /**
     * Not alive: NOT_ACTIVE, DYING and DEAD. Drawn: every alive state plus DYING.
     */
    private enum MobState {
        NOT_ACTIVE, WALKING, WAIT_FOR_KNIGHT, FIGHTING, FIGHTING_GATE, DYING, DEAD;

        public static boolean isMobAlive(MobState state) {
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, FIGHTING_GATE).contains(state);
        }

        public static boolean isMobDraw(FireGolem.MobState state) {
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, DYING, FIGHTING_GATE).contains(state);
        }
    }
}
