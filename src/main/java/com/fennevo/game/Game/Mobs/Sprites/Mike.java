/*
 * A boss enemy that walks a path, fights knights and gates, and can periodically turn nearby fire
 * mobs into new black mobs. Each frame `update` drives a state machine over MobState, while
 * `drawMobLayer` draws the sprite sheet that matches the current state. When the ability timer has
 * elapsed and the boss is walking, `searchOrcForEat` fills the shared `sprites` list. `cast` then
 * plays the cast animation and swaps each collected mob for a new one in wave unit 4, with a
 * pooled explosion effect at its spot. Rebooting removes those added mobs again, and on death
 * every mob in wave unit 4 is killed instantly.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.fennevo.game.Game.InfoPanel;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.Game.WaveUnit;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidMusic;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.AppDatabase;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.framework.persistence.entity.MobType;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Mike extends Sprites {

    private MobState state = MobState.NOT_ACTIVE;

    /**
     * While true, the ability waits on `timerRechargeAbility`; once false, each walking frame
     * tries to find targets.
     */
    private boolean isRecharge = true;

    /**
     * Search distance in screen units, scaled by the game's scale factor so it matches sprite
     * sizes.
     */
    private final float radius = Scale_X_Y.scaleGame * 900f;

    private final Timer timerRechargeAbility = new Timer(20f);

    private final Timer timer = new Timer();

    private final RectF rectFDead2 = new RectF();

    /**
     * Targets found by `searchOrcForEat` and consumed by `cast`; it is cleared at the start of
     * each search.
     */
    private final ArrayList<Sprites> sprites = new ArrayList<>();

    private boolean isFirstDead = true;

    /**
     * One entry per mob added to wave unit 4, so `spriteReboot` knows how many to remove.
     */
    private final ArrayList<Integer> addedMobs = new ArrayList<>();

    private Random random = new Random();

    /**
     * Mob records loaded once from the database in the constructor; `enemy` builds BlackTank
     * spawns and `enemy3` builds BlackReaper spawns.
     */
    private Mob enemy;

    private Mob enemy3;

    private final RectAnim rectAnimCast;
    private final RectAnim rectAnimDead2;

    /**
     * Running id for spawned mobs, incremented once per spawn and reset to the same start value on
     * reboot.
     */
    private Long id = 30000L;

    /**
     * Pool of explosion effects; `cast` uses one per converted target, indexed from zero.
     */
    private ArrayList<BoomShakalaka> boomShakalakas = new ArrayList<>();

    /**
     * Scratch objects reused by `cast` to find a spawn's screen position without allocating each
     * frame.
     */
    private RectF helpRect = new RectF();

    private Matrix helpMatrix = new Matrix();

    public Mike(Mob mob, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sounds) {

        super(mob, bitmaps, sounds);
        isBoss = true;
        fearLess = true;

        enemy = AppDatabase.getDatabase().mobsDao().getById(11L);
        enemy3 = AppDatabase.getDatabase().mobsDao().getById(32L);

        // Seven effects are allocated, while a search collects at most six targets, so `cast`
        // always has an effect to spare.
        for (int i = 0; i < 7; i++) {

            boomShakalakas.add(new BoomShakalaka());

        }

        // Cast and second-death animations are built from the sizes of bitmaps 5 and 4, the sheets
        // drawn for those states.
        rectAnimCast = new RectAnim(bitmaps.get(5).getHeight(), bitmaps.get(5).getWidth(),
                1, 18, true);

        rectAnimDead2 = new RectAnim(bitmaps.get(4).getHeight(), bitmaps.get(4).getWidth(),
                1, 12, true);

    }

    @Override
    public void update() {

        // While stunned the state machine and ability are skipped, but explosions and the base
        // object update still run.
        if (inStan == false) {
            switch (state) {
                case NOT_ACTIVE:
                    if (checkActive()) {

                        GameAudioManager.getInstance().music.play(AndroidMusic.MUSICS.VOLCANO_LEVEL_8_BOSS_START,
                                AndroidMusic.MUSICS.VOLCANO_LEVEL_8_BOSS_LOOP);
                        state = MobState.WALKING;

                        // Re-entering `update` lets the walk start in the same frame it activated;
                        // the `return` then stops the rest of this call from running a second
                        // time.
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
                    if (updateFight()) {

                        continueWalk();

                    }

                    break;
                case FIGHTING_GATE:

                    if (updateFightVSGate()) {

                        state = MobState.WALKING;

                    }

                    break;
                case CAST:

                    // `cast` returns true once the cast animation ends, so the boss becomes
                    // targetable again, restarts recharging and resumes walking.
                    if (cast()) {

                        discoverable = true;

                        isRecharge = true;

                        state = MobState.WALKING;

                    }

                default:

                    break;
            }

            if (isRecharge) {

                if (timerRechargeAbility.update()) {

                    isRecharge = false;

                }
            } else {

                // Targets are only searched while walking, so a ready ability waits through fights
                // and gate attacks.
                if (state == MobState.WALKING) {

                    if (searchOrcForEat()) {

                        GameAudioManager.getInstance().sound.play(sounds.get(2));

                        // The boss is hidden from targeting for the whole cast, and CAST also
                        // counts as not alive in MobState.
                        discoverable = false;

                        state = MobState.CAST;

                    } else {

                        // Finding nothing sends the ability back to recharge rather than searching
                        // on every frame.
                        isRecharge = true;

                    }
                }

            }
        }

        for (BoomShakalaka boomShakalaka : boomShakalakas) {

            boomShakalaka.update();

        }

        super.updateGameObj();

    }

    // Collects up to six living fire mobs within the radius
    private boolean searchOrcForEat() {

        // Distance is measured between rect centers, and the early return stops the scan after the
        // sixth match.
        sprites.clear();

        for (WaveUnit waveUnit : levels.waveUnits) {

            for (Sprites sprite : waveUnit.sprites) {

                if (sprite.isMobAlive() && sprite.discoverable) {

                    if (sprite.name.equals("fire_Warrior") ||
                            sprite.name.equals("fire_Kamikaze") ||
                            sprite.name.equals("fire_Warrior_Sword") ||
                            sprite.name.equals("fire_Golem")) {

                        if (CalculateUtils.calculateDictance(sprite.getRect().centerX(), sprite.getRect().centerY(),
                                getRect().centerX(), getRect().centerY()) < radius) {

                            sprites.add(sprite);

                            if (sprites.size() >= 6) {

                                return !sprites.isEmpty();

                            }
                        }
                    }
                }
            }
        }

        return !sprites.isEmpty();

    }

    @Override
    public void draw2(Canvas canvas) {

        // Explosions are drawn in this pass, before the base object's third layer.
        for (BoomShakalaka boomShakalaka : boomShakalakas) {

            boomShakalaka.draw(canvas);

        }

        super.drawGameObj3(canvas);

    }

    @Override
    public void drawMobLayer(Canvas canvas) {

        // The base class draws before and after the state-specific sprite, which is chosen by the
        // same state the update loop sets.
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

            case CAST:

                canvas.drawBitmap(bitmaps.get(5), rectAnimCast.getRect(), rectDstWalk, paint);

                break;
            case DYING:
                // Death plays in two stages: the inherited death animation first, then the second
                // sheet anchored at the bottom center of the walk rect.
                if (isFirstDead) {
                    if (drawAndUpdateDying(canvas)) {
                        isFirstDead = false;
                        CalculateUtils.setRectInCenterBottom(rectFDead2, rectDstWalk.centerX(),
                                rectDstWalk.bottom, rectAnimDead2.getHeight(),
                                rectAnimDead2.getWidth());
                    }
                } else {
                    if (drawAndUpdateDyingSecond(canvas)) {
                        // Kill events fire only after the second stage finishes, so gold is
                        // granted once per death.
                        state = MobState.DEAD;

                        killedEvent.onSingleMobKilled(gold);
                        killedEvent.onMobDied(super.id);
                    }
                }

                break;
            default:

                break;
        }

        super.drawGameObj2(canvas);

    }

    protected boolean drawAndUpdateDyingSecond(Canvas canvas) {

        // Frame timing adds up deltaTime and advances one frame per 0.1 s; at 0.016 s per tick
        // that is about every seventh tick.
        fCounter = fCounter + SurfaceThread.deltaTime;

        if (fCounter > 0.1) {

            // Returns before drawing once the animation reports it is finished, so the last call
            // draws nothing.
            if (rectAnimDead2.addRowFrame()) return true;

            fCounter = 0;

        }

        canvas.drawBitmap(bitmaps.get(4), rectAnimDead2.getRect(), rectFDead2, paint);

        return false;

    }

    @Override
    public float getYWithOffset() {

        // The bottom edge is raised by `offsetMob`, so this boss reports a Y above its feet.
        return getRect().bottom - offsetMob;

    }

    @Override
    public void spriteReboot(boolean isMemberOfBattle) {

        super.spriteReboot(isMemberOfBattle);

        isFirstDead = true;

        rectAnimCast.reset();

        isRecharge = true;

        id = 30000L;

        timerRechargeAbility.restart();

        state = MobState.NOT_ACTIVE;

        rectAnimDead2.reset();

        for (BoomShakalaka boomShakalaka : boomShakalakas) {

            boomShakalaka.restart();

        }

        // Each recorded spawn removes the last sprite of wave unit 4 and lowers its mob count,
        // which assumes the spawns are still at the end of that list.
        for (Integer addedMob : addedMobs) {

            levels.waveUnits.get(4).sprites.remove(levels.waveUnits.get(4).sprites.size() - 1);
            levels.waveUnits.get(4).numMobWave--;

        }

        addedMobs.clear();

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
        // Hidden from targeting while waiting for a knight to arrive.
        discoverable = false;

        CalculateUtils.setRectInCenterBottom(rectDstWait, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimWait.getHeight(), rectAnimWait.getWidth());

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
        // A boss that reaches the end of its path sets the player's life to zero, not just
        // deducting one.
        InfoPanel.currentLife = 0;
    }

    @Override
    public void spriteHasComeToGate() {
        // The attack rect is anchored at the bottom center of the walk rect so the sprite does not
        // shift when the sheet changes.
        state = MobState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();

        CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimAttack.getHeight(), rectAnimAttack.getWidth());
    }

    @Override
    public void startFight(KnightForMob knight) {

        this.knight = knight;
        // The knight's life is recorded here so `updateFight` can tell when the knight has taken a
        // hit.
        currentKnightLife = knight.getCurrentLife();
        fCounter = 0;
        rectAnimAttack.reset();

        CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimAttack.getHeight(), rectAnimAttack.getWidth());

        state = MobState.FIGHTING;

    }

    @Override
    public void mobHasDied() {
        state = MobState.DYING;
        fCounter = 0;

        GameAudioManager.getInstance().sound.play(sounds.get(1));

        CalculateUtils.setRectInCenterBottom(rectDstDead, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimDead.getHeight(), rectAnimDead.getWidth());

        super.spriteHasDied();

        // Every mob in wave unit 4 is killed instantly, including any spawned by `cast`.
        for (Sprites sprite : levels.waveUnits.get(4).sprites) {

            sprite.momentKill();

        }

    }

    @Override
    protected boolean updateFight() {

        fCounter = fCounter + SurfaceThread.deltaTime;

        if (fCounter > 0.1) {

            // Checks run only when an attack cycle completes: the fight ends if the knight is dead
            // or its life has changed since `startFight`.
            if (rectAnimAttack.addRowFrame()) {
                if (knight.isMobAlive() == false) {
                    discoverable = true;

                    return true;
                }

                if (currentKnightLife != knight.getCurrentLife()) {
                    discoverable = true;

                    return true;
                }
            } else {
                if (rectAnimAttack.getCurrentRowFrame() == 8) {

                    // Damage is uniform in [damage, damageMaxDamage]; for example, damage 10 and
                    // max 15 gives nextInt(6), so the result is 10 to 15.
                    knight.dealDamage(this.damage + random.nextInt(this.damageMaxDamage - damage + 1),
                            this.typeOfDamage);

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

        // Path distance grows with time and speed; at deltaTime 0.016 and speed 1, frame moves by
        // 3.0.
        frame = (float) (frame + (SurfaceThread.deltaTime * 187.5 * speed));

        rectDstWalk.setEmpty();

        // Mapping an empty rect through the path matrix gives a point at the path position, and
        // the walk rect is then rebuilt with its bottom center there.
        pathMeasure.getMatrix(frame, matrix, PathMeasure.POSITION_MATRIX_FLAG);

        matrix.mapRect(rectDstWalk);

        CalculateUtils.setRectInCenterBottom(rectDstWalk, rectDstWalk.left, rectDstWalk.top,
                rectAnimWalk.getHeight(), rectAnimWalk.getWidth());

        fCounter = fCounter + SurfaceThread.deltaTime;

        if (fCounter > 0.15) {

            rectAnimWalk.addRowFrame();

            fCounter = 0;

        }

        // Past `frameLengthStay` the boss clamps to that point and attacks a living gate, calls
        // `theGateFell` if the gate is down, or otherwise counts as having arrived.
        if (frame > frameLengthStay) {
            if (isHaveGate) {

                if (gateObj.isStillAlive()) {

                    rectDstWalk.setEmpty();

                    frame = frameLengthStay;

                    pathMeasure.getMatrix(frame, matrix, PathMeasure.POSITION_MATRIX_FLAG);

                    matrix.mapRect(rectDstWalk);

                    CalculateUtils.setRectInCenterBottom(rectDstWalk, rectDstWalk.left, rectDstWalk.top,
                            rectAnimWalk.getHeight(), rectAnimWalk.getWidth());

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

    private boolean cast() {

        // The cast animation advances only when `timer` fires, so conversions happen once, on the
        // tick that reaches row frame 7.
        if (timer.update()) {
            if (rectAnimCast.addRowFrame()) return true;

            if (rectAnimCast.getCurrentRowFrame() == 7) {
                int i = 0;
                for (Sprites sprite : sprites) {
                    // Targets that died since the search are skipped, and they use no explosion
                    // slot.
                    if (!sprite.isMobAlive()) continue;

                    Sprites enemySprite;

                    // One chance in four spawns a BlackTank; otherwise a BlackReaper is spawned.
                    if (random.nextInt(4) == 3) {

                        enemySprite = new BlackTank(enemy, levels.bufferedPicture.get(MobType.BLACK_TANK),
                                levels.bufferedSound.get(MobType.BLACK_TANK));

                    } else {

                        enemySprite = new BlackReaper(enemy3, levels.bufferedPicture.get(MobType.BLACK_REAPER),
                                levels.bufferedSound.get(MobType.BLACK_REAPER));

                    }

                    enemySprite.setStartTime(0f);

                    // The spawn takes the target's path and progress, so it appears exactly where
                    // the target stood.
                    enemySprite.setPathData(sprite.pathMeasure, sprite.pathId);

                    enemySprite.setEnemyListener(levels.waveUnits.get(4).createEnemyKilledHandler());

                    enemySprite.setLegacyParams(levels);

                    enemySprite.frame = sprite.frame;

                    enemySprite.id = id;

                    id = id + 1;

                    levels.waveUnits.get(4).sprites.add(enemySprite);

                    // The spawn's index is recorded and the wave count raised, so the wave waits
                    // for this new mob.
                    addedMobs.add(levels.waveUnits.get(4).sprites.size() - 1);

                    levels.waveUnits.get(4).numMobWave++;

                    // One immediate update places the spawn before the target is removed.
                    enemySprite.update();

                    sprite.momentKill();

                    helpRect.setEmpty();
                    helpMatrix.reset();
                    // The explosion is centred on the spawn's path position, recomputed with the
                    // scratch matrix.
                    enemySprite.pathMeasure.getMatrix(enemySprite.frame, helpMatrix, PathMeasure.POSITION_MATRIX_FLAG);
                    helpMatrix.mapRect(helpRect);

                    boomShakalakas.get(i).Active(helpRect.centerX(), helpRect.centerY());

                    i++;

                }
            }
        }

        return false;
    }

    /**
     * Left empty, so instant kills, including the loop in `mobHasDied` over wave unit 4, do not
     * affect this boss.
     */
    @Override
    public void momentKill() {

    }

    /**
     * An explosion effect that uses the outer class's bitmap 6 and paint; it stays idle until
     * `Active` is called and turns itself off when its animation ends.
     */
    private class BoomShakalaka {

        private RectF rectF = new RectF();

        private Timer timer = new Timer();

        private boolean isActive = false;

        /**
         * Scaled amount taken off the drawn height, so the effect sits lower over the spawn point.
         */
        private float offSet = Scale_X_Y.scaleGame * 33f;

        private RectAnim boom = new RectAnim(bitmaps.get(6).getHeight(),
                bitmaps.get(6).getWidth(), 1, 6, true);

        public BoomShakalaka() {

        }

        public void update() {

            if (isActive) {
                // Advances a frame each time the timer fires, and deactivates after the last
                // frame.
                if (timer.update()) {

                    if (boom.addRowFrame()) isActive = false;

                }
            }
        }

        public void draw(Canvas canvas) {

            if (isActive) {

                canvas.drawBitmap(bitmaps.get(6), boom.getRect(), rectF, paint);

            }

        }

        public void restart() {

            isActive = false;

            boom.reset();

        }

        public void Active(float centerX, float centerY) {

            isActive = true;

            // The effect's bottom center is placed at the given point; its animation frame is not
            // reset here, only in `restart`.
            CalculateUtils.setRectInCenterBottom(rectF, centerX, centerY,
                    boom.getHeight() - offSet, boom.getWidth());

        }
    }

    private enum MobState {
        NOT_ACTIVE, WALKING, WAIT_FOR_KNIGHT, FIGHTING, FIGHTING_GATE, CAST, DYING, DEAD;

        public static boolean isMobAlive(MobState state) {
            // CAST, NOT_ACTIVE, DYING and DEAD all count as not alive, so the boss cannot be
            // engaged while casting.
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, FIGHTING_GATE).contains(state);
        }

        public static boolean isMobDraw(MobState state) {
            // Everything except NOT_ACTIVE and DEAD is drawn, so the cast and dying animations
            // stay visible.
            return Arrays.asList(WALKING, FIGHTING, CAST, WAIT_FOR_KNIGHT, DYING, FIGHTING_GATE).contains(state);
        }
    }
}
