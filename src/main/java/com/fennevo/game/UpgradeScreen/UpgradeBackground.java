/*
 * Builds and draws the upgrade screen's backdrop: a background image cropped to fit the screen's
 * aspect ratio, optional border strips for very tall or very wide screens, a panel image, and the
 * player's crystal count with a crystal icon. The constructor calls cropBitmap first, because that
 * call sets the static margins leftUpgradeX and topUdgradeY that every later layout value uses.
 * The caller then calls draw each frame, calls drawRamka separately when the border strips should
 * go over other content, and calls dispose when the screen goes away.
 */
package com.fennevo.game.UpgradeScreen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Assets;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.impl.MainActivity;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.CurrentState;
import com.fennevo.game.utils.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;

public class UpgradeBackground {

    /**
     * Where the cropped background is drawn; cropBitmap moves it down or right by the border
     * thickness when borders are used.
     */
    private final Point Background = new Point(0, 0);
    /**
     * The first border strip never moves from the origin, so it sits at the top in the tall case
     * and on the left in the wide case.
     */
    private final Point Ramka1 = new Point(0, 0);
    private final Point Ramka2 = new Point();
    private final Game game;
    /**
     * Static margins set by cropBitmap and shared with other code: zero on most ratios,
     * Scale_X_Y.topY or Scale_X_Y.leftX when borders are used.
     */
    public static float leftUpgradeX;
    public static float topUdgradeY;
    private Bitmap game_view, BRamka1, BRamka2, back2;
    /**
     * True only in the two cases where the screen ratio is outside 0.5 to 10/16 and border strips
     * were built.
     */
    private boolean NeedRamka = false;
    private final String backgroundPath;
    private final RectF background = new RectF();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public RectF rectFBack2;
    private final RectF rectFCrystal = new RectF();
    private final Paint paintText = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final PointF pointFCrystal;
    private final Paint paintTextStroke;
    public final Bitmap crystal;
    public final PointF playTextPosition;


    public UpgradeBackground(Game game) {
        this.game = game;
        backgroundPath = "Picture/Upgrade_Screen/UpgradeBackground.png";
        cropBitmap();
        background.set(0, 0, Scale_X_Y.sizeX, Scale_X_Y.sizeY);
        paint.setDither(true);
        // Sets the panel inside the area left by the margins, measured in percent of that inner
        // area: 0.58% in from each side, 6.62% from the top and 12.13% from the bottom.
        rectFBack2 = new RectF((float) (leftUpgradeX + (Scale_X_Y.sizeX - leftUpgradeX * 2) * 0.58 / 100), (float) (topUdgradeY + (Scale_X_Y.sizeY - topUdgradeY * 2) * 6.62 / 100), (float) (Scale_X_Y.sizeX - leftUpgradeX - (Scale_X_Y.sizeX - leftUpgradeX * 2) * 0.58 / 100), (float) (Scale_X_Y.sizeY - topUdgradeY - (Scale_X_Y.sizeY - topUdgradeY * 2) * 12.13 / 100));
        back2 = BitmapUtils.decodeScaled("Picture/Upgrade_Screen/UpgradeBackground2.png", 1f, 1f);
        // The strip above the panel sets the text size: the text gets 62% of that height, and the
        // crystal icon gets 1.3 times the text ascent.
        float h2 = (float) (rectFBack2.top - topUdgradeY);
        pointFCrystal = new PointF();
        paintText.setTextSize((float) (h2 * 0.62));
        paintText.setAntiAlias(true);
        paintText.setTypeface(Assets.getDefaultFont(game));
        paintText.setColor(Color.WHITE);
        paintText.setTextAlign(Paint.Align.RIGHT);
        paintText.setLinearText(true);
        crystal = BitmapUtils.decodeOnlyHeight("Picture/almaz.png",(float) (Math.abs(paintText.ascent()) * 1.3f));
        // The count is right-aligned, so x is where the text ends. It sits 50 scaled units plus
        // one icon width in from the right margin, and y centres the text on the panel's top edge.
        float x = Scale_X_Y.sizeX - leftUpgradeX - 50 * Scale_X_Y.scaleGame - crystal.getWidth();
        float y = (float) (rectFBack2.top - (crystal.getHeight()/1.3f) / 2);
        playTextPosition = new PointF(x,y);
        // The stroke paint is copied before the fill colour turns gold, so the outline keeps the
        // copied size, font and right alignment but is black.
        paintTextStroke = new Paint(paintText);
        paintTextStroke.setStyle(Paint.Style.STROKE);
        paintTextStroke.setStrokeWidth(3 * Scale_X_Y.scaleGame);
        paintTextStroke.setShader(null);
        paintTextStroke.setColor(Color.BLACK);
        paintTextStroke.setDither(true);
        paintTextStroke.setAntiAlias(true);
        paintTextStroke.setSubpixelText(true);
        paintText.setColor(Color.parseColor("#f1c71d"));

    }

    public void cropBitmap() {
        // The width-to-height ratio picks a crop of the source image. The crops assume a 1200×2160
        // source with a 1080×1920 safe area at offset (60, 120).
        final float orignAspectRatio = (float) Scale_X_Y.sizeX / Scale_X_Y.sizeY;
        try (InputStream tempIs = MainActivity.manager.open(backgroundPath)) {
            if (orignAspectRatio == 9f / 16) {                      // Формирование для 16: 9
                Bitmap bitmap = BitmapFactory.decodeStream(tempIs);
                bitmap = Bitmap.createBitmap(bitmap, 60, 120, 1080, 1920);
                game_view = Bitmap.createScaledBitmap(bitmap, Scale_X_Y.sizeX, Scale_X_Y.sizeY, true);
                leftUpgradeX = 0;
                topUdgradeY = 0;
            } else if (orignAspectRatio >= 0.5 && orignAspectRatio < 9f / 16) {             // Формирование для 18:9
                // LEN centres the crop vertically. If sizeY/scaleX is 2160, LEN is 0 and the whole
                // source height is used.
                int LEN = (int) ((2160 - Scale_X_Y.sizeY / Scale_X_Y.scaleX)) / 2;
                Bitmap bitmap = BitmapFactory.decodeStream(tempIs);
                bitmap = Bitmap.createBitmap(bitmap, 60, LEN, 1080, (int) (Scale_X_Y.sizeY / Scale_X_Y.scaleX));
                game_view = Bitmap.createScaledBitmap(bitmap, Scale_X_Y.sizeX, Scale_X_Y.sizeY, true);
                leftUpgradeX = 0;
                topUdgradeY = 0;
            } else if (orignAspectRatio < 0.5) {                      // экран сильно уже
                NeedRamka = true;
                Bitmap bitmap = BitmapFactory.decodeStream(tempIs);
                bitmap = Bitmap.createBitmap(bitmap, 60, 0, 1080, 2160);
                // The screen is taller than the source. The full 2160 rows are used, and the extra
                // height, halved and scaled by scaleGame, becomes the thickness of a border strip
                // above and below.
                float LEN = (Scale_X_Y.sizeY / Scale_X_Y.scaleX - 2160) / 2f;
                float rGame = Scale_X_Y.scaleGame;
                int paddingLEN = (int) (LEN * rGame);

                game_view = Bitmap.createScaledBitmap(bitmap, Scale_X_Y.sizeX, Scale_X_Y.sizeY - paddingLEN * 2, true);

                bitmap = BitmapUtils.decodeAsset("Picture/Backgrounds/Ramka1.png");
                // Only the top 1080×180 of the frame image is used, stretched to full width and
                // the border thickness.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, 1080, 180);
                BRamka1 = Bitmap.createScaledBitmap(bitmap, Scale_X_Y.sizeX, paddingLEN, true);
                bitmap = BitmapUtils.decodeAsset("Picture/Backgrounds/Ramka1.png");
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, 1080, 180);
                BRamka2 = Bitmap.createScaledBitmap(bitmap, Scale_X_Y.sizeX, paddingLEN, true);
                Background.y = paddingLEN;
                Ramka2.set(0, Scale_X_Y.sizeY - paddingLEN);
                leftUpgradeX = 0;
                topUdgradeY = Scale_X_Y.topY;
            } else if (orignAspectRatio <= 10f / 16 && orignAspectRatio > 9f / 16) {         // Формирование для 16: 10
                // The screen is wider than 9:16, so the crop width is the screen width in source
                // units, centred in the 1200-pixel source.
                int LEN = (int) ((1200 - Scale_X_Y.sizeX / Scale_X_Y.scaleY)) / 2;
                Bitmap bitmap = BitmapFactory.decodeStream(tempIs);
                              // 2 знак смещение с лева
                bitmap = Bitmap.createBitmap(bitmap, LEN, 120, (int) (Scale_X_Y.sizeX / Scale_X_Y.scaleY), 1920);
                game_view = Bitmap.createScaledBitmap(bitmap, Scale_X_Y.sizeX, Scale_X_Y.sizeY, true);
                leftUpgradeX = 0;
                topUdgradeY = 0;
            } else {
                NeedRamka = true;
                Bitmap bitmap = BitmapFactory.decodeStream(tempIs);
                // The screen is wider than the source. All 1200 columns are used, and the leftover
                // width is split into two side strips cut from a 210×1920 frame image.
                bitmap = Bitmap.createBitmap(bitmap, 0, 120, 1200, 1920);
                double v = Scale_X_Y.sizeX / Scale_X_Y.scaleY;
                Math.floor(v);
                float LEN = (Scale_X_Y.sizeX / Scale_X_Y.scaleY - 1200) / 2f;
                float rGame = Scale_X_Y.scaleGame;
                int paddingLEN = (int) (LEN * rGame);
                game_view = Bitmap.createScaledBitmap(bitmap, Scale_X_Y.sizeX - paddingLEN * 2, Scale_X_Y.sizeY, true);

                bitmap = BitmapUtils.decodeAsset("Picture/Backgrounds/Ramka2.png");
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, 210, 1920);
                BRamka1 = Bitmap.createScaledBitmap(bitmap, paddingLEN, Scale_X_Y.sizeY, true);
                bitmap = BitmapUtils.decodeAsset("Picture/Backgrounds/Ramka2.png");
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, 210, 1920);
                BRamka2 = Bitmap.createScaledBitmap(bitmap, paddingLEN, Scale_X_Y.sizeY, true);
                Background.x = paddingLEN;
                Ramka2.set(Scale_X_Y.sizeX - paddingLEN, 0);
                leftUpgradeX = Scale_X_Y.leftX;
                topUdgradeY = 0;
            }
        } catch (IOException e) {
            // If the asset cannot be opened, the error is only printed, and game_view and the
            // static margins keep whatever values they had.
            e.printStackTrace();
        }
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(game_view, Background.x, Background.y, paint);
        // The panel bitmap is stretched to fill rectFBack2 whatever its own size.
        canvas.drawBitmap(back2, null, rectFBack2, paint);
        canvas.drawText("" + CurrentState.CRYSTALS_EARNED, playTextPosition.x, playTextPosition.y, paintText);
        // The stroke pass comes after the fill, so the black outline is drawn over the gold text.
        canvas.drawText("" + CurrentState.CRYSTALS_EARNED, playTextPosition.x, playTextPosition.y, paintTextStroke);
        float midLength =  paintText.measureText("" + CurrentState.CRYSTALS_EARNED);
        // The icon sits 17 scaled units to the left of the measured text width, and its bottom is
        // 12 scaled units below the text baseline.
        canvas.drawBitmap(crystal, playTextPosition.x - midLength - crystal.getWidth() - 17 * Scale_X_Y.scaleGame, playTextPosition.y - (crystal.getHeight()) + (Scale_X_Y.scaleGame * 12), paint);
    }

    /**
     * Draws nothing unless cropBitmap chose a border case. The strips are drawn without a paint.
     */
    public void drawRamka(Canvas canvas) {
        if (NeedRamka) {
            canvas.drawBitmap(BRamka1, Ramka1.x, Ramka1.y, null);
            canvas.drawBitmap(BRamka2, Ramka2.x, Ramka2.y, null);
        }

    }


    /**
     * Recycles only the background bitmap, so draw must not run after this.
     */
    public void dispose() {
        game_view.recycle();
    }
}
