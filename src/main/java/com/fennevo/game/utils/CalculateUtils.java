/*
 * Geometry and game-math helpers for Android canvas drawing, all static and without state of their
 * own apart from the read-only upgrade table. Rect helpers place a box of a given size by its
 * centre, top-left or bottom-centre point. calculatePositionSpell turns an angle and distance into
 * a screen point and feeds the spell-ring, triangle and tower layouts. Path helpers sample an
 * android.graphics.PathMeasure to find distances along a route. The rest covers facing, per-frame
 * projectile movement, bitmap and asset checks, and upgrade damage from a percentage table.
 * Distances are multiplied by Scale_X_Y.scaleGame, so callers pass unscaled values.
 */
package com.fennevo.game.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.WizardsModule.FlyData;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.Game.WizardsModule.WizardConroller.RectFForSpell;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBarPack;
import com.fennevo.game.Game.WizardsModule.WizardConroller.Triangle;
import com.fennevo.game.framework.impl.MainActivity;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CalculateUtils {
    /**
     * Euclidean distance between two points; the path searches below use it to score each sampled
     * point against a target.
     */
    static public float calculateDictance(float x1, float y1, float x2, float y2){
        return (float) Math.sqrt(Math.pow((x1-x2), 2)+Math.pow((y1-y2), 2));
    }

    /**
     * Centres a rect of the given size on the point. In every rect helper here the height argument
     * comes before the width. Example: point (100, 50), hight 20, width 40 gives (80, 40, 120,
     * 60).
     */
    static public void setRectInCenter(RectF rect, PointF point, float hight, float width){
        rect.set(point.x-width/2,point.y-hight/2,point.x+width/2,point.y+hight/2);
    }
    static public void setRectInCenter(RectF rect, float x, float y, float hight, float width){
        rect.set(x-width/2,y-hight/2,x+width/2,y+hight/2);
    }
    /**
     * Allocates a new RectF on each call, unlike the overloads that overwrite the caller's rect.
     */
    static public RectF setRectInCenter(float x, float y, float hight, float width){
        return (new RectF(x-width/2,y-hight/2,x+width/2,y+hight/2));
    }
    /**
     * The point becomes the left/top corner and the rect grows right and down.
     */
    static public void setRectInTopLeft(RectF rect, PointF point, float hight, float width){
        rect.set(point.x,point.y,point.x+width,point.y+hight);
    }
    static public void setRectInTopLeft(RectF rect, float x, float y, float hight, float width){
        rect.set(x,y,x+width,y+hight);
    }
    static public RectF setRectInTopLeft(float x, float y, float hight, float width){
        return (new RectF(x,y,x+width,y+hight));
    }

    /**
     * Picks the dominant direction of movement and sets the animation column to match, returning
     * that column plus one. Screen y grows downward, so newY < oldY means upward: column 3, result
     * 4. Example: old (0,0), new (3,-5) gives |dy| 5 > |dx| 3 and upward, so 4.
     */
    static public int calculateSide(float oldX,float oldY,float newX, float newY, RectAnim rectAnim){
        // Only a strictly larger vertical change counts as vertical, so equal changes such as a
        // pure diagonal fall to the horizontal branch.
        if(Math.abs(newY-oldY) > Math.abs(newX-oldX)){
            if(newY<oldY){
                rectAnim.changeColumnWithioutChangeRow(3);
                return 4;
            }else{
                rectAnim.changeColumnWithioutChangeRow(0);
                return 1;
            }
        }else {
            if(newX<oldX){
                rectAnim.changeColumnWithioutChangeRow(2);
                return 3;
            }else{
                rectAnim.changeColumnWithioutChangeRow(1);
                return 2;
            }
        }
    }
    /**
     * Same direction test without an animation. It returns the column index the other overload
     * sets, which is one less than that overload's result.
     */
    static public int calculateSide(float oldX,float oldY,float newX, float newY){
        if(Math.abs(newY-oldY) > Math.abs(newX-oldX)){
            if(newY<oldY){
                return 3;
            }else{
                return 0;
            }
        }else {
            if(newX<oldX){
                return 2;
            }else{
                return 1;
            }
        }
    }

    /**
     * The point is the bottom-middle of the rect, which extends upward by hight.
     */
    static public RectF setRectInCenterBottom(float x, float y, float hight, float width){
        return (new RectF(x-width/2,y-hight,x+width/2,y));
    }

    static public void setRectInCenterBottom(RectF rect, PointF point, float hight, float width){
        rect.set(point.x-width/2,point.y-hight,point.x+width/2,point.y);
    }
    static public void setRectInCenterBottom(RectF rect, float x, float y, float hight, float width){
        rect.set(x-width/2,y-hight,x+width/2,y);
    }
    /**
     * addedX shifts the whole rect sideways without moving the vertical anchor.
     */
    static public void setRectInCenterBottom(RectF rect, float x, float y, float hight, float width, float addedX){
        rect.set(x-width/2+addedX,y-hight,x+width/2+addedX,y);
    }

    /**
     * Writes both triangle corners at the same distance, one at angle AC and one at angle BC, by
     * two calls to calculatePositionSpell.
     */
    static public void calculatePositionTringle(Triangle triangle , PointF myPointf, float distance, int AC, int BC){
        calculatePositionSpell(myPointf, distance,  AC, triangle.AC);
        calculatePositionSpell(myPointf, distance,  BC, triangle.BC);
    }

    /**
     * The net result of every branch is x + d·s·cos(angle) and y − d·s·sin(angle), where s is
     * scaleGame, so angle 0 points right, 90 up and 270 down on the screen. ourPointf is
     * overwritten and nothing is returned.
     */
    static public void calculatePositionSpell(PointF myPointf, float distance, int angle, PointF ourPointf ){
        /*
        * calculate cos and sin and set position X and Y in ourPointf;
        * the angle is reduced to 0..90 and the quadrant gives the signs
        * */
        int type = 1;
        int type_neg = -1;
        // Example: angle 240 takes the 180..270 branch and becomes 60 with type 1 and type_neg −1,
        // so the point lands 0.5·d left and 0.866·d below: lower left.
        if (angle > 90 && angle <= 180){
            type = -1;
            angle = 180-angle;
        }else if (angle > 180 && angle <= 270){
            type_neg = -1;
            angle = angle - 180;
        }else if(angle > 270 && angle <360){
            type_neg = 1;
            angle = 360-angle;
        }else {
            // This branch covers 0..90 as well as 360 and above or negative angles, using the
            // angle unchanged. Cosine and sine are periodic, so it still gives the same formula.
            type = -1; type_neg = 1;
        }

        double sizeY = Math.sin(Math.toRadians(angle));
        double sizeX = Math.cos(Math.toRadians(angle));
        ourPointf.set((float) (myPointf.x + (type_neg*(distance * Scale_X_Y.scaleGame*sizeX))), (float) (myPointf.y + (type * (distance*Scale_X_Y.scaleGame * sizeY))));
    }

    /**
     * Lays out spellAmount slots on a ring around the wizard, writing small and big icon points
     * and a triangle for each pack. It also writes a rotation offset per slot. Both arrays must
     * hold at least as many entries as the slots written, and an amount of 0 still takes the even
     * branch and writes slots 0 and 1.
     */
    static public void calculateSpellPosition(PointF pozitionWizard, SpellProgressBarPack[] spellProgressBarPacks, int[] addedAngleArray, int spellAmount){
        // The ring centre sits 37 scaled units above the wizard position.
        PointF wizardPozitionCenter = new PointF(pozitionWizard.x, pozitionWizard.y - 37* Scale_X_Y.scaleGame);
        // Even counts start with slots at 240 and 300 degrees (lower left and right), then add 0
        // and 180, then 60 and 120. Each triangle spans the slot angle ±29 degrees at distance
        // 330, e.g. 211..269 for slot 240.
        if(spellAmount%2 == 0){
            calculatePositionSpell(wizardPozitionCenter, 85, 240, spellProgressBarPacks[0].smallPosition);
            calculatePositionSpell(wizardPozitionCenter, 155, 240, spellProgressBarPacks[0].bigPosition);
            calculatePositionTringle(spellProgressBarPacks[0].triangle, wizardPozitionCenter, 330,211, 269);
            calculatePositionSpell(wizardPozitionCenter, 85, 300, spellProgressBarPacks[1].smallPosition);
            calculatePositionSpell(wizardPozitionCenter, 155, 300, spellProgressBarPacks[1].bigPosition);
            calculatePositionTringle(spellProgressBarPacks[1].triangle, wizardPozitionCenter, 330,271, 329);

            // Each added angle equals 270 minus the slot angle, wrapped into −180..180. For
            // example 270−240 = 30, 270−0 = 270 → −90, and 270−60 = 210 → −150.
            addedAngleArray[0]=30; addedAngleArray[1]=-30;

            if(spellAmount >= 4){
                calculatePositionSpell(wizardPozitionCenter, 85, 0, spellProgressBarPacks[2].smallPosition);
                calculatePositionSpell(wizardPozitionCenter, 155, 0, spellProgressBarPacks[2].bigPosition);
                calculatePositionTringle(spellProgressBarPacks[2].triangle, wizardPozitionCenter, 330,29, 331);
                calculatePositionSpell(wizardPozitionCenter, 85, 180, spellProgressBarPacks[3].smallPosition);
                calculatePositionSpell(wizardPozitionCenter, 155, 180, spellProgressBarPacks[3].bigPosition);
                calculatePositionTringle(spellProgressBarPacks[3].triangle, wizardPozitionCenter, 330,151, 209);

                addedAngleArray[2]=-90; addedAngleArray[3]=90;
            }
            if(spellAmount == 6){
                calculatePositionSpell(wizardPozitionCenter, 85, 60, spellProgressBarPacks[4].smallPosition);
                calculatePositionSpell(wizardPozitionCenter, 155, 60, spellProgressBarPacks[4].bigPosition);
                calculatePositionTringle(spellProgressBarPacks[4].triangle, wizardPozitionCenter, 330,31, 89);
                calculatePositionSpell(wizardPozitionCenter, 85, 120, spellProgressBarPacks[5].smallPosition);
                calculatePositionSpell(wizardPozitionCenter, 155, 120, spellProgressBarPacks[5].bigPosition);
                calculatePositionTringle(spellProgressBarPacks[5].triangle, wizardPozitionCenter, 330,91, 149);

                addedAngleArray[4]=-150; addedAngleArray[5]=150;
            }
        }else {
            // Odd counts start straight down at 270, then add 210 and 330, then 150 and 30.
            // Triangles use distance 250 here and the same ±29-degree span.
            calculatePositionSpell(wizardPozitionCenter, 85, 270, spellProgressBarPacks[0].smallPosition);
            calculatePositionSpell(wizardPozitionCenter, 155, 270, spellProgressBarPacks[0].bigPosition);
            calculatePositionTringle(spellProgressBarPacks[0].triangle, wizardPozitionCenter, 250,241, 299);

            addedAngleArray[0]=0;

            if(spellAmount >= 3){
                calculatePositionSpell(wizardPozitionCenter, 85, 210, spellProgressBarPacks[1].smallPosition);
                calculatePositionSpell(wizardPozitionCenter, 155, 210, spellProgressBarPacks[1].bigPosition);
                calculatePositionTringle(spellProgressBarPacks[1].triangle, wizardPozitionCenter, 250,181, 239);

                calculatePositionSpell(wizardPozitionCenter, 85, 330, spellProgressBarPacks[2].smallPosition);
                calculatePositionSpell(wizardPozitionCenter, 155, 330, spellProgressBarPacks[2].bigPosition);
                calculatePositionTringle(spellProgressBarPacks[2].triangle, wizardPozitionCenter, 250,301, 359);

                addedAngleArray[1]=60; addedAngleArray[2]=-60;
            }
            if(spellAmount == 5){
                calculatePositionSpell(wizardPozitionCenter, 85, 150, spellProgressBarPacks[3].smallPosition);
                calculatePositionSpell(wizardPozitionCenter, 155, 150, spellProgressBarPacks[3].bigPosition);
                calculatePositionTringle(spellProgressBarPacks[3].triangle, wizardPozitionCenter, 250,121, 179);

                calculatePositionSpell(wizardPozitionCenter, 85, 30, spellProgressBarPacks[4].smallPosition);
                calculatePositionSpell(wizardPozitionCenter, 155, 30, spellProgressBarPacks[4].bigPosition);
                calculatePositionTringle(spellProgressBarPacks[4].triangle, wizardPozitionCenter, 250,1, 59);

                addedAngleArray[3]=120; addedAngleArray[4]=-120;
            }
        }
    }

    /**
     * Adds spell rects around a tower at distance 155. Outside archer mode the fan of three rects
     * runs 0, 60, 120 degrees on the left half of the screen and 180, 120, 60 on the right half.
     * One PointF is refilled before each new RectFForSpell.
     */
    static public void calculatePointsForTower(PointF towerPosition, ArrayList<RectFForSpell> arrayList, boolean inArcher) {
        if (!inArcher) {
            // A tower exactly at mid-screen takes the right-half order.
            if (towerPosition.x < Scale_X_Y.sizeX / 2) {
                PointF pointF = new PointF();
                calculatePositionSpell(towerPosition, 155, 0, pointF);
                arrayList.add(new RectFForSpell(towerPosition, pointF, 0, 120));
                calculatePositionSpell(towerPosition, 155, 60, pointF);
                arrayList.add(new RectFForSpell(towerPosition, pointF, 0, 120));
                calculatePositionSpell(towerPosition, 155, 120, pointF);
                arrayList.add(new RectFForSpell(towerPosition, pointF, 0, 120));
            } else {
                PointF pointF = new PointF();
                calculatePositionSpell(towerPosition, 155, 180, pointF);
                arrayList.add(new RectFForSpell(towerPosition, pointF, 0, 120));
                calculatePositionSpell(towerPosition, 155, 120, pointF);
                arrayList.add(new RectFForSpell(towerPosition, pointF, 0, 120));
                calculatePositionSpell(towerPosition, 155, 60, pointF);
                arrayList.add(new RectFForSpell(towerPosition, pointF, 0, 120));
            }
        }else {
            // In archer mode only a single rect straight up (90 degrees) is added.
            PointF pointF = new PointF();
            calculatePositionSpell(towerPosition, 155, 90, pointF);
            arrayList.add(new RectFForSpell(towerPosition, pointF, 0, 120));
        }
    }

    /**
     * Maps an upgrade power to a damage bonus in whole percent and is read by
     * getUpgradeDamagePercentFloat.
     */
    public static Map<Integer, Integer> upgradeDamage;

    static {
        Map<Integer, Integer> aMap = new HashMap<>(4);
        aMap.put(0, 0);
        // Powers 4 and 5 both map to 30, so the last step adds nothing.
        aMap.put(1, 20);
        aMap.put(2, 24);
        aMap.put(3, 28);
        aMap.put(4, 30);
        aMap.put(5, 30);

        // Being unmodifiable, any later put on upgradeDamage throws UnsupportedOperationException.
        upgradeDamage = Collections.unmodifiableMap(aMap);
    }

    /**
     * Walks the path in coarse steps of 10·scaleGame until a point falls inside middle, then
     * continues from there in steps of 1·scaleGame. It returns the path distance whose point's top
     * is closest above distForCalcTop once the walk leaves middle.
     */
    public static float calculateFrameInPath(PathMeasure pathMeasureParam, RectF middle, float distForCalcTop) {
        final float precisionToCalculateStart = 10f;
        final float precisionToCalculateEnd = 1f;
        RectF childRectForPerform = new RectF();
        float lengthTo = pathMeasureParam.getLength();
        float resultDistacne = -1;
        float diff = 100000;
        Matrix aMatrix = new Matrix();
        for (float a = 0; a < lengthTo; a = a + precisionToCalculateStart* Scale_X_Y.scaleGame ){
            childRectForPerform.setEmpty();
            // POSITION_MATRIX_FLAG gives only a translation, so mapping an empty rect yields a
            // zero-size rect whose left/top is the path point itself.
            pathMeasureParam.getMatrix(a, aMatrix, PathMeasure.POSITION_MATRIX_FLAG);
            aMatrix.mapRect(childRectForPerform);
            if (middle.contains(childRectForPerform.left, childRectForPerform.top))
                for (; a < lengthTo; a = a + precisionToCalculateEnd* Scale_X_Y.scaleGame ) {
                    childRectForPerform.setEmpty();
                    pathMeasureParam.getMatrix(a, aMatrix, PathMeasure.POSITION_MATRIX_FLAG);
                    aMatrix.mapRect(childRectForPerform);
                    float rangeTop = distForCalcTop -childRectForPerform.top;
                    // Only points with top < distForCalcTop count. Example: with distForCalcTop
                    // 300 and tops 310, 295, 290, the range values are −10, 5 and 10, so 295's
                    // distance wins.
                    if (rangeTop<diff && rangeTop >0) {
                        diff = rangeTop;
                        resultDistacne = a;
                    }
                    // The result may still be −1 if no point inside middle lay above
                    // distForCalcTop.
                    if (!middle.contains(childRectForPerform.left, childRectForPerform.top))
                        return resultDistacne;
                }
        }
        // Also reached when the path never enters middle, or ends before leaving it, even if a
        // candidate was found.
        return -1;
    }

    /**
     * Returns the heading from start to end in degrees, with 0 straight up and positive values
     * clockwise, in the range −180..180. This matches the clockwise sense of Matrix.postRotate on
     * screen.
     */
    static public float calculateAngle(float startX, float startY, float endX, float endY ){
        float length = endX - startX;
        float hight = endY - startY;
        // asin alone only gives −90..90. When start equals end the ratio is 0/0 and the angle
        // becomes NaN.
        float angle = (float) (Math.asin(length/(float) Math.sqrt(Math.pow(length, 2)+Math.pow(hight, 2)))/Math.PI)*180;

        // Targets below the start are mirrored into the lower half. Example: dx 3, dy 3 gives asin
        // 45 and then 180−45 = 135; a point straight below gives −180.
        if(hight>0){
            if(length>0){
                angle = 180-angle;
            }else {
                angle = -180-angle;
            }
        }
        return angle;
    }


    /**
     * Moves flyData.curentRect one frame toward (endX, endY), sets isCome when it arrives and
     * rebuilds flyData.matrix for drawing. It keeps no state of its own, so calling it once per
     * frame drives the flight.
     */
    static public void calculateFly(float endX, float endY, FlyData flyData){
        float distanceX = endX - flyData.curentRect.centerX();
        float distanceY = endY - flyData.curentRect.centerY();
        float distance = (float) Math.sqrt(Math.pow(distanceX, 2)+ Math.pow(distanceY, 2));

        //unit direction x y
        float oneDistanceX = distanceX/distance;
        // The unit direction is used for the offset; with zero distance both parts are NaN, which
        // the arrival branch avoids.
        float oneDistanceY = distanceY/distance;

        //calc angle
        float angle = (float) (Math.asin(oneDistanceX)/Math.PI)*180;
        // The same heading rule as calculateAngle, computed inline from the unit x.
        if(distanceY>0){
            if(distanceX>0){
                angle = 180-angle;
            }else {
                angle = -180-angle;
            }
        }
        //speed scaled by frame time
        float scale = (float) (SurfaceThread.deltaTime*187.5);

        // Speed scales with frame time. Example: deltaTime 0.016 gives scale 3.0, so speed 4 moves
        // 12 units in that call.
        float tmpSpeed = flyData.speed * scale;

        //speed
        if( tmpSpeed<distance ) {
            //fly and rotate
            flyData.isCome = false;
            flyData.angle = angle;
            flyData.curentRect.offset(oneDistanceX *tmpSpeed, oneDistanceY *tmpSpeed);
        }else{ //if target near or more
            flyData.isCome = true;
            // At zero distance the rect is already on target, so the previous angle is kept and no
            // NaN offset is applied.
            if (distance!=0){
                flyData.angle = angle;
                flyData.curentRect.offset(oneDistanceX *distance, oneDistanceY *distance);
            }
        }

        //rotate
        flyData.matrix.reset();
        // The matrix translates to the rect's top-left first and then rotates about the rect's
        // centre in screen space, so a bitmap drawn with it turns in place.
        flyData.matrix.preTranslate(flyData.curentRect.left, flyData.curentRect.top);
        flyData.matrix.postRotate(flyData.angle, flyData.curentRect.centerX(), flyData.curentRect.centerY());
    }

    //position into pathmeasureParam
    static public int calculateNearPosition(PointF enemyPointF, PathMeasure pathMeasureParam){

        // Returns the distance along the path, truncated to int, whose point is nearest the enemy.
        // It uses a coarse scan every 100·scaleGame and then a finer search around the best
        // sample.
        int tmpStep = 100;
        // Example: length 1050 at scale 1 gives 10, so samples are taken at 0, 100, …, 1000, the
        // last step included.
        int lengthMeasureStep = (int) (pathMeasureParam.getLength()/(tmpStep*Scale_X_Y.scaleGame));

        //for calc best distance
        Matrix tmpMatrix = new Matrix();
        RectF rectFForDistance = new RectF();
        float resultDistacne = 0;
        float diff = 10000000;

        for (int i = 0; i<=lengthMeasureStep; i++) {
            rectFForDistance.setEmpty();
            pathMeasureParam.getMatrix(i * tmpStep*Scale_X_Y.scaleGame, tmpMatrix, PathMeasure.POSITION_MATRIX_FLAG);
            tmpMatrix.mapRect(rectFForDistance);
            float tmpDiff = calculateDictance(rectFForDistance.centerX(), rectFForDistance.centerY(), enemyPointF.x, enemyPointF.y);
            // Strict comparison keeps the earliest sample on ties.
            if(tmpDiff<diff){
                diff = tmpDiff;
                resultDistacne = i*tmpStep;
            }
        }

        // The coarse best was stored in unscaled steps and is turned back into path distance here.
        resultDistacne = resultDistacne *Scale_X_Y.scaleGame;
        int result = (int) resultDistacne;

        //refine around the best coarse point
        int oldStep = 10;
        float newLeft = -oldStep* Scale_X_Y.scaleGame;
        float oldNew = oldStep* Scale_X_Y.scaleGame;

        // Checks offsets of 10·scaleGame, 20·scaleGame and so on alternately on each side until
        // about 50·scaleGame. Because diff carries over from the coarse scan, only a strictly
        // closer point replaces the result.
        while (oldNew <= 50 * Scale_X_Y.scaleGame) {
            rectFForDistance.setEmpty();
            pathMeasureParam.getMatrix(resultDistacne + newLeft, tmpMatrix, PathMeasure.POSITION_MATRIX_FLAG);
            tmpMatrix.mapRect(rectFForDistance);
            float tmpDiff = calculateDictance(rectFForDistance.centerX(), rectFForDistance.centerY(), enemyPointF.x, enemyPointF.y);
            if(tmpDiff<diff){
                diff = tmpDiff;
                result = (int) resultDistacne + (int) newLeft;
            }

            rectFForDistance.setEmpty();
            pathMeasureParam.getMatrix(resultDistacne + oldNew, tmpMatrix, PathMeasure.POSITION_MATRIX_FLAG);
            tmpMatrix.mapRect(rectFForDistance);
            tmpDiff = calculateDictance(rectFForDistance.centerX(), rectFForDistance.centerY(), enemyPointF.x, enemyPointF.y);
            if(tmpDiff<diff){
                diff = tmpDiff;
                result = (int) resultDistacne + (int) oldNew;
            }

            oldNew = oldNew + (oldStep* Scale_X_Y.scaleGame);
            newLeft = newLeft -(oldStep* Scale_X_Y.scaleGame);
        }
        return result;
    }

    static public PointF calculatePointFNearPosition(float x, float y, PathMeasure pathMeasureParam){

        // The same coarse-then-fine nearest-point search as calculateNearPosition, but returning
        // the path point itself rather than its distance.
        int tmpStep = 100;
        int lengthMeasureStep = (int) (pathMeasureParam.getLength()/(tmpStep*Scale_X_Y.scaleGame));

        //for calc best distance
        Matrix tmpMatrix = new Matrix();
        RectF rectFForDistance = new RectF();
        float resultDistacne = 0;
        float diff = 10000000;

        for (int i = 0; i<=lengthMeasureStep; i++) {
            rectFForDistance.setEmpty();
            pathMeasureParam.getMatrix(i * tmpStep*Scale_X_Y.scaleGame, tmpMatrix, PathMeasure.POSITION_MATRIX_FLAG);
            tmpMatrix.mapRect(rectFForDistance);
            float tmpDiff = calculateDictance(rectFForDistance.centerX(), rectFForDistance.centerY(), x, y);
            if(tmpDiff<diff){
                diff = tmpDiff;
                resultDistacne = i*tmpStep;
            }
        }

        resultDistacne = resultDistacne *Scale_X_Y.scaleGame;
        int result = (int) resultDistacne;

        //refine around the best coarse point
        int oldStep = 5;
        // The finer 5-unit step here checks twice as many offsets within the same ±50 window.
        float newLeft = -oldStep* Scale_X_Y.scaleGame;
        float oldNew = oldStep* Scale_X_Y.scaleGame;

        while (oldNew <= 50 * Scale_X_Y.scaleGame) {
            rectFForDistance.setEmpty();
            pathMeasureParam.getMatrix(resultDistacne + newLeft, tmpMatrix, PathMeasure.POSITION_MATRIX_FLAG);
            tmpMatrix.mapRect(rectFForDistance);
            float tmpDiff = calculateDictance(rectFForDistance.centerX(), rectFForDistance.centerY(), x, y);
            if(tmpDiff<diff){
                diff = tmpDiff;
                result = (int) resultDistacne + (int) newLeft;
            }

            rectFForDistance.setEmpty();
            pathMeasureParam.getMatrix(resultDistacne + oldNew, tmpMatrix, PathMeasure.POSITION_MATRIX_FLAG);
            tmpMatrix.mapRect(rectFForDistance);
            tmpDiff = calculateDictance(rectFForDistance.centerX(), rectFForDistance.centerY(), x, y);
            if(tmpDiff<diff){
                diff = tmpDiff;
                result = (int) resultDistacne + (int) oldNew;
            }

            oldNew = oldNew + (oldStep* Scale_X_Y.scaleGame);
            newLeft = newLeft -(oldStep* Scale_X_Y.scaleGame);
        }

        rectFForDistance.setEmpty();
        // The truncated int distance is mapped back to a point, so the result can sit up to one
        // unit away from the best sample.
        pathMeasureParam.getMatrix(result, tmpMatrix, PathMeasure.POSITION_MATRIX_FLAG);
        tmpMatrix.mapRect(rectFForDistance);
        PointF resultPozition = new PointF(rectFForDistance.centerX(), rectFForDistance.centerY());

        return resultPozition;
    }

    /**
     * Skips null so callers can pass bitmaps that were never loaded.
     */
    static public void recycleBitmap(Bitmap myBitmap){
        if (myBitmap!=null)
            myBitmap.recycle();
    }

    /**
     * Reports whether MainActivity.manager can open the named file. A failed open prints the
     * IOException and returns false; a successful one closes the stream and returns true.
     */
    static public boolean isAssetExists(String name){
        boolean result = false;
        InputStream stream = null;
        try {
            stream = MainActivity.manager.open(name);
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            if (stream!=null){
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Returning from finally ends the method here, so the later return is only reached
                // when opening failed.
                return true;
            }
            if (stream!=null){
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Unknown powers add nothing. Example: x 50 at power 3 gives 50 + 50·0.28 = 64.
     */
    static public float calculateUpgradeDamage(float x, int power){
        return x + (x*getUpgradeDamagePercentFloat(power));
    }

    static public float getUpgradeDamagePercentFloat(int power){
        // Converts the table percent into a fraction, e.g. power 1 gives 20/100 = 0.2. A missing
        // key yields null and therefore 0.
        Integer result = upgradeDamage.get(power);
        if(result == null){
            return 0f;
        }else {
            return (float) result / 100;
        }
    }

}
