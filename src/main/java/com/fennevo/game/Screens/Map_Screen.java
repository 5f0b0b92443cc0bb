/*
 * Shows the world map: a scrollable background with a flag button for each placed level, dashed
 * paths for opened levels, and a drawing animation along the path of the last opened level. Fixed
 * overlay controls sit on top: the upgrade and encyclopedia buttons, an optional treasure button,
 * an upgrade notification badge, a crystal counter, and a left settings panel that slides
 * sideways. init builds the layout once, update moves the map by momentum and drag deltas, present
 * draws everything, and touchEvent routes taps. The drag state, panel offsets and animation flags
 * are shared between touchEvent, update, present and the ValueAnimator callbacks.
 */
package com.fennevo.game.Screens;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.PathParser;

import com.fennevo.game.Assets;
import com.fennevo.game.Game.MapFeatureModule.PulseHightilght;
import com.fennevo.game.Game.Settings;
import com.fennevo.game.MapScreen.MapPlashka;
import com.fennevo.game.MapScreen.MapScreenBackground;
import com.fennevo.game.MapScreen.SuperSmartScroll;
import com.fennevo.game.R;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.Screen;
import com.fennevo.game.framework.YaroslavsSuperButton;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.AppDatabase;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.listeners.OnYaroslavButtonListener;
import com.fennevo.game.framework.objects.CurrentState;
import com.fennevo.game.framework.objects.annotations.Context;
import com.fennevo.game.framework.objects.annotations.PostConstruct;
import com.fennevo.game.framework.persistence.entity.Level;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Map_Screen extends Screen {

	private static final String TAG = Assets.tag(Map_Screen.class);

	/**
	 * Holds only the database levels that have map coordinates; initLayouts fills it, and each
	 * level's id is also the number of its button.
	 */
	private final List<Level> levels = new ArrayList<Level>();
	/**
	 * Level buttons carry their level id as their number, while 101 (upgrade), 102 (encyclopedia)
	 * and 103 (treasure) are fixed overlay buttons that update does not scroll.
	 */
	private final List<YaroslavsSuperButton> yaroslavsSuperButtons = new ArrayList<YaroslavsSuperButton>();
	private final Settings gameSettings = Settings.getInstance();
	/**
	 * Its rect.left is the current horizontal scroll of the map; initLevels and present read it to
	 * keep paths aligned with the background.
	 */
	private MapScreenBackground mapScreenBackground;

	/**
	 * Created only when level 2 or later is opened and "WindMag" and "IceMag" are not both in
	 * MAGS_OPENED, so every use checks for null first.
	 */
	private MapPlashka mapPlashka;

	/**
	 * Receives the growing piece of the last opened level's path on each animation frame; present
	 * draws it in animationPaint.
	 */
	private final Path animationBuffer = new Path();
	/**
	 * Starts true and is false only while the path animation runs; while false, present draws the
	 * last opened path as outline plus animated segment.
	 */
	private boolean animationEnded = true;
	/**
	 * Measures the last opened level's path so startAnimation can cut segments from it by length.
	 */
	private PathMeasure animationPath;

	private final Paint notificationCirclePaint = new Paint();
	private final Paint notificationTextPaint = new Paint();
	private PointF notificationsPoint;

	private Bitmap music, musicOff, sound, soundOff, googlePlay, settings, info, panel, leftPanel, crystal;
    private RectF soundRect, musicRect, googlePlayRect, infoRect;
	private final Paint paintText = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint paintPain = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Matrix settingsMatrix;
	private PointF settingsPoint;
	private RectF settingOpenedRect, settingClosedRect;
	private PointF leftPanelPoint;
	private PointF panelPoint, crystalsCountPoint;
	private SuperSmartScroll superSmartScroll;
	/**
	 * Replaced by the Point that superSmartScroll.update returns, then reused in the same update
	 * for the drag delta.
	 */
	Point scrollPoint = new Point();
	private float downX = 0, downY = 0;
	/**
	 * scrollX and scrollY hold the drag delta that touchEvent stores on ACTION_MOVE, and update
	 * consumes them once and zeroes them.
	 */
	private float scrollX = 0, scrollY = 0, currentX = 0, currentY = 0;

	/**
	 * Opens the game screen for the tapped level id, but does nothing while SurfaceThread.wait is
	 * set.
	 */
	private final OnYaroslavButtonListener onYaroslavButtonListenerLevels = new OnYaroslavButtonListener() {

		@Override
		public void tap(int value) {
			for (Level level : levels) {
				if (level.getLevelId() == value) {
					if (SurfaceThread.wait) return;
					game.setScreen(Game_Screen.class, level.getLevelId());
				}
			}
		}

	};

	/**
	 * Maps the fixed button numbers to actions: 101 opens upgrades, 102 opens the encyclopedia,
	 * 103 shows mapPlashka.
	 */
	private final OnYaroslavButtonListener onYaroslavButtonListenerButtons = new OnYaroslavButtonListener() {

		@Override
		public void tap(int number) {

			if (number == 101) game.setScreen(Upgrade_Screen.class);
			if (number == 102) game.setScreen(Pedia_Screen.class);
			if (number == 103) mapPlashka.active();

		}

	};

	private final Paint paint = new Paint();
	private final Paint animationPaint;
	private final Paint paintOutline;
	/**
	 * Scale from full-map image pixels to screen pixels, computed in init before any layout uses
	 * it.
	 */
	float mapScale;

	/**
	 * Created under the same condition as mapPlashka, which is why its uses are guarded by the
	 * mapPlashka null check.
	 */
	private PulseHightilght pulseHightilght;

	@Context
	public Game game;
	/**
	 * True while reload rebuilds the levels, and present draws nothing meanwhile.
	 */
	private boolean initing;
	/**
	 * Distance the left panel slides between its closed and open positions, also the end value of
	 * both slide animations.
	 */
	private float offsetWidth;

	/**
	 * Builds the path paints: a dashed line of 10 on and 10 off with corners rounded at radius 30,
	 * a lighter copy for the animated segment, and a thicker black copy with slightly longer
	 * dashes drawn beneath as a border.
	 */
	public Map_Screen() {
		paint.setStyle(Paint.Style.STROKE);

		paint.setColor(Color.argb(255, 241, 228, 203));

		CornerPathEffect cornerPathEffect = new CornerPathEffect(30);

		float lineStep = 10;
		float lineLenght = 10;
		DashPathEffect dashPathEffect = new DashPathEffect(new float[]{lineLenght, lineStep}, 20);

		ComposePathEffect composePathEffect = new ComposePathEffect(cornerPathEffect, dashPathEffect);

		paint.setPathEffect(composePathEffect);

		paint.setStrokeWidth(5);

		animationPaint = new Paint(paint);
		animationPaint.setColor(Color.argb(255, 251, 219, 146));
		animationPaint.setAntiAlias(true);

		paintOutline = new Paint(paint);
		paintOutline.setPathEffect(new ComposePathEffect(new CornerPathEffect(30), new DashPathEffect(new float[]{12, 8}, 21)));
		paintOutline.setColor(Color.BLACK);
		paintOutline.setStrokeWidth(9);
		paintOutline.setAntiAlias(true);
		initing = false;
		startAnimated = 0;
	}

	/**
	 * The order matters: the background must exist and mapScale must be set before initLayouts,
	 * because initLevels reads the background's rect.left and both layout methods scale by
	 * mapScale.
	 */
	@PostConstruct
	public void init() {
		superSmartScroll = new SuperSmartScroll();

		mapScreenBackground = new MapScreenBackground();

		if (CurrentState.LAST_OPENED_LEVEL_ID >= 2 && (!CurrentState.MAGS_OPENED.contains("WindMag") || !CurrentState.MAGS_OPENED.contains("IceMag"))) {
			mapPlashka = new MapPlashka(game);
		}

		PointF boundaries = getBoundaries();
		// The map width cancels out, so the scale is usable screen height over map height; with
		// the default 1500 map height, sizeY 1080 and borderY 0 it is 1080 / 1500 = 0.72.
		mapScale = (boundaries.x * (Scale_X_Y.sizeY - Scale_X_Y.borderY * 2)) / boundaries.y / boundaries.x;

		float upgradeButtonSizePersent = 0.94f;
		initLayouts();

		// One button per placed level, positioned at the icon rect that initLayouts computed.
		for (Level level : levels) {
			yaroslavsSuperButtons.add(new YaroslavsSuperButton(level.getLevelId(), level.getIconPosition(), level.getIcon(), onYaroslavButtonListenerLevels, AndroidSound.SOUNDS.GAME_CLICK));
		}

		Bitmap upgradeBitmap1 = BitmapUtils.decodeScaled("Picture/Maps_Screen/upgradeDown.png", Scale_X_Y.scaleGame * upgradeButtonSizePersent, Scale_X_Y.scaleGame * upgradeButtonSizePersent);
		Bitmap upgradeBitmap2 = BitmapUtils.decodeScaled("Picture/Maps_Screen/upgradeUp.png", Scale_X_Y.scaleGame * upgradeButtonSizePersent, Scale_X_Y.scaleGame * upgradeButtonSizePersent);
		// Anchors the upgrade button to the bottom-right corner, lifted above the bottom border.
		RectF upgradeRect = new RectF(Scale_X_Y.sizeX - upgradeBitmap2.getWidth() - 10 * Scale_X_Y.scaleGame,
				Scale_X_Y.sizeY - upgradeBitmap2.getHeight() - 10 * Scale_X_Y.scaleGame - Scale_X_Y.borderY,
				Scale_X_Y.sizeX - 35 * Scale_X_Y.scaleGame,
				Scale_X_Y.sizeY - 35 * Scale_X_Y.scaleGame - Scale_X_Y.borderY);

		yaroslavsSuperButtons.add(new YaroslavsSuperButton(101, upgradeRect, upgradeBitmap1, upgradeBitmap2, onYaroslavButtonListenerButtons, AndroidSound.SOUNDS.GAME_CLICK));

		// Same condition as the mapPlashka creation above, so the treasure button and highlight
		// exist exactly when the plaque does.
		if (CurrentState.LAST_OPENED_LEVEL_ID >= 2 && (!CurrentState.MAGS_OPENED.contains("WindMag") || !CurrentState.MAGS_OPENED.contains("IceMag"))) {
			Bitmap treasureBitmap = BitmapUtils.decodeScaled("Picture/Maps_Screen/treasure.png", Scale_X_Y.scaleGame * 0.75f, Scale_X_Y.scaleGame * 0.75f);
			RectF treasureRect = CalculateUtils.setRectInCenter(Scale_X_Y.scaleGame * 90, Scale_X_Y.scaleGame * 280 + Scale_X_Y.borderY, treasureBitmap.getHeight(), treasureBitmap.getWidth());
			yaroslavsSuperButtons.add(new YaroslavsSuperButton(103, treasureRect, treasureBitmap, treasureBitmap, onYaroslavButtonListenerButtons, AndroidSound.SOUNDS.GAME_CLICK));

			Bitmap light = BitmapUtils.decodeScaled("Picture/Maps_Screen/light.png", Scale_X_Y.scaleGame * 0.85f, Scale_X_Y.scaleGame * 0.85f);
			RectF guideRect = new RectF(treasureRect);
			// A negative inset grows the rect by 12 scaled units on every side, so the pulsing
			// light extends around the treasure icon.
			guideRect.inset(Scale_X_Y.scaleGame * -12, Scale_X_Y.scaleGame * -12);
			pulseHightilght = new PulseHightilght(light, guideRect, false, 0, 0);
		}

		Bitmap bitmapButtonTiny1 = BitmapUtils.decodeScaled("Picture/Maps_Screen/Button_tiny2.png", Scale_X_Y.scaleGame * upgradeButtonSizePersent,
				Scale_X_Y.scaleGame * upgradeButtonSizePersent);
		Bitmap bitmapButtonTiny2 = BitmapUtils.decodeScaled("Picture/Maps_Screen/Button_tiny2_off.png", Scale_X_Y.scaleGame * upgradeButtonSizePersent,
				Scale_X_Y.scaleGame * upgradeButtonSizePersent);
		// The encyclopedia button mirrors the upgrade button at the bottom-left, reusing the
		// upgrade bitmap's size for its bounds.
		RectF rectButtonTiny = new RectF(Scale_X_Y.scaleGame * 35,
				Scale_X_Y.sizeY - upgradeBitmap2.getHeight() - 10 * Scale_X_Y.scaleGame - Scale_X_Y.borderY,
				upgradeBitmap2.getWidth() + 10 * Scale_X_Y.scaleGame,
				Scale_X_Y.sizeY - 35 * Scale_X_Y.scaleGame - Scale_X_Y.borderY);

		yaroslavsSuperButtons.add(new YaroslavsSuperButton(102, rectButtonTiny, bitmapButtonTiny1, bitmapButtonTiny2, onYaroslavButtonListenerButtons, AndroidSound.SOUNDS.GAME_CLICK));

        // for notifications
        notificationsPoint = new PointF(upgradeRect.left, upgradeRect.top);
        // The badge centre sits 20 scaled units inside the upgrade button's top-left corner.
        notificationsPoint.offset(Scale_X_Y.scaleGame * 20, Scale_X_Y.scaleGame * 20);
        notificationCirclePaint.setColor(Color.RED);
        notificationTextPaint.setColor(Color.WHITE);
        notificationTextPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is fitted once, to the count string as it is at init, within 25 scaled
        // units.
        float notificationTextSize = Assets.getFitTextSize(notificationTextPaint, Scale_X_Y.scaleGame * 25, gameSettings.UPGRADE_NOTIFICATIONS_MAGES.size() + "");
        notificationTextPaint.setTextSize(notificationTextSize);

        // init left panel
        panel = BitmapUtils.decodeScaledGame("Picture/Maps_Screen/panel.png");
        leftPanel = BitmapUtils.decodeScaledGame("Picture/Maps_Screen/leftPanel.png");

        // Both side panels start 60 scaled units below the top border.
        leftPanelPoint = new PointF(0, Scale_X_Y.scaleGame * 60 + Scale_X_Y.borderY);

        // Panel icons are decoded to the panel height minus a margin, and the settings gear gets a
        // larger margin below.
        music = BitmapUtils.decodeOnlyHeight("Picture/Panels/Pause/music.png", leftPanel.getHeight() - Scale_X_Y.scaleGame * 10);
        musicOff = BitmapUtils.decodeOnlyHeight("Picture/Panels/Pause/music-off.png", leftPanel.getHeight() - Scale_X_Y.scaleGame * 10);
        sound = BitmapUtils.decodeOnlyHeight("Picture/Panels/Pause/sound.png", leftPanel.getHeight() - Scale_X_Y.scaleGame * 10);
        soundOff = BitmapUtils.decodeOnlyHeight("Picture/Panels/Pause/sound-off.png", leftPanel.getHeight() - Scale_X_Y.scaleGame * 10);
        googlePlay = BitmapUtils.decodeOnlyHeight("Picture/Maps_Screen/googlePlay.png", leftPanel.getHeight() - Scale_X_Y.scaleGame * 10);
        settings = BitmapUtils.decodeOnlyHeight("Picture/Maps_Screen/settings.png", leftPanel.getHeight() - Scale_X_Y.scaleGame * 35);
        info = BitmapUtils.decodeOnlyHeight("Picture/Maps_Screen/info.png", leftPanel.getHeight() - Scale_X_Y.scaleGame * 10);

        settingsMatrix = new Matrix();
        // Places the gear at the right end of the left panel, vertically centred on it.
        settingsMatrix.postTranslate(leftPanel.getWidth() - settings.getWidth() - Scale_X_Y.scaleGame * 10,
				leftPanelPoint.y + leftPanel.getHeight() / 2.0f - settings.getHeight() / 2.0f);

        // Pivot that startAnimatingSettings rotates the gear around; the slide animations move it
        // together with the gear.
        settingsPoint = new PointF(leftPanel.getWidth() - settings.getWidth() - Scale_X_Y.scaleGame * 10 + settings.getWidth() / 2.0f,
				leftPanelPoint.y + leftPanel.getHeight() / 2.0f - settings.getHeight() / 2.0f + settings.getWidth() / 2.0f);

        // Fixed hit area of the gear in the open position; only settingClosedRect follows the
        // slides.
        settingOpenedRect = new RectF(leftPanel.getWidth() - settings.getWidth() - Scale_X_Y.scaleGame * 10,
				leftPanelPoint.y + leftPanel.getHeight() / 2.0f - settings.getHeight() / 2.0f,
				leftPanel.getWidth() - settings.getWidth() - Scale_X_Y.scaleGame * 10 + settings.getWidth(),
				leftPanelPoint.y + leftPanel.getHeight() / 2.0f - settings.getHeight() / 2.0f + settings.getHeight());

        // The four icons are laid out left to right from the panel's left edge with 20 scaled
        // gaps.
        soundRect = new RectF(leftPanelPoint.x + Scale_X_Y.scaleGame * 20,
				leftPanelPoint.y + Scale_X_Y.scaleGame * 5,
				leftPanelPoint.x + Scale_X_Y.scaleGame * 20 + sound.getWidth(),
				leftPanelPoint.y + Scale_X_Y.scaleGame * 5 + sound.getHeight());
        musicRect = new RectF(soundRect.right + Scale_X_Y.scaleGame * 20, soundRect.top, soundRect.right + Scale_X_Y.scaleGame * 20 + music.getWidth(), soundRect.bottom);
        googlePlayRect = new RectF(musicRect.right + Scale_X_Y.scaleGame * 20, musicRect.top, musicRect.right + Scale_X_Y.scaleGame * 20 + googlePlay.getWidth(), musicRect.bottom);
        infoRect = new RectF(googlePlayRect.right + Scale_X_Y.scaleGame * 20, googlePlayRect.top, googlePlayRect.right + Scale_X_Y.scaleGame * 20 + info.getWidth(), googlePlayRect.bottom);
		// Slide distance that leaves only the gear visible; with a 400 wide panel, a 60 wide gear
		// and scale 1 it is 330, moving the gear's left edge from 330 to 0.
		offsetWidth = leftPanel.getWidth() - Scale_X_Y.scaleGame * 10 - settings.getWidth();
        // Everything shifts left by offsetWidth because the panel starts closed, matching
        // isOpenedState's initial false.
        soundRect.offset(-offsetWidth, 0);
        musicRect.offset(-offsetWidth, 0);
        googlePlayRect.offset(-offsetWidth, 0);
        infoRect.offset(-offsetWidth, 0);
        leftPanelPoint.x -= offsetWidth;
        settingsMatrix.postTranslate(-offsetWidth, 0);
		// Tracks the gear's current hit area: it starts at the closed position and the slide
		// animations move it back and forth.
		settingClosedRect = new RectF(settingOpenedRect);
		settingClosedRect.offset(-offsetWidth, 0);
		settingsPoint.x -= offsetWidth;

        panelPoint = new PointF(Scale_X_Y.sizeX - panel.getWidth(),
				Scale_X_Y.scaleGame * 60 + Scale_X_Y.borderY);
        crystalsCountPoint = new PointF(Scale_X_Y.sizeX - panel.getWidth() + Scale_X_Y.scaleGame * 57 * 2,
				panelPoint.y + panel.getHeight() / 2.0f - paintText.ascent() / 2 + Scale_X_Y.scaleGame * 20);
        crystal = BitmapUtils.decodeOnlyHeight("Picture/almaz.png", panel.getHeight() - Scale_X_Y.scaleGame * 15);
        paintText.setTextSize((float) (panel.getHeight() * 0.75));
        paintText.setTypeface(Assets.getDefaultFont(game));
		paintText.setAntiAlias(true);
		// Vertical gradient from light to darker grey across the crystal count's text height.
		paintText.setShader(getShader(crystalsCountPoint.y, paintText, Color.rgb(200, 200, 200), Color.rgb(127, 127, 127)));

		// Shows the plaque once, automatically, when exactly level 2 is the last opened; the flag
		// is saved first so it is not shown again.
		if (mapPlashka != null && CurrentState.LAST_OPENED_LEVEL_ID == 2 && !Settings.getInstance().IS_PLASHKA_SHOWED) {
			Settings.getInstance().IS_PLASHKA_SHOWED = true;
			Settings.getInstance().applyAllSettings(game);
			mapPlashka.active();
		}
	}

	/**
	 * Reads the full map image's size, falling back to 2080 by 1500 if it cannot be read.
	 */
	private PointF getBoundaries() {
		PointF boundaries = new PointF(2080, 1500);

		try {
			boundaries = BitmapUtils.getBitmapBoundaries("Picture/Maps_Screen/fullmap.png");
		} catch (IOException e) {
			Log.e(TAG, "getBoundaries: error getting boundaries, using default sizes");
		}
		return boundaries;
	}

	/**
	 * Loads every level from the database and skips those without map coordinates. Each kept level
	 * gets a flag icon chosen by its location id, an icon rect centred on its scaled map point,
	 * and, if it has path data, a scaled path, all shifted down by borderY.
	 */
	private void initLayouts() {
		Matrix mtx = new Matrix();
		mtx.postScale(mapScale, mapScale);

		AppDatabase appDatabase = AppDatabase.getDatabase();
		List<Level> allLevels = appDatabase.levelsDao().getAll();

		for (Level level : allLevels) {
			if (level.getLevelMapX() == null || level.getLevelMapY() == null) {
				continue;
			}

            Bitmap levelIcon = BitmapUtils.decodeScaledGame("Picture/Maps_Screen/flag" + level.getLocationId() + ".png");
			level.setIcon(levelIcon);
            RectF iconPosition = getIconRect(levelIcon, level.getLevelMapX(), level.getLevelMapY());
            iconPosition.offset(0, Scale_X_Y.borderY);
			level.setIconPosition(iconPosition);

            if (level.getPathCode() != null) {
                Path path = PathParser.createPathFromPathData(level.getPathCode());
                path.transform(mtx);
                path.offset(0, Scale_X_Y.borderY);
                level.setPath(path);
            }

            levels.add(level);
		}

		initLevels();

	}

	/**
	 * Sets the state flags from the last opened id; with last opened 3, levels 1 to 3 are opened,
	 * 3 is the last opened and 4 is next.
	 */
	private void initLevels() {
		final int lastOpenedLevel = CurrentState.LAST_OPENED_LEVEL_ID;

		Matrix mtx = new Matrix();
		mtx.postScale(mapScale, mapScale);

		for (Level level : levels) {
            level.setOpened(level.getLevelId() <= lastOpenedLevel);
            level.setLastOpened(level.getLevelId() == lastOpenedLevel);
            level.setNext(level.getLevelId() == lastOpenedLevel + 1);

			// Rebuilds opened paths with the background's current left edge applied, so a path
			// made during reload lines up with an already scrolled map.
			if (level.getLevelId() <= lastOpenedLevel && level.getPathCode() != null) {
				Path path = PathParser.createPathFromPathData(level.getPathCode());
				path.transform(mtx);
				path.offset(-mapScreenBackground.rect.left, Scale_X_Y.borderY);
				level.setPath(path);
			}
		}

		// The last opened level's path is drawn progressively, while with nothing opened the first
		// listed level is marked initial and its path is not drawn; that branch needs levels to be
		// non-empty.
		if (lastOpenedLevel != 0) {
			Level levelById = getLevelById(lastOpenedLevel);
			animationPath = new PathMeasure(levelById.getPath(), false);
			startAnimation(animationPath.getLength());
		} else {
			levels.get(0).setInitial(true);
		}
	}

	@Override
	public void update() {
		// While the plaque is active, the map is frozen: pending drag and momentum are discarded
		// so nothing jumps once it closes.
		if (mapPlashka != null && mapPlashka.isActive()) {
			downX = 0;
			downY = 0;
			currentX = 0;
			currentY = 0;
			scrollX = 0;
			scrollY = 0;
			superSmartScroll.stopScroll();
			return;
		}

		if (mapPlashka != null) pulseHightilght.update();

		// First pass applies the momentum scroll, with x negated before it is passed to the
		// background.
		Point point = superSmartScroll.update();

		scrollPoint = point;
		scrollPoint.x = -scrollPoint.x;

		mapScreenBackground.move(scrollPoint);

		// Paths and level buttons follow only the horizontal scroll; each opened path is shifted
		// except one marked initial.
		for (Level level : levels) {
			if (!level.getOpened() || level.getPath() == null)
				continue;
			if (level.isLastOpened() && !animationEnded) {
				level.getPath().offset(-scrollPoint.x, 0);
			} else if (!level.isInitial()) {
				level.getPath().offset(-scrollPoint.x, 0);
			}
		}

		for (YaroslavsSuperButton province : yaroslavsSuperButtons) {
			// Overlay buttons stay fixed on screen.
			if (province.getNumber() == 100 || province.getNumber() == 101 || province.getNumber() == 102 || province.getNumber() == 103) continue;
			province.mikeOffset(-scrollPoint.x, 0);
		}

		// Second pass applies the drag delta from touchEvent, zeroing it so each move is applied
		// only once.
		scrollPoint.set(-(int) scrollX, (int) scrollY);
		scrollX = 0;
		scrollY = 0;
		mapScreenBackground.move(scrollPoint);

		for (Level level : levels) {
			if (!level.getOpened() || level.getPath() == null)
				continue;
			if (level.isLastOpened() && !animationEnded) {
				level.getPath().offset(-scrollPoint.x, 0);
			} else if (!level.isInitial()) {
				level.getPath().offset(-scrollPoint.x, 0);
			}
		}

		for (YaroslavsSuperButton province : yaroslavsSuperButtons) {
			if (province.getNumber() == 100 || province.getNumber() == 101 || province.getNumber() == 102 || province.getNumber() == 103) continue;
			province.mikeOffset(-scrollPoint.x, 0);
		}
	}

	/**
	 * The animated segment is never offset by update, so it is drawn with the canvas shifted by
	 * the background's left edge instead. Draw order puts paths under buttons and controls, the
	 * plaque above them, and the frame last over everything.
	 */
	@Override
	public void present(Canvas g) {
		if (SurfaceThread.wait)
			return;
		if (initing)
			return;
		mapScreenBackground.draw(g);
        for (Level level : levels) {
            if (!level.getOpened() || level.getPath() == null)
                continue;
            if (level.isLastOpened() && !animationEnded) {
                // The full path is outlined in black while only the part animated so far is filled
                // with the light dashes.
                g.drawPath(level.getPath(), paintOutline);
                g.save();
                g.translate(-mapScreenBackground.rect.left, 0);
                g.drawPath(animationBuffer, animationPaint);
                g.restore();
            } else if (!level.isInitial()) {
                g.drawPath(level.getPath(), paintOutline);
                g.drawPath(level.getPath(), paint);
            }
        }

		if (mapPlashka != null) pulseHightilght.draw(g);
		for (YaroslavsSuperButton button : yaroslavsSuperButtons) {
			// Hides locked level buttons except the next playable one; the overlay numbers match
			// no level, so those buttons are always drawn.
			Level level = getLevelById(button.getNumber());
			if (level != null && !level.getOpened() && !level.isNext()) continue;

			button.draw(g);
		}

		// notifications
		if (gameSettings.UPGRADE_NOTIFICATIONS_MAGES.size() > 0) {
			g.drawCircle(notificationsPoint.x, notificationsPoint.y, Scale_X_Y.scaleGame * 30, notificationCirclePaint);
			// The text baseline is dropped 15 scaled units so the count sits roughly centred in
			// the 30 unit circle.
			g.drawText(gameSettings.UPGRADE_NOTIFICATIONS_MAGES.size() + "", notificationsPoint.x, notificationsPoint.y + Scale_X_Y.scaleGame * 15, notificationTextPaint);
		}
        // === for notifications

		// left panel

		g.drawBitmap(leftPanel, leftPanelPoint.x, leftPanelPoint.y, paintPain);

		g.drawBitmap(settings, settingsMatrix, paintPain);
		g.drawBitmap(googlePlay, null, googlePlayRect, paintPain);
		g.drawBitmap(info, null, infoRect, paintPain);
		g.drawBitmap(gameSettings.PLAY_MUSIC ? music : musicOff, null, musicRect, paintPain);
		g.drawBitmap(gameSettings.PLAY_SOUND ? sound : soundOff, null, soundRect, paintPain);
		//=== left panel

        g.drawBitmap(panel, panelPoint.x, panelPoint.y, paintPain);
        g.drawBitmap(crystal, panelPoint.x + Scale_X_Y.scaleGame * 10, panelPoint.y + Scale_X_Y.scaleGame * 5, paintPain);
        g.drawText(CurrentState.CRYSTALS_EARNED + "", crystalsCountPoint.x, crystalsCountPoint.y, paintText);

		if (mapPlashka != null && mapPlashka.isActive()) mapPlashka.draw(g);
		mapScreenBackground.drawRamka(g);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	/**
	 * An active plaque takes every touch. Otherwise only pointer id 0 drives dragging and taps,
	 * and a tap on the gear or on a panel icon returns before level buttons see the event.
	 */
	@Override
	public boolean touchEvent(MotionEvent event) {
		if (mapPlashka != null && mapPlashka.isActive()) {
			mapPlashka.touchEvent(event);
			return true;
		}

		// multitouch
		if (event.getPointerId(event.getActionIndex()) == 0) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
					downY = event.getY();
					superSmartScroll.onDown(event);

					// With the panel open and still, a press anywhere outside its four icons
					// starts closing it.
					if (!isOpenedState || animating) break;

					if (!musicRect.contains(event.getX(), event.getY()) && !soundRect.contains(event.getX(), event.getY())
							&& !googlePlayRect.contains(event.getX(), event.getY()) && !infoRect.contains(event.getX(), event.getY())) {
						Map_Screen.this.startClosing();
						break;
					}

					break;
				case MotionEvent.ACTION_MOVE:

					currentX = event.getX();
					currentY = event.getY();

					// Drag is damped to 75% and truncated, so a 40 px finger move scrolls 30 px;
					// downX is then advanced so the next move yields only the new delta.
					scrollX = (int) ((currentX - downX) * 0.75f);
					scrollY = (int) ((currentY - downY) * 0.75f);
					downX = currentX;
					downY = currentY;

					superSmartScroll.onMove(event);

					break;
				case MotionEvent.ACTION_UP:
					currentX = 0;
					currentY = 0;
					scrollX = 0;
					scrollY = 0;
					superSmartScroll.onUp(event);

					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (!animating) {
							// The gear toggles the panel using the hit area that matches its
							// current state.
							if (isOpenedState) {
								if (settingOpenedRect.contains(event.getX(), event.getY())) {
									GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
									startClosing();
									return true;
								}
							} else {
								if (settingClosedRect.contains(event.getX(), event.getY())) {
									GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
									startOpening();
									return true;
								}
							}

							if (musicRect.contains(event.getX(), event.getY())) {
								GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
								GameAudioManager.getInstance().changeMusicState();
								return true;
							}
							if (soundRect.contains(event.getX(), event.getY())) {
								GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
								GameAudioManager.getInstance().changeSoundsState();
								return true;
							}
							if (googlePlayRect.contains(event.getX(), event.getY())) {
								GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
								// Signs out if the static flag says the player is signed in,
								// otherwise starts sign-in.
								if (playGamesLogoned) {
									game.getGoogleServicesManager().signOut();
								} else {
									game.getGoogleServicesManager().signIn();
								}
								return true;
							}
							if (infoRect.contains(event.getX(), event.getY())) {
								GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
								// The info dialog's three buttons each open an external page
								// through an ACTION_VIEW intent; this branch breaks instead of
								// returning, so level buttons still get the release.
								new AlertDialog.Builder(game.getContext()).setTitle(R.string.info_title).setMessage(game.getContext().getString(R.string.developer_info))
										.setNeutralButton(R.string.contact_us, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												Intent browserIntent = new Intent(Intent.ACTION_VIEW,
														Uri.parse("https://servicedesk.example/customer/portal/3"));
												game.getContext().startActivity(browserIntent);
											}
										}).setNegativeButton(R.string.rate, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Intent browserIntent = new Intent(Intent.ACTION_VIEW,
												Uri.parse("market://details?id=com.fennevo.game"));
										game.getContext().startActivity(browserIntent);
									}
								}).setPositiveButton(R.string.support, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/donate"));
										game.getContext().startActivity(browserIntent);
									}

								}).show();
								break;
							}
						}
					}

					break;
			}

			// Passes the event to the same buttons that present draws.
			for (YaroslavsSuperButton button : yaroslavsSuperButtons) {
				Level level = getLevelById(button.getNumber());
				if (level != null && !level.getOpened() && !level.isNext()) continue;

				button.touchEvent(event);
			}
		} else {
			// When another pointer acts at index 0, momentum and drag deltas are dropped, unless
			// the panel is sliding.
			if (event.getActionIndex() == 0) {
				if (!animating) {
					superSmartScroll.stopScroll();
					scrollX = 0;
					scrollY = 0;
				}
			}
		}
		return true;
	}

	/**
	 * Linear gradient spanning one text size, centred vertically on lastY, clamped beyond that
	 * span.
	 */
	protected Shader getShader(float lastY, Paint paintText, int startColor, int endColor) {
		return new LinearGradient(Scale_X_Y.sizeX / 2.0f, lastY - paintText.getTextSize() / 2, Scale_X_Y.sizeX / 2.0f, lastY + paintText.getTextSize() / 2,
				new int[] { startColor, endColor }, new float[] { 0, 1 }, Shader.TileMode.CLAMP);
	}

	/**
	 * Over 3 seconds, copies ever longer leading segments of animationPath, from 0 up to length,
	 * into animationBuffer; the end callback sets animationEnded so present switches to the plain
	 * dashed drawing.
	 */
	private void startAnimation(float length) {
		ValueAnimator animator = ValueAnimator.ofFloat(0, length);
		animator.setEvaluator(new FloatEvaluator());
		animator.setDuration(3000);
		animator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				animationEnded = false;
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				animationEnded = true;

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				animationPath.getSegment(0, (float) animation.getAnimatedValue(), animationBuffer, true);
			}
		});
		animator.start();
	}

	/**
	 * Linear search by id that returns null when no level matches, which is how the overlay
	 * buttons are told apart from level buttons.
	 */
	private Level getLevelById(int id) {
		for (Level level : levels) {
			if (level.getLevelId() == id) {
				return level;
			}
		}
		return null;
	}

	/**
	 * Scales a map coordinate and centres the bitmap on it; with x 100, mapScale 0.72 and a 50
	 * wide icon, the rect spans 47 to 97.
	 */
	private RectF getIconRect(Bitmap bitmap, float x, float y) {
		x = x * mapScale;
		y = y * mapScale;
		float offsetX = bitmap.getWidth() / 2.0f;
		float offsetY = bitmap.getHeight() / 2.0f;

		RectF rf = new RectF(x - offsetX, y - offsetY, x + offsetX, y + offsetY);
		return rf;
	}

	@Override
	public void back() {
		game.exit();
	}

	/**
	 * false means closed, the position init lays out; animating is true during a slide and blocks
	 * taps on the panel, so slides cannot overlap.
	 */
	private boolean isOpenedState;
    private boolean animating;

	/**
	 * Slides the panel left by offsetWidth over 500 ms while the gear turns from 90 to 0 degrees.
	 * Each frame moves by the change since the last frame, so values 100, 250, 330 give moves of
	 * 100, 150 and 80, totalling offsetWidth; startAnimated is reset at the end for the next
	 * slide.
	 */
	private void startClosing() {
		ValueAnimator animator = ValueAnimator.ofFloat(0, offsetWidth);
		animator.setEvaluator(new FloatEvaluator());
		animator.setDuration(500);
		animator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				animating = true;
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				isOpenedState = false;
				startAnimated = 0;
                animating = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float delta = ((float) animation.getAnimatedValue()) - startAnimated;
				soundRect.offset(-delta, 0);
				musicRect.offset(-delta, 0);
				googlePlayRect.offset(-delta, 0);
				infoRect.offset(-delta, 0);
				leftPanelPoint.x -= delta;
				settingsPoint.x -= delta;
				settingsMatrix.postTranslate(-delta, 0);
				settingClosedRect.offset(-delta, 0);
				startAnimated = (float) animation.getAnimatedValue();
			}
		});
		animator.start();
		
		startAnimatingSettings(90, 0);
	}

	/**
	 * Last animated slide value, shared by both slide directions; the animating guard keeps two
	 * slides from writing it at once.
	 */
	float startAnimated;

	/**
	 * Rotates the gear by the angle change since the previous frame around its moving centre, so
	 * the turns add up to to minus from, provided degreeAnimated equals from at the start.
	 */
	private void startAnimatingSettings(int from, int to) {
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.setEvaluator(new IntEvaluator());
		animator.setDuration(500);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float delta = ((int) animation.getAnimatedValue()) - degreeAnimated;

				settingsMatrix.postRotate(delta, settingsPoint.x, settingsPoint.y);

				degreeAnimated = (int) animation.getAnimatedValue();
			}
		});
		animator.start();
	}

	private int degreeAnimated;

	/**
	 * Mirror of startClosing: slides right by offsetWidth and turns the gear from 0 to 90 degrees.
	 */
	private void startOpening() {
		ValueAnimator animator = ValueAnimator.ofFloat(0, offsetWidth);
		animator.setEvaluator(new FloatEvaluator());
		animator.setDuration(500);
		animator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				animating = true;
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				isOpenedState = true;
				startAnimated = 0;
                animating = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float delta = ((float) animation.getAnimatedValue()) - startAnimated;
				soundRect.offset(delta, 0);
				musicRect.offset(delta, 0);
				googlePlayRect.offset(delta, 0);
				infoRect.offset(delta, 0);
				leftPanelPoint.x += delta;
				settingsPoint.x += delta;
				settingsMatrix.postTranslate(delta, 0);
				settingClosedRect.offset(delta, 0);
				startAnimated = (float) animation.getAnimatedValue();
			}
		});
		animator.start();
		startAnimatingSettings(0, 90);
	}

	/**
	 * Does nothing when the plaque was never created.
	 */
	public void reloadCost() {
		if (mapPlashka == null) return;
		mapPlashka.reloadCost();
	}

	/**
	 * Static so it can be set outside this screen; it decides whether the sign-in icon signs in or
	 * out.
	 */
	public static boolean playGamesLogoned;

	/**
	 * Recomputes level flags and paths at the current scroll, restarting the path animation, and
	 * adds a button for a level whose id has none yet; present is paused through initing
	 * meanwhile.
	 */
	public void reload() {
		initing = true;
		initLevels();

		for (Level level : levels) {
			if (hasButton(level.getLevelId())) continue;

			levels.add(level);
			yaroslavsSuperButtons.add(new YaroslavsSuperButton(level.getLevelId(), level.getIconPosition(), level.getIcon(), onYaroslavButtonListenerLevels, AndroidSound.SOUNDS.GAME_CLICK));
		}
		initing = false;
	}

	/**
	 * Linear scan comparing button numbers with the unboxed level id.
	 */
	private boolean hasButton(Integer levelId) {
		for (YaroslavsSuperButton button : yaroslavsSuperButtons) {
			if (button.getNumber() == levelId) {
				return true;
			}
		}
		return false;
	}
}
