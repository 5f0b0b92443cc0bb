/*
 * Restarts the activity with ctl.pause().stop() and start() to check what carries over between
 * runs: the first-run flag, CurrentState and Settings through preferences, and CurrentState
 * through the cloud snapshot after sign-in.
 */
package com.fennevo.game;

import static org.junit.Assert.*;

import com.fennevo.game.Game.Settings;
import com.fennevo.game.Game.WizardsModule.FireWizard.Lava;
import com.fennevo.game.Screens.Game_Screen;
import com.fennevo.game.Screens.Map_Screen;
import com.fennevo.game.framework.objects.CurrentState;
import org.junit.Test;

/** First run, local save, cloud save. */
public class StartTest extends GameTest {
  @Test
  public void firstRunOpensLevelOneOnceThenTheMap() {
    start();
    assertEquals(1, (int) ((Game_Screen) game.screen).levelId);
    // The flag is cleared during the first run, so the second start() opens the map instead of
    // level 1.
    assertFalse(game.getPreferences(0).getBoolean("is_first_run", true));
    ctl.pause().stop();
    start();
    assertTrue(game.screen instanceof Map_Screen);
  }

  @Test
  public void stateAndSettingsSurviveARestart() {
    start();
    CurrentState.LAST_OPENED_LEVEL_ID = 5;
    CurrentState.CRYSTALS_EARNED = 321;
    CurrentState.MAGS_OPENED.add("ForestMag");
    CurrentState.CURRENT_SPELL_LEVEL.put(Lava.class, 3);
    Settings.getInstance().PLAY_SOUND = false;
    ctl.pause().stop(); // onPause writes preferences
    start();
    assertEquals(5, CurrentState.LAST_OPENED_LEVEL_ID);
    assertEquals(321, CurrentState.CRYSTALS_EARNED);
    assertTrue(CurrentState.MAGS_OPENED.contains("ForestMag"));
    assertEquals(3, (int) CurrentState.CURRENT_SPELL_LEVEL.get(Lava.class));
    assertFalse(Settings.getInstance().PLAY_SOUND);
    // "crystals" holds a string, so parsing fails, and CRYSTALS_EARNED must keep 321.
    new CurrentState("{\"level\": 9, \"crystals\": \"x\"}"); // a broken save is logged, not thrown
    assertEquals(321, CurrentState.CRYSTALS_EARNED);
  }

  @Test
  public void cloudSaveIsWrittenAndReadBackAfterSignIn() {
    start();
    ctl.pause().stop();
    start(); // not a first run: signs in silently
    assertTrue(Map_Screen.playGamesLogoned);
    CurrentState.CRYSTALS_EARNED = 777;
    ctl.pause().stop(); // commits to preferences and to the snapshot "current_state"
    // Writing "{}" empties the local state, so reading back 777 shows that the snapshot was
    // loaded.
    Settings.getInstance().commitCurrentState("{}"); // the local copy is lost
    start();
    assertEquals(777, CurrentState.CRYSTALS_EARNED);
  }
}
