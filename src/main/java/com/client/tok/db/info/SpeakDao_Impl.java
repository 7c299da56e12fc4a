/*
 * Stores SpeakConfig rows in the speak_config table. The constructor prepares an insert, a delete
 * by _id and an update over all eight columns. It also prepares three shared statements: one
 * deletes by group_id, one sets a group's price and one clears the table. Each write runs in its
 * own transaction and commits only if its statement returns normally; shared statements are
 * acquired before the transaction and released after it. getByGroupId maps the first matching row
 * back into a SpeakConfig, turns the stored 0 or 1 back into a boolean, and returns null when no
 * row matches.
 */
package com.client.tok.db.info;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.client.tok.bean.SpeakConfig;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class SpeakDao_Impl implements SpeakDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSpeakConfig;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSpeakConfig;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSpeakConfig;

  // This and the next two shared statements keep compiled SQL for reuse; each method that acquires
  // one releases it in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDelByGroupId;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePrice;

  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  public SpeakDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpeakConfig = new EntityInsertionAdapter<SpeakConfig>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind positions 1 to 8. nullif maps an id of 0 to NULL, so
        // new configs are not stored under key 0. OR REPLACE overwrites a row whose key or other
        // unique value clashes.
        return "INSERT OR REPLACE INTO `speak_config`(`_id`,`group_id`,`price`,`min_price`,`max_price`,`note`,`can_set_price`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeakConfig value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupId());
        if (value.getPrice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrice());
        }
        // min and max prices bind as plain numbers, while price is a String bound as text or NULL.
        stmt.bindLong(4, value.getMinPrice());
        stmt.bindLong(5, value.getMaxPrice());
        if (value.getNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; getByGroupId reverses this.
        _tmp = value.isCanSetPrice() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfSpeakConfig = new EntityDeletionOrUpdateAdapter<SpeakConfig>(__db) {
      @Override
      public String createQuery() {
        // Matches on _id alone; group_id and the other fields of the passed object are ignored.
        return "DELETE FROM `speak_config` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeakConfig value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSpeakConfig = new EntityDeletionOrUpdateAdapter<SpeakConfig>(__db) {
      @Override
      public String createQuery() {
        // _id sits in both SET and WHERE, so the row keeps its key; positions 1 to 8 are the new
        // values and 9 is the lookup.
        return "UPDATE OR REPLACE `speak_config` SET `_id` = ?,`group_id` = ?,`price` = ?,`min_price` = ?,`max_price` = ?,`note` = ?,`can_set_price` = ?,`create_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeakConfig value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupId());
        if (value.getPrice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrice());
        }
        stmt.bindLong(4, value.getMinPrice());
        stmt.bindLong(5, value.getMaxPrice());
        if (value.getNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote());
        }
        final int _tmp;
        _tmp = value.isCanSetPrice() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getCreateTime());
        // Ninth placeholder is the WHERE _id; an unknown id updates nothing and yields 0.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDelByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with that group_id, not just one.
        final String _query = "delete  from speak_config where group_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePrice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is price and 2 is group_id; updatePrice must bind in that order.
        final String _query = "update speak_config set price=? where group_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from speak_config";
        return _query;
      }
    };
  }

  @Override
  public long insert(SpeakConfig speakConfig) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSpeakConfig.insertAndReturnId(speakConfig);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<SpeakConfig> speakConfigList) {
    __db.beginTransaction();
    try {
      // Ids come back in list order, and one transaction covers the whole list.
      long[] _result = __insertionAdapterOfSpeakConfig.insertAndReturnIdsArray(speakConfigList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(SpeakConfig speakConfig) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfSpeakConfig.handle(speakConfig);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(List<SpeakConfig> speakConfigList) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // Per-element delete counts are summed; elements whose _id has no row add 0.
      _total += __deletionAdapterOfSpeakConfig.handleMultiple(speakConfigList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(SpeakConfig speakConfig) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfSpeakConfig.handle(speakConfig);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delByGroupId(long groupId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelByGroupId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Rebound on every call because the statement object is shared between calls.
      _stmt.bindLong(_argIndex, groupId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelByGroupId.release(_stmt);
    }
  }

  @Override
  public int updatePrice(long groupId, String price) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrice.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null price binds SQL NULL, which clears the price column for that group.
      if (price == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, price);
      }
      _argIndex = 2;
      // For updatePrice(7, "5"), this runs "update speak_config set price='5' where group_id=7"
      // and returns the number of rows changed, 0 if group 7 has no row.
      _stmt.bindLong(_argIndex, groupId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePrice.release(_stmt);
    }
  }

  @Override
  public int delAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAll.acquire();
    __db.beginTransaction();
    try {
      // Count of removed rows, 0 when the table is already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAll.release(_stmt);
    }
  }

  @Override
  public SpeakConfig getByGroupId(long groupId) {
    final String _sql = "select *  from speak_config where group_id=?";
    // One argument slot, filled with groupId at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfMinPrice = _cursor.getColumnIndexOrThrow("min_price");
      final int _cursorIndexOfMaxPrice = _cursor.getColumnIndexOrThrow("max_price");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfCanSetPrice = _cursor.getColumnIndexOrThrow("can_set_price");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final SpeakConfig _result;
      // Only the first match is mapped. If several rows share the group_id, the others are
      // ignored, and with no ORDER BY which one comes first rests with SQLite.
      if(_cursor.moveToFirst()) {
        _result = new SpeakConfig();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final int _tmpMinPrice;
        _tmpMinPrice = _cursor.getInt(_cursorIndexOfMinPrice);
        _result.setMinPrice(_tmpMinPrice);
        final int _tmpMaxPrice;
        _tmpMaxPrice = _cursor.getInt(_cursorIndexOfMaxPrice);
        _result.setMaxPrice(_tmpMaxPrice);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final boolean _tmpCanSetPrice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanSetPrice);
        // Any non-zero value reads as true, so a stored 1 gives true and 0 gives false.
        _tmpCanSetPrice = _tmp != 0;
        _result.setCanSetPrice(_tmpCanSetPrice);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
