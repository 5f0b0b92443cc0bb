/*
 * Callback receiving the Sprites instance of an enemy that became active.
 */
package com.fennevo.game.framework.listeners;

import com.fennevo.game.framework.impl.mobs.Sprites;

public interface EnemyActivatedListeners {
    void onEnemyActivated(Sprites sprite);
}
