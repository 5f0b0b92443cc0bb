/*
 * Plays a targeted lightning strike that lands on a touch point. A touch released inside the cast
 * zone sets the destination, places two draw rectangles below it and switches the spell to its
 * animation state. Each updateSpell tick, gated by timerCircle, advances the bolt and its
 * background strip. When the bolt reaches frame 3 it deals area damage once and starts the trail
 * animation, whose end on timerSled calls recharge to return everything to idle. drawSpell1 paints
 * the trail and background strip and drawSpell2 the bolt itself, both only while Active;
 * upgradeSkill sets the per-level numbers that updateSpell and the description read.
 */
package com.fennevo.game.Game.WizardsModule.WindWizard;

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

public class BigLightning extends Spell {

    private WizardCastZone3 wizardCastZone;
    private int soundBoom;
    private RectAnim rectAnim, rectAnimSled, rectAnimDown;
    /**
     * The initial value is replaced by upgradeSkill in the constructor; the levels give values
     * from 600 (default) to 1400.
     */
    private float damage = 1000;
    private final float radius = 75 * Scale_X_Y.scaleGame;
    private Bitmap bitmapBack1, bitmapAnim, bitmapSled;
    /**
     * Nothing is idle; Anim is the only state that update and draw act on, set by a valid touch
     * and cleared by recharge.
     */
    private LavaAction lavaAction = LavaAction.Nothing;
    private  final RectF rectFDstForCircle = new RectF();
    private final RectF rectFDstForSled = new RectF();
    private final Timer timerCircle = new Timer();
    private final PointF destination = new PointF();
    private final Timer timerSled = new Timer();
    /**
     * True only at level 5, which adds fire and electricity on the same radius when the strike
     * lands.
     */
    private boolean isElectrFire = false;
    /**
     * Guards the single damage hit per cast; frame 3 can last several ticks, so without it damage
     * would repeat. Cleared on each new touch.
     */
    boolean isDealDamage = false;
    /**
     * activeLightning covers the bolt animation; activeSled covers the trail that starts at frame
     * 3 and ends the cast.
     */
    boolean activeLightning = false;    boolean activeSled = false;

    /**
     * Builds only the progress bar; bitmaps, animations, handlers and the cast zone stay unset.
     */
    public BigLightning() {
        spellProgressBar = new SpellProgressBar("Picture/Gestures/WindMag/BigLightning");
    }

    public BigLightning(Skill skill, Levels level, WizardAnimationHandler wizardAnimationHandler, WizardCastZone3 wizardCastZone) {
        typeOfDamage = Impacts.PHYSICAL_DAMAGE;
        // Runs before any bitmap is loaded so damage and cooldown follow currentLevel; the level
        // parameter of this constructor is the Levels object, not the skill level.
        upgradeSkill(currentLevel);
        wizardAnimationNumber = 6;
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.wizardCastZone = wizardCastZone;
        this.level = level;
        paint.setFilterBitmap(true);
        bitmapBack1 = BitmapUtils.decodeScaled("Picture/Gestures/WindMag/BigLightning/Back.png", 1, 1);
        bitmapAnim = BitmapUtils.decodeScaled("Picture/Gestures/WindMag/BigLightning/Anim.png", 1, 1);
        bitmapSled = BitmapUtils.decodeScaled("Picture/Gestures/WindMag/BigLightning/Sled.png", 1, 1);
        // Each sheet is cut as one row of 8 frames.
        rectAnim = new RectAnim(bitmapAnim.getHeight(), bitmapAnim.getWidth(), 1, 8, true);
        rectAnimSled = new RectAnim(bitmapSled.getHeight(), bitmapSled.getWidth(), 1, 8, true);
        rectAnimDown = new RectAnim(bitmapSled.getHeight(), bitmapSled.getWidth(), 1, 8, true);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.WIND_BIG_LIGHT);
    }

    @Override
    protected void upgradeSkill(int level) {
        // Resets every value before the switch so a lower level never keeps the damage or fire
        // flag of a higher one; levels outside 1 to 5 keep these defaults. Example: level 4 gives
        // 1400 without the fire effect, level 5 gives 1400 with it.
        timeRecharch = 56f;
        damage = 600;
        isElectrFire = false;
        switch (level) {
            case 1:
                damage = 650;
                break;
            case 2:
                damage = 700;
                break;
            case 3:
                damage = 1000;
                break;
            case 4:
                damage = 1400;
                break;
            case 5:
                damage = 1400;
                isElectrFire = true;
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/WindMag/BigLightning", timeRecharch, spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }

    @Override
    public void updateSpell() {
        if (Active)
            switch (lavaAction) {
                case Anim:
                    // Both strips advance on the same tick so the background stays in step with
                    // the bolt; when addRowFrame reports the last frame the bolt stops being
                    // drawn.
                    if(activeLightning&&timerCircle.update()) {
                        rectAnimDown.addRowFrame();
                        if(rectAnim.addRowFrame()) activeLightning = false;
                        switch (rectAnim.getCurrentRowFrame()) {
                            case 3:
                                // damage is dealt once, when the strike frame is reached
                                if(!isDealDamage){
                                    isDealDamage = true;
                                    // Area damage centred on the touch point, radius 75 scaled
                                    // units.
                                    Impacts.impactOnTheRadius(level,destination.x, destination.y, damage, radius, Impacts.PHYSICAL_DAMAGE);
                                    if(isElectrFire){
                                        Impacts.setFireOnTheRadius(level,destination.x, destination.y,150, 5,radius);
                                        Impacts.setElectricityOnTheRadius(level,destination.x, destination.y,150, 5,radius);
                                    }
                                }
                                // Set on every tick that sits on frame 3; the trail then runs on
                                // its own timer, even after the bolt has ended.
                                activeSled = true;
                                break;
                        }
                    }
                    // The cast finishes only when the trail animation completes, not when the bolt
                    // does.
                    if(activeSled&&timerSled.update()) if(rectAnimSled.addRowFrame()) recharge();
                    break;
            }
    }


    @Override
    public void drawSpell1(Canvas canvas) {
            if (Active)
                switch (lavaAction) {
                    case Anim:
                        if(activeSled) {
                            canvas.drawBitmap(bitmapSled, rectAnimSled.getRect(), rectFDstForSled, paint);
                        }
                        // The background strip shares the trail's rectangle, which sits lower than
                        // the bolt's.
                        if(activeLightning)   canvas.drawBitmap(bitmapBack1, rectAnimDown.getRect(), rectFDstForSled, paint);
                        break;
                }
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if (Active)
            switch (lavaAction) {
                case Anim:
                    if(activeLightning) canvas.drawBitmap(bitmapAnim, rectAnim.getRect(), rectFDstForCircle, paint);
                    break;
            }
    }

    @Override
    public void activeSpell() {
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void recharge() {
        // Puts all flags, timers and frame counters back to their start so the next touch replays
        // from the first frame.
        activeLightning = false;
        activeSled = false;
        Active = false;
        rectAnim.reset();
        timerCircle.restart();
        timerSled.restart();
        rectAnimDown.reset();
        rectAnimSled.reset();
        lavaAction = LavaAction.Nothing;
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent event) {
        // Returns false when the touch casts the spell and true when it is left for other
        // handlers; casting needs a released touch, a ready wizard animation and a point inside
        // the cast zone.
        if (event.getAction() == MotionEvent.ACTION_UP)
            if (wizardAnimationHandler.isReady())
                if (wizardCastZone.contains(event.getX(), event.getY())) {
                    soundBoom = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.WIND_BIG_LIGHT,1,0);
                    destination.set(event.getX(), event.getY());
                    activeLightning = true;
                    // Cleared so this strike can deal its damage again at frame 3.
                    isDealDamage = false;
                    wizardAnimationHandler.active(false);
                    // The bolt rectangle has its bottom centre 95 scaled units below the touch
                    // point, the trail's 190 below it.
                    CalculateUtils.setRectInCenterBottom(rectFDstForCircle, destination.x,destination.y + 95 * Scale_X_Y.scaleGame, rectAnim.getHeight(), rectAnim.getWidth());
                    CalculateUtils.setRectInCenterBottom(rectFDstForSled, destination.x,destination.y + 190 * Scale_X_Y.scaleGame, rectAnimSled.getHeight(), rectAnimSled.getWidth());
                    spellProgressBar.recharge();
                    lavaAction = LavaAction.Anim;
                    Active = true;

                    return false;
                }
        return true;
    }
    @Override
    public void restart() {
        // Stops the strike sound before resetting the state.
        GameAudioManager.getInstance().sound.stop(soundBoom);
        recharge();
    }

    @Override
    public void dispose() {
        GameAudioManager.getInstance().sound.stop(soundBoom);
        // Bitmaps are recycled here, so the spell must not be drawn after dispose.
        CalculateUtils.recycleBitmap(bitmapBack1);
        CalculateUtils.recycleBitmap(bitmapAnim);
        CalculateUtils.recycleBitmap(bitmapSled);
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int level) {
        // Calls upgradeSkill with the asked level, which overwrites this instance's damage and
        // fire flag; the electric-fire line is null below level 5.
        upgradeSkill(level);
        return strings(resources.getString(R.string.big_lightning_description, (int)damage),
                isElectrFire ? resources.getString(R.string.big_lightning_stats_description) : null,
                cooldown(resources));
    }

    @Override
    public Integer getCostForLevel(int level) {
        // Upgrade cost per level; any other level returns 0.
        switch (level) {
            case 1:
                return 30;
            case 2:
                return 65;
            case 3:
                return 110;
            case 4:
                return 190;
            case 5:
                return 340;
        }
        return 0;
    }

    @Override
    public int getResourceName() {
        return R.string.big_lightning;
    }

    private enum LavaAction {
        Anim,
        Nothing,
    }

}
