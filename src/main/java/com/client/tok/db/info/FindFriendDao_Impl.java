/*
 * Stores FindFriendBean rows in the find_friend table for FindFriendDao, with has_added kept as an
 * integer 1 or 0. Insert, delete and update use adapters built in the constructor, each with a
 * bind method that fills placeholders from one bean. Marking entries by tokId and clearing the
 * table reuse shared prepared statements instead. Each write runs in its own transaction, which
 * rolls back if an exception escapes. getAllObserver returns LiveData that reruns its query
 * whenever the table is invalidated, while getFindFriend is a one-shot lookup that returns null
 * when nothing matches.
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

import com.client.tok.bean.FindFriendBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class FindFriendDao_Impl implements FindFriendDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFindFriendBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFindFriendBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFindFriendBean;

  private final SharedSQLiteStatement __preparedStmtOfSetFindFriendAdd;

  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  public FindFriendDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFindFriendBean = new EntityInsertionAdapter<FindFriendBean>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL so SQLite picks a new rowid. A nonzero id is kept, and OR
        // REPLACE overwrites a row already holding that _id.
        return "INSERT OR REPLACE INTO `find_friend`(`_id`,`tokId`,`name`,`bio`,`signature`,`avatar_file_name`,`has_added`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FindFriendBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getTokId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTokId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getBio() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBio());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSignature());
        }
        if (value.getAvatarFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatarFileName());
        }
        final int _tmp;
        // The boolean is written as 1 for true and 0 for false.
        _tmp = value.isHasAdded() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfFindFriendBean = new EntityDeletionOrUpdateAdapter<FindFriendBean>(__db) {
      @Override
      public String createQuery() {
        // Only _id is used, so the other fields of the passed bean are ignored.
        return "DELETE FROM `find_friend` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FindFriendBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFindFriendBean = new EntityDeletionOrUpdateAdapter<FindFriendBean>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: seven SET values in column order, then the bean's _id for the WHERE
        // clause. OR REPLACE removes any other row that a new value would clash with on a unique
        // constraint.
        return "UPDATE OR REPLACE `find_friend` SET `_id` = ?,`tokId` = ?,`name` = ?,`bio` = ?,`signature` = ?,`avatar_file_name` = ?,`has_added` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FindFriendBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getTokId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTokId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getBio() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBio());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSignature());
        }
        if (value.getAvatarFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatarFileName());
        }
        final int _tmp;
        _tmp = value.isHasAdded() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The WHERE key is the same id as position 1, so the row is matched and keeps its key.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfSetFindFriendAdd = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets has_added on every row with the bound tokId, so duplicate rows for one tokId are
        // all marked.
        String _query = "update find_friend set has_added=1 where tokId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in find_friend is removed.
        String _query = "delete from find_friend";
        return _query;
      }
    };
  }

  @Override
  public long insert(FindFriendBean info) {
    __db.beginTransaction();
    try {
      // Returns the rowid of the stored row. endTransaction rolls the insert back if it throws
      // before the success mark.
      long _result = __insertionAdapterOfFindFriendBean.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<FindFriendBean> infos) {
    __db.beginTransaction();
    try {
      // Returns one id per element, in list order, and all elements commit together or not at all.
      long[] _result = __insertionAdapterOfFindFriendBean.insertAndReturnIdsArray(infos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(FindFriendBean info) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Number of rows removed, which is 0 if the _id is not present.
      _total += __deletionAdapterOfFindFriendBean.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(List<FindFriendBean> infos) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Total rows removed over the list, in a single transaction.
      _total += __deletionAdapterOfFindFriendBean.handleMultiple(infos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(FindFriendBean info) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Number of rows changed. An unknown _id changes nothing and inserts nothing.
      _total += __updateAdapterOfFindFriendBean.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int setFindFriendAdd(String id) {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is free for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFindFriendAdd.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id is bound as NULL. Since tokId = NULL is never true in SQL, the update then
      // changes 0 rows.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFindFriendAdd.release(_stmt);
    }
  }

  @Override
  public int delAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAll.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were deleted, which is 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FindFriendBean>> getAllObserver() {
    final String _sql = "select * from find_friend";
    // The query has no arguments and is reused by every recompute, so it stays acquired for the
    // life of this LiveData instead of being released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<FindFriendBean>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FindFriendBean> compute() {
        // The invalidation observer is registered lazily, on the first compute only. Because it is
        // added as a weak observer, it does not keep this LiveData alive by itself.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("find_friend") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to find_friend marks the data stale, so compute runs again and a fresh
              // list reaches the observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each run opens a new cursor and closes it in finally, while the statement stays acquired
        // for the next run.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfTokId = _cursor.getColumnIndexOrThrow("tokId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfBio = _cursor.getColumnIndexOrThrow("bio");
          final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("signature");
          final int _cursorIndexOfAvatarFileName = _cursor.getColumnIndexOrThrow("avatar_file_name");
          final int _cursorIndexOfHasAdded = _cursor.getColumnIndexOrThrow("has_added");
          // An empty table yields an empty list, not null.
          final List<FindFriendBean> _result = new ArrayList<FindFriendBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FindFriendBean _item;
            _item = new FindFriendBean();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTokId;
            _tmpTokId = _cursor.getString(_cursorIndexOfTokId);
            _item.setTokId(_tmpTokId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpBio;
            _tmpBio = _cursor.getString(_cursorIndexOfBio);
            _item.setBio(_tmpBio);
            final String _tmpSignature;
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            _item.setSignature(_tmpSignature);
            final String _tmpAvatarFileName;
            _tmpAvatarFileName = _cursor.getString(_cursorIndexOfAvatarFileName);
            _item.setAvatarFileName(_tmpAvatarFileName);
            final boolean _tmpHasAdded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasAdded);
            // Any nonzero stored value reads as true, which matches the 1 or 0 written by insert
            // and update.
            _tmpHasAdded = _tmp != 0;
            _item.setHasAdded(_tmpHasAdded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this wrapper is garbage collected. It cannot be released
        // earlier because each recompute reuses it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public FindFriendBean getFindFriend(String id) {
    final String _sql = "select * from find_friend where tokId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null id the query compares tokId = NULL, which matches no row, so the method returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfTokId = _cursor.getColumnIndexOrThrow("tokId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfBio = _cursor.getColumnIndexOrThrow("bio");
      final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("signature");
      final int _cursorIndexOfAvatarFileName = _cursor.getColumnIndexOrThrow("avatar_file_name");
      final int _cursorIndexOfHasAdded = _cursor.getColumnIndexOrThrow("has_added");
      final FindFriendBean _result;
      // If several rows share the tokId, only the first row the cursor returns is mapped.
      if(_cursor.moveToFirst()) {
        _result = new FindFriendBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTokId;
        _tmpTokId = _cursor.getString(_cursorIndexOfTokId);
        _result.setTokId(_tmpTokId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpBio;
        _tmpBio = _cursor.getString(_cursorIndexOfBio);
        _result.setBio(_tmpBio);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _result.setSignature(_tmpSignature);
        final String _tmpAvatarFileName;
        _tmpAvatarFileName = _cursor.getString(_cursorIndexOfAvatarFileName);
        _result.setAvatarFileName(_tmpAvatarFileName);
        final boolean _tmpHasAdded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasAdded);
        _tmpHasAdded = _tmp != 0;
        _result.setHasAdded(_tmpHasAdded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
