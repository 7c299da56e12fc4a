/*
 * Stores NewVersion records in the new_version table through Room. The constructor builds four
 * things once against the same RoomDatabase: an insert adapter, a delete-by-id adapter, an update
 * adapter and a shared statement that deletes every row. Every later call reuses them. Each write
 * method wraps its adapter call in beginTransaction, setTransactionSuccessful and endTransaction,
 * so an exception skips the success mark and the work is rolled back. getCheckVersion reads the
 * row with the largest check_time and maps its columns back onto a NewVersion, or returns null
 * when the table is empty.
 */
package com.client.tok.db.user;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.client.tok.bean.NewVersion;

import java.util.List;

@SuppressWarnings("unchecked")
public class NewVersionDao_Impl implements NewVersionDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapterOfNewVersion;

  private final EntityDeletionOrUpdateAdapter deletionAdapterOfNewVersion;

  private final EntityDeletionOrUpdateAdapter updateAdapterOfNewVersion;

  private final SharedSQLiteStatement preparedStmtOfDelAll;

  public NewVersionDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // INSERT OR REPLACE overwrites a conflicting row instead of failing. nullif(?, 0) turns an id
    // of 0 into NULL, so an entity with no id yet leaves the key to the database, while an id of 7
    // targets row 7.
    this.insertionAdapterOfNewVersion = new EntityInsertionAdapter<NewVersion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `new_version`(`_id`,`version_code`,`version_name`,`update_content`,`update_url`,`update_url_pure`,`update_url_pure2`,`backup_website1`,`backup_website2`,`backup_pure_website`,`update_type`,`check_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewVersion value) {
        // Parameter positions must follow the column order in createQuery: 1 is _id, 2 is
        // version_code, and so on up to 12, which is check_time.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersionCode());
        // Null strings are bound with bindNull because Android's bindString does not accept null.
        if (value.getVersionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersionName());
        }
        if (value.getUpdateContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdateContent());
        }
        if (value.getUpdateUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdateUrl());
        }
        if (value.getUpdateUrlPure() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdateUrlPure());
        }
        if (value.getUpdateUrlPure2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdateUrlPure2());
        }
        if (value.getBackupWebsite1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBackupWebsite1());
        }
        if (value.getBackupWebsite2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackupWebsite2());
        }
        if (value.getBackupPureWebsite() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBackupPureWebsite());
        }
        // update_type and check_time are primitives, so they are bound directly without a null
        // check.
        stmt.bindLong(11, value.getUpdateType());
        stmt.bindLong(12, value.getCheckTime());
      }
    };
    // Matches only on _id, so the other fields of the passed entity play no part in which row is
    // removed.
    this.deletionAdapterOfNewVersion = new EntityDeletionOrUpdateAdapter<NewVersion>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `new_version` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewVersion value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Rewrites all twelve columns, including _id, of the row whose _id equals the thirteenth
    // parameter.
    this.updateAdapterOfNewVersion = new EntityDeletionOrUpdateAdapter<NewVersion>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `new_version` SET `_id` = ?,`version_code` = ?,`version_name` = ?,`update_content` = ?,`update_url` = ?,`update_url_pure` = ?,`update_url_pure2` = ?,`backup_website1` = ?,`backup_website2` = ?,`backup_pure_website` = ?,`update_type` = ?,`check_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewVersion value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersionCode());
        if (value.getVersionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersionName());
        }
        if (value.getUpdateContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdateContent());
        }
        if (value.getUpdateUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdateUrl());
        }
        if (value.getUpdateUrlPure() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdateUrlPure());
        }
        if (value.getUpdateUrlPure2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdateUrlPure2());
        }
        if (value.getBackupWebsite1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBackupWebsite1());
        }
        if (value.getBackupWebsite2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackupWebsite2());
        }
        if (value.getBackupPureWebsite() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBackupPureWebsite());
        }
        stmt.bindLong(11, value.getUpdateType());
        stmt.bindLong(12, value.getCheckTime());
        // Uses the same id as parameter 1, so the key is kept. An entity whose id matches no row
        // changes nothing, and handle then returns 0.
        stmt.bindLong(13, value.getId());
      }
    };
    // The DELETE is compiled once and lent out through acquire. It has to be given back with
    // release after each use.
    this.preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM new_version";
      }
    };
  }

  @Override
  public long insert(NewVersion entity) {
    db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replacing row.
      long _result = insertionAdapterOfNewVersion.insertAndReturnId(entity);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<NewVersion> list) {
    db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure part way through rolls back
      // every row. The returned ids follow the list order.
      long[] _result = insertionAdapterOfNewVersion.insertAndReturnIdsArray(list);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int delete(NewVersion t) {
    db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows removed, 0 or 1 for a single id.
      _total += deletionAdapterOfNewVersion.handle(t);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteList(List<NewVersion> list) {
    db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple adds up the per-entity counts. For example, three entities of which one is
      // absent give 2.
      _total += deletionAdapterOfNewVersion.handleMultiple(list);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(NewVersion obj) {
    db.beginTransaction();
    try {
      int _total = 0;
      // Returns how many rows changed, which is 0 when no row has the entity's id.
      _total += updateAdapterOfNewVersion.handle(obj);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int delAll() {
    // The statement is acquired before the transaction starts. It is released in the finally block
    // after endTransaction, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfDelAll.acquire();
    db.beginTransaction();
    try {
      // Returns how many rows were deleted, 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      preparedStmtOfDelAll.release(_stmt);
    }
  }

  @Override
  public NewVersion getCheckVersion() {
    // Sorting newest check_time first makes the first cursor row the latest check. Any further
    // rows are ignored.
    final String _sql = "SELECT * FROM new_version order by check_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any of these
      // columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("version_code");
      final int _cursorIndexOfVersionName = _cursor.getColumnIndexOrThrow("version_name");
      final int _cursorIndexOfUpdateContent = _cursor.getColumnIndexOrThrow("update_content");
      final int _cursorIndexOfUpdateUrl = _cursor.getColumnIndexOrThrow("update_url");
      final int _cursorIndexOfUpdateUrlPure = _cursor.getColumnIndexOrThrow("update_url_pure");
      final int _cursorIndexOfUpdateUrlPure2 = _cursor.getColumnIndexOrThrow("update_url_pure2");
      final int _cursorIndexOfBackupWebsite1 = _cursor.getColumnIndexOrThrow("backup_website1");
      final int _cursorIndexOfBackupWebsite2 = _cursor.getColumnIndexOrThrow("backup_website2");
      final int _cursorIndexOfBackupPureWebsite = _cursor.getColumnIndexOrThrow("backup_pure_website");
      final int _cursorIndexOfUpdateType = _cursor.getColumnIndexOrThrow("update_type");
      final int _cursorIndexOfCheckTime = _cursor.getColumnIndexOrThrow("check_time");
      final NewVersion _result;
      // An empty table yields null, so callers must handle a missing record.
      if(_cursor.moveToFirst()) {
        _result = new NewVersion();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        // A NULL in an integer column comes back as 0 through getInt and getLong.
        _result.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
        _result.setVersionName(_cursor.getString(_cursorIndexOfVersionName));
        _result.setUpdateContent(_cursor.getString(_cursorIndexOfUpdateContent));
        _result.setUpdateUrl(_cursor.getString(_cursorIndexOfUpdateUrl));
        _result.setUpdateUrlPure(_cursor.getString(_cursorIndexOfUpdateUrlPure));
        _result.setUpdateUrlPure2(_cursor.getString(_cursorIndexOfUpdateUrlPure2));
        _result.setBackupWebsite1(_cursor.getString(_cursorIndexOfBackupWebsite1));
        _result.setBackupWebsite2(_cursor.getString(_cursorIndexOfBackupWebsite2));
        _result.setBackupPureWebsite(_cursor.getString(_cursorIndexOfBackupPureWebsite));
        _result.setUpdateType(_cursor.getInt(_cursorIndexOfUpdateType));
        _result.setCheckTime(_cursor.getLong(_cursorIndexOfCheckTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, on success and on exception alike.
      _cursor.close();
      _statement.release();
    }
  }
}
