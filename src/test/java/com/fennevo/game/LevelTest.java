package com.fennevo.game;

import static org.junit.Assert.*;

import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import com.fennevo.game.Game.InfoPanel;
import com.fennevo.game.Game.MapFeatureModule.Colocol;
import com.fennevo.game.Game.PanelsHandler;
import com.fennevo.game.Game.PanelsHandler.Panels;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.Screens.Game_Screen;
import com.fennevo.game.Screens.Map_Screen;
import com.fennevo.game.framework.objects.CurrentState;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.robolectric.Shadows;

/** J5 playing a level (waves, lives, taps, pause, victory, defeat), its ads (J12), bosses (issue 8), a spell (issue 5), a map feature (issue 6). */
public class LevelTest extends GameTest {
  private Game_Screen g;

  /** Opens the level with every wizard opened, goes through comics and the pre-level panel, and presses Play. */
  private Game_Screen play(int level) {
    Collections.addAll(CurrentState.MAGS_OPENED, "ForestMag", "SandMag", "SwampMag", "WindMag", "IceMag");
    g = level == 1 ? (Game_Screen) game.screen : open(Game_Screen.class, level);
    for (int i = 0; i < 50 && (boolean) get(get(g, "comicsHandler"), "isActive"); i++) {
      touch(MotionEvent.ACTION_DOWN, 540, 960);
      frames(3, 0.1f);
    }
    Object panel = get(g.psevdoChooseScreen, "psevdoChoosePanel");
    if ((boolean) get(panel, "isActive")) tap(get(panel, "rectFForButton"));
    if (!g.psevdoChooseScreen.isStart()) tap(get(g.psevdoChooseScreen, "rectFStart"));
    assertTrue(g.psevdoChooseScreen.isStart());
    return g;
  }

  private PanelsHandler panels() {
    return get(g, "panelsHandler");
  }

  private Panels runUntilAPanel() {
    for (int i = 0; i < 8000 && panels().panels == Panels.Nothing; i++) frames(1, 0.05f);
    return panels().panels;
  }

  private RectF panelRect(String panel, String rect) {
    return get(get(panels(), panel), rect);
  }

  @Test
  public void wavesCostLivesAtThePathEndAndEndInVictory() {
    start();
    play(9);
    assertEquals(Panels.Victory, runUntilAPanel());
    assertEquals(1, InfoPanel.currentWave);
    int life = InfoPanel.currentLife;
    assertTrue(life < 10);
    assertEquals(9, CurrentState.LAST_OPENED_LEVEL_ID);
    int reward = 100 - (int) ((10 - life) * 3.0);
    assertEquals(reward, CurrentState.CRYSTALS_EARNED);
    tap(panelRect("victoryPanel", "adsRect")); // "double earned" rewarded ad
    assertEquals(2 * 100 + reward - 100, CurrentState.CRYSTALS_EARNED);
    tap(panelRect("victoryPanel", "nextRect"));
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertTrue(game.screen instanceof Map_Screen);
  }

  @Test
  public void defeatPaysByWavesReachedAndTheLastChanceAdRevives() {
    start();
    play(16); // four waves
    while (InfoPanel.currentWave == 0) frames(1, 0.05f);
    InfoPanel.currentLife = 0; // the lives are gone in wave 1
    assertEquals(Panels.Defeat, runUntilAPanel());
    assertEquals(30 / 4, CurrentState.CRYSTALS_EARNED); // defeat cost 30 for 1 wave of 4
    tap(panelRect("defeatPanel", "adsRect"));
    assertEquals(Panels.Nothing, panels().panels);
    assertEquals(5, InfoPanel.currentLife);
    assertEquals(0, CurrentState.CRYSTALS_EARNED); // the defeat pay is taken back
  }

  @Test
  public void aBossThatTakesTheLastLifeAsTheLastMobEndsInDefeat() {
    start();
    play(8); // no spell cast: the orc boss, last of the last wave, breaks through
    assertEquals(Panels.Defeat, runUntilAPanel());
    assertTrue(g.isVictoryLvl);
    frames(100, 0.05f); // twice the 2.5 s victory timer
    assertEquals(Panels.Defeat, panels().panels);
    tap(panelRect("defeatPanel", "adsRect")); // lives back, and no mob is left
    frames(60, 0.05f);
    assertEquals(Panels.Victory, panels().panels);
  }

  @Test
  public void victoryOnLevelsOneEightAndSixteenOpensAWizard() {
    start(); // first run: level 1 with comics and the tutorial panel
    String[] mags = {"ForestMag", "SandMag", "SwampMag"};
    int[] levels = {1, 8, 16};
    int[] rewards = {100, 130, 130}; // number 8 of a location: +30 %
    for (int i = 0; i < 3; i++) {
      if (i > 0) open(Game_Screen.class, levels[i]); // 8 and 16 are boss levels
      CurrentState.MAGS_OPENED.remove(mags[i]);
      int before = CurrentState.CRYSTALS_EARNED;
      play(levels[i]).isVictoryLvl = true; // as Levels sets it when every wave is dead
      frames(60, 0.05f);
      assertEquals(Panels.Victory, panels().panels);
      assertTrue(CurrentState.MAGS_OPENED.contains(mags[i]));
      assertEquals(rewards[i], CurrentState.CRYSTALS_EARNED - before);
    }
  }

  @Test
  public void towerAndBarrackTapsAndThePausePanel() {
    start();
    play(9);
    Object tower = GameTest.<List<Object>>get(get(g, "towerHandler"), "archerTowers").get(0);
    tap(get(tower, "barrackRectF"));
    assertTrue(get(tower, "highlighted"));
    Object barrack = get(GameTest.<List<Object>>get(get(g, "knightsHandler"), "knightTower").get(0), "towerButtonContoler");
    tap(get(barrack, "towerRect"));
    assertTrue(get(barrack, "highlighted"));
    tap(get(panels(), "rectPause"));
    assertEquals(Panels.Pause, panels().panels);
    tap(panelRect("pausePanel", "continueRect"));
    assertEquals(Panels.Nothing, panels().panels);
    g.back();
    assertEquals(Panels.Pause, panels().panels);
    g.back();
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertTrue(game.screen instanceof Map_Screen);
  }

  @Test
  public void aSpellCastByGestureRunsThroughTheWizardsAnimationBackToIdle() {
    start();
    play(1);
    WizardAnimationHandler h = g.gestures.wizardsArray.get(0).wizardAnimationHandler;
    assertEquals("Wait", get(h, "action").toString());
    // press the Fire wizard, drag to the lower-left bar (Lava), release, then tap the road
    touch(MotionEvent.ACTION_DOWN, 265, 1423);
    for (int i = 1; i <= 10; i++) {
      frames(1, 0.02f);
      touch(MotionEvent.ACTION_MOVE, 265 - 7.7f * i, 1423 + 13.4f * i);
    }
    touch(MotionEvent.ACTION_UP, 188, 1557);
    frames(1, 0.02f);
    assertEquals("Prepare", get(h, "action").toString());
    for (int i = 0; i < 100 && !h.isReady(); i++) frames(1, 0.05f);
    touch(MotionEvent.ACTION_DOWN, 812, 182);
    touch(MotionEvent.ACTION_UP, 812, 182);
    frames(1, 0.02f);
    assertEquals("Active", get(h, "action").toString());
    assertFalse(h.isReadyForNewSpell());
    for (int i = 0; i < 100 && !h.isReadyForNewSpell(); i++) frames(1, 0.05f);
    assertEquals("Wait", get(h, "action").toString());
  }

  @Test
  public void aTapOnTheBellRingsIt() {
    start();
    play(20);
    frames(5, 0.05f);
    Colocol bell = GameTest.<List<Colocol>>get(get(g, "mapFeature"), "mapFeatureObjs").get(0);
    tap(bell.position);
    assertEquals("Boom", get(bell, "sekvoiyState").toString());
  }
}
