/*
 * Loads the tower records for one level from the database and builds one SimpleTestTower for each
 * record. Per-frame update, both draw passes, restart and draw-layer registration are passed on to
 * every tower in list order. The handler also tracks which tower currently holds the player's
 * selection, using an index where -1 means no tower is selected. Tap hands each touch to the
 * selected tower first and to the others after that.
 */
package com.fennevo.game.Game.TowersModule;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.AppDatabase;
import com.fennevo.game.framework.persistence.entity.LevelTower;

import java.util.ArrayList;
import java.util.List;

public class TowerHandler  {
    private ArrayList<ArcherTower> archerTowers = new ArrayList<>();
    private List<LevelTower> levelTowers;
    /**
     * Index into archerTowers of the tower that last accepted a tap, or -1 when none is selected;
     * restart sets it back to -1.
     */
    private int activeTapNumber = -1;
    public TowerHandler(Levels levels , int numberLevel) {
        // The upgrade and tap sounds are registered before any tower is built, so Tap can play
        // TOWER_TAP later.
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.TOWER_UPGRADE);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.TOWER_TAP);
        levelTowers = AppDatabase.getDatabase().levelsDao().getLevelTowers(numberLevel);
        for (LevelTower levelTower: levelTowers) {
            archerTowers.add(new SimpleTestTower(levels, levelTower, numberLevel));
        }
    }


    public void update() {
        for (int i = 0 ; i < archerTowers.size(); i++) {
            archerTowers.get(i).update();
        }
    }



    public void draw1(Canvas canvas) {
        for (int i = 0 ; i < archerTowers.size(); i++) {
            archerTowers.get(i).draw1(canvas);
        }
    }



    public void draw2(Canvas canvas) {
        for (int i = 0 ; i < archerTowers.size(); i++) {
            archerTowers.get(i).draw2(canvas);
        }
    }

    public void restart() {
        for (int i = 0 ; i < archerTowers.size(); i++) {
            archerTowers.get(i).restart();
        }
        activeTapNumber = -1;

    }

    public void dispose() {

    }

    public void addDrawLayer(ArrayList<MobLayerDraw> mobLayerDraw) {
        for (int i = 0 ; i < archerTowers.size(); i++) {
            archerTowers.get(i).addDrawLayer(mobLayerDraw);
        }
    }


    /**
     * A selected tower gets the first chance at the tap, and if it accepts, the selection stays.
     * Otherwise the other towers are tried in index order. For example, with tower 1 selected and
     * the tap accepted by tower 2, the index becomes 2 with no sound. With nothing selected, the
     * first tower to accept becomes selected and the tap sound plays.
     */
    public boolean Tap(PointF pointF) {
        if (activeTapNumber != -1) {
            if (archerTowers.get(activeTapNumber).Tap(pointF)) {
                return true;
            }else {
                for (int i = 0 ; i < archerTowers.size(); i++) {
                    if (activeTapNumber != i) {
                        if (archerTowers.get(i).Tap(pointF)) {
                            activeTapNumber = i;
                            return true;
                        }
                    }
                }
                // No tower took the tap, so the selection is cleared and false is returned.
                activeTapNumber = -1;
            }
        }else {
            for (int i = 0 ; i < archerTowers.size(); i++) {
                if (archerTowers.get(i).Tap(pointF)) {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.TOWER_TAP);
                    activeTapNumber = i;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Only forwards to the selected tower; the index stays as it is.
     */
    public void dropTap() {
        if (activeTapNumber != -1) {
            archerTowers.get(activeTapNumber).DropTap();
        }
    }
}
