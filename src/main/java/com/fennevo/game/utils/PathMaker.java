/*
 * Parses SVG-style path data into an Android Path, maps it into game screen space, and wraps it in
 * a PathMeasure so callers can read its length and the positions along it.
 */
package com.fennevo.game.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import androidx.core.graphics.PathParser;

import com.fennevo.game.framework.impl.Scale_X_Y;

public class PathMaker {

    private PathMaker() {
    }

    public static Path getRawPath(String xpaths) {
        Path path = PathParser.createPathFromPathData(xpaths);
        Matrix matrix = new Matrix();
        // The scale is applied before the translation, so the offset is not scaled. With scaleGame
        // 2 and leftX 30, the point (10, 5) becomes (50, 10).
        matrix.preScale(Scale_X_Y.scaleGame, Scale_X_Y.scaleGame);
        matrix.postTranslate(Scale_X_Y.leftX, Scale_X_Y.topY);
        path.transform(matrix);

        return path;
    }

    public static PathMeasure decodePath(String rawPath){
        // Passing false keeps the path open, so its measured length adds no closing segment.
        return new PathMeasure(getRawPath(rawPath),false);
    }
}
