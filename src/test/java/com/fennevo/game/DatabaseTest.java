/*
 * The first test opens a Room copy of the packaged database and walks the same joins the game
 * uses: level to location, towers and barracks, wave to enemy to mob and path, and mage to skills.
 * It checks counts and names against the asset's content. The second test drives LevelConverter's
 * JSON parsing directly, with no database.
 */
package com.fennevo.game;

import static org.junit.Assert.*;

import androidx.room.Room;
import com.fennevo.game.framework.impl.AppDatabase;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.persistence.convertor.LevelConverter;
import com.fennevo.game.framework.persistence.binding.EnemyInWave;
import com.fennevo.game.framework.persistence.binding.MagWithSkills;
import com.fennevo.game.framework.persistence.entity.Level;
import com.fennevo.game.framework.persistence.entity.Mag;
import com.fennevo.game.framework.persistence.entity.Skill;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The asset database read through each DAO call the game makes, and LevelConverter. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
  @Test
  public void everyDaoCallTheGameMakesReadsTheAsset() {
    // createFromAsset copies database.db into the app's database file. allowMainThreadQueries is
    // needed because these DAO calls run on the test thread, where Room otherwise throws
    // IllegalStateException.
    AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "database")
        .createFromAsset("database.db").allowMainThreadQueries().build();
    List<Level> levels = db.levelsDao().getAll();
    // The asset holds 32 levels, and the loop that follows requires each of them to carry a path
    // code.
    assertEquals(32, levels.size());
    for (Level l : levels) assertNotNull(l.getPathCode());
    Level one = db.levelsDao().getLevelById(1);
    assertNotNull(db.locationDao().getById(one.getLocationId()).getName());
    assertFalse(db.levelsDao().getLevelTowers(1).isEmpty());
    assertEquals("Tank", db.levelsDao().getLevelKnightBarracks(1).get(0).getKnightBarrackName()); // the tutorial's kind
    assertEquals(5, db.waveDao().getWavesByLevel(8).size());
    // The first enemy of level 1's first wave supplies both the enemy id and the path id used in
    // the next two lookups.
    EnemyInWave e = db.waveDao().getEnemiesInWave(db.waveDao().getWavesByLevel(1).get(0).getId()).get(0);
    assertEquals("test_orc", db.mobsDao().getById(e.getEnemyId()).getName());
    assertNotNull(db.pathDao().getPathById(e.getPathId()).getPathCode());
    List<String> names = new ArrayList<>();
    for (Mag m : db.magDao().getAll()) names.add(m.getName());
    // Comparing lists checks order as well as content, so a change in the order of the asset's
    // rows fails this test.
    assertEquals(List.of("FireMag", "ForestMag", "SandMag", "SwampMag", "WindMag", "IceMag"), names);
    MagWithSkills fire = db.magDao().getByNames(Collections.singleton("FireMag")).get(0);
    List<String> skills = new ArrayList<>();
    for (Skill s : fire.getSkills()) skills.add(s.getName());
    // The skills come out of getByNames in this order, the same order the test expects from the
    // asset.
    assertEquals(List.of("Lava", "Meteorite", "Flamer", "Fire Point", "Phoenixes", "Fire Wave"), skills);
    db.close();
  }

  @Test
  public void knightParamsParseGridsAndSurviveBrokenJson() {
    String grid = "{\"type\":\"rect\",\"left\":0,\"top\":0,\"verticalCount\":2,\"horizontalCount\":3,\"horizontalSpace\":9,\"verticalSpace\":9}";
    int n = 0;
    // Positions are counted across all rows: 2 rows times 3 columns gives 6.
    for (List<?> row : LevelConverter.getLevelKnightBarrackPositions(grid)) n += row.size();
    assertEquals(6, n);
    Scale_X_Y.scaleGame = 2;
    // With scaleGame at 2, writing the parsed positions back must reproduce the input string
    // exactly.
    assertEquals(grid, LevelConverter.getLevelKnightBarrackPositionsString(LevelConverter.getLevelKnightBarrackPositions(grid))); // read back as written
    assertNull(LevelConverter.getLevelKnightParams("{\"attackRegions\": 1}").getDraftRegions()); // logged, not thrown
  }
}
