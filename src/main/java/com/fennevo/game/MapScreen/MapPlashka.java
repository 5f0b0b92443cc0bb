/*
 * Shows a modal panel over the map that offers the support purchase. The constructor centers the
 * panel on screen and derives every other position from its edges. It builds a close button
 * (number 6) and a buy button (number 0) labelled with the store price, plus paired fill and
 * outline text paints. After active() is called, draw dims the whole screen and paints the panel,
 * and touchEvent either closes it or forwards touches to the buttons. Buttons report back through
 * tap. Once Settings.IS_SUPPORTED is set, the buy button is neither drawn nor touchable and a
 * thank-you line appears in its place.
 */
package com.fennevo.game.MapScreen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.android.billingclient.api.SkuDetails;
import com.fennevo.game.Assets;
import com.fennevo.game.Game.Settings;
import com.fennevo.game.R;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.YaroslavsSuperButton;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.listeners.OnYaroslavButtonListener;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public class MapPlashka implements OnYaroslavButtonListener {

    /**
     * Panel bounds on screen; touchEvent also uses them to tell a press inside the panel from one
     * outside it.
     */
    private final RectF rectF = new RectF();
    private final Bitmap mainBitmap;
    protected Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Gates both draw and touchEvent; set only by active() and cleared only by deActive().
     */
    private boolean active = false;
    /**
     * Holds both buttons; each is told apart by getNumber(), the same number that tap receives.
     */
    private final ArrayList<YaroslavsSuperButton> yaroslavsSuperButtons = new ArrayList<>();
    private final Game game;
    /**
     * Price label from the store's SKU details for "support_project", or the fixed fallback string
     * when the details are null.
     */
    private String cost;
    private final Paint paintText = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint paintTextStroke;
    private final Paint paintTextSupportStroke;
    private final Paint paintTextForText = new Paint();
    private final Paint paintTextForSupportText = new Paint();
    private final Paint helpPaint;
    private final Paint paintTextThanks;
    private final Paint paintTextThanksStroke;

    private final PointF pointFTakeMage;
    private final PointF pointFCrystal;
    private final PointF pointFThankYou = new PointF();
    public final Bitmap crystal;

    private final String supportUsText;
    private final String stringTakeMag;
    private final String stringCrystal;
    private final String thankYou;

    public MapPlashka(Game game) {
        this.game = game;

        mainBitmap = BitmapUtils.decodeScaledGame("Picture/Maps_Screen/plashka.png");

        // Must run before anything else that is positioned, because every later offset in the
        // constructor is measured from this rectangle.
        CalculateUtils.setRectInCenter(rectF, Scale_X_Y.sizeX / 2, Scale_X_Y.sizeY / 2, mainBitmap.getHeight(), mainBitmap.getWidth());

        helpPaint = new Paint();
        // Semi-opaque black; draw passes it to drawPaint, so it covers the whole canvas and dims
        // the map behind the panel.
        helpPaint.setARGB(170, 0, 0, 0);

        crystal = BitmapUtils.decodeOnlyHeight("Picture/almaz.png", Scale_X_Y.scaleGame * 82);

        Bitmap bitcross = BitmapUtils.decodeScaledGame("Picture/Shop/ex1.png");
        // Close button at 92% of its bitmap size, centered 45 game units in from the panel's
        // top-right corner; its number 6 matches the case in tap.
        yaroslavsSuperButtons.add(new YaroslavsSuperButton(6, CalculateUtils.setRectInCenter(rectF.right - Scale_X_Y.scaleGame * 45, rectF.top + Scale_X_Y.scaleGame * 45, bitcross.getHeight() * 0.92f, bitcross.getWidth() * 0.92f), bitcross, this, AndroidSound.SOUNDS.GAME_CLICK));

        Bitmap up = BitmapUtils.decodeScaledGame("Picture/buttonGameUp.png");
        Bitmap down = BitmapUtils.decodeScaledGame("Picture/buttonGameDown.png");


        SkuDetails skuDetails = game.getGoogleServicesManager().getSkuDetails("support_project");
        if (skuDetails != null) cost = skuDetails.getPrice();
        else cost = "USD 9.99";

        // Buy button numbered 0, centered 170 units above the panel bottom; the label size is
        // fitted so the price text spans at most 62% of the button bitmap width.
        YaroslavsSuperButton yaroslavsSuperButton = (new YaroslavsSuperButton(0, CalculateUtils.setRectInCenter(rectF.centerX(), rectF.bottom - Scale_X_Y.scaleGame * 170, up.getHeight() * 0.92f, up.getWidth() * 0.92f),
                up, down, this, AndroidSound.SOUNDS.GAME_CLICK, cost, game, Paint.Align.CENTER, Assets.getFitTextSize(paintText, up.getWidth() * 0.62f, cost)));

        // Sits 10 units lower than the buy button's center because the thank-you text replaces
        // that button once the project is supported.
        pointFThankYou.set(rectF.centerX(), rectF.bottom - Scale_X_Y.scaleGame * 160);
        yaroslavsSuperButtons.add(yaroslavsSuperButton);

        paintTextForText.setTextSize(Scale_X_Y.scaleGame * 85);
        paintTextForText.setAntiAlias(true);
        paintTextForText.setTypeface(Assets.getDefaultFont(game));
        paintTextForText.setColor(Color.parseColor("#f4b62c"));
        paintTextForText.setTextAlign(Paint.Align.CENTER);
        paintTextForText.setLinearText(true);

        paintTextForSupportText.setTextSize(Scale_X_Y.scaleGame * 52);
        paintTextForSupportText.setAntiAlias(true);
        paintTextForSupportText.setTypeface(Assets.getDefaultFont(game));
        paintTextForSupportText.setColor(Color.WHITE);
        paintTextForSupportText.setTextAlign(Paint.Align.CENTER);
        paintTextForSupportText.setLinearText(true);

        // Copying the fill paint keeps its size, font and centered alignment, so the black outline
        // lines up exactly over the fill glyphs.
        paintTextStroke = new Paint(paintTextForText);
        paintTextStroke.setStyle(Paint.Style.STROKE);
        paintTextStroke.setStrokeWidth(Scale_X_Y.scaleGame * 2.5f);
        paintTextStroke.setShader(null);
        paintTextStroke.setColor(Color.BLACK);
        paintTextStroke.setDither(true);
        paintTextStroke.setAntiAlias(true);
        paintTextStroke.setSubpixelText(true);

        paintTextSupportStroke = new Paint(paintTextForSupportText);
        paintTextSupportStroke.setStyle(Paint.Style.STROKE);
        paintTextSupportStroke.setStrokeWidth(Scale_X_Y.scaleGame * 1.5f);
        paintTextSupportStroke.setShader(null);
        paintTextSupportStroke.setColor(Color.BLACK);
        paintTextSupportStroke.setDither(true);
        paintTextSupportStroke.setAntiAlias(true);
        paintTextSupportStroke.setSubpixelText(true);

        paintTextThanks = new Paint();
        paintTextThanks.setTextSize(Scale_X_Y.scaleGame * 70);
        paintTextThanks.setAntiAlias(true);
        paintTextThanks.setTypeface(Assets.getDefaultFont(game));
        paintTextThanks.setColor(Color.parseColor("#f4b62c"));
        paintTextThanks.setTextAlign(Paint.Align.CENTER);
        paintTextThanks.setLinearText(true);

        paintTextThanksStroke = new Paint(paintTextThanks);
        paintTextThanksStroke.setStyle(Paint.Style.STROKE);
        paintTextThanksStroke.setStrokeWidth(Scale_X_Y.scaleGame * 2.5f);
        paintTextThanksStroke.setShader(null);
        paintTextThanksStroke.setColor(Color.BLACK);
        paintTextThanksStroke.setDither(true);
        paintTextThanksStroke.setAntiAlias(true);
        paintTextThanksStroke.setSubpixelText(true);

        // The support-us line is drawn 95 units above this point, and the crystal line is 105
        // units below it.
        pointFTakeMage = new PointF(rectF.centerX(), rectF.top + Scale_X_Y.scaleGame * 185);
        pointFCrystal = new PointF(rectF.centerX(), rectF.top + Scale_X_Y.scaleGame * 290);
        supportUsText = game.getContext().getString(R.string.support_us);
        stringTakeMag = game.getContext().getString(R.string.support_and_get_mages);
        stringCrystal = game.getContext().getString(R.string.and_bonus);
        thankYou  = game.getContext().getString(R.string.Thanks);

    }

    public void active() {
        active = true;
    }

    public void draw(Canvas canvas) {
        if (isActive()) {
            canvas.drawPaint(helpPaint);
            canvas.drawBitmap(mainBitmap, null, rectF, paint);
            for (YaroslavsSuperButton y : yaroslavsSuperButtons){
                // The buy button is swapped for the thank-you text once supported; the close
                // button is always drawn.
                if (y.getNumber() == 0){
                    if (!Settings.getInstance().IS_SUPPORTED) y.draw(canvas);
                    else {
                        canvas.drawText(thankYou,pointFThankYou.x, pointFThankYou.y, paintTextThanks);
                        canvas.drawText(thankYou,pointFThankYou.x, pointFThankYou.y, paintTextThanksStroke);
                    }
                }else {
                    y.draw(canvas);
                }
            }
            // Each string is drawn twice at the same point, fill first and then the black stroke,
            // giving outlined text.
            canvas.drawText(supportUsText,pointFTakeMage.x, pointFTakeMage.y - Scale_X_Y.scaleGame * 95, paintTextForSupportText);
            canvas.drawText(supportUsText,pointFTakeMage.x, pointFTakeMage.y - Scale_X_Y.scaleGame * 95, paintTextSupportStroke);
            canvas.drawText(stringTakeMag,pointFTakeMage.x, pointFTakeMage.y, paintTextForText);
            canvas.drawText(stringTakeMag,pointFTakeMage.x, pointFTakeMage.y, paintTextStroke);

            canvas.drawText(stringCrystal,pointFCrystal.x, pointFCrystal.y, paintTextForText);
            canvas.drawText(stringCrystal,pointFCrystal.x, pointFCrystal.y, paintTextStroke);

            // The crystal sits just right of the centered crystal line. For example, with a text
            // width of 400 and a crystal width of 80, x = centerX + 200 + 40 − 20·scaleGame, and
            // its bottom lands 12 units below the baseline.
            float uu  = paintTextForText.measureText(""+stringCrystal );
            canvas.drawBitmap(crystal, pointFCrystal.x + (uu/2) + crystal.getWidth() / 2 - Scale_X_Y.scaleGame * 20, pointFCrystal.y - crystal.getHeight() + Scale_X_Y.scaleGame * 12, paint);

        }
    }

    public boolean isActive() {
        return active;
    }

    public void touchEvent(MotionEvent event) {
        if (isActive()) {
            // Only ACTION_DOWN outside the panel closes it; moves and releases outside still go to
            // the buttons.
            if (event.getAction() == MotionEvent.ACTION_DOWN && (!rectF.contains(event.getX(), event.getY()))) {
                deActive();
            } else {
                for (YaroslavsSuperButton y : yaroslavsSuperButtons){
                    if (y.getNumber() == 0){
                        // Matches draw: the hidden buy button must not react to touches once
                        // supported.
                        if (!Settings.getInstance().IS_SUPPORTED) y.touchEvent(event);
                    }else {
                        y.touchEvent(event);
                    }
                }
            }
        }
    }

    public void deActive() {
        active = false;
        // Calls restart on every button whenever the panel closes, whether by an outside press or
        // by the close button.
        for (YaroslavsSuperButton yaroslavsSuperButton : yaroslavsSuperButtons) {
            yaroslavsSuperButton.restart();
        }

    }

    @Override
    public void tap(int number) {
        // Cases match the numbers given to the buttons in the constructor; any other number is
        // ignored.
        switch (number) {
            case 0: {
                game.getGoogleServicesManager().supportProject();
                break;
            }
            case 6:{
                deActive();
                break;
            }
        }

    }

    public void reloadCost() {
        // Same lookup and fallback as the constructor, but it only updates the cost field.
        SkuDetails skuDetails = game.getGoogleServicesManager().getSkuDetails("support_project");
        if (skuDetails != null) cost = skuDetails.getPrice();
        else cost = "USD 9.99";
    }

}
