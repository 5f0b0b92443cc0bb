/*
 * Holds the app's user settings in a single shared instance backed by SharedPreferences. init()
 * must run first: it stores the preferences and loads each flag with its default, and the other
 * methods read or write through those stored preferences. applyAllSettings writes every field back
 * in the background. The two single-value writers commit at once and wait for the write to finish.
 */
package com.fennevo.game.Game;

import android.content.SharedPreferences;

import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.objects.CurrentState;

import java.util.HashSet;
import java.util.Set;

public class Settings {

    private static final Settings instance = new Settings();

    public boolean PLAY_MUSIC;
    public boolean PLAY_SOUND;
    public boolean GOOGLE_PLAY_AUTH_NEED;
    public Set<String> UPGRADE_NOTIFICATIONS_MAGES;
    public boolean IS_FIRST_RUN;
    public boolean IS_PLASHKA_SHOWED;
    public boolean IS_SUPPORTED;

    private SharedPreferences preferences;
    private final String
            APP_PREFERENCES_MUSIC = "music",
            APP_PREFERENCES_SOUND = "sound",
            APP_PREFERENCES_NEED_AUTH = "need_google_play_auth";
    public final String APP_PREFERENCES_CURRENT_STATE = "current_state",
            APP_PREFERENCES_UPGRADE_NOTIFICATIONS_MAGES = "upgrade_notification_mages",
            APP_PREFERENCES_IS_FIRST_RUN = "is_first_run",
            APP_PREFERENCES_IS_PLASHKA_SHOWED = "is_plashka_showed",
            APP_PREFERENCES_IS_SUPPORTED = "is_supported";

    private Settings() {
    }

    public static Settings getInstance() {
        return instance;
    }

    /**
     * Defaults: music, sound, sign-in prompt and first run are on; the banner and supported flags
     * are off; the mage set is empty.
     */
    public void init(SharedPreferences sp) {
        instance.preferences = sp;
        PLAY_MUSIC = sp.getBoolean(APP_PREFERENCES_MUSIC, true);
        PLAY_SOUND = instance.preferences.getBoolean(APP_PREFERENCES_SOUND, true);
        GOOGLE_PLAY_AUTH_NEED = instance.preferences.getBoolean(APP_PREFERENCES_NEED_AUTH, true);
        UPGRADE_NOTIFICATIONS_MAGES = instance.preferences.getStringSet(APP_PREFERENCES_UPGRADE_NOTIFICATIONS_MAGES, new HashSet<String>());
        IS_FIRST_RUN = instance.preferences.getBoolean(APP_PREFERENCES_IS_FIRST_RUN, true);
        IS_PLASHKA_SHOWED = instance.preferences.getBoolean(APP_PREFERENCES_IS_PLASHKA_SHOWED, false);
        IS_SUPPORTED = instance.preferences.getBoolean(APP_PREFERENCES_IS_SUPPORTED, false);
    }

    /**
     * apply() returns at once and writes to disk later, so there is no success result. This also
     * saves the game's current state string under the key that commitCurrentState uses.
     */
    public void applyAllSettings(Game game) {
        SharedPreferences.Editor editor = instance.preferences.edit();
        editor.putBoolean(APP_PREFERENCES_MUSIC, PLAY_MUSIC)
                .putBoolean(APP_PREFERENCES_SOUND, PLAY_SOUND)
                .putBoolean(APP_PREFERENCES_NEED_AUTH, GOOGLE_PLAY_AUTH_NEED)
                .putStringSet(APP_PREFERENCES_UPGRADE_NOTIFICATIONS_MAGES, UPGRADE_NOTIFICATIONS_MAGES)
                .putString(APP_PREFERENCES_CURRENT_STATE, game.getCurrentState().toString())
                .putBoolean(APP_PREFERENCES_IS_FIRST_RUN, IS_FIRST_RUN)
                .putBoolean(APP_PREFERENCES_IS_PLASHKA_SHOWED, IS_PLASHKA_SHOWED)
                .putBoolean(APP_PREFERENCES_IS_SUPPORTED, IS_SUPPORTED)
                .apply();
    }

    /**
     * Writes synchronously with commit(), so the value is on disk when the call returns.
     */
    public void setGPAuthNeeded(boolean isNeeded) {
        GOOGLE_PLAY_AUTH_NEED = isNeeded;
        preferences.edit()
                .putBoolean(APP_PREFERENCES_NEED_AUTH, GOOGLE_PLAY_AUTH_NEED)
                .commit();
    }

    /**
     * Returns commit()'s result: false when the write failed.
     */
    public boolean commitCurrentState(String stateJSON) {
        return preferences.edit()
                .putString(APP_PREFERENCES_CURRENT_STATE, stateJSON)
                .commit();
    }

    /**
     * Returns the stored state JSON, or the default state's string when none has been saved.
     */
    public String getCurrentState() {
        CurrentState cs = CurrentState.DEFAULT_STATE;
        // Runs on every call, even when a stored state exists, and before the default's string is
        // built.
        CurrentState.MAGS_OPENED.add("FireMag");

        return preferences.getString(APP_PREFERENCES_CURRENT_STATE, cs.toString());
    }
}
