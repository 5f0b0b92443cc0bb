/*
 * Looks up one mob path row by id. getPathById binds the id to a pooled one-argument query and
 * reads the first row's id, path_code and level_id into a Paths entity, leaving a Java null for
 * each SQL NULL. It closes the cursor and releases the statement in finally, whether or not a row
 * was found.
 */
package com.fennevo.game.framework.persistence.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.fennevo.game.framework.persistence.entity.Paths;

import java.util.Collections;
import java.util.List;

/**
 * Room-backed PathDao over the Paths table, in the style of the other generated DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PathDao_Impl implements PathDao {
  private final RoomDatabase __db;

  public PathDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Paths getPathById(final long id) {
    // Returns null when no row matches.
    final String _sql = "SELECT * FROM Paths WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPathCode = CursorUtil.getColumnIndexOrThrow(_cursor, "path_code");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
      final Paths _result;
      // Only the first matching row is read.
      if(_cursor.moveToFirst()) {
        _result = new Paths();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpPathCode;
        if (_cursor.isNull(_cursorIndexOfPathCode)) {
          _tmpPathCode = null;
        } else {
          // path_code is copied as the raw string; nothing here parses it.
          _tmpPathCode = _cursor.getString(_cursorIndexOfPathCode);
        }
        _result.setPathCode(_tmpPathCode);
        final Integer _tmpLevelId;
        if (_cursor.isNull(_cursorIndexOfLevelId)) {
          _tmpLevelId = null;
        } else {
          // level_id is read with getInt, so it arrives as a boxed Integer while id is a Long.
          _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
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

  // Every column maps straight to Long, String or Integer, so no type converter is listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
