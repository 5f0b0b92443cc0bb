/*
 * Coordinates the wizards of one game level. init builds a Wizard for each opened mage record, all
 * sharing one cast zone, and chooses screen positions from the start level. Per-frame update and
 * draw calls are forwarded to every wizard in wizardsArray, while touches go through Down, tap and
 * the takeAllTouch methods to the wizard stored in activeWizard or tapNumber. Choosing a wizard in
 * Down dims the others and sends any with an open spell controller back to auto attack.
 */
package com.fennevo.game.Game.WizardsModule;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.fennevo.game.Assets;
import com.fennevo.game.Game.DraftKnightModule.DraftKnightHandler;
import com.fennevo.game.Game.Levels;
import com.fennevo.game.Game.Mobs.KnightsHandler;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.Game.WizardsModule.WizardCastZoneUltimateUnrealSuperFinal.WizardCastZone3;
import com.fennevo.game.Screens.Game_Screen;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.impl.AppDatabase;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.CurrentState;
import com.fennevo.game.framework.objects.annotations.Context;
import com.fennevo.game.framework.objects.annotations.PostConstruct;
import com.fennevo.game.framework.persistence.binding.MagWithSkills;

import java.util.ArrayList;
import java.util.List;

public class Gestures {

    @Context
    public Game game;
    private final String TAG = Assets.tag(Gestures.class);
    /**
     * Wizards in play; update, drawing and touch routing all index this list, and drawSpellBar
     * expects at least numberWizard entries.
     */
    public ArrayList<Wizard> wizardsArray = new ArrayList<>();
    /**
     * Every wizard built in init; dispose releases this list rather than wizardsArray.
     */
    public ArrayList<Wizard> allOpenWizards = new ArrayList<>();
    /**
     * Screen positions for wizards, filled in init by start level.
     */
    public ArrayList<PointF> magPositions = new ArrayList<>();


    private WizardCastZone3 wizardCastZone3;
    /**
     * Number of positions chosen in init, used as the loop bound in drawSpellBar.
     */
    private int numberWizard = 0;

    /**
     * Index into wizardsArray of the wizard picked by the last successful Down.
     */
    private int activeWizard = 0;

    /**
     * Index of the wizard whose tap began a two-step tap, or -1 when none is pending.
     */
    private int tapNumber = -1;

    @PostConstruct
    public void init(int startLevel, Levels levels, KnightsHandler knightsHandler, DraftKnightHandler draftKnightHandler, List<MagWithSkills> magsWithSkills, Game_Screen game_screen) {

        wizardCastZone3 = new WizardCastZone3(startLevel);

        game.getVibrator();

        // Loads records for the mage names in CurrentState.MAGS_OPENED; one wizard is made per
        // record returned.
        List<MagWithSkills> list = AppDatabase.getDatabase().magDao().getByNames(CurrentState.MAGS_OPENED);
        for (MagWithSkills item : list) {
            Wizard wizard = WizardMaker.makeWizardGame(this, levels, knightsHandler, draftKnightHandler, item, wizardCastZone3, game_screen);
             allOpenWizards.add(wizard);
        }

        // Wizard positions depend on the level layout
        if (startLevel==1){
            // Level 1 has a single position; coordinates go through Scale_X_Y.createScaleMobPointF
            // before storage.
            magPositions.add(Scale_X_Y.createScaleMobPointF(325f, 1580f));
        } else if (startLevel==2){
            magPositions.add(Scale_X_Y.createScaleMobPointF(325f, 1580f));
            magPositions.add(Scale_X_Y.createScaleMobPointF(925f, 1580f));
        }  else if (startLevel==3){
            magPositions.add(Scale_X_Y.createScaleMobPointF(325f, 1580f));
            magPositions.add(Scale_X_Y.createScaleMobPointF(925f, 1580f));
        }   else if (startLevel==4){
            magPositions.add(Scale_X_Y.createScaleMobPointF(325f, 1580f));
            magPositions.add(Scale_X_Y.createScaleMobPointF(925f, 1580f));
        }
        else if (startLevel==5){
            magPositions.add(Scale_X_Y.createScaleMobPointF(305f, 1560f));
            magPositions.add(Scale_X_Y.createScaleMobPointF(915f, 1560f));
        }
        else if (startLevel==6){
            magPositions.add(Scale_X_Y.createScaleMobPointF(305f, 1560f));
            magPositions.add(Scale_X_Y.createScaleMobPointF(915f, 1560f));
        }
        else if (startLevel==7){
            magPositions.add(Scale_X_Y.createScaleMobPointF(315f, 1555f));
            magPositions.add(Scale_X_Y.createScaleMobPointF(930f, 1555f));
        }
        else if (startLevel==8){
            magPositions.add(Scale_X_Y.createScaleMobPointF(300f, 1560f));
            magPositions.add(Scale_X_Y.createScaleMobPointF(915f, 1560f));
        }
        else if (startLevel>=9 && startLevel<=12){
            // E.g. start level 10 falls in this band and gets positions at y 1735.
            magPositions.add(Scale_X_Y.createScaleMobPointF(295f, 1735f));
            magPositions.add(Scale_X_Y.createScaleMobPointF(920f, 1735f));
        }
        else if (startLevel==13){
            magPositions.add(Scale_X_Y.createScaleMobPointF(300f, 1595f));
            magPositions.add(Scale_X_Y.createScaleMobPointF(872f, 1595f));
        }
        else if (startLevel>13 && startLevel<=16){
            magPositions.add(Scale_X_Y.createScaleMobPointF(295f, 1595f));
            magPositions.add(Scale_X_Y.createScaleMobPointF(920f, 1595f));
        } else if (startLevel>16 && startLevel<=24){
            magPositions.add(Scale_X_Y.createScaleMobPointF(300f, 1585f));
            magPositions.add(Scale_X_Y.createScaleMobPointF(945f, 1585f));
        } else if (startLevel>24){
            magPositions.add(Scale_X_Y.createScaleMobPointF(305f, 1578f));
            magPositions.add(Scale_X_Y.createScaleMobPointF(894f, 1578f));
        }
        // Levels below 1 match no branch, so this is 0 for them.
        numberWizard = magPositions.size();

    }

    public void ReplacementWizards(int CurWizard) {

    }

    public void update() {
        for (Wizard wizard : wizardsArray) {
            wizard.updateSpell();
        }
    }

    public void addDrawMobLayer(ArrayList<MobLayerDraw> mobLayerDraws) {
        for (Wizard wizard : wizardsArray) {
            wizard.addMobLayer(mobLayerDraws);
        }
    }


    public void draw1(Canvas canvas) {
        for (Wizard wizard : wizardsArray) {
            wizard.drawSpell1(canvas);
        }
    }

    /**
     * Draws each wizard's second spell layer, then the cast zone over them.
     */
    public void draw2(Canvas canvas) {
        for (Wizard wizard : wizardsArray) {
            wizard.drawSpell2(canvas);
        }
        wizardCastZone3.draw(canvas);
    }


    public void drawWizard(Canvas canvas) {
        for (Wizard wizard : wizardsArray) {
            wizard.drawWizard(canvas);
        }
    }

    // The active wizard's bar is drawn last so it appears on top
    public void drawSpellBar(Canvas canvas) {
        int activeNumber = -1;
        // Active wizards are skipped here; the last one found is drawn after the loop.
        for (int i = 0; i < numberWizard; i++) {
            if (wizardsArray.get(i).spellController.Active) {
                activeNumber = i;
            } else {
                wizardsArray.get(i).drawProgressBar(canvas);
            }
        }
        if (activeNumber != -1) {
            wizardsArray.get(activeNumber).drawProgressBar(canvas);
        }
    }

    public void restart() {
        for (Wizard wizard : wizardsArray) {
            wizard.restart();
        }
        // Clears any pending two-step tap.
        tapNumber = -1;
    }

    public void dispose() {
        // Disposes every built wizard, then the shared cast zone.
        for (Wizard wizard : allOpenWizards) {
            wizard.dispose();
        }
        wizardCastZone3.dispose();
    }

    /**
     * Tries wizards whose spell controller is inactive, in list order; the first whose downWizard
     * accepts the point becomes activeWizard, and false is returned if none does.
     */
    public boolean Down(PointF pointF) {
        for (int i = 0; i < wizardsArray.size(); i++) {
            if (!wizardsArray.get(i).spellController.Active) {
                if (wizardsArray.get(i).downWizard(pointF)) {
                    activeWizard = i;
                    for (int b = 0; b < wizardsArray.size(); b++)
                        if (b != i) {
                            // Every other wizard gets the shader on; any with an active controller
                            // is closed and its auto attack restarted.
                            wizardsArray.get(b).spellController.setShader(true);
                            if (wizardsArray.get(b).spellController.Active) {
                                wizardsArray.get(b).spellController.close();
                                wizardsArray.get(b).autoAttack.startAutoAttack();
                            }
                        } else {
                            // The chosen wizard's shader is turned off.
                            wizardsArray.get(b).spellController.setShader(false);
                        }
                    return true;
                }
            }
        }
        return false;
    }

    public void resetShader() {
        // Turns the shader off for all but activeWizard, undoing the dimming set in Down.
        for (int a = 0; a < wizardsArray.size(); a++)
            if (a != activeWizard) {
                wizardsArray.get(a).spellController.setShader(false);
            }
    }

    public boolean takeAllTouchToSpell(SimpleTouchEvent simpleTouchEvent) {
        // When the active wizard declines the touch, its controller's transparency is turned off
        // before returning false.
        if (!wizardsArray.get(activeWizard).takeAllTouchToSpell(simpleTouchEvent)) {
            wizardsArray.get(activeWizard).spellController.setTransparent(false);
            return false;
        } else {
            return true;
        }
    }

    public void takeAllTouchToSpellControler(MotionEvent event) {
        // Forwards raw MotionEvents straight to the active wizard's spell controller.
        wizardsArray.get(activeWizard).spellController.setMotionEvent(event);
    }

    public boolean tap(PointF pointF) {
        // First step: the first wizard accepting the point is remembered and true returned.
        if (tapNumber == -1) {
            for (int i = 0; i < wizardsArray.size(); i++) {
                if (wizardsArray.get(i).tap(pointF)) {
                    tapNumber = i;
                    return true;
                }
            }
        } else {
            // Second step: the point goes to the remembered wizard whatever it returns, the
            // pending index clears and false is returned.
            wizardsArray.get(tapNumber).tap(pointF);
            tapNumber = -1;
        }
        return false;
    }

    public void dropTap() {
        // Cancels a pending two-step tap on that wizard.
        if (tapNumber != -1) {
            wizardsArray.get(tapNumber).dropTap();
            tapNumber = -1;
        }
    }


}
