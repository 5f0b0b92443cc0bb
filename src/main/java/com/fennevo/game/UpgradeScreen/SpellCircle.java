/*
 * Draws one spell as a round icon with a frame and a level overlay, and draws its info panel in a
 * layout chosen by the BuyMagStatus passed in. The constructor works out every rectangle, text
 * position and Paint from the panel and upgrade rectangles, so draw and drawInfo only make Canvas
 * calls. Prices for levels 1 to 5 are read from the spell once into cost. upgrade spends
 * CurrentState.CRYSTALS_EARNED, stores the new level in CurrentState.CURRENT_SPELL_LEVEL, rebuilds
 * the description lines and commits state through the game. drawInfo also enables or disables the
 * button passed in on every call, so the button follows the status drawn last.
 */
package com.fennevo.game.UpgradeScreen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.widget.Toast;

import com.fennevo.game.Assets;
import com.fennevo.game.Game.WizardsModule.Spell;
import com.fennevo.game.R;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.YaroslavsSuperButton;
import com.fennevo.game.framework.impl.BuyMagStatus;
import com.fennevo.game.framework.impl.MainActivity;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.CurrentState;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SpellCircle {

    private final float padding;
    /**
     * Destination of the spell icon and the hit area for tap; it is 84% of the frame square
     * rectFBack and shares its centre. For example, radius 100 gives a 100x100 frame and an 84x84
     * icon inset 8px on each side.
     */
    public RectF rectF = new RectF();

    private final boolean isLowVersion = false;

    private final BuyMagStatus buyMagStatus;

    private final Spell spell;
    private final RectF rectFBack = new RectF();

    private String spellName = "";
    /**
     * Description lines for currentLvl, drawn one padding step apart below the name; upgrade
     * rebuilds them whenever the level changes.
     */
    private final ArrayList<String> text = new ArrayList<>(4);

    /**
     * Level overlays, indexed by level minus one; draw reads index currentLvl-1 only for levels 1
     * to 5.
     */
    private final ArrayList<Bitmap> bitmaps;

    /**
     * Price keyed by target level 1 to 5. If there is no key for currentLvl+1, upgrade does
     * nothing and drawInfo treats the spell as fully upgraded.
     */
    public final Map<Integer, Integer> cost = new HashMap<>(5);

    private final Game game;
    private final String unavailableStr;
    private final String levelStr;

    /**
     * Set from spell.getCurrentLevel() once, then advanced here only by upgrade.
     */
    private int currentLvl;

    private final Bitmap back;

    private final Bitmap bitmap;
    private final Bitmap almaz;

    private final PointF pointFForCrystal;
    private final PointF costTextPosition;
    private final Paint paintTextStrokeForCost;
    private final Paint paintSpellName;
    private final Paint costTextPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint errorPaintText;
    private final Paint paintText = new Paint(Paint.FILTER_BITMAP_FLAG);

    private final YaroslavsSuperButton yaroslavUpgradeButton;
    private final Paint paintTextStrokeForSpellName;
    private final PointF playTextPositionSpellName;
    private final Rect rectFBounds = new Rect();

    /**
     * The billing fields are assigned only when the status is NOT_OPENED or NOT_BOUGHT at
     * construction; buyAlmaz and billingCrystalsPosition also need a non-null getMagCost().
     */
    private String billingText;
    private Paint billingTextPaint;
    private PointF billingTextPosition;
    private Bitmap buyAlmaz;
    private PointF billingCrystalsPosition;
    private PointF billingTextPosition1;
    private Paint billingTextPaint1;


    public SpellCircle(String magName,
                       Spell spell,
                       PointF pointF,
                       final Game game,
                       Bitmap back,
                       ArrayList<Bitmap> bitmaps,
                       float radius,
                       RectF rectFPanel,
                       RectF rectFUpgrade,
                       BuyMagStatus buyMagStatus,
                       YaroslavsSuperButton yaroslavUpgradeButton) {
        this.spell = spell;
        this.game = game;
        this.buyMagStatus = buyMagStatus;
        this.unavailableStr = game.getContext().getString(R.string.unavailable);
        this.levelStr = game.getContext().getString(R.string.level);

        this.back = back;
        this.bitmap = spell.getSpellBitmap();
        this.bitmaps = bitmaps;
        this.yaroslavUpgradeButton = yaroslavUpgradeButton;

        // The frame is a radius-by-radius square with pointF as its top-left corner; the icon
        // square is then centred inside it.
        CalculateUtils.setRectInTopLeft(rectFBack, pointF, radius, radius);
        CalculateUtils.setRectInCenter(rectF, rectFBack.centerX(), rectFBack.centerY(), (float)(rectFBack.height()*.84), (float)(rectFBack.height()*.84));

        currentLvl = spell.getCurrentLevel();
        spellName = game.getContext().getResources().getString(spell.getResourceName());
        text.addAll(spell.getSkillDescription(game.getContext().getResources(), currentLvl));

        // Caches prices for levels 1 through 5, so a spell at level 5 finds no next price.
        for (int i = 1; i <= 5; i++) {
            cost.put(i, spell.getCostForLevel(i));
        }

        // Text sizes here are fractions of the panel height minus its 17.55% bottom strip. A
        // 1000px panel leaves 824.5, so descriptions get about 28.9px, the name 37.9px and the
        // cost 45.3px.
        paintText.setTextSize((float) ((rectFPanel.height() - rectFPanel.height()*.1755)*0.035));
        paintText.setTypeface(Assets.getDefaultFont(game));

        paintText.setColor(Color.parseColor("#c7c6c5"));
        paintText.setTextAlign(Paint.Align.LEFT);
        paintText.setDither(true);
        paintText.setAntiAlias(true);
        // This typeface replaces the default font set two lines above, so the description lines
        // use this asset font.
        paintText.setTypeface(Typeface.createFromAsset(MainActivity.manager, "Fonts/myriadpro-semiboldsemicnit.ttf"));

        // space between lines
        padding = (float) ((rectFPanel.height() - rectFPanel.height()*.1755)*0.037);

        // =======================
        // ======COST=TEXT========
        // =======================

        // init crystal position first -- so we can calculate position of text
        costTextPaint.setTextSize((float) ((rectFPanel.height() - rectFPanel.height()*.1755)*0.055));
        costTextPaint.setTypeface(Assets.getDefaultFont(game));
        costTextPaint.setAntiAlias(true);

        costTextPaint.setTextAlign(Paint.Align.RIGHT);

        // almaz size
        float almazSize = Math.abs(costTextPaint.ascent() * 1.2f);
        // The crystal's height is 1.2 times the magnitude of the cost font's ascent, so it stands
        // a little taller than the digits.
        almaz = BitmapUtils.decodeOnlyHeight("Picture/almaz.png", almazSize);

        // The crystal sits at the right of the upgrade rectangle, inset by a quarter of its
        // height, and is centred vertically.
        float aCrystalX = rectFUpgrade.right - almaz.getWidth() - rectFUpgrade.height() / 4f;
        float aCrystalY = (rectFUpgrade.centerY() - almaz.getHeight() / 2f);
        pointFForCrystal = new PointF(aCrystalX, aCrystalY);

        // text position
        float aCost2PosX = pointFForCrystal.x - 14 * Scale_X_Y.scaleGame;
        // Because costTextPaint is right-aligned, the x is where the digits end, 14 scaled px left
        // of the crystal. Pushing the baseline almazSize/2.75 below centre makes the digits look
        // vertically centred.
        float aCost2PosY = rectFUpgrade.centerY() + (almazSize / 2.75f);
        costTextPosition = new PointF(aCost2PosX, aCost2PosY);

        // =======================
        // =======COST=PAINT======
        // =======================

        costTextPaint.setColor(Color.parseColor("#f1c71d"));

        costTextPaint.setLinearText(true);

        // Copied after the size, typeface, alignment and colour are set, so only the style, width
        // and colour need to change for a black outline.
        paintTextStrokeForCost = new Paint(costTextPaint);
        paintTextStrokeForCost.setStyle(Paint.Style.STROKE);
        paintTextStrokeForCost.setStrokeWidth(2.5f * Scale_X_Y.scaleGame);
        paintTextStrokeForCost.setShader(null);
        paintTextStrokeForCost.setColor(Color.BLACK);
        paintTextStrokeForCost.setDither(true);
        paintTextStrokeForCost.setAntiAlias(true);
        paintTextStrokeForCost.setSubpixelText(true);

        // ============================
        // ======NAME=OF=THE=SPELL=====
        // ============================

        float aYOfSpellNameIconInPanel = rectFPanel.top + (rectFPanel.height() - (float) (rectFPanel.height()*.1755));

        paintSpellName = new Paint();
        paintSpellName.setTextSize((float) ((rectFPanel.height() - rectFPanel.height()*.1755) * 0.046));
        paintSpellName.setAntiAlias(true);
        paintSpellName.setTextAlign(Paint.Align.LEFT);
        paintSpellName.setTypeface(Assets.getDefaultFont(game));


        // check buyMagStatus for this spell
        if (buyMagStatus.getOpenedStatus() == BuyMagStatus.MagOpenedStatus.NOT_OPENED ||
                buyMagStatus.getOpenedStatus() == BuyMagStatus.MagOpenedStatus.NOT_BOUGHT) {

            // The billing text is laid out as two lines in the upgrade rectangle: an upper line
            // (buy_now or the not-opened string) and a lower line (the price or the open level).
            billingText = game.getContext().getString(R.string.buy_now);
            billingTextPaint = new Paint(costTextPaint);
            billingTextPaint.setTextSize(8 * Scale_X_Y.relation);
            billingTextPaint.setTextAlign(Paint.Align.CENTER);

            // With no price, the lower line is simply centred on the rectangle and no crystal is
            // decoded.
            if (buyMagStatus.getMagCost() == null) {
                float bTextPosX = buyMagStatus.getUpgradeRect().centerX();
                float bTextPosY = buyMagStatus.getUpgradeRect().centerY() + Math.abs(billingTextPaint.ascent());

                billingTextPosition = new PointF(bTextPosX, bTextPosY);
            } else {
                // With a price, the crystal's height is the ascent plus 5 scaled px. The text
                // centre moves left by half the crystal's width so that text and crystal together
                // stay centred.
                buyAlmaz = BitmapUtils.decodeOnlyHeight("Picture/almaz.png", Math.abs(billingTextPaint.ascent()) + 5 * Scale_X_Y.scaleGame);

                float bTextPosX = buyMagStatus.getUpgradeRect().centerX() - buyAlmaz.getWidth()/2f;
                float bTextPosY = buyMagStatus.getUpgradeRect().centerY() + Math.abs(billingTextPaint.ascent());

                billingTextPosition = new PointF(bTextPosX, bTextPosY);

                // place the crystal to the right of the centered cost text
                Rect rect = new Rect();
                billingTextPaint.getTextBounds(buyMagStatus.getMagCost(), 0, buyMagStatus.getMagCost().length(), rect);
                // The text is centre-aligned, so its right edge is x plus half its bounds width;
                // the crystal goes 5 scaled px beyond that, with its top at the baseline minus the
                // text height.
                float costTextX = billingTextPosition.x + ((float)rect.width())/2f + 5*Scale_X_Y.scaleGame;
                float costTextY = billingTextPosition.y - (float)rect.height();
                billingCrystalsPosition = new PointF(costTextX, costTextY);
            }

            billingTextPaint.setShader(getShader(billingTextPosition.y, billingTextPaint, Color.rgb(255, 233, 158), Color.rgb(242, 193, 0)));

            // The upper line's baseline is one ascent plus 10 scaled px above the lower line's
            // baseline.
            float yPosForSTextOpenTop = billingTextPosition.y - Math.abs(billingTextPaint.ascent()) - 10*Scale_X_Y.scaleGame;
            billingTextPosition1 = new PointF(billingTextPosition.x, yPosForSTextOpenTop);

            // A separate paint is needed because gradient coordinates are absolute, and each line
            // needs its gradient centred on its own baseline.
            billingTextPaint1 = new Paint(billingTextPaint);
            billingTextPaint1.setShader(getShader(billingTextPosition1.y, billingTextPaint1, Color.rgb(255, 233, 158), Color.rgb(242, 193, 0)));
        }


        // Copied before the gradient is set on paintSpellName, so this copy has no shader and
        // draws in plain red.
        errorPaintText = new Paint(paintSpellName);
        errorPaintText.setColor(Color.RED);

        final double aPlayTextPXSpellName = rectFPanel.left + rectFPanel.width()*0.0312;
        // The name baseline is the top of the bottom strip plus 5.3% of the panel height plus half
        // the ascent; the ascent is negative, so this last term raises the baseline.
        final double aPlayTextPYSpellName = aYOfSpellNameIconInPanel + rectFPanel.height()*0.05300 + (paintSpellName.ascent() / 2f);
        playTextPositionSpellName = new PointF((float) aPlayTextPXSpellName, (float) aPlayTextPYSpellName);

        // ============================
        // =======NAME=TEXT-PAINT======
        // ============================

        LinearGradient lg = new LinearGradient(Scale_X_Y.sizeX / 2f, (float) (playTextPositionSpellName.y - paintSpellName.getTextSize()),
                Scale_X_Y.sizeX / 2f, (float) (playTextPositionSpellName.y),
                new int[]{Color.parseColor("#c0beb7"), Color.parseColor("#cbc9c2")},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        // The gradient runs from one text size above the baseline down to the baseline.
        paintSpellName.setShader(lg);

        // Copied after the shader is set, then the shader is cleared so the outline draws solid
        // black.
        paintTextStrokeForSpellName = new Paint(paintSpellName);
        paintTextStrokeForSpellName.setStyle(Paint.Style.STROKE);
        paintTextStrokeForSpellName.setStrokeWidth(2f * Scale_X_Y.scaleGame);
        paintTextStrokeForSpellName.setShader(null);
        paintTextStrokeForSpellName.setColor(Color.BLACK);
        paintTextStrokeForSpellName.setDither(true);
        paintTextStrokeForSpellName.setAntiAlias(true);
        paintTextStrokeForSpellName.setSubpixelText(true);
        paintTextStrokeForSpellName.setLinearText(true);
    }




    /**
     * Looks up the price of the next level and does nothing if there is none. With 120 crystals
     * and a price of 100, it leaves 20 crystals and moves the level from 1 to 2. Too few crystals
     * shows a toast and changes nothing.
     */
    public void upgrade(){

        if (cost.containsKey(currentLvl + 1)) {

            Integer integer = cost.get(currentLvl + 1);

            if (CurrentState.CRYSTALS_EARNED >= integer) {
                CurrentState.CRYSTALS_EARNED -= integer;
                // The pre-increment raises currentLvl first, so the map stores the new level,
                // keyed by the spell's class.
                CurrentState.CURRENT_SPELL_LEVEL.put(spell.getClass(), ++currentLvl);
                text.clear();
                text.addAll(spell.getSkillDescription(game.getContext().getResources(), currentLvl));

                // Commits only after both the crystal count and the level map have changed.
                game.commitCurrentState();
            } else {
                Toast.makeText(game.getContext(), game.getContext().getString(R.string.not_enough_to_upgrade), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Draws in layers: the icon, then the frame over it, then the level overlay on top, so each
     * later bitmap covers the earlier ones.
     */
    public void draw(Canvas g2) {

        g2.drawBitmap(bitmap, null, rectF, paint);
        g2.drawBitmap(back, null, rectFBack, paint);

        // Level 0 has no overlay, and levels above 5 fall outside the five-entry range this code
        // reads.
        if (currentLvl != 0 && currentLvl <= 5) {
            g2.drawBitmap(bitmaps.get(currentLvl - 1), null, rectFBack, paint);
        }
    }

    /**
     * Chooses a layout by opened status; every branch sets the button's disabled state again, so
     * the button follows the status on every frame.
     */
    public void drawInfo(final Canvas g2) {
        // draw skill panel and information about it

        if (buyMagStatus.getOpenedStatus() == BuyMagStatus.MagOpenedStatus.NOT_BOUGHT) {

            yaroslavUpgradeButton.setDisabled(true);

            // The buy text goes on the upper line and the price on the lower one, with the small
            // crystal to the right of the price.
            g2.drawText(billingText, billingTextPosition1.x, billingTextPosition1.y, billingTextPaint1);
            g2.drawText(buyMagStatus.getMagCost(), billingTextPosition.x, billingTextPosition.y, billingTextPaint);
            g2.drawBitmap(buyAlmaz, billingCrystalsPosition.x, billingCrystalsPosition.y, paint);

            g2.drawText(spellName, playTextPositionSpellName.x, playTextPositionSpellName.y, paintTextStrokeForSpellName);
            g2.drawText(spellName, playTextPositionSpellName.x, playTextPositionSpellName.y, paintSpellName);
            for (int i = 0; i < text.size(); i++) {
                if (text.get(i) != null) {
                    // Line i sits padding*(i+1) below the name baseline; null entries are skipped
                    // but still keep their slot.
                    g2.drawText(text.get(i), playTextPositionSpellName.x, playTextPositionSpellName.y + padding * (i + 1), paintText);
                }
            }

        } else if (buyMagStatus.getOpenedStatus() == BuyMagStatus.MagOpenedStatus.NOT_OPENED) {
            // billingText will not be null here
            yaroslavUpgradeButton.setDisabled(true);

            // Reuses the two billing positions for the not-opened message and the open level.
            g2.drawText(buyMagStatus.getNotOpenedStr(), billingTextPosition1.x, billingTextPosition1.y, billingTextPaint1);
            g2.drawText(buyMagStatus.getOpenLevel(), billingTextPosition.x, billingTextPosition.y, billingTextPaint);

            g2.drawText(spellName, playTextPositionSpellName.x, playTextPositionSpellName.y, paintTextStrokeForSpellName);
            g2.drawText(spellName, playTextPositionSpellName.x, playTextPositionSpellName.y, paintSpellName);
            for (int i = 0; i < text.size(); i++) {
                if (text.get(i) != null) {
                    g2.drawText(text.get(i), playTextPositionSpellName.x, playTextPositionSpellName.y + padding * (i + 1), paintText);
                }
            }

        } else if (buyMagStatus.getOpenedStatus() == BuyMagStatus.MagOpenedStatus.OPENED) {

            yaroslavUpgradeButton.setDisabled(false);

            // draw spell name with black stroke
            String spellNameStr = spellName + ((currentLvl != 0) ? " - " + currentLvl+ " " + levelStr : "");
            g2.drawText(spellNameStr, playTextPositionSpellName.x, playTextPositionSpellName.y, paintTextStrokeForSpellName);
            g2.drawText(spellNameStr, playTextPositionSpellName.x, playTextPositionSpellName.y, paintSpellName);

            //Rules
            for (int i = 0; i < text.size(); i++) {
                if (text.get(i) != null) {
                    g2.drawText(text.get(i), playTextPositionSpellName.x, playTextPositionSpellName.y + padding * (i + 1), paintText);
                }
            }

            // The fill is drawn first and the black outline over it; the price and crystal are
            // shown only while a next level exists.
            if (cost.containsKey(currentLvl + 1)) {
                String str = cost.get(currentLvl + 1).toString();

                g2.drawText(str, costTextPosition.x, costTextPosition.y, costTextPaint);
                g2.drawText(str, costTextPosition.x, costTextPosition.y, paintTextStrokeForCost);
                g2.drawBitmap(almaz, pointFForCrystal.x, pointFForCrystal.y, paint);
            } else {
                // spell is on maximum level; can't upgrade more
                yaroslavUpgradeButton.setDisabled(true);
            }
        } else if (buyMagStatus.getOpenedStatus() == BuyMagStatus.MagOpenedStatus.UNAVAILABLE) {
            yaroslavUpgradeButton.setDisabled(true);

            // single line
            g2.drawText(unavailableStr, playTextPositionSpellName.x, playTextPositionSpellName.y, errorPaintText);
            // last billing error below it
            g2.drawText(buyMagStatus.getLastBillingError(), playTextPositionSpellName.x, playTextPositionSpellName.y + padding*2, paintText);
        }
    }

    /**
     * The hit test uses the inner icon square, so taps on the frame's outer ring are not counted.
     */
    public boolean tap(PointF touchPoint) {
        return rectF.contains(touchPoint.x, touchPoint.y);
    }

    /**
     * Builds a vertical gradient at the screen's centre x, from half a text size above y to half
     * below. CLAMP extends the end colours past both ends.
     */
    private Shader getShader(float y, Paint paint, int color1, int color2) {
        return new LinearGradient(Scale_X_Y.sizeX / 2f, y - paint.getTextSize() / 2f,
                Scale_X_Y.sizeX / 2f, y + paint.getTextSize() / 2f,
                new int[]{color1, color2},
                new float[]{0, 1},
                Shader.TileMode.CLAMP);
    }
}
