/*
 * Holds the walking state that a knight and the road code share: the chosen road, one transition
 * point index per step, the current step, the positions, and flags that callers read after a road
 * lookup.
 */
package com.fennevo.game.Game.DraftKnightModule;

import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.WizardsModule.RectAnim;

public abstract class SimpleKnightWalkData {

    public boolean onTheLastStep;
    public boolean isHaveRoad;
    public boolean inPosition;
    public RectAnim rectAnim;
    public RectF rectDst;
    public int currentRegion;
    public int regionDestination;
    public int[] stepInPoint;
    public int currentStep;
    public Road road;
    public PointF destination = new PointF();
    public PointF currentPosition = new PointF();
    public double needDistance;


}
