/*
 * Abstract base for a wizard spell: subclasses implement activation, updates, recharge, restart,
 * upgrades, touch handling, costs and description text, while this class keeps the shared progress
 * bar, level, animation handler, position and paint. The constructor reads the spell's level from
 * CurrentState, and progress bar update and drawing are forwarded to spellProgressBar, which must
 * be set first.
 */
package com.fennevo.game.Game.WizardsModule;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.fennevo.game.Game.DraftKnightModule.DraftKnight;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBar;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellProgressBarPack;
import com.fennevo.game.R;
import com.fennevo.game.framework.objects.CurrentState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Spell {

    protected SpellProgressBar spellProgressBar;
    protected Levels level;
    protected WizardAnimationHandler wizardAnimationHandler;
    protected int wizardAnimationNumber;
    protected float timeRecharch;
    protected boolean Active = false;
    protected PointF wizardPosition = new PointF();
    /**
     * FILTER_BITMAP_FLAG smooths bitmaps drawn scaled.
     */
    protected Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    protected int currentLevel;

    protected int typeOfDamage;

    protected Spell() {
        // Runs before subclass field initialisers, which is enough because the lookup uses only
        // getClass.
        setCurrentLevel();
    }

    protected abstract void changePosition(SpellProgressBarPack spellProgressBarPack);

    protected abstract void start(SpellProgressBarPack spellProgressBarPack);

    public abstract void activeSpell();

    protected abstract void upgradeSkill(int level);

    public abstract void recharge();

    public abstract void restart();

    public abstract void dispose();

    /**
     * No-op by default, like the draw, tap and draft-knight hooks below; tap returns false.
     */
    public void addMobLayer(ArrayList<MobLayerDraw> mobLayerDrawArrayList) {
    }

    public abstract void updateSpell();

    public void updateProgressBar() {
        spellProgressBar.update();
    }

    public void drawSpell1(Canvas canvas) {
    }

    public void drawSpell2(Canvas canvas) {
    }

    public void drawProgressBar(Canvas canvas) {
        spellProgressBar.drawProgressBar(canvas);
    }

    public Bitmap getSpellBitmap() {
        // The spell's bitmap is the progress bar's normal image.
        return spellProgressBar.getProgressBarNormal();
    }

    public void dropTap(){

    }

    public boolean tap(PointF pointF){
        return false;
    }

    // Looks up this spell's level by matching class simple names
    public void setCurrentLevel() {
        // Keys match by simple name, so a same-named class in another package also matches; with
        // no match currentLevel keeps its value, 0 from the constructor.
        for (Class item : CurrentState.CURRENT_SPELL_LEVEL.keySet()) {
            if (item.getSimpleName().equals(this.getClass().getSimpleName())) {
                currentLevel = CurrentState.CURRENT_SPELL_LEVEL.get(item).intValue();
            }
        }
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public abstract int getResourceName();

    public abstract List<String> getSkillDescription(Resources resources,int level);

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // Equal only for the same concrete class and resource id; hashCode combines those two
        // values so equal spells hash alike.
        return ((Spell) obj).getResourceName() == getResourceName();
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{getClass(), getResourceName()});
    }

    protected String cooldown(Resources resources){
        // Recharge time is truncated, so 7.9 appears as 7.
        return resources.getString(R.string.cooldown, (int) timeRecharch);
    }

    protected List<String> strings(String... strings){
        // Null arguments are dropped, letting callers pass optional lines as null.
        List<String> list = new ArrayList<>(4);
        for (String s:strings){
            if (s != null) list.add(s);
        }
        return list;
    }

    public abstract Integer getCostForLevel(int level);

    public void setDraftKnights(ArrayList<DraftKnight> draftKnights){

    }
    public abstract boolean setMotionEventSpell(SimpleTouchEvent simpleTouchEvent);
}
