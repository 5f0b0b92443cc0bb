/*
 * Base for a tower whose phase is held by two flags. The tower searches while search is true. Once
 * search_Mob stores a target point, update_T passes the level's rectangle for that point to
 * rectCompare. Once detected is set, the tower booms. present_T draws the phase's effect, then the
 * tower over it.
 */
package com.fennevo.game.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.fennevo.game.framework.impl.SurfaceThread;

public abstract class Tower {

    protected Game game;
    protected RectF position;
    protected final Matrix matrix;
    protected float speed, a, kick, time_recharge, time, recharge;
    protected Bitmap attack,boom,tower;
    protected RectF rectAttack,rectBoom;
    protected Rect TowerSrc;
    protected int radius,radius1;
    protected final Point point1;
    protected boolean search, detected;
    protected boolean boolMagAnimation;
    protected int magAnimation;


    public Tower(RectF pos, Game game) {
        point1 = new Point(0,0);
        detected = false;
        boolMagAnimation = false;
        magAnimation = 0;
        time_recharge = time = 0;
        search = true;
        matrix = new Matrix();
        position = pos;
        this.game = game;
        TowerSrc = new Rect(0, 0, 48, 48);
        rectBoom = new RectF();
        // position shares the caller's rectangle, but rectAttack is a copy, so setAttack can reset
        // it.
        rectAttack = new RectF(pos);
    }

    public void present_T(Canvas canvas) {
        if (search) {
            search(canvas);
        } else {
            if (!detected) {
                detected(canvas);
            } else {
                boom(canvas);
            }
        }
        drawTower(canvas);

    }

    public void update_T() {
        if (!search) {
            if (detected) {
                boom();
            } else {
                // Needs a current screen whose getLevel is not null; the Screen default returns
                // null.
                rectCompare(game.getCurrentScreen().getLevel().getPosition(point1));
            }
        }
    }

    protected abstract boolean rectCompare(RectF rect);

    protected abstract void search(Canvas canvas);

    protected abstract void detected(Canvas canvas);

    protected abstract void boom(Canvas canvas);

    protected abstract void drawTower(Canvas canvas);

    /**
     * Waits out the recharge first: with recharge 2 and deltaTime 0.5, four calls return false
     * before a point is checked. A point with x -1 keeps the tower searching without resetting the
     * timer, so the next call checks again at once.
     */
    protected boolean search_Mob(Point point)
    {
        if(time_recharge < recharge)
        {
            time_recharge+= SurfaceThread.deltaTime;
            return false;
        }
        if(point.x != -1) {
            time_recharge = 0;
            search = false;
            point1.set(point.x, point.y);
            boolMagAnimation = true;
            return true;
        }
        return false;
    }

    protected void setAttack()
    {
        rectAttack.set(position);
    }

    protected abstract void boom();

    public abstract void towerRestart();

    public abstract void dispose();

}
