/*
 * Contract for an object that takes enemy damage and reports liveness.
 */
package com.fennevo.game.framework.persistence;

public interface GateObj {
    boolean dealDamage(float enemyDamage);

    boolean isStillAlive();
}
