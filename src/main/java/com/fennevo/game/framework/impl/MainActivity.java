/*
 * Hosts the game in a single activity. onCreate loads settings and saved state, starts sign-in,
 * ads and billing, and sets up the full-screen window, sounds, the asset database and a
 * FrameLayout holding the drawing Surface. The first screen is created once the window is
 * attached. The current Screen receives touch, back, pause and resume, while the lifecycle
 * callbacks also persist state and pause or resume music. setScreen swaps screens under the static
 * SurfaceThread.wait flag, and onTouch drops input while that flag is set.
 */
package com.fennevo.game.framework.impl;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenbevio.kn.s;
import com.fennevo.game.Assets;
import com.fennevo.game.Game.Settings;
import com.fennevo.game.Screens.Game_Screen;
import com.fennevo.game.Screens.Map_Screen;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.Screen;
import com.fennevo.game.framework.objects.CurrentState;
import com.fennevo.game.framework.objects.GameFactory;
import com.fennevo.game.utils.BitmapUtils;

import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnTouchListener, Game {
    private final static String TAG = Assets.tag(MainActivity.class);
    /**
     * Set in onCreate and read by AndroidMusic.load to open track files, so it must be assigned
     * before initMusic runs.
     */
    public static AssetManager manager;

    /**
     * Null until onAttachedToWindow creates the start screen; setScreen replaces it afterwards.
     */
    public Screen screen;
    Surface surface;

    public Vibrator vibrator;

    private ViewGroup frameLayout;

    private CurrentState currentState;
    private View mDecorView;

    private GoogleServicesManager googleServicesManager;

    /**
     * Set by getStartScreen so that later window attachments keep the existing screen.
     */
    private boolean noStartScreen = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stays true for the whole setup, so onTouch ignores input until everything below exists.
        SurfaceThread.wait = true;
        s.r(this);

        super.onCreate(savedInstanceState);
        manager = this.getAssets();

        // Settings must load first, because the sign-in, first-run and music branches below read
        // them.
        Settings.getInstance().init(getPreferences(MODE_PRIVATE));
        initCurrentState();

        googleServicesManager = GoogleServicesManager.init(this);

        if (!Settings.getInstance().IS_FIRST_RUN)
            googleServicesManager.signInSilently();
        googleServicesManager.loadAds();
        googleServicesManager.initBilling();

        // Runs before initLayout calls setContentView, as requestWindowFeature must precede it.
        initScaling();
        GameFactory.initActivity(this);

        initVibrator();

        BitmapUtils.initCommon();

        initMusic();
        initDatabase();
        initLayout();

        SurfaceThread.wait = false;
    }

    private void initCurrentState() {
        currentState = new CurrentState(Settings.getInstance());
    }

    private void initDatabase() {
        // Removes any existing database file on each onCreate, so Room recreates it from the
        // bundled database.db asset.
        if (deleteDatabase("database"))
            Log.i(TAG, "initDatabase: deleted previous version of db");

        AppDatabase db = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "database")
                .createFromAsset("database.db")
                .allowMainThreadQueries()
                .build();

        AppDatabase.initDB(db);

        // Room opens a database lazily, so this query makes the copy from the asset happen now;
        // allowMainThreadQueries lets it run on the UI thread.
        AppDatabase.getDatabase().levelsDao().getLevelById(1L);
    }

    private void initLayout() {
        frameLayout = new FrameLayout(this);

        surface = new Surface(this,this);
        frameLayout.addView(surface,0);

        frameLayout.setOnTouchListener(this);

        setContentView(frameLayout);
    }

    private void initMusic() {
        GameAudioManager audioManager = GameAudioManager.getInstance();

        audioManager.newSound(AndroidSound.SOUNDS.GAME_PAUSE);
        audioManager.newSound(AndroidSound.SOUNDS.GAME_CLICK);
        audioManager.addMusic(AndroidMusic.MUSICS.MAIN_THEME);

        // On a first run nothing starts here, since getStartScreen goes straight to Game_Screen.
        // Otherwise the main theme loops, or it is flagged paused so resume() can start it once
        // music is enabled.
        if (!Settings.getInstance().IS_FIRST_RUN)
            if (Settings.getInstance().PLAY_MUSIC)
                audioManager.music.play(AndroidMusic.MUSICS.MAIN_THEME, true);
            else
                audioManager.music.setPaused(AndroidMusic.MUSICS.MAIN_THEME, true);


        setVolumeControlStream(AudioManager.STREAM_MUSIC);

    }

    private void initScaling(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mDecorView = getWindow().getDecorView();

        Display display = getWindowManager().getDefaultDisplay();

        Scale_X_Y.getRealScreenSize(display, getWindowManager());

        // From API 28, the window draws into short-edge cutouts, and onAttachedToWindow then
        // measures them.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The heights of all cutout rectangles are added together: two cutouts of 80 and 60 px
            // add 140 to Scale_X_Y.cotoutHeight.
            DisplayCutout cutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();

            if (cutout != null) {
                List<Rect> cutoutRect = cutout.getBoundingRects();

                for (Rect rect : cutoutRect)
                    Scale_X_Y.cotoutHeight += rect.height();
            }
        }
        if (!noStartScreen)
            this.screen = getStartScreen();
    }

    private void initVibrator() {
        vibrator = ((Vibrator)getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Override
    public ViewGroup getLayout() {
        return frameLayout;
    }

    @Override
    public GoogleServicesManager getGoogleServicesManager() {
        return googleServicesManager;
    }

    @Override
    public CurrentState getCurrentState() {
        return currentState;
    }

    @Override
    public void commitCurrentState() {
        // Settings are applied before the state string is saved. The state is then passed to
        // googleServicesManager whether or not the local save succeeded.
        Settings.getInstance().applyAllSettings(this);
        boolean isSaved = Settings.getInstance().commitCurrentState(currentState.toString());
        if(isSaved)
            Log.i(TAG, "commitCurrentState: current state saved successfully!");
        else
            Log.e(TAG, "commitCurrentState: error saving current state!");

        googleServicesManager.commitCurrentState(currentState);
    }

    @Override
    public void exit() {
        commitCurrentState();
        this.finish();
        // Ends the process right after finish(), so state is committed first.
        System.exit(1);
    }

    @Override
    public void runInUIThread(Runnable r) {
        runOnUiThread(r);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.i(TAG, "OnResume with noStartScreen: " + noStartScreen);
        googleServicesManager.queryPurchasesAsync();
        // Settings are reloaded from preferences on each resume. Music restarts only a track that
        // pause() flagged in onPause.
        Settings.getInstance().init(getPreferences(MODE_PRIVATE));
        GameAudioManager.getInstance().music.resume();
        if (getCurrentScreen() != null) {
            getCurrentScreen().resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "OnPause");

        Settings.getInstance().applyAllSettings(this);
        // State is committed on every pause. pause() then flags the playing tracks so onResume can
        // restart them.
        commitCurrentState();

        GameAudioManager.getInstance().music.pause();

        if(getCurrentScreen() != null)
            getCurrentScreen().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "OnDestroy");

        Settings.getInstance().applyAllSettings(this);
        commitCurrentState();

        // Releases every loaded player, so each one must be loaded again before music can play.
        GameAudioManager.getInstance().release();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // From API 19, the immersive flags are reapplied on each focus gain, hiding the status and
        // navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus)
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the sign-in request
        if (requestCode == 1)
            googleServicesManager.onSignedInResult(data);
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "OnBackPressed");

        getCurrentScreen().back();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Short-circuits: while the wait flag is set, the method returns false and touchEvent is
        // not called.
        return !SurfaceThread.wait && getCurrentScreen().touchEvent(event);
    }

    @Override
    public void setScreen(Class aClass,Object... objects) {
        // The wait flag is raised before the old screen is paused and disposed, so touches cannot
        // reach a half-built screen. Game_Screen keeps the flag raised while sounds are still
        // loading; any other screen switches music back to the main theme.
        surface.prepareLoader();

        SurfaceThread.wait = true;

        screen.pause();
        Screen tempScreen = screen;
        screen = GameFactory.getInstance().createScreen(aClass, objects);

        tempScreen.dispose();
        SurfaceThread.wait = false;

        if (aClass == Game_Screen.class) {
            if (!GameAudioManager.getInstance().sound.isAllLoaded())
                SurfaceThread.wait = true;
        }
        else
            GameAudioManager.getInstance().music.restoreMainTheme();

        // The new screen is resumed and updated once immediately.
        screen.resume();
        screen.update();
    }

    @Override
    public Screen getStartScreen() {
        // Marks the start screen as created so onAttachedToWindow does not build another. A first
        // run clears IS_FIRST_RUN, persists it and opens Game_Screen with argument 1; later runs
        // open Map_Screen.
        noStartScreen = true;

        if (Settings.getInstance().IS_FIRST_RUN) {
            setFirstRun();

            return GameFactory.getInstance().createScreen(Game_Screen.class, 1);
        }

        return GameFactory.getInstance().createScreen(Map_Screen.class);
    }

    private void setFirstRun() {
        Settings.getInstance().IS_FIRST_RUN = false;
        Settings.getInstance().applyAllSettings(this);
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }

    @Override
    public Vibrator getVibrator() {
        return vibrator;
    }

    /**
     * Replaces the state and saves it at once through commitCurrentState().
     */
    public void setCurrentState(CurrentState currentState) {
        this.currentState = currentState;

        commitCurrentState();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
