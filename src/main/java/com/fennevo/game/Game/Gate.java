/*
 * Models a level's gate as a state machine that opens for tower knights and draft knights, closes
 * once they are back, makes approaching mobs stay before it, and takes damage only while shut. The
 * constructor picks the bitmap, frame count, placement and sounds from the level type, then
 * precomputes where the gate lies on each mob path. update runs each tick: it advances the
 * animation in Opening and Closing and runs throttled checks in Open, Close and TryToClose.
 * changeStatusKnightTower reacts to switches between defence and attack. Level types 9 and above
 * have no gate, and update, restart, the draw methods and changeStatusKnightTower then return at
 * once.
 */
package com.fennevo.game.Game;

import static com.fennevo.game.framework.impl.Scale_X_Y.scaleGame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.DraftKnightModule.DraftKnight;
import com.fennevo.game.Game.Mobs.GameEffect.GateHp;
import com.fennevo.game.Game.Mobs.KnightTower;
import com.fennevo.game.Game.Mobs.Knights.KnightForMob;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Gate implements GateObj, MobLayerDraw {
    /**
     * These lists are set from outside after construction. update and changeStatusKnightTower
     * iterate them, so they must be assigned before either runs in a state that reads them.
     */
    public ArrayList<KnightTower> knightTowers;
    public ArrayList<DraftKnight> draftKnights;

    public RectF position = new RectF();
    /**
     * The gate's line on screen is position.top plus a per-type offset: 100 scaled units for types
     * 1 to 4 and 160 for types 5 to 8. Knight and draft-knight distance checks compare against it.
     */
    public float realY;

    public Bitmap bitmap;

    public RectAnim rectAnim;
    /**
     * Maps each path id to the path frame at which the gate stands; paths the gate does not cross
     * have no entry.
     */
    public Map<Integer, Float> frameNumberInPath = new HashMap<>();

    private GateState gateState = GateState.Close;

    private Timer timerMobCheck = new Timer(1);
    private Timer timerSimpleGate = new Timer();
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private boolean ifHasGate = true;

    private float widthForHp;
    private float topForHp;
    private float yForMobLayer;
    private RectF rectFForHp = new RectF();

    /**
     * Set when a switch to defence arrives while the gate is still opening, so Opening goes
     * straight to TryToClose when its animation ends.
     */
    boolean isTryToCloseAfterOpening = false;

    public AndroidSound.SOUNDS open;
    public AndroidSound.SOUNDS close;
    public AndroidSound.SOUNDS boom;

    public float hp;
    public float startHp;
    private GateHp gateHp;

    public Levels levels;

    public Gate(Levels levels, Map<Integer, PathMeasure> plainPathMeasurBuffers, int typeLevel) {
        this.levels = levels;
        int frameNumber = 0;

        PointF pointF = new PointF();
        String gateName = "Gate2";
        float index = 0f;
        // Types 1 to 4 share the wooden gate with 8 frames. Types 5 to 8 keep gateName "Gate2"
        // with 6 frames and differ only in position. Types 9 and above return before any bitmap or
        // sound is loaded, leaving ifHasGate false.
        switch (typeLevel) {
            case 1:
                widthForHp = 152 * scaleGame;
                topForHp = -20 * scaleGame;
                pointF.set(Scale_X_Y.createScaleMobPointF(478F, 1572F));
                //позиция вритикальная
                index = 100 * scaleGame;
                yForMobLayer = 8 * scaleGame;

                gateName = "WoodenGate";
                frameNumber = 8;
                break;
            case 2:
                widthForHp = 152 * scaleGame;
                topForHp = -20 * scaleGame;
                pointF.set(Scale_X_Y.createScaleMobPointF(478F, 1572F));
                index = 100 * scaleGame;
                yForMobLayer = 8 * scaleGame;

                gateName = "WoodenGate";
                frameNumber = 8;
                break;
            case 3:
                widthForHp = 152 * scaleGame;
                topForHp = -20 * scaleGame;
                pointF.set(Scale_X_Y.createScaleMobPointF(478F, 1572F));
                index = 100 * scaleGame;
                yForMobLayer = 8 * scaleGame;

                gateName = "WoodenGate";
                frameNumber = 8;
                break;
            case 4:
                widthForHp = 152 * scaleGame;
                topForHp = -20 * scaleGame;
                pointF.set(Scale_X_Y.createScaleMobPointF(478F, 1572F));
                index = 100 * scaleGame;
                yForMobLayer = 8 * scaleGame;

                gateName = "WoodenGate";
                frameNumber = 8;
                break;
            case 5:
                widthForHp = 134 * scaleGame;
                topForHp = 75 * scaleGame;
                pointF.set(Scale_X_Y.createScaleMobPointF(445F,1514F));
                //позиция вритикальная
                index = 160 * scaleGame;
                yForMobLayer = 60 * scaleGame;
                frameNumber = 6;
                break;
            case 6:
                widthForHp = 134 * scaleGame;
                topForHp = 75 * scaleGame;
                pointF.set(Scale_X_Y.createScaleMobPointF(445F,1514F));
                index = 160 * scaleGame;
                yForMobLayer = 60 * scaleGame;
                frameNumber = 6;
                break;
            case 7:
                widthForHp = 134 * scaleGame;
                topForHp = 75 * scaleGame;
                pointF.set(Scale_X_Y.createScaleMobPointF(459F,1505F));
                index = 160 * scaleGame;
                yForMobLayer = 60 * scaleGame;
                frameNumber = 6;
                break;
            case 8:
                widthForHp = 134 * scaleGame;
                topForHp = 75 * scaleGame;
                pointF.set(Scale_X_Y.createScaleMobPointF(440F,1514F));
                index = 160 * scaleGame;
                yForMobLayer = 60 * scaleGame;
                frameNumber = 6;
                break;
            default:
                if (typeLevel >= 9) {
                    ifHasGate = false;
                    return;
                }
                gateName = "";
        }

        bitmap = BitmapUtils.decodeScaled(
                "Picture/Gates" + "/" + gateName + "/" + gateName + ".png", 1.0F, 1.0F);

        // Sound ids are looked up by a name built from gateName, for example
        // "GATE_WoodenGate_Open", and each is registered with the audio manager.
        this.open = GameAudioManager.getInstance().sound.getByPath("GATE_" + gateName + "_" + "Open");
        this.close = GameAudioManager.getInstance().sound.getByPath("GATE_" + gateName + "_" + "Close");
        this.boom = GameAudioManager.getInstance().sound.getByPath("GATE_" + gateName + "_" + "Boom");

        GameAudioManager.getInstance().newSound(this.open);
        GameAudioManager.getInstance().newSound(this.close);
        GameAudioManager.getInstance().newSound(this.boom);

        // position is sized from rectAnim's dimensions, and drawing uses rectAnim.getRect as the
        // source, so only that part of the bitmap is shown.
        rectAnim = new RectAnim(bitmap.getHeight(), bitmap.getWidth(), 1, frameNumber,true);

        position.set(pointF.x, pointF.y,
                pointF.x + rectAnim.getWidth(),
                pointF.y + rectAnim.getHeight());
        realY = position.top + index;
        hp = 1000f;
        startHp = 1000f;

        // The HP bar is centred horizontally over the gate and offset by topForHp from its top
        // edge. It gets zero height and widthForHp width, with height passed first.
        CalculateUtils.setRectInCenter(rectFForHp,position.centerX(),position.top + topForHp,0,widthForHp);

        gateHp = new GateHp(startHp,rectFForHp);

        for (Map.Entry<Integer, PathMeasure> entry : plainPathMeasurBuffers.entrySet()) {
            PathMeasure pathMeasure = entry.getValue();

            // A value of -1 marks a path the gate does not lie on. Such paths get no entry, and
            // sprites on them are skipped by every gate check.
            float frameNumberGate = CalculateUtils.calculateFrameInPath(pathMeasure, position,realY);
            if(frameNumberGate != -1f) {
                frameNumberInPath.put(entry.getKey(), frameNumberGate);
            }
        }
    }

    /**
     * Метод обновления
     */
    public void update() {
        if (!ifHasGate) return;
        // Each state either advances the animation on timerSimpleGate ticks or runs its checks on
        // timerMobCheck ticks. A return inside a case also skips gateHp.update for that tick.
        switch (gateState) {
            case Opening:
                if (timerSimpleGate.update())
                    if (rectAnim.addRowFrame()) {
                        // When addRowFrame reports the end, the row is set one below the current
                        // one. The gate then becomes Open, or TryToClose if a switch to defence
                        // came while it was opening.
                        rectAnim.changeRow(rectAnim.getRowNumber() - 1);
                        if (isTryToCloseAfterOpening) {
                            isTryToCloseAfterOpening = false;
                            gateState = Gate.GateState.TryToClose;
                        } else {
                            gateState = GateState.Open;
                        }
                    }

                break;
            case Open:
                // The gate stays open while any tower that is not in defence still has a living
                // knight; otherwise it starts trying to close.
                if (timerMobCheck.update()) {
                    //проверим, можно ли закрывать врата?
                    for (KnightTower kt : knightTowers) {
                        if (!kt.inDefence()) {
                            if (kt.isHaveAliveKnight()) return;
                        }
                    }
                    gateState = GateState.TryToClose;
                }

                break;
            case Closing:
                if (timerSimpleGate.update())
                    if (rectAnim.decRowFrame()) {
                        // Once decRowFrame reports the end, the animation goes back to row 0 and
                        // the gate is in Close again, so it can take damage.
                        rectAnim.changeRow(0);
                        gateState = GateState.Close;
                    }
                break;
            case Close:
                if (timerMobCheck.update()) {
                    for (WaveUnit waveUnit : levels.waveUnits) {
                        for (Sprites sprites : waveUnit.sprites) {
                            if(sprites.isMobAlive()){
                                // A living mob is halted when the gate lies ahead of it on its
                                // path by less than 100 scaled frames. At scaleGame 1, a gate at
                                // 500 and a mob at 450 give 50, so the mob stops; a mob at 520
                                // gives -20 and is left alone.
                                Float gateFrame = frameNumberInPath.get(sprites.pathId);
                                if (gateFrame == null) continue;
                                float frameDifference = gateFrame - sprites.frame;
                                if (frameDifference < 100 * scaleGame && frameDifference > 0) {
                                    sprites.stayBeforeGateObj(frameNumberInPath.get(sprites.pathId),this);
                                }
                            }
                        }
                    }

                    for (DraftKnight draftKnight : draftKnights) {
                        //проверим, можно ли открывать врата при драфтнайтах?
                        float delta = Math.abs(draftKnight.getRect().centerY() - realY);
                        if (delta < 150 * scaleGame) {
                            GameAudioManager.getInstance().sound.play(open);
                            gateState = GateState.Opening;
                            return;
                        }
                    }
                }
                break;
            case TryToClose:
                if (timerMobCheck.update()) {
                    // Closing is put off on this tick in three cases: a living tower knight is
                    // still above realY, a living mob is within 300 scaled frames of the gate on
                    // either side, or a draft knight is within 150 of realY. The check repeats on
                    // the next timer tick.
                    for (KnightTower kt : knightTowers) {
                        for (KnightForMob k : kt.knights) {
                            if(k.isMobAlive()){
                                if (k.getRect().bottom < realY) //проверка рыцарей
                                    return;
                            }
                        }
                    }
                    for (WaveUnit waveUnit : levels.waveUnits) {
                        for (Sprites sprites : waveUnit.sprites) {
                            if(sprites.isMobAlive()){
                                Float gateFrame = frameNumberInPath.get(sprites.pathId);
                                if (gateFrame == null) continue;
                                float frameDi = Math.abs(gateFrame - sprites.frame);
                                if (frameDi < 300 * scaleGame) return;
                            }
                        }
                    }

                    for (DraftKnight draftKnight : draftKnights) {
                        float delta = Math.abs(draftKnight.getRect().centerY() - realY);
                        if (delta < 150 * scaleGame) return;
                    }

                    GameAudioManager.getInstance().sound.play(close);
                    gateState = GateState.Closing;
                }
            case Dead:
                break;
            default:
                break;
        }

        gateHp.update();
    }


    /**
     * Returns the gate to Close at full hp with its animation reset; the tower and draft-knight
     * lists are kept.
     */
    public void restart() {
        if (!ifHasGate) return;
        gateHp.restart();
        timerMobCheck.restart();
        gateState = GateState.Close;
        rectAnim.reset();
        isTryToCloseAfterOpening = false;
        hp = startHp;
    }

    //Изменение статуса боевых порядков
    public void changeStatusKnightTower(boolean inDefence) {
        if (!ifHasGate) return;
        if (gateState == GateState.Dead) return;
        //если мы перешли в статус защиты, то нужно проверить: можно ли закрывать ворота?
        if (inDefence) {
            if (gateState == GateState.Open) {//если сейчас открыты ворота
                for (KnightTower kt : knightTowers) {
                    if (!kt.inDefence()) {
                        if (kt.isHaveAliveKnight()) return;
                    }
                }
                gateState = GateState.TryToClose;
            } else if (gateState == GateState.Opening) {
                //если сейчас открываются ворота
                for (KnightTower kt : knightTowers) {
                    if (!kt.inDefence()) {
                        if (kt.isHaveAliveKnight()) return;
                    }
                }
                isTryToCloseAfterOpening = true;
            }
        } else {//если мы переключились в статус атаки
            // A switch to attack opens the gate from Close, Closing or TryToClose. TryToClose is
            // only entered after the gate has finished opening, so no opening sound plays in that
            // case.
            if (gateState == GateState.Close || gateState == GateState.Closing || gateState == GateState.TryToClose) {
                if (gateState != GateState.TryToClose) {
                    GameAudioManager.getInstance().sound.play(open);
                }
                gateState = GateState.Opening;
                //открываем ворота
            }
        }
    }

    @Override
    public boolean dealDamage(float damage) {
        // Damage counts only in Close and is ignored in any other state. For example, from 1000
        // hp, three hits of 400 leave 600, then 200, then -200. The third hit plays boom, sets
        // Dead and returns true; any later hit returns false.
        if(GateState.ifClose(gateState)) {
            hp -= damage;
            gateHp.somebodyKick(damage);
            if (hp <= 0) {
                GameAudioManager.getInstance().sound.play(boom);
                gateState = GateState.Dead;
                return true;
            } else {
                return false;
            }
        }
        return false;
    }


    @Override
    public boolean isStillAlive() {
        // True only in Close; opening, open, closing and dead gates all report false.
        return GateState.ifClose(gateState);
    }

    private enum GateState {
        Open,
        Opening,
        Close,
        TryToClose,
        Closing,
        Dead;

        public static boolean ifClose(GateState gState) {
            List<GateState> list = Arrays.asList(Close);
            return list.contains(gState);
        }
    }

    /**
     * Отрисовка.
     */
    @Override
    public void drawMobLayer(Canvas canvas) {
        if (!ifHasGate) return;
        // A Dead gate is not drawn; every other state draws the current animation rectangle.
        switch (gateState) {
            case Open:
            case Opening:
            case Close:
            case TryToClose:
            case Closing:
                canvas.drawBitmap(bitmap, rectAnim.getRect(), this.position, paint);
                break;
        }
    }

    public void draw2(Canvas canvas) {
        if (!ifHasGate) return;
        gateHp.draw2(canvas);
    }

    /**
     * Получение положения УЖЕ С УЧТЕННЫМ значением yForMobLayer
     *
     * @return Возвращает позицию, рассчитанную с учетом какого-то дополнительного значения*/
    @Override
    public float getYWithOffset() {
        // The gate's bottom raised by yForMobLayer: 8 scaled units for types 1 to 4 and 60 for
        // types 5 to 8.
        return position.bottom - yForMobLayer;
    }
}
