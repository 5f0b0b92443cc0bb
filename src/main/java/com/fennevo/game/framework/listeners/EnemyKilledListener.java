/*
 * Callback for a mob's removal by id and for kill bonus amounts.
 */
package com.fennevo.game.framework.listeners;

public interface EnemyKilledListener {
    void onMobDied(Long id);
    void onSingleMobKilled(int bonusFromMobs);
}
