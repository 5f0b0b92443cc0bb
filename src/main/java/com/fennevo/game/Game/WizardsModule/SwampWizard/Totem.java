/*
 * Runs a swamp spell that plants a totem where the player releases a touch inside the cast zone.
 * It then repeatedly applies a debuff around that point through Impacts, and at upgrade levels 1
 * to 5 a damage multiplier as well. setMotionEventSpell arms the spell and enters Prepare.
 * updateSpell, called each frame, walks Prepare, Spin, End and back to Nothing, using timerCircle
 * for frame steps, timerWait for pauses between waves and timerAnim for the total Spin length.
 * drawMobLayer and drawSpell2 only render whatever stage updateSpell left, and recharge returns
 * every timer, animation and flag to idle.
 */
package com.fennevo.game.Game.WizardsModule.SwampWizard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.Game.WizardsModule.SimpleTouchEvent;
import com.fennevo.game.Game.WizardsModule.Spell;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.Game.WizardsModule.WizardCastZoneUltimateUnrealSuperFinal.WizardCastZone3;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBar;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBarPack;
import com.fennevo.game.R;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.List;

public class Totem extends Spell implements MobLayerDraw {


    private WizardCastZone3 wizardCastZone;

    private Bitmap bitmapTotem;
    private Bitmap bitmapTotemStart;

    private Bitmap bitmapAnimUp;
    private RectAnim rectAnimTotem;
    private RectAnim rectAnimUpBack;
    private enum GeizerAction {Prepare, Spin, End, Nothing}
    /**
     * Stage of the cast; Nothing means idle, and updateSpell and the draw methods act on the other
     * stages only while Active is true.
     */
    private GeizerAction geizerAction = GeizerAction.Nothing;

    private final RectF rectFDstForCircleUp = new RectF();

    private final RectF rectFDstForCircleDown = new RectF();
    private final RectF rectFTotem = new RectF();

    /**
     * Shared step clock: each tick advances one animation frame in Prepare, Spin and End alike, so
     * changing its interval changes the speed of all three stages.
     */
    private final Timer timerCircle = new Timer(0.08f);
    /**
     * Caps the whole Spin stage; once it fires, Spin ends wherever the wave animation happens to
     * be.
     */
    private final Timer timerAnim = new Timer(10.5f);
    private final PointF destination = new PointF();

    // Wave frame on which the debuff and multiplier are applied.
    private final static int TOTEM_CRUTCH_NUMBER = 5;

    /**
     * True during the pause between two wave cycles; the overlay is hidden and no wave frames
     * advance until timerWait fires.
     */
    private boolean waitAnim = false;

    private int soundStart;
    private int soundWave;
    private int soundEnd;

    /**
     * Reach of the debuff and multiplier around destination, scaled with the game like the
     * sprites.
     */
    private final float radius = Scale_X_Y.scaleGame * 190;

    /**
     * Set only by upgradeSkill for levels 1 to 5; when false, Spin applies the debuff alone.
     */
    private boolean isHaveMultiplier = false;
    private float multiplierKoef;

    private final Timer timerWait = new Timer(1f);

    private final float offset = Scale_X_Y.scaleGame * 15;

    public Totem(){
        spellProgressBar = new SpellProgressBar("Picture/Gestures/SwampMag/Totem");
    }

    /**
     * Создает способность и пополняет ее анимациями.
     */
    public Totem(Skill skill, Levels levels, WizardAnimationHandler wizardAnimationHandler, WizardCastZone3 wizardCastZone) {
        this.wizardAnimationHandler = wizardAnimationHandler;

        // Stats come from the inherited currentLevel; any value outside 1 to 5 leaves the spell
        // without a multiplier.
        upgradeSkill(currentLevel);

        typeOfDamage = Impacts.PURE_DAMAGE;

        wizardAnimationNumber = 1;

        this.wizardCastZone = wizardCastZone;

        level = levels;

        bitmapTotem = BitmapUtils.decodeScaled("Picture/Gestures/SwampMag/Totem/Totem.png"      , 1, 1);
        bitmapTotemStart = BitmapUtils.decodeScaled("Picture/Gestures/SwampMag/Totem/TotemStart.png", 1, 1);
        bitmapAnimUp = BitmapUtils.decodeScaled("Picture/Gestures/SwampMag/Totem/TotemAnimUp.png" , 1, 1);

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SWAMP_TOTEM_END);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SWAMP_TOTEM_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SWAMP_TOTEM_WAVE_START);

        // Frame rectangles are cut from the decoded sheets, so these lines must follow the bitmap
        // loads.
        rectAnimTotem   = new RectAnim(bitmapTotemStart.getHeight(), bitmapTotemStart.getWidth(), 1, 6, true);
        rectAnimUpBack = new RectAnim(bitmapAnimUp.getHeight(), bitmapAnimUp.getWidth(), 1, 10, true);
    }

    @Override
    protected void upgradeSkill(int upgradeLevel) {
        // Cleared first so that a level outside 1 to 5 ends with no multiplier instead of keeping
        // the previous one; multiplierKoef itself keeps its old value.
        isHaveMultiplier = false;
        // The cooldown is the same at every level; only the multiplier grows.
        timeRecharch = 73;
        // Must stay in step with getMultiplier: percent = (koef - 1) * 100, e.g. 1.45 gives 45.
        switch (upgradeLevel) {
            case 5:
                isHaveMultiplier = true;
                multiplierKoef = 2.5f;
                break;
            case 4:
                isHaveMultiplier = true;
                multiplierKoef = 2f;
                break;
            case 3:
                isHaveMultiplier = true;
                multiplierKoef = 1.7f;
                break;
            case 2:
                isHaveMultiplier = true;
                multiplierKoef = 1.45f;
                break;
            case 1:
                isHaveMultiplier = true;
                multiplierKoef = 1.2f;
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);

        // The bar is rebuilt with the current timeRecharch, so upgradeSkill must already have run.
        spellProgressBar = new SpellProgressBar("Picture/Gestures/SwampMag/Totem", timeRecharch, spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);

        spellProgressBar.changePosition(spellProgressBarPack);
    }

    @Override
    public void updateSpell() {
        if(Active) {
            switch (geizerAction) {
                case Nothing:
                    break;
                case Prepare:
                    if(timerCircle.update()){
                        // addRowFrame returns true once the rising animation has run out; only
                        // then does the totem switch to Spin and start its wave sound.
                        if((rectAnimTotem.addRowFrame())) {
                            rectAnimTotem.changeRow(rectAnimTotem.getRowNumber());

                            soundWave = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SWAMP_TOTEM_WAVE_START);

                            geizerAction = GeizerAction.Spin;
                        }
                    }
                    break;
                case Spin:

                    // When the pause ends, the next wave starts with a fresh sound; its id goes
                    // into soundStart so that restart and dispose can stop it.
                    if(waitAnim){
                        if(timerWait.update()) {
                            soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SWAMP_TOTEM_WAVE_START);
                            waitAnim = false;
                        }
                    }
                    else {
                        if (timerCircle.update()) {
                            // Each tick advances the wave overlay; a true result means a cycle has
                            // finished and a pause begins.
                            if (rectAnimUpBack.addRowFrame()) {
                                waitAnim = true;
                            } else if (rectAnimUpBack.getCurrentRowFrame() == Totem.TOTEM_CRUTCH_NUMBER) {
                                Impacts.setDebafOnTheRadius(level, destination.x, destination.y, 7.5f, radius);
                                if (isHaveMultiplier) {
                                    Impacts.setMultiplierOnTheRadius(level, destination.x, destination.y, 7.5f, radius, true, multiplierKoef);
                                }

                            }
                        }
                    }

                    // This check runs on every Spin frame, paused or not, so timerAnim measures
                    // the total time in Spin, pauses included.
                    if(timerAnim.update()) {
                        soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SWAMP_TOTEM_END);

                        geizerAction = GeizerAction.End;
                    }

                    break;
                case End:
                    if(timerCircle.update()){
                        // decRowFrame plays the rising animation backwards; its true result means
                        // it is back at the start, and recharge then sets the spell idle.
                        if (rectAnimTotem.decRowFrame()) {
                            recharge();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if(Active) {
            switch (geizerAction) {
                case Nothing:
                    break;
                case Spin:
                    // Only the wave overlay is drawn on this layer; the totem body goes through
                    // drawMobLayer.
                    if(!waitAnim)
                        canvas.drawBitmap(bitmapAnimUp, rectAnimUpBack.getRect(), rectFDstForCircleUp, paint);
                    break;

            }
        }
    }

    @Override
    public void activeSpell() {
        spellProgressBar.active();
        // Readies wizard animation 1; the cast itself waits for a touch in setMotionEventSpell.
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void addMobLayer(ArrayList<MobLayerDraw> mobLayerDraws) {
        // Registers the totem so that it is drawn among the mobs through drawMobLayer.
        mobLayerDraws.add(this);
    }

    @Override
    public void recharge() {
        Active = false;
        rectAnimUpBack.reset();
        rectAnimTotem.reset();

        timerAnim.restart();
        timerCircle.restart();
        timerWait.restart();
        // Cleared so that the next cast does not enter Spin in the middle of a pause.
        waitAnim = false;

        geizerAction = GeizerAction.Nothing;
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {
        // The cast fires only on a finger release inside the cast zone, with the wizard animation
        // ready and accepting activation; otherwise nothing changes and true is returned.
        if((simpleTouchEvent.getAction() == MotionEvent.ACTION_UP) && wizardAnimationHandler.isReady()
                && wizardCastZone.contains((int) simpleTouchEvent.getX(), (int) simpleTouchEvent.getY())
                && wizardAnimationHandler.active(false)) {

            GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SWAMP_TOTEM_START);

            // destination is the centre both for the sprites and for the area effects applied in
            // Spin.
            destination.set(simpleTouchEvent.getPointF());

            CalculateUtils.setRectInCenter(rectFTotem, destination, rectAnimTotem.getHeight(), rectAnimTotem.getWidth());
            // The wave overlay is centred 15 scaled units below the touch point, since canvas y
            // grows downward.
            CalculateUtils.setRectInCenter(rectFDstForCircleUp,  destination.x, destination.y + Scale_X_Y.scaleGame * 15, rectAnimUpBack.getHeight(), rectAnimUpBack.getWidth());
            CalculateUtils.setRectInCenter(rectFDstForCircleDown,  destination.x, destination.y + Scale_X_Y.scaleGame * 15, rectAnimUpBack.getHeight(), rectAnimUpBack.getWidth());

            // The cooldown starts at cast time, not when the totem disappears.
            spellProgressBar.recharge();
            wizardAnimationHandler.active(false);

            geizerAction = GeizerAction.Prepare;

            Active = true;
            // Returns false when the touch cast the spell and true when it did not.
            return false;
        }
        return true;
    }

    @Override
    public void restart() {
        // Unlike recharge, restart also stops any sound still playing.
        recharge();

        GameAudioManager.getInstance().sound.stop(soundStart);
        GameAudioManager.getInstance().sound.stop(soundWave);
        GameAudioManager.getInstance().sound.stop(soundEnd);
    }

    @Override
    public void dispose() {
        GameAudioManager.getInstance().sound.stop(soundStart);
        GameAudioManager.getInstance().sound.stop(soundWave);
        GameAudioManager.getInstance().sound.stop(soundEnd);
        // Recycled bitmaps cannot be drawn again, so the spell must not be drawn after dispose.
        CalculateUtils.recycleBitmap(bitmapTotem);
        CalculateUtils.recycleBitmap(bitmapTotemStart);
        CalculateUtils.recycleBitmap(bitmapAnimUp);
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int currentLevel) {
        // Describing a level rewrites this instance's multiplier fields too, because upgradeSkill
        // stores them on the object.
        upgradeSkill(currentLevel);

        return strings(
                resources.getString(R.string.totem_description),
                (isHaveMultiplier)? resources.getString(R.string.totem_stats_description, getMultiplier(currentLevel)): null,
                cooldown(resources)
        );
    }
    /**
     * Percent shown to the player, e.g. level 2 gives 45, matching multiplierKoef 1.45; any other
     * level gives 0.
     */
    private Integer getMultiplier(int currentLevel) {
        switch (currentLevel) {
            case 1:
                return 20;
            case 2:
                return 45;
            case 3:
                return 70;
            case 4:
                return 100;
            case 5:
                return 150;
            default:
                return 0;
        }
    }

    @Override
    public Integer getCostForLevel(int currentLevel) {
        switch (currentLevel) {
            case 1:
                return 28;
            case 2:
                return 42;
            case 3:
                return 90;
            case 4:
                return 160;
            case 5:
               return 300;
            default:
                return 0;
        }
    }

    @Override
    public void drawMobLayer(Canvas canvas) {
        if(Active) {
            switch (geizerAction) {
                case Nothing:
                    break;
                case Prepare:
                    // Prepare and End draw frames from the same rising sheet; End steps through it
                    // backwards.
                    canvas.drawBitmap(bitmapTotemStart, rectAnimTotem.getRect(), rectFTotem, paint);
                    break;
                case Spin:
                    canvas.drawBitmap(bitmapTotem, null, rectFTotem, paint);
                    if(!waitAnim)
                        canvas.drawBitmap(bitmapAnimUp, rectAnimUpBack.getRect(), rectFDstForCircleUp, paint);
                    break;
                case End:
                    canvas.drawBitmap(bitmapTotemStart, rectAnimTotem.getRect(), rectFTotem, paint);
                    break;

            }
        }
    }

    @Override
    public float getYWithOffset() {
        // Returns the bottom edge of the totem rectangle, so the value follows the cast point.
        return rectFTotem.bottom;
    }

    @Override
    public int getResourceName() {
        return R.string.totem;
    }
}
