/*
 * Lets the player drop up to a set number of ice mines per cast, one for each finger lift inside
 * the cast zone. Each mine plays an arming animation, then keeps polling the level for a mob
 * within its radius. When it finds one, it plays a burst that stuns and damages everything in that
 * radius. Mines come from a pool of 20 inner ScorpionTail objects that share the spell's bitmaps,
 * paint, level and stats. setMotionEventSpell places mines and counts taps, and updateSpell
 * advances every mine and clears Active once the last counted mine has burst.
 */
package com.fennevo.game.Game.WizardsModule.IceMag;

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

public class IceMine extends Spell {
    /**
     * Pool of mines that are reused rather than created per tap, so no more than amountOfTails
     * mines exist at once.
     */
    private final ArrayList<ScorpionTail> scorpionTails = new ArrayList<>();
    private final int amountOfTails = 20;
    private Bitmap bitmapStart, bitmapStatic, bitmapBoom;
    /**
     * Taps allowed per cast, set by upgradeSkill: 5 at the base level, 6 at levels 1 and 2, and 8
     * at levels 3 to 5.
     */
    private int amountInOneCast;
    /**
     * The 40 initializer is replaced by upgradeSkill in the full constructor, so live damage runs
     * from 25 to 55.
     */
    private float damage = 40f, timeStun;
    /**
     * currentValue counts mines taken from idle slots that have not yet burst; valueTouch counts
     * taps in the current cast and goes back to zero at amountInOneCast.
     */
    private int currentValue = 0, valueTouch = 0;
    /**
     * Search and blast radius: 120 game units scaled to the screen.
     */
    private final float radius = Scale_X_Y.scaleGame * 120;
    /**
     * Next pool index to recycle when no mine is idle; it wraps at amountOfTails.
     */
    private int lastFree = 0;
    private WizardCastZone3 wizardCastZone;

    /**
     * Creates only the progress bar; no bitmaps are decoded and the mine pool stays empty.
     */
    public IceMine() {
        super();
        spellProgressBar = new SpellProgressBar("Picture/Gestures/IceMag/IceMine");
    }

    public IceMine(Skill skill, Levels level, WizardAnimationHandler wizardAnimationHandler, WizardCastZone3 wizardCastZone) {
        super();
        typeOfDamage = Impacts.PHYSICAL_DAMAGE;
        wizardAnimationNumber = 1;
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.wizardCastZone = wizardCastZone;
        this.level = level;
        paint.setFilterBitmap(true);
        // The bitmaps must be decoded before the pool is filled, because each ScorpionTail reads
        // their sizes in its field initializers.
        bitmapStart = BitmapUtils.decodeScaled("Picture/Gestures/IceMag/IceMine/Start.png", 1, 1);
        bitmapStatic = BitmapUtils.decodeScaled("Picture/Gestures/IceMag/IceMine/Static.png", 1, 1);
        bitmapBoom = BitmapUtils.decodeScaled("Picture/Gestures/IceMag/IceMine/Boom.png", 1, 1);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.ICE_MINE_BOOM);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.ICE_MINE_START);

        for (int i = 0; i < amountOfTails; i++) {
            scorpionTails.add(new ScorpionTail());
        }
        // Applied last so the current level's stats replace the field defaults.
        upgradeSkill(currentLevel);
    }

    @Override
    protected void upgradeSkill(int upgradeSkill) {
        timeRecharch = 52;
        amountInOneCast = 5;
        damage = 25;
        timeStun = 2;
        switch (upgradeSkill) {
            case 5:
                amountInOneCast = 8;
                damage = 55;
                timeStun = 3;
                break;
            case 4:
                amountInOneCast = 8;
                damage = 55;
                break;
            case 3:
                amountInOneCast = 8;
                damage = 45;
                break;
            case 2:
                amountInOneCast = 6;
                damage = 45;
                break;
            case 1:
                amountInOneCast = 6;
                damage = 30;
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/IceMag/IceMine", timeRecharch, spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }

    @Override
    public void updateSpell() {
        if (Active) {
            // A mine's update returns true only on the frame its burst ends; each such mine lowers
            // currentValue, and the spell goes inactive when it reaches exactly zero.
            for (ScorpionTail scorpionTail : scorpionTails) {
                if (scorpionTail.update())
                    if (--currentValue == 0)
                        Active = false;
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

    @Override
    public void activeSpell() {
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void recharge() {
        // Clears every counter so the next cast starts at tap zero and recycling starts at slot 0;
        // mines already placed keep their state, but updateSpell and drawSpell1 skip them while
        // Active is false.
        currentValue = 0;
        valueTouch = 0;
        lastFree = 0;
        Active = false;
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent event) {
        // Only a finger lift counts, and only once the wizard animation is ready and the point
        // lies in the cast zone; anything else returns true with no effect.
        if (event.getAction() == MotionEvent.ACTION_UP)
            if (wizardAnimationHandler.isReady())
                if (wizardCastZone.contains((int) event.getX(), (int) event.getY())) {
                    // The first idle mine in pool order takes the tap position.
                    Active = true;
                    boolean foundIdle = false;
                    for (ScorpionTail scorpionTail : scorpionTails) {
                        if (!scorpionTail.miniActive) {
                            scorpionTail.active(event.getPointF());
                            foundIdle = true;
                            break;
                        }
                    }
                    // All mines busy: reuse the next one in round-robin order
                    if (!foundIdle) {
                        // The recycled mine stops its sounds and rewinds its animations before
                        // rearming at the new point.
                        scorpionTails.get(lastFree).restart();
                        scorpionTails.get(lastFree).active(event.getPointF());
                        if (++lastFree >= amountOfTails) {
                            lastFree = 0;
                        }
                    }
                    // A recycled mine was already counted while busy, so only a mine taken from an
                    // idle slot raises currentValue.
                    if (foundIdle)
                        currentValue++;
                    valueTouch++;
                    // With amountInOneCast 5, taps one to four return true; the fifth resets
                    // valueTouch, starts the recharge, fires the wizard animation and returns
                    // false.
                    if (valueTouch == amountInOneCast) {
                        valueTouch = 0;
                        spellProgressBar.recharge();
                        wizardAnimationHandler.active(false);
                        return false;
                    }
                    return true;
                }
        return true;
    }

    @Override
    public void restart() {
        // Resets the counters, then stops and rewinds every mine in the pool.
        recharge();
        for (ScorpionTail scorpionTail : scorpionTails) {
            scorpionTail.restart();
        }
    }

    @Override
    public void dispose() {
        // Mines are stopped first so their sounds end before the shared bitmaps are recycled.
        for (ScorpionTail scorpionTail : scorpionTails) {
            scorpionTail.restart();
        }
        CalculateUtils.recycleBitmap(bitmapStart);
        CalculateUtils.recycleBitmap(bitmapStatic);
        CalculateUtils.recycleBitmap(bitmapBoom);
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int upgradeLevel) {
        // Writes the stats for upgradeLevel into the shared fields, so the strings show that
        // level; the live stats keep those values afterwards.
        upgradeSkill(upgradeLevel);
        return strings(
                resources.getString(R.string.ice_mine_description, amountInOneCast),
                resources.getString(R.string.ice_mine_stats_description, (int) damage),
                resources.getString(R.string.ice_mine_stats_description_1, (int) timeStun),
                cooldown(resources)
        );
    }

    @Override
    public Integer getCostForLevel(int upgradeLevel) {
        // Levels outside 1 to 5 cost 0.
        switch (upgradeLevel) {
            case 5:
                return 300;
            case 4:
                return 180;
            case 3:
                return 100;
            case 2:
                return 45;
            case 1:
                return 25;
            default:
                return 0;
        }
    }

    @Override
    public int getResourceName() {
        return R.string.ice_mine;
    }

    private enum ScorpionTailAction {
        Prepare, Search, Boom, Nothing
    }

    /**
     * A single mine. miniActive marks it as in use, and scorpionTailAction selects both the logic
     * and the image as the mine moves from Prepare to Search to Boom; after the burst it is idle
     * again.
     */
    private class ScorpionTail {
        private final Timer timerAnim = new Timer(6);
        private ScorpionTailAction scorpionTailAction = ScorpionTailAction.Nothing;

        private final RectF rectFDstForCircle = new RectF();
        /**
         * Shared pacing timer for all three states: frames advance and searches happen only when
         * it fires.
         */
        private final Timer timerCircle = new Timer(0.1f);

        private final PointF destination = new PointF();
        private boolean miniActive = false;
        private int soundStart, soundEnd;
        private final RectAnim rectAnimForStartCircle =
                new RectAnim(bitmapStart.getHeight(), bitmapStart.getWidth(), 1, 6, true);
        private final RectAnim rectAnimForCircle =
                new RectAnim(bitmapStatic.getHeight(), bitmapStatic.getWidth(), 1, 1, true);
        private final RectAnim rectAnimForBoom =
                new RectAnim(bitmapBoom.getHeight(), bitmapBoom.getWidth(), 1, 6, true);

        public ScorpionTail() {
        }

        /**
         * Returns true only on the frame the burst animation ends, which is how IceMine counts
         * finished mines; idle mines and all other frames return false.
         */
        public boolean update() {
            if (miniActive) {
                switch (scorpionTailAction) {
                    case Prepare:
                        if (timerCircle.update()) {
                            // When the arming frames run out, the mine switches to searching.
                            if (rectAnimForStartCircle.addRowFrame()) {
                                scorpionTailAction = ScorpionTailAction.Search;
                                rectAnimForStartCircle.changeRow(rectAnimForStartCircle.getRowNumber() - 1);
                            }
                        }
                        break;
                    case Search:
                        if (timerCircle.update())
                            if (level.searchMob1(destination, radius) != null) {
                                scorpionTailAction = ScorpionTailAction.Boom;
                                soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.ICE_MINE_BOOM);
                                // The destination rect is resized to a burst frame around the same
                                // center, because the burst image is sized separately from the
                                // ring.
                                CalculateUtils.setRectInCenter(rectFDstForCircle, destination.x, destination.y, rectAnimForBoom.getHeight(), rectAnimForBoom.getWidth());
                                // Runs the Boom branch in this same frame instead of waiting for
                                // the next update.
                                update();
                            }
                        break;
                    case Boom:
                        if (timerCircle.update()) {
                            if (rectAnimForBoom.addRowFrame()) {
                                miniActive = false;
                                restart();
                                return true;
                            }
                            // Stun and damage hit the radius when the burst reaches frame 2, so
                            // the hit lines up with the animation rather than its start or end.
                            if (rectAnimForBoom.getCurrentRowFrame() == 2) {
                                Impacts.setStanOnTheRadius(level, destination.x, destination.y, true, timeStun, radius);
                                Impacts.impactOnTheRadius(level, destination.x, destination.y, damage, radius, typeOfDamage);
                            }
                        }
                        break;

                }
            }
            return false;
        }

        public void drawSpell(Canvas canvas) {
            if (miniActive)
                switch (scorpionTailAction) {
                    case Prepare:
                        // Prepare and Search both draw into the rect sized in active from the
                        // static ring; Boom uses the rect resized when the burst began.
                        canvas.drawBitmap(bitmapStart, rectAnimForStartCircle.getRect(), rectFDstForCircle, paint);
                        break;
                    case Search:
                        canvas.drawBitmap(bitmapStatic, rectAnimForCircle.getRect(), rectFDstForCircle, paint);
                        break;
                    case Boom:
                        canvas.drawBitmap(bitmapBoom, rectAnimForBoom.getRect(), rectFDstForCircle, paint);
                        break;
                }
        }

        /**
         * Arms the mine at the touch point and keeps the arming sound's id so restart can stop it.
         */
        private void active(PointF event) {
            miniActive = true;
            soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.ICE_MINE_START);
            destination.set(event);
            scorpionTailAction = ScorpionTailAction.Prepare;
            CalculateUtils.setRectInCenter(rectFDstForCircle, destination.x, destination.y, rectAnimForCircle.getHeight(), rectAnimForCircle.getWidth());
        }

        public void restart() {
            // Stops both sounds this mine may have started; the state enum is left as it is,
            // because with miniActive false, update and drawSpell ignore it.
            GameAudioManager.getInstance().sound.stop(soundEnd);
            GameAudioManager.getInstance().sound.stop(soundStart);
            rectAnimForStartCircle.reset();
            rectAnimForCircle.reset();
            rectAnimForBoom.reset();
            timerAnim.restart();
            timerCircle.restart();
            miniActive = false;
        }
    }
}
