/*
 * Implements a geyser spell that a touch places inside the cast zone, then runs through Prepare,
 * Spin and End phases before going back to Nothing. setMotionEventSpell picks the target, sizes
 * the drawing rectangle and starts the chain. updateSpell advances the chain on timer ticks and
 * deals damage and acid to an area around the target during Spin. drawSpell1 and drawSpell2 draw
 * the lower and upper sprite layers of the current phase. recharge ends a cast by resetting phase,
 * timers and animations, and restart stops every sound stream first; upgradeSkill sets the stats
 * by level.
 */
package com.fennevo.game.Game.WizardsModule.ForestWizard;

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

public class Geizer extends Spell {
    private float damage;
    private float damageAcid;

    /**
     * Nothing is the idle phase set by recharge; no switch handles it, so in Nothing the spell is
     * neither updated nor drawn.
     */
    private enum GeizerAction {
        Prepare, Spin, End, Nothing
    }

    private GeizerAction geizerAction = GeizerAction.Nothing;

    /**
     * Destination rectangle shared by every phase and both layers, centred on the target in
     * setMotionEventSpell.
     */
    private final RectF rectFDstForCircle = new RectF();
    private Bitmap bitmapCircleStartDown;
    private Bitmap bitmapCircleStartUp;
    private Bitmap bitmapCircleAnimDown;
    private Bitmap bitmapCircleAnimUp;
    private Bitmap bitmapCircleEndDown;
    private Bitmap bitmapCircleEndUp;

    private RectAnim rectAnimForStartCircle;
    private RectAnim rectAnimForCircle;
    private RectAnim rectAnimForEndCircle;
    private WizardCastZone3 wizardCastZone3;
    /**
     * Short timer that paces every frame step in all three phases and, in Spin, each damage tick.
     */
    private final Timer timerCircle = new Timer(0.1f);
    /**
     * Long timer that ends Spin when it fires; recharge restarts it, so each cast gets the full
     * duration.
     */
    private final Timer timerAnim = new Timer(15.5f);

    /**
     * Stream ids returned by play are kept here and in the fields below, so restart and dispose
     * can stop them.
     */
    int geizerSoundId;
    /**
     * Target point from the cast zone; the damaged area is centred here, apart from the drawn
     * rectangle.
     */
    private PointF destination = new PointF();
    /**
     * Set only at level 5; it switches Spin damage from impactOnTheRectF to setGeizerOnTheRectF.
     */
    private boolean isStuckDamage = false;
    private int soundStart1 = 0;
    private int soundStart2 = 0;
    private int soundGeizerEnd = 0;
    /**
     * Size of the damaged area, scaled with the game scale; at scale 1 it is 280 wide by 180 high.
     */
    private final float height = 180 * Scale_X_Y.scaleGame;
    private final float width = 280 * Scale_X_Y.scaleGame;

    /**
     * Sets only the progress bar; bitmaps, sounds, animations and stats stay unset.
     */
    public Geizer() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/ForestMag/Geizer");
    }

    public Geizer(Skill skill, Levels levels, WizardAnimationHandler wizardAnimationHandler, WizardCastZone3 wizardCastZone3) {
        this.wizardAnimationHandler = wizardAnimationHandler;
        typeOfDamage = Impacts.PURE_DAMAGE;
        wizardAnimationNumber = 1;
        this.wizardCastZone3 = wizardCastZone3;
        level = levels;
        // Stats come from the inherited currentLevel before any asset is loaded.
        upgradeSkill(currentLevel);

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.GEIZER_START1);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.GEIZER_START2);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.GEIZER_END);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.GEIZER_LOOP);

        bitmapCircleStartDown = BitmapUtils.decodeScaled("Picture/Gestures/ForestMag/Geizer/StartDown.png", 1f, 1f);
        bitmapCircleStartUp = BitmapUtils.decodeScaled("Picture/Gestures/ForestMag/Geizer/StartUp.png", 1f, 1f);

        bitmapCircleAnimDown = BitmapUtils.decodeScaled("Picture/Gestures/ForestMag/Geizer/AnimDown.png", 1f, 1f);
        bitmapCircleAnimUp = BitmapUtils.decodeScaled("Picture/Gestures/ForestMag/Geizer/AnimUp1.png", 1f, 1f);


        bitmapCircleEndDown = BitmapUtils.decodeScaled("Picture/Gestures/ForestMag/Geizer/EndDown.png", 1f, 1f);
        bitmapCircleEndUp = BitmapUtils.decodeScaled("Picture/Gestures/ForestMag/Geizer/EndUp.png", 1f, 1f);

        // Each RectAnim is built from its sheet's height and width; the spin animation takes the
        // Up sheet, whose Down partner is drawn whole.
        rectAnimForStartCircle = new RectAnim(bitmapCircleStartDown.getHeight(), bitmapCircleStartDown.getWidth(), 1, 6, true);
        rectAnimForCircle = new RectAnim(bitmapCircleAnimUp.getHeight(), bitmapCircleAnimUp.getWidth(), 1, 10, true);
        rectAnimForEndCircle = new RectAnim(bitmapCircleEndDown.getHeight(), bitmapCircleEndDown.getWidth(), 1, 4, true);
    }

    @Override
    protected void upgradeSkill(int currentLevel) {
        // Every stat is reset to its base before bonuses are applied, so repeated calls do not
        // stack.
        timeRecharch = 43f;
        damage = 0.51f;
        damageAcid = 5;
        isStuckDamage = false;
        // Each case compounds the bonuses of all lower levels: damage goes 0.51, 0.6375, 0.82875,
        // about 1.119, about 1.566, and acid goes 5, 6, 7.5, 9.375, 12.1875 for levels 0 to 4.
        // Level 5 repeats level 4's numbers and adds isStuckDamage, and any other level keeps the
        // base values.
        switch (currentLevel) {
            case 5:
                damage += damage * 0.25;
                damage += damage * 0.30;
                damage += damage * 0.35;
                damage += damage * 0.40;
                damageAcid += damageAcid * 0.20;
                damageAcid += damageAcid * 0.25;
                damageAcid += damageAcid * 0.25;
                damageAcid += damageAcid * 0.30;
                isStuckDamage = true;
                break;
            case 4:
                damage += damage * 0.25;
                damage += damage * 0.30;
                damage += damage * 0.35;
                damage += damage * 0.40;
                damageAcid += damageAcid * 0.20;
                damageAcid += damageAcid * 0.25;
                damageAcid += damageAcid * 0.25;
                damageAcid += damageAcid * 0.30;
                break;
            case 3:
                damage += damage * 0.25;
                damage += damage * 0.30;
                damage += damage * 0.35;
                damageAcid += damageAcid * 0.20;
                damageAcid += damageAcid * 0.25;
                damageAcid += damageAcid * 0.25;
                break;
            case 2:
                damage += damage * 0.25;
                damage += damage * 0.30;
                damageAcid += damageAcid * 0.20;
                damageAcid += damageAcid * 0.25;
                break;
            case 1:
                damage += damage * 0.25;
                damageAcid += damageAcid * 0.20;
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        // Copies the wizard position and rebuilds the progress bar with the current cooldown.
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/ForestMag/Geizer", timeRecharch, spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }


    @Override
    public void updateSpell() {
        if (Active) {
            switch (geizerAction) {
                case Prepare:
                    // The start sheet advances one frame per tick. When addRowFrame returns true,
                    // the looping sound (loop -1) starts and Spin begins.
                    if (timerCircle.update()) {
                        if (rectAnimForStartCircle.addRowFrame()) {
                            geizerSoundId = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GEIZER_LOOP, 1f, -1);
                            geizerAction = GeizerAction.Spin;
                        }
                    }
                    break;
                case Spin:
                    // Each tick damages and applies acid to the width by height area around
                    // destination, then steps the spin frame.
                    if (timerCircle.update()) {

                        if (isStuckDamage) {
                            Impacts.setGeizerOnTheRectF(level, destination, damage, width, height);
                            Impacts.setAcidOnTheRectF(level, destination, damageAcid, 5, width, height);
                        } else {
                            Impacts.impactOnTheRectF(level, destination, damage, width, height, Impacts.PURE_DAMAGE);
                            Impacts.setAcidOnTheRectF(level, destination, damageAcid, 5, width, height);
                        }
                        rectAnimForCircle.addRowFrame();
                    }

                    // When the long timer fires, the loop stream is stopped and the one-shot end
                    // sound is played, whatever spin frame is showing.
                    if (timerAnim.update()) {
                        GameAudioManager.getInstance().sound.stop(geizerSoundId);
                        soundGeizerEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GEIZER_END, 1f, 0);
                        geizerAction = GeizerAction.End;
                    }


                    break;
                case End:
                    // Once the end sheet's step reports true, recharge deactivates the spell and
                    // resets it for the next cast.
                    if (timerCircle.update()) {
                        if (rectAnimForEndCircle.addRowFrame()) {
                            recharge();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void drawSpell1(Canvas canvas) {
        if (Active) {
            // Lower layer. In Spin the whole Down bitmap is drawn with no source rectangle; only
            // the Up sheet in drawSpell2 is framed.
            switch (geizerAction) {
                case Prepare:
                    canvas.drawBitmap(bitmapCircleStartDown, rectAnimForStartCircle.getRect(), rectFDstForCircle, paint);
                    break;
                case Spin:
                    canvas.drawBitmap(bitmapCircleAnimDown, null, rectFDstForCircle, paint);
                    break;
                case End:
                    canvas.drawBitmap(bitmapCircleEndDown, rectAnimForEndCircle.getRect(), rectFDstForCircle, paint);
                    break;
            }
        }
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if (Active) {
            // Upper sprites for the same phase, drawn into the same destination rectangle.
            switch (geizerAction) {
                case Prepare:
                    canvas.drawBitmap(bitmapCircleStartUp, rectAnimForStartCircle.getRect(), rectFDstForCircle, paint);
                    break;
                case Spin:
                    canvas.drawBitmap(bitmapCircleAnimUp, rectAnimForCircle.getRect(), rectFDstForCircle, paint);
                    break;
                case End:
                    canvas.drawBitmap(bitmapCircleEndUp, rectAnimForEndCircle.getRect(), rectFDstForCircle, paint);
                    break;
            }
        }
    }

    @Override
    public void activeSpell() {
        // The phase is not changed here; a later touch release in setMotionEventSpell starts the
        // cast.
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }


    @Override
    public void recharge() {
        // After this the spell is inactive, every animation and timer is back at its start, and
        // the phase is Nothing.
        Active = false;

        rectAnimForStartCircle.reset();
        timerAnim.restart();
        timerCircle.restart();
        rectAnimForCircle.reset();
        rectAnimForEndCircle.reset();
        geizerAction = GeizerAction.Nothing;
    }


    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {
        // Only a touch release starts a cast, and only while the wizard animation is ready and the
        // cast zone resolves the point. That case returns false, and every other path returns
        // true.
        if (simpleTouchEvent.getAction() == MotionEvent.ACTION_UP) {
            if (wizardAnimationHandler.isReady()) {
                // The cast zone aligns the point; a null result leaves the phase and Active
                // untouched.
                destination = wizardCastZone3.containsForAlignment(simpleTouchEvent.getX(), simpleTouchEvent.getY());
                if (destination != null) {
                    wizardAnimationHandler.active(false);
                    // The drawn rectangle uses the spin frame size for every phase, apart from the
                    // width and height damage area.
                    CalculateUtils.setRectInCenter(rectFDstForCircle, destination.x, destination.y, rectAnimForCircle.getHeight(), rectAnimForCircle.getWidth());
                    // The cooldown restarts when the cast starts, not when the geyser ends.
                    spellProgressBar.recharge();
                    soundStart1 = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GEIZER_START1, 1f, 0);
                    soundStart2 = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GEIZER_START2, 1f, 0);
                    geizerAction = GeizerAction.Prepare;
                    Active = true;
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void restart() {
        // Every stored stream is stopped before the reset; ids of streams never played remain 0.
        GameAudioManager.getInstance().sound.stop(soundGeizerEnd);
        GameAudioManager.getInstance().sound.stop(soundStart1);
        GameAudioManager.getInstance().sound.stop(soundStart2);
        GameAudioManager.getInstance().sound.stop(geizerSoundId);
        recharge();
    }

    @Override
    public void dispose() {
        // Stops sounds and recycles the bitmaps. Phase, timers and animations are left as they are.
        GameAudioManager.getInstance().sound.stop(soundGeizerEnd);
        GameAudioManager.getInstance().sound.stop(soundStart1);
        GameAudioManager.getInstance().sound.stop(soundStart2);
        GameAudioManager.getInstance().sound.stop(geizerSoundId);
        CalculateUtils.recycleBitmap(bitmapCircleStartDown);
        CalculateUtils.recycleBitmap(bitmapCircleStartUp);
        CalculateUtils.recycleBitmap(bitmapCircleAnimDown);
        CalculateUtils.recycleBitmap(bitmapCircleAnimUp);
        CalculateUtils.recycleBitmap(bitmapCircleEndDown);
        CalculateUtils.recycleBitmap(bitmapCircleEndUp);
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int level) {
        // upgradeSkill runs for the requested level, so damage, damageAcid and isStuckDamage keep
        // that level's values after the call. The shown stat is damage times ten, truncated: 5 at
        // level 0, 6 at level 1, and 15 at levels 4 and 5. The bonus line is null below level 5.
        upgradeSkill(level);
        return strings(
                resources.getString(R.string.geyser_description),
                resources.getString(R.string.geyser_stats_description, (int) (damage * 10), 15),
                level == 5 ? resources.getString(R.string.geyser_bonus_description) : null,
                cooldown(resources)
        );
    }

    @Override
    public Integer getCostForLevel(int level) {
        // Costs cover levels 1 to 5; any other level, including 0, costs 0.
        switch (level) {
            case 1:
                return 23;
            case 2:
                return 38;
            case 3:
                return 75;
            case 4:
                return 150;
            case 5:
                return 305;
            default:
                return 0;
        }
    }

    @Override
    public int getResourceName() {
        return R.string.geyser;
    }

}
