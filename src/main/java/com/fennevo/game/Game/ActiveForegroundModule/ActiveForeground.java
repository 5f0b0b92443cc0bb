/*
 * Builds, for one level number, a fixed list of animated scene pieces and then fans every
 * per-frame call out to them. The constructor is the only place that fills the list: each
 * recognised level adds its own set of SimpleActiveForegroundElement, RotateActiveForeground or
 * ActiveVolcano objects at positions made by Scale_X_Y.createScaleMobPointF, and any other level
 * leaves it empty. After that, update, draw1, draw2 and restart each walk the same list in
 * insertion order and forward to the matching ActiveForegroundObj method. Tap and dispose do no
 * work.
 */
package com.fennevo.game.Game.ActiveForegroundModule;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.fennevo.game.framework.impl.Scale_X_Y;

import java.util.ArrayList;

/**
 * Owns its pieces for its whole life, and nothing adds or removes entries after construction, so
 * restart resets the same objects rather than rebuilding them. The caller decides how update and
 * the two draw passes fit into the rest of the frame.
 */
public class ActiveForeground {
    //region ================================================== variables ==================================================

    private ArrayList<ActiveForegroundObj> activeForegroundObjs = new ArrayList<>();

    //endregion

    //region ================================================== методы ==================================================

    public ActiveForeground(int numLevel) {
        // A single if/else chain keyed on the exact level number, so at most one branch runs.
        // Levels such as 2, 5, 29 or anything above 31 fall through with no objects. Each position
        // comes from createScaleMobPointF with a pair of integer coordinates, some of them zero or
        // negative. The other constructor arguments are handed through unchanged, and their
        // meaning lives in the element classes.
        if (numLevel == 1) {
            // Level 1 has a single entry, so every later loop touches exactly one object.
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bonfire", Scale_X_Y.createScaleMobPointF(714, 1002), 8, 0.14f, false, false));
        } else if (numLevel == 3) {
            // Level 3 adds 18 rotating pieces in total, grouped by asset name, and that grouping
            // fixes how they stack when drawn. These first two pass false as the fourth argument,
            // where every later group on this level passes true.
            activeForegroundObjs.add(new RotateActiveForeground("waterStone", Scale_X_Y.createScaleMobPointF(985, 495), 0.14f, false, false, -6, false));
            activeForegroundObjs.add(new RotateActiveForeground("waterStone", Scale_X_Y.createScaleMobPointF(114, 1090), 0.14f, false, false, 0, false));

            activeForegroundObjs.add(new RotateActiveForeground("wave", Scale_X_Y.createScaleMobPointF(622, 591), 0.14f, true, false, -18, false));
            activeForegroundObjs.add(new RotateActiveForeground("wave", Scale_X_Y.createScaleMobPointF(185, 1045), 0.14f, true, false, -15, false));
            activeForegroundObjs.add(new RotateActiveForeground("wave", Scale_X_Y.createScaleMobPointF(560, 707), 0.14f, true, false, -95, false));
            activeForegroundObjs.add(new RotateActiveForeground("wave", Scale_X_Y.createScaleMobPointF(560, 910), 0.14f, true, false, -50, false));

            activeForegroundObjs.add(new RotateActiveForeground("wave2", Scale_X_Y.createScaleMobPointF(600, 805), 0.14f, true, false, -95, false));
            activeForegroundObjs.add(new RotateActiveForeground("wave2", Scale_X_Y.createScaleMobPointF(470, 975), 0.14f, true, false, -27, false));
            activeForegroundObjs.add(new RotateActiveForeground("wave2", Scale_X_Y.createScaleMobPointF(1090, 500), 0.14f, true, false, -15, false));
            activeForegroundObjs.add(new RotateActiveForeground("wave2", Scale_X_Y.createScaleMobPointF(920, 530), 0.14f, true, false, -15, false));

            activeForegroundObjs.add(new RotateActiveForeground("wave3", Scale_X_Y.createScaleMobPointF(70, 1030), 0.14f, true, false, -5, false));
            activeForegroundObjs.add(new RotateActiveForeground("wave3", Scale_X_Y.createScaleMobPointF(450, 945), 0.14f, true, false, -20, false));
            activeForegroundObjs.add(new RotateActiveForeground("wave3", Scale_X_Y.createScaleMobPointF(560, 575), 0.14f, true, false, -25, false));

            // The fish entries use a smaller third argument than the waves and true for both
            // following flags. Only the first and last of these five pass true as the final
            // argument.
            activeForegroundObjs.add(new RotateActiveForeground("gayFish", Scale_X_Y.createScaleMobPointF(1095, 495), 0.12f, true, true, 0, true));
            activeForegroundObjs.add(new RotateActiveForeground("gayFish", Scale_X_Y.createScaleMobPointF(966, 520), 0.12f, true, true, 0, false));
            activeForegroundObjs.add(new RotateActiveForeground("gayFish", Scale_X_Y.createScaleMobPointF(550, 680), 0.12f, true, true, 0, false));
            activeForegroundObjs.add(new RotateActiveForeground("gayFish", Scale_X_Y.createScaleMobPointF(610, 830), 0.12f, true, true, 0, false));
            activeForegroundObjs.add(new RotateActiveForeground("gayFish", Scale_X_Y.createScaleMobPointF(70, 1030), 0.12f, true, true, 0, true));
        } else if (numLevel == 4) {
            // Level 4 mixes both element types, 21 objects in all. The two
            // SimpleActiveForegroundElement entries come first, so both draw passes paint them
            // before the waves and fish listed after them.
            activeForegroundObjs.add(new SimpleActiveForegroundElement("vodopad", Scale_X_Y.createScaleMobPointF(788, 604), 6, 0.12f, false, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bottomVodopad", Scale_X_Y.createScaleMobPointF(786, 688), 6, 0.12f, false, false));

            activeForegroundObjs.add(new RotateActiveForeground("wave", Scale_X_Y.createScaleMobPointF(778, 723), 0.14f, true, false, -50.5f, false));
            activeForegroundObjs.add(new RotateActiveForeground("wave", Scale_X_Y.createScaleMobPointF(1024, 1056), 0.14f, true, false, -165, false));
            activeForegroundObjs.add(new RotateActiveForeground("wave", Scale_X_Y.createScaleMobPointF(841, 478), 0.14f, true, false, -60, false));
            activeForegroundObjs.add(new RotateActiveForeground("wave", Scale_X_Y.createScaleMobPointF(903, 387), 0.14f, true, false, -75, false));

            activeForegroundObjs.add(new RotateActiveForeground("wave2", Scale_X_Y.createScaleMobPointF(262, 242), 0.14f, true, false, -172.5f, false));
            activeForegroundObjs.add(new RotateActiveForeground("wave2", Scale_X_Y.createScaleMobPointF(846, 718), 0.14f, true, false, -45, false));
            activeForegroundObjs.add(new RotateActiveForeground("wave2", Scale_X_Y.createScaleMobPointF(916, 474), 0.14f, true, false, -65, false));
            activeForegroundObjs.add(new RotateActiveForeground("wave2", Scale_X_Y.createScaleMobPointF(747, 786), 0.14f, true, false, -60.5f, false));
            activeForegroundObjs.add(new RotateActiveForeground("wave2", Scale_X_Y.createScaleMobPointF(880, 506), 0.14f, true, false, -70, false));
            activeForegroundObjs.add(new RotateActiveForeground("wave2", Scale_X_Y.createScaleMobPointF(1114, 1049), 0.14f, true, false, -180, false));

            // Only this pair passes a positive sixth argument and true as the final argument.
            // Every other rotating entry on this level passes zero or a negative value there, with
            // false last.
            activeForegroundObjs.add(new RotateActiveForeground("wave3", Scale_X_Y.createScaleMobPointF(760, 405), 0.14f, true, false, 15, true));
            activeForegroundObjs.add(new RotateActiveForeground("wave3", Scale_X_Y.createScaleMobPointF(600, 280), 0.14f, true, false, 20, true));

            activeForegroundObjs.add(new RotateActiveForeground("gayFish", Scale_X_Y.createScaleMobPointF(718, 772), 0.12f, true, true, 0, false));
            activeForegroundObjs.add(new RotateActiveForeground("gayFish", Scale_X_Y.createScaleMobPointF(828, 345), 0.12f, true, true, 0, false));
            activeForegroundObjs.add(new RotateActiveForeground("gayFish", Scale_X_Y.createScaleMobPointF(217, 245), 0.12f, true, true, 0, false));

            // The four torch entries are added last, so within each draw pass they are painted
            // after every other object on this level.
            activeForegroundObjs.add(new SimpleActiveForegroundElement("torch", Scale_X_Y.createScaleMobPointF(467, 1478), 8, 0.1f, false, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("torch", Scale_X_Y.createScaleMobPointF(467, 1386), 8, 0.1f, false, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("torch", Scale_X_Y.createScaleMobPointF(764, 1386), 8, 0.1f, false, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("torch", Scale_X_Y.createScaleMobPointF(753, 1478), 8, 0.1f, false, false));
        } else if (numLevel == 6) {
            // Level 6 holds 27 objects: 18 SimpleActiveForegroundElement entries, then 8
            // RotateActiveForeground entries, then one final SimpleActiveForegroundElement.
            // Several coordinates here are zero or negative, for example -104 below, and they are
            // passed to createScaleMobPointF as given.
            activeForegroundObjs.add(new SimpleActiveForegroundElement("wave4", Scale_X_Y.createScaleMobPointF(800, 300), 6, 0.12f, true, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("wave4", Scale_X_Y.createScaleMobPointF(690, 360), 6, 0.12f, true, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("wave4", Scale_X_Y.createScaleMobPointF(890, 397), 6, 0.12f, true, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("wave4", Scale_X_Y.createScaleMobPointF(1005, 1055), 6, 0.12f, true, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("wave4", Scale_X_Y.createScaleMobPointF(1084, 1221), 6, 0.12f, true, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("wave4", Scale_X_Y.createScaleMobPointF(0, 676), 6, 0.12f, true, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("wave4", Scale_X_Y.createScaleMobPointF(-25, 774), 6, 0.12f, true, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("wave4", Scale_X_Y.createScaleMobPointF(-104, 975), 6, 0.12f, true, false));

            activeForegroundObjs.add(new SimpleActiveForegroundElement("bulba", Scale_X_Y.createScaleMobPointF(-15, 605), 6, 0.12f, true, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bulba", Scale_X_Y.createScaleMobPointF(31, 701), 6, 0.12f, true, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bulba", Scale_X_Y.createScaleMobPointF(898, 1081), 6, 0.12f, true, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bulba", Scale_X_Y.createScaleMobPointF(1030, 1131), 6, 0.12f, true, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bulba", Scale_X_Y.createScaleMobPointF(651, 342), 6, 0.12f, true, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bulba", Scale_X_Y.createScaleMobPointF(883, 267), 6, 0.12f, true, false));

            activeForegroundObjs.add(new SimpleActiveForegroundElement("bulba2", Scale_X_Y.createScaleMobPointF(1056, 1055), 6, 0.12f, true, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bulba2", Scale_X_Y.createScaleMobPointF(759, 291), 6, 0.12f, true, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bulba2", Scale_X_Y.createScaleMobPointF(1039, 239), 6, 0.12f, true, false));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bulba2", Scale_X_Y.createScaleMobPointF(0, 952), 6, 0.12f, true, false));

            // Three of these eight entries, the first, fourth and seventh, pass true as the last
            // argument, and the rest pass false.
            activeForegroundObjs.add(new RotateActiveForeground("gayFish", Scale_X_Y.createScaleMobPointF(725, 311), 0.12f, true, true, 0, true));
            activeForegroundObjs.add(new RotateActiveForeground("gayFish", Scale_X_Y.createScaleMobPointF(815, 311), 0.12f, true, true, 0, false));
            activeForegroundObjs.add(new RotateActiveForeground("gayFish", Scale_X_Y.createScaleMobPointF(935, 361), 0.12f, true, true, 0, false));
            activeForegroundObjs.add(new RotateActiveForeground("gayFish", Scale_X_Y.createScaleMobPointF(1059, 261), 0.12f, true, true, 0, true));
            activeForegroundObjs.add(new RotateActiveForeground("gayFish", Scale_X_Y.createScaleMobPointF(1054, 1085), 0.12f, true, true, 0, false));
            activeForegroundObjs.add(new RotateActiveForeground("gayFish", Scale_X_Y.createScaleMobPointF(1112, 1195), 0.12f, true, true, 0, false));
            activeForegroundObjs.add(new RotateActiveForeground("gayFish", Scale_X_Y.createScaleMobPointF(26, 962), 0.12f, true, true, 0, true));
            activeForegroundObjs.add(new RotateActiveForeground("gayFish", Scale_X_Y.createScaleMobPointF(56, 645), 0.12f, true, true, 0, false));

            // Appended after the fish, so it is drawn last on this level. It uses 8 as its third
            // argument where the other simple elements here use 6, and apart from its position its
            // arguments match the level 1 entry exactly.
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bonfire", Scale_X_Y.createScaleMobPointF(179, 875), 8, 0.14f, false, false));
        } else if (numLevel == 11) { // theFontan
            // Level 11 adds one element, so update, both draw passes and restart each make a
            // single call.
            activeForegroundObjs.add(new SimpleActiveForegroundElement("theFontan", Scale_X_Y.createScaleMobPointF(405, 750), 6, 0.12f, false, false));
        } else if (numLevel == 14) {
            // Level 14 alternates two asset names across six entries. Unlike level 6, every entry
            // here passes true for both final flags.
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bulba", Scale_X_Y.createScaleMobPointF(508, 209), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bulba2", Scale_X_Y.createScaleMobPointF(654, 183), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bulba", Scale_X_Y.createScaleMobPointF(601, 286), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bulba2", Scale_X_Y.createScaleMobPointF(719, 235), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bulba", Scale_X_Y.createScaleMobPointF(800, 209), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("bulba2", Scale_X_Y.createScaleMobPointF(759, 312), 6, 0.12f, true, true));
        } else if (numLevel == 19) {
            // Level 19 adds ten entries of one asset followed by five of another. All fifteen
            // share identical non-position arguments, so they differ only in where
            // createScaleMobPointF places them and in their order in the list.
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampBulba", Scale_X_Y.createScaleMobPointF(0, 711), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampBulba", Scale_X_Y.createScaleMobPointF(121, 845), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampBulba", Scale_X_Y.createScaleMobPointF(556, 805), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampBulba", Scale_X_Y.createScaleMobPointF(773, 733), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampBulba", Scale_X_Y.createScaleMobPointF(1060, 616), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampBulba", Scale_X_Y.createScaleMobPointF(527, 626), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampBulba", Scale_X_Y.createScaleMobPointF(798, 530), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampBulba", Scale_X_Y.createScaleMobPointF(483, 439), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampBulba", Scale_X_Y.createScaleMobPointF(361, 597), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampBulba", Scale_X_Y.createScaleMobPointF(195, 493), 6, 0.12f, true, true));

            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampWave", Scale_X_Y.createScaleMobPointF(42, 593), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampWave", Scale_X_Y.createScaleMobPointF(146, 461), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampWave", Scale_X_Y.createScaleMobPointF(495, 568), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampWave", Scale_X_Y.createScaleMobPointF(339, 754), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampWave", Scale_X_Y.createScaleMobPointF(784, 680), 6, 0.12f, true, true));
        } else if (numLevel == 22) {
            // Level 22 follows the same two-asset pattern as level 19 with fewer entries, five and
            // then four.
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampBulba", Scale_X_Y.createScaleMobPointF(152, 612), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampBulba", Scale_X_Y.createScaleMobPointF(282, 705), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampBulba", Scale_X_Y.createScaleMobPointF(415, 556), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampBulba", Scale_X_Y.createScaleMobPointF(504, 798), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampBulba", Scale_X_Y.createScaleMobPointF(675, 705), 6, 0.12f, true, true));

            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampWave", Scale_X_Y.createScaleMobPointF(265, 609), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampWave", Scale_X_Y.createScaleMobPointF(221, 680), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampWave", Scale_X_Y.createScaleMobPointF(488, 705), 6, 0.12f, true, true));
            activeForegroundObjs.add(new SimpleActiveForegroundElement("swampWave", Scale_X_Y.createScaleMobPointF(382, 798), 6, 0.12f, true, true));
        } else if (numLevel == 25) {
            // Levels 25, 26, 27, 28 and 30 each add exactly one ActiveVolcano. All five pass the
            // same numeric arguments and differ only in asset name and position.
            activeForegroundObjs.add(new ActiveVolcano("volcano3", Scale_X_Y.createScaleMobPointF(800, 900), 8, 8, 0.12f));
        } else if (numLevel == 26) {
            activeForegroundObjs.add(new ActiveVolcano("volcano1", Scale_X_Y.createScaleMobPointF(-35, 629), 8, 8, 0.12f));
        } else if (numLevel == 27) {
            activeForegroundObjs.add(new ActiveVolcano("volcano1", Scale_X_Y.createScaleMobPointF(0, 785), 8, 8, 0.12f));
        } else if (numLevel == 28) {
            activeForegroundObjs.add(new ActiveVolcano("volcano2", Scale_X_Y.createScaleMobPointF(862, 698), 8, 8, 0.12f));
        } else if (numLevel == 30) {
            activeForegroundObjs.add(new ActiveVolcano("volcano3", Scale_X_Y.createScaleMobPointF(893, 639), 8, 8, 0.12f));
        } else if (numLevel == 31) {
            // This is the last branch. Any higher level number leaves the list empty.
            activeForegroundObjs.add(new SimpleActiveForegroundElement("theFontan2", Scale_X_Y.createScaleMobPointF(450, 686), 6, 0.14f, false, false));
        }
    }

    /**
     * Advances every object one step in list order, one call per object. That ranges from zero
     * calls on unlisted levels to 27 on level 6, the largest set built here.
     */
    public void update() {
        for (ActiveForegroundObj activeForegroundObj : activeForegroundObjs) {
            activeForegroundObj.update();
        }
    }

    /**
     * Runs the whole list through draw1 before returning. If the caller paints anything between
     * this call and draw2, it lands above every draw1 output and below every draw2 output.
     */
    public void draw1(Canvas g) {
        for (ActiveForegroundObj activeForegroundObj : activeForegroundObjs) {
            activeForegroundObj.draw1(g);
        }
    }

    /**
     * Second pass, in the same order as draw1. Because the first pass has already finished for the
     * whole list, any object's draw2 output can cover any object's draw1 output.
     */
    public void draw2(Canvas g) {
        for (ActiveForegroundObj activeForegroundObj : activeForegroundObjs) {
            activeForegroundObj.draw2(g);
        }
    }

    /**
     * Ignores the touch point and always returns false, so a caller testing the result never sees
     * this layer consume a tap.
     */
    public boolean Tap(PointF touchPoint) {
        return false;
    }

    /**
     * Releases nothing and does not forward to the objects, and ActiveForegroundObj declares no
     * dispose method to call.
     */
    public void dispose() {

    }

    /**
     * Resets each object in place through its own restart. The list itself is left as built, so
     * the level's set of pieces is the same after a restart.
     */
    public void restart() {
        for (ActiveForegroundObj activeForegroundObj : activeForegroundObjs) {
            activeForegroundObj.restart();
        }
    }

    //endregion
}
