/*
 * Walks the menu screens by tapping the rectangles that button() and get() read from each screen,
 * then checks which screen game.screen holds or which saved value changed. Several tests set
 * CurrentState fields before opening a screen, so that the screen is built for that progress.
 */
package com.fennevo.game;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import com.fennevo.game.Game.Settings;
import com.fennevo.game.MapScreen.MapScreenBackground;
import com.fennevo.game.Screens.Game_Screen;
import com.fennevo.game.Screens.Map_Screen;
import com.fennevo.game.Screens.Pedia_Screen;
import com.fennevo.game.Screens.Upgrade_Screen;
import com.fennevo.game.framework.objects.CurrentState;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** World map, upgrades, encyclopedia, settings toggles; every screen drawn. */
public class MenuScreensTest extends GameTest {
  @Test
  public void mapTapsOpenUpgradesEncyclopediaAndTheNextLevel() {
    start();
    CurrentState.LAST_OPENED_LEVEL_ID = 1;
    CurrentState.MAGS_OPENED.add("ForestMag"); // as the victory on level 1 leaves it
    Map_Screen map = open(Map_Screen.class);
    frames(2, 0.02f);
    // Map buttons are picked by index: 101 opens the upgrades and 102 the encyclopedia, as the
    // asserts check.
    tap(button(map, 101));
    assertTrue(game.screen instanceof Upgrade_Screen);
    tap(button(game.screen, 1)); // back
    map = (Map_Screen) game.screen;
    tap(button(map, 102));
    assertTrue(game.screen instanceof Pedia_Screen);
    game.screen.back();
    tap(button(game.screen, 2)); // the flag of level 2, the next one
    assertEquals(2, (int) ((Game_Screen) game.screen).levelId);
  }

  @Test
  public void aDragHeldStillMovesTheMapOnce() {
    start();
    Map_Screen map = open(Map_Screen.class);
    frames(2, 0.02f);
    Rect window = GameTest.<MapScreenBackground>get(map, "mapScreenBackground").rect;
    int left = window.left;
    touch(MotionEvent.ACTION_DOWN, 540, 960);
    touch(MotionEvent.ACTION_MOVE, 440, 960); // 100 px to the left: 75 px of map
    frames(10, 0.02f); // the finger rests
    // A 100 px drag moves the map by 75 px, and resting the finger for ten frames must not move it
    // again.
    assertEquals(left + 75, window.left);
  }

  @Test
  public void spellUpgradeCostsCrystalsAndNeedsEnoughOfThem() {
    start();
    Upgrade_Screen up = open(Upgrade_Screen.class);
    // With no crystals the upgrade is refused with a toast and no spell reaches level 1; with
    // 100,000 crystals it goes through and crystals are spent.
    tap(button(up, 0));
    assertEquals(game.getString(R.string.not_enough_to_upgrade), ShadowToast.getTextOfLatestToast());
    assertFalse(CurrentState.CURRENT_SPELL_LEVEL.containsValue(1));
    CurrentState.CRYSTALS_EARNED = 100_000;
    tap(button(up, 0));
    assertTrue(CurrentState.CURRENT_SPELL_LEVEL.containsValue(1));
    assertTrue(CurrentState.CRYSTALS_EARNED < 100_000);
  }

  @Test
  public void encyclopediaShowsEveryLocationAndLocksByProgress() {
    start();
    Pedia_Screen pedia = open(Pedia_Screen.class);
    List<Object> locations = get(pedia, "locations");
    List<Object> mobs = get(GameTest.<List<Object>>get(locations.get(0), "pediaPages").get(0), "pediaMobs");
    assertFalse(get(mobs.get(2), "isLock")); // opens with level 2
    // Reaching level 32 unlocks all four locations; each one is selected, then paged right to page
    // 1.
    CurrentState.LAST_OPENED_LEVEL_ID = 32;
    pedia = open(Pedia_Screen.class);
    locations = get(pedia, "locations");
    for (int i = 0; i < 4; i++) {
      tap(get(locations.get(i), "rectFPressed"));
      assertEquals(i, (int) get(pedia, "currentLocation"));
      tap(get(locations.get(i), "rectFButtonRight"));
      assertEquals(1, (int) get(locations.get(i), "currentPage"));
    }
    tap(get(get(pedia, "backButton"), "positionUp"));
    assertTrue(game.screen instanceof Map_Screen);
  }

  @Test
  public void musicAndSoundTogglesOnTheMapAreSaved() {
    start();
    Map_Screen map = open(Map_Screen.class);
    tap(get(map, "settingClosedRect"));
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the panel slides open
    tap(get(map, "musicRect"));
    tap(get(map, "soundRect"));
    assertFalse(Settings.getInstance().PLAY_MUSIC);
    ctl.pause().stop();
    // Stopping and starting the activity again checks that both toggles were written and read
    // back.
    start();
    assertFalse(Settings.getInstance().PLAY_MUSIC);
    assertFalse(Settings.getInstance().PLAY_SOUND);
  }
}
