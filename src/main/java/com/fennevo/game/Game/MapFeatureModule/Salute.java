/*
 * Implements a one-shot map feature that waits on the map, explodes when the player taps it and
 * then stays as a spent prop. Its state moves forward from Stand to Boom to End through tap() and
 * update(), while draw2() picks the bitmap for the current state and restart() returns it to
 * Stand. In Stand, a timer built with 12f periodically triggers a highlight over the feature. In
 * Boom, each tick of a second timer advances the animation sheet, and frame 6 deals damage inside
 * a fixed rectangle. dispose() and restart() stop any sound started by the tap.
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

public class Salute implements MapFeatureObj {

    public Levels levels;
    /**
     * Tap area and draw target for the start and end bitmaps; its size comes from bitmapStart in
     * the constructor.
     */
    public RectF position = new RectF();


    public Bitmap bitmapStart;
    public Bitmap bitmapEnd;
    public Bitmap bitmapAnim;
    public RectAnim rectAnimSekvoiy;

    private enum   SekvoiyState {
        Stand,
        Boom,
        End
    }

    /**
     * Only tap() moves the state to Boom and only the end of the animation moves it to End, so
     * taps after the explosion are ignored.
     */
    private SekvoiyState sekvoiyState = SekvoiyState.Stand;

    private Timer timerSimple = new Timer();

    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private RectF rectFDamage = new RectF();

    //Позиция для анимации
    private RectF rectFForBoom = new RectF();

    private Timer timerHightlight = new Timer(12f);
    private HightlightForFeature hightlightForFeature;

    /**
     * Stream id returned by the play call in tap(), kept so restart() and dispose() can stop the
     * salute sound while it plays.
     */
    private int soundId;

    public Salute(Levels levels, PointF position) {
        this.levels = levels;

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.MAP_FEATURES_SALUTE);

        bitmapStart = BitmapUtils.decodeScaledGame("Picture/MapFeature/Salute/1.png");
        bitmapEnd = BitmapUtils.decodeScaledGame("Picture/MapFeature/Salute/2.png");
        bitmapAnim = BitmapUtils.decodeScaled("Picture/MapFeature/Salute/3.png", 1f, 1f);

        // Sheet sliced from the animation bitmap's height and width with the arguments 1 and 12;
        // getRect() gives draw2() the source rectangle of the current frame.
        rectAnimSekvoiy = new RectAnim(bitmapAnim.getHeight(), bitmapAnim.getWidth(), 1, 12, true);


        this.position.set(position.x, position.y, position.x + bitmapStart.getWidth(), position.y + bitmapStart.getHeight());

        // The explosion frame is anchored up and to the left of the feature, 119 and 223 scaled
        // units from its top-left corner, and is sized to one animation frame rather than to
        // bitmapStart. With scaleGame 1, the damage area set below is this frame shrunk by 20 on
        // the left, 130 at the top, 10 on the right and 40 at the bottom.
        CalculateUtils.setRectInTopLeft(rectFForBoom, position.x - 119f * Scale_X_Y.scaleGame, position.y - 223f * Scale_X_Y.scaleGame, rectAnimSekvoiy.getHeight(), rectAnimSekvoiy.getWidth());

        //Область урона, наносимого на 6 кадре
        rectFDamage.set(rectFForBoom.left + 20f * Scale_X_Y.scaleGame, rectFForBoom.top + 130f * Scale_X_Y.scaleGame,
                rectFForBoom.right - 10f * Scale_X_Y.scaleGame, rectFForBoom.bottom - 40f * Scale_X_Y.scaleGame);

        // The highlight shares this.position, so it covers the same rectangle as bitmapStart.
        hightlightForFeature = new HightlightForFeature(BitmapUtils.decodeScaledGame("Picture/MapFeature/Salute/4.png"), this.position);
    }

    @Override
    public void update() {

        switch (sekvoiyState) {
            case Stand: {

                if (timerHightlight.update()) {
                    hightlightForFeature.active();
                }

                hightlightForFeature.update();

                break;
            }
            case Boom: {
                // Frames advance only when timerSimple fires, so the explosion speed follows that
                // timer, not the update rate.
                if (timerSimple.update()) {


                    // When addRowFrame() reports the row finished, the row is stepped back and the
                    // state becomes End; the frame-6 check below still runs in that same tick.
                    if (rectAnimSekvoiy.addRowFrame()) {
                        rectAnimSekvoiy.changeRow(rectAnimSekvoiy.getRowNumber() - 1);

                        sekvoiyState = SekvoiyState.End;
                    }

                    //Урон наносится на 6 кадре
                    if (rectAnimSekvoiy.getCurrentRowFrame() == 6) {
                        // Checked only on ticks where the frame was stepped, dealing 700 pure
                        // damage through Impacts to whatever lies inside rectFDamage.
                        Impacts.impactOnTheRectF(levels, rectFDamage, 700f, Impacts.PURE_DAMAGE);
                    }
                }
                break;
            }
            case End: {
                break;
            }
        }
    }

    @Override
    public void draw1(Canvas canvas) {

    }

    @Override
    public void draw2(Canvas canvas) {

        switch (sekvoiyState) {
            case Stand: {

                hightlightForFeature.draw(canvas);

                // Drawn after the highlight, so the feature bitmap sits on top of it.
                canvas.drawBitmap(bitmapStart, null, position, paint);
                break;
            }
            case Boom: {
                canvas.drawBitmap(bitmapAnim, rectAnimSekvoiy.getRect(), rectFForBoom, paint);
                break;
            }
            case End: {
                canvas.drawBitmap(bitmapEnd, null, position, paint);
                break;
            }
        }
    }


    @Override
    public void restart() {

        // Resets both timers, the highlight and the animation, so a restarted level replays the
        // feature from its first frame in Stand.
        timerHightlight.restart();
        hightlightForFeature.restart();

        rectAnimSekvoiy.reset();

        timerSimple.restart();
        sekvoiyState = SekvoiyState.Stand;

        GameAudioManager.getInstance().sound.stop(soundId);
    }

    @Override
    public void dispose() {
        //Если уровень закончить до того как анимация отработает
        GameAudioManager.getInstance().sound.stop(soundId);
    }

    @Override
    public boolean tap(PointF clickPoint) {
        // Only a tap inside position while in Stand triggers the explosion; returning true tells
        // the caller this feature took the tap.
        if ((sekvoiyState == SekvoiyState.Stand) && position.contains(clickPoint.x, clickPoint.y)) {

            soundId = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.MAP_FEATURES_SALUTE);

            sekvoiyState = SekvoiyState.Boom;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void addDrawLMobLevel(ArrayList<MobLayerDraw> mobLayerDrawsOrange) {
    }
}
