/*
 * Heals the gathered alive knights and gives each a protective bubble, one target at a time,
 * through a pool of 15 animation slots. A touch release, once the wizard animation is ready,
 * gathers the alive knights from KnightsHandler, shuffles them and marks the spell Active.
 * updateSpell then starts one UltaObj on the next knight each time readyForNewOne fires. Each
 * UltaObj plays an opening animation, a main animation and the opening in reverse over its knight,
 * and applies the heal and bubble when the main animation ends. When every gathered knight has had
 * a slot and all slots are free again, the spell turns off and recharge() resets the counters.
 */
package com.fennevo.game.Game.WizardsModule.ForestWizard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennevo.game.Game.Mobs.KnightsHandler;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.Game.WizardsModule.SimpleTouchEvent;
import com.fennevo.game.Game.WizardsModule.Spell;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBar;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBarPack;
import com.fennevo.game.R;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.Mobs;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.objects.Counter;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Ulta extends Spell {
    /**
     * Fixed pool of slots reused in a ring through counter (limit 15), so more than 15 knights are
     * served by waiting for a slot to become free.
     */
    private final UltaObj[] ultaObjs = new UltaObj[15];
    /**
     * Targets for the current cast, refilled and shuffled on each release; counterMobs walks
     * through it by index.
     */
    private final ArrayList<Mobs> mobs = new ArrayList<>();
    private final Timer readyForNewOne = new Timer();
    private final Counter counter = new Counter(15);
    /**
     * Index into mobs; its limit is replaced with mobs.size() on each cast, and when its increment
     * returns true the dispatch phase ends.
     */
    private final Counter counterMobs = new Counter(0);
    /**
     * Set once every gathered knight has been given a slot; after that, updateSpell only waits for
     * the slots to finish.
     */
    private boolean isOver = false;
    private KnightsHandler knightsHandler;
    private Bitmap ultaAnim, ultaStart;
    /**
     * Stats read by each UltaObj when its main animation ends; upgradeSkill overwrites them for
     * the level.
     */
    private float numberOfHealth = 50;
    private int physicalProtection = 20, magicProtection = 20;
    private float timeBubbleUlta = 12;

    public Ulta() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/ForestMag/Ulta");
    }

    /**
     * upgradeSkill runs first so the stats match currentLevel. The two bitmaps must be decoded
     * before the UltaObj loop, because each UltaObj sizes its RectAnim fields from ultaAnim and
     * ultaStart when it is constructed.
     */
    public Ulta(Skill skill, KnightsHandler knightsHandler, WizardAnimationHandler wizardAnimationHandler) {
        upgradeSkill(currentLevel);
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.knightsHandler = knightsHandler;
        wizardAnimationNumber = 1;
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.Ulta);
        ultaAnim = BitmapUtils.decodeScaled("Picture/Gestures/ForestMag/Ulta/UltaAnim.png", 1, 1);
        ultaStart = BitmapUtils.decodeScaled("Picture/Gestures/ForestMag/Ulta/UltaStart.png", 1, 1);
        for (int i = 0; i < 15; i++) {
            ultaObjs[i] = new UltaObj();
        }
    }

    @Override
    protected void upgradeSkill(int lvl) {
        numberOfHealth = 120;
        physicalProtection = 20;
        magicProtection = 20;
        timeBubbleUlta = 12;
        timeRecharch = 58;
        switch (lvl) {
            case 5:
                numberOfHealth = 650;
                physicalProtection = 100;
                magicProtection = 100;
                break;
            case 4:
                numberOfHealth = 650;
                physicalProtection = 50;
                magicProtection = 50;
                break;
            case 3:
                numberOfHealth = 400;
                physicalProtection = 40;
                magicProtection = 40;
                break;
            case 2:
                numberOfHealth = 270;
                physicalProtection = 30;
                magicProtection = 30;
                break;
            case 1:
                numberOfHealth = 180;
                physicalProtection = 20;
                magicProtection = 20;
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        // The progress bar is built with timeRecharch, so upgradeSkill must have run before start.
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/ForestMag/Ulta", timeRecharch, spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }


    @Override
    public void updateSpell() {
        // Every slot is updated each frame, including slots still finishing after dispatch is
        // over.
        if (Active) {
            for (UltaObj i : ultaObjs) {
                i.update();
            }
            if (!isOver) {
                // A new slot starts only when the timer fires and the next slot in the ring is
                // free; if that slot is busy, dispatch waits. Example: with 3 shuffled knights,
                // slots 0, 1 and 2 start on three successive firings, and the third increment of
                // counterMobs sets isOver.
                if (readyForNewOne.update() && ultaObjs[counter.counter].isFree()) {
                    ultaObjs[counter.counter].start(mobs.get(counterMobs.counter));
                    counter.increment();
                    if (counterMobs.increment()) {
                        isOver = true;
                    }
                }
            } else {
                for (UltaObj i : ultaObjs) {
                    // Any slot still animating postpones the shutdown to a later frame.
                    if (!i.isFree()) return;
                }
                // Clearing Active stops updates and drawing; recharge() then rewinds both counters
                // and the timer for the next cast.
                Active = false;
                recharge();
            }
        }
    }


    @Override
    public void drawSpell2(Canvas canvas) {
        if (Active) {
            for (UltaObj i : ultaObjs) {
                i.draw(canvas);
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
        isOver = false;
        counter.restart();
        counterMobs.restart();
        readyForNewOne.restart();
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {
        if (simpleTouchEvent.getAction() == MotionEvent.ACTION_UP && wizardAnimationHandler.isReady()) {
            mobs.clear();
            knightsHandler.addAllAliveKnightToArray(mobs);
            wizardAnimationHandler.active(false);
            spellProgressBar.recharge();
            if (mobs.size() == 0) return false;
            Active = true;
            // Shuffling makes the healing order random on each cast.
            Collections.shuffle(mobs);
            counterMobs.changeNumber(mobs.size());
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void restart() {
        // Resets every slot and clears the cast state, stopping the spell at once.
        for (UltaObj i : ultaObjs) {
            i.restart();
        }
        Active = false;
        recharge();
    }

    @Override
    public void dispose() {
        for (UltaObj i : ultaObjs) {
            i.dispose();
        }
        CalculateUtils.recycleBitmap(ultaAnim);
        CalculateUtils.recycleBitmap(ultaStart);
    }

    @Override
    public List<String> getSkillDescription(Resources res, int upgradeLevel) {
        upgradeSkill(upgradeLevel);
        return strings(res.getString(R.string.all_you_heal_description),
                res.getString(R.string.all_you_heal_description_1, (int) numberOfHealth),
                res.getString(R.string.all_you_heal_description_2, physicalProtection, 12),
                cooldown(res));
    }

    @Override
    public Integer getCostForLevel(int lvl) {
        switch (lvl) {
            case 1:
                return 18;
            case 2:
                return 30;
            case 3:
                return 65;
            case 4:
                return 150;
            case 5:
                return 290;
            default:
                return 0;
        }
    }

    @Override
    public int getResourceName() {
        return R.string.all_you_heal;
    }

    /**
     * Effect on a single knight, moving through Nothing, Start, Anim and End; Active marks the
     * slot as busy for the dispatcher in updateSpell.
     */
    private class UltaObj {
        private final Timer timer = new Timer(0.1f);
        private boolean Active = false;
        private Mobs mobs;
        private UltaObjState state = UltaObjState.Nothing;
        private final RectF rectF = new RectF();
        private int soundUltaId = 0;
        private final RectAnim rectAnimAnim = new RectAnim(ultaAnim.getHeight(), ultaAnim.getWidth(), 1, 8, true);
        private final RectAnim rectAnimStart = new RectAnim(ultaStart.getHeight(), ultaStart.getWidth(), 1, 5, true);

        public UltaObj() {
        }

        /**
         * The draw rectangle is recomputed every frame from the knight's center, bottom-anchored,
         * so the effect follows a moving knight.
         */
        public void update() {
            if (Active) {
                mobs.getRect();
                CalculateUtils.setRectInCenterBottom(rectF, mobs.getCenter().x, mobs.getCenter().y,
                        rectAnimAnim.getHeight(), rectAnimAnim.getWidth());
                switch (state) {
                    case Start:
                        // Start plays ultaStart forward; when its rows are done, the sound starts
                        // and the main animation follows.
                        if (timer.update() && rectAnimStart.addRowFrame()) {
                            soundUltaId = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.Ulta, 1, 0);
                            state = UltaObjState.Anim;
                        }
                        break;
                    case Anim:
                        // The heal and bubble are applied only when the main animation completes;
                        // rectAnimStart is then set to its last row so that End plays the opening
                        // backwards.
                        if (timer.update() && rectAnimAnim.addRowFrame()) {
                            state = UltaObjState.End;
                            rectAnimStart.changeRow(rectAnimStart.getRowNumber() - 1);
                            mobs.setHeal(numberOfHealth, true);
                            mobs.setBubbleUlta(timeBubbleUlta, physicalProtection, magicProtection);
                        }
                        break;
                    case End:
                        // When the reversed opening has run back, the slot becomes free again.
                        if (timer.update() && rectAnimStart.decRowFrame()) {
                            state = UltaObjState.Nothing;
                            Active = false;
                        }
                        break;
                }
            }
        }

        public void draw(Canvas canvas) {
            if (Active) {
                // Start and End share the ultaStart sheet; End shows it in reverse because update
                // steps its rows down.
                switch (state) {
                    case Start:
                        canvas.drawBitmap(ultaStart, rectAnimStart.getRect(), rectF, paint);
                        break;
                    case Anim:
                        canvas.drawBitmap(ultaAnim, rectAnimAnim.getRect(), rectF, paint);
                        break;
                    case End:
                        canvas.drawBitmap(ultaStart, rectAnimStart.getRect(), rectF, paint);
                        break;
                }
            }
        }

        /**
         * Called by updateSpell only on a free slot; it places the rectangle immediately so the
         * first drawn frame is already over the knight.
         */
        public void start(Mobs mob) {
            mobs = mob;
            Active = true;
            state = UltaObjState.Start;
            CalculateUtils.setRectInCenterBottom(rectF, mob.getRect().centerX(), mob.getRect().centerY(),
                    rectAnimAnim.getHeight(), rectAnimAnim.getWidth());
        }

        /**
         * Rewinds both animation sheets and the timer when the whole spell restarts.
         */
        public void restart() {
            Active = false;
            timer.restart();
            state = UltaObjState.Nothing;
            rectAnimAnim.reset();
            rectAnimStart.reset();
        }

        public void dispose() {
            // Stops only the sound most recently started by this slot; soundUltaId stays 0 until
            // the first Start finishes.
            GameAudioManager.getInstance().sound.stop(soundUltaId);
        }

        public boolean isFree() {
            return !Active;
        }
    }

    private enum UltaObjState {
        /**
         * Nothing is the idle state; update and draw do nothing in it.
         */
        Nothing, Start, Anim, End
    }
}
