/*
 * Holds one level's settings and map-screen state in a single mutable object. This covers mags and
 * barracks counts, knight and mags placement data, map coordinates and icon, path data, victory
 * and defeat costs, and progress flags. Besides plain values it carries Android Bitmap, RectF and
 * Path objects. Every field starts null or false until a setter runs, and no setter checks a value
 * or links one field to another.
 */
package com.fennevo.game.framework.persistence.entity;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;

public class Level {
    private Integer levelId;
    private Integer locationId;
    private Integer magsNumber;
    private Integer barracksNumber;
    /**
     * Knight and mags placement data live in separate objects held by reference, so changes made
     * through a getter's result show up in this level.
     */
    private LevelKnightParams knightParams;
    private Integer levelMapX;
    private Integer levelMapY;
    private Bitmap icon;
    private RectF iconPosition;
    /**
     * The path is kept both as this string and as the Path object below, and setting one does not
     * update the other.
     */
    private String pathCode;
    private Path path;
    private Integer number;
    private LevelMagsParams levelMagParams;
    /**
     * The primitive flags default to false, while opened is a boxed Boolean that can also be null.
     */
    private boolean next;
    private Boolean opened;
    private boolean lastOpened;
    private boolean initial;
    /**
     * victoryCost and defeatCost start null, so code that adds them to a total must check for null
     * first.
     */
    private Integer victoryCost;
    private Integer defeatCost;


    public Integer getLevelId() {
        return levelId;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getMagsNumber() {
        return magsNumber;
    }

    public void setMagsNumber(Integer magsNumber) {
        this.magsNumber = magsNumber;
    }

    public Integer getBarracksNumber() {
        return barracksNumber;
    }

    public void setBarracksNumber(Integer barracksNumber) {
        this.barracksNumber = barracksNumber;
    }

    public LevelKnightParams getKnightParams() {
        return knightParams;
    }

    public void setKnightParams(LevelKnightParams knightParams) {
        this.knightParams = knightParams;
    }

    public LevelMagsParams getLevelMagParams() {
        return levelMagParams;
    }

    public void setLevelMagParams(LevelMagsParams levelMagParams) {
        this.levelMagParams = levelMagParams;
    }

    public Integer getLevelMapX() {
        return levelMapX;
    }

    public void setLevelMapX(Integer levelMapX) {
        this.levelMapX = levelMapX;
    }

    public Integer getLevelMapY() {
        return levelMapY;
    }

    public void setLevelMapY(Integer levelMapY) {
        this.levelMapY = levelMapY;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public RectF getIconPosition() {
        return iconPosition;
    }

    public void setIconPosition(RectF iconPosition) {
        this.iconPosition = iconPosition;
    }

    public String getPathCode() {
        return pathCode;
    }

    public void setPathCode(String pathCode) {
        this.pathCode = pathCode;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    /**
     * Returns the boxed value, so writing if (level.getOpened()) throws NullPointerException while
     * opened is still unset.
     */
    public Boolean getOpened() {
        return opened;
    }

    public void setOpened(Boolean opened) {
        this.opened = opened;
    }

    public boolean isLastOpened() {
        return lastOpened;
    }

    public void setLastOpened(boolean lastOpened) {
        this.lastOpened = lastOpened;
    }

    public boolean isInitial() {
        return initial;
    }

    public void setInitial(boolean initial) {
        this.initial = initial;
    }

    public Integer getVictoryCost() {
        return victoryCost;
    }

    public void setVictoryCost(Integer victoryCost) {
        this.victoryCost = victoryCost;
    }

    public Integer getDefeatCost() {
        return defeatCost;
    }

    public void setDefeatCost(Integer defeatCost) {
        this.defeatCost = defeatCost;
    }

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }
}
