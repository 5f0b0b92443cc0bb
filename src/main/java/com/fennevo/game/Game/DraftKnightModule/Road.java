/*
 * Holds a list of region ids and a list of point arrays, copied into its own lists so later
 * changes to the caller's lists don't reach it.
 */
package com.fennevo.game.Game.DraftKnightModule;

import android.graphics.PointF;

import java.util.ArrayList;

public class Road {
	public ArrayList<PointF[]> transition = new ArrayList<>();
	public ArrayList<Integer> regions = new ArrayList<>();
	public Road(ArrayList<Integer> regions, ArrayList<PointF[]> transition) {
		this.transition.addAll(transition);
		this.regions.addAll(regions);
	}
}
