/*
 * Callback interface with one no-argument method, mobHasDied.
 */
package com.fennevo.game.Game.Mobs;

public interface MobsDeadListener {
    void mobHasDied();
}
