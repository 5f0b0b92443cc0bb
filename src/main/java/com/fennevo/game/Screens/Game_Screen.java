/*
 * Runs one level of the game as a Screen. init loads the level row by id and builds the map, wave,
 * knight, tower, gate, wizard and panel objects that share one Levels instance, and update and
 * present then drive them each frame. Raw touches enter through touchEvent, which hands them to an
 * OnGameTouchEvent that calls back singleTap, onDown and longPress; these only record points in
 * gameTouchHandler, and update later routes them through updateTap and updateDown. Until
 * psevdoChooseScreen reports a start, only the choosing view is updated and drawn; after that the
 * full simulation runs unless a panel has paused it.
 */
package com.fennevo.game.Screens;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import com.fennevo.game.Assets;
import com.fennevo.game.Game.ActiveForegroundModule.ActiveForeground;
import com.fennevo.game.Game.Comics.ComicsHandler;
import com.fennevo.game.Game.DraftKnightModule.DraftKnightHandler;
import com.fennevo.game.Game.GameTouchHandler;
import com.fennevo.game.Game.Gate;
import com.fennevo.game.Game.InfoPanel;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.MapBackground;
import com.fennevo.game.Game.MapFeatureModule.MapFeature;
import com.fennevo.game.Game.MapForeground.MapForeground;
import com.fennevo.game.Game.Mobs.KnightsHandler;
import com.fennevo.game.Game.Mobs.MobComparator;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.Game.OnGameTouchEvent;
import com.fennevo.game.Game.PanelsHandler;
import com.fennevo.game.Game.PsevdoChooseScreen;
import com.fennevo.game.Game.Settings;
import com.fennevo.game.Game.TowersModule.TowerHandler;
import com.fennevo.game.Game.Tutorial.SecondSuperUnrealTrigger;
import com.fennevo.game.Game.Tutorial.SuperUnrealTutorialTrigger;
import com.fennevo.game.Game.Tutorial.TutorialTrigger;
import com.fennevo.game.Game.WizardsModule.Gestures;
import com.fennevo.game.Game.WizardsModule.SpellTouchHandler;
import com.fennevo.game.Game.WizardsModule.Wizard;
import com.fennevo.game.Game.WizardsModule.WizardMaker;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.Screen;
import com.fennevo.game.framework.events.LevelEndEvent;
import com.fennevo.game.framework.impl.AndroidMusic;
import com.fennevo.game.framework.impl.AppDatabase;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.listeners.DefeatedListener;
import com.fennevo.game.framework.listeners.VictoryListener;
import com.fennevo.game.framework.objects.CurrentState;
import com.fennevo.game.framework.objects.GameFactory;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.objects.annotations.Context;
import com.fennevo.game.framework.objects.annotations.PostConstruct;
import com.fennevo.game.framework.persistence.entity.Level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Game_Screen extends Screen implements OnGameTouchEvent.OnGameTouchListener {
    private static final String TAG = Assets.tag(Game_Screen.class);
    /**
     * Static, so every instance shares it. While it is true, raw motion events go to
     * spellTouchHandler instead of becoming down points, and update clears it once gestures stops
     * taking them; init and restart reset it.
     */
    public static boolean isNeedSpellTouchFlag = false;
    /**
     * Static. updateDown sets it when gestures claims a down point; after that touchEvent forwards
     * motion events to the spell controller and updateTap ignores taps that the panels do not
     * take.
     */
    public static boolean motionMagControl = false;
    public GameTouchHandler gameTouchHandler = new GameTouchHandler();
    private final SpellTouchHandler spellTouchHandler = new SpellTouchHandler();
    private VictoryListener victoryListener;
    private OnGameTouchEvent onYaroslavTouchEvent;
    private InfoPanel infoPanel;
    private PanelsHandler panelsHandler;
    private int counter = 0;
    Paint fontPaint = new Paint();
    private MapBackground mapBackground;
    private MapForeground mapForeground;
    private TowerHandler towerHandler;
    private KnightsHandler knightsHandler;
    private ActiveForeground activeForeground;
    private DraftKnightHandler draftKnightHandler;
    public Levels levels;
    /**
     * Maps a level id to the name added to CurrentState.MAGS_OPENED when that level is won; init
     * fills it with ids 1, 8 and 16.
     */
    private final Map<Integer, String> openedLevelMags = new HashMap<>(3);
    private Gate gate;
    private final ArrayList<TutorialTrigger> tutorialTriggers = new ArrayList<>();
    public Integer levelId;
    /**
     * Delay of 2.5 before the victory listener fires once isVictoryLvl is set; update raises it to
     * 1e6 after firing, and restart restores 2.5.
     */
    private final Timer timerEndLevel = new Timer(2.5f);
    public boolean isVictoryLvl = false;
    /**
     * Rebuilt on every present call from all handlers, then sorted by mobComparator so the layered
     * objects draw in the comparator's order.
     */
    ArrayList<MobLayerDraw> mobDrawLayer = new ArrayList<>();
    MobComparator mobComparator = new MobComparator();
    private DefeatedListener defeatedListener;

    public PsevdoChooseScreen psevdoChooseScreen;
    public Gestures gestures;
    private ComicsHandler comicsHandler;
    public MapFeature mapFeature;
    @Context
    public Game game;
    public Level level;

    // Tap
    private final PointF tapPoint = new PointF();

    @PostConstruct
    public void init(Integer levelId) {
        this.levelId = levelId;
        isNeedSpellTouchFlag = false;
        motionMagControl = false;
        fontPaint.setTextSize(100);
        fontPaint.setStyle(Paint.Style.STROKE);
        // Reads the level row synchronously; the result listeners later use its victory cost,
        // defeat cost and number.
        level = AppDatabase.getDatabase().levelsDao().getLevelById(levelId);
        mapBackground = new MapBackground(level);
        activeForeground = new ActiveForeground(levelId);
        mapForeground = new MapForeground(levelId);
        onYaroslavTouchEvent = new OnGameTouchEvent(game.getContext());
        onYaroslavTouchEvent.setOnTouchListener(this);
        // levels has to exist before the handlers below. KnightsHandler, Gate, Gestures,
        // TowerHandler and MapFeature all receive this Levels object or its path measure, and
        // levels then takes back the knights' attack handler, so these calls must keep this order.
        levels = new Levels(levelId, this);
        panelsHandler = new PanelsHandler(this);
        draftKnightHandler = new DraftKnightHandler(levelId, level);
        knightsHandler = new KnightsHandler(levelId, levels);
        levels.setKnightAttackHandler(knightsHandler.knightAttackHandler);
        gate = new Gate(levels, levels.bufferedPathMeasure, levelId);
        knightsHandler.addGateObj(gate);
        ArrayList gestures1 = new ArrayList<>(1);
        // Gestures is built through GameFactory, with an empty one-slot list and this screen among
        // its arguments.
        this.gestures = GameFactory.getInstance().createObject(Gestures.class, levelId, levels, knightsHandler, draftKnightHandler, gestures1, this);
        ArrayList<Wizard> open = gestures.allOpenWizards;
        // open is the same list object as gestures.allOpenWizards, so reversing it also reorders
        // the wizards inside gestures; startMag reads the chooser indexes stored as currentMag
        // against this reversed order.
        Collections.reverse(open);
        psevdoChooseScreen = new PsevdoChooseScreen(game, open, gestures.magPositions, levelId, this);

        towerHandler = new TowerHandler(levels, levelId);
        mapFeature = new MapFeature(levelId, levels);


        openedLevelMags.put(1, "ForestMag");
        openedLevelMags.put(8, "SandMag");
        openedLevelMags.put(16, "SwampMag");

        victoryListener = new VictoryListener() {
            @Override
            public void onVictory(LevelEndEvent victoryEvent) {
                GameAudioManager.getInstance().sound.autoPause();
                GameAudioManager.getInstance().music.play(AndroidMusic.MUSICS.VICTORY, false);
                Log.i(TAG, "Victory! :) it`s only for Marlow, because Dorian always lose");
                game.getGoogleServicesManager().loadDoubleEarnedAd();
                panelsHandler.isPause = true;
                panelsHandler.panels = PanelsHandler.Panels.Victory;
                counter += 1;
                // Keeps the highest level won, so replaying an earlier level leaves it unchanged.
                if (CurrentState.LAST_OPENED_LEVEL_ID < levelId) {
                    CurrentState.LAST_OPENED_LEVEL_ID = levelId;
                }
                Integer volotaty_of_victory = level.getVictoryCost();
                if (volotaty_of_victory != null) {
                    // Each lost life out of 10 takes 3% of the cost, and the int cast truncates
                    // the deduction: with a cost of 100 and currentLife 7, (10 - 7) * 3.0 = 9, so
                    // 91 is paid.
                    volotaty_of_victory = volotaty_of_victory - (int) ((10 - InfoPanel.currentLife) * (volotaty_of_victory * 0.03));
                    // Level number 8 adds a further 30%, also truncated, so 91 becomes 91 + 27 =
                    // 118, and panelsHandler.changeVictoryMultiplier receives 3.
                    if (level.getNumber() == 8) {
                        volotaty_of_victory += (int)(volotaty_of_victory * 0.3);
                        panelsHandler.changeVictoryMultiplier(3);
                    }
                    CurrentState.CRYSTALS_EARNED += volotaty_of_victory;
                    panelsHandler.setVictoryCost(volotaty_of_victory);
                }
                String magName = openedLevelMags.get(levelId);
                if (magName != null) {
                    // The result of add decides whether the upgrade notice and the opened message
                    // are shown; when it returns false, the win only pays crystals.
                    boolean full = CurrentState.MAGS_OPENED.add(magName);
                    if (full) {
                        Settings.getInstance().UPGRADE_NOTIFICATIONS_MAGES.add(magName);
                        panelsHandler.setOpenedMsg(levelId);
                    }
                }
                // Persists the crystals, the last opened level and the opened names changed above.
                game.commitCurrentState();
            }
        };
        // InfoPanel is sized with the number of waves, and its defeat listener opens the Defeat
        // panel and pays the partial cost.
        infoPanel = new InfoPanel(levels.waveUnits.size());
        infoPanel.setOnDefeatHandler(new DefeatedListener() {
            @Override
            public void onDefeat(LevelEndEvent defeat) {
                GameAudioManager.getInstance().sound.autoPause();
                GameAudioManager.getInstance().music.play(AndroidMusic.MUSICS.DEFEAT, false);
                Log.i(TAG, "Defeat! :(");
                panelsHandler.isPause = true;
                panelsHandler.panels = PanelsHandler.Panels.Defeat;
                Integer volotaty_of_defeat = level.getDefeatCost();
                if (volotaty_of_defeat != null) {
                    // Pays the defeat cost in proportion to the waves reached, using integer
                    // division: currentWave 3, a cost of 60 and 10 waves give 180 / 10 = 18.
                    volotaty_of_defeat = (InfoPanel.currentWave * volotaty_of_defeat)/ levels.waveUnits.size();
                    CurrentState.CRYSTALS_EARNED += volotaty_of_defeat;
                    panelsHandler.setDefeatCost(volotaty_of_defeat);
                }
                game.getGoogleServicesManager().loadLastChanceAdd();
            }
        });
        // Level 1 skips the choosing step and starts the wizards at once. When FireMag is among
        // the open wizards, two tutorial triggers are added, the second holding a reference to the
        // first, and only the second is activated here.
        if (levelId == 1) {
            startMag();
            for (int i = 0; i < open.size(); i++) {
                if (open.get(i).magName.equals("FireMag")) {
                    tutorialTriggers.add(new SecondSuperUnrealTrigger(open.get(i).wizardAnimationHandler.wizardForCheck, knightsHandler.knightTower.get(0)));
                    tutorialTriggers.add(new SuperUnrealTutorialTrigger(open.get(i).wizardAnimationHandler.wizardForCheck, tutorialTriggers.get(0)));
                    tutorialTriggers.get(1).Active();
                    break;
                }
            }
        }
        // comicsHandler is created last, yet update, present and touchEvent all check it first, so
        // they rely on init having finished.
        comicsHandler = new ComicsHandler(levelId, game);
    }

    @Override
    public void update() {
        // The victory check runs before the comics early return, so a pending victory still fires
        // while comics are shown. A level whose lives are gone is a defeat, even with every mob
        // dead: the victory timer waits until the last-chance ad gives lives back.
        if (isVictoryLvl && InfoPanel.currentLife > 0 && timerEndLevel.update()) {
            // Sets the timer far beyond the length of a level so the victory listener is not
            // called again on later frames; restart sets it back to 2.5.
            timerEndLevel.changeTheTime(1e6f);
            victoryListener.onVictory(new LevelEndEvent(true));
        }
        if (comicsHandler.isActive()) {
            comicsHandler.update();
            return;
        }
        // Before the start, only down points, taps and the active foreground advance, while waves,
        // knights, towers and the info panel stay still.
        if (!psevdoChooseScreen.isStart()) {
            if (!gameTouchHandler.downEmpty) {
                updateDown();
            }
            if (!gameTouchHandler.tapEmpty) {
                updateTap();
            }
            activeForeground.update();
            return;
        }

        // Taps are handled even while paused, because updateTap offers each tap to
        // panelsHandler.Tap first, so a shown panel can still react.
        if (!gameTouchHandler.tapEmpty) {
            updateTap();
        }
        if (!panelsHandler.isPause) {
            if (!gameTouchHandler.downEmpty) {
                updateDown();
            }
            // Spell touches are fed to gestures until takeAllTouchToSpell returns false, which
            // ends spell mode and empties the handler.
            if ((isNeedSpellTouchFlag) && (!spellTouchHandler.isEmpty)) {
                if (!gestures.takeAllTouchToSpell(spellTouchHandler.getMotionEvent())) {
                    isNeedSpellTouchFlag = false;
                    spellTouchHandler.restart();
                }
            }
            gestures.update();
            infoPanel.update();
            mapFeature.update();
            towerHandler.update();
            knightsHandler.update();
            levels.update();
            gate.update();
            activeForeground.update();
        }
        // Tutorial triggers keep updating while paused, although present draws them only when not
        // paused.
        for (TutorialTrigger trigger : tutorialTriggers) {
            trigger.update();
        }
    }

    @Override
    public void present(Canvas canvas) {
        if (comicsHandler.isActive()) {
            comicsHandler.draw(canvas);
            return;
        }
        if (!psevdoChooseScreen.isStart()) {
            drawChooseScreen(canvas);
            return;
        }
        // Draws back to front: the background and first passes, then the sorted mob layer, then
        // second passes, wizards, the info panel, the spell bar and the panels, with drawRamka
        // last on top of everything.
        mapBackground.draw(canvas);
        activeForeground.draw1(canvas);
        mapFeature.draw1(canvas);
        gestures.draw1(canvas);
        towerHandler.draw1(canvas);
        knightsHandler.draw1(canvas);
        // The list is kept between frames, so it is cleared before refilling; without this, each
        // frame would draw every earlier object again.
        mobDrawLayer.clear();
        levels.addMobLayer(mobDrawLayer);
        knightsHandler.addMobLayer(mobDrawLayer);
        mapFeature.drawMobLayer(mobDrawLayer);
        towerHandler.addDrawLayer(mobDrawLayer);
        mapForeground.addMobLayer(mobDrawLayer);
        gestures.addDrawMobLayer(mobDrawLayer);
        mobDrawLayer.add(gate);
        Collections.sort(mobDrawLayer, mobComparator);
        for (MobLayerDraw mob : mobDrawLayer)
            mob.drawMobLayer(canvas);
        mapFeature.draw2(canvas);
        activeForeground.draw2(canvas);
        gestures.draw2(canvas);
        knightsHandler.draw2(canvas);
        gate.draw2(canvas);
        levels.draw2(canvas);
        gestures.drawWizard(canvas);
        towerHandler.draw2(canvas);
        infoPanel.drawPanel(canvas);
        gestures.drawSpellBar(canvas);
        draftKnightHandler.draw(canvas);
        panelsHandler.draw(canvas);
        mapBackground.drawRamka(canvas);
        if (!panelsHandler.isPause) {
            for (TutorialTrigger trigger : tutorialTriggers) {
                trigger.draw(canvas);
            }
        }
    }

    @Override
    public void pause() {
        // Opens the pause panel only when SurfaceThread.wait is false and no panel is already
        // shown, so an open victory or defeat panel is not replaced.
        if (!SurfaceThread.wait) {
            if (panelsHandler.panels == PanelsHandler.Panels.Nothing) {
                panelsHandler.setPause();
            }
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        psevdoChooseScreen.dispose();
        levels.dispose();
        gestures.dispose();
        panelsHandler.recycle();
        mapBackground.dispose();
        mapForeground.dispose();
        mapFeature.dispose();
        activeForeground.dispose();
    }

    @Override
    public void back() {
        // During play, back opens the pause panel. When any panel is already up, it leaves for
        // Map_Screen, switching screens on the UI thread through game.runInUIThread.
        if(panelsHandler.panels == PanelsHandler.Panels.Nothing) {
            panelsHandler.setPause();
        } else {
            game.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    game.setScreen(Map_Screen.class);
                }
            });
        }
    }

    @Override
    public void singleTap(PointF point) {
        // Called back by onYaroslavTouchEvent. It only stores the point, which update consumes
        // later through updateTap.
        gameTouchHandler.onTap(point.x, point.y);
    }

    @Override
    public void onDown(PointF point) {
        // Downs are not recorded while a spell is being drawn, because spellTouchHandler receives
        // the raw events then.
        if (!isNeedSpellTouchFlag) {
            gameTouchHandler.onDown(point.x, point.y);
        }
    }

    @Override
    public void longPress(PointF point) {
        Log.i("TAG", "onLongPress: ");
    }


    @Override
    public boolean touchEvent(MotionEvent touchEvent) {
        // While comics are shown, every event is consumed and only ACTION_DOWN is passed on, so
        // the game below receives no touches.
        if (comicsHandler.isActive()){
            if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                comicsHandler.down();
            }
            return true;
        }
        // Passes the event to the detector, which calls back singleTap, onDown or longPress on
        // this screen.
        onYaroslavTouchEvent.OnTouchEvent(touchEvent);
        if (!panelsHandler.isPause) {
            // Spell drawing takes priority over mag control, and both receive events only while no
            // panel pauses the game.
            if (isNeedSpellTouchFlag) {
                spellTouchHandler.setMotionEvent(touchEvent);
            } else if (motionMagControl) {
                gestures.takeAllTouchToSpellControler(touchEvent);
            }
            if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                for (TutorialTrigger trigger : tutorialTriggers) {
                    if (trigger.isActive()) {
                        trigger.onDaun(touchEvent.getX(), touchEvent.getY());
                    }
                }
            } else if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
                for (TutorialTrigger trigger : tutorialTriggers) {
                    if (trigger.isActive()) {
                        trigger.onUp(touchEvent.getX(), touchEvent.getY());
                    }
                }
            }
        }
        // The choosing view receives ACTION_UP whether or not the game is paused.
        if (!psevdoChooseScreen.isStart()) {
            if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
                psevdoChooseScreen.up();
            }
        }
        return true;
    }

    private void updateDown() {
        if (!psevdoChooseScreen.isStart()) {
            psevdoChooseScreen.down(gameTouchHandler.getPointDown());
        } else {
            // When gestures claims the down point, the knight, gesture and tower selections are
            // dropped and motionMagControl is set, so later touch events go to the spell
            // controller.
            if (gestures.Down(gameTouchHandler.getPointDown())) {
                knightsHandler.dropTap();
                gestures.dropTap();
                towerHandler.dropTap();
                motionMagControl = true;
            }
        }
    }

    private void updateTap() {
        tapPoint.set(gameTouchHandler.getPointTap());
        // Panels get the tap first. A tap they take also restarts spell touch and drops the
        // gesture and knight selections.
        if (panelsHandler.Tap(tapPoint)) {
            spellTouchHandler.restart();
            gestures.dropTap();
            knightsHandler.dropTap();
        } else if (!(isNeedSpellTouchFlag) && !motionMagControl) {
            if (!psevdoChooseScreen.isStart()) {
                if (psevdoChooseScreen.tap(gameTouchHandler.getPointTap())) {
                    startMag();
                }
            } else if (gestures.tap(tapPoint)) {
                towerHandler.dropTap();
                knightsHandler.dropTap();
            } else if (knightsHandler.Tap(tapPoint)) {
                gestures.dropTap();
                towerHandler.dropTap();
            } else if (towerHandler.Tap(tapPoint)) {
                gestures.dropTap();
                knightsHandler.dropTap();
            } else if(mapFeature.tap(tapPoint)){
                gestures.dropTap();
                towerHandler.dropTap();
                knightsHandler.dropTap();
            }
        }
    }

    public void restart() {
        isNeedSpellTouchFlag = false;
        motionMagControl = false;
        infoPanel.restart();
        towerHandler.restart();
        knightsHandler.restart();
        levels.restart();
        gestures.restart();
        activeForeground.restart();
        mapFeature.restart();
        gate.restart();
        for (TutorialTrigger trigger : tutorialTriggers) {
            if (trigger.isActive()) {
                trigger.restart();
            }
        }
        // Level 1 goes straight back into play with its tutorial trigger reactivated and its level
        // music; other levels return to the choosing view with the CHOOSE music looping.
        if (levelId == 1) {
            tutorialTriggers.get(1).Active();
            GameAudioManager.getInstance().startLevelMusic(levelId);
        } else {
            GameAudioManager.getInstance().music.play(AndroidMusic.MUSICS.CHOOSE, true);
            psevdoChooseScreen.restart();
        }
        isVictoryLvl = false;
        timerEndLevel.changeTheTime(2.5f);

    }

    /**
     * Uses the same layering as present, but the mob layer holds only knights, towers, map
     * features, the foreground and the gate, with no wave mobs, wizards, info panel or spell bar.
     */
    private void drawChooseScreen(Canvas canvas) {
        mapBackground.draw(canvas);
        activeForeground.draw1(canvas);
        mapFeature.draw1(canvas);
        mobDrawLayer.clear();
        knightsHandler.addMobLayer(mobDrawLayer);
        towerHandler.addDrawLayer(mobDrawLayer);
        mapFeature.drawMobLayer(mobDrawLayer);
        mapForeground.addMobLayer(mobDrawLayer);
        mobDrawLayer.add(gate);
        Collections.sort(mobDrawLayer, mobComparator);
        for (MobLayerDraw mob : mobDrawLayer)
            mob.drawMobLayer(canvas);
        activeForeground.draw2(canvas);
        mapFeature.draw2(canvas);
        psevdoChooseScreen.draw(canvas);
        panelsHandler.draw(canvas);
        mapBackground.drawRamka(canvas);
    }

    public void startMag(){
        if (!gestures.wizardsArray.isEmpty()) {
            for (int i = 0; i < psevdoChooseScreen.magChoosers.size(); i++) {
                // On later calls a slot is replaced only when its chosen wizard's magName differs.
                // A wizard whose spellController is still null is started, and any other is only
                // moved to the chooser's position.
                if (!gestures.wizardsArray.get(i).magName.equals(gestures.allOpenWizards.get(psevdoChooseScreen.magChoosers.get(i).currentMag).magName)) {
                    gestures.wizardsArray.set(i, gestures.allOpenWizards.get(psevdoChooseScreen.magChoosers.get(i).currentMag));
                    if (gestures.allOpenWizards.get(psevdoChooseScreen.magChoosers.get(i).currentMag).spellController == null) {
                        WizardMaker.startMag(gestures, gestures.wizardsArray.get(i), psevdoChooseScreen.magChoosers.get(i).position, game.getVibrator());
                    } else {
                        WizardMaker.changePosition(gestures, gestures.wizardsArray.get(i), psevdoChooseScreen.magChoosers.get(i).position, game.getVibrator());
                    }
                }
            }
        } else {
            // On the first call wizardsArray is empty, so one wizard per chooser is appended in
            // chooser order and started at that chooser's position.
            for (int i = 0; i < psevdoChooseScreen.magChoosers.size(); i++) {
                gestures.wizardsArray.add(gestures.allOpenWizards.get(psevdoChooseScreen.magChoosers.get(i).currentMag));
                WizardMaker.startMag(gestures, gestures.wizardsArray.get(i), psevdoChooseScreen.magChoosers.get(i).position, game.getVibrator());
            }
        }
    }
}
