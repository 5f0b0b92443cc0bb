/*
 * Shows the player's life, gold and wave progress as three stacked panel images with numbers
 * beside them, and fires a defeat event once when life runs out. The counters are public statics,
 * so other game code changes them directly, and update and drawPanel read them each frame. restart
 * resets the counters and the defeat latch. A handler must be set through setOnDefeatHandler
 * before update sees life at or below zero.
 */
package com.fennevo.game.Game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.fennevo.game.framework.events.LevelEndEvent;
import com.fennevo.game.framework.impl.MainActivity;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.listeners.DefeatedListener;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

public class InfoPanel {

    /**
     * Static, so every InfoPanel instance and the rest of the game share one set of counters.
     */
    public static int currentGold=0;
    public static int currentLife=10;
    public static int currentWave=0;
    /**
     * Latch set once the defeat event has fired, so later frames with life still at or below zero
     * do not fire it again until restart clears it.
     */
    public static boolean triggered=false;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint paintText = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF rectFCenter=new RectF();
    private final RectF rectFUp=new RectF();
    private final RectF rectFDown=new RectF();


    private final PointF pointFUp;
    private final PointF pointFDown;
    private final PointF pointFCenter;

    private final int numberOfWave;

    private final Bitmap bitmapPanelDown;
    private final Bitmap bitmapPanelCenter;
    private final Bitmap bitmapPanelUp;

    private DefeatedListener defeatedListener;


   public InfoPanel(int numberOfWave){
        // Runs first so a new panel starts from gold 0, life 10 and wave 0, even if an earlier
        // level left other values in the shared statics.
        restart();
        this.numberOfWave = numberOfWave;
       pointFUp=new PointF(Scale_X_Y.borderX+Scale_X_Y.scaleGame*10,Scale_X_Y.borderY+Scale_X_Y.scaleGame*40);
       pointFDown=new PointF(Scale_X_Y.borderX+Scale_X_Y.scaleGame*10,Scale_X_Y.borderY+Scale_X_Y.scaleGame*180);
       pointFCenter=new PointF(Scale_X_Y.borderX+Scale_X_Y.scaleGame*10,Scale_X_Y.borderY+Scale_X_Y.scaleGame*110);
       paintText.setColor(Color.parseColor("#ffedc7"));
       bitmapPanelDown =  BitmapUtils.decodeScaledGame("Picture/panelDown.png");
       bitmapPanelCenter =  BitmapUtils.decodeScaledGame("Picture/panelCenter.png");
       bitmapPanelUp =  BitmapUtils.decodeScaledGame("Picture/panelUp.png");

        // Each rect takes the bitmap's own size with its top-left at the matching point, so the
        // panels sit 40, 110 and 180 game units below the border.
        CalculateUtils.setRectInTopLeft(rectFUp,pointFUp, bitmapPanelUp.getHeight(),  bitmapPanelUp.getWidth());

        CalculateUtils.setRectInTopLeft(rectFDown,pointFDown, bitmapPanelDown.getHeight(),  bitmapPanelDown.getWidth());

        CalculateUtils.setRectInTopLeft(rectFCenter,pointFCenter, bitmapPanelCenter.getHeight(),  bitmapPanelCenter.getWidth());

       Typeface face=Typeface.createFromAsset( MainActivity.manager,"Fonts/myriadpro-semiboldsemicnit.ttf");

       // Text height follows the center panel, at 85% of its height.
       paintText.setTextSize((float)(rectFCenter.height()*0.85));
       paintText.setTypeface(face);
       paintText.setAntiAlias(true);
    }

    public void update() {
        if (currentLife<=0 && !triggered) {
            defeatedListener.onDefeat(new LevelEndEvent(false));
            triggered = true;
        }

    }

    public void drawPanel(Canvas canvas) {
       canvas.drawBitmap(bitmapPanelUp,null,rectFUp,paint);
       canvas.drawBitmap(bitmapPanelCenter,null,rectFCenter,paint);
       canvas.drawBitmap(bitmapPanelDown,null,rectFDown,paint);

       // All three numbers use the same x offset from the top panel's left edge. Ascent is
       // negative, so subtracting half of it lowers the baseline and roughly centers the digits on
       // each panel's vertical middle.
       canvas.drawText(""+currentLife,rectFUp.left+Scale_X_Y.scaleGame*70,rectFUp.centerY()-paintText.ascent()/2, paintText);
       canvas.drawText(""+currentGold,rectFUp.left+Scale_X_Y.scaleGame*70,rectFCenter.centerY()-paintText.ascent()/2, paintText);
       // Shows progress as current over total, for example 3/10.
       canvas.drawText(currentWave+"/"+ numberOfWave,rectFUp.left+Scale_X_Y.scaleGame*70,rectFDown.centerY()-paintText.ascent()/2, paintText);
    }

    public void restart() {
        currentGold=0;
        currentLife=10;
        currentWave=0;
        triggered = false;
    }

    public void setOnDefeatHandler(DefeatedListener listener){
        defeatedListener=listener;
    }
}
