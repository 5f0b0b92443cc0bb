/*
 * One slot in a knight formation, wrapping a ticket with its grid indexes and position and a flag
 * for whether it is free.
 */
package com.fennevo.game.Game.Mobs;

import android.graphics.PointF;

public class KnightPlace {
    KnightTicket knightTicket;
    boolean isFree = true;
    boolean isExist = true;

    public KnightPlace(PointF position, int rowNumber, int columnNumber) {
        this.knightTicket = new KnightTicket(rowNumber, columnNumber, position);
    }

    public KnightTicket getKnightTicket() {
        // Handing out the ticket marks the place taken; freePlace undoes that.
        isFree = false;
        return this.knightTicket;
    }

    public void freePlace() {
        isFree = true;
    }

    /**
     * Reads the place's position without taking its ticket.
     */
    public PointF getPosition() {
        return knightTicket.position;
    }

}
