package com.fennevo.game.Game.MapFeatureModule;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.fennevo.game.Game.Mobs.MobLayerDraw;

import java.util.ArrayList;

/**
 * Contract driven by MapFeature: update, two draw passes, the mob layer, taps, restart and
 * dispose. tap returns true when the feature took the tap.
 */
public interface MapFeatureObj {
    void update();

    void draw1(Canvas canvas);

    void draw2(Canvas canvas);

    void addDrawLMobLevel(ArrayList<MobLayerDraw> mobLayerDraws);

    void restart();

    void dispose();

    boolean tap(PointF point);
}
