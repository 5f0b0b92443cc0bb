/*
 * Row, column and position of one knight place; the constructor copies the given point into its
 * own PointF.
 */
package com.fennevo.game.Game.Mobs;

import android.graphics.PointF;

public class KnightTicket {
    public int rowNumber, columnNumber;
    public PointF position = new PointF();

    public KnightTicket(int rowNumber, int columnNumber, PointF position) {
        this.rowNumber = rowNumber;
        this.columnNumber = columnNumber;
        this.position.set(position);
    }
}
