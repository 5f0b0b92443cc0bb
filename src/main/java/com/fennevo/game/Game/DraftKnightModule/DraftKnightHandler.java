/*
 * Moves a knight through a level split into walkable regions, each built from a path string and
 * clipped to the play area. At construction, a depth-first search from every region records each
 * chain of regions reachable through the level's connecting point arrays in that region's WayMap.
 * containsRoad finds the destination's region and asks the current region's WayMap for a route.
 * walk then spends needDistance either stepping toward the next transition point or, on the last
 * leg, going straight to the destination, turning in 10-degree steps around obstacles. A rejected
 * user target shows a fading cancel mark that draw renders.
 */
package com.fennevo.game.Game.DraftKnightModule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.fennevo.game.Game.Mobs.HelpPointArray;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.persistence.entity.Level;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;
import com.fennevo.game.utils.PathMaker;

import java.util.ArrayList;
import java.util.List;

public class DraftKnightHandler {

    private String pathString;
    /**
     * Walkable areas, indexed by their region number; that number is what walk data keeps in
     * currentRegion and regionDestination and what indexes wayMaps.
     */
    private final ArrayList<Region> regions = new ArrayList<>();
    /**
     * Connections between two regions, each carrying a point array; only the constructor's search
     * reads them, and the list is set to null afterwards.
     */
    private ArrayList<HelpPointArray> pointWithRegions = new ArrayList<>();
    /**
     * One route table per starting region, filled by superYaroslavskayRecursia and queried by
     * containsRoad.
     */
    private final WayMap[] wayMaps;
    private final int numberOfRegion;
    private final Path path = new Path();
    private final Region.Op op = Region.Op.DIFFERENCE;
    private final String TAG = "Draft";
    /**
     * Scratch point shared by walk and containsRegionAndAdd; the latter overwrites it, so walk
     * does not read it again after a detour attempt.
     */
    private final PointF helpPonint = new PointF();
    private final Paint paint;


    //Для рисования отмены цели

    private boolean isNeedCancel = false;
    /**
     * Cancel mark state: where it is drawn, how many frames it has shown, and its fading alpha.
     */
    private RectF rectCancel = new RectF();
    private int counterCancel = 0;
    protected Paint paintForCansel = new Paint(Paint.FILTER_BITMAP_FLAG);

    //Для супер ярославской рикурсии
    ArrayList<PointF []> pointFRegions = new ArrayList<>();
    /**
     * Current search path for the recursion: the connection point arrays taken so far and, in the
     * same order, the region entered through each; both lists grow and shrink together.
     */
    ArrayList<Integer> helpNumeralOfRegion = new ArrayList<>();
    int helpIndex = 0;


    private Bitmap cancelB;


    public DraftKnightHandler(int level, Level levels) {

        cancelB = BitmapUtils.decodeScaledGame("Picture/Pause/cancel.png");
        Rect rect;


        //Заполняем массив регионами и после всех вычислений делаем его нулевым
        paint = new Paint();
        // Levels 19 to 22 widen the clip area by 150 scaled units on both left and right; other
        // levels clip to leftX..sizeX-leftX by topY..sizeY-topY.
        if (level == 19 || level == 20 || level == 21 || level == 22 ) {
             rect = new Rect( (int) (Scale_X_Y.leftX - 150 * Scale_X_Y.scaleGame), (int) Scale_X_Y.topY,
                    (int) (Scale_X_Y.sizeX - Scale_X_Y.leftX + 150 * Scale_X_Y.scaleGame), (int) (-Scale_X_Y.topY + Scale_X_Y.sizeY));

        }
        else {
             rect = new Rect((int)Scale_X_Y.leftX, (int)Scale_X_Y.topY, (int)(Scale_X_Y.sizeX-Scale_X_Y.leftX),(int)(-Scale_X_Y.topY+Scale_X_Y.sizeY));

        }

        // Every region is intersected with this rectangle, so any part of a path outside it is not
        // walkable.
        clipRegion = new Region(rect);
        paint.setARGB(100, 100, 100, 100);
        int c = 0;

        //Наполняем регионами
        for (String s : levels.getKnightParams().getDraftRegions()) {
            // Regions are added in the order of the level's path strings, which fixes the index
            // each one gets.
            regions.add(new Region());
            Path p =  PathMaker.getRawPath(s);
            // setPath with the clip keeps only the area of the path that lies inside clipRegion.
            regions.get(c).setPath(p, clipRegion);
            c++;
        }


        for (List<PointF> a : levels.getKnightParams().getDraftRegionsPoints()) {

            // The search below reads each entry's two region numbers, regs[0] and regs[1], and its
            // point array pointF.
            pointWithRegions.add(new HelpPointArray((ArrayList<PointF>) a, regions));

        }

        // wayMaps needs the final region count, so it is built only after all regions are added.
        numberOfRegion = regions.size();
        wayMaps = new WayMap[numberOfRegion];
        for (int i = 0; i < numberOfRegion; i++)      //Класс для вычесления достижимости точек
            wayMaps[i] = new WayMap(i, numberOfRegion);


        //ЗАпускаем рикурсивний метод
        for (int i = 0; i < numberOfRegion; i++) {
            // One depth-first search per starting region; passing i as both start and current
            // region begins with an empty path.
            superYaroslavskayRecursia(i, i);
        }

        // The connection list is dropped here, so superYaroslavskayRecursia must not run after
        // construction.
        pointWithRegions = null;
    }


    /**
     * Advances the knight by needDistance for one call. On the last step it heads straight to
     * destination; otherwise it heads to point stepInPoint[currentStep] of
     * road.transition.get(currentStep). If the full step would leave currentRegion, it tries
     * headings rotated 10 degrees at a time. If none fits, the knight stays put for this call.
     * offset is added to y only when placing rectDst.
     */
    public void walk(DraftKnightWalkData draftKnightData, float offset){

        //Если цель в прямой видимости
        if (draftKnightData.onTheLastStep){
            float x = draftKnightData.destination.x - draftKnightData.currentPosition.x;
            float y = draftKnightData.destination.y - draftKnightData.currentPosition.y;
            float t = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));   //Длина вектора
            x = x / t; //Координаты единичного вектора
            y = y / t;
            // Turns the unit vector into a heading from 0 to 360 degrees, in the same convention
            // containsRegionAndAdd uses (cos for x, sin for y). Example: (1,0) gives asin 90 and
            // then 90-90=0; (0,1) gives 90; (-1,0) gives 90+90=180; (0,-1) gives 0+270=270.
            float angle = (float) ((Math.asin(x) / Math.PI)) * 180;
            if (y >= 0) {
                if (x <0) angle = Math.abs(angle) + 90;
                else
                    angle = Math.abs(90 - angle);
            } else {
                if (x >= 0) {
                    angle = angle + 270;
                }else
                    angle = 180 + 90 + angle;
            }


            // The budget ends short of the target, so the knight moves exactly needDistance along
            // the unit vector.
            if (draftKnightData.needDistance < t) {            //Если дистанция которую надо преодолеть меньше того что нужно
                helpPonint.set(draftKnightData.currentPosition);             // двигаемся

                helpPonint.offset((float) draftKnightData.needDistance * x, (float) draftKnightData.needDistance * y);

                if (!containsRegion(helpPonint, draftKnightData.currentRegion)) {          //Если попали на препядствие
                    //То перемещаемся в разные стороны пока не найдем ближашую свободную ячейку


                    int iLeft = 10;
                    int iRight = -10;

                    // Offsets grow by 10 degrees per try. With a remembered side, only that
                    // direction is tried, up to 36 times. With none, left and right alternate, and
                    // the first that fits is remembered, with sideCheck reset, so later blocked
                    // steps keep turning the same way.
                    while (iLeft <= 360 && iRight >= -360) {

                        if (draftKnightData.prioritySide == DraftKnightWalkData.PrioritySide.Left) {
                            boolean b = containsRegionAndAdd(angle + iLeft, draftKnightData, offset);
                            iLeft = iLeft + 10;
                            if (b) return;
                            else continue;
                        } else if (draftKnightData.prioritySide == DraftKnightWalkData.PrioritySide.Right) {
                            boolean b = containsRegionAndAdd(angle + iRight, draftKnightData, offset);
                            iRight = iRight - 10;
                            if (b) return;
                            else continue;
                        } else {
                            if (containsRegionAndAdd(angle + iLeft, draftKnightData, offset)) {
                                draftKnightData.prioritySide = DraftKnightWalkData.PrioritySide.Left;
                                draftKnightData.sideCheck = 0;
                                return;
                            }
                            iLeft = iLeft + 10;
                            if (containsRegionAndAdd(angle + iRight, draftKnightData, offset)) {
                                draftKnightData.prioritySide = DraftKnightWalkData.PrioritySide.Right;
                                draftKnightData.sideCheck = 0;
                                return;
                            }
                            iRight = iRight - 10;
                        }


                    }


                    // No rotated step fits, so the knight does not move during this call.
                    return;
                }


                 //Если все нормально двигаемся в указаную точку
                    draftKnightData.side = calculateSide(draftKnightData.currentPosition, helpPonint, draftKnightData.rectAnim) - 1;

                    // side holds the calculateSide result minus one, so it stores the same column
                    // 0 to 3 that was passed to rectAnim.
                    draftKnightData.currentPosition.set(helpPonint);
                    CalculateUtils.setRectInCenterBottom(draftKnightData.rectDst, draftKnightData.currentPosition.x, draftKnightData.currentPosition.y+offset,
                            draftKnightData.rectAnim.getHeight(), draftKnightData.rectAnim.getWidth());

                // A free step clears the remembered detour side, so the next obstacle chooses left
                // or right afresh.
                draftKnightData.prioritySide = DraftKnightWalkData.PrioritySide.None;


            }
            else {                                      //Если в этом перемещении мы можем достигнуть цели
                // The remaining distance reaches the destination: snap onto it and mark arrival;
                // any leftover budget is not used.
                draftKnightData.inPosition = true;
                draftKnightData.currentPosition.set(draftKnightData.destination);
                CalculateUtils.setRectInCenterBottom(draftKnightData.rectDst, draftKnightData.destination.x, draftKnightData.destination.y+offset,
                        draftKnightData.rectAnim.getHeight(), draftKnightData.rectAnim.getWidth());
            }
        }


        //Если мы имеем четкий маршрут и находимся на малом расстояние от тоичек на маршруте
        else {
            // The target is the transition point chosen for the current road step.
            float x = draftKnightData.road.transition.get(draftKnightData.currentStep)[draftKnightData.stepInPoint[draftKnightData.currentStep]].x - draftKnightData.currentPosition.x;
            float y = draftKnightData.road.transition.get(draftKnightData.currentStep)[draftKnightData.stepInPoint[draftKnightData.currentStep]].y - draftKnightData.currentPosition.y;
            float t = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));   //Длина вектора
            x = x / t; //Координаты единичного вектора
            y = y / t;


            float angle = (float) ((Math.asin(x) / Math.PI)) * 180;
            if (y >= 0) {
                if (x <0) angle = Math.abs(angle) + 90;
                else
                    angle = Math.abs(90 - angle);
            } else {
                if (x >= 0) {
                    angle = angle + 270;
                }else
                    angle = 180 + 90 + angle;
            }


            if (draftKnightData.needDistance < t) {            //Если дистанция которую надо преодолеть меньше того что нужно
                helpPonint.set(draftKnightData.currentPosition);             // двигаемся

                helpPonint.offset((float) draftKnightData.needDistance * x, (float) draftKnightData.needDistance * y);

                // Same obstacle handling as the last-step branch, testing against the region the
                // knight is still inside.
                if (!containsRegion(helpPonint, draftKnightData.currentRegion)) {          //Если попали на препядствие
                    //То перемещаемся в разные стороны пока не найдем ближашую свободную ячейку


                    int iLeft = 10;
                    int iRight = -10;

                    while (iLeft <= 360 && iRight >= -360) {

                        if (draftKnightData.prioritySide == DraftKnightWalkData.PrioritySide.Left) {
                            boolean b = containsRegionAndAdd(angle + iLeft, draftKnightData, offset);
                            iLeft = iLeft + 10;
                            if (b) return;
                            else continue;
                        } else if (draftKnightData.prioritySide == DraftKnightWalkData.PrioritySide.Right) {
                            boolean b = containsRegionAndAdd(angle + iRight, draftKnightData, offset);
                            iRight = iRight - 10;
                            if (b) return;
                            else continue;
                        } else {
                            if (containsRegionAndAdd(angle + iLeft, draftKnightData, offset)) {
                                draftKnightData.prioritySide = DraftKnightWalkData.PrioritySide.Left;
                                draftKnightData.sideCheck = 0;
                                return;
                            }
                            iLeft = iLeft + 10;
                            if (containsRegionAndAdd(angle + iRight, draftKnightData, offset)) {
                                draftKnightData.prioritySide = DraftKnightWalkData.PrioritySide.Right;
                                draftKnightData.sideCheck = 0;
                                return;
                            }
                            iRight = iRight - 10;
                        }


                    }


                    return;
                }


                    //Если все нормально двигаемся в указаную точку
                    draftKnightData.side = calculateSide(draftKnightData.currentPosition, helpPonint, draftKnightData.rectAnim) - 1;

                    draftKnightData.currentPosition.set(helpPonint);
                    CalculateUtils.setRectInCenterBottom(draftKnightData.rectDst, draftKnightData.currentPosition.x, draftKnightData.currentPosition.y+offset,
                            draftKnightData.rectAnim.getHeight(), draftKnightData.rectAnim.getWidth());


                    draftKnightData.prioritySide = DraftKnightWalkData.PrioritySide.None;


            } else {                                      //Если в этом перемещении мы можем достигнуть точки
                //Если следующий регион в котором мы еще не были явлется регионом назначения
                if (draftKnightData.currentStep == draftKnightData.road.regions.size()-1) {
                    //Это точка из которой видно цель

                    draftKnightData.onTheLastStep = true;
                    // Reaching the point of the final road step only switches to straight-line
                    // mode in the destination region; nothing moves or recurses here, so the next
                    // call walks on to destination.
                    draftKnightData.currentRegion = draftKnightData.regionDestination;
                }


                //Если регион на маршруте
                else {
                    //Отнимаем у пройденной дистанции дистанцию от одной точки к другой
                    draftKnightData.needDistance = draftKnightData.needDistance - t;
                    // The knight enters the road's region for this step through this transition
                    // point. Example: needDistance 10 and t 4 leave 6 for the recursive call
                    // below.
                    draftKnightData.currentRegion = (int) draftKnightData.road.regions.get(draftKnightData.currentStep);


                    //И перемещаемся в следующую точку и изменяем ряд и столбец в зависимости от того куда мы двигались
                    CalculateUtils.setRectInCenterBottom(draftKnightData.rectDst,
                           draftKnightData.road.transition.get((int) draftKnightData.currentStep)[(int) draftKnightData.stepInPoint[draftKnightData.currentStep]].x,
                            draftKnightData.road.transition.get((int) draftKnightData.currentStep)[(int) draftKnightData.stepInPoint[draftKnightData.currentStep]].y+offset,
                            draftKnightData.rectAnim.getHeight(), draftKnightData.rectAnim.getWidth());


                    // The knight snaps exactly onto the transition point before the next step
                    // begins.
                    draftKnightData.currentPosition.set(draftKnightData.road.transition.get((int) draftKnightData.currentStep)[(int) draftKnightData.stepInPoint[draftKnightData.currentStep]]);


                    // Spend the remaining needDistance toward the next transition at once.
                    // currentStep rises on each level and recursion stops at the last road step,
                    // so depth is bounded by road.regions.size().
                    draftKnightData.currentStep++;
                    walk(draftKnightData, offset);

                }


            }


        }

    }

    /**
     * Prepares a walk toward destination. The destination region is the highest-index region
     * containing the truncated point. If no region contains it, or the current region's WayMap
     * leaves road null, isHaveRoad is false and, for user input, the cancel mark appears at the
     * point.
     */
    public void containsRoad(SimpleKnightWalkData simpleKnightWalkData, PointF destination, boolean isUser) {

        simpleKnightWalkData.inPosition = false;
        int indexDestinate = -1;
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).contains( (int) destination.x,  (int) destination.y)) {    //Проверяем если мы в этой ячейке
                indexDestinate = i;
            }
        }


        //Если мы нашли в котором регионе находится точка
        if (indexDestinate != -1) {
            simpleKnightWalkData.destination.set(destination);
            simpleKnightWalkData.regionDestination = indexDestinate;
            simpleKnightWalkData.isHaveRoad = true;
            simpleKnightWalkData.inPosition = false;
            simpleKnightWalkData.onTheLastStep = false;


            //Если мы уже стоим на месте
            if (simpleKnightWalkData.destination.equals(simpleKnightWalkData.currentPosition.x, simpleKnightWalkData.currentPosition.y)) {
                simpleKnightWalkData.inPosition = true;
            }

            //Если находимся в одном регионе и нет препядствий
            else if (simpleKnightWalkData.regionDestination == simpleKnightWalkData.currentRegion) {
                // Same region: walk goes straight, and detours around obstacles inside the region
                // are handled there.
                simpleKnightWalkData.onTheLastStep = true;
            }


            //Если точка находится в ином регионе
            else {
                //Смотрим находится ли в таблице маршрут
                wayMaps[simpleKnightWalkData.currentRegion].setRoad(simpleKnightWalkData);

                //Если есть путь - идем на шаг номер ноль
                if (simpleKnightWalkData.road != null) {
                    // A route exists, so start from its first transition.
                    simpleKnightWalkData.currentStep = 0;

                }
                //Если же путь недостижим обьявляем это и ничего не делаем
                else {
                    // Unreachable target: the knight is marked as in position rather than left
                    // mid-walk.
                    simpleKnightWalkData.isHaveRoad = false;
                    simpleKnightWalkData.inPosition = true;
                    if (isUser)
                        cancel(destination.x, destination.y);

                }

            }

        }


        //Если мы не нашли регион обозначаем это и ничего не делаем
        else {
            // Unlike the unreachable case, inPosition keeps the false set at the top of this
            // method.
            simpleKnightWalkData.isHaveRoad = false;
            if (isUser)
                cancel(destination.x, destination.y);

        }

    }

    /**
     * Tests whether a point, truncated to ints, lies in region number how; how must be a valid
     * index into regions.
     */
    public boolean containsRegion(PointF A, int how){
        return regions.get(how).contains((int) A.x, (int) A.y);
    }


    /**
     * Tries a step of needDistance at heading v degrees; for example, v=90 with needDistance 5
     * gives offset (0,5). If the end point stays in currentRegion, it updates the facing through
     * the debounced calculateSide, moves there, places rectDst and returns true. Otherwise nothing
     * changes except helpPonint.
     */
    public boolean containsRegionAndAdd(float v, DraftKnightWalkData draftKnightData, float offset){
        helpPonint.set(draftKnightData.currentPosition);
        float sin = (float) (Math.sin(Math.toRadians(v)) * draftKnightData.needDistance);

        float cos = (float) (Math.cos(Math.toRadians(v)) * draftKnightData.needDistance);


        helpPonint.offset(cos, sin);


        if (containsRegion(helpPonint, draftKnightData.currentRegion)) {
            calculateSide(draftKnightData.currentPosition, helpPonint, draftKnightData);
            draftKnightData.currentPosition.set(helpPonint);
            CalculateUtils.setRectInCenterBottom(draftKnightData.rectDst, draftKnightData.currentPosition.x, draftKnightData.currentPosition.y+offset,
                    draftKnightData.rectAnim.getHeight(), draftKnightData.rectAnim.getWidth());

            return true;
        }
        return false;
    }

    /**
     * Picks the sprite column from the dominant axis of the move and returns the column plus one;
     * ties go to the horizontal case. Example: from (0,0) to (3,-5), |dy| 5 > 3 and y falls, so
     * column 3 and result 4; to (5,2) gives column 1 and result 2.
     */
    public int calculateSide(PointF position, PointF point, RectAnim rectAnim) {
        if (Math.abs((point.y - position.y)) > Math.abs((point.x - position.x))) {
            if (point.y < position.y) {
                rectAnim.changeColumnWithioutChangeRow(3);

                return 4;

            } else {
                rectAnim.changeColumnWithioutChangeRow(0);

                return 1;
            }
        } else {
            if (point.x < position.x) {
                rectAnim.changeColumnWithioutChangeRow(2);
                return 3;
            } else {
                rectAnim.changeColumnWithioutChangeRow(1);
                return 2;
            }

        }
    }


    /**
     * Detour version that changes the column only after repeated disagreement. Each call whose
     * direction differs from the stored side adds one to sideCheck, and one matching call resets
     * it. The column switches when sideCheck equals exactly 4, using that call's direction, so
     * fewer than four disagreeing detour steps in a row leave the sprite unchanged.
     */
    public void calculateSide(PointF position, PointF point, DraftKnightWalkData draftKnightData) {
        int side = 3;

        if (Math.abs((point.y - position.y)) > Math.abs((point.x - position.x))) {
            if (point.y < position.y) {
               if (draftKnightData.side!=3){
                   draftKnightData.sideCheck++;
                   side = 3;
               }
               else {
                   draftKnightData.sideCheck = 0;
                   // A side of -1 never reaches rectAnim, since sideCheck is 0 here and the switch
                   // below needs 4.
                   side = -1;
               }

            } else {
                if (draftKnightData.side != 0){
                    draftKnightData.sideCheck++;
                    side = 0;
                }
                else {
                    draftKnightData.sideCheck = 0;
                    side = -1;
                }

            }
        } else {
            if (point.x < position.x) {
                if (draftKnightData.side!=2){
                    draftKnightData.sideCheck++;
                    side = 2;
                }
                else {
                    draftKnightData.sideCheck = 0;
                    side = -1;
                }
            } else {
                if (draftKnightData.side != 1){
                    draftKnightData.sideCheck++;
                    side = 1;
                }
                else {
                    draftKnightData.sideCheck = 0;
                    side = -1;
                }
            }

        }

        if (draftKnightData.sideCheck == 4){
            draftKnightData.rectAnim.changeColumnWithioutChangeRow(side);
            draftKnightData.side = side;
        }

    }

    /**
     * Starts the cancel mark centred on (x,y), restarting its fade from alpha 0 even if one is
     * already showing.
     */
    public void cancel(float x, float y){
        paintForCansel.setAlpha(0);
        counterCancel = 0;
        isNeedCancel = true;
        CalculateUtils.setRectInCenter(rectCancel, x, y, cancelB.getHeight(), cancelB.getWidth());
    }

    /**
     * Draws the cancel mark for 25 calls after cancel(), raising the counter after each draw.
     * Calls 1 to 5 set alpha 50 to 250, calls 6 to 18 set full 255, and calls 19 to 24 fade as
     * (25-c)*255/7, e.g. 218 at 19 and 36 at 24. Call 25 sets 0 and stops.
     */
    public void draw(Canvas canvas) {
        if (isNeedCancel) {
            canvas.drawBitmap(cancelB, null, rectCancel, paintForCansel);
            counterCancel++;
            if (counterCancel < 6) paintForCansel.setAlpha(counterCancel * 50);
            else if (counterCancel > 18) paintForCansel.setAlpha((25 - counterCancel) * 255 / 7);
            else paintForCansel.setAlpha(255);
            if (counterCancel == 25) isNeedCancel = false;
        }
    }

    /**
     * Depth-first search recording every route from start region i, where j is the region reached
     * and the two list fields hold the path so far. Each connection touching j is pushed, recorded
     * through wayMaps[i].addRoad and explored, if its point array is not already on the path and
     * its other region is not i. On return, the last pushed element is popped, undoing the
     * caller's push.
     */
    public void superYaroslavskayRecursia(int i, int j){  //J номер ячейки, i номер WayMap

        for (int h = 0; h<pointWithRegions.size(); h++){                                                        //Проходим по всем массивам с точками HelpPointArray
            if (j == pointWithRegions.get(h).regs[0] || j == pointWithRegions.get(h).regs[1]){                       //если номер одного из регионов совпадает с заданным J( номером нашей ячейки)

                boolean isContaunt = false;
                // Point arrays are compared with equals, which for arrays is identity, so one
                // connection is never used twice on a path; a region may still repeat through a
                // different connection.
                for (int g = 0; g<pointFRegions.size(); g++){                                               //Проверяем не содержит ли этот масисив пару с уже использованным регионом
                    if (pointFRegions.get(g).equals(pointWithRegions.get(h).pointF)) isContaunt = true;
                }

                if (!isContaunt){                                                                                                   //если нет то
                    // Whichever end equals j, the other end is the region entered next.
                    if (pointWithRegions.get(h).regs[0] == j){                                                          //если нулевым элементом массива регионов является номер нашей ячейки и

                        if (pointWithRegions.get(h).regs[1] != i){                 //1 регион не равен нашему начальному
                            pointFRegions.add(pointWithRegions.get(h).pointF);
                                 helpNumeralOfRegion.add(pointWithRegions.get(h).regs[1]);                  //Добавляем в список регионов по которому мы дошли до текущего
                             wayMaps[i].addRoad(helpNumeralOfRegion, pointFRegions);  //добовлем в класс ВейМап полученый нами путь

                            superYaroslavskayRecursia(i, pointWithRegions.get(h).regs[1]);                        //запускаем рикурсию

                        }
                    }else if (pointWithRegions.get(h).regs[0] != i){
                        pointFRegions.add(pointWithRegions.get(h).pointF);
                                 helpNumeralOfRegion.add(pointWithRegions.get(h).regs[0]);
                                 wayMaps[i].addRoad(helpNumeralOfRegion, pointFRegions);
                        superYaroslavskayRecursia(i, pointWithRegions.get(h).regs[0]);                        //запускаем рикурсию
                    }
                }
            }
        }
        // The top call (i,i) pushed nothing, so its path is empty here and the guard skips the
        // pop. Example with connections 0-1 (P) and 1-2 (Q): from 0 the search records [1] via
        // [P], then [1,2] via [P,Q], and pops back to empty.
        if (pointFRegions.size() != 0) {
            pointFRegions.remove(pointFRegions.size() - 1);
            helpNumeralOfRegion.remove(helpNumeralOfRegion.size() - 1);
        }
    }


    /**
     * Play-area clip, set in the constructor and applied to every region.
     */
    private final Region clipRegion;
    /**
     * Returns the highest-index region containing the point, or -1; where regions overlap, the
     * later one wins.
     */
    public int containsRegion(PointF a) {
        int indexDestinate = -1;
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).contains( (int) a.x, (int) a.y)) {    //Проверяем если мы в этой ячейке

                indexDestinate = i;
            }
        }
        return indexDestinate;
    }


}
