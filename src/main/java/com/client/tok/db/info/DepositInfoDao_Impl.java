/*
 * Room DAO implementation that stores DepositInfo rows in the deposit_info table. The constructor
 * builds one reusable statement adapter for each kind of write. Each write method opens a
 * transaction on the shared RoomDatabase, runs its adapter, marks success and ends the
 * transaction, so a thrown exception rolls the write back. Both reads run the same unfiltered
 * select and map only the first row: one reads it once, the other returns LiveData that re-runs
 * whenever deposit_info changes.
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

import com.client.tok.ui.trade.deposit.DepositInfo;

import java.util.List;
import java.util.Set;

public class DepositInfoDao_Impl implements DepositInfoDao {
  /**
   * Database that every adapter, statement and query below runs against, and the source of the
   * invalidation tracker the live query listens to.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDepositInfo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDepositInfo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDepositInfo;

  /**
   * Reusable statement for delAll; acquire it before use and release it afterwards so later calls
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  public DepositInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDepositInfo = new EntityInsertionAdapter<DepositInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an object with id 0 is inserted without an
        // explicit key. OR REPLACE makes a row that clashes on a unique column, such as an
        // existing _id, get replaced instead of failing.
        return "INSERT OR REPLACE INTO `deposit_info`(`_id`,`deposit`,`one_trade_deposit`,`un_finish_trade`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepositInfo value) {
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so a null deposit is stored as SQL NULL through
        // bindNull.
        if (value.getDeposit() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeposit());
        }
        if (value.getOneTradeDeposit() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOneTradeDeposit());
        }
        stmt.bindLong(4, value.getUnFinishTrade());
      }
    };
    this.__deletionAdapterOfDepositInfo = new EntityDeletionOrUpdateAdapter<DepositInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `deposit_info` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepositInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDepositInfo = new EntityDeletionOrUpdateAdapter<DepositInfo>(__db) {
      @Override
      public String createQuery() {
        // The same id is bound to the SET and to the WHERE clause (parameters 1 and 5), so the row
        // keeps its key and every other column is overwritten from the object. An id with no
        // matching row updates nothing and returns 0.
        return "UPDATE OR REPLACE `deposit_info` SET `_id` = ?,`deposit` = ?,`one_trade_deposit` = ?,`un_finish_trade` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepositInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getDeposit() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeposit());
        }
        if (value.getOneTradeDeposit() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOneTradeDeposit());
        }
        stmt.bindLong(4, value.getUnFinishTrade());
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of deposit_info is removed.
        final String _query = "delete from deposit_info";
        return _query;
      }
    };
  }

  @Override
  @SuppressWarnings("unchecked")
  public long insert(DepositInfo depositInfo) {
    // Begin, mark successful, end: if insertAndReturnId throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDepositInfo.insertAndReturnId(depositInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public long[] insert(List<DepositInfo> depositInfo) {
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure part way leaves none of the list
      // inserted. The returned array holds one row id per list element, in list order.
      long[] _result = __insertionAdapterOfDepositInfo.insertAndReturnIdsArray(depositInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public int delete(DepositInfo depositInfo) {
    __db.beginTransaction();
    try {
      int _result = __deletionAdapterOfDepositInfo.handle(depositInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public int deleteList(List<DepositInfo> depositInfo) {
    __db.beginTransaction();
    try {
      // Runs the id-based delete once per element and returns the total number of rows removed;
      // ids not in the table add 0.
      int _result = __deletionAdapterOfDepositInfo.handleMultiple(depositInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public int update(DepositInfo depositInfo) {
    __db.beginTransaction();
    try {
      int _result = __updateAdapterOfDepositInfo.handle(depositInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delAll() {
    // The statement is acquired before the transaction and released in finally, so it is handed
    // back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 for an already empty table.
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAll.release(_stmt);
    }
  }

  @Override
  public DepositInfo getDepositInfo() {
    // There is no WHERE or ORDER BY, so only the first row the cursor yields is mapped; with
    // several rows, which one comes back is up to SQLite.
    final String _sql = "select * from deposit_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, rather than
      // returning -1.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfDeposit = _cursor.getColumnIndexOrThrow("deposit");
      final int _cursorIndexOfOneTradeDeposit = _cursor.getColumnIndexOrThrow("one_trade_deposit");
      final int _cursorIndexOfUnFinishTrade = _cursor.getColumnIndexOrThrow("un_finish_trade");
      final DepositInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new DepositInfo();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpDeposit;
        _tmpDeposit = _cursor.getString(_cursorIndexOfDeposit);
        _result.setDeposit(_tmpDeposit);
        final String _tmpOneTradeDeposit;
        _tmpOneTradeDeposit = _cursor.getString(_cursorIndexOfOneTradeDeposit);
        _result.setOneTradeDeposit(_tmpOneTradeDeposit);
        final int _tmpUnFinishTrade;
        _tmpUnFinishTrade = _cursor.getInt(_cursorIndexOfUnFinishTrade);
        _result.setUnFinishTrade(_tmpUnFinishTrade);
      } else {
        // An empty table yields null, so callers must handle a missing deposit record.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<DepositInfo> getDepositInfoLive() {
    final String _sql = "select * from deposit_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute when the LiveData becomes active and again after each
    // invalidate call, then posts the result to observers.
    return new ComputableLiveData<DepositInfo>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected DepositInfo compute() {
        // The table observer is created on the first compute only and added weakly, so recomputes
        // do not register duplicates and the tracker does not keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("deposit_info") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to deposit_info marks the value stale and schedules another compute.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // _statement is reused by every compute, so only the cursor is closed here; the query
        // object is released in finalize.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfDeposit = _cursor.getColumnIndexOrThrow("deposit");
          final int _cursorIndexOfOneTradeDeposit = _cursor.getColumnIndexOrThrow("one_trade_deposit");
          final int _cursorIndexOfUnFinishTrade = _cursor.getColumnIndexOrThrow("un_finish_trade");
          final DepositInfo _result;
          if(_cursor.moveToFirst()) {
            _result = new DepositInfo();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            final String _tmpDeposit;
            _tmpDeposit = _cursor.getString(_cursorIndexOfDeposit);
            _result.setDeposit(_tmpDeposit);
            final String _tmpOneTradeDeposit;
            _tmpOneTradeDeposit = _cursor.getString(_cursorIndexOfOneTradeDeposit);
            _result.setOneTradeDeposit(_tmpOneTradeDeposit);
            final int _tmpUnFinishTrade;
            _tmpUnFinishTrade = _cursor.getInt(_cursorIndexOfUnFinishTrade);
            _result.setUnFinishTrade(_tmpUnFinishTrade);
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
}
