/*
 * Declares single-row insert, update and delete for Mob, plus reads of all mobs, one mob by id,
 * and the mobs with a given MobSide.
 */
package com.fennevo.game.framework.persistence.dao;

import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.framework.persistence.entity.MobSide;

import java.util.List;

/**
 * Access to the mob table; implemented by MobsDao_Impl.
 */
public interface MobsDao {

    void insert(Mob mob);

    void delete(Mob mob);

    void update(Mob mob);

    List<Mob> getAll();

    Mob getById(long id);

    List<Mob> getMobsBySide(MobSide mobSide);
}
