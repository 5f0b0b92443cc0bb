/*
 * Callback notified with a LevelEndEvent when a level ends in victory.
 */
package com.fennevo.game.framework.listeners;

import com.fennevo.game.framework.events.LevelEndEvent;

public interface VictoryListener {
    void onVictory(LevelEndEvent levelEndEvent);
}
