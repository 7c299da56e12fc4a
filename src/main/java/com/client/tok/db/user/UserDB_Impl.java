/*
 * Builds and manages the SQLite database behind UserDB with Room: it creates five tables, checks
 * their schema after a migration, and hands out one DAO per table. createOpenHelper plugs a
 * RoomOpenHelper delegate into the platform open helper. Room calls createAllTables when the file
 * is first created, validateMigration after an upgrade, and onOpen on each open, which stores the
 * connection and starts invalidation tracking. The tracker watches the same five table names, so
 * observable queries re-run after writes. DAOs are built on first request and cached in volatile
 * fields that all threads share.
 */
package com.client.tok.db.user;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class UserDB_Impl extends UserDB {
  /**
   * Cached DAO for the users table, null until userDao() first runs; volatile so the unlocked
   * first check in the getter sees a fully built instance, and the four fields below follow the
   * same rule.
   */
  private volatile UserDao _userDao;

  private volatile ProxyDao _proxyDao;

  private volatile BootNodeDao _bootNodeDao;

  private volatile NewVersionDao _newVersionDao;

  private volatile NetConfigDao _netConfigDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 49 is the schema version handed to the delegate; the two strings after the delegate
    // are identity hashes that RoomOpenHelper compares with the one stored in room_master_table,
    // and opening throws if neither matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(49) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags in these statements must agree with the TableInfo
        // definitions in validateMigration, because a migrated database is checked against those
        // definitions, not against this SQL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT, `password` TEXT, `nickname` TEXT, `status` TEXT, `status_message` TEXT, `avatar` TEXT, `login_time` INTEGER NOT NULL, `find_me` INTEGER NOT NULL, `discover_bio` TEXT, `added_group_by` INTEGER NOT NULL, `info_updated` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `proxy_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `server` TEXT, `port` TEXT, `connect` INTEGER NOT NULL, `in_use` INTEGER NOT NULL, `user_name` TEXT, `user_pwd` TEXT, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `boot_node` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner` TEXT, `ip` TEXT, `port` INTEGER NOT NULL, `tcp_ports` TEXT, `public_key` TEXT, `support_udp` INTEGER NOT NULL, `support_tcp` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `count` INTEGER NOT NULL, `connect` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `new_version` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version_code` INTEGER NOT NULL, `version_name` TEXT, `update_content` TEXT, `update_url` TEXT, `update_url_pure` TEXT, `update_url_pure2` TEXT, `backup_website1` TEXT, `backup_website2` TEXT, `backup_pure_website` TEXT, `update_type` INTEGER NOT NULL, `check_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `net_url_config` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_url` TEXT, `basic_url` TEXT, `group_url` TEXT, `order_url` TEXT, `usr_url` TEXT, `wallet_url` TEXT, `file_url` TEXT, `create_time` INTEGER NOT NULL)");
        // room_master_table holds the identity hash written on the next line so later opens can
        // tell which schema built the file; INSERT OR REPLACE on a fixed id keeps it at a single
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e2078bc10735475ebbce07fc9d12f9f0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five entity tables and leaves room_master_table; Room calls this when it
        // falls back to a destructive migration, just before createAllTables rebuilds them empty.
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `proxy_info`");
        _db.execSQL("DROP TABLE IF EXISTS `boot_node`");
        _db.execSQL("DROP TABLE IF EXISTS `new_version`");
        _db.execSQL("DROP TABLE IF EXISTS `net_url_config`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to the callbacks registered on the database builder, in registration
        // order; mCallbacks is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker set up before any user callback
        // runs, so a callback that reads or writes already works through a tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each table is checked the same way: build the expected columns as name, SQL type, NOT
        // NULL flag and primary-key position, read the real schema with TableInfo.read, and throw
        // on any difference. For example `_id` is INTEGER, NOT NULL, position 1, while `username`
        // is nullable TEXT at position 0, meaning outside the key. The map capacity matches the
        // column count, 12 here.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(12);
        _columnsUsers.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsUsers.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsUsers.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsUsers.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsUsers.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsUsers.put("status_message", new TableInfo.Column("status_message", "TEXT", false, 0));
        _columnsUsers.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsUsers.put("login_time", new TableInfo.Column("login_time", "INTEGER", true, 0));
        _columnsUsers.put("find_me", new TableInfo.Column("find_me", "INTEGER", true, 0));
        _columnsUsers.put("discover_bio", new TableInfo.Column("discover_bio", "TEXT", false, 0));
        _columnsUsers.put("added_group_by", new TableInfo.Column("added_group_by", "INTEGER", true, 0));
        _columnsUsers.put("info_updated", new TableInfo.Column("info_updated", "INTEGER", true, 0));
        // No foreign keys or indices are expected, so an index that a migration added to this
        // table would also fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        // The message carries both the expected and the found schema so the mismatching column can
        // be spotted; the exception stops the database from opening.
        if (! _infoUsers.equals(_existingUsers)) {
          throw new IllegalStateException("Migration didn't properly handle users(com.client.tok.bean.UserInfo).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Same check for proxy_info with nine columns; `port` is TEXT here while boot_node stores
        // `port` as INTEGER NOT NULL, so the two definitions cannot be copied between tables.
        final HashMap<String, TableInfo.Column> _columnsProxyInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsProxyInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsProxyInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsProxyInfo.put("server", new TableInfo.Column("server", "TEXT", false, 0));
        _columnsProxyInfo.put("port", new TableInfo.Column("port", "TEXT", false, 0));
        _columnsProxyInfo.put("connect", new TableInfo.Column("connect", "INTEGER", true, 0));
        _columnsProxyInfo.put("in_use", new TableInfo.Column("in_use", "INTEGER", true, 0));
        _columnsProxyInfo.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0));
        _columnsProxyInfo.put("user_pwd", new TableInfo.Column("user_pwd", "TEXT", false, 0));
        _columnsProxyInfo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProxyInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProxyInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProxyInfo = new TableInfo("proxy_info", _columnsProxyInfo, _foreignKeysProxyInfo, _indicesProxyInfo);
        final TableInfo _existingProxyInfo = TableInfo.read(_db, "proxy_info");
        if (! _infoProxyInfo.equals(_existingProxyInfo)) {
          throw new IllegalStateException("Migration didn't properly handle proxy_info(com.client.tok.bean.ProxyInfo).\n"
                  + " Expected:\n" + _infoProxyInfo + "\n"
                  + " Found:\n" + _existingProxyInfo);
        }
        // Same check for boot_node with twelve columns; every INTEGER column is NOT NULL and every
        // TEXT column is nullable.
        final HashMap<String, TableInfo.Column> _columnsBootNode = new HashMap<String, TableInfo.Column>(12);
        _columnsBootNode.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsBootNode.put("owner", new TableInfo.Column("owner", "TEXT", false, 0));
        _columnsBootNode.put("ip", new TableInfo.Column("ip", "TEXT", false, 0));
        _columnsBootNode.put("port", new TableInfo.Column("port", "INTEGER", true, 0));
        _columnsBootNode.put("tcp_ports", new TableInfo.Column("tcp_ports", "TEXT", false, 0));
        _columnsBootNode.put("public_key", new TableInfo.Column("public_key", "TEXT", false, 0));
        _columnsBootNode.put("support_udp", new TableInfo.Column("support_udp", "INTEGER", true, 0));
        _columnsBootNode.put("support_tcp", new TableInfo.Column("support_tcp", "INTEGER", true, 0));
        _columnsBootNode.put("node_type", new TableInfo.Column("node_type", "INTEGER", true, 0));
        _columnsBootNode.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsBootNode.put("connect", new TableInfo.Column("connect", "INTEGER", true, 0));
        _columnsBootNode.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBootNode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBootNode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBootNode = new TableInfo("boot_node", _columnsBootNode, _foreignKeysBootNode, _indicesBootNode);
        final TableInfo _existingBootNode = TableInfo.read(_db, "boot_node");
        if (! _infoBootNode.equals(_existingBootNode)) {
          throw new IllegalStateException("Migration didn't properly handle boot_node(com.client.tok.bean.BootNode).\n"
                  + " Expected:\n" + _infoBootNode + "\n"
                  + " Found:\n" + _existingBootNode);
        }
        // Same check for new_version with twelve columns; only `_id`, `version_code`,
        // `update_type` and `check_time` are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsNewVersion = new HashMap<String, TableInfo.Column>(12);
        _columnsNewVersion.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsNewVersion.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0));
        _columnsNewVersion.put("version_name", new TableInfo.Column("version_name", "TEXT", false, 0));
        _columnsNewVersion.put("update_content", new TableInfo.Column("update_content", "TEXT", false, 0));
        _columnsNewVersion.put("update_url", new TableInfo.Column("update_url", "TEXT", false, 0));
        _columnsNewVersion.put("update_url_pure", new TableInfo.Column("update_url_pure", "TEXT", false, 0));
        _columnsNewVersion.put("update_url_pure2", new TableInfo.Column("update_url_pure2", "TEXT", false, 0));
        _columnsNewVersion.put("backup_website1", new TableInfo.Column("backup_website1", "TEXT", false, 0));
        _columnsNewVersion.put("backup_website2", new TableInfo.Column("backup_website2", "TEXT", false, 0));
        _columnsNewVersion.put("backup_pure_website", new TableInfo.Column("backup_pure_website", "TEXT", false, 0));
        _columnsNewVersion.put("update_type", new TableInfo.Column("update_type", "INTEGER", true, 0));
        _columnsNewVersion.put("check_time", new TableInfo.Column("check_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewVersion = new TableInfo("new_version", _columnsNewVersion, _foreignKeysNewVersion, _indicesNewVersion);
        final TableInfo _existingNewVersion = TableInfo.read(_db, "new_version");
        if (! _infoNewVersion.equals(_existingNewVersion)) {
          throw new IllegalStateException("Migration didn't properly handle new_version(com.client.tok.bean.NewVersion).\n"
                  + " Expected:\n" + _infoNewVersion + "\n"
                  + " Found:\n" + _existingNewVersion);
        }
        // Same check for net_url_config with nine columns; all URL columns are nullable TEXT and
        // only `_id` and `create_time` are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsNetUrlConfig = new HashMap<String, TableInfo.Column>(9);
        _columnsNetUrlConfig.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsNetUrlConfig.put("chat_url", new TableInfo.Column("chat_url", "TEXT", false, 0));
        _columnsNetUrlConfig.put("basic_url", new TableInfo.Column("basic_url", "TEXT", false, 0));
        _columnsNetUrlConfig.put("group_url", new TableInfo.Column("group_url", "TEXT", false, 0));
        _columnsNetUrlConfig.put("order_url", new TableInfo.Column("order_url", "TEXT", false, 0));
        _columnsNetUrlConfig.put("usr_url", new TableInfo.Column("usr_url", "TEXT", false, 0));
        _columnsNetUrlConfig.put("wallet_url", new TableInfo.Column("wallet_url", "TEXT", false, 0));
        _columnsNetUrlConfig.put("file_url", new TableInfo.Column("file_url", "TEXT", false, 0));
        _columnsNetUrlConfig.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetUrlConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetUrlConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetUrlConfig = new TableInfo("net_url_config", _columnsNetUrlConfig, _foreignKeysNetUrlConfig, _indicesNetUrlConfig);
        final TableInfo _existingNetUrlConfig = TableInfo.read(_db, "net_url_config");
        if (! _infoNetUrlConfig.equals(_existingNetUrlConfig)) {
          throw new IllegalStateException("Migration didn't properly handle net_url_config(com.client.tok.bean.NetUrlConfig).\n"
                  + " Expected:\n" + _infoNetUrlConfig + "\n"
                  + " Found:\n" + _existingNetUrlConfig);
        }
      }
    }, "e2078bc10735475ebbce07fc9d12f9f0", "a7166677ff25bac4141d201328fff7f9");
    // Uses the name from the configuration; a null name there gives an in-memory database that is
    // lost when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the concrete SQLite implementation, while the
    // callback built above supplies creation, migration checks and open handling.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above; LiveData queries such as
    // UserDao.getUserObserver are refreshed only after writes to one of these tables through this
    // database.
    return new InvalidationTracker(this, "users","proxy_info","boot_node","new_version","net_url_config");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below can
    // block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes commit together; if one throws, endTransaction in the finally block rolls
      // all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `proxy_info`");
      _db.execSQL("DELETE FROM `boot_node`");
      _db.execSQL("DELETE FROM `new_version`");
      _db.execSQL("DELETE FROM `net_url_config`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, even on failure; with write-ahead logging in use, the
      // full checkpoint copies the log back into the main database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction
      // started by the caller is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads from each building a DAO, so every caller gets the same instance.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public ProxyDao proxyDao() {
    // Same lazy, single-instance pattern as userDao().
    if (_proxyDao != null) {
      return _proxyDao;
    } else {
      synchronized(this) {
        if(_proxyDao == null) {
          _proxyDao = new ProxyDao_Impl(this);
        }
        return _proxyDao;
      }
    }
  }

  @Override
  public BootNodeDao bootNodeDao() {
    // Same lazy, single-instance pattern as userDao().
    if (_bootNodeDao != null) {
      return _bootNodeDao;
    } else {
      synchronized(this) {
        if(_bootNodeDao == null) {
          _bootNodeDao = new BootNodeDao_Impl(this);
        }
        return _bootNodeDao;
      }
    }
  }

  @Override
  public NewVersionDao newVersionDao() {
    // Same lazy, single-instance pattern as userDao().
    if (_newVersionDao != null) {
      return _newVersionDao;
    } else {
      synchronized(this) {
        if(_newVersionDao == null) {
          _newVersionDao = new NewVersionDao_Impl(this);
        }
        return _newVersionDao;
      }
    }
  }

  @Override
  public NetConfigDao netConfigDao() {
    // Same lazy, single-instance pattern as userDao().
    if (_netConfigDao != null) {
      return _netConfigDao;
    } else {
      synchronized(this) {
        if(_netConfigDao == null) {
          _netConfigDao = new NetConfigDao_Impl(this);
        }
        return _netConfigDao;
      }
    }
  }
}
