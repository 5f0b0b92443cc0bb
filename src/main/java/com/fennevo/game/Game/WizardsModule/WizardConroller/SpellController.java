/*
 * Runs a spell picker around the wizard. The constructor makes one SpellProgressBarPack per spell,
 * lets CalculateUtils place them and fill a rotation angle for each, and loads a gradient chosen
 * by the wizard's magName. setMotionEvent feeds touches to a FlamerTouch. update reads that touch
 * each frame: while the touch is held over a bar, it highlights the bar with a rotated gradient
 * and vibrates. The release path reports the chosen index, or -2 for none, to the wizard and
 * closes. update also runs an alpha fade started by setTransparent.
 */
package com.fennevo.game.Game.WizardsModule.WizardConroller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.fennevo.game.Assets;
import com.fennevo.game.Game.WizardsModule.FlamerTouch;
import com.fennevo.game.Game.WizardsModule.Gestures;
import com.fennevo.game.Game.WizardsModule.Wizard;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

public class SpellController {

    private Gestures gestures;

    public SpellProgressBar spellProgressBars[];
    public SpellProgressBarPack spellProgressBarPacks[];
    /**
     * Filled by calculateSpellPosition with one angle in degrees per spell, used to turn the
     * gradient toward that bar.
     */
    private int gradientRotate[];

    private FlamerTouch flamerTouch;

    private boolean gradientActive = false;
    private Bitmap gradient;
    private Bitmap circle;
    private Matrix matrixForGradient = new Matrix();
    private Matrix matrixForCircle = new Matrix();
    private float halfLenghtOfGrad;
    private PointF magPosition = new PointF();
    /**
     * Holds -1 while no bar is highlighted. The device vibrates only when this index changes.
     */
    private int curentGradientPosition = -1;
    private Wizard wizard;

    private Vibrator vibrator;

    public boolean Active = false;
    /**
     * True for a single spell. In that case no circle bitmap is loaded and draw skips it.
     */
    private boolean emptyBusi = false;
    public boolean activeBusi = true;

    public SpellController(Gestures gestures, PointF magPoint, int numOfSpells, Wizard wizard, Vibrator vibrator){
        this.gestures = gestures;
        if (numOfSpells == 1) {
            emptyBusi = true;
        }
        this.vibrator = vibrator;
        this.wizard = wizard;
        spellProgressBars = new SpellProgressBar[numOfSpells];
        flamerTouch = new FlamerTouch();

        spellProgressBarPacks = new SpellProgressBarPack[numOfSpells];
        for (int i = 0; i < numOfSpells; i++){
            spellProgressBarPacks[i] = new SpellProgressBarPack(magPoint, this);
        }

        gradientRotate = new int[numOfSpells];

        CalculateUtils.calculateSpellPosition(magPoint, spellProgressBarPacks, gradientRotate, numOfSpells);


        magPosition.set(magPoint);
        // The gradient pivot sits 40 scaled units above the wizard point.
        magPosition.offset(0,-40 * Scale_X_Y.scaleGame);

        flamerTouch = new FlamerTouch();

        // magName must be one of these six names, because gradient is read at the end of the
        // constructor.
        if (wizard.magName.equals("FireMag")){
            gradient = BitmapUtils.decodeScaledGame("Picture/Gestures/FireMag/gradient.png");
        } else {
            if (wizard.magName.equals("ForestMag")){
                gradient = BitmapUtils.decodeScaledGame("Picture/Gestures/FireMag/gradient2.png");
            } else {
                if (wizard.magName.equals("SandMag")){
                    gradient = BitmapUtils.decodeScaledGame("Picture/Gestures/FireMag/gradient3.png");
                } else {
                    if (wizard.magName.equals("SwampMag")){
                        gradient = BitmapUtils.decodeScaledGame("Picture/Gestures/FireMag/gradient4.png");
                    } else {
                        if (wizard.magName.equals("WindMag")){
                            gradient = BitmapUtils.decodeScaledGame("Picture/Gestures/FireMag/gradient5.png");
                        } else {
                            if (wizard.magName.equals("IceMag")){
                                gradient = BitmapUtils.decodeScaledGame("Picture/Gestures/FireMag/gradient6.png");
                            }
                        }
                    }
                }
            }
        }

        if (!emptyBusi) {
            matrixForCircle.setTranslate(magPoint.x - 85 * Scale_X_Y.scaleGame, magPoint.y - 125 * Scale_X_Y.scaleGame);
            // The image is picked by spell count, for example 3 spells loads SpellCircle/3.png.
            circle = BitmapUtils.decodeScaledGame("Picture/Gestures/FireMag/SpellCircle/" + numOfSpells + ".png");
        }

        // getWidth is an int, so the halving rounds down: 101 gives 50.
        halfLenghtOfGrad = gradient.getWidth()/2;

    }

    /**
     * Vibration length passed to Vibrator.vibrate, which takes milliseconds.
     */
    private long mills = 30;
    private PointF point = new PointF();
    /**
     * Records that a release was already seen. The first release over the wizard is ignored, and a
     * later one cancels.
     */
    private boolean firstUp = false;
    public void update() {
        // Alpha moves by deltaTime*187.5*9 each frame. At deltaTime 0.016 that is 27, so a fade
        // from 255 to 60 takes 8 frames.
        if (activeTransparentAnimation){

            if (trasparentAnimationType){
                transparentCounter = (int) (transparentCounter - SurfaceThread.deltaTime * 187.5 * 9);
                if (transparentCounter <= needTranspatent) {
                    transparentCounter = needTranspatent;
                    activeTransparentAnimation = false;
                }
            } else {
                transparentCounter = (int) (transparentCounter + SurfaceThread.deltaTime * 187.5 * 9);
                if (transparentCounter >= 255) {
                    transparentCounter = 255;
                    activeTransparentAnimation = false;
                }
            }

            paint.setAlpha(transparentCounter);
            for (SpellProgressBar spellProgressBar : spellProgressBars)
                spellProgressBar.paint.setAlpha(transparentCounter);
        }


        // Cleared every frame, so the gradient shows only while the touch stays over a bar.
        gradientActive = false;

        if (!flamerTouch.isEmpty){
            // Any action other than -1 is handled as a held touch. -1 takes the branch that
            // commits a choice.
            if (flamerTouch.getAction() != -1) {
                point.set(flamerTouch.getPointF());
                // Touches on the wizard itself never highlight a bar.
                if (Assets.inRect(wizard.wizardAnimationHandler.wizardRectDst, point)) return;
                for (int i = 0; i < spellProgressBars.length; i++){
                    if (spellProgressBars[i].Tap(point)){
                        gradientActive = true;
                        matrixForGradient.reset();
                        // The gradient's top center is placed on magPosition and then rotated
                        // about that point by the bar's angle.
                        matrixForGradient.preTranslate(magPosition.x - halfLenghtOfGrad, magPosition.y);
                        matrixForGradient.postRotate(gradientRotate[i], magPosition.x, magPosition.y);
                        // The return happens only when a new bar is entered, so staying on the
                        // same bar keeps the loop checking later bars.
                        if (curentGradientPosition != i){
                            curentGradientPosition = i;
                            if (vibrator.hasVibrator()) {
                                vibrator.cancel();
                                vibrator.vibrate(mills);
                            }
                            return;
                        }
                    }
                }
            } else {
                point.set(flamerTouch.getPointF());
                // A release on the wizard closes only if firstUp is already set. Otherwise it just
                // sets the flag.
                if (Assets.inRect(wizard.wizardAnimationHandler.wizardRectDst, point)){
                    if (firstUp){
                        wizard.spellControl(-2);
                        close();
                    } else {
                        firstUp = true;
                    }
                    return;
                }

                // A release on bar i sends i to the wizard. A release anywhere else sends -2. Both
                // then close.
                curentGradientPosition = -1;
                for (int i = 0; i < spellProgressBars.length; i++){
                    if (spellProgressBars[i].Tap(point)){
                        wizard.spellControl(i);
                        close();
                        return;
                    }
                }
                wizard.spellControl(-2);
                close();
            }
        }

    }

    public void draw(Canvas canvas){
        if (gradientActive)
            canvas.drawBitmap(gradient,matrixForGradient,null);
        // activeBusi is cleared by open and set again only by restart.
        if (!emptyBusi && activeBusi)
            canvas.drawBitmap(circle, matrixForCircle, paint);
    }

    public void setMotionEvent(MotionEvent motionEvent){
        // Touches reach flamerTouch only while the first bar is not open. Otherwise only an
        // ACTION_UP is noted, as firstUp.
        if (!spellProgressBars[0].open) {
            flamerTouch.motionEvent(motionEvent.getAction(), motionEvent.getX(), motionEvent.getY());
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP){
            firstUp = true;
        }
    }

    public void open(){
        for (SpellProgressBar spellProgressBar : spellProgressBars) spellProgressBar.open();
        activeBusi = false;
        Active = true;
        flamerTouch.active();
    }

    /**
     * Leaves activeBusi false, so the circle stays hidden until restart.
     */
    public void close(){
        for (SpellProgressBar spellProgressBar : spellProgressBars) spellProgressBar.close();
        Active = false;
        firstUp = false;
        flamerTouch.stop();
    }

    private Paint paint = new Paint();
    private int transparentCounter = 255;
    private Boolean activeTransparentAnimation = false;
    private Boolean trasparentAnimationType = false;
    private int needTranspatent = 0;
    /**
     * true fades down to alpha 60. false fades back up to 255 and also resets the gestures shader.
     */
    public void setTransparent(boolean trasparentAnimationType){
        this.activeTransparentAnimation = true;
        this.trasparentAnimationType = trasparentAnimationType;
        if (trasparentAnimationType) {
            needTranspatent = 60;
        } else {
            gestures.resetShader();
        }
    }

    public void setShader(boolean shader){
        for (SpellProgressBar spellProgressBar : spellProgressBars)
            spellProgressBar.setShader(shader);
    }

    /**
     * Skips any fade in progress, sets alpha straight back to 255, and clears every touch and
     * highlight flag.
     */
    public void restart(){
        activeTransparentAnimation = false;
        transparentCounter = 255;
        for (SpellProgressBar spellProgressBar : spellProgressBars)
            spellProgressBar.paint.setAlpha(transparentCounter);
        paint.setAlpha(transparentCounter);
        activeBusi = true;
        Active = false;
        gradientActive = false;
        curentGradientPosition = -1;
        firstUp = false;

        flamerTouch.restart();
    }

    public void dispose(){

    }
}
