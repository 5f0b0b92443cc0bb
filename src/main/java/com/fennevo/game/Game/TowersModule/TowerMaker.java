/*
 * Holds four fixed tower slots as screen rectangles. Each slot is given in reference coordinates,
 * with x values multiplied by Scale_X_Y.scaleX and y values by scaleY. Slot 0, for example, spans
 * 59 by 55 reference units from (371, 1556).
 */
package com.fennevo.game.Game.TowersModule;

import android.graphics.RectF;

import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.Tower;
import com.fennevo.game.framework.impl.Scale_X_Y;

import java.util.ArrayList;

public class TowerMaker {
    public final RectF [] towerPosition = new RectF[4];

    public TowerMaker() {

        towerPosition[0]
                = new RectF(371* Scale_X_Y.scaleX,1556* Scale_X_Y.scaleY, 430* Scale_X_Y.scaleX,1611* Scale_X_Y.scaleY);
        towerPosition[1]
                = new RectF(648* Scale_X_Y.scaleX,1556* Scale_X_Y.scaleY, 711* Scale_X_Y.scaleX,1611* Scale_X_Y.scaleY);
        towerPosition[2]
                = new RectF(916* Scale_X_Y.scaleX,1587* Scale_X_Y.scaleY, 976* Scale_X_Y.scaleX,1642* Scale_X_Y.scaleY);
        towerPosition[3]
                = new RectF(115* Scale_X_Y.scaleX,1587* Scale_X_Y.scaleY, 174* Scale_X_Y.scaleX,1642* Scale_X_Y.scaleY);
    }

    /**
     * Returns a new, empty list with room for four entries; neither argument is read.
     */
    public ArrayList<Tower> makeTowers(Game game, int level) {
        ArrayList<Tower> towers = new ArrayList<>(4);
        return towers;
    }

    public void modify() {

    }

}
