/*
 * Maps rows of the proxy_info table to ProxyInfo objects and back, using SQL statements built once
 * in the constructor. Each write method runs its statement inside its own transaction, so a thrown
 * exception rolls the change back. Write statements without arguments per call are shared objects
 * that are borrowed from a pool and handed back in a finally block. Each read method binds its
 * arguments, copies every column of each matching row into a new ProxyInfo, and closes the cursor.
 * getAllLive re-runs its query whenever the tracker reports a change to proxy_info.
 */
package com.client.tok.db.user;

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

import com.client.tok.bean.ProxyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ProxyDao_Impl implements ProxyDao {
  /**
   * Database that every statement, transaction and query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Writes every ProxyInfo column; used by both insert overloads.
   */
  private final EntityInsertionAdapter<ProxyInfo> __insertionAdapterOfProxyInfo;

  /**
   * Binds only the id, so a delete matches on _id alone and ignores the other fields of the
   * object.
   */
  private final EntityDeletionOrUpdateAdapter<ProxyInfo> __deletionAdapterOfProxyInfo;

  /**
   * Rewrites all columns of the row whose _id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<ProxyInfo> __updateAdapterOfProxyInfo;

  /**
   * Statements below are compiled once and reused; each method acquires one and releases it when
   * done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelByDbId;

  private final SharedSQLiteStatement __preparedStmtOfDisInUseAll;

  private final SharedSQLiteStatement __preparedStmtOfDisConnectAll;

  private final SharedSQLiteStatement __preparedStmtOfSetConnect;

  private final SharedSQLiteStatement __preparedStmtOfSetInUse;

  public ProxyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in the INSERT text fixes the bind indexes 1 to 9 used in bind below.
    this.__insertionAdapterOfProxyInfo = new EntityInsertionAdapter<ProxyInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a new object with the default id does not
        // store 0 as its key. OR REPLACE means a row that clashes on a unique column is deleted
        // before the new row goes in, rather than the insert failing.
        return "INSERT OR REPLACE INTO `proxy_info`(`_id`,`type`,`server`,`port`,`connect`,`in_use`,`user_name`,`user_pwd`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProxyInfo value) {
        // Index 1 is the id, which nullif turns into NULL when it is 0.
        stmt.bindLong(1, value.getId());
        // Nullable text fields are bound as SQL NULL, because binding a null string directly is
        // not allowed.
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getServer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServer());
        }
        if (value.getPort() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPort());
        }
        // connect is written as a plain integer. Its values are only compared to 2, 3 and 4 in the
        // queries below.
        stmt.bindLong(5, value.getConnect());
        final int _tmp;
        // The boolean is stored as 1 or 0. Reads treat any nonzero value as true.
        _tmp = value.isInUse() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getUserName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserName());
        }
        if (value.getUserPwd() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserPwd());
        }
        // create_time is the sort key for getFirstAvailableProxy, getAll and getAllLive.
        stmt.bindLong(9, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfProxyInfo = new EntityDeletionOrUpdateAdapter<ProxyInfo>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key only. An object whose id matches no row deletes nothing and
        // counts 0.
        return "DELETE FROM `proxy_info` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProxyInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProxyInfo = new EntityDeletionOrUpdateAdapter<ProxyInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash on a unique column with a different row,
        // that other row is deleted instead of the update failing.
        return "UPDATE OR REPLACE `proxy_info` SET `_id` = ?,`type` = ?,`server` = ?,`port` = ?,`connect` = ?,`in_use` = ?,`user_name` = ?,`user_pwd` = ?,`create_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProxyInfo value) {
        // Index 1 sets _id to the id already held by the object, so the key does not change. Index
        // 10 below is the WHERE match.
        stmt.bindLong(1, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getServer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServer());
        }
        if (value.getPort() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPort());
        }
        stmt.bindLong(5, value.getConnect());
        // Same 1/0 encoding of in_use as the insert adapter, so both paths write the same values.
        final int _tmp;
        _tmp = value.isInUse() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getUserName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserName());
        }
        if (value.getUserPwd() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserPwd());
        }
        stmt.bindLong(9, value.getCreateTime());
        // The WHERE _id uses the same id as the SET, so an object whose id is not in the table
        // changes no row.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDelByDbId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the delete adapter, but it takes a raw id, so no ProxyInfo needs to be
        // built.
        final String _query = "DELETE FROM proxy_info WHERE _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDisInUseAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the in_use flag on every row that has it. Paired with setInUse to move the flag
        // to a single row.
        final String _query = "UPDATE proxy_info set in_use=0 where in_use=1";
        return _query;
      }
    };
    this.__preparedStmtOfDisConnectAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves every row whose connect is 4 to 3. Rows with any other value stay as they are.
        final String _query = "UPDATE proxy_info set connect=3 where connect=4";
        return _query;
      }
    };
    this.__preparedStmtOfSetConnect = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Argument order is connect first, then id. setConnect binds them in that order.
        final String _query = "UPDATE proxy_info set connect=? where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetInUse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag on one row only and does not clear it on others. Calling disInUseAll first
        // is what leaves just one flagged row.
        final String _query = "UPDATE proxy_info set in_use=1 where _id=?";
        return _query;
      }
    };
  }

  /**
   * Returns the rowid of the inserted or replacing row. If setTransactionSuccessful is not
   * reached, endTransaction rolls the insert back.
   */
  @Override
  public long insert(ProxyInfo info) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfProxyInfo.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All objects go in under one transaction, so a failure part way through keeps none of them. The
   * returned ids follow the order of the list.
   */
  @Override
  public long[] insert(List<ProxyInfo> infos) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfProxyInfo.insertAndReturnIdsArray(infos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed: 1 if the id was present, 0 if it was not.
   */
  @Override
  public int delete(ProxyInfo info) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__deletionAdapterOfProxyInfo.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete once per element and sums the counts. For example, three
   * objects of which two exist return 2. An empty list returns 0.
   */
  @Override
  public int deleteList(List<ProxyInfo> infos) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__deletionAdapterOfProxyInfo.handleMultiple(infos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns 1 when a row with the object's id existed and was rewritten, and 0 when none matched.
   * No insert happens in that case.
   */
  @Override
  public int update(ProxyInfo info) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfProxyInfo.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction starts and released after it ends, both in
   * finally, so a failed delete still returns it for reuse.
   */
  @Override
  public int delByDbId(long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelByDbId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Arguments stay bound to the shared statement between calls, so each call must bind its own
      // value before it runs.
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelByDbId.release(_stmt);
    }
  }

  /**
   * Returns how many rows were flagged before the call. That is 0 if none were.
   */
  @Override
  public int disInUseAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDisInUseAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDisInUseAll.release(_stmt);
    }
  }

  /**
   * Returns the number of rows that were at 4 and are now at 3.
   */
  @Override
  public int disConnectAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDisConnectAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDisConnectAll.release(_stmt);
    }
  }

  /**
   * Returns 1 if the id exists and 0 otherwise, whatever value is written.
   */
  @Override
  public int setConnect(long id, int connect) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetConnect.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Index 1 is the SET value and index 2 is the WHERE id, matching the placeholder order in
      // the statement text.
      _stmt.bindLong(_argIndex, connect);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetConnect.release(_stmt);
    }
  }

  /**
   * Returns 0 if no row has this id. In that case no row gains the flag, even if disInUseAll was
   * just run.
   */
  @Override
  public int setInUse(long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetInUse.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetInUse.release(_stmt);
    }
  }

  @Override
  public ProxyInfo getByDbId(long id) {
    // This query is built on each call, and its RoomSQLiteQuery comes from a pool that is given
    // back in finally.
    final String _sql = "SELECT * FROM proxy_info WHERE _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails at once if the table lacks a column, rather than reading the
      // wrong index later.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfServer = _cursor.getColumnIndexOrThrow("server");
      final int _cursorIndexOfPort = _cursor.getColumnIndexOrThrow("port");
      final int _cursorIndexOfConnect = _cursor.getColumnIndexOrThrow("connect");
      final int _cursorIndexOfInUse = _cursor.getColumnIndexOrThrow("in_use");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfUserPwd = _cursor.getColumnIndexOrThrow("user_pwd");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final ProxyInfo _result;
      // Only the first row is read. An empty cursor gives null, so callers must handle a missing
      // id.
      if(_cursor.moveToFirst()) {
        _result = new ProxyInfo();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setServer(_cursor.getString(_cursorIndexOfServer));
        _result.setPort(_cursor.getString(_cursorIndexOfPort));
        _result.setConnect(_cursor.getInt(_cursorIndexOfConnect));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInUse);
        // Any nonzero stored value maps to true, not only 1.
        _result.setInUse(_tmp != 0);
        _result.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _result.setUserPwd(_cursor.getString(_cursorIndexOfUserPwd));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both happen even if
      // building the object throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a proxy by server, port and type together, all three compared as text.
   */
  @Override
  public ProxyInfo query(String server, String port, String type) {
    final String _sql = "SELECT * FROM proxy_info WHERE server=? and port=? and type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. Since "server = NULL" is never true in SQL, a null in
    // any of the three arguments makes the method return null.
    if (server == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, server);
    }
    _argIndex = 2;
    if (port == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, port);
    }
    _argIndex = 3;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfServer = _cursor.getColumnIndexOrThrow("server");
      final int _cursorIndexOfPort = _cursor.getColumnIndexOrThrow("port");
      final int _cursorIndexOfConnect = _cursor.getColumnIndexOrThrow("connect");
      final int _cursorIndexOfInUse = _cursor.getColumnIndexOrThrow("in_use");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfUserPwd = _cursor.getColumnIndexOrThrow("user_pwd");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final ProxyInfo _result;
      // If more than one row matches, only the first is returned. With no ORDER BY, SQLite does
      // not define which row that is.
      if(_cursor.moveToFirst()) {
        _result = new ProxyInfo();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setServer(_cursor.getString(_cursorIndexOfServer));
        _result.setPort(_cursor.getString(_cursorIndexOfPort));
        _result.setConnect(_cursor.getInt(_cursorIndexOfConnect));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInUse);
        _result.setInUse(_tmp != 0);
        _result.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _result.setUserPwd(_cursor.getString(_cursorIndexOfUserPwd));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the row that carries the in_use flag.
   */
  @Override
  public ProxyInfo getInUse() {
    final String _sql = "SELECT * FROM proxy_info WHERE in_use=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfServer = _cursor.getColumnIndexOrThrow("server");
      final int _cursorIndexOfPort = _cursor.getColumnIndexOrThrow("port");
      final int _cursorIndexOfConnect = _cursor.getColumnIndexOrThrow("connect");
      final int _cursorIndexOfInUse = _cursor.getColumnIndexOrThrow("in_use");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfUserPwd = _cursor.getColumnIndexOrThrow("user_pwd");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final ProxyInfo _result;
      // If several rows have in_use=1, for example after setInUse without disInUseAll, one of them
      // is returned in unspecified order. With none, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new ProxyInfo();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setServer(_cursor.getString(_cursorIndexOfServer));
        _result.setPort(_cursor.getString(_cursorIndexOfPort));
        _result.setConnect(_cursor.getInt(_cursorIndexOfConnect));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInUse);
        _result.setInUse(_tmp != 0);
        _result.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _result.setUserPwd(_cursor.getString(_cursorIndexOfUserPwd));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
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
  public ProxyInfo getFirstAvailableProxy() {
    // Leaves out rows whose connect is 2 and returns the newest remaining one by create_time. For
    // example, with rows (connect 2, time 300), (connect 3, time 200) and (connect 0, time 100),
    // it returns the time-200 row. If every row has connect 2, or the table is empty, it returns
    // null.
    final String _sql = "SELECT * FROM proxy_info WHERE connect!=2 order by create_time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfServer = _cursor.getColumnIndexOrThrow("server");
      final int _cursorIndexOfPort = _cursor.getColumnIndexOrThrow("port");
      final int _cursorIndexOfConnect = _cursor.getColumnIndexOrThrow("connect");
      final int _cursorIndexOfInUse = _cursor.getColumnIndexOrThrow("in_use");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfUserPwd = _cursor.getColumnIndexOrThrow("user_pwd");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final ProxyInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new ProxyInfo();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setServer(_cursor.getString(_cursorIndexOfServer));
        _result.setPort(_cursor.getString(_cursorIndexOfPort));
        _result.setConnect(_cursor.getInt(_cursorIndexOfConnect));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInUse);
        _result.setInUse(_tmp != 0);
        _result.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _result.setUserPwd(_cursor.getString(_cursorIndexOfUserPwd));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that recomputes the full list, newest first, each time proxy_info changes.
   */
  @Override
  public LiveData<List<ProxyInfo>> getAllLive() {
    final String _sql = "SELECT * FROM proxy_info order by create_time desc";
    // The query is acquired once here and reused by every compute() call, so it is not released
    // after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ProxyInfo>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ProxyInfo> compute() {
        // The observer is created on the first compute only, so later recomputes don't register
        // duplicates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("proxy_info") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate() marks the data stale, which makes compute run again and publish a new
              // list.
              invalidate();
            }
          };
          // The tracker holds the observer weakly, so it lives only as long as the field above
          // keeps it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs on each recompute with the same shared statement. Only the cursor is closed per
        // run.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfServer = _cursor.getColumnIndexOrThrow("server");
          final int _cursorIndexOfPort = _cursor.getColumnIndexOrThrow("port");
          final int _cursorIndexOfConnect = _cursor.getColumnIndexOrThrow("connect");
          final int _cursorIndexOfInUse = _cursor.getColumnIndexOrThrow("in_use");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
          final int _cursorIndexOfUserPwd = _cursor.getColumnIndexOrThrow("user_pwd");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
          // The row count sizes the list up front, so no resizing happens while rows are added.
          final List<ProxyInfo> _result = new ArrayList<ProxyInfo>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty table yields an empty list, not
          // null.
          while(_cursor.moveToNext()) {
            final ProxyInfo _item;
            _item = new ProxyInfo();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setType(_cursor.getString(_cursorIndexOfType));
            _item.setServer(_cursor.getString(_cursorIndexOfServer));
            _item.setPort(_cursor.getString(_cursorIndexOfPort));
            _item.setConnect(_cursor.getInt(_cursorIndexOfConnect));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInUse);
            _item.setInUse(_tmp != 0);
            _item.setUserName(_cursor.getString(_cursorIndexOfUserName));
            _item.setUserPwd(_cursor.getString(_cursorIndexOfUserPwd));
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is handed back to the pool only when this object is finalized, because
      // compute may need it again at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Same query and mapping as getAllLive, but run once on the calling thread and returned
   * directly.
   */
  @Override
  public List<ProxyInfo> getAll() {
    final String _sql = "SELECT * FROM proxy_info order by create_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfServer = _cursor.getColumnIndexOrThrow("server");
      final int _cursorIndexOfPort = _cursor.getColumnIndexOrThrow("port");
      final int _cursorIndexOfConnect = _cursor.getColumnIndexOrThrow("connect");
      final int _cursorIndexOfInUse = _cursor.getColumnIndexOrThrow("in_use");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfUserPwd = _cursor.getColumnIndexOrThrow("user_pwd");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      // Each row becomes a new ProxyInfo, so changes to the returned objects don't touch the
      // database until update is called.
      final List<ProxyInfo> _result = new ArrayList<ProxyInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProxyInfo _item;
        _item = new ProxyInfo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setServer(_cursor.getString(_cursorIndexOfServer));
        _item.setPort(_cursor.getString(_cursorIndexOfPort));
        _item.setConnect(_cursor.getInt(_cursorIndexOfConnect));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInUse);
        _item.setInUse(_tmp != 0);
        _item.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _item.setUserPwd(_cursor.getString(_cursorIndexOfUserPwd));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every exit, including when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
