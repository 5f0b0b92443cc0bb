/*
 * Drives an orc enemy through a state machine that walks a path, fights knights or a gate, and
 * every so often switches to a faster kochenie move along the same path. update advances the
 * current state each tick and runs the cooldown that starts kochenie, while drawMobLayer draws the
 * matching animation and also finishes dying by firing the kill events. time2 is shared: it counts
 * the cooldown outside kochenie and the check interval inside it, so every state change that ends
 * kochenie resets time2, timeForKochenie and timeRecharge together.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class OrcTank extends Sprites {
    /**
     * Path distance gained per tick during kochenie is deltaTime * 187.5 * this value; with
     * scaleGame 1 and deltaTime 0.016 that is 0.016 * 187.5 * 0.4 = 1.2.
     */
    private float kochenieSpeed=Scale_X_Y.scaleGame * 0.4f;

    //kochenie
    private float timeRecharge=15;
    /**
     * Remaining kochenie budget; updateKochenie lowers it by one at each one-unit check, and it is
     * restored from helpTimeKochenie whenever kochenie ends or the sprite reboots.
     */
    private float timeForKochenie=5;
    private float time2=0;
    private orcTankState state=orcTankState.NOT_ACTIVE;
    /**
     * Search radius around the walk rect centre, used both to block kochenie from starting and to
     * end it early when a knight is within reach.
     */
    private float radius=150*Scale_X_Y.scaleGame;
    private RectF rectKochenie=new RectF();

    /**
     * Hold the starting budget and cooldown so they can be restored, because timeRecharge is cut
     * to 2 after a refused start and timeForKochenie is counted down during kochenie.
     */
    private float helpTimeKochenie,helpTimeRecharge;
    private RectAnim rectForKochenie;


    private enum orcTankState {
        NOT_ACTIVE,
        WALKING,
        KOCHENIE,
        WAIT_FOR_KNIGHT,
        FIGHTING,
        FIGHTING_GATE,
        DYING,
        DEAD;
        /**
         * NOT_ACTIVE, DYING and DEAD count as not alive.
         */
        static public boolean isMobAlive(orcTankState state){
            return Arrays.asList( WALKING, KOCHENIE, FIGHTING, FIGHTING_GATE, WAIT_FOR_KNIGHT).contains(state);
        }
        /**
         * Same as isMobAlive plus DYING, so the death animation is still drawn.
         */
        static public boolean isMobDraw(orcTankState state){
            return Arrays.asList( WALKING, KOCHENIE, DYING, FIGHTING, FIGHTING_GATE, WAIT_FOR_KNIGHT).contains(state);
        }
    }

    public OrcTank(Mob mob, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sound) {
        super(mob, bitmaps, sound);
        // Animation frames come from bitmap 4, the same bitmap drawn while in KOCHENIE.
        rectForKochenie=new RectAnim(this.bitmaps.get(4).getHeight(),this.bitmaps.get(4).getWidth(),4,6,true);
        helpTimeKochenie=timeForKochenie;
        helpTimeRecharge=timeRecharge;
    }
    @Override
    public void update() {
        if (!inStan) {
            switch (state){
                case NOT_ACTIVE:
                    // On activation the state switches and update runs again, so the orc moves in
                    // the same tick; that nested call already runs updateGameObj, hence the
                    // return.
                    if (checkActive()){
                        state=orcTankState.WALKING;
                        update();
                    } else super.updateGameObj();
                     return;
                case WALKING:
                    updateWalk();
                    break;
                case  WAIT_FOR_KNIGHT:
                    updateWaitForKnight();
                    break;
                case FIGHTING:
                     if (updateFight()){
                         state=orcTankState.WALKING;
                         return;
                     }
                    break;
                case FIGHTING_GATE:
                    if  (updateFightVSGate()){
                        state=orcTankState.WALKING;
}
                    break;
                case KOCHENIE:
                    if (updateKochenie()) {
                        continueWalk();
                        state = orcTankState.WALKING;
                        timeForKochenie=helpTimeKochenie;

                        time2=0;
                        timeRecharge=helpTimeRecharge;
                        discoverable=true;
                    }
                    break;
            }
            // Cooldown runs in every state except KOCHENIE and NOT_ACTIVE; once time2 reaches
            // timeRecharge a start is tried, but only while WALKING.
            if ((state!=orcTankState.KOCHENIE)&&(state!=orcTankState.NOT_ACTIVE)) {
                if (time2 < timeRecharge) {
                    time2+= SurfaceThread.deltaTime;
                } else {
                    if (state==orcTankState.WALKING) {
                        knight = levels.searchKnight(radius, rectDstWalk.centerX(), rectDstWalk.centerY());
                        // Kochenie starts only when no knight is within radius and speed is not
                        // reversed; returning here skips updateGameObj for this tick.
                        if ((knight == null)&&(!isReversedSpeed)) {
                            time2 = 0;
                        fCounter2=0;
                            GameAudioManager.getInstance().sound.play(sounds.get(2));
                            state = orcTankState.KOCHENIE;
                            discoverable=false;
                            rectForKochenie.changeColumn(rectAnimWalk.getSide());
                            CalculateUtils.setRectInCenterBottom(rectKochenie, rectDstWalk.centerX(), rectDstWalk.bottom,
                                    rectForKochenie.getHeight(), rectForKochenie.getWidth());
                            return;
                        }
                    }
                    // A refused or impossible start retries after 2 time units instead of the full
                    // cooldown, e.g. 15 the first time, then every 2 while a knight stays near.
                    time2=0;
                    timeRecharge=2;
                }
            }
        }
        super.updateGameObj();
    }

    @Override
    protected boolean updateFight() {
        fCounter+= SurfaceThread.deltaTime;
        // The attack animation steps once per 0.1 of accumulated time.
        if (fCounter > 0.1) {
            if (rectAnimAttack.addRowFrame()) {
                // When addRowFrame reports true, the fight ends if the knight died or its life
                // changed from currentKnightLife, and the caller returns to WALKING.
                if (!knight.isMobAlive()) {
                    discoverable=true;
                    return true;
                }
                if (currentKnightLife != knight.getCurrentLife()) {
                    discoverable=true;
                    return true;
                }
            }else {
                if ((rectAnimAttack.getCurrentRowFrame() == attackFrame) || (rectAnimAttack.getCurrentRowFrame() == 3)) {
                    // Each hit deals half of a roll in [damage, damageMaxDamage]; with 10 and 20 a
                    // roll of 16 deals 8. Hits land on attackFrame and on frame 3, so up to two
                    // per cycle.
                    knight.dealDamage((damage + random.nextInt(damageMaxDamage - damage + 1)) / 2, typeOfDamage);
                }  else if (rectAnimAttack.getCurrentRowFrame()==1)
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
        switch (state){
            case WALKING:
                drawWalk(canvas);
                break;
            case  WAIT_FOR_KNIGHT:
                drawWaitForKnight(canvas);
                break;
            case FIGHTING:
            case FIGHTING_GATE:
                drawFight(canvas);
                break;
            case KOCHENIE:
                canvas.drawBitmap(bitmaps.get(4), rectForKochenie.getRect(), rectKochenie, paint);
                break;
            case DYING:
                // The switch to DEAD and the death and gold events happen here during drawing, not
                // in update, once the dying animation reports it is done.
                if (drawAndUpdateDying(canvas)){
                    state=orcTankState.DEAD;
                    killedEvent.onMobDied(id);
                    killedEvent.onSingleMobKilled(gold);
                }
                break;
        }
        super.drawGameObj2(canvas);
    }


    @Override
    public float getYWithOffset() {
        // Bottom edge of the current rect raised by offsetMob.
        return getRect().bottom - offsetMob;
    }

    @Override
    public void spriteReboot(boolean restart) {
        super.spriteReboot(restart);
        timeForKochenie=helpTimeKochenie;
        // Clearing every kochenie timer and returning to NOT_ACTIVE makes a rebooted orc wait for
        // checkActive and a full cooldown again.
        fCounter2=0;
        time2=0;
        timeRecharge=helpTimeRecharge;
        state = orcTankState.NOT_ACTIVE;
    }

    /**
     * Frame timer for the kochenie animation only, kept apart from fCounter, which kochenieWalk
     * uses for the walk animation.
     */
    public float fCounter2=0;

    public boolean updateKochenie() {
        kochenieWalk();
        // The kochenie sprite follows the walk direction column and is re-anchored bottom-centre
        // on the walk rect every tick.
        rectForKochenie.changeColumnWithioutChangeRow(rectAnimWalk.getSide());
        CalculateUtils.setRectInCenterBottom(rectKochenie, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectForKochenie.getHeight(), rectForKochenie.getWidth());
        fCounter2+=SurfaceThread.deltaTime;
        time2+=SurfaceThread.deltaTime;
        if (fCounter2 > 0.1) {
            rectForKochenie.addRowFrame();
            fCounter2 = 0;
        }
        // With budget 5, each time time2 passes 1 the knight and gate checks run, time2 resets and
        // the budget drops to 4, 3, 2, 1; with budget 1, time2 can no longer stay below it, so
        // kochenie lasts about 5 units unless a check ends it sooner.
        if (time2<timeForKochenie){
            if (time2>1){
                knight=levels.searchKnight(radius, rectDstWalk.centerX(), rectDstWalk.centerY());
                if (knight!=null) {
                    return true;
                }
                // Ends kochenie when within 20 path units of the end of a path that leads to a
                // gate.
                if ((frame>frameLengthStay-20)&&(isHaveGate)){
                    return true;
                }
                time2=0;
                timeForKochenie-=1;
            }
            return false;
        }
        return true;
    }



    private boolean kochenieWalk(){

        frame+=  SurfaceThread.deltaTime*187.5*kochenieSpeed;
        rectDstWalk.setEmpty();
        // Mapping an empty rect through the position matrix gives a point at path distance frame;
        // the next call sizes the walk rect so its bottom centre sits on that point.
        pathMeasure.getMatrix(frame, matrix, PathMeasure.POSITION_MATRIX_FLAG);
        matrix.mapRect(rectDstWalk);
        CalculateUtils.setRectInCenterBottom(rectDstWalk, rectDstWalk.left, rectDstWalk.top,
                rectAnimWalk.getHeight(), rectAnimWalk.getWidth());
        x=rectDstWalk.centerX();
        y=rectDstWalk.centerY();
        float ver=Math.abs(y - last_y);
        float hor=Math.abs(last_x - x);
        // The larger of the vertical and horizontal movement picks the facing: column 0 moving
        // down the screen, 3 up, 2 left, 1 right.
        if (ver>hor) {
            if (last_y < y) {
                rectAnimWalk.changeColumnWithioutChangeRow(0);
            } else {
                rectAnimWalk.changeColumnWithioutChangeRow(3);
            }
        } else {
            if (last_x > x) {
                rectAnimWalk.changeColumnWithioutChangeRow(2);
            } else {
                rectAnimWalk.changeColumnWithioutChangeRow(1);
            }
        }
        last_x=x;
        last_y=y;
        fCounter+=SurfaceThread.deltaTime;
        if (fCounter > 0.1) {
            rectAnimWalk.addRowFrame();
            fCounter = 0;
        }
        // Past the path end, a living gate clamps frame to the end, switches to gate fighting and
        // resets the kochenie timers; a fallen gate calls theGateFell, and no gate means the orc
        // has arrived.
        if (frame > frameLengthStay) {
            if (isHaveGate) {
                if (gateObj.isStillAlive()) {
                    frame = frameLengthStay;
                    rectDstWalk.setEmpty();
                    pathMeasure.getMatrix(frame, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                    matrix.mapRect(rectDstWalk);
                    CalculateUtils.setRectInCenterBottom(rectDstWalk, rectDstWalk.left, rectDstWalk.top,
                            rectAnimWalk.getHeight(), rectAnimWalk.getWidth());
                    spriteHasComeToGate();
                    timeForKochenie=helpTimeKochenie;
                    time2=0;
                    timeRecharge=helpTimeRecharge;
                    rectAnimAttack.reset();
                    timerFightGate.restart();
                    return true;
                }
                theGateFell();
            } else {
                spriteHasCome();
            }
        }
        return false;
    }

    @Override
    public void momentKill() {
     // Passes a damage amount large enough to end the orc through the normal damage path.
     dec(100000000,0);
    }

    @Override
    public boolean isMobAlive() {
        return orcTankState.isMobAlive(state);
    }

    @Override
    public boolean isMobDraw() {
        return orcTankState.isMobDraw(state);
    }

    @Override
    public void startWaiting() {
        state=orcTankState.WAIT_FOR_KNIGHT;
        super.startWaiting();
    }

    @Override
    public void continueWalk() {
        super.continueWalk();
        state=orcTankState.WALKING;
    }

    @Override
    public void spriteHasCome() {
        super.spriteHasCome();
        state=orcTankState.DEAD;
    }

    @Override
    public void spriteHasComeToGate() {
        // Does not call the parent version; it sets FIGHTING_GATE itself and anchors the attack
        // rect bottom-centre on the walk rect, shifted by horizontalAttackOffset.
        discoverable=true;
        state=orcTankState.FIGHTING_GATE;
        fCounter=0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimAttack.getHeight(), rectAnimAttack.getWidth(), horizontalAttackOffset);
        }

    @Override
    public void startFight(KnightForMob knight) {
        super.startFight(knight);
        state=orcTankState.FIGHTING;
    }

    @Override
    public void mobHasDied() {
        // Death sound is entry 1 of sounds, alongside 0 for attacks and 2 for starting kochenie.
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        state=orcTankState.DYING;
        super.spriteHasDied();
    }
}
