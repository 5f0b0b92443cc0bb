/*
 * Drives a melee mob that walks toward its goal, fights the knights that engage it and attacks the
 * gate. Each of its hits also heals the mob and may make the knight bleed. update() dispatches on
 * the state each frame, and the overridden updateFight resolves each attack swing. drawMobLayer
 * renders the body for the state and fires the death events once the dying animation ends.
 * External callbacks such as startWaiting, startFight, continueWalk, spriteHasComeToGate and
 * mobHasDied switch the state.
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

public class BlackReaper extends Sprites {
    private Random random = new Random();
    /**
     * Bleeding strength passed to the knight on a successful coin flip, together with 4f as the
     * second argument.
     */
    private float bleedingDamage = 45;

    private enum MobState{
        NOT_ACTIVE,
        WALKING,
        WAIT_FOR_KNIGHT,
        FIGHTING,
        FIGHTING_GATE,
        DYING,
        DEAD;
        /**
         * DYING is drawn but not alive; NOT_ACTIVE and DEAD are neither.
         */
        public static boolean isMobAlive(MobState state){
            return Arrays.asList(
                    WALKING,
                    FIGHTING,
                    WAIT_FOR_KNIGHT,
                    FIGHTING_GATE
            ).contains(state);
        }
        public static boolean isMobDraw(MobState state){
            return Arrays.asList(
                    WALKING,
                    FIGHTING,
                    WAIT_FOR_KNIGHT,
                    DYING,
                    FIGHTING_GATE
            ).contains(state);
        }
    }
    public MobState state = MobState.NOT_ACTIVE;

    public BlackReaper(Mob mob, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sound) {
        super(mob, bitmaps, sound);
    }

    @Override
    public void update() {
        if(!inStan)
            switch (state){
                case NOT_ACTIVE:
                    // Inherited bookkeeping runs before activation is checked; on the activation
                    // frame the mob takes its first walking step and returns, so updateGameObj
                    // runs once.
                    super.updateGameObj();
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
                    if(updateFight())
                        continueWalk();
                break;
                case FIGHTING_GATE:
                    if (updateFightVSGate())
                        state = MobState.WALKING;
                break;
            }
        super.updateGameObj();
    }

    @Override
    protected boolean updateFight() {
        fCounter += SurfaceThread.deltaTime;
        // Advances the attack animation each time the counter passes 0.1; the fight ends only at
        // the end of a row, and only if the knight has died or its life differs from
        // currentKnightLife.
        if (fCounter > 0.1) {
            if (rectAnimAttack.addRowFrame()) {
                if (!knight.isMobAlive()) {
                    discoverable = true;
                    return true;
                }
                if (currentKnightLife != knight.getCurrentLife()) {
                    discoverable = true;
                    return true;
                }
            } else if (rectAnimAttack.getCurrentRowFrame() == attackFrame) {
                // Each roll is uniform over damage to damageMaxDamage inclusive, so
                // damageMaxDamage must not be below damage or nextInt throws; the knight takes
                // half a roll, using integer division.
                knight.dealDamage((damage + random.nextInt(damageMaxDamage - damage + 1)) / 2, typeOfDamage);
                // The heal uses a second, independent roll, divided by 4 before multiplying by 3:
                // a roll of 50 gives 50/4 = 12, then 36.
                setHeal((damage + random.nextInt(damageMaxDamage - damage + 1)) / 4 * 3,false);
                // nextInt(2) yields 0 or 1, so bleeding is applied on about half of the hits.
                int rand = random.nextInt(2);
                if (rand ==1 ) {
                    knight.setBleedingEffect(bleedingDamage, 4f);
                }
            }else if(rectAnimAttack.getCurrentRowFrame()==1){
                // Frame 1 plays the swing sound; sound 1 is used on death.
                GameAudioManager.getInstance().sound.play(sounds.get(0));
            }
            fCounter = 0;
        }
        return false;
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
            case FIGHTING:
            case FIGHTING_GATE:
                drawFight(canvas);
                break;
            case DYING:
                // Moving to DEAD in the frame the dying animation ends makes the death and gold
                // events fire once.
                if (drawAndUpdateDying(canvas)) {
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
        return getRect().bottom-offsetMob;
    }

    @Override
    public void spriteReboot(boolean restart) {
        super.spriteReboot(restart);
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
        // The gate attack restarts from a reset animation and is placed bottom-centred on the walk
        // rect, shifted by horizontalAttackOffset.
        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack,
                rectDstWalk.centerX(),
                rectDstWalk.bottom,
                rectAnimAttack.getHeight(),
                rectAnimAttack.getWidth(),horizontalAttackOffset);
    }

    @Override
    public void startFight(KnightForMob knight) {
        super.startFight(knight);
        // State is set after the inherited setup, so the next update() runs the overridden
        // updateFight.
        state = MobState.FIGHTING;
    }

    @Override
    public void momentKill() {
        dec(1e8f,0);
    }

    @Override
    public void mobHasDied() {
        // The death sound plays before the state becomes DYING and the inherited death handling
        // runs.
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        state = MobState.DYING;
        super.spriteHasDied();
    }
}
