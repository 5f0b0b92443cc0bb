/*
 * Runs a tappable map object through a cycle of Active, then Boom, then Passive, then back to
 * Active. A tap inside `position` while Active plays a sound and starts Boom. In Boom, each firing
 * of `timerSimple` advances both sprite strips and stuns everything within `radius` of `center`
 * when the boom strip reaches frame 2. When the boom strip finishes, the object turns Passive
 * until `timerPrepare` fires. The object is drawn in the mob layer, sorted by `getYWithOffset`.
 * `draw2` overlays the boom sprite, and `restart` returns everything to Active.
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

public class Colocol implements MapFeatureObj, MobLayerDraw {

    /**
     * Screen bounds, with the top-left corner at the constructor point and sized to one frame of
     * `rectAnim`; used both for tap hit-testing and as the destination for every body bitmap.
     */
    public RectF position = new RectF();
    /**
     * Amount subtracted from the bottom edge in `getYWithOffset`, so the sort line sits slightly
     * above the sprite's bottom.
     */
    private float offset;

    private enum SekvoiyState{
        Active,
        Passive,
        Boom
    }

    private SekvoiyState sekvoiyState = SekvoiyState.Active;

    /**
     * `timerPrepare` is built in the constructor with a random length; `timerHightlight` paces the
     * highlight pulses while Active.
     */
    private Timer timerPrepare, timerHightlight = new Timer(12);

    /**
     * Paces the boom animation: one frame of each strip per firing.
     */
    private Timer timerSimple = new Timer(0.14f);

    public Levels levels;
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Destination for the boom overlay, centred on `position` and sized to one frame of
     * `rectAnimBoom`, so the overlay may extend past the body.
     */
    private RectF rectFForBoom = new RectF();
    public Bitmap bitmapActive, bitmapPassive, bitmapBoom, bitmapBoomBoom;
    private Random random = new Random();
    public RectAnim rectAnimBoom, rectAnim;
    /**
     * Id returned by the `play` call in `tap`, kept so that `restart` and `dispose` can stop that
     * sound.
     */
    private int soundIdBoom;
    private PointF center;
    private float radius = 275 * Scale_X_Y.scaleGame;
    private HightlightForFeature hightlightForFeature;

    /**
     * The order of steps matters: `rectAnim` must exist before `position` is sized from it, and
     * `position` must be set before `rectFForBoom` and `center` are derived from its centre.
     */
    public Colocol(Levels levels, PointF position){
        offset = 24 * Scale_X_Y.scaleGame;
        this.levels = levels;
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.MAP_FEATURES_CRYSTAL);
        bitmapActive = BitmapUtils.decodeScaledGame("Picture/MapFeature/Colocol/Active.png");
        bitmapPassive = BitmapUtils.decodeScaledGame("Picture/MapFeature/Colocol/Passive.png");
        bitmapBoom = BitmapUtils.decodeScaled("Picture/MapFeature/Colocol/Anim.png",
                 1, 1);
        bitmapBoomBoom = BitmapUtils.decodeScaled("Picture/MapFeature/Colocol/Boom.png",
                1, 1);
        rectAnimBoom = new RectAnim(bitmapBoomBoom.getHeight(), bitmapBoomBoom.getWidth(),
                1, 6, true);
        rectAnim = new RectAnim(bitmapBoom.getHeight(), bitmapBoom.getWidth(),
                1, 6, true);
        CalculateUtils.setRectInTopLeft(this.position, position.x, position.y,
                rectAnim.getHeight(), rectAnim.getWidth());
        CalculateUtils.setRectInCenter(rectFForBoom, this.position.centerX(), this.position.centerY(),
                rectAnimBoom.getHeight(), rectAnimBoom.getWidth());
        center = new PointF(this.position.centerX(), this.position.centerY());
        // Passive lasts a random length in [40, 70) in `Timer` units; for example, `nextFloat` 0.5
        // gives 55.
        timerPrepare = new Timer((random.nextFloat() * 30) + 40 );
        hightlightForFeature = new HightlightForFeature(BitmapUtils.decodeScaledGame(
                "Picture/MapFeature/Colocol/ActiveH.png"), this.position );    }

    @Override
    public void update() {
        switch (sekvoiyState){
            case Active:
                // The highlight is only re-triggered when the timer fires, but it is updated on
                // every tick so that a running pulse keeps animating.
                if(timerHightlight.update())
                hightlightForFeature.active();
                hightlightForFeature.update();
                break;
            case Passive:
                if(timerPrepare.update()){
                    sekvoiyState = SekvoiyState.Active;
                }
                break;
            case Boom:
                if(timerSimple.update()) {
                    // When the boom strip reports completion the state becomes Passive, but the
                    // frame check and the `rectAnim` step below still run in this same tick.
                    if (rectAnimBoom.addRowFrame()){
                        sekvoiyState = SekvoiyState.Passive;
                    }
                    // The check sits inside the `timerSimple` branch, so it runs once per frame
                    // advance and the stun lands when the boom strip is at frame 2.
                    if(rectAnimBoom.getCurrentRowFrame() == 2){
                        Impacts.setStanOnTheRadius( levels, center.x, center.y, false, 4, radius);
                    }
                    // The body strip is stepped in lockstep with the boom strip; its completion
                    // result is ignored because Boom's end is decided by `rectAnimBoom`.
                    rectAnim.addRowFrame();
                } break; } }

    @Override
    public void addDrawLMobLevel(ArrayList<MobLayerDraw> mobLayerDraws) {
        // Registers itself so it is drawn and depth-sorted among the mobs.
        mobLayerDraws.add(this);
    }

    @Override
    public void draw1(Canvas canvas) {
    }

    @Override
    public void draw2(Canvas canvas) {
        // Only Boom has a second-pass drawing: the explosion sprite over the body.
        switch (sekvoiyState){
            case Boom:
                canvas.drawBitmap(bitmapBoomBoom, rectAnimBoom.getRect(), rectFForBoom,  paint);
                break; } }

    @Override
    public void restart() {
        timerPrepare.restart();
        timerHightlight.restart();
        hightlightForFeature.restart();
        timerSimple.restart();
        sekvoiyState = SekvoiyState.Active;
        rectAnim.reset();
        rectAnimBoom.reset();
        // Stops whatever sound id was last returned by `tap`.
        GameAudioManager.getInstance().sound.stop(soundIdBoom);
    }

    @Override
    public void dispose() {
        GameAudioManager.getInstance().sound.stop(soundIdBoom);
    }

    @Override
    public boolean tap(PointF point) {
        // Taps count only while Active and inside the bounds; returning true tells the caller the
        // tap was consumed.
        if(sekvoiyState == SekvoiyState.Active && position.contains(point.x, point.y)){
            soundIdBoom = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.MAP_FEATURES_CRYSTAL);
            sekvoiyState = SekvoiyState.Boom;
            return true;
        }
        return false;
    }

    @Override
    public void drawMobLayer(Canvas canvas) {
        switch (sekvoiyState){
            case Active:
                // The highlight is drawn first so the active bitmap lies over it.
                hightlightForFeature.draw(canvas);
                canvas.drawBitmap(bitmapActive, null, position, paint);
                break;
            case Passive:
                canvas.drawBitmap(bitmapPassive, null, position, paint);
                break;
            case Boom:
                canvas.drawBitmap(bitmapBoom, rectAnim.getRect(), position, paint);
                break; } }

    @Override
    public float getYWithOffset() {
        // Sort key for mob-layer ordering: the bottom edge raised by `offset`.
        return position.bottom - offset;
    }
}
