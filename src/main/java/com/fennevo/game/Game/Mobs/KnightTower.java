/*
 * Base for a barrack tower that owns a list of knights and a pulse highlight. Subclasses supply
 * drawing in two passes, updating, restarting, tap handling, defence state and the knight searches
 * and area damage used by KnightAttackHandler; the shared methods below read the knights list,
 * which the subclass must fill before they run.
 */
package com.fennevo.game.Game.Mobs;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.fennevo.game.Game.MapFeatureModule.PulseHightilght;
import com.fennevo.game.Game.Mobs.Knights.KnightForBarrack;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.framework.Mobs;

import java.util.ArrayList;

public abstract class KnightTower {
    public ArrayList<KnightForBarrack> knights;
    public PulseHightilght pulseHightilght;
    protected Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public abstract void draw1(Canvas g);

    public abstract void draw2(Canvas g);

    public abstract void getAllALiveKnight(ArrayList<Mobs> mobs);

    public abstract KnightForMob searchKnight(float radius, float x, float y);

    public abstract void impactOnTheRadius(float radiusDamage, float damage, int typeDamage, float x, float y);

    public abstract KnightForBarrack findTheSmallestLength(float Xsprites, float Ysprites);

    public abstract void update();

    public abstract void restart();

    public abstract void dropTap();

    public abstract boolean tap(PointF tapPoint);

    public abstract boolean inDefence();

    public void addMobLayer(ArrayList<MobLayerDraw> mobLayerDraw) {
        // Appends only knights whose isMobDraw is true.
        for (KnightForBarrack knightForBarrack : knights) {
            if (knightForBarrack.isMobDraw()) {
                mobLayerDraw.add(knightForBarrack);
            }
        }
    }

    public boolean isHaveAliveKnight() {
        // Returns on the first live knight; an empty list gives false.
        for (KnightForBarrack knightForBarrack : knights) {
            if (knightForBarrack.isMobAlive()) {
                return true;
            }
        }
        return false;
    }
}
