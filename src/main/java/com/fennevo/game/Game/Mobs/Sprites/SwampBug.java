/*
 * Runs one swamp mob as a private state machine. Each frame, update advances the current state
 * unless the mob is stunned (inStan), and drawMobLayer draws the matching animation between the
 * inherited game-object layers. Calls from the base class and the battle code, such as
 * startWaiting, startFight, continueWalk, spriteHasComeToGate and mobHasDied, set the state
 * alongside their base work, so the next update or draw acts on it. Death is completed in
 * drawMobLayer rather than update: that is where DYING turns into DEAD and the kill events fire.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fennevo.game.Game.Mobs.GameEffect.PassiveHeal;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class SwampBug extends Sprites {
    /**
     * Starts as NOT_ACTIVE, and spriteReboot puts it back there; isMobAlive and isMobDraw derive
     * their answers from it.
     */
    public MobState state = MobState.NOT_ACTIVE;
    private PassiveHeal passiveHeal;
    public SwampBug(Mob mob, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sounds ){
        super(mob, bitmaps,sounds);
        passiveHeal = new PassiveHeal(this);
        // The heal object is added to the inherited gameObjects list rather than stepped directly;
        // nothing else in this class touches passiveHeal.
        gameObjects.add(passiveHeal);
    }
    @Override
    public void update() {
        // While stunned, no state step runs, but the trailing updateGameObj below still does.
        if(!inStan){
            switch (state){
                case NOT_ACTIVE:
                    super.updateGameObj();
                    // On activation the WALKING step runs in the same frame.
                    // The return keeps this outer call from reaching the trailing updateGameObj.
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
                    // A true result means the fight round is over; continueWalk then runs the base
                    // walk restart and sets WALKING.
                    if(updateFight()){
                        continueWalk();
                    }
                    break;
                case FIGHTING_GATE:
                    // When the gate fight reports completion, the state goes straight back to
                    // WALKING without calling continueWalk.
                    if(updateFightVSGate()){
                        state = MobState.WALKING;
                    }
                    break;
                // DYING, DEAD and NOT_ACTIVE-after-return have no step here; the dying animation
                // is advanced by drawMobLayer.
                default:
                    break;
            }
        }
        super.updateGameObj();
    }
///////Отрисовка
    @Override
    public void draw2(Canvas canvas) {
        super.drawGameObj3(canvas);
    }

    @Override
    public void drawMobLayer(Canvas canvas) {
        // Draw order is layer 1 objects, then the body for the current state, then layer 2 on top;
        // NOT_ACTIVE and DEAD draw no body.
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
                // Setting DEAD before firing the events means they fire once, because DEAD has no
                // case in this switch.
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
        // The state is set before super.startWaiting, so it already reads WAIT_FOR_KNIGHT while
        // the base method runs.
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
        // Goes straight to DEAD, skipping DYING, so no death animation plays and drawMobLayer
        // fires no kill events.
        state = MobState.DEAD;
    }
    @Override
    public void spriteHasComeToGate() {
        // Restarts the attack animation and timer, then places the attack rect at the walking
        // rect's bottom centre, sized by the attack frame times multiplierForMobScale.
        state = MobState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack,  rectDstWalk.centerX(),
                rectDstWalk.bottom,rectAnimAttack.getHeight() * multiplierForMobScale,rectAnimAttack.getWidth() * multiplierForMobScale,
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
         * A new list is built on each call; NOT_ACTIVE, DYING and DEAD count as not alive.
         */
        public static boolean isMobAlive(MobState state){
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, FIGHTING_GATE).contains(state);
        }
        /**
         * This is the alive set plus DYING, so the death animation stays visible until the state
         * becomes DEAD.
         */
        public static boolean isMobDraw(MobState state){
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, DYING, FIGHTING_GATE).contains(state);
        }
    }
}
