/*
 * Walk state for a barrack knight. It remembers the barrack start and end points and the starting
 * region. restart puts the knight back at startBarrack in its starting region, and dispose drops
 * references to the shared walk objects.
 */
package com.fennevo.game.Game.Mobs.Knights;

import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.DraftKnightModule.SimpleKnightWalkData;
import com.fennevo.game.Game.Mobs.KnightTicket;

public class KnightWalkData extends SimpleKnightWalkData {
    public PointF startBarrack = new PointF();
    public PointF endBarrack = new PointF();
    public KnightTicket knightTicket;
    private int startRegion;

    public KnightWalkData(PointF startBarrack, PointF endBarrack, int startRectf, RectF rectDst) {
        super();
        // rectDst is kept by reference, so the knight's walk rectangle and this data stay in step.
        this.rectDst = rectDst;
        this.currentRegion = startRectf;
        this.startRegion = startRectf;
        this.currentPosition.set(startBarrack);
        this.startBarrack.set(startBarrack);
        this.endBarrack.set(endBarrack);
    }

    public void restart(){
        this.currentPosition.set(startBarrack);
        this.currentRegion = this.startRegion;
    }


    public void dispose(){
        this.road = null;
        this.destination = null;
        this.rectAnim = null;
        this.rectDst = null;
        this.currentPosition = null;
    }

}
