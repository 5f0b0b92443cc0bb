/*
 * Static helpers for drawing and touch code: rectangle hit tests, font and paint setup, and
 * fitting text to a target width. No state is kept between calls.
 */
package com.fennevo.game;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.fennevo.game.framework.Game;

public final class Assets
{
	/**
	 * Bounds are exclusive, so a point lying exactly on an edge counts as outside. All three
	 * overloads apply the same test.
	 */
	public static boolean	inRect( final RectF r, final MotionEvent e )
	{
		return e.getX() > r.left && e.getX() < r.right && e.getY() > r.top && e.getY() < r.bottom;
	}

	public static boolean	inRect( final RectF r, final float x, final float y )
	{
		return x > r.left && x < r.right && y > r.top && y < r.bottom;
	}

	public static boolean inRect( final RectF r, final PointF point )
	{
		return point.x > r.left && point.x < r.right && point.y > r.top && point.y < r.bottom;
	}

    public static String tag( final Class<?> f ) { return("[" + f.getSimpleName() + "]"); }

	public static Typeface getDefaultFont( Game m )
	{
		return Typeface.createFromAsset(m.getContext().getAssets(), "Fonts/MyriadProBold.otf");
	}

	public static Typeface getComicsFont( Game m )
	{
		return Typeface.createFromAsset(m.getContext().getAssets(), "Fonts/v_CCFaceFront-Regular_v1.28.ttf");
	}

	public static Paint newAntiAliasPaint()
	{
		final Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
		p.setAntiAlias(true);
		p.setDither(true);
		return p;
	}

	public static float getFitTextSize( Paint paint, float needSize, String text )
	{
		if (text == null || text.isEmpty()) {
			text = "-";
		}

		// Text width grows in proportion to text size, so the current size is multiplied by target
		// over measured width. For example, a 200-wide string at size 20 with needSize 100 gives
		// 10. Null or empty text is measured as a dash, because an empty string would measure
		// zero.
		return (needSize / paint.measureText(text)) * paint.getTextSize();
	}
}
