/*
 * Drives whole levels by stepping frames and sending touches and taps through GameTest, and reads
 * private game state by field name with get, so the asserts check what the game holds rather than
 * what it draws. Each test calls play() first: it sets up the level and stores the screen in g,
 * which panels(), runUntilAPanel() and panelRect() all read. Lives, waves, rewards and progress
 * are read from static fields of InfoPanel and CurrentState, so each assert depends on what
 * earlier steps of the same test wrote there.
 */
package com.fennevo.game;

import static org.junit.Assert.*;

import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import com.fennevo.game.Game.InfoPanel;
import com.fennevo.game.Game.MapFeatureModule.Colocol;
import com.fennevo.game.Game.Mobs.KnightTowerAttack;
import com.fennevo.game.Game.Mobs.Sprites.Archer;
import com.fennevo.game.Game.WaveUnit;
import com.fennevo.game.Game.WizardsModule.Wizard;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.listeners.EnemyKilledListener;
import com.fennevo.game.Game.Mobs.Knights.KnightForBarrack;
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

/** Playing a level (waves, lives, taps, pause, victory, defeat), its ads, bosses, a spell, a map feature. */
public class LevelTest extends GameTest {
  /**
   * The level opened by the latest play() call; the panel helpers read it, so they only work after
   * play().
   */
  private Game_Screen g;

  /** Opens the level with every wizard opened, goes through comics and the pre-level panel, and presses Play. */
  private Game_Screen play(int level) {
    // Added before the screen opens, so the level starts with all five wizards.
    Collections.addAll(CurrentState.MAGS_OPENED, "ForestMag", "SandMag", "SwampMag", "WindMag", "IceMag");
    // Level 1 is taken from game.screen because start() on a first run already shows it, as
    // StartTest checks; any other level is opened.
    g = level == 1 ? (Game_Screen) game.screen : open(Game_Screen.class, level);
    // Taps the screen centre while the comics are active, with three 0.1 s frames between taps;
    // the cap of 50 keeps a comic that never closes from hanging the test.
    for (int i = 0; i < 50 && (boolean) get(get(g, "comicsHandler"), "isActive"); i++) {
      touch(MotionEvent.ACTION_DOWN, 540, 960);
      frames(3, 0.1f);
    }
    // The tutorial panel is dismissed only if it shows, and Start is tapped only if the level has
    // not started, so one path serves first runs and later ones.
    Object panel = get(g.psevdoChooseScreen, "psevdoChoosePanel");
    if ((boolean) get(panel, "isActive")) tap(get(panel, "rectFForButton"));
    if (!g.psevdoChooseScreen.isStart()) tap(get(g.psevdoChooseScreen, "rectFStart"));
    assertTrue(g.psevdoChooseScreen.isStart());
    return g;
  }

  private PanelsHandler panels() {
    return get(g, "panelsHandler");
  }

  /**
   * Steps 0.05 s frames until a panel opens, for at most 8000 frames (400 s of game time), and
   * returns whatever is showing then, which can still be Nothing.
   */
  private Panels runUntilAPanel() {
    for (int i = 0; i < 8000 && panels().panels == Panels.Nothing; i++) frames(1, 0.05f);
    return panels().panels;
  }

  /**
   * Reads a RectF field of a panel held by the PanelsHandler, for example
   * panelRect("victoryPanel", "nextRect").
   */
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
    // The victory pays 100 less 3 per lost life: with 7 lives left, 100 - (10 - 7) * 3 = 91.
    int reward = 100 - (int) ((10 - life) * 3.0);
    assertEquals(reward, CurrentState.CRYSTALS_EARNED);
    tap(panelRect("victoryPanel", "adsRect")); // "double earned" rewarded ad
    // The ad adds another 100, so a reward of 91 becomes 191.
    assertEquals(2 * 100 + reward - 100, CurrentState.CRYSTALS_EARNED);
    tap(panelRect("victoryPanel", "nextRect"));
    // Idling the main looper runs the posted screen change before game.screen is checked.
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
    // Integer division gives 30 / 4 = 7 crystals.
    assertEquals(30 / 4, CurrentState.CRYSTALS_EARNED); // defeat cost 30 for 1 wave of 4
    tap(panelRect("defeatPanel", "adsRect"));
    assertEquals(Panels.Nothing, panels().panels);
    // The revive restores 5 lives and takes back the 7 crystals, leaving 0.
    assertEquals(5, InfoPanel.currentLife);
    assertEquals(0, CurrentState.CRYSTALS_EARNED); // the defeat pay is taken back
  }

  @Test
  public void aBossThatTakesTheLastLifeAsTheLastMobEndsInDefeat() {
    start();
    play(8); // no spell cast: the orc boss, last of the last wave, breaks through
    assertEquals(Panels.Defeat, runUntilAPanel());
    // The level already counts as won because no mob is left, yet the Defeat panel must hold
    // through the victory timer.
    assertTrue(g.isVictoryLvl);
    frames(100, 0.05f); // twice the 2.5 s victory timer
    assertEquals(Panels.Defeat, panels().panels);
    tap(panelRect("defeatPanel", "adsRect")); // lives back, and no mob is left
    // After the revive, 60 frames of 0.05 s (3 s) pass the 2.5 s victory timer, so the level ends
    // in Victory.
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
      // Crystals add up over the loop, so each reward is measured as a difference from this value.
      int before = CurrentState.CRYSTALS_EARNED;
      play(levels[i]).isVictoryLvl = true; // as Levels sets it when every wave is dead
      // 60 frames of 0.05 s (3 s) let the victory panel open and the wizard and reward be granted.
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
    // Takes the first archer tower and the first barrack from their handlers' lists; tapping each
    // must highlight it.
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
    // With no panel open, back() opens Pause; a second back() leaves the level, and the map
    // appears once the looper runs.
    g.back();
    assertEquals(Panels.Pause, panels().panels);
    g.back();
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertTrue(game.screen instanceof Map_Screen);
  }

  @Test
  public void aDyingKnightKeepsDyingWhenTheBarrackSwitchesToAttack() {
    start();
    play(9);
    KnightTowerAttack barrack = (KnightTowerAttack) GameTest.<List<Object>>get(get(g, "knightsHandler"), "knightTower").get(0);
    barrack.tap(1); // Knight
    KnightForBarrack knight = barrack.knights.get(0);
    // Waits up to 200 frames while the new knight still walks to its post, so the lethal damage
    // hits it there.
    for (int i = 0; i < 200 && "BarrackWalking".equals(get(knight, "action").toString()); i++) frames(1, 0.05f);
    // The damage is far above any health, so the knight starts dying at once; switching the mode
    // must not bring it back.
    knight.dealDamage(1_000_000, 0);
    barrack.tap(0); // Attack/Defence
    assertEquals("Dying", get(knight, "action").toString());
    // After 40 frames (2 s) the dying animation is over: the knight is no longer drawn and the
    // barrack counts no knights.
    frames(40, 0.05f);
    assertFalse(knight.isMobDraw());
    assertEquals(0, (int) get(barrack, "knightCounter"));
  }

  @Test
  public void anArcherKilledWithItsArrowInFlightPaysItsGoldOnce() {
    start();
    play(3); // two archers
    KnightTowerAttack barrack = (KnightTowerAttack) GameTest.<List<Object>>get(get(g, "knightsHandler"), "knightTower").get(0);
    // Three knights give the archers targets, so one of them gets an arrow in the air.
    for (int i = 0; i < 3; i++) barrack.tap(1); // three knights to shoot at
    Archer archer = null;
    // Scans every mob of every wave after each frame until an Archer has activeArrow set, for at
    // most 8000 frames.
    for (int i = 0; i < 8000 && archer == null; i++) {
      frames(1, 0.05f);
      for (WaveUnit wave : g.levels.waveUnits)
        for (Sprites mob : wave.sprites)
          if (mob instanceof Archer && (boolean) get(mob, "activeArrow")) archer = (Archer) mob;
    }
    // Wraps the wave's own listener so that each gold payment is counted before it is passed on.
    EnemyKilledListener wave = get(archer, "killedEvent");
    int[] paid = {0};
    archer.setEnemyListener(new EnemyKilledListener() {
      public void onMobDied(Long id) { wave.onMobDied(id); }
      public void onSingleMobKilled(int gold) { paid[0]++; wave.onSingleMobKilled(gold); }
    });
    archer.dec(1_000_000, 0); // a spell kills it
    frames(60, 0.05f); // the arrow lands and the dying animation ends
    assertFalse((boolean) get(archer, "activeArrow"));
    // Exactly one payment, even though the arrow lands after the archer died.
    assertEquals(1, paid[0]);
  }

  @Test
  public void touchingAWizardAndChoosingNoSpellKeepsItsShotAndItsRecharge() {
    start();
    play(9);
    Wizard fire = g.gestures.wizardsArray.get(0);
    // Waits, for up to 4000 frames of 0.02 s, until the first wizard's auto attack has Detected a
    // target.
    for (int i = 0; i < 4000 && !"Detected".equals(get(fire.autoAttack, "action").toString()); i++) frames(1, 0.02f);
    fire.stopAutoAttack(); // the wizard is touched
    fire.startAutoAttack(); // and no spell is chosen
    assertEquals("Detected", get(fire.autoAttack, "action").toString()); // the shot flies on
    // Waits until the shot is over and the action is back to Nothing, the recharge, then repeats
    // the stop and start pair there.
    for (int i = 0; i < 500 && !"Nothing".equals(get(fire.autoAttack, "action").toString()); i++) frames(1, 0.02f);
    fire.stopAutoAttack();
    fire.startAutoAttack();
    assertEquals("Nothing", get(fire.autoAttack, "action").toString()); // the recharge runs on
  }

  @Test
  public void aSpellCastByGestureRunsThroughTheWizardsAnimationBackToIdle() {
    start();
    play(1);
    WizardAnimationHandler h = g.gestures.wizardsArray.get(0).wizardAnimationHandler;
    assertEquals("Wait", get(h, "action").toString());
    // press the Fire wizard, drag to the lower-left bar (Lava), release, then tap the road
    touch(MotionEvent.ACTION_DOWN, 265, 1423);
    // Ten moves of (-7.7, +13.4) px from (265, 1423) end at (188, 1557), which is where ACTION_UP
    // is sent.
    for (int i = 1; i <= 10; i++) {
      frames(1, 0.02f);
      touch(MotionEvent.ACTION_MOVE, 265 - 7.7f * i, 1423 + 13.4f * i);
    }
    touch(MotionEvent.ACTION_UP, 188, 1557);
    frames(1, 0.02f);
    assertEquals("Prepare", get(h, "action").toString());
    // Waits up to 100 frames (5 s) for the spell to be ready before the tap on the road casts it.
    for (int i = 0; i < 100 && !h.isReady(); i++) frames(1, 0.05f);
    touch(MotionEvent.ACTION_DOWN, 812, 182);
    touch(MotionEvent.ACTION_UP, 812, 182);
    frames(1, 0.02f);
    assertEquals("Active", get(h, "action").toString());
    assertFalse(h.isReadyForNewSpell());
    // The wizard takes no new spell until its animation has run back to Wait.
    for (int i = 0; i < 100 && !h.isReadyForNewSpell(); i++) frames(1, 0.05f);
    assertEquals("Wait", get(h, "action").toString());
  }

  @Test
  public void aTapOnTheBellRingsIt() {
    start();
    play(20);
    frames(5, 0.05f);
    // After five frames, the first Colocol of the map feature is tapped at its own position.
    Colocol bell = GameTest.<List<Colocol>>get(get(g, "mapFeature"), "mapFeatureObjs").get(0);
    tap(bell.position);
    assertEquals("Boom", get(bell, "sekvoiyState").toString());
  }
}
