package com.fennevo.game.Game.Mobs;

import android.graphics.PointF;

import java.util.ArrayList;

//grid of knight places; hands out a KnightTicket for a free place
public class KnightPointsHandler {
    /**
     * The outer index is stored in tickets as columnNumber and the inner index as rowNumber.
     */
    public ArrayList<ArrayList<KnightPlace>> knightPlacesArray;
    //we can quickly get the latest free place
    public int placeFreeFromRow = 0, placeFreeFromColumn = 0;
    /**
     * Index of the next list addRow creates. It is not advanced by the list-taking constructor.
     */
    public int counterColumn = 0;
    public int placeNumber = 0;
    public int numberOfKnightInPositionNow = 0;

    public KnightPointsHandler() {
        knightPlacesArray = new ArrayList<>();
    }

    //initialization from outside
    public KnightPointsHandler(ArrayList<ArrayList<KnightPlace>> knightPlacesArray) {
        // placeNumber is counted only here; addAllTable does not change it.
        this.knightPlacesArray = knightPlacesArray;

        for (ArrayList<KnightPlace> waitingKnigtPlace : knightPlacesArray) {
            placeNumber = placeNumber + (waitingKnigtPlace.size());
        }
    }

    //position where we need to create point, horizontal space between place, amountPlaceInRow on row , vertical space between Row, amountRow
    public void addAllTable(PointF position, float horizontalSpace, int amountPlaceInRow, float verticalSpace, int amountRow) {
        // Each list is shifted by verticalSpace. For example, y 100, space 20 and 3 lists give y
        // 100, 120 and 140.
        for (int i = 0; i < amountRow; i++) {
            addRow(new PointF(position.x, position.y + (i * verticalSpace)), horizontalSpace, amountPlaceInRow);
        }
    }

    //creating one row
    private void addRow(PointF position, float horizontalSpace, int amountPlaceInRow) {
        knightPlacesArray.add(new ArrayList<>());

        for (int i = 0; i < amountPlaceInRow; i++) {
            // Places step right by horizontalSpace: x, x+h, x+2h and so on.
            knightPlacesArray.get(counterColumn).add(new KnightPlace(new PointF(position.x + (horizontalSpace * i), position.y),
                    i, counterColumn));
        }

        counterColumn++;
    }

    //request to get new place; the place found is marked as taken.
    public KnightTicket getFirstFreePlace() {
        //finding first free Tickets
        for (int i = placeFreeFromColumn; i < knightPlacesArray.size(); i++) { //column
            // The saved inner start applies only to the first outer list; it is reset to 0 after
            // that. No free place exists before the saved cursor.
            for (int j = placeFreeFromRow; j < knightPlacesArray.get(i).size(); j++) { //row

                if (knightPlacesArray.get(i).get(j).isFree) {

                    placeFreeFromColumn = i;
                    placeFreeFromRow = j;

                    return knightPlacesArray.get(i).get(j).getKnightTicket();
                }
            }
            //we can start from 0
            placeFreeFromRow = 0;
        }
        // Returns null when every place is taken.
        return null;
    }

    public void somebodyDie(KnightTicket ticket) {
        // The ticket must come from this grid, or the get calls throw.
        knightPlacesArray.get(ticket.columnNumber).get(ticket.rowNumber).freePlace();

        // The cursor moves back only when the freed place comes earlier in scan order. This keeps
        // the no-free-place-before-cursor rule.
        if (ticket.columnNumber == placeFreeFromColumn) {
            if (ticket.rowNumber <= placeFreeFromRow) {
                placeFreeFromColumn = ticket.columnNumber;
                placeFreeFromRow = ticket.rowNumber;
            }
        } else if (ticket.columnNumber < placeFreeFromColumn) {
            placeFreeFromColumn = ticket.columnNumber;
            placeFreeFromRow = ticket.rowNumber;
        }
    }

    public void restart() {
        placeFreeFromRow = 0;
        placeFreeFromColumn = 0;

        for (int i = 0; i < knightPlacesArray.size(); i++) {
            for (int j = 0; j < knightPlacesArray.get(i).size(); j++) {
                knightPlacesArray.get(i).get(j).freePlace();
            }
        }
    }
}
