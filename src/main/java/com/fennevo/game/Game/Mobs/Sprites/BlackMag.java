/*
 * Drives a ranged mob that walks toward its goal, stops to cast a homing projectile at a knight
 * within range, and otherwise fights knights or the gate through the inherited Sprites behaviour.
 * update() runs the per-frame state machine first. It then runs a recharge timer that decides when
 * the next target search happens, and finally moves any projectile in flight. draw2 and
 * drawMobLayer render the projectile and the body for the current state. startFight and
 * startWaiting can arrive in the middle of a cast, so they are parked in priorityState and applied
 * once the cast animation ends.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.objects.FlyObject;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class BlackMag extends Sprites {
    /**
     * Lifecycle of the mob: NOT_ACTIVE before activation and after a reboot, DEAD after the dying
     * animation ends or after spriteHasCome.
     */
    private enum ArcherState{
        NOT_ACTIVE,
        WALKING,
        SHOOTING,
        WAIT_FOR_KNIGHT,
        FIGHTING,
        FIGHTING_GATE,
        DYING,
        DEAD;

        /**
         * DYING is drawn but not alive, so a dying mob keeps rendering while isMobAlive already
         * reports false; NOT_ACTIVE and DEAD are neither.
         */
        public static boolean isMobAlive(ArcherState state){
            return Arrays.asList(
                    WALKING,
                    SHOOTING,
                    FIGHTING,
                    FIGHTING_GATE,
                    WAIT_FOR_KNIGHT
            ).contains(state);
        }
        public static boolean isMobDraw(ArcherState state){
            return Arrays.asList(
                WALKING,
                SHOOTING,
                FIGHTING,
                FIGHTING_GATE,
                DYING,
                WAIT_FOR_KNIGHT
            ).contains(state);
        }
    }
    /**
     * Delay between casts, in the same units as SurfaceThread.deltaTime; normally restored from
     * helpTimeRecharge, but set to 2 when a ready cast finds the mob busy.
     */
    private float timeRecharge = 6;
    private final int arrowDamage = 42;
    private final float radius = Scale_X_Y.scaleGame*300;
    private final float arrowSpeed = Scale_X_Y.scaleGame*1.75f;
    /**
     * priorityState holds a transition (WAIT_FOR_KNIGHT or FIGHTING) requested while SHOOTING;
     * NOT_ACTIVE here means nothing is pending.
     */
    private ArcherState state,priorityState;
    private boolean readyForShot = true;
    private float  time = 0;
    /**
     * True from the cast's release frame until the projectile reaches arrowKnight; it gates both
     * the projectile update and its drawing.
     */
    private boolean activeArrow = false;

    private final RectF rectFForShorting;
    private final RectAnim rectAnimForShoting;
    private final FlyObject flyObject;
    /**
     * Keeps the starting recharge of 6 so timeRecharge can be restored after it was shortened to
     * 2.
     */
    private final float helpTimeRecharge;
    /**
     * helpKnight is the opponent of a fight deferred during a cast, while arrowKnight is the
     * projectile's target; the target is kept apart from knight because the next search overwrites
     * knight, possibly with null.
     */
    private KnightForMob helpKnight;
    private KnightForMob arrowKnight;

    public BlackMag(Mob mob, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sound) {
        super(mob, bitmaps, sound);
        state = ArcherState.NOT_ACTIVE;
        priorityState = ArcherState.NOT_ACTIVE;
        rectFForShorting = new RectF();
        // Bitmaps 5 to 10 animate the projectile and index 4 is the casting sheet, so the list
        // needs at least 11 entries.
        Bitmap[]  b ={
                bitmaps.get(5),
                bitmaps.get(6),
                bitmaps.get(7),
                bitmaps.get(8),
                bitmaps.get(9),
                bitmaps.get(10)
        };
        flyObject = new FlyObject(b,arrowSpeed,rectDstWalk);
        helpTimeRecharge = timeRecharge;
        rectAnimForShoting = new RectAnim(bitmaps.get(4).getHeight(),bitmaps.get(4).getWidth(),1,10,true);
    }

    @Override
    public void update() {
        // Only the state switch is skipped while stunned; the recharge timer and any projectile in
        // flight below keep running.
        if(!inStan)
            switch (state){
                case NOT_ACTIVE:
                    if(checkActive()) {
                        state = ArcherState.WALKING;
                        // Recursing lets the first walking step happen in the activation frame;
                        // the return avoids a second updateGameObj, since the recursive call
                        // already ran one.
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
                    if(updateFight()) {
                        state = ArcherState.WALKING;
                        // Returning here skips the recharge timer, the projectile and
                        // updateGameObj for this one frame.
                        return;
                    }
                break;
                case FIGHTING_GATE:
                    if (updateFightVSGate())
                        state = ArcherState.WALKING;
                break;
                case SHOOTING:
                    if(shooting()) {
                        // Applies the transition deferred during the cast, clearing priorityState
                        // so it fires only once.
                        if (priorityState == ArcherState.WAIT_FOR_KNIGHT) {
                            state = ArcherState.WAIT_FOR_KNIGHT;
                            priorityState = ArcherState.NOT_ACTIVE;
                            startWaiting();
                        } else if (priorityState == ArcherState.FIGHTING) {
                            state = ArcherState.FIGHTING;
                            priorityState = ArcherState.NOT_ACTIVE;
                            startFight(helpKnight);
                        } else
                            state = ArcherState.WALKING;
                    }
                break;
            }

            //Направляем стрелу
            if(!readyForShot){
                // Example: after a cast, time starts at 0 with timeRecharge 6; once the summed
                // deltaTime passes 6, the mob may search again.
                time+= SurfaceThread.deltaTime;
                if(time > timeRecharge) {
                    time = 0;
                    readyForShot = true;
                }
            }else{
                if (state == ArcherState.WALKING) {
                    // Searches only while walking, within the scaled radius around the mob's
                    // center.
                    knight = levels.searchKnight(radius, rectDstWalk.centerX(), rectDstWalk.centerY());
                    if (knight != null) {
                        state = ArcherState.SHOOTING;
                        // Primes the projectile at the mob's center; shooting() starts it again
                        // from an offset point when the release frame is reached.
                        flyObject.start(knight.getRect().centerX(),
                                knight.getRect().centerY(),
                                rectDstWalk.centerX(),
                                rectDstWalk.centerY());
                        // The cast sprite is centred on the walk rect and stays there for the
                        // whole animation.
                        CalculateUtils.setRectInCenter(rectFForShorting,
                                rectDstWalk.centerX(),
                                rectDstWalk.centerY(),
                                rectAnimForShoting.getHeight(),
                                rectAnimForShoting.getWidth());
                        this.timeRecharge = helpTimeRecharge;
                        readyForShot = false;
                    }

                } else {
                    // Ready but busy (fighting, waiting, at the gate or already casting):
                    // readiness is used up and rechecked after 2 instead of the full 6, e.g. a mob
                    // fighting when the timer passes 6 checks again 2 later.
                    readyForShot = false;
                    this.timeRecharge = 2f;
                }
            }
        //Действие стрелы
        if (activeArrow) {
            // The arrow follows its target's current center every frame. arrowKnight must stay set
            // for as long as activeArrow is true.
            flyObject.changeDestination(
                    arrowKnight.getRect().centerX(),
                    arrowKnight.getRect().centerY());
            // A true result means the projectile arrived; the 42 magic damage is applied once and
            // the projectile is switched off.
            if (flyObject.update()) {
                arrowKnight.dealDamage(arrowDamage, Impacts.MAGIC_DAMAGE);
                activeArrow = false;
            }
        }
        super.updateGameObj();
    }

    @Override
    public void draw2(Canvas canvas) {
        super.drawGameObj3(canvas);
        if(activeArrow){
            flyObject.draw(canvas);
        }
    }

    @Override
    public void drawMobLayer(Canvas canvas) {
        super.drawGameObj1(canvas);
        // NOT_ACTIVE and DEAD draw nothing between the two inherited layers.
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
            case SHOOTING:
                drawShoting(canvas);
            break;
            case DYING:
                // Moving to DEAD in the frame the dying animation ends makes the death and gold
                // events fire once.
                if(drawAndUpdateDying(canvas)) {
                    state = ArcherState.DEAD;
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
    public void momentKill() {
        dec(1e8F, 0);
    }

    @Override
    public void spriteReboot(boolean restart) {
        super.spriteReboot(restart);
        activeArrow = false;
        // A rebooted mob waits a full recharge before its first cast, because readyForShot is left
        // false with time at 0; a new instance can cast at once.
        readyForShot = false;
        time = 0;
        rectAnimForShoting.reset();
        state = ArcherState.NOT_ACTIVE;
        timeRecharge = helpTimeRecharge;
        priorityState = ArcherState.NOT_ACTIVE;
        flyObject.restart();
    }

    public boolean shooting(){
        fCounter+=SurfaceThread.deltaTime;
        // Advances the cast animation one frame each time the counter passes 0.1; returns true
        // only when addRowFrame reports the row has played out.
        if(fCounter>0.1) {
            if (rectAnimForShoting.addRowFrame())
                return true;
            else if (rectAnimForShoting.getCurrentRowFrame() == 6) {
                // On frame 6 the projectile is released at the current knight from a point offset
                // right and down from the mob's center by scaled 50 and 5.
                activeArrow = true;
                arrowKnight = knight;
                flyObject.start(knight.getRect().centerX(),
                        knight.getRect().centerY(),
                        rectDstWalk.centerX()+50* Scale_X_Y.scaleGame,
                        rectDstWalk.centerY()+5* Scale_X_Y.scaleGame);
            }else if(rectAnimForShoting.getCurrentRowFrame()==1){
                // Frame 1 plays the cast sound.
                GameAudioManager.getInstance().sound.play(sounds.get(2));
            }
            fCounter = 0;
        }
        return false;
    }

    public void drawShoting(Canvas canvas){
        canvas.drawBitmap(bitmaps.get(4),
                rectAnimForShoting.getRect(),
                rectFForShorting, paint);
    }

    @Override
    public boolean isMobAlive() {
        return ArcherState.isMobAlive(state);
    }

    @Override
    public boolean isMobDraw() {
        return ArcherState.isMobDraw(state);
    }

    @Override
    public void startWaiting() {
        // A wait requested during a cast is deferred; update() applies it when shooting()
        // finishes.
        if(state != ArcherState.SHOOTING) {
            state = ArcherState.WAIT_FOR_KNIGHT;
            super.startWaiting();
        }
        else
            priorityState = ArcherState.WAIT_FOR_KNIGHT;
    }

    @Override
    public void continueWalk() {
        super.continueWalk();
        state = ArcherState.WALKING;
        // Walking resumes, so a deferred wait or fight no longer applies.
        if(priorityState == ArcherState.WAIT_FOR_KNIGHT || priorityState == ArcherState.FIGHTING)
            priorityState = ArcherState.NOT_ACTIVE;
    }

    @Override
    public void spriteHasCome() {
        super.spriteHasCome();
        state = ArcherState.DEAD;
    }

    @Override
    public void spriteHasComeToGate() {
        // Unlike startFight, the gate attack is placed without horizontalAttackOffset and without
        // selecting a column of the attack sheet.
        state = ArcherState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack,
                rectDstWalk.centerX(),
                rectDstWalk.bottom,
                rectAnimAttack.getHeight(),
                rectAnimAttack.getWidth());
    }

    @Override
    public void startFight(KnightForMob knight) {
        // During a cast the fight is deferred and the knight kept in helpKnight; otherwise the
        // inherited setup runs, column 0 of the attack sheet is selected, and the attack rect is
        // placed bottom-centred on the walk rect, shifted by horizontalAttackOffset.
        if(state != ArcherState.SHOOTING) {
            super.startFight(knight);
            rectAnimAttack.changeColumn(0);
            state = ArcherState.FIGHTING;
            CalculateUtils.setRectInCenterBottom(rectDstAttack,
                    rectDstWalk.centerX(),
                    rectDstWalk.bottom,
                    rectAnimAttack.getHeight(),
                    rectAnimAttack.getWidth(),horizontalAttackOffset);
        }
        else {
            priorityState = ArcherState.FIGHTING;
            helpKnight = knight;
        }
    }

    @Override
    public void mobHasDied() {
        state = ArcherState.DYING;
        super.spriteHasDied();
    }
}
