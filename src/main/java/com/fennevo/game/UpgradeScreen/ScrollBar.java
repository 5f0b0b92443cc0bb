/*
 * Draws a framed horizontal strip of six mage icons and turns a tap on an icon into an index
 * passed to the listener. For each mage listed in the settings' UPGRADE_NOTIFICATIONS_MAGES, a red
 * "1" badge is drawn on its icon. Each PictureUpgrade keeps an unclipped position (realRectf) and
 * a visible destination (rectF) with a source crop (rect), so move can shift an icon and cut it
 * off at the frame's left and right edges. iconsNames and picturesUpgrade are filled in the same
 * order, so the index given to iconTap is also the position in iconsNames.
 */
package com.fennevo.game.UpgradeScreen;

import static com.fennevo.game.framework.impl.Scale_X_Y.scaleGame;
import static com.fennevo.game.framework.impl.Scale_X_Y.sizeX;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.fennevo.game.Assets;
import com.fennevo.game.Game.Settings;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.utils.BitmapUtils;

import java.util.ArrayList;

public class ScrollBar {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF rectFFrame = new RectF();
    private final UpgradeScreenTapListener upgradeScreenTapListener;
    private final Bitmap bitmapFrame;

    /**
     * Inner class, so it reads the outer strip's left, right, paint and settings; those must be
     * set before move or drawNotifications run.
     */
    public class PictureUpgrade {
        Bitmap bitmap;
        public Rect rect = new Rect();
        RectF rectF;
        public RectF realRectf = new RectF();
        private final Paint notificationCirclePaint = new Paint();
        private final Paint notificationTextPaint = new Paint();
        private final String magName;

        public PictureUpgrade(@NonNull String magName,@NonNull Bitmap bitmap, @NonNull RectF rectF){

            this.magName = magName;
            this.bitmap = bitmap;
            this.rectF = rectF;
            realRectf.set(rectF);
            rect.set(0,0,bitmap.getWidth(),bitmap.getHeight());
            notificationCirclePaint.setColor(Color.RED);
            notificationTextPaint.setColor(Color.WHITE);
            notificationTextPaint.setTextAlign(Paint.Align.CENTER);
            notificationTextPaint.setTextSize(Assets.getFitTextSize(notificationTextPaint,13* Scale_X_Y.scaleGame,"1"));
        }
        /**
         * The shift is truncated to an int first, so a move of 2.7 shifts by 2 and -2.7 by -2.
         */
        public void move(float move){
            int deltaX = (int) move;
            realRectf.left+=deltaX;
            realRectf.right+=deltaX;
            // Past the left edge, the source crop skips the hidden width, e.g. left = 100 and
            // realRectf.left = 90 gives a source starting at x = 10, and the destination is pinned
            // to the frame's left.
            if (realRectf.left<left){
                rect.set((int)(left - realRectf.left),0,bitmap.getWidth(),bitmap.getHeight());
                rectF.left = left;
                rectF.right += deltaX;
            } else
            if (realRectf.right>right){
                rect.set(0,0,(int)(bitmap.getWidth() - (realRectf.right - right)),bitmap.getHeight());
                rectF.left += deltaX;
                rectF.right = right;
            } else {
                // Fully inside the frame, the whole bitmap is drawn at its unclipped position.
                rect.set(0,0,bitmap.getWidth(),bitmap.getHeight());
                rectF.set(realRectf);
            }
        }
        public void draw(Canvas canvas){
            canvas.drawBitmap(bitmap,rect,rectF,paint);
        }
        public void drawNotifications(Canvas canvas){
            if (settings.UPGRADE_NOTIFICATIONS_MAGES.contains(magName)) {
                // The badge circle has radius 19 * scaleGame, centred 8 * scaleGame in from the
                // icon's bottom-right corner, so it spills past the icon's edges; the text
                // baseline sits on the icon's bottom edge.
                canvas.drawCircle(rectF.right -8 * Scale_X_Y.scaleGame,rectF.bottom - 8 * Scale_X_Y.scaleGame,19*Scale_X_Y.scaleGame,notificationCirclePaint);
                canvas.drawText("1",rectF.right -8 * Scale_X_Y.scaleGame, rectF.bottom,notificationTextPaint);
            }
        }
    }

    public ArrayList<PictureUpgrade> picturesUpgrade = new ArrayList<>();
    public ArrayList<String> iconsNames = new ArrayList<>();

    /**
     * Clip bounds taken from the frame at the end of the constructor.
     */
    private final float left;
    private final float right;

    private float x;
    private float lastX;

    private final boolean activeMove = false;

    Settings settings = Settings.getInstance();

    public ScrollBar(@NonNull UpgradeScreenTapListener upgradeScreenTapListener,@NonNull RectF rectFBackground){
        this.upgradeScreenTapListener = upgradeScreenTapListener;
        // The icon size is 0.0939 of the background's height minus 17.55%; for a height of 1000
        // that is 824.5 * 0.0939 ≈ 77.4.
        double widthIcon = (float) (rectFBackground.height() - (rectFBackground.height() * 0.1755));
        widthIcon *=0.0939;
        float width = (float) widthIcon;
        bitmapFrame = BitmapUtils.decodeScaledGame("Picture/Upgrade_Screen/Frame.png");
        // The frame spans from sizeX / 2 - 45 * scaleGame - 3 * width to sizeX / 2 + 45 *
        // scaleGame + 3 * width, so it is centred horizontally and is 90 * scaleGame + 6 * width
        // wide.
        float l = sizeX / 2 -5*scaleGame-20*scaleGame-20*scaleGame;
        float r = sizeX / 2 +5*scaleGame +20*scaleGame +20*scaleGame + 3 * width;
        rectFFrame.set(l - 3 * width ,(float) (rectFBackground.top + (rectFBackground.height() * 0.0278)),r,(float) (rectFBackground.top + (rectFBackground.height() * 0.0278) + rectFBackground.height() *0.11));
        iconsNames.add("FireMag");
        iconsNames.add("ForestMag");
        iconsNames.add("SandMag");
        iconsNames.add("SwampMag");
        iconsNames.add("WindMag");
        iconsNames.add("IceMag");
        for (int i = 0; i<6; i++){
            // Icon i starts at frame.left + 20s + i * (10s + width), where s is scaleGame, and is
            // a square centred on the frame's vertical middle; six icons end 20s before the
            // frame's right edge.
            picturesUpgrade.add(new PictureUpgrade(iconsNames.get(i),BitmapUtils.decodeScaledGame("Picture/Upgrade_Screen/" + iconsNames.get(i) + "/icon.png"),new RectF(rectFFrame.left + 20*scaleGame +(10*scaleGame*i) + width*i,rectFFrame.centerY() - (width/2),rectFFrame.left + 20*scaleGame +(10*scaleGame*i) + width*i + width,rectFFrame.centerY() + (width/2))));
        }

        // These are assigned only after rectFFrame is set, because they copy its final edges.
        left = rectFFrame.left;
        right = rectFFrame.right;
    }

    public void draw(@NonNull Canvas canvas){
        canvas.drawBitmap(bitmapFrame,null,rectFFrame,paint);
        for (PictureUpgrade pictureUpgrade : picturesUpgrade){
            pictureUpgrade.draw(canvas);
        }
        // Badges are drawn in a second pass so they lie above every icon, including the
        // neighbouring icon they overlap.
        for (PictureUpgrade pictureUpgrade : picturesUpgrade){
            pictureUpgrade.drawNotifications(canvas);
        }
    }

    /**
     * Hits are tested against each icon's visible rectF, and the first match wins. A tap inside
     * the frame but between icons is still consumed (true); a tap outside returns false so the
     * caller can handle it.
     */
    public boolean tap(@NonNull PointF pointF){
        if(rectFFrame.contains(pointF.x,pointF.y)){
            for (int i = 0;i<picturesUpgrade.size();i++){
                if(picturesUpgrade.get(i).rectF.contains(pointF.x,pointF.y)) {
                    upgradeScreenTapListener.iconTap(i);
                    return true;
                }
            }
            return true;
        } else return false;
    }

    public boolean touchEvent(MotionEvent motionEvent){
        return true;
    }
}
