/*
 * Places sand circles at tapped points that hold nearby mobs in place for a while. upgradeSkill
 * sets how many circles a cast places and how long each one holds. The constructor builds that
 * many SandRuchechka objects, and each tap inside the cast zone starts the next idle circle; the
 * wizard animation fires only after the last circle is placed. Every circle runs its own Prepare,
 * Spin and End phases, releasing and recapturing living mobs within 100 scaled pixels of its point
 * until its hold timer fires. The outer update, draw, restart and dispose forward to each circle.
 */
package com.fennevo.game.Game.WizardsModule.SandWizard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.WaveUnit;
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
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.List;

public class SandLeg extends Spell {
    /**
     * Pool of circles built once in the constructor; later upgradeSkill calls do not change its
     * size.
     */
    private final ArrayList<SandRuchechka> sandRuchechkas = new ArrayList<>();
    /**
     * Sheets shared by every circle; they must be decoded before any circle is built, because the
     * circle fields read their sizes.
     */
    private Bitmap bitmapCircleStart;
    private Bitmap bitmapCircleAnim;
    private Bitmap bitmapCircleEnd;

    private WizardCastZone3 wizardCastZone;

    //переменные что должны повышать
    private float timeSandRuchechka;
    /**
     * How many circles one cast places.
     */
    private int numberOfSandRuchechka;

    /////////////////////////////////////////////////////////////////////////////////////////
    public SandLeg() {
        // Builds only the progress bar; no bitmaps or circles are created on this instance.
        this.spellProgressBar = new SpellProgressBar("Picture/Gestures/SandMag/SandLeg");
    }

    public SandLeg(Skill skill,
                   Levels levelStage,
                   WizardAnimationHandler wizardAnimationHandler,
                   WizardCastZone3 wizardCastZone) {
        // Must come before the pool loop, which is sized from numberOfSandRuchechka, and before
        // circle construction, which reads timeSandRuchechka.
        upgradeSkill(currentLevel);
        wizardAnimationNumber = 6;

        this.wizardAnimationHandler = wizardAnimationHandler;
        this.wizardCastZone = wizardCastZone;
        this.level = levelStage;

        paint.setFilterBitmap(true);

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_LEG_LOOP);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_LEG_END);

        bitmapCircleStart = BitmapUtils.decodeScaled("Picture/Gestures/SandMag/SandLeg/Start.png", 1, 1);
        bitmapCircleAnim = BitmapUtils.decodeScaled("Picture/Gestures/SandMag/SandLeg/Anim.png", 1, 1);
        bitmapCircleEnd = BitmapUtils.decodeScaled("Picture/Gestures/SandMag/SandLeg/End.png", 1, 1);

        // Runs after the bitmaps are decoded because SandRuchechka field initialisers read their
        // heights and widths; level 3, for example, gives two circles.
        for (int i = 0; i < numberOfSandRuchechka; i++) {
            sandRuchechkas.add(new SandRuchechka());
        }
    }

    @Override
    protected void upgradeSkill(int currentLevel) {
        // Defaults are set first, so a level outside 1 to 5 keeps one circle, a hold of 10 and
        // recharge 98; level 5 gives three circles holding 15.
        numberOfSandRuchechka = 1;
        timeRecharch = 98;
        timeSandRuchechka = 10;
        switch (currentLevel) {
            case 1:
                numberOfSandRuchechka = 1;
                timeSandRuchechka = 12;
                break;
            case 2:
                numberOfSandRuchechka = 1;
                timeSandRuchechka = 15;
                break;
            case 3:
                numberOfSandRuchechka = 2;
                timeSandRuchechka = 10;
                break;
            case 4:
                numberOfSandRuchechka = 2;
                timeSandRuchechka = 14;
                break;
            case 5:
                numberOfSandRuchechka = 3;
                timeSandRuchechka = 15;
                break;
        }//end upgread
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void start(SpellProgressBarPack pack) {
        wizardPosition.set(pack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/SandMag/SandLeg", timeRecharch, pack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack pack) {
        wizardPosition.set(pack.wizardPosition);
        spellProgressBar.changePosition(pack);
    }

    @Override
    public void updateSpell() {
        // Each circle advances its own phases; circles that are not active skip the update.
        for (SandRuchechka ruchechka : sandRuchechkas)
            ruchechka.updateSpell();
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        // Each circle draws only while it is active, using the sheet of its current phase.
        for (SandRuchechka ruchechka : sandRuchechkas)
            ruchechka.drawSpell2(canvas);
    }

    @Override
    public void activeSpell() {
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    /**
     * Circles recharge themselves when their end sheet finishes, so this does nothing, and
     * restart's call to it has no effect.
     */
    @Override
    public void recharge() {
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent touchEvent) {
        // Only a release inside the cast zone, while the animation handler is ready, can place a
        // circle.
        if (touchEvent.getAction() == MotionEvent.ACTION_UP)
            if (wizardCastZone.contains((int) touchEvent.getX(), (int) touchEvent.getY()))
                if (wizardAnimationHandler.isReady())
                    for (int i = 0; i < sandRuchechkas.size(); i++) {
                        // The first circle not yet used in this cast takes the tap.
                        if (!sandRuchechkas.get(i).isStart) {
                            sandRuchechkas.get(i).start(touchEvent);
                            // With two circles, the first tap starts circle 0 and returns true;
                            // the second starts circle 1, which is the last, so every isStart is
                            // cleared for the next cast, the wizard animation is activated and
                            // false is returned.
                            if (i == sandRuchechkas.size() - 1) {
                                for (SandRuchechka sandRuchechka : sandRuchechkas) sandRuchechka.isStart = false;
                                wizardAnimationHandler.active(false);
                                return false;
                            }
                            return true;
                        }
                    }
        // Taps outside the zone, or while the handler is not ready, change nothing.
        return true;
    }

    @Override
    public void restart() {
        recharge();
        // Each circle stops its sounds and resets its timers and sheets.
        for (SandRuchechka sandRuchechka : sandRuchechkas) sandRuchechka.restart();
    }

    @Override
    public void dispose() {
        // Circles only stop their sounds; the shared bitmaps are recycled here, once.
        for (SandRuchechka sandRuchechka : sandRuchechkas) sandRuchechka.dispose();
        CalculateUtils.recycleBitmap(bitmapCircleStart);
        CalculateUtils.recycleBitmap(bitmapCircleAnim);
        CalculateUtils.recycleBitmap(bitmapCircleEnd);
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int value) {
        // Overwrites count, hold time and recharge time for the given level; existing circles keep
        // the count and timer they were built with.
        upgradeSkill(value);
        return strings(
                resources.getString(R.string.send_catch_description),
                resources.getString(R.string.send_catch_stats_description, numberOfSandRuchechka),
                (value == 5) ?resources.getString(R.string.send_catch_bonus_description, (int) timeSandRuchechka) :null,
                cooldown(resources)
        );
    }

    @Override
    public Integer getCostForLevel(int level) {
        // Levels outside 1 to 5 cost 0.
        switch (level) {
            case 1:
                return 32;
            case 2:
                return 55;
            case 3:
                return 120;
            case 4:
                return 220;
            case 5:
                return 380;
            default:
                return 0;
        }
    }

    @Override
    public int getResourceName() {
        return R.string.send_catch;
    }

    /**
     * Phases of one circle, stepped by SandRuchechka.updateSpell.
     */
    private enum SandLegAction {
        Prepare,
        Spin,
        End,
        Nothing;
    }

    //player touch count_________________________________________________________________________________________________
    private class SandRuchechka {
        private final RectF rectFDstForCircle = new RectF();
        private final Timer timerCircle = new Timer(0.1f);
        /**
         * Mobs this circle is holding, rebuilt by takeOverMob.
         */
        private final ArrayList<Sprites> sprites = new ArrayList<>();
        private final PointF destination = new PointF();
        private int soundStart = 0;
        private int soundEnd = 0;

        /**
         * Each circle keeps its own frame positions over the shared sheets.
         */
        private final RectAnim rectAnimForStartCircle = new RectAnim(bitmapCircleStart.getHeight(), bitmapCircleStart.getWidth(), 1, 7, true);
        private final RectAnim rectAnimForCircle = new RectAnim(bitmapCircleAnim.getHeight(), bitmapCircleAnim.getWidth(), 1, 7, true);
        private final RectAnim rectAnimForEndCircle = new RectAnim(bitmapCircleEnd.getHeight(), bitmapCircleEnd.getWidth(), 1, 7, true);
        /**
         * Id of the looping sound; null until the loop starts and again after the hold ends.
         */
        Integer legLoop;
        /**
         * Built with the hold time current when this circle is created.
         */
        private final Timer timerAnim = new Timer(timeSandRuchechka);
        private SandLegAction fistAction = SandLegAction.Nothing;
        /**
         * isStart marks a circle used in the current cast and is cleared by the touch handler
         * after the last circle; active stays true until the end sheet completes.
         */
        public boolean isStart = false;
        private boolean active = false;

        //_________________________________________________________________________________________________
        public SandRuchechka() { }

        public void start(SimpleTouchEvent touchEvent) {
            soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_FIST_START);

            destination.set(touchEvent.getPointF());
            // The drawn circle is centred 60 scaled pixels above the touch point; capture distance
            // is measured from destination itself.
            CalculateUtils.setRectInCenter(rectFDstForCircle, destination.x, destination.y - 60 * Scale_X_Y.scaleGame, rectAnimForCircle.getHeight(), rectAnimForCircle.getWidth());

            // The progress bar is recharged for every circle placed, not only the first.
            spellProgressBar.recharge();
            fistAction = SandLegAction.Prepare;

            this.active = true;
            this.isStart = true;
        }

        private void takeOverMob() {
            // Rebuilds the list from scratch with every living, discoverable sprite whose rect
            // centre is within 100 scaled pixels; at scale 1, a centre 60 across and 80 down from
            // the point is at distance 100 and is included, because the test is <=.
            sprites.clear();
            for (WaveUnit waveUnit : level.waveUnits)
                for (Sprites sprite : waveUnit.sprites)
                    if (sprite.isMobAlive() && sprite.discoverable) {
                        float range = (float) Math.sqrt(Math.pow(sprite.getRect().centerX() - destination.x, 2) + Math.pow(sprite.getRect().centerY() - destination.y, 2));
                        if (range <= 100 * Scale_X_Y.scaleGame) {
                            sprites.add(sprite);
                        }//end if
                    }
        }

        public void restart() {
            // Held sprites are not released here; only phase, timers, sheets and sounds are reset.
            recharge();
            isStart = false;
            timerAnim.restart();

            rectAnimForStartCircle.reset();
            rectAnimForEndCircle.reset();

            if (legLoop != null)
                GameAudioManager.getInstance().sound.stop(legLoop);
            GameAudioManager.getInstance().sound.stop(soundEnd);
            GameAudioManager.getInstance().sound.stop(soundStart);
        }

        public void dispose() {
            if (legLoop != null)
                GameAudioManager.getInstance().sound.stop(legLoop);
            GameAudioManager.getInstance().sound.stop(soundEnd);
            GameAudioManager.getInstance().sound.stop(soundStart);
        }

        public void recharge() {
            // Only the spin sheet is reset here; restart resets the start and end sheets.
            this.active = false;
            timerCircle.restart();
            rectAnimForCircle.reset();
            fistAction = SandLegAction.Nothing;
        }

        public void updateSpell() {
            if (active) {
                switch (fistAction) {
                    case Prepare:
                        // When the start sheet finishes, the loop sound begins and the circle
                        // makes its first capture.
                        if (timerCircle.update() && rectAnimForStartCircle.addRowFrame()) {
                            legLoop = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_LEG_LOOP, 1, -1);
                            fistAction = SandLegAction.Spin;
                            // Release, then recapture: mobs still held from before walk again, the
                            // list is rebuilt, and every sprite now in range is told to wait.
                            for (Sprites sprite : sprites)
                                if (sprite.isMobAlive())
                                    sprite.continueWalk();
                            takeOverMob();
                            for (Sprites sprite : sprites)
                                sprite.startWaiting();
                        }//end if
                        break;
                    case Spin:
                        // Every completed spin cycle repeats the release and recapture, so mobs
                        // that walk in later are caught and those that have died are not resumed.
                        if (timerCircle.update() && rectAnimForCircle.addRowFrame()) {
                            for (Sprites sprite : sprites)
                                if (sprite.isMobAlive())
                                    sprite.continueWalk();
                            takeOverMob();
                            for (Sprites sprite : sprites)
                                sprite.startWaiting();
                        }
                        // The hold timer is checked on every update, apart from the frame timer;
                        // when it fires, all living held mobs walk on, the loop stops, the end
                        // sound plays and the end phase begins.
                        if (timerAnim.update()) {
                            for (Sprites sprite : sprites)
                                if (sprite.isMobAlive())
                                    sprite.continueWalk();
                            if (legLoop != null)
                                GameAudioManager.getInstance().sound.stop(legLoop);
                            legLoop = null;
                            soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.SAND_LEG_END);
                            fistAction = SandLegAction.End;
                        }//end if
                        break;
                    case End:
                        // Finishing the end sheet clears active, so the circle stops drawing until
                        // it is started again.
                        if (timerCircle.update() && rectAnimForEndCircle.addRowFrame())
                            recharge();
                        break;
                }
            }
        }

        public void drawSpell2(Canvas canvas) {
            if (active) {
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
    }
}
