/*
 * Enumerates four sides, each with a fixed integer code from 0 to 3 that getCode returns.
 */
package com.fennevo.game.framework.persistence.entity;

public enum MobSide {

    ENEMY(0),
    KNIGHT(1),
    CALLED(2),
    NEUTRAL(3);

    private final Integer code;

    MobSide(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
