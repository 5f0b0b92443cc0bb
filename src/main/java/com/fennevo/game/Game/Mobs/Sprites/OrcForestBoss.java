/*
 * Runs a boss mob through a state machine: update moves it through walking, waiting, fighting and
 * gate fights, and drawMobLayer draws the matching animation and ends the death sequence. While
 * walking with its ability recharged, the boss looks for a living "test_orc" close by. If it finds
 * one, it shortens its stop distance to that orc's path position and makes the orc wait. On
 * reaching that point, updateWalk switches to EATING, and eating kills the orc and heals the boss.
 * The real stop distance then comes back from bufferFrameLength. Dying also kills the fifth wave
 * unit, and reaching the path end sets the player's life to 0.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PathMeasure;

import com.fennevo.game.Game.InfoPanel;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.Game.WaveUnit;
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

public class OrcForestBoss extends Sprites {
    /**
     * Starts NOT_ACTIVE, and spriteReboot puts it back there; only DYING moves it to DEAD in
     * drawMobLayer.
     */
    private MobState state = MobState.NOT_ACTIVE;

    /**
     * True while the eating ability cools down. It starts true, so the first search waits until
     * timerRechargeAbility first reports done, and each successful search sets it again.
     */
    private boolean isRecharge = true;
    private final Timer timerRechargeAbility = new Timer(10);

    /**
     * Set while the boss walks toward an orc to eat it; updateWalk then treats passing
     * frameLengthStay as reaching the orc rather than the gate or path end.
     */
    private boolean isFindMob = false;

    /**
     * Keeps the real stop distance while frameLengthStay points at the orc's path position; it is
     * restored after the meal or when the orc dies first.
     */
    private float bufferFrameLength;

    //Eating
    private final Timer timer = new Timer();
    /**
     * Health added per meal, capped at startHealth in eating.
     */
    private final int orcEatingHeal = 400;
    /**
     * Set in searchOrcForEat from the two rect centres; it picks bitmap 4 or bitmap 5 for the
     * eating animation.
     */
    private boolean isLeftSide;
    private final RectAnim rectAnimEating;
    /**
     * The orc chosen for eating, kept so updateWalk can check it is still alive and eating can
     * kill it.
     */
    private Sprites sprite;

    public OrcForestBoss(Mob mob, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sound) {
        super(mob, bitmaps, sound);
        fearLess = true;
        isBoss = true;

        // The eating frames are sized from bitmap 4, and bitmap 5 is drawn with the same source
        // rects, so it needs the same dimensions for the frames to line up.
        rectAnimEating = new RectAnim(bitmaps.get(4).getHeight(), bitmaps.get(4).getWidth(), 1, 9, true);
    }

    @Override
    public void update() {
        // While stunned, no state advances and the ability timer is not updated, but updateGameObj
        // still runs.
        if (!inStan) {
            switch (state) {
                case NOT_ACTIVE: {
                    if (checkActive()) {
                        GameAudioManager.getInstance().music.play(AndroidMusic.MUSICS.FOREST_LEVEL_8_BOSS_START, AndroidMusic.MUSICS.FOREST_LEVEL_8_BOSS_LOOP);
                        state = MobState.WALKING;
                        // The recursive call runs the WALKING branch and the closing updateGameObj
                        // in this same tick; the return after it keeps updateGameObj from running
                        // twice.
                        update();
                    } else super.updateGameObj();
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
                    // updateFight returns true only when an attack row finishes after the knight
                    // died or lost life.
                    if (updateFight())
                        continueWalk();
                    break;
                }
                case FIGHTING_GATE: {
                    if (updateFightVSGate())
                        state = MobState.WALKING;
                    break;
                }
                case EATING: {
                    if (eating()) {
                        discoverable = true;
                        state = MobState.WALKING;
                        // Restores the real stop distance saved in bufferFrameLength when the
                        // search succeeded.
                        frameLengthStay = bufferFrameLength;
                    }

                    break;
                }
                default:
                    break;
            }
            // A search needs the boss walking, discoverable and more than 50 * scaleGame path
            // units short of frameLengthStay. For example, with scaleGame 1, frame 700 and
            // frameLengthStay 800 leave 100, so a search is allowed.
            if (isRecharge) {
                if (timerRechargeAbility.update())
                    isRecharge = false;
            } else if (state == MobState.WALKING && discoverable &&
                    (frameLengthStay - frame > 50 * Scale_X_Y.scaleGame)) {
                if (searchOrcForEat()) {
                    isRecharge = true;
                    discoverable = false;
                    isFindMob = true;
                    bufferFrameLength = frameLengthStay;
                    // Pointing the stop distance at the orc's own path position makes updateWalk
                    // halt beside it, and startWaiting holds the orc in place meanwhile.
                    frameLengthStay = sprite.frame;
                    sprite.startWaiting();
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
            case FIGHTING:
            case FIGHTING_GATE: {
                drawFight(canvas);
                break;
            }
            case EATING: {
                // The walk rect is reused as the destination, so the meal is drawn where
                // updateWalk snapped the boss.
                if(isLeftSide)
                    canvas.drawBitmap(bitmaps.get(4), rectAnimEating.getRect(), rectDstWalk, paint);
                else
                    canvas.drawBitmap(bitmaps.get(5), rectAnimEating.getRect(), rectDstWalk, paint);
                break;
            }
            case DYING: {
                if (drawAndUpdateDying(canvas)) {
                    state = MobState.DEAD;
                    // Leaving DYING here makes the died and gold events fire only once.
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
        isFindMob = false;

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
                rectAnimAttack.getHeight(), rectAnimAttack.getWidth());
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

        // After the base handling, the shared InfoPanel.currentLife is set to 0.
        InfoPanel.currentLife = 0;
    }

    @Override
    public void spriteHasComeToGate() {
        state = MobState.FIGHTING_GATE;

        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimAttack.getHeight(), rectAnimAttack.getWidth());
    }

    @Override
    public void startFight(KnightForMob knight) {
        this.knight = knight;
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
        GameAudioManager.getInstance().sound.play(sounds.get(3));
        CalculateUtils.setRectInCenterBottom(rectDstDead, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimDead.getHeight(), rectAnimDead.getWidth());
        // The loop below needs levels.waveUnits to hold at least five entries, or get(4) throws
        // IndexOutOfBoundsException.
        super.spriteHasDied();

        // The boss's death also kills every mob of the fifth wave unit
        for (Sprites sprite : levels.waveUnits.get(4).sprites) {
            sprite.momentKill();
        }
    }

    // The boss cannot be killed instantly
    @Override
    public void momentKill() {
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
                // Any change in the knight's life since startFight, including the boss's own hits,
                // ends the fight once the row completes.
                if (currentKnightLife != knight.getCurrentLife()) {
                    discoverable = true;
                    return true;
                }
            } else if (rectAnimAttack.getCurrentRowFrame() == attackFrame ||
                    rectAnimAttack.getCurrentRowFrame() == 4) {
                // Hits land on attackFrame and on frame 4, once if the two are equal. Damage is
                // the minimum plus a random roll, halved: damage 10 and damageMaxDamage 20 give 10
                // + 0..10, halved to 5..10.
                knight.dealDamage((damage + random.nextInt(damageMaxDamage - damage + 1)) / 2, typeOfDamage);
            } else if (rectAnimAttack.getCurrentRowFrame() == 1)
                GameAudioManager.getInstance().sound.play(sounds.get(2));
            fCounter = 0;
        }
        return false;
    }

    @Override
    protected void updateWalk() {
        // Path distance grows by 187.5 * speed per unit of deltaTime; for example, deltaTime 0.02
        // at speed 1 adds 3.75.
        frame += SurfaceThread.deltaTime * 187.5 * speed;

        rectDstWalk.setEmpty();
        pathMeasure.getMatrix(frame, matrix, PathMeasure.POSITION_MATRIX_FLAG);
        // Mapping the emptied rect through the position matrix collapses it to the path point. Its
        // left and top are then that point's x and y, used as the sprite's bottom-centre.
        matrix.mapRect(rectDstWalk);
        CalculateUtils.setRectInCenterBottom(rectDstWalk, rectDstWalk.left, rectDstWalk.top,
                rectAnimWalk.getHeight(), rectAnimWalk.getWidth());

        fCounter += SurfaceThread.deltaTime;
        if (fCounter > 0.15) {
            rectAnimWalk.addRowFrame();
            fCounter = 0;
        }

        // During a hunt frameLengthStay is the orc's position; otherwise it is the real stop
        // point.
        if (frame > frameLengthStay) {
            if (isFindMob) {
                if (sprite.isMobAlive()) {
                    // Snaps back to the exact stop point so this tick's overshoot does not carry
                    // the boss past the orc before eating.
                    frame = frameLengthStay;
                    rectDstWalk.setEmpty();
                    pathMeasure.getMatrix(frame, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                    matrix.mapRect(rectDstWalk);
                    CalculateUtils.setRectInCenterBottom(rectDstWalk, rectDstWalk.left, rectDstWalk.top,
                            rectAnimWalk.getHeight(), rectAnimWalk.getWidth());
                    GameAudioManager.getInstance().sound.play(sounds.get(4));

                    state = MobState.EATING;
                }else {
                    // If the orc died first, the hunt is dropped and the real stop distance comes
                    // back; the gate or path end is handled on a later tick.
                    discoverable = true;
                    frameLengthStay = bufferFrameLength;
                    isFindMob = false;
                }
            } else {
                if (isHaveGate) {
                    if (gateObj.isStillAlive()) {
                        // The same snap keeps the boss at the gate while it fights it.
                        frame = frameLengthStay;
                        rectDstWalk.setEmpty();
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
    }

    private boolean searchOrcForEat() {
        for (WaveUnit wave : levels.waveUnits) {
            for(Sprites sprite : wave.sprites){
                // Looks for a living orc a little ahead of the boss on the path
                if (sprite.isMobAlive() && sprite.discoverable && sprite.name.equals("test_orc") &&
                        (30 < sprite.getRect().bottom - this.getRect().bottom &&
                        sprite.getRect().bottom - this.getRect().bottom < 60 * Scale_X_Y.scaleGame)) {
                    this.sprite = sprite;
                    // The orc's rect bottom must exceed the boss's by more than 30 and less than
                    // 60 * scaleGame. The first match in wave order wins.
                    isLeftSide = sprite.getRect().centerX() < this.getRect().centerX();
                    return true;
                }
            }
        }
        return false;
    }

    private boolean eating() {
        if (timer.update()) {
            if (rectAnimEating.addRowFrame()) {
                // Heals only when the eating row completes; for example, health 900 of 1000 plus
                // 400 is capped at 1000.
                health += orcEatingHeal;
                if (health >= startHealth) health = startHealth;
                return true;
            } else if (rectAnimEating.getCurrentRowFrame() == 1) {
                // The orc is killed on frame 1, early in the animation, while the heal waits for
                // the row's end.
                sprite.momentKill();
            }
        }
        return false;
    }

    private enum MobState {
        NOT_ACTIVE, WALKING, WAIT_FOR_KNIGHT, FIGHTING, FIGHTING_GATE, EATING, DYING, DEAD;

        /**
         * EATING is missing here but listed in isMobDraw, so an eating boss is drawn yet reported
         * not alive.
         */
        public static boolean isMobAlive(MobState state) {
            List<MobState> listAlive = Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, FIGHTING_GATE);
            return listAlive.contains(state);
        }

        public static boolean isMobDraw(MobState state) {
            List<MobState> listAlive = Arrays.asList(WALKING, FIGHTING, EATING, WAIT_FOR_KNIGHT, DYING, FIGHTING_GATE);
            return listAlive.contains(state);
        }
    }
}
