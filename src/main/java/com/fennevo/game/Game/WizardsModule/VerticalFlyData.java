/*
 * Holds the size, speed and current rectangle of one vertically moving object, plus the isCome
 * flag its mover sets on arrival. start positions currentRect from a point using the stored height
 * and width, while reset only clears isCome.
 */
package com.fennevo.game.Game.WizardsModule;

import android.graphics.RectF;

import com.fennevo.game.utils.CalculateUtils;

public class VerticalFlyData {
    public float speed;
    public boolean isCome = false;
    public RectF currentRect = new RectF();
    public float height;
    public float width;

    public VerticalFlyData(float height, float width, float speed){
        this.speed = speed;
        this.height = height;
        this.width = width;
    }

    public void reset(){
        isCome = false;
    }

    public void start(float x, float y){
        CalculateUtils.setRectInCenterBottom(currentRect,x,y,height,width);
    }

    public void dispose(){
        currentRect = null;
    }

}
