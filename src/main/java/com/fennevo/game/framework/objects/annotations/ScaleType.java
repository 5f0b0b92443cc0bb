package com.fennevo.game.framework.objects.annotations;

/**
 * The enum Scale type.
 */
public enum ScaleType {
    /**
     * Game scale type.
     */
    GAME,
    /**
     * Screen scale type.
     */
    SCREEN
}
