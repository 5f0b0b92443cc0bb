/*
 * Turns a database Mob record into its runtime object by switching on the mob type: createEnemy
 * returns an enemy Sprites subclass and createKnight returns a BarrackKnight. Both log the mob
 * name before choosing, then pass the record, the bitmap cache list and the sound list on to the
 * chosen constructor. A type the called method does not list ends in a RuntimeException naming
 * that type, so each new mob type needs a case here.
 */
package com.fennevo.game.Game.Mobs;

import android.graphics.Bitmap;
import android.util.Log;

import com.fennevo.game.Game.Mobs.Knights.BarrackKnight;
import com.fennevo.game.Game.Mobs.Sprites.Archer;
import com.fennevo.game.Game.Mobs.Sprites.Assasin;
import com.fennevo.game.Game.Mobs.Sprites.BlackMag;
import com.fennevo.game.Game.Mobs.Sprites.BlackReaper;
import com.fennevo.game.Game.Mobs.Sprites.BlackShaman;
import com.fennevo.game.Game.Mobs.Sprites.BlackTank;
import com.fennevo.game.Game.Mobs.Sprites.BlackWoman;
import com.fennevo.game.Game.Mobs.Sprites.DefaultEnemy;
import com.fennevo.game.Game.Mobs.Sprites.Ent;
import com.fennevo.game.Game.Mobs.Sprites.FireGolem;
import com.fennevo.game.Game.Mobs.Sprites.FireKamikaze;
import com.fennevo.game.Game.Mobs.Sprites.FireRocking;
import com.fennevo.game.Game.Mobs.Sprites.Fire_Demon_Sword;
import com.fennevo.game.Game.Mobs.Sprites.Gin;
import com.fennevo.game.Game.Mobs.Sprites.Mike;
import com.fennevo.game.Game.Mobs.Sprites.OrcForestBoss;
import com.fennevo.game.Game.Mobs.Sprites.OrcPodBoss;
import com.fennevo.game.Game.Mobs.Sprites.OrcTank;
import com.fennevo.game.Game.Mobs.Sprites.SandBoss;
import com.fennevo.game.Game.Mobs.Sprites.Shaman;
import com.fennevo.game.Game.Mobs.Sprites.SwampBogomol;
import com.fennevo.game.Game.Mobs.Sprites.SwampBoss;
import com.fennevo.game.Game.Mobs.Sprites.SwampBug;
import com.fennevo.game.Game.Mobs.Sprites.SwampDeer;
import com.fennevo.game.Game.Mobs.Sprites.SwampKiberTank;
import com.fennevo.game.Game.Mobs.Sprites.SwampTank;
import com.fennevo.game.Game.Mobs.Sprites.Vor;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.persistence.entity.Mob;

import java.util.ArrayList;

/**
 * Фабрика мобов. Возвращает спрайты для мобов. Если моба нет - ошибка.
 */
public class MobFactory {

    /**
     * Prefix for log lines and exception messages.
     */
    private static final String TAG = "[MOB FACTORY]";

    /**
     * Enemy types only; the knight types fall through to default and throw here.
     */
    public static Sprites createEnemy(Mob mob, ArrayList<Bitmap> mobCache, ArrayList<AndroidSound.SOUNDS> mobsSounds) {
        Sprites sprites;

        // Logged before the switch, so the name appears in the log even when the type is rejected.
        Log.i(TAG, "Creating enemy sprite  " + mob.getName());

        // A null mob type would make the enum switch throw NullPointerException before any case is
        // tried.
        switch (mob.getMobType()) {
            // These four types share the generic enemy class and differ only in the record they
            // pass in.
            case BUG:
            case ORC:
            case FIRE_WARRIOR:
            case BLACK_WARRIOR:
                sprites = new DefaultEnemy(mob, mobCache, mobsSounds);
                break;
            case VOR:
                sprites = new Vor(mob, mobCache, mobsSounds);
                break;
            // Both types build the same class.
            case FIRE_GOLEM:
            case FIRE_DEMON:
                sprites = new FireGolem(mob, mobCache, mobsSounds);
                break;
            case BLACK_REAPER:
                sprites = new BlackReaper(mob, mobCache, mobsSounds);
                break;
            case ENT:
                sprites = new Ent(mob, mobCache, mobsSounds);
                break;
            case BLACK_WOMAN:
                sprites = new BlackWoman(mob, mobCache, mobsSounds);
                break;
            case FIRE_KAMIKAZE:
                sprites = new FireKamikaze(mob, mobCache, mobsSounds);
                break;
            case BLACK_TANK:
                sprites = new BlackTank(mob, mobCache, mobsSounds);
                break;
            case ASSASIN:
                sprites = new Assasin(mob, mobCache, mobsSounds);
                break;
            case BLACK_MAG:
                sprites = new BlackMag(mob, mobCache, mobsSounds);
                break;
            case ORC_PODBOSS:
                sprites = new OrcPodBoss(mob, mobCache, mobsSounds);
                break;
            // ORC_BOSS maps to OrcForestBoss and ORC_ARCHER maps to Archer, so class names do not
            // always match type names.
            case ORC_BOSS:
                sprites = new OrcForestBoss(mob, mobCache, mobsSounds);
                break;
            case ORC_ARCHER:
                sprites = new Archer(mob, mobCache, mobsSounds);
                break;
            case SHAMAN:
                sprites = new Shaman(mob, mobCache, mobsSounds);
                break;
            case ORC_TANK:
                sprites = new OrcTank(mob, mobCache, mobsSounds);
                break;
            case GIN:
                sprites = new Gin(mob, mobCache, mobsSounds);
                break;
            case FIRE_ROCKING:
                sprites = new FireRocking(mob, mobCache, mobsSounds);
                break;
            case BLACK_SHAMAN:
                sprites = new BlackShaman(mob, mobCache, mobsSounds);
                break;
            case Sand_Boss:
                sprites = new SandBoss(mob, mobCache, mobsSounds);
                break;
            case SWAMP_BUG:
                sprites = new SwampBug(mob, mobCache, mobsSounds);
                break;
            case SWAMP_KIBER_TANK:
                sprites = new SwampKiberTank(mob, mobCache, mobsSounds);
                break;
            case SWAMP_TANK:
                sprites = new SwampTank(mob, mobCache, mobsSounds);
                break;
            case SWAMP_DEER:
                sprites = new SwampDeer(mob, mobCache, mobsSounds);
                break;
            case SWAMP_BOGOMOL:
                sprites = new SwampBogomol(mob, mobCache, mobsSounds);
                break;
            case SWAMP_BOSS:
                sprites = new SwampBoss(mob, mobCache, mobsSounds);
                break;
            // FIRE_WARRIOR_SWORD has its own class, unlike FIRE_WARRIOR, which uses the generic
            // one.
            case FIRE_WARRIOR_SWORD:
                sprites = new Fire_Demon_Sword(mob, mobCache, mobsSounds);
                break;
            case MIKE:
                sprites = new Mike(mob, mobCache, mobsSounds);
                break;
            // Reached for any type without a case here, including KNIGHT_TANK and KNIGHT_DAMAGE.
            default: {
                throw new RuntimeException(TAG + " Unknown sprites type! Type: " + mob.getMobType().name());
            }
        }

        // Every case either assigns a freshly constructed object or throws, so the result is never
        // null.
        return sprites;
    }

    /**
     * The listener and myNumberInArray go straight to the knight's constructor; a non-knight mob
     * type throws.
     */
    public static BarrackKnight createKnight(KnightData knightData, KnightTowerListener knightTowerListener, int myNumberInArray, Mob mob, ArrayList<Bitmap> mobCache, ArrayList<AndroidSound.SOUNDS> androidSounds) {

        BarrackKnight knight;

        Log.i(TAG, "Creating knight sprite  " + mob.getName());

        switch (mob.getMobType()) {
            // Both knight types build the same class, with the type also passed on as a separate
            // argument alongside the record.
            case KNIGHT_TANK:
            case KNIGHT_DAMAGE: {
                knight = new BarrackKnight(knightData, knightTowerListener, myNumberInArray, mob, mobCache, mob.getMobType(), androidSounds);
                break;
            }
            // Any enemy type passed here is rejected.
            default: {
                throw new RuntimeException(TAG + " Unknown knights type! Type: " + mob.getMobType().name());
            }
        }

        return knight;

    }

}
