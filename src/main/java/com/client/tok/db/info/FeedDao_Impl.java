/*
 * Stores and reads feed rows in the feed_info table for the FeedDao interface, with each FeedInfo
 * field mapped to one column. The constructor builds insert, delete and update adapters once, and
 * each one pairs a fixed SQL string with a bind method that fills its placeholders from one
 * object. The two status updates use shared prepared statements instead. Every write runs in its
 * own transaction that commits only after setTransactionSuccessful is reached, so a thrown error
 * leaves the table unchanged. Both reads bind their arguments into a pooled query, turn the cursor
 * rows into FeedInfo objects, and close the cursor and release the query in finally.
 */
package com.client.tok.db.info;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.client.tok.bean.FeedInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class FeedDao_Impl implements FeedDao {
  /**
   * Database that every adapter and statement below is bound to; each write method also opens and
   * ends its transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFeedInfo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFeedInfo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFeedInfo;

  /**
   * Compiled once and reused across calls, so each use must acquire it and then release it when
   * done, as setFeedStatus does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetFeedStatus;

  private final SharedSQLiteStatement __preparedStmtOfCompleteFeedBySpeakModel;

  public FeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedInfo = new EntityInsertionAdapter<FeedInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid; any other id
        // is kept, and OR REPLACE overwrites a row already holding it. For example, id 0 inserts a
        // new row, while id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `feed_info`(`_id`,`group_id`,`message`,`title`,`file_paths`,`pk`,`status`,`speak_type`,`speak_model`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedInfo value) {
        // Bind positions follow the column list in the SQL, from _id at 1 to create_time at 10.
        // Null strings go through bindNull so a missing value is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupId());
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getFilePaths() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilePaths());
        }
        if (value.getPk() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPk());
        }
        stmt.bindLong(7, value.getStatus());
        if (value.getSpeakType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSpeakType());
        }
        if (value.getSpeakModel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSpeakModel());
        }
        stmt.bindLong(10, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfFeedInfo = new EntityDeletionOrUpdateAdapter<FeedInfo>(__db) {
      @Override
      public String createQuery() {
        // The row is matched on _id alone, so only the id of the passed FeedInfo matters.
        return "DELETE FROM `feed_info` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFeedInfo = new EntityDeletionOrUpdateAdapter<FeedInfo>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: ten for the SET list in column order, then the _id for the WHERE
        // clause. OR REPLACE removes any other row that a new value would clash with on a unique
        // constraint.
        return "UPDATE OR REPLACE `feed_info` SET `_id` = ?,`group_id` = ?,`message` = ?,`title` = ?,`file_paths` = ?,`pk` = ?,`status` = ?,`speak_type` = ?,`speak_model` = ?,`create_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupId());
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getFilePaths() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilePaths());
        }
        if (value.getPk() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPk());
        }
        stmt.bindLong(7, value.getStatus());
        if (value.getSpeakType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSpeakType());
        }
        if (value.getSpeakModel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSpeakModel());
        }
        stmt.bindLong(10, value.getCreateTime());
        // The WHERE key uses the same id as position 1, so the matched row keeps its _id.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfSetFeedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is status first, then _id, and setFeedStatus binds them in that order.
        String _query = "update feed_info set status=? where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfCompleteFeedBySpeakModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the status of every row whose speak_model equals the bound value, so one call can
        // change several rows.
        String _query = "update feed_info  set status=? where speak_model=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(FeedInfo info) {
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replacing row. If this throws, endTransaction runs
      // without the success mark and the write is rolled back.
      long _result = __insertionAdapterOfFeedInfo.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<FeedInfo> infos) {
    __db.beginTransaction();
    try {
      // Returns one id per element, in list order. The whole list shares one transaction, so a
      // failure on any element leaves none of them stored.
      long[] _result = __insertionAdapterOfFeedInfo.insertAndReturnIdsArray(infos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(FeedInfo info) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE removed, which is 0 when no row has that _id.
      _total += __deletionAdapterOfFeedInfo.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(List<FeedInfo> infos) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Total rows removed over all elements, committed together.
      _total += __deletionAdapterOfFeedInfo.handleMultiple(infos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(FeedInfo info) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows changed. It is 0 when no row has the object's _id, because
      // UPDATE never inserts.
      _total += __updateAdapterOfFeedInfo.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int setFeedStatus(long dbId, int status) {
    // The shared statement is acquired before the transaction and released in finally after the
    // transaction ends, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFeedStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      // Example: setFeedStatus(7, 2) runs update feed_info set status=2 where _id=7 and returns 1
      // if row 7 exists, otherwise 0.
      _stmt.bindLong(_argIndex, dbId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFeedStatus.release(_stmt);
    }
  }

  @Override
  public int completeFeedBySpeakModel(int speakModel, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfCompleteFeedBySpeakModel.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      // speakModel is bound as a long. The result counts every row whose status was set, which may
      // be more than one.
      _stmt.bindLong(_argIndex, speakModel);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfCompleteFeedBySpeakModel.release(_stmt);
    }
  }

  @Override
  public FeedInfo getFeedByDbId(long dbId) {
    final String _sql = "select * from  feed_info where _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dbId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name, so the mapping does not depend on the column order
      // of select *. A missing column throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfFilePaths = _cursor.getColumnIndexOrThrow("file_paths");
      final int _cursorIndexOfPk = _cursor.getColumnIndexOrThrow("pk");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSpeakType = _cursor.getColumnIndexOrThrow("speak_type");
      final int _cursorIndexOfSpeakModel = _cursor.getColumnIndexOrThrow("speak_model");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final FeedInfo _result;
      // Only the first row is read. When nothing matches, the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpFilePaths;
        _tmpFilePaths = _cursor.getString(_cursorIndexOfFilePaths);
        final String _tmpPk;
        _tmpPk = _cursor.getString(_cursorIndexOfPk);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpSpeakType;
        _tmpSpeakType = _cursor.getString(_cursorIndexOfSpeakType);
        final String _tmpSpeakModel;
        _tmpSpeakModel = _cursor.getString(_cursorIndexOfSpeakModel);
        // The constructor takes eight fields, and title and create time are filled in afterwards
        // through setters.
        _result = new FeedInfo(_tmpId,_tmpGroupId,_tmpMessage,_tmpFilePaths,_tmpPk,_tmpStatus,_tmpSpeakType,_tmpSpeakModel);
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FeedInfo> getLastFeedBySpeakModel(int speakModel, int skipStatus) {
    // Rows whose status equals skipStatus are left out, and the remaining rows with a matching
    // speak_model come newest first by create_time.
    final String _sql = "select * from feed_info where status!=? and speak_model=? order by create_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, skipStatus);
    _argIndex = 2;
    _statement.bindLong(_argIndex, speakModel);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfFilePaths = _cursor.getColumnIndexOrThrow("file_paths");
      final int _cursorIndexOfPk = _cursor.getColumnIndexOrThrow("pk");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSpeakType = _cursor.getColumnIndexOrThrow("speak_type");
      final int _cursorIndexOfSpeakModel = _cursor.getColumnIndexOrThrow("speak_model");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      // The list is sized to the row count up front. With no matching rows the method returns an
      // empty list, not null.
      final List<FeedInfo> _result = new ArrayList<FeedInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedInfo _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpFilePaths;
        _tmpFilePaths = _cursor.getString(_cursorIndexOfFilePaths);
        final String _tmpPk;
        _tmpPk = _cursor.getString(_cursorIndexOfPk);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpSpeakType;
        _tmpSpeakType = _cursor.getString(_cursorIndexOfSpeakType);
        final String _tmpSpeakModel;
        _tmpSpeakModel = _cursor.getString(_cursorIndexOfSpeakModel);
        _item = new FeedInfo(_tmpId,_tmpGroupId,_tmpMessage,_tmpFilePaths,_tmpPk,_tmpStatus,_tmpSpeakType,_tmpSpeakModel);
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
