/*
 * Builds a Wizard for one chosen mag from stored mag-and-skill data, then places it on the field.
 * makeWizardGame uses the mag's name to pick an auto attack. It turns each stored skill name into
 * a spell object and appends it to the wizard's ArraySpell in list order. startMag and
 * changePosition each give the wizard a new SpellController at a point and pair every spell, by
 * index, with that controller's progress bar slots. makeWizardGame must therefore run first, and
 * the spell order it sets is the order the controller's bar arrays follow.
 */
package com.fennevo.game.Game.WizardsModule;

import android.graphics.PointF;
import android.os.Vibrator;

import com.fennevo.game.Game.DraftKnightModule.DraftKnightHandler;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.Mobs.KnightsHandler;
import com.fennevo.game.Game.WizardsModule.FireWizard.AutoAttackFireWizard;
import com.fennevo.game.Game.WizardsModule.FireWizard.FirePoint;
import com.fennevo.game.Game.WizardsModule.FireWizard.FireWave;
import com.fennevo.game.Game.WizardsModule.FireWizard.Flamer;
import com.fennevo.game.Game.WizardsModule.FireWizard.Lava;
import com.fennevo.game.Game.WizardsModule.FireWizard.Meteorite;
import com.fennevo.game.Game.WizardsModule.FireWizard.Phoenixes;
import com.fennevo.game.Game.WizardsModule.ForestWizard.AutoAttackForestWizard;
import com.fennevo.game.Game.WizardsModule.ForestWizard.ForestScream;
import com.fennevo.game.Game.WizardsModule.ForestWizard.ForestSpirit;
import com.fennevo.game.Game.WizardsModule.ForestWizard.Geizer;
import com.fennevo.game.Game.WizardsModule.ForestWizard.GolemSpell;
import com.fennevo.game.Game.WizardsModule.ForestWizard.KolyBeam;
import com.fennevo.game.Game.WizardsModule.ForestWizard.Ulta;
import com.fennevo.game.Game.WizardsModule.IceMag.AutoAttackIceMag;
import com.fennevo.game.Game.WizardsModule.IceMag.IceEji;
import com.fennevo.game.Game.WizardsModule.IceMag.IceFlamer;
import com.fennevo.game.Game.WizardsModule.IceMag.IceLava;
import com.fennevo.game.Game.WizardsModule.IceMag.IceMeteorite;
import com.fennevo.game.Game.WizardsModule.IceMag.IceMine;
import com.fennevo.game.Game.WizardsModule.IceMag.IceSnow;
import com.fennevo.game.Game.WizardsModule.SandWizard.ChocolateEyeSpell;
import com.fennevo.game.Game.WizardsModule.SandWizard.LightBeam;
import com.fennevo.game.Game.WizardsModule.SandWizard.SandAutoAttack;
import com.fennevo.game.Game.WizardsModule.SandWizard.SandFist;
import com.fennevo.game.Game.WizardsModule.SandWizard.SandLeg;
import com.fennevo.game.Game.WizardsModule.SandWizard.ScorpionSpell;
import com.fennevo.game.Game.WizardsModule.SandWizard.ScorpionTails;
import com.fennevo.game.Game.WizardsModule.SwampWizard.AcidRain;
import com.fennevo.game.Game.WizardsModule.SwampWizard.Blast;
import com.fennevo.game.Game.WizardsModule.SwampWizard.Plevok;
import com.fennevo.game.Game.WizardsModule.SwampWizard.Snakes;
import com.fennevo.game.Game.WizardsModule.SwampWizard.Swamp;
import com.fennevo.game.Game.WizardsModule.SwampWizard.SwampAutoAttack;
import com.fennevo.game.Game.WizardsModule.SwampWizard.Totem;
import com.fennevo.game.Game.WizardsModule.WindWizard.AutoAttackWindMag;
import com.fennevo.game.Game.WizardsModule.WindWizard.BigLightning;
import com.fennevo.game.Game.WizardsModule.WindWizard.ChainZipper;
import com.fennevo.game.Game.WizardsModule.WindWizard.Hurricane;
import com.fennevo.game.Game.WizardsModule.WindWizard.WindBall;
import com.fennevo.game.Game.WizardsModule.WindWizard.WindPoint;
import com.fennevo.game.Game.WizardsModule.WindWizard.WindWave;
import com.fennevo.game.Game.WizardsModule.WizardCastZoneUltimateUnrealSuperFinal.WizardCastZone3;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellController;
import com.fennevo.game.Screens.Game_Screen;
import com.fennevo.game.framework.persistence.binding.MagWithSkills;
import com.fennevo.game.framework.persistence.entity.Skill;

public class WizardMaker {

    /**
     * These values are matched against the mag's stored name by the String switch in
     * makeWizardGame, which uses equals, so a stored name must match exactly, including case, to
     * get an auto attack and spells.
     */
    public static final String WIND_MAG_NAME = "WindMag";
    public static final String SAND_MAG_NAME = "SandMag";
    public static final String FIRE_MAG_NAME = "FireMag";
    public static final String ICE_MAG_NAME = "IceMag";
    public static final String SWAMP_MAG_NAME = "SwampMag";
    public static final String FOREST_MAG_NAME = "ForestMag";

    /**
     * Holds no state, and every method here is static, so no instance is needed to call them.
     */
    public WizardMaker(){

    }

    /**
     * Returns a Wizard whose autoAttack and ArraySpell depend only on the mag's name and its skill
     * list. A mag name that matches none of the six constants leaves the switch with no branch
     * taken, so autoAttack is not assigned here and no spells are added. A null mag name throws
     * NullPointerException at the switch, as a String switch does in Java.
     */
    public static Wizard makeWizardGame(Gestures gestures, Levels levels, KnightsHandler knightsHandler,
                                        DraftKnightHandler draftKnightHandler, MagWithSkills magWithSkills,
                                        WizardCastZone3 wizardCastZone3, Game_Screen gameScreen){

        Wizard wizard = new Wizard(magWithSkills.getMag().getName(), gestures);

        // Each branch follows the same pattern: assign one auto attack, then walk the skills in
        // list order, so a skill at index 2 becomes the third spell if the two before it matched.
        switch (magWithSkills.getMag().getName()) {
            //стихия ветра
            case WIND_MAG_NAME:
                wizard.autoAttack = new AutoAttackWindMag(levels, wizard.wizardAnimationHandler);
                // A skill name with no matching case is skipped silently, because no inner switch
                // has a default branch. An empty skill list yields a wizard with only its auto
                // attack.
                for (int i=0; i<magWithSkills.getSkills().size(); i++) {
                    Skill skill = magWithSkills.getSkills().get(i);
                    // The case strings mix forms, such as "Chocolate Eye" and "Scorpion Tails"
                    // with spaces and "LightBeam" without. They must equal the names stored with
                    // the skills character for character.
                    switch (magWithSkills.getSkills().get(i).getName()) {
                        case "Hurricane":
                            // The Skill object is handed to every spell constructor as it is. The
                            // extra arguments differ by spell: wizardCastZone3, gameScreen, or the
                            // knight handlers are passed only to the spells whose constructors
                            // take them.
                            wizard.ArraySpell.add(new Hurricane(skill, levels, wizard.wizardAnimationHandler, wizardCastZone3));
                            break;
                        case "WindBall":
                            wizard.ArraySpell.add(new WindBall(skill, levels, wizard.wizardAnimationHandler));
                            break;
                        case "WindWave":
                            wizard.ArraySpell.add(new WindWave(skill, levels, wizard.wizardAnimationHandler));
                            break;
                        case "BigLightning":
                            wizard.ArraySpell.add(new BigLightning(skill, levels, wizard.wizardAnimationHandler, wizardCastZone3));
                            break;
                        case "ChainZipper":
                            wizard.ArraySpell.add(new ChainZipper(skill, levels, wizard.wizardAnimationHandler));
                           break;
                        case "WindPoint":
                            wizard.ArraySpell.add(new WindPoint(skill, levels, wizard.wizardAnimationHandler, gameScreen));
                            break;
                    }
                }
                break;

            //стихия Песка
            case SAND_MAG_NAME:
                // The Sand branch differs from Wind, Fire, Ice and Swamp in one way: after each
                // skill, the spell at the loop index is also given the knight handler's
                // draftKnights.
                wizard.autoAttack = new SandAutoAttack(levels, wizard.wizardAnimationHandler);
                for (int i=0; i<magWithSkills.getSkills().size(); i++) {
                    Skill skill = magWithSkills.getSkills().get(i);
                    switch (magWithSkills.getSkills().get(i).getName()) {
                        case "LightBeam":
                            wizard.ArraySpell.add(new LightBeam(skill, levels,wizard.wizardAnimationHandler));
                            break;
                        case "Chocolate Eye":
                            wizard.ArraySpell.add(new ChocolateEyeSpell(skill, levels,wizard.wizardAnimationHandler));
                            break;
                        case "SandLeg":
                            wizard.ArraySpell.add(new SandLeg(skill, levels, wizard.wizardAnimationHandler, wizardCastZone3));
                            break;
                        case "Scorpion Tails":
                            wizard.ArraySpell.add(new ScorpionTails(skill, levels, wizard.wizardAnimationHandler, wizardCastZone3));
                            break;
                        case "SandFist":
                            wizard.ArraySpell.add(new SandFist(skill, levels, wizard.wizardAnimationHandler, wizardCastZone3));
                            break;
                        case  "Scorpion" :
                            // This spell and GolemSpell are the only ones here that get both
                            // draftKnightHandler and knightsHandler.
                            wizard.ArraySpell.add(new ScorpionSpell(skill, levels, draftKnightHandler, wizard.wizardAnimationHandler, knightsHandler));
                            break;
                    }
                    // Runs after the inner switch, so it reaches the spell just added only when
                    // index i equals that spell's position. That holds while every skill name so
                    // far matched a case and ArraySpell held nothing before this loop.
                    wizard.ArraySpell.get(i).setDraftKnights(knightsHandler.draftKnights);
                }
                break;

            //стихия Огня
            case FIRE_MAG_NAME:
                wizard.autoAttack = new AutoAttackFireWizard(levels, wizard.wizardAnimationHandler);
                for (int i=0; i<magWithSkills.getSkills().size(); i++) {
                    Skill skill = magWithSkills.getSkills().get(i);
                    switch (magWithSkills.getSkills().get(i).getName()) {
                        case "Flamer":
                            wizard.ArraySpell.add(new Flamer(skill, levels, wizard.wizardAnimationHandler, gameScreen));
                            break;
                        case "Fire Wave":
                            wizard.ArraySpell.add(new FireWave(skill, levels, wizard.wizardAnimationHandler));
                            break;
                        case "Fire Point":
                            wizard.ArraySpell.add(new FirePoint(skill, levels, wizard.wizardAnimationHandler, gameScreen));
                            break;
                        case "Meteorite":
                            wizard.ArraySpell.add(new Meteorite(skill, levels, wizard.wizardAnimationHandler, wizardCastZone3));
                            break;
                        case "Phoenixes":
                            wizard.ArraySpell.add(new Phoenixes(skill, levels, wizard.wizardAnimationHandler));
                            break;
                        case "Lava":
                            wizard.ArraySpell.add(new Lava(skill, levels, wizard.wizardAnimationHandler, wizardCastZone3));
                            break;
                    }
                }
                break;

            //стихия Льда
            case ICE_MAG_NAME:
                wizard.autoAttack = new AutoAttackIceMag(levels, wizard.wizardAnimationHandler);
                for (int i=0; i<magWithSkills.getSkills().size(); i++) {
                    Skill skill = magWithSkills.getSkills().get(i);
                    switch (magWithSkills.getSkills().get(i).getName()) {
                        case "IceEji":
                            wizard.ArraySpell.add(new IceEji(skill, levels, wizard.wizardAnimationHandler, wizardCastZone3));
                            break;
                        case "IceFlamer" :
                            wizard.ArraySpell.add(new IceFlamer(skill, levels, wizard.wizardAnimationHandler, gameScreen));
                            break;
                        case "IceLava" :
                            wizard.ArraySpell.add(new IceLava(skill, levels, wizard.wizardAnimationHandler, wizardCastZone3));
                            break;
                        case "IceMeteorite" :
                            wizard.ArraySpell.add(new IceMeteorite(skill, levels, wizard.wizardAnimationHandler, wizardCastZone3));
                            break;
                        case "IceMine" :
                            wizard.ArraySpell.add(new IceMine(skill, levels, wizard.wizardAnimationHandler, wizardCastZone3));
                            break;
                        case "IceSnow" :
                            wizard.ArraySpell.add(new IceSnow(skill, levels, wizard.wizardAnimationHandler));
                            break;
                    }
                }
                break;

            //стихия Леса
            case FOREST_MAG_NAME:
                // The Forest auto attack is built from knightsHandler rather than levels, unlike
                // the other five branches.
                wizard.autoAttack = new AutoAttackForestWizard(knightsHandler, wizard.wizardAnimationHandler);
                for (int i=0; i<magWithSkills.getSkills().size(); i++) {
                    Skill skill = magWithSkills.getSkills().get(i);
                    switch (magWithSkills.getSkills().get(i).getName()) {
                        case "NickoloLuch":
                            wizard.ArraySpell.add(new KolyBeam(skill, levels, wizard.wizardAnimationHandler, knightsHandler, gameScreen));
                            break;
                        case "Geizer" :
                            wizard.ArraySpell.add(new Geizer(skill, levels, wizard.wizardAnimationHandler, wizardCastZone3));
                            break;
                        case "ForestSpirit" :
                            wizard.ArraySpell.add(new ForestSpirit(skill, levels, wizard.wizardAnimationHandler));
                            break;
                        case "ForestScream" :
                            wizard.ArraySpell.add(new ForestScream(skill, levels, wizard.wizardAnimationHandler, gameScreen));
                            break;
                        case "Golem" :
                            wizard.ArraySpell.add(new GolemSpell(skill, levels, draftKnightHandler, wizard.wizardAnimationHandler, knightsHandler));
                            break;
                        case "Ulta":
                            // Ulta is the only spell constructed without levels. It gets
                            // knightsHandler in that argument's place.
                            wizard.ArraySpell.add(new Ulta(skill, knightsHandler, wizard.wizardAnimationHandler));
                            break;
                    }
                    // Same index rule as the Sand branch: draftKnights goes to ArraySpell entry i,
                    // which is the spell from skill i only when every earlier skill produced
                    // exactly one spell.
                    wizard.ArraySpell.get(i).setDraftKnights(knightsHandler.draftKnights);
                }
                break;

            //стихия Болота
            case SWAMP_MAG_NAME:
                wizard.autoAttack = new SwampAutoAttack(levels, wizard.wizardAnimationHandler);
                for (int i=0; i<magWithSkills.getSkills().size(); i++) {
                    Skill skill = magWithSkills.getSkills().get(i);
                    switch (magWithSkills.getSkills().get(i).getName()) {
                        case "AcidRain":
                            wizard.ArraySpell.add(new AcidRain(skill, levels, wizard.wizardAnimationHandler));
                            break;
                        case "Blast" :
                            wizard.ArraySpell.add(new Blast(skill, levels, wizard.wizardAnimationHandler, gameScreen));
                            break;
                        case "Plevok" :
                            wizard.ArraySpell.add(new Plevok(skill, levels, wizard.wizardAnimationHandler));
                            break;
                        case "Snakes" :
                            wizard.ArraySpell.add(new Snakes(skill, levels, wizard.wizardAnimationHandler, wizardCastZone3));
                            break;
                        case  "Swamp" :
                            wizard.ArraySpell.add(new Swamp(skill, levels, wizard.wizardAnimationHandler, wizardCastZone3));
                            break;
                        case  "Totem" :
                            wizard.ArraySpell.add(new Totem(skill, levels, wizard.wizardAnimationHandler, wizardCastZone3));
                            break;
                    }
                }
                break;
        }

        // The wizard goes back without being started. startMag must be called before its auto
        // attack and spells receive a position or progress bars.
        return wizard;
    }

    /**
     * Must get a wizard built by makeWizardGame with a recognized mag name, because autoAttack is
     * dereferenced directly. The controller is built before the spells start because each spell
     * needs the controller's spellProgressBarPacks entry at its own index.
     */
    public static void startMag(Gestures gestures, Wizard wizard, PointF wizardPosition, Vibrator vibrator){
        wizard.spellController = null;
        // The constant 6 goes to the constructor as it is. The controller also receives the
        // wizard, so it is made after the wizard's spells exist.
        wizard.spellController = new SpellController(gestures, wizardPosition,6, wizard, vibrator);
        wizard.autoAttack.start(wizardPosition);
        // For each index i, the controller's spellProgressBarPacks and spellProgressBars must hold
        // at least ArraySpell.size() entries, or indexing throws ArrayIndexOutOfBoundsException.
        // With three spells, indices 0 to 2 are used.
        for (int i=0; i<wizard.ArraySpell.size(); i++){
            // Starting spell i with pack i ties the spell's screen slot to its place in
            // ArraySpell, which follows the order of the skill list.
            wizard.ArraySpell.get(i).start(wizard.spellController.spellProgressBarPacks[i]);
            // Read after start, so the controller stores whatever progress bar the spell holds
            // once start has run. Reading it before start would copy the earlier value.
            wizard.spellController.spellProgressBars[i] = wizard.ArraySpell.get(i).spellProgressBar;
        }
        // The animation handler starts last, after the auto attack and all spells have been given
        // the same position.
        wizard.wizardAnimationHandler.startWizard(wizardPosition);
    }

    /**
     * Mirrors startMag step for step, but calls changePosition on the auto attack, the spells and
     * the animation handler instead of start. It still builds a new SpellController, so the old
     * controller is no longer referenced from the wizard.
     */
    public static void changePosition(Gestures gestures, Wizard wizard, PointF wizardPosition, Vibrator vibrator){
        wizard.spellController = null;
        // A new controller is needed because its pack and bar arrays are built for the new
        // wizardPosition. The spells below are moved onto those new packs.
        wizard.spellController = new SpellController(gestures, wizardPosition,6, wizard, vibrator);
        wizard.autoAttack.changePosition(wizardPosition);
        for (int i=0; i<wizard.ArraySpell.size(); i++){
            // Each spell moves to the new controller's pack at its own index, the same pairing
            // rule that startMag uses.
            wizard.ArraySpell.get(i).changePosition(wizard.spellController.spellProgressBarPacks[i]);
            // The bar is read from the spell again after its changePosition call, so the new
            // controller refers to the bar the spell holds after the move.
            wizard.spellController.spellProgressBars[i] = wizard.ArraySpell.get(i).spellProgressBar;
        }
        // Moved last, after every spell has been paired with the new controller, matching the
        // order in startMag.
        wizard.wizardAnimationHandler.changePosition(wizardPosition);
    }

}
