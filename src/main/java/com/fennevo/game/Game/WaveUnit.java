/*
 * Builds one wave of enemies from database rows and then runs them each frame. The constructor
 * reads every enemy entry of the wave and fills the shared bitmap, sound and path caches the first
 * time a mob type or path is seen. It then gives each sprite a path, a start time and a kill
 * listener. updateWave, drawWave2 and addMobLevelDraw walk the sprite list, and the WaveSearchMob
 * variants pick alive sprites for targeting. The inner handler adds gold and marks the wave dead
 * once no other sprite is drawn or still waiting to start. knightAttackHandler must be assigned
 * before updateWave or findSpriteInZoneWithSmallestY runs, since both call it directly.
 */
package com.fennevo.game.Game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Mobs.KnightAttackHandler;
import com.fennevo.game.Game.Mobs.MobFactory;
import com.fennevo.game.Game.Mobs.MobLayerDraw;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.Mobs;
import com.fennevo.game.framework.Waves;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.AppDatabase;
import com.fennevo.game.framework.impl.mobs.Sprites;
import com.fennevo.game.framework.listeners.EnemyKilledListener;
import com.fennevo.game.framework.persistence.binding.EnemyInWave;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.framework.persistence.entity.MobType;
import com.fennevo.game.framework.persistence.entity.Wave;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;
import com.fennevo.game.utils.PathMaker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WaveUnit implements Waves {
    /**
     * distance and distance1 hold the current and best distances of the point-based search, and
     * distance is also reused by the draft knight search; Mob_Wave holds the index the point-based
     * search found.
     */
    public float distance;
    public float distance1;
    public int Mob_Wave;
    /**
     * Count of enemy rows read at construction; the search loops are bounded by this count rather
     * than by sprites.size(), so it has to match the list.
     */
    public int numMobWave;
    private boolean isWaveDead = false;
    public PointF point = new PointF();
    public ArrayList<Sprites> sprites;
    public KnightAttackHandler knightAttackHandler;
    /**
     * Compared against the state time in isWaveActive; it comes from the wave row and can be
     * replaced through setStartTime.
     */
    private double waveStartTime;
    /**
     * Scratch indexes for findSpriteInZoneWithSmallestY: the first is the sprite being examined,
     * the second the best one so far, and -1 means none.
     */
    int helpNumberOfSpriteInArray;
    int helpNumberOfSpriteInArray2;
    private Sprites helpSprite;

    /**
     * The three maps are passed in from outside and keyed by mob type or path id, so each type's
     * frames and sounds and each path are loaded once and shared by later waves.
     */
    public WaveUnit(Wave wave, Levels legacy, Map<MobType, ArrayList<Bitmap>> buffer,
                    Map<Integer, PathMeasure> bufferPathMeasure, Map<MobType, ArrayList<AndroidSound.SOUNDS>> bufferSounds) {
        List<EnemyInWave> enemiesInWave = AppDatabase.getDatabase().waveDao().getEnemiesInWave(wave.getId());
        numMobWave = enemiesInWave.size();
        sprites = new ArrayList<>(numMobWave);
        waveStartTime = wave.getTimeStart().longValue();
        for (EnemyInWave env : enemiesInWave) {
            Mob mob = AppDatabase.getDatabase().mobsDao().getById(env.getEnemyId().intValue());

            // Frames and sounds are loaded only when this mob type has no entry in the bitmap
            // cache yet.
            mob.pictureLoaded = buffer.containsKey(mob.getMobType());
            if (!mob.pictureLoaded) {
                buffer.put(mob.getMobType(), new ArrayList<>());
                // Frames are probed as name0.png, name1.png and so on until the first missing
                // index, so a gap in the numbering ends the list.
                for (int i = 0; CalculateUtils.isAssetExists("Picture/Mobs/" + mob.getMobSide().name() + "/" + mob.getName() + "/" +
                        mob.getName() + i + ".png"); i++) {
                    buffer.get(mob.getMobType()).add(BitmapUtils.decodeScaled("Picture/Mobs/" + mob.getMobSide().
                            name() + "/" + mob.getName() + "/" + mob.getName() + i + ".png", 1, 1));
                }
                // R-prefixed frames are appended after the plain ones in the same list; for
                // example, four plain and four R frames occupy indexes 0–3 and 4–7.
                for (int i = 0; CalculateUtils.isAssetExists("Picture/Mobs/" + mob.getMobSide().name() + "/" + mob.getName() + "/R" +
                        mob.getName() + i + ".png"); i++) {
                    buffer.get(mob.getMobType()).add(BitmapUtils.decodeScaledGame("Picture/Mobs/" + mob.getMobSide().
                            name() + "/" + mob.getName() + "/R" + mob.getName() + i + ".png"));
                }
                bufferSounds.put(mob.getMobType(), new ArrayList<>());
                // Sound files are numbered from 1, so the list index is i - 1; each found sound is
                // looked up as ENEMY_<name>_<i> and registered with the audio manager.
                for (int i = 1; CalculateUtils.isAssetExists("Picture/Mobs/" + mob.getMobSide().name() + "/" + mob.getName() + "/" + i + ".ogg"); i++) {
                    bufferSounds.get(mob.getMobType()).add(GameAudioManager.getInstance().sound.getByPath("ENEMY_" + mob.getName() + "_" + i));
                    GameAudioManager.getInstance().newSound(bufferSounds.get(mob.getMobType()).get(i - 1));
                }
            }

            Sprites sprite = MobFactory.createEnemy(mob, buffer.get(mob.getMobType()), bufferSounds.get(mob.getMobType()));
            // Only the decoded path measure is cached per path id; the raw path string is fetched
            // and parsed again for every enemy.
            if (!bufferPathMeasure.containsKey(env.getPathId())) {
                String s2 = AppDatabase.getDatabase().pathDao().getPathById(env.getPathId().intValue()).getPathCode();
                bufferPathMeasure.put(env.getPathId(), PathMaker.decodePath(s2));
            }
            // id is the enemy-in-wave row id, not the mob id, and onMobDied compares against this
            // value.
            sprite.id = env.getId();
            sprite.strMobId = String.valueOf(env.getId());
            sprite.setStartTime(env.getTimeStart().longValue());
            String s = AppDatabase.getDatabase().pathDao().getPathById(env.getPathId().intValue()).getPathCode();
            sprite.setPathData(bufferPathMeasure.get(env.getPathId()), PathMaker.getRawPath(s), env.getPathId().intValue());
            // Each sprite gets its own handler, but all of them read this wave's sprites list and
            // set its isWaveDead.
            sprite.setEnemyListener(new EnemyKilledHandler());
            sprite.setLegacyParams(legacy);
            sprites.add(sprite);
        }
    }

    @Override
    public void updateWave() {
        // Each sprite is updated first, and only discoverable sprites are then passed to the
        // knight zone check.
        for (int i = 0; i < sprites.size(); i++) {
            sprites.get(i).update();
            if (sprites.get(i).discoverable) {
                knightAttackHandler.isSpriteInZone(sprites.get(i));
            }
        }
    }

    @Override
    public void drawWave2(Canvas canvas) {
        for (Sprites sprite : sprites) {
            sprite.draw2(canvas);
        }
    }

    @Override
    public void addMobLevelDraw(ArrayList<MobLayerDraw> MobArray) {
        for (Sprites sprite : sprites) {
            // Only sprites whose isMobDraw is true join the shared layer list.
            if (sprite.isMobDraw())
                MobArray.add(sprite);
        }
    }

    @Override
    public void disposeWave() {
        sprites.clear();
    }

    @Override
    public void restartWave() {
        // Clearing triggerd lets isWaveActive count this wave again the next time it becomes
        // active.
        isWaveDead = false;
        triggerd = false;
        for (int i = 0; i < sprites.size(); i++) {
            sprites.get(i).spriteReboot(true);
        }
    }

    @Override
    public RectF getMobPosition(int i) {
        return sprites.get(i).getRect();
    }

    public Mobs getMob(int mob) {
        return sprites.get(mob);
    }

    @Override
    public void strikeMob(int i, float force, int TypeForHP) {
        sprites.get(i).dec(force, TypeForHP);
    }

    /**
     * Every hit raises minR to that distance, so the result is the farthest alive sprite in [minR,
     * maxR). For example, with minR 0, maxR 100 and sprites at 30, 50 and 40, the 50 sprite is
     * returned. Returns null when none fits.
     */
    @Override
    public Mobs WaveSearchMob(float x, float y, float minR, float maxR) {
        int Mob_Wave = -1;

        for (int i = 0; i < numMobWave; i++) {
            if (sprites.get(i).isMobAlive()) {
                float distance = getDistance(sprites.get(i).getRect().centerX() - x, sprites.get(i).getRect().centerY() - y);
                if ((distance >= minR) && (distance < maxR)) {
                    minR = distance;
                    Mob_Wave = i;
                }
            }
        }
        if (Mob_Wave == -1) return null;
        else return sprites.get(Mob_Wave);
    }

    /**
     * Returns the nearest alive sprite within minR, since minR shrinks to each hit; because the
     * test is <=, ties go to the later index. Returns null when none is in range.
     */
    @Override
    public Mobs WaveSearchMob(float x, float y, float minR) {
        int Mob_Wave = -1;
        for (int i = 0; i < numMobWave; i++) {
            if (sprites.get(i).isMobAlive()) {
                float distance = getDistance((sprites.get(i).getRect().centerX() - x), (sprites.get(i).getRect().centerY() - y));
                if (distance <= minR) {
                    minR = distance;
                    Mob_Wave = i;
                }
            }
        }
        if (Mob_Wave == -1) return null;
        else return sprites.get(Mob_Wave);
    }

    /**
     * Euclidean length of the vector (a, b).
     */
    private float getDistance(float a, float b) {
        double distanceDouble = Math.sqrt(Math.pow(a, 2) + Math.pow(b, 2));
        return (float) distanceDouble;
    }

    /**
     * The result is packed into the reused field point: x is the sprite index or -1, and y is the
     * smallest distance found, or range when none was found. For example, sprites at 80 and 40
     * with range 100 give (1, 40). Callers must read it before the next call overwrites it.
     */
    @Override
    public PointF WaveSearchMob(PointF point, float range) {
        Mob_Wave = -1;
        float maxR = range;
        this.distance1 = maxR;
        for (int i = 0; i < numMobWave; i++) {
            if (sprites.get(i).isMobAlive()) {
                distance = (float) Math.sqrt(Math.pow((sprites.get(i).getRect().centerX() - point.x), 2) + Math.pow((sprites.get(i).getRect().centerY() - point.y), 2));
                if (distance <= distance1) {
                    distance1 = distance;
                    Mob_Wave = i;
                }
            }
        }
        if (Mob_Wave == -1) {
            this.point.set(-1, distance1);
            return this.point;
        } else {
            this.point.set(Mob_Wave, distance1);
            return this.point;
        }
    }



    /**
     * Returns the nearest alive sprite within minR that is not already in Targets, compared with
     * equals. A sprite at distance exactly 0 is skipped. Returns null when none qualifies.
     */
    @Override
    public Mobs WaveSearchMob(float xBullet, float yBullet,  float minR, ArrayList<Mobs> Targets) {
        int Mob_Wave = -1;
        float distance = 0;
        for (int i = 0; i < numMobWave; i++) {
            if (sprites.get(i).isMobAlive()) {
                distance = getDistance((sprites.get(i).getRect().centerX() - xBullet), (sprites.get(i).getRect().centerY() - yBullet));
                if (distance <= minR && distance != 0) {
                    boolean alreadyTargeted = false;
                    for (Mobs target : Targets) {
                        if (sprites.get(i).equals(target)) {
                            alreadyTargeted = true;
                        }
                    }
                    if (!alreadyTargeted) {
                        minR = distance;
                        Mob_Wave = i;
                    }
                }
            }
        }
        if (Mob_Wave == -1) return null;
        else return sprites.get(Mob_Wave);
    }

    /**
     * Returns the nearest alive, discoverable sprite within minR, or null. maxDist is a boxed
     * Float, so the <= comparison unboxes it, and a null minR would throw.
     */
    public Sprites WaveSearchMobWithSmallestRadiusForDraftKnight(float x, float y, Float minR) {
        Float maxDist = minR;
        helpSprite = null;
        for (int i = 0; i < numMobWave; i++) {
            if (sprites.get(i).isMobAlive() && sprites.get(i).discoverable) {
                distance = (float) Math.sqrt(Math.pow((sprites.get(i).getRect().centerX() - x), 2) +
                        Math.pow((sprites.get(i).getRect().centerY() - y), 2));
                if (distance <= maxDist) {
                    maxDist = distance;
                    helpSprite = sprites.get(i);
                }
            }
        }
        return helpSprite;
    }
    public void rebootMob(int Num_mob, boolean resuraction){
        sprites.get(Num_mob).spriteReboot(resuraction);
    }

    /**
     * Among discoverable sprites whose centre passes checkRect for this barrack, returns the one
     * with the largest centre y. Because the test is strict, ties keep the earlier sprite. For
     * example, centres at y 120, 300 and 200 return the 300 one.
     */
    public Sprites findSpriteInZoneWithSmallestY(int numberOfBarrack) {
        helpNumberOfSpriteInArray = -1;
        helpNumberOfSpriteInArray2 = -1;
        for (int i = 0; i < sprites.size(); i++) {
            if (sprites.get(i).discoverable && knightAttackHandler.checkRect(numberOfBarrack, sprites.get(i).getRect().centerX(), sprites.get(i).getRect().centerY())) {
                helpNumberOfSpriteInArray = i;
                if (helpNumberOfSpriteInArray2 != -1) {
                    float Y1 = sprites.get(helpNumberOfSpriteInArray).getRect().centerY();
                    float Y2 = sprites.get(helpNumberOfSpriteInArray2).getRect().centerY();
                    if (Y1 > Y2) {
                        helpNumberOfSpriteInArray2 = helpNumberOfSpriteInArray;
                    }
                } else {
                    helpNumberOfSpriteInArray2 = i;
                }
            }
        }
        if (helpNumberOfSpriteInArray2 != -1) {
            return sprites.get(helpNumberOfSpriteInArray2);
        } else {
            return null;
        }
    }

    public void setStartTime(double startTime) {
        this.waveStartTime = startTime;
    }
    private boolean triggerd;
    /**
     * The wave is active once its start time has passed and it is not dead. The first activation
     * in a run increments InfoPanel.currentWave, and triggerd blocks repeats until restartWave
     * clears it.
     */
    boolean isWaveActive(float stateTime) {
        boolean isActive = waveStartTime < stateTime && !isWaveDead;
        if (!triggerd && isActive) {
            InfoPanel.currentWave++;
            triggerd = true;
        }
        return isActive;
    }
    public boolean isWaveDead(){
        return isWaveDead;
    }

    public EnemyKilledHandler createEnemyKilledHandler() {
        return new EnemyKilledHandler();
    }

    /**
     * An inner class, so it reads the enclosing wave's sprites and writes its isWaveDead; the
     * private constructor limits creation to this class.
     */
    public class EnemyKilledHandler implements EnemyKilledListener {
        private EnemyKilledHandler() {}

        @Override
        public void onSingleMobKilled(int reward) {
            // The reward goes straight into the global gold counter.
            InfoPanel.currentGold += reward;
        }

        @Override
        public void onMobDied(Long mobId) {
            // The wave stays alive if any other sprite is still drawn or has not started; the
            // dying sprite is skipped by id, so its own state never blocks the wave from being
            // marked dead.
            for (Sprites sprite : sprites) {
                //проверяется все мобы, если хоть один еще жив или не появился, то волна считается еще бы жевой.
                if (!sprite.id.equals(mobId) && (sprite.isMobDraw() || !sprite.isStart())) {
                    return;
                }
            }
            isWaveDead = true;
        }
    }
}
