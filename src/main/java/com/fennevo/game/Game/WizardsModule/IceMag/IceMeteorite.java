/*
 * Drops ice meteorites at released touches inside the cast zone; each falls in from above the
 * screen top and explodes, damaging and stunning enemies within radius of its target.
 * setMotionEventSpell starts the next Meteorite for every accepted ACTION_UP. After amountOfTails
 * of them, it recharges the progress bar, releases the wizard animation and returns false.
 * updateSpell steps each meteorite through Fly and Boom and counts the finished ones, calling
 * recharge when the count reaches amountOfTails. Meteorite is an inner class that reads and writes
 * the outer Active flag and shares the spell's bitmaps, damage, radius and isStun.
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
import com.fennevo.game.Game.WizardsModule.VerticalFlyObject;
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

public class IceMeteorite extends Spell {
    //<editor-fold desc="Vars">

    private final ArrayList<Meteorite> meteorites = new ArrayList<>();
    /**
     * Number of meteorites per cast. upgradeSkill sets it before the constructor builds the
     * meteorites list, so the list size follows currentLevel at that point.
     */
    private int amountOfTails = 3;
    private int currentValue = 0;
    private int valueTouch = 0;
    /**
     * Explosion radius used for both damage and stun, scaled to the screen.
     */
    private final float radius = 75 * Scale_X_Y.scaleGame;
    private WizardCastZone3 wizardCastZone;
    private Bitmap meteorBoom, meteor;
    /**
     * Damage per explosion. upgradeSkill overwrites it during construction, so this initial value
     * never reaches a cast.
     */
    private float damage = 50;
    /**
     * Chooses 6 instead of 3 as the stun argument passed on impact. Only level 5 in upgradeSkill
     * sets it.
     */
    boolean isStun = false;
//</editor-fold>

    public IceMeteorite() {
        super();
        spellProgressBar = new SpellProgressBar("Picture/Gestures/IceMag/IceMeteorite");
    }

    public IceMeteorite(Skill skill, Levels levels, WizardAnimationHandler wizardAnimationHandler,
                        WizardCastZone3 wizardCastZone) {
        typeOfDamage = Impacts.PHYSICAL_DAMAGE;
        wizardAnimationNumber = 1;
        this.wizardAnimationHandler = wizardAnimationHandler;
        this.wizardCastZone = wizardCastZone;
        level = levels;
        paint.setFilterBitmap(true);
        //Audio
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.ICE_METEORITE_BOOM);

        // Must run before the loop below, so that amountOfTails already holds the count for this
        // level.
        upgradeSkill(currentLevel);

        // Both bitmaps must exist before any Meteorite is built, because each one sizes its
        // animations from them.
        meteorBoom = BitmapUtils.decodeScaled("Picture/Gestures/IceMag/IceMeteorite/Boom.png", 1, 1);
        meteor = BitmapUtils.decodeScaled("Picture/Gestures/IceMag/IceMeteorite/Anim.png", 1, 1);
        for (int i = 0; i < amountOfTails; ++i) {
            meteorites.add(new Meteorite());
        }
    }

    @Override
    protected void upgradeSkill(int level) {
        // These base values apply to levels not matched below. For example, level 4 gives 4
        // meteorites of 95 damage with stun argument 3, and level 5 gives the same with 6.
        damage = 45;
        timeRecharch = 44;
        amountOfTails = 3;
        switch (level) {
            case 1: {
                damage = 55;
                amountOfTails = 3;
                break;
            }
            case 2: {
                damage = 70;
                amountOfTails = 3;
                break;
            }
            case 3: {
                damage = 70;
                amountOfTails = 4;
                break;
            }
            case 4: {
                damage = 95;
                amountOfTails = 4;
                break;
            }
            case 5: {
                damage = 95;
                amountOfTails = 4;
                isStun = true;
                break;
            }
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/IceMag/IceMeteorite",
                timeRecharch, spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }

    @Override
    public void updateSpell() {
        if (Active) {
            for (Meteorite meteorite : meteorites) {
                // A meteorite's updateSpell returns true only on the call that finishes its
                // explosion, so each meteorite adds one per cast.
                if (meteorite.updateSpell()) {
                    ++currentValue;
                    if (currentValue == amountOfTails) {
                        recharge();
                    }
                }
            }
        }
    }

    @Override
    public void drawSpell2(Canvas canvas) {
        if (Active) {
            for (Meteorite meteorite : meteorites) {
                meteorite.drawSpell2(canvas);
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
        // Resetting valueTouch lets the next cast reuse the meteorites starting from index 0.
        currentValue = 0;
        valueTouch = 0;
        Active = false;
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent) {

        // Touch coordinates are truncated to int for the zone check, but the meteorite receives
        // the unrounded point.
        if (simpleTouchEvent.getAction() == MotionEvent.ACTION_UP
                && wizardAnimationHandler.isReady() && wizardCastZone.contains(
                (int) simpleTouchEvent.getX(), (int) simpleTouchEvent.getY())) {
            Active = true;
            // The first accepted touch sets Active, so earlier meteorites fall while later ones
            // are still being placed.
            meteorites.get(valueTouch).activeSpell(simpleTouchEvent.getPointF());
            valueTouch++;
            // With 3 meteorites, the third accepted touch ends placement and returns false.
            if (valueTouch == amountOfTails) {
                spellProgressBar.recharge();
                wizardAnimationHandler.active(false);
                return false;
            }
        }
        return true;
    }

    @Override
    public void restart() {
        recharge();
        // Besides calling recharge, this resets each meteorite's explosion frames, flight and boom
        // sound.
        for (Meteorite meteorite : meteorites) {
            meteorite.restart();
        }
    }

    @Override
    public void dispose() {
        // Restarts every meteorite, stopping its boom sound and flight, before the shared bitmaps
        // are recycled.
        for (Meteorite meteorite : meteorites) {
            meteorite.restart();
        }
        CalculateUtils.recycleBitmap(meteorBoom);
        CalculateUtils.recycleBitmap(meteor);
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int upgradeLevel) {
        // Overwrites this instance's amountOfTails and damage with the stats for upgradeLevel, and
        // sets isStun at level 5, before building the strings.
        upgradeSkill(upgradeLevel);
        return strings(
                resources.getString(R.string.ice_meteorite_description, amountOfTails,(int) damage),
                resources.getString(R.string.ice_meteorite_stun_description,  upgradeLevel == 5 ? 6 : 3),
                cooldown(resources));
    }

    @Override
    public Integer getCostForLevel(int i) {
        // Upgrade price for each level; levels outside 1 to 5 cost 0.
        switch (i) {
            case 1: return 25;
            case 2: return 45;
            case 3: return 80;
            case 4: return 155;
            case 5: return 290;
        }
        return 0;
    }

    @Override
    public int getResourceName() {
        return R.string.ice_meteorite;
    }

    //<editor-fold desc="Meteorite">
    private enum MeteorAction {Nothing, Fly, Boom}

    /**
     * One falling meteor. It stays in Nothing until activeSpell, then Fly until the flight object
     * lands, then Boom until the explosion sheet finishes.
     */
    public class Meteorite {

        private int soundBoom;
        private MeteorAction meteorAction = MeteorAction.Nothing;
        private final PointF destination = new PointF();
        private final RectF rectFDstBoom = new RectF();

        private final Timer timerBoom = new Timer(0.1f);
        private final VerticalFlyObject verticalFlyObject;

        private final RectAnim rectAnimBoom;

        public Meteorite() {
            // Writes the outer spell's typeOfDamage, the same value the spell constructor already
            // set.
            typeOfDamage = Impacts.PHYSICAL_DAMAGE;
            RectAnim rectAnim = new RectAnim(meteor.getHeight(), meteor.getWidth(), 1, 12, true);
            verticalFlyObject = new VerticalFlyObject(meteor, rectAnim, 4.5f);

            rectAnimBoom = new RectAnim(meteorBoom.getHeight(), meteorBoom.getWidth(), 1, 6, true);
        }

        Timer timerSoundWait = new Timer(2);
        /**
         * Makes sure the boom sound plays only once per flight. It is cleared on landing and in
         * restart.
         */
        private boolean startSoundFly = false;

        /**
         * Checks the outer Active flag, so every meteorite stops advancing once any call clears
         * that flag.
         */
        public boolean updateSpell() {
            if (Active) {
                switch (meteorAction) {
                    case Fly: {
                        // On landing, the explosion rectangle is centred on destination and the
                        // sound flag is cleared for the next cast.
                        if(verticalFlyObject.update()) {
                            meteorAction = MeteorAction.Boom;
                            CalculateUtils.setRectInCenter(rectFDstBoom,
                                    destination.x,
                                    destination.y,
                                    rectAnimBoom.getHeight(), rectAnimBoom.getWidth());
                            startSoundFly = false;
                            timerSoundWait.restart();
                            break;
                        }

                        // Play the impact sound once the meteor gets close to the target
                        if (!startSoundFly && verticalFlyObject.destination.y -
                                verticalFlyObject.verticalFlyData.currentRect.centerY() < 350* Scale_X_Y.scaleGame) {
                            soundBoom = GameAudioManager.getInstance().sound
                                    .play(AndroidSound.SOUNDS.ICE_METEORITE_BOOM);
                            startSoundFly = true;
                        }
                        break;
                    }
                    case Boom: {
                        // Each timerBoom tick advances one explosion frame, and the call on which
                        // addRowFrame reports the end returns true.
                        if (timerBoom.update()) {
                            if (rectAnimBoom.addRowFrame()) {
                                meteorAction = MeteorAction.Nothing;
                                return true;
                            } else if (rectAnimBoom.getCurrentRowFrame() == 1) {
                                // Damage and stun are applied on the tick where the explosion
                                // sheet reports frame 1, not at the moment the meteor lands.
                                Impacts.impactOnTheRadius(level, destination.x, destination.y,
                                        damage, radius, typeOfDamage);
                                // The stun argument is 6 with isStun and 3 otherwise;
                                // getSkillDescription shows the same numbers.
                                if (isStun) {
                                    Impacts.setStanOnTheRadius (level, destination.x, destination.y,
                                        true, 6, radius);
                                } else {
                                    Impacts.setStanOnTheRadius (level, destination.x, destination.y,
                                            true, 3, radius);
                                }
                            }
                        }
                        break;
                    }
                }

            }
            return false;
        }

        /**
         * Fly draws through the flight object and Boom draws the current explosion frame; Nothing
         * draws nothing.
         */
        public void drawSpell2(Canvas canvas) {
            if (Active) {
                switch (meteorAction) {
                    case Fly: {
                        verticalFlyObject.draw(canvas);
                        break;
                    }
                    case Boom: {
                        canvas.drawBitmap(meteorBoom, rectAnimBoom.getRect(), rectFDstBoom, paint);
                        break;
                    }
                }
            }
        }

        /**
         * Clears the outer Active flag, which halts updating and drawing for every meteorite, not
         * just this one.
         */
        public void recharge() {
            meteorAction = MeteorAction.Nothing;
            Active = false;
            verticalFlyObject.restart();
        }

        /**
         * Also puts the progress bar into recharge on every launch, not only after the last touch.
         */
        public void activeSpell(PointF pointF) {
            destination.set(pointF);
            spellProgressBar.recharge();
            meteorAction = MeteorAction.Fly;
            Active = true;
            // Sets up the flight on the target's x, between a point 20 scaled units below the
            // target and one 200 scaled units above Scale_X_Y.topY.
            verticalFlyObject.start(destination.x, destination.y + 20* Scale_X_Y.scaleGame,
                    destination.x, Scale_X_Y.topY - 200 * Scale_X_Y.scaleGame);
        }

        /**
         * Stops the boom sound id, resets the explosion frames and the flight, and clears the
         * outer Active flag through recharge.
         */
        public void restart() {
            rectAnimBoom.reset();
            GameAudioManager.getInstance().sound.stop(soundBoom);
            recharge();
            startSoundFly = false;
        }
    }

    //</editor-fold>
}
