package com.fennevo.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUiAutomation;

import com.fennevo.game.framework.impl.MainActivity;

/**
 * Starts the game (MainActivity, with its own SurfaceThreadOreo loop on its own thread) under
 * Robolectric, doing the device's part only, and plays it from a script (not matched by
 * Surefire's default includes; run it by name):
 *   mvn -B test -Dtest=GameLauncher -Dgame.script=src/test/java/com/fennevo/game/first-run.txt
 *   mvn -B test -Dtest=GameLauncher -Dgame.cmds="wait 3000; tap 540 960; shot out/a.png"
 * Commands: wait MS | tap X Y | drag X1 Y1 X2 Y2 MS | back | shot FILE.png | quit  (# comments)
 * Properties: game.qualifiers (default w360dp-h640dp-port-xxhdpi: 1080x1920 portrait), game.fps
 * (60), game.follow (keep reading lines appended to game.script until "quit"), game.live (PNG
 * rewritten every 500 ms), game.data (a folder that keeps the game's data from run to run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels (default LEGACY only records draw calls)
@Config(shadows = {GameLauncher.BitmapSurfaceView.class, GameLauncher.LoadingSoundPool.class})
public class GameLauncher {
  protected MainActivity activity;
  private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
  private final AtomicReference<Throwable> crash = new AtomicReference<>();
  private long realStart, fakeStart, downTime, liveAt;
  private Toast toast;
  private Dialog dialog;

  @Test
  public void run() throws Exception {
    RuntimeEnvironment.setQualifiers(System.getProperty("game.qualifiers", "w360dp-h640dp-port-xxhdpi"));
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0)); // else setDataSource throws
    BitmapSurfaceView.holder = null;
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash.compareAndSet(null, e)); // game thread died
    realStart = System.nanoTime();
    fakeStart = SystemClock.uptimeMillis();
    if (System.getProperty("game.data") != null) keepDataIn(new File(System.getProperty("game.data")));
    try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
      activity = c.get();
      activity.getWindow().setBackgroundDrawable(null); // so "shot" can lay the window over the surface
      String file = System.getProperty("game.script");
      BufferedReader in = file != null ? Files.newBufferedReader(Paths.get(file))
          : new BufferedReader(new StringReader(System.getProperty("game.cmds", "wait 2000").replace(';', '\n')));
      try {
        for (String line; ; ) {
          if ((line = in.readLine()) == null) {
            if (!Boolean.getBoolean("game.follow")) break;
            pump(100);
          } else if (!exec(line.trim())) break;
        }
        beforeStop();
      } finally {
        if (BitmapSurfaceView.holder != null) BitmapSurfaceView.holder.destroy(); // stops + joins the game thread
      }
    }
  }

  /**
   * The app's data directory (preferences, files, databases), as a device keeps it between
   * launches: it becomes a link to dir, so the game reads what an earlier run left there and
   * writes straight into it, however this run ends (the game's own exit ends the VM at once).
   */
  static void keepDataIn(File dir) throws IOException {
    Path own = RuntimeEnvironment.getApplication().getDataDir().toPath();
    Files.createDirectories(dir.toPath());
    Files.delete(own); // still empty: the game has not run yet
    Files.createSymbolicLink(own, dir.getAbsoluteFile().toPath()); // Robolectric deletes the link alone
    System.out.println("GameLauncher: game data in " + dir);
  }

  /** Runs after the script, while the game thread still draws (LauncherTest reads the last frame). */
  void beforeStop() throws Exception {}

  private boolean exec(String line) throws Exception {
    System.out.println("GameLauncher> " + line);
    String[] a = line.split("\\s+");
    switch (a[0]) {
      case "wait": pump(Long.parseLong(a[1])); break;
      case "tap": touch(MotionEvent.ACTION_DOWN, f(a[1]), f(a[2])); pump(50); touch(MotionEvent.ACTION_UP, f(a[1]), f(a[2])); break;
      case "drag": {
        float x1 = f(a[1]), y1 = f(a[2]), x2 = f(a[3]), y2 = f(a[4]);
        int steps = Math.max(1, Integer.parseInt(a[5]) / 16);
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= steps; i++) {
          pump(16);
          touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        break;
      }
      case "back": key(KeyEvent.KEYCODE_BACK); break; // top window: closes a dialog, else Activity.onBackPressed()
      case "shot": {
        long t = System.nanoTime();
        shot(new File(a[1]));
        System.out.println("GameLauncher: wrote " + a[1] + " in " + (System.nanoTime() - t) / 1_000_000 + " ms");
        break;
      }
      case "quit": return false;
      default: if (!line.isEmpty() && !line.startsWith("#")) throw new IllegalArgumentException(line);
    }
    pump(0);
    return true;
  }

  private static float f(String s) { return Float.parseFloat(s); }

  private void touch(int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    if (action == MotionEvent.ACTION_DOWN) downTime = now;
    MotionEvent e = MotionEvent.obtain(downTime, now, action, x, y, 0);
    ShadowUiAutomation.injectInputEvent(e); // top window (a showing dialog is modal), else decor -> FrameLayout listener
    e.recycle();
  }

  private void key(int code) {
    long now = SystemClock.uptimeMillis();
    ShadowUiAutomation.injectInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
    ShadowUiAutomation.injectInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
  }

  /** The last posted surface frame with the app's windows (views, dialogs) drawn over it. */
  private void shot(File png) throws Exception {
    Bitmap screen = BitmapSurfaceView.holder == null ? null : BitmapSurfaceView.holder.copy();
    if (screen == null) return; // no surface yet
    // draw every window (activity views, dialogs) over the surface, assumed full-screen at 0,0.
    // (UiAutomation.takeScreenshot() would do this, but in 4.18.1 it calls List.getFirst(): Java 21 only)
    Canvas canvas = new Canvas(screen);
    WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
    for (String name : wm.getViewRootNames()) {
      View root = wm.getRootView(name);
      int[] at = new int[2];
      root.getLocationOnScreen(at);
      canvas.save();
      canvas.translate(at[0], at[1]);
      root.draw(canvas);
      canvas.restore();
    }
    if (png.getAbsoluteFile().getParentFile() != null) png.getAbsoluteFile().getParentFile().mkdirs();
    File tmp = new File(png.getPath() + ".tmp");
    try (OutputStream out = new FileOutputStream(tmp)) {
      screen.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    Files.move(tmp.toPath(), png.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
  }

  /** Runs the main looper for ms of real time, keeping Robolectric's fake clock in step with it. */
  private void pump(long ms) throws Exception {
    long end = System.nanoTime() + ms * 1_000_000L;
    do {
      long lag = fakeStart + (System.nanoTime() - realStart) / 1_000_000L - SystemClock.uptimeMillis();
      if (lag > 0) looper.idleFor(Duration.ofMillis(lag)); else looper.idle();
      if (crash.get() != null) throw new AssertionError("uncaught in a game thread", crash.get());
      ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
      if (asked != null && asked.requestCode >= 0) // the screen started for a result (sign-in) answers OK, as on a device
        shadowOf(activity).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, new Intent());
      if (ShadowToast.getLatestToast() != toast && (toast = ShadowToast.getLatestToast()) != null)
        System.out.println("GameLauncher: toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
      if (ShadowDialog.getLatestDialog() != dialog && (dialog = ShadowDialog.getLatestDialog()) != null)
        System.out.println("GameLauncher: dialog shown (visible in the next shot)");
      String live = System.getProperty("game.live"); // e.g. out/live.png, rewritten every 500 ms
      if (live != null && System.nanoTime() - liveAt > 500_000_000L) {
        liveAt = System.nanoTime();
        shot(new File(live));
      }
      if (ms > 0) Thread.sleep(Math.max(0, Math.min(8, (end - System.nanoTime()) / 1_000_000L)));
    } while (System.nanoTime() < end);
  }

  /** Replaces Robolectric's SurfaceView shadow: a holder with a valid Surface and a Bitmap canvas. */
  @Implements(SurfaceView.class)
  public static class BitmapSurfaceView extends ShadowSurfaceView {
    static volatile BitmapHolder holder;
    @RealObject SurfaceView view;
    private final BitmapHolder own = new BitmapHolder();

    @Override @Implementation protected SurfaceHolder getHolder() { return own; }

    @Override @Implementation protected void onAttachedToWindow() {
      holder = own; // surface "appears" after the first layout, as on a device
      view.post(() -> own.create(view.getWidth(), view.getHeight()));
    }
  }

  public static class BitmapHolder implements SurfaceHolder {
    private final Set<Callback> callbacks = new CopyOnWriteArraySet<>();
    private final Semaphore drawing = new Semaphore(1, true); // fair: a shot waiting for a frame goes before the next frame
    private final long framePeriod = 1_000_000_000L / Long.getLong("game.fps", 60);
    private long nextFrame;
    private volatile Bitmap bitmap;
    private final Surface surface = new Surface() {
      @Override public boolean isValid() { return bitmap != null; }
    };

    void create(int w, int h) {
      bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      for (Callback c : callbacks) c.surfaceCreated(this);
      for (Callback c : callbacks) c.surfaceChanged(this, PixelFormat.RGBA_8888, w, h);
    }

    void destroy() {
      if (bitmap == null) return;
      for (Callback c : callbacks) c.surfaceDestroyed(this);
      bitmap = null;
    }

    Bitmap copy() throws InterruptedException {
      if (bitmap == null) return null;
      boolean got = drawing.tryAcquire(2, TimeUnit.SECONDS); // wait until the frame being drawn is posted
      try {
        Bitmap b = bitmap;
        return b == null ? null : b.copy(Bitmap.Config.ARGB_8888, true);
      } finally {
        if (got) drawing.release();
      }
    }

    @Override public Canvas lockCanvas(Rect dirty) {
      Bitmap b = bitmap;
      if (b == null) return null;
      drawing.acquireUninterruptibly();
      return new Canvas(b);
    }

    @Override public void unlockCanvasAndPost(Canvas canvas) {
      drawing.release();
      long now = System.nanoTime(); // pace the game loop like vsync would
      nextFrame = Math.max(nextFrame + framePeriod, now);
      LockSupport.parkNanos(nextFrame - now);
    }

    @Override public Canvas lockCanvas() { return lockCanvas(null); }
    @Override public Canvas lockHardwareCanvas() { return lockCanvas(null); } // SurfaceThreadOreo uses this
    @Override public Surface getSurface() { return surface; }
    @Override public Rect getSurfaceFrame() { Bitmap b = bitmap; return b == null ? new Rect() : new Rect(0, 0, b.getWidth(), b.getHeight()); }
    @Override public void addCallback(Callback c) { callbacks.add(c); }
    @Override public void removeCallback(Callback c) { callbacks.remove(c); }
    @Override public boolean isCreating() { return false; }
    @Override public void setType(int type) {}
    @Override public void setFixedSize(int w, int h) {}
    @Override public void setSizeFromLayout() {}
    @Override public void setFormat(int format) {}
    @Override public void setKeepScreenOn(boolean on) {}
  }

  /** SoundPool.load(AssetFileDescriptor) is a no-op returning 0 under Robolectric: give ids and report "loaded". */
  @Implements(SoundPool.class)
  public static class LoadingSoundPool extends ShadowSoundPool {
    private static final AtomicInteger ids = new AtomicInteger(1);
    @RealObject SoundPool pool;
    private volatile SoundPool.OnLoadCompleteListener listener;

    @Override @Implementation protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener l) {
      super.setOnLoadCompleteListener(l);
      listener = l;
    }

    @Implementation protected int _load(FileDescriptor fd, long offset, long length, int priority) {
      int id = ids.getAndIncrement();
      new Handler(Looper.getMainLooper()).post(() -> {
        if (listener != null) listener.onLoadComplete(pool, id, 0);
      });
      return id;
    }
  }
}
