/*
 * Reads mages, alone or together with their skills. getAll maps every mag row, ordered by id, into
 * Mag objects. getByNames selects the named mags and gives each an empty skill list, registered
 * under its id in a LongSparseArray. It then calls the relation fetch, which runs one second query
 * for all those ids and appends each skill row to the list of its mag_id. Because the same list
 * objects sit in both the map and the MagWithSkills results, filling the map fills the results.
 * Every cursor is closed and every pooled statement released in a finally block.
 */
package com.fennevo.game.framework.persistence.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.fennevo.game.framework.persistence.binding.MagWithSkills;
import com.fennevo.game.framework.persistence.convertor.DamageTypeConverter;
import com.fennevo.game.framework.persistence.convertor.SkillTypeConvertor;
import com.fennevo.game.framework.persistence.entity.Mag;
import com.fennevo.game.framework.persistence.entity.Skill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Room-backed MagDao over the mag table, with each mag's skills read from the skill table
 * (skill.mag_id = mag.id), in the style of the other generated DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MagDao_Impl implements MagDao {
  // The database every query here runs on; set once in the constructor.
  private final RoomDatabase __db;

  public MagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Mag> getAll() {
    // No placeholders, so acquire is asked for zero arguments.
    final String _sql = "SELECT * FROM mag ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "opened");
      // getCount sizes the list up front; it ends with exactly one Mag per row.
      final List<Mag> _result = new ArrayList<Mag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mag _item;
        _item = new Mag();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        // opened is stored as an integer and turned into a Boolean: NULL stays null, 0 gives false
        // and any other value gives true, so 1 and 2 both read as true.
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MagWithSkills> getByNames(final Set<String> names) {
    // One bound placeholder per name. An empty set gives "IN ()", which matches no row.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM mag WHERE name IN (");
    final int _inputSize = names.size();
    // appendPlaceholders writes the ? marks separated by commas; for two names the SQL becomes
    // SELECT * FROM mag WHERE name IN (?,?) ORDER BY id, and two arguments are bound.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY id");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Names are bound in the set's iteration order, with argument indexes counting from 1.
    for (String _item : names) {
      if (_item == null) {
        // A null name is bound as SQL NULL, and name IN (NULL) is never true, so it selects no
        // row.
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, and reused for every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "opened");
      // Each mag's skill list, keyed by mag id, filled afterwards by the relation query.
      final LongSparseArray<ArrayList<Skill>> _collectionSkills = new LongSparseArray<ArrayList<Skill>>();
      final List<MagWithSkills> _result = new ArrayList<MagWithSkills>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MagWithSkills _item_1;
        final Mag _tmpMag;
        _tmpMag = new Mag();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _tmpMag.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _tmpMag.setName(_tmpName);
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
        _tmpMag.setOpened(_tmpOpened);
        // Each mag gets its own list even when its id is NULL, but only lists with an id go into
        // the map, so a mag without an id always ends with an empty skill list.
        final ArrayList<Skill> _tmpSkillsCollection = new ArrayList<Skill>();
        if (_tmpId != null) {
          _collectionSkills.put(_tmpId, _tmpSkillsCollection);
        }
        _item_1 = new MagWithSkills();
        _item_1.setMag(_tmpMag);
        _item_1.setSkills(_tmpSkillsCollection);
        _result.add(_item_1);
      }
      // Runs after the main loop, so all ids are known and one query serves them all; the outer
      // cursor stays open until the finally below.
      __fetchRelationshipskillAscomFennevoGameFrameworkPersistenceEntitySkill(_collectionSkills);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Adds to each list in _map the skills whose mag_id is its key, in spell-slot order (number
   * ascending).
   */
  private void __fetchRelationshipskillAscomFennevoGameFrameworkPersistenceEntitySkill(final LongSparseArray<ArrayList<Skill>> _map) {
    // No mag with an id was found, so the second query is skipped.
    if (_map.isEmpty()) {
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM skill WHERE mag_id IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The order holds across all mages, and appending keeps it within each list; skills with equal
    // numbers come in whatever order the database returns them.
    _stringBuilder.append(") ORDER BY number");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // LongSparseArray keeps its keys sorted, so the ids are bound in ascending order, one argument
    // per key.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // No assertNotSuspendingTransaction here; the only caller made that check before its own
    // query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // mag_id links each skill row to its list in _map.
      final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mag_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUpgradeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "upgrade_index");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "activated");
      final int _cursorIndexOfSkillType = CursorUtil.getColumnIndexOrThrow(_cursor, "skill_type");
      final int _cursorIndexOfDamageType = CursorUtil.getColumnIndexOrThrow(_cursor, "damage_type");
      final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
      while(_cursor.moveToNext()) {
        // Rows with a NULL mag_id, or with a mag_id that has no list in the map, are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<Skill> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Skill _item_1;
            _item_1 = new Skill();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item_1.setName(_tmpName);
            final Integer _tmpUpgradeIndex;
            if (_cursor.isNull(_cursorIndexOfUpgradeIndex)) {
              _tmpUpgradeIndex = null;
            } else {
              _tmpUpgradeIndex = _cursor.getInt(_cursorIndexOfUpgradeIndex);
            }
            _item_1.setUpgradeIndex(_tmpUpgradeIndex);
            // magId is taken from the key already read, not read again from the cursor.
            _item_1.setMagId(_tmpKey);
            final Integer _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            }
            _item_1.setNumber(_tmpNumber);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfActivated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfActivated);
            }
            final Boolean _tmpActivated;
            if (_tmp == null) {
              _tmpActivated = null;
            } else {
              _tmpActivated = _tmp != 0;
            }
            _item_1.setActivated(_tmpActivated);
            final Integer _tmpSkillType;
            if (_cursor.isNull(_cursorIndexOfSkillType)) {
              _tmpSkillType = null;
            } else {
              _tmpSkillType = _cursor.getInt(_cursorIndexOfSkillType);
            }
            // skill_type and damage_type are stored as integers and turned into the entity's types
            // by the static converters, each of which receives null for a NULL column.
            _item_1.setSkillType(SkillTypeConvertor.getSkillType(_tmpSkillType));
            final Integer _tmpDamageType;
            if (_cursor.isNull(_cursorIndexOfDamageType)) {
              _tmpDamageType = null;
            } else {
              _tmpDamageType = _cursor.getInt(_cursorIndexOfDamageType);
            }
            _item_1.setDamageType(DamageTypeConverter.damageType(_tmpDamageType));
            final String _tmpParams;
            if (_cursor.isNull(_cursorIndexOfParams)) {
              _tmpParams = null;
            } else {
              _tmpParams = _cursor.getString(_cursorIndexOfParams);
            }
            _item_1.setParams(_tmpParams);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // This inner cursor is closed before getByNames closes its own.
      _cursor.close();
      _stmt.release();
    }
  }

  // The converters are called as static methods, so no converter instances are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
