package com.fennevo.game.framework.persistence.dao;

import com.fennevo.game.framework.persistence.entity.Paths;

/**
 * Access to mob paths; implemented by PathDao_Impl.
 */
public interface PathDao {

    Paths getPathById(long id);
}
