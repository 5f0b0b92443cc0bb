/*
 * Drives a ranged mob through a per-frame state machine: update advances the current state, then a
 * recharge timer decides when a walking archer may look for a knight within its scaled radius and
 * switch to SHOOTING. The shot animation launches a FlyObject arrow that homes on the chosen
 * knight and deals fixed damage when it arrives, and it keeps flying whatever the archer's state
 * becomes. Calls to startWaiting or startFight that arrive mid-shot are stored in priorityState
 * and applied once the shot animation ends. drawMobLayer draws the body for the current state
 * between the inherited layers, and draw2 draws the arrow after the top layer.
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
import com.fennevo.game.framework.objects.FlyObject;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class Archer extends Sprites {
    /**
     * Target search radius scaled by the game scale; at a scale of 2 it covers 500 units around
     * the walk rect's center.
     */
    private final float radius;
    /**
     * True once the recharge timer has elapsed; update clears it on each shot and whenever the
     * archer is ready but not walking.
     */
    private boolean readyForShot;
    private final int arrowDamage = 20;
    /**
     * Seconds accumulated toward timeRecharge while readyForShot is false.
     */
    private float time;
    /**
     * Current recharge length: 4.5 seconds after a shot, or 2 seconds after the archer was ready
     * while not walking.
     */
    private float timeRecharge = 4.5f;
    /**
     * True while an arrow is in flight; it is moved and drawn until it reaches arrowKnight.
     */
    private boolean activeArrow;
    private final FlyObject flyObject;
    private final float arrowSpeed;
    private ArcherState state;
    /**
     * Transition requested during SHOOTING and applied when the shot animation completes;
     * NOT_ACTIVE means none is pending.
     */
    private ArcherState priorityState;
    /**
     * Copy of the initial 4.5-second recharge, used to restore timeRecharge.
     */
    private final float helpTimeRecharge;
    private KnightForMob helpKnight;
    /**
     * Target of the arrow in flight, held apart from knight, which the next search or fight
     * replaces.
     */
    private KnightForMob arrowKnight;

    public Archer(final Mob mob, final ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sound) {
        super(mob, bitmaps, sound);
        radius = Scale_X_Y.scaleGame * 250f;
        arrowSpeed = Scale_X_Y.scaleGame * 3.5f;
        readyForShot = true;
        time = 0;
        activeArrow = false;
        state = ArcherState.NOT_ACTIVE;
        priorityState = ArcherState.NOT_ACTIVE;

        // The fifth bitmap is the arrow image; the flyer is created from rectDstWalk.
        final Bitmap[] arrowB = {bitmaps.get(4)};
        flyObject = new FlyObject(arrowB, arrowSpeed, rectDstWalk);
        helpTimeRecharge = timeRecharge;
    }

    @Override
    public void draw2(Canvas canvas) {
        super.drawGameObj3(canvas);
        // The arrow is drawn after the top inherited layer, so it appears above it.
        if (activeArrow)
            flyObject.draw(canvas);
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
            case SHOOTING:
                drawFight(canvas);
                break;
            case DYING: {
                // drawAndUpdateDying returns true once the death animation has finished; moving to
                // DEAD here makes both kill events fire only once.
                if (drawAndUpdateDying(canvas)) {
                    state = ArcherState.DEAD;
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
        activeArrow = false;
        state = ArcherState.NOT_ACTIVE;
        // Restores the full recharge in case the shorter 2-second one was set.
        timeRecharge = helpTimeRecharge;
        priorityState = ArcherState.NOT_ACTIVE;
        flyObject.restart();
        time = 0;
    }

    @Override
    public void update() {
        if (!inStan) {
            switch (state) {
                case WAIT_FOR_KNIGHT:
                    updateWaitForKnight();
                    break;
                case FIGHTING:
                    // When the fight ends the archer walks again; the return skips this frame's
                    // recharge check, arrow movement and updateGameObj.
                    if (updateFight()) {
                        state = ArcherState.WALKING;
                        return;
                    }
                    break;
                case FIGHTING_GATE:
                    if (updateFightVSGate()) {
                        state = ArcherState.WALKING;
                    }
                    break;
                // updateGameObj runs here or, on activation, inside the recursive WALKING frame.
                // Returning avoids running it a second time.
                case NOT_ACTIVE:
                    if (checkActive()) {
                        state = ArcherState.WALKING;
                        update();
                    } else super.updateGameObj();
                    return;
                case SHOOTING:
                    // Once the shot animation finishes, the arrow is released and any deferred
                    // transition is applied; the state is changed first, so startWaiting and
                    // startFight no longer see SHOOTING and run their normal path.
                    if (shooting()) {
                        activeArrow = true;
                        arrowKnight = knight;
                        if (priorityState == ArcherState.WAIT_FOR_KNIGHT) {
                            state = ArcherState.WAIT_FOR_KNIGHT;
                            priorityState = ArcherState.NOT_ACTIVE;
                            startWaiting();
                        } else if (priorityState == ArcherState.FIGHTING) {
                            state = ArcherState.FIGHTING;
                            priorityState = ArcherState.NOT_ACTIVE;
                            startFight(helpKnight);
                        } else {
                            state = ArcherState.WALKING;
                        }
                    }
                    break;
                case WALKING:
                    updateWalk();
                    break;
                case DYING:
                case DEAD:
                default:
                    break;
            }
            // With readyForShot false, time counts up by the frame delta until it passes
            // timeRecharge; with 4.5 s and 0.016 s frames the archer is ready again on the 282nd
            // frame.
            if (!readyForShot) {
                time += SurfaceThread.deltaTime;
                if (time > timeRecharge) {
                    time = 0;
                    readyForShot = true;
                }
            } else if (state == ArcherState.WALKING) {
                // A ready, walking archer searches for a knight within radius of its center; on a
                // hit it plays the shot sound, aims the arrow, picks the attack animation side
                // from the relative position and centers the attack rect on itself.
                knight = levels.searchKnight(radius, rectDstWalk.centerX(), rectDstWalk.centerY());
                if (knight != null) {
                    GameAudioManager.getInstance().sound.play(sounds.get(2));
                    state = ArcherState.SHOOTING;
                    flyObject.start(knight.getRect().centerX(), knight.getRect().centerY(), rectDstWalk.centerX(), rectDstWalk.centerY());
                    CalculateUtils.calculateSide(rectDstWalk.centerX(), rectDstWalk.centerY(), knight.getRect().centerX(), knight.getRect().centerY(), rectAnimAttack);
                    CalculateUtils.setRectInCenter(rectDstAttack, rectDstWalk.centerX(), rectDstWalk.centerY(), rectAnimAttack.getHeight() * multiplierForMobScale, rectAnimAttack.getWidth() * multiplierForMobScale);
                    timeRecharge = helpTimeRecharge;
                    readyForShot = false;
                }
            } else {
                // Ready but not walking: the shot is held back behind a shorter 2-second recharge,
                // so a freed archer can fire sooner than after a normal shot.
                readyForShot = false;
                timeRecharge = 2f;
            }
        }
        // Runs even while stunned, so an arrow already in flight still lands. It homes on its
        // target's current center every frame.
        if (activeArrow) {
            flyObject.changeDestination(arrowKnight.getCenter().x, arrowKnight.getCenter().y);
            if (flyObject.update()) {
                GameAudioManager.getInstance().sound.play(sounds.get(3));
                arrowKnight.dealDamage(arrowDamage, typeOfDamage);
                activeArrow = false;
            }
        }
        super.updateGameObj();
    }

    public boolean shooting() {
        // Advances the attack animation one row frame per 0.1 seconds; when addRowFrame returns
        // true, the arrow is re-aimed at knight's current center and true ends SHOOTING.
        fCounter += SurfaceThread.deltaTime;

        if (fCounter > 0.1) {
            if (rectAnimAttack.addRowFrame()) {
                flyObject.start(knight.getRect().centerX(), knight.getRect().centerY(), rectDstWalk.centerX(), rectDstWalk.centerY());
                return true;
            }
            fCounter = 0;
        }
        return false;
    }

    @Override
    public boolean isMobAlive() {
        return ArcherState.isMobAlive(state);
    }

    @Override
    public boolean isMobDraw() {
        return ArcherState.isMobDraw(state);
    }

    @Override
    public void startWaiting() {
        // During SHOOTING the state is left unchanged and the wait is recorded in priorityState
        // for update to apply after the shot.
        if (state != ArcherState.SHOOTING) {
            state = ArcherState.WAIT_FOR_KNIGHT;
            super.startWaiting();
        } else {
            priorityState = ArcherState.WAIT_FOR_KNIGHT;
        }
    }

    @Override
    public void continueWalk() {
        super.continueWalk();
        state = ArcherState.WALKING;
        // Drops a wait or fight deferred during a shot so update does not apply it when the shot
        // ends.
        if (priorityState == ArcherState.WAIT_FOR_KNIGHT || priorityState == ArcherState.FIGHTING)
            priorityState = ArcherState.NOT_ACTIVE;
    }

    @Override
    public void spriteHasCome() {
        super.spriteHasCome();
        state = ArcherState.DEAD;
    }

    @Override
    public void spriteHasComeToGate() {
        // Gate fight restarts the attack timer and frames and anchors the attack rect at the
        // bottom center of the walk rect.
        state = ArcherState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom, rectAnimAttack.getHeight() * multiplierForMobScale, rectAnimAttack.getWidth() * multiplierForMobScale);
    }

    @Override
    public void startFight(final KnightForMob knight1) {
        // During SHOOTING only the request and the knight are stored; update calls startFight
        // again with helpKnight after the shot.
        if (state != ArcherState.SHOOTING) {
            super.startFight(knight1);
            rectAnimAttack.changeColumn(0);
            state = ArcherState.FIGHTING;
            CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom, rectAnimAttack.getHeight() * multiplierForMobScale, rectAnimAttack.getWidth() * multiplierForMobScale);
        } else {
            priorityState = ArcherState.FIGHTING;
            helpKnight = knight1;
        }
    }

    @Override
    public void mobHasDied() {
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        state = ArcherState.DYING;
        super.spriteHasDied();
    }

    @Override
    public void momentKill() {
        dec(1E08f, 0);
    }

    private enum ArcherState {
        NOT_ACTIVE, WALKING, SHOOTING, WAIT_FOR_KNIGHT, FIGHTING, FIGHTING_GATE, DYING, DEAD;

        /**
         * Alive excludes NOT_ACTIVE, DYING and DEAD; isMobDraw also accepts DYING, so the death
         * animation is still drawn.
         */
        public static boolean isMobAlive(ArcherState state) {
            return Arrays.asList(WALKING, SHOOTING, FIGHTING, FIGHTING_GATE, WAIT_FOR_KNIGHT).contains(state);
        }

        public static boolean isMobDraw(ArcherState state) {
            return Arrays.asList(WALKING, SHOOTING, FIGHTING, FIGHTING_GATE, DYING, WAIT_FOR_KNIGHT).contains(state);
        }
    }
}
