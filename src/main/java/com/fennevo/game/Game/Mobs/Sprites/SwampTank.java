/*
 * Runs one enemy mob as a state machine kept in the private MobState field: it stays inactive
 * until checkActive() passes, walks along a path, and then either fights a gate, waits for or
 * fights a knight, or reaches the end of the path. update() advances the mob on each tick using
 * SurfaceThread.deltaTime, and drawMobLayer() renders the current state and finishes the DYING to
 * DEAD step. Each base-class hook that this class overrides also sets the state, so the base logic
 * and this switch stay in step. Its attacks deal random damage and sometimes poison the knight,
 * and a PassiveHeal runs alongside it as a game object.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PathMeasure;

import com.fennevo.game.Game.Mobs.GameEffect.PassiveHeal;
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

public class SwampTank extends Sprites {
    public MobState state = MobState.NOT_ACTIVE;
    /**
     * Built around this mob and registered in gameObjects by the constructor, so the inherited
     * game-object update and draw calls handle it.
     */
    private PassiveHeal passiveHeal = new PassiveHeal(this);
    private Random random = new Random();
    /**
     * Poison strength passed to the knight on a successful poison roll, together with the value 8.
     */
    private float bleedingDamage = 38;


    public SwampTank(Mob mob, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sounds) {
        super(mob, bitmaps, sounds);
        gameObjects.add(this.passiveHeal);
    }

    public void update() {


        // While stunned, no state logic runs, but the game objects below still update.
        if (!inStan) {

            switch (state) {
                case NOT_ACTIVE:
                    super.updateGameObj();
                    if (checkActive()) {
                        state = MobState.WALKING;
                        // Calling updateWalk lets the mob take its first walk step in the same tick
                        // it becomes active.
                        updateWalk();
                    }
                    // Returning here skips the trailing updateGameObj, which this branch has
                    // already called once.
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
    protected void updateWalk() {
        // frame is a distance along the path that moves by deltaTime * 187.5 * speed, or backwards
        // when the speed is reversed; for example, speed 1 at deltaTime 0.016 moves it 3 units.
        if (isReversedSpeed) {

            frame = (float) (frame + SurfaceThread.deltaTime * 187.5 * (-speed));
        } else {

            frame = (float) (frame + SurfaceThread.deltaTime * 187.5 * (speed));
        }
        rectDstWalk.setEmpty();
        // The path matrix for this distance, applied to the empty rect, gives the point on the
        // path, and the sprite rect is then centred on that point at its bottom.
        pathMeasure.getMatrix(frame, matrix, PathMeasure.POSITION_MATRIX_FLAG);
        matrix.mapRect(rectDstWalk);
        CalculateUtils.setRectInCenterBottom(rectDstWalk, rectDstWalk.left, rectDstWalk.top, rectAnimWalk.getHeight(), rectAnimWalk.getWidth());
        x = rectDstWalk.centerX();
        y = rectDstWalk.centerY();


        // The larger of the vertical and horizontal steps picks the facing column. For example, a
        // move from (10,10) to (11,13) has dy=3 greater than dx=1 and y grew, so it uses column 0
        // (down).
        if (Math.abs(y - last_y) > Math.abs(last_x - x)) {//y
            if (last_y < y) {//go down
                rectAnimWalk.changeColumnWithioutChangeRow(0);
            } else//go up
                rectAnimWalk.changeColumnWithioutChangeRow(3);
        } else {//x
            if (last_x > x) { //go left
                rectAnimWalk.changeColumnWithioutChangeRow(2);
            } else
                rectAnimWalk.changeColumnWithioutChangeRow(1);
        }

        last_x = x;
        last_y = y;

        // The walk animation advances one row frame each time more than 0.14 s have built up.
        fCounter += SurfaceThread.deltaTime;
        if (fCounter > 0.14) {
            rectAnimWalk.addRowFrame();
            fCounter = 0;
        }

        // Past the stopping point: a living gate clamps the mob to frameLengthStay and restarts
        // the gate fight, a fallen gate is handed to theGateFell(), and without a gate the mob has
        // reached the end.
        if (frame > frameLengthStay) {

            if (isHaveGate) {
                if (gateObj.isStillAlive()) {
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
            } else
                spriteHasCome();
        }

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
                // The state leaves DYING as soon as the death animation reports that it is done,
                // so the death and gold events fire only once.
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
        // The bottom edge of the sprite rect, raised by offsetMob.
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
        // A mob that reaches the end counts as DEAD, so isMobAlive and isMobDraw both return false
        // for it from then on.
        this.state = MobState.DEAD;

    }

    @Override
    public void spriteHasComeToGate() {
        this.state = MobState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();
        // Places the attack rect over the walk position, using the bottom-centre point and
        // horizontalAttackOffset, at the unscaled size of the attack animation.
        CalculateUtils.setRectInCenterBottom(
                rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom, rectAnimAttack.getHeight(), rectAnimAttack.getWidth(), horizontalAttackOffset);
    }

    @Override
    public void startFight(KnightForMob knight) {
        super.startFight(knight);
        this.state = MobState.FIGHTING;

    }


    @Override
    public void momentKill() {
        // An instant kill goes through the normal dec path, with an amount of 100000000.
        dec(100000000, 0);
    }


    @Override
    public void mobHasDied() {
        // The sounds list needs at least two entries: index 1 is the death sound and index 0 is
        // the attack sound.
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        state = MobState.DYING;
        super.spriteHasDied();
    }

    @Override
    protected boolean updateFight() {
        // Attack frames step once more than 0.12 s have built up, and the counter resets after
        // each step.
        fCounter += SurfaceThread.deltaTime;
        if (fCounter > 0.12) {
            if (rectAnimAttack.addRowFrame()) {//конец анимации
                // At the end of each attack cycle, the fight ends only if the knight is dead or
                // its life differs from currentKnightLife. Otherwise the method returns false and
                // the fight goes on.
                if (!knight.isMobAlive()) {
                    discoverable = true;
                    return true;
                } else if (currentKnightLife != knight.getCurrentLife()) {
                    discoverable = true;
                    return true;
                }
            } else {


                if (rectAnimAttack.getCurrentRowFrame() == attackFrame) {//momento del impacto
                    // The damage is uniform between damage and damageMaxDamage inclusive; for
                    // example, 20 and 30 give 20 + nextInt(11), which is 20 to 30.
                    knight.dealDamage(
                            damage + random.nextInt((damageMaxDamage - damage) + 1),
                            typeOfDamage);

                    // nextInt(4) equals 3 in one case out of four, so each hit has a 25% chance to
                    // poison.
                    if (random.nextInt(4)==3){
                        knight.setPoisonEffect(bleedingDamage, 8);
                    }

                } else if (rectAnimAttack.getCurrentRowFrame() == 1) {
                    GameAudioManager.getInstance().sound.play(sounds.get(0));
                }
            }
            fCounter = 0;
        }

        return false;
    }

    private enum MobState {

        NOT_ACTIVE, WALKING, WAIT_FOR_KNIGHT, FIGHTING, FIGHTING_GATE, DYING, DEAD;

        public static boolean isMobAlive(MobState state) {
            // NOT_ACTIVE, DYING and DEAD count as not alive.
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, FIGHTING_GATE).contains(state);

        }

        public static boolean isMobDraw(MobState state) {
            // Matches the alive set plus DYING, so the death animation is still drawn.
            return Arrays.asList(WALKING, FIGHTING, WAIT_FOR_KNIGHT, DYING, FIGHTING_GATE).contains(state);
        }
    }

}
