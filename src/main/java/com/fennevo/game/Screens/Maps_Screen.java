/*
 * Builds and runs the level map screen: a horizontally scrolling map with a flag button for each
 * placed level, trails drawn between opened levels, a collapsible left panel of audio, sign-in and
 * info controls, and a crystal counter. init, run after construction, first calls initLayouts,
 * which computes mapScale, loads levels from the database and builds the view tree; everything
 * placed after that is scaled by mapScale. touchEvent handles the left panel itself and passes the
 * rest of each touch to the buttons. update shifts the level buttons by the scroll offset, and
 * present draws the map and the trails. Flag state comes from initLevels, which reload runs again
 * while initing holds off drawing.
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
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.PathParser;

import com.fennevo.game.Assets;
import com.fennevo.game.Game.Settings;
import com.fennevo.game.Game.ui.map.TextureView;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Maps_Screen extends Screen {

    private static final String TAG = Assets.tag(Maps_Screen.class);

    /**
     * Decides what a tap on the sign-in control does: true signs out, false signs in.
     */
    public static boolean playGamesLogoned;

    /**
     * Asset path of the full map, read twice: once by getBoundaries for its size and once to
     * decode the scaled bitmap.
     */
    private static final String FULLMAP_BITMAP_PATH = "Picture/Maps_Screen/fullmap.png";

    @Context
    public Game game;

    private final Settings gameSettings = Settings.getInstance();
    /**
     * Holds only levels that have both map coordinates, in the order getAll returns them. Flags,
     * buttons and trails are all built from this list.
     */
    private final List<Level> levels = new ArrayList<>();
    /**
     * Measures the last opened level's trail so startAnimation can copy growing pieces of it into
     * animationBuffer.
     */
    private PathMeasure animationPath;
    private final Path animationBuffer = new Path();
    /**
     * False while the trail reveal runs. Until it turns true, present draws the partial buffer
     * instead of the full trail.
     */
    private boolean animationEnded = true;

    /**
     * Holds the upgrade button (number 101) followed by one button per level, numbered by level
     * id. Taps, drawing and scroll shifting all walk this list.
     */
    private final List<YaroslavsSuperButton> buttons_game = new ArrayList<>();
    private final Paint paintNotificationCircle = new Paint();
    private final Paint paintNotificationCount = new Paint();

    /**
     * Light dashed stroke for finished trails. paint2 is a warmer copy used for the trail being
     * revealed, and paintUmrk2 is a wider black dashed stroke drawn under both.
     */
    private final Paint paint;  //не изм.
    private final Paint paintUmrk2;  //не изм.
    private final Paint paint2;  //не изм.
    private ViewGroup viewGroup;

    private ViewGroup viewGroup2;
    /**
     * Full map scaled to the screen height below the cutout; present draws it.
     */
    private Bitmap mapB;
    /**
     * True while reload rebuilds the flags, so present skips drawing instead of showing
     * half-updated state.
     */
    private boolean initing;
    private Bitmap leftPanel;
    private PointF leftPanelPoint;
    private Bitmap music;
    private Bitmap musicOff;
    private Bitmap sound;
    private Bitmap soundOff;
    private Bitmap googlePlay;
    private Bitmap settings;
    private Bitmap info;
    /**
     * Screen pixels per map pixel, set in initLayouts. Every asset size, offset and flag position
     * is multiplied by it.
     */
    float mapScale;
    private PointF notificationsPoint;
    /**
     * Hit area of the settings button when the panel is open. It stays where init put it, while
     * settingClosedRect moves with each slide.
     */
    private RectF settingOpenedRect;
    private RectF soundRect;
    private RectF musicRect;
    private RectF googlePlayRect;
    private RectF infoRect;
    /**
     * Becomes true when an opening slide finishes and false when a closing one does. It picks
     * which settings rect a tap is tested against.
     */
    private boolean isOpenedState;
    private RectF settingClosedRect;
    /**
     * Carries both the settings icon's position and its accumulated rotation, so slides and spins
     * are applied to it as incremental post-transforms.
     */
    private Matrix settingsMatrix;
    /**
     * Distance the panel slides: the panel width minus the settings icon and its 10*mapScale
     * margin, so only the icon shows when the panel is collapsed.
     */
    private float offsetWidth;
    /**
     * Last angle applied to the settings icon. Each spin rotates only by the difference from it,
     * so it is 90 after opening and 0 after closing.
     */
    private int degreeAnimated;
    private PointF settingsPoint;
    /**
     * Set for the length of a slide. While it is true, touchEvent skips its panel handling and
     * only forwards events to the buttons.
     */
    private boolean animating;
    /**
     * Animated value reached at the previous slide update. Each update moves the panel by the new
     * value minus this one, and it is reset to 0 when a slide ends.
     */
    float startAnimated = 0;

    /**
     * Sets up the three trail strokes. In each ComposePathEffect the dash effect is applied first,
     * and the corners of the result are then rounded with a 30-pixel radius.
     */
    public Maps_Screen() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.argb(255, 241, 228, 203));
        paint.setPathEffect(new ComposePathEffect(
                new CornerPathEffect(30),
                new DashPathEffect(new float[] {10, 10}, 20)));
        paint.setStrokeWidth(5);

        // Copies paint, so it keeps the stroke style, dash pattern and 5-pixel width, and changes
        // only the colour and anti-aliasing.
        paint2 = new Paint(paint);
        paint2.setColor(Color.argb(255, 251, 219, 146));
        paint2.setAntiAlias(true);
        paintUmrk2 = new Paint(paint);
        // The 12-on, 8-off pattern repeats every 20 pixels, like the 10-on, 10-off one, and
        // present draws this wider stroke first, underneath the thinner ones.
        paintUmrk2.setPathEffect(new ComposePathEffect(
                new CornerPathEffect(30),
                new DashPathEffect(new float[] {12, 8}, 21)));
        paintUmrk2.setColor(Color.BLACK);
        paintUmrk2.setStrokeWidth(9);
        paintUmrk2.setAntiAlias(true);
    }

    /**
     * Handles the upgrade button: number 101 switches to the upgrade screen, and any other number
     * does nothing.
     */
    private final OnYaroslavButtonListener onYaroslavButtonListenerButtons = new OnYaroslavButtonListener() {
        @Override
        public void tap(int number) {
            switch (number){
                case 101:
                    game.setScreen(Upgrade_Screen.class);
                    break;
                default:
                    break;
            }
        }
    };
    private HorizontalScrollView levelScrollView;
    private PointF panelPoint;
    private PointF crystalsCountPoint;
    private Bitmap panel;
    private Bitmap crystal;

    /**
     * Handles flag taps by finding the level whose id equals the tapped number and starting the
     * game screen for it, unless SurfaceThread.wait is set. Flags of locked levels never reach
     * here, because touchEvent skips them.
     */
    private final OnYaroslavButtonListener onYaroslavButtonListenerLevels = new OnYaroslavButtonListener() {
        @Override
        public void tap(int number) {
            for(Level level : levels) {
                if(level.getLevelId() == number && !SurfaceThread.wait) {
                    game.setScreen(Game_Screen.class, level.getLevelId());
                }
            }
        }
    };

    /**
     * Order matters: initLayouts must run first, because it sets mapScale and fills levels, and
     * the asset sizes and level buttons below depend on both.
     */
    @PostConstruct
    public void init() {
        initLayouts();

        Bitmap bitmap1 = BitmapUtils.decodeScaled("Picture/Maps_Screen/upgradeDown.png", mapScale, mapScale);
        Bitmap bitmap2 = BitmapUtils.decodeScaled("Picture/Maps_Screen/upgradeUp.png", mapScale, mapScale);

        // Places the upgrade button in the bottom-right corner, with every y value raised by the
        // cutout height. The 20*mapScale inset pulls the right and bottom edges in and pushes the
        // left and top edges past the bitmap, so the rect is 40*mapScale smaller than the image on
        // each axis.
        RectF button1Rect = new RectF(
                Scale_X_Y.sizeX - bitmap2.getWidth() + 20 * mapScale,
                Scale_X_Y.sizeY - bitmap2.getHeight() + 20 * mapScale - Scale_X_Y.cotoutHeight,
                Scale_X_Y.sizeX - 20 * mapScale,
                Scale_X_Y.sizeY - 20 * mapScale - Scale_X_Y.cotoutHeight);
        buttons_game.add(
                new YaroslavsSuperButton(101, button1Rect, bitmap1, bitmap2, onYaroslavButtonListenerButtons,
                        AndroidSound.SOUNDS.GAME_CLICK));
        // Centre of the notification badge: 20*mapScale in from the upgrade button's top-left
        // corner.
        notificationsPoint = new PointF(button1Rect.left, button1Rect.top);
        notificationsPoint.offset(20 * mapScale,20 * mapScale);
        paintNotificationCircle.setColor(Color.RED);
        paintNotificationCount.setColor(Color.WHITE);
        paintNotificationCount.setTextAlign(Paint.Align.CENTER);
        // The text size is computed once, from the notification count as it is now; later counts
        // are drawn at the same size.
        paintNotificationCount.setTextSize(Assets.getFitTextSize(paintNotificationCount,25 * mapScale, Integer.toString(gameSettings.UPGRADE_NOTIFICATIONS_MAGES.size())));

        // Adds one button per placed level, using the icon and rect prepared in initLayouts. The
        // button number is the level id, which both the level listener and getLevelById match on.
        for(Level level : levels) {
            buttons_game.add(new YaroslavsSuperButton(
                    level.getLevelId(),
                    level.getIconPosition(),
                    level.getIcon(),
                    onYaroslavButtonListenerLevels,
                    AndroidSound.SOUNDS.GAME_CLICK));
        }

        panel = BitmapUtils.decodeScaled("Picture/Maps_Screen/panel.png", mapScale, mapScale);
        leftPanel = BitmapUtils.decodeScaled("Picture/Maps_Screen/leftPanel.png", mapScale, mapScale);

        // Both panels sit 40*mapScale below the top of the screen.
        leftPanelPoint = new PointF(0, 40 * mapScale);

        // Control icons are scaled to the panel height minus a 10*mapScale margin; the settings
        // icon gets 35*mapScale less, so it is smaller than the others.
        music = BitmapUtils.decodeOnlyHeight("Picture/Panels/Pause/music.png", leftPanel.getHeight() - 10 * mapScale);
        musicOff = BitmapUtils.decodeOnlyHeight("Picture/Panels/Pause/music-off.png", leftPanel.getHeight() - 10 * mapScale);
        sound = BitmapUtils.decodeOnlyHeight("Picture/Panels/Pause/sound.png", leftPanel.getHeight() - 10 * mapScale);
        soundOff = BitmapUtils.decodeOnlyHeight("Picture/Panels/Pause/sound-off.png", leftPanel.getHeight() - 10 * mapScale);
        googlePlay = BitmapUtils.decodeOnlyHeight("Picture/Maps_Screen/googlePlay.png", leftPanel.getHeight() - 10 * mapScale);
        settings = BitmapUtils.decodeOnlyHeight("Picture/Maps_Screen/settings.png", leftPanel.getHeight() - 35 * mapScale);
        info = BitmapUtils.decodeOnlyHeight("Picture/Maps_Screen/info.png", leftPanel.getHeight() - 10 * mapScale);


        // Puts the settings icon at the panel's right end, 10*mapScale in from the edge and
        // vertically centred.
        settingsMatrix = new Matrix();
        settingsMatrix.postTranslate(
                leftPanel.getWidth() - settings.getWidth() - 10 * mapScale,
                leftPanelPoint.y + leftPanel.getHeight() / 2f - settings.getHeight() / 2f
        );
        // Pivot for rotating the settings icon about its centre.
        settingsPoint = new PointF(
                leftPanel.getWidth() - settings.getWidth() - 10 * mapScale + settings.getWidth() / 2f,
                leftPanelPoint.y + leftPanel.getHeight() / 2f - settings.getHeight() / 2f + settings.getWidth() / 2f
        );

        settingOpenedRect = new RectF(
                leftPanel.getWidth() - settings.getWidth() - 10 * mapScale,
                leftPanelPoint.y + leftPanel.getHeight() / 2f - settings.getHeight() / 2f,
                leftPanel.getWidth() - settings.getWidth() - 10 * mapScale + settings.getWidth(),
                leftPanelPoint.y + leftPanel.getHeight() / 2f - settings.getHeight() / 2f + settings.getHeight()
        );
        // Lays out the sound, music, sign-in and info icons left to right with 20*mapScale gaps,
        // starting 20*mapScale into the panel and 5*mapScale below its top.
        soundRect = new RectF(
                leftPanelPoint.x + 20 * mapScale,
                leftPanelPoint.y + 5 * mapScale,
                leftPanelPoint.x + 20 * mapScale + sound.getWidth(),
                leftPanelPoint.y + 5 * mapScale + sound.getHeight()
        );
        musicRect = new RectF(
                soundRect.right + 20 * mapScale,
                soundRect.top,
                soundRect.right + 20 * mapScale + music.getWidth(),
                soundRect.bottom
        );
        googlePlayRect = new RectF(
                musicRect.right + 20 * mapScale,
                musicRect.top,
                musicRect.right + 20 * mapScale + googlePlay.getWidth(),
                musicRect.bottom
        );
        infoRect = new RectF(
                googlePlayRect.right + 20 * mapScale,
                googlePlayRect.top,
                googlePlayRect.right + 20 * mapScale + info.getWidth(),
                googlePlayRect.bottom
        );

        // the left panel starts collapsed, only the settings button stays visible
        offsetWidth = leftPanel.getWidth() - 10 * mapScale - settings.getWidth();
        soundRect.offset(-offsetWidth, 0);
        musicRect.offset(-offsetWidth, 0);
        googlePlayRect.offset(-offsetWidth, 0);
        infoRect.offset(-offsetWidth, 0);
        leftPanelPoint.x -= offsetWidth;
        settingsMatrix.postTranslate(-offsetWidth, 0);
        // settingClosedRect starts as a copy of the open rect moved left by offsetWidth; after
        // that, the slide animations move it along with the panel.
        settingClosedRect = new RectF(settingOpenedRect);
        settingClosedRect.offset(-offsetWidth, 0);
        settingsPoint.x -= offsetWidth;



        // Right-hand panel for the crystal counter, aligned to the screen's right edge at the same
        // height as the left panel.
        panelPoint = new PointF(Scale_X_Y.sizeX - panel.getWidth(), 40 * mapScale);
        float xO = panelPoint.x + 60 * mapScale;
        // Baseline of the count text: the panel centre minus half the paint's ascent (ascent is
        // negative, so this moves the baseline down), plus 20*mapScale.
        float yO = panelPoint.y + panel.getHeight()/2f - paintText.ascent()/2 + 20 * mapScale;
        crystalsCountPoint = new PointF(xO + 60 * mapScale, yO);
        crystal = BitmapUtils.decodeOnlyHeight("Picture/almaz.png", panel.getHeight() - 10 * mapScale);
        // Sets the text size to 75% of the panel height. The gradient below needs this set first,
        // because getShader spans one text size.
        paintText.setTextSize((float) (panel.getHeight()*0.75));
        paintText.setTypeface(Assets.getDefaultFont(game));
        paintText.setAntiAlias(true);
        Shader gradient;
        gradient = getShader(crystalsCountPoint.y, paintText, Color.rgb(200,200,200), Color.rgb(127,127,127));

        paintText.setShader(gradient);

    }

    /**
     * Builds a vertical gradient from color1 to color2 across one text size centred on the given
     * y. Example: y 100 with size 60 fades from y 70 to y 130, and CLAMP keeps the end colours
     * outside that band. Both points share x, so the colour depends only on y.
     */
    protected Shader getShader(float crystalsCountYO, Paint p, int color1, int color2) {
        return new LinearGradient(Scale_X_Y.sizeX / 2f, crystalsCountYO - p.getTextSize() / 2f, Scale_X_Y.sizeX / 2f,
                crystalsCountYO + p.getTextSize() / 2f, new int[] { color1, color2 }, new float[] { 0, 1 },
                Shader.TileMode.CLAMP);
    }

    /**
     * Declared here but created with the object, before init runs, so init can configure them.
     */
    private final Paint paintText = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint paintPain = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * Builds the view tree: an outer frame with a full-black view, and above it a frame, shifted
     * down by the cutout height, that holds the scrolling map and an overlay for the buttons and
     * panels. It also computes mapScale and loads levels, so it must run before anything sized by
     * mapScale.
     */
    private void initLayouts() {
        viewGroup2 = new FrameLayout(game.getContext());
        // Fills its area black on every draw. invalidate() schedules the next draw, so it repaints
        // continuously.
        View viewB = new View(game.getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);

                Paint p = new Paint();
                p.setARGB(255, 0, 0, 0);
                canvas.drawPaint(p);
                invalidate();
            }
        };

        viewGroup = new FrameLayout(game.getContext());

        viewGroup2.addView(viewB);
        viewGroup2.addView(viewGroup);

        viewGroup.setY(Scale_X_Y.cotoutHeight);
        viewGroup.setBackgroundColor(Color.BLACK);

        levelScrollView = new HorizontalScrollView(game.getContext());
        levelScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        levelScrollView.setHorizontalScrollBarEnabled(false);


        // Scales the map height to the space below the cutout. Example: bounds 2080 x 1500, screen
        // height 1080, no cutout: Za = 2080*1080/1500 = 1497.6, and mapScale = 1497.6/2080 = 0.72,
        // which is just 1080/1500.
        PointF bm = getBoundaries();
        float Za = bm.x * (Scale_X_Y.sizeY - Scale_X_Y.cotoutHeight) / bm.y;

        this.mapScale = Za / bm.x;

        // Applies the same scale to the trail paths, whose coordinates are in map pixels.
        Matrix matrix = new Matrix();
        matrix.postScale(mapScale, mapScale);

        // Levels without map coordinates get no icon or path and are left out of levels, so they
        // never get buttons or trails.
        for(Level level : AppDatabase.getDatabase().levelsDao().getAll()) {
            if (level.getLevelMapX() != null && level.getLevelMapY() != null) {

                // Picks the flag image by location id and scales it like the map.
                Bitmap icon = BitmapUtils.decodeScaled("Picture/Maps_Screen/flag" + level.getLocationId() + ".png",
                        mapScale, mapScale);
                level.setIcon(icon);
                level.setIconPosition(getIconRect(icon,
                        level.getLevelMapX(),
                        level.getLevelMapY()));

                if (level.getPathCode() != null) {
                    // Parses the path data into a Path and scales it to screen pixels. A level
                    // without path code has no trail.
                    Path path = PathParser.createPathFromPathData(level.getPathCode());
                    path.transform(matrix);
                    level.setPath(path);
                }
                levels.add(level);
            }
        }

        // Needs levels and levelScrollView to exist already, because it marks the flags and posts
        // a scroll.
        initLevels();

        // Shows the map bitmap at alpha 0, so this view adds no visible pixels; present draws the
        // visible map from the same bitmap.
        ImageView iv = new ImageView(game.getContext());
        iv.setImageAlpha(0);
        // Decodes the map to width Za and the height below the cutout, the same size the scale
        // factor was derived from.
        mapB = BitmapUtils.decode(FULLMAP_BITMAP_PATH, Za, Scale_X_Y.sizeY - Scale_X_Y.cotoutHeight);
        iv.setImageBitmap(mapB);
        TextureView tv = new TextureView(game.getContext(),
                Maps_Screen.this);

        // Overlay that sits above the scroll view, so it does not scroll with it. It draws the
        // buttons, the notification badge, both panels and the crystal count, and redraws
        // continuously through invalidate().
        View kd = new View(game.getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                for (YaroslavsSuperButton b : buttons_game) {
                    Level l = getLevelById(b.getNumber());
                    // Buttons with no matching level always draw; level flags draw only when their
                    // level is opened or next.
                    if(l == null || l.getOpened() || l.isNext()) {
                        b.draw(canvas);
                    }
                }
                // Draws the badge only when there are pending upgrade notifications.
                if(gameSettings.UPGRADE_NOTIFICATIONS_MAGES.size() > 0) {
                    canvas.drawCircle(notificationsPoint.x, notificationsPoint.y, 30*mapScale, paintNotificationCircle);
                    canvas.drawText(Integer.toString(gameSettings.UPGRADE_NOTIFICATIONS_MAGES.size()),
                            notificationsPoint.x, notificationsPoint.y + 15*mapScale , paintNotificationCount);
                }
                canvas.drawBitmap(leftPanel, leftPanelPoint.x, leftPanelPoint.y, paintPain);
                canvas.drawBitmap(settings, settingsMatrix, paintPain);
                canvas.drawBitmap(googlePlay, null, googlePlayRect, paintPain);
                canvas.drawBitmap(info, null, infoRect, paintPain);
                canvas.drawBitmap(gameSettings.PLAY_MUSIC ? music : musicOff, null, musicRect, paintPain);
                canvas.drawBitmap(gameSettings.PLAY_SOUND ? sound : soundOff, null, soundRect, paintPain);

                canvas.drawBitmap(panel, panelPoint.x, panelPoint.y, paintPain);

                canvas.drawBitmap(crystal, panelPoint.x + 10 * mapScale, panelPoint.y + 5 * mapScale, paintPain);
                canvas.drawText(Integer.toString(CurrentState.CRYSTALS_EARNED), crystalsCountPoint.x, crystalsCountPoint.y, paintText);
                invalidate();
            }
        };

        // Scrolling content: the invisible map image and the texture view stacked in one frame.
        FrameLayout hor = new FrameLayout(game.getContext());
        hor.addView(iv);
        hor.addView(tv);

        levelScrollView.addView(hor);

        viewGroup.addView(levelScrollView);
        viewGroup.addView(kd);

        // Only viewGroup2 is attached to the game layout; it already contains viewGroup.
        game.getLayout().addView(viewGroup2);
    }

    /**
     * Sets each level's flags from LAST_OPENED_LEVEL_ID. Example: with a last opened id of 3, ids
     * 1 to 3 are opened, 3 is last opened and 4 is next; with 0, nothing is opened and id 1 is
     * next.
     */
    private void initLevels(){
        int lastOpened = CurrentState.LAST_OPENED_LEVEL_ID;
        for(Level level : levels) {
            level.setOpened(level.getLevelId() <= lastOpened);
            level.setLastOpened(level.getLevelId() == lastOpened);
            level.setNext(level.getLevelId() == lastOpened + 1);
        }

        // When there is progress, replays the last opened level's trail and scrolls to its flag.
        // This needs that level to be in levels and to have a path.
        if (lastOpened != 0) {
            Level lastOpenedLevel = getLevelById(lastOpened);
            animationPath = new PathMeasure(lastOpenedLevel.getPath(), false);
            startAnimation(animationPath.getLength());
            // Scroll position that centres the last opened flag. Example: map x 1000 * 0.72 -
            // 1920/2 = -240. The scroll view clamps values past its edges.
            int deltaScrollX = (int) (lastOpenedLevel.getLevelMapX() * mapScale - Scale_X_Y.sizeX/2);
            // Posted to the view's queue, so the scroll runs later rather than during this setup
            // call.
            levelScrollView.post(new Runnable() {
                @Override
                public void run() {
                    levelScrollView.smoothScrollTo(deltaScrollX, 0);
                }
            });
        } else {
            // With no progress, the first level in the list is marked initial, so present draws no
            // trail for it. This needs at least one placed level.
            levels.get(0).setInitial(true);
        }
    }
    /**
     * Reveals a trail over 3 seconds: each update copies the first animated-value pixels of
     * animationPath into animationBuffer, so the copied part grows from 0 to the full length f.
     * animationEnded stays false until the end callback.
     */
    private void startAnimation(float f) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, f);
        valueAnimator.setEvaluator(new FloatEvaluator());
        valueAnimator.setDuration(3000);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                animationEnded = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animationEnded = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animationPath.getSegment(0, (Float) animation.getAnimatedValue(), animationBuffer, true);
            }
        });
        valueAnimator.start();
    }

    /**
     * Linear search by id. It returns null for numbers that are not level ids, such as 101, and
     * callers treat that as a non-level button.
     */
    private Level getLevelById(int levelId) {
        for(Level level : levels) {
            if (level.getLevelId() == levelId) {
                return level;
            }
        }
        return null;
    }

    /**
     * Centres the icon on the level's map point after scaling. Example: map point (1000, 500) at
     * scale 0.72 with a 64x80 icon gives centre (720, 360) and the rect 688, 320, 752, 400.
     */
    private RectF getIconRect(Bitmap icon, float levelX, float levelY) {
        levelX *= mapScale;
        levelY *= mapScale;
        float halfWidth = icon.getWidth() / 2f;
        float halfHeight = icon.getHeight() / 2f;
        float left = levelX - halfWidth;
        float right = levelX + halfWidth;
        float top = levelY - halfHeight;
        float bottom = levelY + halfHeight;
        return new RectF(
                left,
                top,
                right,
                bottom
        );
    }

    /**
     * Returns the pixel size of the map asset. If reading it fails, the fixed fallback size is
     * kept and the error is logged.
     */
    private PointF getBoundaries() {
        PointF b = new PointF(2080, 1500);
        try {
            b = BitmapUtils.getBitmapBoundaries(FULLMAP_BITMAP_PATH);
        } catch (IOException e) {
            Log.e(TAG,"getBoundaries: error getting boundaries, using default sizes");
        }
        return b;
    }

    /**
     * Buttons numbered 100 and 101 keep their screen positions. Every other button, such as each
     * level flag, is given the current horizontal scroll through mikeOffset.
     */
    @Override
    public void update() {
        for (YaroslavsSuperButton yaroslavsSuperButton : buttons_game) {
            if(yaroslavsSuperButton.getNumber() != 100 && yaroslavsSuperButton.getNumber() != 101) {
                yaroslavsSuperButton.mikeOffset(levelScrollView.getScrollX(), 0);
            }
        }
    }

    private final Matrix matrixMap = new Matrix();

    /**
     * Draws the map and the trails, and draws nothing while SurfaceThread.wait or initing is set.
     */
    @Override
    public void present(Canvas canvas) {
        if (SurfaceThread.wait) return;
        if(initing) return;

        // matrixMap is never changed, so the map is drawn at the origin without scaling; mapB is
        // already screen-sized.
        canvas.drawBitmap(mapB, matrixMap, null);

       for (Level level : levels) {
            if (level.getOpened() && level.getPath() != null) {
                // While its reveal runs, the last opened level's trail is drawn as the full black
                // underlay plus the growing part in paint2. After the reveal it is drawn like the
                // others, and the initial level is skipped.
                if (level.isLastOpened() && !animationEnded) {
                    canvas.drawPath(level.getPath(), paintUmrk2);
                    canvas.drawPath(animationBuffer, paint2);
                } else if (!level.isInitial()) {
                    canvas.drawPath(level.getPath(), paintUmrk2);
                    canvas.drawPath(level.getPath(), paint);
                }
            }
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Detaches from the game layout both layers that initLayouts added.
     */
    @Override
    public void dispose() {
        viewGroup.removeAllViews();
        game.getLayout().removeView(viewGroup);
        viewGroup2.removeAllViews();
        game.getLayout().removeView(viewGroup2);
    }

    /**
     * Pressing back on the map exits the game.
     */
    @Override
    public void back() {
        game.exit();
    }

    @Override
    public boolean touchEvent(MotionEvent motionEvent) {
        // Moves the event x left by the current scroll before any test, so every rect check and
        // button below sees the shifted x.
        motionEvent.setLocation(motionEvent.getX() - levelScrollView.getScrollX(), motionEvent.getY());
        // Panel controls react only on release and not during a slide. A hit on the settings
        // button or on a toggle returns at once, so the level buttons do not also get the event.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && !animating) {
            if(isOpenedState) {
                if(settingOpenedRect.contains(motionEvent.getX(), motionEvent.getY())) {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
                    startClosing();
                    return true;
                }
            } else {
                if(settingClosedRect.contains(motionEvent.getX(), motionEvent.getY())) {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
                    startOpening();
                    return true;
                }
            }

            // The music, sound, sign-in and info rects are tested in either panel state; when the
            // panel is collapsed they sit shifted left by offsetWidth.
            if(musicRect.contains(motionEvent.getX(), motionEvent.getY())) {
                GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
                GameAudioManager.getInstance().changeMusicState();
                return true;
            }
            if(soundRect.contains(motionEvent.getX(), motionEvent.getY())) {
                GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
                GameAudioManager.getInstance().changeSoundsState();
                return true;
            }
            if(googlePlayRect.contains(motionEvent.getX(), motionEvent.getY())) {
                GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
                // Signs in or out through the game's services manager, depending on
                // playGamesLogoned.
                if (playGamesLogoned) {
                    game.getGoogleServicesManager().signOut();
                } else {
                    game.getGoogleServicesManager().signIn();
                }
                return true;
            }
            // Info opens a dialog and, unlike the other controls, does not return, so the event
            // still reaches the buttons below.
            if(infoRect.contains(motionEvent.getX(), motionEvent.getY())) {
                GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK);
                new AlertDialog.Builder(game.getContext())
                        .setTitle(R.string.info_title)
                        .setMessage(game.getContext().getString(R.string.developer_info))

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setNeutralButton(R.string.contact_us, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://servicedesk.example/customer/portal/3"));
                                game.getContext().startActivity(intent);
                            }
                        })

                        .setNegativeButton(R.string.rate, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=com.fennevo.game"));
                                game.getContext().startActivity(intent);
                            }
                        })
                        .show();
            }
        }
        // Every button sees the event except flags of levels that are neither opened nor next;
        // buttons with no level always receive it. The event is always reported as handled.
        for (YaroslavsSuperButton yaroslavsSuperButton : buttons_game) {
            Level l = getLevelById(yaroslavsSuperButton.getNumber());
            if(l != null && !l.getOpened() && !l.isNext()) continue;
            yaroslavsSuperButton.touchEvent(motionEvent);
        }
        return true;
    }

    /**
     * Slides the panel left by offsetWidth over 500 ms while the settings icon spins from 90 back
     * to 0 degrees. Each update moves every control by the increment since the previous value; for
     * example, values 0, 30, 75 move them by 30 and then 45. isOpenedState turns false only when
     * the slide ends.
     */
    private void startClosing() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, offsetWidth);
        valueAnimator.setEvaluator(new FloatEvaluator());
        valueAnimator.setDuration(500);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isOpenedState = false;
                startAnimated = 0;
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float delta = (Float) animation.getAnimatedValue() - startAnimated;
                soundRect.offset(-delta, 0);
                musicRect.offset(-delta, 0);
                googlePlayRect.offset(-delta, 0);
                infoRect.offset(-delta, 0);

                leftPanelPoint.x -= delta;
                settingsPoint.x -= delta;
                settingsMatrix.postTranslate(-delta, 0);

                settingClosedRect.offset(-delta, 0);

                startAnimated = (Float) animation.getAnimatedValue();
            }
        });
        valueAnimator.start();
        startAnimatingSettings(90, 0);
    }

    /**
     * Rotates the settings icon about settingsPoint by the change from degreeAnimated to each new
     * animated value, so a 0-to-90 spin followed by a 90-to-0 spin ends at the original angle. It
     * runs alongside a slide, which also moves settingsPoint.
     */
    private void startAnimatingSettings(int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setEvaluator(new IntEvaluator());
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                float current = (Integer) valueAnimator.getAnimatedValue();
                current -= degreeAnimated;

                settingsMatrix.postRotate(current, settingsPoint.x, settingsPoint.y);

                degreeAnimated = (Integer) valueAnimator.getAnimatedValue();
            }
        });
        valueAnimator.start();
    }

    /**
     * Mirror of startClosing: slides the panel right by offsetWidth, spins the icon from 0 to 90
     * degrees, and sets isOpenedState when the slide ends.
     */
    private void startOpening() {

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, offsetWidth);
        valueAnimator.setEvaluator(new FloatEvaluator());
        valueAnimator.setDuration(500);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isOpenedState = true;
                startAnimated = 0;
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float delta = (Float) animation.getAnimatedValue() - startAnimated;

                soundRect.offset(delta, 0);
                musicRect.offset(delta, 0);
                googlePlayRect.offset(delta, 0);
                infoRect.offset(delta, 0);

                leftPanelPoint.x += delta;
                settingsPoint.x += delta;
                settingsMatrix.postTranslate(delta, 0);

                settingClosedRect.offset(delta, 0);

                startAnimated = (Float) animation.getAnimatedValue();
            }
        });

        valueAnimator.start();
        startAnimatingSettings(0,90);
    }

    /**
     * Recomputes the flags with drawing paused, which also replays the trail animation and the
     * scroll, then adds buttons for any level that lacks one; existing buttons are kept.
     */
    public void reload() {
        initing = true;
        initLevels();
        for(Level level : levels) {
            if(hasButton(level.getLevelId())) continue;
            buttons_game.add(new YaroslavsSuperButton(
                    level.getLevelId(),
                    level.getIconPosition(),
                    level.getIcon(),
                    onYaroslavButtonListenerLevels, AndroidSound.SOUNDS.GAME_CLICK));
        }
        initing = false;
    }

    /**
     * Returns true if any button already has this number, so reload does not add a second one.
     */
    private boolean hasButton(Integer levelId) {
        for (YaroslavsSuperButton button : buttons_game) {
            if(button.getNumber() == levelId) {
                return true;
            }

        }
        return false;
    }

}
