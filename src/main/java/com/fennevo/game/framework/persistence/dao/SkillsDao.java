package com.fennevo.game.framework.persistence.dao;

/**
 * Access to skills. Nothing queries skills on their own: they are read with their mage through
 * MagDao.getByNames.
 */
public interface SkillsDao {
}
