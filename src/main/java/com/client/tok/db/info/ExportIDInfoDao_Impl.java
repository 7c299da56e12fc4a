/*
 * Room DAO implementation that stores ExportIDInfo rows in export_id_info and looks them up by pk.
 * Writes go through adapters and a shared statement built once in the constructor. Each write
 * wraps its statement in a transaction that commits only if setTransactionSuccessful is reached,
 * so an exception rolls it back. The single-row read binds pk and maps the first matching row or
 * returns null. The LiveData read re-runs the same bound query whenever export_id_info changes.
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

import com.client.tok.bean.ExportIDInfo;

import java.util.List;
import java.util.Set;

public class ExportIDInfoDao_Impl implements ExportIDInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfExportIDInfo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfExportIDInfo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfExportIDInfo;

  /**
   * Reusable statement behind setExportInfo; acquire it before use and release it afterwards so
   * later calls can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetExportInfo;

  public ExportIDInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExportIDInfo = new EntityInsertionAdapter<ExportIDInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new object is inserted without an explicit key;
        // OR REPLACE replaces any row it clashes with on a unique column.
        return "INSERT OR REPLACE INTO `export_id_info`(`_id`,`pk`,`new_change`,`last_export_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExportIDInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getPk() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPk());
        }
        stmt.bindLong(3, value.getNewChange());
        stmt.bindLong(4, value.getLastExportTime());
      }
    };
    this.__deletionAdapterOfExportIDInfo = new EntityDeletionOrUpdateAdapter<ExportIDInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `export_id_info` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExportIDInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfExportIDInfo = new EntityDeletionOrUpdateAdapter<ExportIDInfo>(__db) {
      @Override
      public String createQuery() {
        // _id is bound both as the new value and in the WHERE clause, so the key never changes;
        // the update returns 0 when no row has that id.
        return "UPDATE OR REPLACE `export_id_info` SET `_id` = ?,`pk` = ?,`new_change` = ?,`last_export_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExportIDInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getPk() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPk());
        }
        stmt.bindLong(3, value.getNewChange());
        stmt.bindLong(4, value.getLastExportTime());
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfSetExportInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets new_change to 0 for every row whose pk matches; rows are matched by pk, not by
        // _id.
        final String _query = "update export_id_info set new_change=0,last_export_time=? where pk=?";
        return _query;
      }
    };
  }

  @Override
  @SuppressWarnings("unchecked")
  public long insert(ExportIDInfo exportIDInfo) {
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row; because the insert runs inside the transaction, a
      // failure leaves the table unchanged.
      long _result = __insertionAdapterOfExportIDInfo.insertAndReturnId(exportIDInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public long[] insert(List<ExportIDInfo> exportIDInfo) {
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction: ids come back in list order, and an
      // exception leaves none of the rows inserted.
      long[] _result = __insertionAdapterOfExportIDInfo.insertAndReturnIdsArray(exportIDInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public int delete(ExportIDInfo exportIDInfo) {
    __db.beginTransaction();
    try {
      int _result = __deletionAdapterOfExportIDInfo.handle(exportIDInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public int deleteList(List<ExportIDInfo> exportIDInfo) {
    __db.beginTransaction();
    try {
      // Deletes by each element's _id and sums the affected rows.
      int _result = __deletionAdapterOfExportIDInfo.handleMultiple(exportIDInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public int update(ExportIDInfo exportIDInfo) {
    __db.beginTransaction();
    try {
      int _result = __updateAdapterOfExportIDInfo.handle(exportIDInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int setExportInfo(String pk, long lastExportTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetExportInfo.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Parameters are bound in the order they appear in the SQL, time first and pk second, even
      // though the method takes pk first.
      _stmt.bindLong(_argIndex, lastExportTime);
      _argIndex = 2;
      // A null pk binds SQL NULL, and pk = NULL is never true, so the update then changes 0 rows.
      if (pk == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pk);
      }
      // Returns how many rows matched pk: for example, 1 when one row has that pk and 0 when none
      // does.
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is handed back on both success and
      // failure.
      __preparedStmtOfSetExportInfo.release(_stmt);
    }
  }

  @Override
  public ExportIDInfo getExportInfo(String pk) {
    final String _sql = "select * from export_id_info where pk=?";
    // The second argument declares one bind parameter for the pooled query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in setExportInfo, a null pk cannot match any row, so the method then returns null.
    if (pk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pk);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPk = _cursor.getColumnIndexOrThrow("pk");
      final int _cursorIndexOfNewChange = _cursor.getColumnIndexOrThrow("new_change");
      final int _cursorIndexOfLastExportTime = _cursor.getColumnIndexOrThrow("last_export_time");
      final ExportIDInfo _result;
      // If several rows share the pk, only the first one the cursor yields is mapped.
      if(_cursor.moveToFirst()) {
        _result = new ExportIDInfo();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpPk;
        _tmpPk = _cursor.getString(_cursorIndexOfPk);
        _result.setPk(_tmpPk);
        final int _tmpNewChange;
        _tmpNewChange = _cursor.getInt(_cursorIndexOfNewChange);
        _result.setNewChange(_tmpNewChange);
        final long _tmpLastExportTime;
        _tmpLastExportTime = _cursor.getLong(_cursorIndexOfLastExportTime);
        _result.setLastExportTime(_tmpLastExportTime);
      } else {
        // No matching row gives null, not an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Each call acquires its own query object and releases it here along with the cursor.
      _statement.release();
    }
  }

  @Override
  public LiveData<ExportIDInfo> getExportInfoLive(String pk) {
    final String _sql = "select * from export_id_info where pk=?";
    // pk is bound once, here, so the LiveData always follows the pk given when it was created; a
    // different pk needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pk);
    }
    return new ComputableLiveData<ExportIDInfo>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected ExportIDInfo compute() {
        // The observer is created on the first compute only and added weakly, so recomputes do not
        // register duplicates and the tracker does not keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("export_id_info") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // A change anywhere in export_id_info, not just to rows with this pk, triggers a
              // fresh compute.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfPk = _cursor.getColumnIndexOrThrow("pk");
          final int _cursorIndexOfNewChange = _cursor.getColumnIndexOrThrow("new_change");
          final int _cursorIndexOfLastExportTime = _cursor.getColumnIndexOrThrow("last_export_time");
          final ExportIDInfo _result;
          if(_cursor.moveToFirst()) {
            _result = new ExportIDInfo();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpPk;
            _tmpPk = _cursor.getString(_cursorIndexOfPk);
            _result.setPk(_tmpPk);
            final int _tmpNewChange;
            _tmpNewChange = _cursor.getInt(_cursorIndexOfNewChange);
            _result.setNewChange(_tmpNewChange);
            final long _tmpLastExportTime;
            _tmpLastExportTime = _cursor.getLong(_cursorIndexOfLastExportTime);
            _result.setLastExportTime(_tmpLastExportTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each compute; the bound query object is reused and
          // released in finalize.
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
