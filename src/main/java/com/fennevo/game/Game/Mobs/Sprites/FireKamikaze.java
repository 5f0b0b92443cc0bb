/*
 * Drives a suicide enemy that never fights in melee. While walking, it periodically searches for a
 * knight within radius and runs to that knight's centre. It then explodes in two animated phases,
 * calling levels.impactRadius over radiusDamage and also damaging the gate when it blew up there.
 * Being killed or reaching the gate starts the same blast. priorityState remembers an interrupted
 * run so that a wait for a knight can resume it.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class FireKamikaze extends Sprites {
    /**
     * Search range for a knight to charge, scaled by scaleGame.
     */
    private float radius = 250 * Scale_X_Y.scaleGame;
    private float radiusDamage = 155 * Scale_X_Y.scaleGame;
    /**
     * Searches are spaced by this timer; once it fires, readyForShot holds the shot until a
     * WALKING tick.
     */
    private Timer timerSearch = new Timer(2);
    private boolean readyForShot = false;
    private ShamanState state = ShamanState.NOT_ACTIVE;
    /**
     * Holds GO_TO_POSITION while a charge is paused by WAIT_FOR_KNIGHT, and NOT_ACTIVE otherwise.
     */
    private ShamanState priorityState = ShamanState.NOT_ACTIVE;
    private PointF destination = new PointF();
    private float needDistance;
    private PointF helpPonint = new PointF();
    private Timer timerWalk = new Timer();
    /**
     * False during the attack-row phase of the blast, true once the dead-row phase that deals
     * damage has begun.
     */
    private boolean isLastBoom = false;
    /**
     * Set only by spriteHasComeToGate; makes the blast also deal 220 damage to gateObj.
     */
    boolean isSpriteBoomGate = false;

    public FireKamikaze(Mob mob, ArrayList<Bitmap> bitmaps,  ArrayList<AndroidSound.SOUNDS> sound) {
        super(mob, bitmaps,  sound);
        discoverable = false;
    }

    @Override
    public void update() {
        if (!inStan) {
            switch (state) {
                case NOT_ACTIVE:
                    if (checkActive()) {
                        state = ShamanState.WALKING;
                        // The recursive call runs the WALKING branch, the search step and
                        // updateGameObj; this return then skips a second updateGameObj.
                        update();
                    } else super.updateGameObj();
                    return;
                case WALKING:
                    updateWalk();
                    break;
                case WAIT_FOR_KNIGHT:
                    updateWaitForKnight();
                    break;
                case BOOMSHAKALAKA:
                    // Two phases: updateBoom plays the attack row, then updateBoom2 plays the dead
                    // row. Only the end of the second gives DEAD and the gold and death events.
                    if (!isLastBoom) {
                        if (updateBoom()) {
                            isLastBoom = true;
                        }
                    } else {
                        if (updateBoom2()) {
                            state = ShamanState.DEAD;
                            isLastBoom = true;
                            killedEvent.onSingleMobKilled(gold);
                            killedEvent.onMobDied(id);
                        }
                    }
                    break;
                case GO_TO_POSITION:
                    if (goToPosition()) {
                        // On arrival, both blast rects are anchored at the sprite's bottom centre,
                        // with the dead row 28 scaled units lower.
                        CalculateUtils.setRectInCenterBottom(rectDstAttack, getRect().centerX(), getRect().bottom, rectAnimAttack.getHeight(), rectAnimAttack.getWidth());
                        CalculateUtils.setRectInCenterBottom(rectDstDead, getRect().centerX(), getRect().bottom + 28 * Scale_X_Y.scaleGame, rectAnimDead.getHeight(), rectAnimDead.getWidth());

                        state = ShamanState.BOOMSHAKALAKA;
                    }
                    break;
            }
            if (state != ShamanState.BOOMSHAKALAKA || state != ShamanState.GO_TO_POSITION) {
                // The timer ticks until it fires. A set readyForShot then waits for a WALKING
                // tick, where one search runs and the flag clears whether or not a knight was
                // found.
                if (!readyForShot) {
                    if (timerSearch.update()) {
                        readyForShot = true;
                    }
                } else if (state == ShamanState.WALKING) {
                    if (searchKnightForBoomshakalaka()) state = ShamanState.GO_TO_POSITION;
                    readyForShot = false;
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
            case WALKING:
                drawWalk(canvas);
                break;
            case WAIT_FOR_KNIGHT:
                drawWaitForKnight(canvas);
                break;
            case BOOMSHAKALAKA:
                if (!isLastBoom) {
                    drawFight(canvas);
                } else {
                    // The second phase draws the source rect of rectAnimDead from bitmaps index 3,
                    // so the list needs at least four bitmaps.
                    canvas.drawBitmap(bitmaps.get(3), rectAnimDead.getRect(), rectDstDead, paint);
                }
                break;
            case GO_TO_POSITION:
                drawWalk(canvas);
                break;
        }
        super.drawGameObj2(canvas);
    }

    protected boolean updateBoom() {
        fCounter += SurfaceThread.deltaTime;
        // Each phase steps its row once more than 0.1 of summed deltaTime has built up, then
        // restarts the counter.
        if (fCounter > 0.1) {
            if (rectAnimAttack.addRowFrame()) {
                return true;
            } else {
                if (rectAnimAttack.getCurrentRowFrame() == 1) {
                    GameAudioManager.getInstance().sound.play(sounds.get(0));
                }
            }
            fCounter = 0;
        }
        return false;
    }

    protected boolean updateBoom2() {
        fCounter += SurfaceThread.deltaTime;
        if (fCounter > 0.1) {
            if (rectAnimDead.addRowFrame()) {
                return true;
            } else {
                if (rectAnimDead.getCurrentRowFrame() == 2) {
                    // The blast fires on the step where the dead row reaches frame 2: impactRadius
                    // with radiusDamage and 220 around the sprite's centre, plus 220 to the gate
                    // if it blew up there.
                    levels.impactRadius(radiusDamage, 220, 1, getRect().centerX(), getRect().centerY());
                    if (isSpriteBoomGate) {
                        gateObj.dealDamage(220);
                    }
                }
            }
            fCounter = 0;
        }
        return false;
    }

    private boolean goToPosition() {
        destination.set(knight.getCenter());
        // Step length for this tick, 1.25 times the walking rate; for example, deltaTime 0.016 and
        // speed 1 give 0.016 * 187.5 * 1.25 = 3.75.
        this.needDistance = (float) (SurfaceThread.deltaTime * 187.5 * speed * 1.25);
        float dX = destination.x - getRect().centerX();
        float dY = destination.y - getRect().bottom;
        float distance = (float) Math.sqrt(Math.pow(dX, 2) + Math.pow(dY, 2));
        float unitX = dX / distance;
        float unitY = dY / distance;
        if (timerWalk.update()) {
            rectAnimWalk.addRowFrame();
        }
        // A step shorter than the gap moves the sprite along the unit vector; otherwise it snaps
        // to the target and reports arrival. At distance 0 the unit vector is NaN but unused,
        // since a non-negative step is never below 0.
        if (needDistance < distance) {
            helpPonint.set(getRect().centerX(), getRect().bottom);
            helpPonint.offset(unitX * needDistance, needDistance * unitY);
            CalculateUtils.calculateSide(getRect().centerX(), getRect().bottom, helpPonint.x, helpPonint.y, rectAnimWalk);
            CalculateUtils.setRectInCenterBottom(rectDstWalk, helpPonint, rectAnimWalk.getHeight(), rectAnimWalk.getWidth());
        } else {
            CalculateUtils.setRectInCenterBottom(rectDstWalk, destination, rectAnimWalk.getHeight(), rectAnimWalk.getWidth());
            return true;
        }
        return false;
    }

    @Override
    public float getYWithOffset() {
        return getRect().bottom - offsetMob;
    }

    @Override
    public void spriteReboot(boolean endGame) {
        super.spriteReboot(endGame);
        isSpriteBoomGate = false;
        isLastBoom = false;
        timerSearch.restart();
        readyForShot = false;
        discoverable = false;
        timerSearch.restart();
        state = ShamanState.NOT_ACTIVE;
        priorityState = ShamanState.NOT_ACTIVE;
        rectAnimAttack.reset();
    }

    @Override
    public boolean isMobAlive() {
        return ShamanState.isMobAlive(state);
    }

    @Override
    public boolean isMobDraw() {
        return ShamanState.isMobDraw(state);
    }

    @Override
    public void startWaiting() {
        // A charge interrupted by a waiting knight is remembered without calling
        // super.startWaiting, so continueWalk can resume it.
        if (state == ShamanState.GO_TO_POSITION) {
            state = ShamanState.WAIT_FOR_KNIGHT;
            priorityState = ShamanState.GO_TO_POSITION;
        } else if (state == ShamanState.BOOMSHAKALAKA) {
            // already exploding, the state is kept
        } else {
            state = ShamanState.WAIT_FOR_KNIGHT;
            super.startWaiting();
        }
    }

    @Override
    public void continueWalk() {
        // Resuming a charge clears priorityState and skips super.continueWalk; only an ordinary
        // wait goes back to WALKING.
        if (priorityState == ShamanState.GO_TO_POSITION) {
            state = ShamanState.GO_TO_POSITION;
            priorityState = ShamanState.NOT_ACTIVE;
        } else {
            super.continueWalk();
            state = ShamanState.WALKING;
        }
    }

    @Override
    public void spriteHasCome() {
        super.spriteHasCome();
        state = ShamanState.DEAD;
    }

    @Override
    public void spriteHasComeToGate() {
        isSpriteBoomGate = true;
        state = ShamanState.BOOMSHAKALAKA;
        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack, getRect().centerX(), getRect().bottom, rectAnimAttack.getHeight(), rectAnimAttack.getWidth());
        CalculateUtils.setRectInCenterBottom(rectDstDead, getRect().centerX(), getRect().bottom + 28 * Scale_X_Y.scaleGame, rectAnimDead.getHeight(), rectAnimDead.getWidth());
    }

    @Override
    public void mobHasDied() {
        CalculateUtils.setRectInCenterBottom(rectDstAttack, getRect().centerX(), getRect().bottom, rectAnimAttack.getHeight(), rectAnimAttack.getWidth());
        CalculateUtils.setRectInCenterBottom(rectDstDead, getRect().centerX(), getRect().bottom + 28 * Scale_X_Y.scaleGame, rectAnimDead.getHeight(), rectAnimDead.getWidth());
        // Being killed starts the same two-phase blast. isMobAlive is already false in
        // BOOMSHAKALAKA, while isMobDraw stays true.
        state = ShamanState.BOOMSHAKALAKA;
        super.spriteHasDied();
    }
    private boolean searchKnightForBoomshakalaka() {
        // The search result overwrites knight, null included; only a non-null result starts a
        // charge.
        knight = levels.searchKnight(this.radius, rectDstWalk.centerX(), rectDstWalk.centerY());
        if (knight != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void momentKill() {
        // Ends the mob with no blast: DEAD, onMobDied only and no gold event. sumTime is set to
        // 3000000.
        dec(1E08F,0);
        state = ShamanState.DEAD;
        killedEvent.onMobDied(id);
        sumTime = 3000000;
    }


    /**
     * Left empty: this mob never enters a melee fight, and ShamanState has no fighting state.
     */
    @Override
    public void startFight(KnightForMob knight) {

    }

    private enum ShamanState {
        NOT_ACTIVE, WALKING, GO_TO_POSITION, WAIT_FOR_KNIGHT, BOOMSHAKALAKA, DEAD;

        public static boolean isMobAlive(ShamanState state) {
            return Arrays.asList(WALKING, GO_TO_POSITION, WAIT_FOR_KNIGHT).contains(state);
        }

        public static boolean isMobDraw(ShamanState state) {
            return Arrays.asList(WALKING, GO_TO_POSITION, BOOMSHAKALAKA, WAIT_FOR_KNIGHT).contains(state);
        }
    }
}
