/*
 * Builds the fixed foreground scenery for one level number and hands it to the shared mob layer,
 * where it is depth-sorted with mobs. The constructor picks a branch by level, decodes each
 * picture once into bitmaps and creates ForegroundObj entries that reference those bitmaps by list
 * index, each at a scaled map point with its own sort offset. addMobLayer then appends every entry
 * to the caller's list; levels with no branch leave both lists empty.
 */
package com.fennevo.game.Game.MapForeground;

import static com.fennevo.game.framework.impl.Scale_X_Y.createScaleMobPointF;
import static com.fennevo.game.framework.impl.Scale_X_Y.scaleGame;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.utils.BitmapUtils;

import java.util.ArrayList;

public class MapForeground {
    private Paint paint;
    /**
     * Entries handed to the mob layer; several may share one bitmap, as the two bridges on level 3
     * do.
     */
    private ArrayList<ForegroundObj> foregroundObjs;
    /**
     * Decoded pictures for this level, indexed in the order they were added; the ForegroundObj
     * calls below read them by that position, so adding or reordering a decode shifts which
     * picture each object gets.
     */
    private ArrayList<Bitmap> bitmaps;


    public MapForeground(int level) {
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        foregroundObjs = new ArrayList<>();
        bitmaps = new ArrayList<>();

        // Every branch starts the bitmaps list from empty, so the first decode lands at index 0;
        // level numbers below 1 or above 32 match no branch.
        if (level == 1) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/ForestGate1.png"));
            // The last argument is the sort offset: ForegroundObj subtracts it from its
            // rectangle's bottom, so a larger offset lets mobs standing a little above the bottom
            // edge already be drawn over the gate.
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(458, 1544), scaleGame * 6));
        } else if (level == 2) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/ForestGate1.png"));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(458, 1544), scaleGame * 6));
        } else if (level == 3) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/ForestGate1.png"));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(458, 1544), scaleGame * 6));

            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/bridge1.png"));
            // bridge1 sits at index 1 and is placed twice, at two different points, with the same
            // offset.
            foregroundObjs.add(new ForegroundObj(bitmaps.get(1), createScaleMobPointF(636, 456), 2 * scaleGame));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(1), createScaleMobPointF(179, 906), 2 * scaleGame));
        } else if (level == 4) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/ForestGate1.png"));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(458, 1544), scaleGame * 6));

            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/bridge2.png"));
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/bridge3.png"));
            // bridge2 is index 1 and bridge3 index 2, so this first bridge object draws bridge3.
            foregroundObjs.add(new ForegroundObj(bitmaps.get(2), createScaleMobPointF(977, 916), 2 * scaleGame));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(1), createScaleMobPointF(520, 156), 2 * scaleGame));
        } else if (level == 5) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/ForestGate2.png"));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(445, 1516), scaleGame * 7));
        } else if (level == 6) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/ForestGate2.png"));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(445, 1516), scaleGame * 7));
        } else if (level == 7) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/ForestGate2.png"));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(459, 1507), scaleGame * 7));
        } else if (level == 8) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/ForestGate2.png"));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(440, 1516), scaleGame * 7));
        } else if (level == 9) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/SandGate3.png"));
            // With scaleGame at 1 and a rectangle bottom of 900, the sort key here would be 830,
            // so any mob whose Y exceeds 830 is drawn over the gate.
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(371, 1689), 70 * scaleGame));
        } else if (level == 10) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/SandGate3.png"));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(371, 1689), 70 * scaleGame));
        } else if (level == 11) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/SandGate3.png"));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(371, 1689), 70 * scaleGame));
        } else if (level == 12) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/SandGate3.png"));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(371, 1689), 70 * scaleGame));
        } else if (level == 13) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/SandGate3.png"));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(420, 1546), 70 * scaleGame));

            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/SandTower.png"));
            // Offset 0 makes the tower sort purely by its rectangle's bottom edge.
            foregroundObjs.add(new ForegroundObj(bitmaps.get(1), createScaleMobPointF(796, 1499), 0 * scaleGame));
        } else if (level == 14) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/SandGate3.png"));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(371, 1545), 70 * scaleGame));
        } else if (level == 15) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/SandGate3.png"));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(371, 1545), 70 * scaleGame));
        } else if (level == 16) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/SandGate3.png"));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(371, 1545), 70 * scaleGame));
        } else if (level > 16 && level < 25) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/swampFort.png"));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(162, 1522), 35 * scaleGame));
        } else if (level >= 25 && level < 33) {
            bitmaps.add(BitmapUtils.decodeScaledGame("Picture/Foregrounds/fireFort.png"));
            foregroundObjs.add(new ForegroundObj(bitmaps.get(0), createScaleMobPointF(209, 1469), 15 * scaleGame));
        }
    }

    /**
     * Appends without clearing, so calling it twice for one list adds every entry twice.
     */
    public void addMobLayer(ArrayList<MobLayerDraw> mobLayerDraw) {
        for (ForegroundObj foregroundObj : foregroundObjs) {
            mobLayerDraw.add(foregroundObj);
        }
    }

    public void dispose() {
    }
}
