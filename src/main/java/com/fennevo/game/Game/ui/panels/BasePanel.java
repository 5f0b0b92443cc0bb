/*
 * Base for the game's full-screen panels. The path constructor decodes a background and centres it
 * on the screen, and draw paints it. Subclasses draw their controls over it, build text gradients
 * with getShader and report taps as integer codes.
 */
package com.fennevo.game.Game.ui.panels;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;

import com.fennevo.game.Assets;
import com.fennevo.game.framework.impl.GoogleServicesManager;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.utils.BitmapUtils;

public abstract class BasePanel {
    protected final GoogleServicesManager googleServicesManager = GoogleServicesManager.getInstance();

    protected Bitmap background;
    protected PointF initialPoint;
    private Paint backgroundPaint;

    /**
     * Leaves background and initialPoint null, so a subclass using this constructor must set both
     * before draw runs.
     */
    public BasePanel() {
    }

    public BasePanel(String pathToPicture) {
        background = BitmapUtils.decodeScaledGame(pathToPicture);
        backgroundPaint = Assets.newAntiAliasPaint();

        initialPoint = new PointF(Scale_X_Y.sizeX / 2f - background.getWidth() / 2f,
                Scale_X_Y.sizeY / 2f - background.getHeight() / 2f);
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(background, initialPoint.x, initialPoint.y, backgroundPaint);
    }

    /**
     * Builds a vertical gradient one text size tall, centred on y and clamped beyond its ends; for
     * example, y 100 with size 40 spans 80 to 120.
     */
    protected Shader getShader(float y, Paint paint, int colorStart, int colorEnd) {
        return new LinearGradient(Scale_X_Y.sizeX / 2f, y - paint.getTextSize() / 2,
                Scale_X_Y.sizeX / 2f, y + paint.getTextSize() / 2,
                new int[]{colorStart, colorEnd}, new float[]{0, 1}, Shader.TileMode.CLAMP);
    }

    public abstract int tap(PointF point);
}
