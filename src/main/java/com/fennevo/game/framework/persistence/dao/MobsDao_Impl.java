/*
 * Stores Mob records in the SQLite table `mob` through Room and rebuilds them from query rows. The
 * constructor builds three statement adapters that share one database handle: an insert that binds
 * 27 columns, a delete keyed on mobId, and an update that binds the same 27 columns plus mobId for
 * its WHERE clause. Each of the three write methods wraps one adapter call in its own transaction.
 * Each of the three read methods runs a SELECT, resolves column indexes by name, then rebuilds
 * every Mob field by field, turning integer codes back into enums through the converter classes
 * and folding twelve columns into an optional MobConfig. The bind order, the column lists in the
 * SQL strings and the read code must stay in step.
 */
package com.fennevo.game.framework.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennevo.game.framework.persistence.convertor.DamageTypeConverter;
import com.fennevo.game.framework.persistence.convertor.MobSideConvertor;
import com.fennevo.game.framework.persistence.convertor.MobTypeConverter;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.framework.persistence.entity.MobConfig;
import com.fennevo.game.framework.persistence.entity.MobSide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Silences unchecked-cast and deprecation warnings for the whole class; it has no effect at run
 * time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MobsDao_Impl implements MobsDao {
  // Database every adapter and query runs against; it also owns the transactions that insert,
  // delete and update open and close.
  private final RoomDatabase __db;

  // Holds the INSERT statement for Mob rows; the adapter reuses the compiled statement across
  // calls and only rebinds the placeholders for each Mob.
  private final EntityInsertionAdapter<Mob> __insertionAdapterOfMob;

  // Holds the DELETE statement; it binds nothing but mobId, so a Mob needs only its id set to be
  // removed.
  private final EntityDeletionOrUpdateAdapter<Mob> __deletionAdapterOfMob;

  // Holds the UPDATE statement; it rewrites every column of the row whose mobId matches, using the
  // same bind layout as the insert plus one extra slot for the key.
  private final EntityDeletionOrUpdateAdapter<Mob> __updateAdapterOfMob;

  // Only builds the three adapters; no SQL runs here, and the statements are compiled by the
  // adapters when they are first used.
  public MobsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMob = new EntityInsertionAdapter<Mob>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint conflict, such as an existing mobId, makes the statement
        // throw; insert then skips setTransactionSuccessful and the transaction rolls back. The 27
        // placeholders are filled by bind in exactly the order of this column list.
        return "INSERT OR ABORT INTO `mob` (`mobId`,`name`,`health`,`mob_side`,`mob_type`,`default_speed`,`default_damage`,`max_damage`,`sprite_width`,`sprite_height`,`physical_protection`,`magic_protection`,`default_cost`,`damage_type`,`multiplier`,`offset`,`walk_vertical_count`,`walk_horizontal_count`,`attack_vertical_count`,`attack_horizontal_count`,`stand_vertical_count`,`stand_horizontal_count`,`dead_vertical_count`,`dead_horizontal_count`,`attack_horizontal_offset`,`dead_horizontal_offset`,`attack_damage_frame`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mob value) {
        if (value.getMobId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMobId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getHealth() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getHealth());
        }
        // Mob side is stored as the integer code MobSideConvertor gives for the enum; if that code
        // is null the column gets NULL. The readers turn it back with
        // MobSideConvertor.getEnemyType, so the two methods must stay inverses for a Mob to
        // survive a round trip.
        final Integer _tmp = MobSideConvertor.getEnemyTypeInt(value.getMobSide());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // Mob type goes through MobTypeConverter the same way, using its own getEnemyTypeInt. The
        // readers decode it with MobTypeConverter.getEnemyType, not with the side converter.
        final Integer _tmp_1 = MobTypeConverter.getEnemyTypeInt(value.getMobType());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // Float fields are widened to double for binding, which is exact: 0.1f is stored as
        // 0.10000000149011612. The readers use getFloat, which narrows that value back to 0.1f, so
        // values written here round-trip unchanged.
        if (value.getSpeed() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getSpeed());
        }
        if (value.getDamage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getDamage());
        }
        if (value.getMaxDamage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getMaxDamage());
        }
        // Sprite width and height are bound as integers, so they come back through getInt as whole
        // numbers.
        if (value.getSpriteWidth() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSpriteWidth());
        }
        if (value.getSpriteHeight() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSpriteHeight());
        }
        if (value.getPhysicalProtection() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getPhysicalProtection());
        }
        if (value.getMagicProtection() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getMagicProtection());
        }
        if (value.getDefaultCost() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDefaultCost());
        }
        // Damage type is encoded with DamageTypeConverter.getSkillTypeInt, while the readers
        // decode it with DamageTypeConverter.damageType. Those two methods must map codes both
        // ways for damage type to round-trip.
        final Integer _tmp_2 = DamageTypeConverter.getSkillTypeInt(value.getDamageType());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        if (value.getMultiplier() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getMultiplier());
        }
        // MobConfig has no table of its own: its twelve fields fill placeholders 16 to 27 of this
        // same row. Each getter below is matched to a column by position in the SQL list, not by
        // name; for example getWalkVerticalCont fills walk_vertical_count.
        final MobConfig _tmpMobConfig = value.getMobConfig();
        if (_tmpMobConfig != null) {
          if (_tmpMobConfig.getOffset() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpMobConfig.getOffset());
          }
          // Placeholder 17 is walk_vertical_count, the second MobConfig column after offset; the
          // getter name and the column name differ, so keep positions aligned when editing.
          if (_tmpMobConfig.getWalkVerticalCont() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmpMobConfig.getWalkVerticalCont());
          }
          if (_tmpMobConfig.getWalkHorizontalCount() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpMobConfig.getWalkHorizontalCount());
          }
          if (_tmpMobConfig.getAttackVerticalCont() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmpMobConfig.getAttackVerticalCont());
          }
          if (_tmpMobConfig.getAttackHorizontalCount() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmpMobConfig.getAttackHorizontalCount());
          }
          if (_tmpMobConfig.getStandVerticalCont() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmpMobConfig.getStandVerticalCont());
          }
          if (_tmpMobConfig.getStandHorizontalCount() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmpMobConfig.getStandHorizontalCount());
          }
          if (_tmpMobConfig.getDeadVerticalCont() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, _tmpMobConfig.getDeadVerticalCont());
          }
          if (_tmpMobConfig.getDeadHorizontalCount() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmpMobConfig.getDeadHorizontalCount());
          }
          // Placeholders 25 and 26 hold the two horizontal offsets and 27 the attack damage frame,
          // the last MobConfig column; the insert has no placeholder after 27.
          if (_tmpMobConfig.getAttackHorizontalOffset() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmpMobConfig.getAttackHorizontalOffset());
          }
          if (_tmpMobConfig.getDeadHorizontalOffset() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmpMobConfig.getDeadHorizontalOffset());
          }
          if (_tmpMobConfig.getAttackDamageFrame() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmpMobConfig.getAttackDamageFrame());
          }
        } else {
          // With no MobConfig, all twelve columns are stored as NULL. This is what lets the
          // readers recognise the case later: they rebuild a MobConfig only when at least one of
          // these twelve columns is non-null.
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
      }
    };
    this.__deletionAdapterOfMob = new EntityDeletionOrUpdateAdapter<Mob>(__db) {
      @Override
      public String createQuery() {
        // A Mob whose mobId is null binds NULL here. In SQL, `mobId = NULL` is never true, so no
        // row is deleted.
        return "DELETE FROM `mob` WHERE `mobId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mob value) {
        if (value.getMobId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMobId());
        }
      }
    };
    this.__updateAdapterOfMob = new EntityDeletionOrUpdateAdapter<Mob>(__db) {
      @Override
      public String createQuery() {
        // The column list and placeholders 1 to 27 match the INSERT exactly, and placeholder 28 is
        // the key in the WHERE clause. If no row has that mobId, nothing changes and no error is
        // raised; OR ABORT applies only to constraint conflicts.
        return "UPDATE OR ABORT `mob` SET `mobId` = ?,`name` = ?,`health` = ?,`mob_side` = ?,`mob_type` = ?,`default_speed` = ?,`default_damage` = ?,`max_damage` = ?,`sprite_width` = ?,`sprite_height` = ?,`physical_protection` = ?,`magic_protection` = ?,`default_cost` = ?,`damage_type` = ?,`multiplier` = ?,`offset` = ?,`walk_vertical_count` = ?,`walk_horizontal_count` = ?,`attack_vertical_count` = ?,`attack_horizontal_count` = ?,`stand_vertical_count` = ?,`stand_horizontal_count` = ?,`dead_vertical_count` = ?,`dead_horizontal_count` = ?,`attack_horizontal_offset` = ?,`dead_horizontal_offset` = ?,`attack_damage_frame` = ? WHERE `mobId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mob value) {
        // Slots 1 to 27 repeat the insert binding step for step; a column added or reordered must
        // be changed in both SQL strings and both bind methods, or values will land in the wrong
        // columns.
        if (value.getMobId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMobId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getHealth() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getHealth());
        }
        final Integer _tmp = MobSideConvertor.getEnemyTypeInt(value.getMobSide());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1 = MobTypeConverter.getEnemyTypeInt(value.getMobType());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getSpeed());
        }
        if (value.getDamage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getDamage());
        }
        if (value.getMaxDamage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getMaxDamage());
        }
        if (value.getSpriteWidth() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSpriteWidth());
        }
        if (value.getSpriteHeight() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSpriteHeight());
        }
        if (value.getPhysicalProtection() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getPhysicalProtection());
        }
        if (value.getMagicProtection() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getMagicProtection());
        }
        if (value.getDefaultCost() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDefaultCost());
        }
        final Integer _tmp_2 = DamageTypeConverter.getSkillTypeInt(value.getDamageType());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        if (value.getMultiplier() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getMultiplier());
        }
        final MobConfig _tmpMobConfig = value.getMobConfig();
        // The null-MobConfig case writes twelve NULLs here too. A mob updated with no MobConfig
        // therefore reads back with no MobConfig, just as after an insert.
        if (_tmpMobConfig != null) {
          if (_tmpMobConfig.getOffset() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpMobConfig.getOffset());
          }
          if (_tmpMobConfig.getWalkVerticalCont() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmpMobConfig.getWalkVerticalCont());
          }
          if (_tmpMobConfig.getWalkHorizontalCount() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpMobConfig.getWalkHorizontalCount());
          }
          if (_tmpMobConfig.getAttackVerticalCont() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmpMobConfig.getAttackVerticalCont());
          }
          if (_tmpMobConfig.getAttackHorizontalCount() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmpMobConfig.getAttackHorizontalCount());
          }
          if (_tmpMobConfig.getStandVerticalCont() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmpMobConfig.getStandVerticalCont());
          }
          if (_tmpMobConfig.getStandHorizontalCount() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmpMobConfig.getStandHorizontalCount());
          }
          if (_tmpMobConfig.getDeadVerticalCont() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, _tmpMobConfig.getDeadVerticalCont());
          }
          if (_tmpMobConfig.getDeadHorizontalCount() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmpMobConfig.getDeadHorizontalCount());
          }
          if (_tmpMobConfig.getAttackHorizontalOffset() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmpMobConfig.getAttackHorizontalOffset());
          }
          if (_tmpMobConfig.getDeadHorizontalOffset() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmpMobConfig.getDeadHorizontalOffset());
          }
          if (_tmpMobConfig.getAttackDamageFrame() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmpMobConfig.getAttackDamageFrame());
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        // Slot 28 binds the same mobId as slot 1, so an update rewrites the row in place and never
        // moves it to a new id. A null mobId binds NULL and, as in delete, matches no row.
        if (value.getMobId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getMobId());
        }
      }
    };
  }

  @Override
  public void insert(final Mob mob) {
    // Throws if the calling thread is inside one of Room's suspending (coroutine) transactions,
    // where a blocking call like this one must not run.
    __db.assertNotSuspendingTransaction();
    // The transaction covers one statement, so a failure inside the adapter leaves the table
    // unchanged. If the caller already holds a transaction, this one nests inside it, and the
    // final commit or rollback is decided by the outer transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMob.insert(mob);
      // This is reached only if the adapter did not throw. If it is skipped, endTransaction in the
      // finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Mob mob) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but the count is dropped here. Callers cannot
      // tell whether a matching row existed.
      __deletionAdapterOfMob.handle(mob);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Mob mob) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is dropped. An update of a Mob whose id is not in
      // the table finishes without error and changes nothing.
      __updateAdapterOfMob.handle(mob);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Mob> getAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite scans them; callers should
    // not rely on that order.
    final String _sql = "SELECT * FROM mob";
    // Takes a pooled query object sized for zero arguments. It must be released once the cursor is
    // done with, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as-is rather than a copy, so this method must close it; null means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so `SELECT *` works whatever
      // column order the table has. A missing column throws IllegalArgumentException here, before
      // any row is read.
      final int _cursorIndexOfMobId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHealth = CursorUtil.getColumnIndexOrThrow(_cursor, "health");
      final int _cursorIndexOfMobSide = CursorUtil.getColumnIndexOrThrow(_cursor, "mob_side");
      final int _cursorIndexOfMobType = CursorUtil.getColumnIndexOrThrow(_cursor, "mob_type");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "default_speed");
      final int _cursorIndexOfDamage = CursorUtil.getColumnIndexOrThrow(_cursor, "default_damage");
      final int _cursorIndexOfMaxDamage = CursorUtil.getColumnIndexOrThrow(_cursor, "max_damage");
      final int _cursorIndexOfSpriteWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "sprite_width");
      final int _cursorIndexOfSpriteHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "sprite_height");
      final int _cursorIndexOfPhysicalProtection = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_protection");
      final int _cursorIndexOfMagicProtection = CursorUtil.getColumnIndexOrThrow(_cursor, "magic_protection");
      final int _cursorIndexOfDefaultCost = CursorUtil.getColumnIndexOrThrow(_cursor, "default_cost");
      final int _cursorIndexOfDamageType = CursorUtil.getColumnIndexOrThrow(_cursor, "damage_type");
      final int _cursorIndexOfMultiplier = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplier");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
      final int _cursorIndexOfWalkVerticalCont = CursorUtil.getColumnIndexOrThrow(_cursor, "walk_vertical_count");
      final int _cursorIndexOfWalkHorizontalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "walk_horizontal_count");
      final int _cursorIndexOfAttackVerticalCont = CursorUtil.getColumnIndexOrThrow(_cursor, "attack_vertical_count");
      final int _cursorIndexOfAttackHorizontalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attack_horizontal_count");
      final int _cursorIndexOfStandVerticalCont = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_vertical_count");
      final int _cursorIndexOfStandHorizontalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_horizontal_count");
      final int _cursorIndexOfDeadVerticalCont = CursorUtil.getColumnIndexOrThrow(_cursor, "dead_vertical_count");
      final int _cursorIndexOfDeadHorizontalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dead_horizontal_count");
      final int _cursorIndexOfAttackHorizontalOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "attack_horizontal_offset");
      final int _cursorIndexOfDeadHorizontalOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "dead_horizontal_offset");
      final int _cursorIndexOfAttackDamageFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "attack_damage_frame");
      // The list is sized from the row count to avoid growing it. An empty table gives an empty
      // list, not null.
      final List<Mob> _result = new ArrayList<Mob>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mob _item;
        final MobConfig _tmpMobConfig;
        // A MobConfig is rebuilt only if at least one of its twelve columns is non-null. A Mob
        // stored with a MobConfig whose every field was null therefore reads back with a null
        // MobConfig, not an empty one.
        if (!(_cursor.isNull(_cursorIndexOfOffset) && _cursor.isNull(_cursorIndexOfWalkVerticalCont) && _cursor.isNull(_cursorIndexOfWalkHorizontalCount) && _cursor.isNull(_cursorIndexOfAttackVerticalCont) && _cursor.isNull(_cursorIndexOfAttackHorizontalCount) && _cursor.isNull(_cursorIndexOfStandVerticalCont) && _cursor.isNull(_cursorIndexOfStandHorizontalCount) && _cursor.isNull(_cursorIndexOfDeadVerticalCont) && _cursor.isNull(_cursorIndexOfDeadHorizontalCount) && _cursor.isNull(_cursorIndexOfAttackHorizontalOffset) && _cursor.isNull(_cursorIndexOfDeadHorizontalOffset) && _cursor.isNull(_cursorIndexOfAttackDamageFrame))) {
          // Once created, each MobConfig field keeps its own nullness. A row with offset 4 and the
          // other eleven columns NULL gives a MobConfig whose offset is 4 and whose eleven other
          // fields are null.
          _tmpMobConfig = new MobConfig();
          final Integer _tmpOffset;
          // isNull is checked first so that a NULL column stays null in the boxed field instead of
          // being read as a number by getInt.
          if (_cursor.isNull(_cursorIndexOfOffset)) {
            _tmpOffset = null;
          } else {
            _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
          }
          _tmpMobConfig.setOffset(_tmpOffset);
          final Integer _tmpWalkVerticalCont;
          if (_cursor.isNull(_cursorIndexOfWalkVerticalCont)) {
            _tmpWalkVerticalCont = null;
          } else {
            _tmpWalkVerticalCont = _cursor.getInt(_cursorIndexOfWalkVerticalCont);
          }
          _tmpMobConfig.setWalkVerticalCont(_tmpWalkVerticalCont);
          final Integer _tmpWalkHorizontalCount;
          if (_cursor.isNull(_cursorIndexOfWalkHorizontalCount)) {
            _tmpWalkHorizontalCount = null;
          } else {
            _tmpWalkHorizontalCount = _cursor.getInt(_cursorIndexOfWalkHorizontalCount);
          }
          _tmpMobConfig.setWalkHorizontalCount(_tmpWalkHorizontalCount);
          final Integer _tmpAttackVerticalCont;
          if (_cursor.isNull(_cursorIndexOfAttackVerticalCont)) {
            _tmpAttackVerticalCont = null;
          } else {
            _tmpAttackVerticalCont = _cursor.getInt(_cursorIndexOfAttackVerticalCont);
          }
          _tmpMobConfig.setAttackVerticalCont(_tmpAttackVerticalCont);
          final Integer _tmpAttackHorizontalCount;
          if (_cursor.isNull(_cursorIndexOfAttackHorizontalCount)) {
            _tmpAttackHorizontalCount = null;
          } else {
            _tmpAttackHorizontalCount = _cursor.getInt(_cursorIndexOfAttackHorizontalCount);
          }
          _tmpMobConfig.setAttackHorizontalCount(_tmpAttackHorizontalCount);
          final Integer _tmpStandVerticalCont;
          if (_cursor.isNull(_cursorIndexOfStandVerticalCont)) {
            _tmpStandVerticalCont = null;
          } else {
            _tmpStandVerticalCont = _cursor.getInt(_cursorIndexOfStandVerticalCont);
          }
          _tmpMobConfig.setStandVerticalCont(_tmpStandVerticalCont);
          final Integer _tmpStandHorizontalCount;
          if (_cursor.isNull(_cursorIndexOfStandHorizontalCount)) {
            _tmpStandHorizontalCount = null;
          } else {
            _tmpStandHorizontalCount = _cursor.getInt(_cursorIndexOfStandHorizontalCount);
          }
          _tmpMobConfig.setStandHorizontalCount(_tmpStandHorizontalCount);
          final Integer _tmpDeadVerticalCont;
          if (_cursor.isNull(_cursorIndexOfDeadVerticalCont)) {
            _tmpDeadVerticalCont = null;
          } else {
            _tmpDeadVerticalCont = _cursor.getInt(_cursorIndexOfDeadVerticalCont);
          }
          _tmpMobConfig.setDeadVerticalCont(_tmpDeadVerticalCont);
          final Integer _tmpDeadHorizontalCount;
          if (_cursor.isNull(_cursorIndexOfDeadHorizontalCount)) {
            _tmpDeadHorizontalCount = null;
          } else {
            _tmpDeadHorizontalCount = _cursor.getInt(_cursorIndexOfDeadHorizontalCount);
          }
          _tmpMobConfig.setDeadHorizontalCount(_tmpDeadHorizontalCount);
          final Integer _tmpAttackHorizontalOffset;
          if (_cursor.isNull(_cursorIndexOfAttackHorizontalOffset)) {
            _tmpAttackHorizontalOffset = null;
          } else {
            _tmpAttackHorizontalOffset = _cursor.getInt(_cursorIndexOfAttackHorizontalOffset);
          }
          _tmpMobConfig.setAttackHorizontalOffset(_tmpAttackHorizontalOffset);
          final Integer _tmpDeadHorizontalOffset;
          if (_cursor.isNull(_cursorIndexOfDeadHorizontalOffset)) {
            _tmpDeadHorizontalOffset = null;
          } else {
            _tmpDeadHorizontalOffset = _cursor.getInt(_cursorIndexOfDeadHorizontalOffset);
          }
          _tmpMobConfig.setDeadHorizontalOffset(_tmpDeadHorizontalOffset);
          final Integer _tmpAttackDamageFrame;
          if (_cursor.isNull(_cursorIndexOfAttackDamageFrame)) {
            _tmpAttackDamageFrame = null;
          } else {
            _tmpAttackDamageFrame = _cursor.getInt(_cursorIndexOfAttackDamageFrame);
          }
          _tmpMobConfig.setAttackDamageFrame(_tmpAttackDamageFrame);
        } else {
          _tmpMobConfig = null;
        }
        // The Mob is filled after its MobConfig is ready, and the MobConfig is attached last, at
        // setMobConfig.
        _item = new Mob();
        final Long _tmpMobId;
        if (_cursor.isNull(_cursorIndexOfMobId)) {
          _tmpMobId = null;
        } else {
          // mobId is the only column read with getLong, matching its Long type; the other
          // whole-number columns use getInt.
          _tmpMobId = _cursor.getLong(_cursorIndexOfMobId);
        }
        _item.setMobId(_tmpMobId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Integer _tmpHealth;
        if (_cursor.isNull(_cursorIndexOfHealth)) {
          _tmpHealth = null;
        } else {
          _tmpHealth = _cursor.getInt(_cursorIndexOfHealth);
        }
        _item.setHealth(_tmpHealth);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfMobSide)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfMobSide);
        }
        final MobSide _tmpMobSide;
        // A NULL mob_side reaches the converter as a null code. What comes back for null or for an
        // unlisted code is decided by MobSideConvertor.getEnemyType.
        _tmpMobSide = MobSideConvertor.getEnemyType(_tmp);
        _item.setMobSide(_tmpMobSide);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMobType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMobType);
        }
        // The type code goes through MobTypeConverter.getEnemyType, the reverse of the
        // getEnemyTypeInt call in the bind methods.
        _item.setMobType(MobTypeConverter.getEnemyType(_tmp_1));
        final Float _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        }
        _item.setSpeed(_tmpSpeed);
        final Float _tmpDamage;
        if (_cursor.isNull(_cursorIndexOfDamage)) {
          _tmpDamage = null;
        } else {
          _tmpDamage = _cursor.getFloat(_cursorIndexOfDamage);
        }
        _item.setDamage(_tmpDamage);
        final Float _tmpMaxDamage;
        if (_cursor.isNull(_cursorIndexOfMaxDamage)) {
          _tmpMaxDamage = null;
        } else {
          _tmpMaxDamage = _cursor.getFloat(_cursorIndexOfMaxDamage);
        }
        _item.setMaxDamage(_tmpMaxDamage);
        final Integer _tmpSpriteWidth;
        if (_cursor.isNull(_cursorIndexOfSpriteWidth)) {
          _tmpSpriteWidth = null;
        } else {
          _tmpSpriteWidth = _cursor.getInt(_cursorIndexOfSpriteWidth);
        }
        _item.setSpriteWidth(_tmpSpriteWidth);
        final Integer _tmpSpriteHeight;
        if (_cursor.isNull(_cursorIndexOfSpriteHeight)) {
          _tmpSpriteHeight = null;
        } else {
          _tmpSpriteHeight = _cursor.getInt(_cursorIndexOfSpriteHeight);
        }
        _item.setSpriteHeight(_tmpSpriteHeight);
        final Float _tmpPhysicalProtection;
        if (_cursor.isNull(_cursorIndexOfPhysicalProtection)) {
          _tmpPhysicalProtection = null;
        } else {
          _tmpPhysicalProtection = _cursor.getFloat(_cursorIndexOfPhysicalProtection);
        }
        _item.setPhysicalProtection(_tmpPhysicalProtection);
        final Float _tmpMagicProtection;
        if (_cursor.isNull(_cursorIndexOfMagicProtection)) {
          _tmpMagicProtection = null;
        } else {
          _tmpMagicProtection = _cursor.getFloat(_cursorIndexOfMagicProtection);
        }
        _item.setMagicProtection(_tmpMagicProtection);
        final Integer _tmpDefaultCost;
        if (_cursor.isNull(_cursorIndexOfDefaultCost)) {
          _tmpDefaultCost = null;
        } else {
          _tmpDefaultCost = _cursor.getInt(_cursorIndexOfDefaultCost);
        }
        _item.setDefaultCost(_tmpDefaultCost);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDamageType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDamageType);
        }
        // DamageTypeConverter.damageType reverses getSkillTypeInt from the bind methods, and it
        // also receives null when the column is NULL.
        _item.setDamageType(DamageTypeConverter.damageType(_tmp_2));
        final Float _tmpMultiplier;
        if (_cursor.isNull(_cursorIndexOfMultiplier)) {
          _tmpMultiplier = null;
        } else {
          _tmpMultiplier = _cursor.getFloat(_cursorIndexOfMultiplier);
        }
        _item.setMultiplier(_tmpMultiplier);
        // The MobConfig may be null here, following the all-NULL rule checked at the top of the
        // loop.
        _item.setMobConfig(_tmpMobConfig);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool. Both happen whether
      // the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Mob getById(final long id) {
    // Reads the mob whose mobId equals the argument, using the same row-to-Mob mapping as getAll.
    final String _sql = "SELECT * FROM mob WHERE mobId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is a primitive long, so there is no null branch; it fills the single placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMobId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHealth = CursorUtil.getColumnIndexOrThrow(_cursor, "health");
      final int _cursorIndexOfMobSide = CursorUtil.getColumnIndexOrThrow(_cursor, "mob_side");
      final int _cursorIndexOfMobType = CursorUtil.getColumnIndexOrThrow(_cursor, "mob_type");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "default_speed");
      final int _cursorIndexOfDamage = CursorUtil.getColumnIndexOrThrow(_cursor, "default_damage");
      final int _cursorIndexOfMaxDamage = CursorUtil.getColumnIndexOrThrow(_cursor, "max_damage");
      final int _cursorIndexOfSpriteWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "sprite_width");
      final int _cursorIndexOfSpriteHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "sprite_height");
      final int _cursorIndexOfPhysicalProtection = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_protection");
      final int _cursorIndexOfMagicProtection = CursorUtil.getColumnIndexOrThrow(_cursor, "magic_protection");
      final int _cursorIndexOfDefaultCost = CursorUtil.getColumnIndexOrThrow(_cursor, "default_cost");
      final int _cursorIndexOfDamageType = CursorUtil.getColumnIndexOrThrow(_cursor, "damage_type");
      final int _cursorIndexOfMultiplier = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplier");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
      final int _cursorIndexOfWalkVerticalCont = CursorUtil.getColumnIndexOrThrow(_cursor, "walk_vertical_count");
      final int _cursorIndexOfWalkHorizontalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "walk_horizontal_count");
      final int _cursorIndexOfAttackVerticalCont = CursorUtil.getColumnIndexOrThrow(_cursor, "attack_vertical_count");
      final int _cursorIndexOfAttackHorizontalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attack_horizontal_count");
      final int _cursorIndexOfStandVerticalCont = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_vertical_count");
      final int _cursorIndexOfStandHorizontalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_horizontal_count");
      final int _cursorIndexOfDeadVerticalCont = CursorUtil.getColumnIndexOrThrow(_cursor, "dead_vertical_count");
      final int _cursorIndexOfDeadHorizontalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dead_horizontal_count");
      final int _cursorIndexOfAttackHorizontalOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "attack_horizontal_offset");
      final int _cursorIndexOfDeadHorizontalOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "dead_horizontal_offset");
      final int _cursorIndexOfAttackDamageFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "attack_damage_frame");
      final Mob _result;
      // Only the first matching row is read. With no match, moveToFirst returns false and the
      // method returns null, so callers must check for null.
      if(_cursor.moveToFirst()) {
        final Mob _item;
        final MobConfig _tmpMobConfig;
        // Same rule as in getAll: the MobConfig is built only when any of its twelve columns holds
        // a value, otherwise the Mob gets a null MobConfig.
        if (!(_cursor.isNull(_cursorIndexOfOffset) && _cursor.isNull(_cursorIndexOfWalkVerticalCont) && _cursor.isNull(_cursorIndexOfWalkHorizontalCount) && _cursor.isNull(_cursorIndexOfAttackVerticalCont) && _cursor.isNull(_cursorIndexOfAttackHorizontalCount) && _cursor.isNull(_cursorIndexOfStandVerticalCont) && _cursor.isNull(_cursorIndexOfStandHorizontalCount) && _cursor.isNull(_cursorIndexOfDeadVerticalCont) && _cursor.isNull(_cursorIndexOfDeadHorizontalCount) && _cursor.isNull(_cursorIndexOfAttackHorizontalOffset) && _cursor.isNull(_cursorIndexOfDeadHorizontalOffset) && _cursor.isNull(_cursorIndexOfAttackDamageFrame))) {
          _tmpMobConfig = new MobConfig();
          final Integer _tmpOffset;
          if (_cursor.isNull(_cursorIndexOfOffset)) {
            _tmpOffset = null;
          } else {
            _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
          }
          _tmpMobConfig.setOffset(_tmpOffset);
          final Integer _tmpWalkVerticalCont;
          if (_cursor.isNull(_cursorIndexOfWalkVerticalCont)) {
            _tmpWalkVerticalCont = null;
          } else {
            _tmpWalkVerticalCont = _cursor.getInt(_cursorIndexOfWalkVerticalCont);
          }
          _tmpMobConfig.setWalkVerticalCont(_tmpWalkVerticalCont);
          final Integer _tmpWalkHorizontalCount;
          if (_cursor.isNull(_cursorIndexOfWalkHorizontalCount)) {
            _tmpWalkHorizontalCount = null;
          } else {
            _tmpWalkHorizontalCount = _cursor.getInt(_cursorIndexOfWalkHorizontalCount);
          }
          _tmpMobConfig.setWalkHorizontalCount(_tmpWalkHorizontalCount);
          final Integer _tmpAttackVerticalCont;
          if (_cursor.isNull(_cursorIndexOfAttackVerticalCont)) {
            _tmpAttackVerticalCont = null;
          } else {
            _tmpAttackVerticalCont = _cursor.getInt(_cursorIndexOfAttackVerticalCont);
          }
          _tmpMobConfig.setAttackVerticalCont(_tmpAttackVerticalCont);
          final Integer _tmpAttackHorizontalCount;
          if (_cursor.isNull(_cursorIndexOfAttackHorizontalCount)) {
            _tmpAttackHorizontalCount = null;
          } else {
            _tmpAttackHorizontalCount = _cursor.getInt(_cursorIndexOfAttackHorizontalCount);
          }
          _tmpMobConfig.setAttackHorizontalCount(_tmpAttackHorizontalCount);
          final Integer _tmpStandVerticalCont;
          if (_cursor.isNull(_cursorIndexOfStandVerticalCont)) {
            _tmpStandVerticalCont = null;
          } else {
            _tmpStandVerticalCont = _cursor.getInt(_cursorIndexOfStandVerticalCont);
          }
          _tmpMobConfig.setStandVerticalCont(_tmpStandVerticalCont);
          final Integer _tmpStandHorizontalCount;
          if (_cursor.isNull(_cursorIndexOfStandHorizontalCount)) {
            _tmpStandHorizontalCount = null;
          } else {
            _tmpStandHorizontalCount = _cursor.getInt(_cursorIndexOfStandHorizontalCount);
          }
          _tmpMobConfig.setStandHorizontalCount(_tmpStandHorizontalCount);
          final Integer _tmpDeadVerticalCont;
          if (_cursor.isNull(_cursorIndexOfDeadVerticalCont)) {
            _tmpDeadVerticalCont = null;
          } else {
            _tmpDeadVerticalCont = _cursor.getInt(_cursorIndexOfDeadVerticalCont);
          }
          _tmpMobConfig.setDeadVerticalCont(_tmpDeadVerticalCont);
          final Integer _tmpDeadHorizontalCount;
          if (_cursor.isNull(_cursorIndexOfDeadHorizontalCount)) {
            _tmpDeadHorizontalCount = null;
          } else {
            _tmpDeadHorizontalCount = _cursor.getInt(_cursorIndexOfDeadHorizontalCount);
          }
          _tmpMobConfig.setDeadHorizontalCount(_tmpDeadHorizontalCount);
          final Integer _tmpAttackHorizontalOffset;
          if (_cursor.isNull(_cursorIndexOfAttackHorizontalOffset)) {
            _tmpAttackHorizontalOffset = null;
          } else {
            _tmpAttackHorizontalOffset = _cursor.getInt(_cursorIndexOfAttackHorizontalOffset);
          }
          _tmpMobConfig.setAttackHorizontalOffset(_tmpAttackHorizontalOffset);
          final Integer _tmpDeadHorizontalOffset;
          if (_cursor.isNull(_cursorIndexOfDeadHorizontalOffset)) {
            _tmpDeadHorizontalOffset = null;
          } else {
            _tmpDeadHorizontalOffset = _cursor.getInt(_cursorIndexOfDeadHorizontalOffset);
          }
          _tmpMobConfig.setDeadHorizontalOffset(_tmpDeadHorizontalOffset);
          final Integer _tmpAttackDamageFrame;
          if (_cursor.isNull(_cursorIndexOfAttackDamageFrame)) {
            _tmpAttackDamageFrame = null;
          } else {
            _tmpAttackDamageFrame = _cursor.getInt(_cursorIndexOfAttackDamageFrame);
          }
          _tmpMobConfig.setAttackDamageFrame(_tmpAttackDamageFrame);
        } else {
          _tmpMobConfig = null;
        }
        // From here on the Mob is filled exactly as in getAll, including the enum decoding through
        // the three converter classes.
        _item = new Mob();
        final Long _tmpMobId;
        if (_cursor.isNull(_cursorIndexOfMobId)) {
          _tmpMobId = null;
        } else {
          _tmpMobId = _cursor.getLong(_cursorIndexOfMobId);
        }
        _item.setMobId(_tmpMobId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Integer _tmpHealth;
        if (_cursor.isNull(_cursorIndexOfHealth)) {
          _tmpHealth = null;
        } else {
          _tmpHealth = _cursor.getInt(_cursorIndexOfHealth);
        }
        _item.setHealth(_tmpHealth);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfMobSide)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfMobSide);
        }
        final MobSide _tmpMobSide;
        _tmpMobSide = MobSideConvertor.getEnemyType(_tmp);
        _item.setMobSide(_tmpMobSide);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMobType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMobType);
        }
        _item.setMobType(MobTypeConverter.getEnemyType(_tmp_1));
        final Float _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        }
        _item.setSpeed(_tmpSpeed);
        final Float _tmpDamage;
        if (_cursor.isNull(_cursorIndexOfDamage)) {
          _tmpDamage = null;
        } else {
          _tmpDamage = _cursor.getFloat(_cursorIndexOfDamage);
        }
        _item.setDamage(_tmpDamage);
        final Float _tmpMaxDamage;
        if (_cursor.isNull(_cursorIndexOfMaxDamage)) {
          _tmpMaxDamage = null;
        } else {
          _tmpMaxDamage = _cursor.getFloat(_cursorIndexOfMaxDamage);
        }
        _item.setMaxDamage(_tmpMaxDamage);
        final Integer _tmpSpriteWidth;
        if (_cursor.isNull(_cursorIndexOfSpriteWidth)) {
          _tmpSpriteWidth = null;
        } else {
          _tmpSpriteWidth = _cursor.getInt(_cursorIndexOfSpriteWidth);
        }
        _item.setSpriteWidth(_tmpSpriteWidth);
        final Integer _tmpSpriteHeight;
        if (_cursor.isNull(_cursorIndexOfSpriteHeight)) {
          _tmpSpriteHeight = null;
        } else {
          _tmpSpriteHeight = _cursor.getInt(_cursorIndexOfSpriteHeight);
        }
        _item.setSpriteHeight(_tmpSpriteHeight);
        final Float _tmpPhysicalProtection;
        if (_cursor.isNull(_cursorIndexOfPhysicalProtection)) {
          _tmpPhysicalProtection = null;
        } else {
          _tmpPhysicalProtection = _cursor.getFloat(_cursorIndexOfPhysicalProtection);
        }
        _item.setPhysicalProtection(_tmpPhysicalProtection);
        final Float _tmpMagicProtection;
        if (_cursor.isNull(_cursorIndexOfMagicProtection)) {
          _tmpMagicProtection = null;
        } else {
          _tmpMagicProtection = _cursor.getFloat(_cursorIndexOfMagicProtection);
        }
        _item.setMagicProtection(_tmpMagicProtection);
        final Integer _tmpDefaultCost;
        if (_cursor.isNull(_cursorIndexOfDefaultCost)) {
          _tmpDefaultCost = null;
        } else {
          _tmpDefaultCost = _cursor.getInt(_cursorIndexOfDefaultCost);
        }
        _item.setDefaultCost(_tmpDefaultCost);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDamageType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDamageType);
        }
        _item.setDamageType(DamageTypeConverter.damageType(_tmp_2));
        final Float _tmpMultiplier;
        if (_cursor.isNull(_cursorIndexOfMultiplier)) {
          _tmpMultiplier = null;
        } else {
          _tmpMultiplier = _cursor.getFloat(_cursorIndexOfMultiplier);
        }
        _item.setMultiplier(_tmpMultiplier);
        _item.setMobConfig(_tmpMobConfig);
        _result = _item;
      } else {
        // An unknown id is the only way this method returns null; a row that exists always yields
        // a Mob, even if all of its columns are NULL.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Mob> getMobsBySide(final MobSide mobSide) {
    // Filters on the stored integer code, so the enum argument must be encoded the same way the
    // bind methods encode it.
    final String _sql = "SELECT * FROM mob WHERE mob_side = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Encodes the argument with the same MobSideConvertor method the writers use, so codes match
    // the stored ones. If that gives null, NULL is bound and `mob_side = NULL` is never true in
    // SQL, so the list comes back empty.
    final Integer _tmp = MobSideConvertor.getEnemyTypeInt(mobSide);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMobId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHealth = CursorUtil.getColumnIndexOrThrow(_cursor, "health");
      final int _cursorIndexOfMobSide = CursorUtil.getColumnIndexOrThrow(_cursor, "mob_side");
      final int _cursorIndexOfMobType = CursorUtil.getColumnIndexOrThrow(_cursor, "mob_type");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "default_speed");
      final int _cursorIndexOfDamage = CursorUtil.getColumnIndexOrThrow(_cursor, "default_damage");
      final int _cursorIndexOfMaxDamage = CursorUtil.getColumnIndexOrThrow(_cursor, "max_damage");
      final int _cursorIndexOfSpriteWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "sprite_width");
      final int _cursorIndexOfSpriteHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "sprite_height");
      final int _cursorIndexOfPhysicalProtection = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_protection");
      final int _cursorIndexOfMagicProtection = CursorUtil.getColumnIndexOrThrow(_cursor, "magic_protection");
      final int _cursorIndexOfDefaultCost = CursorUtil.getColumnIndexOrThrow(_cursor, "default_cost");
      final int _cursorIndexOfDamageType = CursorUtil.getColumnIndexOrThrow(_cursor, "damage_type");
      final int _cursorIndexOfMultiplier = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplier");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
      final int _cursorIndexOfWalkVerticalCont = CursorUtil.getColumnIndexOrThrow(_cursor, "walk_vertical_count");
      final int _cursorIndexOfWalkHorizontalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "walk_horizontal_count");
      final int _cursorIndexOfAttackVerticalCont = CursorUtil.getColumnIndexOrThrow(_cursor, "attack_vertical_count");
      final int _cursorIndexOfAttackHorizontalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attack_horizontal_count");
      final int _cursorIndexOfStandVerticalCont = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_vertical_count");
      final int _cursorIndexOfStandHorizontalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_horizontal_count");
      final int _cursorIndexOfDeadVerticalCont = CursorUtil.getColumnIndexOrThrow(_cursor, "dead_vertical_count");
      final int _cursorIndexOfDeadHorizontalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dead_horizontal_count");
      final int _cursorIndexOfAttackHorizontalOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "attack_horizontal_offset");
      final int _cursorIndexOfDeadHorizontalOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "dead_horizontal_offset");
      final int _cursorIndexOfAttackDamageFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "attack_damage_frame");
      // As in getAll, the list is presized and is empty, not null, when no mob has the requested
      // side.
      final List<Mob> _result = new ArrayList<Mob>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mob _item;
        final MobConfig _tmpMobConfig;
        // The MobConfig rule is the same as in the other two readers; only the filter in the WHERE
        // clause differs.
        if (!(_cursor.isNull(_cursorIndexOfOffset) && _cursor.isNull(_cursorIndexOfWalkVerticalCont) && _cursor.isNull(_cursorIndexOfWalkHorizontalCount) && _cursor.isNull(_cursorIndexOfAttackVerticalCont) && _cursor.isNull(_cursorIndexOfAttackHorizontalCount) && _cursor.isNull(_cursorIndexOfStandVerticalCont) && _cursor.isNull(_cursorIndexOfStandHorizontalCount) && _cursor.isNull(_cursorIndexOfDeadVerticalCont) && _cursor.isNull(_cursorIndexOfDeadHorizontalCount) && _cursor.isNull(_cursorIndexOfAttackHorizontalOffset) && _cursor.isNull(_cursorIndexOfDeadHorizontalOffset) && _cursor.isNull(_cursorIndexOfAttackDamageFrame))) {
          _tmpMobConfig = new MobConfig();
          final Integer _tmpOffset;
          if (_cursor.isNull(_cursorIndexOfOffset)) {
            _tmpOffset = null;
          } else {
            _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
          }
          _tmpMobConfig.setOffset(_tmpOffset);
          final Integer _tmpWalkVerticalCont;
          if (_cursor.isNull(_cursorIndexOfWalkVerticalCont)) {
            _tmpWalkVerticalCont = null;
          } else {
            _tmpWalkVerticalCont = _cursor.getInt(_cursorIndexOfWalkVerticalCont);
          }
          _tmpMobConfig.setWalkVerticalCont(_tmpWalkVerticalCont);
          final Integer _tmpWalkHorizontalCount;
          if (_cursor.isNull(_cursorIndexOfWalkHorizontalCount)) {
            _tmpWalkHorizontalCount = null;
          } else {
            _tmpWalkHorizontalCount = _cursor.getInt(_cursorIndexOfWalkHorizontalCount);
          }
          _tmpMobConfig.setWalkHorizontalCount(_tmpWalkHorizontalCount);
          final Integer _tmpAttackVerticalCont;
          if (_cursor.isNull(_cursorIndexOfAttackVerticalCont)) {
            _tmpAttackVerticalCont = null;
          } else {
            _tmpAttackVerticalCont = _cursor.getInt(_cursorIndexOfAttackVerticalCont);
          }
          _tmpMobConfig.setAttackVerticalCont(_tmpAttackVerticalCont);
          final Integer _tmpAttackHorizontalCount;
          if (_cursor.isNull(_cursorIndexOfAttackHorizontalCount)) {
            _tmpAttackHorizontalCount = null;
          } else {
            _tmpAttackHorizontalCount = _cursor.getInt(_cursorIndexOfAttackHorizontalCount);
          }
          _tmpMobConfig.setAttackHorizontalCount(_tmpAttackHorizontalCount);
          final Integer _tmpStandVerticalCont;
          if (_cursor.isNull(_cursorIndexOfStandVerticalCont)) {
            _tmpStandVerticalCont = null;
          } else {
            _tmpStandVerticalCont = _cursor.getInt(_cursorIndexOfStandVerticalCont);
          }
          _tmpMobConfig.setStandVerticalCont(_tmpStandVerticalCont);
          final Integer _tmpStandHorizontalCount;
          if (_cursor.isNull(_cursorIndexOfStandHorizontalCount)) {
            _tmpStandHorizontalCount = null;
          } else {
            _tmpStandHorizontalCount = _cursor.getInt(_cursorIndexOfStandHorizontalCount);
          }
          _tmpMobConfig.setStandHorizontalCount(_tmpStandHorizontalCount);
          final Integer _tmpDeadVerticalCont;
          if (_cursor.isNull(_cursorIndexOfDeadVerticalCont)) {
            _tmpDeadVerticalCont = null;
          } else {
            _tmpDeadVerticalCont = _cursor.getInt(_cursorIndexOfDeadVerticalCont);
          }
          _tmpMobConfig.setDeadVerticalCont(_tmpDeadVerticalCont);
          final Integer _tmpDeadHorizontalCount;
          if (_cursor.isNull(_cursorIndexOfDeadHorizontalCount)) {
            _tmpDeadHorizontalCount = null;
          } else {
            _tmpDeadHorizontalCount = _cursor.getInt(_cursorIndexOfDeadHorizontalCount);
          }
          _tmpMobConfig.setDeadHorizontalCount(_tmpDeadHorizontalCount);
          final Integer _tmpAttackHorizontalOffset;
          if (_cursor.isNull(_cursorIndexOfAttackHorizontalOffset)) {
            _tmpAttackHorizontalOffset = null;
          } else {
            _tmpAttackHorizontalOffset = _cursor.getInt(_cursorIndexOfAttackHorizontalOffset);
          }
          _tmpMobConfig.setAttackHorizontalOffset(_tmpAttackHorizontalOffset);
          final Integer _tmpDeadHorizontalOffset;
          if (_cursor.isNull(_cursorIndexOfDeadHorizontalOffset)) {
            _tmpDeadHorizontalOffset = null;
          } else {
            _tmpDeadHorizontalOffset = _cursor.getInt(_cursorIndexOfDeadHorizontalOffset);
          }
          _tmpMobConfig.setDeadHorizontalOffset(_tmpDeadHorizontalOffset);
          final Integer _tmpAttackDamageFrame;
          if (_cursor.isNull(_cursorIndexOfAttackDamageFrame)) {
            _tmpAttackDamageFrame = null;
          } else {
            _tmpAttackDamageFrame = _cursor.getInt(_cursorIndexOfAttackDamageFrame);
          }
          _tmpMobConfig.setAttackDamageFrame(_tmpAttackDamageFrame);
        } else {
          _tmpMobConfig = null;
        }
        _item = new Mob();
        final Long _tmpMobId;
        if (_cursor.isNull(_cursorIndexOfMobId)) {
          _tmpMobId = null;
        } else {
          _tmpMobId = _cursor.getLong(_cursorIndexOfMobId);
        }
        _item.setMobId(_tmpMobId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Integer _tmpHealth;
        if (_cursor.isNull(_cursorIndexOfHealth)) {
          _tmpHealth = null;
        } else {
          _tmpHealth = _cursor.getInt(_cursorIndexOfHealth);
        }
        _item.setHealth(_tmpHealth);
        // The name _tmp already holds the filter code, so the per-row temporaries here are
        // numbered one higher than in getAll; they read the same columns.
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMobSide)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMobSide);
        }
        final MobSide _tmpMobSide;
        _tmpMobSide = MobSideConvertor.getEnemyType(_tmp_1);
        _item.setMobSide(_tmpMobSide);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMobType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfMobType);
        }
        _item.setMobType(MobTypeConverter.getEnemyType(_tmp_2));
        final Float _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        }
        _item.setSpeed(_tmpSpeed);
        final Float _tmpDamage;
        if (_cursor.isNull(_cursorIndexOfDamage)) {
          _tmpDamage = null;
        } else {
          _tmpDamage = _cursor.getFloat(_cursorIndexOfDamage);
        }
        _item.setDamage(_tmpDamage);
        final Float _tmpMaxDamage;
        if (_cursor.isNull(_cursorIndexOfMaxDamage)) {
          _tmpMaxDamage = null;
        } else {
          _tmpMaxDamage = _cursor.getFloat(_cursorIndexOfMaxDamage);
        }
        _item.setMaxDamage(_tmpMaxDamage);
        final Integer _tmpSpriteWidth;
        if (_cursor.isNull(_cursorIndexOfSpriteWidth)) {
          _tmpSpriteWidth = null;
        } else {
          _tmpSpriteWidth = _cursor.getInt(_cursorIndexOfSpriteWidth);
        }
        _item.setSpriteWidth(_tmpSpriteWidth);
        final Integer _tmpSpriteHeight;
        if (_cursor.isNull(_cursorIndexOfSpriteHeight)) {
          _tmpSpriteHeight = null;
        } else {
          _tmpSpriteHeight = _cursor.getInt(_cursorIndexOfSpriteHeight);
        }
        _item.setSpriteHeight(_tmpSpriteHeight);
        final Float _tmpPhysicalProtection;
        if (_cursor.isNull(_cursorIndexOfPhysicalProtection)) {
          _tmpPhysicalProtection = null;
        } else {
          _tmpPhysicalProtection = _cursor.getFloat(_cursorIndexOfPhysicalProtection);
        }
        _item.setPhysicalProtection(_tmpPhysicalProtection);
        final Float _tmpMagicProtection;
        if (_cursor.isNull(_cursorIndexOfMagicProtection)) {
          _tmpMagicProtection = null;
        } else {
          _tmpMagicProtection = _cursor.getFloat(_cursorIndexOfMagicProtection);
        }
        _item.setMagicProtection(_tmpMagicProtection);
        final Integer _tmpDefaultCost;
        if (_cursor.isNull(_cursorIndexOfDefaultCost)) {
          _tmpDefaultCost = null;
        } else {
          _tmpDefaultCost = _cursor.getInt(_cursorIndexOfDefaultCost);
        }
        _item.setDefaultCost(_tmpDefaultCost);
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDamageType)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfDamageType);
        }
        // The damage-type code sits in _tmp_3 here because of the shifted names; it is still
        // decoded by DamageTypeConverter.damageType.
        _item.setDamageType(DamageTypeConverter.damageType(_tmp_3));
        final Float _tmpMultiplier;
        if (_cursor.isNull(_cursorIndexOfMultiplier)) {
          _tmpMultiplier = null;
        } else {
          _tmpMultiplier = _cursor.getFloat(_cursorIndexOfMultiplier);
        }
        _item.setMultiplier(_tmpMultiplier);
        _item.setMobConfig(_tmpMobConfig);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cleanup order matches the other readers: cursor first, then the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because this class calls the converter classes' static methods directly.
  // No converter instances need to be given to the database for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
