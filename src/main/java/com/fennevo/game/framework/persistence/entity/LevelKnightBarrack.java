/*
 * Describes one knight barrack placed on a level: its level id, upgrade range, whether it is
 * mirrored, its screen position, its names, and the knight places it can use. It is a plain
 * mutable holder with no logic, and every field may be null until set.
 */
package com.fennevo.game.framework.persistence.entity;

import com.fennevo.game.Game.Mobs.KnightPlace;

import java.util.ArrayList;

public class LevelKnightBarrack {
    private Integer id;
    private Integer levelId;
    /**
     * mirrored and inPosition are boxed Booleans with three states, so unboxing either while it is
     * null throws NullPointerException.
     */
    private Boolean mirrored;
    /**
     * initialUpgrade and maximumUpgrade are stored as given, and nothing here keeps the initial
     * value at or below the maximum.
     */
    private Integer initialUpgrade;
    private Integer maximumUpgrade;
    /**
     * A nested list of KnightPlace groups. The getter and setter pass the same list object, so
     * edits made by a caller change this barrack's data directly.
     */
    private ArrayList<ArrayList<KnightPlace>> positions;
    private String knightBarrackName;
    private Integer positionLeft;
    private Integer positionTop;
    private Boolean inPosition;
    private String locationName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLevelId() {
        return levelId;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }

    public Boolean getMirrored() {
        return mirrored;
    }

    public void setMirrored(Boolean mirrored) {
        this.mirrored = mirrored;
    }

    public Integer getInitialUpgrade() {
        return initialUpgrade;
    }

    public void setInitialUpgrade(Integer initialUpgrade) {
        this.initialUpgrade = initialUpgrade;
    }

    public Integer getMaximumUpgrade() {
        return maximumUpgrade;
    }

    public void setMaximumUpgrade(Integer maximumUpgrade) {
        this.maximumUpgrade = maximumUpgrade;
    }

    public ArrayList<ArrayList<KnightPlace>> getPositions() {
        return positions;
    }

    public void setPositions(ArrayList<ArrayList<KnightPlace>> positions) {
        this.positions = positions;
    }

    public String getKnightBarrackName() {
        return knightBarrackName;
    }

    public void setKnightBarrackName(String knightBarrackName) {
        this.knightBarrackName = knightBarrackName;
    }

    public Integer getPositionLeft() {
        return positionLeft;
    }

    public void setPositionLeft(Integer positionLeft) {
        this.positionLeft = positionLeft;
    }

    public Integer getPositionTop() {
        return positionTop;
    }

    public void setPositionTop(Integer positionTop) {
        this.positionTop = positionTop;
    }

    public Boolean getInPosition() {
        return inPosition;
    }

    public void setInPosition(Boolean inPosition) {
        this.inPosition = inPosition;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

}
