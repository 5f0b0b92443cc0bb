/*
 * Keeps a level's knight region data in two forms. Attack, defence and draft regions are kept as
 * polygon strings, knight and draft regions as point lists, and there are also nested groups of
 * attack KnightPlaces. The string lists and the point lists are set separately, and nothing here
 * keeps them in step. Point lists can be filled all at once through a setter or one polygon at a
 * time through the add methods.
 */
package com.fennevo.game.framework.persistence.entity;

import android.graphics.PointF;

import com.fennevo.game.Game.Mobs.KnightPlace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LevelKnightParams implements Serializable {
    private List<String> attackRegions;//область атаки (в виде полигона)
    private List<String> defenceRegions;//область обороны (в виде полигона)
    private List<String> draftRegions;//область вытаскивания упавшего knight-а (в виде полигона)
    private List<List<PointF>> knightRegionsPoints;//area of knights
    private List<List<PointF>> draftRegionsPoints;//area of draft regions
    private ArrayList<ArrayList<KnightPlace>> attackPositions;

    public void setAttackPositions(ArrayList<ArrayList<KnightPlace>> attackPositions){
        this.attackPositions = attackPositions;
    }
    public ArrayList<ArrayList<KnightPlace>> getAttackPositions(){
        return  attackPositions;
    }

    public List<String> getAttackRegions() {
        return attackRegions;
    }

    public void setAttackRegions(List<String> attackRegions) {
        this.attackRegions = attackRegions;
    }

    public List<String> getDraftRegions() {
        return draftRegions;
    }

    public void setDraftRegions(List<String> draftRegions) {
        this.draftRegions = draftRegions;
    }

    public List<String> getDefenceRegions() {
        return defenceRegions;
    }

    public void setDefenceRegions(List<String> defenceRegions) {
        this.defenceRegions = defenceRegions;
    }

    public List<List<PointF>> getDraftRegionsPoints() {
        return draftRegionsPoints;
    }

    public void setDraftRegionsPoints(List<List<PointF>> draftRegionsPoints) {
        this.draftRegionsPoints = draftRegionsPoints;
    }

    public List<List<PointF>> getKnightRegionsPoints() {
        return knightRegionsPoints;
    }

    public void setKnightRegionsPoints(List<List<PointF>> knightRegionsPoints) {
        this.knightRegionsPoints = knightRegionsPoints;
    }

    /**
     * Creates the outer list on first use, so a fresh object accepts polygons without calling a
     * setter first; after three calls the list holds three polygons in call order. A later
     * setDraftRegionsPoints call replaces all of them.
     */
    public void addDraftRegionsPoints(List<PointF> pointFS) {
        if (draftRegionsPoints == null) {
            draftRegionsPoints = new ArrayList<>();
        }
        draftRegionsPoints.add(pointFS);
    }

    /**
     * Uses the same lazy creation as addDraftRegionsPoints, but for the knight area list.
     */
    public void addKnightRegionsPoints(List<PointF> pointFS) {
        if (knightRegionsPoints == null) {
            knightRegionsPoints = new ArrayList<>();
        }
        knightRegionsPoints.add(pointFS);
    }
}
