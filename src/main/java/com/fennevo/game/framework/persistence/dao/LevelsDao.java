/*
 * Declares reads of one level by id or by location and number, of a location's levels or all
 * levels, and of a level's tower and knight-barrack rows; setLevelOpened is the only method
 * without a result.
 */
package com.fennevo.game.framework.persistence.dao;

import com.fennevo.game.framework.persistence.entity.Level;
import com.fennevo.game.framework.persistence.entity.LevelKnightBarrack;
import com.fennevo.game.framework.persistence.entity.LevelTower;

import java.util.List;

/**
 * Access to levels and their tower and barrack bindings; implemented by LevelsDao_Impl.
 */
public interface LevelsDao {

    void setLevelOpened(int levelId);

    List<Level> getAll();

    Level getLevelById(long levelId);

    List<Level> getByLocation(long locationId);

    Level getLevel(Long locationId, Long number);

    List<LevelTower> getLevelTowers(Integer levelId);

    List<LevelKnightBarrack> getLevelKnightBarracks(Integer levelId);
}
