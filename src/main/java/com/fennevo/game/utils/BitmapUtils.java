/*
 * Loads images from the app assets through MainActivity.manager, resizes them, and keeps shared
 * effect and interface images in static fields that initCommon fills. Every sizing method except
 * decode first calls getBitmapBoundaries, which opens the asset a second time and reads only its
 * pixel size. It then decodes the full image from its own stream and resizes it with
 * createScaledBitmap. Read failures are rethrown as RuntimeException, except in
 * getBitmapBoundaries and decodeAsset, which let IOException through.
 */
package com.fennevo.game.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;

import com.fennevo.game.Assets;
import com.fennevo.game.framework.impl.MainActivity;
import com.fennevo.game.framework.impl.Scale_X_Y;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    public static final String TAG = Assets.tag(BitmapUtils.class);

    public static Bitmap hightLight;
    public static Bitmap fire, orange;
    public static Bitmap hast, slow, fear, bleeding, stan, cold, poison, debaf, multi;
    public static Bitmap wave, heal1, heal2;
    public static Bitmap electro1, electro2,black, black2;
    public static Bitmap towerLight;
    public static Bitmap progressBarActive, progressBarRactive;
    public static Bitmap almaz, gold;
    public static Bitmap field;
    public static Bitmap shield;

    /**
     * Images under Mobs/Effects keep their native size (scale 1 by 1), while the others are
     * multiplied by Scale_X_Y.scaleGame as it stands at call time. The first missing asset throws
     * and skips every later load. wave, gold and shield are not assigned here.
     */
    public static void initCommon() {
        black = decodeScaledGame("Picture/Gestures/FireMag/Black.png");
        black2 = decodeScaledGame("Picture/Gestures/FireMag/Black2.png");
        orange =decodeScaledGame("Picture/Gestures/FireMag/orange.png");
        towerLight = decodeScaledGame("Picture/ArcherTowers/ForestTower/towerLight.png");

        fire = BitmapUtils.decodeScaled("Picture/Mobs/Effects/fire.png", 1, 1);
        heal1 = BitmapUtils.decodeScaled("Picture/Mobs/Effects/heal1.png", 1, 1);
        heal2 = BitmapUtils.decodeScaled("Picture/Mobs/Effects/heal2.png", 1, 1);
        poison = BitmapUtils.decodeScaled("Picture/Mobs/Effects/poison.png", 1, 1);
        hightLight = BitmapUtils.decodeScaled("Picture/Mobs/Effects/hightlight.png", 1, 1);
        field = BitmapUtils.decodeScaled("Picture/Mobs/Effects/field.png", 1, 1);
        slow = BitmapUtils.decodeScaled("Picture/Mobs/Effects/slow.png", 1, 1);
        fear = BitmapUtils.decodeScaled("Picture/Mobs/Effects/fear.png", 1, 1);
        bleeding = BitmapUtils.decodeScaled("Picture/Mobs/Effects/bleeding.png", 1, 1);
        hast = BitmapUtils.decodeScaled("Picture/Mobs/Effects/hast.png", 1, 1);
        stan = BitmapUtils.decodeScaled("Picture/Mobs/Effects/stan.png", 1, 1);
        cold = BitmapUtils.decodeScaled("Picture/Mobs/Effects/cold.png", 1, 1);
        debaf = BitmapUtils.decodeScaled("Picture/Mobs/Effects/debaf.png", 1, 1);
        multi = BitmapUtils.decodeScaled("Picture/Mobs/Effects/multi.png", 1, 1);
        electro1 = BitmapUtils.decodeScaled("Picture/Mobs/Effects/lightning1.png", 1, 1);
        electro2 = BitmapUtils.decodeScaled("Picture/Mobs/Effects/lightning2.png", 1, 1);

        progressBarActive =decodeScaledGame("Picture/Gestures/FireMag/Recharge.png");
        progressBarRactive =decodeScaledGame("Picture/Gestures/FireMag/RActive.png");

        almaz = BitmapUtils.decodeScaledGame("Picture/almaz.png");
    }



    /**
     * Resizes to exactly Width by Height, truncated to int and ignoring the aspect ratio, with
     * filtering; for example 99.9 becomes 99. Only on Android O and later does it request RGB_565
     * and log the path. A size that truncates to 0 makes createScaledBitmap throw, as does a null
     * result from decodeStream when the data is not a decodable image.
     */
    public static Bitmap decode(String path, float Width, float Height) {
        try (InputStream inputStream = MainActivity.manager.open(path)) {
            Bitmap preScaleBitmap;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Log.i(TAG, "decoding bitmap by path '" + path + "'");
                preScaleBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            } else {
                preScaleBitmap = BitmapFactory.decodeStream(inputStream);
            }
            return Bitmap.createScaledBitmap(preScaleBitmap, (int) Width, (int) Height, true);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("No such Bitmap for path: " + path);
        }
    }

    /**
     * Multiplies the native size by ScaleX and ScaleY: a 200x100 asset with scales 1.5 and 0.5
     * becomes 300x50. Unlike the other methods here, it resizes without filtering.
     */
    public static Bitmap decodeScaled(String path, float ScaleX, float ScaleY) {
        try (InputStream inputStream = MainActivity.manager.open(path)) {
            // Reads the size through its own stream, so the stream opened above is still at its
            // start for the full decode below.
            PointF boundaries = getBitmapBoundaries(path);
            float Width = boundaries.x * ScaleX, Height = boundaries.y * ScaleY;
            Bitmap preScaleBitmap;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                preScaleBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Log.i(TAG, "decoding bitmap by path '" + path + "'");
                preScaleBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            }
            return Bitmap.createScaledBitmap(preScaleBitmap, (int) Width, (int) Height, false);
        } catch (FileNotFoundException e) {
            throw new RuntimeException("No such Bitmap for path: " + path);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("Decode error. Details: " + e.getMessage());
        }
    }

    /**
     * Applies the same factor Scale_X_Y.scaleGame to both axes, which keeps the aspect ratio: with
     * a factor of 0.75, a 400x200 asset becomes 300x150. It uses filtering.
     */
    public static Bitmap decodeScaledGame(String path) {
        try (InputStream inputStream = MainActivity.manager.open(path)) {
            PointF boundaries = getBitmapBoundaries(path);
            float Width = boundaries.x * Scale_X_Y.scaleGame, Height = boundaries.y * Scale_X_Y.scaleGame;
            Bitmap preScaleBitmap;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                preScaleBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Log.i(TAG, "decoding bitmap by path '" + path + "'");
                preScaleBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            }
            return Bitmap.createScaledBitmap( preScaleBitmap, (int) Width, (int) Height, true);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("No such Bitmap for path: " + path);
        }
    }

    /**
     * Fits the image to the requested Height and derives Width so the aspect ratio is kept. k is
     * the ratio of native to target height, so a 300x600 asset with Height 150 gives k = 4, Width
     * = 75 and Height = 150. Recomputing Height as boundaries.y / k returns the argument only up
     * to float rounding. A Height of 0 makes k infinite and both sizes 0, which createScaledBitmap
     * rejects.
     */
    public static Bitmap decodeOnlyHeight(String path, float Height) {
        try (InputStream inputStream = MainActivity.manager.open(path)) {
            PointF boundaries = getBitmapBoundaries(path);
            float k = boundaries.y / Height;
            float Width = boundaries.x / k;
            Height = boundaries.y / k;
            Bitmap preScaleBitmap;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                BitmapFactory.Options options = new BitmapFactory.Options();

                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                preScaleBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Log.i(TAG, "decoding bitmap by path '" + path + "'");
                preScaleBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            }
            return Bitmap.createScaledBitmap(preScaleBitmap, (int) Width, (int) Height, true);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("No such Bitmap for path: " + path);
        }
    }

    public static PointF getBitmapBoundaries(String path) throws IOException {
        try (InputStream inputStream = MainActivity.manager.open(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels; the
            // returned bitmap is null and is ignored.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            return new PointF( options.outWidth, options.outHeight);
        }
    }

    /**
     * The asset at its own size; the stream is closed after decoding.
     */
    public static Bitmap decodeAsset(String path) throws IOException {
        // No options are given, so the decoder chooses the pixel format, and IOException reaches
        // the caller without being wrapped.
        try (InputStream inputStream = MainActivity.manager.open(path)) {
            return BitmapFactory.decodeStream(inputStream);
        }
    }


    /**
     * preScale(-1, 1) negates x, so createBitmap returns a new, horizontally flipped bitmap of the
     * same size and leaves the source for the caller to keep or recycle.
     */
    public static Bitmap mirrorBitmap(Bitmap bitmap) {
        Matrix m = new Matrix();
        m.preScale(-1, 1);
        Bitmap dst = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return dst;
    }


}
