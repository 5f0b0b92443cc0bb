/*
 * Orders draw layers by getYWithOffset, smallest first; equal values, and NaN on either side,
 * compare as 0.
 */
package com.fennevo.game.Game.Mobs;

import java.util.Comparator;

public class MobComparator implements Comparator<MobLayerDraw>{

    @Override
    public int compare(MobLayerDraw tower, MobLayerDraw t1) {
        if (tower.getYWithOffset() > t1.getYWithOffset()) {
            return 1;
        } else if (tower.getYWithOffset() < t1.getYWithOffset()) {
            return -1;
        } else {
            return 0;
        }
    }

}
