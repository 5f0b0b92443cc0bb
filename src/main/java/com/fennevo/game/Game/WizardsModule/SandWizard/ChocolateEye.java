/*
 * Runs a summoned eye that hovers on the field, fires a beam at a nearby mob at intervals, and can
 * be dragged to a new spot until its lifetime runs out. create() places the eye and enters Start.
 * After that, update() advances a state machine each frame: Start, then Wait, Flying or Beam, then
 * End. draw() renders the sprite sheet for the current state. tap() and go() form the drag
 * handshake: tap() highlights the eye when the touch hits it, and go() sends it flying, or defers
 * the flight until a running beam ends. restart() returns the eye to the idle Nothing state.
 */
package com.fennevo.game.Game.WizardsModule.SandWizard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.WizardsModule.FlyData;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.Mobs;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.utils.BitmapRotatedArray;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public class ChocolateEye {


    /**
     * Gates update(), draw(), tap() and go(); only create() sets it and only restart() clears it.
     */
    private boolean Active = false;

    private final RectF rectF = new RectF();
    private final Timer timerAnim = new Timer(0.13f);
    private final Timer timerStart = new Timer();
    /**
     * Current phase; update() and draw() switch on it, and tap() and go() respond only in Wait,
     * Flying or Beam.
     */
    private ChocolaterAction chocolaterAction = ChocolaterAction.Nothing;

    private enum ChocolaterAction {

        Nothing,
        Start,
        Wait,
        Flying,         //полет на указазанные координаты
        Beam,
        End

    }


    private final Timer timerLifetime; //время жизни

    private final ArrayList<Bitmap> nickoloAnim = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private final PointF destination = new PointF(); //for flying по последней цели


    private final Levels levels;

    private boolean highlighted = false;
    /**
     * Enforces a gap between beams: when it fires, activeBeam lets update() search for a target,
     * and entering Beam clears activeBeam so the gap starts over.
     */
    private final Timer timerRecharge = new Timer(1.5f);
    private boolean activeBeam = false;     //активируется, когда таймер перезарядки сработал


    /**
     * Hit box for tap(), width by height, placed by setRectInCenterBottom at the eye's horizontal
     * centre and offset above rectF's bottom; it is rebuilt on every tap so it follows the eye.
     */
    private RectF rectFTap = new RectF();
    private float height = 187 * Scale_X_Y.scaleGame;
    private float width = 185 * Scale_X_Y.scaleGame;
    private float offset = 83 * Scale_X_Y.scaleGame; //offset rectF Center



    private final float damage;
    private Mobs mobs;
    private final RectAnim rectAnimStart;
    private final Bitmap startBitmap;
    private final Bitmap highlightedB;
    BitmapRotatedArray bitmapRotatedArrayAnim;
    private final Bitmap chocolateEye;
    private final Bitmap chocolateEyeBoom;
    private final RectAnim rectAnimBlast;
    private final RectAnim rectAnimChocolater;
    private final FlyData flyData;
    /**
     * Both radii are passed with the eye's rect to levels.searchMob() when looking for a beam
     * target.
     */
    private final float radius1 = 110 * Scale_X_Y.scaleGame;
    private final float radius2 = 460 * Scale_X_Y.scaleGame;
    /**
     * rectCut takes a strip of the beam frame as tall as the distance to the mob, and rectFBeam is
     * where draw() places that strip before rotating it by angle.
     */
    private final Rect rectCut = new Rect();
    private final RectF rectFBeam = new RectF();
    float angle;
    private final Timer timerBlast = new Timer(0.08f);

    private boolean priorityFly = false;  //если задан полет во время луча, то после луча глаз перейдет в fly

    /**
     * Limits the damage to one hit per beam: it is set when damage is dealt and cleared when the
     * beam animation completes, or in restart().
     */
    private boolean kickThisTime=false;


    private int soundBlast;
    private int soundEnd;
    private int soundStart;


    /**
     * damage and lifetime are fixed here for the eye's whole life. The three sounds are registered
     * with newSound() before create() and update() play them.
     */
    public ChocolateEye(Levels levels, float lifetime, float damage ) {


        this.damage = damage;
        timerLifetime = new Timer(lifetime);
        this.levels = levels;

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_CHOCO_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_CHOCO_END);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_CHOCO_BLAST);

        startBitmap = BitmapUtils.decodeScaled("Picture/Gestures/SandMag/ChocolateEye/ChocolateEyeStart.png",1.0f,1.0f);
        rectAnimStart = new RectAnim(startBitmap.getHeight(),startBitmap.getWidth(),1,6,true);


        highlightedB = BitmapUtils.decodeScaledGame("Picture/Gestures/SandMag/ChocolateEye/highlighted.png");


        chocolateEye = BitmapUtils.decodeScaled("Picture/Gestures/SandMag/ChocolateEye/ChocolateEye.png",1.0f,1.0f);
        chocolateEyeBoom = BitmapUtils.decodeScaled("Picture/Gestures/SandMag/ChocolateEye/ChocolateEyeBlast.png",1.0f,1.0f);
        rectAnimBlast = new RectAnim(chocolateEyeBoom.getHeight(), chocolateEyeBoom.getWidth(),1,6,true);
        rectAnimChocolater = new RectAnim(chocolateEye.getHeight(), chocolateEye.getWidth(),1,6,true);

        // flyData starts at the origin with the size of one eye frame; go() moves its current rect
        // onto rectF before every flight.
        flyData = new FlyData(new PointF(0,0), rectAnimChocolater.getHeight(),rectAnimChocolater.getWidth(),1f);

        for (int i = 0; i < 6; i++) {
            nickoloAnim.add(BitmapUtils.decodeScaledGame("Picture/Gestures/SandMag/ChocolateEye/" + (i+1) + ".png"));
        }

        bitmapRotatedArrayAnim = new BitmapRotatedArray(nickoloAnim,0.08f,false);

    }

    /**
     * Returns false when the eye is inactive or its End animation has just finished, and true
     * otherwise; ChocolateEyeSpell uses the result as its own active flag.
     */
    public boolean update() {

        if (Active) {

            // Idle animation, recharge, target search and lifetime expiry run only outside Start
            // and End, so expiry switches the eye to End only once.
            if ((chocolaterAction != ChocolaterAction.Start) && (chocolaterAction != ChocolaterAction.End)) {

                if (timerAnim.update()) rectAnimChocolater.addRowFrame(); //стандартная анимация

                if (!activeBeam) {
                    if (timerRecharge.update()) activeBeam = true;
                } else if (chocolaterAction != ChocolaterAction.Flying) {

                    mobs = levels.searchMob(rectF, radius1, radius2);
                    if (mobs != null) {
                        activeBeam = false;
                        soundBlast = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_CHOCO_BLAST);
                        chocolaterAction = ChocolaterAction.Beam;
                    }

                }

                // Lifetime expiry overrides any state chosen above in the same frame.
                if (timerLifetime.update()){
                    soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_CHOCO_END);
                    chocolaterAction = ChocolaterAction.End;
                }

            }


            switch (chocolaterAction){

                case Start:
                    // When addRowFrame() reports the last frame, the eye enters Wait and the row
                    // is changed to getRowNumber()-1 so that End can later step back through it
                    // with decRowFrame().
                    if (timerStart.update()) {
                        if (rectAnimStart.addRowFrame()) {
                            chocolaterAction = ChocolaterAction.Wait;
                            rectAnimStart.changeRow(rectAnimStart.getRowNumber()-1);
                        }
                    }
                    break;
                case Flying:
                    // Each frame the eye's rect is copied from flyData as it moves toward
                    // destination; on arrival the eye returns to Wait, where beams can fire again.
                    CalculateUtils.calculateFly(destination.x, destination.y, flyData);
                    if (flyData.isCome) chocolaterAction = ChocolaterAction.Wait;

                    rectF.set(flyData.curentRect);
                    break;
                case Beam:

                    // Example: with scaleGame 1 and a mob 300 px away, the cut height is 300 + 10
                    // = 310 px, so the beam reaches 10 px past the mob's centre.
                    float cDist = CalculateUtils.calculateDictance(rectF.centerX(),rectF.centerY(),
                            mobs.getCenter().x, mobs.getCenter().y);

                    angle = CalculateUtils.calculateAngle(rectF.centerX(),rectF.centerY(),
                            mobs.getCenter().x, mobs.getCenter().y);


                    //создание прямоугольника луча
                    rectCut.set(0,0,nickoloAnim.get(0).getWidth(),(int) cDist + ((int) (10 * Scale_X_Y.scaleGame)));
                    CalculateUtils.setRectInCenterBottom(rectFBeam,rectF.centerX(),rectF.centerY(),cDist +
                            ((int) (10 * Scale_X_Y.scaleGame)),nickoloAnim.get(0).getWidth());


                    // When the beam frames complete, the blast sheet is rewound and the hit flag
                    // cleared, and the eye moves to a deferred flight or back to Wait. The early
                    // return skips damage and the blast frame on that frame.
                    if(bitmapRotatedArrayAnim.update()){
                        rectAnimBlast.reset();
                        kickThisTime=false;
                        if (priorityFly){
                            priorityFly=false;
                            chocolaterAction = ChocolaterAction.Flying;
                        }else
                            chocolaterAction = ChocolaterAction.Wait;

                        return true;
                    }

                    //damage
                    if ((bitmapRotatedArrayAnim.imageCounter==3) && (!kickThisTime)) {
                        mobs.dec(damage, Impacts.MAGIC_DAMAGE);
                        kickThisTime=true;
                    }

                    //change blast anim
                    if (timerBlast.update())
                        rectAnimBlast.addRowFrame(); //стандартная анимация

                    break;

                case End:
                    // The start sheet plays backwards; when decRowFrame() reports the end,
                    // restart() deactivates the eye.
                    if (timerStart.update()) {
                        if (rectAnimStart.decRowFrame()) {
                            restart();
                            return false;
                        }
                    }

                    break;

            }

            return true;

        }

        return false;

    }




    public void dropTab(){
        if (highlighted)
            highlighted = false;
    }



    /**
     * The highlight is drawn first so the sprite covers it; in Nothing only the highlight could be
     * drawn.
     */
    public void draw(Canvas canvas) {
        if (Active) {

            if (highlighted) canvas.drawBitmap(highlightedB, null, rectF, paint);

            switch (chocolaterAction) {
                case Start:
                case End:
                    canvas.drawBitmap(startBitmap,rectAnimStart.getRect(),rectF,paint);
                    break;
                case Wait:
                case Flying:
                    canvas.drawBitmap(chocolateEye, rectAnimChocolater.getRect(), rectF, paint);
                    break;
                case Beam:

                    canvas.drawBitmap(chocolateEye, rectAnimChocolater.getRect(), rectF, paint);

                    //beam
                    canvas.save();
                    canvas.rotate(angle, rectF.centerX(), rectF.centerY());
                    canvas.drawBitmap(bitmapRotatedArrayAnim.getBitmap(), rectCut, rectFBeam, paint);
                    canvas.restore();

                    //boom
                    canvas.drawBitmap(chocolateEyeBoom, rectAnimBlast.getRect(), rectF, paint);
                    break;
            }

        }
    }

    /**
     * Stops all three sounds and returns to Nothing, rewinding the lifetime, idle animation, blast
     * timer, beam frames and flight vectors for the next create().
     */
    public void restart() {
        //audio
        GameAudioManager.getInstance().sound.stop(soundBlast);
        GameAudioManager.getInstance().sound.stop(soundEnd);
        GameAudioManager.getInstance().sound.stop(soundStart);



        kickThisTime = false;
        priorityFly = false;
        bitmapRotatedArrayAnim.restart();
        Active = false;
        highlighted=false;
        chocolaterAction = ChocolaterAction.Nothing;
        timerLifetime.restart();
        rectAnimChocolater.reset();
        flyData.reset(); //обнуление векторов
        timerAnim.restart();
        timerBlast.restart();


    }

    public void dispose() {
        GameAudioManager.getInstance().sound.stop(soundBlast);
        GameAudioManager.getInstance().sound.stop(soundEnd);
        GameAudioManager.getInstance().sound.stop(soundStart);


        CalculateUtils.recycleBitmap(startBitmap);
        CalculateUtils.recycleBitmap(highlightedB);
        CalculateUtils.recycleBitmap(chocolateEye);
        CalculateUtils.recycleBitmap(chocolateEyeBoom);
        for (Bitmap bitmap : nickoloAnim) CalculateUtils.recycleBitmap(bitmap);
    }

    /**
     * Works only in Wait, Flying or Beam, so the eye cannot be grabbed while it appears or
     * disappears.
     */
    public boolean tap(PointF touchPoint) {

        if (Active&&(chocolaterAction==ChocolaterAction.Beam ||
                chocolaterAction == ChocolaterAction.Flying || chocolaterAction==ChocolaterAction.Wait)) {

            CalculateUtils.setRectInCenterBottom(rectFTap,rectF.centerX(),rectF.bottom-offset,
                    height,width);
            if (rectFTap.contains(touchPoint.x,touchPoint.y)) {
                highlighted = true;
                return true;
            }
        }

        return false;

    }

    /**
     * restart() first clears any previous eye and its sounds; the new rect is centred on the given
     * point with the size of one eye frame.
     */
    public void create(PointF PositionWizard) { //создание глаза

        restart(); //обнуление
        kickThisTime = false;


        soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_CHOCO_START);

        //create rectF
        CalculateUtils.setRectInCenter(rectF, PositionWizard, (float) rectAnimChocolater.getHeight(),
                (float) rectAnimChocolater.getWidth());

        chocolaterAction = ChocolaterAction.Start;
        Active = true;
    }
    /**
     * During a beam the destination is stored and priorityFly makes the end of the beam switch to
     * Flying. In Start, End or Nothing the call only removes the highlight.
     */
    public void go(PointF destinationIN) {

        if ((chocolaterAction == ChocolaterAction.Beam) || (chocolaterAction == ChocolaterAction.Flying) || (chocolaterAction==ChocolaterAction.Wait)) {
            if (Active) {
                highlighted = false;
                flyData.changeCurrentRect(rectF);
                destination.set(destinationIN);
                if (chocolaterAction!=ChocolaterAction.Beam)
                    chocolaterAction = ChocolaterAction.Flying;
                    else priorityFly = true;   //полет начнется после окончания луча
            }
        }else
            highlighted=false;



    }

    public boolean isActive() {
        return Active;
    }



}
