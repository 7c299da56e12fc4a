/*
 * Keeps the database it is given and declares no queries, matching its empty interface.
 */
package com.client.tok.db.info;

import android.arch.persistence.room.RoomDatabase;

@SuppressWarnings("unchecked")
public class ChatLocationDao_Impl implements ChatLocationDao {
  private final RoomDatabase __db;

  public ChatLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
