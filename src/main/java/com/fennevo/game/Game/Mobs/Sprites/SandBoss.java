/*
 * Runs a boss mob as a state machine: update advances it once per tick, and drawMobLayer draws it
 * and also completes the dying state. While walking with enough path left and its cooldown over,
 * the boss raises a shield and walks behind it for a while, and hits then only play a shield
 * effect; after that it lowers the shield. Fight, wait and gate requests that arrive during any
 * shield phase are parked in priorityState and applied once the lowering animation ends. Death
 * kills the sprites of the wave unit at index 3 at once, and reaching the path end zeroes
 * InfoPanel.currentLife.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PathMeasure;

import com.fennevo.game.Game.InfoPanel;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidMusic;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SandBoss extends Sprites {

    /**
     * isMobAlive covers every state except NOT_ACTIVE, DYING and DEAD. isMobDraw adds DYING, so
     * the death animation still renders after the boss stops counting as alive.
     */
    private enum MobState {
        NOT_ACTIVE,
        WALKING,
        PREPARE_BLOCK,
        WALK_WITH_SHIELD,
        DOWN_BLOCK,
        WAIT_FOR_KNIGHT,
        FIGHTING,
        FIGHTING_GATE,
        DYING,
        DEAD;

        public static boolean isMobAlive(MobState state) {
            List<MobState> mobStateList = Arrays.asList(WALKING, FIGHTING, PREPARE_BLOCK, WALK_WITH_SHIELD, DOWN_BLOCK, WAIT_FOR_KNIGHT, FIGHTING_GATE);
            return mobStateList.contains(state);
        }
        public static boolean isMobDraw(MobState state) {
            List<MobState> mobStateList = Arrays.asList(WALKING, FIGHTING, PREPARE_BLOCK, WALK_WITH_SHIELD, DOWN_BLOCK, WAIT_FOR_KNIGHT, DYING, FIGHTING_GATE);
            return mobStateList.contains(state);
        }
    }
    /**
     * NOT_ACTIVE until checkActive succeeds, and again after spriteReboot.
     */
    private MobState state = MobState.NOT_ACTIVE;
    /**
     * Cooldown between shields. It counts down only while isRecharge is set and the boss is
     * outside PREPARE_BLOCK, WALK_WITH_SHIELD and DOWN_BLOCK.
     */
    private final Timer timerRechargeAbility = new Timer(20f);
    /**
     * How long the shield stays up in WALK_WITH_SHIELD. When it fires, the boss starts lowering
     * the shield and then walks.
     */
    private final Timer timerAbility = new Timer(25f);
    /**
     * True while the shield is unavailable. It starts true, so the first shield also waits out the
     * full cooldown.
     */
    private boolean isRecharge = true;
    /**
     * State to enter after the lowering animation ends, or NOT_ACTIVE for none. A value set during
     * PREPARE_BLOCK also makes the boss lower the shield right after raising it.
     */
    private MobState priorityState = MobState.NOT_ACTIVE;

    private final ShieldAnim shieldAnim = new ShieldAnim();

    private final RectAnim rectAnimPrepareBlock;
    private final RectAnim rectAnimDownBlock;
    /**
     * Frame step shared by the raise and lower animations: one frame each time it fires.
     */
    private final Timer timer = new Timer(0.14f);

    public SandBoss(Mob mobInfo, ArrayList<Bitmap> bitmapsList, ArrayList<AndroidSound.SOUNDS> soundsList) {
        super(mobInfo, bitmapsList, soundsList);
        this.isBoss = true;
        this.fearLess = true;
        // Bitmap 4 holds the raise animation, 6 the lower one and 5 the shielded walk; ShieldAnim
        // uses 7, so the list needs at least eight entries.
        this.rectAnimPrepareBlock = new RectAnim(bitmaps.get(4).getHeight(), bitmaps.get(4).getWidth(), 1, 10, true);
        this.rectAnimDownBlock = new RectAnim(bitmaps.get(6).getHeight(), bitmaps.get(6).getWidth(), 1, 8, true);
    }


    @Override
    public void update() {
        if (!inStan) {
            // A one-second gate on the shield hit sound. ShieldAnim.active clears soundReady, so
            // repeated blocked hits play it at most about once per second.
            if(!soundReady) {
                if(soundTimer.update()) soundReady = true;
            }
            switch (state) {
                case NOT_ACTIVE:
                    if (checkActive()) {
                        GameAudioManager.getInstance().music.play(AndroidMusic.MUSICS.DESERT_LEVEL_8_BOSS_START, AndroidMusic.MUSICS.DESERT_LEVEL_8_BOSS_LOOP);
                        state = MobState.WALKING;
                        // The recursive call lets the boss take its first step on the activation
                        // tick. The return after it keeps this outer call from running
                        // shieldAnim.update and updateGameObj a second time.
                        update();
                    } else super.updateGameObj();
                    return;
                case WALK_WITH_SHIELD:
                    updateWalk();

                    // Once the shield has been up for timerAbility, lowering starts, and WALKING
                    // is parked so the boss walks again when it ends.
                    if(timerAbility.update()) {
                        priorityState = MobState.WALKING;
                        rectAnimDownBlock.changeRow(rectAnimDownBlock.getRowNumber() - 1);
                        state = MobState.DOWN_BLOCK;
                    }
                    break;
                case WALKING:
                    updateWalk();
                    break;
                case PREPARE_BLOCK:
                    // Each timer tick adds one frame. The raise ends when addRowFrame reports the
                    // row finished, and the shield duration is counted from then.
                    if (timer.update() && rectAnimPrepareBlock.addRowFrame()) {
                        state = MobState.WALK_WITH_SHIELD;
                        timerAbility.restart();
                        // A request parked while raising is served by lowering the shield at once,
                        // with no shielded walking.
                        if(priorityState != MobState.NOT_ACTIVE) {
                            rectAnimDownBlock.changeRow(rectAnimDownBlock.getRowNumber() - 1);
                            state = MobState.DOWN_BLOCK;
                        }
                    }
                    break;
                case DOWN_BLOCK:
                    // The lowering animation steps frames backwards with decRowFrame. When it
                    // finishes, the cooldown restarts, so the next shield is at least
                    // timerRechargeAbility away.
                    if (timer.update() && rectAnimDownBlock.decRowFrame()) {
                        isRecharge = true;
                        timerRechargeAbility.restart();

                        // A parked fight, wait or gate request takes over now and is cleared;
                        // otherwise the boss walks on.
                        if(priorityState != MobState.NOT_ACTIVE) {
                            state = priorityState;
                            priorityState = MobState.NOT_ACTIVE;
                            updateWaitForKnight();
                            break;
                        }
                        state = MobState.WALKING;
                    }
                    updateWaitForKnight();
                    break;
                case WAIT_FOR_KNIGHT:
                    updateWaitForKnight();
                    break;
                case FIGHTING:
                    if(updateFight()) {
                        continueWalk();
                    }
                    break;
                case FIGHTING_GATE:
                    if(updateFightVSGate()) {
                        state = MobState.WALKING;
                    }
                    break;
            }
            //блок
            if(isRecharge) {
                // Without braces the inner if belongs to this one, so the cooldown timer does not
                // advance during any shield phase.
                if(state != MobState.PREPARE_BLOCK && state != MobState.DOWN_BLOCK && state != MobState.WALK_WITH_SHIELD)
                if(timerRechargeAbility.update()) isRecharge = false;
            }
            else {
                if(state == MobState.WALKING && discoverable) {
                    // The shield is raised only when more than 450 scaled path units remain before
                    // frameLengthStay. With scaleGame 1 and frameLengthStay 3000, frame must still
                    // be below 2550.
                    if(frameLengthStay - frame > Scale_X_Y.scaleGame * 450) {
                        isRecharge = true;
                        state = MobState.PREPARE_BLOCK;
                        GameAudioManager.getInstance().sound.play(sounds.get(2));
                    }
                }
            }
        }
        // These run outside the stun check, so a shield effect already playing finishes, and the
        // base object keeps updating while the boss is stunned.
        shieldAnim.update();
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
            case NOT_ACTIVE:
                break;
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
                // Death completes here, during drawing: once the dying animation ends, the boss
                // becomes DEAD and reports its id and gold reward.
                if(drawAndUpdateDying(canvas)) {
                    state = MobState.DEAD;
                    killedEvent.onMobDied(id);
                    killedEvent.onSingleMobKilled(gold);
                }
                break;
            // Shield phases draw their own bitmaps into the walking rectangle; the shielded walk
            // reuses the walk animation frames.
            case PREPARE_BLOCK:
                canvas.drawBitmap(bitmaps.get(4), rectAnimPrepareBlock.getRect(), rectDstWalk, paint);
                break;
            case DOWN_BLOCK:
                canvas.drawBitmap(bitmaps.get(6), rectAnimDownBlock.getRect(), rectDstWalk, paint);
                break;
            case WALK_WITH_SHIELD:
                canvas.drawBitmap(bitmaps.get(5), rectAnimWalk.getRect(), rectDstWalk, paint);
        }

        // The hit effect is drawn over the body in every state while it is active.
        shieldAnim.draw(canvas);
        super.drawGameObj2(canvas);
    }

    @Override
    public float getYWithOffset() {
        return getRect().bottom - offsetMob;
    }

    @Override
    public void spriteReboot(boolean restart) {
        super.spriteReboot(restart);
        // After a reset the ability is on cooldown and every timer starts from zero, as for a
        // newly built boss.
        isRecharge = true;
        shieldAnim.restart();
        state = MobState.NOT_ACTIVE;
        priorityState = MobState.NOT_ACTIVE;

        timer.restart();
        timerAbility.restart();
        timerRechargeAbility.restart();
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
        // While raising, the request is only parked, so the raise finishes and then lowers. While
        // shielded or already lowering, lowering is started and the request waits for its end.
        // startFight and spriteHasComeToGate follow the same pattern.
        if(state == MobState.PREPARE_BLOCK)
            priorityState = MobState.WAIT_FOR_KNIGHT;
        else if(state == MobState.DOWN_BLOCK || state == MobState.WALK_WITH_SHIELD) {
            state = MobState.DOWN_BLOCK;
            priorityState = MobState.WAIT_FOR_KNIGHT;
            rectAnimDownBlock.changeRow(rectAnimDownBlock.getRowNumber() - 1);
        }
        else state = MobState.WAIT_FOR_KNIGHT;

        discoverable = false;
        CalculateUtils.setRectInCenterBottom(rectDstWait, rectDstWalk.centerX(), rectDstWalk.bottom, rectAnimAttack.getHeight(), rectAnimAttack.getWidth());

        rectAnimWait.reset();
    }

    @Override
    public void continueWalk() {
        // During a shield phase only the parked request is dropped: a raise goes on to the
        // shielded walk, and a lowering ends in WALKING.
        if(state == MobState.PREPARE_BLOCK || state == MobState.WALK_WITH_SHIELD || state == MobState.DOWN_BLOCK)
            priorityState = MobState.NOT_ACTIVE;
        else
            state = MobState.WALKING;
        super.continueWalk();
    }

    @Override
    public void spriteHasCome() {
        super.spriteHasCome();
        // After the base handling, InfoPanel.currentLife is forced to zero whatever it held.
        InfoPanel.currentLife = 0;
    }

    @Override
    public void spriteHasComeToGate() {
        if(state == MobState.PREPARE_BLOCK)
            priorityState = MobState.FIGHTING_GATE;
        else if(state == MobState.DOWN_BLOCK || state == MobState.WALK_WITH_SHIELD) {
            rectAnimDownBlock.changeRow(rectAnimDownBlock.getRowNumber() - 1);
            state = MobState.DOWN_BLOCK;
            priorityState = MobState.FIGHTING_GATE;
        }
        else state = MobState.FIGHTING_GATE;

        fCounter = 0;
        rectAnimAttack.reset();

        CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom, rectAnimAttack.getHeight(), rectAnimAttack.getWidth());
    }

    @Override
    public void startFight(KnightForMob knight) {
        if(state == MobState.PREPARE_BLOCK)
            priorityState = MobState.FIGHTING;
        else if(state == MobState.DOWN_BLOCK || state == MobState.WALK_WITH_SHIELD) {
            rectAnimDownBlock.changeRow(rectAnimDownBlock.getRowNumber() - 1);
            state = MobState.DOWN_BLOCK;
            priorityState = MobState.FIGHTING;
        }
        else state = MobState.FIGHTING;

        this.knight = knight;

        fCounter = 0;

        rectAnimAttack.reset();

        CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom, rectAnimAttack.getHeight(), rectAnimAttack.getWidth());

        // Recorded so that updateFight can end the fight after any swing cycle in which the
        // knight's life has changed.
        currentKnightLife = knight.getCurrentLife();
    }

    @Override
    public void mobHasDied() {
        state = MobState.DYING;
        fCounter = 0;

        GameAudioManager.getInstance().sound.play(sounds.get(1));

        CalculateUtils.setRectInCenterBottom(rectDstDead, rectDstWalk.centerX(), rectDstWalk.bottom, rectAnimDead.getHeight(), rectAnimDead.getWidth());
        super.spriteHasDied();

        //убиваем подчиненных
        for(Sprites sprite : levels.waveUnits.get(3).sprites) {
            sprite.momentKill();
        }
    }

    @Override
    public void dec(float kick, int typeOfDamage) {
        // While walking shielded, every hit is absorbed: no damage is taken and only the shield
        // effect plays.
        if(state == MobState.WALK_WITH_SHIELD)
            shieldAnim.active();
        else super.dec(kick, typeOfDamage);
    }

    @Override
    protected boolean updateFight() {
        fCounter += SurfaceThread.deltaTime;
        // One attack frame per 0.14 s of accumulated time. At deltaTime 0.0167, the counter passes
        // 0.14 on the ninth tick.
        if (fCounter > 0.14) {
            // At the end of each swing cycle the fight stops if the knight died or its life
            // differs from the value recorded in startFight. discoverable is restored so the boss
            // can be targeted again.
            if (rectAnimAttack.addRowFrame()) {
                if(!knight.isMobAlive()) {
                    discoverable = true;
                    return true;
                }
                if(currentKnightLife != knight.getCurrentLife()) {
                    discoverable = true;
                    return true;
                }
            } else {
                if (rectAnimAttack.getCurrentRowFrame() == attackFrame) {
                    // Damage is uniform over damage to damageMaxDamage inclusive. With 10 and 15,
                    // nextInt(6) yields 0 to 5, giving 10 to 15.
                    knight.dealDamage(damage + random.nextInt(damageMaxDamage - damage + 1), typeOfDamage);
                } else if (rectAnimAttack.getCurrentRowFrame() == 1) {
                    GameAudioManager.getInstance().sound.play(sounds.get(0));
                }
            }
            fCounter = 0;
        }
        return false;
    }

    @Override
    protected void updateWalk() {
        // Path distance grows by 187.5 units per second times speed. Speed 1 at deltaTime 0.02
        // moves 3.75 units.
        frame += 187.5d * SurfaceThread.deltaTime * speed;

        rectDstWalk.setEmpty();
        // Mapping an empty rectangle through the path matrix leaves it at the path point. Its left
        // and top then serve as the bottom centre of the walk frame.
        pathMeasure.getMatrix(frame, matrix, PathMeasure.POSITION_MATRIX_FLAG);
        matrix.mapRect(rectDstWalk);
        CalculateUtils.setRectInCenterBottom(rectDstWalk, rectDstWalk.left, rectDstWalk.top, rectAnimWalk.getHeight(), rectAnimWalk.getWidth());

        fCounter += SurfaceThread.deltaTime;
        if (fCounter > 0.15) {
            rectAnimWalk.addRowFrame();
            fCounter = 0;
        }

        // Past the stop point, a standing gate clamps the boss to frameLengthStay and starts the
        // gate fight. A fallen gate goes to theGateFell, and with no gate the boss has reached the
        // end.
        if(frame > frameLengthStay) {
            if(isHaveGate) {
                if(gateObj.isStillAlive()) {
                    frame = frameLengthStay;
                    rectDstWalk.setEmpty();
                    pathMeasure.getMatrix(frame, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                    matrix.mapRect(rectDstWalk);
                    CalculateUtils.setRectInCenterBottom(rectDstWalk, rectDstWalk.left, rectDstWalk.top, rectAnimWalk.getHeight(), rectAnimWalk.getWidth());
                    spriteHasComeToGate();
                    rectAnimAttack.reset();
                    timerFightGate.restart();
                }
                else {
                    theGateFell();
                }
            }
            else {
                spriteHasCome();
            }
        }
    }

    /**
     * Empty, so instant kills, including the ones mobHasDied issues, leave this boss untouched.
     */
    @Override
    public void momentKill() {}

    /**
     * Hit effect shown over the boss while the shield absorbs damage. It plays its row once per
     * activation and then hides.
     */
    private class ShieldAnim {
        private final Timer timer;
        private boolean active;
        private final RectAnim rectAnim;

        public ShieldAnim() {
            this.timer = new Timer();
            this.active = false;
            this.rectAnim = new RectAnim(bitmaps.get(7).getHeight(), bitmaps.get(7).getWidth(), 1, 4, true);
        }

        /**
         * A hit while the effect is running keeps it going without restarting it. The sound plays
         * only on the first hit, and only if soundTimer has set soundReady again.
         */
        public void active() {
            if(!active) {
                if(soundReady) {
                    GameAudioManager.getInstance().sound.play(sounds.get(3));
                    soundReady = false;
                }
            }
            active = true;
        }

        public void update() {
            if(active) {
                if (timer.update()) {
                    // Frames advance on each timer tick, and the effect turns off as soon as its
                    // row finishes.
                    if(rectAnim.addRowFrame()) active = false;
                }
            }
        }

        public void draw(Canvas canvas) {
            if(active) {
                canvas.drawBitmap(bitmaps.get(7), rectAnim.getRect(), rectDstWalk, paint);
            }
        }

        public void restart() {
            active = false;
            timer.restart();
            rectAnim.reset();
        }
    }
    /**
     * soundReady starts true, so the first blocked hit is heard.
     */
    private final Timer soundTimer = new Timer(1f);
    private boolean soundReady = true;
}
