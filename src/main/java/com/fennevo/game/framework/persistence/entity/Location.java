/*
 * Mutable holder with a getter and setter per column and no logic. The boxed id and number stay
 * null until set, and mapPath is kept exactly as stored.
 */
package com.fennevo.game.framework.persistence.entity;

/**
 * One map location (table location). name is the folder of its level backgrounds.
 */
public class Location {
    private Long id;
    private String name;
    private Integer number;
    private String mapPath;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getMapPath() {
        return mapPath;
    }

    public void setMapPath(String mapPath) {
        this.mapPath = mapPath;
    }
}
