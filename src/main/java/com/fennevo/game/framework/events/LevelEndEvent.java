package com.fennevo.game.framework.events;

/**
 * Event for the end of a game level with victory or defeat.
 */
public class LevelEndEvent {
    /**
     * True when the level ended in victory, false when it ended in defeat.
     */
    public boolean victory;

    public LevelEndEvent(boolean victory) {
        this.victory = victory;
    }


    public boolean isVictory() {
        return victory;
    }

    public void setVictory(boolean victory) {
        this.victory = victory;
    }

}
