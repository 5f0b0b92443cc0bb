package com.fennevo.game.framework.impl;

import android.graphics.Canvas;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;

import com.fennevo.game.Loader;
import com.fennevo.game.framework.Game;

/**
 * Same loop as SurfaceThread, but it draws on a hardware canvas and does not tick
 * SurfaceThread.gameTimers.
 */
public class SurfaceThreadOreo extends Thread {
    private final Game game;
    private final SurfaceHolder surfaceHolder;
    private final Loader loader;
    private volatile boolean runFlag = false;
    private long fpsStart;
    float sum = 0f;

    public SurfaceThreadOreo(SurfaceHolder surfaceHolder, Game game) {
        super();
        this.game = game;
        this.surfaceHolder = surfaceHolder;
        this.loader = new Loader(game);
    }

    public void setRunning(boolean run) {
        this.runFlag = run;
    }

    // бег game_thread. Если поверхность достяпна, то запускается катринка
    // На экран Если wait is true - то вместо картинки на экране появляется "загрузка"
    @Override
    public void run() {
        // lockHardwareCanvas needs API 26, so below that run returns at once.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            Canvas canvas;
            //game_thread крутится до тех пор, пока флаг runFlag равен true
            //runFlag = true следует сразу после создания game_thread-а
            //runFlag = false следует перед уничтожением game thread-а

            fpsStart = System.nanoTime();

            while (runFlag) {
                canvas = null;
                try {
                    // Writes the shared SurfaceThread.deltaTime, which other code reads as the
                    // current frame time.
                    SurfaceThread.deltaTime = (System.nanoTime() - fpsStart) / 1000000000.0f;
                    fpsStart = System.nanoTime();
                    // Logs only frames slower than 0.25 s, that is under 4 fps.
                    if  (SurfaceThread.deltaTime > 0.25f) Log.i("[THREAD]", "FPS is low: " + SurfaceThread.deltaTime);
                    //SurfaceHolder.getSurface - returns the Surface object held by this SurfaceHolder
                    if (surfaceHolder.getSurface().isValid()) {
                        // lockHardwareCanvas should be balanced with an unlockCanvasAndPost(android.graphics.Canvas) call
                        canvas = surfaceHolder.lockHardwareCanvas();

                    } else {
                        // finally still runs with a null canvas, so no unlock happens for a
                        // skipped frame.
                        continue;
                    }
                    if (canvas != null) {
                        if (!SurfaceThread.wait) game.getCurrentScreen().update();
                        //When synchronized is put before a method declaration,
                        // it means that the whole method is synchronized; in other words, synchronized around "this"
                        synchronized (surfaceHolder) {
                            // The loader stays on screen until 3.2 s of frames have accumulated
                            // after wait clears. Then sum resets, and that frame shows the
                            // game screen.
                            if (!SurfaceThread.wait && sum == 0) {
                                game.getCurrentScreen().present(canvas);
                            } else if (!SurfaceThread.wait && !(sum < 3.2)) {
                                sum = 0f;
                                game.getCurrentScreen().present(canvas);
                            } else {
                                loader.draw(canvas);
                                sum += SurfaceThread.deltaTime;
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
    }

    public Loader getLoader() {
        return this.loader;
    }
}
