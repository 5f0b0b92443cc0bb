/*
 * Plays a directional archer sprite. prepare() turns both sprite sheets toward a target and starts
 * the attack animation. update() steps that animation by frame time, and isReady() reports when it
 * has finished. draw() uses the attack sheet while preparing and the waiting sheet otherwise,
 * drawing both into one fixed destination rect.
 */
package com.fennevo.game.Game.TowersModule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.utils.BitmapUtils;

public class Archer {
    /**
     * Seconds gathered since the last attack frame; it is reset to 0 on each frame step.
     */
    private float time=0;
    private int prepareCounter=0;
    private boolean prepare=false;
    private boolean ready=false;
    private Bitmap archerWaitB;
    private Bitmap archerAttackB;
    private RectF wizardRectDst=new RectF();
    private RectAnim archerWaitRect;
    private RectAnim archerAttackRect;
    private PointF position=new PointF();

    public Archer(PointF position){
        this.position=position;
        archerWaitB= BitmapUtils.decodeScaledGame("Picture/Towers/TowerTest/wait.png");
        archerAttackB =BitmapUtils.decodeScaledGame("Picture/Towers/TowerTest/attack.png");
        // The destination is as wide as the waiting bitmap and centred on position.x. It is a
        // quarter of that bitmap's height tall, with its bottom edge at position.y, and both
        // sheets are drawn into it.
        wizardRectDst.set(position.x-archerWaitB.getWidth()/2,position.y- archerWaitB.getHeight()/4,position.x+ archerWaitB.getWidth()/2,position.y);
        archerAttackRect = new RectAnim(archerAttackB.getHeight(), archerAttackB.getWidth(), 4, 4, false);
        archerWaitRect = new RectAnim(archerWaitB.getHeight(), archerWaitB.getWidth(), 4, 1, false);
        archerWaitRect.changeColumn(0);
    }

    public void update(){
        if(prepare){
            time+= SurfaceThread.deltaTime;
            // One frame is shown every 0.1 s, so after four frames (about 0.4 s) the attack ends.
            // Then prepare is cleared and ready stays set until the next prepare() or restart().
            if(time>=0.1){
                archerAttackRect.addRowFrame();
                time=0;
                prepareCounter++;
                if(prepareCounter==4){
                    prepareCounter=0;
                    prepare=false;
                    ready=true;
                }
            }
        }
    }
    public void draw(Canvas canvas){
        if(prepare){
            canvas.drawBitmap(archerAttackB, archerAttackRect.getRect(),wizardRectDst,null);
        }else{
            canvas.drawBitmap(archerWaitB, archerWaitRect.getRect(),wizardRectDst,null);
        }
    }

    public void prepare(RectF target){
        // The axis with the larger gap decides the facing. For example, with the archer at
        // (100,100) and the target centre at (130,300), |200| > |30| and the target is lower, so
        // column 0 is chosen.
        if(Math.abs(position.y-target.centerY())>Math.abs(position.x-target.centerX())){
            if(position.y<target.centerY()){
                archerAttackRect.changeColumn(0);
                archerWaitRect.changeColumn(0);
            }else{
                archerAttackRect.changeColumn(3);
                archerWaitRect.changeColumn(3);
            }
        }else{
            if(position.x<target.centerX()){
                archerAttackRect.changeColumn(1);
                archerWaitRect.changeColumn(1);
            }else{
                archerAttackRect.changeColumn(2);
                archerWaitRect.changeColumn(2);
            }
        }
        prepare=true;
        ready=false;
    }

    public void replace(PointF position){

    }
    public boolean isReady() {
        return ready;
    }
    public void restart(){
        archerWaitRect.changeColumn(0);
        archerAttackRect.reset();
        prepare=false;
        ready=false;
    }
}
