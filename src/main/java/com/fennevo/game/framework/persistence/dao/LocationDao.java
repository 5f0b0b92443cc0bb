package com.fennevo.game.framework.persistence.dao;

import com.fennevo.game.framework.persistence.entity.Location;

/**
 * Access to map locations; implemented by LocationDao_Impl.
 */
public interface LocationDao {

    Location getById(long id);
}
