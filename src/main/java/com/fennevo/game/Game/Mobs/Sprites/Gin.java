/*
 * Drives a mob that walks its path and now and then casts one of two spells: a lightning strike on
 * a nearby knight, or a haste buff on a nearby mob, on top of the walking, waiting and fighting it
 * inherits from Sprites. Each tick, update() runs a ShamanState machine, then handles the
 * lightning cooldown and the haste timer, which start casts only from WALKING. Both spells play
 * one shared cast animation; when a lightning cast ends, the strike passes to the inner Lightning
 * object, which draw2 advances and which deals damage partway through. A request to wait for or
 * fight a knight that arrives mid-cast is stored in priorityState and applied once the cast
 * animation finishes.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.Game.WaveUnit;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class Gin extends Sprites {
    /**
     * Range, scaled by Scale_X_Y.scaleGame, used both to find a knight for lightning and to pick a
     * mob to haste; distances are measured from the walk rect's centre.
     */
    private final float radius = 300 * Scale_X_Y.scaleGame;
    private final int damageL = 30;
    /**
     * Current lightning cooldown in seconds; normally the starting 5, but dropped to 2 when a cast
     * becomes ready while the mob is not walking, so it retries sooner.
     */
    private float timeRechargeL = 5;
    /**
     * Keeps the starting 5-second cooldown so that update() and spriteReboot() can restore
     * timeRechargeL after it was lowered to 2.
     */
    private final float helpTimeRechargeL;
    /**
     * Gates the haste buff; it is updated only while no lightning cast is running, and
     * readyForCastHastBaff latches once it fires.
     */
    private final Timer timerHast = new Timer(20);
    private boolean readyForShot = true;
    private boolean readyForCastHastBaff = false;
    private float time = 0;
    /**
     * Set when a lightning cast finishes; draw2 keeps drawing the strike until its animation ends,
     * then clears it.
     */
    private boolean activeArrow = false;
    private enum ShamanState {
        NOT_ACTIVE,
        WALKING,
        LIGHTNING_CAST,
        HAST_CAST,
        WAIT_FOR_KNIGHT,
        FIGHTING,
        FIGHTING_GATE,
        DYING,
        DEAD;

        /**
         * Alive excludes DYING, which the haste scan relies on, while isMobDraw includes it so the
         * death animation still renders.
         */
        public static boolean isMobAlive(ShamanState state) {
            return Arrays.asList(WALKING, LIGHTNING_CAST, HAST_CAST, FIGHTING, FIGHTING_GATE, WAIT_FOR_KNIGHT).contains(state);
        }
        public static boolean isMobDraw(ShamanState state) {
            return Arrays.asList(WALKING, LIGHTNING_CAST, HAST_CAST, FIGHTING, FIGHTING_GATE,DYING,WAIT_FOR_KNIGHT).contains(state);
        }
    }
    private ShamanState state = ShamanState.NOT_ACTIVE;
    /**
     * Holds a WAIT_FOR_KNIGHT or FIGHTING request that arrived during a cast; the end of the cast
     * applies it and resets this to NOT_ACTIVE.
     */
    private ShamanState priorityState = ShamanState.NOT_ACTIVE;
    /**
     * Destination of the cast animation, centred on the walk rect when a cast starts; both spells
     * share it because they use the same animation and bitmap 1.
     */
    private final RectF lightningCastRectDst = new RectF();
    private final Lightning lightning;
    private final RectAnim lightningCast;
    /**
     * Haste target chosen in update(); it is set to null at each scan and checked again at the
     * buff frame, since it may have died or become undiscoverable in the meantime.
     */
    private Sprites sprite;
    /**
     * Knight passed to a startFight call that came in mid-cast, kept until the cast ends.
     */
    private KnightForMob helpKnight;
    public Gin(Mob mob,ArrayList<Bitmap>bitmaps, ArrayList<AndroidSound. SOUNDS> sounds) {
        super(mob,bitmaps,sounds);
        // Bitmap 4 is the strike sheet and bitmap 1 the cast sheet; sounds 2 and 3 are played for
        // the lightning and haste casts.
        lightning = new Lightning(this.bitmaps.get(4));
        lightningCast = new RectAnim(this.bitmaps.get(1).getHeight(), this.bitmaps.get(1).getWidth(), 1, 14,true);
        helpTimeRechargeL = timeRechargeL;
    }
    @Override
    public void update() {
        // While the mob is stunned, only updateGameObj runs at the end, so the state, the cooldown
        // and the haste timer all freeze.
        if (!inStan) {
            switch (state) {
                case NOT_ACTIVE:
                    // On activation the method calls itself once so that the first WALKING step
                    // happens on this same tick; that inner call already runs updateGameObj, hence
                    // the return.
                    if (checkActive()) {
                        state = ShamanState.WALKING;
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
                    if (updateFight()){
                        state = ShamanState.WALKING;
                        return;
                    }
                    break;
                case FIGHTING_GATE:
                    if (updateFightVSGate()){
                        state = ShamanState.WALKING;
                    }
                    break;
                case LIGHTNING_CAST:
                        // shooting() returns true only on the tick the cast animation completes,
                        // which is when the strike starts on the knight found when the cast began.
                        if (shooting()){

                            activeArrow = true;
                            // The state must be set before startWaiting or startFight, because
                            // those overrides defer again while the state is still a cast, and the
                            // request would then never reach the superclass.
                            if (priorityState == ShamanState.WAIT_FOR_KNIGHT){
                                state = ShamanState.WAIT_FOR_KNIGHT;
                                priorityState = ShamanState.NOT_ACTIVE;
                                startWaiting();
                            } else if (priorityState == ShamanState.FIGHTING){
                                state = ShamanState.FIGHTING;
                                priorityState = ShamanState.NOT_ACTIVE;
                                startFight(helpKnight);
                            } else {
                                state = ShamanState.WALKING;
                            }

                        }
                    break;
                case HAST_CAST:
                    // Frames advance once the accumulated deltaTime passes 0.1 s, and the counter
                    // is then reset to zero, dropping any remainder; for example, a deltaTime of
                    // 0.06 gives a frame every second tick.
                    fCounter += SurfaceThread.deltaTime;
                    if (fCounter > 0.1) {
                        if (lightningCast.addRowFrame()) {

                            if (priorityState == ShamanState.WAIT_FOR_KNIGHT){
                                state = ShamanState.WAIT_FOR_KNIGHT;
                                priorityState = ShamanState.NOT_ACTIVE;
                                startWaiting();
                            } else if (priorityState == ShamanState.FIGHTING){
                                state = ShamanState.FIGHTING;
                                priorityState = ShamanState.NOT_ACTIVE;
                                startFight(helpKnight);
                            } else {
                                state = ShamanState.WALKING;
                            }

                        } else if (lightningCast.getCurrentRowFrame() == 8 && sprite.isMobAlive() && sprite.discoverable) {
                            GameAudioManager.getInstance().sound.play(sounds.get(3));
                            sprite.setHast(10,60);
                        }
                        fCounter = 0;
                    }
                    break;
            }

            // Lightning cooldown: time counts up while the spell is not ready; with timeRechargeL
            // at 5 it becomes ready once time passes 5 s, and time restarts at 0.
            if (!readyForShot){
                time += SurfaceThread.deltaTime;
                if (time > timeRechargeL){
                    time = 0;
                    readyForShot = true;
                }
            } else {
                // A ready cast is used only from WALKING and only if searchKnight finds a knight
                // within radius; otherwise readyForShot stays true for the next tick.
                if (state == ShamanState.WALKING) {
                    knight = levels.searchKnight(radius, rectDstWalk.centerX(), rectDstWalk.centerY());
                    if (knight != null) {
                        state = ShamanState.LIGHTNING_CAST;
                        CalculateUtils.setRectInCenter(lightningCastRectDst, rectDstWalk.centerX(), rectDstWalk.centerY(), lightningCast.getHeight(), lightningCast.getWidth());
                        timeRechargeL = helpTimeRechargeL;
                        readyForShot = false;
                    }
                } else {
                    readyForShot = false; //запрещаю использовать способность пока не дошел или не воевал с мобами
                    // Instead of staying ready, a mob that is not walking re-arms a 2 s wait, so
                    // the check repeats every 2 s until it walks again.
                    timeRechargeL = 2;
                }
            }


            // The haste timer pauses while a lightning cast is in progress, and a ready buff waits
            // until the mob is WALKING.
            if (state != ShamanState.LIGHTNING_CAST) {
                if (!readyForCastHastBaff) {
                    if (timerHast.update()) {
                        readyForCastHastBaff = true;
                    }
                } else {
                    if (state == ShamanState.WALKING){
                        sprite = null;
                        // Scans every wave's sprites, and the last match in iteration order wins,
                        // not the nearest one.
                        for (WaveUnit unit : levels.waveUnits) {
                            for (Sprites spritex : unit.sprites) {
                                if (spritex.isMobAlive() && spritex.discoverable && spritex != this){
                                    if (CalculateUtils.calculateDictance(spritex.getRect().centerX(),spritex.getRect().centerY(),getRect().centerX(),getRect().centerY()) < radius) {
                                        sprite = spritex;
                                    }
                                }
                            }
                        }
                        // readyForCastHastBaff stays true when no target is found, so the scan
                        // repeats on every walking tick until one is in range.
                        if (sprite != null){
                            state = ShamanState.HAST_CAST;
                            CalculateUtils.setRectInCenter(lightningCastRectDst, rectDstWalk.centerX(), rectDstWalk.centerY(), lightningCast.getHeight(), lightningCast.getWidth());
                            readyForCastHastBaff = false;
                        }
                    }
                }
            }
        }
        super.updateGameObj();
    }
    @Override
    public void draw2(Canvas canvas){
        // The strike is driven from draw2 rather than update, so its animation and damage advance
        // with each draw2 call and keep running after the state leaves LIGHTNING_CAST.
        if (activeArrow){
            if (lightning.drawAndUpdate(canvas)) activeArrow = false;
        }

        super.drawGameObj3(canvas);
    }
    @Override
    public void momentKill(){
        // Kills at once by calling dec with a very large first amount.
        dec(100000000f,0);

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
            case LIGHTNING_CAST:
            case HAST_CAST:
                canvas.drawBitmap(bitmaps.get(1), lightningCast.getRect(), lightningCastRectDst, paint);
                break;
            case DYING:
                // Death events fire only once, when the dying animation ends, because the state
                // then moves to DEAD, which has no case here.
                if (drawAndUpdateDying(canvas)) {
                    state = ShamanState.DEAD;
                    killedEvent.onMobDied(id);
                    killedEvent.onSingleMobKilled(gold);
                }
                break;
        }
        super.drawGameObj2(canvas);
    }
    @Override
    public float getYWithOffset() {
        // Returns the bottom of the rect raised by offsetMob.
        return getRect().bottom - offsetMob;
    }

    @Override
    public void spriteReboot(boolean restart) {
        super.spriteReboot(restart);
        state = ShamanState.NOT_ACTIVE;
        readyForCastHastBaff = false;
        // A fresh instance starts with readyForShot true, but a rebooted mob must wait out the
        // full 5 s cooldown before its first lightning.
        readyForShot = false;
        time = 0;
        priorityState = ShamanState.NOT_ACTIVE;
        timeRechargeL = helpTimeRechargeL;
        activeArrow = false;
        timerHast.restart();
        lightning.restart();
        lightningCast.reset();
        rectAnimAttack.reset();
    }
    /**
     * Owns the strike effect: start() pins it above the target knight, and drawAndUpdate() plays a
     * sprite animation that damages that knight once partway through.
     */
    private class Lightning {
        private final Bitmap lightning;
        private final RectF rectF = new RectF();
        private final RectAnim rectAnim;
        private KnightForMob knight;
        private boolean Active = false;
        private float fcounter2 = 0;
        public Lightning(Bitmap bitmap) {
            this.lightning = bitmap;
            rectAnim = new RectAnim(bitmap.getHeight(), bitmap.getWidth(), 1, 6,true);
        }
        public void start(KnightForMob knight) {
            this.knight = knight;
            // The strike is centred 30 scaled pixels above the knight's centre and keeps that spot
            // even if the knight moves afterwards.
            CalculateUtils.setRectInCenter(rectF, knight.getCenter().x, knight.getCenter().y - 30*Scale_X_Y.scaleGame, rectAnim.getHeight(), rectAnim.getWidth());
            Active = true;
        }
        public void restart() {
            Active = false;
            rectAnim.reset();
            fcounter2 = 0;
        }
        public boolean drawAndUpdate(Canvas canvas) {
            if (Active) {
                fcounter2 += SurfaceThread.deltaTime;
                if (fcounter2 > 0.1) {
                    // On the final frame the animation is rewound and true is returned; Active
                    // stays set, so it is the caller's activeArrow flag that stops further
                    // drawing.
                    if (rectAnim.addRowFrame()) {
                        rectAnim.reset();
                        return true;
                    } else {
                        // Damage of damageL (30) as magic damage is applied once, on the tick the
                        // animation steps to frame 5.
                        if (rectAnim.getCurrentRowFrame() == 5) {
                            knight.dealDamage(damageL, Impacts.MAGIC_DAMAGE);
                        }
                    }
                    fcounter2 = 0;
                }
                canvas.drawBitmap(lightning, rectAnim.getRect(), rectF, paint);
            }
            return false;
        }
    }
    /**
     * Advances the cast animation on the same 0.1 s step as the haste cast, playing the lightning
     * sound at frame 8 and starting the strike on knight when the animation completes.
     */
    public boolean shooting() {
        fCounter += SurfaceThread.deltaTime;
        if (fCounter > 0.1) {
            if (lightningCast.addRowFrame()) {
                lightning.start(knight);
                return true;
            } else {
                if (lightningCast.getCurrentRowFrame() == 8) {
                    GameAudioManager.getInstance().sound.play(sounds.get(2));
                }
            }
            fCounter = 0;
        }
        return false;
    }
    // для общей моба
    @Override
    public boolean isMobAlive(){
        return ShamanState.isMobAlive(state);
    }
    @Override
    public boolean isMobDraw(){
        return ShamanState.isMobDraw(state);
    }
    @Override
    public void startWaiting(){
        // Mid-cast, the request is stored and the mob becomes undiscoverable at once; the
        // LIGHTNING_CAST or HAST_CAST branch of update calls this again after switching the state.
        if (state == ShamanState.LIGHTNING_CAST || state == ShamanState.HAST_CAST){
            priorityState = ShamanState.WAIT_FOR_KNIGHT;
            discoverable = false;
           return;
        }
        state = ShamanState.WAIT_FOR_KNIGHT;
        super.startWaiting();
    }
    @Override
    public void continueWalk() {
        // While a request is pending, this cancels it and makes the shaman discoverable again,
        // and the cast runs on; its end then falls through to WALKING.
        if (priorityState == ShamanState.WAIT_FOR_KNIGHT || priorityState == ShamanState.FIGHTING){
            priorityState = ShamanState.NOT_ACTIVE;
            discoverable = true;
        } else {
            super.continueWalk();
            state = ShamanState.WALKING;
        }
    }
    @Override
    public void spriteHasCome(){
        super.spriteHasCome();
        // Reaching the end sets the mob straight to DEAD, skipping DYING, so drawMobLayer plays no
        // death animation and fires no kill events.
        state = ShamanState.DEAD;
    }
    @Override
    public void spriteHasComeToGate(){
        // Fighting the gate resets the attack animation and places the attack rect bottom-centred
        // on the walk rect, shifted by horizontalAttackOffset; when updateFightVSGate returns
        // true, the mob goes back to WALKING.
        state = ShamanState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack,rectDstWalk.centerX(), rectDstWalk.bottom, rectAnimAttack.getHeight(), rectAnimAttack.getWidth(),horizontalAttackOffset);
    }
    @Override
    public void startFight(KnightForMob knight){
        // A fight request mid-cast keeps the knight in helpKnight and starts when the cast ends;
        // unlike in startWaiting, discoverable is left unchanged.
        if (state == ShamanState.LIGHTNING_CAST || state == ShamanState.HAST_CAST){
            priorityState = ShamanState.FIGHTING;
            helpKnight = knight;
        } else {
            super.startFight(knight);
            state = ShamanState.FIGHTING;
        }
    }
    @Override
    public void mobHasDied(){
        // DYING has no case in update's switch and makes isMobAlive false, while isMobDraw stays
        // true so that drawMobLayer can play the death animation.
        state = ShamanState.DYING;
        super.spriteHasDied();
    }
}
