/*
 * Keeps one process-wide audio holder: a shared music player and sound pool, created with the
 * singleton, plus switches that flip the music and sound flags in the game Settings.
 * startLevelMusic maps a level number to its tracks. It preloads the defeat and victory tracks in
 * the background, loads the tracks to be heard now, then starts playback. Callers reach everything
 * through getInstance, and release frees both players.
 */
package com.fennevo.game.framework;

import com.fennevo.game.Game.Settings;
import com.fennevo.game.framework.impl.AndroidMusic;
import com.fennevo.game.framework.impl.AndroidSound;

public class GameAudioManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final GameAudioManager ourInstance = new GameAudioManager();
    /**
     * Public and shared: every caller that reaches music through the singleton drives this same
     * player, including startLevelMusic and changeMusicState.
     */
    public AndroidMusic music = new AndroidMusic();
    public AndroidSound sound = new AndroidSound();

    private GameAudioManager() {
    }

    public static GameAudioManager getInstance() {
        return ourInstance;
    }

    public AndroidMusic addMusic(AndroidMusic.MUSICS id) {
        return music.addMusic(id);
    }

    public AndroidSound newSound(String filename, AndroidSound.SOUNDS id) {
        return sound.newSound(filename, id);
    }

    /**
     * Same as the two-argument form, with null passed for the file name.
     */
    public AndroidSound newSound(AndroidSound.SOUNDS id) {
        return sound.newSound(null, id);
    }


    /**
     * Flips PLAY_MUSIC, then pauses or resumes the shared player to match, and returns the new
     * value. For example, true becomes false, music.pause() runs, and false is returned. Reaching
     * music through getInstance gives the same object as this.music, since only one instance
     * exists.
     */
    public boolean changeMusicState() {
        Settings.getInstance().PLAY_MUSIC = !Settings.getInstance().PLAY_MUSIC;
        if (Settings.getInstance().PLAY_MUSIC) {
            GameAudioManager.getInstance().music.resume();
        } else {
            GameAudioManager.getInstance().music.pause();
        }
        return Settings.getInstance().PLAY_MUSIC;
    }

    /**
     * Only flips PLAY_SOUND and returns the new value; unlike changeMusicState, it calls nothing
     * on the sound player.
     */
    public boolean changeSoundsState() {
        Settings.getInstance().PLAY_SOUND = !Settings.getInstance().PLAY_SOUND;
        return Settings.getInstance().PLAY_SOUND;
    }

    /**
     * Releases music before sound; the fields keep pointing at the released objects.
     */
    public void release() {
        music.release();
        sound.release();
    }

    /**
     * Each track this method passes to play is first loaded with addMusic, while tracks only kept
     * for later (defeat, victory, boss) go through addMusicAsync. Levels 1 through 32 each have a
     * case; any other number matches none, so only the defeat and victory preloads happen. A null
     * id is unboxed by the switch and throws NullPointerException after those two preloads.
     */
    public void startLevelMusic(Integer id) {
        // Queued before the switch so every level, handled or not, has the outcome tracks
        // requested.
        music.addMusicAsync(AndroidMusic.MUSICS.DEFEAT);
        music.addMusicAsync(AndroidMusic.MUSICS.VICTORY);
        switch (id) {
            case 1:
            case 2:
                music.addMusic(AndroidMusic.MUSICS.FOREST_LEVEL_1_2_START);
                music.addMusic(AndroidMusic.MUSICS.FOREST_LEVEL_1_2_LOOP);
                // Start clip first, loop clip second; most cases below follow this same pair
                // pattern with their own tracks.
                music.play(AndroidMusic.MUSICS.FOREST_LEVEL_1_2_START, AndroidMusic.MUSICS.FOREST_LEVEL_1_2_LOOP);
                break;
            case 3:
                music.addMusic(AndroidMusic.MUSICS.FOREST_LEVEL_3_START);
                music.addMusic(AndroidMusic.MUSICS.FOREST_LEVEL_3_LOOP);
                music.play(AndroidMusic.MUSICS.FOREST_LEVEL_3_START, AndroidMusic.MUSICS.FOREST_LEVEL_3_LOOP);
                break;
            case 4:
            case 5:
                music.addMusic(AndroidMusic.MUSICS.FOREST_LEVEL_4_5_START);
                music.addMusic(AndroidMusic.MUSICS.FOREST_LEVEL_4_5_LOOP);
                music.play(AndroidMusic.MUSICS.FOREST_LEVEL_4_5_START, AndroidMusic.MUSICS.FOREST_LEVEL_4_5_LOOP);
                break;
            case 6:
            case 7:
                music.addMusic(AndroidMusic.MUSICS.FOREST_LEVEL_6_7_START);
                music.addMusic(AndroidMusic.MUSICS.FOREST_LEVEL_6_7_LOOP);
                music.play(AndroidMusic.MUSICS.FOREST_LEVEL_6_7_START, AndroidMusic.MUSICS.FOREST_LEVEL_6_7_LOOP);
                break;
            case 8:
                // The boss tracks are only preloaded here; this case itself plays the single level
                // 8 loop with the flag set.
                music.addMusicAsync(AndroidMusic.MUSICS.FOREST_LEVEL_8_BOSS_START);
                music.addMusicAsync(AndroidMusic.MUSICS.FOREST_LEVEL_8_BOSS_LOOP);
                music.addMusic(AndroidMusic.MUSICS.FOREST_LEVEL_8_LOOP);
                music.play(AndroidMusic.MUSICS.FOREST_LEVEL_8_LOOP, true);
                break;
            case 9:
            case 10:
                music.addMusic(AndroidMusic.MUSICS.DESERT_LEVEL_1_2_START);
                music.addMusic(AndroidMusic.MUSICS.DESERT_LEVEL_1_2_LOOP);
                music.play(AndroidMusic.MUSICS.DESERT_LEVEL_1_2_START, AndroidMusic.MUSICS.DESERT_LEVEL_1_2_LOOP);
                break;
            case 11:
            case 12:
                music.addMusic(AndroidMusic.MUSICS.DESERT_LEVEL_3_4_START);
                music.addMusic(AndroidMusic.MUSICS.DESERT_LEVEL_3_4_LOOP);
                music.play(AndroidMusic.MUSICS.DESERT_LEVEL_3_4_START, AndroidMusic.MUSICS.DESERT_LEVEL_3_4_LOOP);
                break;
            case 13:
            case 14:
            case 15:
                // Levels 13, 14 and 15 share one loop with no start clip.
                music.addMusic(AndroidMusic.MUSICS.DESERT_LEVEL_5_6_LOOP);
                music.play(AndroidMusic.MUSICS.DESERT_LEVEL_5_6_LOOP, true);
                break;
            case 16:
                // Level 16 preloads its boss tracks but plays the same loop as levels 13 to 15.
                music.addMusicAsync(AndroidMusic.MUSICS.DESERT_LEVEL_8_BOSS_START);
                music.addMusicAsync(AndroidMusic.MUSICS.DESERT_LEVEL_8_BOSS_LOOP);
                music.addMusic(AndroidMusic.MUSICS.DESERT_LEVEL_5_6_LOOP);
                music.play(AndroidMusic.MUSICS.DESERT_LEVEL_5_6_LOOP, true);
                break;
            case 17:
            case 18:
                music.addMusic(AndroidMusic.MUSICS.SWAMP_LEVEL_1_2_START);
                music.addMusic(AndroidMusic.MUSICS.SWAMP_LEVEL_1_2_LOOP);
                music.play(AndroidMusic.MUSICS.SWAMP_LEVEL_1_2_START, AndroidMusic.MUSICS.SWAMP_LEVEL_1_2_LOOP);
                break;
            case 19:
            case 20:
                music.addMusic(AndroidMusic.MUSICS.SWAMP_LEVEL_3_4_START);
                music.addMusic(AndroidMusic.MUSICS.SWAMP_LEVEL_3_4_LOOP);
                music.play(AndroidMusic.MUSICS.SWAMP_LEVEL_3_4_START, AndroidMusic.MUSICS.SWAMP_LEVEL_3_4_LOOP);
                break;
            case 21:
            case 22:
                music.addMusic(AndroidMusic.MUSICS.SWAMP_LEVEL_5_6_START);
                music.addMusic(AndroidMusic.MUSICS.SWAMP_LEVEL_5_6_LOOP);
                music.play(AndroidMusic.MUSICS.SWAMP_LEVEL_5_6_START, AndroidMusic.MUSICS.SWAMP_LEVEL_5_6_LOOP);
                break;
            case 24:
                music.addMusicAsync(AndroidMusic.MUSICS.SWAMP_LEVEL_8_BOSS_START);
                music.addMusicAsync(AndroidMusic.MUSICS.SWAMP_LEVEL_8_BOSS_LOOP);
                // falls through: the boss level also plays the level 7-8 music
            case 23:
                music.addMusic(AndroidMusic.MUSICS.SWAMP_LEVEL_7_8_START);
                music.addMusic(AndroidMusic.MUSICS.SWAMP_LEVEL_7_8_LOOP);
                music.play(AndroidMusic.MUSICS.SWAMP_LEVEL_7_8_START, AndroidMusic.MUSICS.SWAMP_LEVEL_7_8_LOOP);
                break;
            case 25:
            case 26:
                music.addMusic(AndroidMusic.MUSICS.VOLCANO_LEVEL_1_2_START);
                music.addMusic(AndroidMusic.MUSICS.VOLCANO_LEVEL_1_2_LOOP);
                music.play(AndroidMusic.MUSICS.VOLCANO_LEVEL_1_2_START, AndroidMusic.MUSICS.VOLCANO_LEVEL_1_2_LOOP);
                break;
            case 27:
            case 28:
                music.addMusic(AndroidMusic.MUSICS.VOLCANO_LEVEL_3_4_START);
                music.addMusic(AndroidMusic.MUSICS.VOLCANO_LEVEL_3_4_LOOP);
                music.play(AndroidMusic.MUSICS.VOLCANO_LEVEL_3_4_START, AndroidMusic.MUSICS.VOLCANO_LEVEL_3_4_LOOP);
                break;
            case 29:
            case 30:
                music.addMusic(AndroidMusic.MUSICS.VOLCANO_LEVEL_5_6_START);
                music.addMusic(AndroidMusic.MUSICS.VOLCANO_LEVEL_5_6_LOOP);
                music.play(AndroidMusic.MUSICS.VOLCANO_LEVEL_5_6_START, AndroidMusic.MUSICS.VOLCANO_LEVEL_5_6_LOOP);
                break;
            case 31:
            case 32:
                // Unlike levels 8, 16 and 24, both 31 and 32 preload the volcano boss tracks, then
                // play the level 7-8 pair.
                music.addMusicAsync(AndroidMusic.MUSICS.VOLCANO_LEVEL_8_BOSS_START);
                music.addMusicAsync(AndroidMusic.MUSICS.VOLCANO_LEVEL_8_BOSS_LOOP);
                music.addMusic(AndroidMusic.MUSICS.VOLCANO_LEVEL_7_8_START);
                music.addMusic(AndroidMusic.MUSICS.VOLCANO_LEVEL_7_8_LOOP);
                music.play(AndroidMusic.MUSICS.VOLCANO_LEVEL_7_8_START, AndroidMusic.MUSICS.VOLCANO_LEVEL_7_8_LOOP);
                break;
        }
    }

}
