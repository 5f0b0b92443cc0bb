/*
 * Mutable holder with one getter and setter per column and no logic or validation. Every field is
 * boxed, so a getter returns null for a column never set, and a caller that unboxes getMirrored or
 * an Integer getter must check for null first.
 */
package com.fennevo.game.framework.persistence.entity;

/**
 * Holder for one archer tower on a level (table level_tower_binding). Boolean and Integer fields
 * stay null until set. top and left come from position_top and position_left.
 */
public class LevelTower {
    private Integer id;
    private Integer levelId;
    private Boolean mirrored;
    /**
     * Nothing here checks that initialUpgrade stays at or below maximumUpgrade; both values are
     * stored exactly as given.
     */
    private Integer initialUpgrade;
    private Integer maximumUpgrade;
    private String towerName;
    private Integer top;
    private Integer left;
    /**
     * Holds a DamageType value as set, with no default.
     */
    private DamageType damage;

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

    /**
     * Returns a Boolean, not a boolean, so using it directly in an if throws NullPointerException
     * when mirrored was never set.
     */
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

    public String getTowerName() {
        return towerName;
    }

    public void setTowerName(String towerName) {
        this.towerName = towerName;
    }

    public Integer getTop() {
        return top;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    public Integer getLeft() {
        return left;
    }

    public void setLeft(Integer left) {
        this.left = left;
    }

    public DamageType getDamage() {
        return damage;
    }

    public void setDamage(DamageType damage) {
        this.damage = damage;
    }
}
