/*
 * Maps UserPageInfo objects to rows of the user_page_info table and back through a Room
 * RoomDatabase. The constructor builds three adapters that find rows by _id: one for insert, one
 * for delete and one for update. It also builds five reusable statements that find rows by pk.
 * Each write method runs its statement inside a database transaction, so a thrown exception rolls
 * the change back. Reads bind pk into a pooled RoomSQLiteQuery and read only the first matching
 * row, while getHomePageInfoLive keeps its query and reruns it whenever user_page_info changes.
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

import com.client.tok.bean.UserPageInfo;

import java.util.List;
import java.util.Set;

public class HomePageInfoDao_Impl implements HomePageInfoDao {
  /**
   * Every adapter and shared statement below is tied to this database, and every method runs its
   * SQL and transactions through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole UserPageInfo in one statement; used by both insert methods.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserPageInfo;

  /**
   * Deletes by _id only, so only the id of the passed object matters.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserPageInfo;

  /**
   * Rewrites every column of the row whose _id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserPageInfo;

  /**
   * A SharedSQLiteStatement compiles its SQL once and hands the same statement out again after
   * release, so each acquire below is paired with a release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetLevel;

  private final SharedSQLiteStatement __preparedStmtOfSetAvatar;

  private final SharedSQLiteStatement __preparedStmtOfSetLevelAvatar;

  private final SharedSQLiteStatement __preparedStmtOfSetRefereeCode;

  private final SharedSQLiteStatement __preparedStmtOfDelByPk;

  public HomePageInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserPageInfo = new EntityInsertionAdapter<UserPageInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a new rowid; OR REPLACE
        // overwrites a clashing row instead of failing. Example: id 0 gives a new row, say 8; id 5
        // with row 5 present replaces row 5.
        return "INSERT OR REPLACE INTO `user_page_info`(`_id`,`pk`,`name`,`intro`,`level`,`avatar_file_id`,`i_follow_he`,`like_num`,`follow_num`,`fans_num`,`he_follow_me`,`my_invite_code`,`referee_invite_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPageInfo value) {
        // Placeholder numbers follow the column list above, 1 for _id up to 13 for
        // referee_invite_code; changing one without the other puts values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL and come back as null from getString.
        if (value.getPk() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPk());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIntro());
        }
        stmt.bindLong(5, value.getLevel());
        if (value.getAvatarFileId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatarFileId());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the readers below treat any non-zero value as true.
        _tmp = value.isFollowHe() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getLikeNum());
        stmt.bindLong(9, value.getFollowNum());
        stmt.bindLong(10, value.getFansNum());
        final int _tmp_1;
        _tmp_1 = value.isFollowMe() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getMyInviteCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMyInviteCode());
        }
        if (value.getRefereeInviteCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRefereeInviteCode());
        }
      }
    };
    this.__deletionAdapterOfUserPageInfo = new EntityDeletionOrUpdateAdapter<UserPageInfo>(__db) {
      @Override
      public String createQuery() {
        // An object whose id matches no row deletes nothing and counts 0.
        return "DELETE FROM `user_page_info` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPageInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUserPageInfo = new EntityDeletionOrUpdateAdapter<UserPageInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets the write succeed when it clashes with a unique key on another row, and
        // that other row is removed.
        return "UPDATE OR REPLACE `user_page_info` SET `_id` = ?,`pk` = ?,`name` = ?,`intro` = ?,`level` = ?,`avatar_file_id` = ?,`i_follow_he` = ?,`like_num` = ?,`follow_num` = ?,`fans_num` = ?,`he_follow_me` = ?,`my_invite_code` = ?,`referee_invite_code` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPageInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getPk() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPk());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIntro());
        }
        stmt.bindLong(5, value.getLevel());
        if (value.getAvatarFileId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatarFileId());
        }
        final int _tmp;
        _tmp = value.isFollowHe() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getLikeNum());
        stmt.bindLong(9, value.getFollowNum());
        stmt.bindLong(10, value.getFansNum());
        final int _tmp_1;
        _tmp_1 = value.isFollowMe() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getMyInviteCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMyInviteCode());
        }
        if (value.getRefereeInviteCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRefereeInviteCode());
        }
        // The same id fills both the SET and the WHERE, so this adapter never moves a row to a new
        // _id.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfSetLevel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on pk rather than _id, so every row with this pk gets the new level.
        String _query = "update user_page_info set level=? where pk=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAvatar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "update user_page_info set avatar_file_id=? where pk=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLevelAvatar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "update user_page_info set level=?,avatar_file_id=? where pk=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetRefereeCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "update user_page_info set referee_invite_code=? where pk=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelByPk = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this pk, while delete(UserPageInfo) goes by _id.
        String _query = "delete from user_page_info where pk =?";
        return _query;
      }
    };
  }

  @Override
  public long insert(UserPageInfo data) {
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row; for an existing id under OR REPLACE that is the same
      // id again.
      long _result = __insertionAdapterOfUserPageInfo.insertAndReturnId(data);
      // Reached only if the insert did not throw; endTransaction in finally then commits, or rolls
      // back when this was skipped.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<UserPageInfo> data) {
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure part way leaves none written; the ids
      // line up with the list order.
      long[] _result = __insertionAdapterOfUserPageInfo.insertAndReturnIdsArray(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(UserPageInfo data) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows removed, 0 or 1 for a given _id.
      _total += __deletionAdapterOfUserPageInfo.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(List<UserPageInfo> datas) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple sums the counts over the list, e.g. three objects of which two exist in the
      // table gives 2.
      _total += __deletionAdapterOfUserPageInfo.handleMultiple(datas);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(UserPageInfo data) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns 1 when a row with this _id was rewritten and 0 when none exists; it does not
      // insert a missing row.
      _total += __updateAdapterOfUserPageInfo.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int setLevel(String pk, int level) {
    // Acquired before the transaction and released after endTransaction, so the statement goes
    // back to its slot even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLevel.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, level);
      _argIndex = 2;
      // A null pk binds NULL, and pk=NULL is never true in SQL, so nothing changes and 0 is
      // returned.
      if (pk == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pk);
      }
      // executeUpdateDelete returns the number of rows changed; 0 means no row had this pk.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetLevel.release(_stmt);
    }
  }

  @Override
  public int setAvatar(String pk, String avatarFileId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAvatar.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (avatarFileId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, avatarFileId);
      }
      _argIndex = 2;
      if (pk == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pk);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAvatar.release(_stmt);
    }
  }

  @Override
  public int setLevelAvatar(String pk, int level, String avatarFileId) {
    // Arguments must follow the SQL order: level first, then avatar_file_id, then pk for the WHERE
    // clause.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLevelAvatar.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, level);
      _argIndex = 2;
      if (avatarFileId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, avatarFileId);
      }
      _argIndex = 3;
      if (pk == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pk);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetLevelAvatar.release(_stmt);
    }
  }

  @Override
  public int setRefereeCode(String pk, String refereeInviteCode) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetRefereeCode.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null code clears referee_invite_code to NULL for the matching rows.
      if (refereeInviteCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, refereeInviteCode);
      }
      _argIndex = 2;
      if (pk == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pk);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetRefereeCode.release(_stmt);
    }
  }

  @Override
  public int delByPk(String pk) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelByPk.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (pk == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pk);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelByPk.release(_stmt);
    }
  }

  @Override
  public UserPageInfo getHomePageInfo(String pk) {
    final String _sql = "select * from user_page_info where pk=?";
    // Takes a pooled query sized for one argument; it must be released, which the finally block
    // does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pk);
    }
    // Runs on the caller's thread and outside any transaction.
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, since select
      // * settles the columns only when the query runs.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPk = _cursor.getColumnIndexOrThrow("pk");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIntro = _cursor.getColumnIndexOrThrow("intro");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfAvatarFileId = _cursor.getColumnIndexOrThrow("avatar_file_id");
      final int _cursorIndexOfFollowHe = _cursor.getColumnIndexOrThrow("i_follow_he");
      final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("like_num");
      final int _cursorIndexOfFollowNum = _cursor.getColumnIndexOrThrow("follow_num");
      final int _cursorIndexOfFansNum = _cursor.getColumnIndexOrThrow("fans_num");
      final int _cursorIndexOfFollowMe = _cursor.getColumnIndexOrThrow("he_follow_me");
      final int _cursorIndexOfMyInviteCode = _cursor.getColumnIndexOrThrow("my_invite_code");
      final int _cursorIndexOfRefereeInviteCode = _cursor.getColumnIndexOrThrow("referee_invite_code");
      final UserPageInfo _result;
      // Only the first row is read: if several rows share this pk the rest are ignored, and with
      // no row the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new UserPageInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPk;
        _tmpPk = _cursor.getString(_cursorIndexOfPk);
        _result.setPk(_tmpPk);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _result.setIntro(_tmpIntro);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        final String _tmpAvatarFileId;
        _tmpAvatarFileId = _cursor.getString(_cursorIndexOfAvatarFileId);
        _result.setAvatarFileId(_tmpAvatarFileId);
        final boolean _tmpFollowHe;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFollowHe);
        _tmpFollowHe = _tmp != 0;
        _result.setFollowHe(_tmpFollowHe);
        final int _tmpLikeNum;
        _tmpLikeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _result.setLikeNum(_tmpLikeNum);
        final int _tmpFollowNum;
        _tmpFollowNum = _cursor.getInt(_cursorIndexOfFollowNum);
        _result.setFollowNum(_tmpFollowNum);
        final int _tmpFansNum;
        _tmpFansNum = _cursor.getInt(_cursorIndexOfFansNum);
        _result.setFansNum(_tmpFansNum);
        final boolean _tmpFollowMe;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFollowMe);
        _tmpFollowMe = _tmp_1 != 0;
        _result.setFollowMe(_tmpFollowMe);
        final String _tmpMyInviteCode;
        _tmpMyInviteCode = _cursor.getString(_cursorIndexOfMyInviteCode);
        _result.setMyInviteCode(_tmpMyInviteCode);
        final String _tmpRefereeInviteCode;
        _tmpRefereeInviteCode = _cursor.getString(_cursorIndexOfRefereeInviteCode);
        _result.setRefereeInviteCode(_tmpRefereeInviteCode);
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
  public LiveData<UserPageInfo> getHomePageInfoLive(String pk) {
    final String _sql = "select * from user_page_info where pk=?";
    // Bound once here and reused on every recompute, so it is not released after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pk);
    }
    return new ComputableLiveData<UserPageInfo>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected UserPageInfo compute() {
        // Created on the first compute and held in a field because addWeakObserver keeps only a
        // weak reference; without the field the observer could be collected and updates would
        // stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("user_page_info") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to user_page_info, not only to this pk, makes the LiveData run compute
              // again and post the fresh row, or null once it is gone.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfPk = _cursor.getColumnIndexOrThrow("pk");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfIntro = _cursor.getColumnIndexOrThrow("intro");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          final int _cursorIndexOfAvatarFileId = _cursor.getColumnIndexOrThrow("avatar_file_id");
          final int _cursorIndexOfFollowHe = _cursor.getColumnIndexOrThrow("i_follow_he");
          final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("like_num");
          final int _cursorIndexOfFollowNum = _cursor.getColumnIndexOrThrow("follow_num");
          final int _cursorIndexOfFansNum = _cursor.getColumnIndexOrThrow("fans_num");
          final int _cursorIndexOfFollowMe = _cursor.getColumnIndexOrThrow("he_follow_me");
          final int _cursorIndexOfMyInviteCode = _cursor.getColumnIndexOrThrow("my_invite_code");
          final int _cursorIndexOfRefereeInviteCode = _cursor.getColumnIndexOrThrow("referee_invite_code");
          final UserPageInfo _result;
          if(_cursor.moveToFirst()) {
            _result = new UserPageInfo();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpPk;
            _tmpPk = _cursor.getString(_cursorIndexOfPk);
            _result.setPk(_tmpPk);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpIntro;
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            _result.setIntro(_tmpIntro);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _result.setLevel(_tmpLevel);
            final String _tmpAvatarFileId;
            _tmpAvatarFileId = _cursor.getString(_cursorIndexOfAvatarFileId);
            _result.setAvatarFileId(_tmpAvatarFileId);
            final boolean _tmpFollowHe;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFollowHe);
            _tmpFollowHe = _tmp != 0;
            _result.setFollowHe(_tmpFollowHe);
            final int _tmpLikeNum;
            _tmpLikeNum = _cursor.getInt(_cursorIndexOfLikeNum);
            _result.setLikeNum(_tmpLikeNum);
            final int _tmpFollowNum;
            _tmpFollowNum = _cursor.getInt(_cursorIndexOfFollowNum);
            _result.setFollowNum(_tmpFollowNum);
            final int _tmpFansNum;
            _tmpFansNum = _cursor.getInt(_cursorIndexOfFansNum);
            _result.setFansNum(_tmpFansNum);
            final boolean _tmpFollowMe;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFollowMe);
            _tmpFollowMe = _tmp_1 != 0;
            _result.setFollowMe(_tmpFollowMe);
            final String _tmpMyInviteCode;
            _tmpMyInviteCode = _cursor.getString(_cursorIndexOfMyInviteCode);
            _result.setMyInviteCode(_tmpMyInviteCode);
            final String _tmpRefereeInviteCode;
            _tmpRefereeInviteCode = _cursor.getString(_cursorIndexOfRefereeInviteCode);
            _result.setRefereeInviteCode(_tmpRefereeInviteCode);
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
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int getLevel(String pk) {
    final String _sql = "select level from user_page_info where pk=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pk);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // No row gives 0, the same result as a stored level of 0, so callers cannot tell the two
      // apart.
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

  @Override
  public String getRefereeCode(String pk) {
    final String _sql = "select referee_invite_code from user_page_info where pk=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pk);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Null both when no row has this pk and when that row's referee_invite_code is NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
  public String getInviteCode(String pk) {
    final String _sql = "select my_invite_code from user_page_info where pk=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pk);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Null both when no row has this pk and when that row's my_invite_code is NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
