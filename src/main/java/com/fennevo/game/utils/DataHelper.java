/*
 * Turns mage-tree keys and spell indexes into new Spell objects, lists every spell class, and
 * resets which levels and mage trees CurrentState marks as opened. It also turns a tree key into
 * its localized name and turns a Mob into display strings. Each tree key ("FireMag", "IceMag" and
 * so on) is shared by getSpell, getRealName and the opened-tree list, so a new tree must be added
 * to all of them. Mob stats are built by sorting speed and protection into named bands and by
 * looking up an optional string resource whose name comes from the mob.
 */
package com.fennevo.game.utils;

import com.fennevo.game.Game.WizardsModule.FireWizard.FirePoint;
import com.fennevo.game.Game.WizardsModule.FireWizard.FireWave;
import com.fennevo.game.Game.WizardsModule.FireWizard.Flamer;
import com.fennevo.game.Game.WizardsModule.FireWizard.Lava;
import com.fennevo.game.Game.WizardsModule.FireWizard.Meteorite;
import com.fennevo.game.Game.WizardsModule.FireWizard.Phoenixes;
import com.fennevo.game.Game.WizardsModule.ForestWizard.ForestScream;
import com.fennevo.game.Game.WizardsModule.ForestWizard.ForestSpirit;
import com.fennevo.game.Game.WizardsModule.ForestWizard.Geizer;
import com.fennevo.game.Game.WizardsModule.ForestWizard.GolemSpell;
import com.fennevo.game.Game.WizardsModule.ForestWizard.KolyBeam;
import com.fennevo.game.Game.WizardsModule.ForestWizard.Ulta;
import com.fennevo.game.Game.WizardsModule.IceMag.IceEji;
import com.fennevo.game.Game.WizardsModule.IceMag.IceFlamer;
import com.fennevo.game.Game.WizardsModule.IceMag.IceLava;
import com.fennevo.game.Game.WizardsModule.IceMag.IceMeteorite;
import com.fennevo.game.Game.WizardsModule.IceMag.IceMine;
import com.fennevo.game.Game.WizardsModule.IceMag.IceSnow;
import com.fennevo.game.Game.WizardsModule.SandWizard.ChocolateEyeSpell;
import com.fennevo.game.Game.WizardsModule.SandWizard.LightBeam;
import com.fennevo.game.Game.WizardsModule.SandWizard.SandFist;
import com.fennevo.game.Game.WizardsModule.SandWizard.SandLeg;
import com.fennevo.game.Game.WizardsModule.SandWizard.ScorpionSpell;
import com.fennevo.game.Game.WizardsModule.SandWizard.ScorpionTails;
import com.fennevo.game.Game.WizardsModule.Spell;
import com.fennevo.game.Game.WizardsModule.SwampWizard.AcidRain;
import com.fennevo.game.Game.WizardsModule.SwampWizard.Blast;
import com.fennevo.game.Game.WizardsModule.SwampWizard.Plevok;
import com.fennevo.game.Game.WizardsModule.SwampWizard.Snakes;
import com.fennevo.game.Game.WizardsModule.SwampWizard.Swamp;
import com.fennevo.game.Game.WizardsModule.SwampWizard.Totem;
import com.fennevo.game.Game.WizardsModule.WindWizard.BigLightning;
import com.fennevo.game.Game.WizardsModule.WindWizard.ChainZipper;
import com.fennevo.game.Game.WizardsModule.WindWizard.Hurricane;
import com.fennevo.game.Game.WizardsModule.WindWizard.WindBall;
import com.fennevo.game.Game.WizardsModule.WindWizard.WindPoint;
import com.fennevo.game.Game.WizardsModule.WindWizard.WindWave;
import com.fennevo.game.R;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.objects.CurrentState;
import com.fennevo.game.framework.persistence.entity.Mob;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class DataHelper {
    /**
     * Returns a new instance on every call, chosen by tree key and an index from 0 to 5; for
     * example ("WindMag", 4) gives WindWave. An unknown key, or a known key with an index outside
     * 0–5, falls through to the exception.
     */
    public static Spell getSpell(String spellTree, int spellNumber){
        switch (spellTree){
            case "IceMag": switch (spellNumber){
                case 0: return new IceEji();
                case 1: return new IceFlamer();
                case 2: return new IceLava();
                case 3: return new IceMeteorite();
                case 4: return new IceMine();
                case 5: return new IceSnow();
            }break;
            case "SwampMag": switch (spellNumber){
                case 0: return new Blast();
                case 1: return new Plevok();
                case 2: return new Snakes();
                case 3: return new Swamp();
                case 4: return new Totem();
                case 5: return new AcidRain();
            }break;
            case "SandMag": switch (spellNumber){
                case 0: return new ChocolateEyeSpell();
                case 1: return new LightBeam();
                case 2: return new SandFist();
                case 3: return new SandLeg();
                case 4: return new ScorpionSpell();
                case 5: return new ScorpionTails();
            }break;
            case "ForestMag": switch (spellNumber){
                case 0: return new ForestScream();
                case 1: return new ForestSpirit();
                case 2: return new Geizer();
                case 3: return new GolemSpell();
                case 4: return new KolyBeam();
                case 5: return new Ulta();
            }break;
            case "WindMag": switch (spellNumber){
                case 0: return new BigLightning();
                case 1: return new ChainZipper();
                case 2: return new Hurricane();
                case 3: return new WindBall();
                case 4: return new WindWave();
                case 5: return new WindPoint();
            }break;
            case "FireMag": switch (spellNumber){
                case 0: return new Lava();
                case 1: return new Meteorite();
                case 2: return new Flamer();
                case 3: return new FirePoint();
                case 4: return new Phoenixes();
                case 5: return new FireWave();
            }
        }
        // Reached by every unmatched case, because each inner switch only breaks when no index
        // matches.
        throw new RuntimeException("skill not found");
    }

    /**
     * Lists 36 classes in tree order Fire, Forest, Sand, Swamp, Wind, Ice, six per tree, each in
     * the same order as getSpell's indexes. A class's position is therefore treeOffset*6 +
     * spellNumber: WindWave is 4*6+4 = 28.
     */
    public static List<Class<? extends Spell>> getAllSpells(){
        return Arrays.asList(
                Lava.class, Meteorite.class, Flamer.class, FirePoint.class, Phoenixes.class, FireWave.class,
                ForestScream.class, ForestSpirit.class, Geizer.class, GolemSpell.class, KolyBeam.class, Ulta.class,
                ChocolateEyeSpell.class, LightBeam.class, SandFist.class,SandLeg.class,ScorpionSpell.class, ScorpionTails.class,
                Blast.class, Plevok.class, Snakes.class, Swamp.class, Totem.class, AcidRain.class,
                BigLightning.class, ChainZipper.class, Hurricane.class, WindBall.class, WindWave.class, WindPoint.class,
                IceEji.class, IceFlamer.class, IceLava.class, IceMeteorite.class, IceMine.class, IceSnow.class
        );
    }

    /**
     * Sets the last opened level to 2 and leaves four trees opened: Fire, Forest, Sand and Swamp.
     */
    public static void unblockAll(){
        CurrentState.LAST_OPENED_LEVEL_ID = 2;
        // Clearing first means repeated calls replace the opened set rather than adding to it.
        CurrentState.MAGS_OPENED.clear();
        CurrentState.MAGS_OPENED.add("FireMag");
        CurrentState.MAGS_OPENED.add("ForestMag");
        CurrentState.MAGS_OPENED.add("SandMag");
        CurrentState.MAGS_OPENED.add("SwampMag");
    }

    /**
     * Same reset as unblockAll, but adds IceMag as a fifth opened tree.
     */
    public static void blockAll(){
        CurrentState.LAST_OPENED_LEVEL_ID = 2;
        CurrentState.MAGS_OPENED.clear();
        CurrentState.MAGS_OPENED.add("FireMag");
        CurrentState.MAGS_OPENED.add("ForestMag");
        CurrentState.MAGS_OPENED.add("SandMag");
        CurrentState.MAGS_OPENED.add("SwampMag");
        CurrentState.MAGS_OPENED.add("IceMag");
    }

    /**
     * Any key outside the six known trees gives an empty string instead of a resource lookup.
     */
    public static String getRealName(String mag, Game game){
        switch (mag){
            case "IceMag": return game.getContext().getString(R.string.ice_mag_name);
            case "WindMag": return game.getContext().getString(R.string.wind_mag_name);
            case "SandMag": return game.getContext().getString(R.string.sand_mag_name);
            case "ForestMag": return game.getContext().getString(R.string.forest_mag_name);
            case "SwampMag": return game.getContext().getString(R.string.swamp_mag_name);
            case "FireMag": return game.getContext().getString(R.string.fire_mag_name);
        }
        return "";
    }

    /**
     * Lines are added in a fixed order: damage range, protection band, health, speed band, then
     * the optional special-feature line. Damage values are passed to the format as ints via
     * intValue().
     */
    public static Collection<String> getMobStats(Mob enemy, Game game) {
        List<String> list = new ArrayList<>();

        list.add(game.getContext().getString(R.string.enemy_damage,
                enemy.getDamage().intValue(), enemy.getMaxDamage().intValue()));
        list.add(game.getContext().getString(R.string.enemy_protection, getProtectionString(game, enemy)));
        list.add(game.getContext().getString(R.string.enemy_health, enemy.getHealth()));
        list.add(game.getContext().getString(R.string.enemy_speed, getSpeedString(game, enemy)));

        // A null here means the mob has no feature resource, so the list then holds only four
        // lines.
        String fishka = getFishkaString(game, enemy);
        if (fishka != null) {
            list.add(fishka);
        }
        return list;
    }

    /**
     * Builds a string-resource name from the mob's name plus "_fishka"; a mob named troll would
     * look up troll_fishka.
     */
    private static String getFishkaString(Game game, Mob enemy) {
        int fishkaIdxId;
        String fishkaName=enemy.getName();

        // Mob id 8 ignores its own name and always uses the base "orc_pod_boss".
        if (enemy.getMobId() == 8)
            fishkaName="orc_pod_boss";

        fishkaName+="_fishka";
        fishkaIdxId = game.getContext().getResources().getIdentifier(fishkaName, "string",
                game.getContext().getPackageName());
        // getIdentifier returns 0 when no string resource has that name, and this is passed on as
        // null.
        if(fishkaIdxId==0) return null;
        return game.getContext().getString(fishkaIdxId);
    }

    /**
     * Bands: below 0.1 very low; 0.1 up to but not including 0.15 low; exactly 0.15f middle; above
     * 0.15 up to 0.2 high; above 0.2 very high. So 0.12 is low, 0.2 is high, and 0.1500001 is
     * high. Only a NaN speed fails every test and reaches "N/A".
     */
    private static String getSpeedString(Game game, Mob enemy) {
        if (enemy.getSpeed() < 0.1f) {
            return game.getContext().getString(R.string.very_low_string);
        }else if (enemy.getSpeed() >= 0.1f && enemy.getSpeed() < 0.15f) {
            return game.getContext().getString(R.string.low_string);
        }else if (enemy.getSpeed() == 0.15f) {
            return game.getContext().getString(R.string.middle_string);
        }else if (enemy.getSpeed() > 0.15f && enemy.getSpeed() <= 0.2f) {
            return game.getContext().getString(R.string.high_string);
        }else if (enemy.getSpeed() > 0.2f) {
            return game.getContext().getString(R.string.very_high_string);
        }else
            return "N/A";
    }

    /**
     * Zero gives "no"; any value up to 15, negatives included, gives low; above 15 and below 30
     * gives middle, so 20 is middle; 30 or more gives high.
     */
    private static String getProtectionString(Game game, Mob enemy) {
        if(enemy.getPhysicalProtection()==0)
            return game.getContext().getString(R.string.no_string);
        else if(enemy.getPhysicalProtection()<=15)
            return game.getContext().getString(R.string.low_string);
        else if (enemy.getPhysicalProtection() > 15 && enemy.getPhysicalProtection() < 30) {
            return game.getContext().getString(R.string.middle_string);
        }else if(enemy.getPhysicalProtection()>=30)
            return game.getContext().getString(R.string.high_string);
        else
            return "N/A";
    }
}
