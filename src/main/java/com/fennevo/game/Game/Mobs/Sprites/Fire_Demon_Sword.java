/*
 * Runs a sword-wielding melee enemy as a state machine that walks its path, waits for or fights
 * knights, attacks the gate, and dies. update steps the current MobState and drawMobLayer renders
 * it. Outside calls to startWaiting, startFight, continueWalk and spriteHasComeToGate switch
 * states directly, with no deferral.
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

public class Fire_Demon_Sword extends Sprites {

    private final Random random = new Random();
    /**
     * Bleeding amount passed to the knight when the one-in-five bleed roll succeeds.
     */
    private final float bleedingDamage;
    public MobState state;

    public Fire_Demon_Sword(Mob mob, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sound) {
        super(mob, bitmaps, sound);

        state = MobState.NOT_ACTIVE;
        bleedingDamage = 22;
    }

    @Override
    public void update() {
        if (!inStan) {
            switch (state) {
                case NOT_ACTIVE:
                    // The object is updated before activation is checked; on activation one walk
                    // step runs at once, and the return stops updateGameObj from running twice.
                    super.updateGameObj();
                    if (checkActive()) {
                        state = MobState.WALKING;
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
                    // continueWalk both restores the superclass walking setup and sets WALKING.
                    if (updateFight()) {
                        continueWalk();
                    }
                    break;
                case FIGHTING_GATE:
                    if (updateFightVSGate()) {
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
        // Frames advance once more than 0.1 of deltaTime has accumulated, and the counter then
        // resets.
        if (fCounter > 0.1) {
            if (rectAnimAttack.addRowFrame()) {
                if (!knight.isMobAlive()) {
                    discoverable = true;
                    return true;
                } else if (currentKnightLife != knight.getCurrentLife()) {
                    discoverable = true;
                    return true;
                }
            } else {
                // The blade hits twice per attack row, on attackFrame and on frame 10, each time
                // for half a roll. A roll of 13 deals 6 because of integer division. nextInt(5)
                // equals 3 with a 1 in 5 chance of bleeding.
                if (rectAnimAttack.getCurrentRowFrame() == attackFrame || rectAnimAttack.getCurrentRowFrame() == 10) {
                    knight.dealDamage((damage + random.nextInt(damageMaxDamage - damage + 1)) / 2, typeOfDamage);
                    if (random.nextInt(5) == 3) knight.setBleedingEffect(bleedingDamage, 1.5f);
                } else if (rectAnimAttack.getCurrentRowFrame() == 1) {
                    GameAudioManager.getInstance().sound.play(sounds.get(0));
                }
            }
            fCounter = 0; // сбрасываем время
        }
        return false;
    }

    @Override
    public void draw2(Canvas canvas) {
        super.drawGameObj3(canvas);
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
            case FIGHTING:
            case FIGHTING_GATE:
                drawFight(canvas);
                break;
            case DYING:
                // Moving to DEAD here makes the death callbacks fire once, when the dying
                // animation finishes.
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
    public float getYWithOffset() {
        return getRect().bottom - offsetMob;
    }

    @Override
    public void spriteReboot(boolean hard) {
        super.spriteReboot(hard);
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
        state = MobState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimAttack.getHeight(), rectAnimAttack.getWidth(), horizontalAttackOffset);
    }

    @Override
    public void momentKill() {
        // Skips DYING and goes straight to DEAD. Only onMobDied is reported here, not
        // onSingleMobKilled, so no gold event is sent.
        dec(1E08F, 0);
        state = MobState.DEAD;
        sumTime = 3000000;// что бы отрисовалась
        killedEvent.onMobDied(id);
    }

    //-----------------------------FIGHT-----------------------------

    @Override
    public void startFight(KnightForMob knight) {
        super.startFight(knight);
        state = MobState.FIGHTING;
    }

    @Override
    public void mobHasDied() {
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        state = MobState.DYING;
        super.spriteHasDied();
    }


    private enum MobState {
        NOT_ACTIVE,
        WALKING,
        WAIT_FOR_KNIGHT,
        FIGHTING,
        FIGHTING_GATE,
        DYING,
        DEAD;

        /**
         * Only these states count as alive for targeting. isMobDraw adds DYING so the corpse
         * animation still renders.
         */
        public static boolean isMobAlive(MobState state) {
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, FIGHTING_GATE).contains(state);
        }

        public static boolean isMobDraw(MobState state) {
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, DYING, FIGHTING_GATE).contains(state);
        }
    }

}
