/*
 * Holds the shared behaviour of a knight mob that can be tapped, highlighted, walked to a position
 * and animated while dying. It leaves drawing, tapping and creation to subclasses. The knight
 * registers itself as its own death listener. It moves through draftKnightData, whose rectDst is
 * both moved by draftKnightHandler and returned as the knight's rectangle. Subclasses are expected
 * to call walk() and updateDying() once per frame and to set draftKnightHandler and the highlight
 * fields before the first use.
 */
package com.fennevo.game.Game.DraftKnightModule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.Game.Mobs.MobsDeadListener;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.Mobs;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public abstract class DraftKnight extends Mobs implements KnightForMob, MobsDeadListener, MobLayerDraw {

    protected Sprites sprites;
    protected boolean Active = false;
    protected DraftKnightWalkData draftKnightData = new DraftKnightWalkData();
    protected DraftKnightHandler draftKnightHandler;

    protected boolean highlited = false;
    protected Bitmap highlightedB;
    private RectF highlightedRect = new RectF();
    protected float hightLightHeight;
    protected float hightLightWidth;
    protected float hightLightHeightOffset;
    protected float hightLightWidthOffset;

    protected RectAnim hightLightRectAnim;
    protected Timer simpleTimer = new Timer();
    protected Timer timerWalk = new Timer();
    private Timer timerDying = new Timer();

    public DraftKnight(final Mob mb, final ArrayList<Bitmap> bitmaps) {
        super(mb, bitmaps);

        setMobsDeadListener(this);
    }


    @Override
    public void restart() {
        super.restart();

    }

    /**
     * Highlights the knight only if it is alive and the subclass's checkTap hits it. The return
     * value tells the caller whether the tap was used.
     */
    public boolean touch(PointF point) {
        if (isMobAlive()) {
            if (checkTap(point)) {
                highlited = true;
                return true;
            }
        }
        return false;
    }




    protected boolean walk() {


        // Distance for this frame scales with frame time and speed; for example, with deltaTime
        // 0.016 and speed 1 it is 187.5 × 0.016 = 3.0.
        draftKnightData.needDistance = 187.5 * SurfaceThread.deltaTime * speed;

        draftKnightHandler.walk(draftKnightData, offsetMob);

        // The walk animation advances one frame each time timerWalk fires, so the frame rate does
        // not depend on distance.
        if (timerWalk.update()) {
            draftKnightData.rectAnim.addRowFrame();
        }

        // Returns true once the handler reports the knight in position, restarting timerWalk so
        // the next walk begins with a fresh interval.
        if (draftKnightData.inPosition) {
            timerWalk.restart();
            return true;
        }
        return false;
    }

    /**
     * Advances the death animation one frame per timerDying tick. When rectAnimDead.addRowFrame()
     * reports true, it restarts the mob and returns true.
     */
    protected boolean updateDying () {

        if (timerDying.update()) {
            if (rectAnimDead.addRowFrame()) {
                restart();
                return true;
            }
        }

        return false;
    }

    public void dropMob() {
        highlited = false;
    }





    /**
     * The highlight is centred horizontally on the knight's rectangle and vertically on its bottom
     * point, both shifted by the offsets. simpleTimer only advances while the highlight is shown.
     */
    public void drawHighlight(final Canvas canvas) {
        if (highlited) {

            simpleTimer.update();
            CalculateUtils.setRectInCenter(highlightedRect, draftKnightData.rectDst.centerX() + hightLightWidthOffset,
                    getBottom().y + hightLightHeightOffset, hightLightHeight, hightLightWidth);

            canvas.drawBitmap(highlightedB, hightLightRectAnim.getRect(), highlightedRect, paint);
        }
    }


    @Override
    public RectF getRect() {
        // Returns the same rectangle the handler moves in walk(), not a copy.
        return draftKnightData.rectDst;
    }

    @Override
    public PointF getCenter() {
        return super.getCenter();
    }

    @Override
    public PointF getBottom() {
        return super.getBottom();
    }


    public abstract void update();
    public abstract void dispose();
    public abstract void draw2(final Canvas canvas);
    public abstract void deleteKnight();
    public abstract boolean checkTap(PointF point); // check in touch()
    public abstract void createKnight(PointF startP, int collision);

	public void GO(PointF targetP) {
	}
}
