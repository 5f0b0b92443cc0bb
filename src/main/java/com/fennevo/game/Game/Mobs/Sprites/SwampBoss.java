/*
 * A swamp boss that walks its path, fights knights and the gate, and summons four SwampBogomol
 * minions through a casting animation. update() runs the state machine, and a Timer built with 20
 * gates the cast. A cast starts only while the boss is walking, discoverable and more than 450
 * scaled units from the path end. At frame 7 of the cast row, cast() adds the minions to waveUnits
 * index 5 of levels and records them in addedMobs so that spriteReboot() can strip them again.
 * drawMobLayer() draws each state and fires the kill events when dying ends, and mobHasDied() also
 * instantly kills every sprite of waveUnits index 4.
 */
package com.fennevo.game.Game.Mobs.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fennevo.game.Game.InfoPanel;
import com.fennevo.game.Game.Mobs.GameEffect.PassiveHeal;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidMusic;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.AppDatabase;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.framework.persistence.entity.MobType;
import com.fennevo.game.utils.CalculateUtils;
import com.fennevo.game.utils.PathMaker;

import java.util.ArrayList;
import java.util.Arrays;

public class SwampBoss extends Sprites {
    //enum контролирующий состояние моба
    private enum MobState {
        NOT_ACTIVE,
        WALKING,
        WAIT_FOR_KNIGHT,
        FIGHTING,
        FIGHTING_GATE,
        CAST,
        DYING,
        DEAD;

        /**
         * CAST is drawn but does not count as alive.
         */
        public static boolean isMobAlive(MobState state) {
            return Arrays.asList(MobState.WALKING, MobState.FIGHTING, MobState.WAIT_FOR_KNIGHT,MobState.FIGHTING_GATE)
                    .contains(state);
        }
        public static boolean isMobDraw(MobState state) {
            return Arrays.asList(MobState.WALKING, MobState.FIGHTING,MobState.CAST, MobState.WAIT_FOR_KNIGHT, MobState.DYING,MobState.FIGHTING_GATE)
                    .contains(state);
        }
    }
    private MobState state = MobState.NOT_ACTIVE;

    /**
     * True while the cast is recharging. It starts true, so even the first cast waits for
     * timerRechargeAbility.
     */
    private boolean isRecharge = true;
    private final Timer timerRechargeAbility = new Timer(20);

    /**
     * Steps the cast row in cast().
     */
    private final Timer timer = new Timer();//таймер анимации призыва
    private final PassiveHeal passiveHeal = new PassiveHeal(this);

    /**
     * Mob record loaded by id 24 in the constructor and handed to each summoned SwampBogomol; the
     * constructor parameter of the same name only goes to super.
     */
    private final Mob enemy;
    private final RectAnim rectAnimCast;
    /**
     * Positions of the spawned minions in waveUnits.get(5).sprites; spriteReboot() uses only how
     * many entries there are.
     */
    private final ArrayList<Integer> addedMobs = new ArrayList<>();
    /**
     * Next id handed to a summoned minion: the first cast gives 20000 to 20003 and the next starts
     * at 20004, until spriteReboot() resets it. This field hides the id of Sprites, so the boss
     * reads its own id as super.id.
     */
    private Long id = 20000L;
    public SwampBoss(Mob enemy, ArrayList<Bitmap> bufferedPicture, ArrayList<AndroidSound.SOUNDS> bufferedSound) {
        super(enemy, bufferedPicture, bufferedSound);
        // Passive heal amount is raised to 5 for the boss.
        passiveHeal.heal = 5;
        gameObjects.add(passiveHeal);
        fearLess = true;
        isBoss = true;//помечаем моба как босс

        this.enemy = AppDatabase.getDatabase().mobsDao().getById(24L);

        // Cast sheet is bitmap 4, laid out as one row of 14 frames.
        rectAnimCast = new RectAnim(bufferedPicture.get(4).getHeight(),bufferedPicture.get(4).getWidth(),1,14,true);
    }

    @Override
    public void update() {
        if(inStan) {
            super.updateGameObj();
            return;
        }
        switch (state) {
            case NOT_ACTIVE:
                if(checkActive()) {
                    // On activation the boss music starts and update() recurses once so the first
                    // walk step runs in this same tick. Both branches return here because the
                    // recursive call already updates the game objects.
                    GameAudioManager.getInstance().music.play(AndroidMusic.MUSICS.SWAMP_LEVEL_8_BOSS_START,AndroidMusic.MUSICS.SWAMP_LEVEL_8_BOSS_LOOP);
                    state = MobState.WALKING;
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
                    continueWalk();
                }
                break;
            case FIGHTING_GATE:
                if(updateFightVSGate()) {
                    state = MobState.WALKING;
                }
                break;
            case CAST:
                // When the cast row ends, the boss becomes discoverable again and goes back to
                // recharging.
                if(cast()) {
                    discoverable = true;
                    isRecharge = true;
                    state = MobState.WALKING;
                }
        }
        // The recharge timer is only stepped while isRecharge is true.
        if(isRecharge) {
            if(timerRechargeAbility.update()) {
                isRecharge = false;
            }
        }
        else if(state==MobState.WALKING && discoverable && (frameLengthStay-frame)>Scale_X_Y.scaleGame*450) {
            discoverable = false;
            state = MobState.CAST;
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
            case CAST:
                // The cast frame is drawn into the walk rect, so it keeps the walking position and
                // size.
                canvas.drawBitmap(bitmaps.get(4),rectAnimCast.getRect(),rectDstWalk,paint);
                break;
            case DYING:
                if(drawAndUpdateDying(canvas)) {
                    state = MobState.DEAD;
                    killedEvent.onMobDied(super.id);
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
    public void spriteReboot(boolean fromTheBeginning) {
        super.spriteReboot(fromTheBeginning);
        rectAnimCast.reset();
        isRecharge = true;
        timerRechargeAbility.restart();
        id = 20000L;
        state = MobState.NOT_ACTIVE;
        // For each recorded minion, removes one sprite from the end of the waveUnits.get(5) list
        // and lowers numMobWave. This relies on the minions still being the last entries there.
        for(Integer i : addedMobs) {
            levels.waveUnits.get(5).sprites.remove(levels.waveUnits.get(5).sprites.size()-1);
            levels.waveUnits.get(5).numMobWave--;
        }
        addedMobs.clear();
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
        // Does not call super.startWaiting(); instead it clears discoverable and places the wait
        // animation at the bottom centre of the walk rect itself.
        discoverable = false;
        CalculateUtils.setRectInCenterBottom(rectDstWait, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimWait.getHeight(), rectAnimWait.getWidth());
        rectAnimWait.reset();
    }
    @Override
    public void continueWalk() {
        super.continueWalk();
        state = MobState.WALKING;
    }
    @Override
    public void spriteHasCome() {
        super.spriteHasCome();
        // Reaching the path end sets InfoPanel.currentLife to 0.
        InfoPanel.currentLife = 0;
    }

    @Override
    public void momentKill() {
        //босса нельзя убить мгновенно
    }

    @Override
    public void spriteHasComeToGate() {
        state = MobState.FIGHTING_GATE;
        fCounter = 0;
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack,rectDstWalk.centerX(),rectDstWalk.bottom,
                rectAnimAttack.getHeight(), rectAnimAttack.getWidth());
    }
    @Override
    public void startFight(KnightForMob knight) {
        // Sets the fight up itself instead of calling super.startFight(). currentKnightLife is
        // saved so that updateFight() can end the cycle once the knight has been hurt.
        this.knight = knight;
        fCounter = 0;
        currentKnightLife = knight.getCurrentLife();
        rectAnimAttack.reset();
        CalculateUtils.setRectInCenterBottom(rectDstAttack,rectDstWalk.centerX(),rectDstWalk.bottom,
                rectAnimAttack.getHeight(), rectAnimAttack.getWidth());
        state = MobState.FIGHTING;
    }
    @Override
    public void mobHasDied() {
        state = MobState.DYING;
        fCounter = 0;
        GameAudioManager.getInstance().sound.play(sounds.get(1));
        CalculateUtils.setRectInCenterBottom(rectDstDead, rectDstWalk.centerX(), rectDstWalk.bottom,
                rectAnimDead.getHeight(), rectAnimDead.getWidth());
        super.spriteHasDied();
        // After death, every sprite in waveUnits.get(4) is killed instantly through momentKill().
        for(Sprites sprite : levels.waveUnits.get(4).sprites) {
            sprite.momentKill();
        }
    }

    @Override
    protected boolean updateFight() {
        fCounter+= SurfaceThread.deltaTime;
        // Same cycle as the minion's fight, but the extra hit frame is 14. For example, damage 7
        // and damageMaxDamage 12 give nextInt(6), a roll of 7..12, and 3..6 damage after integer
        // division.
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
            } else if (rectAnimAttack.getCurrentRowFrame() == attackFrame || rectAnimAttack.getCurrentRowFrame() == 14) {
                //наносим урон рыцарю
                knight.dealDamage((damage + random.nextInt(damageMaxDamage -  damage + 1))/2, typeOfDamage);// при анимации аттаки война возьмет половинный урон
            }
            else if(rectAnimAttack.getCurrentRowFrame() == 1 ) {
                GameAudioManager.getInstance().sound.play(sounds.get(0));
            }
            fCounter = 0;
        }
        return false;
    }

    @Override
    protected void updateWalk() {
        // Path distance grows by deltaTime*187.5*speed; for example, 0.02 s at speed 1 moves 3.75
        // units.
        frame += SurfaceThread.deltaTime*187.5*speed;
        rectDstWalk.setEmpty(); //сбрасываем размещение
        // The matrix maps the emptied rect to the path point at distance frame, and its left and
        // top then anchor the walk frame at its bottom centre.
        pathMeasure.getMatrix(frame, matrix, 1);
        matrix.mapRect(rectDstWalk);
        CalculateUtils.setRectInCenterBottom(rectDstWalk,rectDstWalk.left, rectDstWalk.top,
                rectAnimWalk.getHeight(), rectAnimWalk.getWidth());

        fCounter+= SurfaceThread.deltaTime;
        // Walk frames advance every 0.15 s of accumulated deltaTime.
        if(fCounter>0.15) {
            rectAnimWalk.addRowFrame();
            fCounter = 0;
        }
        // Past frameLengthStay there are three outcomes. A standing gate clamps the boss back to
        // that distance and starts the gate fight; a fallen gate calls theGateFell(); with no
        // gate, the boss reaches the end through spriteHasCome().
        if (frame > frameLengthStay) {
            if(isHaveGate) {
                if(gateObj.isStillAlive()) {
                    rectDstWalk.setEmpty();//сбрасываем размещение
                    frame = frameLengthStay;
                    pathMeasure.getMatrix(frame, matrix, 1);
                    matrix.mapRect(rectDstWalk);

                    CalculateUtils.setRectInCenterBottom(rectDstWalk,rectDstWalk.left, rectDstWalk.top,
                            rectAnimWalk.getHeight(), rectAnimWalk.getWidth());
                    spriteHasComeToGate();
                    rectAnimAttack.reset();
                    timerFightGate.restart();
                }
                else {
                    theGateFell();
                }
            }
            else {
                spriteHasCome();
            }
        }
    }

    /**
     * Steps the cast row on each tick of timer and returns true once addRowFrame() reports the row
     * finished. Spawning happens on a tick that lands on frame 7.
     */
    private boolean cast() {
        if (timer.update()) {
            if (rectAnimCast.addRowFrame()) {
                return true;
            }
            if (rectAnimCast.getCurrentRowFrame() == 7) {
                GameAudioManager.getInstance().sound.play(sounds.get(2));
                // Four minions are built the same way: two on path 371 and two on path 377, each
                // placed 100 scaled units ahead of or behind the boss's current distance, measured
                // along its own path. For example, frame 900 at scaleGame 1 gives 1000 and 800.
                // Each minion gets start time 0, the kill handler of wave 5 and the level data,
                // then starts its spawn burst through create(). It takes the next id, runs one
                // update(), and is appended to wave 5 with numMobWave raised.
                SwampBogomol swampBoss = new SwampBogomol(enemy, levels.bufferedPicture.get(MobType.SWAMP_BOGOMOL), levels.bufferedSound.get(MobType.SWAMP_BOGOMOL));
                swampBoss.setStartTime(0);
                String pathCode = AppDatabase.getDatabase().pathDao().getPathById(371L).getPathCode();
                swampBoss.setPathData(levels.bufferedPathMeasure.get(371), PathMaker.getRawPath(pathCode), 371);
                swampBoss.setEnemyListener(levels.waveUnits.get(5).createEnemyKilledHandler());
                swampBoss.setLegacyParams(levels);
                swampBoss.create(frame + 100* Scale_X_Y.scaleGame);
                swampBoss.id = id;
                id++;
                swampBoss.update();
                levels.waveUnits.get(5).sprites.add(swampBoss);
                // The stored index is the new last position, which is the entry spriteReboot()
                // pops for this record.
                addedMobs.add(levels.waveUnits.get(5).sprites.size()-1);
                levels.waveUnits.get(5).numMobWave++;


                swampBoss = new SwampBogomol(enemy, levels.bufferedPicture.get(MobType.SWAMP_BOGOMOL), levels.bufferedSound.get(MobType.SWAMP_BOGOMOL));
                swampBoss.setStartTime(0);
                pathCode = AppDatabase.getDatabase().pathDao().getPathById(371L).getPathCode();
                swampBoss.setPathData(levels.bufferedPathMeasure.get(371), PathMaker.getRawPath(pathCode), 371);
                swampBoss.setEnemyListener(levels.waveUnits.get(5).createEnemyKilledHandler());
                swampBoss.setLegacyParams(levels);
                swampBoss.create(frame - 100* Scale_X_Y.scaleGame);
                swampBoss.id = id;
                id++;
                swampBoss.update();
                levels.waveUnits.get(5).sprites.add(swampBoss);
                addedMobs.add(levels.waveUnits.get(5).sprites.size()-1);
                levels.waveUnits.get(5).numMobWave++;

                swampBoss = new SwampBogomol(enemy, levels.bufferedPicture.get(MobType.SWAMP_BOGOMOL), levels.bufferedSound.get(MobType.SWAMP_BOGOMOL));
                swampBoss.setStartTime(0);
                pathCode = AppDatabase.getDatabase().pathDao().getPathById(377L).getPathCode();
                swampBoss.setPathData(levels.bufferedPathMeasure.get(377), PathMaker.getRawPath(pathCode), 377);
                swampBoss.setEnemyListener(levels.waveUnits.get(5).createEnemyKilledHandler());
                swampBoss.setLegacyParams(levels);
                swampBoss.create(frame + 100* Scale_X_Y.scaleGame);
                levels.waveUnits.get(5).sprites.add(swampBoss);
                addedMobs.add(levels.waveUnits.get(5).sprites.size()-1);
                levels.waveUnits.get(5).numMobWave++;
                swampBoss.id = id;
                id++;
                swampBoss.update();


                swampBoss = new SwampBogomol(enemy, levels.bufferedPicture.get(MobType.SWAMP_BOGOMOL), levels.bufferedSound.get(MobType.SWAMP_BOGOMOL));
                swampBoss.setStartTime(0);
                pathCode = AppDatabase.getDatabase().pathDao().getPathById(377L).getPathCode();
                swampBoss.setPathData(levels.bufferedPathMeasure.get(377), PathMaker.getRawPath(pathCode), 377);
                swampBoss.setEnemyListener(levels.waveUnits.get(5).createEnemyKilledHandler());
                swampBoss.setLegacyParams(levels);
                swampBoss.create(frame - 100* Scale_X_Y.scaleGame);
                swampBoss.id = id;
                id++;
                swampBoss.update();
                levels.waveUnits.get(5).sprites.add(swampBoss);
                addedMobs.add(levels.waveUnits.get(5).sprites.size()-1);
                levels.waveUnits.get(5).numMobWave++;

            }
        }
        return false;
    }
}
