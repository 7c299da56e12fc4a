/*
 * Reads and writes users rows through Room. Whole-row insert, update and delete go through entity
 * adapters that share __bind and __read, and the nickname passes through ToxNicknameConverter in
 * both directions. Changes to a single field use compiled SharedSQLiteStatements keyed by
 * username: each is acquired, bound, run inside a transaction, then released. Reads either return
 * a value once or, through getUserObserver, return LiveData that reruns its query whenever the
 * users table changes.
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

import com.client.tok.bean.UserInfo;
import com.client.tok.db.converter.ToxNicknameConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room data access for the users table.
 */
@SuppressWarnings("unchecked")
public class UserDao_Impl implements UserDao {
  /**
   * Shared by all adapters and statements, and its InvalidationTracker drives getUserObserver.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUserInfo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserInfo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserInfo;

  /**
   * Each SharedSQLiteStatement is compiled once and handed out by acquire(). Every acquire must be
   * paired with release() in a finally block, or the statement is not returned for reuse.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelByName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLoginTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInfo;

  private final SharedSQLiteStatement __preparedStmtOfSetUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfSetAllOffline;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) lets an id of 0 become a new autoincremented row. OR REPLACE drops any existing
    // row the new one conflicts with on _id or another unique key.
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `users`(`_id`,`username`,`password`,`nickname`,`status`,`status_message`,`avatar`,`login_time`,`find_me`,`discover_bio`,`added_group_by`,`info_updated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `users` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Parameters 1 to 12 come from __bind, and parameter 13 repeats the id for the WHERE clause.
    this.__updateAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `users` SET `_id` = ?,`username` = ?,`password` = ?,`nickname` = ?,`status` = ?,`status_message` = ?,`avatar` = ?,`login_time` = ?,`find_me` = ?,`discover_bio` = ?,`added_group_by` = ?,`info_updated` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        __bind(stmt, value);
        stmt.bindLong(13, value.getId());
      }
    };
    // Matches by username, so every row carrying that name is removed.
    this.__preparedStmtOfDelByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users WHERE username = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLoginTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE users SET login_time = ? WHERE username = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE users SET nickname = ?, avatar = ? WHERE username = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE users SET info_updated = ? WHERE username = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so it writes the text '0' into status on every row.
    this.__preparedStmtOfSetAllOffline = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE users SET status = '0' ";
        return _query;
      }
    };
  }

  /**
   * Returns the new or replaced rowid. A thrown exception rolls back because
   * setTransactionSuccessful is never reached.
   */
  @Override
  public long insert(UserInfo userInfo) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUserInfo.insertAndReturnId(userInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows go in one transaction, so either every user is stored or none is. The ids come back
   * in list order.
   */
  @Override
  public long[] insert(List<UserInfo> userInfo) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfUserInfo.insertAndReturnIdsArray(userInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by _id, returning 1 when a row went and 0 otherwise.
   */
  @Override
  public int delete(UserInfo userInfo) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfUserInfo.handle(userInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All deletes share one transaction, and their row counts are summed.
   */
  @Override
  public int deleteList(List<UserInfo> userInfo) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfUserInfo.handleMultiple(userInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the whole row matched by _id and returns the count of rows changed.
   */
  @Override
  public int update(UserInfo userInfo) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfUserInfo.handle(userInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The list is sized from the cursor count. An empty table gives an empty list, never null.
   */
  @Override
  public List<UserInfo> getAll() {
    final String _sql = "SELECT * FROM users";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A null username binds NULL, and username = NULL matches nothing in SQL, so null is returned.
   * When several rows share the name, only the first is returned.
   */
  @Override
  public UserInfo queryByName(String username) {
    final String _sql = "SELECT * FROM users WHERE username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (username == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, username);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final UserInfo _result;
      if(_cursor.moveToFirst()) {
        _result = __read(_cursor);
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
   * The query is bound once and kept for the lifetime of the LiveData. Each compute() reruns it,
   * so observers get the current row, or null when none matches, after every write to users.
   */
  @Override
  public LiveData<UserInfo> getUserObserver(String username) {
    final String _sql = "SELECT * FROM users WHERE username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (username == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, username);
    }
    return new ComputableLiveData<UserInfo>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected UserInfo compute() {
        // The observer is created on the first compute and kept in a field. The tracker holds it
        // only weakly, so this field keeps it alive as long as the LiveData lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("users") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate() schedules another compute(), which is how a write anywhere in users
              // reaches observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Only the cursor is closed per run. The statement must outlive each compute because it is
        // reused on every invalidation.
        final Cursor _cursor = __db.query(_statement);
        try {
          final UserInfo _result;
          if(_cursor.moveToFirst()) {
            _result = __read(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement is released only here, when the LiveData object is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * COUNT(username) counts matching rows with a non-null name, so a null argument always gives 0.
   * A result of 2 means the name is stored twice.
   */
  @Override
  public int queryCountByName(String username) {
    final String _sql = "SELECT COUNT(username) FROM users WHERE username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (username == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, username);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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

  /**
   * Both values must equal the stored strings exactly, so a password counts only if it matches
   * what insert or update wrote.
   */
  @Override
  public int queryCountByNameAndPwd(String username, String pwd) {
    final String _sql = "SELECT COUNT(username) FROM users WHERE username = ? AND password = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (username == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, username);
    }
    if (pwd == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, pwd);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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

  /**
   * Returns the number of rows deleted, which is 0 when the name is absent.
   */
  @Override
  public int delByName(String username) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelByName.acquire();
    __db.beginTransaction();
    try {
      if (username == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, username);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelByName.release(_stmt);
    }
  }

  /**
   * Changes login_time on every row with that username and returns how many rows changed.
   */
  @Override
  public int updateLoginTime(long time, String owner) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLoginTime.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, time);
      if (owner == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, owner);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLoginTime.release(_stmt);
    }
  }

  /**
   * The SQL order is nickname, avatar, owner, which differs from the Java argument order. Here the
   * nickname is bound as given, without the ToxNicknameConverter.parse step that __bind applies.
   */
  @Override
  public int updateInfo(String owner, String nickname, String avatar) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInfo.acquire();
    __db.beginTransaction();
    try {
      if (nickname == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, nickname);
      }
      if (avatar == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, avatar);
      }
      if (owner == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, owner);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInfo.release(_stmt);
    }
  }

  /**
   * true is stored as 1 and false as 0, which __read turns back into a boolean with != 0.
   */
  @Override
  public int setUpdateStatus(String owner, boolean updated) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetUpdateStatus.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, updated ? 1 : 0);
      if (owner == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, owner);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetUpdateStatus.release(_stmt);
    }
  }

  /**
   * Returns the number of rows touched, which equals the row count of users.
   */
  @Override
  public int setAllOffline() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllOffline.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAllOffline.release(_stmt);
    }
  }

  /**
   * Parameters 1 to 12 must line up with both the INSERT column list and the UPDATE SET list.
   * Booleans are stored as 1 or 0, and null strings as SQL NULL.
   */
  private static void __bind(SupportSQLiteStatement stmt, UserInfo value) {
    stmt.bindLong(1, value.getId());
    if (value.getUsername() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getUsername());
    }
    if (value.getPassword() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getPassword());
    }
    // The stored text is whatever parse returns, and __read passes the column back through make.
    final String _tmpNickname = ToxNicknameConverter.parse(value.getNickname());
    if (_tmpNickname == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmpNickname);
    }
    if (value.getStatus() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getStatus());
    }
    if (value.getStatusMessage() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getStatusMessage());
    }
    if (value.getAvatar() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getAvatar());
    }
    stmt.bindLong(8, value.getLoginTime());
    stmt.bindLong(9, value.isFindMe() ? 1 : 0);
    if (value.getDiscoverBio() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getDiscoverBio());
    }
    stmt.bindLong(11, value.getAddedGroupBy());
    stmt.bindLong(12, value.isInfoUpdated() ? 1 : 0);
  }

  /**
   * Columns are looked up by name, so a renamed or missing column throws from
   * getColumnIndexOrThrow.
   */
  private static UserInfo __read(Cursor _cursor) {
    final UserInfo _entity = new UserInfo();
    _entity.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("_id")));
    _entity.setUsername(_cursor.getString(_cursor.getColumnIndexOrThrow("username")));
    _entity.setPassword(_cursor.getString(_cursor.getColumnIndexOrThrow("password")));
    _entity.setNickname(ToxNicknameConverter.make(_cursor.getString(_cursor.getColumnIndexOrThrow("nickname"))));
    _entity.setStatus(_cursor.getString(_cursor.getColumnIndexOrThrow("status")));
    _entity.setStatusMessage(_cursor.getString(_cursor.getColumnIndexOrThrow("status_message")));
    _entity.setAvatar(_cursor.getString(_cursor.getColumnIndexOrThrow("avatar")));
    _entity.setLoginTime(_cursor.getLong(_cursor.getColumnIndexOrThrow("login_time")));
    // Any nonzero value reads as true, and a NULL column reads as 0, which gives false.
    _entity.setFindMe(_cursor.getInt(_cursor.getColumnIndexOrThrow("find_me")) != 0);
    _entity.setDiscoverBio(_cursor.getString(_cursor.getColumnIndexOrThrow("discover_bio")));
    _entity.setAddedGroupBy(_cursor.getInt(_cursor.getColumnIndexOrThrow("added_group_by")));
    _entity.setInfoUpdated(_cursor.getInt(_cursor.getColumnIndexOrThrow("info_updated")) != 0);
    return _entity;
  }
}
