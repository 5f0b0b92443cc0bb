/*
 * Runs one arrow tower: each frame, update() looks for a mob in range, flies an arrow bitmap
 * toward it, strikes it through Levels, then waits a recharge period before searching again.
 * Level-dependent art and stats live in the inner ArcherTowerDraw, whose upgrade() also lays out
 * barrackRectF, the range light and the recharge time. Taps go through TowerButtonContoler, which
 * calls back tap() with the chosen button index. draw1() paints the pulse and range light,
 * drawMobLayer() the tower body, and draw2() the flying arrow and the buttons.
 */
package com.fennevo.game.Game.TowersModule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.MapFeatureModule.PulseHightilght;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.Game.Mobs.TowerTapListener;
import com.fennevo.game.Game.WizardsModule.FlyData;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.LevelTower;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public class SimpleTestTower extends ArcherTower implements TowerTapListener, MobLayerDraw {
    private ArcherTowerAction archerTowerAction;



    protected float speed= Scale_X_Y.scaleGame*4f;
    private PointF archerPosition=new PointF();
    /**
     * mobPoint is what searchMob returns, with x of -1 when no mob is found. Test keeps a copy of
     * it, used both to look up the mob's rect and to strike that mob when the arrow lands.
     */
    private Point mobPoint=new Point();
    private FlyData flyData;
    /**
     * Rect of the targeted mob, taken from Levels on detection; the arrow heads for its centre
     * each frame.
     */
    private RectF mobDislocation;
    private Levels levels;
    private int typeOfDamage=Impacts.PHYSICAL_DAMAGE;
    private String location;
    private Point Test=new Point();

    private Timer timerRecharge=new Timer();
    private Bitmap attackImages;
    private int maxLevel;
    private int startLevel;
    private int currentLevel;
    /**
     * Price of the next upgrade, written by ArcherTowerDraw.upgrade() and shown on button 0.
     */
    private int costUpgrade;

    //draw
    private TowerButtonContoler towerButtonContoler;
    private RectF barrackRectF=new RectF();
    private ArcherTowerDraw archerTowerDraw;
    private RectF rectFTowerLight=new RectF();
    private PointF topLeft;
    private PointF realCenterOfTower=new PointF();
    private Bitmap towerLight;
    private boolean highlighted=false;

    public PulseHightilght pulseHightilght;

    public SimpleTestTower( Levels levels, LevelTower archerTowerParam, int levelAtlas) {

        topLeft = Scale_X_Y.createScaleMobPointF(archerTowerParam.getLeft().intValue(), archerTowerParam.getTop().intValue());
        archerPosition.set(topLeft.x+ Scale_X_Y.scaleGame*70,topLeft.y+ Scale_X_Y.scaleGame*130);
        startLevel=archerTowerParam.getInitialUpgrade();
        currentLevel=startLevel;
        towerLight= BitmapUtils.towerLight;
        maxLevel=archerTowerParam.getMaximumUpgrade();

        location=archerTowerParam.getTowerName();
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.TOWER_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.TOWER_END);

        archerTowerAction=ArcherTowerAction.Search;

        attackImages = BitmapUtils.decodeScaledGame("Picture/ArcherTowers/ForestTower/"+location+"/arrow.png");
        this.levels = levels;
        flyData= new FlyData(archerPosition, attackImages.getHeight(), attackImages.getWidth(), speed);
        //upgrade
        archerTowerDraw= new ArcherTowerDraw(archerTowerParam.getMirrored());
        // This call must run before the button controller is built. upgrade() fills barrackRectF,
        // which the controller copies, and it also sets the costUpgrade used two lines below.
        archerTowerDraw.upgrade(startLevel);
        towerButtonContoler=new TowerButtonContoler(barrackRectF,true,this);
        towerButtonContoler.setCost(0,costUpgrade);
        if(maxLevel==currentLevel){
            towerButtonContoler.towerButtomAnimator.setInvisible(0);
        }

        if(levelAtlas ==3){
            Bitmap bitmap = BitmapUtils.decodeScaledGame("Picture/ArcherTowers/ForestTower/hh.png");
            // The highlight pulse exists only when levelAtlas is 3, so every later use checks it
            // for null.
            pulseHightilght = new PulseHightilght(bitmap, CalculateUtils.setRectInTopLeft(barrackRectF.left - Scale_X_Y.scaleGame * 10, barrackRectF.top - Scale_X_Y.scaleGame * 10, bitmap.getHeight(), bitmap.getWidth()), archerTowerParam.getMirrored(), 0.01f, 3);
            pulseHightilght.active();
        }
    }



    @Override
    public void update() {
        switch (archerTowerAction){
            case Search:
                // The range check uses half of the level's radius; for example, level 1 searches
                // within scaleGame*275.
                mobPoint=levels.searchMob(archerPosition, archerTowerDraw.radius/2);
                if(mobPoint.x!=-1){
                    Test.set(mobPoint.x,mobPoint.y);
                    mobDislocation=levels.getPosition(Test);
                    archerTowerAction=ArcherTowerAction.Detected;
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.TOWER_START);
                    // Re-entering update() runs the Detected step in this same frame, and the
                    // return keeps the pulse and button updates from running twice.
                    update();
                    return;
                }
                break;
            case Recharge:
                if(timerRecharge.update()){recharge();}
                break;
            case Detected:
                // Moves the arrow one step toward the mob's current centre. isCome turns true once
                // it arrives, and only then is damage dealt to the mob held in Test.
                CalculateUtils.calculateFly(mobDislocation.centerX(), mobDislocation.centerY(), flyData);
                if(flyData.isCome){
                    archerTowerAction=ArcherTowerAction.Search;
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.TOWER_END);
                    levels.strike(Test,archerTowerDraw.damage,typeOfDamage);
                    archerTowerAction=ArcherTowerAction.Recharge;
                    flyData.reset();
                }
                break;
        }
        if(pulseHightilght !=null) pulseHightilght.update();
        towerButtonContoler.update();
    }


    @Override
    public void draw1(Canvas canvas) {
        if(pulseHightilght !=null) pulseHightilght.draw(canvas);

        if(highlighted){
            canvas.drawBitmap(towerLight,null,rectFTowerLight,paint);
        }
    }

    @Override
    public void draw2(Canvas canvas) {
        switch (archerTowerAction){
            case Search:
                break;
            case Detected:
                // The arrow is visible only while flying, and flyData.matrix holds its placement
                // as set by calculateFly.
                canvas.drawBitmap(attackImages, flyData.matrix,null);
                break;
        }
        towerButtonContoler.draw(canvas);
    }

    @Override
    public boolean Tap(PointF Tap) {

        // A tap on the tower flips the range light and stops the pulse, while a tap elsewhere
        // hides the light. If the button controller then claims the tap, the light is turned back
        // on.
        if(barrackRectF.contains(Tap.x, Tap.y)) {
            highlighted^= true;
            if(pulseHightilght !=null) pulseHightilght.stop();
        }else{
            highlighted=false;
        }
        if(towerButtonContoler.Tap(Tap)){
            highlighted=true;
            return true;
        }
        return false;

    }

    @Override
    public void DropTap() {
        towerButtonContoler.dropTap();
        highlighted=false;
    }


    @Override
    public void restart() {
        timerRecharge.restart();
        highlighted=false;
        flyData.reset();
        // The tower starts in Recharge with a fresh timer, so after a restart it waits one
        // recharge period before its first search.
        archerTowerAction=ArcherTowerAction.Recharge;
        // The controller restart shows every button again. The upgrade() call after it hides the
        // upgrade button once more if the start level is already the maximum.
        towerButtonContoler.restart();
        currentLevel=startLevel;
        archerTowerDraw.upgrade(currentLevel);
        towerButtonContoler.setCost(0,costUpgrade);
        if(pulseHightilght !=null) pulseHightilght.restart();
    }



    public void recharge(){
        timerRecharge.restart();
        archerTowerAction=ArcherTowerAction.Search;
    }


    @Override
    public void dispose() {
        flyData.dispose();
    }

    @Override
    public void addDrawLayer(ArrayList<MobLayerDraw> mobLayerDraw) {
        mobLayerDraw.add(this);
    }


    @Override
    public void tap(int number) {
        // Only button 0, the upgrade, acts here; the animator has already taken the gold, and the
        // value 10 it sends for too little gold matches nothing. Example: at level 1 with 250
        // gold, the gold drops to 0, currentLevel becomes 2 and the shown cost becomes 500.
        if(number==0){
            if(maxLevel==currentLevel){
                return;
            }
            GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.TOWER_UPGRADE);
            archerTowerDraw.upgrade(++currentLevel);
            towerButtonContoler.setCost(0,costUpgrade);
        }
    }

    @Override
    public void drawMobLayer(Canvas canvas) {
        archerTowerDraw.draw(canvas);
    }

    @Override
    public float getYWithOffset() {
        return barrackRectF.bottom-Scale_X_Y.scaleGame*20;
    }

    private class ArcherTowerDraw {
        private Bitmap tower;
        public float radius;
        public float damage;
        public float timeRecharge;
        public float speed;
        private boolean mirror;

        public ArcherTowerDraw(boolean mirror){
            this.mirror=mirror;
        }
        /**
         * Reloads the tower bitmap for the given level, mirrored when needed, then sets the stats
         * for levels 1 to 4; any other value keeps the previous stats.
         */
        public void upgrade(int upgrade){
            if(mirror) {
                tower = BitmapUtils.decodeScaledGame("Picture/ArcherTowers/ForestTower/" + location + "/" + upgrade + ".png");
                tower = BitmapUtils.mirrorBitmap(tower);
            }else{
                tower = BitmapUtils.decodeScaledGame("Picture/ArcherTowers/ForestTower/"+location+"/"+upgrade+".png");
            }
            if(upgrade==1){
                costUpgrade =250;
                damage =10f;
                timeRecharge=1.9f;
                radius= Scale_X_Y.scaleGame*(50*11);
            }
            if(upgrade==2){
                costUpgrade =500;
                damage =18f;
                timeRecharge=1.9f;
                radius= Scale_X_Y.scaleGame*(50*12.5f);
            } else if(upgrade==3){
                costUpgrade =1000;
                damage =36f;
                timeRecharge=1.6f;
                radius= Scale_X_Y.scaleGame*(50*14);
            }else if(upgrade==4){
                costUpgrade =1200;
                damage =58f;
                timeRecharge=1.6f;
                radius= Scale_X_Y.scaleGame*(50*15);
            }
            // The tower rect is anchored at topLeft with the new bitmap's size. The light rect is
            // centred 50 scaled units above its bottom and scaled by radius over scaleGame*700:
            // level 1 gives 550/700, about 0.79 of the light bitmap, and level 4 gives 750/700.
            CalculateUtils.setRectInTopLeft(barrackRectF, topLeft, tower.getHeight(), tower.getWidth());
            realCenterOfTower.set(barrackRectF.centerX(), barrackRectF.bottom- Scale_X_Y.scaleGame*50);
            CalculateUtils.setRectInCenter(rectFTowerLight, realCenterOfTower, (towerLight.getHeight()* radius)/(Scale_X_Y.scaleGame*700), (towerLight.getWidth()* radius)/(Scale_X_Y.scaleGame*700));
            timerRecharge.changeTheTime(timeRecharge);
            // The null check covers the first call, made from the constructor before the
            // controller exists; the constructor handles that case after building the controller.
            if(maxLevel==currentLevel && towerButtonContoler!=null) {
                towerButtonContoler.towerButtomAnimator.setInvisible(0);
            }
        }
        public void restart(){

        }
        public void draw(Canvas canvas){
            canvas.drawBitmap(tower,null,barrackRectF,paint);
        }
    }
    private enum ArcherTowerAction{
        Recharge,
        Search,
        Detected
    }

}
