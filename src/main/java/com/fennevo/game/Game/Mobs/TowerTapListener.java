/*
 * Callback interface passing one int, towerNumber, through tap.
 */
package com.fennevo.game.Game.Mobs;

public interface TowerTapListener {
    void tap(int towerNumber);
}
