/*
 * Builds the knight zone map for a level. It turns the level's defence and attack path strings
 * into clipped screen regions, numbered defence first and then attack. It then runs a depth-first
 * search from every region over the connecting points to fill one WayMap per starting region. The
 * search keeps its current path in two fields used as stacks. The connection list is dropped when
 * construction ends, so the search can only run inside the constructor. checkAttackZone and
 * checkDefenceZone test a point against the stored regions.
 */
package com.fennevo.game.Game.Mobs;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;

import com.fennevo.game.Game.DraftKnightModule.WayMap;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.persistence.entity.Level;
import com.fennevo.game.utils.PathMaker;

import java.util.ArrayList;
import java.util.List;

public class KnightZone {

    /**
     * The index in this list is the region number that attackZone, defenceZone and wayMaps all
     * refer to.
     */
    public ArrayList<Region> regions = new ArrayList<>();
    public ArrayList<HelpPointArray> pointWithRegions = new ArrayList<>();
    public Paint paint;
    public String TAG = "Zone";
    public int numberOfRegion;
    public ArrayList<Integer> attackZone = new ArrayList<>();
    public ArrayList<Integer> defenceZone = new ArrayList<>();
    /**
     * These two lists hold the current search path: the point arrays crossed so far and the region
     * entered through each one. superYaroslavskayRecursia pushes and pops them in step.
     */
    ArrayList<PointF[]> pointFRegions = new ArrayList<>();
    ArrayList<Integer> helpNumeralOfRegion = new ArrayList<>();
    public WayMap[] wayMaps;

    public KnightZone(Level level) {
        paint = new Paint();
        paint.setARGB(100, 100, 100, 100);
        // The clip spans the full width and the height minus the top offset, so any part of a path
        // outside this rectangle is cut from its region.
        Rect rect = new Rect(0, 0, Scale_X_Y.sizeX, (int) (Scale_X_Y.sizeY - Scale_X_Y.topY));
        Region clip = new Region(rect);

        //Регионы обороны
        int u = 0;
        for (String a: level.getKnightParams().getDefenceRegions()) {
            regions.add(new Region());
            Path path = PathMaker.getRawPath(a);
            regions.get(u).setPath(path, clip);
            defenceZone.add(u);
            u++;
        }
        //Регионы атаки. Сначала оборона, потом атака, нумерация продолжается
        for (String a: level.getKnightParams().getAttackRegions()) {
            regions.add(new Region());
            Path path = PathMaker.getRawPath(a);
            regions.get(u).setPath(path, clip);
            // Example: with two defence strings the first attack region gets index 2, because u
            // carries on from the defence loop.
            attackZone.add(u);
            u++;
        }
        //Заносим точки, чтобы соотноситься с регионами.
        List<List<PointF>> knightRegionsPoints = level.getKnightParams().getKnightRegionsPoints();
        for (List<PointF> a: knightRegionsPoints) {
            // Each entry holds one connection's point array and, in regs, the two region numbers
            // it links; the search below reads only these fields.
            pointWithRegions.add(new HelpPointArray((ArrayList<PointF>) a, regions));
        }
        // Clearing the outer list does not touch the inner lists already handed to HelpPointArray.
        knightRegionsPoints.clear();

        //Подготовка карт путей для маршрутизации рыцарей.
        numberOfRegion = regions.size();

        // There is one WayMap per region, indexed by the region its routes start from.
        wayMaps = new WayMap[numberOfRegion];
        for (int b = 0; b < numberOfRegion; b++) {
            wayMaps[b] = new WayMap(b, numberOfRegion);
        }
        //Определение путей из каждого региона
        for (int c = 0; c < numberOfRegion; c++) {
            // Both path stacks are empty before each call and empty again after it, so each start
            // region begins a fresh search.
            superYaroslavskayRecursia(c, c);
            wayMaps[c].getLog();
        }
        // After this the search cannot run again; calling superYaroslavskayRecursia now would
        // throw NullPointerException.
        pointWithRegions = null;
    }

    /**
     * The coordinates are truncated to int before the region test; with no attack regions the
     * result is false.
     */
    public boolean checkAttackZone(float x, float y){
        for (int x1: attackZone) {
            if (regions.get(x1).contains((int) x, (int) y)) {
                return true;
            }
        }
        return false;
    }
    /**
     * This uses the same int truncation as checkAttackZone and returns false when the level has no
     * defence regions.
     */
    public boolean checkDefenceZone(float x, float y){
        for (int x1: defenceZone) {
            if (regions.get(x1).contains((int) x, (int) y)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Depth-first search from region. For every connection touching the region whose point array
     * is not already on the path, it pushes that array and the region at the other end, records
     * the path so far in wayMaps[wayMapNumber], and recurses from that region. Only point arrays
     * are checked, so each connection is used at most once per path and the depth is bounded by
     * their count. Example: connections P (0,1) and Q (1,2), starting from region 0, record road
     * [1] via [P], then [1,2] via [P,Q].
     */
    public void superYaroslavskayRecursia( int wayMapNumber, int region ){
        for (int b = 0; b < pointWithRegions.size(); b++) {
            if (region == pointWithRegions.get(b).regs[0] || region == pointWithRegions.get(b).regs[1]){

                boolean turnBack = false;
                for (int c = 0; c < pointFRegions.size(); c++) {
                    // equals on arrays compares references, so this matches only the very same
                    // array instance held by a connection.
                    if (pointFRegions.get(c).equals(pointWithRegions.get(b).pointF)) {

                        turnBack = true;
                    }
                }
                if (turnBack == false) {
                    pointFRegions.add(pointWithRegions.get(b).pointF);
                    // The element of regs that does not match the current region is the region
                    // entered next.
                    if (pointWithRegions.get(b).regs[0] == region){
                        helpNumeralOfRegion.add(pointWithRegions.get(b).regs[1]);
                        // The lists passed here are the live stacks, which keep changing as the
                        // search goes on.
                        wayMaps[wayMapNumber].addRoad(helpNumeralOfRegion, pointFRegions);
                        superYaroslavskayRecursia(wayMapNumber, pointWithRegions.get(b).regs[1]);
                    }
                    else {
                        helpNumeralOfRegion.add(pointWithRegions.get(b).regs[0]);
                        wayMaps[wayMapNumber].addRoad(helpNumeralOfRegion, pointFRegions);
                        superYaroslavskayRecursia(wayMapNumber, pointWithRegions.get(b).regs[0]);
                    }
                }
            }
        }
        // This pops the entry the caller pushed before recursing here; the top-level call starts
        // with empty stacks, so the guard skips the pop there.
        if (pointFRegions.size() != 0){
            pointFRegions.remove(pointFRegions.size() - 1);
            helpNumeralOfRegion.remove(helpNumeralOfRegion.size()-1);
        }
    }
}
