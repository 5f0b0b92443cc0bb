/*
 * Implements a tree on the map that the player can tap to fell, damaging mobs under it, and that
 * then lies across mob paths as a gate until mobs destroy it. tap() moves Stand to Falling.
 * update() then steps the fall animation, deals pure damage on frame 6 and switches to Fall. In
 * Fall, a 2f timer scans live mobs and tells those just short of the crossing frame stored for
 * their path to stay before this gate. dealDamage() wears hp down until the tree goes to Dying,
 * plays its crash sheet and ends in Dead. isStillAlive() is true only in Fall, and restart()
 * returns a standing tree with full hp.
 */
package com.fennevo.game.Game.MapFeatureModule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.Game.WaveUnit;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.GateObj;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Sekvoiy implements GateObj, MapFeatureObj {

    public Levels levels;
    public float standHp = 1f;
    public RectF position = new RectF();
    /**
     * Vertical reference passed to calculateFrameInPath: the top of position plus yParams from the
     * constructor.
     */
    public float realY;
    /**
     * Maps a path id to the path frame where the fallen tree crosses that path; paths it doesn't
     * cross have no entry, so mobs on them are never stopped.
     */
    public Map<Integer, Float> frameNumberInPath = new HashMap<>();

    public Bitmap bitmapSekvoiy;
    public Bitmap bitmapSekvoiyFall;
    /**
     * Sheet used for the standing, falling and lying states; its frame size also sets the size of
     * position.
     */
    public RectAnim rectAnimSekvoiy;
    /**
     * Crash sheet played only in Dying, drawn into the same position rectangle.
     */
    public RectAnim rectAnimSekvoiyFall;

    private enum   SekvoiyState {
        Stand,
        Falling,//Падает и убивает
        Fall,//Дерево лежит и блокирует путь
        Dying,//Дерево умирает
        Dead//Дерево полностью мертво
    }

    /**
     * Flow is Stand, Falling, Fall, Dying, Dead; tap() starts it and dealDamage() moves it into
     * Dying.
     */
    private SekvoiyState sekvoiyState = SekvoiyState.Stand;

    /**
     * Interval between scans for blocked mobs while the tree lies in Fall.
     */
    private Timer timerMobCheck = new Timer(2f);
    /**
     * Paces frame steps in both Falling and Dying.
     */
    private Timer timerSimple = new Timer();

    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private PointF pointFDamageSpell = new PointF();
    private RectF rectFDamage = new RectF();
    private RectF rectFForTap = new RectF();

    /**
     * hp is worn down by dealDamage(); startHp keeps the constructor value so restart() can refill
     * it.
     */
    public float hp, startHp;

    private Timer timerHightlight = new Timer(12f);
    private HightlightForFeature hightlightForFeature;

    /**
     * Stream id from the tap's play call, kept so restart() and dispose() can stop the falling
     * sound.
     */
    private int soundId;

    public Sekvoiy(Levels levels, PointF position, float yParams, boolean sideLeftOfLels) {
        this.levels = levels;

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.MAP_FEATURES_SEKVOIY_FALLING);

        //Левое дерево или правое
        if (sideLeftOfLels) {
            bitmapSekvoiy = BitmapUtils.decodeScaled("Picture/MapFeature/Sekvoiy/Sekvoiy.png", 1f, 1f);
            bitmapSekvoiyFall = BitmapUtils.decodeScaled("Picture/MapFeature/Sekvoiy/SekvoiyCrach.png", 1f, 1f);
        } else {
            // The right-side tree decodes the same two sheets and mirrors each, so both sides
            // share one set of images.
            bitmapSekvoiyFall = BitmapUtils.decodeScaled("Picture/MapFeature/Sekvoiy/SekvoiyCrach.png", 1f, 1f);
            bitmapSekvoiyFall = BitmapUtils.mirrorBitmap(bitmapSekvoiyFall);
            bitmapSekvoiy = BitmapUtils.decodeScaled("Picture/MapFeature/Sekvoiy/Sekvoiy.png", 1f, 1f);
            bitmapSekvoiy = BitmapUtils.mirrorBitmap(bitmapSekvoiy);
        }

        // The standing/falling sheet is sliced with the arguments 1 and 10, and the crash sheet
        // with 1 and 6; both use the full bitmap height and width.
        rectAnimSekvoiy = new RectAnim(bitmapSekvoiy.getHeight(), bitmapSekvoiy.getWidth(), 1, 10, true);
        rectAnimSekvoiyFall = new RectAnim(bitmapSekvoiyFall.getHeight(), bitmapSekvoiyFall.getWidth(), 1, 6, true);

        // position takes its size from one frame of rectAnimSekvoiy, not from the whole bitmap.
        this.position.set(position.x, position.y, position.x + rectAnimSekvoiy.getWidth(), position.y + rectAnimSekvoiy.getHeight());

        this.realY = this.position.top + yParams;

        //Область урона, наносимого на 6 кадре
        rectFDamage.set(position.x + 100f * Scale_X_Y.scaleGame, position.y + 300f * Scale_X_Y.scaleGame,
                position.x + 420f * Scale_X_Y.scaleGame, position.y + 440f * Scale_X_Y.scaleGame);

        hp = 1000;
        startHp = hp;

        pointFDamageSpell.set(position.x + 440f * Scale_X_Y.scaleGame, position.y + 360f * Scale_X_Y.scaleGame);

        //Находим номер кадра в пути на котором может упасть дерево
        RectF rectFForTest = new RectF(this.position.left + 230f * Scale_X_Y.scaleGame, this.position.top, this.position.right, this.position.bottom);

        // For each buffered path, calculateFrameInPath finds where that path meets the test
        // rectangle, which starts 230 scaled units right of the tree's left edge, at height realY.
        // A result of -1 means there is no crossing, and that path gets no entry.
        for (Map.Entry<Integer, PathMeasure> entry : levels.bufferedPathMeasure.entrySet()) {
            float z = CalculateUtils.calculateFrameInPath(entry.getValue(), rectFForTest, this.realY);
            //pathId: фрейм в пути
            if (z != -1) {
                frameNumberInPath.put(entry.getKey(), z);
            }
        }

        // The tap area is a smaller box inside position: 370 in from the left, 60 down from the
        // top, 140 in from the right and 120 up from the bottom, all scaled. Taps on the rest of
        // the bitmap don't fell the tree.
        rectFForTap.set(
                this.position.left + 370f * Scale_X_Y.scaleGame,
                this.position.top + 60f * Scale_X_Y.scaleGame,
                this.position.right - 140f * Scale_X_Y.scaleGame,
                this.position.bottom - 120f * Scale_X_Y.scaleGame
        );

        // The highlight shares this.position, so it is drawn over the whole tree rectangle.
        hightlightForFeature = new HightlightForFeature(BitmapUtils.decodeScaledGame("Picture/MapFeature/Sekvoiy/SekvoiyH.png"), this.position);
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
            case Falling: {
                if (timerSimple.update()) {
                    // When the fall row is finished, the row is stepped back and the tree switches
                    // to Fall. In Fall, draw2() keeps using the same sheet and update() starts
                    // blocking paths.
                    if (rectAnimSekvoiy.addRowFrame()) {
                        rectAnimSekvoiy.changeRow(rectAnimSekvoiy.getRowNumber() - 1);

                        sekvoiyState = SekvoiyState.Fall;
                    }

                    //Дерево падает на 6 кадре
                    if (rectAnimSekvoiy.getCurrentRowFrame() == 6) {
                        // On ticks where the frame reaches 6, deals 1000000 pure damage through
                        // Impacts to whatever lies inside rectFDamage.
                        Impacts.impactOnTheRectF(levels, rectFDamage, 1000000f, Impacts.PURE_DAMAGE);
                    }
                }
                break;
            }
            case Fall: {
                // The scan runs only when timerMobCheck fires, not on every update.
                if (timerMobCheck.update()) {

                    //Ищем мобов, которым дерево перекрыло путь
                    for (WaveUnit waveUnit : levels.waveUnits) {
                        for (Sprites sprites : waveUnit.sprites) {

                            //Проверяем можно ли мобу идти дальше, не встрянёт ли он
                            if (sprites.isMobAlive() && frameNumberInPath.containsKey(sprites.pathId)) {

                                // z is how far ahead of the mob the tree's crossing lies along its
                                // path. With scaleGame 1 and the crossing at frame 500, a mob at
                                // 430 gives z 70 and is stopped. A mob at 380 gives 120 and is
                                // left for a later scan, and one at 520 gives -20 and has already
                                // passed.
                                float z = frameNumberInPath.get(sprites.pathId) - sprites.frame;
                                if ((z < Scale_X_Y.scaleGame * 100f) && (z > 0f)) {
                                    // The mob is given the crossing frame and this object as its
                                    // GateObj.
                                    sprites.stayBeforeGateObj(frameNumberInPath.get(sprites.pathId), this);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case Dying: {
                if (timerSimple.update()) {
                    // When the crash row ends, the tree becomes Dead, which update() and draw2()
                    // both skip.
                    if (rectAnimSekvoiyFall.addRowFrame()) {
                        sekvoiyState = SekvoiyState.Dead;
                    }
                }
                break;
            }
            case Dead: {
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

                canvas.drawBitmap(bitmapSekvoiy, rectAnimSekvoiy.getRect(), position, paint);

                break;
            }
            case Falling: {
                canvas.drawBitmap(bitmapSekvoiy, rectAnimSekvoiy.getRect(), position, paint);
                break;
            }
            case Fall: {
                canvas.drawBitmap(bitmapSekvoiy, rectAnimSekvoiy.getRect(), position, paint);
                break;
            }
            case Dying: {
                // Only Dying uses the crash sheet, drawn over the same rectangle as the tree.
                canvas.drawBitmap(bitmapSekvoiyFall, rectAnimSekvoiyFall.getRect(), position, paint);
                break;
            }
            // A dead tree draws nothing, so it disappears from the map.
            case Dead: {

                break;
            }
        }
    }

    @Override
    public void addDrawLMobLevel(ArrayList<MobLayerDraw> mobLayerDrawsOrange) {
    }

    @Override
    public void restart() {

        // Both sheets, the sound, the scan timer, hp, state and highlight are reset so a restarted
        // level starts with a standing tree.
        rectAnimSekvoiy.reset();
        rectAnimSekvoiyFall.reset();

        GameAudioManager.getInstance().sound.stop(soundId);

        timerMobCheck.restart();

        hp = startHp;
        sekvoiyState = SekvoiyState.Stand;

        hightlightForFeature.restart();
        timerHightlight.restart();
    }

    @Override
    public void dispose() {
        GameAudioManager.getInstance().sound.stop(soundId);
    }

    @Override
    public boolean tap(PointF clickPoint) {
        // Only taps inside rectFForTap while standing fell the tree; true tells the caller the tap
        // was taken.
        if ((sekvoiyState == SekvoiyState.Stand) && rectFForTap.contains(clickPoint.x, clickPoint.y)) {

            soundId = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.MAP_FEATURES_SEKVOIY_FALLING);

            sekvoiyState = SekvoiyState.Falling;
            return true;//На эту фигуру нажали
        } else {
            return false;
        }
    }

    @Override
    public boolean dealDamage(float power) {
        // hp is reduced before the test. At or below 0, the tree enters Dying and true is
        // returned. From 1000, four hits of 250 leave hp at 0, and the fourth returns true.
        if ((hp= hp - power)<=0) {
            sekvoiyState = SekvoiyState.Dying;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isStillAlive() {
        // Only the lying tree counts as a live gate; once Dying starts, this returns false.
        return (sekvoiyState == SekvoiyState.Fall);
    }
}
