/*
 * Builds one WaveUnit per stored wave of a level and drives them with a shared clock. update adds
 * the frame's delta time, updates every wave whose isWaveActive accepts that time, and flags
 * victory on the game screen once every wave reports dead. Drawing, layer collection and most
 * target searches likewise touch only active waves; knightSearchMob checks every wave. The three
 * buffered maps are handed to each WaveUnit so waves share loaded bitmaps, sounds and path
 * measures, and dispose releases them. The knight handler must be set before searchKnight or
 * impactRadius is used.
 */
package com.fennevo.game.Game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Mobs.KnightAttackHandler;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.Screens.Game_Screen;
import com.fennevo.game.framework.Mobs;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.AppDatabase;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.listeners.VictoryListener;
import com.fennevo.game.framework.persistence.entity.Level;
import com.fennevo.game.framework.persistence.entity.MobType;
import com.fennevo.game.framework.persistence.entity.Wave;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//класс просто обьединяет waves, никакой соответствующей вейвам логики не должно быть
public class Levels {

    /**
     * Reused as the return value of the wave-and-mob index search, so its contents change on the
     * next call; callers must copy it to keep it.
     */
    private Point point=new Point();

    /**
     * Replaced by the object the latest active wave's search returns; x holds a mob index or -1,
     * and y is reused as the narrowed radius.
     */
    public PointF Level_Point=new PointF();

    public  int Level_Num_Wave;

    public  int Level_Num_Mob;

    public   ArrayList<WaveUnit> waveUnits; //его нужно глубоко очистить

    private float time;

   public Game_Screen game_screen;

    /**
     * Shared by reference with every WaveUnit, so resources loaded for a mob type can be reused by
     * later waves; cleared in dispose.
     */
    public Map<MobType, ArrayList<AndroidSound.SOUNDS>> bufferedSound=new HashMap<>();
    public Map<MobType, ArrayList<Bitmap>> bufferedPicture=new HashMap<>();
    public Map<Integer,PathMeasure> bufferedPathMeasure=new HashMap<>();

    Sprites helpSprite;
    Sprites helpSprite2;

    private VictoryListener victoryListener;

    public Levels(int levelId, Game_Screen game_screen){
        this.game_screen=game_screen;
        this.time=0;

        // Loads the level and then its waves from the database on the calling thread.
        Level levelById = AppDatabase.getDatabase().levelsDao().getLevelById(levelId);
        levelById.getKnightParams();
        List<Wave> waves = AppDatabase.getDatabase().waveDao().getWavesByLevel(levelById.getLevelId());
        waveUnits = new ArrayList<>(waves.size());

     for (Wave wave: waves) {
       // Waves keep the order the DAO returns, and that list index is what the Point-based methods
       // use to address a wave.
       waveUnits.add(new WaveUnit(wave,this, bufferedPicture, bufferedPathMeasure, bufferedSound));
     }
  }

    public void update(){
        // Elapsed level time decides which waves are active; restart sets it back to zero.
        time+=SurfaceThread.deltaTime;

        for (WaveUnit waveUnit:waveUnits){
            if (waveUnit.isWaveActive(time)) waveUnit.updateWave(); //обновляет всех мобов в ней
        }
        // Only sets the flag on the game screen; it is set again on every later frame while all
        // waves stay dead.
        if (isVictory()) game_screen.isVictoryLvl = true;
    }

    public void draw2(Canvas canvas){
        for (WaveUnit waveUnit:waveUnits){
            if (waveUnit.isWaveActive(time)) waveUnit.drawWave2(canvas);
        }
    }

    public void addMobLayer(ArrayList<MobLayerDraw> mobLayerDraws) {
        for (WaveUnit waveUnit:waveUnits) {
            if (waveUnit.isWaveActive(time)) waveUnit.addMobLevelDraw(mobLayerDraws);
        }
    }

    public void dispose(){
        // Bitmaps are recycled before the maps are dropped. After dispose the fields are null, so
        // no other method may be called on this object.
        for (Map.Entry<MobType, ArrayList<Bitmap>> entry : bufferedPicture.entrySet()) {
            for (Bitmap bitmap: entry.getValue()) {
                CalculateUtils.recycleBitmap(bitmap);
            }
        }
        bufferedPicture.clear();
        bufferedPicture=null;

        for (Map.Entry<MobType, ArrayList<AndroidSound.SOUNDS>> entry:bufferedSound.entrySet()) {
            entry.getValue().clear();
        }
        bufferedSound.clear();
        bufferedSound=null;

        bufferedPathMeasure.clear();
        bufferedPathMeasure=null;

        for (WaveUnit waveUnit: waveUnits) {
            waveUnit.disposeWave();
        }
        waveUnits.clear();
        waveUnits=null;
    }

    /**
     * Finds the nearest mob across active waves. Once a wave returns a mob, distance shrinks to
     * that mob's distance, so a later wave can only replace it with one found inside the smaller
     * radius. Example: with radius 300, wave 0 yields a mob at 200, so wave 1 then searches within
     * 200.
     */
    public Mobs searchMob(RectF rectF, float distance, float speedOfBullet){
        float x = rectF.centerX();
        float y = rectF.centerY();
        Mobs mobs=null;

        for (WaveUnit waveUnit: waveUnits) {
            if (waveUnit.isWaveActive(time)){
                Mobs found=waveUnit.WaveSearchMob(x,y, distance, speedOfBullet);
                if (found!=null) {
                    distance=CalculateUtils.calculateDictance(x, y, found.getCenter().x, found.getCenter().y);
                    mobs=found;
                }
            }
        }

        return mobs;
    }

    /**
     * Same nearest-mob narrowing as the rect version, starting from a point instead of a rect's
     * center.
     */
    public Mobs searchMob(PointF pointF, float distance, float speedOfBullet){
        float x=pointF.x;
        float y=pointF.y;
        Mobs mobs=null;

        for (WaveUnit waveUnit: waveUnits) {
            if (waveUnit.isWaveActive(time)){
                Mobs found=waveUnit.WaveSearchMob(x,y, distance, speedOfBullet);
                if (found!=null) {
                    distance=CalculateUtils.calculateDictance(x, y, found.getCenter().x, found.getCenter().y);
                    mobs=found;
                }
            }
        }

        return mobs;
    }

    /**
     * Same narrowing, using the wave search overload that takes no bullet speed.
     */
    public Mobs searchMob1(PointF pointF, float distance){
        float x=pointF.x;
        float y=pointF.y;

        Mobs mobs=null;

        for (WaveUnit waveUnit: waveUnits) {
            if (waveUnit.isWaveActive(time)){
                Mobs found=waveUnit.WaveSearchMob(x,y, distance);
                if (found!=null) {
                    distance=CalculateUtils.calculateDictance(x, y, found.getCenter().x, found.getCenter().y);
                    mobs=found;
                }
            }
        }

        return mobs;
    }

    /**
     * Same narrowing, passing the ignore list to each wave search.
     */
    public Mobs searchMob(PointF pointF, float distance, ArrayList<Mobs> ignoreList){
        float x=pointF.x;
        float y=pointF.y;
        Mobs mobs=null;

        for (WaveUnit waveUnit: waveUnits) {
            if (waveUnit.isWaveActive(time)){
                Mobs found=waveUnit.WaveSearchMob(x,y, distance, ignoreList);
                if (found!=null) {
                    distance=CalculateUtils.calculateDictance(x, y, found.getCenter().x, found.getCenter().y);
                    mobs=found;
                }
            }
        }

        return mobs;
    }

    /**
     * Returns the wave index and mob index of the nearest match, or (-1, 0) when none is found.
     * The wave index counts inactive waves too, so it matches positions in waveUnits for
     * getPosition, getMob and strike.
     */
    public Point searchMob(PointF pointF, float distance) { //возвращает номер волны и номер моба
        Level_Num_Wave = -1;
        Level_Num_Mob = -1;
        int i = 0;
        for (WaveUnit waveUnit : waveUnits) {
            if (waveUnit.isWaveActive(time)){
                Level_Point = waveUnit.WaveSearchMob(pointF, distance);
                if (Level_Point.x != -1) {
                    Level_Num_Wave = i;
                    Level_Num_Mob = (int) Level_Point.x;
                    distance = Level_Point.y;
                }
            }
            // Incremented for every wave, active or not, to keep the index aligned with the list.
            i++;
        }

            if (Level_Num_Mob == -1) {
            point.set(-1,0);
            return point;
        }
        point.set(Level_Num_Wave,Level_Num_Mob);
        return point;
    }

    /**
     * Same narrowing as the other searches, with the radius shrinking to each found sprite's
     * center distance; the result is stored in a field and also returned.
     */
    public Sprites searchMobWithSmallestRadiusForDraftKnight(float x,float y,float radius){//возвращает спрайт
        Float distance = radius;
        helpSprite = null;
        helpSprite2 = null;

        for (WaveUnit waveUnit: waveUnits) {
            if (waveUnit.isWaveActive(time)){
                helpSprite2 = waveUnit.WaveSearchMobWithSmallestRadiusForDraftKnight(x, y, distance); //ищем Моба с наименьшим радиусом
                if (helpSprite2 != null) {
                    distance = CalculateUtils.calculateDictance(x, y, helpSprite2.getRect().centerX(), helpSprite2.getRect().centerY());
                    helpSprite = helpSprite2;
                }
            }
        }

        return helpSprite;
    }

    /**
     * Scans all waves whether active or not, and keeps the per-wave result whose rect centerY is
     * largest; returns null when no wave yields a sprite.
     */
    public Sprites knightSearchMob(int numberOfBarrack) {//возвращает спрайт
        helpSprite = null;
        helpSprite2 = null;

        for (WaveUnit waveUnit: waveUnits) {
            helpSprite = waveUnit.findSpriteInZoneWithSmallestY(numberOfBarrack);
            if (helpSprite != null) {
                if (helpSprite2==null) {
                    helpSprite2 = helpSprite;
                }
                else {
                    if (helpSprite.getRect().centerY()>helpSprite2.getRect().centerY()){
                        helpSprite2 = helpSprite;
                    }
                }
            }
        }
        return helpSprite2;
    }

    /**
     * The point must come from the index search with x not equal to -1; x selects the wave and y
     * the mob within it.
     */
    public RectF getPosition(Point point) {
        return waveUnits.get(point.x).getMobPosition(point.y);
    }

    public Mobs getMob(Point point) {
        return waveUnits.get(point.x).getMob(point.y);
    }

    public void strike(Point point, float kick, int typeOfDamage) {
        waveUnits.get(point.x).strikeMob(point.y,kick,typeOfDamage);
    }

    /**
     * Resetting the clock makes wave activity start over, and each wave resets its own mobs.
     */
    public void restart() {
       time=0;

       for (WaveUnit waveUnit:waveUnits) waveUnit.restartWave(); //обновляет всех мобов в ней
    }

    /**
     * True when every wave reports dead; an empty wave list also counts as victory.
     */
    private boolean isVictory() {
        for (WaveUnit waveUnit: waveUnits) {
            if (!waveUnit.isWaveDead()) {
                return false;
            }
        }
        return true;
    }



    public void setOnVictoryHandler(VictoryListener victoryListener) {
        this.victoryListener = victoryListener;
    }

    private KnightAttackHandler knightAttackHandler;
    /**
     * Stored here and copied into every existing WaveUnit, so the waves built in the constructor
     * receive it too.
     */
    public void setKnightAttackHandler(KnightAttackHandler knightAttackHandler) {
        this.knightAttackHandler = knightAttackHandler;
        for (WaveUnit waveUnit : waveUnits) {
            waveUnit.knightAttackHandler = knightAttackHandler;
        }
    }

    /**
     * Delegates to the handler set through setKnightAttackHandler.
     */
    public KnightForMob searchKnight(float radius, float x, float y) {
        return knightAttackHandler.searchKnight(radius,x,y);
    }

    public void impactRadius(float radius, float damage, int typeOfDamage, float x, float y) {
        knightAttackHandler.impactRadius(radius, damage, typeOfDamage, x, y);
    }
}
