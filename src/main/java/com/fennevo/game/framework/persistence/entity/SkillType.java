/*
 * Enumerates eight skill categories whose integer codes 0 to 7 match their declaration order.
 */
package com.fennevo.game.framework.persistence.entity;

@Deprecated
public enum SkillType {

    CONTROL(0),
    AREA(1),
    LAZER(2),
    KNIGHT(3),
    PASSIVE(4),
    UNIC1(5),
    UNIC2(6),
    ULTIMATE(7);

    private final Integer code;

    SkillType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
