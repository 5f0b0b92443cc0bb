/*
 * Lets the forest wizard summon stone golems onto the battlefield as player-controlled draft
 * knights. The full constructor builds one shared Mob template, applies level stats through
 * upgradeSkill, loads sprite frames and creates a fixed pool of Golem slots. A release gesture
 * inside a draft-knight region revives the first dead slot and starts the cooldown. Taps then
 * select a golem and send it to a point. Fields such as numberOfGolem, tapNumber and lastSprite
 * carry state between these calls.
 */
package com.fennevo.game.Game.WizardsModule.ForestWizard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.fennevo.game.Game.DraftKnightModule.DraftKnight;
import com.fennevo.game.Game.DraftKnightModule.DraftKnightHandler;
import com.fennevo.game.Game.DraftKnightModule.Golem;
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

public class GolemSpell extends Spell {
    private int amountOfKnight = 0;
    private int numberOfGolem;
    private Golem[] golem;
    private DraftKnightHandler draftKnightHandler;
    /**
     * Stream id returned by the last GOLEM_START play, kept so restart and dispose can stop that
     * sound.
     */
    private int soundStart = 0;//звук на старте
    private int lastSprite;
    /**
     * Index of the golem picked by the first tap, or -1 when none is selected.
     */
    private int tapNumber = -1;
    private final Mob mob;


    /**
     * Builds only a mob without config and a progress bar without recharge time; the golem pool
     * stays null, so pool-based methods need the full constructor.
     */
    public GolemSpell() {
        mob = new Mob();
        timeRecharch = 110;
        spellProgressBar = new SpellProgressBar("Picture/Gestures/ForestMag/Scorpion");
    }

    public GolemSpell(Skill skill, Levels level, DraftKnightHandler draftKnightHandler, WizardAnimationHandler wizardAnimationHandler, KnightsHandler knightsHandler) {
        this.draftKnightHandler = draftKnightHandler;

        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.GOLEM_START);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.GOLEM_DIE);
        GameAudioManager.getInstance().newSound(AndroidSound.SOUNDS.GOLEM_KICK);

        wizardAnimationNumber = 1;
        mob = new Mob();
        mob.setName("Golem");
        MobConfig mobConfig = new MobConfig();
        mobConfig.setAttackHorizontalOffset(0);
        mobConfig.setWalkHorizontalCount(8);
        mobConfig.setWalkVerticalCont(4);
        mobConfig.setAttackVerticalCont(1);
        mobConfig.setAttackHorizontalCount(8);
        mobConfig.setAttackDamageFrame(3);
        mobConfig.setStandVerticalCont(1);
        mobConfig.setStandHorizontalCount(1);
        mobConfig.setDeadHorizontalCount(8);
        mobConfig.setDeadVerticalCont(1);
        mobConfig.setDeadHorizontalOffset(0);
        mobConfig.setOffset(58);
        mob.setMobConfig(mobConfig);
        mob.setSpeed(0.3f);
        mob.setSpriteWidth(68);
        mob.setMultiplier(1.0f);
        mob.setSpriteHeight(83);
        mob.setMagicProtection(0F);

        // Must run before the pool is sized below, because it sets numberOfGolem.
        upgradeSkill(currentLevel);

        ArrayList<Bitmap> bitmapKnight = new ArrayList<Bitmap>();
        // Loads frames Golem0.png, Golem1.png and so on, stopping at the first missing index, so
        // the frame count depends on the assets present.
        for (int i = 0; ; i++) {
            String path = "Picture/Mobs/DRAFT_KNIGHT/" + mob.getName() + "/" + mob.getName() + i + ".png";
            if (CalculateUtils.isAssetExists(path)) {
                bitmapKnight.add(BitmapUtils.decodeScaled(path, 1.0f, 1.0f));
            } else {
                break;
            }
        }
        // The pool has numberOfGolem + 1 slots, giving 3 golems at most levels and 4 at level 5.
        golem = new Golem[numberOfGolem + 1];
        for (int i = 0; i < numberOfGolem + 1; i++)
            golem[i] = new Golem(draftKnightHandler, mob, bitmapKnight, knightsHandler.knightAttackHandler);

        this.wizardAnimationHandler = wizardAnimationHandler;
        this.level = level;
    }

    @Override
    protected void upgradeSkill(int currentLevel) {
        timeRecharch = 120;
        numberOfGolem = 2;
        switch (currentLevel) {
            case 0:
                mob.setHealth(350);
                mob.setDamage(30f);
                mob.setMaxDamage(40f);
                mob.setPhysicalProtection(0F);
                break;
            case 1:
                mob.setHealth(500);
                mob.setDamage(34f);
                mob.setMaxDamage(46f);
                mob.setPhysicalProtection(0F);
                break;
            case 2:
                mob.setHealth(700);
                mob.setDamage(44f);
                mob.setMaxDamage(56f);
                mob.setPhysicalProtection(10F);
                break;
            case 3:
                mob.setHealth(900);
                mob.setDamage(54f);
                mob.setMaxDamage(72f);
                mob.setPhysicalProtection(20F);
                break;
            case 4:
                mob.setHealth(1200);
                mob.setDamage(70f);
                mob.setMaxDamage(84f);
                mob.setPhysicalProtection(30F);
                break;
            case 5:
                mob.setHealth(1200);
                mob.setDamage(70f);
                mob.setMaxDamage(84f);
                mob.setPhysicalProtection(30F);
                numberOfGolem = 3;
                break;
        }
    }

    @Override
    protected void start(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar = new SpellProgressBar("Picture/Gestures/ForestMag/Scorpion", timeRecharch, spellProgressBarPack);
    }

    @Override
    protected void changePosition(SpellProgressBarPack spellProgressBarPack) {
        wizardPosition.set(spellProgressBarPack.wizardPosition);
        spellProgressBar.changePosition(spellProgressBarPack);
    }

    @Override
    public void activeSpell() {
        Active = true;
        spellProgressBar.active();
        wizardAnimationHandler.prepare(wizardAnimationNumber, true);
    }

    @Override
    public void drawSpell1(Canvas canvas) {

    }

    @Override
    public void setDraftKnights(ArrayList<DraftKnight> draftKnight) {
        // Registers every slot, alive or not, with the caller's draft-knight list.
        for (int i = 0; i < numberOfGolem + 1; i++)
            draftKnight.add(golem[i]);
    }

    @Override
    public boolean tap(PointF point) {
        if (tapNumber == -1) {
            for (int i = 0; i < golem.length; i++) {
                if (golem[i].touch(point)) {
                    tapNumber = i;
                    return true;
                }
            }
            return false;
        } else {
            golem[tapNumber].GO(point);
            tapNumber = -1;
            return false;
        }
    }

    @Override
    public void dropTap() {
        if (tapNumber != -1) {
            golem[tapNumber].dropMob();
            tapNumber = -1;
        }
    }

    @Override
    public void recharge() {
    }

    @Override
    public void updateSpell() {

    }

    @Override
    public boolean setMotionEventSpell(SimpleTouchEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && wizardAnimationHandler.isReady()) {
            int region = draftKnightHandler.containsRegion(e.getPointF());
            if (region != -1) {
                //проверка на количество призванных големов
                amountOfKnight = 0;
                for (int i = 0; i < golem.length; i++)
                    if (golem[i].isMobAlive()) amountOfKnight++;

                // Revives only the first dead slot in index order, so a touch summons at most one
                // golem.
                for (int i = 0; i < golem.length; i++) {
                    if (!golem[i].isMobAlive()) {
                        soundStart = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GOLEM_START, 1.0F, 0);
                        golem[i].createKnight(e.getPointF(), region);
                        lastSprite = i;
                        amountOfKnight++;
                        break;
                    }
                }
                // When the count equals the pool size after a summon, the first golem other than
                // the newest is removed. Example with 3 slots: golems 0 and 1 alive and 2 dead, 2
                // is summoned, the count reaches 3, and golem 0 is deleted. If no slot was dead,
                // lastSprite still holds the earlier index.
                if (amountOfKnight == numberOfGolem + 1) {
                    for (int i = 0; i < golem.length; i++) {
                        if (i != lastSprite) {
                            golem[i].deleteKnight();
                            break;
                        }
                    }
                }
                // The cooldown starts only after a region was hit, whether or not a slot was
                // revived.
                spellProgressBar.recharge();
                wizardAnimationHandler.active(false);
                return false;
            }
        }
        return true;
    }

    @Override
    public void restart() {
        // Only the most recent start sound can be stopped, because each summon overwrites
        // soundStart.
        GameAudioManager.getInstance().sound.stop(soundStart);
    }

    @Override
    public void dispose() {
        GameAudioManager.getInstance().sound.stop(soundStart);
        for (int i = 0; i < numberOfGolem + 1; i++) {
            golem[i].dispose();
        }
    }

    @Override
    public List<String> getSkillDescription(Resources resources, int currentLevel) {
        // Applies the requested level's stats to the mob so the health and protection text below
        // matches it. This also changes numberOfGolem and the recharge time.
        upgradeSkill(currentLevel);
        return strings(
                resources.getString(R.string.golem_description),
                resources.getString(R.string.golem_description_stats_description, mob.getHealth(), getDamage(currentLevel), mob.getPhysicalProtection().intValue()),
                resources.getString(R.string.golem_quantity_description, currentLevel == 5 ? 3 : 2),
                cooldown(resources)
        );
    }

    @Override
    public Integer getCostForLevel(int currentLevel) {
        // Returns the cost of reaching the given level; level 0 and unknown levels cost 0.
        switch (currentLevel) {
            case 1:
                return 27;
            case 2:
                return 44;
            case 3:
                return 85;
            case 4:
                return 160;
            case 5:
                return 300;
            default:
                return 0;
        }
    }

    /**
     * Text form of the damage and maxDamage pairs set in upgradeSkill. Levels 4 and 5 share one
     * range because their stats are equal.
     */
    private String getDamage(int currentLevel) {
        switch (currentLevel) {
            case 0:
                return "30-40";
            case 1:
                return "34-46";
            case 2:
                return "44-56";
            case 3:
                return "54-72";
            case 4:
            case 5:
                return "70-84";
            default:
                return "0";
        }
    }

    @Override
    public int getResourceName() {

        return R.string.golem;
    }
}
