/*
 * Stores and reads comment cache rows in the comment_cache_info table on top of the RoomDatabase
 * passed to the constructor. The constructor builds one insert adapter, one delete adapter, one
 * update adapter and one reusable update statement, and each public method then runs its write
 * through one of them inside its own transaction. Writes follow the same steps: begin a
 * transaction, run the statement, mark it successful, and end it in a finally block, so a thrown
 * exception leaves the transaction unmarked and its changes are not kept. Reads build a pooled
 * query, bind the arguments, and copy each cursor row into a new CommentCacheInfo.
 */
package com.client.tok.db.info;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.client.tok.bean.CommentCacheInfo;

import java.util.ArrayList;
import java.util.List;

public class CommentDao_Impl implements CommentDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; its SQL comes from createQuery and
   * each entity's values are bound through bind.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCommentCacheInfo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCommentCacheInfo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCommentCacheInfo;

  /**
   * A shared statement is handed out by acquire and must be handed back by release, which
   * updateCommentByParam does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCommentByParam;

  public CommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommentCacheInfo = new EntityInsertionAdapter<CommentCacheInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL and passes any other id through, so id 0 is
        // written as NULL while id 5 is written as 5; OR REPLACE deletes a row that clashes on a
        // unique key before the new row is inserted.
        return "INSERT OR REPLACE INTO `comment_cache_info`(`_id`,`content`,`feedId`,`commentId`,`pk`,`status`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentCacheInfo value) {
        // Placeholders are numbered from 1 in the order of the column list above; String fields go
        // through bindNull when null, because only the primitive getters are bound directly.
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getFeedId());
        stmt.bindLong(4, value.getCommentId());
        if (value.getPk() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPk());
        }
        stmt.bindLong(6, value.getStatus());
        stmt.bindLong(7, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfCommentCacheInfo = new EntityDeletionOrUpdateAdapter<CommentCacheInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `comment_cache_info` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentCacheInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCommentCacheInfo = new EntityDeletionOrUpdateAdapter<CommentCacheInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 set every column and placeholder 8 selects the row by its current
        // _id; OR REPLACE removes any other row the new values would clash with.
        return "UPDATE OR REPLACE `comment_cache_info` SET `_id` = ?,`content` = ?,`feedId` = ?,`commentId` = ?,`pk` = ?,`status` = ?,`create_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentCacheInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getFeedId());
        stmt.bindLong(4, value.getCommentId());
        if (value.getPk() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPk());
        }
        stmt.bindLong(6, value.getStatus());
        stmt.bindLong(7, value.getCreateTime());
        // The WHERE clause uses the same id as the SET clause, so an entity can change its other
        // columns but never moves to a different _id.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfUpdateCommentByParam = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only status is changed; the three WHERE columns pick which rows are touched.
        final String _query = "update comment_cache_info set status=? where feedId=? and commentId=? and pk=? ";
        return _query;
      }
    };
  }

  @Override
  public long insert(CommentCacheInfo ac) {
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row.
      long _result = __insertionAdapterOfCommentCacheInfo.insertAndReturnId(ac);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<CommentCacheInfo> acs) {
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the list, one per entity.
      long[] _result = __insertionAdapterOfCommentCacheInfo.insertAndReturnIdsArray(acs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(CommentCacheInfo ac) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, so 0 means no row had this entity's _id.
      _total +=__deletionAdapterOfCommentCacheInfo.handle(ac);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(List<CommentCacheInfo> acs) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the deletions of every entity, all in this one transaction, so a
      // failure part way keeps none of them.
      _total +=__deletionAdapterOfCommentCacheInfo.handleMultiple(acs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(CommentCacheInfo ac) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns how many rows the update changed, 0 when no row has the entity's _id.
      _total +=__updateAdapterOfCommentCacheInfo.handle(ac);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateCommentByParam(long feedId, int status, long commentId, String pk) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentByParam.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Values are bound in the order of the SQL, not the order of the parameters:
      // updateCommentByParam(7, 2, 9, "k") binds status 2, feedId 7, commentId 9, pk "k".
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, feedId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, commentId);
      _argIndex = 4;
      if (pk == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pk);
      }
      // Returns the number of rows whose status was changed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the statement can be acquired again by the next
      // call.
      __preparedStmtOfUpdateCommentByParam.release(_stmt);
    }
  }

  @Override
  public List<CommentCacheInfo> getCommentByParam(long feedId, int status, long commentId, String pk) {
    final String _sql = "select * from comment_cache_info where feedId=? and status=? and commentId=? and pk=? order by create_time desc";
    // Takes a pooled query with room for the 4 arguments; it is given back to the pool by release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, feedId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    _argIndex = 3;
    _statement.bindLong(_argIndex, commentId);
    _argIndex = 4;
    if (pk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pk);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if the
      // table lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfFeedId = _cursor.getColumnIndexOrThrow("feedId");
      final int _cursorIndexOfCommentId = _cursor.getColumnIndexOrThrow("commentId");
      final int _cursorIndexOfPk = _cursor.getColumnIndexOrThrow("pk");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      // The list is sized to the row count, and a query with no matching rows returns an empty
      // list rather than null.
      final List<CommentCacheInfo> _result = new ArrayList<CommentCacheInfo>(_cursor.getCount());
      // Rows arrive newest first because of the create_time desc ordering in the query.
      while(_cursor.moveToNext()) {
        final CommentCacheInfo _item;
        _item = new CommentCacheInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final long _tmpFeedId;
        _tmpFeedId = _cursor.getLong(_cursorIndexOfFeedId);
        _item.setFeedId(_tmpFeedId);
        final long _tmpCommentId;
        _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
        _item.setCommentId(_tmpCommentId);
        final String _tmpPk;
        _tmpPk = _cursor.getString(_cursorIndexOfPk);
        _item.setPk(_tmpPk);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }
}
