/*
 * Holder with getters and setters and no parsing. pathCode is stored as a raw string, and levelId
 * is an Integer while id is a Long.
 */
package com.fennevo.game.framework.persistence.entity;

/**
 * One mob path (table Paths). pathCode holds SVG path data.
 */
public class Paths {
    private Long id;
    private String pathCode;
    private Integer levelId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPathCode() {
        return pathCode;
    }

    public void setPathCode(String pathCode) {
        this.pathCode = pathCode;
    }

    public Integer getLevelId() {
        return levelId;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }
}
