/*
 * Repeats a timed slowing zone at a fixed map point; the zone does not react to taps and is drawn
 * beneath mobs through `draw1`. The cycle is Wait for a random time, then start, which plays the
 * opening strip forwards. Next comes Anim, which loops `rectAnimForCircle` and slows things in a
 * `width` × `height` area at `destination` each time the loop completes, until `timerAnim` fires.
 * Last, End plays the opening strip backwards and then returns to Wait with a new random delay.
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
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Random;

public class EbuchiePeski implements MapFeatureObj {

    public Levels levels;
    private Timer timerWait;
    private Random random = new Random();

    private enum SekvoiyState{
        start,
        End,
        Wait,
        Anim
    }

    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private SekvoiyState sekvoiyState = SekvoiyState.Wait;
    private Bitmap bitmapCircleStart, bitmapCircleAnim;
    private final RectAnim rectAnimForStartCircle, rectAnimForCircle;
    private final RectF rectFDstForCircle = new RectF();
    /**
     * Shared frame pacer for the start, Anim and End animations.
     */
    private final Timer timerCircle = new Timer(0.1f);
    /**
     * Decides how long Anim lasts, independently of how many loops the strip makes.
     */
    private final Timer timerAnim = new Timer(10);
    private final PointF destination = new PointF();
    /**
     * Size of the area passed to `setSlowOnTheRectF`, scaled for the screen: 200 × 135 before
     * scaling.
     */
    private final float width = 200 * Scale_X_Y.scaleGame, height = 135 * Scale_X_Y.scaleGame;

    public EbuchiePeski(Levels levels, PointF position){
        destination.set(position);
        this.levels = levels;
        // The first wait is random in [5, 125); for example, `nextFloat` 0.25 gives 35.
        timerWait = new Timer((random.nextFloat()*120 + 5));
        bitmapCircleStart = BitmapUtils.decodeScaled("Picture/MapFeature/Peski/Start.png", 1, 1);
        bitmapCircleAnim = BitmapUtils.decodeScaled("Picture/MapFeature/Peski/Anim.png", 1, 1);
        rectAnimForStartCircle = new RectAnim(bitmapCircleStart.getHeight(), bitmapCircleStart.getWidth(),
                1, 4, true);
        rectAnimForCircle = new RectAnim(bitmapCircleAnim.getHeight(), bitmapCircleAnim.getWidth(),
                1, 6, true);

        // Both strips are drawn into this single rectangle, centred on the spawn point and sized
        // to one frame of the Anim strip.
        CalculateUtils.setRectInCenter(rectFDstForCircle, position,
                rectAnimForCircle.getHeight(), rectAnimForCircle.getWidth());
    }

    @Override
    public void update() {

        switch (sekvoiyState){
            case start:
                if(timerCircle.update()){
                    if(rectAnimForStartCircle.addRowFrame()){
                        sekvoiyState = SekvoiyState.Anim;
                        // The finished opening strip is parked at `getRowNumber() - 1`, so End's
                        // `decRowFrame` replays it in reverse down to the start.
                        rectAnimForStartCircle.changeRow(rectAnimForStartCircle.getRowNumber() -1 );
                    } } break;
            case Anim:
                if(timerCircle.update()){
                    if(rectAnimForCircle.addRowFrame()){
                        // The slow is applied once per completed loop of the strip, not on every
                        // tick; the arguments 50 and 1 are passed through unchanged.
                        Impacts.setSlowOnTheRectF(levels, destination, 50, 1  , width, height);
                    }
                }if(timerAnim.update()){
                    sekvoiyState = SekvoiyState.End;
                } break;
            case End:
                if(timerCircle.update()){
                    if (rectAnimForStartCircle.decRowFrame()){
                        // Each cycle draws a fresh wait in [5, 125) before going back to Wait.
                        timerWait.changeTheTime((random.nextFloat()*120 + 5));
                        sekvoiyState = SekvoiyState.Wait;
                    }
                } break;
            case Wait:
                if(timerWait.update()){
                    sekvoiyState = SekvoiyState.start;
                } break; } }

    @Override
    public void draw1(Canvas canvas) {
        // Wait has no case here, so nothing is drawn between cycles.
        switch (sekvoiyState){
            case start:
                canvas.drawBitmap(bitmapCircleStart, rectAnimForStartCircle.getRect(), rectFDstForCircle, paint);
                break;
            case Anim:
                canvas.drawBitmap(bitmapCircleAnim, rectAnimForCircle.getRect(), rectFDstForCircle, paint);
                break;
            case End:
                canvas.drawBitmap(bitmapCircleStart, rectAnimForStartCircle.getRect(), rectFDstForCircle, paint);
                break; } }

    @Override
    public void draw2(Canvas canvas) {
    }

    @Override
    public void restart() {
        rectAnimForStartCircle.reset();
        rectAnimForCircle.reset();
        timerAnim.restart();
        timerCircle.restart();
        // `timerWait` is re-armed with a new random length rather than restarted, so each restart
        // begins a differently timed wait.
        timerWait.changeTheTime((random.nextFloat()*120 + 5));
        sekvoiyState = SekvoiyState.Wait;
    }

    @Override
    public void addDrawLMobLevel(ArrayList<MobLayerDraw> mobLayerDraws) {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean tap(PointF point) {
        // Never consumes a tap.
        return false;
    }
}
