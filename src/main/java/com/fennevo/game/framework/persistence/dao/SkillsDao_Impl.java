package com.fennevo.game.framework.persistence.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room-backed SkillsDao. SkillsDao declares no queries, so this only keeps the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SkillsDao_Impl implements SkillsDao {
  private final RoomDatabase __db;

  public SkillsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
