/*
 * Drives one shielded enemy through a per-frame state machine. update() advances walking along a
 * path, waiting, or fighting a knight or a gate according to MobState, and drawMobLayer() draws
 * the matching animation and finishes the death sequence. Incoming damage in dec() first hits an
 * inner shield with its own 500 HP pool, and only the overflow reaches the mob's health. The
 * shield sits in gameObjects, so the inherited updateGameObj and drawGameObj calls tick its
 * regeneration, hit flash and grey bar alongside the mob every frame. Sound 0 plays on attack
 * frame 1, sound 1 on death, and bitmap 4 is the shield flash.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.fennevo.game.Game.Mobs.GameEffects;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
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

public class BlackTank extends Sprites {
    /**
     * Starts as NOT_ACTIVE, and spriteReboot puts it back there. DYING is left only from
     * drawMobLayer, once the death animation ends.
     */
    public MobState state = MobState.NOT_ACTIVE;
    /**
     * Field initialisers run after the super constructor returns, so the inherited fields that
     * HpBar and ShieldAnim read at construction (heightMob, widthMob, bitmaps) already hold what
     * the super constructor gave them.
     */
    private BlackTankShield blackTankShield = new BlackTankShield();

    public BlackTank(Mob characterParam, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sound) {
        super(characterParam, bitmaps, sound);
        gameObjects.add(blackTankShield);
    }

    @Override
    public void update() {
        // While stunned, no state logic runs, but the trailing updateGameObj still ticks effects
        // such as the shield's regeneration.
        if (!inStan) {
            switch (state) {
                case NOT_ACTIVE: {
                    super.updateGameObj();
                    // On activation the walk starts in this same frame through updateWalk;
                    // the return keeps this level from reaching the trailing updateGameObj.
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
                // updateFight returns true after a finished attack cycle in which the knight died
                // or lost life; continueWalk then resumes the path and sets WALKING.
                case FIGHTING: {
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
     * Advances the attack animation by one frame each time more than 0.12 s has built up. A
     * completed cycle (addRowFrame true) ends the fight only if the knight is dead or its life
     * differs from currentKnightLife; otherwise the cycle repeats. During a cycle, attackFrame and
     * frame 7 each deal a hit, so one cycle can strike twice, and frame 1 plays the attack sound.
     */
    @Override
    protected boolean updateFight() {
        fCounter += SurfaceThread.deltaTime;
        if (fCounter > 0.12) {
            if (rectAnimAttack.addRowFrame()) {
                if (!knight.isMobAlive()) {
                    discoverable = true;
                    return true;
                }
                if (currentKnightLife != knight.getCurrentLife()) {
                    discoverable = true;
                    return true;
                }
            } else {
                if (rectAnimAttack.getCurrentRowFrame() == attackFrame || rectAnimAttack.getCurrentRowFrame() == 7) {
                    // The roll is uniform between damage and damageMaxDamage, inclusive: with 20
                    // and 30, nextInt(11) gives 0..10, so each hit deals 20..30.
                    knight.dealDamage(damage + random.nextInt((damageMaxDamage - damage) + 1), typeOfDamage);
                } else if (rectAnimAttack.getCurrentRowFrame() == 1) {
                    GameAudioManager.getInstance().sound.play(sounds.get(0));
                }
            }
            // Resetting to 0 instead of subtracting 0.12 drops the excess time, so at most one
            // animation frame advances per update call.
            fCounter = 0;
        }
        return false;
    }

    /**
     * Moves the mob along pathMeasure to distance frame, picks the walk column from the direction
     * of travel, and handles arrival once frame passes frameLengthStay.
     */
    @Override
    protected void updateWalk() {
        if (isReversedSpeed) {
            // Distance grows by 187.5 × deltaTime × speed: at speed 1 and 0.016 s that is 3 path
            // units per call. isReversedSpeed makes the mob walk backwards.
            frame += 187.5 * SurfaceThread.deltaTime * (-speed);
        } else {
            frame += 187.5 * SurfaceThread.deltaTime * (speed);
        }
        // Mapping an empty rect through the position matrix yields a zero-size rect at the path
        // point; its left and top then anchor the rect sized to the walk frame.
        rectDstWalk.setEmpty();
        pathMeasure.getMatrix(frame, matrix, PathMeasure.POSITION_MATRIX_FLAG);
        matrix.mapRect(rectDstWalk);
        CalculateUtils.setRectInCenterBottom(rectDstWalk, rectDstWalk.left, rectDstWalk.top, rectAnimWalk.getHeight(), rectAnimWalk.getWidth());
        x = rectDstWalk.centerX();
        y = rectDstWalk.centerY();

        // The larger axis of movement wins. For example, dx = +2 and dy = −5 gives |dy| > |dx|
        // with y falling, so column 3. Ties and no movement go to the horizontal test, where any
        // motion that is not leftward picks column 1.
        if (Math.abs(y - last_y) > Math.abs(last_x - x)) {
            if (last_y < y) {
                rectAnimWalk.changeColumnWithioutChangeRow(0);
            } else {
                rectAnimWalk.changeColumnWithioutChangeRow(3);
            }
        } else if (last_x > x) {
            rectAnimWalk.changeColumnWithioutChangeRow(2);
        } else {
            rectAnimWalk.changeColumnWithioutChangeRow(1);
        }
        last_x = x;
        last_y = y;

        fCounter += SurfaceThread.deltaTime;

        if (fCounter > 0.14) {
            rectAnimWalk.addRowFrame();
            fCounter = 0;
        }

        // Past frameLengthStay the walk is over. A standing gate stops the mob there, a fallen
        // gate goes to theGateFell, and with no gate spriteHasCome ends the mob as DEAD.
        if (frame > frameLengthStay) {
            if (isHaveGate) {
                if (gateObj.isStillAlive()) {
                    // Clamp frame and rebuild rectDstWalk at the stop point before
                    // spriteHasComeToGate, which places rectDstAttack from rectDstWalk's centre
                    // and bottom; without this the attack sprite would be shifted by the
                    // overshoot.
                    frame = frameLengthStay;
                    rectDstWalk.setEmpty();
                    pathMeasure.getMatrix(frame, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                    matrix.mapRect(rectDstWalk);
                    CalculateUtils.setRectInCenterBottom(rectDstWalk, rectDstWalk.left, rectDstWalk.top, rectAnimWalk.getHeight(), rectAnimWalk.getWidth());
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

    /**
     * The shield takes damage first, and -1 means it absorbed everything. Example: 520 damage
     * against 500 shield HP sends 20 to super.dec and leaves the shield at 0, so later hits pass
     * through in full until it regenerates.
     */
    @Override
    public void dec(float damage, int type) {
        float returnDamage = blackTankShield.dec(damage);
        if (returnDamage != -1) {
            super.dec(returnDamage, type);
        }
    }

    @Override
    public void draw2(Canvas canvas) {
        super.drawGameObj3(canvas);
    }

    @Override
    public void drawMobLayer(Canvas canvas) {
        // drawGameObj1 and drawGameObj2 bracket the mob sprite, so effects can paint both beneath
        // and above it.
        super.drawGameObj1(canvas);
        // The death animation advances here, during drawing rather than in update, so the switch
        // from DYING to DEAD and both kill notifications happen once, on the frame the animation
        // finishes.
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

    /**
     * Goes through dec, so the shield absorbs up to its current HP first and at least 99,999,500
     * reaches super.dec.
     */
    @Override
    public void momentKill() {
        dec(100_000_000, 0);
    }

    /**
     * Switching to DYING hands the rest of the death over to drawMobLayer's animation branch.
     */
    @Override
    public void mobHasDied() {
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        state = MobState.DYING;
        super.spriteHasDied();
    }

    /**
     * A non-static inner effect that reads the tank's own fields (rectDstWalk, offsetMob,
     * widthMob, bitmaps). shieldHp stays between 0 and startHpShield, because dec clamps it at 0
     * and healing caps it at the start value.
     */
    private class BlackTankShield implements GameEffects {
        private float shieldHp = 500;
        private float startHpShield = 500;
        private ShieldHeal shieldHeal = new ShieldHeal();
        private HpBar hpBar = new HpBar();
        private ShieldAnim shieldAnim = new ShieldAnim();

        public BlackTankShield() {
        }

        @Override
        public void drawMobLayer1(Canvas canvas) {
        }

        @Override
        public void draw2(Canvas canvas) {
            hpBar.draw(canvas);
        }

        @Override
        public void update() {
            hpBar.update();
            shieldHeal.update();
            shieldAnim.update();
        }

        // Returns -1 if the shield absorbed all damage, otherwise the damage left over for the mob.
        public float dec(float damage) {
            // Every hit, absorbed or not, restarts the 7.5 s wait before regeneration.
            shieldHeal.somebodyKick();
            // A broken shield passes damage through untouched and does not flash.
            if (shieldHp == 0) {
                return damage;
            } else {
                shieldHp -= damage;
                // A hit that brings the shield to exactly 0 is still fully absorbed; the next hit
                // goes straight through.
                if (shieldHp >= 0) {
                    shieldAnim.active();
                    return -1;
                } else {
                    float overflow = -shieldHp;
                    shieldHp = 0;
                    return overflow;
                }
            }
        }

        @Override
        public void drawMobLayer2(Canvas canvas) {
            shieldAnim.draw(canvas);
        }

        @Override
        public void restart() {
            shieldHp = startHpShield;
            shieldHeal.restart();
            shieldAnim.restart();
        }

        /**
         * Regeneration in two phases: first wait out timer (7.5 s with no hits), then add 10 HP
         * each time timerHeal reports its 0.5 s interval, capped at startHpShield. An empty shield
         * needs 50 such ticks, and healing also starts from 0, so a broken shield grows back.
         */
        public class ShieldHeal {
            private Timer timer = new Timer(7.5f);
            private boolean wait = true;
            private Timer timerHeal = new Timer(0.5f);

            public void update() {
                if (wait) {
                    if (timer.update()) {
                        wait = false;
                    }
                } else {
                    if (timerHeal.update()) {
                        shieldHp += 10f;
                        if (shieldHp > startHpShield) {
                            shieldHp = startHpShield;
                        }
                    }
                }
            }

            public void somebodyKick() {
                wait = true;
                timer.restart();
            }

            public void restart() {
                wait = true;
                timer.restart();
            }
        }

        /**
         * A grey line above the mob's head whose length is the remaining shield HP as a fraction
         * of widthMob.
         */
        private class HpBar {
            private Paint mobIdPaint;
            private RectF help = new RectF();
            private Paint paint = new Paint();
            private float length;
            public HpBar() {
                // Small mobs get a thinner stroke. For example, at scale 1 a mob 60 wide and 70
                // high sums to 130, which is under 140, so the stroke is 3 px.
                if (heightMob + widthMob < 140 * Scale_X_Y.scaleGame) {
                    paint.setStrokeWidth(3 * Scale_X_Y.scaleGame);
                } else {
                    paint.setStrokeWidth(4 * Scale_X_Y.scaleGame);
                }
            }

            public void update() {
                if (isMobDraw()) {
                    // help is a zero-height span widthMob wide, centred on rectDstWalk and placed
                    // 5 × scale above the mob's top (bottom minus offsetMob minus heightMob).
                    help.set(rectDstWalk.centerX() - widthMob / 2f, rectDstWalk.bottom - offsetMob - heightMob - 5 * Scale_X_Y.scaleGame,
                            rectDstWalk.centerX() + widthMob / 2f, rectDstWalk.bottom - offsetMob - heightMob - 5 * Scale_X_Y.scaleGame);
                    // For example, widthMob 60 with shieldHp 250 of 500 gives a 30 px bar. The bar
                    // is refreshed only while the mob is drawable.
                    length = widthMob * (shieldHp / startHpShield);
                }
            }

            public void draw (Canvas canvas) {
                // No bar is drawn once the shield is broken, and a length of 0 also skips the
                // draw.
                if (isMobDraw() && shieldHp > 0) {
                    paint.setColor(Color.parseColor("#757d73"));
                    if (length != 0) {
                        canvas.drawLine(help.left, help.bottom, help.left + length, help.top, paint);
                    }
                }
            }
        }

        /**
         * A one-shot hit flash from bitmap 4, started by an absorbed hit and played until
         * addRowFrame reports a finished cycle. Another absorbed hit during the flash only keeps
         * it active and does not rewind the frames.
         */
        private class ShieldAnim {
            private Timer timer = new Timer();
            private boolean active = false;
            private RectF rectF = new RectF();
            private RectAnim rectAnim = new RectAnim(bitmaps.get(4).getHeight(), bitmaps.get(4).getWidth(), 1, 4, true);

            public void active() {
                active = true;
            }

            public void update() {
                // Short-circuit order: a frame advances only while the flash is active and timer
                // fires, and the flash stops when the cycle completes.
                if (active && timer.update() && rectAnim.addRowFrame()) {
                    active = false;
                }
            }

            public void draw(Canvas canvas) {
                if (active) {
                    // The flash is centred on the walk rect, 7 × scale below the mob's offset
                    // baseline.
                    CalculateUtils.setRectInCenterBottom(rectF, rectDstWalk.centerX(), rectDstWalk.bottom - offsetMob + 7 * Scale_X_Y.scaleGame,
                            rectAnim.getHeight(), rectAnim.getWidth());
                    canvas.drawBitmap(bitmaps.get(4), rectAnim.getRect(), rectF, paint);
                }
            }

            public void restart() {
                active = false;
                timer.restart();
                rectAnim.reset();
            }
        }
    }
    /**
     * NOT_ACTIVE and DEAD count as neither alive nor drawn. DYING is drawn but not alive, so the
     * death animation renders while isMobAlive already returns false.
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
