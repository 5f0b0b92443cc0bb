/*
 * Keeps one MediaPlayer per music track type, loaded from the app's assets through
 * MainActivity.manager, and controls which track plays. load() creates or resets a player and
 * prepares it either synchronously or asynchronously. The play methods first silence every track
 * with pauseInternal(), then start the requested one by seeking to 0, because the seek-complete
 * listener installed in load() is what calls start(). Two flags per track carry a deferred
 * request: waitingPlay holds a start until startWaiting() runs, and paused marks the track that
 * resume() should restart.
 */
package com.fennevo.game.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import com.fennevo.game.Game.Settings;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.objects.Timer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class AndroidMusic {
    /**
     * Searched linearly by get(); load() reuses an existing entry before adding one, so a type
     * loaded through load() appears at most once.
     */
    private final List<Music> musics = new ArrayList<>();

    public AndroidMusic() { }

    public AndroidMusic addMusic(MUSICS type) {
        load(type, false);

        return this;
    }

    public void addMusicAsync(MUSICS type) {
        load(type, true);
    }

    /**
     * If an IOException occurs, it is logged after the descriptor and any brand-new player are
     * released. A brand-new player is then never added to the list, so get() keeps returning null
     * for that type.
     */
    private void load(MUSICS type, final boolean async) {
        try {
            final Music music = get(type);

            MediaPlayer mediaPlayer;

            // An already-loaded type reuses its own player, and reset() returns it to the idle
            // state that setDataSource requires, so reloading a type replaces its data instead of
            // adding a second player.
            if (music != null) {
                mediaPlayer = music.player;

                mediaPlayer.reset();
            } else {
                mediaPlayer = new MediaPlayer();
            }

            // The offset and length from the asset descriptor are passed on below because the
            // asset can sit inside a larger packaged file.
            final AssetFileDescriptor descriptor = MainActivity.manager.openFd(type.getFilename());

            try {
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());



                // API levels above LOLLIPOP tag the player with music content and game usage
                // attributes; older levels fall back to the music stream type.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    mediaPlayer.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_GAME).build());
                } else
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);


                // playback starts once a seek has completed
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        mp.start();
                    }
                });

                // On success, the asset descriptor is closed only after preparation finishes: in the
                // prepared callback for async loads, or right after prepare() for sync loads.
                if (async) {
                    mediaPlayer.prepareAsync();

                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            try {
                                descriptor.close();
                            } catch (IOException e) {
                                Log.e("MUSICS", "onPrepared: error", e);
                            }
                        }
                    });
                } else {
                    mediaPlayer.prepare();

                    descriptor.close();
                }
            } catch (IOException e) {
                if (music == null)
                    mediaPlayer.release();
                descriptor.close();
                throw e;
            }

            if (music == null)
                musics.add(new Music(type, mediaPlayer));

        } catch (IOException e) {
            Log.e("MUSIC", "load: error", e);
        }
    }

    /**
     * Returns the first entry whose type matches, or null when the type was never loaded or its
     * first load failed.
     */
    private Music get(MUSICS type) {
        for (Music music : musics)
            if (music.type == type)
                return music;

        return null;
    }

    /**
     * Plays type once and chains nextType to follow it. Example: play(FOREST_LEVEL_1_2_START,
     * FOREST_LEVEL_1_2_LOOP) with music on and all sounds loaded seeks the start track to 0, and
     * the seek listener starts it. When it ends, the platform switches to the loop player, which
     * repeats. If nextType is null or was not loaded, the track simply ends.
     */
    public void play(MUSICS type, MUSICS nextType) {
        pauseInternal();

        Music music = get(type);

        if (music != null) {
            music.player.setVolume(0.5f, 0.5f);
            music.player.setLooping(false);
            // With music disabled, the track is only flagged paused, so a later resume() with
            // music enabled starts it. While sounds are still loading, waitingPlay defers the
            // start to startWaiting().
            if (Settings.getInstance().PLAY_MUSIC) {
                if (GameAudioManager.getInstance().sound.isAllLoaded())
                    music.player.seekTo(0);
                else
                    music.waitingPlay = true;
            } else
                music.paused = true;

            if (nextType != null) {
                Music nextMusic = get(nextType);
                if (nextMusic != null) {
                    nextMusic.player.setLooping(true);
                    nextMusic.player.setVolume(0.5f, 0.5f);

                    // The chain is set up even when the start was deferred or disabled, so the
                    // loop follows the first track however it later starts.
                    music.player.setNextMediaPlayer(nextMusic.player);
                }
            }
        }
    }

    /*
    Plays the music from the start once all sounds are loaded; marks it paused when music is disabled.
     */
    public void play(MUSICS type, boolean loop) {
        pauseInternal();

        Music music = get(type);

        if (music != null) {
            music.player.setVolume(0.5f, 0.5f);
            music.player.setLooping(loop);

            if (!Settings.getInstance().PLAY_MUSIC)
                music.paused = true;
            else if (GameAudioManager.getInstance().sound.isAllLoaded())
                music.player.seekTo(0);
            else
                music.waitingPlay = true;
        }
    }

    /**
     * Wraps play(type, nextType) in a TimerTask added to a new Timer built from milisecs and
     * registered.
     */
    public void playAt(long milisecs,final MUSICS type, final MUSICS nextType) {
        Timer timer = new Timer(milisecs);

        timer.register();

        timer.addTask(new TimerTask() {
            @Override
            public void run() {
                play(type, nextType);
            }
        });
    }

    /**
     * Starts only the first track that has waitingPlay set and clears its flag; other waiting
     * tracks keep theirs. It calls start() directly, without the seek that play() uses.
     */
    public void startWaiting() {
        for (Music music : musics) {
            if (music.waitingPlay) {
                music.waitingPlay = false;
                music.player.start();
                break;
            }
        }
    }

    /**
     * Switches back to the main theme and loads it synchronously if it is absent. Unlike play(),
     * it calls start() without seeking to 0, so a paused theme continues from its position.
     */
    public void restoreMainTheme() {
        pauseInternal();

        Music music = get(MUSICS.MAIN_THEME);
        if (music == null) {
            addMusic(MUSICS.MAIN_THEME);
            music = get(MUSICS.MAIN_THEME);
        }

        if (music != null) {
            if (music.player.isPlaying())
                return;
            if (Settings.getInstance().PLAY_MUSIC)
                music.player.start();
            else
                music.paused = true;
        }
    }

    /**
     * Restarts only the first track flagged paused, then clears both flags on every track so no
     * other track resumes later. It does nothing when music is disabled or no track is flagged.
     */
    public void resume() {
        if (!Settings.getInstance().PLAY_MUSIC)
            return;

        MediaPlayer player = getPaused();
        if (player != null) {
            for (Music music : musics) {
                music.paused = false;
                music.waitingPlay = false;
            }

            player.start();
        }
    }

    private MediaPlayer getPaused() {
        for (Music music : musics)
            if (music.paused)
                return music.player;

        return null;
    }

    /**
     * Pauses every playing track and clears both flags, so neither resume() nor startWaiting()
     * brings an older track back after a switch.
     */
    private void pauseInternal() {
        for (Music music : musics) {
            music.waitingPlay = music.paused = false;

            if (music.player.isPlaying())
                music.player.pause();
        }
    }

    /**
     * Unlike pauseInternal(), this flags each track it actually pauses so resume() can restart it;
     * tracks that were not playing keep their flags.
     */
    public void pause() {
        for (Music music : musics) {
            if (music.player.isPlaying()) {
                music.paused = true;
                music.player.pause();
            }
        }
    }

    public void unsafePaused(boolean paused) {
    }

    /**
     * Stops, releases and forgets every player, so each track must be loaded again before it can
     * play.
     */
    public void release() {
        for (Music music : musics) {
            if (music.player.isPlaying())
                music.player.stop();

            music.player.release();
        }

        musics.clear();
    }

    /**
     * Sets the flag only for a loaded type; resume() uses the flag to choose which track to
     * restart.
     */
    public void setPaused(MUSICS type, boolean paused) {
        Music music = get(type);

        if (music != null)
            music.paused = paused;
    }

    /**
     * Each constant maps a track to its path inside the assets folder, which load() opens.
     */
    public enum MUSICS {
        FOREST_LEVEL_1_2_START("Music/Forest/1-2-start.ogg"),
        FOREST_LEVEL_1_2_LOOP("Music/Forest/1-2-loop.ogg"),
        FOREST_LEVEL_3_START("Music/Forest/3-start.ogg"),
        FOREST_LEVEL_3_LOOP("Music/Forest/3-loop.ogg"),
        FOREST_LEVEL_4_5_START("Music/Forest/4-5-start.ogg"),
        FOREST_LEVEL_4_5_LOOP("Music/Forest/4-5-loop.ogg"),
        FOREST_LEVEL_6_7_START("Music/Forest/6-7-start.ogg"),
        FOREST_LEVEL_6_7_LOOP("Music/Forest/6-7-loop.ogg"),
        FOREST_LEVEL_8_LOOP("Music/Forest/8-loop.ogg"),
        FOREST_LEVEL_8_BOSS_START("Music/Forest/8_boss_start.ogg"),
        FOREST_LEVEL_8_BOSS_LOOP("Music/Forest/8_boss_loop.ogg"),

        DESERT_LEVEL_1_2_START("Music/Desert/1-2-start.ogg"),
        DESERT_LEVEL_1_2_LOOP("Music/Desert/1-2-loop.ogg"),
        DESERT_LEVEL_3_4_START("Music/Desert/3-4-start.ogg"),
        DESERT_LEVEL_3_4_LOOP("Music/Desert/3-4-loop.ogg"),
        DESERT_LEVEL_5_6_LOOP("Music/Desert/5-6-loop.ogg"),
        DESERT_LEVEL_8_BOSS_START("Music/Volcano/8_boss_start.ogg"),
        DESERT_LEVEL_8_BOSS_LOOP("Music/Volcano/8_boss_loop.ogg"),

        SWAMP_LEVEL_1_2_START("Music/Swamp/1-2-start.ogg"),
        SWAMP_LEVEL_1_2_LOOP("Music/Swamp/1-2-loop.ogg"),
        SWAMP_LEVEL_3_4_START("Music/Swamp/3-4-start.ogg"),
        SWAMP_LEVEL_3_4_LOOP("Music/Swamp/3-4-loop.ogg"),
        SWAMP_LEVEL_5_6_START("Music/Swamp/5-6-start.ogg"),
        SWAMP_LEVEL_5_6_LOOP("Music/Swamp/5-6-loop.ogg"),
        SWAMP_LEVEL_7_8_START("Music/Swamp/7-8-start.ogg"),
        SWAMP_LEVEL_7_8_LOOP("Music/Swamp/7-8-loop.ogg"),
        SWAMP_LEVEL_8_BOSS_START("Music/Swamp/8_boss_start.ogg"),
        SWAMP_LEVEL_8_BOSS_LOOP("Music/Swamp/8_boss_loop.ogg"),

        VOLCANO_LEVEL_1_2_START("Music/Volcano/1-2-start.ogg"),
        VOLCANO_LEVEL_1_2_LOOP("Music/Volcano/1-2-loop.ogg"),
        VOLCANO_LEVEL_3_4_START("Music/Volcano/3-4-start.ogg"),
        VOLCANO_LEVEL_3_4_LOOP("Music/Volcano/3-4-loop.ogg"),
        VOLCANO_LEVEL_5_6_START("Music/Volcano/5-6-start.ogg"),
        VOLCANO_LEVEL_5_6_LOOP("Music/Volcano/5-6-loop.ogg"),
        VOLCANO_LEVEL_7_8_START("Music/Volcano/7-8-start.ogg"),
        VOLCANO_LEVEL_7_8_LOOP("Music/Volcano/7-8-loop.ogg"),
        VOLCANO_LEVEL_8_BOSS_START("Music/Volcano/8_boss_start.ogg"),
        VOLCANO_LEVEL_8_BOSS_LOOP("Music/Volcano/8_boss_loop.ogg"),

        DEFEAT("Music/defeat.ogg"),
        VICTORY("Music/victory.ogg"),

        MAIN_THEME("Music/main_theme.ogg"),
        CHOOSE("Music/choose.ogg");

        private final String filename;

        MUSICS(String filename) {
            this.filename = filename;
        }

        public String getFilename() {
            return filename;
        }
    }

    /**
     * One loaded track. waitingPlay means a start is owed once sounds finish loading; paused means
     * resume() may restart it.
     */
    private static class Music {
        public MUSICS type;
        public MediaPlayer player;
        public boolean waitingPlay = false;
        public boolean paused = false;

        public Music(MUSICS type, MediaPlayer player) {
            this.type = type;
            this.player = player;
        }
    }
}
