/*
 * Plays one sound after a delay and relies on update being called each frame. start arms the
 * timer, and once timer.update() reports true the sound plays once. It plays either as a single
 * shot or as a loop whose stream id is kept for stop and restart.
 */
package com.fennevo.game.framework.impl;

import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.objects.Timer;

public class SoundStarter {
    private boolean isActive = false;
    private Timer timer = new Timer();
    AndroidSound.SOUNDS sound;
    private int loopId;
    private boolean startWithLoop;

    public SoundStarter(AndroidSound.SOUNDS sound, boolean startWithLoop) {
        this.sound = sound;
        this.startWithLoop = startWithLoop;
    }

    public void start(float time) {
        timer.timeRecharge = time; isActive = true;
    }

    public void stop() {
        isActive = false;
        GameAudioManager.getInstance().sound.stop(loopId);
    }

    public void update() {
        // isActive is cleared before playing, so each start gives at most one playback.
        if (isActive && timer.update()) {
            isActive = false;
            if (startWithLoop)
                loopId = GameAudioManager.getInstance().sound.play(sound, 1f, -1);
            else
                GameAudioManager.getInstance().sound.play(sound);
        }
    }

    public void restart() {
        isActive = false;
        timer.restart();
        GameAudioManager.getInstance().sound.stop(loopId);
    }
}
