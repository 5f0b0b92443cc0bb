/*
 * Base type for towers that the game updates, draws in two passes, forwards taps to and restarts;
 * subclasses supply all behaviour, and only the shared bitmap-filtering paint is defined here.
 */
package com.fennevo.game.Game.TowersModule;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.fennevo.game.Game.Mobs.MobLayerDraw;

import java.util.ArrayList;

public abstract class ArcherTower {
    protected Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public abstract void update();
    public abstract void draw1(Canvas canvas);
    public abstract void draw2(Canvas canvas);
    public abstract boolean Tap(PointF Tap);
    public abstract void DropTap();
    public abstract void restart();
    public abstract void addDrawLayer(ArrayList<MobLayerDraw> mobLayerDraw);
    public abstract void dispose();
}
