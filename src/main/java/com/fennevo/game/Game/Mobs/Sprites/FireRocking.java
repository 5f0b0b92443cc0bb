/*
 * Runs a shaman-type enemy as a state machine that walks its path, fights knights or the gate, and
 * periodically casts a pulse that pushes nearby allied mobs further along their paths. update
 * advances the current ShamanState and draws it in drawMobLayer, while startWaiting, startFight
 * and continueWalk are called from outside to change state. If the cast is running when a knight
 * engages, that request is stored in priorityState and helpKnight and applied once the cast
 * animation ends. searchOrcForHeal fills the shared sprites list, and healing then moves those
 * mobs and places a BoomShakalaka effect on each.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PathMeasure;
import android.graphics.RectF;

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

public class FireRocking extends Sprites {
    /**
     * Search distance for allies, scaled by Scale_X_Y.scaleGame so it stays proportional on every
     * screen size.
     */
    private final float radius; //радиус действия
    /**
     * Cooldown between cast attempts; readyForShot only turns true again after this timer fires.
     */
    private final Timer timerHeal = new Timer(15);
    private final RectF healingCastRectDst;
    /**
     * Set false on every attempt, whether or not targets were found, so one search runs per
     * timerHeal period.
     */
    private boolean readyForShot; //готов ли маг к стрельбе
    private ShamanState state;
    /**
     * A state requested during LIGHTNING_CAST and deferred until the cast finishes; NOT_ACTIVE
     * here means nothing is pending.
     */
    private ShamanState priorityState; // нужно ли будет поменять текущее состояние

    private KnightForMob helpKnight;// для приоритетного состояния

    private final int fireDamage;

    private RectF helpRect;// for heal effect
    private Matrix helpMatrix;
    /**
     * Steps the cast animation in healing, one frame each time it fires.
     */
    private final Timer timerHealUpdate;
    private ArrayList<BoomShakalaka> boomShakalakas;

    /**
     * Allies chosen by searchOrcForHeal and read by healing at frame 7; it holds at most 4
     * entries, matching the 4 effects in boomShakalakas.
     */
    private final ArrayList<Sprites> sprites;
    private final RectAnim healingCast;

    public FireRocking(Mob mob, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sound) {
        super(mob, bitmaps, sound);
        radius = Scale_X_Y.scaleGame * 200; //радиус поиска орков
        fireDamage = 40;
        readyForShot = true;
        state = ShamanState.NOT_ACTIVE;
        priorityState = ShamanState.NOT_ACTIVE;
        boomShakalakas = new ArrayList<>();
        healingCastRectDst = new RectF();
        helpRect = new RectF();
        helpMatrix = new Matrix();
        timerHealUpdate = new Timer(); // пульсация

        sprites = new ArrayList<>();
        // Sound indices used below: 0 is the attack sound, 1 is death and 2 is the cast. Bitmap 4
        // is the cast sheet and bitmap 5 is the burst sheet.
        healingCast = new RectAnim(bitmaps.get(4).getHeight(), bitmaps.get(4).getWidth(), 1, 13, true);
        // One effect per possible target, because searchOrcForHeal stops collecting at 4 and
        // healing indexes this list by target position.
        for (int i = 0; i < 4; i++) {
            boomShakalakas.add(new BoomShakalaka());
        }

    }

    //Данный класс для отрисовки эффекта взрыва когда пришел и отхилил моба
    private class BoomShakalaka {
        /**
         * A burst effect shown at an ally's new position after the cast moves it forward.
         */
        private RectF rectF;
        private Timer timer;
        private boolean isActive;
        private float offSet;
        private RectAnim boom;

        public BoomShakalaka() {
            rectF = new RectF();
            timer = new Timer();
            isActive = false;
            offSet = Scale_X_Y.scaleGame * 33;
            boom = new RectAnim(bitmaps.get(5).getHeight(), bitmaps.get(5).getWidth(), 1, 6, true);
        }

        /**
         * Advances one burst frame whenever the timer fires, and hides the effect once the
         * animation row reports it has finished.
         */
        public void update() {
            if (isActive) {
                if (timer.update()) {
                    if (boom.addRowFrame()) {
                        isActive = false;
                    }
                }
            }
        }

        public void draw(Canvas canvas) {
            if (isActive) {
                canvas.drawBitmap(bitmaps.get(5), boom.getRect(), rectF, paint);
            }
        }

        public void restart() {
            isActive = false;
            boom.reset();
        }

        /**
         * Bottom-centres the burst on the given point, with its drawn height reduced by offSet so
         * the burst sits lower on the mob.
         */
        public void Active(float centerX, float centerY) {
            isActive = true;
            CalculateUtils.setRectInCenterBottom(rectF, centerX, centerY, boom.getHeight() - offSet, boom.getWidth());
        }
    }

    @Override
    public void update() {
        // While stunned, the state machine and the cast cooldown are frozen, and only the bursts
        // and updateGameObj still run.
        if (!inStan) {
            switch (state) {
                case NOT_ACTIVE:
                    // On activation the state becomes WALKING and update is called once more so
                    // the first walk step happens this tick; the return keeps the rest of this
                    // body from running a second time.
                    if (checkActive()) {
                        state = ShamanState.WALKING;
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
                    // When the attack cycle ends with the knight dead or damaged, this returns
                    // before the burst and updateGameObj steps for this tick.
                    if (updateFight()) {
                        state = ShamanState.WALKING;
                        return;
                    }
                    break;
                case FIGHTING_GATE:
                    if (updateFightVSGate()) {
                        state = ShamanState.WALKING;
                    }
                    break;
                case LIGHTNING_CAST:
                    // healing returns true only when the cast animation completes. A pending wait
                    // or fight request is then applied, and otherwise the mob resumes WALKING.
                    if (healing()) {
                        if (priorityState == ShamanState.WAIT_FOR_KNIGHT) {
                            state = ShamanState.WAIT_FOR_KNIGHT;
                            priorityState = ShamanState.NOT_ACTIVE;
                            startWaiting();
                            break;
                        } else if (priorityState == ShamanState.FIGHTING) {
                            state = ShamanState.FIGHTING;
                            priorityState = ShamanState.NOT_ACTIVE;
                            startFight(helpKnight);
                            break;
                        }
                        state = ShamanState.WALKING;
                    }
                    break;
            }


            if (!readyForShot) { // если маг неготов перестреливать
                if (timerHeal.update()) readyForShot = true; // магу разрешается пострелять сново
            } else {     // если маг готов стрелять
                // A cast starts only while walking, and the cast sprite is centred on the walk
                // frame.
                if (state == ShamanState.WALKING) {  // пукать можно только когда бежишь !!
                    if (searchOrcForHeal()) {
                        GameAudioManager.getInstance().sound.play(sounds.get(2));
                        state = ShamanState.LIGHTNING_CAST;
                        CalculateUtils.setRectInCenter(healingCastRectDst, rectDstWalk.centerX(), rectDstWalk.centerY(),
                                healingCast.getHeight(), healingCast.getWidth());
                        readyForShot = false; // маг стрельнул
                    } else readyForShot = false;
                } else readyForShot = false;
            }
        }

        for (BoomShakalaka boomShakalaka : boomShakalakas) { //апдейтим все выстрелы
            boomShakalaka.update();
        }
        super.updateGameObj();
    }

    @Override
    protected boolean updateFight() {
        // Frames advance every 0.1 of accumulated deltaTime. For example, deltas of 0.06 and 0.05
        // reach 0.11 and step one frame, and the counter resets to 0.
        fCounter += SurfaceThread.deltaTime;
        if (fCounter > 0.1) {
            // At the end of each attack row the fight ends if the knight has died or its life
            // differs from currentKnightLife; otherwise the attack loops.
            if (rectAnimAttack.addRowFrame()) {
                if (!knight.isMobAlive()) {
                    discoverable = true;
                    return true;
                } else if (currentKnightLife != knight.getCurrentLife()) {
                    discoverable = true;
                    return true;
                }
            } else {
                if (rectAnimAttack.getCurrentRowFrame() == attackFrame) {
                    // The damage roll is uniform from damage to damageMaxDamage inclusive. With 10
                    // and 15, nextInt(6) gives 0..5, so the hit is 10..15, and a fire effect is
                    // also applied.
                    knight.dealDamage(damage + random.nextInt(damageMaxDamage - damage + 1), typeOfDamage);
                    knight.setFireEffect(fireDamage, 4);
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
        // Bursts are drawn before the mob's own overlay layer.
        for (BoomShakalaka boomShakalaka : boomShakalakas) {
            boomShakalaka.draw(canvas);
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
                canvas.drawBitmap(bitmaps.get(4), healingCast.getRect(), healingCastRectDst, paint);
                break;
            case DYING:
                // Switching to DEAD makes the kill callbacks fire only once, at the frame the
                // dying animation reports finished.
                if (drawAndUpdateDying(canvas)) {
                    state = ShamanState.DEAD;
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

        state = ShamanState.NOT_ACTIVE;
        priorityState = ShamanState.NOT_ACTIVE;

        timerHeal.restart();
        timerHealUpdate.restart();
        // Starts on cooldown, so a rebooted mob waits for timerHeal before its first search.
        readyForShot = false; //готов ли маг к стрельбе

        healingCast.reset();
        rectAnimAttack.reset();
        for (BoomShakalaka boomShakalaka : boomShakalakas) {
            boomShakalaka.restart();
        }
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

        // During a cast the wait is deferred, and the mob is made undiscoverable so no other
        // knight targets it meanwhile.
        if (state != ShamanState.LIGHTNING_CAST) {
            state = ShamanState.WAIT_FOR_KNIGHT;
            super.startWaiting();
        } else {
            priorityState = ShamanState.WAIT_FOR_KNIGHT;
            discoverable = false;
        }
    }

    @Override
    public void continueWalk() {
        // A pending deferred request is cancelled instead of resuming the walk, and the mob is
        // discoverable again. The cast still ends in WALKING.
        if (priorityState == ShamanState.WAIT_FOR_KNIGHT || priorityState == ShamanState.FIGHTING) {
            priorityState = ShamanState.NOT_ACTIVE;
            discoverable = true;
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
        state = ShamanState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimAttack.getHeight(), rectAnimAttack.getWidth(), horizontalAttackOffset);
    }

    @Override
    public void momentKill() {
        // Passes an overwhelming amount to dec, so the normal death path through mobHasDied is
        // expected to follow.
        dec(1E08F, 0);
    }

    //-----------------------------FIGHT-----------------------------

    @Override
    public void startFight(KnightForMob knight) {

        // During a cast the knight is stored in helpKnight, and startFight is replayed with it
        // when the cast ends.
        if (state != ShamanState.LIGHTNING_CAST) {
            super.startFight(knight);
            state = ShamanState.FIGHTING;
        } else {
            priorityState = ShamanState.FIGHTING;
            helpKnight = knight;
        }
    }

    @Override
    public void mobHasDied() {
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        state = ShamanState.DYING;

        super.spriteHasDied();
    }


    private boolean searchOrcForHeal() {
        // Collects up to 4 living allies within radius, other than this mob, whose frame is not
        // frameLengthStay. An ally qualifies if it is discoverable, or if it is named
        // fire_Kamikaze even when not discoverable. Returns whether any were found.
        sprites.clear();// лист в который я соберу спрайтов,которых бы можно было лечить
        for (final WaveUnit sd : levels.waveUnits) {
            for (Sprites weak : sd.sprites) {
                if (weak == this) {
                    continue;
                }
                if (sprites.size() < 4) {
                    if (weak.isMobAlive() && weak.frame != weak.frameLengthStay && CalculateUtils.calculateDictance(weak.getRect().centerX(), weak.getRect().centerY(), getRect().centerX(),
                            getRect().centerY()) < radius) {
                        if (weak.discoverable) {
                            sprites.add(weak);
                            continue;
                        }
                        if (weak.name.equals("fire_Kamikaze")) {
                            sprites.add(weak);
                            continue;
                        }
                    }
                } else {
                    // The list is full at this point, so this always returns true.
                    if (sprites.isEmpty()) return  false;
                    else return true;
                }
            }
        }
        if (sprites.isEmpty()) return false;
        else return true;
    }


    private boolean healing() {

        if (timerHealUpdate.update()) {
            if (healingCast.addRowFrame()) return true;

            // Frame 7 is the impact frame of the cast. Each living target's frame, its distance
            // along its path, advances by 200 scaled units.
            if (healingCast.getCurrentRowFrame() == 7) {
                int i = 0;
                for (Sprites sprites : sprites) {
                    if (!sprites.isMobAlive()) continue;

                    sprites.frame += Scale_X_Y.scaleGame * 200;

                    helpRect.setEmpty();
                    helpMatrix.reset();
                    // Mapping an empty rect through the position matrix yields a zero-size rect at
                    // the new path point, so its centre is where the burst is placed.
                    sprites.pathMeasure.getMatrix(sprites.frame, helpMatrix, PathMeasure.POSITION_MATRIX_FLAG);
                    helpMatrix.mapRect(helpRect);
                    boomShakalakas.get(i).Active(helpRect.centerX(), helpRect.centerY());
                    i++;
                }
            }
        }

        return false;
    }

    /**
     * isMobAlive excludes NOT_ACTIVE, DYING and DEAD. isMobDraw additionally includes DYING so the
     * death animation is still drawn.
     */
    private enum ShamanState {
        NOT_ACTIVE,
        WALKING,
        LIGHTNING_CAST,
        WAIT_FOR_KNIGHT,
        FIGHTING,
        FIGHTING_GATE,
        DYING,
        DEAD;

        public static boolean isMobAlive(ShamanState state) {
            return Arrays.asList(WALKING, LIGHTNING_CAST, FIGHTING, FIGHTING_GATE, WAIT_FOR_KNIGHT).contains(state);
        }

        public static boolean isMobDraw(ShamanState state) {
            return Arrays.asList(WALKING, LIGHTNING_CAST, FIGHTING, FIGHTING_GATE, DYING, WAIT_FOR_KNIGHT).contains(state);
        }
    }

}
