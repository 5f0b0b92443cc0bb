/*
 * A Room database whose abstract accessors supply the data-access objects for levels, paths,
 * waves, skills, mobs, mags and locations, with one shared instance held in a static field.
 */
package com.fennevo.game.framework.impl;

import androidx.room.RoomDatabase;

import com.fennevo.game.framework.persistence.dao.LevelsDao;
import com.fennevo.game.framework.persistence.dao.LocationDao;
import com.fennevo.game.framework.persistence.dao.MagDao;
import com.fennevo.game.framework.persistence.dao.MobsDao;
import com.fennevo.game.framework.persistence.dao.PathDao;
import com.fennevo.game.framework.persistence.dao.SkillsDao;
import com.fennevo.game.framework.persistence.dao.WaveDao;

/**
 * Initializer and accessor to database level.
 */
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    /**
     * Keeps the first database it is given; later calls ignore their argument and return that
     * first instance.
     */
    static AppDatabase initDB(AppDatabase appDatabase){
        if (INSTANCE==null) {
            INSTANCE = appDatabase;
        }
        return INSTANCE;
    }

    /**
     * Returns null until initDB has run.
     */
    public static AppDatabase getDatabase() {
        return INSTANCE;
    }

    public abstract LevelsDao levelsDao();

    public abstract PathDao pathDao();
    
    public abstract WaveDao waveDao();
    
    public abstract SkillsDao skillsDao();

    public abstract MobsDao mobsDao();

    public abstract MagDao magDao();

    public abstract LocationDao locationDao();

}
