/*
 * Defines the app's Room database: it creates an eleven-table SQLite schema, checks an existing
 * file against that schema, wipes all rows on request, and hands out one DAO object per DAO type.
 * Room calls createOpenHelper and createInvalidationTracker while it sets up the database. It then
 * drives the RoomOpenHelper delegate declared inside createOpenHelper. That delegate runs
 * createAllTables for a new file, dropAllTables for a destructive migration, onValidateSchema to
 * compare the real tables with the expected ones, and onOpen on every open. onOpen records the
 * connection in mDatabase, turns on foreign keys and starts invalidation tracking. The DAO getters
 * and clearAllTables rely on that opened state through the base class.
 */
package com.fennevo.game.framework.impl;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fennevo.game.framework.persistence.dao.LevelsDao;
import com.fennevo.game.framework.persistence.dao.LevelsDao_Impl;
import com.fennevo.game.framework.persistence.dao.LocationDao;
import com.fennevo.game.framework.persistence.dao.LocationDao_Impl;
import com.fennevo.game.framework.persistence.dao.MagDao;
import com.fennevo.game.framework.persistence.dao.MagDao_Impl;
import com.fennevo.game.framework.persistence.dao.MobsDao;
import com.fennevo.game.framework.persistence.dao.MobsDao_Impl;
import com.fennevo.game.framework.persistence.dao.PathDao;
import com.fennevo.game.framework.persistence.dao.PathDao_Impl;
import com.fennevo.game.framework.persistence.dao.SkillsDao;
import com.fennevo.game.framework.persistence.dao.SkillsDao_Impl;
import com.fennevo.game.framework.persistence.dao.WaveDao;
import com.fennevo.game.framework.persistence.dao.WaveDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase: schema handling sits in the open-helper delegate, and seven getters each
 * lazily build and cache one DAO implementation, locking on this instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each cached DAO field is null until its getter first runs and is never reset afterwards. The
   * volatile keyword lets the unlocked first check in the getters see a fully built object
   * published by another thread.
   */
  private volatile LevelsDao _levelsDao;

  private volatile LocationDao _locationDao;

  private volatile MagDao _magDao;

  private volatile MobsDao _mobsDao;

  private volatile PathDao _pathDao;

  private volatile SkillsDao _skillsDao;

  private volatile WaveDao _waveDao;

  /**
   * Builds the SupportSQLiteOpenHelper Room uses for every connection: a RoomOpenHelper callback
   * carrying this schema's create, drop, validate and open logic, wrapped in a configuration with
   * the database name.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 13 is the schema version. RoomOpenHelper compares it with the file's stored version to
    // choose between creating the tables and running migrations, so it must be raised whenever the
    // tables below change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      // Runs on a brand-new file, and after dropAllTables during a destructive migration. IF NOT
      // EXISTS makes each statement harmless when the table already exists.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `number` INTEGER, `map_path` TEXT)");
        // location_id references location.id. Once foreign keys are switched on in onOpen,
        // inserting a level whose non-null location_id has no matching location row fails. NO
        // ACTION means deleting or renumbering a location is not cascaded to its levels.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `level` (`level_id` INTEGER PRIMARY KEY AUTOINCREMENT, `number` INTEGER, `location_id` INTEGER, `position_top` INTEGER, `position_left` INTEGER, `knight_params` TEXT, `mags_params` TEXT, `level_map_x` INTEGER, `level_map_y` INTEGER, `path_code` TEXT, `opened` INTEGER, `victory_cost` INTEGER, `defeat_cost` INTEGER, FOREIGN KEY(`location_id`) REFERENCES `location`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `opened` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `skill` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `upgrade_index` INTEGER, `mag_id` INTEGER, `number` INTEGER, `activated` INTEGER, `skill_type` INTEGER, `damage_type` INTEGER, `params` TEXT)");
        // skill_upgrade is the only table with NOT NULL columns and none of them has a default, so
        // every insert must supply upgraded, index, damage, stan_duration and poison_duration. Its
        // skill_id has no foreign key to skill.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `skill_upgrade` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `skill_id` INTEGER, `upgraded` INTEGER NOT NULL, `index` INTEGER NOT NULL, `damage` REAL NOT NULL, `stan_duration` REAL NOT NULL, `poison_duration` REAL NOT NULL)");
        // The mob key column is mobId, not id. wave_enemy's foreign key below points at that exact
        // name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mob` (`mobId` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `health` INTEGER, `mob_side` INTEGER, `mob_type` INTEGER, `default_speed` REAL, `default_damage` REAL, `max_damage` REAL, `sprite_width` INTEGER, `sprite_height` INTEGER, `physical_protection` REAL, `magic_protection` REAL, `default_cost` INTEGER, `damage_type` INTEGER, `multiplier` REAL, `offset` INTEGER, `walk_vertical_count` INTEGER, `walk_horizontal_count` INTEGER, `attack_vertical_count` INTEGER, `attack_horizontal_count` INTEGER, `stand_vertical_count` INTEGER, `stand_horizontal_count` INTEGER, `dead_vertical_count` INTEGER, `dead_horizontal_count` INTEGER, `attack_horizontal_offset` INTEGER, `dead_horizontal_offset` INTEGER, `attack_damage_frame` INTEGER)");
        // Only enemy_id is checked against mob.mobId. path_id and wave_id are plain integers with
        // no foreign key, so SQLite does not check that they point at existing rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wave_enemy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `enemy_id` INTEGER, `time_start` INTEGER, `path_id` INTEGER, `wave_id` INTEGER, FOREIGN KEY(`enemy_id`) REFERENCES `mob`(`mobId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // wave uses the camel-case column names timeStart and levelId, unlike the snake_case names
        // elsewhere. levelId has no foreign key to level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wave` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timeStart` INTEGER, `levelId` INTEGER)");
        // The table name is capitalised as Paths. The drop, validation, invalidation-tracker and
        // delete statements all spell it the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Paths` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path_code` TEXT, `level_id` INTEGER)");
        // initial_upgrade defaults to 0 when an insert omits it. The validation below expects the
        // default text "0", so changing the default here means changing it there too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `level_tower_binding` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `level_id` INTEGER, `is_mirrored` INTEGER, `initial_upgrade` INTEGER DEFAULT 0, `maximum_upgrade` INTEGER, `tower_name` TEXT, `position_top` INTEGER, `position_left` INTEGER, `damage_type` INTEGER, FOREIGN KEY(`level_id`) REFERENCES `level`(`level_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Like level_tower_binding, this table points level_id at level.level_id, so a non-null
        // level_id must name an existing level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `level_knight_barrack_binding` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `level_id` INTEGER, `is_mirrored` INTEGER, `initial_upgrade` INTEGER DEFAULT 0, `maximum_upgrade` INTEGER, `positions` TEXT, `knight_barrack_name` TEXT, `position_left` INTEGER, `position_top` INTEGER, `location_name` TEXT, `in_position` INTEGER, FOREIGN KEY(`level_id`) REFERENCES `level`(`level_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // room_master_table holds Room's own bookkeeping and is not one of the entity tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema identity hash. The same literal is passed to RoomOpenHelper as
        // the expected identity when the delegate is created, and Room refuses to open a file
        // whose stored hash differs, so the two strings must always match.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '033085811babb3949e04b8a28702edf6')");
      }

      // Used for a destructive migration. It removes all eleven entity tables, then tells each
      // registered callback, after every drop has run. IF EXISTS keeps a half-built schema from
      // making the drop fail. room_master_table is kept, and createAllTables overwrites its row
      // afterwards with INSERT OR REPLACE.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `location`");
        _db.execSQL("DROP TABLE IF EXISTS `level`");
        _db.execSQL("DROP TABLE IF EXISTS `mag`");
        _db.execSQL("DROP TABLE IF EXISTS `skill`");
        _db.execSQL("DROP TABLE IF EXISTS `skill_upgrade`");
        _db.execSQL("DROP TABLE IF EXISTS `mob`");
        _db.execSQL("DROP TABLE IF EXISTS `wave_enemy`");
        _db.execSQL("DROP TABLE IF EXISTS `wave`");
        _db.execSQL("DROP TABLE IF EXISTS `Paths`");
        _db.execSQL("DROP TABLE IF EXISTS `level_tower_binding`");
        _db.execSQL("DROP TABLE IF EXISTS `level_knight_barrack_binding`");
        // mCallbacks is null when the database was built without callbacks, so the null check
        // skips notification. Otherwise callbacks are notified in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Room calls this after createAllTables has built a fresh file. It only forwards the event,
      // so callbacks can seed data into tables that already exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create, migration or validation step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is saved first because the base class uses mDatabase, for example in its
        // transaction methods, and callbacks run below may already call back into the database.
        mDatabase = _db;
        // SQLite keeps foreign-key enforcement off by default and the setting lasts only for one
        // connection. Without this line, the FOREIGN KEY clauses in createAllTables would not be
        // enforced.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection so that InvalidationTracker observers are
        // told when the tables listed in createInvalidationTracker change.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, so they see foreign keys enforced and tracking active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before Room applies migrations and removes the FTS sync triggers Room manages. This
      // schema declares no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Rebuilds the expected shape of each of the eleven tables, in createAllTables order, and
      // compares it with what TableInfo.read finds in the file. The first mismatch returns a
      // failure naming the table, its entity class and the expected and found shapes, and later
      // tables are not checked. Success comes only after every table matches.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type affinity, not-null flag, primary-key position, default
        // value text and origin. The map is sized to the column count, here 4.
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(4);
        // Primary-key position 1 marks id as the only key column, and 0 marks a column as outside
        // the key. notNull is false because the CREATE statement does not declare NOT NULL, even
        // for the key.
        _columnsLocation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("number", new TableInfo.Column("number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("map_path", new TableInfo.Column("map_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        // TableInfo.read returns the real columns, foreign keys and indices SQLite reports for the
        // table.
        final TableInfo _existingLocation = TableInfo.read(_db, "location");
        // equals compares the table name, columns, foreign keys and indices, so any added column,
        // changed type or dropped default counts as a mismatch.
        if (!_infoLocation.equals(_existingLocation)) {
          // The message lists the table, the entity class, the expected shape and the found shape,
          // so a failed open shows exactly which part differs.
          return new RoomOpenHelper.ValidationResult(false, "location(com.fennevo.game.framework.persistence.entity.Location).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        // 13 entries, matching the 13 columns in the CREATE TABLE for level.
        final HashMap<String, TableInfo.Column> _columnsLevel = new HashMap<String, TableInfo.Column>(13);
        _columnsLevel.put("level_id", new TableInfo.Column("level_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevel.put("number", new TableInfo.Column("number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevel.put("location_id", new TableInfo.Column("location_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevel.put("position_top", new TableInfo.Column("position_top", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevel.put("position_left", new TableInfo.Column("position_left", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevel.put("knight_params", new TableInfo.Column("knight_params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevel.put("mags_params", new TableInfo.Column("mags_params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevel.put("level_map_x", new TableInfo.Column("level_map_x", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevel.put("level_map_y", new TableInfo.Column("level_map_y", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevel.put("path_code", new TableInfo.Column("path_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevel.put("opened", new TableInfo.Column("opened", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevel.put("victory_cost", new TableInfo.Column("victory_cost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevel.put("defeat_cost", new TableInfo.Column("defeat_cost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLevel = new HashSet<TableInfo.ForeignKey>(1);
        // The expected foreign key must agree with the CREATE statement on referenced table,
        // update and delete actions, and both column lists. Changing only one side makes every
        // open fail validation.
        _foreignKeysLevel.add(new TableInfo.ForeignKey("location", "NO ACTION", "NO ACTION", Arrays.asList("location_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLevel = new TableInfo("level", _columnsLevel, _foreignKeysLevel, _indicesLevel);
        final TableInfo _existingLevel = TableInfo.read(_db, "level");
        if (!_infoLevel.equals(_existingLevel)) {
          return new RoomOpenHelper.ValidationResult(false, "level(com.fennevo.game.framework.persistence.entity.Level).\n"
                  + " Expected:\n" + _infoLevel + "\n"
                  + " Found:\n" + _existingLevel);
        }
        // mag has no foreign keys or indices, so both expected sets stay empty.
        final HashMap<String, TableInfo.Column> _columnsMag = new HashMap<String, TableInfo.Column>(3);
        _columnsMag.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMag.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMag.put("opened", new TableInfo.Column("opened", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMag = new TableInfo("mag", _columnsMag, _foreignKeysMag, _indicesMag);
        final TableInfo _existingMag = TableInfo.read(_db, "mag");
        if (!_infoMag.equals(_existingMag)) {
          return new RoomOpenHelper.ValidationResult(false, "mag(com.fennevo.game.framework.persistence.entity.Mag).\n"
                  + " Expected:\n" + _infoMag + "\n"
                  + " Found:\n" + _existingMag);
        }
        // skill declares mag_id, but no foreign key to mag is expected or created.
        final HashMap<String, TableInfo.Column> _columnsSkill = new HashMap<String, TableInfo.Column>(9);
        _columnsSkill.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkill.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkill.put("upgrade_index", new TableInfo.Column("upgrade_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkill.put("mag_id", new TableInfo.Column("mag_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkill.put("number", new TableInfo.Column("number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkill.put("activated", new TableInfo.Column("activated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkill.put("skill_type", new TableInfo.Column("skill_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkill.put("damage_type", new TableInfo.Column("damage_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkill.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkill = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkill = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkill = new TableInfo("skill", _columnsSkill, _foreignKeysSkill, _indicesSkill);
        final TableInfo _existingSkill = TableInfo.read(_db, "skill");
        if (!_infoSkill.equals(_existingSkill)) {
          return new RoomOpenHelper.ValidationResult(false, "skill(com.fennevo.game.framework.persistence.entity.Skill).\n"
                  + " Expected:\n" + _infoSkill + "\n"
                  + " Found:\n" + _existingSkill);
        }
        // Seven columns, the only table whose expected shape includes not-null columns.
        final HashMap<String, TableInfo.Column> _columnsSkillUpgrade = new HashMap<String, TableInfo.Column>(7);
        _columnsSkillUpgrade.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillUpgrade.put("skill_id", new TableInfo.Column("skill_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag is true here and in the next four entries, mirroring the NOT NULL
        // declarations in the skill_upgrade CREATE statement.
        _columnsSkillUpgrade.put("upgraded", new TableInfo.Column("upgraded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillUpgrade.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillUpgrade.put("damage", new TableInfo.Column("damage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillUpgrade.put("stan_duration", new TableInfo.Column("stan_duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillUpgrade.put("poison_duration", new TableInfo.Column("poison_duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkillUpgrade = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkillUpgrade = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkillUpgrade = new TableInfo("skill_upgrade", _columnsSkillUpgrade, _foreignKeysSkillUpgrade, _indicesSkillUpgrade);
        final TableInfo _existingSkillUpgrade = TableInfo.read(_db, "skill_upgrade");
        if (!_infoSkillUpgrade.equals(_existingSkillUpgrade)) {
          return new RoomOpenHelper.ValidationResult(false, "skill_upgrade(com.fennevo.game.framework.persistence.entity.SkillUpgrade).\n"
                  + " Expected:\n" + _infoSkillUpgrade + "\n"
                  + " Found:\n" + _existingSkillUpgrade);
        }
        // 27 columns. Each entry must keep the exact spelling, affinity and flags used in the mob
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsMob = new HashMap<String, TableInfo.Column>(27);
        _columnsMob.put("mobId", new TableInfo.Column("mobId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("health", new TableInfo.Column("health", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("mob_side", new TableInfo.Column("mob_side", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("mob_type", new TableInfo.Column("mob_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("default_speed", new TableInfo.Column("default_speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("default_damage", new TableInfo.Column("default_damage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("max_damage", new TableInfo.Column("max_damage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("sprite_width", new TableInfo.Column("sprite_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("sprite_height", new TableInfo.Column("sprite_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("physical_protection", new TableInfo.Column("physical_protection", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("magic_protection", new TableInfo.Column("magic_protection", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("default_cost", new TableInfo.Column("default_cost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("damage_type", new TableInfo.Column("damage_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("multiplier", new TableInfo.Column("multiplier", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("offset", new TableInfo.Column("offset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("walk_vertical_count", new TableInfo.Column("walk_vertical_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("walk_horizontal_count", new TableInfo.Column("walk_horizontal_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("attack_vertical_count", new TableInfo.Column("attack_vertical_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("attack_horizontal_count", new TableInfo.Column("attack_horizontal_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("stand_vertical_count", new TableInfo.Column("stand_vertical_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("stand_horizontal_count", new TableInfo.Column("stand_horizontal_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("dead_vertical_count", new TableInfo.Column("dead_vertical_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("dead_horizontal_count", new TableInfo.Column("dead_horizontal_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("attack_horizontal_offset", new TableInfo.Column("attack_horizontal_offset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("dead_horizontal_offset", new TableInfo.Column("dead_horizontal_offset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMob.put("attack_damage_frame", new TableInfo.Column("attack_damage_frame", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMob = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMob = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMob = new TableInfo("mob", _columnsMob, _foreignKeysMob, _indicesMob);
        final TableInfo _existingMob = TableInfo.read(_db, "mob");
        if (!_infoMob.equals(_existingMob)) {
          return new RoomOpenHelper.ValidationResult(false, "mob(com.fennevo.game.framework.persistence.entity.Mob).\n"
                  + " Expected:\n" + _infoMob + "\n"
                  + " Found:\n" + _existingMob);
        }
        final HashMap<String, TableInfo.Column> _columnsWaveEnemy = new HashMap<String, TableInfo.Column>(5);
        _columnsWaveEnemy.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaveEnemy.put("enemy_id", new TableInfo.Column("enemy_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaveEnemy.put("time_start", new TableInfo.Column("time_start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaveEnemy.put("path_id", new TableInfo.Column("path_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaveEnemy.put("wave_id", new TableInfo.Column("wave_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaveEnemy = new HashSet<TableInfo.ForeignKey>(1);
        // The key target column is mobId, matching the mob table's key name rather than id.
        _foreignKeysWaveEnemy.add(new TableInfo.ForeignKey("mob", "NO ACTION", "NO ACTION", Arrays.asList("enemy_id"), Arrays.asList("mobId")));
        final HashSet<TableInfo.Index> _indicesWaveEnemy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWaveEnemy = new TableInfo("wave_enemy", _columnsWaveEnemy, _foreignKeysWaveEnemy, _indicesWaveEnemy);
        final TableInfo _existingWaveEnemy = TableInfo.read(_db, "wave_enemy");
        if (!_infoWaveEnemy.equals(_existingWaveEnemy)) {
          // The message names the EnemyInWave class from the binding package, so a mismatch here
          // points to that class rather than an entity class.
          return new RoomOpenHelper.ValidationResult(false, "wave_enemy(com.fennevo.game.framework.persistence.binding.EnemyInWave).\n"
                  + " Expected:\n" + _infoWaveEnemy + "\n"
                  + " Found:\n" + _existingWaveEnemy);
        }
        // wave's expected columns use the same camel-case names as its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsWave = new HashMap<String, TableInfo.Column>(3);
        _columnsWave.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWave.put("timeStart", new TableInfo.Column("timeStart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWave.put("levelId", new TableInfo.Column("levelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWave = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWave = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWave = new TableInfo("wave", _columnsWave, _foreignKeysWave, _indicesWave);
        final TableInfo _existingWave = TableInfo.read(_db, "wave");
        if (!_infoWave.equals(_existingWave)) {
          return new RoomOpenHelper.ValidationResult(false, "wave(com.fennevo.game.framework.persistence.entity.Wave).\n"
                  + " Expected:\n" + _infoWave + "\n"
                  + " Found:\n" + _existingWave);
        }
        final HashMap<String, TableInfo.Column> _columnsPaths = new HashMap<String, TableInfo.Column>(3);
        _columnsPaths.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaths.put("path_code", new TableInfo.Column("path_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaths.put("level_id", new TableInfo.Column("level_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaths = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaths = new HashSet<TableInfo.Index>(0);
        // Both the expected name and the name read from the file use the capitalised spelling
        // Paths.
        final TableInfo _infoPaths = new TableInfo("Paths", _columnsPaths, _foreignKeysPaths, _indicesPaths);
        final TableInfo _existingPaths = TableInfo.read(_db, "Paths");
        if (!_infoPaths.equals(_existingPaths)) {
          return new RoomOpenHelper.ValidationResult(false, "Paths(com.fennevo.game.framework.persistence.entity.Paths).\n"
                  + " Expected:\n" + _infoPaths + "\n"
                  + " Found:\n" + _existingPaths);
        }
        final HashMap<String, TableInfo.Column> _columnsLevelTowerBinding = new HashMap<String, TableInfo.Column>(9);
        _columnsLevelTowerBinding.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelTowerBinding.put("level_id", new TableInfo.Column("level_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelTowerBinding.put("is_mirrored", new TableInfo.Column("is_mirrored", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as text. "0" must match the DEFAULT 0 clause, while other
        // columns expect null, meaning no default.
        _columnsLevelTowerBinding.put("initial_upgrade", new TableInfo.Column("initial_upgrade", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelTowerBinding.put("maximum_upgrade", new TableInfo.Column("maximum_upgrade", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelTowerBinding.put("tower_name", new TableInfo.Column("tower_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelTowerBinding.put("position_top", new TableInfo.Column("position_top", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelTowerBinding.put("position_left", new TableInfo.Column("position_left", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelTowerBinding.put("damage_type", new TableInfo.Column("damage_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLevelTowerBinding = new HashSet<TableInfo.ForeignKey>(1);
        // Both sides of this key are named level_id: the tower table's column and level's primary
        // key.
        _foreignKeysLevelTowerBinding.add(new TableInfo.ForeignKey("level", "NO ACTION", "NO ACTION", Arrays.asList("level_id"), Arrays.asList("level_id")));
        final HashSet<TableInfo.Index> _indicesLevelTowerBinding = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLevelTowerBinding = new TableInfo("level_tower_binding", _columnsLevelTowerBinding, _foreignKeysLevelTowerBinding, _indicesLevelTowerBinding);
        final TableInfo _existingLevelTowerBinding = TableInfo.read(_db, "level_tower_binding");
        if (!_infoLevelTowerBinding.equals(_existingLevelTowerBinding)) {
          return new RoomOpenHelper.ValidationResult(false, "level_tower_binding(com.fennevo.game.framework.persistence.entity.LevelTower).\n"
                  + " Expected:\n" + _infoLevelTowerBinding + "\n"
                  + " Found:\n" + _existingLevelTowerBinding);
        }
        // 11 columns, including the text columns positions and location_name that only this
        // binding table has.
        final HashMap<String, TableInfo.Column> _columnsLevelKnightBarrackBinding = new HashMap<String, TableInfo.Column>(11);
        _columnsLevelKnightBarrackBinding.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelKnightBarrackBinding.put("level_id", new TableInfo.Column("level_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelKnightBarrackBinding.put("is_mirrored", new TableInfo.Column("is_mirrored", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelKnightBarrackBinding.put("initial_upgrade", new TableInfo.Column("initial_upgrade", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelKnightBarrackBinding.put("maximum_upgrade", new TableInfo.Column("maximum_upgrade", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelKnightBarrackBinding.put("positions", new TableInfo.Column("positions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelKnightBarrackBinding.put("knight_barrack_name", new TableInfo.Column("knight_barrack_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelKnightBarrackBinding.put("position_left", new TableInfo.Column("position_left", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelKnightBarrackBinding.put("position_top", new TableInfo.Column("position_top", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelKnightBarrackBinding.put("location_name", new TableInfo.Column("location_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelKnightBarrackBinding.put("in_position", new TableInfo.Column("in_position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLevelKnightBarrackBinding = new HashSet<TableInfo.ForeignKey>(1);
        // Same foreign-key shape as the tower binding, so both binding tables depend on level rows
        // existing.
        _foreignKeysLevelKnightBarrackBinding.add(new TableInfo.ForeignKey("level", "NO ACTION", "NO ACTION", Arrays.asList("level_id"), Arrays.asList("level_id")));
        final HashSet<TableInfo.Index> _indicesLevelKnightBarrackBinding = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLevelKnightBarrackBinding = new TableInfo("level_knight_barrack_binding", _columnsLevelKnightBarrackBinding, _foreignKeysLevelKnightBarrackBinding, _indicesLevelKnightBarrackBinding);
        final TableInfo _existingLevelKnightBarrackBinding = TableInfo.read(_db, "level_knight_barrack_binding");
        if (!_infoLevelKnightBarrackBinding.equals(_existingLevelKnightBarrackBinding)) {
          return new RoomOpenHelper.ValidationResult(false, "level_knight_barrack_binding(com.fennevo.game.framework.persistence.entity.LevelKnightBarrack).\n"
                  + " Expected:\n" + _infoLevelKnightBarrackBinding + "\n"
                  + " Found:\n" + _existingLevelKnightBarrackBinding);
        }
        // Reached only when all eleven comparisons matched. A null message goes with a valid
        // result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work after migrations. Nothing is rebuilt once migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "033085811babb3949e04b8a28702edf6", "0bce4418a807534340006518602d3e6a");
    // A null configuration.name gives an in-memory database in the SQLite support library, so
    // nothing is written to a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from Room's configuration, so the builder's choice of SQLite
    // implementation decides what helper is returned.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Registers all eleven entity tables for change notifications. The empty maps mean no FTS shadow
   * tables and no views need special handling. A table left out here could not be observed by
   * name.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "location","level","mag","skill","skill_upgrade","mob","wave_enemy","wave","Paths","level_tower_binding","level_knight_barrack_binding");
  }

  /**
   * Deletes every row from all eleven tables in one transaction while keeping the schema. It may
   * not run on the main thread, which assertNotMainThread enforces.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From API 21 (LOLLIPOP) foreign-key checks can be deferred to commit. Older versions need
    // enforcement switched off entirely.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // defer_foreign_keys applies only to the current transaction and resets at commit, so it is
      // set after the transaction begins.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Child rows go before their parents here (level before location, wave_enemy before mob),
      // but the binding tables are emptied after level. That order is valid only because checks
      // are deferred or disabled, and by commit every table is empty, so no reference is left
      // dangling.
      _db.execSQL("DELETE FROM `level`");
      _db.execSQL("DELETE FROM `location`");
      _db.execSQL("DELETE FROM `mag`");
      _db.execSQL("DELETE FROM `skill`");
      _db.execSQL("DELETE FROM `skill_upgrade`");
      _db.execSQL("DELETE FROM `wave_enemy`");
      _db.execSQL("DELETE FROM `mob`");
      _db.execSQL("DELETE FROM `wave`");
      _db.execSQL("DELETE FROM `Paths`");
      _db.execSQL("DELETE FROM `level_tower_binding`");
      _db.execSQL("DELETE FROM `level_knight_barrack_binding`");
      // Without this mark, endTransaction rolls everything back and no table is emptied.
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction and restores foreign keys, even if a DELETE
      // throws.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint copies the committed deletions into the main database file. The
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when clearAllTables itself ran
      // inside an outer transaction that is still open, and then the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each of the seven DAO interfaces to the type-converter classes its implementation reports
   * needing. Room uses this to check that the converters it needs were supplied.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MagDao.class, MagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MobsDao.class, MobsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SkillsDao.class, SkillsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LevelsDao.class, LevelsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WaveDao.class, WaveDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PathDao.class, PathDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * The first check reads the volatile field without locking, so once the DAO exists later calls
   * skip synchronisation.
   */
  @Override
  public MagDao magDao() {
    if (_magDao != null) {
      return _magDao;
    } else {
      // Locking on this database instance serialises creation with the other getters, which lock
      // the same monitor.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and entering the block. Without this, two instances could be created and one
        // of them lost.
        if(_magDao == null) {
          _magDao = new MagDao_Impl(this);
        }
        return _magDao;
      }
    }
  }

  /**
   * Same lazy single-instance scheme, cached in _mobsDao. The implementation is handed this
   * database so its queries run on the shared connection.
   */
  @Override
  public MobsDao mobsDao() {
    if (_mobsDao != null) {
      return _mobsDao;
    } else {
      synchronized(this) {
        if(_mobsDao == null) {
          _mobsDao = new MobsDao_Impl(this);
        }
        return _mobsDao;
      }
    }
  }

  /**
   * Returns the one SkillsDao_Impl for this database, creating it on first call under the instance
   * lock.
   */
  @Override
  public SkillsDao skillsDao() {
    if (_skillsDao != null) {
      return _skillsDao;
    } else {
      synchronized(this) {
        if(_skillsDao == null) {
          _skillsDao = new SkillsDao_Impl(this);
        }
        return _skillsDao;
      }
    }
  }

  /**
   * Returns the cached LevelsDao_Impl. Its first creation shares the instance monitor with the
   * other DAO getters.
   */
  @Override
  public LevelsDao levelsDao() {
    if (_levelsDao != null) {
      return _levelsDao;
    } else {
      synchronized(this) {
        if(_levelsDao == null) {
          _levelsDao = new LevelsDao_Impl(this);
        }
        return _levelsDao;
      }
    }
  }

  /**
   * Lazily builds and caches WaveDao_Impl, rechecking _waveDao under the lock before constructing
   * it.
   */
  @Override
  public WaveDao waveDao() {
    if (_waveDao != null) {
      return _waveDao;
    } else {
      synchronized(this) {
        if(_waveDao == null) {
          _waveDao = new WaveDao_Impl(this);
        }
        return _waveDao;
      }
    }
  }

  /**
   * Returns the single PathDao_Impl. Concurrent first calls still create only one instance because
   * of the recheck under the lock.
   */
  @Override
  public PathDao pathDao() {
    if (_pathDao != null) {
      return _pathDao;
    } else {
      synchronized(this) {
        if(_pathDao == null) {
          _pathDao = new PathDao_Impl(this);
        }
        return _pathDao;
      }
    }
  }

  /**
   * Lazily creates LocationDao_Impl for this database and returns the same instance on every later
   * call.
   */
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }
}
