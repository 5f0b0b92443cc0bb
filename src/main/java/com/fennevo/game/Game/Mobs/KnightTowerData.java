/*
 * Holds a knight tower's layout. It loads the level-1 bitmap, places the tower rectangle at
 * leftTop, and turns the knight start and end offsets into absolute points. When side is false the
 * tower is mirrored: offsets are measured from the right edge, the bitmap is flipped, and the
 * knight place rows are reversed.
 */
package com.fennevo.game.Game.Mobs;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Collections;

public class KnightTowerData {

    String nameTower;
    String typeOfKnight;
    int numberOfKnight;
    PointF leftTop = new PointF();
    PointF startCreation = new PointF();
    PointF endCreation = new PointF();
    RectF rectFTower = new RectF();
    Bitmap towerB1;
    Matrix matrix = new Matrix();
    boolean side;

    public KnightTowerData(String nameTower, boolean side, String typeOfKnight,
                           int numberOfKnight, PointF leftTop, PointF startCreation,
                           PointF endCreation, KnightPointsHandler knightPointsHandler,
                           String locationName) {
        this.nameTower = nameTower;
        this.side = side;
        this.typeOfKnight = typeOfKnight;
        this.numberOfKnight = numberOfKnight;
        this.endCreation.set(endCreation);
        towerB1 = BitmapUtils.decodeScaledGame("Picture/KnightTower/"
                + nameTower + "/" + locationName + "/" + "1" + ".png");
        CalculateUtils.setRectInTopLeft(rectFTower, leftTop,
                towerB1.getHeight(), towerB1.getWidth());
        // startCreation and endCreation arrive as offsets from the tower's top-left corner. For
        // example, left 300 with an x offset of 20 gives 320.
        this.startCreation.set(rectFTower.left + startCreation.x,
                rectFTower.top + startCreation.y);
        this.endCreation.set(rectFTower.left + endCreation.x,
                rectFTower.top + endCreation.y);
        matrix.preTranslate(rectFTower.left, rectFTower.top);
        if (!side) {
            // Here x is measured from the right edge instead. With width 100, left 300 and an
            // offset of 20, the result is 380.
            this.startCreation.set(rectFTower.left + (rectFTower.width() - startCreation.x),
                    rectFTower.top + startCreation.y);
            this.endCreation.set(rectFTower.left + (rectFTower.width() - endCreation.x),
                    rectFTower.top + endCreation.y);
            towerB1 = BitmapUtils.mirrorBitmap(towerB1);
            // Each row is reversed, then renumbered from 0 and freed, so that ticket row numbers
            // follow the new order.
            for (ArrayList<KnightPlace> arrayList : knightPointsHandler.knightPlacesArray) {
                Collections.reverse(arrayList);
                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList.get(i).getKnightTicket().rowNumber = i;
                    arrayList.get(i).freePlace();
                }
            }
        }

    }

}
