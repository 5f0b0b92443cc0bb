/*
 * Base class for enemies that walk along a path, fight a knight or a gate, wait and die. Each
 * tick, updateWalk advances the distance `frame` along pathMeasure, places the walk rect at that
 * point and picks an animation column from the direction of movement. Passing frameLengthStay
 * either stops the sprite at a live gate or calls spriteHasCome at the path's end. Fights start
 * with startFight and run through updateFight; a gate fight runs through updateFightVSGate, and
 * death runs through spriteHasDied then drawAndUpdateDying. setPathData must run before updateWalk
 * because it creates matrix, and animation frames advance once fCounter passes 0.1.
 */
package com.fennevo.game.framework.impl.mobs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.fennevo.game.Game.InfoPanel;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.Game.Mobs.MobsDeadListener;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.Mobs;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.listeners.EnemyKilledListener;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.GateObj;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public abstract class Sprites extends Mobs implements MobsDeadListener, MobLayerDraw{

    /**
     * Told of this sprite's id by spriteHasCome and momentKill, so setEnemyListener must be called
     * before either runs.
     */
    protected EnemyKilledListener killedEvent;

    protected KnightForMob knight;
    /**
     * Knight life captured in startFight; updateFight ends the fight once the knight's life
     * differs from it.
     */
    protected int currentKnightLife;

    protected Levels levels;

    protected GateObj gateObj;

    /**
     * last_x and last_y hold the previous centre, and updateWalk compares the new centre against
     * them to choose the walk column.
     */
    protected float x, y, last_x=0, last_y=0;


    /**
     * frame is the distance travelled along the path, frameLength is the full path length, and
     * frameLengthStay is where walking stops (a gate's distance or the full length).
     */
    public float frameLength, frame, frameLengthStay;
    public int pathId;
    public PathMeasure pathMeasure;
    /**
     * Cleared while waiting or dying, and set again when a fight ends, on continueWalk and on
     * reboot.
     */
    public boolean discoverable = true;
    protected boolean back = false;
    private float startTime;
    protected int gold;
    protected boolean isHaveGate = false;
    /**
     * Paces gate attack frames in place of fCounter; it is restarted each time the sprite reaches
     * the gate.
     */
    protected Timer timerFightGate = new Timer();
    /**
     * Created by setPathData and reused each tick to hold the path position.
     */
    protected Matrix matrix;

    public Sprites(Mob mob, ArrayList<Bitmap> bitmaps, ArrayList<AndroidSound.SOUNDS> sound) {
        super(mob, bitmaps);
        this.sounds = sound;
        setMobsDeadListener(this);
        // The gold value starts at the mob's default cost.
        gold = mob.getDefaultCost();
    }

    /**
     * True only once sumTime strictly exceeds startTime, so equal values still count as inactive.
     */
    protected boolean checkActive(){
        if(sumTime > startTime){
            return true;
        }
        return false;
    }

    public boolean isStart(){
        return (sumTime > startTime)?true:false;
    }

    protected void updateWalk(){
        // Speed is scaled by 187.5 path units per second; with deltaTime 0.016 and speed 1, frame
        // grows by 3. A reversed speed moves frame back toward the path start.
        if(isReversedSpeed)
            frame += SurfaceThread.deltaTime*187.5*(-speed);
        else
            frame += SurfaceThread.deltaTime*187.5*speed;
        // An empty rect mapped through the position-only matrix becomes a zero-size rect at the
        // path point, and the next call sizes it from the walk frame times multiplierForMobScale.
        rectDstWalk.setEmpty();
        pathMeasure.getMatrix(frame, matrix, 1);
        matrix.mapRect(rectDstWalk);
        CalculateUtils.setRectInCenterBottom(rectDstWalk, rectDstWalk.left,
                rectDstWalk.top,
                rectAnimWalk.getHeight() * multiplierForMobScale,
                rectAnimWalk.getWidth() * multiplierForMobScale);

        x = rectDstWalk.centerX();
        y = rectDstWalk.centerY();
        // pick the walk animation column from the dominant direction of movement
        if(Math.abs(y - last_y) > Math.abs(last_x - x)){
            // If vertical change dominates, column 0 is used for downward moves and column 3 for
            // upward ones; a tie counts as horizontal, giving column 2 for leftward moves and
            // column 1 otherwise.
            if(last_y < y)
                rectAnimWalk.changeColumnWithioutChangeRow(0);
            else
                rectAnimWalk.changeColumnWithioutChangeRow(3);
        } else {
            if (last_x > x) {
                rectAnimWalk.changeColumnWithioutChangeRow(2);
            } else
                rectAnimWalk.changeColumnWithioutChangeRow(1);
        }
        last_x = x;
        last_y = y;

        // Steps the walk frame after about 0.1 s of accumulated deltaTime, and the reset to zero
        // drops any excess.
        fCounter += SurfaceThread.deltaTime;
        if(fCounter>0.1) {
            rectAnimWalk.addRowFrame();
            fCounter = 0;
        }

        // Past the stop distance with a live gate, frame is clamped back to frameLengthStay and
        // the rect is rebuilt so the sprite does not overshoot, then the attack animation and gate
        // timer start fresh. With a fallen gate, theGateFell restores the full length so walking
        // resumes on the next tick.
        if(frame>frameLengthStay) {
            if (isHaveGate) {
                if(gateObj.isStillAlive()) {
                    frame = frameLengthStay;
                    rectDstWalk.setEmpty();
                    pathMeasure.getMatrix(frame, matrix, 1);
                    matrix.mapRect(rectDstWalk);
                    CalculateUtils.setRectInCenterBottom(rectDstWalk, rectDstWalk.left, rectDstWalk.top,
                            rectAnimWalk.getHeight() * multiplierForMobScale,
                            rectAnimWalk.getWidth() * multiplierForMobScale);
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

    /**
     * leftLength is the path distance at which this sprite must stop in front of the gate.
     */
    public void stayBeforeGateObj(float leftLength, GateObj gateObj){
        this.gateObj = gateObj;
        isHaveGate = true;
        frameLengthStay = leftLength;
    }

    /**
     * Restoring frameLengthStay to the full path length lets updateWalk carry on to the path's
     * end.
     */
    public void theGateFell(){
        isHaveGate = false;
        frameLengthStay = frameLength;
    }

    public abstract void update();

    public abstract void draw2(Canvas canvas);

    protected void drawWalk(Canvas canvas){
        canvas.drawBitmap(bitmaps.get(0), rectAnimWalk.getRect(), rectDstWalk, paint);
    }

    /**
     * Anchors the death rect at the walk rect's bottom centre and zeroes fCounter, so
     * drawAndUpdateDying plays the animation from a fresh count.
     */
    public void spriteHasDied(){
        discoverable = false;
        sumTime = 3000000;
        fCounter = 0;
        CalculateUtils.setRectInCenterBottom(rectDstDead, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimDead.getHeight()*multiplierForMobScale, rectAnimDead.getWidth()*multiplierForMobScale);
    }

    /**
     * Reaching the path's end costs the player one life and reports this id through killedEvent.
     */
    public void spriteHasCome(){
        InfoPanel.currentLife--;
        killedEvent.onMobDied(id);
    }

    public abstract void spriteHasComeToGate();

    public void startWaiting(){
        discoverable = false;
        CalculateUtils.setRectInCenterBottom(rectDstWait, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimWait.getHeight()*multiplierForMobScale, rectAnimWait.getWidth()*multiplierForMobScale);
        rectAnimWait.reset();
    }

    protected void updateWaitForKnight(){
        fCounter += SurfaceThread.deltaTime;
        if(fCounter>0.1) {
            rectAnimWait.addRowFrame();
            fCounter = 0;
        }
    }

    protected void drawWaitForKnight(Canvas canvas){
        canvas.drawBitmap(bitmaps.get(2), rectAnimWait.getRect(), rectDstWait, paint);
    }


    /**
     * The attack rect is anchored at the walk rect's bottom centre, shifted by
     * horizontalAttackOffset.
     */
    public void startFight(KnightForMob knight){
        currentKnightLife = knight.getCurrentLife();
        this.knight = knight;
        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack,
                rectDstWalk.centerX(),
                rectDstWalk.bottom,
                rectAnimAttack.getHeight()*multiplierForMobScale,
                rectAnimAttack.getWidth()*multiplierForMobScale,
                horizontalAttackOffset);
    }

    /**
     *
     * @return true when an attack animation ends after the knight's life changed or the knight is no longer alive
     */
    protected boolean updateFight(){
        // Every 0.1 s the attack frame steps. On attackFrame it deals damage plus
        // nextInt(damageMaxDamage - damage + 1), for example 5..8 when damage is 5 and the max is
        // 8, so damageMaxDamage must not be below damage. Frame 1 plays the first sound.
        fCounter += SurfaceThread.deltaTime;
        if(fCounter>0.1) {
            if(rectAnimAttack.addRowFrame()){
                if(currentKnightLife != knight.getCurrentLife()){
                    discoverable = true;
                    return true;
                }
                if(!knight.isMobAlive()){
                    discoverable = true;
                    return true;
                }
            } else {
                if(rectAnimAttack.getCurrentRowFrame() == attackFrame){
                    knight.dealDamage(damage + random.nextInt(damageMaxDamage - damage + 1), typeOfDamage);
                } else
                if(rectAnimAttack.getCurrentRowFrame() == 1){
                    GameAudioManager.getInstance().sound.play(sounds.get(0));
                }
            }
            fCounter = 0;
        }
        return false;
    }

    protected boolean updateFightVSGate() {
        // Paced by timerFightGate and not fCounter, and each hit deals the fixed damage with no
        // random part; the gate falling ends the fight and restores the full path.
        if(timerFightGate.update()){
            if(rectAnimAttack.addRowFrame()){
                if(!gateObj.isStillAlive()){
                    theGateFell();
                    return true;
                }
            } else {
                if(rectAnimAttack.getCurrentRowFrame() == attackFrame){
                    gateObj.dealDamage(damage);
                }
            }
        }
        return false;
    }

    public void continueWalk(){
        discoverable = true;
    }

    /**
     * Bitmap index 1 holds the attack sheet, while 0 is walk, 2 is wait and 3 is death.
     */
    protected void drawFight(Canvas canvas){
        canvas.drawBitmap(bitmaps.get(1), rectAnimAttack.getRect(), rectDstAttack, paint);

    }

    /**
     *
     * @return true - when die animation finished
     */
    protected boolean drawAndUpdateDying(Canvas canvas){
        // When addRowFrame reports the end, it returns true before drawing, so the last tick draws
        // nothing.
        fCounter += SurfaceThread.deltaTime;
        if(fCounter>0.1) {
            if(rectAnimDead.addRowFrame()){
                return true;
            }
            fCounter = 0;
        }
        canvas.drawBitmap(bitmaps.get(3), rectAnimDead.getRect(), rectDstDead, paint);
        return false;
    }

    public void setLegacyParams(Levels levels){
        this.levels = levels;
    }

    public float getStartTime() {
        return startTime;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    /**
     * Must be called before updateWalk; it resets the stop distance to the full path length.
     */
    public void setPathData(PathMeasure pathMeasure, final Path path3, int pathId){
        this.pathMeasure = pathMeasure;
        frameLength = pathMeasure.getLength();
        frameLengthStay = frameLength;
        matrix = new Matrix();
        this.pathId = pathId;
    }

    public void setPathData(PathMeasure pathMeasure, int pathId){
        this.pathMeasure = pathMeasure;
        frameLength = pathMeasure.getLength();
        frameLengthStay = frameLength;
        matrix = new Matrix();
        this.pathId = pathId;
    }

    public void setEnemyListener(EnemyKilledListener killedEvent){
        this.killedEvent = killedEvent;
    }

    /**
     * Unless forced, only a mob that is no longer alive is rebooted, back to the path start with
     * all animations and the gate state reset.
     */
    public void spriteReboot(boolean isForced){

        if(isForced || !isMobAlive()) {
            sumTime = 0;
            frame = 0;
            theGateFell();
            rectAnimAttack.reset();
            rectAnimDead.reset();
            rectAnimWait.reset();
            rectAnimWalk.reset();
            discoverable = true;
            fCounter = 0;
            rectDstWalk.set(0, 0, 0, 0);
            super.restart();
        }
    }

    /**
     * Reports this id as gone without touching the player's life, unlike spriteHasCome.
     */
    public void momentKill() {
        killedEvent.onMobDied(id);
    }
}
