/*
 * Wraps ChocolateEye as a wizard spell: releasing a touch places the eye, later taps drag it, and
 * the spell stays active for as long as the eye's update() says it is alive. The upgrade level
 * sets damage, lifetime and recharge time, and the description helpers repeat the same figures for
 * display.
 */
package com.fennevo.game.Game.WizardsModule.SandWizard;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.WizardsModule.SimpleTouchEvent;
import com.fennevo.game.Game.WizardsModule.Spell;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBar;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBarPack;
import com.fennevo.game.R;
import com.fennevo.game.framework.persistence.entity.Skill;

import java.util.List;

public class ChocolateEyeSpell extends Spell {
    private ChocolateEye chocolateEye;
    private boolean activeTap = false; //для зацепа глаза

    private float lifetime;
    private float damage;


//============================================
    public ChocolateEyeSpell(Skill skill, Levels level1, WizardAnimationHandler wizardAnimationHandler){

        // Must run before the eye is built, because ChocolateEye fixes lifetime and damage in its
        // constructor; later calls to upgradeSkill change only this spell's fields.
        upgradeSkill(currentLevel);

        wizardAnimationNumber = 1;

        this.wizardAnimationHandler = wizardAnimationHandler;
        this.level = level1;
        chocolateEye = new ChocolateEye(level,lifetime,damage);
    }
    //============================================
    @Override
    protected void upgradeSkill(int lvl) {

        //default
        timeRecharch = 90f;
        damage = 20.0f;
        lifetime = 32.0f;


        // Level 0 and unknown levels keep the defaults: 90 recharge, 20 damage and 32 lifetime.
        // Level 5 gives lower damage but sets lifetime and recharge to 1,000,000,000.
        switch (lvl) {
            case 1:
                damage = 25f;
                break;
            case 2:
                damage = 35f;
                break;
            case 3:
                damage = 35f;
                lifetime = 42.0f;
                break;
            case 4:
                damage = 55f;
                lifetime = 42.0f;
                break;
            case 5:
                damage = 30.0f;
                lifetime = 1000000000;
                timeRecharch = 1000000000;
                break;

        }

    }
    //============================================

    @Override
    protected void start(SpellProgressBarPack pack) {

        wizardPosition.set(pack.wizardPosition);
        // The bar is given the recharge time chosen by upgradeSkill.
        spellProgressBar = new SpellProgressBar("Picture/Gestures/SandMag/ChocolateEye",timeRecharch,pack);

    }
    @Override
    protected void changePosition(SpellProgressBarPack pack) {

        wizardPosition.set(pack.wizardPosition);
        spellProgressBar.changePosition(pack);

    }

    public ChocolateEyeSpell() {

        // Builds only a progress bar with its own 95 recharge; chocolateEye stays null with this
        // constructor.
        timeRecharch = 95f;

        spellProgressBar = new SpellProgressBar("Picture/Gestures/SandMag/ChocolateEye");
    }

//============================================


    //============================================

    @Override
    public void updateSpell() {
        if(Active){
            // Active follows the eye's result, so the spell switches off in the frame when the
            // eye's End animation completes or when the eye is inactive.
            Active = chocolateEye.update();
        }
    }

    @Override
    public void activeSpell() {

        Active = true;
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void drawSpell2(Canvas canvas) {

        if (Active)
            chocolateEye.draw(canvas);

    }

    @Override
    public boolean tap(PointF touch) {

        // Two-tap drag: a first tap that hits the active eye grabs it and returns true, and the
        // next tap, wherever it lands, becomes the destination for go() and returns false.
        if (!activeTap) {  //далее активируем при попадании на кадр
            if (chocolateEye.isActive()) {
                if (chocolateEye.tap(touch)) {
                    activeTap = true;
                    return true;
                }
            }
        }else {
            activeTap = false;
            chocolateEye.go(touch);
        }
        return false;
    }

    @Override
    public void dropTap() {
            // Cancels a grab in progress on both sides.
            activeTap = false;
            chocolateEye.dropTab();
    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent e) {

        // On a touch release while the wizard animation is ready, the eye spawns at the release
        // point and recharge begins; false is returned then, and true for every other event.
        if ((e.getAction() == MotionEvent.ACTION_UP)&&(wizardAnimationHandler.isReady())) {
            Active = true;
            chocolateEye.create(e.getPointF());
            spellProgressBar.recharge();
            wizardAnimationHandler.active(false);
            return false;
        }
        return true;

    }

    @Override
    public void restart() {
        activeTap = false;
        chocolateEye.restart();
    }

    @Override
    public void dispose() {
        chocolateEye.dispose();

    }



    @Override
    public List<String> getSkillDescription(Resources resources,int upgradeLevel) {

        // Level 5 shows the bonus text because getDuration has no value for it.
        return strings(resources.getString(R.string.sand_eye_description),
                resources.getString(R.string.sand_eye_stats_description,getDamage(upgradeLevel)),
                upgradeLevel==5 ? resources.getString(R.string.sand_eye_bonus_description):
                        resources.getString(R.string.sand_eye_duration_description,getDuration(upgradeLevel)),
                cooldown(resources));

    }

    @Override
    public void recharge() {

    }

    /**
     * Mirrors the damage set in upgradeSkill, for display, and must change along with it; for
     * example, level 3 gives 35.
     */
    private Integer getDamage(int upgradeLevel){
        switch (upgradeLevel){
            case 0: return 20;
            case 1: return 25;
            case 2:
            case 3: return 35;
            case 4: return 55;
            case 5: return 30;
            default: return 0;
        }
    }

    /**
     * Mirrors the lifetime set in upgradeSkill; level 5 and unknown levels return 0.
     */
    private Integer getDuration(int upgradeLevel){
        switch (upgradeLevel){
            case 0:
            case 1:
            case 2: return 32;
            case 3:
            case 4: return 42;
            default: return 0;
        }
    }



    @Override
    public Integer getCostForLevel(int i) {

        // Unknown levels fall through default into case 0 and cost 0.
        switch (i){
            default:
            case 0: return 0;
            case 1: return 15;
            case 2: return 25;
            case 3: return 60;
            case 4: return 130;
            case 5: return 400;
        }
    }

    @Override
    public int getResourceName() {
        return R.string.sand_eye;
    }
}
