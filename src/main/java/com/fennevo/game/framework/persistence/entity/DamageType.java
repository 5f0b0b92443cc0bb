/*
 * Three kinds of damage; Mob stores one of them as its damage type.
 */
package com.fennevo.game.framework.persistence.entity;

public enum DamageType {
    PHYSICAL, MAGIC, PURE
}
