package com.fennevo.game;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import com.fennevo.game.Screens.Game_Screen;
import com.fennevo.game.Screens.Map_Screen;
import com.fennevo.game.framework.Screen;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The launcher runs the real MainActivity on its own draw thread and a frame is drawn.
 * With game.data a later run (a new Robolectric environment) continues the first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // data1 leaves the data that data2 continues from
public class LauncherTest extends GameLauncher {
  private static final File DATA = new File("target/launcher-test-data");
  private Bitmap frame;
  private Screen shown;

  @Test
  @Override
  public void run() throws Exception {
    launch(null);
    assertNotNull(frame);
    int first = frame.getPixel(0, 0);
    for (int y = 0; y < frame.getHeight(); y += 8)
      for (int x = 0; x < frame.getWidth(); x += 8)
        if (frame.getPixel(x, y) != first) return;
    fail("the frame has one colour");
  }

  @Test
  public void data1_firstRunKeepsItsData() throws Exception {
    if (DATA.exists())
      try (Stream<Path> old = Files.walk(DATA.toPath())) {
        old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
      }
    launch(DATA);
    assertTrue(shown instanceof Game_Screen); // the first run plays level 1
    assertTrue(new File(DATA, "shared_prefs").isDirectory());
  }

  @Test
  public void data2_laterRunContinues() throws Exception {
    launch(DATA);
    assertTrue(shown instanceof Map_Screen); // not a first run again
  }

  private void launch(File data) throws Exception {
    GameTest.newProcess();
    System.setProperty("game.cmds", "wait 2500");
    if (data != null) System.setProperty("game.data", data.getPath());
    try {
      super.run();
    } finally {
      System.clearProperty("game.cmds");
      System.clearProperty("game.data");
    }
  }

  @Override
  void beforeStop() throws Exception {
    frame = BitmapSurfaceView.holder.copy();
    shown = activity.getCurrentScreen();
  }
}
