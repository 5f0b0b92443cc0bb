/*
 * Wraps a TowerButtomAnimator for one tower and turns taps into a two-step choice. A tap on the
 * tower opens the buttons, and the next tap either picks a button, which is reported to the
 * listener, or closes them.
 */
package com.fennevo.game.Game.TowersModule;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Assets;
import com.fennevo.game.Game.Mobs.TowerTapListener;

public class TowerButtonContoler {
    private RectF towerRect=new RectF();
    public boolean highlighted=false;
    private TowerTapListener towerTapListener;
    public TowerButtomAnimator towerButtomAnimator;


    public TowerButtonContoler( RectF barrackRectF, boolean ArcherTower, TowerTapListener towerTapListener){
        this.towerTapListener=towerTapListener;
        // Copies the rect's current values, so later changes to the caller's rect do not move the
        // tap area or the buttons.
        towerRect.set(barrackRectF);
        PointF centerPoint = new PointF(towerRect.centerX() , towerRect.centerY());
        towerButtomAnimator = new TowerButtomAnimator(centerPoint, ArcherTower);

    }

    public void setCost(int numberButton, int cost) {
         towerButtomAnimator.setCost(numberButton,cost);
    }
    public void update(){
        towerButtomAnimator.update();
    }


    public void draw(Canvas canvas){
        towerButtomAnimator.draw(canvas);
    }

    public boolean Tap(PointF PointTap){
        if(highlighted) {
            int number=towerButtomAnimator.tap(PointTap);
            // Any result other than -1 goes to the listener, including 10 for a button that cannot
            // be afforded.
            if(number!=-1){
                towerTapListener.tap(number);
                return true;
            }else{
                dropTap();
                return false;
            }
        }
        if(Assets.inRect(towerRect,PointTap)){
            highlighted=true;
            towerButtomAnimator.open();
            return true;
        }return false;

    }
    public void dropTap(){
        highlighted=false;
        towerButtomAnimator.close();
    }


    public void restart() {
        highlighted=false;
        towerButtomAnimator.restart();
    }
}
