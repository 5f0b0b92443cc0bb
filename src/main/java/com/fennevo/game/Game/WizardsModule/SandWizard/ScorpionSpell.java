/*
 * Summons up to five scorpion draft knights that the player places and then steers by tapping. The
 * constructor fixes the stats for the current level and loads the sprite frames. It then builds a
 * fixed pool of Scorpion objects, all sharing one Mob template and one frame list. A release over
 * a draft region revives a dead pool entry and starts the recharge. Taps pick a scorpion and then
 * send it to a point; the tapNumber field carries the pick between the two taps.
 */
package com.fennevo.game.Game.WizardsModule.SandWizard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.fennevo.game.Game.DraftKnightModule.DraftKnight;
import com.fennevo.game.Game.DraftKnightModule.DraftKnightHandler;
import com.fennevo.game.Game.DraftKnightModule.Scorpion;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.Mobs.KnightsHandler;
import com.fennevo.game.Game.WizardsModule.SimpleTouchEvent;
import com.fennevo.game.Game.WizardsModule.Spell;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBar;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBarPack;
import com.fennevo.game.R;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.framework.persistence.entity.MobConfig;
import com.fennevo.game.framework.persistence.entity.Skill;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.List;

public class ScorpionSpell extends Spell {
    /**
     * Used to turn a touch point into a region index when casting; stays null with the no-argument
     * constructor.
     */
    private DraftKnightHandler draftKnightHandler;
    /**
     * Pool of numberOfScorpion+1 entries, five with the value set in upgradeSkill; dead entries
     * are reused rather than reallocated.
     */
    private Scorpion[] scorpions;
    private int numberOfScorpion;
    private int lastSprite;
    /**
     * Shared stat and sprite template handed to every scorpion in the pool.
     */
    private Mob mob=new Mob();

    private int amountOfKnight=0;
    /**
     * Index of the scorpion chosen by the first tap of a tap pair, or -1 when none is chosen.
     */
    private int tapNumber=-1;

    /**
     * Builds only the progress bar, with no pool, handlers or sounds, so the casting and tap
     * methods cannot run on an instance made here.
     */
    public ScorpionSpell(){
        mob=new Mob();
        spellProgressBar = new SpellProgressBar("Picture/Gestures/SandMag/Scorpion");
    }

    public ScorpionSpell(Skill skill, Levels level1, DraftKnightHandler draftKnightHandler,
                         WizardAnimationHandler wizardAnimationHandler, KnightsHandler knight) {
        this.draftKnightHandler = draftKnightHandler;
        this.wizardAnimationNumber =1;
        mob = new Mob();
        // Registers the kick and death sounds up front so scorpions can play them later.
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_SCORPION_KICK1);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_SCORPION_KICK2);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.SAND_SCORPION_DIE);
        mob.setName("Scorpion");
        MobConfig mobConfig=new MobConfig();
        mobConfig.setAttackHorizontalOffset(0);
        mobConfig.setWalkHorizontalCount(8);
        mobConfig.setWalkVerticalCont(4);
        mobConfig.setAttackVerticalCont(1);
        mobConfig.setAttackHorizontalCount(8);
        mobConfig.setAttackDamageFrame(4);
        mobConfig.setStandVerticalCont(1);
        mobConfig.setStandHorizontalCount(1);
        mobConfig.setDeadHorizontalCount(5);
        mobConfig.setDeadVerticalCont(1);
        mobConfig.setDeadHorizontalOffset(0);
        mobConfig.setOffset(19);
        mob.setMobConfig(mobConfig);
        mob.setMultiplier(1f);
        mob.setSpeed(0.3f);
        mob.setSpriteWidth(60);
        mob.setSpriteHeight(70);
        ArrayList<Bitmap> bitmap = new ArrayList<>();
        int i=0;
        upgradeSkill(currentLevel);
        // Loads Scorpion0.png, Scorpion1.png and so on in index order, stopping at the first
        // missing index, so a gap in the numbering cuts off every later frame.
        while(CalculateUtils.isAssetExists("Picture/Mobs/DRAFT_KNIGHT/"+mob.getName()+"/"+mob.getName()+i+".png")) {
            bitmap.add(BitmapUtils.decodeScaled("Picture/Mobs/DRAFT_KNIGHT/"+mob.getName()+"/"+mob.getName()+i+".png", 1f, 1f));
            i++;
        }
        scorpions=new Scorpion[this.numberOfScorpion+1];
        for (i=0;i<scorpions.length;i++){
            scorpions[i] = new Scorpion(draftKnightHandler, mob, bitmap, knight.knightAttackHandler);
        }
        this.wizardAnimationHandler=wizardAnimationHandler;
        this.level = level1;
    }

    @Override
    protected void upgradeSkill(int level) {
        // Base values come first so that levels 0 and any value outside 1 to 5 keep them; the
        // cooldown and pool size are the same at every level.
        timeRecharch = 90f;
        this.numberOfScorpion=4;
        mob.setHealth(300);
        mob.setDamage(25f);
        mob.setMaxDamage(32f);
        mob.setMagicProtection(0f);
        mob.setPhysicalProtection(0f);
        switch (level) {
            // Level 5 is level 4 plus 40 magic and 30 physical protection.
            case 5:
                mob.setHealth(700);
                mob.setDamage(75f);
                mob.setMaxDamage(90f);
                mob.setMagicProtection(40f);
                mob.setPhysicalProtection(30f);
                break;
            case 4:
                mob.setHealth(700);
                mob.setDamage(75f);
                mob.setMaxDamage(90f);
                break;
            case 3:
                mob.setHealth(540);
                mob.setDamage(55f);
                mob.setMaxDamage(68f);
                break;
            case 2:
                mob.setHealth(400);
                mob.setDamage(48f);
                mob.setMaxDamage(53f);
                break;
            case 1:
                mob.setHealth(330);
                mob.setDamage(34f);
                mob.setMaxDamage(45f);
                break;

        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        // Copies the coordinates into the existing point rather than keeping a reference to the
        // pack's point.
        this.wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar =  new SpellProgressBar("Picture/Gestures/SandMag/Scorpion", timeRecharch, spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        this.wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }

    @Override
    public void drawSpell1(Canvas canvas) {
    }

    @Override
    public void updateSpell() {
    }

    public void dispose(){


    }

    @Override
    public void restart() {
    }
    @Override
    public void activeSpell() {
        Active =true;
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber,true);
    }

    @Override
    public void recharge() {
    }

    @Override
    public void setDraftKnights(ArrayList<DraftKnight> draftKnights) {
        // Adds every pool entry, alive or dead, to the shared draft knight list.
        for(int i=0;i<this.numberOfScorpion+1;i++)
            draftKnights.add(this.scorpions[i]);
    }

    @Override
    public boolean tap(PointF touchPoint) {
        // First tap: picks the first scorpion that reports a hit and returns true to claim the
        // touch.
        if(this.tapNumber==-1){
            for(int i=0;i<this.numberOfScorpion+1;i++){
                if(this.scorpions[i].touch(touchPoint)){
                    this.tapNumber=i;
                    return true;
                }
            }
            return false;
        }else {
            // Second tap: sends the chosen scorpion to the point and clears the choice, returning
            // false.
            this.scorpions[this.tapNumber].GO(touchPoint);
            this.tapNumber=-1;
        }
        return false;
    }

    @Override
    public void dropTap() {
        // Cancels a pending choice so the next tap starts a new selection.
        if(this.tapNumber!=-1){
            this.scorpions[this.tapNumber].dropMob();
            this.tapNumber=-1;
        }
    }

    @Override
    public int getResourceName() {
        return R.string.scorpions;
    }
    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent motionEvent) {
        if(motionEvent.getAction()==MotionEvent.ACTION_UP){
            // Casting happens only on release, once the wizard animation is ready, and only if the
            // point lies inside a draft region.
            if(wizardAnimationHandler.isReady()) {
                int number = draftKnightHandler.containsRegion(motionEvent.getPointF());
                if (number != -1) {
                    amountOfKnight=0;
                    // Counts the live scorpions so the next step can tell whether the pool becomes
                    // full.
                    for(int i=0;i<scorpions.length;i++){
                        if(scorpions[i].isMobAlive()) amountOfKnight++;
                    }
                    // Revives the first dead entry at the touch point; if none is dead, nothing
                    // spawns and lastSprite keeps its earlier value.
                    for(int i=0;i<scorpions.length;i++){
                        if(!scorpions[i].isMobAlive()) {
                            scorpions[i].createKnight(motionEvent.getPointF(), number);
                            lastSprite =i;
                            amountOfKnight++;
                            break;
                        }
                    }
                    // When the count reaches the pool size, one scorpion is removed to free a
                    // slot. Example: with slots 0 to 2 and 4 alive, slot 3 is spawned, the count
                    // becomes 5, and slot 0 is deleted. Slot 1 is deleted instead only if slot 0
                    // holds lastSprite.
                    if(amountOfKnight ==numberOfScorpion+1)
                    for(int i=0;i<scorpions.length;i++){
                        if(i!= lastSprite)
                        {
                            scorpions[i].deleteKnight();
                            break;
                        }
                    }
                    // Returning false marks the cast as done after the recharge starts; every
                    // other path returns true.
                    spellProgressBar.recharge();
                    wizardAnimationHandler.active(false);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int level) {
        // Applies the requested level's values to the shared mob so its health and protection can
        // be read back for the text.
        upgradeSkill(level);
        return strings(
                resources.getString(R.string.scorpions_description),
                resources.getString(
                        R.string.scorpions_stats_description,
                        mob.getHealth(),
                        getDamage(level)),
                level == 5 ? resources.getString(
                        R.string.scorpions_bonus_description,
                        (int) mob.getPhysicalProtection().floatValue()) : null,
                cooldown(resources));
    }

    @Override
    public Integer getCostForLevel(int level) {
        switch (level) {
            case 1:
                return 34;
            case 2:
                return 66;
            case 3:
                return 93;
            case 4:
                return 180;
            case 5:
                return 305;
        }
        // Any level outside 1 to 5 costs 0.
        return 0;
    }

    /**
     * Text ranges that match the damage and max damage pairs in upgradeSkill. Levels 4 and 5 share
     * "75-90", level 0 gives the base "25-32", and any other value gives "0".
     */
    private String getDamage(int level){
        switch (level) {
            case 5:
            case 4:
                return "75-90";
            case 3:
                return "55-68";
            case 2:
                return "48-53";
            case 1:
                return "34-45";
            case 0:
                return "25-32";
        }
        return "0";
    }

}
