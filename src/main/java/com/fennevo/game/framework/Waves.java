/*
 * Declares a wave of mobs: finding a mob near a point within a radius, area damage, per-frame
 * update and drawing, restart and disposal, collecting draw layers, and each mob's rectangle by
 * index.
 */
package com.fennevo.game.framework;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Mobs.MobLayerDraw;

import java.util.ArrayList;

public interface Waves {
    public Mobs WaveSearchMob(float x, float y, float Radius);

    public Mobs WaveSearchMob(float x, float y, float Radius, float speedProbability);

    public Mobs WaveSearchMob(float x, float y, float Radius, ArrayList<Mobs> mobs);

    public PointF WaveSearchMob(PointF point, float radius);

    public void strikeMob(int hp, float radius, int bum_code);

    public void updateWave();

    public void drawWave2(Canvas canvas);

    public void disposeWave();

    public void restartWave();

    public void addMobLevelDraw(ArrayList<MobLayerDraw> mobLayerDraws);

    RectF getMobPosition(int i);
}
