/*
 * Looks up one location row by id and turns it into a Location. getById binds the id to a pooled
 * one-argument query and runs it through DBUtil.query. It copies id, name, number and map_path
 * into the entity, keeping each SQL NULL as a Java null. In finally it closes the cursor and hands
 * the statement back to the pool.
 */
package com.fennevo.game.framework.persistence.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.fennevo.game.framework.persistence.entity.Location;

import java.util.Collections;
import java.util.List;

/**
 * Room-backed LocationDao over the location table, in the style of the other generated DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDao_Impl implements LocationDao {
  private final RoomDatabase __db;

  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Location getById(final long id) {
    // Returns null when no row matches.
    final String _sql = "SELECT * FROM location WHERE id = ?";
    // acquire takes the number of ? placeholders, here one, and reuses a pooled statement when one
    // is free.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room rejects a blocking query made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks the column, so a
      // schema mismatch fails here rather than reading a wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfMapPath = CursorUtil.getColumnIndexOrThrow(_cursor, "map_path");
      final Location _result;
      // Only the first row is read; any further rows for the id are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Location();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final Integer _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        }
        _result.setNumber(_tmpNumber);
        final String _tmpMapPath;
        if (_cursor.isNull(_cursorIndexOfMapPath)) {
          _tmpMapPath = null;
        } else {
          _tmpMapPath = _cursor.getString(_cursorIndexOfMapPath);
        }
        _result.setMapPath(_tmpMapPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
