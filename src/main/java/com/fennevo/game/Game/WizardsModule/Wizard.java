/*
 * Ties one wizard's spells to its animation, auto-attack and spell-selection controller, and
 * updates, draws, restarts and disposes them together. Pressing the wizard's sprite while the
 * controller is closed opens it and stops auto-attack. spellControl then either resumes
 * auto-attack or activates the chosen spell, whose touches arrive through takeAllTouchToSpell.
 * Taps are offered to the spells in order, and a spell that accepts one keeps the next.
 */
package com.fennevo.game.Game.WizardsModule;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.fennevo.game.Assets;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.Game.WizardsModule.WizardAnimations.WizardAnimationHandler;
import com.fennevo.game.Game.WizardsModule.WizardConroller.SpellController;
import com.fennevo.game.Screens.Game_Screen;

import java.util.ArrayList;

public class Wizard {
    /**
     * Index of the spell that receives forwarded touches; it stays 0 until a spell is chosen.
     */
    private int activeNum = 0;
    private Gestures gestures;
    public AutoAttack autoAttack;

    public SpellController spellController;

    public ArrayList<Spell> ArraySpell = new ArrayList<>(6);

    public String magName;

    /**
     * Index of the spell holding an unfinished tap, or -1 when no spell holds one.
     */
    private int tapNumber = -1;

    public WizardAnimationHandler wizardAnimationHandler;

    /**
     * autoAttack and spellController are not set here, so they must be assigned before update,
     * draw, restart or dispose run.
     */
    public Wizard(String name, Gestures gestures){
        magName = name;
        this.gestures = gestures;
        wizardAnimationHandler = new WizardAnimationHandler(this, name);
    }

    public void updateSpell(){
        for(int i = 0; i < ArraySpell.size(); i++){
            ArraySpell.get(i).updateProgressBar();
            ArraySpell.get(i).updateSpell();
        }
        wizardAnimationHandler.update();
        autoAttack.update();
        spellController.update();
    }

    public void drawSpell1(Canvas canvas){
        for(Spell spell : ArraySpell){
            spell.drawSpell1(canvas);
        }
    }


    public void addMobLayer(ArrayList<MobLayerDraw> layerDrawArrayList){
        for(Spell spell : ArraySpell){
            spell.addMobLayer(layerDrawArrayList);
        }
    }


    public void drawSpell2(Canvas canvas){
        for(Spell spell : ArraySpell){
            spell.drawSpell2(canvas);
        }
        autoAttack.draw(canvas);
    }

    public void drawWizard(Canvas canvas){
        spellController.draw(canvas);
        wizardAnimationHandler.draw(canvas);
    }

    public void drawProgressBar(Canvas canvas){
        for(Spell spell : ArraySpell){
            spell.drawProgressBar(canvas);
        }
    }

    public void restart(){
        for(int i = 0; i < ArraySpell.size(); i++){
            ArraySpell.get(i).restart();
            ArraySpell.get(i).spellProgressBar.restart();
        }
        autoAttack.restart();
        wizardAnimationHandler.restart();
        spellController.restart();
        tapNumber = -1;
    }

    public boolean downWizard(PointF touchEvent){
        if (Assets.inRect(wizardAnimationHandler.wizardForCheck, touchEvent)&& !spellController.Active){
            spellController.open();
            autoAttack.stopAutoAttack();
            return true;
        }else {
            return false;
        }
    }

    /**
     * -2 means the selection was cancelled, and any other number must be a valid index in
     * ArraySpell. If the animation is not ready, the choice is dropped and auto-attack resumes as
     * it does on cancel.
     */
    public void spellControl(int number){
        Game_Screen.motionMagControl = false;
        if (number == -2){
            autoAttack.startAutoAttack();
            gestures.resetShader();
        }else {

            if (wizardAnimationHandler.isReadyForNewSpell()){
                activeNum = number;
                ArraySpell.get(number).activeSpell();
                Game_Screen.isNeedSpellTouchFlag = true;
            }else {
                autoAttack.startAutoAttack();
                gestures.resetShader();
            }
        }
    }



    public void startAutoAttack(){
        autoAttack.startAutoAttack();
    }

    public void stopAutoAttack(){
        autoAttack.stopAutoAttack();
    }

    public boolean takeAllTouchToSpell(SimpleTouchEvent motionEvent){
        if (!ArraySpell.get(activeNum).setMotionEventSpell(motionEvent)){
            return false;
        }else {
            return true;
        }
    }

    /**
     * Taps work in two steps. With no spell holding a tap, the first spell that accepts pos claims
     * it and true is returned. The next tap goes only to that spell, clears the claim and returns
     * false.
     */
    public boolean tap(PointF pos){
        if (tapNumber == -1){

            for (int i = 0 ; i < ArraySpell.size(); i++){
                if (ArraySpell.get(i).tap(pos)){
                    tapNumber = i;
                    return true;
                }
            }
        }else {
            ArraySpell.get(tapNumber).tap(pos);
            tapNumber = -1;
        }
        return false;
    }

    /**
     * Cancels a pending tap on the spell that holds it, so the next tap is offered to all spells
     * again.
     */
    public void dropTap(){
        if (tapNumber != -1){
            ArraySpell.get(tapNumber).dropTap();
            tapNumber = -1;
        }
    }



    public void dispose(){
        for(Spell spell : ArraySpell)spell.dispose();
        autoAttack.dispose();
        wizardAnimationHandler.dispose();
    }
}
