package com.fennevo.game.framework.objects;

import android.graphics.Canvas;

@Deprecated
public abstract class ListType {
    /**
     * Дистанция прокрутки экрана
     */
    protected float offset;
    /**
     * Предыдущий отступ для сбрасывания при неудаче
     */
    protected float preOffset;
    /**
     * Общий отступ куда прокрутил по листу
     */
    protected float sumOffset;
    /**
     * Максимальный отступ до которого можно скроллить снизу
     *
     */
    protected float maxOffset = 0;

    protected void touch(float x, float y) {}

    protected void drawList(Canvas g) {}

    /**
     * Прокручиваем основную (список окончательный)
     * В зависимости от последнего движения пальцем
     *
     * @param offset - сдвиг прокрутки
     */
    public void scrollBy(float offset) {
        this.offset = offset;
        // Damps the incoming scroll to 82%. For example, a 100 drag becomes 82.
        this.offset *= 0.82f;
        // обе границы проверяются по исходной сумме со сдвигом
        float newSum = sumOffset + this.offset;
        // Keeps sumOffset within [maxOffset, 0]. For example, with sumOffset -50 and a damped
        // offset of 82, newSum is 32, so offset becomes 50 and sumOffset ends at 0.
        if (newSum < maxOffset) {
            this.offset = maxOffset - sumOffset;
        }
        if (newSum > 0) {
            this.offset = -1 * sumOffset;
        }
        sumOffset += this.offset;
    }

    /**
     * Пред прокрутка (список изменялся но не окончательно)
     *
     * @param preOffset - сдвиг предварительной прокрутки
     */
    public void preScrollBy(float preOffset) {
        // Same clamp as scrollBy but without the 0.82 damping. preOffset keeps the clamped value,
        // not the requested one.
        this.preOffset = preOffset;
        // обе границы проверяются по исходной сумме со сдвигом
        float newSum = sumOffset + this.preOffset;
        if (newSum < maxOffset) {
            this.preOffset = maxOffset - sumOffset;
        }
        if (newSum > 0) {
            this.preOffset = -1 * sumOffset;
        }
        sumOffset += this.preOffset;
    }
}
