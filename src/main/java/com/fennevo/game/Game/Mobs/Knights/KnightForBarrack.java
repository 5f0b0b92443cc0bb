/*
 * Base class for barrack knights. It ties the shared mob behaviour to the hooks that the barrack
 * and the mobs call. The constructor registers the knight as its own death listener, so death
 * callbacks from the parent reach the subclass. knightTicket holds the position the knight is sent
 * to. The abstract methods form the contract used to launch, retarget, update, draw and upgrade a
 * knight.
 */
package com.fennevo.game.Game.Mobs.Knights;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.fennevo.game.Game.Mobs.KnightTicket;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.Game.Mobs.MobsDeadListener;
import com.fennevo.game.framework.Mobs;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.persistence.entity.Mob;

import java.util.ArrayList;

public abstract class KnightForBarrack extends Mobs implements KnightForMob, MobsDeadListener, MobLayerDraw {
    public KnightTicket knightTicket;
    /**
     * Level of the last upgrade pack applied. Subclasses set it in upgrade.
     */
    public int currentLevelUpgrade = 0;
    public KnightForBarrack(Mob mob, ArrayList<Bitmap> bitmaps) {
        super(mob, bitmaps);
        setMobsDeadListener(this);
    }

    @Override
    public void restart() {
        super.restart();
    }


    @Override
    public PointF getCenter() {
        return super.getCenter();
    }

    @Override
    public PointF getBottom() {
        return super.getBottom();
    }

    public abstract void startFromBarrack(KnightTicket knightTicket);

    public abstract void goAttackEnemy(Sprites sprites);

    public abstract void update();

    public abstract void draw2(Canvas canvas);

    public abstract void changeState(KnightTicket knightTicket);

    public abstract boolean isDiscoverable();

    public abstract void upgrade(KnightUpgradePack knightUpgradePack);
}
