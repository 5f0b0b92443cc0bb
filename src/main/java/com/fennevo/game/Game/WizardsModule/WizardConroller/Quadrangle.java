/*
 * Holds a four-cornered shape that can be hit-tested, rotated about a point, or reset to new
 * corners. Each corner is kept twice: a current position and a start position. rotate always works
 * from the start corners, while changePosition and toRect overwrite both sets. The shape is split
 * along the bottomLeft–topRight diagonal into two Triangle objects. Every method that moves
 * corners copies them into these triangles again, and contains uses only the triangles.
 */
package com.fennevo.game.Game.WizardsModule.WizardConroller;

import android.graphics.PointF;
import android.graphics.RectF;

public class Quadrangle {

    private PointF leftTop = new PointF();
    private PointF topRight = new PointF();
    private PointF rightBottom = new PointF();
    private PointF bottomLeft = new PointF();

    /// for non edit calculation :)
    private PointF startLeftTop = new PointF();
    private PointF startTopRight = new PointF();
    private PointF startRightBottom = new PointF();
    private PointF startBottomLeft = new PointF();

    /**
     * Both triangles get bottomLeft and topRight. The left one adds leftTop and the right one adds
     * rightBottom, so together they cover the shape.
     */
    private Triangle left = new Triangle();
    private Triangle right = new Triangle();

    /**
     * The corners are copied with set, so later changes to the caller's PointF objects do not move
     * this shape.
     */
    public Quadrangle(PointF leftTop, PointF topRight, PointF rightBottom, PointF bottomLeft) {
        this.leftTop.set(leftTop);
        this.topRight.set(topRight);
        this.rightBottom.set(rightBottom);
        this.bottomLeft.set(bottomLeft);

        this.startLeftTop.set(leftTop);
        this.startTopRight.set(topRight);
        this.startRightBottom.set(rightBottom);
        this.startBottomLeft.set(bottomLeft);

        this.left.AB.set(bottomLeft);
        this.left.BC.set(leftTop);
        this.left.AC.set(topRight);

        this.right.AB.set(bottomLeft);
        this.right.BC.set(rightBottom);
        this.right.AC.set(topRight);
    }

    /**
     * The corners are reset to the start positions before rotating, so the angle is absolute, not
     * cumulative. Calling rotate(30, ...) twice leaves the shape at 30 degrees, not 60.
     */
    public void rotate (float angle, float centerX, float centerY){
        leftTop.set(startLeftTop);
        topRight.set(startTopRight);
        rightBottom.set(startRightBottom);
        bottomLeft.set(startBottomLeft);
        rotatePoint(centerX, centerY, angle, leftTop);
        rotatePoint(centerX, centerY, angle, topRight);
        rotatePoint(centerX, centerY, angle, rightBottom);
        rotatePoint(centerX, centerY, angle, bottomLeft);

        // The triangles hold their own copies, so they must be refreshed after every corner change
        // or contains would test the old shape.
        this.left.AB.set(bottomLeft);
        this.left.BC.set(leftTop);
        this.left.AC.set(topRight);

        this.right.AB.set(bottomLeft);
        this.right.BC.set(rightBottom);
        this.right.AC.set(topRight);
    }

    /**
     * Replaces the start corners too, so any later rotate pivots from this new layout and earlier
     * rotation is lost.
     */
    public void changePosition (PointF posLeftTop, PointF posTopRight, PointF posRightBottom, PointF posBottomLeft) {
        this.leftTop.set(posLeftTop);
        this.topRight.set(posTopRight);
        this.rightBottom.set(posRightBottom);
        this.bottomLeft.set(posBottomLeft);

        this.startLeftTop.set(posLeftTop);
        this.startTopRight.set(posTopRight);
        this.startRightBottom.set(posRightBottom);
        this.startBottomLeft.set(posBottomLeft);

        this.left.AB.set(bottomLeft);
        this.left.BC.set(leftTop);
        this.left.AC.set(topRight);

        this.right.AB.set(bottomLeft);
        this.right.BC.set(rightBottom);
        this.right.AC.set(topRight);
    }

    /**
     * Maps the rectangle corners clockwise from top-left, which gives an unrotated shape that
     * later rotations start from.
     */
    public void toRect(RectF rectF) {
        this.leftTop.set(rectF.left, rectF.top);
        this.topRight.set(rectF.right, rectF.top);
        this.rightBottom.set(rectF.right, rectF.bottom);
        this.bottomLeft.set(rectF.left, rectF.bottom);

        this.startLeftTop.set(rectF.left, rectF.top);
        this.startTopRight.set(rectF.right, rectF.top);
        this.startRightBottom.set(rectF.right, rectF.bottom);
        this.startBottomLeft.set(rectF.left, rectF.bottom);

        this.left.AB.set(bottomLeft);
        this.left.BC.set(leftTop);
        this.left.AC.set(topRight);

        this.right.AB.set(bottomLeft);
        this.right.BC.set(rightBottom);
        this.right.AC.set(topRight);
    }

    /**
     * This is the 2D rotation about (px, py) with the angle in degrees. For example, (1,0) about
     * (0,0) by 90 gives about (0,1). With screen y pointing down, that is a clockwise turn.
     */
    private void rotatePoint(float px, float py, float rotateAngle, PointF point) {
        point.set((float) ((point.x - px) * Math.cos(Math.toRadians(rotateAngle)) - (point.y - py) * Math.sin(Math.toRadians(rotateAngle)) + px),
                (float) ((point.x - px) * Math.sin(Math.toRadians(rotateAngle)) + (point.y - py) * Math.cos(Math.toRadians(rotateAngle)) + py));
    }

    /**
     * True when either triangle reports the point.
     */
    public boolean contains(float x, float y) {
        if (this.left.contains(x, y)) {
            return true;
        } else {
            if (this.right.contains(x, y)) {
                return true;
            } else {
                return false;
            }
        }
    }
}
