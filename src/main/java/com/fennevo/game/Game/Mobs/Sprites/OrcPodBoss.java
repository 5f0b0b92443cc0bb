/*
 * Runs a second boss mob through a state machine: update moves it through walking, waiting,
 * fighting and gate fights, and drawMobLayer draws the matching animation and ends the death
 * sequence. Every destination rect is shrunk by scalePodBossX and scalePodBossY, set once from
 * bitmap 2, so its animations draw smaller than their frame size. It has no eating ability and
 * plays no music when it activates. Reaching the path end without a gate sets it straight to DEAD,
 * and momentKill goes through dec instead of being ignored.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PathMeasure;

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
import java.util.List;

public class OrcPodBoss extends Sprites {
    /**
     * Starts NOT_ACTIVE, and spriteReboot puts it back there.
     */
    public MobState state = MobState.NOT_ACTIVE;
    private float scalePodBossX, scalePodBossY;

    public OrcPodBoss(Mob mob, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sound) {
        super(mob, bitmaps, sound);
        fearLess = true;

        // 40% of bitmap 2's scaled size is taken off every rect; for example, a width of 500 at
        // scaleGame 1 removes 200 from each rect's width.
        scalePodBossX = bitmaps.get(2).getWidth() * 0.4f * Scale_X_Y.scaleGame;
        scalePodBossY = bitmaps.get(2).getHeight() * 0.4f * Scale_X_Y.scaleGame;
    }

    @Override
    public void update() {
        // While stunned, no state advances, but updateGameObj still runs.
        if (!inStan) {
            switch (state) {
                case NOT_ACTIVE: {
                    // Here updateGameObj runs before the activation check, so the activating tick
                    // still updates the game object only once.
                    super.updateGameObj();

                    if (checkActive()) {
                        state = MobState.WALKING;
                        // Calling updateWalk lets the boss move in the same tick it activates. The
                        // return skips the second updateGameObj.
                        updateWalk();
                    }
                    return;
                }
                case WALKING: {
                    updateWalk();
                    break;
                }
                case WAIT_FOR_KNIGHT: {
                    updateWaitForKnight();
                    break;
                }
                case FIGHTING: {
                    if (updateFight())
                        continueWalk();
                    break;
                }
                case FIGHTING_GATE: {
                    if (updateFightVSGate())
                        state = MobState.WALKING;
                    break;
                }
                default:
                    break;
            }
        }
        super.updateGameObj();
    }

    @Override
    protected boolean updateFight() {
        fCounter += SurfaceThread.deltaTime;
        if (fCounter > 0.1) {
            if (rectAnimAttack.addRowFrame()) {

                if (!knight.isMobAlive()) {
                    discoverable = true;
                    return true;
                }
                if (currentKnightLife != knight.getCurrentLife()) {
                    discoverable = true;
                    return true;
                }
            } else if (rectAnimAttack.getCurrentRowFrame() == attackFrame ||
                    rectAnimAttack.getCurrentRowFrame() == 3) {
                // Hits land on attackFrame and on frame 3, once if the two are equal. Damage is
                // the minimum plus a random roll, halved: 8 and 12 give 8 + 0..4, halved to 4..6.
                knight.dealDamage((damage + random.nextInt(damageMaxDamage - damage + 1)) / 2, typeOfDamage);
            } else if (rectAnimAttack.getCurrentRowFrame() == 1)
                GameAudioManager.getInstance().sound.play(sounds.get(0));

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
            case FIGHTING:
            case FIGHTING_GATE: {
                drawFight(canvas);
                break;
            }
            case DYING: {
                if (drawAndUpdateDying(canvas)) {
                    // Leaving DYING here makes the died and gold events fire only once.
                    state = MobState.DEAD;
                    this.killedEvent.onMobDied(id);
                    this.killedEvent.onSingleMobKilled(gold);
                }
                break;
            }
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
        discoverable = false;

        CalculateUtils.setRectInCenterBottom(rectDstWait, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimAttack.getHeight() - scalePodBossY, rectAnimAttack.getWidth() - scalePodBossX);
        rectAnimWait.reset();
    }

    @Override
    public void continueWalk() {
        super.continueWalk();
        state = MobState.WALKING;
    }

    @Override
    public void spriteHasCome() {
        super.spriteHasCome();

        // Going straight to DEAD skips DYING, so drawMobLayer fires no died or gold events in this
        // case.
        state = MobState.DEAD;
    }

    @Override
    public void spriteHasComeToGate() {
        state = MobState.FIGHTING_GATE;

        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimAttack.getHeight() - scalePodBossY, rectAnimAttack.getWidth() - scalePodBossX);
    }

    @Override
    public void startFight(KnightForMob knight) {
        this.knight = knight;
        currentKnightLife = knight.getCurrentLife();

        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimAttack.getHeight() - scalePodBossY, rectAnimAttack.getWidth() - scalePodBossX);

        state = MobState.FIGHTING;
    }

    @Override
    public void mobHasDied() {
        GameAudioManager.getInstance().sound.play(sounds.get(1));

        state = MobState.DYING;
        fCounter = 0;
        // spriteHasDied runs before rectDstDead is placed, unlike in the forest boss.
        super.spriteHasDied();
        CalculateUtils.setRectInCenterBottom(rectDstDead, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimDead.getHeight() - scalePodBossY, rectAnimDead.getWidth() - scalePodBossX);
    }

    @Override
    public void momentKill() {
        // Instant kills are passed to dec with 100000000 rather than ignored.
        dec(100000000, 0);
    }

    @Override
    protected void updateWalk() {
        // Path distance grows by 187.5 * speed per unit of deltaTime; for example, deltaTime 0.02
        // at speed 1 adds 3.75.
        frame += SurfaceThread.deltaTime * 187.5 * speed;

        rectDstWalk.setEmpty();
        pathMeasure.getMatrix(frame, matrix, PathMeasure.POSITION_MATRIX_FLAG);
        // The emptied rect mapped through the position matrix collapses to the path point, and its
        // left and top become the shrunk sprite's bottom-centre.
        matrix.mapRect(rectDstWalk);
        CalculateUtils.setRectInCenterBottom(rectDstWalk, rectDstWalk.left, rectDstWalk.top,
                rectAnimWalk.getHeight() - scalePodBossY, rectAnimWalk.getWidth() - scalePodBossX);

        fCounter += SurfaceThread.deltaTime;
        // Walk frames step every 0.12 of accumulated deltaTime, sooner than the forest boss's
        // 0.15.
        if (fCounter > 0.12) {
            rectAnimWalk.addRowFrame();
            fCounter = 0;
        }

        if (frame > frameLengthStay) {
            if (isHaveGate) {
                if (gateObj.isStillAlive()) {
                    // Snaps back to the exact stop point so this tick's overshoot does not carry
                    // the boss past the gate.
                    frame = frameLengthStay;
                    rectDstWalk.setEmpty();
                    pathMeasure.getMatrix(frame, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                    matrix.mapRect(rectDstWalk);
                    CalculateUtils.setRectInCenterBottom(rectDstWalk, rectDstWalk.left, rectDstWalk.top,
                            rectAnimWalk.getHeight() - scalePodBossY, rectAnimWalk.getWidth() - scalePodBossX);

                    spriteHasComeToGate();
                    rectAnimAttack.reset();
                    timerFightGate.restart();
                } else {
                    theGateFell();
                }
            } else {
                spriteHasCome();
            }
        }
    }

    private enum MobState {
        NOT_ACTIVE, WALKING, WAIT_FOR_KNIGHT, FIGHTING, FIGHTING_GATE, DYING, DEAD;

        public static boolean isMobAlive(MobState state) {
            List<MobState> listAlive = Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, FIGHTING_GATE);
            return listAlive.contains(state);
        }

        public static boolean isMobDraw(MobState state) {
            // Only DYING is added to the alive list here, so a dying boss is drawn but no longer
            // reported alive.
            List<MobState> listAlive = Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, DYING, FIGHTING_GATE);
            return listAlive.contains(state);
        }
    }
}
