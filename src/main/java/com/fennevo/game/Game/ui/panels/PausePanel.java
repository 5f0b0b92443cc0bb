/*
 * Lays out and draws the pause menu. The constructor places a continue button, back and restart
 * buttons below it, and music and sound toggles on the background's bottom edge, all measured from
 * initialPoint in scaleGame units. draw picks each toggle's on or off icon from the shared
 * Settings flags on every frame, so the icons follow changes made elsewhere without any call to
 * this panel. tap only reports which control was hit and never changes Settings itself.
 */
package com.fennevo.game.Game.ui.panels;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.fennevo.game.Assets;
import com.fennevo.game.Game.Settings;
import com.fennevo.game.R;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

public class PausePanel extends BasePanel {

    /**
     * Singleton settings, read every frame to choose the music and sound icons.
     */
    private final Settings settings = Settings.getInstance();

    /**
     * Filled in place by setRectInCenter in the constructor.
     */
    private final RectF continueRect = new RectF();

    private final Paint continueTextBackPaint;
    private final Paint continueTextPaint;
    private final String continueStr;

    private final RectF musicRect = new RectF();
    private final Bitmap musicBmp;
    private final Bitmap musicOffBmp;

    private final RectF soundRect = new RectF();
    private final Bitmap soundBmp;
    private final Bitmap soundOffBmp;

    private final String pauseTextStr;
    private final PointF pauseTextPoint;
    private final Paint pauseTextBackPaint;
    private final Paint pauseTextPaint;

    private final Bitmap backBmp;
    private final RectF backRect;

    private final Bitmap restartBmp;
    private final RectF restartRect;

    private final Bitmap continueBmp;

    public PausePanel(Game game) {
        super("Picture/Panels/Pause/background.png");

        continueBmp = BitmapUtils.decodeScaledGame("Picture/Panels/Pause/continue.png");

        // The continue button is centred horizontally on the background, 310 scaled units below
        // its top.
        PointF continueCenter = new PointF(initialPoint.x + background.getWidth() / 2f, initialPoint.y + 310f * Scale_X_Y.scaleGame);
        // setRectInCenter takes the height before the width here and in the toggle calls below.
        CalculateUtils.setRectInCenter(continueRect, continueCenter, continueBmp.getHeight(), continueBmp.getWidth());

        continueStr = game.getContext().getResources().getString(R.string.continue_string);
        continueTextBackPaint = new Paint();
        // The text is sized to fit 90% of the button width, for example 270 pixels for a 300-pixel
        // button, leaving a margin on both sides.
        continueTextBackPaint.setTextSize(Assets.getFitTextSize(continueTextBackPaint,
                continueBmp.getWidth() - continueBmp.getWidth() / 10f,
                continueStr));
        continueTextBackPaint.setAntiAlias(true);
        continueTextBackPaint.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.BOLD));
        continueTextBackPaint.setStyle(Paint.Style.FILL);
        continueTextBackPaint.setTextAlign(Paint.Align.CENTER);
        // The gradient is centred on the button's middle, the same y the label is drawn around.
        Shader continueShader = getShader(continueCenter.y, continueTextBackPaint, Color.rgb(231, 184, 151), Color.rgb(120, 91, 77));
        continueTextBackPaint.setShader(continueShader);


        // The stroke copy keeps the fitted size, typeface and centre alignment; clearing the
        // shader and setting black turns it into a plain outline over the gradient fill.
        continueTextPaint = new Paint(continueTextBackPaint);
        continueTextPaint.setStyle(Paint.Style.STROKE);
        continueTextPaint.setStrokeWidth(3f * Scale_X_Y.scaleGame);
        continueTextPaint.setShader(null);
        continueTextPaint.setColor(Color.BLACK);
        continueTextPaint.setDither(true);
        continueTextPaint.setAntiAlias(true);
        continueTextPaint.setSubpixelText(true);
        continueTextPaint.setLinearText(true);

        pauseTextStr = game.getContext().getResources().getString(R.string.pause);
        // The title uses a fixed 16 relation units rather than a fitted size, centred horizontally
        // 74 units below the panel top.
        pauseTextPoint = new PointF(Scale_X_Y.sizeX / 2f, initialPoint.y + 74f * Scale_X_Y.scaleGame);
        pauseTextBackPaint = new Paint();
        pauseTextBackPaint.setTextSize(16f * Scale_X_Y.relation);
        pauseTextBackPaint.setAntiAlias(true);
        pauseTextBackPaint.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.BOLD));
        pauseTextBackPaint.setStyle(Paint.Style.FILL);
        pauseTextBackPaint.setTextAlign(Paint.Align.CENTER);
        Shader pausePaintShader = getShader(pauseTextPoint.y, pauseTextBackPaint, Color.rgb(159, 157, 154), Color.rgb(189, 187, 183));
        pauseTextBackPaint.setShader(pausePaintShader);

        pauseTextPaint = new Paint(pauseTextBackPaint);
        pauseTextPaint.setStyle(Paint.Style.STROKE);
        pauseTextPaint.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.BOLD));
        pauseTextPaint.setStrokeWidth(4f * Scale_X_Y.scaleGame);
        pauseTextPaint.setShader(null);
        pauseTextPaint.setColor(Color.BLACK);
        pauseTextPaint.setDither(true);
        pauseTextPaint.setAntiAlias(true);
        pauseTextPaint.setSubpixelText(true);
        pauseTextPaint.setLinearText(true);

        backBmp = BitmapUtils.decodeScaledGame("Picture/Panels/Pause/back.png");
        // Back and restart are inset 15 units inside the continue button's left and right edges,
        // both 477 units below the panel top.
        backRect = new RectF(continueRect.left + 15f * Scale_X_Y.scaleGame, initialPoint.y + 477f * Scale_X_Y.scaleGame,
                continueRect.left + 15f * Scale_X_Y.scaleGame + backBmp.getWidth(),
                initialPoint.y + 477f * Scale_X_Y.scaleGame + backBmp.getHeight());

        restartBmp = BitmapUtils.decodeScaledGame("Picture/Panels/Pause/restart.png");
        restartRect = new RectF(continueRect.right - 15f * Scale_X_Y.scaleGame - restartBmp.getWidth(),
                initialPoint.y + 477f * Scale_X_Y.scaleGame,
                continueRect.right - 15f * Scale_X_Y.scaleGame,
                initialPoint.y + 477f * Scale_X_Y.scaleGame + restartBmp.getHeight());

        musicBmp = BitmapUtils.decodeScaledGame("Picture/Panels/Pause/music.png");
        musicOffBmp = BitmapUtils.decodeScaledGame("Picture/Panels/Pause/music-off.png");
        // The music and sound icons are centred on points along the background's bottom edge, 550
        // and 700 units from its left, so they straddle that edge.
        CalculateUtils.setRectInCenter(musicRect,
                initialPoint.x + 550f * Scale_X_Y.scaleGame,
                initialPoint.y + background.getHeight(),
                musicBmp.getHeight(), musicBmp.getWidth());

        soundBmp = BitmapUtils.decodeScaledGame("Picture/Panels/Pause/sound.png");
        soundOffBmp = BitmapUtils.decodeScaledGame("Picture/Panels/Pause/sound-off.png");

        CalculateUtils.setRectInCenter(soundRect,
                initialPoint.x + 700f * Scale_X_Y.scaleGame,
                initialPoint.y + background.getHeight(),
                soundBmp.getHeight(), soundBmp.getWidth());

    }

    @Override
    public void draw(Canvas canvas) {
        // The background is drawn first so all controls draw over it.
        super.draw(canvas);

        // The title baseline offset uses the title paint's own ascent, so the title stays centred
        // on its point.
        canvas.drawText(pauseTextStr, pauseTextPoint.x, pauseTextPoint.y - pauseTextBackPaint.ascent() / 2,
                pauseTextBackPaint);
        // The outline pass measures its offset with pauseTextPaint, a copy with the same size and
        // typeface, so both passes land on the same baseline.
        canvas.drawText(pauseTextStr, pauseTextPoint.x, pauseTextPoint.y - pauseTextPaint.ascent() / 2,
                pauseTextPaint);

        canvas.drawBitmap(continueBmp, null, continueRect, null);
        // The label is centred on the button: x comes from the centre-aligned paint, and y is
        // shifted down by half the negative ascent.
        canvas.drawText(continueStr, continueRect.centerX(), continueRect.centerY() - continueTextBackPaint.ascent() / 2,
                continueTextBackPaint);
        canvas.drawText(continueStr, continueRect.centerX(), continueRect.centerY() - continueTextPaint.ascent() / 2,
                continueTextPaint);

        canvas.drawBitmap(backBmp, null, backRect, null);
        canvas.drawBitmap(restartBmp, null, restartRect, null);
        // Both states draw into the same rect and are stretched to it, while the rect itself was
        // sized from the on icon.
        canvas.drawBitmap(settings.PLAY_MUSIC ? musicBmp : musicOffBmp, null, musicRect, null);
        canvas.drawBitmap(settings.PLAY_SOUND ? soundBmp : soundOffBmp, null, soundRect, null);
    }

    /**
     * Tested in the order continue, back, restart, music, sound, and the first rect containing the
     * point wins. Codes are 1 continue, 2 back, 3 restart, 4 music, 5 sound and 0 nothing.
     */
    @Override
    public int tap(PointF point) {
        if (continueRect.contains(point.x, point.y)) {
            return 1;
        }
        if (backRect.contains(point.x, point.y)) {
            return 2;
        }
        if (restartRect.contains(point.x, point.y)) {
            return 3;
        }
        if (musicRect.contains(point.x, point.y)) {
            return 4;
        }
        if (soundRect.contains(point.x, point.y)) {
            return 5;
        }
        return 0;
    }
}
