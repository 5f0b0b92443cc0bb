/*
 * Drives a melee mob through a per-frame state machine: update advances the state unless stunned,
 * then runs the inherited updateGameObj. Its own fight step rolls random damage between damage and
 * damageMaxDamage on the attack frame, with a one-in-four chance to make the knight bleed. A fight
 * ends at the end of an attack row when the knight's life differs from the stored value or the
 * knight is no longer alive. drawMobLayer draws the body for the current state between the
 * inherited layers.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Assasin extends Sprites {
    /**
     * Current state; starts as NOT_ACTIVE and spriteReboot returns it there.
     */
    public MobState state = MobState.NOT_ACTIVE;
    /**
     * Damage passed to the knight's bleeding effect when the bleed roll succeeds.
     */
    private final float bleedingDamage = 25f;
    private final Random random = new Random();

    public Assasin(final Mob mob, final ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sound) {
        super(mob, bitmaps, sound);
    }

    @Override
    public void draw2(Canvas canvas) {
        super.drawGameObj3(canvas);
    }

    @Override
    public void drawMobLayer(Canvas canvas) {
        super.drawGameObj1(canvas);
        switch (state) {
            case WAIT_FOR_KNIGHT:
                drawWaitForKnight(canvas);
                break;
            case WALKING:
                drawWalk(canvas);
                break;
            case FIGHTING:
            case FIGHTING_GATE:
                drawFight(canvas);
                break;
            case DYING: {
                // Moving to DEAD once the death animation finishes makes both kill events fire
                // only once.
                if (drawAndUpdateDying(canvas)) {
                    state = MobState.DEAD;
                    killedEvent.onMobDied(id);
                    killedEvent.onSingleMobKilled(gold);
                }
                break;
            }
            case NOT_ACTIVE:
            case DEAD:
            default:
                break;
        }
        super.drawGameObj2(canvas);
    }

    @Override
    public float getYWithOffset() {
        return getRect().bottom - offsetMob;
    }

    @Override
    public void spriteReboot(boolean restart) {
        super.spriteReboot(restart);
        state = MobState.NOT_ACTIVE;
    }

    @Override
    public void update() {
        if (!inStan) {
            switch (state) {
                case WAIT_FOR_KNIGHT:
                    updateWaitForKnight();
                    break;
                case FIGHTING:
                    if (updateFight()) {
                        // continueWalk sets WALKING and also runs the inherited continue logic,
                        // which the gate case skips by setting the state directly.
                        continueWalk();
                    }
                    break;
                case FIGHTING_GATE:
                    if (updateFightVSGate()) {
                        state = MobState.WALKING;
                    }
                    break;
                case WALKING:
                    updateWalk();
                    break;
                case NOT_ACTIVE:
                    // updateGameObj runs once here and the return skips the call at the end; an
                    // assassin activated now also takes its first walk step in the same frame.
                    super.updateGameObj();
                    if (checkActive()) {
                        state = MobState.WALKING;
                        updateWalk();
                    }
                    return;
                case DYING:
                case DEAD:
                default:
                    break;
            }
        }
        super.updateGameObj();
    }

    @Override
    protected boolean updateFight() {
        // Steps the attack animation once per 0.1 seconds of accumulated frame time.
        fCounter += SurfaceThread.deltaTime;

        if (fCounter > 0.1) {
            if (rectAnimAttack.addRowFrame()) {
                // At the end of a row the fight stops and the assassin becomes discoverable if the
                // knight's life no longer matches currentKnightLife or the knight is dead;
                // otherwise the attack row repeats.
                if (currentKnightLife != knight.getCurrentLife()) {
                    discoverable = true;
                    return true;
                }

                if (!knight.isMobAlive()) {
                    discoverable = true;
                    return true;
                }
            } else if (rectAnimAttack.getCurrentRowFrame() == attackFrame) {
                // Damage is uniform over damage to damageMaxDamage inclusive: with 10 and 15,
                // nextInt(6) yields 0 to 5, giving 10 to 15; damageMaxDamage below damage gives
                // nextInt a non-positive bound, which throws.
                knight.dealDamage(damage + random.nextInt(damageMaxDamage - damage + 1), typeOfDamage);
                // nextInt(4) == 3 holds one time in four on average, applying bleedingDamage with
                // a second argument of 3.
                if (random.nextInt(4) == 3) {
                    knight.setBleedingEffect(bleedingDamage, 3f);
                }
            } else if (rectAnimAttack.getCurrentRowFrame() == 1) {
                // The swing sound plays on row frame 1.
                GameAudioManager.getInstance().sound.play(sounds.get(0));
            }
            fCounter = 0;
        }
        return false;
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
        // Gate fight restarts the attack timer and frames and anchors the attack rect at the walk
        // rect's bottom center, shifted by horizontalAttackOffset.
        state = MobState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom, rectAnimAttack.getHeight() * multiplierForMobScale, rectAnimAttack.getWidth() * multiplierForMobScale, horizontalAttackOffset);
    }

    @Override
    public void startFight(final KnightForMob knight1) {
        super.startFight(knight1);
        // Unlike a shooting mob there is no deferral: a fight request always switches to FIGHTING
        // after the inherited setup.
        state = MobState.FIGHTING;
    }

    @Override
    public void momentKill() {
        dec(1E08f, 0);
    }

    @Override
    public void mobHasDied() {
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        state = MobState.DYING;
        super.spriteHasDied();
        // The death rect sits 20 scaled units below the walk rect's bottom; with scaleGame 1 and
        // multiplierForMobScale 1.5 it is 30 units lower.
        CalculateUtils.setRectInCenterBottom(rectDstDead, rectDstWalk.centerX(), rectDstWalk.bottom + 20 * Scale_X_Y.scaleGame * multiplierForMobScale, rectAnimDead.getHeight() * multiplierForMobScale, rectAnimDead.getWidth() * multiplierForMobScale);
    }

    private enum MobState {
        NOT_ACTIVE, WALKING, WAIT_FOR_KNIGHT, FIGHTING, FIGHTING_GATE, DYING, DEAD;

        /**
         * Alive excludes NOT_ACTIVE, DYING and DEAD; isMobDraw also accepts DYING, so the death
         * animation is still drawn.
         */
        public static boolean isMobAlive(MobState state) {
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, FIGHTING_GATE).contains(state);
        }

        public static boolean isMobDraw(MobState state) {
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, DYING, FIGHTING_GATE).contains(state);
        }
    }
}
