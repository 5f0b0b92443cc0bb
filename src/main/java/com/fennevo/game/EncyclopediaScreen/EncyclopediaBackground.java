/*
 * Cuts a region from one large asset image to suit the screen's aspect ratio and scales it to fill
 * the screen, or adds two bar bitmaps where the image cannot fill it. The constructor runs
 * cropBitmap once. That method picks one of five ratio bands and sets game_view and its draw
 * offset, plus both bars and NeedRamka in the two outer bands. After that, draw paints the image,
 * drawRamka lays the bars on top, and dispose ends use.
 */
package com.fennevo.game.EncyclopediaScreen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.fennevo.game.Assets;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.impl.MainActivity;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.utils.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;

public class EncyclopediaBackground {
    private final String backgroundPath;
    private final Game game;
    private final RectF background;
    private Bitmap game_view;
    private Bitmap BRamka1;
    private Bitmap BRamka2;
    private final Point Background = new Point(0,0);
    private final Point Ramka1 = new Point(0,0);
    /**
     * Second bar's top-left, at the bottom or right edge; the first bar stays at (0,0).
     */
    private final Point Ramka2 = new Point();
    /**
     * Set only by the two bands that build bars; drawRamka and dispose both depend on it to know
     * BRamka1 and BRamka2 exist.
     */
    private boolean NeedRamka=false;
    private String bestiary;
    private Paint bestiaryPnt;
    private Paint bestiaryStrokePnt;

    public EncyclopediaBackground( Game game) {
        this.game = game;
        this.backgroundPath="Picture/Encyclopedia/back.png";
        background = new RectF();
        cropBitmap();
        background.set(0,0, Scale_X_Y.sizeX, Scale_X_Y.sizeY);
    }

    public void cropBitmap (){
        // Width over height, e.g. 1080x1920 gives 0.5625; the crops below reach at most 1200
        // columns and 2160 rows of the asset.
        float currentRatio=Scale_X_Y.sizeX/(float)Scale_X_Y.sizeY;
        float freeSpace=0;
        try (InputStream imgS = MainActivity.manager.open(backgroundPath)) {
            // decode src bitmap
            if (currentRatio ==0.5625) {
                // Exactly 9:16: a 1080x1920 region, 60 columns and 120 rows in from the edges, is
                // scaled straight to the screen.
                game_view = Bitmap.createBitmap(BitmapFactory.decodeStream(imgS),60,120, 1080,1920);
                game_view = Bitmap.createScaledBitmap(game_view, Scale_X_Y.sizeX, Scale_X_Y.sizeY, true);
            }else if ((currentRatio>=0.5) && (currentRatio<0.5625)) {
                // Taller than 9:16 keeps the width at 1080 and crops sizeY/scaleX rows centred in
                // 2160. For example, a 2000-row crop gives freeSpace = (2160 - 2000) / 2 = 80.
                freeSpace= 2160-Scale_X_Y.sizeY/Scale_X_Y.scaleX;
                freeSpace=(int)freeSpace/2;
                game_view = Bitmap.createBitmap(BitmapFactory.decodeStream(imgS),60,(int) freeSpace, 1080, (int) (Scale_X_Y.sizeY/Scale_X_Y.scaleX));
                game_view = Bitmap.createScaledBitmap(game_view, Scale_X_Y.sizeX, Scale_X_Y.sizeY, true);
            }else if (currentRatio<0.5){
                // Taller than 1:2 means even all 2160 rows do not fill the screen. The image is
                // shrunk vertically and bars of height freeSpace cover the top and bottom.
                NeedRamka=true;
                game_view = Bitmap.createBitmap(BitmapFactory.decodeStream(imgS),60,0, 1080,2160);
                // Rows needed beyond 2160 are halved for one bar and multiplied by scaleGame, and
                // the image keeps sizeY minus both bars; e.g. 2400 rows gives (2400 - 2160) / 2 =
                // 120 before scaling.
                freeSpace=(Scale_X_Y.sizeY/Scale_X_Y.scaleX)-2160;
                freeSpace=(int)((freeSpace/2)*Scale_X_Y.scaleGame);
                game_view = Bitmap.createScaledBitmap(game_view, Scale_X_Y.sizeX, (int)(Scale_X_Y.sizeY-(freeSpace*2)), true);
                // Each bar is a separately decoded 1080x180 strip, stretched to screen width and
                // freeSpace high.
                BRamka1 = Bitmap.createBitmap(BitmapUtils.decodeAsset("Picture/Backgrounds/Ramka1.png"),0,0,1080,180);
                BRamka1 = Bitmap.createScaledBitmap(BRamka1, Scale_X_Y.sizeX,(int) freeSpace, true);
                BRamka2 = Bitmap.createBitmap(BitmapUtils.decodeAsset("Picture/Backgrounds/Ramka1.png"),0,0,1080,180);
                BRamka2 = Bitmap.createScaledBitmap(BRamka2, Scale_X_Y.sizeX,(int) freeSpace, true);
                Background.y=(int)freeSpace;
                Ramka2.set(0, (Scale_X_Y.sizeY-(int)freeSpace));
            }else if ((currentRatio <= 0.625) && (currentRatio >0.5625)){
                // Slightly wider than 9:16 keeps rows 120 to 2040 and centres sizeX/scaleY columns
                // in 1200, e.g. 1140 columns gives freeSpace = (1200 - 1140) / 2 = 30.
                freeSpace= 1200-Scale_X_Y.sizeX/Scale_X_Y.scaleY;
                freeSpace=(int)freeSpace/2;
                game_view = Bitmap.createBitmap(BitmapFactory.decodeStream(imgS),(int)freeSpace,120, (int) (Scale_X_Y.sizeX/Scale_X_Y.scaleY), 1920);
                game_view = Bitmap.createScaledBitmap(game_view, Scale_X_Y.sizeX, Scale_X_Y.sizeY, true);
            }else{
                // Wider than 0.625 uses the full 1200-column width, with side bars of width freeSpace.
                NeedRamka= true;
                game_view = Bitmap.createBitmap(BitmapFactory.decodeStream(imgS),0,120, 1200,1920);
                // Columns needed beyond 1200, halved per side and scaled by scaleGame; the image
                // narrows by both bars and shifts right by one.
                freeSpace= (Scale_X_Y.sizeX/Scale_X_Y.scaleY)-1200;
                freeSpace=(int)((freeSpace/2)*Scale_X_Y.scaleGame);
                game_view = Bitmap.createScaledBitmap(game_view, (Scale_X_Y.sizeX-(int)(freeSpace*2)), Scale_X_Y.sizeY, true);
                BRamka1 = Bitmap.createBitmap(BitmapUtils.decodeAsset("Picture/Backgrounds/Ramka2.png"),0,0, 210,1920);
                BRamka1 = Bitmap.createScaledBitmap(BRamka1, (int)freeSpace,Scale_X_Y.sizeY , true);
                BRamka2 = Bitmap.createBitmap(BitmapUtils.decodeAsset("Picture/Backgrounds/Ramka2.png"),0,0, 210,1920);
                BRamka2 = Bitmap.createScaledBitmap(BRamka2, (int)freeSpace,Scale_X_Y.sizeY , true);
                Background.x=(int)freeSpace;
                Ramka2.set((int)(Scale_X_Y.sizeX-freeSpace),0);
               }
            this.bestiary = "Bestiary";
            this.bestiaryPnt = Assets.newAntiAliasPaint();
            this.bestiaryPnt.setTextAlign(Paint.Align.CENTER);
            this.bestiaryPnt.setColor(Color.parseColor("#FDDD9B"));
            this.bestiaryPnt.setTextSize(Scale_X_Y.scaleGame * 100);
            this.bestiaryPnt.setTypeface(Typeface.create(Typeface.createFromAsset(MainActivity.manager, "Fonts/myriadpro-semiboldsemicnit.ttf"), Typeface.BOLD));
            // Copying the fill paint keeps its centring, size and typeface, so the black outline
            // lines up with the fill text.
            this.bestiaryStrokePnt = new Paint(this.bestiaryPnt);
            this.bestiaryStrokePnt.setStyle(Paint.Style.STROKE);
            this.bestiaryStrokePnt.setColor(Color.BLACK);
            this.bestiaryStrokePnt.setStrokeWidth(Scale_X_Y.scaleGame * 5);
        } catch (IOException e) {
            // An IOException skips everything after it, leaving game_view, the label and both
            // paints unset.
            e.printStackTrace();
        }
    }

    public void draw(Canvas canvas) {
        // Background is non-zero only in the bar bands, where it places the smaller image between
        // the bars.
        canvas.drawBitmap(this.game_view, this.Background.x, this.Background.y, null);
    }

    public void drawRamka(Canvas canvas){
        if (NeedRamka){
            canvas.drawBitmap(this.BRamka1, this.Ramka1.x, this.Ramka1.y, null);
            canvas.drawBitmap(this.BRamka2, this.Ramka2.x, this.Ramka2.y, null);
        }
    }

    /**
     * The bitmaps are recycled, so draw must not run afterwards.
     */
    public void dispose() {
        this.game_view.recycle();
        // The bars are created only when NeedRamka is set, so only then are they recycled.
        if (NeedRamka) {
            this.BRamka1.recycle();
            this.BRamka2.recycle();
        }
    }

}
