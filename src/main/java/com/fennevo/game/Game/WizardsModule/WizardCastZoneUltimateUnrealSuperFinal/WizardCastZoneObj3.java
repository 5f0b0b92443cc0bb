/*
 * Pairs a touch region with PathMeasure objects made from one central path and a list of
 * supporting paths, and answers hit tests against a private copy of that region.
 */
package com.fennevo.game.Game.WizardsModule.WizardCastZoneUltimateUnrealSuperFinal;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Region;

import java.util.ArrayList;

public class WizardCastZoneObj3 {
    public Region region = new Region();
    public PathMeasure centralPathMeasure;
    public ArrayList<PathMeasure> supportingPathMeasures = new ArrayList<>();

    public WizardCastZoneObj3(Region region, Path centralPaths, ArrayList<Path> supportingPaths) {
        this.region.set(region);
        centralPathMeasure = new PathMeasure(centralPaths, false);
        for (Path supportingPath:
             supportingPaths) {
            supportingPathMeasures.add(new PathMeasure(supportingPath,false));
        }
    }

    public boolean contains(float x, float y){
        // Region works on integer pixels, so the cast drops the fraction toward zero, for example
        // 10.9 becomes 10.
        return region.contains((int) x, (int) y);
    }
}
