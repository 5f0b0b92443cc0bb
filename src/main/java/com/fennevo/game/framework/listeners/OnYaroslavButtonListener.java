/*
 * Callback receiving the integer id of the button that was tapped.
 */
package com.fennevo.game.framework.listeners;

public interface OnYaroslavButtonListener {
    void tap(int id_button);
}
