/*
 * Declares the host each screen relies on: switching screens by class with arguments, reaching the
 * current screen and saved state, running work on the UI thread, vibration, sign-in services and
 * exit.
 */
package com.fennevo.game.framework;

import android.content.Context;
import android.os.Vibrator;
import android.view.ViewGroup;

import com.fennevo.game.framework.impl.GoogleServicesManager;
import com.fennevo.game.framework.objects.CurrentState;

public interface Game {
    int SIGN_IN_CODE = 1;

    Screen getStartScreen();

    Screen getCurrentScreen();

    ViewGroup getLayout();

    Context getContext();

    CurrentState getCurrentState();

    void setScreen(Class screenload, Object... arg);

    void runInUIThread(Runnable actionRun);

    Vibrator getVibrator();

    void commitCurrentState();

    GoogleServicesManager getGoogleServicesManager();

    void exit();
}
