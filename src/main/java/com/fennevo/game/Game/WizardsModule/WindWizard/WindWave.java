/*
 * Casts a wave sprite that flies vertically along the centre of the field, putting fear on
 * whatever its rectangle covers and, at level 5, haste as well. Releasing a touch through
 * setMotionEventSpell starts the wave, its looping sound and the wizard cast animation, and
 * recharges the progress bar. Each tick, updateSpell then moves the sprite, applies impacts
 * whenever timerImpact fires, and fades the sprite near the top border. When the flight ends it
 * shuts everything down, and drawSpell2 paints only while Active is set. upgradeSkill sets the
 * per-level fear duration and haste flag, and getSkillDescription reuses it to build the
 * description text.
 */
package com.fennevo.game.Game.WizardsModule.WindWizard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import com.fennevo.game.framework.impl.SoundStarter;
import com.fennevo.game.framework.objects.FlyObject;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.List;

public class WindWave extends Spell {

    /**
     * Looping wind sound: started on cast, stopped when the flight ends, and reset by restart and
     * dispose.
     */
    private final SoundStarter soundStarter;
    /**
     * Paces how often impacts are applied during flight; the sprite's rectangle at each firing
     * decides which targets are hit.
     */
    private final Timer timerImpact;
    /**
     * Fear duration passed to Impacts; it is also the haste duration at level 5 and, truncated to
     * int, the number shown in the description.
     */
    private float timeFear;
    private boolean isHast = false;
    private FlyObject verticalFlyObject;

    /**
     * Lightweight form that only builds the progress bar; verticalFlyObject stays null here, which
     * is why dispose checks it.
     */
    public WindWave() {
        soundStarter = new SoundStarter(AndroidSound.SOUNDS.WIND_WAVE_LOOP, true);
        timerImpact = new Timer();
        spellProgressBar = new SpellProgressBar("Picture/Gestures/WindMag/WindWave");
    }
    public WindWave(Skill skill, Levels level, WizardAnimationHandler wizardAnimation) {
        soundStarter = new SoundStarter(AndroidSound.SOUNDS.WIND_WAVE_LOOP, true);
        timerImpact = new Timer();
        typeOfDamage = Impacts.PHYSICAL_DAMAGE;
        wizardAnimationNumber = 6;
        wizardAnimationHandler = wizardAnimation;
        this.level = level;
        // Applies the stats for currentLevel before the sprite and sounds are set up.
        upgradeSkill(currentLevel);

        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // Loads the six flight frames, 1.png to 6.png, in order.
        for(int i = 1; i <= 6; i++){
            bitmaps.add(BitmapUtils.decodeScaledGame(
                        "Picture/Gestures/WindMag/WindWave/"+i+".png"));
        }
        // Registers the start, end and loop sounds that setMotionEventSpell, updateSpell and
        // soundStarter play later.
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_WAVE_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_WAVE_END);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_WAVE_LOOP);
        RectF rect = new RectF();
        // Places the resting rect at the horizontal centre, 400*scaleGame past sizeY - borderY,
        // sized from the first frame.
        CalculateUtils.setRectInCenter(rect, Scale_X_Y.sizeX/2, Scale_X_Y.sizeY - Scale_X_Y.borderY + 400*Scale_X_Y.scaleGame, bitmaps.get(0).getHeight(), bitmaps.get(0).getWidth());
        verticalFlyObject = new FlyObject(bitmaps, 4 * Scale_X_Y.scaleGame, rect, 0.1f);
    }

    @Override
    protected void upgradeSkill(int lvl) {

        // Defaults cover any level outside 1..5 (level 0 gives 3 fear and no haste); resetting
        // isHast lets a lower level clear it.
        timeRecharch = 90;
        timeFear = 3f;
        isHast = false;
        switch (lvl) {
            // Levels 1 to 4 each add 0.5 to the fear time; level 5 keeps 5 and turns haste on.
            case 1:
                timeFear = 3.5f;
                break;
            case 2:
                timeFear = 4;
                break;
            case 3:
                timeFear = 4.5f;
                break;
            case 4:
                timeFear = 5;
                break;
            case 5:
                timeFear = 5f;
                isHast = true;
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack bar) {
        wizardPosition.set(bar.wizardPosition);
        // The bar is rebuilt with the current timeRecharch, so upgradeSkill must already have run.
        spellProgressBar = new SpellProgressBar("Picture/Gestures/WindMag/WindWave", timeRecharch, bar);
    }

    @Override
    protected void changePosition(SpellProgressBarPack bar) {
        wizardPosition.set(bar.wizardPosition);
        spellProgressBar.changePosition(bar);
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if(Active){
            verticalFlyObject.draw(canvas);
        }
    }

    @Override
    public void updateSpell() {
        if(Active){
            // Impacts are applied only on a timer tick, not every frame, using the sprite's
            // current rectangle.
            if( timerImpact.update() ){
                Impacts.setFearOnTheRectF(level, verticalFlyObject.flyData.curentRect, timeFear);
                if(isHast) {
                    // Haste strength 25 is the same figure getSkillDescription shows as the bonus.
                    Impacts.setHastOnTheRectF(level, verticalFlyObject.flyData.curentRect, timeFear, 25);
                }
            }
            soundStarter.update();

            // A true result from update ends the flight; alpha is reset to 255 so the next cast
            // starts opaque.
            if (verticalFlyObject.update()) {
                Active = false;
                verticalFlyObject.restart();
                verticalFlyObject.paint.setAlpha(255);
                soundStarter.stop();
                GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_WAVE_END);
            }else {
                // fade the wave out as it approaches the top border
                if(verticalFlyObject.flyData.curentRect.centerY() < Scale_X_Y.borderY + Scale_X_Y.scaleGame * 300){
                    // deltaY is how far the centre has moved into the 300*scaleGame band; with
                    // scaleGame 1 and centreY at borderY+150, deltaY is 150 and alpha is
                    // 255-100=155, falling to 55 at borderY.
                    float deltaY = 300*Scale_X_Y.scaleGame - (verticalFlyObject.flyData.curentRect.centerY() - Scale_X_Y.borderY);
                    float alpha = 255 - deltaY/(3*Scale_X_Y.scaleGame) * 2;
                    verticalFlyObject.paint.setAlpha((int) alpha);
                }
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
        Active = false;
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent event) {
        // Casts only when the finger lifts and the wizard animation is ready; returns false after
        // casting and true otherwise.
        if(event.getAction() == MotionEvent.ACTION_UP && wizardAnimationHandler.isReady()) {
            GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_WAVE_START);
            soundStarter.start(1);
            wizardAnimationHandler.active(true);
            spellProgressBar.recharge();
            Active = true;
            // Flight path runs on the vertical centre line between borderY and 300*scaleGame past
            // sizeY - borderY.
            verticalFlyObject.start(Scale_X_Y.sizeX/2, Scale_X_Y.borderY, Scale_X_Y.sizeX/2, Scale_X_Y.sizeY - Scale_X_Y.borderY + 300 * Scale_X_Y.scaleGame);
            return false;
        }
        return true;
    }

    @Override
    public void restart() {
        // Beyond recharge, this also rewinds the sound, alpha and sprite, so a later cast starts
        // from scratch.
        recharge();
        soundStarter.restart();
        verticalFlyObject.paint.setAlpha(255);
        verticalFlyObject.restart();
    }

    @Override
    public void dispose() {
        soundStarter.restart();
        if (verticalFlyObject != null) verticalFlyObject.dispose();
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int upgradeLevel) {
        // Overwrites the live timeFear, isHast and timeRecharch with the requested level's values
        // until upgradeSkill runs again.
        upgradeSkill(upgradeLevel);
        return strings(
                resources.getString(R.string.wind_wave_description),
                resources.getString(R.string.wind_wave_stats_description, (int) timeFear),
                isHast ? resources.getString(R.string.wind_wave_bonus_description, 25) : null,
                cooldown(resources)
        );
    }

    @Override
    public Integer getCostForLevel(int level) {
        // Any level outside 1..5 costs 0.
        switch (level) {
            case 1:
                return 38;
            case 2:
                return 65;
            case 3:
                return 146;
            case 4:
                return 245;
            case 5:
                return 400;
        }
        return 0;
    }

    @Override
    public int getResourceName() {
        return R.string.wind_wave;
    }
}
