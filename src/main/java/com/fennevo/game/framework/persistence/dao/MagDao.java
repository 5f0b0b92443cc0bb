package com.fennevo.game.framework.persistence.dao;

import com.fennevo.game.framework.persistence.binding.MagWithSkills;
import com.fennevo.game.framework.persistence.entity.Mag;

import java.util.List;
import java.util.Set;

/**
 * Access to mages and their skills; implemented by MagDao_Impl.
 */
public interface MagDao {

    List<Mag> getAll();

    List<MagWithSkills> getByNames(Set<String> names);
}
