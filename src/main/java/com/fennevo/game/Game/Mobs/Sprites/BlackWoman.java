/*
 * Drives a melee enemy whose hits can make a knight bleed, through a per-frame MobState machine.
 * update() runs walking, waiting, and the gate and knight fights, and drawMobLayer() draws the
 * matching animation and completes the death sequence. Walking and damage intake use the inherited
 * routines. A PassiveHeal effect given this mob is placed in gameObjects, so the inherited
 * updateGameObj and drawGameObj calls tick and draw it every frame, including while the mob is
 * stunned or dead.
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
import java.util.Random;

public class BlackWoman extends Sprites {
    public MobState state = MobState.NOT_ACTIVE;
    /**
     * A separate generator for the damage rolls and the bleed chance.
     */
    private final Random random = new Random();
    private final float bleedingDamage = 30.0f;

    private PassiveHeal passiveHeal = new PassiveHeal(this);

    public BlackWoman(Mob characterParam, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sound) {
        super(characterParam, bitmaps, sound);
        gameObjects.add(passiveHeal);
    }

    @Override
    public void update() {
        // While stunned, only the effects tick, through the trailing updateGameObj.
        if (!inStan) {
            switch (state) {
                case NOT_ACTIVE: {
                    super.updateGameObj();
                    // On activation the walk starts in this same frame through updateWalk;
                    // the return skips the trailing updateGameObj at this level.
                    if (checkActive()) {
                        state = MobState.WALKING;
                        updateWalk();
                    }
                    return;
                }
                case WALKING: {
                    updateWalk();
                    break;
                }
                case FIGHTING_GATE: {
                    if (updateFightVSGate()) {
                        state = MobState.WALKING;
                    }
                    break;
                }
                case WAIT_FOR_KNIGHT: {
                    updateWaitForKnight();
                    break;
                }
                case FIGHTING: {
                    // A true result means the knight died or lost life during the finished cycle,
                    // so the mob returns to its path.
                    if (updateFight()) {
                        continueWalk();
                    }
                    break;
                }
            }
        }

        super.updateGameObj();
    }

    /**
     * Advances the attack animation each time more than 0.1 s has built up. At the end of a cycle,
     * the fight ends if the knight's life differs from currentKnightLife or the knight is dead;
     * otherwise another cycle starts. Only attackFrame deals a hit, and frame 1 plays the attack
     * sound.
     */
    @Override
    protected boolean updateFight() {
        fCounter += SurfaceThread.deltaTime;
        if (fCounter > 0.1) {
            if (rectAnimAttack.addRowFrame()) {
                if (currentKnightLife != knight.getCurrentLife()) {
                    discoverable = true;
                    return true;
                }
                if (!knight.isMobAlive()) {
                    discoverable = true;
                    return true;
                }
            } else {
                if (rectAnimAttack.getCurrentRowFrame() == attackFrame) {
                    // The roll is uniform between damage and damageMaxDamage, inclusive: 40 and 50
                    // give nextInt(11), so each hit deals 40..50.
                    knight.dealDamage(damage + random.nextInt((damageMaxDamage - damage) + 1), typeOfDamage);
                    // nextInt(5) yields 0..4, so matching 3 gives a 1-in-5 chance per hit of
                    // applying the bleed.
                    if (random.nextInt(5) == 3) {
                        knight.setBleedingEffect(bleedingDamage, 7.5f);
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
    public void draw2(Canvas canvas) {
        super.drawGameObj3(canvas);
    }

    @Override
    public void drawMobLayer(Canvas canvas) {
        super.drawGameObj1(canvas);
        switch (state) {
            case WALKING: {
                drawWalk(canvas);
                break;
            }
            case WAIT_FOR_KNIGHT: {
                drawWaitForKnight(canvas);
                break;
            }
            case FIGHTING_GATE:
            case FIGHTING: {
                drawFight(canvas);
                break;
            }
            case DYING: {
                // The death animation advances during drawing; when it ends, the state becomes
                // DEAD and both kill notifications fire once.
                if (drawAndUpdateDying(canvas)) {
                    state = MobState.DEAD;
                    killedEvent.onMobDied(id);
                    killedEvent.onSingleMobKilled(gold);
                }
                break;
            }
        }
        super.drawGameObj2(canvas);
    }

    @Override
    public float getYWithOffset() {
        return getRect().bottom - offsetMob;
    }

    @Override
    public void spriteReboot(boolean isRebootAll) {
        super.spriteReboot(isRebootAll);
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
        CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), (float) rectDstWalk.bottom, rectAnimAttack.getHeight(), rectAnimAttack.getWidth(), horizontalAttackOffset);
    }

    @Override
    public void startFight(KnightForMob knight) {
        super.startFight(knight);
        state = MobState.FIGHTING;
    }

    @Override
    public void momentKill() {
        dec(100_000_000, 0);
    }

    /**
     * Sound 1 is the death cue, and DYING hands the death over to drawMobLayer's animation branch.
     */
    @Override
    public void mobHasDied() {
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        state = MobState.DYING;
        super.spriteHasDied();
    }

    /**
     * DYING is drawn but not alive; NOT_ACTIVE and DEAD are neither.
     */
    private enum MobState {
        NOT_ACTIVE,
        WALKING,
        WAIT_FOR_KNIGHT,
        FIGHTING,
        FIGHTING_GATE,
        DYING,
        DEAD;

        public static boolean isMobAlive(MobState mobState) {
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, FIGHTING_GATE).contains(mobState);
        }

        public static boolean isMobDraw(MobState mobState) {
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, DYING, FIGHTING_GATE).contains(mobState);
        }
    }
}
