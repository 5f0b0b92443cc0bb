/*
 * A touchable game button that draws a bitmap and, optionally, text with a vertical gradient fill
 * and a black outline. draw picks the bitmap and paints from the shared hide, isPressed and
 * isDisabled flags. touchEvent sets those flags from down, move and up events, and on a release
 * inside the button plays the sound and calls the listener with the button's number. mikeOffset
 * moves the rectangles, the text and the gradients together. The text paints exist only after the
 * text constructor, which adjustToFitWidth and changeFontSize depend on.
 */
package com.fennevo.game.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.fennevo.game.Assets;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.listeners.OnYaroslavButtonListener;

public class YaroslavsSuperButton {

	private final float initialUp;
	private final float initialDown;

	private final RectF positionUp;

	/**
	 * Inset by 1% of the width and height on each side, so the pressed image looks slightly
	 * smaller; a 200x100 rect at (0,0) gives (2,1,198,99).
	 */
	private final RectF positionDown;

	private final Bitmap up;

	private final Bitmap down;

	private final AndroidSound.SOUNDS sound;

	private final OnYaroslavButtonListener onYaroslavButtonListener;

	/**
	 * isDown means a press started inside the button; isPressed means the pointer is still over
	 * it, and it selects the pressed image and paints.
	 */
	private boolean isDown = false;
	private boolean isPressed = false;

	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	private final Paint paintMonochrome = new Paint(Paint.FILTER_BITMAP_FLAG);
	/**
	 * Zero-saturation filter shared by every monochrome paint, used while isDisabled is set.
	 */
	private final ColorMatrixColorFilter colorMatrixColorFilter;

	private boolean isDisabled = false;

	private final int number;

	/**
	 * Set only by the text constructor, so only that constructor's buttons draw text.
	 */
	boolean isHaveString;
	private final Paint paintText = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint paintTextPressed = new Paint(Paint.FILTER_BITMAP_FLAG);

	private boolean hide = false;

	private PointF textPosition;
	private Paint paintTextStrokeForCost;
	private Paint paintTextStrokeForCostPressed;
	private Paint paintTextPressedMonochrome;
	private Paint paintTextStrokeForCostPressedMonochrome;
	private Paint paintTextStrokeForCostMonochrome;
	private Paint paintTextMonochrome;
	String string;

	/**
	 * кнопка без текста
	 */
	public YaroslavsSuperButton(int number, RectF position, Bitmap up, Bitmap down, OnYaroslavButtonListener onYaroslavButtonListener,
								AndroidSound.SOUNDS sound) {

		// A saturation of 0 turns the colour matrix into a grayscale conversion.
		ColorMatrix matrixGrayscale = new ColorMatrix();
		matrixGrayscale.setSaturation(0);
		colorMatrixColorFilter = new ColorMatrixColorFilter(matrixGrayscale);
		paintMonochrome.setColorFilter(colorMatrixColorFilter);

		this.number = number;
		this.onYaroslavButtonListener = onYaroslavButtonListener;
		this.up = up;
		this.down = down;
		this.positionUp = position;

		this.sound = sound;
		positionDown = new RectF((float) (position.left + position.width() * 0.01),
				(float) (position.top + position.height() * 0.01),
				(float) (position.right - position.width() * 0.01),
				(float) (position.bottom - position.height() * 0.01));

		initialUp = positionUp.left;
		initialDown = positionDown.left;
	}

	/**
	 * кнопка с текстом
	 */
	public YaroslavsSuperButton(int number, RectF position, Bitmap up, Bitmap down, OnYaroslavButtonListener onYaroslavButtonListener,
								AndroidSound.SOUNDS sound, String string, Game game,
								Paint.Align align, float initialTextSize) {
		ColorMatrix matrixGrayscale = new ColorMatrix();
		matrixGrayscale.setSaturation(0);
		colorMatrixColorFilter = new ColorMatrixColorFilter(matrixGrayscale);
		paintMonochrome.setColorFilter(colorMatrixColorFilter);

		this.number = number;
		this.onYaroslavButtonListener = onYaroslavButtonListener;
		this.up = up;
		this.down = down;
		this.positionUp = position;

		this.sound = sound;
		positionDown = new RectF((float) (position.left + position.width() * 0.01),
				(float) (position.top + position.height() * 0.01),
				(float) (position.right - position.width() * 0.01),
				(float) (position.bottom - position.height() * 0.01));

		// установка шрифта
		isHaveString = true;
		this.string = string;
		paintText.setTextSize(initialTextSize);
		paintText.setTypeface(Assets.getDefaultFont(game));
		paintText.setAntiAlias(true);
		paintText.setTextAlign(align);
		paintText.setLinearText(true);

		// Left-aligned text is indented by a third of the rect height divided by 1.25, so a height
		// of 75 gives 20 px; other alignments anchor at the horizontal centre.
		float textX = align == Paint.Align.LEFT ? position.left + (position.height() / 3.75f) : position.centerX();
		// ascent is negative, so subtracting half of it moves the baseline below centre; an ascent
		// of -40 puts the baseline at centerY + 20.
		float textY = position.centerY() - paintText.ascent() / 2;
		textPosition = new PointF(textX, textY);

		initialUp = positionUp.left;
		initialDown = positionDown.left;

		// Both end points share an x, so the gradient runs only vertically, from one text size
		// above the baseline down to the baseline, and CLAMP holds the end colours beyond that
		// band.
		paintText.setShader(new LinearGradient(Scale_X_Y.sizeX / 2f, textPosition.y - paintText.getTextSize(),
				Scale_X_Y.sizeX / 2f, textPosition.y,
				new int[]{Color.parseColor("#e0b191"), Color.parseColor("#9e7962")},
				new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP));

		// обводка для текста
		paintTextStrokeForCost = new Paint(paintText);
		paintTextStrokeForCost.setStyle(Paint.Style.STROKE);
		paintTextStrokeForCost.setStrokeWidth(2.5f * Scale_X_Y.scaleGame);

		paintTextStrokeForCost.setShader(null);
		paintTextStrokeForCost.setColor(Color.BLACK);
		paintTextStrokeForCost.setDither(true);
		paintTextStrokeForCost.setAntiAlias(true);
		paintTextStrokeForCost.setSubpixelText(true);

		//*** Pressed
		paintTextPressed.setTextSize(initialTextSize);
		paintTextPressed.setTypeface(Assets.getDefaultFont(game));
		paintTextPressed.setAntiAlias(true);
		paintTextPressed.setTextAlign(align);
		paintTextPressed.setLinearText(true);

		paintTextPressed.setShader(new LinearGradient(Scale_X_Y.sizeX / 2f, textPosition.y - paintTextPressed.getTextSize(),
				Scale_X_Y.sizeX / 2f, textPosition.y,
				new int[]{Color.parseColor("#d1a689"), Color.parseColor("#8d6c58")},
				new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP));

		// обводка для текста pressed
		paintTextStrokeForCostPressed = new Paint(paintTextPressed);
		paintTextStrokeForCostPressed.setStyle(Paint.Style.STROKE);
		paintTextStrokeForCostPressed.setStrokeWidth(2.4f * Scale_X_Y.scaleGame);

		paintTextStrokeForCostPressed.setShader(null);
		paintTextStrokeForCostPressed.setColor(Color.BLACK);
		paintTextStrokeForCostPressed.setDither(true);
		paintTextStrokeForCostPressed.setAntiAlias(true);
		paintTextStrokeForCostPressed.setSubpixelText(true);

		// Пейнты для неактивной (серой) кнопки
		paintTextPressedMonochrome = new Paint(paintTextPressed);
		paintTextPressedMonochrome.setColorFilter(colorMatrixColorFilter);

		paintTextStrokeForCostPressedMonochrome = new Paint(paintTextStrokeForCostPressed);
		paintTextStrokeForCostPressedMonochrome.setColorFilter(colorMatrixColorFilter);

		paintTextStrokeForCostMonochrome = new Paint(paintTextStrokeForCost);
		paintTextStrokeForCostMonochrome.setColorFilter(colorMatrixColorFilter);

		paintTextMonochrome = new Paint(paintText);
		paintTextMonochrome.setColorFilter(colorMatrixColorFilter);

		// Applies the starting size to all eight text paints, with the pressed ones at 0.99 times
		// that size.
		changeFontSize(initialTextSize);
	}

	/** Кнопка с одним изображением для обоих состояний */
	public YaroslavsSuperButton(int number, RectF position, Bitmap up,
								OnYaroslavButtonListener onYaroslavButtonListener,
								AndroidSound.SOUNDS sound) {
		ColorMatrix matrixGrayscale = new ColorMatrix();
		matrixGrayscale.setSaturation(0);
		colorMatrixColorFilter = new ColorMatrixColorFilter(matrixGrayscale);
		paintMonochrome.setColorFilter(colorMatrixColorFilter);

		this.number = number;
		this.onYaroslavButtonListener = onYaroslavButtonListener;
		// Both states use one bitmap, so a press shows only as the 1% inset of positionDown.
		this.up = this.down = up;

		this.sound = sound;
		this.positionUp = position;
		positionDown = new RectF((float) (position.left + position.width() * 0.01),
				(float) (position.top + position.height() * 0.01),
				(float) (position.right - position.width() * 0.01),
				(float) (position.bottom - position.height() * 0.01));

		initialUp = positionUp.left;
		initialDown = positionDown.left;
	}

	public void draw(Canvas g) {

		if (hide) return;

		// A null bitmap is skipped, but the text is still drawn.
		if (isPressed) {
			if (down != null)
				g.drawBitmap(down, null, positionDown, isDisabled ? paintMonochrome : paint);
		} else {
			if (up != null)
				g.drawBitmap(up, null, positionUp, isDisabled ? paintMonochrome : paint);
		}

		// если у кнопки стоит надпись
		if (isHaveString) {
			if (isPressed) {
				// The fill is drawn first and the outline over it, so the black stroke frames the
				// gradient glyphs.
				g.drawText(string, textPosition.x, textPosition.y,
						isDisabled ? paintTextPressedMonochrome : paintTextPressed);
				g.drawText(string, textPosition.x, textPosition.y,
						isDisabled ? paintTextStrokeForCostPressedMonochrome : paintTextStrokeForCostPressed);
			} else {
				g.drawText(string, textPosition.x, textPosition.y,
						isDisabled ? paintTextMonochrome : paintText);
				g.drawText(string, textPosition.x, textPosition.y,
						isDisabled ? paintTextStrokeForCostMonochrome : paintTextStrokeForCost);
			}

		}
	}

	/** Сброс состояния кнопки */
	public void restart() {
		// hide is left as is, so a hidden button stays hidden after a reset.
		isDown = false;
		isPressed = false;
		isDisabled = false;
	}

	public boolean touchEvent(MotionEvent event) {
		// A disabled or hidden button handles no events and returns false.
		if (isDisabled) return false;
		if (hide) return false;

		// A down event is always reported as handled, but it starts a press only when it lands
		// inside positionUp.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (positionUp.contains(event.getX(), event.getY())) {
				isDown = true;
				isPressed = true;
			}
			return true;
		}

		// Later events are handled only while a press started inside is being tracked.
		if (isDown) {
			if (isPressed) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// Moving off clears isPressed for good; moving back inside does not restore
					// it, so the release then does nothing.
					if (!positionUp.contains(event.getX(), event.getY())) {
						isPressed = false;
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (positionUp.contains(event.getX(), event.getY())) {
						// The tap fires only when the release is inside the button, with the sound
						// at volume 1.0.
						GameAudioManager.getInstance().sound.play(sound, 1.0f, 0);
						onYaroslavButtonListener.tap(number);
						isPressed = false;
						isDown = false;

					} else {
						isPressed = false;
						isDown = false;
					}
				}
			} else {
				// After the pointer has left, the release only resets the state and no tap fires.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					isPressed = false;
					isDown = false;
				}
			}
			return true;
		}
		return false;
	}

	// Смещение кнопки
	public void mikeOffset(float offsetX, float offsetY) {
		// positionUp is the RectF passed to the constructor, so moving it in place also moves the
		// caller's rectangle.
		positionDown.offset(offsetX, offsetY);
		positionUp.offset(offsetX, offsetY);
		if (isHaveString) {
			textPosition.offset(offsetX, offsetY);
			// Monochrome paints share these shader objects, so they follow as well.
			offsetShader(paintText, offsetX, offsetY);
			offsetShader(paintTextPressed, offsetX, offsetY);
		}
	}

	/**
	 * Translates the shader's local matrix so the gradient band stays aligned with the moved
	 * baseline; paints without a shader, such as the outline paints, are skipped.
	 */
	private static void offsetShader(Paint p, float dx, float dy) {
		Shader s = p.getShader();
		if (s == null) return;
		Matrix m = new Matrix();
		s.getLocalMatrix(m);
		m.postTranslate(dx, dy);
		s.setLocalMatrix(m);
	}

	public int getNumber() {
		return number;
	}

	public Paint getTextPaint() {
		return paintText;
	}

	public boolean isDisabled() {
		return isDisabled;
	}

	public void setDisabled(boolean disabled) {
		isDisabled = disabled;
	}

	/**
	 * Scales the size in proportion to the measured width; size 40, width 200 and target 150 give
	 * 150 / 200 * 40 = 30.
	 */
	public void adjustToFitWidth(float initialWidth) {
		float textSize = paintText.getTextSize();
		float width = paintText.measureText(string);
		float finalSize = initialWidth / width * textSize;
		changeFontSize(finalSize);
		// The baseline is recomputed from the new ascent only for left-aligned text; other
		// alignments keep their baseline.
		if (paintText.getTextAlign() == Paint.Align.LEFT)
			textPosition.y = positionUp.centerY() - paintText.ascent() / 2;
	}

	private void changeFontSize(float finalSize) {
		// Every normal paint and its monochrome copy get the same size, so switching state or
		// enabling the button does not change the text size.
		paintTextPressed.setTextSize(0.99f * finalSize);
		paintTextStrokeForCostPressed.setTextSize(0.99f * finalSize);
		paintText.setTextSize(finalSize);
		paintTextStrokeForCost.setTextSize(finalSize);

		paintTextPressedMonochrome.setTextSize(0.99f * finalSize);
		paintTextStrokeForCostPressedMonochrome.setTextSize(0.99f * finalSize);
		paintTextMonochrome.setTextSize(finalSize);
		paintTextStrokeForCostMonochrome.setTextSize(finalSize);
	}

	/**
	 * Nothing in this class clears the flag again, including restart.
	 */
	public void hide() {
		hide = true;
	}
}
