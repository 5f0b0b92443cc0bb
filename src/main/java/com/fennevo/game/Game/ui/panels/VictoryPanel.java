/*
 * Draws the panel shown after a won level: a title, "next" and "restart" buttons, an "earned"
 * label, the reward amount with a crystal icon, an optional offer to multiply the reward through
 * an ad, and an optional message strip under the panel. The constructor lays out all fixed
 * elements as offsets from initialPoint, scaled by scaleGame, with text sizes scaled by relation.
 * The reward row and the ad button are laid out only in setVictoryCost. That call has to come
 * before the reward row can be drawn and before tap can test the ad button. setOpenedMagMsg turns
 * on the bottom strip, and setMultiplier changes the multiplier label. Text is drawn twice, as a
 * fill pass and a black stroke pass.
 */
package com.fennevo.game.Game.ui.panels;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.fennevo.game.Assets;
import com.fennevo.game.R;
import com.fennevo.game.framework.Game;

import static com.fennevo.game.framework.impl.Scale_X_Y.relation;
import static com.fennevo.game.framework.impl.Scale_X_Y.scaleGame;
import static com.fennevo.game.framework.impl.Scale_X_Y.sizeX;
import static com.fennevo.game.utils.BitmapUtils.decodeOnlyHeight;
import static com.fennevo.game.utils.BitmapUtils.decodeScaledGame;
import static com.fennevo.game.utils.CalculateUtils.setRectInCenter;

public class VictoryPanel extends BasePanel {

    private final Bitmap nextBmp;
    private final RectF nextRect = new RectF();
    /**
     * When true, draw uses the centered reward layout without the ad offer, even if the
     * double-earned ad is loaded.
     */
    public boolean hasDoubledEarned;
    private final String earnedStr;
    private final PointF earnedTextPoint;
    private final Paint earnedTextPaint;
    private final String victoryStr;
    private final PointF victoryTextPoint;
    private final Paint victoryTextBackPaint;
    private final Paint victoryTextPaint;
    /**
     * Set only in setVictoryCost; its height is matched to the reward text, so it is re-decoded on
     * every call.
     */
    private Bitmap crystalsBmp;
    /**
     * Top-left position used by the ad layout; its y also decides where the ad button is placed.
     */
    private PointF crystalsPoint;
    private PointF crystalsPointCenter;
    private final Bitmap panelBottomBmp;
    private final PointF panelBottomPoint;
    private final Paint openedMagTextBackPaint;
    private final Paint openedMagTextPaint;
    private final PointF openedMagTextPoint;
    /**
     * Null means the bottom strip and its text are not drawn.
     */
    private String openedMagMsg;
    private final Bitmap restartBmp;
    private final RectF restartRect = new RectF();
    private final String nextStr;
    private final Paint nextTextBackPaint;
    private final Paint nextTextPaint;
    private Bitmap adsBmp;
    private RectF adsRect;
    private final PointF victoryCostPoint;
    private PointF victoryCostPointCenter;
    /**
     * Stays null until setVictoryCost finishes; draw uses it to gate the whole reward row.
     */
    private String victoryCostStr = null;
    private String multiplierStr = "x2";
    private final Paint victoryCostBackPaint;
    private final Paint victoryCostPaint;
    private Paint multiplierBackPaint;
    private Paint multiplierPaint;
    private PointF multiplierPoint;
    /**
     * Kept in step with multiplierStr by setMultiplier; both default to 2.
     */
    public int multiplier = 2;

    public VictoryPanel(Game game) {
        super("Picture/Panels/Victory/background.png");

        earnedStr = game.getContext().getResources().getString(R.string.earned);
        // Design-unit offsets are multiplied by scaleGame, while font sizes use relation.
        earnedTextPoint = new PointF(sizeX / 2.0f, initialPoint.y + 255 * scaleGame);
        earnedTextPaint = new Paint();
        earnedTextPaint.setTextSize(10 * relation);
        earnedTextPaint.setAntiAlias(true);
        earnedTextPaint.setTextAlign(Paint.Align.CENTER);
        earnedTextPaint.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.ITALIC));
        earnedTextPaint.setStyle(Paint.Style.FILL);
        earnedTextPaint.setColor(Color.rgb(127, 127, 127));

        victoryStr = game.getContext().getResources().getString(R.string.victory);
        victoryTextPoint = new PointF(sizeX / 2.0f, initialPoint.y + 77 * scaleGame);
        victoryTextBackPaint = new Paint();
        // The size is chosen so the title fits within 400 scaled units of width.
        victoryTextBackPaint.setTextSize(Assets.getFitTextSize(victoryTextBackPaint, 400 * scaleGame, victoryStr));
        victoryTextBackPaint.setAntiAlias(true);
        victoryTextBackPaint.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.BOLD));
        victoryTextBackPaint.setStyle(Paint.Style.FILL);
        victoryTextBackPaint.setColor(Color.WHITE);
        victoryTextBackPaint.setTextAlign(Paint.Align.CENTER);
        victoryTextBackPaint.setLinearText(true);
        //stroke
        victoryTextPaint = new Paint(victoryTextBackPaint);
        // The copy keeps the size, typeface and alignment, so the black outline lines up exactly
        // with the filled text.
        victoryTextPaint.setStyle(Paint.Style.STROKE);
        victoryTextPaint.setStrokeWidth(4 * scaleGame);
        victoryTextPaint.setShader(null);
        victoryTextPaint.setColor(Color.BLACK);
        victoryTextPaint.setDither(true);
        victoryTextPaint.setAntiAlias(true);
        victoryTextPaint.setSubpixelText(true);

        nextBmp = decodeScaledGame("Picture/Panels/Victory/next.png");
        // The button is centered 408 by 657 design units from the panel origin.
        PointF nextCenter = new PointF(initialPoint.x + 408 * scaleGame, initialPoint.y + 657 * scaleGame);
        setRectInCenter(nextRect, nextCenter, nextBmp.getHeight(), nextBmp.getWidth());
        nextStr = game.getContext().getResources().getString(R.string.next);
        nextTextBackPaint = new Paint();
        nextTextBackPaint.setAntiAlias(true);
        nextTextBackPaint.setTypeface(Assets.getDefaultFont(game));
        nextTextBackPaint.setStyle(Paint.Style.FILL);
        // The label is fitted to the button width minus 100 scaled units, leaving padding on both
        // sides.
        nextTextBackPaint.setTextSize(Assets.getFitTextSize(nextTextBackPaint, nextBmp.getWidth() - 100 * scaleGame, nextStr));
        nextTextBackPaint.setLinearText(true);
        nextTextBackPaint.setTextAlign(Paint.Align.CENTER);
        nextTextBackPaint.setShader(getShader(nextCenter.y, nextTextBackPaint,
                Color.rgb(231, 184, 151), Color.rgb(120, 91, 77)));
        //stroke
        nextTextPaint = new Paint(nextTextBackPaint);
        nextTextPaint.setStyle(Paint.Style.STROKE);
        nextTextPaint.setStrokeWidth(2.7f * scaleGame);
        nextTextPaint.setShader(null);
        nextTextPaint.setColor(Color.BLACK);
        nextTextPaint.setDither(true);
        nextTextPaint.setAntiAlias(true);
        nextTextPaint.setSubpixelText(true);

        restartBmp = decodeScaledGame("Picture/Panels/Pause/restart.png");
        setRectInCenter(restartRect, new PointF(initialPoint.x + 725 * scaleGame, initialPoint.y + 657 * scaleGame),
                restartBmp.getHeight(), restartBmp.getWidth());

        // The reward baseline's x is aligned with the left edge of the next button.
        victoryCostPoint = new PointF(nextRect.left, initialPoint.y + 432 * scaleGame);
        victoryCostBackPaint = new Paint();
        victoryCostBackPaint.setTextSize(21 * relation);
        victoryCostBackPaint.setAntiAlias(true);
        victoryCostBackPaint.setTypeface(Assets.getDefaultFont(game));
        victoryCostBackPaint.setStyle(Paint.Style.FILL);
        victoryCostBackPaint.setLinearText(true);
        victoryCostBackPaint.setTextAlign(Paint.Align.LEFT);
        victoryCostBackPaint.setShader(getShader(victoryCostPoint.y, victoryCostBackPaint,
                Color.rgb(159, 157, 154), Color.rgb(189, 187, 183)));
        //stroke
        victoryCostPaint = new Paint(victoryCostBackPaint);
        victoryCostPaint.setStyle(Paint.Style.STROKE);
        victoryCostPaint.setStrokeWidth(4 * scaleGame);
        victoryCostPaint.setShader(null);
        victoryCostPaint.setColor(Color.BLACK);
        victoryCostPaint.setDither(true);
        victoryCostPaint.setAntiAlias(true);
        victoryCostPaint.setSubpixelText(true);

        // Reuses the bottom-strip image from the Defeat panel.
        panelBottomBmp = decodeScaledGame("Picture/Panels/Defeat/bottom-panel.png");
        // The strip is centered horizontally and placed directly under the background image.
        panelBottomPoint = new PointF(sizeX / 2.0f - panelBottomBmp.getWidth() / 2.0f,
                initialPoint.y + background.getHeight());
        // These paints are copies of the reward paints, reduced in size and center-aligned.
        openedMagTextBackPaint = new Paint(victoryCostBackPaint);
        openedMagTextBackPaint.setTextSize(9 * relation);
        openedMagTextBackPaint.setTextAlign(Paint.Align.CENTER);
        openedMagTextPaint = new Paint(victoryCostPaint);
        openedMagTextPaint.setTextSize(9 * relation);
        openedMagTextPaint.setStrokeWidth(2 * scaleGame);
        openedMagTextPaint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits at the strip's vertical middle plus half the ascent's magnitude, which
        // roughly centers the glyphs, then rises by 5 scaled units.
        openedMagTextPoint = new PointF(sizeX / 2.0f,
                panelBottomPoint.y + panelBottomBmp.getHeight() / 2.0f + Math.abs(openedMagTextPaint.ascent()) / 2 - 5 * scaleGame);
        // The shader is built only now because it depends on the baseline y just computed.
        openedMagTextBackPaint.setShader(getShader(openedMagTextPoint.y, openedMagTextBackPaint,
                Color.rgb(159, 157, 154), Color.rgb(189, 187, 183)));
    }

    @Override
    public void draw(Canvas canvas) {
        // The background is drawn first so every element below is painted on top of it.
        super.draw(canvas);

        // Ascent is negative, so subtracting half of it lowers the baseline and roughly centers
        // the text on the point.
        canvas.drawText(victoryStr, victoryTextPoint.x, victoryTextPoint.y - victoryTextBackPaint.ascent() / 2,
                victoryTextBackPaint);
        canvas.drawText(victoryStr, victoryTextPoint.x, victoryTextPoint.y - victoryTextBackPaint.ascent() / 2,
                victoryTextPaint);

        canvas.drawBitmap(nextBmp, null, nextRect, null);
        // The same half-ascent shift centers the label inside the button rectangle.
        canvas.drawText(nextStr, nextRect.centerX(), nextRect.centerY() - nextTextBackPaint.ascent() / 2, nextTextBackPaint);
        canvas.drawText(nextStr, nextRect.centerX(), nextRect.centerY() - nextTextPaint.ascent() / 2, nextTextPaint);

        canvas.drawBitmap(restartBmp, null, restartRect, null);
        canvas.drawText(earnedStr, earnedTextPoint.x, earnedTextPoint.y, earnedTextPaint);
        // Any non-null value here means setVictoryCost has also built crystalsBmp, multiplierPoint
        // and the ad fields.
        if (victoryCostStr != null) {
            // In the ad layout the row runs right to left from the multiplier text. With
            // multiplierPoint.x 600, crystal width 30, scaleGame 1 and text width 50, the text
            // spans 480 to 530, the crystal spans 550 to 580, and a 20-unit gap is left before the
            // multiplier.
            if (googleServicesManager.isDoubleEarnedAdLoaded && !hasDoubledEarned) {
                canvas.drawText(victoryCostStr,
                        multiplierPoint.x - crystalsBmp.getWidth() - 40 * scaleGame
                                - victoryCostBackPaint.measureText(victoryCostStr),
                        victoryCostPoint.y, victoryCostBackPaint);
                canvas.drawText(victoryCostStr,
                        multiplierPoint.x - crystalsBmp.getWidth() - 40 * scaleGame
                                - victoryCostPaint.measureText(victoryCostStr),
                        victoryCostPoint.y, victoryCostPaint); //stroke
                canvas.drawBitmap(crystalsBmp, multiplierPoint.x - crystalsBmp.getWidth() - 20 * scaleGame, crystalsPoint.y, null);
                canvas.drawBitmap(adsBmp, null, adsRect, null);
                canvas.drawText(multiplierStr, multiplierPoint.x, multiplierPoint.y, multiplierBackPaint);
                canvas.drawText(multiplierStr, multiplierPoint.x, multiplierPoint.y, multiplierPaint); //stroke
            }
            else {
                // In the centered layout the text ends 5 scaled units left of center and the
                // crystal starts 5 units right of it, as set in setVictoryCost.
                canvas.drawText(victoryCostStr, victoryCostPointCenter.x, victoryCostPointCenter.y, victoryCostBackPaint);
                canvas.drawText(victoryCostStr, victoryCostPointCenter.x, victoryCostPointCenter.y, victoryCostPaint); //stroke
                canvas.drawBitmap(crystalsBmp, crystalsPointCenter.x, crystalsPointCenter.y, null);
            }
        }
        if (openedMagMsg != null){
            canvas.drawBitmap(panelBottomBmp, panelBottomPoint.x, panelBottomPoint.y, null);
            // Here the stroke is drawn before the fill, so the grey fill covers the inner half of
            // the outline.
            canvas.drawText(openedMagMsg, openedMagTextPoint.x, openedMagTextPoint.y, openedMagTextPaint); //stroke
            canvas.drawText(openedMagMsg, openedMagTextPoint.x, openedMagTextPoint.y, openedMagTextBackPaint);
        }
    }

    // 1 = next, 2 = restart, 3 = ad button, 0 = nothing hit
    @Override
    public int tap(PointF touchPoint) {
        // The rectangles are tested in a fixed order: next, then restart, then the ad button. The
        // first hit wins.
        int output = 0;
        if (nextRect.contains(touchPoint.x, touchPoint.y)){
            output = 1;
        } else if (restartRect.contains(touchPoint.x, touchPoint.y)){
            output = 2;
        } else if (adsRect.contains(touchPoint.x, touchPoint.y)) {
            output = 3;
        }
        return output;
    }

    public void setVictoryCost(Integer victoryCost) {
        // This local variable shadows the field. The field is assigned only at the end, after all
        // the layout it guards is ready.
        String victoryCostStr = victoryCost.toString();
        Rect victoryCostBounds = new Rect();
        // The bounds are measured with the stroke paint, whose size equals the fill paint's size.
        victoryCostPaint.getTextBounds(victoryCostStr, 0, victoryCostStr.length(), victoryCostBounds);

        // The crystal image is scaled to the pixel height of the reward digits.
        crystalsBmp = decodeOnlyHeight("Picture/almaz.png", victoryCostBounds.height());
        // The crystal is placed 25 scaled units right of the text, with its top at the baseline
        // minus the text height.
        crystalsPoint = new PointF(victoryCostPoint.x + victoryCostBounds.width() + 25 * scaleGame,
                victoryCostPoint.y - victoryCostBounds.height());

        crystalsPointCenter = new PointF(sizeX / 2.0f + 5 * scaleGame,
                initialPoint.y + 432 * scaleGame - crystalsBmp.getHeight());
        // The text is right-aligned to 5 units left of screen center, with its baseline at 432
        // design units.
        victoryCostPointCenter = new PointF(sizeX / 2.0f - 5 * scaleGame - victoryCostBounds.width(),
                initialPoint.y + 432*scaleGame);
        adsBmp = decodeScaledGame("Picture/Panels/Victory/ads.png");
        adsRect = new RectF(restartRect);
        // The ad button is moved vertically so its center matches the crystal's center. With
        // restart centerY 700, crystal y 400 and height 40, the offset is -(700 - 400 - 20) =
        // -280, which puts the center at 420.
        adsRect.offset(0, - (restartRect.centerY() - crystalsPoint.y - crystalsBmp.getHeight() / 2.0f));

        multiplierBackPaint = new Paint(victoryCostBackPaint);
        multiplierBackPaint.setTextSize(15 * relation);
        multiplierPaint = new Paint(victoryCostPaint);
        multiplierPaint.setTextSize(15 * relation);
        Rect multiplierBounds = new Rect();
        multiplierPaint.getTextBounds(multiplierStr, 0, multiplierStr.length(), multiplierBounds);
        // The multiplier text ends 20 scaled units left of the ad button. Its baseline sits half
        // the text height below the button's center, which centers it vertically.
        multiplierPoint = new PointF(adsRect.left - 20 * scaleGame - multiplierBounds.width(),
                adsRect.centerY() + multiplierBounds.height() / 2.0f);

        this.victoryCostStr = victoryCostStr;
    }

    public String getVictoryCostStr() {
        return victoryCostStr;
    }

    /**
     * multiplierPoint is measured from multiplierStr inside setVictoryCost. Calling this first
     * lets that layout use the new label's width.
     */
    public void setMultiplier(int multiplier) {
        multiplierStr = "x"+multiplier;
        this.multiplier = multiplier;
    }

    public void setOpenedMagMsg(String msg) {
        // Both paints are fitted to the strip width minus 50 scaled units so the message fits in
        // one line.
        openedMagTextBackPaint.setTextSize(Assets.getFitTextSize(openedMagTextBackPaint,
                panelBottomBmp.getWidth() - 50 * scaleGame, msg));
        openedMagTextPaint.setTextSize(Assets.getFitTextSize(openedMagTextPaint,
                panelBottomBmp.getWidth() - 50 * scaleGame, msg));
        // The baseline is recomputed because the ascent changes with the new text size.
        openedMagTextPoint.y = panelBottomPoint.y + panelBottomBmp.getHeight() / 2.0f +
                Math.abs(openedMagTextPaint.ascent()) / 2 - 5 * scaleGame;
        openedMagMsg = msg;
    }
}
