/*
 * Moves a rectangle's center toward one of two points at a speed scaled to frame time, and grows
 * the rectangle the farther it is from the start point. The open flag picks the target. update
 * must be called each frame to advance it, and getRect returns the grown rectangle.
 */
package com.fennevo.game.Game.WizardsModule.WizardConroller;

import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.utils.CalculateUtils;

public class RectFForSpell {

    public boolean isCome = false;

    private float diametr;
    private float resonanse;

    private float speed = Scale_X_Y.scaleGame * 5f;
    private PointF smallPointF = new PointF();
    private PointF bigPointF = new PointF();
    private RectF startRect = new RectF();
    private RectF curentRect = new RectF();
    private RectF realRectf = new RectF();
    private float distance;

    public boolean open = false;

    public RectFForSpell(PointF point, PointF to, float diametr, float resonanse){
        smallPointF.set(point);
        bigPointF.set(to);
        this.diametr = diametr * Scale_X_Y.scaleGame;
        // Holds only the extra growth beyond the diameter. For example, diametr 10 and resonanse
        // 30 at scale 1 store 10 and 20.
        this.resonanse = resonanse * Scale_X_Y.scaleGame - this.diametr;
        // Start-to-target length, used below to turn the distance travelled into a fraction from 0
        // to 1.
        distance = CalculateUtils.calculateDictance(point.x, point.y, to.x, to.y);

        CalculateUtils.setRectInCenter(startRect, point, this.diametr, this.diametr);
        curentRect.set(startRect);
        realRectf.set(startRect);
    }

    public void update () {
        if (open) {
            calculateSpellRect(bigPointF);
        } else {
            calculateSpellRect(smallPointF);
        }
    }

    /**
     * Moves one step toward deltaPointF. If the step would pass the target, the rectangle is
     * placed exactly on it and isCome is set.
     */
    public void calculateSpellRect(PointF deltaPointF) {
        float dx = deltaPointF.x - curentRect.centerX();
        float dy = deltaPointF.y - curentRect.centerY();

        // Находим дистанцию до в перемещении
        float magnitude = (float) Math.sqrt(Math.pow(dx, 2.0) + Math.pow(dy, 2.0));
        dx /= magnitude;
        dy /= magnitude;

        // The step length follows SurfaceThread.deltaTime, so longer frames move the rectangle
        // farther.
        float delta = speed * (float) (SurfaceThread.deltaTime * 187.5);
        if (delta <= magnitude) {
            isCome = false;
            curentRect.offset(dx*delta, dy*delta);
        } else {
            isCome = true;
            if (magnitude == 0){
                return;
            } else {
                curentRect.offset(dx * magnitude, dy * magnitude);
            }
        }

        // расчитываем линейный коефициейт
        float d = CalculateUtils.calculateDictance(curentRect.centerX(), curentRect.centerY(),
                smallPointF.x, smallPointF.y) / distance;
        // The inset is applied on every side, so the width becomes diametr plus resonanse times d.
        // With the numbers above, halfway gives number 5 and a width of 20. At the far point the
        // width is 30.
        float number = resonanse * d / 2f;

        realRectf.set(curentRect);
        // A negative inset grows the rectangle outward around the same center.
        realRectf.inset(-number,-number);
    }

    public void open(){
        open = true;
    }

    public void close(){
        open = false;
    }

    public RectF getRect() {
        return realRectf;
    }

    /**
     * Only the position is reset. The open flag keeps its value.
     */
    public void restart(){
        curentRect.set(startRect);
        realRectf.set(curentRect);
    }

    public void dispose(){
        startRect = null;
        curentRect = null;
    }
}
