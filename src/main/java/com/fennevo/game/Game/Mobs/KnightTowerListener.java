/*
 * Callbacks knights use to find a target sprite and report their death.
 */
package com.fennevo.game.Game.Mobs;

import com.fennevo.game.framework.impl.mobs.Sprites;

public interface KnightTowerListener {
    Sprites findMob(int number);
    void iAmDie(int number);
}
