/*
 * Walk state for detouring knights: facing column, debounce counter and preferred turning side.
 */
package com.fennevo.game.Game.DraftKnightModule;

public class DraftKnightWalkData extends SimpleKnightWalkData {
    public int side = 2;
    public int sideCheck = 0;
    public enum PrioritySide{
        None,
        Left,
        Right,
    }

    public PrioritySide prioritySide = PrioritySide.None;
}
