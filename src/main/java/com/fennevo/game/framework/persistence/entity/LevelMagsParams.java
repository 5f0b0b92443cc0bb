/*
 * Holds a level's mags positions as a list of points.
 */
package com.fennevo.game.framework.persistence.entity;

import android.graphics.PointF;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LevelMagsParams implements Serializable {
    private List<PointF> positions;

    public List<PointF> getPositions() {
        return positions;
    }

    public void setPositions(List<PointF> positions) {
        this.positions = positions;
    }

    /**
     * Creates the list on the first add, so getPositions returns null until something is added or
     * set.
     */
    public void addPosition(PointF pos) {
        if (positions == null) {
            positions = new ArrayList<>();
        }
        positions.add(pos);
    }
}
