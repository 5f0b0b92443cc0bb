/*
 * A mob sprite that walks and fights knights or the gate, and also casts a lightning strike at a
 * nearby knight and a heal on nearby wounded mobs. update() drives a state machine held in state.
 * When a wait or fight request arrives during a cast, priorityState holds it and replays it once
 * the cast animation ends. Lightning readiness builds up in time against timeRechargeL, and heal
 * readiness comes from timerHeal. drawMobLayer draws the frames for the current state and moves a
 * finished dying animation to DEAD, while draw2 plays the strike animation, which deals its damage
 * on one frame.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.Game.WaveUnit;
import com.fennevo.game.Game.WizardsModule.RectAnim;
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

public class BlackShaman extends Sprites {

    /**
     * Dealt as magic damage to the target knight once per strike, by Lightning.drawAndUpdate.
     */
    private final int damageL = 50; //начальный урон молнии шамана
    /**
     * Holds the normal recharge, so timeRechargeL can be restored after it has been shortened to
     * 2.
     */
    private float helpTimeRechargeL;
    private float timeRechargeL = 6; //начальное время перезарядки молнии
    /**
     * radius bounds the knight search for a lightning cast, and radiusHeal bounds the heal-target
     * search; both grow with scaleGame.
     */
    private final float radius = 250 * Scale_X_Y.scaleGame, radiusHeal;
    /**
     * Knight from a startFight that arrived mid-cast, kept so the fight can be started once the
     * cast ends.
     */
    private KnightForMob helpKnight;
    private final Lightning lightning;
    private final RectAnim lightningCast;
    private final RectF lightningCastRectDst;
    /**
     * Heal targets filled by searchOrcForHeal when a heal cast begins, then healed by healing()
     * when that cast ends.
     */
    private final ArrayList<Sprites> sprites;
    /**
     * timerHeal decides when a heal may be cast; timerHealUpdate paces the frames of the heal cast
     * animation.
     */
    private final Timer timerHeal, timerHealUpdate;
    private final float heal = 100;
    private float time = 0;
    private boolean readyForShot = false, readyForHeal = false;
    /**
     * True while the lightning strike animation is being drawn by draw2.
     */
    private boolean activeArrow = false;
    /**
     * priorityState is NOT_ACTIVE unless a wait or fight has been deferred until the current cast
     * finishes.
     */
    private BlackShaman.ShamanState state, priorityState;

    public BlackShaman(Mob mob,
                       ArrayList<Bitmap> image,
                       ArrayList<AndroidSound.SOUNDS> soundList) {
        super(mob, image, soundList);
        state = BlackShaman.ShamanState.NOT_ACTIVE;
        priorityState = BlackShaman.ShamanState.NOT_ACTIVE;
        lightningCastRectDst = new RectF();
        timerHeal = new Timer(15);
        radiusHeal = 200 * Scale_X_Y.scaleGame;
        sprites = new ArrayList<>();
        timerHealUpdate = new Timer();
        lightning = new Lightning(bitmaps.get(5));
        // Both cast states share this animation, built from bitmap 4, while the strike itself uses
        // bitmap 5.
        lightningCast = new RectAnim(bitmaps.get(4).getHeight(), bitmaps.get(4).getWidth(), 1, 10, true);
        helpTimeRechargeL = timeRechargeL;
    }

    @Override
    public void update() {
        // While stunned, the state machine and both cast timers are frozen; only updateGameObj
        // runs.
        if (!inStan) {
            switch (state) {
                case NOT_ACTIVE:
                    // On activation it recurses once so the walking logic runs in this same frame.
                    // The outer return keeps updateGameObj from running twice, and inactive frames
                    // skip the cast timers.
                    if (checkActive()) {
                        state = BlackShaman.ShamanState.WALKING;
                        update();
                    } else super.updateGameObj();
                    return;
                case WALKING:
                    updateWalk();
                    break;
                case WAIT_FOR_KNIGHT:
                    updateWaitForKnight();
                    break;
                case FIGHTING:
                    // A finished fight returns early, skipping the cast timers and updateGameObj
                    // for this frame.
                    if (updateFight()) {
                        state = BlackShaman.ShamanState.WALKING;
                        return;
                    }
                    break;
                case FIGHTING_GATE:
                    if (updateFightVSGate())
                        state = BlackShaman.ShamanState.WALKING;
                    break;
                case LIGHTNING_CAST:
                    // The state must be set before startWaiting/startFight is called. Otherwise
                    // those methods would still see a cast state and defer the request again
                    // instead of running the base behaviour.
                    if (shooting()) {
                        activeArrow = true;
                        if (priorityState == BlackShaman.ShamanState.WAIT_FOR_KNIGHT) {
                            state = BlackShaman.ShamanState.WAIT_FOR_KNIGHT;
                            priorityState = BlackShaman.ShamanState.NOT_ACTIVE;
                            startWaiting();
                        } else if (priorityState == BlackShaman.ShamanState.FIGHTING) {
                            state = BlackShaman.ShamanState.FIGHTING;
                            priorityState = BlackShaman.ShamanState.NOT_ACTIVE;
                            startFight(helpKnight);
                        } else state = BlackShaman.ShamanState.WALKING;
                    }
                    break;
                case HEALING_CAST:
                    if (healing()) {
                        if (priorityState == BlackShaman.ShamanState.WAIT_FOR_KNIGHT) {
                            state = BlackShaman.ShamanState.WAIT_FOR_KNIGHT;
                            priorityState = BlackShaman.ShamanState.NOT_ACTIVE;
                            startWaiting();
                        } else if (priorityState == BlackShaman.ShamanState.FIGHTING) {
                            state = BlackShaman.ShamanState.FIGHTING;
                            priorityState = BlackShaman.ShamanState.NOT_ACTIVE;
                            startFight(helpKnight);
                        } else state = BlackShaman.ShamanState.WALKING;
                    }
                    break;
            }
            // Recharge builds up from frame time: with timeRechargeL 6, the shot becomes ready on
            // the first frame where time exceeds 6 seconds.
            if (!readyForShot) {
                time = time + SurfaceThread.deltaTime;
                if (time > timeRechargeL) {
                    time = 0;
                    readyForShot = true;
                }
            } else {
                // A ready shot is cast only while walking and only if a knight is within radius of
                // the shaman's centre; the cast rect is centred on the shaman.
                if (state == BlackShaman.ShamanState.WALKING) {
                    knight = levels.searchKnight(radius, rectDstWalk.centerX(), rectDstWalk.centerY());
                    if (knight != null) {
                        state = BlackShaman.ShamanState.LIGHTNING_CAST;
                        GameAudioManager.getInstance().sound.play(sounds.get(2));
                        CalculateUtils.setRectInCenter(lightningCastRectDst,
                                rectDstWalk.centerX(),
                                rectDstWalk.centerY(),
                                lightningCast.getHeight() * multiplierForMobScale,
                                lightningCast.getWidth() * multiplierForMobScale);
                        timeRechargeL = helpTimeRechargeL;
                        readyForShot = false;
                    }
                } else {
                    // A ready shot is dropped when the shaman is busy, and the recharge is
                    // shortened to 2, so it becomes ready again just over 2 seconds later (time
                    // was reset to 0 when the shot became ready).
                    readyForShot = false;
                    timeRechargeL = 2;
                }
            }
            // Unlike the shot, a ready heal stays ready while the shaman is busy and is cast at
            // the next walking frame that finds a target.
            if (!readyForHeal) {
                if (timerHeal.update()) readyForHeal = true;
            } else {
                if (state == BlackShaman.ShamanState.WALKING) {
                    if (searchOrcForHeal()) {
                        GameAudioManager.getInstance().sound.play(sounds.get(2));
                        state = BlackShaman.ShamanState.HEALING_CAST;
                        CalculateUtils.setRectInCenter(lightningCastRectDst, rectDstWalk.centerX(), rectDstWalk.centerY(),
                                lightningCast.getHeight() * multiplierForMobScale,
                                lightningCast.getWidth() * multiplierForMobScale);
                        readyForHeal = false;
                    }
                }
            }
        }
        // Runs every frame except the early returns above.
        super.updateGameObj();
    }

    @Override
    public void draw2(Canvas canvas) {
        // The strike is drawn before drawGameObj3; once its animation completes, activeArrow stops
        // further calls.
        if (activeArrow) {
            if (lightning.drawAndUpdate(canvas)) {
                activeArrow = false;
            }
        }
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
            case LIGHTNING_CAST:
            case HEALING_CAST:
                // Lightning and heal casts draw the same cast frames at the rect set when the cast
                // began.
                canvas.drawBitmap(bitmaps.get(4), lightningCast.getRect(), lightningCastRectDst, paint);
                break;
            case DYING:
                // Moving to DEAD right away makes the death and gold events fire only once.
                if (drawAndUpdateDying(canvas)) {
                    state = BlackShaman.ShamanState.DEAD;
                    killedEvent.onMobDied(id);
                    killedEvent.onSingleMobKilled(gold);
                }
                break;
        }
        super.drawGameObj2(canvas);
    }

    @Override
    public void momentKill() {
        // Passes 1000 * 100000 = 100,000,000 as the first argument to dec, which fits in an int.
        dec(1000 * 100000, 0);
    }

    @Override
    public float getYWithOffset() {
        return getRect().bottom - offsetMob;
    }

    @Override
    public void spriteReboot(boolean fullSprite) {
        // Restores every cast, timer and animation field, so a reused sprite starts inactive with
        // the normal recharge.
        super.spriteReboot(fullSprite);
        state = BlackShaman.ShamanState.NOT_ACTIVE;
        priorityState = BlackShaman.ShamanState.NOT_ACTIVE;
        timeRechargeL = helpTimeRechargeL;
        timerHeal.restart();
        activeArrow = false;
        readyForHeal = false;
        readyForShot = false;
        time = 0;
        timerHealUpdate.restart();
        timerFightGate.restart();

        lightning.reboot();
        lightningCast.reset();
        rectAnimAttack.reset();
    }

    /**
     * Advances one cast frame each time more than 0.1 s has built up in fCounter. When addRowFrame
     * reports the end, the strike starts on the knight found when the cast began.
     */
    public boolean shooting() {
        fCounter = fCounter + SurfaceThread.deltaTime;
        if (fCounter > 0.1) {
            if (lightningCast.addRowFrame()) {
                lightning.start(knight);
                return true;
            } else
                fCounter = 0;
        }
        return false;
    }

    @Override
    public boolean isMobAlive() {
        // NOT_ACTIVE, DYING and DEAD count as not alive; isMobDraw differs only by also drawing
        // DYING.
        return BlackShaman.ShamanState.isMobAlive(state);
    }

    @Override
    public boolean isMobDraw() {
        return BlackShaman.ShamanState.isMobDraw(state);
    }

    /**
     * Advances a cast frame on each timerHealUpdate tick. At the end, each sprite collected at
     * cast start gets heal (100), passed with true to setHeal.
     */
    private boolean healing() {
        if (timerHealUpdate.update()) {
            if (lightningCast.addRowFrame()) {
                for (Sprites sprite : sprites) {
                    sprite.setHeal(heal, true);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void startWaiting() {
        // During a cast the wait is only recorded, and the shaman becomes undiscoverable at once,
        // while state stays in the cast until it ends.
        if (state == BlackShaman.ShamanState.LIGHTNING_CAST || state == BlackShaman.ShamanState.HEALING_CAST) {
            priorityState = BlackShaman.ShamanState.WAIT_FOR_KNIGHT;
            discoverable = false;
        } else {
            state = BlackShaman.ShamanState.WAIT_FOR_KNIGHT;
            super.startWaiting();
        }
    }

    @Override
    public void continueWalk() {
        // A continueWalk arriving while a wait or fight is still deferred cancels that deferral and
        // makes the shaman discoverable again. The shaman stays in its cast state, and the cast's
        // end then falls through to WALKING.
        if (priorityState == BlackShaman.ShamanState.WAIT_FOR_KNIGHT || priorityState == BlackShaman.ShamanState.FIGHTING) {
            priorityState = BlackShaman.ShamanState.NOT_ACTIVE;
            discoverable = true;
        } else {
            super.continueWalk();
            state = BlackShaman.ShamanState.WALKING;
        }
    }

    @Override
    public void spriteHasCome() {
        super.spriteHasCome();
        // Arrival ends the sprite: DEAD is neither alive nor drawn.
        state = BlackShaman.ShamanState.DEAD;
    }

    @Override
    public void spriteHasComeToGate() {
        // Starts the gate attack from its first frame, placing the attack rect centred on the
        // shaman's bottom edge with horizontalAttackOffset.
        state = BlackShaman.ShamanState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack,
                rectDstWalk.centerX(),
                rectDstWalk.bottom,
                rectAnimAttack.getHeight() * multiplierForMobScale,
                rectAnimAttack.getWidth() * multiplierForMobScale,
                horizontalAttackOffset);
    }

    @Override
    public void startFight(KnightForMob knight) {
        // Mirrors startWaiting: mid-cast, the fight is deferred and its knight is saved in
        // helpKnight.
        if (state == BlackShaman.ShamanState.LIGHTNING_CAST || state == BlackShaman.ShamanState.HEALING_CAST) {
            priorityState = BlackShaman.ShamanState.FIGHTING;
            helpKnight = knight;
        } else {
            super.startFight(knight);
            state = BlackShaman.ShamanState.FIGHTING;
        }
    }

    @Override
    public void mobHasDied() {
        // drawMobLayer then plays the dying animation and moves to DEAD when it completes.
        state = BlackShaman.ShamanState.DYING;
        super.spriteHasDied();
    }

    /**
     * Scans every wave unit for sprites that are alive, discoverable, have a nonzero HP difference
     * and lie closer than radiusHeal to this sprite's centre (200 at scaleGame 1). The loop
     * variable shadows the field, so this.sprites is the collected list.
     */
    private boolean searchOrcForHeal() {
        sprites.clear();
        for (WaveUnit waveUnit : levels.waveUnits) {
            for (Sprites sprites : waveUnit.sprites) {
                if (sprites.isMobAlive() && sprites.discoverable && sprites.getHPDifference() != 0 &&
                        CalculateUtils.calculateDictance(sprites.getRect().centerX(), sprites.getRect().centerY(), getRect().centerX(), getRect().centerY()) < radiusHeal) {
                    this.sprites.add(sprites);
                }
            }
        }
        return !this.sprites.isEmpty();
    }

    private enum ShamanState {
        NOT_ACTIVE,
        WALKING,
        HEALING_CAST,
        LIGHTNING_CAST,
        WAIT_FOR_KNIGHT,
        FIGHTING,
        FIGHTING_GATE,
        DYING,
        DEAD;

        public static boolean isMobAlive(BlackShaman.ShamanState x) {
            // Builds the list on each call; membership decides which states count.
            return Arrays.asList(new BlackShaman.ShamanState[]{WALKING, HEALING_CAST, LIGHTNING_CAST, FIGHTING, FIGHTING_GATE, WAIT_FOR_KNIGHT}).contains(x);
        }

        public static boolean isMobDraw(BlackShaman.ShamanState x) {
            return Arrays.asList(new BlackShaman.ShamanState[]{WALKING, HEALING_CAST, LIGHTNING_CAST, FIGHTING, FIGHTING_GATE, DYING, WAIT_FOR_KNIGHT}).contains(x);
        }

    }

    /**
     * Strike animation played over the target knight. It is an inner class so it can use the
     * shaman's sounds, paint and damageL.
     */
    private class Lightning {
        private final Bitmap lightning;
        private final RectAnim rectAnim;
        private final RectF rectF = new RectF();
        private float fcounter2 = 0;
        private KnightForMob knight;
        private boolean Active = false;

        public Lightning(Bitmap lightning) {
            this.lightning = lightning;
            rectAnim = new RectAnim(lightning.getHeight(), lightning.getWidth(), 1, 9, true);
        }

        public void start(KnightForMob knight) {
            this.knight = knight;
            // Centres the strike 35 scaled units above the knight's centre, at the animation's own
            // frame size, without multiplierForMobScale.
            CalculateUtils.setRectInCenter(rectF,
                    knight.getCenter().x,
                    knight.getCenter().y - 35 * Scale_X_Y.scaleGame,
                    rectAnim.getHeight(),
                    rectAnim.getWidth());
            Active = true;
            GameAudioManager.getInstance().sound.play(sounds.get(3));
        }

        public void reboot() {
            Active = false;
            rectAnim.reset();
            fcounter2 = 0;
        }

        public boolean drawAndUpdate(Canvas canvas) {
            if (Active) {
                fcounter2 += SurfaceThread.deltaTime;
                // Advances a frame each time more than 0.1 s has built up. When the animation ends
                // it resets and returns true, and nothing is drawn that call.
                if (fcounter2 > 0.1) {
                    if (rectAnim.addRowFrame()) {
                        rectAnim.reset();
                        return true;
                    } else {
                        // The frame is checked only just after an advance, so frame 5 deals damage
                        // once per strike.
                        if (rectAnim.getCurrentRowFrame() == 5) {
                            knight.dealDamage(damageL, Impacts.MAGIC_DAMAGE);
                        }
                    }

                    fcounter2 = 0;
                }
                // While active, the current frame is drawn on every call, even when no frame
                // advanced.
                canvas.drawBitmap(lightning, rectAnim.getRect(), rectF, paint);
            }
            return false;
        }
    }
}
