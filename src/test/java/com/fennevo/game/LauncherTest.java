package com.fennevo.game;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import org.junit.Test;

/** Issue 11: the launcher runs the real MainActivity on its own draw thread and a frame is drawn. */
public class LauncherTest extends GameLauncher {
  private Bitmap frame;

  @Test
  @Override
  public void run() throws Exception {
    GameTest.newProcess();
    System.setProperty("game.cmds", "wait 2500");
    try {
      super.run();
    } finally {
      System.clearProperty("game.cmds");
    }
    assertNotNull(frame);
    int first = frame.getPixel(0, 0);
    for (int y = 0; y < frame.getHeight(); y += 8)
      for (int x = 0; x < frame.getWidth(); x += 8)
        if (frame.getPixel(x, y) != first) return;
    fail("the frame has one colour");
  }

  @Override
  void beforeStop() throws Exception {
    frame = BitmapSurfaceView.holder.copy();
  }
}
