/*
 * Stores and reads CurrencyInfo rows in the currency_info table through the RoomDatabase given to
 * the constructor. The constructor prepares an insert adapter, a delete adapter, an update adapter
 * and two reusable delete statements, one filtered by account_id and one for the whole table. Each
 * write runs inside its own transaction that ends in a finally block, so an exception discards its
 * changes. getCurrency reads with a pooled query and maps at most one row into a CurrencyInfo.
 */
package com.client.tok.db.info;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.client.tok.ui.trade.list.CurrencyInfo;

import java.util.List;

public class CurrencyInfoDao_Impl implements CurrencyInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCurrencyInfo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCurrencyInfo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCurrencyInfo;

  /**
   * Reused by delByAccountId; acquire hands out the statement and release must give it back after
   * each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelByAccountId;

  /**
   * Reused by delAll in the same acquire and release pattern.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  public CurrencyInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrencyInfo = new EntityInsertionAdapter<CurrencyInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL and any other id unchanged; OR REPLACE drops a
        // row that clashes on a unique key before inserting.
        return "INSERT OR REPLACE INTO `currency_info`(`_id`,`type`,`symbol`,`abbreviate`,`account_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrencyInfo value) {
        // Binding order follows the column list: id, type, then the three String fields, each
        // bound as null when missing.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        if (value.getSymbol() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSymbol());
        }
        if (value.getAbbreviate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAbbreviate());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccountId());
        }
      }
    };
    this.__deletionAdapterOfCurrencyInfo = new EntityDeletionOrUpdateAdapter<CurrencyInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `currency_info` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrencyInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCurrencyInfo = new EntityDeletionOrUpdateAdapter<CurrencyInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 5 set the columns and placeholder 6 finds the row by its _id.
        return "UPDATE OR REPLACE `currency_info` SET `_id` = ?,`type` = ?,`symbol` = ?,`abbreviate` = ?,`account_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrencyInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        if (value.getSymbol() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSymbol());
        }
        if (value.getAbbreviate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAbbreviate());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccountId());
        }
        // The same id is bound to SET and WHERE, so the row keeps its _id while its other columns
        // are replaced.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDelByAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from currency_info where account_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from currency_info";
        return _query;
      }
    };
  }

  @Override
  public long insert(CurrencyInfo entity) {
    __db.beginTransaction();
    try {
      // Returns the new row id; the transaction keeps the insert only if this call returns
      // normally.
      long _result = __insertionAdapterOfCurrencyInfo.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<CurrencyInfo> entities) {
    __db.beginTransaction();
    try {
      // One id per entity, in list order, all written in a single transaction.
      long[] _result = __insertionAdapterOfCurrencyInfo.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(CurrencyInfo entity) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Result is the number of rows removed by _id, 0 if the row was absent.
      _total +=__deletionAdapterOfCurrencyInfo.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(List<CurrencyInfo> entities) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // All deletions share one transaction, so an exception discards every one of them.
      _total +=__deletionAdapterOfCurrencyInfo.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(CurrencyInfo entity) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Result is the number of rows changed, 0 when no row has this _id.
      _total +=__updateAdapterOfCurrencyInfo.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delByAccountId(String accountId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelByAccountId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null accountId is bound as NULL rather than as a string.
      if (accountId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, accountId);
      }
      // Returns how many rows were deleted for this account.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelByAccountId.release(_stmt);
    }
  }

  @Override
  public int delAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAll.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause every row is removed and the count of removed rows is returned.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAll.release(_stmt);
    }
  }

  @Override
  public CurrencyInfo getCurrency(String accountId) {
    final String _sql = "select * from currency_info where account_id=?";
    // Pooled query sized for 1 argument, returned by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
      final int _cursorIndexOfAbbreviate = _cursor.getColumnIndexOrThrow("abbreviate");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("account_id");
      final CurrencyInfo _result;
      // Only the first row is read, so when several rows share an account_id the rest are ignored;
      // with no rows the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new CurrencyInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        _result.setSymbol(_tmpSymbol);
        final String _tmpAbbreviate;
        _tmpAbbreviate = _cursor.getString(_cursorIndexOfAbbreviate);
        _result.setAbbreviate(_tmpAbbreviate);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        _result.setAccountId(_tmpAccountId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
