/*
 * Implements a sand-wizard spell in which the player taps points inside the cast zone to place a
 * fixed number of scorpion-tail zones, each of which plays an opening animation, spins for a set
 * time while hitting enemies with physical damage and acid, then rewinds and closes. The outer
 * class holds the bitmaps shared by every tail, sets the tail count and damage from the skill
 * level, and routes touches, updates and drawing to the inner tails. Two counters drive the flow:
 * valueTouch picks the next tail to place, and currentValue counts finished tails until recharge()
 * resets both. The full constructor builds no progress bar, so start() has to run before
 * changePosition(), activeSpell() or setMotionEventSpell() use it.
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

import java.util.ArrayList;
import java.util.List;

public class ScorpionTails extends Spell {

    /**
     * One entry per tail; the list is filled once in the constructor with amountOfTails entries,
     * and touches index it in order through valueTouch.
     */
    private final ArrayList<ScorpionTail> scorpionTails = new ArrayList<>();

    private WizardCastZone3 wizardCastZone;
    private Bitmap bitmapCircleStart;
    private Bitmap bitmapCircleAnim;

    private float damage;
    private int amountOfTails = 4;
    private float damagePoison;

    /**
     * Number of tails whose End phase has finished in the current cast; reaching amountOfTails
     * triggers recharge().
     */
    private int currentValue = 0;
    /**
     * Index of the next tail to place; it also counts how many tails have been placed so far.
     */
    private int valueTouch = 0;

    /**
     * Lightweight constructor: creates only the progress bar.
     */
    public ScorpionTails() {
        super();

        spellProgressBar = new SpellProgressBar(
                "Picture/Gestures/SandMag/ScorpionTail");
    }

    public ScorpionTails(Skill skill, Levels levels, WizardAnimationHandler wizardAnimationHandler,
                         WizardCastZone3 wizardCastZone) {
        typeOfDamage = Impacts.PHYSICAL_DAMAGE;

        wizardAnimationNumber = 6;

        this.wizardAnimationHandler = wizardAnimationHandler;

        this.wizardCastZone = wizardCastZone;

        this.level = levels;

        // Runs before the tail loop below, so the list is sized by the level's tail count (3, 4 or
        // 7) rather than by the field's initial 4.
        upgradeSkill(currentLevel);

        paint.setFilterBitmap(true);

        // Both bitmaps have to be decoded before the tails are created, because each ScorpionTail
        // constructor reads their sizes.
        bitmapCircleStart = BitmapUtils.decodeScaled(
                "Picture/Gestures/SandMag/ScorpionTail/Start.png", 1f, 1f);
        bitmapCircleAnim = BitmapUtils.decodeScaled(
                "Picture/Gestures/SandMag/ScorpionTail/Anim.png", 1f, 1f);

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_SCORPION_TAIL_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_SCORPION_TAIL_LOOP);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_SCORPION_TAIL_END);

        for (int i = 0; i < amountOfTails; i++) {
            scorpionTails.add(new ScorpionTail());
        }
    }

    @Override
    protected void upgradeSkill(int currentLevel) {
        // Base values apply to any level other than 1 to 5. Each case then compounds the
        // percentage steps, e.g. damage for level 1 is 0.57*1.25 = 0.7125, level 2 is 0.7125*1.325
        // ≈ 0.944, level 3 is 0.7125*1.35 ≈ 0.962, and levels 4 and 5 are ≈0.962*1.4 ≈ 1.347;
        // damagePoison goes 12.5, 16.875, 23.625 the same way.
        damage = 0.57F;
        timeRecharch = 46;
        amountOfTails = 3;
        damagePoison = 10;

        switch (currentLevel) {
            case 5:
                // Level 5 keeps the level-4 damage and differs only in the number of tails.
                amountOfTails = 7;

                damage = (float) (damage + damage * 0.25);
                damage = (float) (damage + damage * 0.35);
                damage = (float) (damage + damage * 0.4);

                damagePoison = (float) (damagePoison + damagePoison * 0.25);
                damagePoison = (float) (damagePoison + damagePoison * 0.35);
                damagePoison = (float) (damagePoison + damagePoison * 0.4);
                break;
            case 4:
                amountOfTails = 4;

                damage = (float) (damage + damage * 0.25);
                damage = (float) (damage + damage * 0.35);
                damage = (float) (damage + damage * 0.4);

                damagePoison = (float) (damagePoison + damagePoison * 0.25);
                damagePoison = (float) (damagePoison + damagePoison * 0.35);
                damagePoison = (float) (damagePoison + damagePoison * 0.4);
                break;

            case 3:
                amountOfTails = 4;

                damage = (float) (damage + damage * 0.25);
                damage = (float) (damage + damage * 0.35);

                damagePoison = (float) (damagePoison + damagePoison * 0.25);
                damagePoison = (float) (damagePoison + damagePoison * 0.35);
                break;
            case 2:
                damage = (float) (damage + damage * 0.25);
                damage = (float) (damage + damage * 0.325);

                damagePoison = (float) (damagePoison + damagePoison * 0.25);
                damagePoison = (float) (damagePoison + damagePoison * 0.325);
                break;
            case 1:
                damage = (float) (damage + damage * 0.25);

                damagePoison = (float) (damagePoison + damagePoison * 0.25);
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);

        // Builds the progress bar with the recharge time set by upgradeSkill().
        spellProgressBar = new SpellProgressBar(
                "Picture/Gestures/SandMag/ScorpionTail",
                timeRecharch,
                spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);

        spellProgressBar.changePosition(spellProgressBarPack);
    }

    @Override
    public void updateSpell() {
        if (Active) {
            for (ScorpionTail scorpionTail : scorpionTails) {
                // A tail's update() returns true only on the frame its End phase finishes, so each
                // placed tail adds exactly one to currentValue.
                if (scorpionTail.update()) {
                    currentValue++;

                    if (currentValue == amountOfTails) {
                        recharge();
                    }
                }
            }
        }
    }

    @Override
    public void drawSpell1(Canvas canvas) {
        if (Active) {
            for (ScorpionTail scorpionTail : scorpionTails) {
                scorpionTail.drawSpell(canvas);
            }
        }
    }

    /**
     * Activates the progress bar and prepares the wizard cast animation
     */
    @Override
    public void activeSpell() {
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void recharge() {
        currentValue = 0;
        valueTouch = 0;
        Active = false;
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {
        // A tap counts only when the finger is lifted, the wizard animation is ready and the lift
        // point lies inside the cast zone.
        if (simpleTouchEvent.getAction() == MotionEvent.ACTION_UP
                && wizardAnimationHandler.isReady()
                && wizardCastZone.contains((int) simpleTouchEvent.getX(), (int) simpleTouchEvent.getY())) {

            Active = true;

            // Places the next unused tail at the touch point; recharge() sets valueTouch back to 0
            // so the next cast starts from the first tail again.
            scorpionTails.get(valueTouch).active(simpleTouchEvent.getPointF());

            valueTouch++;

            // After the last tail is placed, the progress bar starts recharging, the wizard
            // animation plays, and false is returned. Every other event, including ignored ones,
            // returns true.
            if (valueTouch == amountOfTails) {
                spellProgressBar.recharge();
                wizardAnimationHandler.active(false);
                return false;
            }
        }
        return true;
    }

    /**
     * Resets the spell and all its tails
     */
    @Override
    public void restart() {
        // Resets the counters first and then every tail's animations, timers and sounds, so an
        // interrupted cast leaves no tail running or drawing.
        recharge();
        for (ScorpionTail scorpionTail : scorpionTails) {
            scorpionTail.restart();
        }
    }

    @Override
    public void dispose() {
        recharge();
        for (ScorpionTail scorpionTail : scorpionTails) {
            scorpionTail.restart();
        }
        // The bitmaps are recycled last, after the tails have stopped, so nothing draws them
        // during the teardown.
        CalculateUtils.recycleBitmap(bitmapCircleStart);
        CalculateUtils.recycleBitmap(bitmapCircleAnim);
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int level) {
        // Applies the asked level's values to this instance, so damage and amountOfTails
        // afterwards reflect that level. The stat line shows ten times the damage, e.g. 7.125 for
        // level 1, and the duration shown is a fixed 6.
        upgradeSkill(level);

        return strings(resources.getString(R.string.scorpions_stings_description),
                resources.getString(R.string.scorpions_stings_stats_description, 10 * damage, amountOfTails),
                resources.getString(R.string.scorpions_stings_duration_description, 6),
                cooldown(resources));
    }

    @Override
    public Integer getCostForLevel(int upgradeLevel) {
        // Any level outside 1 to 5 costs 0.
        switch (upgradeLevel) {
            case 1:
                return 22;
            case 2:
                return 40;
            case 3:
                return 90;
            case 4:
                return 170;
            case 5:
                return 280;
            default:
                return 0;
        }
    }

    @Override
    public int getResourceName() {
        return R.string.scorpions_stings;
    }

    private enum ScorpionTailAction {
        Prepare, Spin, End, Nothing
    }

    /**
     * One placed zone that moves from Prepare through Spin to End; it is active only while
     * miniActive is true.
     */
    private class ScorpionTail {
        private final RectAnim rectAnimForStartCircle;
        private final RectAnim rectAnimForCircle;
        /**
         * Sets how long a tail stays in the Spin phase before it closes.
         */
        private final Timer timerAnim = new Timer(6.5f);
        private final float damage = 4;
        private final RectF rectFDstForCircle = new RectF();
        /**
         * Sets the pace of animation frames; frames advance and hits are checked only on ticks
         * where this timer fires.
         */
        private final Timer timerCircle = new Timer(0.1f);
        private final PointF destination = new PointF();
        private final float height;
        private final float width;
        private ScorpionTailAction scorpionTailAction = ScorpionTailAction.Nothing;
        private boolean miniActive = false;

        private Integer loop;
        private int sound1 = 0;
        private int sound2 = 0;

        public ScorpionTail() {
            height = 135 * Scale_X_Y.scaleGame;
            width = 105 * Scale_X_Y.scaleGame;

            rectAnimForStartCircle = new RectAnim(bitmapCircleStart.getHeight(), bitmapCircleStart.getWidth(), 1, 4, true);
            rectAnimForCircle = new RectAnim(bitmapCircleAnim.getHeight(), bitmapCircleAnim.getWidth(), 1, 6, true);
        }

        /**
         * Method to update a spell in current position and type of anim
         *
         * @return true if spell action was complete or false when still working
         */
        public boolean update() {

            if (miniActive) {

                switch (scorpionTailAction) {
                    case Prepare:
                        // addRowFrame returning true is taken as the end of the opening animation;
                        // short-circuit evaluation means frames advance only when the timer fires.
                        if (timerCircle.update() && rectAnimForStartCircle.addRowFrame()) {
                            scorpionTailAction = ScorpionTailAction.Spin;

                            // Sets the opening animation to row getRowNumber() - 1 so that End can
                            // play it backwards with decRowFrame.
                            rectAnimForStartCircle.changeRow(rectAnimForStartCircle.getRowNumber() - 1);

                            loop = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_SCORPION_TAIL_LOOP, 1, -1);
                        }
                        break;
                    case Spin:
                        if (timerCircle.update() && rectAnimForCircle.addRowFrame()) {
                            // Damage and acid are applied once each time the spin animation
                            // completes a cycle, using the outer spell's level-based damage and an
                            // area of width by height around the destination.
                            Impacts.impactOnTheRectFPoNogam(level, destination, ScorpionTails.this.damage,
                                    width, height, typeOfDamage);
                            Impacts.setAcidOnTheRectFPoNogam(level, destination, 4, 7,
                                    width, height);
                        }

                        // Checked on every update, whatever the frame timer does, so the phase
                        // lasts the timer's full length even between frames.
                        if (timerAnim.update()) {
                            sound1 = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_SCORPION_TAIL_END);

                            // Stops the loop sound and clears its handle so restart() does not
                            // stop it a second time.
                            if (loop != null) {
                                GameAudioManager.getInstance().sound.stop(loop);
                            }

                            loop = null;
                            scorpionTailAction = ScorpionTailAction.End;
                        }
                        break;
                    case End:
                        // Plays the opening animation in reverse; when it is done the tail goes
                        // inactive and reports completion to updateSpell().
                        if (timerCircle.update() && rectAnimForStartCircle.decRowFrame()) {
                            miniActive = false;

                            return true;
                        }
                }
            }
            return false;
        }

        /**
         * Used to draw all spell elements in field
         */
        public void drawSpell(Canvas canvas) {
            if (miniActive)
                switch (scorpionTailAction) {
                    case Prepare:
                        // Prepare and End both draw the opening bitmap, and Spin draws the
                        // spinning one, all into the same rectangle fixed when the tail was
                        // placed.
                        canvas.drawBitmap(bitmapCircleStart, rectAnimForStartCircle.getRect(), rectFDstForCircle, paint);
                        break;
                    case Spin:
                        canvas.drawBitmap(bitmapCircleAnim, rectAnimForCircle.getRect(), rectFDstForCircle, paint);
                        break;
                    case End:
                        canvas.drawBitmap(bitmapCircleStart, rectAnimForStartCircle.getRect(), rectFDstForCircle, paint);
                        break;
                }
        }

        private void active(PointF destination) {
            miniActive = true;

            sound2 = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_SCORPION_TAIL_START);

            // Copies the coordinates, so later changes to the caller's PointF do not move the
            // tail.
            this.destination.set(destination);

            scorpionTailAction = ScorpionTailAction.Prepare;

            // Centres the drawing rectangle on the touch point, sized from the spin animation's
            // frame rather than the opening one.
            CalculateUtils.setRectInCenter(rectFDstForCircle, this.destination.x, this.destination.y,
                    rectAnimForCircle.getHeight(), rectAnimForCircle.getWidth());
        }

        public void restart() {
            // Returns the animations and timers to their initial state so the tail can be placed
            // again from the Prepare phase.
            rectAnimForStartCircle.reset();
            rectAnimForCircle.reset();
            timerAnim.restart();
            timerCircle.restart();

            miniActive = false;

            if (loop != null) {
                GameAudioManager.getInstance().sound.stop(loop);
            }

            loop = null;
            GameAudioManager.getInstance().sound.stop(sound1);
            GameAudioManager.getInstance().sound.stop(sound2);
        }

        public void dispose() {
            if (loop != null) {
                GameAudioManager.getInstance().sound.stop(loop);
            }

            loop = null;
            GameAudioManager.getInstance().sound.stop(sound1);
            GameAudioManager.getInstance().sound.stop(sound2);
        }
    }
}
