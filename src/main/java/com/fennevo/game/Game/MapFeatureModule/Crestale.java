/*
 * Runs a crystal whose sprite set (file names ending in 1, 2 and 3) and blast effect are chosen by
 * the character `ch`. While Active it loops `rectAnimActive`. A tap switches it to Boom. In Boom
 * the prepare strip is stepped backwards while the blast strip plays forwards, and the
 * `ch`-specific effect hits everything within `radius` at blast frame 4. Either strip finishing
 * sends the crystal to Passive, which waits a random `timerPrepare` and then plays the prepare
 * strip forwards in Prepare. When that strip finishes, the crystal is Active again. `timerSimple`
 * is shared by every animated state, because only one state runs at a time.
 */
package com.fennevo.game.Game.MapFeatureModule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Random;

public class Crestale implements MapFeatureObj, MobLayerDraw {

    public RectF position = new RectF();
    private float offset;

    private enum SekvoiyState {
        Active,
        Passive,
        Prepare,
        Boom
    }

    private SekvoiyState sekvoiyState = SekvoiyState.Active;

    private Timer timerPrepare;

    /**
     * The single frame pacer for the Active, Prepare and Boom animations.
     */
    private Timer timerSimple = new Timer();

    public Levels levels;
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Blast overlay destination, centred on the crystal and sized to one blast frame.
     */
    private RectF rectFForBoom = new RectF();
    public Bitmap bitmapActive, bitmapPrepare, bitmapBoom;
    private Random random = new Random();
    public RectAnim rectAnimBoom, rectAnimActive, rectAnimPrepare;
    /**
     * Selects both the bitmap files and the branch in the blast-effect choice.
     */
    private char ch;
    private int soundIdBoom;
    private PointF center;
    private float radius = 250 * Scale_X_Y.scaleGame;
    /**
     * Set by `tap` and cleared when the blast strip completes; while it is false, Boom only steps
     * the prepare strip back.
     */
    private boolean isBoom = false;

    public Crestale(Levels levels, PointF position, char ch){
        offset = 30 * Scale_X_Y.scaleGame;
        this.ch = ch;
        this.levels = levels;
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.MAP_FEATURES_CRYSTAL);
        bitmapActive = BitmapUtils.decodeScaled("Picture/MapFeature/Crystal/" + ch + "2.png",
                1, 1);
        bitmapPrepare = BitmapUtils.decodeScaled("Picture/MapFeature/Crystal/" + ch + "1.png",
                1, 1);
        bitmapBoom = BitmapUtils.decodeScaled("Picture/MapFeature/Crystal/" + ch + "3.png",
                1, 1);
        rectAnimBoom = new RectAnim(bitmapBoom.getHeight(), bitmapBoom.getWidth(),
                1, 6, true);
        rectAnimActive = new RectAnim(bitmapActive.getHeight(), bitmapActive.getWidth(),
                1, 8, true);

        rectAnimPrepare = new RectAnim(bitmapPrepare.getHeight(), bitmapPrepare.getWidth(),
                1, 8, true);

        // `position` is sized from the Active strip, so all three body bitmaps are scaled into
        // that frame size.
        CalculateUtils.setRectInTopLeft(this.position, position.x, position.y,
                rectAnimActive.getHeight(), rectAnimActive.getWidth());
        CalculateUtils.setRectInCenter(rectFForBoom, this.position.centerX(), this.position.centerY(),
                rectAnimBoom.getHeight(), rectAnimBoom.getWidth());

        center = new PointF(this.position.centerX(), this.position.centerY());
        // Passive lasts a random length in [40, 70).
        timerPrepare = new Timer((random.nextFloat() * 30) + 40 );
    }

    @Override
    public void update() {
        switch (sekvoiyState){
            case Active:
                // Active loops forever; its completion result is ignored.
                if(timerSimple.update()) rectAnimActive.addRowFrame();
                break;
            case Passive:
                if(timerPrepare.update()){
                    sekvoiyState = SekvoiyState.Prepare;
                }
                break;
            case Prepare:
                if(timerSimple.update()){
                    // Prepare plays forwards from the row set to 0 when Boom ended, and turns
                    // Active once the strip completes.
                    if (rectAnimPrepare.addRowFrame()){
                        sekvoiyState = SekvoiyState.Active;
                    }
                } break;
            case Boom:
                if(timerSimple.update()) {
                    if(isBoom){
                        // Blast completion ends Boom, clears `isBoom`, and rewinds the prepare
                        // strip with `changeRow(0)` so that Passive shows its first frame and
                        // Prepare starts from it.
                        if (rectAnimBoom.addRowFrame()){
                            sekvoiyState = SekvoiyState.Passive;
                            isBoom = false;
                            rectAnimPrepare.changeRow(0);
                        }
                        // Effect chosen by `ch`: 'g' calls `setFireOnTheAcid` with 200, 6; 'b'
                        // stuns; 'r' calls `setFireOnTheRadius` with 160, 5; any other character
                        // debuffs with 5. All use `center` and `radius`.
                        if(rectAnimBoom.getCurrentRowFrame() == 4){
                            if(ch == 'g')
                                Impacts.setFireOnTheAcid(levels,center.x, center.y, 200, 6, radius );
                            else if(ch == 'b')
                                Impacts.setStanOnTheRadius( levels, center.x, center.y, true, 4, radius);
                            else if(ch == 'r')
                                Impacts.setFireOnTheRadius( levels,center.x, center.y, 160, 5, radius);
                            else
                                Impacts.setDebafOnTheRadius( levels, center.x, center.y, 5, radius);
                        }
                    }
                    // Runs on every Boom step, even after the blast finished above; whichever of
                    // the two strips completes first moves the state to Passive.
                    if(rectAnimPrepare.decRowFrame()){
                        sekvoiyState = SekvoiyState.Passive;
                        rectAnimPrepare.changeRow(0);
                    }
                } break; } }

    @Override
    public void addDrawLMobLevel(ArrayList<MobLayerDraw> mobLayerDraws) {
        mobLayerDraws.add(this);
    }

    @Override
    public void draw1(Canvas canvas) {
    }

    @Override
    public void draw2(Canvas canvas) {
        switch (sekvoiyState){
            case Boom:
                canvas.drawBitmap(bitmapBoom, rectAnimBoom.getRect(), rectFForBoom,  paint);
                break; } }

    @Override
    public void restart() {
        timerPrepare.restart();
        timerSimple.restart();
        sekvoiyState = SekvoiyState.Active;
        rectAnimPrepare.reset();
        rectAnimBoom.reset();
        rectAnimActive.reset();
        GameAudioManager.getInstance().sound.stop(soundIdBoom);
    }

    @Override
    public void dispose() {
        GameAudioManager.getInstance().sound.stop(soundIdBoom);
    }

    @Override
    public boolean tap(PointF point) {
        // Accepted only while Active and inside the bounds. `changeRow(7)` positions the prepare
        // strip so that Boom's `decRowFrame` can play it backwards.
        if(sekvoiyState == SekvoiyState.Active && position.contains(point.x, point.y)){
            soundIdBoom = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.MAP_FEATURES_CRYSTAL);
            sekvoiyState = SekvoiyState.Boom;
            isBoom = true;
            rectAnimPrepare.changeRow(7);
            return true;
        }
        return false;
    }

    @Override
    public void drawMobLayer(Canvas canvas) {
        switch (sekvoiyState){
            case Active:
                canvas.drawBitmap(bitmapActive, rectAnimActive.getRect(), position, paint);
                break;
            case Passive:
                // Passive, Prepare and Boom all show the prepare strip at its current row; in
                // Passive that is the row 0 set when Boom ended.
                canvas.drawBitmap(bitmapPrepare, rectAnimPrepare.getRect(), position, paint);
                break;
            case Prepare:
                canvas.drawBitmap(bitmapPrepare, rectAnimPrepare.getRect(), position, paint);
                break;
            case Boom:
                canvas.drawBitmap(bitmapPrepare, rectAnimPrepare.getRect(), position, paint);
                // In Boom the blast sprite is drawn over the body here, and also in `draw2`.
                canvas.drawBitmap(bitmapBoom, rectAnimBoom.getRect(), rectFForBoom,  paint);
                break; } }

    @Override
    public float getYWithOffset() {
        return position.bottom - offset;
    }
}
