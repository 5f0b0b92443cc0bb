/*
 * Reads wave rows and wave_enemy rows from a Room database and turns each row into a Wave or
 * EnemyInWave object. Every query method follows the same order: take a pooled statement, bind the
 * argument, check that no suspending transaction is open, run the query, look up column indexes by
 * name, and copy each column into a new object. The cursor is then closed and the statement
 * returned to the pool in a finally block. Single-row lookups return null when nothing matches,
 * and list lookups return an empty list. No method writes, and the only state is the database
 * handle passed to the constructor.
 */
package com.fennevo.game.framework.persistence.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.fennevo.game.framework.persistence.binding.EnemyInWave;
import com.fennevo.game.framework.persistence.entity.Wave;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WaveDao_Impl implements WaveDao {
  // Database handle that every query runs against; set once in the constructor and never replaced.
  private final RoomDatabase __db;

  // The handle is stored as given, so a null one would only fail at the first query call.
  public WaveDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns every wave row with no filter or ordering, so row order is whatever SQLite yields; an
  // empty table gives an empty list, not null.
  @Override
  public List<Wave> getWaves() {
    final String _sql = "SELECT * FROM wave";
    // The second argument is the number of ? placeholders, which is zero here because this query
    // takes no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if a suspending transaction is in progress, because this read blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name, so the mapping does not depend on column order in
      // SELECT *; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStart");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
      // The list is sized to the row count up front, so a table of 12 waves allocates room for
      // exactly 12 entries.
      final List<Wave> _result = new ArrayList<Wave>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Wave _item;
        _item = new Wave();
        final Long _tmpId;
        // Checks for SQL NULL first, so an unset column becomes a null Long rather than a number
        // read from a NULL cell.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpTimeStart;
        if (_cursor.isNull(_cursorIndexOfTimeStart)) {
          _tmpTimeStart = null;
        } else {
          _tmpTimeStart = _cursor.getLong(_cursorIndexOfTimeStart);
        }
        _item.setTimeStart(_tmpTimeStart);
        final Long _tmpLevelId;
        if (_cursor.isNull(_cursorIndexOfLevelId)) {
          _tmpLevelId = null;
        } else {
          _tmpLevelId = _cursor.getLong(_cursorIndexOfLevelId);
        }
        _item.setLevelId(_tmpLevelId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // These run even when mapping throws, so the cursor is closed and the pooled statement goes
      // back for reuse on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one wave by the id bound to the single placeholder. Only the first row is read, so
  // any further rows with the same id are ignored; no match returns null.
  @Override
  public Wave getWave(final long waveId) {
    final String _sql = "SELECT * FROM wave where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind positions start at 1, matching SQLite's placeholder numbering.
    _statement.bindLong(_argIndex, waveId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStart");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
      final Wave _result;
      // moveToFirst is false on an empty result, and that is the only way this method reaches the
      // null branch.
      if(_cursor.moveToFirst()) {
        _result = new Wave();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpTimeStart;
        if (_cursor.isNull(_cursorIndexOfTimeStart)) {
          _tmpTimeStart = null;
        } else {
          _tmpTimeStart = _cursor.getLong(_cursorIndexOfTimeStart);
        }
        _result.setTimeStart(_tmpTimeStart);
        final Long _tmpLevelId;
        if (_cursor.isNull(_cursorIndexOfLevelId)) {
          _tmpLevelId = null;
        } else {
          _tmpLevelId = _cursor.getLong(_cursorIndexOfLevelId);
        }
        _result.setLevelId(_tmpLevelId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every wave whose levelId equals the argument, mapped the same way as in getWaves. An
  // id that matches nothing gives an empty list, and rows whose levelId is NULL never satisfy the
  // = test.
  @Override
  public List<Wave> getWavesByLevel(final long levelId) {
    final String _sql = "SELECT * FROM wave WHERE levelId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, levelId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStart");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
      final List<Wave> _result = new ArrayList<Wave>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Wave _item;
        _item = new Wave();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpTimeStart;
        if (_cursor.isNull(_cursorIndexOfTimeStart)) {
          _tmpTimeStart = null;
        } else {
          _tmpTimeStart = _cursor.getLong(_cursorIndexOfTimeStart);
        }
        _item.setTimeStart(_tmpTimeStart);
        final Long _tmpLevelId;
        if (_cursor.isNull(_cursorIndexOfLevelId)) {
          _tmpLevelId = null;
        } else {
          _tmpLevelId = _cursor.getLong(_cursorIndexOfLevelId);
        }
        _item.setLevelId(_tmpLevelId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads one wave_enemy row by id and returns null when none matches. This table uses snake_case
  // column names (enemy_id, time_start, path_id, wave_id), unlike the camelCase timeStart and
  // levelId of the wave table, so the name strings here must match that table exactly or
  // getColumnIndexOrThrow throws.
  @Override
  public EnemyInWave getEnemyInWaveById(final long id) {
    final String _sql = "SELECT * FROM wave_enemy WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEnemyId = CursorUtil.getColumnIndexOrThrow(_cursor, "enemy_id");
      final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
      final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "path_id");
      final int _cursorIndexOfWaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "wave_id");
      final EnemyInWave _result;
      if(_cursor.moveToFirst()) {
        _result = new EnemyInWave();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Integer _tmpEnemyId;
        if (_cursor.isNull(_cursorIndexOfEnemyId)) {
          _tmpEnemyId = null;
        } else {
          // enemy_id and path_id are read with getInt into Integer setters, while id, time_start
          // and wave_id use getLong.
          _tmpEnemyId = _cursor.getInt(_cursorIndexOfEnemyId);
        }
        _result.setEnemyId(_tmpEnemyId);
        final Long _tmpTimeStart;
        if (_cursor.isNull(_cursorIndexOfTimeStart)) {
          _tmpTimeStart = null;
        } else {
          _tmpTimeStart = _cursor.getLong(_cursorIndexOfTimeStart);
        }
        _result.setTimeStart(_tmpTimeStart);
        final Integer _tmpPathId;
        if (_cursor.isNull(_cursorIndexOfPathId)) {
          _tmpPathId = null;
        } else {
          _tmpPathId = _cursor.getInt(_cursorIndexOfPathId);
        }
        _result.setPathId(_tmpPathId);
        final Long _tmpWaveId;
        if (_cursor.isNull(_cursorIndexOfWaveId)) {
          _tmpWaveId = null;
        } else {
          _tmpWaveId = _cursor.getLong(_cursorIndexOfWaveId);
        }
        _result.setWaveId(_tmpWaveId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists all wave_enemy rows linked to one wave through wave_id, each mapped exactly as in
  // getEnemyInWaveById. No ORDER BY is applied, so callers that need a particular order must sort
  // the result themselves.
  @Override
  public List<EnemyInWave> getEnemiesInWave(final long waveId) {
    final String _sql = "SELECT * FROM wave_enemy WHERE wave_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, waveId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEnemyId = CursorUtil.getColumnIndexOrThrow(_cursor, "enemy_id");
      final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
      final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "path_id");
      final int _cursorIndexOfWaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "wave_id");
      final List<EnemyInWave> _result = new ArrayList<EnemyInWave>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EnemyInWave _item;
        _item = new EnemyInWave();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpEnemyId;
        if (_cursor.isNull(_cursorIndexOfEnemyId)) {
          _tmpEnemyId = null;
        } else {
          _tmpEnemyId = _cursor.getInt(_cursorIndexOfEnemyId);
        }
        _item.setEnemyId(_tmpEnemyId);
        final Long _tmpTimeStart;
        if (_cursor.isNull(_cursorIndexOfTimeStart)) {
          _tmpTimeStart = null;
        } else {
          _tmpTimeStart = _cursor.getLong(_cursorIndexOfTimeStart);
        }
        _item.setTimeStart(_tmpTimeStart);
        final Integer _tmpPathId;
        if (_cursor.isNull(_cursorIndexOfPathId)) {
          _tmpPathId = null;
        } else {
          _tmpPathId = _cursor.getInt(_cursorIndexOfPathId);
        }
        _item.setPathId(_tmpPathId);
        final Long _tmpWaveId;
        if (_cursor.isNull(_cursorIndexOfWaveId)) {
          _tmpWaveId = null;
        } else {
          _tmpWaveId = _cursor.getLong(_cursorIndexOfWaveId);
        }
        _item.setWaveId(_tmpWaveId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that none of these queries needs a type converter, because every column maps directly
  // to a Long or an Integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
