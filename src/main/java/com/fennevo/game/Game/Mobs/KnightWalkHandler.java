/*
 * Moves a knight's KnightWalkData toward its destination across the regions of a KnightZone.
 * First, containsRoad finds the region that holds the target point; it either marks the target as
 * reachable in a straight line or asks the current region's way map for a road of transition
 * points. Each later walk call then advances the knight by needDistance, following the transition
 * points one region at a time and finally going straight to the destination. Along the way it
 * turns the animation column to face the direction of travel and refits rectDst at the new
 * position.
 */
package com.fennevo.game.Game.Mobs;

import android.graphics.PointF;

import com.fennevo.game.Game.Mobs.Knights.KnightWalkData;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.utils.CalculateUtils;

public class KnightWalkHandler {
    public KnightZone knightZone;
    /**
     * Reusable scratch point that holds the next position before it is copied into
     * currentPosition.
     */
    private PointF helpPonint = new PointF();


    public KnightWalkHandler(KnightZone knightZone) {

        this.knightZone = knightZone;
    }

    /**
     * Moves the knight up to needDistance along the current segment: the straight line to
     * destination once onTheLastStep is set, otherwise the line to the current transition point.
     */
    public void walk(KnightWalkData knightData, float scale) {
        if (knightData.onTheLastStep) {


            float xSubtraction = knightData.destination.x - knightData.currentPosition.x;
            float ySubtraction = knightData.destination.y - knightData.currentPosition.y;
            float distance = (float) (Math.sqrt(Math.pow(xSubtraction, 2) + Math.pow(ySubtraction, 2)));

            // Unit direction vector: moving from (0,0) toward (3,4) with needDistance 1 gives
            // distance 5, a direction of (0.6, 0.8) and a new point of (0.6, 0.8).
            float direction = xSubtraction / distance;
            float directionY = ySubtraction / distance;
            // The knight takes a partial step while the target is farther away than needDistance;
            // otherwise it lands exactly on the destination and inPosition is set.
            if (knightData.needDistance < distance) {

                helpPonint.set(knightData.currentPosition);

                helpPonint.offset(((float) (knightData.needDistance) * direction), ((float) (knightData.needDistance) * directionY));


                calculateSide(knightData.currentPosition, helpPonint, knightData.rectAnim);
                knightData.currentPosition.set(helpPonint);
                CalculateUtils.setRectInCenterBottom(knightData.rectDst, knightData.currentPosition, knightData.rectAnim.getHeight() * scale,
                        knightData.rectAnim.getWidth() * scale);
            } else {

                knightData.inPosition = true;

                knightData.currentPosition.set(knightData.destination);
                CalculateUtils.setRectInCenterBottom(knightData.rectDst, knightData.destination, knightData.rectAnim.getHeight() * scale,
                        knightData.rectAnim.getWidth() * scale);
            }


        } else {

            // Without a transition for the current step, the knight is placed directly at its
            // destination.
            if (knightData.road.transition.get(knightData.currentStep) == null) {

                knightData.inPosition = true;
                knightData.currentPosition.set(knightData.destination);

                CalculateUtils.setRectInCenterBottom(knightData.rectDst, knightData.destination, knightData.rectAnim.getHeight() * scale,
                        knightData.rectAnim.getWidth() * scale);
                return;
            }

            //Moving
            float xSubtraction = knightData.road.transition.get(knightData.currentStep)[knightData.stepInPoint[knightData.currentStep]].x - knightData.currentPosition.x;
            float ySubtraction = knightData.road.transition.get(knightData.currentStep)[knightData.stepInPoint[knightData.currentStep]].y - knightData.currentPosition.y;
            float distance = (float) (Math.sqrt(Math.pow(xSubtraction, 2) + Math.pow(ySubtraction, 2)));
            float direction = xSubtraction / distance;
            float directionY = ySubtraction / distance;


            if (knightData.needDistance < distance) {
                helpPonint.set(knightData.currentPosition);

                helpPonint.offset(((float) (knightData.needDistance) * direction), ((float) (knightData.needDistance) * directionY));

                calculateSide(knightData.currentPosition, helpPonint, knightData.rectAnim);
                knightData.currentPosition.set(helpPonint);

                CalculateUtils.setRectInCenterBottom(knightData.rectDst, knightData.currentPosition, knightData.rectAnim.getHeight() * scale,
                        knightData.rectAnim.getWidth() * scale);
            } else {

                // On reaching the final transition, the walk switches to straight-line mode and
                // returns without moving any further in this call.
                if (knightData.currentStep == knightData.road.regions.size() - 1) {
                    knightData.onTheLastStep = true;
                    knightData.currentRegion = knightData.regionDestination;


                    return;
                } else {

                    // Reaching an intermediate transition uses up part of the budget. The
                    // remainder carries on through the recursive call, so one call can pass
                    // several transition points: with a budget of 5 and a point 3 away, 2 units
                    // are left for the next segment.
                    knightData.needDistance -= distance;

                    knightData.currentRegion = knightData.road.regions.get(knightData.currentStep);

                    CalculateUtils.setRectInCenterBottom(knightData.rectDst,
                            knightData.road.transition.get(knightData.currentStep)[knightData.stepInPoint[knightData.currentStep]],
                            knightData.rectAnim.getHeight() * scale, knightData.rectAnim.getWidth() * scale);


                    knightData.currentPosition.set(knightData.road.transition.get(knightData.currentStep)[knightData.stepInPoint[knightData.currentStep]]);

                    knightData.currentStep++;
                    walk(knightData, scale);
                    return;
                }


            }
        }
    }

    /**
     * Searches every region for the target point, and when regions overlap the last matching index
     * wins. If no region contains the point, only inPosition is cleared.
     */
    public void containsRoad(KnightWalkData knightWalkData, float x, float y) {

        knightWalkData.inPosition = false;
        boolean isHaveRegion = false;
        int numberRegion = -1;

        for (int i = 0; i < knightZone.regions.size(); i++) {
            if (knightZone.regions.get(i).contains((int) (x), (int) (y))) {
                numberRegion = i;
                isHaveRegion = true;
            }

        }
        if (isHaveRegion) {
            knightWalkData.destination.set(x, y);
            knightWalkData.regionDestination = numberRegion;

            knightWalkData.isHaveRoad = true;
            knightWalkData.inPosition = false;
            knightWalkData.onTheLastStep = false;

            // A target equal to the current position needs no movement at all.
            if (knightWalkData.destination.equals(knightWalkData.currentPosition.x, knightWalkData.currentPosition.y)) {
                knightWalkData.inPosition = true;
                knightWalkData.onTheLastStep = true;
                return;
            }


            // A target in the current region is reached in a straight line; a target in another
            // region needs a road from the current region's way map, and a null road leaves
            // isHaveRoad false.
            if (knightWalkData.regionDestination == knightWalkData.currentRegion) {
                knightWalkData.onTheLastStep = true;
            } else {

                knightZone.wayMaps[knightWalkData.currentRegion].setRoadToKnight(knightWalkData);


                if (knightWalkData.road != null) {
                    knightWalkData.currentStep = 0;
                } else {

                    knightWalkData.isHaveRoad = false;
                }
            }
        }
    }

    public boolean containsRegion(float x, float y, int regionNumber) {
        boolean isHaveRegion = false;

        isHaveRegion = knightZone.regions.get(regionNumber).contains((int) (x), (int) (y));

        return isHaveRegion;
    }

    /**
     * Returns the index of the last region that contains the point, or -1 when no region does.
     */
    public int containsRegion(PointF x) {
        int numberRegion = -1;
        for (int i = 0; i < knightZone.regions.size(); i++) {
            if (knightZone.regions.get(i).contains((int) (x.x), (int) (x.y))) {
                numberRegion = i;
            }
        }
        return numberRegion;
    }

    public int calculateSide(PointF currentPont, PointF isRoad, RectAnim rectAnim) {
        // returns 1 - down, 2 - right, 3 - left, 4 - up
        if (Math.abs(isRoad.y - currentPont.y) > Math.abs(isRoad.x - currentPont.x)) {
            if (isRoad.y < currentPont.y) {
                rectAnim.changeColumnWithioutChangeRow(3);
                return 4;
            } else {
                rectAnim.changeColumnWithioutChangeRow(0);
                return  1;
            }
        } else {
            if (isRoad.x < currentPont.x) {
                rectAnim.changeColumnWithioutChangeRow(2);
                return   3;
            } else {
                rectAnim.changeColumnWithioutChangeRow(1);
                return  2;
            }
        }
    }

}
