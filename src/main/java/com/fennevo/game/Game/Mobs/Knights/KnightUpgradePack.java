/*
 * A plain set of stats and bitmaps that upgrade copies onto a knight, replacing the current
 * values.
 */
package com.fennevo.game.Game.Mobs.Knights;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class KnightUpgradePack {
    public ArrayList<Bitmap> bitmaps;
    public int level;
    public int health;
    public int damage;
    public int maxDamage;
    public int physicalProtection = 0;
    public int magicProtection = 0;
    public float speed;

    public KnightUpgradePack(){
        bitmaps = new ArrayList<>();
    }
}
