/*
 * Wraps one SoundPool that plays short game effects named by the SOUNDS enum. The constructor
 * builds the pool, loads a click effect that is kept outside the tracked list, and installs a load
 * listener. newSound then queues asset files into the pool and records each one as a Sound entry
 * keyed by its enum constant. The listener marks entries loaded as the pool reports them and, once
 * isAllLoaded holds, clears SurfaceThread.wait and starts the waiting music. play looks an entry
 * up by constant and honours the global PLAY_SOUND setting, while unload, unloadAll and release
 * remove entries from both the pool and the list, with release last because every method goes
 * through the pool.
 */
package com.fennevo.game.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import com.fennevo.game.Assets;
import com.fennevo.game.Game.Settings;
import com.fennevo.game.framework.GameAudioManager;

import java.io.IOException;
import java.util.ArrayList;

public class AndroidSound {
    private static final String TAG=Assets.tag(AndroidSound.class);
    /**
     * Shared pool capped at 15 simultaneous streams; when it is full, a new play competes by the
     * priority stored on its SOUNDS constant.
     */
    private final SoundPool soundPool;
    /**
     * Tracked entries in load order. Lookups scan it linearly by enum identity, and it holds at
     * most one entry per constant because newSound returns early on a repeat.
     */
    private final ArrayList<Sound> sounds;
    /**
     * Pool id of the click effect, loaded in the constructor and kept out of sounds, so
     * isAllLoaded and unloadAll never see it; it stays 0 if opening the asset failed.
     */
    private       int           clickId;
    /**
     * Fixed receiver for getByPath: the enum lookup is an instance method that scans values(), so
     * any constant would give the same result.
     */
    private final SOUNDS        sound = SOUNDS.NOTHING;

    public AndroidSound() {
        // Lollipop and later use the builder with game usage and sonification content type; older
        // releases fall back to the legacy constructor on the music stream, with 0 as the source
        // quality argument.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(  AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION) .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(15)
                    .setAudioAttributes(attributes)
                    .build();
        } else {
            soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
        }
        sounds=new ArrayList<>();
        try {
            // Relies on the static MainActivity.manager being usable when this constructor runs,
            // since the asset is opened through it.
            AssetFileDescriptor afd=MainActivity.manager.openFd("Sound/click.wav");
            // The returned id is what click later passes to play; the second argument is
            // SoundPool's load priority, not the play priority.
            clickId=soundPool.load(afd,1);
            // Closing sits inside the same try, so an IOException from opening or closing skips
            // the rest of the block and is only logged.
            afd.close();
        } catch ( IOException e ) {
            Log.e(TAG,"AndroidSound: error init common sounds",e);
        }
        // Registered after the click load has been queued; the pool calls it once per finished
        // load with that load's id.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener(){
            @Override
            public void onLoadComplete(SoundPool pool,int id,int status){
                Log.i(TAG,"onLoadComplete: "+id);
                // Only tracked entries are matched, so the completion of the click load just
                // writes the log line.
                for(Sound sound:sounds){
                    if(sound.soundId==id) sound.setLoaded(true);
                }
                // once every sound is loaded the game thread may continue and music starts
                if(isAllLoaded()){
                    SurfaceThread.wait=false;
                    GameAudioManager.getInstance().music.startWaiting();
                }
            }
        });
    }

    /**
     * Queues one asset for loading and registers it under name, returning this so calls can be
     * chained. A constant that is already present is skipped without reloading, even if a
     * different filename is passed; a null filename falls back to the constant's own path, so
     * newSound(null, SOUNDS.GAME_PAUSE) opens Sound/Pause.ogg.
     */
    public AndroidSound newSound(String filename,SOUNDS name) {
        try {
            if(get(name)!=null) return this;
            if(filename==null) filename=name.path;
            AssetFileDescriptor afd = MainActivity.manager.openFd(filename);
            // The id returned by load is the sound id later passed to play and unload; the new
            // entry stays unloaded until the listener reports this id.
            int streamID = soundPool.load(afd,1);
            afd.close();
            sounds.add(new Sound(streamID,name));
        }catch (IOException e) {
            // Failures are printed instead of logged through TAG, and no entry is added, so later
            // play calls for this constant return 0 while the method still returns this and a
            // chain carries on.
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Pauses every active stream in the pool; autoResume restarts only the streams paused this
     * way.
     */
    public void autoPause() {
        soundPool.autoPause();
    }

    public void autoResume() {
        soundPool.autoResume();
    }


    /**
     * Linear search by enum identity; returns null when the constant was never registered or has
     * since been unloaded.
     */
    private Sound get(SOUNDS get) {
        for(Sound sound : sounds){
            if(sound.soundName==get) return sound;
        }
        return null;
    }


    /**
     * Plays the entry for name at the same volume on both channels, at rate 1 and with the
     * constant's priority. loop follows SoundPool: 0 plays once, -1 repeats until stopped, n
     * repeats n extra times. Returns the stream id to pass to stop, or 0 when sound is disabled in
     * Settings, the constant is not registered, or the pool refused the play.
     */
    public int play(SOUNDS name,float volume,int loop) {
        // The setting is read on every call, so toggling it affects the next play without
        // reloading anything.
        if(!Settings.getInstance().PLAY_SOUND) return 0;
        for(Sound sound : sounds){
            if(sound.soundName==name){
                int stream=soundPool.play(sound.soundId,volume,volume,name.priority,loop,1);
                if(stream==0) Log.e(TAG,"play: error playing sound "+name);
                return stream;
            }
        }
        return 0;
    }
    /**
     * Takes a stream id returned by play, not the sound id held in an entry.
     */
    public void stop(int streamId){
        soundPool.stop(streamId);
    }

    /**
     * Shortcut for full volume and a single playback: play(SOUNDS.GAME_CLICK) equals
     * play(SOUNDS.GAME_CLICK, 1, 0).
     */
    public int play(SOUNDS name) {
        return play(name,1,0);
    }

    /**
     * Frees the pool's copy of one constant and drops its entry, so newSound can load it again
     * later; a constant that is not registered is ignored.
     */
    public void unload(SOUNDS sound){
        for(Sound s : sounds) {
            if (s.soundName == sound) {
                soundPool.unload(s.soundId);
                // Removing from the list inside the for-each works only because the loop breaks
                // right after; continuing to iterate would make the iterator throw
                // ConcurrentModificationException.
                sounds.remove(s);
                break;
            }
        }
    }

    /**
     * Unloads every tracked entry but leaves the click sound in the pool, since it has no entry.
     */
    public void unloadAll(){
        for(Sound s : sounds) soundPool.unload(s.soundId);
        sounds.clear();
    }
    /**
     * Unloads first, then releases the pool; no method here should be called afterwards because
     * each one goes through the released pool.
     */
    public void release() {
        unloadAll();
        soundPool.release();
    }

    /**
     * Plays the constructor-loaded click at full volume, lowest priority 0, once, without
     * consulting the PLAY_SOUND setting that play checks.
     */
    public void click() {
        soundPool.play(clickId,1.0f,1.0f,0,0,1);
    }
    /**
     * True when no tracked entry is still waiting; an empty list counts as loaded, and the click
     * sound is not considered.
     */
    public boolean isAllLoaded(){
        for(Sound s : sounds){
            if(!s.loaded) return false;
        }
        return true;
    }

    /**
     * Delegates to SOUNDS.getByPath through the fixed NOTHING receiver.
     */
    public SOUNDS getByPath(String path) {
        return sound.getByPath(path);
    }

    /**
     * Each constant pairs an asset path with a play priority. Higher numbers win when the
     * 15-stream pool is full, so interface sounds use 10, towers and gates 9, skill effects 8,
     * mobs and map features 5. Some constants share a path, such as the WIND_WAVE and
     * WIND_HURRICANE entries, yet they stay separate entries with separate pool loads if both are
     * registered.
     */
    public enum SOUNDS {
        CHOOSE_SKILL("Sound/choose.wav",10),
        GAME_CLICK("Sound/Click.ogg",10),
        UPGRADE_CLICK("Sound/Special Click.ogg",10),
        GAME_PAUSE("Sound/Pause.ogg",10),
        PEDIA_PAGE("Sound/Page.ogg",10),
//FIREMAG SKILLS
        PHOENIX_START   ("Picture/Gestures/FireMag/Phoenixes/Start.ogg",8),
        PHOENIX_BOOM    ("Picture/Gestures/FireMag/Phoenixes/Boom.ogg",8),
        PHOENIX_BACK    ("Picture/Gestures/FireMag/Phoenixes/Back.ogg",8),
        LAVA_START      ("Picture/Gestures/FireMag/Lava/Start.ogg",8),
        LAVA_LOOP       ("Picture/Gestures/FireMag/Lava/Anim.ogg",8),
        LAVA_END        ("Picture/Gestures/FireMag/Lava/End.ogg",8),
        FIREPOINT_START ("Picture/Gestures/FireMag/FirePoint/Start.ogg",8),
        FIREPOINT_ANIM  ("Picture/Gestures/FireMag/FirePoint/Anim.ogg",8),
        FIREPOINT_END   ("Picture/Gestures/FireMag/FirePoint/End.ogg",8),
        FLAMER_START    ("Picture/Gestures/FireMag/Flamer/Start.ogg",8),
        FLAMER_LOOP     ("Picture/Gestures/FireMag/Flamer/Anim.ogg",8),
        FLAMER_END      ("Picture/Gestures/FireMag/Flamer/End.ogg",8),
        METEORITE_FIRE_LOOP("Picture/Gestures/FireMag/Meteorite/FireLoop.ogg",8),
        METEORITE_FIRE_END ("Picture/Gestures/FireMag/Meteorite/FireEnd.ogg",8),
        METEORITE_BOOM  ("Picture/Gestures/FireMag/Meteorite/Boom.ogg",8),
        METEORITE_FLY_LOOP("Picture/Gestures/FireMag/Meteorite/LoopFly.ogg",8),
        METEORITE_FLY_START("Picture/Gestures/FireMag/Meteorite/StartFly.ogg",8),
        FIRE_WAVE_WAVE  ("Picture/Gestures/FireMag/FireWave/Wave.ogg",8),
        FIRE_AUTOATTACK_START("Picture/Gestures/FireMag/Autoattack/Start.ogg",8),
        FIRE_AUTOATTACK_END ("Picture/Gestures/FireMag/Autoattack/End.ogg",8),
//ForestMag SKILL
        GOLEM_START     ("Picture/Gestures/ForestMag/Scorpion/Start.ogg",8),
        GOLEM_KICK      ("Picture/Gestures/ForestMag/Scorpion/Kick.ogg",8),
        GOLEM_DIE       ("Picture/Gestures/ForestMag/Scorpion/Die.ogg",8),
        FOREST_SPIRIT_START("Picture/Gestures/ForestMag/ForestSpirit/Start.ogg",8),
        FOREST_SPIRIT_BOOM("Picture/Gestures/ForestMag/ForestSpirit/Boom.ogg",8),
        NICKOLO_LASER_LOOP("Picture/Gestures/ForestMag/NickoloLuch/Loop.ogg",8),
        NICKOLO_LASER_END ("Picture/Gestures/ForestMag/NickoloLuch/End.ogg",8),
        Ulta              ("Picture/Gestures/ForestMag/Ulta/ult.ogg",8),
        GEIZER_START1      ("Picture/Gestures/ForestMag/Geizer/Start1.ogg",8),
        GEIZER_START2      ("Picture/Gestures/ForestMag/Geizer/Start2.ogg",8),
        GEIZER_END         ("Picture/Gestures/ForestMag/Geizer/End.ogg",8),
        GEIZER_LOOP        ("Picture/Gestures/ForestMag/Geizer/Loop.ogg",8),
        FOREST_SCREAM      ("Picture/Gestures/ForestMag/ForestScream/Scream.ogg",8),
        FOREST_AUTOATTACK_START("Picture/Gestures/ForestMag/Autoattack/Start.ogg",8),
        FOREST_AUTOATTACK_END ("Picture/Gestures/ForestMag/Autoattack/End.ogg",8),
//SANDMAG SKILLS
        SAND_FIST_START("Picture/Gestures/SandMag/SandFist/Start.ogg",8),
        SAND_FIST_END ("Picture/Gestures/SandMag/SandFist/End.ogg",8),
        SAND_FIST_BOOM("Picture/Gestures/SandMag/SandFist/Boom.ogg",8),
        SAND_LEG_LOOP ("Picture/Gestures/SandMag/SandLeg/Loop.ogg",8),
        SAND_LEG_END  ("Picture/Gestures/SandMag/SandLeg/End.ogg",8),
        SAND_BLAST    ("Picture/Gestures/SandMag/LightBeam/Blast.ogg",8),
        SAND_SCORPION_TAIL_START("Picture/Gestures/SandMag/ScorpionTail/Start.ogg",8),
        SAND_SCORPION_TAIL_LOOP ("Picture/Gestures/SandMag/ScorpionTail/Loop.ogg",8),
        SAND_SCORPION_TAIL_END  ("Picture/Gestures/SandMag/ScorpionTail/End.ogg",8),
        SAND_SCORPION_KICK1("Picture/Gestures/SandMag/Scorpion/Attack1.ogg",8),
        SAND_SCORPION_KICK2("Picture/Gestures/SandMag/Scorpion/Attack2.ogg",8),
        SAND_SCORPION_DIE ("Picture/Gestures/SandMag/Scorpion/Die.ogg",8),
        SAND_AUTOATTACK_START("Picture/Gestures/SandMag/Autoattack/Start.ogg",8),
        SAND_AUTOATTACK_END ("Picture/Gestures/SandMag/Autoattack/End.ogg",8),
        SAND_CHOCO_START("Picture/Gestures/SandMag/ChocolateEye/Start.ogg",8),
        SAND_CHOCO_END  ("Picture/Gestures/SandMag/ChocolateEye/End.ogg",8),
        SAND_CHOCO_BLAST("Picture/Gestures/SandMag/ChocolateEye/Blast.ogg",8),
//SWAMPMAG SKILLS
        SWAMP_PLEVOK_START("Picture/Gestures/SwampMag/Plevok/Start.ogg",8),
        SWAMP_PLEVOK_BOOM("Picture/Gestures/SwampMag/Plevok/Boom.ogg",8),
        SWAMP_SWAMP_START ("Picture/Gestures/SwampMag/Swamp/Start.ogg",8),
        SWAMP_SWAMP_END   ("Picture/Gestures/SwampMag/Swamp/End.ogg",8),
        SWAMP_SNAKE_START ("Picture/Gestures/SwampMag/Snake/Start.ogg",8),
        SWAMP_SNAKE_BOOM  ("Picture/Gestures/SwampMag/Snake/Boom.ogg",8),
        SWAMP_SNAKE_ANIM  ("Picture/Gestures/SwampMag/Snake/Anim.ogg",8),
        SWAMP_BLAST_BOOM  ("Picture/Gestures/SwampMag/Blast/Boom.ogg",8),
        SWAMP_BLAST_START ("Picture/Gestures/SwampMag/Blast/Start.ogg",8),
        SWAMP_TOTEM_START ("Picture/Gestures/SwampMag/Totem/Start.ogg",8),
        SWAMP_TOTEM_END   ("Picture/Gestures/SwampMag/Totem/End.ogg",8),
        SWAMP_TOTEM_WAVE_START("Picture/Gestures/SwampMag/Totem/StartWave.ogg",8),
        SWAMP_ACIDRAIN_START ("Picture/Gestures/SwampMag/AcidRain/Start.ogg",8),
        SWAMP_ACIDRAIN_ANIM ("Picture/Gestures/SwampMag/AcidRain/Loop.ogg",8),
        SWAMP_ACIDRAIN_END   ("Picture/Gestures/SwampMag/AcidRain/End.ogg",8),
//WINDMAG SKILLS
        WIND_BIG_LIGHT      ("Picture/Gestures/WindMag/BigLightning/Boom.ogg",8),
        WIND_ZIPPER_START   ("Picture/Gestures/WindMag/ChainZipper/Start.ogg",8),
        WIND_ZIPPER_BOOM    ("Picture/Gestures/WindMag/ChainZipper/Boom.ogg",8),
        WIND_WIND_BALL_START("Picture/Gestures/WindMag/WindBall/Start.ogg",8),
        WIND_WIND_BALL_FLY  ("Picture/Gestures/WindMag/WindBall/Fly.ogg",8),
        WIND_WIND_BALL_BOOM ("Picture/Gestures/WindMag/WindBall/Boom.ogg",8),
        WIND_HURRICANE_START("Picture/Gestures/WindMag/Hurricane/Start.ogg",8),
        WIND_HURRICANE_END  ("Picture/Gestures/WindMag/Hurricane/End.ogg",8),
        WIND_HURRICANE_LOOP ("Picture/Gestures/WindMag/Hurricane/LooP.ogg",8),
        WIND_WAVE_START     ("Picture/Gestures/WindMag/Hurricane/Start.ogg",8),
        WIND_WAVE_END       ("Picture/Gestures/WindMag/Hurricane/End.ogg",8),
        WIND_WAVE_LOOP      ("Picture/Gestures/WindMag/Hurricane/LooP.ogg",8),
        WIND_POINT_START    ("Picture/Gestures/WindMag/WindPoint/Start.ogg",8),
        WIND_POINT_LOOP     ("Picture/Gestures/WindMag/WindPoint/LoopZaloop.ogg",8),
        WIND_POINT_END      ("Picture/Gestures/WindMag/WindPoint/End.ogg",8),
        WIND_POINT_BOOM     ("Picture/Gestures/WindMag/WindPoint/Boom.ogg",8),
        WIND_AUTOATTACK_BOOM ("Picture/Gestures/WindMag/Autoattack/Boom.ogg",8),
// ICEMAG SKILLS:
        ICE_AUTOATTACK_START ("Picture/Gestures/IceMag/Autoattack/Start.ogg",8),
        ICE_AUTOATTACK_END   ("Picture/Gestures/IceMag/Autoattack/End.ogg",8),
        ICE_SNOW_LOOP        ("Picture/Gestures/IceMag/IceSnow/Loop.ogg",8),
        ICE_SNOW_END         ("Picture/Gestures/IceMag/IceSnow/End.ogg",8),
        ICE_LAVA_START       ("Picture/Gestures/IceMag/IceLava/Start.ogg",8),
        ICE_LAVA_END         ("Picture/Gestures/IceMag/IceLava/End.ogg",8),
        ICE_FLAMER_START     ("Picture/Gestures/IceMag/IceFlamer/Start.ogg",8),
        ICE_FLAMER_LOOP      ("Picture/Gestures/IceMag/IceFlamer/Loop.ogg",8),
        ICE_FLAMER_END       ("Picture/Gestures/IceMag/IceFlamer/End.ogg",8),
        ICE_EJI_LOOP         ("Picture/Gestures/IceMag/IceEji/Loop.ogg",8),
        ICE_EJI_END          ("Picture/Gestures/IceMag/IceEji/End.ogg",8),
        ICE_MINE_START       ("Picture/Gestures/IceMag/IceMine/Start.ogg",8),
        ICE_MINE_BOOM        ("Picture/Gestures/IceMag/IceMine/Boom.ogg",8),
        ICE_METEORITE_BOOM   ("Picture/Gestures/IceMag/IceMeteorite/Boom.ogg",8),
// towers and gates
        GORN_ATTACK("Picture/KnightTower/GornAttack.ogg",9),
        GORN_DEFENCE("Picture/KnightTower/GornDefence.ogg",9),
        KNIGHT_TOWER_UPGRADE("Picture/KnightTower/Upgrade.ogg",9),
        KNIGHT_TOWER_TAP("Picture/KnightTower/Tap.ogg",9),
        TOWER_START("Picture/ArcherTowers/ForestTower/Start.ogg",9),
        TOWER_UPGRADE("Picture/ArcherTowers/Upgrade.ogg",9),
        TOWER_TAP("Picture/ArcherTowers/Tap.ogg",9),
        TOWER_END("Picture/ArcherTowers/ForestTower/End.ogg",9),
        GATE_WoodenGate_Open("Picture/Gates/WoodenGate/Open.ogg",9),
        GATE_WoodenGate_Close("Picture/Gates/WoodenGate/Close.ogg",9),
        GATE_WoodenGate_Boom("Picture/Gates/WoodenGate/Boom.ogg",9),
        GATE_Gate2_Open("Picture/Gates/Gate2/Open.ogg",9),
        GATE_Gate2_Close("Picture/Gates/Gate2/Close.ogg",9),
        GATE_Gate2_Boom("Picture/Gates/Gate2/Boom.ogg",9),
        KNIGHT_TOWER_START_ATTACK_FIRST("Picture/KnightTower/Attack/First.ogg",9),
        KNIGHT_TOWER_START_ATTACK_SECOND("Picture/KnightTower/Attack/Second.ogg",9),
        KNIGHT_TOWER_START_DEFENCE_FIRST("Picture/KnightTower/Tank/First.ogg",9),
        KNIGHT_TOWER_START_DEFENCE_SECOND("Picture/KnightTower/Tank/Second.ogg",9),
// mobs
        KNIGHT_Tank_1("Picture/Mobs/KNIGHT/Tank/1.ogg",9),
        KNIGHT_Tank_2("Picture/Mobs/KNIGHT/Tank/2.ogg",9),

        KNIGHT_Attack_1("Picture/Mobs/KNIGHT/Attack/1.ogg",9),
        KNIGHT_Attack_2("Picture/Mobs/KNIGHT/Attack/2.ogg",9),

        ENEMY_test_orc_1("Picture/Mobs/ENEMY/test_orc/1.ogg",5),
        ENEMY_test_orc_2("Picture/Mobs/ENEMY/test_orc/2.ogg",5),

        ENEMY_orc_archer_1("Picture/Mobs/ENEMY/orc_archer/1.ogg",5),
        ENEMY_orc_archer_2("Picture/Mobs/ENEMY/orc_archer/2.ogg",5),
        ENEMY_orc_archer_3("Picture/Mobs/ENEMY/orc_archer/3.ogg",5),
        ENEMY_orc_archer_4("Picture/Mobs/ENEMY/orc_archer/4.ogg",5),

        ENEMY_shaman_1("Picture/Mobs/ENEMY/shaman/1.ogg",5),
        ENEMY_shaman_2("Picture/Mobs/ENEMY/shaman/2.ogg",5),
        ENEMY_shaman_3("Picture/Mobs/ENEMY/shaman/3.ogg",5),
        ENEMY_shaman_4("Picture/Mobs/ENEMY/shaman/4.ogg",5),

        ENEMY_orc_Tank_1("Picture/Mobs/ENEMY/orc_Tank/1.ogg",5),
        ENEMY_orc_Tank_2("Picture/Mobs/ENEMY/orc_Tank/2.ogg",5),
        ENEMY_orc_Tank_3("Picture/Mobs/ENEMY/orc_Tank/3.ogg",5),

        ENEMY_orc_boss_1("Picture/Mobs/ENEMY/orc_boss/1.ogg",5),
        ENEMY_orc_boss_2("Picture/Mobs/ENEMY/orc_boss/2.ogg",5),
        ENEMY_orc_boss_3("Picture/Mobs/ENEMY/orc_boss/3.ogg",5),
        ENEMY_orc_boss_4("Picture/Mobs/ENEMY/orc_boss/4.ogg",5),
        ENEMY_orc_boss_5("Picture/Mobs/ENEMY/orc_boss/5.ogg",5),

        ENEMY_black_sword_1("Picture/Mobs/ENEMY/black_sword/1.ogg",5),
        ENEMY_black_sword_2("Picture/Mobs/ENEMY/black_sword/2.ogg",5),

        ENEMY_Ent_1("Picture/Mobs/ENEMY/Ent/1.ogg",5),
        ENEMY_Ent_2("Picture/Mobs/ENEMY/Ent/2.ogg",5),

        ENEMY_assasin_1("Picture/Mobs/ENEMY/assasin/1.ogg",5),
        ENEMY_assasin_2("Picture/Mobs/ENEMY/assasin/2.ogg",5),

        ENEMY_vor_1("Picture/Mobs/ENEMY/vor/1.ogg",5),
        ENEMY_vor_2("Picture/Mobs/ENEMY/vor/2.ogg",5),

        ENEMY_black_shaman_1("Picture/Mobs/ENEMY/black_shaman/1.ogg",5),
        ENEMY_black_shaman_2("Picture/Mobs/ENEMY/black_shaman/2.ogg",5),
        ENEMY_black_shaman_3("Picture/Mobs/ENEMY/black_shaman/3.ogg",5),
        ENEMY_black_shaman_4("Picture/Mobs/ENEMY/black_shaman/4.ogg",5),

        ENEMY_black_mag_1("Picture/Mobs/ENEMY/black_mag/1.ogg",5),
        ENEMY_black_mag_2("Picture/Mobs/ENEMY/black_mag/2.ogg",5),
        ENEMY_black_mag_3("Picture/Mobs/ENEMY/black_mag/3.ogg",5),

        ENEMY_black_tank_1("Picture/Mobs/ENEMY/black_tank/1.ogg",5),
        ENEMY_black_tank_2("Picture/Mobs/ENEMY/black_tank/2.ogg",5),

        ENEMY_black_woman_1("Picture/Mobs/ENEMY/black_woman/1.ogg",5),
        ENEMY_black_woman_2("Picture/Mobs/ENEMY/black_woman/2.ogg",5),

        ENEMY_bug_1("Picture/Mobs/ENEMY/bug/1.ogg",5),
        ENEMY_bug_2("Picture/Mobs/ENEMY/bug/2.ogg",5),

        ENEMY_gin_1("Picture/Mobs/ENEMY/gin/1.ogg",5),
        ENEMY_gin_2("Picture/Mobs/ENEMY/gin/2.ogg",5),
        ENEMY_gin_3("Picture/Mobs/ENEMY/gin/3.ogg",5),
        ENEMY_gin_4("Picture/Mobs/ENEMY/gin/4.ogg",5),

        ENEMY_sandBoss_1("Picture/Mobs/ENEMY/sandBoss/1.ogg",5),
        ENEMY_sandBoss_2("Picture/Mobs/ENEMY/sandBoss/2.ogg",5),
        ENEMY_sandBoss_3("Picture/Mobs/ENEMY/sandBoss/3.ogg",5),
        ENEMY_sandBoss_4("Picture/Mobs/ENEMY/sandBoss/4.ogg",5),

        ENEMY_swamp_Bug_1("Picture/Mobs/ENEMY/swamp_Bug/1.ogg",5),
        ENEMY_swamp_Bug_2("Picture/Mobs/ENEMY/swamp_Bug/2.ogg",5),

        ENEMY_swamp_Deer_1("Picture/Mobs/ENEMY/swamp_Deer/1.ogg",5),
        ENEMY_swamp_Deer_2("Picture/Mobs/ENEMY/swamp_Deer/2.ogg",5),

        ENEMY_swamp_Tank_1("Picture/Mobs/ENEMY/swamp_Tank/1.ogg",5),
        ENEMY_swamp_Tank_2("Picture/Mobs/ENEMY/swamp_Tank/2.ogg",5),

        ENEMY_swamp_KiberTank_1("Picture/Mobs/ENEMY/swamp_KiberTank/1.ogg",5),
        ENEMY_swamp_KiberTank_2("Picture/Mobs/ENEMY/swamp_KiberTank/2.ogg",5),

        ENEMY_swamp_Bogomol_1("Picture/Mobs/ENEMY/swamp_Bogomol/1.ogg",5),
        ENEMY_swamp_Bogomol_2("Picture/Mobs/ENEMY/swamp_Bogomol/2.ogg",5),

        ENEMY_swamp_Boss_1("Picture/Mobs/ENEMY/swamp_Boss/1.ogg",5),
        ENEMY_swamp_Boss_2("Picture/Mobs/ENEMY/swamp_Boss/2.ogg",5),
        ENEMY_swamp_Boss_3("Picture/Mobs/ENEMY/swamp_Boss/3.ogg",5),

        ENEMY_fire_Warrior_1("Picture/Mobs/ENEMY/fire_Warrior/1.ogg",5),
        ENEMY_fire_Warrior_2("Picture/Mobs/ENEMY/fire_Warrior/2.ogg",5),

        ENEMY_fire_Warrior_Sword_1("Picture/Mobs/ENEMY/fire_Warrior_Sword/1.ogg",5),
        ENEMY_fire_Warrior_Sword_2("Picture/Mobs/ENEMY/fire_Warrior_Sword/2.ogg",5),

        ENEMY_fire_Demon_1("Picture/Mobs/ENEMY/fire_Demon/1.ogg",5),
        ENEMY_fire_Demon_2("Picture/Mobs/ENEMY/fire_Demon/2.ogg",5),

        ENEMY_fire_Golem_1("Picture/Mobs/ENEMY/fire_Golem/1.ogg",5),
        ENEMY_fire_Golem_2("Picture/Mobs/ENEMY/fire_Golem/2.ogg",5),

        ENEMY_fire_Rocking_1("Picture/Mobs/ENEMY/fire_Rocking/1.ogg",5),
        ENEMY_fire_Rocking_2("Picture/Mobs/ENEMY/fire_Rocking/2.ogg",5),
        ENEMY_fire_Rocking_3("Picture/Mobs/ENEMY/fire_Rocking/3.ogg",5),

        ENEMY_Mike_1("Picture/Mobs/ENEMY/Mike/1.ogg",5),
        ENEMY_Mike_2("Picture/Mobs/ENEMY/Mike/2.ogg",5),
        ENEMY_Mike_3("Picture/Mobs/ENEMY/Mike/3.ogg",5),

        ENEMY_black_Reaper_1
                ("Picture/Mobs/ENEMY/black_Reaper/1.ogg",5),
        ENEMY_black_Reaper_2("Picture/Mobs/ENEMY/black_Reaper/2.ogg",5),

        ENEMY_fire_Kamikaze_1("Picture/Mobs/ENEMY/fire_Kamikaze/1.ogg",5),

        MAP_FEATURES_SEKVOIY_FALLING("Picture/MapFeature/Sekvoiy/Falling.ogg",5),
        MAP_FEATURES_SALUTE("Picture/MapFeature/Salute/Salute.ogg",5),
        MAP_FEATURES_CRYSTAL("Picture/MapFeature/Crystal/boom.ogg",5),
        MAP_FEATURES_GRIB_BOOM("Picture/MapFeature/GribHuib/boom.ogg",5),
        MAP_FEATURES_GRIB_START("Picture/MapFeature/GribHuib/start.ogg",5),
        /**
         * Used as the fixed receiver for getByPath in the outer class.
         */
        NOTHING("",0)
          ;

        private final String               path;
        private final int                  priority;
        /**
         * Stores the pair read by newSound, which falls back to path when no filename is given,
         * and by play, which passes priority to the pool.
         */
        SOUNDS(String path, int priority) {
            this.path = path;
            this.priority = priority;

        }
        /**
         * Path relative to the assets folder, in the form passed to the asset manager's openFd.
         */
        public String getPath(){
            return path;
        }

        /**
         * Compares against each constant's name(), not its asset path: getByPath("GAME_PAUSE")
         * returns GAME_PAUSE, while getByPath("Sound/Pause.ogg") returns null. Matching is
         * case-sensitive, and no match gives null.
         */
        public SOUNDS getByPath(String path) {
            for(SOUNDS s:values()){
                if(s.name().equals(path)) return s;
            }
            return null;
        }
    }
    /**
     * Bookkeeping for one registered constant: soundId is the pool's load id, compared with the
     * listener's id to flip loaded.
     */
    public class Sound{
        /**
         * Starts false and is set by the load listener; isAllLoaded reads it directly.
         */
        private boolean loaded=false;
        SOUNDS soundName;
        int soundId;
        int streamId;
        /**
         * The first argument is stored as soundId, which is the field the listener, play and
         * unload compare.
         */
        Sound(int streamId,SOUNDS soundName){
            this.soundId=streamId;
            this.soundName=soundName;
        }
        public void setLoaded(boolean loaded){
            this.loaded=loaded;
        }
        public boolean getLoaded(){
            return loaded;
        }
    }
}
