/*
 * Runs a swamp mob with the same state machine as the other swamp mobs, stepped by update and
 * drawn by drawMobLayer, but with its own fight step. updateFight advances the attack animation on
 * a timer and hits the knight on two frames of each cycle. Each hit also heals the mob from a
 * separate random roll, and sometimes applies bleeding to the knight. The fight ends only at the
 * end of an animation cycle, and only if the knight has died or its life has changed. A Random
 * field supplies all the rolls.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class SwampDeer extends Sprites {
    public MobState state = MobState.NOT_ACTIVE;
    private Random random;
    /**
     * Passed to knight.setBleedingEffect together with 4 as the second argument.
     */
    private float bleedingDamage = 49;
    public SwampDeer(Mob mob, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sound){
        super(mob, bitmaps, sound);
        random = new Random();
    }
    /////////Update
    @Override
    public void update() {
        // While stunned, no state step runs, but updateGameObj at the end still does.
        if(!inStan){
            switch (state){
                case NOT_ACTIVE:
                    super.updateGameObj();
                    if(checkActive()) {
                        state = MobState.WALKING;
                        updateWalk();
                    }
                    // The return skips the trailing updateGameObj, which was already called at the
                    // top of this case.
                    return;
                case WALKING:
                    updateWalk();
                    break;
                case WAIT_FOR_KNIGHT:
                    updateWaitForKnight();
                    break;
                case FIGHTING:
                    if(updateFight()){
                        continueWalk();
                    }
                    break;
                case FIGHTING_GATE:
                    if(updateFightVSGate()){
                        state = MobState.WALKING;
                    }
                    break;
            }
        }
        super.updateGameObj();
    }
    @Override
    protected boolean updateFight() {
        // At most one animation step happens per call, once the accumulated deltaTime passes 0.1.
        // For example, with deltaTime 0.016 the seventh call reaches 0.112 and steps, and the
        // reset below drops the excess.
        fCounter += SurfaceThread.deltaTime;
        if ( fCounter > 0.1) {
            // The fight can only end when addRowFrame returns true for the end of the row; every
            // other frame is checked for hits and sound.
            if (rectAnimAttack.addRowFrame()) {
                // If the knight is dead or its life no longer equals currentKnightLife,
                // discoverable is set and true is returned, so update calls continueWalk;
                // otherwise the attack loops.
                if (!knight.isMobAlive()) {
                    discoverable = true;
                    return true;
                } else if (currentKnightLife != knight.getCurrentLife()) {
                    discoverable = true;
                    return true;
                }
            } else {
                // The hit frames are attackFrame and frame 12, so one cycle can hit twice, or once
                // if attackFrame is 12.
                if(rectAnimAttack.getCurrentRowFrame() == attackFrame || rectAnimAttack.getCurrentRowFrame() == 12){
                    // damage and damageMaxDamage must be ints with damageMaxDamage >= damage, or
                    // nextInt throws. For example, 10 and 20 give nextInt(11), a value from 0 to
                    // 10, so the knight takes 10 to 20 halved by integer division, which is 5 to
                    // 10.
                    knight.dealDamage((damage + random.nextInt(damageMaxDamage - damage + 1)) / 2, typeOfDamage);
                    // The heal uses a fresh roll in the same range divided by 4, so 10 to 20 gives
                    // 2 to 5.
                    setHeal((damage + random.nextInt(damageMaxDamage - damage + 1))/4,false);
                    // Only one of the five values matches, which gives a 1 in 5 chance of bleeding
                    // per hit frame.
                    if(random.nextInt(5)==3){
                        knight.setBleedingEffect(bleedingDamage,4);
                    }
                }else if(rectAnimAttack.getCurrentRowFrame() == 1){
                    GameAudioManager.getInstance().sound.play(sounds.get(0));
                }
            }
            fCounter = 0;
        }
        // Returns false between ticks and whenever the fight continues.
        return false;
    }
    ///////////Рисуем
    @Override
    public void draw2(Canvas canvas) {
        super.drawGameObj3(canvas);
    }

    @Override
    public void drawMobLayer(Canvas canvas) {
        super.drawGameObj1(canvas);
        switch (state){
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
                if(drawAndUpdateDying(canvas)){
                    state = MobState.DEAD;
                    killedEvent.onMobDied(id);
                    killedEvent.onSingleMobKilled(gold);
                }
                break;
        }
        // Layer 2 objects are drawn after the body, so they appear on top of it.
        super.drawGameObj2(canvas);

    }
    ////Переопределенные функции
    @Override
    public float getYWithOffset() {
        // Depth sort key: the bottom of the current rect minus offsetMob.
        return getRect().bottom - offsetMob;
    }
    @Override
    public void spriteReboot(boolean useRandom) {
        super.spriteReboot(useRandom);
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
        // The state is set before the base call, so it already reads WAIT_FOR_KNIGHT while
        // super.startWaiting runs.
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
        // Goes straight to DEAD, skipping DYING, so drawMobLayer plays no death animation and
        // fires no kill events.
        state = MobState.DEAD;
    }
    @Override
    public void spriteHasComeToGate() {
        // Restarts the attack timer and animation for the gate fight.
        state = MobState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();
        // The attack rect is placed at the walking rect's bottom centre, using the raw animation
        // height and width.
        CalculateUtils.setRectInCenterBottom(rectDstAttack,  rectDstWalk.centerX(),
                rectDstWalk.bottom,rectAnimAttack.getHeight(),rectAnimAttack.getWidth(),
                horizontalAttackOffset);
    }
    @Override
    public void startFight(KnightForMob knight) {
        super.startFight(knight);
        state = MobState.FIGHTING;
    }
    @Override
    public void mobHasDied() {
        // sounds needs at least two entries; index 1 is played on death.
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        state = MobState.DYING;
        super.spriteHasDied();
    }

    private enum MobState{
        NOT_ACTIVE,
        WALKING,
        WAIT_FOR_KNIGHT,
        FIGHTING,
        FIGHTING_GATE,
        DYING,
        DEAD;

        /**
         * NOT_ACTIVE, DYING and DEAD are not alive, so a dying deer is still drawn but no longer
         * counts as alive.
         */
        public static boolean isMobAlive(MobState state){
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, FIGHTING_GATE).contains(state);
        }
        /**
         * Adds DYING to the alive set, so the death animation stays drawn until drawMobLayer
         * switches the state to DEAD.
         */
        public static boolean isMobDraw(MobState state){
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, DYING, FIGHTING_GATE).contains(state);
        }
    }
}
