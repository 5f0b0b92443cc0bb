package com.fennevo.game.framework.persistence.dao;

import com.fennevo.game.framework.persistence.binding.EnemyInWave;
import com.fennevo.game.framework.persistence.entity.Wave;

import java.util.List;

/**
 * Access to waves and the enemies in them; implemented by WaveDao_Impl.
 */
public interface WaveDao {

    List<Wave> getWaves();

    Wave getWave(long waveId);

    List<Wave> getWavesByLevel(long levelId);

    EnemyInWave getEnemyInWaveById(long id);

    List<EnemyInWave> getEnemiesInWave(long waveId);
}
