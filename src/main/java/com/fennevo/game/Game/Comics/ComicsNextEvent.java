/*
 * Callback that a finished page or slide uses to report its number.
 */
package com.fennevo.game.Game.Comics;

public interface ComicsNextEvent {
    void HaveFinished(int number);
}
