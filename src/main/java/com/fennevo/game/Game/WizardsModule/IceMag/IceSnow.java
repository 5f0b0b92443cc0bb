/*
 * Casts a full-screen snowfall: one finger lift starts every flake, a looping sound and the
 * recharge. Each flake waits a random delay, then slides along one shared path, shifted by its own
 * random start point. Meanwhile updateSpell stuns the whole screen each time its timer fires and
 * cycles an animated backdrop that is drawn over the flakes. When no flake reports itself as
 * waiting or moving, updateSpell swaps the loop sound for the ending sound and calls recharge.
 * Flake count and delays come from upgradeSkill and are fixed when the constructor builds the
 * flakes.
 */
package com.fennevo.game.Game.WizardsModule.IceMag;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.WizardsModule.SimpleTouchEvent;
import com.fennevo.game.Game.WizardsModule.Spell;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBar;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBarPack;
import com.fennevo.game.R;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.impl.SurfaceThread;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapRotatedArray;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;
import com.fennevo.game.utils.PathMaker;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class IceSnow extends Spell {
    /**
     * Shared by all flakes; it holds the path so each flake can sample a position by the distance
     * it has travelled.
     */
    private final PathMeasure pathMeasure = new PathMeasure();
    private Path path = new Path();
    private final float speed = Scale_X_Y.scaleGame * 1.75f;
    private final ArrayList<Bitmap> snows = new ArrayList<>();
    /**
     * All flakes, built once in the constructor; the count stays at the numberOfSnow value from
     * construction, even if upgradeSkill later changes that field.
     */
    private final ArrayList<OneAcidRain> OneAcidRains = new ArrayList<>(200);
    private final Random random = new Random();
    private int numberOfSnow;
    /**
     * Upper bound of each flake's random start delay.
     */
    private float timeWork;
    private final RectF rectFBack = new RectF();
    private final ArrayList<Bitmap> bitmapsBack = new ArrayList<>();
    private BitmapRotatedArray bitmapRotatedArray;
    private final Timer timer = new Timer();
    /**
     * Reset on each update and set false if any flake is still waiting or moving; Active takes its
     * negation.
     */
    private boolean isStillActive = true;
    /**
     * True while the backdrop holds between cycles for the length of timerBack.
     */
    boolean isBitmapArrayWait = false;
    private final Timer timerBack = new Timer(3.0f);
    /**
     * Sound stream ids, kept so restart, dispose and updateSpell can stop them.
     */
    private int loop, soundEnd;


    /**
     * Creates only the progress bar; no bitmaps or flakes are loaded.
     */
    public IceSnow() {
        super();
        spellProgressBar = new SpellProgressBar("Picture/Gestures/IceMag/IceSnow");
    }

    public IceSnow(Skill skill, Levels level, WizardAnimationHandler wizardAnimationHandler) {
        super();
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.level = level;
        // Must run before the flake loop, which reads numberOfSnow and timeWork.
        upgradeSkill(currentLevel);
        wizardAnimationNumber = 1;

        // Flake images 1 to 5; each flake picks one by the index drawn with nextInt(5).
        for (int i = 1; i <= 5; i++) {
            snows.add(BitmapUtils.decodeScaledGame("Picture/Gestures/IceMag/IceSnow/" + i + ".png"));
        }

        PointF point = new PointF();
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.ICE_SNOW_LOOP);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.ICE_SNOW_END);
        // Every flake follows this one path, shifted by its own start point.
        path = PathMaker.getRawPath("M31-2116s-51.538,122.26,1,208,0,199,0,199-41.643,119.9,0,175,0,190,0,190-56.873,108.54,0,223,0,284,0,284-68.987,82.418-5,193,0,211,0,211-59.229,99.284,0,163S27,39,27,39");
        pathMeasure.setPath(path, false);
        for (int i = 0, r; i < numberOfSnow; i++) {
            // Start x can reach 200 scaled units past the right edge; start y spans the screen
            // height.
            point.set(random.nextFloat() * (Scale_X_Y.sizeX + Scale_X_Y.scaleGame * 200),
                    random.nextFloat() * Scale_X_Y.sizeY);
            r = random.nextInt(5);
            // Each flake's delay is uniform between 0 and timeWork, so at level 4 (timeWork 3.5)
            // starts spread over 3.5.
            OneAcidRains.add(new OneAcidRain(point, random.nextFloat() * timeWork, r));
        }
        paint.setDither(true);
        paint.setAntiAlias(true);

        // Fit the backdrop to the screen aspect ratio
        float aspectRation = (float) Scale_X_Y.sizeX / Scale_X_Y.sizeY;
        // Aspect ratios from 1/2 to 5/8 fill the screen. Narrower screens crop top and bottom by
        // half the height beyond 2160 reference units: 2400 gives an inset of 120 times scaleGame
        // at each edge. Wider screens crop left and right by half the width beyond 1200.
        if (aspectRation == 9f / 16) {
            rectFBack.set(0, 0, Scale_X_Y.sizeX, Scale_X_Y.sizeY);
        } else if (aspectRation >= 1f / 2 && aspectRation < 9f / 16) {
            rectFBack.set(0, 0, Scale_X_Y.sizeX, Scale_X_Y.sizeY);
        } else if (aspectRation < 1f / 2) {
            int half = (int) ((Scale_X_Y.sizeY / Scale_X_Y.scaleX - 2160) / 2 * Scale_X_Y.scaleGame);
            rectFBack.set(0, half, Scale_X_Y.sizeX, Scale_X_Y.sizeY - half);
        } else if (aspectRation <= 5f / 8 && aspectRation > 9f / 16) {
            rectFBack.set(0, 0, Scale_X_Y.sizeX, Scale_X_Y.sizeY);
        } else {
            int half = (int) ((Scale_X_Y.sizeX / Scale_X_Y.scaleY - 1200) / 2 * Scale_X_Y.scaleGame);
            rectFBack.set(half, 0, Scale_X_Y.sizeX - half, Scale_X_Y.sizeY);
        }


        // Backdrop frames 6 to 13: eight images at list indices 0 to 7.
        for (int i = 6; i < 14; i++) {
            bitmapsBack.add(BitmapUtils.decodeScaledGame("Picture/Gestures/IceMag/IceSnow/" + i + ".png"));
        }
        bitmapRotatedArray = new BitmapRotatedArray(bitmapsBack, 0.1f, false);
    }

    @Override
    protected void upgradeSkill(int upgradeSkill) {
        // Base values are used for any level outside 1 to 5; level 5 also cuts the recharge by 10,
        // to 83.
        timeRecharch = 93;
        numberOfSnow = 100;
        timeWork = 0.5f;

        switch (upgradeSkill) {
            case 5:
                numberOfSnow = 260;
                timeWork = 3.5f;
                timeRecharch -= 10;
                break;
            case 4:
                numberOfSnow = 260;
                timeWork = 3.5f;
                break;
            case 3:
                numberOfSnow = 220;
                timeWork = 2.5f;
                break;
            case 2:
                numberOfSnow = 180;
                timeWork = 1.5f;
                break;
            case 1:
                numberOfSnow = 140;
                timeWork = 1;
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/IceMag/IceSnow", timeRecharch, spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }

    @Override
    public void updateSpell() {
        if (Active) {
            isStillActive = true;
            // A flake's update returns true while it is waiting or moving.
            for (OneAcidRain oneAcidRain : OneAcidRains) {
                if (oneAcidRain.update()) {
                    isStillActive = false;
                }
            }
            // A 0.3 stun centered mid-screen with a radius of 3000 scaled units, repeated each
            // time the timer fires.
            if (timer.update()) {
                Impacts.setStanOnTheRadius(level, Scale_X_Y.sizeX / 2, Scale_X_Y.sizeY / 2, true, 0.3f, 3000 * Scale_X_Y.scaleGame);
            }

            // Backdrop cycle: play the frames, then hold for timerBack (3.0) with imageCounter set
            // to 7, the last of the eight frames, then restart.
            if (isBitmapArrayWait) {
                if (timerBack.update()) {
                    isBitmapArrayWait = false;
                    bitmapRotatedArray.restart();
                }
            } else if (bitmapRotatedArray.update()) {
                isBitmapArrayWait = true;
                bitmapRotatedArray.imageCounter = 7;
            }
            // Stays active while at least one flake returned true; once all have finished, the
            // loop sound is swapped for the end sound and the spell recharges.
            Active = !isStillActive;
            if (!Active) {
                GameAudioManager.getInstance().sound.stop(loop);
                soundEnd = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.ICE_SNOW_END);
                recharge();
            }
        }
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if (Active) {
            for (OneAcidRain oneAcidRain : OneAcidRains) {
                oneAcidRain.draw(canvas);
            }
            // Drawn after the flakes, so the backdrop covers them, stretched into rectFBack.
            canvas.drawBitmap(bitmapRotatedArray.getBitmap(), null, rectFBack, paint);
        }
    }

    @Override
    public void activeSpell() {
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void recharge() {
        // Also restarts the backdrop animation for the next cast.
        Active = false;
        bitmapRotatedArray.restart();
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Casts only when the wizard animation accepts activation; otherwise the touch is
            // ignored and true is returned.
            if (wizardAnimationHandler.active(false)) {

                // Every flake is rearmed at once, and each begins moving after its own delay.
                for (OneAcidRain oneAcidRain : OneAcidRains)
                    oneAcidRain.start();

                // The loop argument of -1 keeps the sound going until updateSpell, restart or
                // dispose stops it.
                loop = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.ICE_SNOW_LOOP, 1, -1);
                spellProgressBar.recharge();
                Active = true;
                return false;
            }
        }
        return true;
    }

    @Override
    public void restart() {
        recharge();
        // Clears the backdrop hold so a later cast does not start in the middle of a pause.
        isBitmapArrayWait = false;
        for (OneAcidRain oneAcidRain : OneAcidRains)
            oneAcidRain.restart();
        GameAudioManager.getInstance().sound.stop(loop);
        GameAudioManager.getInstance().sound.stop(soundEnd);
    }

    @Override
    public void dispose() {
        GameAudioManager.getInstance().sound.stop(loop);
        GameAudioManager.getInstance().sound.stop(soundEnd);
        for (Bitmap bitmap : snows) CalculateUtils.recycleBitmap(bitmap);
        for (Bitmap bitmap : bitmapsBack) CalculateUtils.recycleBitmap(bitmap);
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int upgradeLevel) {
        // Writes the level's stats into the shared fields; the duration shown is timeWork plus 2.
        upgradeSkill(upgradeLevel);
        return strings(
                resources.getString(R.string.ice_snow_description, timeWork + 2),
                cooldown(resources)
        );
    }

    @Override
    public Integer getCostForLevel(int upgradeLevel) {
        // Levels outside 1 to 5 cost 0.
        switch (upgradeLevel) {
            case 5:
                return 360;
            case 4:
                return 200;
            case 3:
                return 110;
            case 2:
                return 62;
            case 1:
                return 32;
            default:
                return 0;
        }
    }

    @Override
    public int getResourceName() {
        return R.string.ice_snow;
    }

    /**
     * A single flake: it waits while activeSwitch is true until its timer fires, then moves along
     * the path until its distance reaches the path length.
     */
    private class OneAcidRain {

        private final PointF destination = new PointF();
        private boolean active = false;
        private final Timer timer = new Timer();
        private boolean activeSwitch = true;
        private final Matrix matrix = new Matrix();
        private final RectF rectFDst = new RectF();
        private float currentFrame = 0;
        /**
         * Index into snows, from 0 to 4.
         */
        private final int random;

        public OneAcidRain(PointF point, float timeRecharge, int r) {
            random = r;
            destination.set(point);
            timer.timeRecharge = timeRecharge;
        }

        public boolean update() {
            if (active) {
                if (activeSwitch) {
                    // When the delay ends, update calls itself so the first movement step happens
                    // in the same frame.
                    if (timer.update()) {
                        activeSwitch = false;
                        update();
                    }

                } else {
                    // A finished run turns the flake off and returns false, which is how
                    // updateSpell learns it is done.
                    if (run()) {
                        active = false;
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        public boolean run() {
            // If the spell has been switched off, the flake finishes at once.
            if (Active) {
                // Distance grows by deltaTime times 187.5 times speed; with scaleGame 1 and
                // deltaTime 0.016, that is 0.016 × 187.5 × 1.75 = 5.25 per frame.
                currentFrame += SurfaceThread.deltaTime * 187.5 * speed;
                rectFDst.setEmpty();
                matrix.reset();
                // Only the translation is used: mapping the empty rect gives a zero-size rect at
                // the path point, which is then shifted by the flake's start point.
                pathMeasure.getMatrix(currentFrame, matrix, PathMeasure.POSITION_MATRIX_FLAG);
                matrix.mapRect(rectFDst);
                // The flake bitmap is placed with its bottom center at that point.
                CalculateUtils.setRectInCenterBottom(rectFDst, rectFDst.left + destination.x, rectFDst.top + destination.y, snows.get(random).getHeight(), snows.get(random).getWidth());
                if (currentFrame >= pathMeasure.getLength()) {
                    restart();
                    return true;
                }
                return false;
            }
            return true;
        }

        public void draw(Canvas canvas) {
            // Drawn only while moving, not during its delay.
            if (active)
                if (!activeSwitch)
                    canvas.drawBitmap(snows.get(random), null, rectFDst, paint);
        }

        /**
         * Leaves activeSwitch unchanged; start sets it again.
         */
        public void restart() {
            timer.restart();
            currentFrame = 0;
            active = false;
        }

        public void start() {
            activeSwitch = true;
            active = true;
        }
    }

}
