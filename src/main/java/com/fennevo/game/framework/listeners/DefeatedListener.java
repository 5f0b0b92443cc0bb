/*
 * Callback notified with a LevelEndEvent when a level ends in defeat.
 */
package com.fennevo.game.framework.listeners;

import com.fennevo.game.framework.events.LevelEndEvent;

public interface DefeatedListener {
    void onDefeat(LevelEndEvent event);
}
