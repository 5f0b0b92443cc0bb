package com.fennevo.game.Game.MapFeatureModule;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.framework.impl.Scale_X_Y;

import java.util.ArrayList;

/**
 * Holds this level's map features and passes every call on to them in list order. The list is
 * filled only in the constructor. It must be built after Levels, because Sekvoiy reads
 * levels.bufferedPathMeasure.
 */
public class MapFeature {

    private ArrayList<MapFeatureObj> mapFeatureObjs = new ArrayList<>();

    public MapFeature(int levelId, Levels levels) {
        // Points are design-space top-left corners (EbuchiePeski: its centre). Each feature that
        // acts on passing mobs stands within reach of its level's road (the Paths rows in
        // database.sql). Levels not listed here have no features.
        if (levelId == 5) {
            // The trunk, 360 below the top, falls across the road where it runs at x 820.
            mapFeatureObjs.add(new Sekvoiy(levels, Scale_X_Y.createScaleMobPointF(480, 840), 360 * Scale_X_Y.scaleGame, true));
        } else if (levelId == 10) {
            // On the road where it runs down x 265.
            mapFeatureObjs.add(new EbuchiePeski(levels, Scale_X_Y.createScaleMobPointF(265, 800)));
        } else if (levelId == 20) {
            mapFeatureObjs.add(new Colocol(levels, Scale_X_Y.createScaleMobPointF(380, 1000)));
            mapFeatureObjs.add(new Crestale(levels, Scale_X_Y.createScaleMobPointF(680, 700), 'g'));
        } else if (levelId == 23) {
            // Left of the road where it runs down x 613.
            mapFeatureObjs.add(new Crestale(levels, Scale_X_Y.createScaleMobPointF(400, 1250), 'b'));
        } else if (levelId == 29) {
            mapFeatureObjs.add(new Salute(levels, Scale_X_Y.createScaleMobPointF(680, 900)));
            mapFeatureObjs.add(new Crestale(levels, Scale_X_Y.createScaleMobPointF(380, 1200), 'r'));
        }
    }

    public void update() {
        for (MapFeatureObj mapFeatureObj : mapFeatureObjs) {
            mapFeatureObj.update();
        }
    }

    public void draw1(Canvas canvas) {
        for (MapFeatureObj mapFeatureObj : mapFeatureObjs) {
            mapFeatureObj.draw1(canvas);
        }
    }

    public void drawMobLayer(ArrayList<MobLayerDraw> mobLayerDraws) {
        for (MapFeatureObj mapFeatureObj : mapFeatureObjs) {
            mapFeatureObj.addDrawLMobLevel(mobLayerDraws);
        }
    }

    public void draw2(Canvas canvas) {
        for (MapFeatureObj mapFeatureObj : mapFeatureObjs) {
            mapFeatureObj.draw2(canvas);
        }
    }

    /**
     * True if a feature took the tap; the features after it are not asked.
     */
    public boolean tap(PointF point) {
        for (MapFeatureObj mapFeatureObj : mapFeatureObjs) {
            if (mapFeatureObj.tap(point)) return true;
        }
        return false;
    }

    public void restart() {
        for (MapFeatureObj mapFeatureObj : mapFeatureObjs) {
            mapFeatureObj.restart();
        }
    }

    public void dispose() {
        for (MapFeatureObj mapFeatureObj : mapFeatureObjs) {
            mapFeatureObj.dispose();
        }
    }
}
