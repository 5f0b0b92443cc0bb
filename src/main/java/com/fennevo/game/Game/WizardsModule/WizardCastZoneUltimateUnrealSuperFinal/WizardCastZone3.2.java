package com.fennevo.game.Game.WizardsModule.WizardCastZoneUltimateUnrealSuperFinal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public class WizardCastZone3 {
    private ArrayList<WizardCastZoneObj3> wizardCastZoneObjs = new ArrayList<>();
    private ArrayList<Region> freeZone = new ArrayList<>();

    private boolean isNeedCancel = false;
    private RectF rectCancel = new RectF();
    private int counterCancel = 0;
    protected Paint paintForCansel = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap cancelB;

    public boolean containsForSnake(float x, float y, ArrayList<WizardCastZoneObj3> wizardObjs) {

        // The caller's list is reused and emptied first, so it holds only this call's hits.
        wizardObjs.clear();
        for (WizardCastZoneObj3 zoneObj : wizardCastZoneObjs) {
            if (zoneObj.contains(x, y)) {
                wizardObjs.add(zoneObj);
            }
        }
        if (wizardObjs.size() == 0) {
            cancel(x, y);
            return false;
        } else return true;
    }

    public PointF containsForAlignment(float x, float y) {

        // -10000 marks "no point found"; a real touch at exactly x = -10000 would be read as a
        // miss.
        PointF result = new PointF(-10000, -10000);

        for (Region region : freeZone) {
            if (region.contains((int) x, (int) y)) {
                result.set(x, y);
                return result;
            }
        }

        // Start far above any screen distance so the first containing zone always wins.
        float dictance = 100000000f;
        PointF nearAutoPoint = new PointF();
        for (WizardCastZoneObj3 zoneObj : wizardCastZoneObjs) {
            if (zoneObj.contains(x, y)) {
                // When zones overlap, the snapped point on the nearest central path is kept.
                nearAutoPoint.set(CalculateUtils.calculatePointFNearPosition(x, y, zoneObj.centralPathMeasure));
                float tempResult = CalculateUtils.calculateDictance(nearAutoPoint.x, nearAutoPoint.y, x, y);
                if (dictance > tempResult) {
                    result.set(nearAutoPoint);
                    dictance = tempResult;
                }
            }
        }
        if (result.x == -10000) {
            cancel(x, y);
            return null;
        } else return result;
    }

    /**
     * Free zones are checked before cast zones; a miss in both shows the cancel marker.
     */
    public boolean contains(float x, float y) {
        for (Region region : freeZone) {
            if (region.contains((int) x, (int) y)) {
                return true;
            }
        }

        for (WizardCastZoneObj3 zoneObj : wizardCastZoneObjs) {
            if (zoneObj.contains(x, y)) {
                return true;
            }
        }

        cancel(x, y);
        return false;
    }

    public void cancel(float x0, float y0) {
        // Restarts the fade from transparent even if a marker is already showing.
        paintForCansel.setAlpha(0);
        counterCancel = 0;
        isNeedCancel = true;
        CalculateUtils.setRectInCenter(rectCancel, x0, y0, cancelB.getHeight(), cancelB.getWidth());
    }

    public void draw(Canvas canvas) {
        if (isNeedCancel) {
            // cancel marker: fades in over the first frames, hidden after 25 frames
            canvas.drawBitmap(cancelB, null, rectCancel, paintForCansel);
            counterCancel++;
            // Frames 1 to 5 give alpha 50, 100, 150, 200, 250, then 255 holds until the fade-out.
            if (counterCancel < 6) paintForCansel.setAlpha(counterCancel * 50);
            else if (counterCancel > 18) paintForCansel.setAlpha(1000 - counterCancel);
            else paintForCansel.setAlpha(255);
            if (counterCancel == 25) isNeedCancel = false;
        }
    }

    public void dispose() {
        wizardCastZoneObjs.clear();
        freeZone.clear();
    }

}
