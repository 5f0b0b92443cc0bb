/*
 * Runs a swamp mob with the shared state machine: update steps the current state each frame unless
 * the mob is stunned, and drawMobLayer draws the matching animation, finishing death by switching
 * DYING to DEAD and firing the kill events. Its own updateFight advances the attack animation on a
 * timer, hits the knight on attackFrame and frame 7, and sometimes applies bleeding, with no
 * self-heal. On death it moves the death rect down from the walking position before the dying
 * animation is drawn. momentKill passes a very large value to the inherited dec.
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
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class SwampKiberTank extends Sprites {
    public MobState state = MobState.NOT_ACTIVE;
    private Random random;
    /**
     * Passed to knight.setBleedingEffect together with 4 as the second argument.
     */
    private float bleedingDamage = 40;
    public SwampKiberTank(Mob mob, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sounds){
        super(mob, bitmaps,sounds);
        random = new Random();
    }
    @Override
    public void update() {
        // While stunned, no state step runs, but the trailing updateGameObj still does.
        if(!inStan) {
            switch (state) {
                case NOT_ACTIVE:
                    super.updateGameObj();
                    // updateWalk runs the WALKING step in the activation frame. The return
                    // keeps this outer call from reaching the trailing updateGameObj.
                    if(checkActive()) {
                        state = MobState.WALKING;
                        updateWalk();
                    }
                    return;
                case WALKING:
                    updateWalk();
                    break;
                case WAIT_FOR_KNIGHT:
                    updateWaitForKnight();
                    break;
                case FIGHTING:
                    // A true result from updateFight ends the fight round and resumes walking
                    // through continueWalk.
                    if(updateFight()){
                        continueWalk();
                    }
                    break;
                case FIGHTING_GATE:
                    // After the gate fight reports completion, the state is set straight back to
                    // WALKING, without continueWalk.
                    if(updateFightVSGate()){
                        state = MobState.WALKING;
                    }
                    break;
            }
        }
        super.updateGameObj();
    }
    //////////Отрисовка
    @Override
    public void draw2(Canvas canvas) {
        super.drawGameObj3(canvas);
    }
    @Override
    public void drawMobLayer(Canvas canvas) {
        // Draw order is layer 1 objects, the body for the current state, then layer 2; NOT_ACTIVE
        // and DEAD draw no body.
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
                // DEAD is set before the events fire, and DEAD has no case here, so they fire only
                // once.
                if(drawAndUpdateDying(canvas)){
                    state = MobState.DEAD;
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
        // The state is set before the base call, so it already reads WAIT_FOR_KNIGHT during
        // super.startWaiting.
        state =MobState.WAIT_FOR_KNIGHT;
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
        // Goes straight to DEAD without DYING, so no death animation plays and no kill events
        // fire.
        state = MobState.DEAD;
    }
    @Override
    public void spriteHasComeToGate() {
        state = MobState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();
        // The attack rect is placed at the walking rect's bottom centre, using the unscaled
        // animation height and width.
        CalculateUtils.setRectInCenterBottom(rectDstAttack,  rectDstWalk.centerX(),
                rectDstWalk.bottom,rectAnimAttack.getHeight() ,rectAnimAttack.getWidth() ,
                horizontalAttackOffset);
    }
    @Override
    public void startFight(KnightForMob knight) {
        super.startFight(knight);
        state = MobState.FIGHTING;
    }
    @Override
    public void momentKill(){
        // Passes 100000000 and 0 to the inherited dec.
        dec(100000000,0);
    }
    @Override
    public void mobHasDied() {
        // sounds must hold at least two entries, or get(1) throws IndexOutOfBoundsException.
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        state = MobState.DYING;
        super.spriteHasDied();
        // This runs after super.spriteHasDied, so it is the last placement of rectDstDead before
        // drawing. The rect is centred on the walking rect's centre x, with its bottom 39 *
        // scaleGame below the walking bottom; screen y grows downward.
        CalculateUtils.setRectInCenterBottom(rectDstDead, rectDstWalk.centerX(),
                rectDstWalk.bottom + Scale_X_Y.scaleGame * 39,rectAnimDead.getHeight(),rectAnimDead.getWidth());
    }

    @Override
    protected boolean updateFight() {
        // Steps the animation at most once per call, after more than 0.1 of accumulated deltaTime.
        // With 0.016 per frame, the seventh call reaches 0.112 and steps.
        fCounter += SurfaceThread.deltaTime;
        if ( fCounter > 0.1) {
            // The end of a row is the only point where the fight can end: when the knight is dead
            // or its life differs from currentKnightLife.
            if (rectAnimAttack.addRowFrame()) {
                if (!knight.isMobAlive()) {
                    discoverable = true;
                    return true;
                } else if (currentKnightLife != knight.getCurrentLife()) {
                    discoverable = true;
                    return true;
                }
            } else {
                // Hits land on attackFrame and frame 7, which is two per cycle unless attackFrame
                // is 7.
                if(rectAnimAttack.getCurrentRowFrame() == attackFrame || rectAnimAttack.getCurrentRowFrame() == 7){
                    // damageMaxDamage must be at least damage, or nextInt throws. For example,
                    // damage 10 and max 20 deal 10 to 20, halved by integer division to 5 to 10.
                    knight.dealDamage((damage + random.nextInt(damageMaxDamage - damage + 1)) / 2, typeOfDamage);
                    // One value in five matches, which gives a 1 in 5 chance of bleeding per hit
                    // frame.
                    if(random.nextInt(5)==3){
                        knight.setBleedingEffect(bleedingDamage,4);
                    }
                }else if(rectAnimAttack.getCurrentRowFrame() == 1){
                    // Frame 1 plays the attack sound at index 0 of sounds.
                    GameAudioManager.getInstance().sound.play(sounds.get(0));
                }
            }
            fCounter = 0;
        }
        return false;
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
         * NOT_ACTIVE, DYING and DEAD are not alive; a new list is built on each call.
         */
        public static boolean isMobAlive(MobState state){
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, FIGHTING_GATE).contains(state);
        }
        /**
         * The alive set plus DYING, so the death animation is drawn until the state becomes DEAD.
         */
        public static boolean isMobDraw(MobState state){
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, DYING, FIGHTING_GATE).contains(state);
        }
    }
}
