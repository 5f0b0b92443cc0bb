/*
 * Lays out and draws the defeat screen over the centred background. The constructor fixes every
 * position from initialPoint in scaleGame units. draw paints the title, the back and restart
 * buttons, the earned label and, once setDefeatCost has run, the cost with a crystal icon; tap
 * turns a touch into an action code. A strip below the background offering a continue is drawn
 * only while the last-chance ad is loaded and the public hasUsedLastChance flag is false. Outlined
 * text is drawn twice: first with a filled paint, then with a black stroke copy.
 */
package com.fennevo.game.Game.ui.panels;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.fennevo.game.Assets;
import com.fennevo.game.R;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

public class DefeatPanel extends BasePanel {
    private final String earnedStr;
    private final PointF earnedTextPoint;
    private final Paint earnedTextPaint;

    private final String defeatStr;
    private final PointF defeatTextPoint;
    private final Paint defeatTextBackPaint;
    private final Paint defeatTextPaint;

    private final Bitmap backBmp;
    private final RectF backRect;

    private final Bitmap restartBmp;
    private final RectF restartRect;

    private final Paint defeatCostBackPaint;
    private final Paint defeatCostPaint;
    /**
     * When true, draw hides the continue strip even if the ad is loaded.
     */
    public boolean hasUsedLastChance;
    private Integer defeatCost;
    /**
     * Stays null until setDefeatCost runs; draw uses it as the signal that the cost point and
     * crystal bitmap exist.
     */
    private String defeatCostStr = null;
    private PointF defeatCostPoint;
    private Bitmap crystalsBmp;
    private PointF crystalsPoint;

    private final Bitmap panelBottomBmp;
    private final PointF panelBottomPoint;

    private final Bitmap adsBmp;
    private final RectF adsRect = new RectF();

    private final String continueText;
    private final Paint continueTextBackPaint;
    private final Paint continueTextPaint;
    private final PointF continueTextPoint;

    private final Bitmap heartBmp;
    private final PointF heartPoint;

    public DefeatPanel(Game game) {
        super("Picture/Panels/Defeat/background.png");

        earnedStr = game.getContext().getResources().getString(R.string.earned);
        earnedTextPoint = new PointF(Scale_X_Y.sizeX / 2f, initialPoint.y + 255f * Scale_X_Y.scaleGame);
        earnedTextPaint = new Paint();
        earnedTextPaint.setTextSize(10f * Scale_X_Y.relation);
        earnedTextPaint.setAntiAlias(true);
        earnedTextPaint.setTextAlign(Paint.Align.CENTER);
        earnedTextPaint.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.ITALIC));
        earnedTextPaint.setStyle(Paint.Style.FILL);
        earnedTextPaint.setColor(Color.rgb(127, 127, 127));

        defeatStr = game.getContext().getResources().getString(R.string.defeat);
        defeatTextPoint = new PointF(Scale_X_Y.sizeX / 2f, initialPoint.y + 77f * Scale_X_Y.scaleGame);
        defeatTextBackPaint = new Paint();
        // The font size is chosen so the title fits within 400 scaled units of width.
        defeatTextBackPaint.setTextSize(Assets.getFitTextSize(defeatTextBackPaint, 400f * Scale_X_Y.scaleGame, defeatStr));
        defeatTextBackPaint.setAntiAlias(true);
        defeatTextBackPaint.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.BOLD));
        defeatTextBackPaint.setStyle(Paint.Style.FILL);
        defeatTextBackPaint.setTextAlign(Paint.Align.CENTER);
        defeatTextBackPaint.setColor(Color.WHITE);
        defeatTextBackPaint.setLinearText(true);

        // The copy keeps size, typeface and alignment, so the black stroke lines up exactly over
        // the white fill.
        defeatTextPaint = new Paint(defeatTextBackPaint);
        defeatTextPaint.setStyle(Paint.Style.STROKE);
        defeatTextPaint.setStrokeWidth(3.5f * Scale_X_Y.scaleGame);
        defeatTextPaint.setShader(null);
        defeatTextPaint.setColor(Color.BLACK);
        defeatTextPaint.setDither(true);
        defeatTextPaint.setAntiAlias(true);
        defeatTextPaint.setSubpixelText(true);

        backBmp = BitmapUtils.decodeScaledGame("Picture/Panels/Pause/back.png");
        // The back button's left edge sits a quarter of the background width in, and restart
        // mirrors it from the right; with width 800, back starts 200 in and restart ends 600 in.
        backRect = new RectF(initialPoint.x + background.getWidth() / 4f, initialPoint.y + 567f * Scale_X_Y.scaleGame,
                initialPoint.x + background.getWidth() / 4f + backBmp.getWidth(),
                initialPoint.y + 567f * Scale_X_Y.scaleGame + backBmp.getHeight());

        restartBmp = BitmapUtils.decodeScaledGame("Picture/Panels/Pause/restart.png");
        restartRect = new RectF(initialPoint.x + background.getWidth() - background.getWidth() / 4f - restartBmp.getWidth(),
                initialPoint.y + 567f * Scale_X_Y.scaleGame,
                initialPoint.x + background.getWidth() - background.getWidth() / 4f,
                initialPoint.y + 567f * Scale_X_Y.scaleGame + restartBmp.getHeight());

        defeatCostBackPaint = new Paint();
        defeatCostBackPaint.setTextSize(21f * Scale_X_Y.relation);
        defeatCostBackPaint.setAntiAlias(true);
        defeatCostBackPaint.setTypeface(Assets.getDefaultFont(game));
        defeatCostBackPaint.setStyle(Paint.Style.FILL);
        defeatCostBackPaint.setTextAlign(Paint.Align.RIGHT);
        defeatCostBackPaint.setLinearText(true);

        // Outline paint for the cost. Its shader is cleared so only the fill paint gets the
        // gradient set in setDefeatCost.
        defeatCostPaint = new Paint(defeatCostBackPaint);
        defeatCostPaint.setStyle(Paint.Style.STROKE);
        defeatCostPaint.setStrokeWidth(2.7f * Scale_X_Y.scaleGame);
        defeatCostPaint.setShader(null);
        defeatCostPaint.setColor(Color.BLACK);
        defeatCostPaint.setDither(true);
        defeatCostPaint.setAntiAlias(true);
        defeatCostPaint.setSubpixelText(true);

        panelBottomBmp = BitmapUtils.decodeScaledGame("Picture/Panels/Defeat/bottom-panel.png");
        // The strip is centred horizontally and starts exactly at the background's bottom edge.
        panelBottomPoint = new PointF(Scale_X_Y.sizeX / 2f - panelBottomBmp.getWidth() / 2f,
                initialPoint.y + background.getHeight());

        // The ad icon is scaled to the strip height less 20 scaled units, then centred 540 units
        // into the strip and 5 units above its middle.
        adsBmp = BitmapUtils.decodeOnlyHeight("Picture/Panels/Victory/ads.png",
                panelBottomBmp.getHeight() - Scale_X_Y.scaleGame * 20);

        CalculateUtils.setRectInCenter(adsRect, new PointF(
                        panelBottomPoint.x + Scale_X_Y.scaleGame * 540,
                        panelBottomPoint.y + panelBottomBmp.getHeight() / 2f - Scale_X_Y.scaleGame * 5),
                adsBmp.getHeight(), adsBmp.getWidth());

        continueText = game.getContext().getResources().getString(R.string.defeat_continue_text);

        // The continue paints copy the cost paints before setDefeatCost adds a shader, so the
        // continue fill gets its own gradient at the end of the constructor.
        continueTextBackPaint = new Paint(defeatCostBackPaint);
        continueTextBackPaint.setTextSize(Scale_X_Y.relation * 9);
        continueTextBackPaint.setTextAlign(Paint.Align.LEFT);

        continueTextPaint = new Paint(defeatCostPaint);
        continueTextPaint.setTextSize(Scale_X_Y.relation * 9);
        continueTextPaint.setStrokeWidth(Scale_X_Y.scaleGame * 2);
        continueTextPaint.setTextAlign(Paint.Align.LEFT);

        Rect bounds = new Rect();
        // The measured text bounds drive the baseline, the heart's size and the heart's x offset.
        continueTextBackPaint.getTextBounds(continueText, 0, continueText.length(), bounds);

        // The baseline sits at the strip's middle plus half the text height, lifted 5 units, so
        // the glyphs sit about centred vertically in the strip.
        continueTextPoint = new PointF(panelBottomPoint.x + Scale_X_Y.scaleGame * 20,
                panelBottomPoint.y + panelBottomBmp.getHeight() / 2f + bounds.height() / 2f - Scale_X_Y.scaleGame * 5);

        heartBmp = BitmapUtils.decodeOnlyHeight("Picture/Panels/Defeat/heart.png", bounds.height());
        // The heart is as tall as the text, sits 20 units right of the text's end and rests its
        // bottom on the baseline.
        heartPoint = new PointF(continueTextPoint.x + bounds.width() + Scale_X_Y.scaleGame * 20,
                continueTextPoint.y - heartBmp.getHeight());

        // The gradient is built only after continueTextPoint exists, because it is centred on that
        // baseline.
        continueTextBackPaint.setShader(getShader(continueTextPoint.y, continueTextBackPaint, Color.rgb(159, 157, 154), Color.rgb(189, 187, 183)));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (googleServicesManager.isLastChanceAdLoaded && !hasUsedLastChance) {
            canvas.drawBitmap(panelBottomBmp, panelBottomPoint.x, panelBottomPoint.y, null);
            canvas.drawBitmap(adsBmp, null, adsRect, null);
            canvas.drawText(continueText, continueTextPoint.x, continueTextPoint.y, continueTextBackPaint);
            canvas.drawText(continueText, continueTextPoint.x, continueTextPoint.y, continueTextPaint);
            canvas.drawBitmap(heartBmp, heartPoint.x, heartPoint.y, null);
        }
        // Subtracting half the ascent, which is negative, moves the baseline down so the title is
        // roughly centred on defeatTextPoint.
        canvas.drawText(defeatStr, defeatTextPoint.x, defeatTextPoint.y - defeatTextBackPaint.ascent() / 2,
                defeatTextBackPaint);
        canvas.drawText(defeatStr, defeatTextPoint.x, defeatTextPoint.y - defeatTextBackPaint.ascent() / 2,
                defeatTextPaint);
        canvas.drawBitmap(backBmp, null, backRect, null);
        canvas.drawBitmap(restartBmp, null, restartRect, null);
        canvas.drawText(earnedStr, earnedTextPoint.x, earnedTextPoint.y, earnedTextPaint);
        if (defeatCostStr != null) {
            canvas.drawText(defeatCostStr, defeatCostPoint.x, defeatCostPoint.y, defeatCostBackPaint);
            canvas.drawText(defeatCostStr, defeatCostPoint.x, defeatCostPoint.y, defeatCostPaint);
            canvas.drawBitmap(crystalsBmp, crystalsPoint.x, crystalsPoint.y, null);
        }
    }

    /**
     * Rectangles are tested in the order restart, back, ad, and the first hit wins. Codes are 1
     * for restart, 2 for back, 3 for the ad and 0 for nothing.
     */
    @Override
    public int tap(PointF point) {
        if (restartRect.contains(point.x, point.y)) {
            return 1;
        }
        if (backRect.contains(point.x, point.y)) {
            return 2;
        }
        if (adsRect.contains(point.x, point.y)) {
            return 3;
        }
        return 0;
    }

    /**
     * Needs a non-null cost, since toString is called on it. The crystal icon is scaled to the
     * digits' height. The number is right-aligned to end 10 units left of screen centre, and the
     * icon starts 10 units right of it; both rest on a baseline 450 units below the panel top.
     * defeatCostStr is assigned last, so draw's null check passes only after the point, bitmap and
     * shader are in place.
     */
    public void setDefeatCost(Integer defeatCost) {
        this.defeatCost = defeatCost;
        String defeatCostText = defeatCost.toString();
        Rect bounds = new Rect();
        defeatCostBackPaint.getTextBounds(defeatCostText, 0, defeatCostText.length(), bounds);
        crystalsBmp = BitmapUtils.decodeOnlyHeight("Picture/almaz.png", bounds.height());
        crystalsPoint = new PointF();
        defeatCostPoint = new PointF(Scale_X_Y.sizeX / 2f - Scale_X_Y.scaleGame * 10,
                initialPoint.y + Scale_X_Y.scaleGame * 450);
        crystalsPoint = new PointF(Scale_X_Y.sizeX / 2f + Scale_X_Y.scaleGame * 10,
                initialPoint.y + Scale_X_Y.scaleGame * 450 - crystalsBmp.getHeight());

        Shader defeatCostShader = getShader(defeatCostPoint.y, defeatCostBackPaint, Color.rgb(159, 157, 154), Color.rgb(189, 187, 183));
        defeatCostBackPaint.setShader(defeatCostShader);
        defeatCostStr = defeatCostText;
    }

    /**
     * Returns null until setDefeatCost has been called.
     */
    public Integer getDefeatCost() {
        return defeatCost;
    }
}
