/*
 * Lays out and animates a tower's upgrade buttons around a centre point, draws them with cost
 * plates, and decides what a tap on them means. The lists show, activePanelka and costs run
 * parallel to buttons, with one entry per button index: whether it is drawn, whether it carries a
 * price, and that price. open() and close() start the RectFForSpell movement that update()
 * advances. draw() adds a cost plate only once a priced button has opened and arrived.
 */
package com.fennevo.game.Game.TowersModule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.fennevo.game.Assets;
import com.fennevo.game.Game.InfoPanel;
import com.fennevo.game.Game.WizardsModule.WizardConroller.RectFForSpell;
import com.fennevo.game.framework.impl.MainActivity;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public class TowerButtomAnimator {


    private RectF rectFPanelka = new RectF();
    protected Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private ArrayList<RectFForSpell> rectFForSpell;
    private ArrayList<Bitmap> buttons;
    private Bitmap bitmapPanleshka;

    private boolean Active=false;
    private ArrayList<Boolean> show=new ArrayList<>();
    private ArrayList<Boolean> activePanelka=new ArrayList<>();
    private ArrayList<Integer> costs=new ArrayList<>();
    private Paint paintText = new Paint();

    // archer towers get one upgrade button, other towers get three
    public TowerButtomAnimator( PointF centerPoint, boolean Archer){

        bitmapPanleshka= BitmapUtils.decodeScaledGame("Picture/Towers/plashe4ka.png");
        buttons=new ArrayList<>(3);
        // The single archer button is priced. In the three-button layout the first button has no
        // price, so tap() returns it without touching gold.
        if(Archer){
            buttons.add(BitmapUtils.decodeScaledGame("Picture/Towers/1.png"));
            show.add(true);
            activePanelka.add(true);
            costs.add(0);
        }else{
            buttons.add(BitmapUtils.decodeScaledGame("Picture/Towers/3.png"));
            buttons.add(BitmapUtils.decodeScaledGame("Picture/Towers/5.png"));
            buttons.add(BitmapUtils.decodeScaledGame("Picture/Towers/2.png"));

            show.add(true);
            show.add(true);
            show.add(true);

            activePanelka.add(false);
            activePanelka.add(true);
            activePanelka.add(true);

            costs.add(0);
            costs.add(0);
            costs.add(0);
        }

        Typeface tf = Typeface.createFromAsset(MainActivity.manager, "Fonts/MyriadProBold.otf");
        // The cost text is 90% as tall as the plate.
        paintText.setTextSize((float) (bitmapPanleshka.getHeight()*0.90));
        paintText.setTypeface(tf);
        paintText.setAntiAlias(true);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setColor(Color.parseColor("#ffedc7"));

        rectFForSpell=new ArrayList<>(3);
        // Fills rectFForSpell with one rect per button around centerPoint; draw() and tap() index
        // it by button number.
        CalculateUtils.calculatePointsForTower(centerPoint, rectFForSpell,Archer);



    }

    public void update() {
        if(Active) {
            for (RectFForSpell ist : rectFForSpell) {
                ist.update();
            }
            // Updating stops for all rects as soon as the first rect has arrived.
            if(rectFForSpell.get(0).isCome) {
                Active = false;
            }
        }

    }

    public void draw(Canvas canvas) {
        // Need to draw buttons
        for (int i = 0; i < buttons.size(); i++) {
            if (show.get(i)) {
                canvas.drawBitmap(buttons.get(i), null, rectFForSpell.get(i).getRect(), paint);
                if (rectFForSpell.get(i).open && rectFForSpell.get(i).isCome && activePanelka.get(i)) {
                    CalculateUtils.setRectInCenter(rectFPanelka, rectFForSpell.get(i).getRect().centerX(), rectFForSpell.get(i).getRect().bottom - Scale_X_Y.scaleGame * 7, bitmapPanleshka.getHeight(), bitmapPanleshka.getWidth());
                    canvas.drawBitmap(bitmapPanleshka, null, rectFPanelka, paint);
                    // The cost is drawn in the normal colour when the current gold covers it, and
                    // in red otherwise.
                    if (costs.get(i) <= InfoPanel.currentGold) {
                        paintText.setColor(Color.parseColor("#ffedc7"));
                    } else {
                        paintText.setColor(Color.parseColor("#c33924"));
                    }
                    canvas.drawText("" + String.valueOf(costs.get(i)), rectFPanelka.centerX(), rectFPanelka.bottom - Scale_X_Y.scaleGame * 9, paintText);
                }
            }
        }
    }
    public void setCost(int numberButton, int cost) {
        costs.set(numberButton,cost);
    }
    /**
     * Returns the tapped button index after taking its price from the gold, 10 when a priced
     * button cannot be afforded, or -1 when no shown button was hit. For example, cost 250 with
     * 300 gold leaves 50 and returns 0. The first matching shown rect wins.
     */
    public int tap(PointF Tap) {
        for (int i = 0; i < rectFForSpell.size(); i++) {
            if(show.get(i)) {
                if (Assets.inRect(rectFForSpell.get(i).getRect(), Tap)) {
                    if(activePanelka.get(i)) {
                        if (costs.get(i) <= InfoPanel.currentGold) {
                            InfoPanel.currentGold -= costs.get(i);
                            return i;
                        } else {
                            return 10;
                        }
                    }else{
                        return i;
                    }

                }
            }
        }
        return -1;
    }

    public void open() {
        Active =true;
        for (RectFForSpell ist : rectFForSpell) {
            ist.open();
        }
    }
    public void close() {

        // Closing also animates, so Active is set here too.
        Active =true;
        for (RectFForSpell ist : rectFForSpell) {
            ist.close();
        }
    }
    /**
     * Makes every button visible again and stops any animation; costs are kept as they are.
     */
    public void restart() {
        Active =false;
        for (RectFForSpell ist : rectFForSpell) {
            ist.restart();
        }
        for (int i = 0; i < show.size(); i++) {
            show.set(i,true);
        }
    }
    public void dispose() {

    }

    /**
     * Hidden buttons are neither drawn nor tappable.
     */
    public void setInvisible(int i) {
        show.set(i,false);
    }
    public void changeBitmap(int i, Bitmap bitmap){
        buttons.set(i,bitmap);
    }


}
