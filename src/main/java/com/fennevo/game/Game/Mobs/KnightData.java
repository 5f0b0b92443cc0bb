/*
 * Groups a KnightWalkHandler with start and end barrack points so the three travel together.
 */
package com.fennevo.game.Game.Mobs;

import android.graphics.PointF;

public class KnightData {
    public KnightWalkHandler knightWalkHandler;
    public PointF startBarrack, endBarrack;

    public KnightData(KnightWalkHandler knightWalkHandler, PointF startBarrack, PointF endBarrack) {
        this.knightWalkHandler = knightWalkHandler;
        this.startBarrack = startBarrack;
        this.endBarrack = endBarrack;
    }
}
