/*
 * Stores and reads BootNode records in the boot_node table through Room's RoomDatabase. Writes go
 * through three entity adapters (insert, delete, update) or five reusable shared statements, and
 * every write runs inside its own transaction that is committed only if the statement finishes.
 * Reads bind a RoomSQLiteQuery, look up each column by name and copy each row into a new BootNode.
 * The tcp_ports column is kept as text through TcpPortConverter, which turns the int[] into a
 * string when writing and back when reading. The connect column is switched between the values 3
 * and 4 by two bulk updates, and rows holding either value count as available. One read returns
 * LiveData that queries again whenever the table changes.
 */
package com.client.tok.db.user;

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

import com.client.tok.bean.BootNode;
import com.client.tok.db.converter.TcpPortConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter and statement fields are declared with raw types, so calls such as
 * insertAndReturnId(node) would otherwise raise unchecked warnings.
 */
@SuppressWarnings("unchecked")
public class BootNodeDao_Impl implements BootNodeDao {
  /**
   * Database that every adapter, shared statement and query in this class is bound to; every
   * transaction is begun and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Shared by both insert overloads, so a single node and a list are written with the same SQL and
   * the same bindings.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBootNode;

  /**
   * Deletes by primary key alone: only getId() is bound, so the other fields of the passed node
   * have no effect.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBootNode;

  /**
   * Rewrites every column of the row whose _id matches the node's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBootNode;

  /**
   * Each shared statement is acquired at the start of a call and released in its finally block, so
   * the compiled statement can be reused by the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelByDbId;

  /**
   * Bulk update that moves rows from connect 3 to connect 4; paired with
   * __preparedStmtOfDisConnectAll, which does the reverse.
   */
  private final SharedSQLiteStatement __preparedStmtOfConnectAvailable;

  private final SharedSQLiteStatement __preparedStmtOfDisConnectAll;

  /**
   * Takes two arguments, the new connect value and the row id, bound in that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetConnect;

  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  /**
   * Builds all adapters and shared statements once from the given database. Each one supplies its
   * SQL through createQuery and, for the adapters, its argument values through bind.
   */
  public BootNodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBootNode = new EntityInsertionAdapter<BootNode>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL instead of 0 into _id, so a BootNode whose id is still 0 is not
        // stored under key 0. OR REPLACE means a row that clashes with a unique constraint is
        // removed and replaced rather than causing a failure.
        return "INSERT OR REPLACE INTO `boot_node`(`_id`,`owner`,`ip`,`port`,`tcp_ports`,`public_key`,`support_udp`,`support_tcp`,`node_type`,`count`,`connect`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BootNode value) {
        // Positions 1 to 12 must follow the column list in createQuery exactly. If a column is
        // added or moved in one place but not the other, values land in the wrong columns without
        // any error.
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so each nullable string takes bindNull instead, and the
        // column is stored as SQL NULL.
        if (value.getOwner() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwner());
        }
        if (value.getIpv4() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIpv4());
        }
        stmt.bindLong(4, value.getPort());
        final String _tmp;
        // The port array is flattened to one string for storage. If the converter returns null,
        // the column gets NULL instead.
        _tmp = TcpPortConverter.parse(value.getTcpPorts());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getPublicKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPublicKey());
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0. Readers turn any nonzero value back into true.
        _tmp_1 = value.isSupportUdp() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSupportTcp() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        // node_type, count, connect and create_time are written as plain integers with no range
        // check.
        stmt.bindLong(9, value.getNodeType());
        stmt.bindLong(10, value.getCount());
        stmt.bindLong(11, value.getConnect());
        stmt.bindLong(12, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfBootNode = new EntityDeletionOrUpdateAdapter<BootNode>(__db) {
      @Override
      public String createQuery() {
        // The return value of handle is the number of rows this removed, so a node with no stored
        // row gives 0.
        return "DELETE FROM `boot_node` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BootNode value) {
        // Only the single placeholder in the WHERE clause is bound.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBootNode = new EntityDeletionOrUpdateAdapter<BootNode>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: once as the new _id value and once in WHERE. Both come from the
        // same getId(), so the key stays the same. For example, node id 7 gives SET _id = 7 ...
        // WHERE _id = 7. An id with no stored row changes 0 rows and inserts nothing.
        return "UPDATE OR REPLACE `boot_node` SET `_id` = ?,`owner` = ?,`ip` = ?,`port` = ?,`tcp_ports` = ?,`public_key` = ?,`support_udp` = ?,`support_tcp` = ?,`node_type` = ?,`count` = ?,`connect` = ?,`create_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BootNode value) {
        // Positions 1 to 12 use the same values and null handling as the insert adapter.
        stmt.bindLong(1, value.getId());
        if (value.getOwner() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwner());
        }
        if (value.getIpv4() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIpv4());
        }
        stmt.bindLong(4, value.getPort());
        final String _tmp;
        // The same conversion to text as on insert, so a stored value reads back in the same form
        // either way.
        _tmp = TcpPortConverter.parse(value.getTcpPorts());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getPublicKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPublicKey());
        }
        final int _tmp_1;
        _tmp_1 = value.isSupportUdp() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSupportTcp() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getNodeType());
        stmt.bindLong(10, value.getCount());
        stmt.bindLong(11, value.getConnect());
        stmt.bindLong(12, value.getCreateTime());
        // Position 13 fills the WHERE _id placeholder. Leaving it out would leave the placeholder
        // unbound.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDelByDbId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by raw id without building a BootNode first.
        final String _query = "DELETE FROM boot_node WHERE _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfConnectAvailable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose connect is exactly 3 change. For example, rows with connect values 3, 4
        // and 1 become 4, 4 and 1.
        final String _query = "UPDATE boot_node set connect=4 where connect =3";
        return _query;
      }
    };
    this.__preparedStmtOfDisConnectAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the reverse of the statement above. Applying both in turn returns every row with
        // 3 or 4 to where it started, and leaves all other values alone.
        final String _query = "UPDATE boot_node set connect=3 where connect=4";
        return _query;
      }
    };
    this.__preparedStmtOfSetConnect = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new connect value and the second is the row id. setConnect
        // binds them in that order.
        final String _query = "UPDATE boot_node set connect=? where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM boot_node";
        return _query;
      }
    };
  }

  /**
   * Returns the row id that the insert produced. If the adapter throws, setTransactionSuccessful
   * is skipped, so endTransaction in the finally block rolls the write back.
   */
  @Override
  public long insert(BootNode node) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBootNode.insertAndReturnId(node);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All elements are written in one transaction, so either the whole list is stored or none of it
   * is. The returned array has one id per element, in list order.
   */
  @Override
  public long[] insert(List<BootNode> list) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfBootNode.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were removed: 1 for a stored id, 0 otherwise.
   */
  @Override
  public int delete(BootNode node) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfBootNode.handle(node);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple adds up the rows removed for each element. For example, three nodes of which
   * two are stored give 2. All the deletes commit together or not at all.
   */
  @Override
  public int deleteList(List<BootNode> list) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfBootNode.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were changed. It is 0 when the node's id is not in the table, because
   * update never inserts.
   */
  @Override
  public int update(BootNode node) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfBootNode.handle(node);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction and released only after endTransaction, so it
   * is handed back even when the delete throws.
   */
  @Override
  public int delByDbId(final long dbId) {
    // acquire hands out this shared statement, so it must be released exactly once. The finally
    // block below does that.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelByDbId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, dbId);
      // Gives the number of rows deleted, which is 0 or 1 when _id is the table's key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelByDbId.release(_stmt);
    }
  }

  @Override
  public int connectAvailable() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfConnectAvailable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfConnectAvailable.release(_stmt);
    }
  }

  @Override
  public int disConnectAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDisConnectAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDisConnectAll.release(_stmt);
    }
  }

  @Override
  public int setConnect(final long dbId, final int connect) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetConnect.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binding order matches the SQL, which names connect before _id. Swapping the two would
      // update the wrong row.
      _stmt.bindLong(_argIndex, connect);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, dbId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetConnect.release(_stmt);
    }
  }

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

  @Override
  public BootNode getByDbId(long dbId) {
    final String _sql = "SELECT * FROM boot_node WHERE _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dbId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so the order of columns in SELECT * does not matter. A missing
      // column makes getColumnIndexOrThrow throw instead of reading the wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfOwner = _cursor.getColumnIndexOrThrow("owner");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ip");
      final int _cursorIndexOfPort = _cursor.getColumnIndexOrThrow("port");
      final int _cursorIndexOfTcpPorts = _cursor.getColumnIndexOrThrow("tcp_ports");
      final int _cursorIndexOfPublicKey = _cursor.getColumnIndexOrThrow("public_key");
      final int _cursorIndexOfSupportUdp = _cursor.getColumnIndexOrThrow("support_udp");
      final int _cursorIndexOfSupportTcp = _cursor.getColumnIndexOrThrow("support_tcp");
      final int _cursorIndexOfNodeType = _cursor.getColumnIndexOrThrow("node_type");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfConnect = _cursor.getColumnIndexOrThrow("connect");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final BootNode _result;
      // Only the first row is read. moveToFirst returns false on an empty result, which leads to
      // the null branch.
      if(_cursor.moveToFirst()) {
        _result = new BootNode();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpOwner;
        // getString returns null for a NULL column, so a field that was stored as null reads back
        // as null.
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _result.setOwner(_tmpOwner);
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _result.setIpv4(_tmpIpv4);
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        _result.setPort(_tmpPort);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTcpPorts);
        final int[] _tmpTcpPorts;
        // make is the reverse of the parse call used when writing, so it turns the stored string
        // back into the port array.
        _tmpTcpPorts = TcpPortConverter.make(_tmp);
        _result.setTcpPorts(_tmpTcpPorts);
        final String _tmpPublicKey;
        _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
        _result.setPublicKey(_tmpPublicKey);
        final boolean _tmpSupportUdp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSupportUdp);
        // Any nonzero stored value counts as true, not only 1.
        _tmpSupportUdp = _tmp_1 != 0;
        _result.setSupportUdp(_tmpSupportUdp);
        final boolean _tmpSupportTcp;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSupportTcp);
        _tmpSupportTcp = _tmp_2 != 0;
        _result.setSupportTcp(_tmpSupportTcp);
        final int _tmpNodeType;
        _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
        _result.setNodeType(_tmpNodeType);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final int _tmpConnect;
        _tmpConnect = _cursor.getInt(_cursorIndexOfConnect);
        _result.setConnect(_tmpConnect);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        // A missing row is reported as null rather than as an exception, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, because the pooled query must not be
      // reused while a cursor from it is still open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BootNode query(String ip, String publicKey) {
    final String _sql = "SELECT * FROM boot_node WHERE ip=? and public_key=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL because bindString would reject it.
    if (ip == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ip);
    }
    _argIndex = 2;
    if (publicKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfOwner = _cursor.getColumnIndexOrThrow("owner");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ip");
      final int _cursorIndexOfPort = _cursor.getColumnIndexOrThrow("port");
      final int _cursorIndexOfTcpPorts = _cursor.getColumnIndexOrThrow("tcp_ports");
      final int _cursorIndexOfPublicKey = _cursor.getColumnIndexOrThrow("public_key");
      final int _cursorIndexOfSupportUdp = _cursor.getColumnIndexOrThrow("support_udp");
      final int _cursorIndexOfSupportTcp = _cursor.getColumnIndexOrThrow("support_tcp");
      final int _cursorIndexOfNodeType = _cursor.getColumnIndexOrThrow("node_type");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfConnect = _cursor.getColumnIndexOrThrow("connect");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final BootNode _result;
      // The same mapping as getByDbId. Only the first matching row becomes the result.
      if(_cursor.moveToFirst()) {
        _result = new BootNode();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _result.setOwner(_tmpOwner);
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _result.setIpv4(_tmpIpv4);
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        _result.setPort(_tmpPort);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTcpPorts);
        final int[] _tmpTcpPorts;
        _tmpTcpPorts = TcpPortConverter.make(_tmp);
        _result.setTcpPorts(_tmpTcpPorts);
        final String _tmpPublicKey;
        _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
        _result.setPublicKey(_tmpPublicKey);
        final boolean _tmpSupportUdp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSupportUdp);
        _tmpSupportUdp = _tmp_1 != 0;
        _result.setSupportUdp(_tmpSupportUdp);
        final boolean _tmpSupportTcp;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSupportTcp);
        _tmpSupportTcp = _tmp_2 != 0;
        _result.setSupportTcp(_tmpSupportTcp);
        final int _tmpNodeType;
        _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
        _result.setNodeType(_tmpNodeType);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final int _tmpConnect;
        _tmpConnect = _cursor.getInt(_cursorIndexOfConnect);
        _result.setConnect(_tmpConnect);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        // Null means no row has both the given ip and public key.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BootNode> queryAvailableNode(int nodeType) {
    final String _sql = "SELECT * FROM boot_node WHERE connect in(3,4) and node_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, nodeType);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfOwner = _cursor.getColumnIndexOrThrow("owner");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ip");
      final int _cursorIndexOfPort = _cursor.getColumnIndexOrThrow("port");
      final int _cursorIndexOfTcpPorts = _cursor.getColumnIndexOrThrow("tcp_ports");
      final int _cursorIndexOfPublicKey = _cursor.getColumnIndexOrThrow("public_key");
      final int _cursorIndexOfSupportUdp = _cursor.getColumnIndexOrThrow("support_udp");
      final int _cursorIndexOfSupportTcp = _cursor.getColumnIndexOrThrow("support_tcp");
      final int _cursorIndexOfNodeType = _cursor.getColumnIndexOrThrow("node_type");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfConnect = _cursor.getColumnIndexOrThrow("connect");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      // getCount is used only to size the list up front. The loop below adds one item per row.
      final List<BootNode> _result = new ArrayList<BootNode>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call moves to row one and the loop
      // stops after the last row.
      while(_cursor.moveToNext()) {
        final BootNode _item;
        _item = new BootNode();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item.setOwner(_tmpOwner);
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _item.setIpv4(_tmpIpv4);
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        _item.setPort(_tmpPort);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTcpPorts);
        final int[] _tmpTcpPorts;
        // Each row gets its own port array from the converter.
        _tmpTcpPorts = TcpPortConverter.make(_tmp);
        _item.setTcpPorts(_tmpTcpPorts);
        final String _tmpPublicKey;
        _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
        _item.setPublicKey(_tmpPublicKey);
        final boolean _tmpSupportUdp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSupportUdp);
        _tmpSupportUdp = _tmp_1 != 0;
        _item.setSupportUdp(_tmpSupportUdp);
        final boolean _tmpSupportTcp;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSupportTcp);
        _tmpSupportTcp = _tmp_2 != 0;
        _item.setSupportTcp(_tmpSupportTcp);
        final int _tmpNodeType;
        _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
        _item.setNodeType(_tmpNodeType);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final int _tmpConnect;
        _tmpConnect = _cursor.getInt(_cursorIndexOfConnect);
        _item.setConnect(_tmpConnect);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        // The list keeps the order in which the cursor returned the rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryAvailableNodeCount() {
    final String _sql = "SELECT count(*) FROM boot_node WHERE connect in(3,4)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always yields exactly one row. The else branch only guards against an empty
      // cursor and returns 0.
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
  public LiveData<List<BootNode>> getBootNodeLive(int nodeType) {
    final String _sql = "SELECT * FROM boot_node where node_type=? order by create_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, nodeType);
    return new ComputableLiveData<List<BootNode>>() {
      // Holds the observer strongly, because the tracker keeps only a weak reference. Without this
      // field, the observer could be garbage-collected and updates would stop.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<BootNode> compute() {
        // The observer is created and registered only on the first compute. Later runs reuse it,
        // so repeated recomputes do not add more observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("boot_node") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to boot_node marks the data stale, and the next compute re-runs the
              // query and publishes a new list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound query object runs again on each compute, so its node_type stays the value
        // given when the LiveData was created.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfOwner = _cursor.getColumnIndexOrThrow("owner");
          final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfPort = _cursor.getColumnIndexOrThrow("port");
          final int _cursorIndexOfTcpPorts = _cursor.getColumnIndexOrThrow("tcp_ports");
          final int _cursorIndexOfPublicKey = _cursor.getColumnIndexOrThrow("public_key");
          final int _cursorIndexOfSupportUdp = _cursor.getColumnIndexOrThrow("support_udp");
          final int _cursorIndexOfSupportTcp = _cursor.getColumnIndexOrThrow("support_tcp");
          final int _cursorIndexOfNodeType = _cursor.getColumnIndexOrThrow("node_type");
          final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
          final int _cursorIndexOfConnect = _cursor.getColumnIndexOrThrow("connect");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
          // Each compute builds a new list, so a list that was already published does not change
          // afterwards.
          final List<BootNode> _result = new ArrayList<BootNode>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BootNode _item;
            _item = new BootNode();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpOwner;
            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            _item.setOwner(_tmpOwner);
            final String _tmpIpv4;
            _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
            _item.setIpv4(_tmpIpv4);
            final int _tmpPort;
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            _item.setPort(_tmpPort);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTcpPorts);
            final int[] _tmpTcpPorts;
            // The tcp_ports text is converted the same way as in the other readers.
            _tmpTcpPorts = TcpPortConverter.make(_tmp);
            _item.setTcpPorts(_tmpTcpPorts);
            final String _tmpPublicKey;
            _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            _item.setPublicKey(_tmpPublicKey);
            final boolean _tmpSupportUdp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSupportUdp);
            _tmpSupportUdp = _tmp_1 != 0;
            _item.setSupportUdp(_tmpSupportUdp);
            final boolean _tmpSupportTcp;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSupportTcp);
            _tmpSupportTcp = _tmp_2 != 0;
            _item.setSupportTcp(_tmpSupportTcp);
            final int _tmpNodeType;
            _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
            _item.setNodeType(_tmpNodeType);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item.setCount(_tmpCount);
            final int _tmpConnect;
            _tmpConnect = _cursor.getInt(_cursorIndexOfConnect);
            _item.setConnect(_tmpConnect);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query stays bound for the next compute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released when this object is finalized, which matches its lifetime
        // to the LiveData.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<BootNode> getBootNode(int nodeType) {
    final String _sql = "SELECT * FROM boot_node where node_type=? order by create_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, nodeType);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfOwner = _cursor.getColumnIndexOrThrow("owner");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ip");
      final int _cursorIndexOfPort = _cursor.getColumnIndexOrThrow("port");
      final int _cursorIndexOfTcpPorts = _cursor.getColumnIndexOrThrow("tcp_ports");
      final int _cursorIndexOfPublicKey = _cursor.getColumnIndexOrThrow("public_key");
      final int _cursorIndexOfSupportUdp = _cursor.getColumnIndexOrThrow("support_udp");
      final int _cursorIndexOfSupportTcp = _cursor.getColumnIndexOrThrow("support_tcp");
      final int _cursorIndexOfNodeType = _cursor.getColumnIndexOrThrow("node_type");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfConnect = _cursor.getColumnIndexOrThrow("connect");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      // Returns an empty list, not null, when no row has the given node_type.
      final List<BootNode> _result = new ArrayList<BootNode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BootNode _item;
        _item = new BootNode();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item.setOwner(_tmpOwner);
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _item.setIpv4(_tmpIpv4);
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        _item.setPort(_tmpPort);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTcpPorts);
        final int[] _tmpTcpPorts;
        // The port string from the database is turned back into an int array.
        _tmpTcpPorts = TcpPortConverter.make(_tmp);
        _item.setTcpPorts(_tmpTcpPorts);
        final String _tmpPublicKey;
        _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
        _item.setPublicKey(_tmpPublicKey);
        final boolean _tmpSupportUdp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSupportUdp);
        _tmpSupportUdp = _tmp_1 != 0;
        _item.setSupportUdp(_tmpSupportUdp);
        final boolean _tmpSupportTcp;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSupportTcp);
        _tmpSupportTcp = _tmp_2 != 0;
        _item.setSupportTcp(_tmpSupportTcp);
        final int _tmpNodeType;
        _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
        _item.setNodeType(_tmpNodeType);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final int _tmpConnect;
        _tmpConnect = _cursor.getInt(_cursorIndexOfConnect);
        _item.setConnect(_tmpConnect);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        // Rows are added in the create_time order the query produced.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BootNode> getAll() {
    final String _sql = "SELECT * FROM boot_node order by create_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfOwner = _cursor.getColumnIndexOrThrow("owner");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ip");
      final int _cursorIndexOfPort = _cursor.getColumnIndexOrThrow("port");
      final int _cursorIndexOfTcpPorts = _cursor.getColumnIndexOrThrow("tcp_ports");
      final int _cursorIndexOfPublicKey = _cursor.getColumnIndexOrThrow("public_key");
      final int _cursorIndexOfSupportUdp = _cursor.getColumnIndexOrThrow("support_udp");
      final int _cursorIndexOfSupportTcp = _cursor.getColumnIndexOrThrow("support_tcp");
      final int _cursorIndexOfNodeType = _cursor.getColumnIndexOrThrow("node_type");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfConnect = _cursor.getColumnIndexOrThrow("connect");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      // The list is sized from the cursor count and filled in cursor order.
      final List<BootNode> _result = new ArrayList<BootNode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BootNode _item;
        _item = new BootNode();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item.setOwner(_tmpOwner);
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _item.setIpv4(_tmpIpv4);
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        _item.setPort(_tmpPort);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTcpPorts);
        final int[] _tmpTcpPorts;
        // Each row's tcp_ports text is turned back into its port array.
        _tmpTcpPorts = TcpPortConverter.make(_tmp);
        _item.setTcpPorts(_tmpTcpPorts);
        final String _tmpPublicKey;
        _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
        _item.setPublicKey(_tmpPublicKey);
        final boolean _tmpSupportUdp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSupportUdp);
        _tmpSupportUdp = _tmp_1 != 0;
        _item.setSupportUdp(_tmpSupportUdp);
        final boolean _tmpSupportTcp;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSupportTcp);
        _tmpSupportTcp = _tmp_2 != 0;
        _item.setSupportTcp(_tmpSupportTcp);
        final int _tmpNodeType;
        _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
        _item.setNodeType(_tmpNodeType);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final int _tmpConnect;
        _tmpConnect = _cursor.getInt(_cursorIndexOfConnect);
        _item.setConnect(_tmpConnect);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        // Each row becomes its own BootNode instance, so changing one returned item does not
        // affect the others or the database.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and then the pooled query is released, the same order used by
      // every one-off reader in this class.
      _cursor.close();
      _statement.release();
    }
  }
}
