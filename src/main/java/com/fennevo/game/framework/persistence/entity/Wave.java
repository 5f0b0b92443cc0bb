package com.fennevo.game.framework.persistence.entity;

/**
 * One wave of a level (table wave). Fields are boxed and stay null until set.
 */
public class Wave {
    private Long id;
    private Long timeStart;
    private Long levelId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(Long timeStart) {
        this.timeStart = timeStart;
    }

    public Long getLevelId() {
        return levelId;
    }

    public void setLevelId(Long levelId) {
        this.levelId = levelId;
    }
}
