/*
 * Stores PhoneInfo rows in the phone_info table through Room's SQLite wrappers. The constructor
 * builds an insert adapter, a delete-by-_id adapter, an update adapter and a shared delete-all
 * statement, all bound to the same RoomDatabase. Each write method wraps one of them in its own
 * transaction. Both readers run the same unfiltered select and map only the first row into a
 * PhoneInfo. getPhone does this once. getPhoneLive repeats it whenever Room's invalidation tracker
 * reports a change to phone_info.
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

import com.client.tok.ui.phone.bean.PhoneInfo;

import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class PhoneInfoDao_Impl implements PhoneInfoDao {
  // The database every adapter and statement is bound to; it also supplies the transactions and
  // the invalidation tracker used by getPhoneLive.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPhoneInfo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPhoneInfo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPhoneInfo;

  // Compiled once and lent out through acquire and release, so delAll must hand it back in its
  // finally block or later calls cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  public PhoneInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoneInfo = new EntityInsertionAdapter<PhoneInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new PhoneInfo with id 0 is not written with key
        // 0; an id of 5 is written as 5. If that key already exists, OR REPLACE overwrites the row
        // instead of failing.
        return "INSERT OR REPLACE INTO `phone_info`(`_id`,`ccc`,`phone_num`,`country_name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneInfo value) {
        // The id is always bound as a number, even when it is 0, because nullif decides in SQL.
        // Each text column gets SQL NULL when its field is null, since bindString is not used for
        // null.
        stmt.bindLong(1, value.getId());
        if (value.getCcc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCcc());
        }
        if (value.getPhoneNum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhoneNum());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountryName());
        }
      }
    };
    this.__deletionAdapterOfPhoneInfo = new EntityDeletionOrUpdateAdapter<PhoneInfo>(__db) {
      @Override
      public String createQuery() {
        // Only _id is matched; the other fields of the passed object play no part in which row is
        // removed.
        return "DELETE FROM `phone_info` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPhoneInfo = new EntityDeletionOrUpdateAdapter<PhoneInfo>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both in SET and in WHERE, so the row keeps its key. If the new values
        // clash with another row's unique constraint, OR REPLACE removes that other row rather
        // than aborting the update.
        return "UPDATE OR REPLACE `phone_info` SET `_id` = ?,`ccc` = ?,`phone_num` = ?,`country_name` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getCcc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCcc());
        }
        if (value.getPhoneNum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhoneNum());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountryName());
        }
        // Fifth placeholder is the WHERE clause; an id with no matching row updates nothing and
        // update returns 0.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from phone_info";
        return _query;
      }
    };
  }

  @Override
  public long insert(PhoneInfo phoneInfo) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the transaction back. The insert is either committed or not applied at all.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPhoneInfo.insertAndReturnId(phoneInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<PhoneInfo> phoneInfoList) {
    __db.beginTransaction();
    try {
      // Returned ids are in list order. The whole list shares one transaction, so a failure
      // partway through leaves none of the rows inserted.
      long[] _result = __insertionAdapterOfPhoneInfo.insertAndReturnIdsArray(phoneInfoList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(PhoneInfo phoneInfo) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows removed, which is 0 when no row has that _id.
      _total += __deletionAdapterOfPhoneInfo.handle(phoneInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(List<PhoneInfo> phoneInfoList) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the delete once per element and adds up the counts; deleting two
      // objects whose rows exist gives 2.
      _total += __deletionAdapterOfPhoneInfo.handleMultiple(phoneInfoList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(PhoneInfo phoneInfo) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfPhoneInfo.handle(phoneInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delAll() {
    // Acquired before the transaction and released only after endTransaction, so the statement
    // goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAll.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, 0 for an already empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAll.release(_stmt);
    }
  }

  @Override
  public PhoneInfo getPhone() {
    final String _sql = "select * from phone_info";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCcc = _cursor.getColumnIndexOrThrow("ccc");
      final int _cursorIndexOfPhoneNum = _cursor.getColumnIndexOrThrow("phone_num");
      final int _cursorIndexOfCountryName = _cursor.getColumnIndexOrThrow("country_name");
      final PhoneInfo _result;
      // Only the first row is read. With no WHERE or ORDER BY, which row that is rests with
      // SQLite. An empty table yields null.
      if(_cursor.moveToFirst()) {
        _result = new PhoneInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCcc;
        _tmpCcc = _cursor.getString(_cursorIndexOfCcc);
        _result.setCcc(_tmpCcc);
        final String _tmpPhoneNum;
        _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
        _result.setPhoneNum(_tmpPhoneNum);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        _result.setCountryName(_tmpCountryName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released for reuse, and both happen even
      // if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<PhoneInfo> getPhoneLive() {
    final String _sql = "select * from phone_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<PhoneInfo>() {
      // Created on the first compute and kept for the life of this LiveData, so the table is
      // observed only once.
      private InvalidationTracker.Observer _observer;

      @Override
      protected PhoneInfo compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("phone_info") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly so the tracker does not keep this LiveData reachable. On a
          // phone_info change, invalidate() makes the LiveData compute again and emit the fresh
          // first row.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Every recompute reruns the same _statement, which is why it is not released after each
        // query.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfCcc = _cursor.getColumnIndexOrThrow("ccc");
          final int _cursorIndexOfPhoneNum = _cursor.getColumnIndexOrThrow("phone_num");
          final int _cursorIndexOfCountryName = _cursor.getColumnIndexOrThrow("country_name");
          final PhoneInfo _result;
          if(_cursor.moveToFirst()) {
            _result = new PhoneInfo();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpCcc;
            _tmpCcc = _cursor.getString(_cursorIndexOfCcc);
            _result.setCcc(_tmpCcc);
            final String _tmpPhoneNum;
            _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            _result.setPhoneNum(_tmpPhoneNum);
            final String _tmpCountryName;
            _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            _result.setCountryName(_tmpCountryName);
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
        // The shared query object is returned to the pool only when this LiveData wrapper is
        // finalized.
        _statement.release();
      }
    }.getLiveData();
  }
}
