/*
 * Maps NetUrlConfig objects to and from rows of net_url_config through Room. Insert, update and
 * delete each run one adapter statement inside a transaction, and any exception rolls that
 * transaction back. Insert and update share __bind, so both write the same nine columns in the
 * same order. getNetConfig reads rows back through __read and returns only the row with the
 * largest _id.
 */
package com.client.tok.db.user;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.client.tok.bean.NetUrlConfig;

import java.util.List;

/**
 * Room data access for net_url_config.
 */
@SuppressWarnings("unchecked")
public class NetConfigDao_Impl implements NetConfigDao {
  /**
   * Every statement runs on this database. Each write is wrapped in its
   * beginTransaction/endTransaction pair.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNetUrlConfig;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNetUrlConfig;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNetUrlConfig;

  public NetConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) binds NULL when the id is 0, so SQLite assigns the next rowid. A nonzero id
    // such as 5 makes INSERT OR REPLACE overwrite row 5 if it exists.
    this.__insertionAdapterOfNetUrlConfig = new EntityInsertionAdapter<NetUrlConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `net_url_config`(`_id`,`chat_url`,`basic_url`,`group_url`,`order_url`,`usr_url`,`wallet_url`,`file_url`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetUrlConfig value) {
        __bind(stmt, value);
      }
    };
    // Matches on _id alone, so a config whose id is 0 deletes nothing.
    this.__deletionAdapterOfNetUrlConfig = new EntityDeletionOrUpdateAdapter<NetUrlConfig>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `net_url_config` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetUrlConfig value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // __bind fills the nine SET parameters, and the id is bound again as parameter 10 for the
    // WHERE clause.
    this.__updateAdapterOfNetUrlConfig = new EntityDeletionOrUpdateAdapter<NetUrlConfig>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `net_url_config` SET `_id` = ?,`chat_url` = ?,`basic_url` = ?,`group_url` = ?,`order_url` = ?,`usr_url` = ?,`wallet_url` = ?,`file_url` = ?,`create_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetUrlConfig value) {
        __bind(stmt, value);
        stmt.bindLong(10, value.getId());
      }
    };
  }

  /**
   * Returns the rowid of the written row. If the adapter throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back.
   */
  @Override
  public long insert(NetUrlConfig netUrlConfig) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfNetUrlConfig.insertAndReturnId(netUrlConfig);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every config in one transaction, so a failure on any item stores none of them. The
   * returned ids follow the list's order.
   */
  @Override
  public long[] insert(List<NetUrlConfig> netUrlConfig) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfNetUrlConfig.insertAndReturnIdsArray(netUrlConfig);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has that _id.
   */
  @Override
  public int delete(NetUrlConfig netUrlConfig) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfNetUrlConfig.handle(netUrlConfig);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All deletions share one transaction, and the return value is their summed row count.
   */
  @Override
  public int deleteList(List<NetUrlConfig> netUrlConfig) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfNetUrlConfig.handleMultiple(netUrlConfig);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, which is 0 when no row has the object's _id.
   */
  @Override
  public int update(NetUrlConfig netUrlConfig) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfNetUrlConfig.handle(netUrlConfig);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sorting by _id descending with limit 1 gives the highest id, so a config inserted with id 0
   * becomes the newest. An empty table returns null.
   */
  @Override
  public NetUrlConfig getNetConfig() {
    final String _sql = "select * from net_url_config order by _id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final NetUrlConfig _result;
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
   * Parameters 1 to 9 must follow the column order of both the INSERT list and the UPDATE SET
   * list. Null URLs are stored as SQL NULL, and create_time is always bound as a long.
   */
  private static void __bind(SupportSQLiteStatement stmt, NetUrlConfig value) {
    stmt.bindLong(1, value.getId());
    if (value.getChatUrl() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getChatUrl());
    }
    if (value.getBasicUrl() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getBasicUrl());
    }
    if (value.getGroupUrl() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getGroupUrl());
    }
    if (value.getOrderUrl() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getOrderUrl());
    }
    if (value.getUsrUrl() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getUsrUrl());
    }
    if (value.getWalletUrl() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getWalletUrl());
    }
    if (value.getFileUrl() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getFileUrl());
    }
    stmt.bindLong(9, value.getCreateTime());
  }

  /**
   * Columns are located by name, so the SELECT * column order does not matter. A missing column
   * makes getColumnIndexOrThrow throw, and NULL text comes back as a null String.
   */
  private static NetUrlConfig __read(Cursor _cursor) {
    final NetUrlConfig _entity = new NetUrlConfig();
    _entity.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("_id")));
    _entity.setChatUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("chat_url")));
    _entity.setBasicUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("basic_url")));
    _entity.setGroupUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("group_url")));
    _entity.setOrderUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("order_url")));
    _entity.setUsrUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("usr_url")));
    _entity.setWalletUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("wallet_url")));
    _entity.setFileUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("file_url")));
    _entity.setCreateTime(_cursor.getLong(_cursor.getColumnIndexOrThrow("create_time")));
    return _entity;
  }
}
