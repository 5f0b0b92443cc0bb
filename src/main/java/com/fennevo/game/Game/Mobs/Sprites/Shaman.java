/*
 * Runs a healer mob that walks its path and fights knights and gates, and after each 15-second
 * cooldown casts a heal on nearby injured mobs. update advances the state each tick. When the
 * cooldown is over and the Shaman is walking, searchOrcForHeal gathers targets into a shared list,
 * the cast animation plays, and healing applies the heal to that list when the animation ends.
 * Fight or wait requests that arrive mid-cast are parked in priorityState and helpKnight, then
 * replayed through startFight or startWaiting once the cast completes.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.Game.WaveUnit;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Shaman extends Sprites {
    /**
     * Heal range: 150 scaled units from the Shaman's centre.
     */
    private float radius;
    /**
     * Amount passed to setHeal for each target at the end of a cast.
     */
    private float heal;
    /**
     * Cooldown between casts; it counts only while readyForShot is false.
     */
    private Timer timerHeal = new Timer(15f);
    public Shaman(Mob mobInfo, ArrayList<Bitmap> bitmapsList, ArrayList<AndroidSound.SOUNDS> soundsList) {
        super(mobInfo, bitmapsList, soundsList);
        radius = Scale_X_Y.scaleGame * 150f;
        heal = 40f;
        healingCast = new RectAnim(bitmaps.get(4).getHeight(), bitmaps.get(4).getWidth(), 1, 8, true);
    }

    /**
     * isMobAlive covers every active state; isMobDraw adds DYING so the death animation is still
     * drawn.
     */
    private enum ShamanState {
        NOT_ACTIVE,
        WALKING,
        LIGHTNING_CAST,
        WAIT_FOR_KNIGHT,
        FIGHTING,
        FIGHTING_GATE,
        DYING,
        DEAD;

        public static boolean isMobAlive(ShamanState state) {
            List<ShamanState> mobStateList = Arrays.asList(WALKING, LIGHTNING_CAST, FIGHTING, FIGHTING_GATE, WAIT_FOR_KNIGHT);
            return mobStateList.contains(state);
        }

        public static boolean isMobDraw(ShamanState state) {
            List<ShamanState> mobStateList = Arrays.asList(WALKING, LIGHTNING_CAST, FIGHTING, FIGHTING_GATE, DYING, WAIT_FOR_KNIGHT);
            return mobStateList.contains(state);
        }
    }
    private ShamanState state = ShamanState.NOT_ACTIVE;
    /**
     * Request to take once the cast ends; only WAIT_FOR_KNIGHT and FIGHTING are ever parked here.
     */
    private ShamanState priorityState = ShamanState.NOT_ACTIVE;
    /**
     * Whether a heal may be cast; cleared when a cast starts and on reboot.
     */
    private boolean readyForShot = true;
    private final RectAnim healingCast;
    private RectF healingCastRectDst = new RectF();
    /**
     * Knight from a startFight call that arrived during a cast, handed back to startFight once the
     * cast ends.
     */
    private KnightForMob helpKnight;

    @Override
    public void update() {
        if (!inStan) {
            switch (state) {
                case NOT_ACTIVE:
                    if (checkActive()) {
                        state = ShamanState.WALKING;
                        // The recursive call lets walking begin on the activation tick, and the
                        // return stops the outer call from updating the base object twice.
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
                    if (updateFight()) {
                        state = ShamanState.WALKING;
                        // Returns before the heal check and updateGameObj, so the base object
                        // skips its update on the tick a fight ends.
                        return;
                    }
                    break;
                case FIGHTING_GATE:
                    if(updateFightVSGate()) {
                        state = ShamanState.WALKING;
                    }
                    break;
                case LIGHTNING_CAST:
                    // When the cast completes, the parked request is replayed. state changes
                    // first, so startWaiting and startFight take their normal branch instead of
                    // parking again.
                    if(healing()) {
                        GameAudioManager.getInstance().sound.play(sounds.get(3));

                        if(priorityState == ShamanState.WAIT_FOR_KNIGHT) {
                            state = ShamanState.WAIT_FOR_KNIGHT;
                            priorityState = ShamanState.NOT_ACTIVE;
                            startWaiting();
                        }
                        else if(priorityState == ShamanState.FIGHTING) {
                            state = ShamanState.FIGHTING;
                            priorityState = ShamanState.NOT_ACTIVE;
                            startFight(helpKnight);
                        }
                        else state = ShamanState.WALKING;
                    }
                    break;
            }

            if(!readyForShot) {
                if(timerHeal.update()) {
                    readyForShot = true;
                }
            }
            else {
                // A heal starts only from WALKING and only if some target is in range; otherwise
                // the Shaman stays ready and checks again next tick.
                if(state == ShamanState.WALKING) {
                    if(searchOrcForHeal()) {
                        GameAudioManager.getInstance().sound.play(sounds.get(2));
                        state = ShamanState.LIGHTNING_CAST;

                        // The cast image is centred on the walk frame and scaled by
                        // multiplierForMobScale.
                        CalculateUtils.setRectInCenter(healingCastRectDst, rectDstWalk.centerX(), rectDstWalk.centerY(), healingCast.getHeight() * multiplierForMobScale, healingCast.getWidth() * multiplierForMobScale);

                        readyForShot = false;
                    }
                }
            }
        }
        super.updateGameObj();
    }

    @Override
    public void draw2(Canvas canvas) {
        super.drawGameObj3(canvas);
    }

    @Override
    public void drawMobLayer(Canvas canvas) {
        super.drawGameObj1(canvas);

        switch (state) {
            case NOT_ACTIVE:
                break;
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
                if(drawAndUpdateDying(canvas)) {
                    state = ShamanState.DEAD;
                    killedEvent.onMobDied(id);
                    killedEvent.onSingleMobKilled(gold);
                }
                break;
            case LIGHTNING_CAST:
                canvas.drawBitmap(bitmaps.get(4), healingCast.getRect(), healingCastRectDst, paint);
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
        state = ShamanState.NOT_ACTIVE;
        priorityState = ShamanState.NOT_ACTIVE;
        // A newly built Shaman may heal at once, but a rebooted one waits the full cooldown before
        // its first cast.
        readyForShot = false;
        timerHeal.restart();
        timerHealUpdate.restart();
        healingCast.reset();
        rectAnimAttack.reset();
    }

    @Override
    public boolean isMobAlive() {
        return ShamanState.isMobAlive(state);
    }

    @Override
    public boolean isMobDraw() {
        return ShamanState.isMobDraw(state);
    }

    @Override
    public void startWaiting() {
        // During a cast the wait is parked and the Shaman stops being discoverable at once; the
        // switch to waiting happens after the cast.
        if(state != ShamanState.LIGHTNING_CAST) {
            state = ShamanState.WAIT_FOR_KNIGHT;
            super.startWaiting();
        }
        else {
            priorityState = ShamanState.WAIT_FOR_KNIGHT;
            discoverable = false;
        }
    }

    @Override
    public void continueWalk() {
        // A parked request is cancelled and the Shaman is targetable again, so the cast ends in
        // WALKING. With nothing parked, it walks at once.
        if(priorityState == ShamanState.WAIT_FOR_KNIGHT || priorityState == ShamanState.FIGHTING) {
            priorityState = ShamanState.NOT_ACTIVE;
            discoverable = true;
        }
        else {
            super.continueWalk();
            state = ShamanState.WALKING;
        }
    }

    @Override
    public void spriteHasCome() {
        super.spriteHasCome();
        // Reaching the end marks the Shaman DEAD directly, without the DYING animation.
        state = ShamanState.DEAD;
    }

    @Override
    public void spriteHasComeToGate() {
        state = ShamanState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack, rectDstWalk.centerX(), rectDstWalk.bottom, rectAnimAttack.getHeight() * multiplierForMobScale, rectAnimAttack.getWidth() * multiplierForMobScale, horizontalAttackOffset);
    }

    @Override
    public void momentKill() {
        // Huge damage through the normal dec path, so the usual death handling runs.
        dec(100000000f, 0);
    }

    @Override
    public void startFight(KnightForMob knight) {
        // Same parking as startWaiting, keeping the knight for later, but discoverable is left
        // unchanged.
        if(state != ShamanState.LIGHTNING_CAST) {
            super.startFight(knight);
            state = ShamanState.FIGHTING;
        }
        else {
            priorityState = ShamanState.FIGHTING;
            helpKnight = knight;
        }
    }

    @Override
    public void mobHasDied() {
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        state = ShamanState.DYING;
        super.spriteHasDied();
    }

    private boolean searchOrcForHeal() {
        // Rebuilt on each search from all wave units. A mob qualifies if it is alive, discoverable
        // and has a non-zero HP difference, and its centre lies within radius of the Shaman's
        // centre.
        sprites.clear();
        for(WaveUnit waveUnit : levels.waveUnits) {
            for(Sprites sprite : waveUnit.sprites) {
                if(sprite.isMobAlive() && sprite.discoverable && sprite.getHPDifference() != 0) {
                    if(CalculateUtils.calculateDictance(sprite.getRect().centerX(), sprite.getRect().centerY(), getRect().centerX(), getRect().centerY()) < radius) {
                        sprites.add(sprite);
                    }
                }
            }
        }
        return !sprites.isEmpty();
    }

    /**
     * Shared by searchOrcForHeal and healing. Its contents stay fixed for the whole cast, because
     * searches run only from WALKING.
     */
    private final ArrayList<Sprites> sprites = new ArrayList<>();
    private Timer timerHealUpdate = new Timer();
    private boolean healing() {
        // One cast frame per timerHealUpdate tick. The heal is applied only when the row finishes,
        // to the mobs gathered when the cast began.
        if(timerHealUpdate.update()) {
            if(healingCast.addRowFrame()) {
                for(Sprites mob : sprites) {
                    mob.setHeal(heal, true);
                }
                return true;
            }
        }
        return false;
    }
}
