/*
 * Loads the full map image scaled to the screen height and shows a screen-wide horizontal window
 * of it. move slides that window left or right, clamped to the image edges. cropBitmap chooses the
 * scaling from the screen's aspect ratio. On screens narrower than 1:2 it shrinks the map and adds
 * frame strips at the top and bottom, which drawRamka paints. rect is the source window in bitmap
 * pixels, and rectFBackground is its destination on screen.
 */
package com.fennevo.game.MapScreen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.fennevo.game.framework.impl.MainActivity;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.utils.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;

public class MapScreenBackground {

    private Bitmap game_view;
    private Point Background = new Point(0, 0);

    public RectF rectFBackground = new RectF();
    public Rect rect = new Rect();

    private boolean NeedRamka = false;
    private Point Ramka1 = new Point(0, 0);
    private Point Ramka2 = new Point();
    private Bitmap BRamka1, BRamka2;


    private String backgroundPath = "Picture/Maps_Screen/fullmap.png";

    public MapScreenBackground() {

        cropBitmap();

    }

    public void cropBitmap() {

        // Width-to-height ratio; 9:16 is 0.5625. Every branch except the one below 0.5 decodes the
        // map to the full screen height.
        float mash = (float) Scale_X_Y.sizeX / (float) Scale_X_Y.sizeY;

        try {

            // The stream is opened and closed immediately only to test that the asset exists; an
            // IOException skips all decoding and layout.
            InputStream inputstream = MainActivity.manager.open(backgroundPath);
            inputstream.close();
            if (mash == (9.0f / 16.0f)) {
                game_view = BitmapUtils.decodeOnlyHeight(backgroundPath, Scale_X_Y.sizeY);
            } else if (mash < (9.0f / 16.0f) && mash >= (0.5f)) {
                game_view = BitmapUtils.decodeOnlyHeight(backgroundPath, Scale_X_Y.sizeY);
            } else if (mash < (0.5f)) {
                // Tall screens: letterbox the map with frame strips at the top and bottom
                NeedRamka = true;
                // d is each strip's height in screen pixels: the screen height in design units
                // minus 2160, halved, then scaled. For example, 2400 design units gives d =
                // 120·scaleGame.
                int d = (int) (((float) Scale_X_Y.sizeY / Scale_X_Y.scaleX - 2160.0f) / 2.0f * Scale_X_Y.scaleGame);
                game_view = BitmapUtils.decodeOnlyHeight(backgroundPath, Scale_X_Y.sizeY - d * 2);
                BRamka1 = BitmapUtils.decodeAsset("Picture/Backgrounds/Ramka1.png");
                // Crops a 1080×180 region from the frame asset, then stretches it to screen width
                // × d; both strips are built the same way.
                BRamka1 = Bitmap.createBitmap(BRamka1, 0, 0, 1080, 180);
                BRamka1 = Bitmap.createScaledBitmap(BRamka1, Scale_X_Y.sizeX, d, true);
                BRamka2 = BitmapUtils.decodeAsset("Picture/Backgrounds/Ramka1.png");
                BRamka2 = Bitmap.createBitmap(BRamka2, 0, 0, 1080, 180);
                BRamka2 = Bitmap.createScaledBitmap(BRamka2, Scale_X_Y.sizeX, d, true);
                // Pushes the map down by d so it sits between the strips; the bottom strip starts
                // at sizeY − d.
                Background.y = d;
                Ramka2.set(0, Scale_X_Y.sizeY - d);
            } else if (mash <= (0.625f) && mash > (9.0f / 16.0f)) {
                game_view = BitmapUtils.decodeOnlyHeight(backgroundPath, Scale_X_Y.sizeY);
            } else {
                game_view = BitmapUtils.decodeOnlyHeight(backgroundPath, Scale_X_Y.sizeY);
            }

            // The source window is as wide as the screen and the destination is the same size, so
            // the map is shown without horizontal stretching.
            rectFBackground.set(0, Background.y, Scale_X_Y.sizeX, Background.y + game_view.getHeight());
            rect.set(0, 0, Scale_X_Y.sizeX, game_view.getHeight());

        } catch (
                IOException e) {
            e.printStackTrace();
        }

    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(game_view, rect, rectFBackground, null);

    }

    public void drawRamka(Canvas canvas) {
        if (NeedRamka) {
            canvas.drawBitmap(BRamka1, Ramka1.x, Ramka1.y, null);
            canvas.drawBitmap(BRamka2, Ramka2.x, Ramka2.y, null);
        }
    }

    /**
     * point.x is clamped in place, so the caller sees the shift actually applied; point.y is
     * ignored. For example, with rect.left at 30 and point.x at −50, point.x becomes −30 and left
     * becomes 0.
     */
    public void move(Point point) {
        if (point.x < 0) {
            if (rect.left + point.x < 0) {
                point.x = -rect.left;
            }
        } else {
            if (rect.right + point.x > game_view.getWidth()) {
                point.x = game_view.getWidth() - rect.right;
            }
        }
        rect.left += point.x;
        rect.right += point.x;

    }


    public void dispose() {
        game_view.recycle();
    }
}
