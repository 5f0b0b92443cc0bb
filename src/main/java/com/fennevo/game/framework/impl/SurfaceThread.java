package com.fennevo.game.framework.impl;

import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

import com.fennevo.game.Loader;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.objects.Timer;

import java.util.ArrayList;
import java.util.List;

// поток
public class SurfaceThread extends Thread {
	private final Game game;
	private final SurfaceHolder surfaceHolder;
	private final Loader loader;
	private volatile boolean runFlag = false;
	/**
	 * wait is shared with SurfaceThreadOreo. While it is true, the loader is drawn and neither
	 * timers nor the screen update.
	 */
	public static boolean wait = true;
	/**
	 * Frame time in seconds, also written by SurfaceThreadOreo. For example, 16,666,667 ns gives
	 * about 0.0167.
	 */
	public static float deltaTime;
	public static List<Timer> gameTimers = new ArrayList<>(1);
	private long fpsStart;
	float sum = 0f;

	public SurfaceThread(SurfaceHolder surfaceHolder, Game game) {
		super();
		this.game = game;
		this.surfaceHolder = surfaceHolder;
		this.loader = new Loader(game);
	}

	public void setRunning(boolean run) {
		this.runFlag = run;
	}

	// бег game_thread. Происходит обновление игровых таймеров, и, если поверхность достяпна, то запускается катринка
	// На экран Если wait is true - то вместо картинки на экране появляется "загрузка"
	@Override
    public void run() {
		Canvas canvas;
		//game_thread крутится до тех пор, пока флаг runFlag равен true
		//runFlag = true следует сразу после создания game_thread-а
		//runFlag = false следует перед уничтожением game thread-а

		fpsStart = System.nanoTime();

		while (runFlag) {
			canvas = null;
			try {
				deltaTime = (System.nanoTime() - fpsStart) / 1000000000.0f;
				fpsStart = System.nanoTime();
				// Anything above 0.05 s per frame, that is under 20 fps, is logged.
				if  (deltaTime > 0.05) Log.i("[THREAD]", "FPS is low: " + deltaTime);
				// обновление игровых таймеров, пока не идет загрузка
				if (!wait) for (Timer timer : gameTimers) {
                    timer.update();
                }				
				//SurfaceHolder.getSurface - returns the Surface object held by this SurfaceHolder
				if (surfaceHolder.getSurface().isValid()) {
					// lockCanvas can be called repeatedly,
					// but each call should be balanced with an unlockCanvasAndPost(android.graphics.Canvas) call
					// If inOutDirty is not null, then inOutDirty specifies the area of the canvas that must be
					// redrawn on screen. If the caller is not interested in redrawing specific areas of the Surface,
					// it can pass null for inOutDirty
					canvas = surfaceHolder.lockCanvas(null);
				} else {
					// Inside the try, so finally still runs. canvas is null there, so nothing is
					// unlocked. The loop spins until the surface becomes valid.
					continue;
				}
				if (canvas != null) {
					if (!wait) game.getCurrentScreen().update();
					//When synchronized is put before a method declaration,
					// it means that the whole method is synchronized; in other words, synchronized around "this"
					synchronized (surfaceHolder) {
						// Once the loader has been drawn, sum grows by deltaTime. The game screen
						// returns only after sum reaches 3.2 s with wait false. At about 60 fps
						// that is roughly 192 frames. The frame that resets sum draws the game
						// screen too.
						if (!wait && sum == 0) {
							game.getCurrentScreen().present(canvas);
						} else if (!wait && !(sum < 3.2)) {
							sum = 0f;
							game.getCurrentScreen().present(canvas);
						} else {
							loader.draw(canvas);
							sum += deltaTime;
						}
					}
				}
			} finally {
				// do this in a finally so that if an exception is thrown
				// during the above, we don't leave the Surface in an
				// inconsistent state
				//Finally, after updating the surface, unlockCanvasAndPost is called to tell the SurfaceView code
				//that we were done with the Canvas.
				if (canvas != null) surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	public Loader getLoader() {
		return this.loader;
	}
}
