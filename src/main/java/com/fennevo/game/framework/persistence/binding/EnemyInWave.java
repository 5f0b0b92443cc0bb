/*
 * Plain data holder linking one enemy id to a wave, a path and a start time; every field is a
 * boxed type, so each reads null until its setter is called.
 */
package com.fennevo.game.framework.persistence.binding;

public class EnemyInWave {
    /**
     * Wrappers rather than primitives let an unsaved row keep a null id.
     */
    private Long id;

    private Integer enemyId;

    private Long timeStart;

    private Integer pathId;

    private Long waveId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getEnemyId() {
        return enemyId;
    }

    public void setEnemyId(Integer enemyId) {
        this.enemyId = enemyId;
    }

    public Long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(Long timeStart) {
        this.timeStart = timeStart;
    }

    public Integer getPathId() {
        return pathId;
    }

    public void setPathId(Integer pathId) {
        this.pathId = pathId;
    }

    public Long getWaveId() {
        return waveId;
    }

    public void setWaveId(Long waveId) {
        this.waveId = waveId;
    }
}
