/*
 * Casts the forest wizard's scream: eight waves launched one after another from the wizard toward
 * a touched point that is pushed out to a fixed distance, each wave spreading fear over the ground
 * it covers. activeSpell arms the spell and prepares the animation, and setMotionEventSpell takes
 * the target on a touch release and sets Active. updateSpell then launches a wave on each 0.4
 * timer trip once the animation is ready. Each frame it also moves all waves, scales them by how
 * far they have come, and on each impact tick applies fear along every active wave's rotated
 * rectangle. When the arrival counter ends, recharge() resets the waves and ends the active phase,
 * while drawSpell2 fades waves out near the target.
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
import com.fennevo.game.Game.WizardsModule.SimpleTouchEvent;
import com.fennevo.game.Game.WizardsModule.Spell;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.Game.WizardsModule.WizardConroller.Quadrangle;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBar;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBarPack;
import com.fennevo.game.R;
import com.fennevo.game.Screens.Game_Screen;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Counter;
import com.fennevo.game.framework.objects.FlyObject;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.List;

public class ForestScream extends Spell {
    private final PointF destination = new PointF();
    /**
     * All eight waves share one bitmap set and one start rect, and counterStart and counterWave
     * are sized to match them.
     */
    private final FlyObject[] flyObjects = new FlyObject[8];
    private final RectF rectF = new RectF();
    private Bitmap[] bitmaps = new Bitmap[6];
    private final float speed = 2 * Scale_X_Y.scaleGame;
    /**
     * Set once every wave has been launched. It stops further launches, and the next touch handled
     * by setMotionEventSpell only clears it.
     */
    private boolean startAllWaves;
    /**
     * Interval between wave launches.
     */
    private final Timer timer;
    /**
     * Counts arrivals, and its end triggers recharge(); counterStart counts launches. Both
     * counters are reset only in start and restart.
     */
    private final Counter counterWave;
    private final Counter counterStart;
    private final Quadrangle quadrangle;
    private final RectF impactRect;
    private final Timer timerImpact;
    private float timeFear;
    /**
     * Stream id returned when the scream plays, kept so restart and dispose can stop it.
     */
    private int soundScream;
    /**
     * Set by activeSpell and cleared by restart or after the synthetic touch; it gates wave
     * launches.
     */
    boolean activeCheck;
    /**
     * Distance from the wizard at which moveToRadius places the target, also used as the reference
     * for scaling waves.
     */
    float radius;
    private Game_Screen game_screen;

    /**
     * Sets the timing fields and a progress bar only; it loads no bitmaps and creates no waves.
     */
    public ForestScream() {
        super();
        startAllWaves = false;
        timer = new Timer(0.4f);
        counterWave = new Counter(8);
        counterStart = new Counter(8);
        quadrangle = new Quadrangle(new PointF(0, 0), new PointF(0, 0), new PointF(0, 0), new PointF(0, 0));
        impactRect = new RectF();
        timerImpact = new Timer();
        timeFear = 4;
        soundScream = 0;
        activeCheck = false;
        radius = 700 * Scale_X_Y.scaleGame;
        spellProgressBar = new SpellProgressBar("Picture/Gestures/ForestMag/ForestScream");
    }

    public ForestScream(Skill skill, Levels levels, WizardAnimationHandler wizardAnimationHandler, Game_Screen game_screen) {
        startAllWaves = false;
        timer = new Timer(0.4f);
        counterWave = new Counter(8);
        counterStart = new Counter(8);
        quadrangle = new Quadrangle(new PointF(0, 0), new PointF(0, 0), new PointF(0, 0), new PointF(0, 0));
        impactRect = new RectF();
        timerImpact = new Timer();
        timeFear = 4;
        soundScream = 0;
        activeCheck = false;
        radius = 700 * Scale_X_Y.scaleGame;
        this.wizardAnimationHandler = wizardAnimationHandler;
        level = levels;
        this.game_screen = game_screen;
        wizardAnimationNumber = 4;
        // Sets timeFear and timeRecharch for the current level before the waves are built.
        upgradeSkill(currentLevel);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.FOREST_SCREAM);
        for (int i = 0; i < 6; i++) {
            bitmaps[i] = BitmapUtils.decodeScaledGame("Picture/Gestures/ForestMag/ForestScream/" + (i + 1) + ".png");
        }

        CalculateUtils.setRectInCenterBottom(rectF, 0, 0, bitmaps[0].getHeight(), bitmaps[0].getWidth());

        // All eight take rectF as their start rect, which start and changePosition recenter with
        // its bottom center on the wizard.
        for (int i = 0; i < 8; i++) {
            flyObjects[i] = new FlyObject(bitmaps, speed, rectF);
        }

    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        this.wizardPosition.set(spellProgressBarPack.wizardPosition);
        counterStart.restart();
        counterWave.restart();
        spellProgressBar = new SpellProgressBar("Picture/Gestures/ForestMag/ForestScream", timeRecharch, spellProgressBarPack);
        CalculateUtils.setRectInCenterBottom(rectF, wizardPosition.x, wizardPosition.y, bitmaps[0].getHeight(), bitmaps[0].getWidth());
        for (int i = 0; i < 8; i++) {
            flyObjects[i].flyData.changeStartRect(rectF);
        }
    }

    @Override
    protected void upgradeSkill(int newLevel) {
        // Base values are 80 recharge and 4 fear. Levels 1 to 4 add half a unit of fear each,
        // level 5 keeps fear at 6 and drops recharge to 70, and any other level leaves the base
        // values.
        timeRecharch = 80;
        timeFear = 4;
        switch (newLevel) {
            case 1:
                timeFear = 4.5f;
                break;
            case 2:
                timeFear = 5;
                break;
            case 3:
                timeFear = 5.5f;
                break;
            case 4:
                timeFear = 6;
                break;
            case 5:
                timeFear = 6;
                timeRecharch -= 10;
                break;
        }
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        this.wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
        CalculateUtils.setRectInCenterBottom(rectF, wizardPosition.x, wizardPosition.y, bitmaps[0].getHeight(), bitmaps[0].getWidth());
        for (int i = 0; i < 8; i++) {
            flyObjects[i].flyData.changeStartRect(rectF);
        }
    }

    @Override
    public void updateSpell() {
        if (Active) {
            // Launching waits for both activeSpell, through activeCheck, and the wizard animation
            // being ready.
            if (activeCheck && !startAllWaves && wizardAnimationHandler.isReady()) {
                if (timer.update()) {
                    // Only the first launch starts the scream sound.
                    if (counterStart.counter == 0)
                        soundScream = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.FOREST_SCREAM, 1, 0);
                    flyObjects[counterStart.counter].start(destination.x, destination.y, wizardPosition.x, wizardPosition.y);
                    // When counterStart ends, all eight waves are in flight, so the animation is
                    // released. If the screen needs a spell touch, a fabricated ACTION_DOWN at
                    // (-100, -100) is passed to the game screen and activeCheck is cleared.
                    if (counterStart.increment()) {
                        startAllWaves = true;
                        wizardAnimationHandler.active(false);
                        if (Game_Screen.isNeedSpellTouchFlag) {
                            game_screen.touchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -100, -100, 0));
                            activeCheck = false;
                        }
                    }
                }
            }

            // The timer is updated once per frame, before the loop, so every active wave sees the
            // same tick.
            boolean impactTick = timerImpact.update();
            for (FlyObject object : flyObjects) {
                // update() returning true marks a wave's arrival, and the end of the wave counter
                // then calls recharge().
                if (object.update()) {
                    if (counterWave.increment()) {
                        recharge();
                    }
                }
                if (object.isActive()) {
                    // waves shrink as they approach the destination
                    float scale = 1 - CalculateUtils.calculateDictance(object.flyData.curentRect.centerX(), object.flyData.curentRect.centerY(),
                            destination.x, destination.y) / radius;
                    // One timer is shared by all waves and is updated once each frame; every
                    // active wave applies fear when it trips.
                    if (impactTick) {
                        // The fear area is the wave's rect scaled by the same factor and rotated
                        // to the wave's flight angle.
                        CalculateUtils.setRectInCenter(impactRect, object.flyData.curentRect.centerX(), object.flyData.curentRect.centerY(),
                                object.flyData.height * scale, object.flyData.width * scale);
                        quadrangle.toRect(impactRect);
                        quadrangle.rotate(object.flyData.angle, impactRect.centerX(), impactRect.centerY());
                        Impacts.setFearOnTheQuadrangle(level, timeFear, quadrangle);
                    }
                    // The scale is 1 minus the wave's distance to the destination divided by
                    // radius. A wave leaving the wizard, radius away, gets 0, it gets 0.5 halfway,
                    // and it gets 1 at the destination.
                    object.flyData.matrix.postScale(scale, scale, object.flyData.curentRect.centerX(), object.flyData.curentRect.centerY());
                }
            }
        }
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if (Active) {
            for (FlyObject object : flyObjects) {
                if (object.isActive()) {
                    float distance = CalculateUtils.calculateDictance(object.flyData.curentRect.centerX(), object.flyData.curentRect.centerY(),
                            destination.x, destination.y);
                    // Within 75 scaled units of the destination, alpha falls linearly with
                    // distance: at 37.5 units it is (int)(255 * 0.5) = 127, and at the point
                    // itself it is 0. Farther away, waves are opaque.
                    if (distance < 75 * Scale_X_Y.scaleGame) {
                        float quality = distance / (75 * Scale_X_Y.scaleGame);
                        int alpha = (int) (255 * quality);
                        paint.setAlpha(alpha);
                    } else {
                        paint.setAlpha(255);
                    }
                    object.draw(canvas, paint);
                }
            }
        }
    }

    @Override
    public void activeSpell() {
        // Only arms the spell: the target still comes from the touch release in
        // setMotionEventSpell, and prepare uses animation number 4.
        spellProgressBar.active();
        activeCheck = true;
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void recharge() {
        // Ends the active phase and readies all waves for reuse; it does not reset the launch and
        // arrival counters or startAllWaves.
        for (FlyObject object : flyObjects) {
            object.restart();
        }
        timer.restart();
        Active = false;
    }

    @Override
    public void restart() {
        activeCheck = false;
        timer.restart();
        counterStart.restart();
        counterWave.restart();
        startAllWaves = false;
        GameAudioManager.getInstance().sound.stop(soundScream);
        recharge();
    }

    // moves the destination onto the line from the wizard, at a distance of radius
    public void moveToRadius(PointF user, PointF destinat) {
        // The absolute differences are scaled by radius over their length and then given the sign
        // of destinat minus user, producing a point radius away in the touch's direction. With
        // user (0,0), destinat (300,400) and radius 700: the length is 500, the factor is 500/700,
        // and the result is (420,560), which is 700 from the user. destinat is changed in place.
        float deltaX = Math.abs(user.x - destinat.x);
        float deltaY = Math.abs(user.y - destinat.y);
        float distance = (float) Math.sqrt((deltaX * deltaX + deltaY * deltaY)) / radius;
        deltaX = deltaX / distance;
        deltaY = deltaY / distance;
        if (user.y - destinat.y > 0) {
            deltaY = -deltaY;
        }

        if (user.x - destinat.x > 0) {
            deltaX = -deltaX;
        }

        destinat.set(user.x + deltaX, user.y + deltaY);

    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent touchEvent) {
        // While startAllWaves is set, any touch, active or not, just clears it and returns false.
        // Otherwise only a release while inactive starts the spell, and other touches return true.
        if (!Active) {
            if (startAllWaves) {
                startAllWaves = false;
                return false;
            }
            if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
                wizardAnimationHandler.active(true);
                // The touch point becomes the destination, sets the wizard's facing and starts the
                // progress bar's recharge before moveToRadius pushes it out to radius.
                destination.set(touchEvent.getX(), touchEvent.getY());
                wizardAnimationHandler.changeSide(CalculateUtils.calculateSide(wizardPosition.x, wizardPosition.y, destination.x, destination.y));
                spellProgressBar.recharge();
                Active = true;
                moveToRadius(wizardPosition, destination);
                return true;
            }
        }else{
            if(startAllWaves){
                startAllWaves= false;
                return  false;
            }
        }
        return true;
    }

    @Override
    public void dispose() {
        GameAudioManager.getInstance().sound.stop(soundScream);
        for (Bitmap im : bitmaps) {
            CalculateUtils.recycleBitmap(im);
        }
    }

    @Override
    public List<String> getSkillDescription(Resources res, int newLevel) {
        // upgradeSkill changes this instance's timeFear and timeRecharch to the given level's
        // values, which the description text then reads.
        upgradeSkill(newLevel);
        return strings(res.getString(R.string.forest_scream_description), res.getString(R.string.forest_scream_stats_description, timeFear),
                cooldown( res));
    }

    @Override
    public Integer getCostForLevel(int level) {
        // Levels outside 1 to 5 cost 0.
        switch (level){
            case 1: return 30;
            case 2: return 55;
            case 3: return 100;
            case 4: return 190;
            case 5: return 360;
            default:return 0;
        }
    }

    @Override
    public int getResourceName() {
        return R.string.forest_scream;
    }
}
