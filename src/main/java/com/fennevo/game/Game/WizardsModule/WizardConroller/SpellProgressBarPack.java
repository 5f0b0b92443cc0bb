/*
 * Bundles what a SpellProgressBar takes from its owner: the controller, a tap triangle whose first
 * vertex is the wizard position, and small and big positions that start at the origin.
 */
package com.fennevo.game.Game.WizardsModule.WizardConroller;

import android.graphics.PointF;

public class SpellProgressBarPack {
    public SpellController spellController;
    public Triangle triangle;
    public PointF smallPosition = new PointF();
    public PointF bigPosition = new PointF();
    public PointF wizardPosition;
    public SpellProgressBarPack(PointF wizardPosition, SpellController spellController) {
        this.spellController = spellController;
        this.wizardPosition = wizardPosition;
        triangle = new Triangle(wizardPosition);
    }
}
