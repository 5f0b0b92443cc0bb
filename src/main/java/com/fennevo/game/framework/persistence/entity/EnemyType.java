/*
 * Enemy kinds, each with a fixed integer code: ORC is 0, SKELETON is 1.
 */
package com.fennevo.game.framework.persistence.entity;

public enum EnemyType {
    ORC(0), SKELETON(1);

    private final Integer code;

    EnemyType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
