/*
 * Reads and writes rows of the blank_rang table through the Room persistence library. Each row
 * holds a key string plus start and end values for a message id, a database id and a time. Every
 * write runs inside a transaction on the one shared RoomDatabase: it commits only after
 * setTransactionSuccessful, and rolls back if the statement throws before that call. Fixed-text
 * writes reuse one cached statement per query, acquired and released around each call. Reads bind
 * their arguments into a pooled RoomSQLiteQuery, run it outside any transaction, copy each cursor
 * row into a new BlankRang, and then close the cursor and return the query to the pool.
 */
package com.client.tok.db.info;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.client.tok.bean.BlankRang;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BlankRangDao over a single RoomDatabase. The constructor builds every adapter and
 * shared statement once, so any instance is ready for use as soon as it is created.
 */
@SuppressWarnings("unchecked")
public class BlankRangDao_Impl implements BlankRangDao {
  /**
   * Every method sends its statements, queries and transaction calls through this one database, so
   * a caller already inside a transaction on the same database has these writes join that
   * transaction.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole BlankRang objects with INSERT OR REPLACE. It backs both insert overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBlankRang;

  /**
   * Deletes by primary key alone. It backs delete and deleteList.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBlankRang;

  /**
   * Rewrites every column of the row whose _id matches the entity's id. It backs update.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBlankRang;

  /**
   * Each SharedSQLiteStatement wraps one fixed SQL text. Its acquire returns a statement that can
   * be reused between calls, and release must follow each acquire so that the next caller can get
   * it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStartMsgId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEndMsgId;

  private final SharedSQLiteStatement __preparedStmtOfDelByStartEndMsgId;

  private final SharedSQLiteStatement __preparedStmtOfDelByKey;

  private final SharedSQLiteStatement __preparedStmtOfDelByDbId;

  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  public BlankRangDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list, the VALUES placeholders and the bind indices below must stay in the same
    // order. Adding a column means changing all three together.
    this.__insertionAdapterOfBlankRang = new EntityInsertionAdapter<BlankRang>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 to the database as NULL, so 0 itself is never written as a
        // key. OR REPLACE means a row that breaks a uniqueness constraint, such as an existing
        // equal _id, is deleted and this row takes its place instead of the insert failing.
        return "INSERT OR REPLACE INTO `blank_rang`(`_id`,`tox_key`,`start_db_id`,`end_db_id`,`start_msg_id`,`end_msg_id`,`start_time`,`end_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlankRang value) {
        // The id is bound unchanged. Turning 0 into NULL happens in the SQL through nullif, not
        // here.
        stmt.bindLong(1, value.getId());
        // A null key is stored as SQL NULL rather than as an empty string.
        if (value.getToxKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToxKey());
        }
        // Indices 3 to 8 follow the column list: start_db_id, end_db_id, start_msg_id, end_msg_id,
        // start_time, end_time.
        stmt.bindLong(3, value.getStartDbId());
        stmt.bindLong(4, value.getEndDbId());
        stmt.bindLong(5, value.getStartMsgId());
        stmt.bindLong(6, value.getEndMsgId());
        stmt.bindLong(7, value.getStartTime());
        stmt.bindLong(8, value.getEndTime());
      }
    };
    this.__deletionAdapterOfBlankRang = new EntityDeletionOrUpdateAdapter<BlankRang>(__db) {
      @Override
      public String createQuery() {
        // Only the entity's id is read. Its other fields do not affect which row is removed.
        return "DELETE FROM `blank_rang` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlankRang value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBlankRang = new EntityDeletionOrUpdateAdapter<BlankRang>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE applies here too. If the new values clash with a uniqueness constraint held
        // by another row, that other row is deleted so the update can go through.
        return "UPDATE OR REPLACE `blank_rang` SET `_id` = ?,`tox_key` = ?,`start_db_id` = ?,`end_db_id` = ?,`start_msg_id` = ?,`end_msg_id` = ?,`start_time` = ?,`end_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlankRang value) {
        // Indices 1 to 8 are the SET values, in the same order as the insert's column list.
        stmt.bindLong(1, value.getId());
        if (value.getToxKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToxKey());
        }
        stmt.bindLong(3, value.getStartDbId());
        stmt.bindLong(4, value.getEndDbId());
        stmt.bindLong(5, value.getStartMsgId());
        stmt.bindLong(6, value.getEndMsgId());
        stmt.bindLong(7, value.getStartTime());
        stmt.bindLong(8, value.getEndTime());
        // The WHERE index gets the same id as the SET index 1, so the row keeps its own _id.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfUpdateStartMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves the start of ranges for one key. For example, new 3, key K, old 5 turns a row of K
        // running 5..9 into 3..9. The start time and start database id are left as they were.
        final String _query = "update blank_rang set start_msg_id=? where tox_key=? and start_msg_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEndMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves the end of ranges and sets their end time in the same statement. Placeholder order
        // is new end id, end time, key, old end id.
        final String _query = "update blank_rang set end_msg_id=?,end_time=? where tox_key=? and end_msg_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelByStartEndMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is removed only if its key and both message ids all match exactly.
        final String _query = "delete  from blank_rang where tox_key=? and start_msg_id=? and end_msg_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every range stored under one key.
        final String _query = "delete  from blank_rang where tox_key=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelByDbId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes at most the one row whose primary key equals the given id.
        final String _query = "delete  from blank_rang where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no placeholders and removes every row in the table.
        final String _query = "delete from blank_rang";
        return _query;
      }
    };
  }

  @Override
  public long insert(BlankRang blankRang) {
    // The transaction makes the insert atomic. endTransaction in the finally block commits if
    // setTransactionSuccessful ran, and rolls back otherwise.
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row. When the id was 0 and went in as NULL, this is the
      // id the database assigned.
      long _result = __insertionAdapterOfBlankRang.insertAndReturnId(blankRang);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<BlankRang> rangList) {
    __db.beginTransaction();
    try {
      // All rows are inserted in one transaction, so one failure rolls back the whole list. The
      // returned ids are in the same order as rangList.
      long[] _result = __insertionAdapterOfBlankRang.insertAndReturnIdsArray(rangList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(BlankRang blankRang) {
    // Starts at 0 so that the count returned reflects only the rows this call removed.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns how many rows the DELETE removed: 1 when the id exists and 0 when it does
      // not.
      _total += __deletionAdapterOfBlankRang.handle(blankRang);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(List<BlankRang> rangList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity and adds up the counts. For example, three
      // entities where one id is missing return 2.
      _total += __deletionAdapterOfBlankRang.handleMultiple(rangList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(BlankRang blankRang) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 1 when a row with the entity's id existed and was rewritten, and 0 otherwise.
      _total += __updateAdapterOfBlankRang.handle(blankRang);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateStartMsgId(String toxKey, long newStartMsgId, long oldStartMsgId) {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, inside finally. This way it goes back to the pool even when binding or
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStartMsgId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Bind indices follow the order of the placeholders in the SQL, not the order of the
      // method's parameters.
      _stmt.bindLong(_argIndex, newStartMsgId);
      _argIndex = 2;
      // A null key binds as NULL. Because tox_key = NULL is never true in SQL, this updates no
      // rows and returns 0.
      if (toxKey == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, toxKey);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, oldStartMsgId);
      // Returns the number of rows changed. That can be more than 1 when several ranges of the key
      // share the old start id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStartMsgId.release(_stmt);
    }
  }

  @Override
  public int updateEndMsgId(String toxKey, long newEndMsgId, long oldEndMsgId, long endTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEndMsgId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The parameters arrive as (key, new end, old end, time), but the SQL needs new end and time
      // first. That is why endTime goes to index 2 and the key to index 3.
      _stmt.bindLong(_argIndex, newEndMsgId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, endTime);
      _argIndex = 3;
      if (toxKey == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, toxKey);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, oldEndMsgId);
      // For example, key K, new 20, old 15 and time T change a row of K running 10..15 into 10..20
      // and set its end_time to T. The result is the number of rows changed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEndMsgId.release(_stmt);
    }
  }

  @Override
  public int delByStartEndMsgId(String toxKey, long startMsgId, long endMsgId) {
    // Same acquire, transaction and release sequence as the update methods. A null key matches
    // nothing, so the result is 0.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelByStartEndMsgId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (toxKey == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, toxKey);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, startMsgId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, endMsgId);
      // Returns how many rows matched all three conditions. That is usually 0 or 1, but duplicates
      // would all be removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelByStartEndMsgId.release(_stmt);
    }
  }

  @Override
  public int delByKey(String toxKey) {
    // Deletes every range of one key in a single statement and returns how many were removed. A
    // null key removes none.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelByKey.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (toxKey == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, toxKey);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelByKey.release(_stmt);
    }
  }

  @Override
  public int delByDbId(long dbId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelByDbId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Matches on the primary key, so the result can only be 0 or 1.
      _stmt.bindLong(_argIndex, dbId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelByDbId.release(_stmt);
    }
  }

  @Override
  public int delAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAll.acquire();
    __db.beginTransaction();
    try {
      // Empties the table inside a transaction and returns the number of rows that were deleted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAll.release(_stmt);
    }
  }

  @Override
  public List<BlankRang> queryRangUp(String toxKey, long mdateTime) {
    // Returns up to two ranges of the key that end strictly before mdateTime, latest first. For
    // example, end times 100, 200 and 300 with mdateTime 250 return the rows ending at 200 and 100
    // in that order.
    final String _sql = "select * from blank_rang where tox_key= ? and end_time<? order by end_time desc limit 2";
    // The second argument is the number of placeholders. It must match the count of ? in the SQL,
    // or binding an index above it fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (toxKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toxKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, mdateTime);
    // Reads run without a transaction, and the cursor is consumed completely before the method
    // returns.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong position.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfStartDbId = _cursor.getColumnIndexOrThrow("start_db_id");
      final int _cursorIndexOfEndDbId = _cursor.getColumnIndexOrThrow("end_db_id");
      final int _cursorIndexOfStartMsgId = _cursor.getColumnIndexOrThrow("start_msg_id");
      final int _cursorIndexOfEndMsgId = _cursor.getColumnIndexOrThrow("end_msg_id");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
      // The list is sized from the row count, which is at most 2 here because of the limit. An
      // empty result gives an empty list, never null.
      final List<BlankRang> _result = new ArrayList<BlankRang>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlankRang _item;
        _item = new BlankRang();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setToxKey(_cursor.getString(_cursorIndexOfToxKey));
        _item.setStartDbId(_cursor.getLong(_cursorIndexOfStartDbId));
        _item.setEndDbId(_cursor.getLong(_cursorIndexOfEndDbId));
        _item.setStartMsgId(_cursor.getLong(_cursorIndexOfStartMsgId));
        _item.setEndMsgId(_cursor.getLong(_cursorIndexOfEndMsgId));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to the pool, and both happen even
      // if copying a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BlankRang> queryRangDown(String toxKey, long mdateTime) {
    // The counterpart of queryRangUp, with no limit and the oldest first. With end times 100, 200
    // and 300 and mdateTime 250, only the row ending at 300 is returned. A row ending exactly at
    // mdateTime falls on this side because the test is >=.
    final String _sql = "select * from blank_rang where tox_key= ? and end_time>=? order by end_time asc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (toxKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toxKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, mdateTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfStartDbId = _cursor.getColumnIndexOrThrow("start_db_id");
      final int _cursorIndexOfEndDbId = _cursor.getColumnIndexOrThrow("end_db_id");
      final int _cursorIndexOfStartMsgId = _cursor.getColumnIndexOrThrow("start_msg_id");
      final int _cursorIndexOfEndMsgId = _cursor.getColumnIndexOrThrow("end_msg_id");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
      final List<BlankRang> _result = new ArrayList<BlankRang>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlankRang _item;
        _item = new BlankRang();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setToxKey(_cursor.getString(_cursorIndexOfToxKey));
        _item.setStartDbId(_cursor.getLong(_cursorIndexOfStartDbId));
        _item.setEndDbId(_cursor.getLong(_cursorIndexOfEndDbId));
        _item.setStartMsgId(_cursor.getLong(_cursorIndexOfStartMsgId));
        _item.setEndMsgId(_cursor.getLong(_cursorIndexOfEndMsgId));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.add(_item);
      }
      // Returns every matching row. The list is empty, not null, when none match.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BlankRang queryRangLatest(String toxKey) {
    // Selects the range of the key with the greatest end_time. The SQL leaves the choice open when
    // several rows share that time.
    final String _sql = "select * from blank_rang where tox_key= ? order by end_time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (toxKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toxKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfStartDbId = _cursor.getColumnIndexOrThrow("start_db_id");
      final int _cursorIndexOfEndDbId = _cursor.getColumnIndexOrThrow("end_db_id");
      final int _cursorIndexOfStartMsgId = _cursor.getColumnIndexOrThrow("start_msg_id");
      final int _cursorIndexOfEndMsgId = _cursor.getColumnIndexOrThrow("end_msg_id");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
      final BlankRang _result;
      // With no matching row, moveToFirst is false and the method returns null instead of an empty
      // object.
      if(_cursor.moveToFirst()) {
        _result = new BlankRang();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setToxKey(_cursor.getString(_cursorIndexOfToxKey));
        _result.setStartDbId(_cursor.getLong(_cursorIndexOfStartDbId));
        _result.setEndDbId(_cursor.getLong(_cursorIndexOfEndDbId));
        _result.setStartMsgId(_cursor.getLong(_cursorIndexOfStartMsgId));
        _result.setEndMsgId(_cursor.getLong(_cursorIndexOfEndMsgId));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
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
  public List<BlankRang> queryRangByMsgId(String toxKey, long firstMsgId, long lastMsgId) {
    // Finds ranges lying wholly inside the window. With first 10 and last 50, a range 12..40
    // matches, but 5..40 and 12..60 do not. Only start is compared with first and only end with
    // last.
    final String _sql = "select * from blank_rang where tox_key= ? and start_msg_id>=? and end_msg_id<=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (toxKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toxKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, firstMsgId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, lastMsgId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfStartDbId = _cursor.getColumnIndexOrThrow("start_db_id");
      final int _cursorIndexOfEndDbId = _cursor.getColumnIndexOrThrow("end_db_id");
      final int _cursorIndexOfStartMsgId = _cursor.getColumnIndexOrThrow("start_msg_id");
      final int _cursorIndexOfEndMsgId = _cursor.getColumnIndexOrThrow("end_msg_id");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
      final List<BlankRang> _result = new ArrayList<BlankRang>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlankRang _item;
        _item = new BlankRang();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setToxKey(_cursor.getString(_cursorIndexOfToxKey));
        _item.setStartDbId(_cursor.getLong(_cursorIndexOfStartDbId));
        _item.setEndDbId(_cursor.getLong(_cursorIndexOfEndDbId));
        _item.setStartMsgId(_cursor.getLong(_cursorIndexOfStartMsgId));
        _item.setEndMsgId(_cursor.getLong(_cursorIndexOfEndMsgId));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.add(_item);
      }
      // A null key, or a window where no range fits, gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BlankRang> queryRangByStartMsgId(String toxKey, long firstMsgId) {
    // Matches the start message id exactly and can return several rows if several ranges share
    // that start.
    final String _sql = "select * from blank_rang where tox_key= ? and start_msg_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (toxKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toxKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, firstMsgId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfStartDbId = _cursor.getColumnIndexOrThrow("start_db_id");
      final int _cursorIndexOfEndDbId = _cursor.getColumnIndexOrThrow("end_db_id");
      final int _cursorIndexOfStartMsgId = _cursor.getColumnIndexOrThrow("start_msg_id");
      final int _cursorIndexOfEndMsgId = _cursor.getColumnIndexOrThrow("end_msg_id");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
      final List<BlankRang> _result = new ArrayList<BlankRang>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlankRang _item;
        _item = new BlankRang();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setToxKey(_cursor.getString(_cursorIndexOfToxKey));
        _item.setStartDbId(_cursor.getLong(_cursorIndexOfStartDbId));
        _item.setEndDbId(_cursor.getLong(_cursorIndexOfEndDbId));
        _item.setStartMsgId(_cursor.getLong(_cursorIndexOfStartMsgId));
        _item.setEndMsgId(_cursor.getLong(_cursorIndexOfEndMsgId));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BlankRang> queryRangByEndMsgId(String toxKey, long lastMsgId) {
    // Matches the end message id exactly and returns every such range of the key as a list.
    final String _sql = "select * from blank_rang where tox_key= ? and end_msg_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (toxKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toxKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastMsgId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfStartDbId = _cursor.getColumnIndexOrThrow("start_db_id");
      final int _cursorIndexOfEndDbId = _cursor.getColumnIndexOrThrow("end_db_id");
      final int _cursorIndexOfStartMsgId = _cursor.getColumnIndexOrThrow("start_msg_id");
      final int _cursorIndexOfEndMsgId = _cursor.getColumnIndexOrThrow("end_msg_id");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
      final List<BlankRang> _result = new ArrayList<BlankRang>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlankRang _item;
        _item = new BlankRang();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setToxKey(_cursor.getString(_cursorIndexOfToxKey));
        _item.setStartDbId(_cursor.getLong(_cursorIndexOfStartDbId));
        _item.setEndDbId(_cursor.getLong(_cursorIndexOfEndDbId));
        _item.setStartMsgId(_cursor.getLong(_cursorIndexOfStartMsgId));
        _item.setEndMsgId(_cursor.getLong(_cursorIndexOfEndMsgId));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BlankRang> queryRangByDbId(String toxKey, long dbId) {
    // The same dbId is bound to both id placeholders, which is why three slots are requested for
    // two distinct values.
    final String _sql = "select * from blank_rang where tox_key= ? and start_db_id=? or end_db_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (toxKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toxKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, dbId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dbId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfStartDbId = _cursor.getColumnIndexOrThrow("start_db_id");
      final int _cursorIndexOfEndDbId = _cursor.getColumnIndexOrThrow("end_db_id");
      final int _cursorIndexOfStartMsgId = _cursor.getColumnIndexOrThrow("start_msg_id");
      final int _cursorIndexOfEndMsgId = _cursor.getColumnIndexOrThrow("end_msg_id");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
      // Every row the WHERE clause accepts is copied. The list is empty when nothing matches.
      final List<BlankRang> _result = new ArrayList<BlankRang>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlankRang _item;
        _item = new BlankRang();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setToxKey(_cursor.getString(_cursorIndexOfToxKey));
        _item.setStartDbId(_cursor.getLong(_cursorIndexOfStartDbId));
        _item.setEndDbId(_cursor.getLong(_cursorIndexOfEndDbId));
        _item.setStartMsgId(_cursor.getLong(_cursorIndexOfStartMsgId));
        _item.setEndMsgId(_cursor.getLong(_cursorIndexOfEndMsgId));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BlankRang queryRangByNoticeMsgId(String toxKey, long lastMsgId) {
    // Same SQL as queryRangByEndMsgId, but only the first row is kept. Without an ORDER BY, which
    // row comes first when several match is not fixed.
    final String _sql = "select * from blank_rang where tox_key= ? and end_msg_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (toxKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toxKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastMsgId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfStartDbId = _cursor.getColumnIndexOrThrow("start_db_id");
      final int _cursorIndexOfEndDbId = _cursor.getColumnIndexOrThrow("end_db_id");
      final int _cursorIndexOfStartMsgId = _cursor.getColumnIndexOrThrow("start_msg_id");
      final int _cursorIndexOfEndMsgId = _cursor.getColumnIndexOrThrow("end_msg_id");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
      final BlankRang _result;
      // Returns null when the key has no range ending at lastMsgId.
      if(_cursor.moveToFirst()) {
        _result = new BlankRang();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setToxKey(_cursor.getString(_cursorIndexOfToxKey));
        _result.setStartDbId(_cursor.getLong(_cursorIndexOfStartDbId));
        _result.setEndDbId(_cursor.getLong(_cursorIndexOfEndDbId));
        _result.setStartMsgId(_cursor.getLong(_cursorIndexOfStartMsgId));
        _result.setEndMsgId(_cursor.getLong(_cursorIndexOfEndMsgId));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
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
  public BlankRang queryByKey(String toxKey) {
    // Reads only the first row stored under the key. Any further rows are ignored, and the result
    // is null when the key has none.
    final String _sql = "select * from blank_rang where tox_key= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (toxKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toxKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfStartDbId = _cursor.getColumnIndexOrThrow("start_db_id");
      final int _cursorIndexOfEndDbId = _cursor.getColumnIndexOrThrow("end_db_id");
      final int _cursorIndexOfStartMsgId = _cursor.getColumnIndexOrThrow("start_msg_id");
      final int _cursorIndexOfEndMsgId = _cursor.getColumnIndexOrThrow("end_msg_id");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
      final BlankRang _result;
      if(_cursor.moveToFirst()) {
        _result = new BlankRang();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setToxKey(_cursor.getString(_cursorIndexOfToxKey));
        _result.setStartDbId(_cursor.getLong(_cursorIndexOfStartDbId));
        _result.setEndDbId(_cursor.getLong(_cursorIndexOfEndDbId));
        _result.setStartMsgId(_cursor.getLong(_cursorIndexOfStartMsgId));
        _result.setEndMsgId(_cursor.getLong(_cursorIndexOfEndMsgId));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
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
  public List<BlankRang> queryAllAsc(String toxKey) {
    // Lists all ranges of the key sorted by end message id from smallest to largest. A null key
    // gives an empty list.
    final String _sql = "select * from blank_rang where tox_key= ? order by end_msg_id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (toxKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toxKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfStartDbId = _cursor.getColumnIndexOrThrow("start_db_id");
      final int _cursorIndexOfEndDbId = _cursor.getColumnIndexOrThrow("end_db_id");
      final int _cursorIndexOfStartMsgId = _cursor.getColumnIndexOrThrow("start_msg_id");
      final int _cursorIndexOfEndMsgId = _cursor.getColumnIndexOrThrow("end_msg_id");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
      final List<BlankRang> _result = new ArrayList<BlankRang>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlankRang _item;
        _item = new BlankRang();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setToxKey(_cursor.getString(_cursorIndexOfToxKey));
        _item.setStartDbId(_cursor.getLong(_cursorIndexOfStartDbId));
        _item.setEndDbId(_cursor.getLong(_cursorIndexOfEndDbId));
        _item.setStartMsgId(_cursor.getLong(_cursorIndexOfStartMsgId));
        _item.setEndMsgId(_cursor.getLong(_cursorIndexOfEndMsgId));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BlankRang> queryAllDesc(String toxKey) {
    // Same rows as queryAllAsc in reverse order, so the range with the largest end message id
    // comes first.
    final String _sql = "select * from blank_rang where tox_key= ? order by end_msg_id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (toxKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toxKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfStartDbId = _cursor.getColumnIndexOrThrow("start_db_id");
      final int _cursorIndexOfEndDbId = _cursor.getColumnIndexOrThrow("end_db_id");
      final int _cursorIndexOfStartMsgId = _cursor.getColumnIndexOrThrow("start_msg_id");
      final int _cursorIndexOfEndMsgId = _cursor.getColumnIndexOrThrow("end_msg_id");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
      final List<BlankRang> _result = new ArrayList<BlankRang>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlankRang _item;
        _item = new BlankRang();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setToxKey(_cursor.getString(_cursorIndexOfToxKey));
        _item.setStartDbId(_cursor.getLong(_cursorIndexOfStartDbId));
        _item.setEndDbId(_cursor.getLong(_cursorIndexOfEndDbId));
        _item.setStartMsgId(_cursor.getLong(_cursorIndexOfStartMsgId));
        _item.setEndMsgId(_cursor.getLong(_cursorIndexOfEndMsgId));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getSize(String key) {
    // count(*) without GROUP BY yields exactly one row, holding 0 when the key has no ranges or is
    // null.
    final String _sql = "select count(*) from blank_rang where tox_key= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The fallback of 0 covers only a cursor with no first row. The count itself is read from
      // column 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
