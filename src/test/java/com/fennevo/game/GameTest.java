/*
 * start() resets the static game state, launches MainActivity, and runs the main looper until the
 * surface exists. It then destroys the surface, which stops the game's own draw thread so the test
 * owns the frame loop. After that, frames() calls update and present itself, and touch() and tap()
 * hand events straight to the current screen. open() switches screens, while button() and get()
 * read private fields by reflection. start() has to run before any other helper, because they all
 * use game.
 */
package com.fennevo.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import com.fennevo.game.framework.YaroslavsSuperButton;
import com.fennevo.game.framework.impl.MainActivity;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.objects.CurrentState;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Base of the tests: starts MainActivity as GameLauncher does, then steps the game's frames itself. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi",
    shadows = {GameLauncher.BitmapSurfaceView.class, GameLauncher.LoadingSoundPool.class})
public abstract class GameTest {
  protected ActivityController<MainActivity> ctl;
  protected MainActivity game;
  // Off-screen 1080 by 1920 target, matching the qualifier: 360dp and 640dp at the 3x xxhdpi
  // density.
  protected final Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));

  /** A launch in a new process: statics start empty (Scale_X_Y shifts leftX/topY from their last value), the rest comes from preferences. */
  protected MainActivity start() {
    newProcess();
    ctl = Robolectric.buildActivity(MainActivity.class).setup();
    game = ctl.get();
    // Runs the create posted from BitmapSurfaceView.onAttachedToWindow. Without it, destroy would
    // find no bitmap and return early, leaving the draw thread running.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    GameLauncher.BitmapSurfaceView.holder.destroy(); // stops the game's draw thread: frames are stepped here
    return game;
  }

  static void newProcess() {
    // All tests share one JVM, so statics left by an earlier test would otherwise carry into the
    // next launch.
    Scale_X_Y.leftX = Scale_X_Y.topY = Scale_X_Y.borderX = Scale_X_Y.borderY = 0;
    Scale_X_Y.cotoutHeight = 0;
    CurrentState.LAST_OPENED_LEVEL_ID = 0;
    CurrentState.CRYSTALS_EARNED = 0;
    CurrentState.MAGS_OPENED = new HashSet<>();
    CurrentState.CURRENT_SPELL_LEVEL = new HashMap<>();
    // Registered on every launch, as GameLauncher.run does, so that each test has it.
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
  }

  @SuppressWarnings("unchecked")
  protected <T> T open(Class<T> screen, Object... args) {
    game.setScreen(screen, args);
    // The cast is unchecked, so a wrong T fails with ClassCastException where the caller assigns
    // the result.
    return (T) game.screen;
  }

  protected void frames(int n, float dt) {
    for (int i = 0; i < n; i++) {
      // deltaTime is set before each step, so 50 frames at 0.02 add up to 1.0.
      SurfaceThread.deltaTime = dt;
      game.screen.update();
      game.screen.present(canvas);
    }
  }

  protected void touch(int action, float x, float y) {
    // Events skip the view tree and injection and go straight to the current screen's touchEvent,
    // with both times set to 0.
    MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
    game.screen.touchEvent(e);
    e.recycle();
  }

  protected void tap(RectF r) {
    touch(MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
    touch(MotionEvent.ACTION_UP, r.centerX(), r.centerY());
    // One short frame after the release lets the screen update and redraw after the tap.
    frames(1, 0.02f);
  }

  /** The button numbered n in the holder's list "yaroslavsSuperButtons". */
  protected static RectF button(Object holder, int n) {
    // The first button whose number equals n wins, and its positionUp field is returned as the
    // rectangle.
    for (YaroslavsSuperButton b : GameTest.<List<YaroslavsSuperButton>>get(holder, "yaroslavsSuperButtons"))
      if (b.getNumber() == n) return get(b, "positionUp");
    throw new AssertionError("no button " + n);
  }

  @SuppressWarnings("unchecked")
  protected static <T> T get(Object o, String name) {
    // Walks up the class chain so that fields declared in superclasses are found. A field in a
    // subclass hides one of the same name further up.
    for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
      } catch (NoSuchFieldException e) {
        // look in the superclass
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }
    }
    // Reached only when no class in the chain declares the name.
    throw new AssertionError("no field " + name);
  }
}
