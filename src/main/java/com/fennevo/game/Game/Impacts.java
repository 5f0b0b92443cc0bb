/*
 * Applies area effects from attacks to enemy mobs. Each public method walks every wave in
 * levels.waveUnits and the first numMobWave sprites of that wave. It keeps only living mobs whose
 * reference point lies inside an area, then calls one sprite method on each of them: dec for
 * direct damage, or a setter for slow, fear, fire, poison and the other effects. An area is an
 * axis-aligned RectF (built around a centre by CalculateUtils.setRectInCenter, or passed in), a
 * circle tested with distance, or a Quadrangle. The reference point differs by method: the centre
 * of getRect(), getCenter(), or getBottom() for the PoNogam variants, so a maintainer must keep
 * each method's point choice in mind when comparing areas.
 */
package com.fennevo.game.Game;

import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.WizardsModule.WizardConroller.Quadrangle;
import com.fennevo.game.utils.CalculateUtils;

public class Impacts {
    /**
     * Damage type codes passed in as typeOfDamage and forwarded unchanged to each sprite's dec;
     * what each code does to the damage is decided inside dec, not here.
     */
    public static final int PURE_DAMAGE = 0;
    public static final int PHYSICAL_DAMAGE = 1;
    public static final int MAGIC_DAMAGE = 2;


    private static PointF[] points = new PointF[4];

    /**
     * Builds a width by height rectangle around pointF and damages each living mob whose getRect()
     * centre is inside it. setRectInCenter receives height before width, so keep that argument
     * order when editing. Android's RectF.contains counts the left and top edges but not the right
     * and bottom ones, and an empty rect contains no point, so zero width or height damages
     * nobody.
     */
    public static void impactOnTheRectF(Levels levels,PointF pointF,float dam,float width,float height,int typeOfDamage){
        // A fresh RectF per call, so no area carries over from one impact to the next.
        RectF rectF = new RectF();
        CalculateUtils.setRectInCenter(rectF,pointF,height,width);
        // Only the first numMobWave sprites of each wave are visited, so each sprites list must
        // hold at least that many entries or get throws IndexOutOfBoundsException; a wave whose
        // numMobWave is zero is skipped entirely.
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                // The alive check comes first and short-circuits, so dead sprites are never tested
                // or hit. Only the rect centre counts: a mob whose rect overlaps the area but
                // whose centre lies outside takes no damage. Example: an area spanning x 0 to 100
                // hits a centre at x 99.9 but not one at x 100.
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),levels.waveUnits.get(i).sprites.get(j).getRect().centerY())){
                    levels.waveUnits.get(i).sprites.get(j).dec(dam,typeOfDamage);
                }
            }
        }
    }
    /**
     * Same as the PointF overload, with the centre passed as separate x and y values.
     */
    public static void impactOnTheRectF(Levels levels,float x,float y,float dam,float width,float height,int typeOfDamage){
        RectF rectF = new RectF();
        CalculateUtils.setRectInCenter(rectF,x,y,height,width);
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),levels.waveUnits.get(i).sprites.get(j).getRect().centerY())){
                    levels.waveUnits.get(i).sprites.get(j).dec(dam,typeOfDamage);
                }
            }
        }
    }
    /**
     * Tests each mob's getBottom() point instead of its rect centre, so a tall sprite is hit when
     * its bottom point lies in the area even if its centre is above the area.
     */
    public static void impactOnTheRectFPoNogam(Levels levels,PointF pointF,float dam,float width,float height,int typeOfDamage){
        RectF rectF = new RectF();
        CalculateUtils.setRectInCenter(rectF,pointF,height,width);
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                // getBottom() is called twice per mob, once for x and once for y; both calls must
                // describe the same point for the test to be consistent.
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getBottom().x,levels.waveUnits.get(i).sprites.get(j).getBottom().y)){
                    levels.waveUnits.get(i).sprites.get(j).dec(dam,typeOfDamage);
                }
            }
        }
    }
    /**
     * Uses the caller's rectangle directly, without centring it or changing it, and tests
     * getCenter() rather than the getRect() centre.
     */
    public static void impactOnTheRectF(Levels levels,RectF rectF,float dam,int typeOfDamage){

        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getCenter().x,levels.waveUnits.get(i).sprites.get(j).getCenter().y)){
                    levels.waveUnits.get(i).sprites.get(j).dec(dam,typeOfDamage);
                }
            }
        }
    }
    /**
     * The parameters arrive as time then slow, but setSlow is called with slow first and time
     * second; keep this swap in mind when adding callers.
     */
    public static void setSlowOnTheRectF(Levels levels,RectF rectF,float time, int slow){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getCenter().x,levels.waveUnits.get(i).sprites.get(j).getCenter().y)){
                    levels.waveUnits.get(i).sprites.get(j).setSlow(slow,time);
                }
            }
        }
    }
    /**
     * Gives each living mob whose getCenter() lies inside rectF a fear of the given time.
     */
    public static void setFearOnTheRectF(Levels levels,RectF rectF,float time){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getCenter().x,levels.waveUnits.get(i).sprites.get(j).getCenter().y)){
                    levels.waveUnits.get(i).sprites.get(j).setFear(time);
                }
            }
        }
    }
    /**
     * The call keeps the parameter order time then hast, unlike the slow methods, which pass slow
     * before time.
     */
    public static void setHastOnTheRectF(Levels levels,RectF rectF,float time,float hast){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getCenter().x,levels.waveUnits.get(i).sprites.get(j).getCenter().y)){
                    levels.waveUnits.get(i).sprites.get(j).setHast(time,hast);
                }
            }
        }
    }
    /**
     * Circular area: a mob is hit when the distance from its getCenter() to (x, y) is strictly
     * less than radius. Example: a centre at (3, 4) and an impact at (0, 0) are 5 apart, so radius
     * 5 misses and 5.01 hits. A radius of zero or less hits nothing.
     */
    public static void impactOnTheRadius(Levels levels,float x,float y,float damage,float radius,int typeOfDamage){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                // distance takes x1, x2, y1, y2, so both x values come before both y values;
                // passing them in x1, y1 order would mix the axes.
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && distance(levels.waveUnits.get(i).sprites.get(j).getCenter().x,x,levels.waveUnits.get(i).sprites.get(j).getCenter().y,y) < radius){
                    levels.waveUnits.get(i).sprites.get(j).dec(damage,typeOfDamage);
                }
            }
        }
    }
    /**
     * Returns true as soon as it finds the first living mob within radius of (x, y), without
     * changing any mob. It returns false when none qualifies, including when there are no waves.
     * It uses the same strict less-than test on getCenter() as impactOnTheRadius, so both agree on
     * which mobs a blast of that radius reaches.
     */
    public static boolean checkOnTheRadius(Levels levels,float x,float y,float radius){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && distance(levels.waveUnits.get(i).sprites.get(j).getCenter().x,x,levels.waveUnits.get(i).sprites.get(j).getCenter().y,y) < radius){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Hits mobs whose getCenter() lies inside the quadrangle. The shape test is
     * Quadrangle.contains, so unlike the RectF methods the area is not limited to an axis-aligned
     * box.
     */
    public static void impactOnTheQuadrangle(Levels levels,float damage, Quadrangle quadrangle,int typeOfDamage){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && quadrangle.contains(levels.waveUnits.get(i).sprites.get(j).getCenter().x,levels.waveUnits.get(i).sprites.get(j).getCenter().y)){
                    levels.waveUnits.get(i).sprites.get(j).dec(damage,typeOfDamage);
                }
            }
        }
    }
    /**
     * Forwards isBigMultiplier, percent and time to setMultiplier in that order, which differs
     * from this method's own parameter order.
     */
    public static void setMultiplierOnTheRadius(Levels levels,float x, float y, float time, float radius,boolean isBigMultiplier, float percent){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && distance(levels.waveUnits.get(i).sprites.get(j).getCenter().x,x,levels.waveUnits.get(i).sprites.get(j).getCenter().y,y) < radius){
                    levels.waveUnits.get(i).sprites.get(j).setMultiplier(isBigMultiplier,percent,time);
                }
            }
        }
    }
    /**
     * From here the radius methods measure from the getRect() centre instead of getCenter(); if
     * the two points differ for a sprite, the same radius can select different mobs than
     * impactOnTheRadius does. isCold goes to setStanOrCold together with time.
     */
    public static void setStanOnTheRadius(Levels levels,float x,float y,boolean isCold,float time,float radius){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && distance(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),x,levels.waveUnits.get(i).sprites.get(j).getRect().centerY(),y) < radius){
                    levels.waveUnits.get(i).sprites.get(j).setStanOrCold(isCold,time);
                }
            }
        }
    }
    /**
     * Parameters come as time then slow; setSlow receives slow first, as in the rectangle
     * versions.
     */
    public static void setSlowOnTheRadius( Levels  levels,float x, float y, float time, float radius, float slow){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && distance(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),x,levels.waveUnits.get(i).sprites.get(j).getRect().centerY(),y) < radius){
                    levels.waveUnits.get(i).sprites.get(j).setSlow(slow,time);
                }
            }
        }
    }
    /**
     * The damage is handed to setFire together with the duration instead of being dealt at once
     * through dec, so no typeOfDamage is involved.
     */
    public static void setFireOnTheRadius(Levels levels,float x,float y,float damage,float time,float radius){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && distance(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),x,levels.waveUnits.get(i).sprites.get(j).getRect().centerY(),y) < radius){
                    levels.waveUnits.get(i).sprites.get(j).setFire(damage,time);
                }
            }
        }
    }
    /**
     * Calls setPoison with damage and time, the same sprite call that setAcidOnTheRectF makes, but
     * with a circular area.
     */
    public static void setFireOnTheAcid( Levels levels,float x,float y,float damage,float time,float radius){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && distance(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),x,levels.waveUnits.get(i).sprites.get(j).getRect().centerY(),y) < radius){
                    levels.waveUnits.get(i).sprites.get(j).setPoison(damage,time);
                }
            }
        }
    }
    /**
     * Forwards damage and time to setElectricity for every living mob whose rect centre is
     * strictly inside the radius.
     */
    public static void setElectricityOnTheRadius(Levels levels,float x,float y,float damage,float time,float radius){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && distance(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),x,levels.waveUnits.get(i).sprites.get(j).getRect().centerY(),y) < radius){
                    levels.waveUnits.get(i).sprites.get(j).setElectricity(damage,time);
                }
            }
        }
    }
    /**
     * Fear over a circle, with the same strict distance test on the rect centre as the other
     * methods from setStanOnTheRadius onward.
     */
    public static void setFearOnTheRadius(Levels levels,float x,float y,float time,float radius){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && distance(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),x,levels.waveUnits.get(i).sprites.get(j).getRect().centerY(),y) < radius){
                    levels.waveUnits.get(i).sprites.get(j).setFear(time);
                }
            }
        }
    }
    /**
     * Only the duration reaches setDebaff; the call takes no strength value.
     */
    public static void setDebafOnTheRadius(Levels levels,float x,float y,float time,float radius){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && distance(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),x,levels.waveUnits.get(i).sprites.get(j).getRect().centerY(),y) < radius){
                    levels.waveUnits.get(i).sprites.get(j).setDebaff(time);
                }
            }
        }
    }
    /**
     * Euclidean distance between (x1, y1) and (x2, y2), computed in double and narrowed to float.
     * Example: distance(3, 0, 4, 0) gives sqrt(9 + 16) = 5.
     */
    public static float distance(float x1,float x2, float y1,float y2){
        return  (float) Math.sqrt(Math.pow(x1-x2,2)+ Math.pow(y1-y2,2));
    }

    /**
     * Fire over a rectangle built around pointF, passing height before width to setRectInCenter
     * just as impactOnTheRectF does.
     */
    public static void setFireOnTheRectF(Levels levels,PointF pointF,float damage,float time,float width,float height){
        RectF rectF = new RectF();
        CalculateUtils.setRectInCenter(rectF,pointF,height,width);
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),levels.waveUnits.get(i).sprites.get(j).getRect().centerY())){
                    levels.waveUnits.get(i).sprites.get(j).setFire(damage,time);
                }
            }
        }
    }
    /**
     * Poison over a rectangle around pointF, tested on the getRect() centre.
     */
    public static void setAcidOnTheRectF(Levels levels,PointF pointF,float damage,float time,float width,float height){
        RectF rectF = new RectF();
        CalculateUtils.setRectInCenter(rectF,pointF,height,width);
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),levels.waveUnits.get(i).sprites.get(j).getRect().centerY())){
                    levels.waveUnits.get(i).sprites.get(j).setPoison(damage,time);
                }
            }
        }
    }
    /**
     * Poison over a rectangle, tested on each mob's getBottom() point as in the other PoNogam
     * methods.
     */
    public static void setAcidOnTheRectFPoNogam(Levels levels,PointF pointF,float damage,float time,float width,float height){
        RectF rectF = new RectF();
        CalculateUtils.setRectInCenter(rectF,pointF,height,width);
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getBottom().x,levels.waveUnits.get(i).sprites.get(j).getBottom().y)){
                    levels.waveUnits.get(i).sprites.get(j).setPoison(damage,time);
                }
            }
        }
    }
    /**
     * isStun fills the first argument of setStanOrCold, the same slot that the radius and
     * quadrangle versions fill with isCold.
     */
    public static void setStunOnTheRectF(Levels levels,float x, float y,boolean isStun,float time,float width,float height){
        RectF rectF = new RectF();
        CalculateUtils.setRectInCenter(rectF,x,y,height,width);
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),levels.waveUnits.get(i).sprites.get(j).getRect().centerY())){
                    levels.waveUnits.get(i).sprites.get(j).setStanOrCold(isStun,time);
                }
            }
        }
    }
    /**
     * Uses the caller's rectangle but tests the getRect() centre, while impactOnTheRectF with a
     * RectF tests getCenter().
     */
    public static void setStunOnTheRectF(Levels levels,RectF rectF,boolean isStun,float time){

        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),levels.waveUnits.get(i).sprites.get(j).getRect().centerY())){
                    levels.waveUnits.get(i).sprites.get(j).setStanOrCold(isStun,time);
                }
            }
        }
    }
    /**
     * Fire over a rectangle, tested on getBottom() rather than the rect centre.
     */
    public static void setFireOnTheRectFPoNogam(Levels levels,PointF pointF,float damage,float time,float width,float height){
        RectF rectF = new RectF();
        CalculateUtils.setRectInCenter(rectF,pointF,height,width);
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getBottom().x,levels.waveUnits.get(i).sprites.get(j).getBottom().y)){
                    levels.waveUnits.get(i).sprites.get(j).setFire(damage,time);
                }
            }
        }
    }
    /**
     * Fire inside a quadrangle, tested on the getRect() centre; setSlowOnTheQuadrangle and
     * setStanOnTheQuadrangle test getCenter() instead.
     */
    public static void setFireOnTheQuadrangle(Levels levels,float damage, float time, Quadrangle quadrangle){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && quadrangle.contains(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),levels.waveUnits.get(i).sprites.get(j).getRect().centerY())){
                    levels.waveUnits.get(i).sprites.get(j).setFire(damage,time);
                }
            }
        }
    }
    /**
     * Here the parameters are already slow then time, matching the setSlow call, unlike the RectF
     * and radius slow methods.
     */
    public static void setSlowOnTheQuadrangle(Levels levels,float slow, float time, Quadrangle quadrangle){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && quadrangle.contains(levels.waveUnits.get(i).sprites.get(j).getCenter().x,levels.waveUnits.get(i).sprites.get(j).getCenter().y)){
                    levels.waveUnits.get(i).sprites.get(j).setSlow(slow,time);
                }
            }
        }
    }
    /**
     * Forwards isCold and time to setStanOrCold for mobs whose getCenter() lies inside the
     * quadrangle.
     */
    public static void setStanOnTheQuadrangle(Levels  levels,boolean isCold,float time,Quadrangle quadrangle){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && quadrangle.contains(levels.waveUnits.get(i).sprites.get(j).getCenter().x,levels.waveUnits.get(i).sprites.get(j).getCenter().y)){
                    levels.waveUnits.get(i).sprites.get(j).setStanOrCold(isCold,time);
                }
            }
        }
    }
    /**
     * Fear inside a quadrangle, tested on the getRect() centre.
     */
    public static void setFearOnTheQuadrangle(Levels levels,float time,Quadrangle quadrangle){
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && quadrangle.contains(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),levels.waveUnits.get(i).sprites.get(j).getRect().centerY())){
                    levels.waveUnits.get(i).sprites.get(j).setFear(time);
                }
            }
        }
    }
    /**
     * Slow over a rectangle around pointF, with slow and time in the same order as setSlow.
     */
    public static void setSlowOnTheRectF(Levels levels,PointF pointF,float slow,float time,float width,float height){

        RectF rectF = new RectF();
        CalculateUtils.setRectInCenter(rectF,pointF,height,width);
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),levels.waveUnits.get(i).sprites.get(j).getRect().centerY())){
                    levels.waveUnits.get(i).sprites.get(j).setSlow(slow,time);
                }
            }
        }
    }
    /**
     * Same as the PointF overload, with the centre passed as separate x and y values.
     */
    public static void setSlowOnTheRectF(Levels levels,float x,float y,float slow,float time,float width,float height){

        RectF rectF = new RectF();
        CalculateUtils.setRectInCenter(rectF,x,y,height,width);
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),levels.waveUnits.get(i).sprites.get(j).getRect().centerY())){
                    levels.waveUnits.get(i).sprites.get(j).setSlow(slow,time);
                }
            }
        }
    }
    /**
     * Slow over a rectangle, tested on each mob's getBottom() point.
     */
    public static void setSlowOnTheRectFPoNogam(Levels levels,PointF pointF,float slow,float time,float width,float height){
        RectF rectF = new RectF();
        CalculateUtils.setRectInCenter(rectF,pointF,height,width);
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getBottom().x,levels.waveUnits.get(i).sprites.get(j).getBottom().y)){
                    levels.waveUnits.get(i).sprites.get(j).setSlow(slow,time);
                }
            }
        }
    }
    /**
     * Only speed is passed to setGeizerEffect; this call takes no damage or duration.
     */
    public static void setGeizerOnTheRectF(Levels levels,PointF pointF,float speed,float width,float height){
        RectF rectF = new RectF();
        CalculateUtils.setRectInCenter(rectF,pointF,height,width);
        for (int i = 0; i < levels.waveUnits.size(); i++) {
            for (int j = 0; j < levels.waveUnits.get(i).numMobWave; j++) {
                if(levels.waveUnits.get(i).sprites.get(j).isMobAlive() && rectF.contains(levels.waveUnits.get(i).sprites.get(j).getRect().centerX(),levels.waveUnits.get(i).sprites.get(j).getRect().centerY())){
                    levels.waveUnits.get(i).sprites.get(j).setGeizerEffect(speed);
                }
            }
        }
    }

    private boolean validate(){

        return true;
    }
}
