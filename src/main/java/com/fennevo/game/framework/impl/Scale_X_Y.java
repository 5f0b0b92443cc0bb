/*
 * Converts positions laid out for a fixed design space into screen pixels for the current display.
 * getRealScreenSize must run first, because it fills the static size, scale and offset fields that
 * every other method reads. The create methods build new scaled objects, while the set methods
 * rewrite an existing one in place, so applying a set method twice scales its input twice.
 */
package com.fennevo.game.framework.impl;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public abstract class Scale_X_Y {
	public static int sizeX;
	public static int sizeY;
	@Deprecated
	public static float scale;
	public static float scaleX;
	public static float scaleY;
	
	public static float scaleGame;
	
	public static float borderX;
	public static float borderY;

	public static float leftX;
	public static float topY;
	public static float leftXForComics;
	public static float topYForComics;
	
	public static float relation;

	public static int cotoutHeight;
	
	
	/**
	 * Scaling uses a 1080×1920 base, and the 60 and 120 offsets below are half of 1200−1080 and
	 * 2160−1920. Offsets are added to whatever leftX and topY already hold.
	 */
	@SuppressLint("NewApi")
	static void getRealScreenSize(Display display, WindowManager wm) {
		Point point = new Point();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			display.getSize(point);
		} else {
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		sizeX = point.x;
		// Adds the navigation-bar height so sizeY covers the full physical height, not just the
		// usable area.
		point.y = point.y + getNavigationBarHeight(wm);
		sizeY = point.y;

		scaleX = (float) sizeX / 1080f;
		scaleY = (float) sizeY / 1920f;

		
		scale = (scaleX+scaleY)/2f;
		
		// This sets the field, but the aspect-ratio variable declared below shadows it, so later
		// branches read the local ratio and the field keeps this value.
		relation = (float)Math.sqrt(sizeX*sizeY)/250f;

		//Координаты, подсчитанные для разрешений, не равных 1080*1920
		//Приводятся к эквиваленту на 1080*1920
		float relation = (float)sizeX/sizeY;
		// Exact 9:16, e.g. 1080×1920, gives scaleGame 1, moves leftX by −60 and moves topY by
		// −120.
		if (relation == (float)9/16){
			scaleGame = (scaleX+scaleY)/2;
			leftX = leftX - 60f*scaleGame;
			topY = topY - 120f*scaleGame;
		}else if (relation>=0.5 && relation<9f/16f){ //высота больше, чем ширина
			scaleGame = scaleX;
			int discludedHeightOfScreenComparedToDevelopment = (int) (2160f - (float)sizeY/scaleGame) / 2;
			leftX = leftX - 60*scaleGame;
			topY = topY - (float)discludedHeightOfScreenComparedToDevelopment*scaleGame;
		}else if (relation<0.5f){
			scaleGame = scaleX;
			float discludedHeightOfScreenComparedToDevelopment = (int) (((float)sizeY/scaleGame - 2160f) / 2f * scaleGame);
			topY += discludedHeightOfScreenComparedToDevelopment;
			leftX = leftX - 60f*scaleGame;
			borderY = discludedHeightOfScreenComparedToDevelopment;
		}else if (relation<=10f/16f&&relation>9f/16f){ //ширина больше, чем высота
			scaleGame = scaleY;
			int discludedWidthOfScreenComparedToDevelopment = (int) (1200f - (float)sizeX/scaleGame) / 2;
			topY = topY - 120f*scaleGame;
			leftX = leftX - (float)discludedWidthOfScreenComparedToDevelopment*scaleGame;
		}else{
			scaleGame = scaleY;
			topY = topY - 120f*scaleGame;
			float discludedWidthOfScreenComparedToDevelopment = (int) (((float)sizeX/scaleGame-1200f) / 2f * scaleGame);
			leftX += discludedWidthOfScreenComparedToDevelopment;
			borderX = discludedWidthOfScreenComparedToDevelopment;
		}
		
		
		//выставление смещений для комиксов
		relation = (float)sizeX/sizeY;
		//все три разрешения какие там есть, приводятся к размеру 1080*1920
		if (relation == (float)9/16){
			leftXForComics = 0;
			topYForComics = 0;
		}else if (relation<9f/16f){ //высота больше, чем ширина
			int discludedHeightOfScreenComparedToDevelopment = (int) ( ((float)sizeY/scaleX - 1920f) / 2f * scaleGame);
			topYForComics = (float) discludedHeightOfScreenComparedToDevelopment;
			leftXForComics = 0;
		}else if (relation>9f/16f){
			int discludedWidthOfScreenComparedToDevelopment = (int)(((float)sizeX/scaleY - 1080f) / 2f * scaleGame);
			leftXForComics = discludedWidthOfScreenComparedToDevelopment;
			topYForComics = 0;
		}


	}

	/**
	 * Returns real minus usable display height, or 0 when they match or on systems older than
	 * Jelly Bean MR1.
	 */
	@SuppressLint("NewApi")
	private static int getNavigationBarHeight(WindowManager wm) {
		int heightDelta = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);
			int usableHeight = metrics.heightPixels;
			wm.getDefaultDisplay().getRealMetrics(metrics);
			int realHeight = metrics.heightPixels;
			if (realHeight > usableHeight)
				heightDelta = realHeight - usableHeight;
			return heightDelta;
		}
		return 0;
	}

	/**
	 * Maps a design point to screen pixels. At 1080×1920, after one setup call from zero offsets,
	 * x = 100 becomes 100 − 60 = 40.
	 */
	public static PointF createScaleMobPointF(float x, float y) {
		return new PointF(x*scaleGame+leftX, y*scaleGame+topY);
	}

	public static void setScaleMobPointF(PointF pointF) {
		pointF.set(pointF.x*scaleGame+leftX, pointF.y*scaleGame+topY);
	}

	public static RectF createScaleMobRectF(int left, int top,
			int right, int bottom) {
		return new RectF(left * scaleGame+leftX, top * scaleGame+topY,
				right * scaleGame+leftX, bottom * scaleGame+topY);
	}
	
	public static void setScaleMobRectF(RectF rectF) {
		rectF.set(
				(rectF.left * scaleGame+leftX), 
				(rectF.top * scaleGame+topY),
				(rectF.right * scaleGame+leftX), 
				(rectF.bottom * scaleGame+topY)
				);
	}
}
