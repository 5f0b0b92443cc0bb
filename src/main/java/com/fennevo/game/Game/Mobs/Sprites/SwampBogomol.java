/*
 * A swamp mob that can enter the field with a spawn burst. After create(), the burst animation
 * from bitmap 4 plays over the mob, keeping it NOT_ACTIVE for its first frames and switching it to
 * WALKING at frame 2. update() steps the burst on its own Timer, then drives the state machine
 * through the walk, wait, knight-fight and gate-fight helpers of Sprites, and drawMobLayer() draws
 * the matching animation plus the burst. Until create() is called, creating stays true and the mob
 * behaves like an ordinary walker. Death goes DYING then DEAD, with the kill events fired from the
 * draw pass.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.fennevo.game.Game.Mobs.GameEffect.PassiveHeal;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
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

public class SwampBogomol extends Sprites {
    //enum контролирующий состояние моба
    private enum MobState {
        NOT_ACTIVE,
        WALKING,
        WAIT_FOR_KNIGHT,
        FIGHTING,
        FIGHTING_GATE,
        DYING,
        DEAD;

        /**
         * NOT_ACTIVE, DYING and DEAD count as not alive, but isMobDraw still includes DYING so the
         * death animation is shown.
         */
        public static boolean isMobAlive(MobState state) {
            return Arrays.asList(MobState.WALKING, MobState.FIGHTING, MobState.WAIT_FOR_KNIGHT,MobState.FIGHTING_GATE)
                    .contains(state);
        }
        public static boolean isMobDraw(MobState state) {
            return Arrays.asList(MobState.WALKING, MobState.FIGHTING, MobState.WAIT_FOR_KNIGHT, MobState.DYING,MobState.FIGHTING_GATE)
                    .contains(state);
        }
    }
    /**
     * Written by update(), by the Sprites callbacks below, and by the draw pass when dying
     * finishes.
     */
    public MobState state = MobState.NOT_ACTIVE;

    private PassiveHeal passiveHeal = new PassiveHeal(this);

    /**
     * True means no spawn burst is playing; create() clears it and update() sets it back once the
     * burst row's addRowFrame() returns true.
     */
    private boolean creating = true;
    private Timer timer = new Timer();
    private RectF boomRectF = new RectF();
    private RectAnim rectAnimBoom;

    public SwampBogomol(Mob enemy, ArrayList<Bitmap> bufferedPicture, ArrayList<AndroidSound.SOUNDS> bufferedSound) {
        super(enemy,bufferedPicture,bufferedSound);

        gameObjects.add(passiveHeal);

        // Burst sheet is bitmap 4, laid out as one row of six frames.
        rectAnimBoom = new RectAnim(bufferedPicture.get(4).getHeight(),bufferedPicture.get(4).getWidth(),1,6,true);
    }
    /**
     * fEnd is the path distance where the mob appears. updateWalk() runs first so that rectDstWalk
     * holds that position, and the burst rect is anchored at the walk rect's centre shifted down
     * by 45 scaled units.
     */
    public void create(float fEnd) {
        creating = false;
        frame = fEnd;
        updateWalk();
        CalculateUtils.setRectInCenterBottom(boomRectF,
                rectDstWalk.centerX(), rectDstWalk.centerY()+ Scale_X_Y.scaleGame*45,
                rectAnimBoom.getHeight(), rectAnimBoom.getWidth());
    }

    @Override
    public void update() {
        if(inStan) {
            super.updateGameObj();
            return;
        }
        if(!creating) {
            // Each timer tick advances one burst frame. Frame 2 is tested before the "< 3" branch,
            // so lower frames hold the mob NOT_ACTIVE and frame 2 releases it to WALKING; later
            // frames leave the state alone.
            if (timer.update()) {
                if(rectAnimBoom.addRowFrame()) {
                    creating = true;
                }
                else if(rectAnimBoom.getCurrentRowFrame()==2) {
                    state = MobState.WALKING;
                }
                else if(rectAnimBoom.getCurrentRowFrame()<3) {
                    state = MobState.NOT_ACTIVE;
                }
            }
        }
        switch (state) {
            case NOT_ACTIVE:
                if(checkActive()) {
                    state = MobState.WALKING;
                }
                break;
            case WALKING:
                updateWalk();
                break;
            case WAIT_FOR_KNIGHT:
                updateWaitForKnight();
                break;
            case FIGHTING:
                // updateFight() returns true only when an attack cycle ends with the knight dead
                // or hurt, and the mob then resumes walking.
                if(updateFight()) {
                    continueWalk();
                }
                break;
            case FIGHTING_GATE:
                if(updateFightVSGate()) {
                    state = MobState.WALKING;
                }
                break;
        }
        super.updateGameObj();
    }

    @Override
    protected boolean updateFight() {
        fCounter+= SurfaceThread.deltaTime;
        // Damage lands on attackFrame and on frame 12, and equals half of a random roll in
        // [damage, damageMaxDamage]. For example, with 10 and 20, nextInt(11) gives a roll of
        // 10..20, so the knight takes 5..10 after integer division.
        if(fCounter>0.1) {
            if (rectAnimAttack.addRowFrame()) {
                if(!knight.isMobAlive()) {
                    discoverable = true;
                    return true;
                }
                if(currentKnightLife!=knight.getCurrentLife()) {
                    //TODO добавить попытку атаковать если замок не наносит дамаг
                    discoverable = true;
                    return true;
                }
            } else if (rectAnimAttack.getCurrentRowFrame() == attackFrame || rectAnimAttack.getCurrentRowFrame() == 12) {
                //наносим урон рыцарю
                knight.dealDamage((damage + random.nextInt(damageMaxDamage -  damage + 1))/2, typeOfDamage);// при анимации аттаки война возьмет половинный урон
            }
            else if(rectAnimAttack.getCurrentRowFrame() == 1 ) {
                // The attack sound is sounds index 0 and plays on frame 1 of every cycle.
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
        // The burst is drawn after the mob's own frame and before drawGameObj2, so it covers the
        // mob.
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
                // Kill events fire here, in the draw pass, once the dying animation reports that
                // it is done.
                if(drawAndUpdateDying(canvas)) {
                    state = MobState.DEAD;
                    killedEvent.onMobDied(id);
                    killedEvent.onSingleMobKilled(gold);
                }
                break;
        }
        if(!creating) {
            canvas.drawBitmap(bitmaps.get(4),rectAnimBoom.getRect(),boomRectF,paint);
        }
        super.drawGameObj2(canvas);
    }
    @Override
    public float getYWithOffset() {
        return getRect().bottom - offsetMob;
    }

    @Override
    public void spriteReboot(boolean fromTheBeginning) {
        super.spriteReboot(fromTheBeginning);
        state = MobState.NOT_ACTIVE;
        creating = true;
        rectAnimBoom.reset();
        timer = new Timer();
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
        // Reaching the end of the path goes straight to DEAD, skipping the dying animation and its
        // kill events.
        state = MobState.DEAD;
    }
    @Override
    public void spriteHasComeToGate() {
        state = MobState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack,rectDstWalk.centerX(),rectDstWalk.bottom,
                rectAnimAttack.getHeight(), rectAnimAttack.getWidth(),horizontalAttackOffset);
    }
    @Override
    public void startFight(KnightForMob knight) {
        super.startFight(knight);
        state = MobState.FIGHTING;
    }
    @Override
    public void momentKill() {
        // Instant kill by passing a very large amount to dec().
        dec(100000000f,0);
    }
    @Override
    public void mobHasDied() {
        // The death sound is sounds index 1.
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        state = MobState.DYING;
        super.spriteHasDied();
    }
}
