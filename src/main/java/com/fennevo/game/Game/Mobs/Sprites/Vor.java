/*
 * Runs one enemy mob as a state machine held in the private MobState field: inactive until
 * checkActive() passes, then walking along a path, fighting a gate, waiting for or fighting a
 * knight, dying and dead. update() moves the state forward on each tick and drawMobLayer() renders
 * it, moving DYING to DEAD once the death animation ends. Overridden base hooks set the state, so
 * the base logic and the switch stay in agreement. Its melee hits deal random damage and can stun
 * the knight.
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

public class Vor extends Sprites {
    public MobState state = MobState.NOT_ACTIVE;
    private final Random random = new Random();

    /**
     * Stun length passed to the knight when the stun roll succeeds, fixed at 2.5 by the
     * constructor.
     */
    private final float timeStun;


    public Vor(Mob mob, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sound) {
        super(mob, bitmaps, sound);
        this.timeStun = 2.5f;
    }

    public void update() {

        // A stunned mob skips the state switch but still updates its game objects.
        if (!inStan) {

            switch (state) {
                case NOT_ACTIVE:
                    super.updateGameObj();
                    if (checkActive()) {
                        state = MobState.WALKING;
                        // Calling updateWalk lets the mob walk in the same tick it becomes active.
                        // The return skips the trailing updateGameObj because this branch already
                        // called it.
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
                    if (updateFight())
                        continueWalk();
                    break;
                case FIGHTING_GATE:
                    if (updateFightVSGate())
                        state = MobState.WALKING;
                    break;
            }
        }
        super.updateGameObj();
    }


    @Override
    protected boolean updateFight() {
        fCounter += SurfaceThread.deltaTime;
        // Attack frames advance every time more than 0.1 s have built up.
        if (fCounter > 0.1) {
            if (rectAnimAttack.addRowFrame()) {//end of animation

                // The fight ends at the end of a cycle only when the knight has died or its life
                // no longer matches currentKnightLife.
                if (!knight.isMobAlive()) {

                    discoverable = true;
                    return true;
                } else if (currentKnightLife != knight.getCurrentLife()) {
                    discoverable = true;
                    return true;
                }
            } else {

                if (rectAnimAttack.getCurrentRowFrame() == attackFrame) {//momento del impacto
                    // Random damage from damage to damageMaxDamage inclusive; for example, 10 and
                    // 14 give 10 + nextInt(5), which is 10 to 14.
                    knight.dealDamage(
                            damage + random.nextInt((damageMaxDamage - damage) + 1),
                            typeOfDamage);
                    // nextInt(9) equals 3 in one case out of nine, so about 11% of hits stun the
                    // knight for timeStun.
                    if (random.nextInt(9)==3){
                        knight.setStun(false, timeStun);
                    }
                } else if (rectAnimAttack.getCurrentRowFrame() == 1) {

                    // The attack sound plays on row frame 1, before the impact frame.
                    GameAudioManager.getInstance().sound.play(sounds.get(0));
                }
            }

            fCounter = 0;
        }
        return false;
    }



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
                // Because the state leaves DYING when the animation completes, onMobDied and
                // onSingleMobKilled are raised a single time.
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
        return getRect().bottom - offsetMob;
    }


    @Override
    public void spriteReboot(boolean restart) {
        super.spriteReboot(restart);
        this.state = MobState.NOT_ACTIVE;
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
        this.state = MobState.WAIT_FOR_KNIGHT;
        super.startWaiting();
    }

    @Override
    public void continueWalk() {
        super.continueWalk();
        this.state = MobState.WALKING;
    }


    @Override
    public void spriteHasCome() {
        super.spriteHasCome();
        // Reaching the end of the path marks the mob DEAD without passing through DYING.
        this.state = MobState.DEAD;

    }

    @Override
    public void spriteHasComeToGate() {
        this.state = MobState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();
        // The attack rect is centred at the bottom of the walk position and sized by the attack
        // animation times multiplierForMobScale.
        CalculateUtils.setRectInCenterBottom(
                rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimAttack.getHeight() * multiplierForMobScale,
                rectAnimAttack.getWidth() * multiplierForMobScale,
                horizontalAttackOffset);
    }


    @Override
    public void startFight(KnightForMob knight) {
        super.startFight(knight);
        this.state = MobState.FIGHTING;

    }

    @Override
    public void momentKill() {
        // An instant kill is sent through dec with an amount of 100000000.
        dec(100000000, 0);
    }

    @Override
    public void mobHasDied() {
        // Index 1 of sounds is the death sound, so the list must hold at least two entries.
        GameAudioManager.getInstance().sound.play(sounds.get(1));

        state = MobState.DYING;
        super.spriteHasDied();


    }

    private enum MobState {

        NOT_ACTIVE, WALKING, WAIT_FOR_KNIGHT, FIGHTING, FIGHTING_GATE, DYING, DEAD;

        public static boolean isMobAlive(MobState state) {
            // Only the four active states count as alive; NOT_ACTIVE, DYING and DEAD do not.
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, FIGHTING_GATE).contains(state);

        }

        public static boolean isMobDraw(MobState state) {
            // DYING is included so that the death animation is drawn.
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, DYING, FIGHTING_GATE).contains(state);

        }
    }


}
