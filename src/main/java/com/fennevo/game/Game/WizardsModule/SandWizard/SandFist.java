/*
 * Casts a sand fist at a tapped point. A release inside the cast zone that the wizard animation
 * handler accepts stores the point and starts a three-phase animation. updateSpell then steps
 * through Prepare, Spin and End on one shared 0.1 timer, applying damage (and at level 5 a stun)
 * once, when the spin sheet finishes. drawSpell2 draws the sheet that matches the current phase
 * into a single destination rectangle. recharge returns the spell to Nothing with Active false,
 * and upgradeSkill sets damage, stun and recharge time both when the spell is built and when a
 * level is described.
 */
package com.fennevo.game.Game.WizardsModule.SandWizard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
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

import java.util.List;

public class SandFist extends Spell {
    /**
     * Scaled size of the box passed with the touch point to the impact calls; it does not depend
     * on the drawn rectangle, which takes its size from the spin sheet.
     */
    private final float width = 170 * Scale_X_Y.scaleGame;
    private final float height = 150 * Scale_X_Y.scaleGame;
    private final PointF destination = new PointF();
    private WizardCastZone3 wizardCastZone;
    private float damage;
    private boolean isStun = false;
    private Bitmap bitmapCircleStart;
    private RectAnim rectAnimForStartCircle;
    private Bitmap bitmapCircleAnim;
    private RectAnim rectAnimForCircle;
    private Bitmap bitmapCircleEnd;
    private RectAnim rectAnimForEndCircle;
    /**
     * Ids returned by play, kept so restart and dispose can stop them; each is 0 until its sound
     * has played.
     */
    private int soundStart = 0;
    private int soundAnim = 0;
    private final RectF rectFDstForCircle = new RectF();
    private int soundEnd = 0;
    /**
     * One timer paces all three phases; because && short-circuits, a sheet is asked to advance
     * only on ticks where this timer fires.
     */
    private final Timer timerCircle = new Timer(0.1f);
    /**
     * Current phase; Nothing means no cast is running, and then nothing is updated or drawn.
     */
    private FistAction fistAction = FistAction.Nothing;

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public SandFist() {
        // Builds only the progress bar; the bitmaps and frame animations stay null on this
        // instance.
        spellProgressBar = new SpellProgressBar("Picture/Gestures/SandMag/SandFist");
    }

    public SandFist(Skill skill,
                    Levels levels,
                    WizardAnimationHandler wizardAnimationHandler,
                    WizardCastZone3 wizardCastZone) {
        // Runs first so damage, stun and recharge time match the inherited current level.
        upgradeSkill(currentLevel);
        wizardAnimationNumber = 6;
        typeOfDamage = Impacts.PHYSICAL_DAMAGE;

        this.wizardAnimationHandler = wizardAnimationHandler;
        this.wizardCastZone = wizardCastZone;
        this.level = levels;

        paint.setFilterBitmap(true);

        // Registers the three sounds that later play calls use.
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_FIST_BOOM);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_FIST_END);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_FIST_START);

        bitmapCircleStart = BitmapUtils.decodeScaled("Picture/Gestures/SandMag/SandFist/Start.png", 1, 1);
        bitmapCircleAnim = BitmapUtils.decodeScaled("Picture/Gestures/SandMag/SandFist/Anim.png", 1, 1);
        bitmapCircleEnd = BitmapUtils.decodeScaled("Picture/Gestures/SandMag/SandFist/End.png", 1, 1);

        // Each phase has its own RectAnim with the same slicing arguments, so the three sheets
        // keep separate frame positions.
        rectAnimForStartCircle = new RectAnim(bitmapCircleStart.getHeight(), bitmapCircleStart.getWidth(), 1, 7, true);
        rectAnimForCircle = new RectAnim(bitmapCircleAnim.getHeight(), bitmapCircleAnim.getWidth(), 1, 7, true);
        rectAnimForEndCircle = new RectAnim(bitmapCircleEnd.getHeight(), bitmapCircleEnd.getWidth(), 1, 7, true);
    }

    @Override
    protected void upgradeSkill(int currentLevel) {
        // Defaults are set first, so a level outside 1 to 5 keeps 300 damage, no stun and recharge
        // 50; level 3, for example, gives 625 damage and no stun, and only level 5 turns the stun
        // on.
        timeRecharch = 50;
        damage = 300;
        isStun = false;
        switch (currentLevel) {
            case 1:
                damage = 380;
                break;
            case 2:
                damage = 500;
                break;
            case 3:
                damage = 625;
                break;
            case 4:
                damage = 800;
                break;
            case 5:
                damage = 800;
                isStun = true;
                break;
        }//end switch
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void start(SpellProgressBarPack pack) {
        // Rebuilds the progress bar with the current recharge time, so upgradeSkill must already
        // have run.
        wizardPosition.set(pack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/SandMag/SandFist", timeRecharch, pack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack pack) {
        wizardPosition.set(pack.wizardPosition);
        spellProgressBar.changePosition(pack);
    }

    @Override
    public void updateSpell() {
        if (Active) {
            switch (fistAction) {
                case Prepare:
                    // When addRowFrame reports true the start sheet is finished, and the spin
                    // phase begins together with the end sound.
                    if (timerCircle.update() && rectAnimForStartCircle.addRowFrame()) {
                        fistAction = FistAction.Spin;
                        soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_FIST_END);
                    }
                    break;
                case Spin:
                    if (timerCircle.update()) {
                        // Damage lands once, on the tick the spin sheet reports completion; the
                        // stun call, with argument 3, runs before it on the same box.
                        if (rectAnimForCircle.addRowFrame()) {
                            if (isStun) {
                                Impacts.setStunOnTheRectF(level, destination.x, destination.y, false, 3, width, height);
                            }
                            Impacts.impactOnTheRectF(level, destination.x, destination.y, damage, width, height, typeOfDamage);
                            fistAction = FistAction.End;

                        } else {
                            // On other spin ticks, reaching frame 4 plays the boom sound.
                            if (rectAnimForCircle.getCurrentRowFrame() == 4)
                                soundAnim = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_FIST_BOOM);
                        }
                    }
                    break;
                case End:
                    // Finishing the end sheet calls recharge, which clears Active and resets the
                    // phase.
                    if (timerCircle.update() && rectAnimForEndCircle.addRowFrame()) {
                        recharge();
                    }
                    break;
            }
        }
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if (Active) {
            // Each phase draws its own sheet's current frame into the same destination rectangle.
            switch (fistAction) {
                case Prepare:
                    canvas.drawBitmap(bitmapCircleStart,
                            rectAnimForStartCircle.getRect(),
                            rectFDstForCircle,
                            paint);
                    break;
                case Spin:
                    canvas.drawBitmap(bitmapCircleAnim,
                            rectAnimForCircle.getRect(),
                            rectFDstForCircle,
                            paint);
                    break;
                case End:
                    canvas.drawBitmap(bitmapCircleEnd,
                            rectAnimForEndCircle.getRect(),
                            rectFDstForCircle,
                            paint);
                    break;
            }
        }
    }

    @Override
    public void activeSpell() {
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void recharge() {
        // Only the spin sheet is reset here; the start and end sheets are reset in restart.
        Active = false;
        timerCircle.restart();
        rectAnimForCircle.reset();
        fistAction = FistAction.Nothing;
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent touchEvent) {
        if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
            if (wizardCastZone.contains((int) touchEvent.getX(), (int) touchEvent.getY())) {
                // active(false) must accept the cast; if it refuses, nothing is stored and the
                // method falls through to return true.
                if (wizardAnimationHandler.active(false)) {
                    soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_FIST_START);

                    destination.set(touchEvent.getPointF());
                    // The drawn circle is centred 205 scaled pixels above the touch point and
                    // sized from the spin sheet's frame, while hits use destination itself.
                    CalculateUtils.setRectInCenter(rectFDstForCircle, destination.x, destination.y - 205 * Scale_X_Y.scaleGame, rectAnimForCircle.getHeight(), rectAnimForCircle.getWidth());

                    spellProgressBar.recharge();
                    fistAction = FistAction.Prepare;

                    Active = true;
                    // false is returned only when a cast starts; every other path returns true.
                    return  false;
                }
            }
        }
        return true;
    }

    @Override
    public void restart() {
        recharge();
        // Stops any sounds still playing from the last cast after the phase state is cleared.
        GameAudioManager.getInstance().sound.stop(soundAnim);
        GameAudioManager.getInstance().sound.stop(soundEnd);
        GameAudioManager.getInstance().sound.stop(soundStart);

        rectAnimForStartCircle.reset();
        rectAnimForEndCircle.reset();
    }

    @Override
    public void dispose() {
        GameAudioManager.getInstance().sound.stop(soundAnim);
        GameAudioManager.getInstance().sound.stop(soundEnd);
        GameAudioManager.getInstance().sound.stop(soundStart);
        // Frees the three sheets; the spell cannot be drawn after this.
        CalculateUtils.recycleBitmap(bitmapCircleStart);
        CalculateUtils.recycleBitmap(bitmapCircleAnim);
        CalculateUtils.recycleBitmap(bitmapCircleEnd);
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int value) {
        // Overwrites this instance's damage, stun and recharge time with those of the given level
        // before damage is read for the text.
        upgradeSkill(value);
        return strings(
                resources.getString(R.string.sand_fist_description),
                resources.getString(R.string.sand_fist_stats_description, (int) damage),
                (value == 5) ?resources.getString(R.string.sand_fist_bonus_description, 3) :null,
                cooldown(resources)
        );
    }

    @Override
    public Integer getCostForLevel(int level) {
        // Levels outside 1 to 5 cost 0.
        switch (level) {
            case 1:
                return 22;
            case 2:
                return 37;
            case 3:
                return 80;
            case 4:
                return 145;
            case 5:
                return 240;
            default:
                return 0;
        }
    }

    @Override
    public int getResourceName() {
        return R.string.sand_fist;
    }

    private enum FistAction {
        Prepare,
        Spin,
        End,
        Nothing;
    }
}
