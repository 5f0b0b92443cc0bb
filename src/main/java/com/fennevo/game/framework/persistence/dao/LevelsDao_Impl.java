/*
 * Reads game level data and marks levels as opened, using a SQLite database managed by Room. The
 * data lives in the level table and in two per-level tables, level_tower_binding and
 * level_knight_barrack_binding. Each read binds its arguments into a pooled query and runs it
 * through the shared RoomDatabase. It then finds column positions by name and copies each row into
 * a new entity. Along the way it turns SQL NULL into Java null, maps 0 and nonzero integers to
 * Boolean, and passes text or integer columns through LevelConverter and DamageTypeConverter. The
 * only write, setLevelOpened, reuses one compiled UPDATE held for the object's lifetime and runs
 * it inside a transaction. Each method that acquires a cursor or statement gives it back in a
 * finally block, so an exception during mapping does not leak either.
 */
package com.fennevo.game.framework.persistence.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennevo.game.framework.persistence.convertor.DamageTypeConverter;
import com.fennevo.game.framework.persistence.convertor.LevelConverter;
import com.fennevo.game.framework.persistence.entity.Level;
import com.fennevo.game.framework.persistence.entity.LevelKnightBarrack;
import com.fennevo.game.framework.persistence.entity.LevelTower;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements LevelsDao on top of one RoomDatabase. Instances keep no row data, only the database
 * and the prepared update, so every call builds new entity objects and two calls never share
 * results.
 */
@SuppressWarnings("unchecked")
public final class LevelsDao_Impl implements LevelsDao {
  /**
   * The database that every query and the transaction in setLevelOpened run against. It is set
   * once by the constructor and never replaced, so all methods on one instance see the same
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the UPDATE used by setLevelOpened so repeated calls can reuse one compiled statement. A
   * statement taken with acquire must be handed back with release before the shared object can
   * serve another call, which is why setLevelOpened releases it in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetLevelOpened;

  /**
   * Only wires the database and defines the shared statement; no SQL runs here. The anonymous
   * subclass supplies the UPDATE text through createQuery, and its single placeholder is filled on
   * each setLevelOpened call.
   */
  public LevelsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfSetLevelOpened = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // opened is written as the integer 1. The read methods below map any nonzero stored value
        // to Boolean true, so a level updated here reads back with opened true.
        final String _query = "UPDATE level set opened = 1 where level_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void setLevelOpened(final int levelId) {
    // Room's check that this blocking call is not made inside a suspending transaction. It runs
    // before the statement is acquired, so a failed check leaves the shared statement untouched.
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled UPDATE. Every path after this point reaches the release in the
    // finally block, so the statement is always returned, even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLevelOpened.acquire();
    // SQLite placeholders are numbered from 1, so the level id fills the only placeholder at
    // position 1. For example, setLevelOpened(7) runs the update with level_id = 7.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, levelId);
    // The update runs inside an explicit transaction. It is committed only if
    // setTransactionSuccessful is reached before endTransaction.
    __db.beginTransaction();
    try {
      // The count of changed rows is ignored. An id with no matching row therefore changes nothing
      // and raises no error, and calling this twice for the same id leaves opened at 1.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful ran. If executeUpdateDelete threw, that call was
      // skipped and endTransaction rolls the update back instead.
      __db.endTransaction();
      // Releasing after the transaction has ended returns the statement to the shared object so
      // the next setLevelOpened call can reuse it.
      __preparedStmtOfSetLevelOpened.release(_stmt);
    }
  }

  @Override
  public List<Level> getAll() {
    // ORDER BY level_id returns levels in ascending id order whatever order they were stored in.
    // For example, rows stored with ids 3, 1, 2 come back as 1, 2, 3.
    final String _sql = "SELECT * FROM level ORDER BY level_id";
    // Takes a pooled query object sized for the number of placeholders, here 0 because this SQL
    // has none. It is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the shared database without a cancellation signal. The false argument asks
    // DBUtil not to copy the cursor, so rows are read straight from the returned cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name instead of position, so the mapping below does not depend on
      // the column order that SELECT * yields. If any of these thirteen columns is missing, the
      // lookup throws before a single row is read.
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfPositionTop = CursorUtil.getColumnIndexOrThrow(_cursor, "position_top");
      final int _cursorIndexOfPositionLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "position_left");
      final int _cursorIndexOfKnightParams = CursorUtil.getColumnIndexOrThrow(_cursor, "knight_params");
      final int _cursorIndexOfMagParams = CursorUtil.getColumnIndexOrThrow(_cursor, "mags_params");
      final int _cursorIndexOfLevelMapX = CursorUtil.getColumnIndexOrThrow(_cursor, "level_map_x");
      final int _cursorIndexOfLevelMapY = CursorUtil.getColumnIndexOrThrow(_cursor, "level_map_y");
      final int _cursorIndexOfPathCode = CursorUtil.getColumnIndexOrThrow(_cursor, "path_code");
      final int _cursorIndexOfOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "opened");
      final int _cursorIndexOfVictoryCost = CursorUtil.getColumnIndexOrThrow(_cursor, "victory_cost");
      final int _cursorIndexOfDefeatCost = CursorUtil.getColumnIndexOrThrow(_cursor, "defeat_cost");
      // The list is presized to the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<Level> _result = new ArrayList<Level>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop.
      // Each iteration builds exactly one Level from the current row.
      while (_cursor.moveToNext()) {
        final Level _item;
        _item = new Level();
        final Integer _tmpLevelId;
        // isNull is checked before getInt so that a NULL column becomes a null Integer instead of
        // a number. The same two-step pattern is used for every nullable column below.
        if (_cursor.isNull(_cursorIndexOfLevelId)) {
          _tmpLevelId = null;
        } else {
          _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
        }
        _item.setLevelId(_tmpLevelId);
        final Integer _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        }
        _item.setNumber(_tmpNumber);
        final Integer _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        }
        _item.setLocationId(_tmpLocationId);
        final Integer _tmpMagsNumber;
        if (_cursor.isNull(_cursorIndexOfPositionTop)) {
          _tmpMagsNumber = null;
        } else {
          _tmpMagsNumber = _cursor.getInt(_cursorIndexOfPositionTop);
        }
        _item.setMagsNumber(_tmpMagsNumber);
        final Integer _tmpBarracksNumber;
        if (_cursor.isNull(_cursorIndexOfPositionLeft)) {
          _tmpBarracksNumber = null;
        } else {
          _tmpBarracksNumber = _cursor.getInt(_cursorIndexOfPositionLeft);
        }
        _item.setBarracksNumber(_tmpBarracksNumber);
        final String _tmpKnightParams;
        if (_cursor.isNull(_cursorIndexOfKnightParams)) {
          _tmpKnightParams = null;
        } else {
          _tmpKnightParams = _cursor.getString(_cursorIndexOfKnightParams);
        }
        // knight_params is stored as text and turned into the entity's knight parameter type by
        // LevelConverter. When the column is NULL, null is passed in, so the converter decides
        // what a missing value becomes.
        _item.setKnightParams(LevelConverter.getLevelKnightParams(_tmpKnightParams));
        final String _tmpMagParams;
        if (_cursor.isNull(_cursorIndexOfMagParams)) {
          _tmpMagParams = null;
        } else {
          _tmpMagParams = _cursor.getString(_cursorIndexOfMagParams);
        }
        // mags_params is also text, decoded by a separate LevelConverter method. Like the knight
        // parameters, a NULL column reaches the converter as null.
        _item.setLevelMagParams(LevelConverter.getLevelsMagsParams(_tmpMagParams));
        final Integer _tmpLevelMapX;
        if (_cursor.isNull(_cursorIndexOfLevelMapX)) {
          _tmpLevelMapX = null;
        } else {
          _tmpLevelMapX = _cursor.getInt(_cursorIndexOfLevelMapX);
        }
        _item.setLevelMapX(_tmpLevelMapX);
        final Integer _tmpLevelMapY;
        if (_cursor.isNull(_cursorIndexOfLevelMapY)) {
          _tmpLevelMapY = null;
        } else {
          _tmpLevelMapY = _cursor.getInt(_cursorIndexOfLevelMapY);
        }
        _item.setLevelMapY(_tmpLevelMapY);
        final String _tmpPathCode;
        if (_cursor.isNull(_cursorIndexOfPathCode)) {
          _tmpPathCode = null;
        } else {
          _tmpPathCode = _cursor.getString(_cursorIndexOfPathCode);
        }
        _item.setPathCode(_tmpPathCode);
        // opened is read first as a nullable Integer and then reduced to a Boolean in a second
        // step. This keeps three states: NULL, false and true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOpened)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOpened);
        }
        final Boolean _tmpOpened;
        if (_tmp == null) {
          _tmpOpened = null;
        } else {
          // Only 0 maps to false; any other stored value maps to true. For example, 0 gives false,
          // 1 gives true, 2 also gives true, and NULL gives null.
          _tmpOpened = _tmp != 0;
        }
        _item.setOpened(_tmpOpened);
        final Integer _tmpVictoryCost;
        if (_cursor.isNull(_cursorIndexOfVictoryCost)) {
          _tmpVictoryCost = null;
        } else {
          _tmpVictoryCost = _cursor.getInt(_cursorIndexOfVictoryCost);
        }
        _item.setVictoryCost(_tmpVictoryCost);
        final Integer _tmpDefeatCost;
        if (_cursor.isNull(_cursorIndexOfDefeatCost)) {
          _tmpDefeatCost = null;
        } else {
          _tmpDefeatCost = _cursor.getInt(_cursorIndexOfDefeatCost);
        }
        _item.setDefeatCost(_tmpDefeatCost);
        _result.add(_item);
      }
      // The list is returned from inside the try block, so the finally block still closes the
      // cursor and releases the query after the value is taken.
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool. Both happen even if a
      // converter threw while a row was being mapped.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Level getLevelById(final long levelId) {
    // Looks up one level by its id. The id is passed as a long even though the level_id column is
    // read back with getInt.
    final String _sql = "SELECT * FROM level WHERE level_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long id fills placeholder 1. For example, getLevelById(5) queries level_id = 5.
    _statement.bindLong(_argIndex, levelId);
    // The same blocking-call check as in the other reads, made after binding but before the query
    // runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfPositionTop = CursorUtil.getColumnIndexOrThrow(_cursor, "position_top");
      final int _cursorIndexOfPositionLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "position_left");
      final int _cursorIndexOfKnightParams = CursorUtil.getColumnIndexOrThrow(_cursor, "knight_params");
      final int _cursorIndexOfMagParams = CursorUtil.getColumnIndexOrThrow(_cursor, "mags_params");
      final int _cursorIndexOfLevelMapX = CursorUtil.getColumnIndexOrThrow(_cursor, "level_map_x");
      final int _cursorIndexOfLevelMapY = CursorUtil.getColumnIndexOrThrow(_cursor, "level_map_y");
      final int _cursorIndexOfPathCode = CursorUtil.getColumnIndexOrThrow(_cursor, "path_code");
      final int _cursorIndexOfOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "opened");
      final int _cursorIndexOfVictoryCost = CursorUtil.getColumnIndexOrThrow(_cursor, "victory_cost");
      final int _cursorIndexOfDefeatCost = CursorUtil.getColumnIndexOrThrow(_cursor, "defeat_cost");
      final Level _result;
      // Only the first row is read. If no level has this id, moveToFirst fails and the method
      // returns null, so callers must handle a null result.
      if(_cursor.moveToFirst()) {
        _result = new Level();
        final Integer _tmpLevelId;
        if (_cursor.isNull(_cursorIndexOfLevelId)) {
          _tmpLevelId = null;
        } else {
          _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
        }
        _result.setLevelId(_tmpLevelId);
        final Integer _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        }
        _result.setNumber(_tmpNumber);
        final Integer _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        }
        _result.setLocationId(_tmpLocationId);
        final Integer _tmpMagsNumber;
        if (_cursor.isNull(_cursorIndexOfPositionTop)) {
          _tmpMagsNumber = null;
        } else {
          _tmpMagsNumber = _cursor.getInt(_cursorIndexOfPositionTop);
        }
        _result.setMagsNumber(_tmpMagsNumber);
        final Integer _tmpBarracksNumber;
        if (_cursor.isNull(_cursorIndexOfPositionLeft)) {
          _tmpBarracksNumber = null;
        } else {
          _tmpBarracksNumber = _cursor.getInt(_cursorIndexOfPositionLeft);
        }
        _result.setBarracksNumber(_tmpBarracksNumber);
        final String _tmpKnightParams;
        if (_cursor.isNull(_cursorIndexOfKnightParams)) {
          _tmpKnightParams = null;
        } else {
          _tmpKnightParams = _cursor.getString(_cursorIndexOfKnightParams);
        }
        // Knight parameters are decoded with the same converter call that getAll uses. Single-row
        // and list reads therefore produce identical Level objects for the same row.
        _result.setKnightParams(LevelConverter.getLevelKnightParams(_tmpKnightParams));
        final String _tmpMagParams;
        if (_cursor.isNull(_cursorIndexOfMagParams)) {
          _tmpMagParams = null;
        } else {
          _tmpMagParams = _cursor.getString(_cursorIndexOfMagParams);
        }
        _result.setLevelMagParams(LevelConverter.getLevelsMagsParams(_tmpMagParams));
        final Integer _tmpLevelMapX;
        if (_cursor.isNull(_cursorIndexOfLevelMapX)) {
          _tmpLevelMapX = null;
        } else {
          _tmpLevelMapX = _cursor.getInt(_cursorIndexOfLevelMapX);
        }
        _result.setLevelMapX(_tmpLevelMapX);
        final Integer _tmpLevelMapY;
        if (_cursor.isNull(_cursorIndexOfLevelMapY)) {
          _tmpLevelMapY = null;
        } else {
          _tmpLevelMapY = _cursor.getInt(_cursorIndexOfLevelMapY);
        }
        _result.setLevelMapY(_tmpLevelMapY);
        final String _tmpPathCode;
        if (_cursor.isNull(_cursorIndexOfPathCode)) {
          _tmpPathCode = null;
        } else {
          _tmpPathCode = _cursor.getString(_cursorIndexOfPathCode);
        }
        _result.setPathCode(_tmpPathCode);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOpened)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOpened);
        }
        final Boolean _tmpOpened;
        if (_tmp == null) {
          _tmpOpened = null;
        } else {
          _tmpOpened = _tmp != 0;
        }
        // Stores the three-state Boolean built from opened, where NULL gives null and any nonzero
        // value gives true.
        _result.setOpened(_tmpOpened);
        final Integer _tmpVictoryCost;
        if (_cursor.isNull(_cursorIndexOfVictoryCost)) {
          _tmpVictoryCost = null;
        } else {
          _tmpVictoryCost = _cursor.getInt(_cursorIndexOfVictoryCost);
        }
        _result.setVictoryCost(_tmpVictoryCost);
        final Integer _tmpDefeatCost;
        if (_cursor.isNull(_cursorIndexOfDefeatCost)) {
          _tmpDefeatCost = null;
        } else {
          _tmpDefeatCost = _cursor.getInt(_cursorIndexOfDefeatCost);
        }
        _result.setDefeatCost(_tmpDefeatCost);
      } else {
        // Reached when the query matched no row. Null is returned instead of an empty Level, so
        // the caller can tell "no such level" apart from a level whose fields are all null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Level> getByLocation(final long locationId) {
    // This query has no ORDER BY, so SQL leaves the order of the returned levels unspecified. A
    // caller that needs them in number order has to sort the list itself.
    final String _sql = "SELECT * FROM level WHERE location_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The location id fills the only placeholder. For example, getByLocation(2) returns every
    // level whose location_id is 2.
    _statement.bindLong(_argIndex, locationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfPositionTop = CursorUtil.getColumnIndexOrThrow(_cursor, "position_top");
      final int _cursorIndexOfPositionLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "position_left");
      final int _cursorIndexOfKnightParams = CursorUtil.getColumnIndexOrThrow(_cursor, "knight_params");
      final int _cursorIndexOfMagParams = CursorUtil.getColumnIndexOrThrow(_cursor, "mags_params");
      final int _cursorIndexOfLevelMapX = CursorUtil.getColumnIndexOrThrow(_cursor, "level_map_x");
      final int _cursorIndexOfLevelMapY = CursorUtil.getColumnIndexOrThrow(_cursor, "level_map_y");
      final int _cursorIndexOfPathCode = CursorUtil.getColumnIndexOrThrow(_cursor, "path_code");
      final int _cursorIndexOfOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "opened");
      final int _cursorIndexOfVictoryCost = CursorUtil.getColumnIndexOrThrow(_cursor, "victory_cost");
      final int _cursorIndexOfDefeatCost = CursorUtil.getColumnIndexOrThrow(_cursor, "defeat_cost");
      // A location with no levels yields an empty list rather than null, because the list is
      // created before the loop and returned even if the loop never runs.
      final List<Level> _result = new ArrayList<Level>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Level _item;
        _item = new Level();
        final Integer _tmpLevelId;
        if (_cursor.isNull(_cursorIndexOfLevelId)) {
          _tmpLevelId = null;
        } else {
          _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
        }
        _item.setLevelId(_tmpLevelId);
        final Integer _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        }
        _item.setNumber(_tmpNumber);
        final Integer _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        }
        // location_id is read back from each row and stored on the entity, so every Level in the
        // result carries the location it was selected by.
        _item.setLocationId(_tmpLocationId);
        final Integer _tmpMagsNumber;
        if (_cursor.isNull(_cursorIndexOfPositionTop)) {
          _tmpMagsNumber = null;
        } else {
          _tmpMagsNumber = _cursor.getInt(_cursorIndexOfPositionTop);
        }
        _item.setMagsNumber(_tmpMagsNumber);
        final Integer _tmpBarracksNumber;
        if (_cursor.isNull(_cursorIndexOfPositionLeft)) {
          _tmpBarracksNumber = null;
        } else {
          _tmpBarracksNumber = _cursor.getInt(_cursorIndexOfPositionLeft);
        }
        _item.setBarracksNumber(_tmpBarracksNumber);
        final String _tmpKnightParams;
        if (_cursor.isNull(_cursorIndexOfKnightParams)) {
          _tmpKnightParams = null;
        } else {
          _tmpKnightParams = _cursor.getString(_cursorIndexOfKnightParams);
        }
        _item.setKnightParams(LevelConverter.getLevelKnightParams(_tmpKnightParams));
        final String _tmpMagParams;
        if (_cursor.isNull(_cursorIndexOfMagParams)) {
          _tmpMagParams = null;
        } else {
          _tmpMagParams = _cursor.getString(_cursorIndexOfMagParams);
        }
        // Mage parameters go through the same text converter here as in getAll and getLevelById.
        _item.setLevelMagParams(LevelConverter.getLevelsMagsParams(_tmpMagParams));
        final Integer _tmpLevelMapX;
        if (_cursor.isNull(_cursorIndexOfLevelMapX)) {
          _tmpLevelMapX = null;
        } else {
          _tmpLevelMapX = _cursor.getInt(_cursorIndexOfLevelMapX);
        }
        _item.setLevelMapX(_tmpLevelMapX);
        final Integer _tmpLevelMapY;
        if (_cursor.isNull(_cursorIndexOfLevelMapY)) {
          _tmpLevelMapY = null;
        } else {
          _tmpLevelMapY = _cursor.getInt(_cursorIndexOfLevelMapY);
        }
        _item.setLevelMapY(_tmpLevelMapY);
        final String _tmpPathCode;
        if (_cursor.isNull(_cursorIndexOfPathCode)) {
          _tmpPathCode = null;
        } else {
          _tmpPathCode = _cursor.getString(_cursorIndexOfPathCode);
        }
        _item.setPathCode(_tmpPathCode);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOpened)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOpened);
        }
        final Boolean _tmpOpened;
        if (_tmp == null) {
          _tmpOpened = null;
        } else {
          _tmpOpened = _tmp != 0;
        }
        _item.setOpened(_tmpOpened);
        final Integer _tmpVictoryCost;
        if (_cursor.isNull(_cursorIndexOfVictoryCost)) {
          _tmpVictoryCost = null;
        } else {
          _tmpVictoryCost = _cursor.getInt(_cursorIndexOfVictoryCost);
        }
        _item.setVictoryCost(_tmpVictoryCost);
        final Integer _tmpDefeatCost;
        if (_cursor.isNull(_cursorIndexOfDefeatCost)) {
          _tmpDefeatCost = null;
        } else {
          _tmpDefeatCost = _cursor.getInt(_cursorIndexOfDefeatCost);
        }
        _item.setDefeatCost(_tmpDefeatCost);
        _result.add(_item);
      }
      // The finally block below runs after this return value is computed, so the returned entities
      // stay valid after the cursor closes: they hold copies of the column values, not references
      // into the cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Level getLevel(final Long locationId, final Long number) {
    // Finds a level by its location and its number within that location, using two placeholders
    // filled in order.
    final String _sql = "SELECT * FROM level WHERE location_id = ? AND number= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL. Because location_id = NULL is never true in SQL, a call with
    // a null locationId or null number matches no row and returns null.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, locationId);
    }
    // The index moves to 2 for the number placeholder. For example, getLevel(3L, 2L) queries
    // location_id = 3 AND number = 2.
    _argIndex = 2;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfPositionTop = CursorUtil.getColumnIndexOrThrow(_cursor, "position_top");
      final int _cursorIndexOfPositionLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "position_left");
      final int _cursorIndexOfKnightParams = CursorUtil.getColumnIndexOrThrow(_cursor, "knight_params");
      final int _cursorIndexOfMagParams = CursorUtil.getColumnIndexOrThrow(_cursor, "mags_params");
      final int _cursorIndexOfLevelMapX = CursorUtil.getColumnIndexOrThrow(_cursor, "level_map_x");
      final int _cursorIndexOfLevelMapY = CursorUtil.getColumnIndexOrThrow(_cursor, "level_map_y");
      final int _cursorIndexOfPathCode = CursorUtil.getColumnIndexOrThrow(_cursor, "path_code");
      final int _cursorIndexOfOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "opened");
      final int _cursorIndexOfVictoryCost = CursorUtil.getColumnIndexOrThrow(_cursor, "victory_cost");
      final int _cursorIndexOfDefeatCost = CursorUtil.getColumnIndexOrThrow(_cursor, "defeat_cost");
      final Level _result;
      // If several rows share the same location and number, only the first one the query returns
      // is used, and without ORDER BY that choice is not fixed by SQL.
      if(_cursor.moveToFirst()) {
        _result = new Level();
        final Integer _tmpLevelId;
        if (_cursor.isNull(_cursorIndexOfLevelId)) {
          _tmpLevelId = null;
        } else {
          _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
        }
        _result.setLevelId(_tmpLevelId);
        final Integer _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        }
        _result.setNumber(_tmpNumber);
        final Integer _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        }
        _result.setLocationId(_tmpLocationId);
        final Integer _tmpMagsNumber;
        if (_cursor.isNull(_cursorIndexOfPositionTop)) {
          _tmpMagsNumber = null;
        } else {
          _tmpMagsNumber = _cursor.getInt(_cursorIndexOfPositionTop);
        }
        _result.setMagsNumber(_tmpMagsNumber);
        final Integer _tmpBarracksNumber;
        if (_cursor.isNull(_cursorIndexOfPositionLeft)) {
          _tmpBarracksNumber = null;
        } else {
          _tmpBarracksNumber = _cursor.getInt(_cursorIndexOfPositionLeft);
        }
        _result.setBarracksNumber(_tmpBarracksNumber);
        final String _tmpKnightParams;
        if (_cursor.isNull(_cursorIndexOfKnightParams)) {
          _tmpKnightParams = null;
        } else {
          _tmpKnightParams = _cursor.getString(_cursorIndexOfKnightParams);
        }
        _result.setKnightParams(LevelConverter.getLevelKnightParams(_tmpKnightParams));
        final String _tmpMagParams;
        if (_cursor.isNull(_cursorIndexOfMagParams)) {
          _tmpMagParams = null;
        } else {
          _tmpMagParams = _cursor.getString(_cursorIndexOfMagParams);
        }
        _result.setLevelMagParams(LevelConverter.getLevelsMagsParams(_tmpMagParams));
        final Integer _tmpLevelMapX;
        if (_cursor.isNull(_cursorIndexOfLevelMapX)) {
          _tmpLevelMapX = null;
        } else {
          _tmpLevelMapX = _cursor.getInt(_cursorIndexOfLevelMapX);
        }
        _result.setLevelMapX(_tmpLevelMapX);
        final Integer _tmpLevelMapY;
        if (_cursor.isNull(_cursorIndexOfLevelMapY)) {
          _tmpLevelMapY = null;
        } else {
          _tmpLevelMapY = _cursor.getInt(_cursorIndexOfLevelMapY);
        }
        _result.setLevelMapY(_tmpLevelMapY);
        final String _tmpPathCode;
        if (_cursor.isNull(_cursorIndexOfPathCode)) {
          _tmpPathCode = null;
        } else {
          _tmpPathCode = _cursor.getString(_cursorIndexOfPathCode);
        }
        _result.setPathCode(_tmpPathCode);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOpened)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOpened);
        }
        final Boolean _tmpOpened;
        if (_tmp == null) {
          _tmpOpened = null;
        } else {
          _tmpOpened = _tmp != 0;
        }
        // The opened flag is mapped the same way as in the other level reads: NULL gives null, 0
        // gives false, any other value gives true.
        _result.setOpened(_tmpOpened);
        final Integer _tmpVictoryCost;
        if (_cursor.isNull(_cursorIndexOfVictoryCost)) {
          _tmpVictoryCost = null;
        } else {
          _tmpVictoryCost = _cursor.getInt(_cursorIndexOfVictoryCost);
        }
        _result.setVictoryCost(_tmpVictoryCost);
        final Integer _tmpDefeatCost;
        if (_cursor.isNull(_cursorIndexOfDefeatCost)) {
          _tmpDefeatCost = null;
        } else {
          _tmpDefeatCost = _cursor.getInt(_cursorIndexOfDefeatCost);
        }
        _result.setDefeatCost(_tmpDefeatCost);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LevelTower> getLevelTowers(final Integer levelId) {
    // Reads the towers attached to one level from the level_tower_binding table. Each matching row
    // becomes one LevelTower.
    final String _sql = "SELECT * FROM level_tower_binding where level_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null levelId binds SQL NULL. Since level_id = NULL matches nothing, the call returns an
    // empty list.
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, levelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The tower columns are resolved by name, like the level columns above. A missing column
      // makes the lookup throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
      final int _cursorIndexOfIsMirrored = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mirrored");
      final int _cursorIndexOfInitialUpgrade = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_upgrade");
      final int _cursorIndexOfMaximumUpgrade = CursorUtil.getColumnIndexOrThrow(_cursor, "maximum_upgrade");
      final int _cursorIndexOfTowerName = CursorUtil.getColumnIndexOrThrow(_cursor, "tower_name");
      // position_top and position_left in this table feed the tower's top and left values.
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "position_top");
      final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "position_left");
      final int _cursorIndexOfDamage = CursorUtil.getColumnIndexOrThrow(_cursor, "damage_type");
      final List<LevelTower> _result = new ArrayList<LevelTower>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LevelTower _item;
        _item = new LevelTower();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpLevelId;
        if (_cursor.isNull(_cursorIndexOfLevelId)) {
          _tmpLevelId = null;
        } else {
          _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
        }
        _item.setLevelId(_tmpLevelId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMirrored)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMirrored);
        }
        final Boolean _tmpIsMirrored;
        if (_tmp == null) {
          _tmpIsMirrored = null;
        } else {
          // is_mirrored uses the same zero/nonzero rule as opened. For example, 0 gives false, 1
          // gives true, and NULL gives null.
          _tmpIsMirrored = _tmp != 0;
        }
        _item.setMirrored(_tmpIsMirrored);
        final Integer _tmpInitialUpgrade;
        if (_cursor.isNull(_cursorIndexOfInitialUpgrade)) {
          _tmpInitialUpgrade = null;
        } else {
          _tmpInitialUpgrade = _cursor.getInt(_cursorIndexOfInitialUpgrade);
        }
        _item.setInitialUpgrade(_tmpInitialUpgrade);
        final Integer _tmpMaximumUpgrade;
        if (_cursor.isNull(_cursorIndexOfMaximumUpgrade)) {
          _tmpMaximumUpgrade = null;
        } else {
          _tmpMaximumUpgrade = _cursor.getInt(_cursorIndexOfMaximumUpgrade);
        }
        _item.setMaximumUpgrade(_tmpMaximumUpgrade);
        final String _tmpTowerName;
        if (_cursor.isNull(_cursorIndexOfTowerName)) {
          _tmpTowerName = null;
        } else {
          _tmpTowerName = _cursor.getString(_cursorIndexOfTowerName);
        }
        _item.setTowerName(_tmpTowerName);
        final Integer _tmpTop;
        if (_cursor.isNull(_cursorIndexOfTop)) {
          _tmpTop = null;
        } else {
          _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        }
        _item.setTop(_tmpTop);
        final Integer _tmpLeft;
        if (_cursor.isNull(_cursorIndexOfLeft)) {
          _tmpLeft = null;
        } else {
          _tmpLeft = _cursor.getInt(_cursorIndexOfLeft);
        }
        _item.setLeft(_tmpLeft);
        // damage_type is stored as a nullable integer code and read like the other integer columns
        // before it is converted.
        final Integer _tmpDamageType;
        if (_cursor.isNull(_cursorIndexOfDamage)) {
          _tmpDamageType = null;
        } else {
          _tmpDamageType = _cursor.getInt(_cursorIndexOfDamage);
        }
        // DamageTypeConverter turns the integer code, or null when the column is NULL, into the
        // damage value the tower entity holds.
        _item.setDamage(DamageTypeConverter.damageType(_tmpDamageType));
        _result.add(_item);
      }
      // Towers come back in the order the query yields them, because this SQL has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LevelKnightBarrack> getLevelKnightBarracks(final Integer levelId) {
    // Reads the knight barracks attached to one level from level_knight_barrack_binding. As with
    // towers, a null levelId binds NULL and returns an empty list.
    final String _sql = "SELECT * FROM level_knight_barrack_binding where level_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (levelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, levelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
      final int _cursorIndexOfIsMirrored = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mirrored");
      final int _cursorIndexOfInitialUpgrade = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_upgrade");
      final int _cursorIndexOfMaximumUpgrade = CursorUtil.getColumnIndexOrThrow(_cursor, "maximum_upgrade");
      // positions is a text column that holds several positions in one value. It is decoded by
      // LevelConverter below.
      final int _cursorIndexOfPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "positions");
      final int _cursorIndexOfKnightBarrackName = CursorUtil.getColumnIndexOrThrow(_cursor, "knight_barrack_name");
      final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "position_left");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "position_top");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
      final int _cursorIndexOfInPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "in_position");
      final List<LevelKnightBarrack> _result = new ArrayList<LevelKnightBarrack>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LevelKnightBarrack _item;
        _item = new LevelKnightBarrack();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpLevelId;
        if (_cursor.isNull(_cursorIndexOfLevelId)) {
          _tmpLevelId = null;
        } else {
          _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
        }
        _item.setLevelId(_tmpLevelId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMirrored)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMirrored);
        }
        final Boolean _tmpIsMirrored;
        if (_tmp == null) {
          _tmpIsMirrored = null;
        } else {
          _tmpIsMirrored = _tmp != 0;
        }
        _item.setMirrored(_tmpIsMirrored);
        final Integer _tmpInitialUpgrade;
        if (_cursor.isNull(_cursorIndexOfInitialUpgrade)) {
          _tmpInitialUpgrade = null;
        } else {
          _tmpInitialUpgrade = _cursor.getInt(_cursorIndexOfInitialUpgrade);
        }
        _item.setInitialUpgrade(_tmpInitialUpgrade);
        final Integer _tmpMaximumUpgrade;
        if (_cursor.isNull(_cursorIndexOfMaximumUpgrade)) {
          _tmpMaximumUpgrade = null;
        } else {
          _tmpMaximumUpgrade = _cursor.getInt(_cursorIndexOfMaximumUpgrade);
        }
        _item.setMaximumUpgrade(_tmpMaximumUpgrade);
        final String _tmpPositions;
        if (_cursor.isNull(_cursorIndexOfPositions)) {
          _tmpPositions = null;
        } else {
          _tmpPositions = _cursor.getString(_cursorIndexOfPositions);
        }
        // LevelConverter turns the positions text into the entity's positions value. A NULL column
        // is passed in as null.
        _item.setPositions(LevelConverter.getLevelKnightBarrackPositions(_tmpPositions));
        final String _tmpKnightBarrackName;
        if (_cursor.isNull(_cursorIndexOfKnightBarrackName)) {
          _tmpKnightBarrackName = null;
        } else {
          _tmpKnightBarrackName = _cursor.getString(_cursorIndexOfKnightBarrackName);
        }
        _item.setKnightBarrackName(_tmpKnightBarrackName);
        final Integer _tmpLeft;
        if (_cursor.isNull(_cursorIndexOfLeft)) {
          _tmpLeft = null;
        } else {
          _tmpLeft = _cursor.getInt(_cursorIndexOfLeft);
        }
        // position_left and position_top are read into separate nullable Integers and stored with
        // their own setters, in addition to the positions value.
        _item.setPositionLeft(_tmpLeft);
        final Integer _tmpTop;
        if (_cursor.isNull(_cursorIndexOfTop)) {
          _tmpTop = null;
        } else {
          _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        }
        _item.setPositionTop(_tmpTop);
        final String _tmpLocationName;
        if (_cursor.isNull(_cursorIndexOfLocationName)) {
          _tmpLocationName = null;
        } else {
          _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        }
        _item.setLocationName(_tmpLocationName);
        // A second temporary is needed because the final _tmp already holds the is_mirrored value.
        // in_position follows the same zero/nonzero rule.
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInPosition)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfInPosition);
        }
        final Boolean _tmpInPosition;
        if (_tmp_1 == null) {
          _tmpInPosition = null;
        } else {
          // For example, in_position 0 gives false, 1 gives true, and NULL gives null.
          _tmpInPosition = _tmp_1 != 0;
        }
        _item.setInPosition(_tmpInPosition);
        _result.add(_item);
      }
      // As in the other list reads, an empty result is an empty list, and the finally block closes
      // the cursor and releases the query after this value is taken.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list. Every conversion in this class calls LevelConverter and
   * DamageTypeConverter through static methods, so no converter objects have to be supplied to the
   * database for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
