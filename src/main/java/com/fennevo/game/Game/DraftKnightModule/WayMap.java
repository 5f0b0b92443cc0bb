/*
 * Keeps, for each destination region, the distinct region sequences (roads) that lead there from
 * one start region, together with the candidate crossing points for each transition. setRoad and
 * setRoadToKnight pick the road whose greedy chain of nearest crossing points is shortest,
 * starting from the walk data's destination or from its current position, and they write the
 * chosen road and the point index for each step back into that walk data. Roads are filed under
 * the last region of their sequence.
 */
package com.fennevo.game.Game.DraftKnightModule;

import android.graphics.PointF;
import android.util.Log;

import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WayMap {
    public Map<Integer, Way> ways = new HashMap<>();


    /**
     * A Way is created for every region index from 0 to numberOfRegion - 1 except startRegion, so
     * regionDestination and the last region of any added road must be one of these keys.
     */
    public WayMap(int startRegion, int numberOfRegion) {
        for (int i = 0; i < numberOfRegion; i++) {
            if (i != startRegion) {
                ways.put(i, new Way());
            }
        }
    }


    public void setRoad(SimpleKnightWalkData handSkeletonData) {
        // Hands the lookup to the Way stored for the destination region and picks the road by
        // distance from the destination point.
        ways.get(handSkeletonData.regionDestination).setRoad(handSkeletonData);
    }

    public void setRoadToKnight(SimpleKnightWalkData handSkeletonData) {
        // Same lookup, but the chain is measured from the walk data's current position.
        ways.get(handSkeletonData.regionDestination).setRoadToKnight(handSkeletonData);

    }

    /**
     * The last element of regions names the destination, so the list must not be empty.
     */
    public void addRoad(ArrayList<Integer> regions, ArrayList<PointF[]> transition) {
        ways.get(regions.get(regions.size() - 1)).addRoad(regions, transition);
    }

    /**
     * Writes each road's region list to the log under the tag "way".
     */
    public void getLog() {
        for (Map.Entry<Integer, Way> entry : ways.entrySet()) {
            entry.getValue().getLog();
        }
    }

    private class Way {
        private ArrayList<Road> roads = new ArrayList<>();

        public Way() {
        }

        public boolean isEmpty() {
            return roads.isEmpty();
        }

        /**
         * Roads are deduplicated by comparing region lists element by element; when a duplicate
         * arrives, its transition points are dropped and the first road added is kept.
         */
        public void addRoad(ArrayList<Integer> regions, ArrayList<PointF[]> transition) {
            if (roads.isEmpty()) {
                roads.add(new Road(regions, transition));
            } else {
                boolean found = false;
                for (int j = 0; j < roads.size(); j++) {
                    if (roads.get(j).regions.equals(regions)) {
                        found = true;
                    }
                }
                if (!found) {
                    roads.add(new Road(regions, transition));
                }
            }
        }

        // Picks the road whose chain of nearest transition points, starting from the destination, is shortest.
        public void setRoad(SimpleKnightWalkData handSkeletonData) {
            if (roads.isEmpty()) {
                handSkeletonData.road = null;
            } else {
                // start carries the point chosen at the previous transition and is reused across
                // roads, since it is always set at the first transition before it is read.
                PointF start = new PointF();
                int nearestAll = -1;
                int nearest = 0;
                float nearDistance = 1000000;
                for (int j = 0; j < roads.size(); j++) {
                    float distance = 0;
                    for (int i = 0; i < roads.get(j).transition.size(); i++) {
                        float minDistance = 1000000;
                        if (i == 0) {
                            for (int k = 0; k < roads.get(j).transition.get(i).length; k++) {
                                // The first transition is measured from the destination and each
                                // later one from the point chosen before it, so each step takes
                                // the nearest point at that moment rather than searching all
                                // combinations. Example: from (0,0) with candidates (3,4) and
                                // (6,8) it takes (3,4) at distance 5, and a single next candidate
                                // (3,10) adds 6, for a total of 11.
                                float distanceTOK = CalculateUtils.calculateDictance(handSkeletonData.destination.x, handSkeletonData.destination.y, roads.get(j).transition.get(i)[k].x, roads.get(j).transition.get(i)[k].y);
                                if (minDistance >= distanceTOK) {
                                    minDistance = distanceTOK;
                                    nearest = k;
                                }
                            }
                        } else {
                            for (int k = 0; k < roads.get(j).transition.get(i).length; k++) {
                                float distanceTOK = CalculateUtils.calculateDictance(start.x, start.y, roads.get(j).transition.get(i)[k].x, roads.get(j).transition.get(i)[k].y);
                                if (minDistance >= distanceTOK) {
                                    minDistance = distanceTOK;
                                    nearest = k;
                                }

                            }

                        }
                        start.set(roads.get(j).transition.get(i)[nearest]);
                        distance += minDistance;
                    }
                    if (nearDistance >= distance) {
                        nearDistance = distance;
                        nearestAll = j;
                    }
                }
                // The second pass repeats the same greedy choices on the winning road only, so
                // that it can record the index chosen at each step in stepInPoint.
                handSkeletonData.stepInPoint = new int[roads.get(nearestAll).transition.size()];
                for (int i = 0; i < roads.get(nearestAll).transition.size(); i++) {
                    float minDistance = 1000000;
                    if (i == 0) {
                        for (int k = 0; k < roads.get(nearestAll).transition.get(i).length; k++) {
                            float distanceTOK = CalculateUtils.calculateDictance(handSkeletonData.destination.x, handSkeletonData.destination.y, roads.get(nearestAll).transition.get(i)[k].x, roads.get(nearestAll).transition.get(i)[k].y);
                            if (minDistance >= distanceTOK) {
                                minDistance = distanceTOK;
                                nearest = k;
                            }
                        }
                    } else {
                        for (int k = 0; k < roads.get(nearestAll).transition.get(i).length; k++) {
                            float distanceTOK = CalculateUtils.calculateDictance(start.x, start.y, roads.get(nearestAll).transition.get(i)[k].x, roads.get(nearestAll).transition.get(i)[k].y);
                            if (minDistance >= distanceTOK) {
                                minDistance = distanceTOK;
                                nearest = k;
                            }

                        }

                    }
                    handSkeletonData.stepInPoint[i] = nearest;
                    start.set(roads.get(nearestAll).transition.get(i)[nearest]);
                }
                // road is assigned after stepInPoint, so both describe the same road when the
                // method returns.
                handSkeletonData.road = roads.get(nearestAll);
            }
        }

        // Same as setRoad, but the chain starts from the knight's current position.
        public void setRoadToKnight(SimpleKnightWalkData handSkeletonData) {
            if (roads.isEmpty()) {
                handSkeletonData.road = null;
            } else {
                PointF start = new PointF();
                int nearestAll = -1;
                int nearest = 0;
                float nearDistance = 1000000;
                for (int j = 0; j < roads.size(); j++) {
                    float distance = 0;
                    for (int i = 0; i < roads.get(j).transition.size(); i++) {
                        float minDistance = 1000000;
                        if (i == 0) {
                            for (int k = 0; k < roads.get(j).transition.get(i).length; k++) {
                                // Only this starting point differs from setRoad; the chain, the
                                // tie rules and the recording pass are the same.
                                float distanceTOK = CalculateUtils.calculateDictance(handSkeletonData.currentPosition.x, handSkeletonData.currentPosition.y, roads.get(j).transition.get(i)[k].x, roads.get(j).transition.get(i)[k].y);
                                if (minDistance >= distanceTOK) {
                                    minDistance = distanceTOK;
                                    nearest = k;
                                }
                            }
                        } else {
                            for (int k = 0; k < roads.get(j).transition.get(i).length; k++) {
                                float distanceTOK = CalculateUtils.calculateDictance(start.x, start.y, roads.get(j).transition.get(i)[k].x, roads.get(j).transition.get(i)[k].y);
                                if (minDistance >= distanceTOK) {
                                    minDistance = distanceTOK;
                                    nearest = k;
                                }

                            }

                        }
                        start.set(roads.get(j).transition.get(i)[nearest]);
                        distance += minDistance;
                    }
                    if (nearDistance >= distance) {
                        nearDistance = distance;
                        nearestAll = j;
                    }
                }
                // stepInPoint is replaced by a new array sized to the chosen road's number of
                // transitions.
                handSkeletonData.stepInPoint = new int[roads.get(nearestAll).transition.size()];
                for (int i = 0; i < roads.get(nearestAll).transition.size(); i++) {
                    float minDistance = 1000000;
                    if (i == 0) {
                        for (int k = 0; k < roads.get(nearestAll).transition.get(i).length; k++) {
                            float distanceTOK = CalculateUtils.calculateDictance(handSkeletonData.currentPosition.x, handSkeletonData.currentPosition.y, roads.get(nearestAll).transition.get(i)[k].x, roads.get(nearestAll).transition.get(i)[k].y);
                            if (minDistance >= distanceTOK) {
                                minDistance = distanceTOK;
                                nearest = k;
                            }
                        }
                    } else {
                        for (int k = 0; k < roads.get(nearestAll).transition.get(i).length; k++) {
                            float distanceTOK = CalculateUtils.calculateDictance(start.x, start.y, roads.get(nearestAll).transition.get(i)[k].x, roads.get(nearestAll).transition.get(i)[k].y);
                            if (minDistance >= distanceTOK) {
                                minDistance = distanceTOK;
                                nearest = k;
                            }

                        }

                    }
                    handSkeletonData.stepInPoint[i] = nearest;
                    start.set(roads.get(nearestAll).transition.get(i)[nearest]);
                }
                handSkeletonData.road = roads.get(nearestAll);
            }
        }

        /**
         * Logs one line for each stored road, or nothing if this destination has no roads.
         */
        public void getLog() {
            for (Road r : roads) {
                Log.i("way", r.regions + "");
            }
        }
    }
}
