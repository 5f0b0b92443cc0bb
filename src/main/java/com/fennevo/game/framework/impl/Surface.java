/*
 * Hosts the game's drawing surface and ties a render thread to its lifecycle. surfaceCreated picks
 * SurfaceThreadOreo on Android O and later, or SurfaceThread otherwise, and starts it.
 * surfaceDestroyed stops that thread.
 */
package com.fennevo.game.framework.impl;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fennevo.game.Assets;
import com.fennevo.game.framework.Game;

// view поверхность, на которой рисуется текущий экран.
// Здесь находится так же и game_thread
public class Surface extends SurfaceView implements SurfaceHolder.Callback {
	private final Game game;
	// game_thread
	private Thread drawThread;
	private static final String TAG = Assets.tag(Surface.class);
	
	public Surface(Context context, Game game) {
		super(context);
		this.game = game;
		getHolder().addCallback(this);
	}

	
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		Log.i(TAG, "created");
		// The running flag is set before start so the loop does not exit on its first check.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
			drawThread = new SurfaceThreadOreo(getHolder(), game);
			((SurfaceThreadOreo) drawThread).setRunning(true);
		}else{
			drawThread = new SurfaceThread(getHolder(), game);
			((SurfaceThread) drawThread).setRunning(true);
		}
		drawThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		Log.i(TAG, "changed");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i(TAG, "destroy");
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
			((SurfaceThreadOreo)drawThread).setRunning(false);
		}else{
			((SurfaceThread)drawThread).setRunning(false);
		}
		// join is retried after interruption, so this returns only once the thread has ended and
		// no longer touches the holder.
		boolean retry = true;
		while(retry) {
			try {
				drawThread.join();
				retry = false;
			} catch (InterruptedException e) {}
		}
	}
	
	/**
	 * Needs a thread from surfaceCreated, since before that drawThread is null.
	 */
	public void prepareLoader() {
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
			((SurfaceThreadOreo)drawThread).getLoader().reset();
		}else{
			((SurfaceThread)drawThread).getLoader().reset();
		}
	}
}
