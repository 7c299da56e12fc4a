/*
 * Stores and reads group peer rows in the group_peers table of one RoomDatabase. An insert
 * adapter, a delete adapter and an update adapter turn GroupPeerBean fields into bound statement
 * arguments, and three shared statements run fixed bulk deletes. Every write opens a transaction,
 * marks it successful only after the statement returns, and ends it in finally, so an exception
 * leaves the change uncommitted. One-shot reads bind arguments to a pooled RoomSQLiteQuery, copy
 * each Cursor row into a new bean, then close the cursor and release the query. The two LiveData
 * readers instead keep their query for the life of the LiveData and run it again whenever the
 * invalidation tracker reports a change to group_peers.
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
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.client.tok.bean.GroupPeerBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements GroupPeerDao on top of one RoomDatabase; every adapter and shared statement is
 * created once in the constructor and reused by all later calls.
 */
@SuppressWarnings("unchecked")
public class GroupPeerDao_Impl implements GroupPeerDao {
  /**
   * Database that supplies transactions, queries and invalidation tracking; every adapter below is
   * bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insert overloads; its INSERT OR REPLACE statement replaces a conflicting row
   * instead of raising a constraint error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGroupPeerBean;

  /**
   * Used by delete and deleteList; matches rows on _id alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGroupPeerBean;

  /**
   * Used by update; writes every column of the row whose _id matches the bean.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGroupPeerBean;

  /**
   * Shared statements are acquired before each call and released afterwards, so one compiled
   * statement can be reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelPeer;

  private final SharedSQLiteStatement __preparedStmtOfDelPeersByGroup;

  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  public GroupPeerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapters only hold SQL text and binding code here; nothing runs against the database
    // until a DAO method uses them.
    this.__insertionAdapterOfGroupPeerBean = new EntityInsertionAdapter<GroupPeerBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a bean that was never saved does not claim
        // _id 0. A nonzero id such as 7 is written as given and, through OR REPLACE, displaces any
        // row it conflicts with.
        return "INSERT OR REPLACE INTO `group_peers`(`_id`,`is_owner`,`role`,`group_number`,`peer_pk`,`confirm_flag`,`peer_name`,`peer_signature`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupPeerBean value) {
        // Placeholder positions 1 to 8 follow the column order in createQuery; changing one list
        // means changing the other.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers below map any nonzero value back to true.
        _tmp = value.isOwner() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getRole());
        stmt.bindLong(4, value.getGroupNumber());
        // The three string columns may be null and are then bound as SQL NULL.
        if (value.getPeerPk() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPeerPk());
        }
        stmt.bindLong(6, value.getConfirmFlag());
        if (value.getPeerName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPeerName());
        }
        if (value.getPeerSignature() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPeerSignature());
        }
      }
    };
    this.__deletionAdapterOfGroupPeerBean = new EntityDeletionOrUpdateAdapter<GroupPeerBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used, so the other bean fields are ignored. A bean whose id is not in the
        // table deletes nothing and adds 0 to the returned count.
        return "DELETE FROM `group_peers` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupPeerBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGroupPeerBean = new EntityDeletionOrUpdateAdapter<GroupPeerBean>(__db) {
      @Override
      public String createQuery() {
        // _id is both set and matched. Positions 1 and 9 both receive getId(), so the key never
        // changes. OR REPLACE removes another row that would conflict with the new values rather
        // than failing.
        return "UPDATE OR REPLACE `group_peers` SET `_id` = ?,`is_owner` = ?,`role` = ?,`group_number` = ?,`peer_pk` = ?,`confirm_flag` = ?,`peer_name` = ?,`peer_signature` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupPeerBean value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isOwner() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getRole());
        stmt.bindLong(4, value.getGroupNumber());
        if (value.getPeerPk() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPeerPk());
        }
        stmt.bindLong(6, value.getConfirmFlag());
        if (value.getPeerName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPeerName());
        }
        if (value.getPeerSignature() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPeerSignature());
        }
        // Position 9 fills the WHERE clause, after the eight SET values.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDelPeer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes one peer from one group. If peerPk is null, the comparison peer_pk=NULL is never
        // true in SQL, so no row is deleted.
        final String _query = "delete  from group_peers where group_number=? and peer_pk=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelPeersByGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every peer of one group and leaves other groups alone.
        final String _query = "delete from group_peers where group_number=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the peers of all groups.
        final String _query = "delete from group_peers";
        return _query;
      }
    };
  }

  /**
   * Returns the rowid of the inserted or replacing row.
   */
  @Override
  public long insert(GroupPeerBean entity) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfGroupPeerBean.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written inside one transaction, so a failure on any element rolls back the
   * elements before it. The ids come back in list order.
   */
  @Override
  public long[] insert(List<GroupPeerBean> list) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfGroupPeerBean.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed: 0 or 1 for a single bean, because the match is on _id.
   */
  @Override
  public int delete(GroupPeerBean entity) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfGroupPeerBean.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total rows removed across the list, all inside one transaction.
   */
  @Override
  public int deleteList(List<GroupPeerBean> list) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfGroupPeerBean.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, which is 0 when no row has the bean's id.
   */
  @Override
  public int update(GroupPeerBean entity) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfGroupPeerBean.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction and released in finally after endTransaction,
   * so it returns to the pool even when execution throws.
   */
  @Override
  public int delPeer(long groupNumber, String peerPk) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelPeer.acquire();
    __db.beginTransaction();
    try {
      // Arguments bind by position: the group number first, then the key.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, groupNumber);
      _argIndex = 2;
      if (peerPk == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, peerPk);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelPeer.release(_stmt);
    }
  }

  /**
   * Returns how many peers of the group were deleted, which is 0 for a group with none.
   */
  @Override
  public int delPeersByGroup(long groupNumber) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelPeersByGroup.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, groupNumber);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelPeersByGroup.release(_stmt);
    }
  }

  /**
   * Returns how many rows were removed from the whole table.
   */
  @Override
  public int delAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAll.release(_stmt);
    }
  }

  /**
   * Returns a LiveData of every peer in the group, refreshed after each change to group_peers.
   */
  @Override
  public LiveData<List<GroupPeerBean>> getAllObserver(long groupNumber) {
    final String _sql = "select * from group_peers where group_number=?";
    // The query is acquired once and reused for every recompute. It is released only in finalize,
    // because compute runs again after each invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupNumber);
    return new ComputableLiveData<List<GroupPeerBean>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<GroupPeerBean> compute() {
        // The observer is created and registered on the first compute only. It is registered
        // weakly, so the tracker does not keep this LiveData alive, while the field keeps the
        // observer reachable as long as the LiveData lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("group_peers") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to group_peers, including a write to another group, marks the data stale
              // and makes compute run the query again.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfIsOwner = _cursor.getColumnIndexOrThrow("is_owner");
          final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
          final int _cursorIndexOfGroupNumber = _cursor.getColumnIndexOrThrow("group_number");
          final int _cursorIndexOfPeerPk = _cursor.getColumnIndexOrThrow("peer_pk");
          final int _cursorIndexOfConfirmFlag = _cursor.getColumnIndexOrThrow("confirm_flag");
          final int _cursorIndexOfPeerName = _cursor.getColumnIndexOrThrow("peer_name");
          final int _cursorIndexOfPeerSignature = _cursor.getColumnIndexOrThrow("peer_signature");
          // The list is presized to the cursor's row count.
          final List<GroupPeerBean> _result = new ArrayList<GroupPeerBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupPeerBean _item;
            _item = new GroupPeerBean();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpIsOwner;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOwner);
            // Any nonzero stored value reads as true, matching the 1/0 written by the adapters.
            _tmpIsOwner = _tmp != 0;
            _item.setOwner(_tmpIsOwner);
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            _item.setRole(_tmpRole);
            final long _tmpGroupNumber;
            _tmpGroupNumber = _cursor.getLong(_cursorIndexOfGroupNumber);
            _item.setGroupNumber(_tmpGroupNumber);
            final String _tmpPeerPk;
            _tmpPeerPk = _cursor.getString(_cursorIndexOfPeerPk);
            _item.setPeerPk(_tmpPeerPk);
            final int _tmpConfirmFlag;
            _tmpConfirmFlag = _cursor.getInt(_cursorIndexOfConfirmFlag);
            _item.setConfirmFlag(_tmpConfirmFlag);
            final String _tmpPeerName;
            _tmpPeerName = _cursor.getString(_cursorIndexOfPeerName);
            _item.setPeerName(_tmpPeerName);
            final String _tmpPeerSignature;
            _tmpPeerSignature = _cursor.getString(_cursorIndexOfPeerSignature);
            _item.setPeerSignature(_tmpPeerSignature);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the reused query to the pool once this object is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * One-shot read of every peer in the group; returns an empty list when none match.
   */
  @Override
  public List<GroupPeerBean> getAll(long groupNumber) {
    final String _sql = "select * from group_peers where group_number= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupNumber);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfIsOwner = _cursor.getColumnIndexOrThrow("is_owner");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfGroupNumber = _cursor.getColumnIndexOrThrow("group_number");
      final int _cursorIndexOfPeerPk = _cursor.getColumnIndexOrThrow("peer_pk");
      final int _cursorIndexOfConfirmFlag = _cursor.getColumnIndexOrThrow("confirm_flag");
      final int _cursorIndexOfPeerName = _cursor.getColumnIndexOrThrow("peer_name");
      final int _cursorIndexOfPeerSignature = _cursor.getColumnIndexOrThrow("peer_signature");
      final List<GroupPeerBean> _result = new ArrayList<GroupPeerBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupPeerBean _item;
        _item = new GroupPeerBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsOwner;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOwner);
        _tmpIsOwner = _tmp != 0;
        _item.setOwner(_tmpIsOwner);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final long _tmpGroupNumber;
        _tmpGroupNumber = _cursor.getLong(_cursorIndexOfGroupNumber);
        _item.setGroupNumber(_tmpGroupNumber);
        final String _tmpPeerPk;
        _tmpPeerPk = _cursor.getString(_cursorIndexOfPeerPk);
        _item.setPeerPk(_tmpPeerPk);
        final int _tmpConfirmFlag;
        _tmpConfirmFlag = _cursor.getInt(_cursorIndexOfConfirmFlag);
        _item.setConfirmFlag(_tmpConfirmFlag);
        final String _tmpPeerName;
        _tmpPeerName = _cursor.getString(_cursorIndexOfPeerName);
        _item.setPeerName(_tmpPeerName);
        final String _tmpPeerSignature;
        _tmpPeerSignature = _cursor.getString(_cursorIndexOfPeerSignature);
        _item.setPeerSignature(_tmpPeerSignature);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of the peer count in one group, recomputed on every group_peers change like
   * getAllObserver.
   */
  @Override
  public LiveData<Integer> getPeerNumberLive(long groupNumber) {
    final String _sql = "select count(*) from group_peers where group_number= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupNumber);
    return new ComputableLiveData<Integer>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("group_peers") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // count(*) always yields exactly one non-null row, so in practice the result is the
          // count; the null branches only cover an empty cursor or a NULL value.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  /**
   * Returns at most count peers of the group. With no ORDER BY, SQLite chooses which rows come
   * back. For example, count 20 gives up to 20 rows starting at offset 0. SQLite treats a negative
   * limit as no limit.
   */
  @Override
  public List<GroupPeerBean> getAllLimit(long groupNumber, int count) {
    final String _sql = "select * from group_peers where group_number= ? limit 0,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupNumber);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfIsOwner = _cursor.getColumnIndexOrThrow("is_owner");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfGroupNumber = _cursor.getColumnIndexOrThrow("group_number");
      final int _cursorIndexOfPeerPk = _cursor.getColumnIndexOrThrow("peer_pk");
      final int _cursorIndexOfConfirmFlag = _cursor.getColumnIndexOrThrow("confirm_flag");
      final int _cursorIndexOfPeerName = _cursor.getColumnIndexOrThrow("peer_name");
      final int _cursorIndexOfPeerSignature = _cursor.getColumnIndexOrThrow("peer_signature");
      final List<GroupPeerBean> _result = new ArrayList<GroupPeerBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupPeerBean _item;
        _item = new GroupPeerBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsOwner;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOwner);
        _tmpIsOwner = _tmp != 0;
        _item.setOwner(_tmpIsOwner);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final long _tmpGroupNumber;
        _tmpGroupNumber = _cursor.getLong(_cursorIndexOfGroupNumber);
        _item.setGroupNumber(_tmpGroupNumber);
        final String _tmpPeerPk;
        _tmpPeerPk = _cursor.getString(_cursorIndexOfPeerPk);
        _item.setPeerPk(_tmpPeerPk);
        final int _tmpConfirmFlag;
        _tmpConfirmFlag = _cursor.getInt(_cursorIndexOfConfirmFlag);
        _item.setConfirmFlag(_tmpConfirmFlag);
        final String _tmpPeerName;
        _tmpPeerName = _cursor.getString(_cursorIndexOfPeerName);
        _item.setPeerName(_tmpPeerName);
        final String _tmpPeerSignature;
        _tmpPeerSignature = _cursor.getString(_cursorIndexOfPeerSignature);
        _item.setPeerSignature(_tmpPeerSignature);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GroupPeerBean> getAll(long groupNumber, String[] peerPks) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from group_peers where group_number= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and peer_pk not in (");
    // One placeholder is added per key. For example, 3 keys give "not in (?,?,?)" and 4 arguments
    // in total: the group number at position 1 and the keys at positions 2 to 4. An empty array
    // gives "not in ()", which SQLite accepts, so every peer of the group is returned.
    final int _inputSize = peerPks.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupNumber);
    _argIndex = 2;
    for (String _item : peerPks) {
      // A null element is bound as NULL. In SQL, NOT IN over a list containing NULL is never true,
      // so a single null key makes the query return no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfIsOwner = _cursor.getColumnIndexOrThrow("is_owner");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfGroupNumber = _cursor.getColumnIndexOrThrow("group_number");
      final int _cursorIndexOfPeerPk = _cursor.getColumnIndexOrThrow("peer_pk");
      final int _cursorIndexOfConfirmFlag = _cursor.getColumnIndexOrThrow("confirm_flag");
      final int _cursorIndexOfPeerName = _cursor.getColumnIndexOrThrow("peer_name");
      final int _cursorIndexOfPeerSignature = _cursor.getColumnIndexOrThrow("peer_signature");
      final List<GroupPeerBean> _result = new ArrayList<GroupPeerBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Named _item_1 because _item is already the loop variable above.
        final GroupPeerBean _item_1;
        _item_1 = new GroupPeerBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final boolean _tmpIsOwner;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOwner);
        _tmpIsOwner = _tmp != 0;
        _item_1.setOwner(_tmpIsOwner);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _item_1.setRole(_tmpRole);
        final long _tmpGroupNumber;
        _tmpGroupNumber = _cursor.getLong(_cursorIndexOfGroupNumber);
        _item_1.setGroupNumber(_tmpGroupNumber);
        final String _tmpPeerPk;
        _tmpPeerPk = _cursor.getString(_cursorIndexOfPeerPk);
        _item_1.setPeerPk(_tmpPeerPk);
        final int _tmpConfirmFlag;
        _tmpConfirmFlag = _cursor.getInt(_cursorIndexOfConfirmFlag);
        _item_1.setConfirmFlag(_tmpConfirmFlag);
        final String _tmpPeerName;
        _tmpPeerName = _cursor.getString(_cursorIndexOfPeerName);
        _item_1.setPeerName(_tmpPeerName);
        final String _tmpPeerSignature;
        _tmpPeerSignature = _cursor.getString(_cursorIndexOfPeerSignature);
        _item_1.setPeerSignature(_tmpPeerSignature);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row matching group and key, or null when there is none. A null peerPk never
   * matches, because peer_pk=NULL is never true.
   */
  @Override
  public GroupPeerBean getPeerBean(long groupNumber, String peerPk) {
    final String _sql = "select * from group_peers where group_number=? and peer_pk=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupNumber);
    _argIndex = 2;
    if (peerPk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, peerPk);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfIsOwner = _cursor.getColumnIndexOrThrow("is_owner");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfGroupNumber = _cursor.getColumnIndexOrThrow("group_number");
      final int _cursorIndexOfPeerPk = _cursor.getColumnIndexOrThrow("peer_pk");
      final int _cursorIndexOfConfirmFlag = _cursor.getColumnIndexOrThrow("confirm_flag");
      final int _cursorIndexOfPeerName = _cursor.getColumnIndexOrThrow("peer_name");
      final int _cursorIndexOfPeerSignature = _cursor.getColumnIndexOrThrow("peer_signature");
      final GroupPeerBean _result;
      // Only the first row is read; any further rows with the same group and key are ignored.
      if(_cursor.moveToFirst()) {
        _result = new GroupPeerBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpIsOwner;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOwner);
        _tmpIsOwner = _tmp != 0;
        _result.setOwner(_tmpIsOwner);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _result.setRole(_tmpRole);
        final long _tmpGroupNumber;
        _tmpGroupNumber = _cursor.getLong(_cursorIndexOfGroupNumber);
        _result.setGroupNumber(_tmpGroupNumber);
        final String _tmpPeerPk;
        _tmpPeerPk = _cursor.getString(_cursorIndexOfPeerPk);
        _result.setPeerPk(_tmpPeerPk);
        final int _tmpConfirmFlag;
        _tmpConfirmFlag = _cursor.getInt(_cursorIndexOfConfirmFlag);
        _result.setConfirmFlag(_tmpConfirmFlag);
        final String _tmpPeerName;
        _tmpPeerName = _cursor.getString(_cursorIndexOfPeerName);
        _result.setPeerName(_tmpPeerName);
        final String _tmpPeerSignature;
        _tmpPeerSignature = _cursor.getString(_cursorIndexOfPeerSignature);
        _result.setPeerSignature(_tmpPeerSignature);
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
   * Counts the group's peers whose key starts with peerPk: ?||'%' appends a wildcard, so "AB"
   * matches "AB", "ABC" and so on. SQLite's LIKE ignores case for ASCII letters, and % or _ inside
   * peerPk act as wildcards. A null peerPk makes the pattern NULL, so the count is 0.
   */
  @Override
  public int getPeerSizeLike(long groupNumber, String peerPk) {
    final String _sql = "select count(*) from group_peers where group_number=? and peer_pk like ?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupNumber);
    _argIndex = 2;
    if (peerPk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, peerPk);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The count query always returns one row, so the 0 fallback only applies to an empty cursor.
      if (_cursor.moveToFirst()) {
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
}
