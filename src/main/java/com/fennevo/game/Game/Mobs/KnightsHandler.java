/*
 * Owns the knights of a level. It loads the level and its barracks from the database and builds
 * the zone map, the walk handler and the level-wide placement handler. It then creates one tower
 * per barrack, and finally the attack handler over the tower and draft-knight lists. The game loop
 * drives it through update, the draw and layer methods, restart, Tap and dropTap, while towers
 * call back through the KnightPlaceContoler methods. addGateObj must be called before changeStatus
 * or goAttack, because both use the gate field, which stays null until then.
 */
package com.fennevo.game.Game.Mobs;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.fennevo.game.Game.DraftKnightModule.DraftKnight;
import com.fennevo.game.Game.Gate;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.Mobs;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.AppDatabase;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.persistence.entity.Level;
import com.fennevo.game.framework.persistence.entity.LevelKnightBarrack;

import java.util.ArrayList;
import java.util.List;

public class KnightsHandler implements KnightPlaceContoler {

    /**
     * This is set when the level defines no defence regions, and it is handed to every tower and
     * to the attack handler.
     */
    private boolean onlyInAttack = false;
    /**
     * The order follows the barrack rows from the database, and activeTapNumber holds an index
     * into this list.
     */
    public ArrayList<KnightTower> knightTower = new ArrayList<>(2);
    public ArrayList<DraftKnight> draftKnights = new ArrayList<>();
    private KnightPointsHandler knightPointsHandler;
    private KnightWalkHandler knightWalkHandler;
    public KnightAttackHandler knightAttackHandler;
    private KnightZone knightZone;
    /**
     * Index of the selected tower in knightTower, or -1 when no tower is selected.
     */
    private int activeTapNumber = -1;
    private Gate gate;

    public KnightsHandler(int levelNumber, Levels levels) {

        final Level level = AppDatabase.getDatabase().levelsDao().getLevelById(levelNumber);

        // Placement handler for the level's attack positions, used by getFirstFreePlace and
        // freePlace.
        knightPointsHandler = new KnightPointsHandler(level.getKnightParams().getAttackPositions());
        // The zone is built before the walk handler, which receives it.
        knightZone = new KnightZone(level);
        //Подготовка звуков
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.KNIGHT_TOWER_TAP);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.KNIGHT_TOWER_UPGRADE);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.GORN_ATTACK);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.GORN_DEFENCE);
        knightWalkHandler = new KnightWalkHandler(knightZone);
        //Заносим данные для построения

        List<LevelKnightBarrack> barrackParam = AppDatabase.getDatabase().levelsDao().getLevelKnightBarracks(level.getLevelId());

        //            Установка башен
        barrackParam.get(0).getPositions();

        // This must be decided before the tower loop, since each tower receives the flag when it
        // is constructed.
        if (level.getKnightParams().getDefenceRegions().size() == 0 ){
            onlyInAttack = true;
        }

        for (final LevelKnightBarrack barrack : barrackParam) {
            // Each barrack gets its own placement handler built from its own positions, separate
            // from the level-wide one.
            final KnightPointsHandler buffKnightPointsHandler = new KnightPointsHandler(barrack.getPositions());
            // Only the exact name "Tank" produces a tank tower; any other name, including
            // different casing, gives an attack tower.
            if (barrack.getKnightBarrackName().equals("Tank")) {
                // The mirrored flag is inverted before it goes into the tower data.
                knightTower.add(new KnightTowerTank(new KnightTowerData(barrack.getKnightBarrackName(), !barrack.getMirrored(), "test", buffKnightPointsHandler.placeNumber, Scale_X_Y.createScaleMobPointF(barrack.getPositionLeft(), barrack.getPositionTop()), new PointF(Scale_X_Y.scaleGame * 160f, Scale_X_Y.scaleGame * 200f), new PointF(Scale_X_Y.scaleGame * 170f, Scale_X_Y.scaleGame * 325f), buffKnightPointsHandler, barrack.getLocationName()), knightWalkHandler, buffKnightPointsHandler, KnightsHandler.this, 0, barrack.getInitialUpgrade(), barrack.getMaximumUpgrade(), onlyInAttack, barrack.getLocationName(), levelNumber));
            } else {
                knightTower.add(new KnightTowerAttack(new KnightTowerData(barrack.getKnightBarrackName(), !barrack.getMirrored(), "test", buffKnightPointsHandler.placeNumber, Scale_X_Y.createScaleMobPointF(barrack.getPositionLeft(), barrack.getPositionTop()), new PointF(Scale_X_Y.scaleGame * 160f, Scale_X_Y.scaleGame * 200f), new PointF(Scale_X_Y.scaleGame * 170f, Scale_X_Y.scaleGame * 325f), buffKnightPointsHandler, barrack.getLocationName()), knightWalkHandler, buffKnightPointsHandler, KnightsHandler.this, 0, barrack.getInitialUpgrade(), barrack.getMaximumUpgrade(), onlyInAttack, barrack.getLocationName(), levelNumber));
            }
        }

        // Created after the loop, so the tower list it receives is already filled.
        knightAttackHandler = new KnightAttackHandler(knightZone, levels, knightTower, draftKnights, onlyInAttack);

    }

    /**
     * Towers update before draft knights in each call.
     */
    public void update() {
        for (KnightTower a: knightTower) {
            a.update();
        }
        for (DraftKnight a: draftKnights) {
            a.update();
        }
    }

    public void draw1(Canvas canvas) {
        for (KnightTower a: knightTower) {
            a.draw1(canvas);
        }
    }

    /**
     * Towers add their own layers, while draft knights are added only while isMobDraw is true.
     */
    public void addMobLayer(ArrayList<MobLayerDraw> mobLayerDraw) {
        for (KnightTower a: knightTower) {
            a.addMobLayer(mobLayerDraw);
        }
        for (DraftKnight a: draftKnights) {
            if (a.isMobDraw()){
                mobLayerDraw.add(a);
            }
        }
    }

    public void draw2(Canvas canvas) {
        for (KnightTower a: knightTower) {
            a.draw2(canvas);
        }
        for (DraftKnight a: draftKnights) {
            a.draw2(canvas);
        }
    }

    /**
     * Restarts the towers, then both handlers, then the draft knights; activeTapNumber keeps its
     * value.
     */
    public void restart() {
        for (KnightTower a: knightTower) {
            a.restart();
        }
        knightPointsHandler.restart();
        knightAttackHandler.restart();
        for (DraftKnight a: draftKnights) {
            a.restart();
        }
    }

    /**
     * With no selection, the first tower that accepts the tap becomes selected and the tap sound
     * plays. With a selection, the selected tower gets the tap first. If it declines, the first
     * other tower that accepts becomes selected without sound; if none accepts, the selection is
     * cleared and false is returned. Example: tower 0 is selected and only tower 1 accepts, so
     * activeTapNumber becomes 1 and the result is true.
     */
    public boolean Tap(PointF p) {

        if (activeTapNumber != -1) {
            if (knightTower.get(activeTapNumber).tap(p)) {
                return true;
            }
            for (int x = 0; x < knightTower.size(); x++) {
                if (activeTapNumber != x){
                    if (knightTower.get(x).tap(p)) {
                        activeTapNumber = x;
                        return true;
                    }
                }
            }
            activeTapNumber = -1;
        } else {
            for (int x = 0; x < knightTower.size(); x++) {
                if (knightTower.get(x).tap(p)) {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.KNIGHT_TOWER_TAP);
                    activeTapNumber = x;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Forwards to the selected tower but keeps activeTapNumber, so that tower stays selected for
     * the next Tap.
     */
    public void dropTap() {
        if (activeTapNumber != -1) {
            knightTower.get(activeTapNumber).dropTap();
        }
    }

    /**
     * Placement requests and releases go to the level-wide handler, not to a barrack's own
     * handler.
     */
    @Override
    public KnightTicket getFirstFreePlace() {
        return knightPointsHandler.getFirstFreePlace();
    }

    @Override
    public void freePlace(KnightTicket knightTicket) {
        knightPointsHandler.somebodyDie(knightTicket);
    }

    /**
     * Updates the gate first and then the attack handler; changeStatusWithoutGate does only the
     * second step.
     */
    @Override
    public void changeStatus(boolean d) {
        gate.changeStatusKnightTower(d); // Для анимации башен
        knightAttackHandler.barrackChangeStatus(d);
    }

    @Override
    public void changeStatusWithoutGate(boolean d) {
        knightAttackHandler.barrackChangeStatus(d);
    }

    /**
     * Only the gate is told; the attack handler is not informed here.
     */
    @Override
    public void goAttack() {
        gate.changeStatusKnightTower(false); // Для анимации башен
    }

    /**
     * numBarrack is passed unchanged to the attack handler's search.
     */
    @Override
    public Sprites findSprites(int numBarrack){
        return knightAttackHandler.knightSearchMob(numBarrack);
    }

    /**
     * The gate gets the same tower and draft-knight list objects, so later changes to them are
     * also seen through the gate.
     */
    public void addGateObj(Gate gate){
        this.gate = gate;
        gate.knightTowers = knightTower;
        gate.draftKnights = draftKnights;
    }



    /**
     * Towers add their living knights themselves, while draft knights are added only while
     * isMobAlive is true.
     */
    public void addAllAliveKnightToArray(ArrayList<Mobs> allMobs) {
        for (KnightTower a: knightTower) {
            a.getAllALiveKnight(allMobs);
        }

        for (DraftKnight draftKnight: draftKnights){
            if (draftKnight.isMobAlive()){
                allMobs.add(draftKnight);
            }
        }
    }
}
