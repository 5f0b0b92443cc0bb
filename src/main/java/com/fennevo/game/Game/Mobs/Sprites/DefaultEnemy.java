/*
 * Drives a plain enemy with no special ability through a per-frame MobState machine. update()
 * routes into the inherited walk, wait, gate-fight and knight-fight routines, and drawMobLayer()
 * picks the matching draw call. The death animation runs from drawMobLayer; when it ends, the mob
 * becomes DEAD and reports both its id and its gold to killedEvent. momentKill takes a shorter
 * route that skips both the animation and the gold report.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class DefaultEnemy extends Sprites {
    public MobState state = MobState.NOT_ACTIVE;

    public DefaultEnemy(Mob characterParam, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sound) {
        super(characterParam, bitmaps, sound);
    }

    @Override
    public void update() {
        // While stunned, only the trailing updateGameObj runs.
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
                    // A true result ends the knight fight, and continueWalk puts the mob back on
                    // its path as WALKING.
                    if (updateFight()) {
                        continueWalk();
                    }
                    break;
                }
            }
        }

        super.updateGameObj();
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
                // The death animation advances during drawing; finishing it flips the state to
                // DEAD, so the notifications fire only once.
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
        // Unlike the other sprites, this one sizes the attack rect by multiplierForMobScale: at
        // 1.5, a frame 100 high and 80 wide becomes 150 by 120.
        CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), (float) rectDstWalk.bottom, rectAnimAttack.getHeight() * multiplierForMobScale, rectAnimAttack.getWidth() * multiplierForMobScale, horizontalAttackOffset);
    }

    @Override
    public void startFight(KnightForMob knight) {
        super.startFight(knight);
        state = MobState.FIGHTING;
    }

    /**
     * After the lethal dec, state is forced to DEAD whatever dec left it as. drawMobLayer
     * therefore never runs the DYING branch, and only onMobDied fires; onSingleMobKilled(gold) is
     * not called on this path.
     */
    @Override
    public void momentKill() {
        dec(100_000_000, 0);
        state = MobState.DEAD;
        sumTime = 3_000_000;
        killedEvent.onMobDied(id);
    }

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
