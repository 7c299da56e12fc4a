/*
 * Implements FriendReqDao2 on a Room database. Entity-level insert, delete and update of
 * FriendReqNew go through adapters on friend_req_new. Targeted status changes and deletes use
 * shared prepared statements: each call acquires one, binds it, runs it, then releases it. Reads
 * of friend_requests map cursor columns onto FriendRequest objects, and the LiveData variants
 * register an invalidation observer so they re-query when their table changes. Every write runs in
 * its own transaction on the single __db passed to the constructor, which also builds all adapters
 * and statements once.
 */
package com.client.tok.db.info;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.client.tok.bean.FriendReqNew;
import com.client.tok.bean.FriendRequest;
import com.client.tok.db.converter.ToxKeyConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class FriendReqDao2_Impl implements FriendReqDao2 {
  /**
   * Every adapter and shared statement is bound to this database, and each write method opens and
   * closes its transaction here.
   */
  private final RoomDatabase __db;

  /**
   * Its OR REPLACE conflict clause overwrites a row whose _id already exists instead of failing
   * the insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFriendReqNew;

  /**
   * Matches purely by _id; the entity's other fields play no part in the delete.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFriendReqNew;

  /**
   * Rewrites all five columns of the row found by the entity's current _id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFriendReqNew;

  /**
   * Updates status in friend_requests by _id; the placeholder order is status first, then _id.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetReqStatus;

  private final SharedSQLiteStatement __preparedStmtOfDelFriendReq;

  private final SharedSQLiteStatement __preparedStmtOfDelFriendReq_1;

  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  /**
   * Unlike the friend_requests statements above, this one deletes from friend_req_new by adder_pk.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelFriendReq_2;

  private final SharedSQLiteStatement __preparedStmtOfSetReqStatus_1;

  public FriendReqDao2_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriendReqNew = new EntityInsertionAdapter<FriendReqNew>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, so an unsaved entity lets the database
        // pick the key instead of storing 0. For example, id 0 becomes NULL, while id 7 stays 7
        // and replaces any existing row 7.
        return "INSERT OR REPLACE INTO `friend_req_new`(`_id`,`info_id`,`adder_pk`,`be_added_pk`,`status`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendReqNew value) {
        // Bind positions must follow the column list in createQuery: 1 _id, 2 info_id, 3 adder_pk,
        // 4 be_added_pk, 5 status.
        stmt.bindLong(1, value.getId());
        // A null string has to go through bindNull, because bindString on the Android statement
        // rejects null.
        if (value.getInfoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInfoId());
        }
        if (value.getAdderPk() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAdderPk());
        }
        if (value.getBeAddedPk() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBeAddedPk());
        }
        stmt.bindLong(5, value.getStatus());
      }
    };
    this.__deletionAdapterOfFriendReqNew = new EntityDeletionOrUpdateAdapter<FriendReqNew>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `friend_req_new` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendReqNew value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFriendReqNew = new EntityDeletionOrUpdateAdapter<FriendReqNew>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR REPLACE, if the new _id clashes with a different row, that row is removed
        // rather than the update aborting.
        return "UPDATE OR REPLACE `friend_req_new` SET `_id` = ?,`info_id` = ?,`adder_pk` = ?,`be_added_pk` = ?,`status` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendReqNew value) {
        stmt.bindLong(1, value.getId());
        if (value.getInfoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInfoId());
        }
        if (value.getAdderPk() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAdderPk());
        }
        if (value.getBeAddedPk() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBeAddedPk());
        }
        stmt.bindLong(5, value.getStatus());
        // Parameter 6 is the WHERE key; it receives the same id as parameter 1, so the row keeps
        // its key.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfSetReqStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_requests set status=? where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelFriendReq = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from friend_requests where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelFriendReq_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from friend_requests where tox_key=? and type=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from friend_requests";
        return _query;
      }
    };
    this.__preparedStmtOfDelFriendReq_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row with this adder_pk matches, so one call can remove several rows.
        final String _query = "delete from friend_req_new where adder_pk=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetReqStatus_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binds status to placeholder 1 and adder_pk to placeholder 2, which is the order
        // setReqStatus(String, int) follows.
        final String _query = "update friend_req_new set status=? where adder_pk=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(FriendReqNew friendReqNew) {
    // Each write begins a transaction, works, marks success, then ends it in finally. If anything
    // throws before setTransactionSuccessful, endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      long _result = __insertionAdapterOfFriendReqNew.insertAndReturnId(friendReqNew);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<FriendReqNew> friendReqNew) {
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so a failure part way through rolls back every row.
      // The ids come back in the same order as the list.
      long[] _result = __insertionAdapterOfFriendReqNew.insertAndReturnIdsArray(friendReqNew);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(FriendReqNew friendReqNew) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is 0 when no row has that _id.
      _total +=__deletionAdapterOfFriendReqNew.handle(friendReqNew);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(List<FriendReqNew> friendReqNew) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The result is the total number of rows removed across the list; entities whose _id has no
      // row add 0.
      _total +=__deletionAdapterOfFriendReqNew.handleMultiple(friendReqNew);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(FriendReqNew friendReqNew) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFriendReqNew.handle(friendReqNew);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int setReqStatus(long requestId, int newStatus) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction. That returns it to its holder for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetReqStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, newStatus);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, requestId);
      // Returns the number of rows changed, which is 0 when no row has requestId.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetReqStatus.release(_stmt);
    }
  }

  @Override
  public int delFriendReq(long requestId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelFriendReq.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, requestId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelFriendReq.release(_stmt);
    }
  }

  @Override
  public int delFriendReq(String toxKey, int type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelFriendReq_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null toxKey is bound as NULL, and tox_key=NULL is never true in SQL. So a null key
      // deletes nothing and the call returns 0.
      if (toxKey == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, toxKey);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, type);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelFriendReq_1.release(_stmt);
    }
  }

  @Override
  public int delAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAll.acquire();
    __db.beginTransaction();
    try {
      // Empties friend_requests and returns how many rows were removed; friend_req_new is left
      // untouched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAll.release(_stmt);
    }
  }

  @Override
  public int delFriendReq(String adder_pk) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelFriendReq_2.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // As with the tox_key overload, a null adder_pk matches no row, so nothing is deleted.
      if (adder_pk == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, adder_pk);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelFriendReq_2.release(_stmt);
    }
  }

  @Override
  public int setReqStatus(String adder_pk, int newStatus) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetReqStatus_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, newStatus);
      _argIndex = 2;
      // A null adder_pk matches no row, so no status changes and the call returns 0.
      if (adder_pk == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, adder_pk);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetReqStatus_1.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FriendRequest>> getAllObserver(int type) {
    // Each call acquires a fresh query. It is released in finalize rather than after the first
    // run, because compute may run it again many times.
    final String _sql = "select * from friend_requests where type=? order by _id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    return new ComputableLiveData<List<FriendRequest>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FriendRequest> compute() {
        // The observer is created and registered on the first compute only, so repeated re-queries
        // do not stack observers. The tracker holds it weakly.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("friend_requests") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate() makes the LiveData run compute again, which publishes a freshly read
              // list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once by name before iterating; getColumnIndexOrThrow
          // throws if a column is absent from the result.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
          final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
          final int _cursorIndexOfRequestMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfHasRead = _cursor.getColumnIndexOrThrow("has_read");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          // The list is sized from the row count. An empty table yields an empty list, never null.
          final List<FriendRequest> _result = new ArrayList<FriendRequest>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FriendRequest _item;
            _item = new FriendRequest();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfToxKey);
            // The stored tox_key string is passed through ToxKeyConverter.make before being set on
            // the bean.
            _item.setToxKey(ToxKeyConverter.make(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAlias);
            _item.setAlias(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfRequestMessage);
            _item.setRequestMessage(_tmp_2);
            final boolean _tmp_3;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasRead);
            // has_read is stored as an integer: 0 maps to false and any other value to true, so 1
            // gives true.
            _tmp_3 = _tmp_4 != 0;
            _item.setHasRead(_tmp_3);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmp_5);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmp_6);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the statement is kept for later re-queries.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<FriendRequest> getAll() {
    final String _sql = "select * from friend_requests";
    // Takes no arguments, and the statement is released in finally once the single read is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
      final int _cursorIndexOfRequestMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfHasRead = _cursor.getColumnIndexOrThrow("has_read");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final List<FriendRequest> _result = new ArrayList<FriendRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FriendRequest _item;
        _item = new FriendRequest();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfToxKey);
        _item.setToxKey(ToxKeyConverter.make(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAlias);
        _item.setAlias(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfRequestMessage);
        _item.setRequestMessage(_tmp_2);
        final boolean _tmp_3;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasRead);
        _tmp_3 = _tmp_4 != 0;
        _item.setHasRead(_tmp_3);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmp_5);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FriendRequest queryByKey(String toxKey, int type) {
    final String _sql = "select * from friend_requests where tox_key=? and type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null toxKey binds NULL and matches no row, so the method then returns null.
    if (toxKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toxKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
      final int _cursorIndexOfRequestMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfHasRead = _cursor.getColumnIndexOrThrow("has_read");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final FriendRequest _result;
      // Only the first matching row is mapped; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new FriendRequest();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfToxKey);
        _result.setToxKey(ToxKeyConverter.make(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAlias);
        _result.setAlias(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfRequestMessage);
        _result.setRequestMessage(_tmp_2);
        final boolean _tmp_3;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasRead);
        _tmp_3 = _tmp_4 != 0;
        _result.setHasRead(_tmp_3);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmp_5);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmp_6);
      } else {
        // No row matched, so the caller receives null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FriendRequest queryByDbId(long requestId) {
    // A single-shot lookup by primary key, released in finally like getAll.
    final String _sql = "select * from friend_requests where _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, requestId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
      final int _cursorIndexOfRequestMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfHasRead = _cursor.getColumnIndexOrThrow("has_read");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final FriendRequest _result;
      if(_cursor.moveToFirst()) {
        _result = new FriendRequest();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfToxKey);
        _result.setToxKey(ToxKeyConverter.make(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAlias);
        _result.setAlias(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfRequestMessage);
        _result.setRequestMessage(_tmp_2);
        final boolean _tmp_3;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasRead);
        _tmp_3 = _tmp_4 != 0;
        _result.setHasRead(_tmp_3);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmp_5);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmp_6);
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
  public LiveData<FriendRequest> queryByDbIdLive(long requestId) {
    final String _sql = "select * from friend_requests where _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, requestId);
    return new ComputableLiveData<FriendRequest>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected FriendRequest compute() {
        if (_observer == null) {
          // Watches friend_requests, so any change to that table, not only to this row, triggers a
          // re-query.
          _observer = new InvalidationTracker.Observer("friend_requests") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
          final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
          final int _cursorIndexOfRequestMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfHasRead = _cursor.getColumnIndexOrThrow("has_read");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final FriendRequest _result;
          if(_cursor.moveToFirst()) {
            _result = new FriendRequest();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfToxKey);
            _result.setToxKey(ToxKeyConverter.make(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAlias);
            _result.setAlias(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfRequestMessage);
            _result.setRequestMessage(_tmp_2);
            final boolean _tmp_3;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasRead);
            _tmp_3 = _tmp_4 != 0;
            _result.setHasRead(_tmp_3);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmp_5);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmp_6);
          } else {
            // When the row disappears, for instance after delFriendReq, the LiveData emits null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Integer> getUnReadCountLive() {
    // Counts friend_req_new rows with status 0; three such rows give 3.
    final String _sql = "select count(*) from friend_req_new where status=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Integer>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          // Observes friend_req_new, the table being counted, so a status change there refreshes
          // the count.
          _observer = new InvalidationTracker.Observer("friend_req_new") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // count(*) yields exactly one non-null row, so the null branches do not change the
          // result for this query.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query only when this LiveData's computer is collected, since compute reuses
        // it on every invalidation.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int getUnReadCount() {
    final String _sql = "select count(*) from friend_req_new where status=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Reads the count as a plain int, falling back to 0 if the cursor has no row.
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
