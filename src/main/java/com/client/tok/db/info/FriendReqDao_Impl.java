/*
 * Maps FriendRequest objects to and from the friend_requests table of a Room database. The
 * constructor builds an insert adapter, a delete adapter, an update adapter and five shared
 * statements, all tied to one database. Each write method wraps one of them in its own
 * transaction, so a failure rolls the write back. Reads either run a one-off query and release it,
 * or return LiveData whose query reruns whenever the invalidation tracker reports a change to
 * friend_requests. Entity writes and row reads pass the tox key through ToxKeyConverter (parse
 * going in, make coming out), while the methods that take a key string bind it exactly as given.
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

import com.client.tok.bean.FriendRequest;
import com.client.tok.db.converter.ToxKeyConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 功能：对应Dao，其数据库表的一些基本的操作
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class FriendReqDao_Impl implements FriendReqDao {
    // Database that every adapter and statement below is built on; it also supplies the
    // transactions, the cursors and the invalidation tracker used for LiveData.
    private final RoomDatabase __db;
    // Shared by both insert overloads; writes all seven columns with INSERT OR REPLACE.
    private final EntityInsertionAdapter __insertionAdapterOfFriendRequest;
    // Matches rows on _id alone, so every other field of the entity passed in is ignored.
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFriendRequest;
    // Rewrites every column of the row whose _id equals the entity's id.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfFriendRequest;
    // Reusable statement that sets status for one row id; the methods borrow it with acquire and
    // give it back with release.
    private final SharedSQLiteStatement __preparedStmtOfSetReqStatus;
    // Reusable statement that sets status on every row matching both tox_key and type.
    private final SharedSQLiteStatement __preparedStmtOfSetReqStatus_1;
    // Reusable statement that deletes one row by _id.
    private final SharedSQLiteStatement __preparedStmtOfDelFriendReq;
    // Reusable statement that deletes every row matching both tox_key and type.
    private final SharedSQLiteStatement __preparedStmtOfDelFriendReq_1;
    // Reusable statement that empties the whole table.
    private final SharedSQLiteStatement __preparedStmtOfDelAll;

    // Only wraps each SQL string in its adapter or statement; nothing is run against the database
    // here.
    public FriendReqDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFriendRequest = new EntityInsertionAdapter<FriendRequest>(__db) {
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new entity whose id is still 0 does not
                // write 0 as its key. OR REPLACE makes a constraint conflict replace the existing
                // row instead of failing the insert.
                return "INSERT OR REPLACE INTO `friend_requests`(`_id`,`tox_key`,`alias`,`message`,`has_read`,`type`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            // Bind positions must follow the column order in the query above: 1 _id, 2 tox_key, 3
            // alias, 4 message, 5 has_read, 6 type, 7 status. A null string field is bound as SQL
            // NULL; for example, a null alias gives bindNull(3).
            public void bind(SupportSQLiteStatement stmt, FriendRequest value) {
                stmt.bindLong(1, value.getId());
                String _tmp;
                _tmp = ToxKeyConverter.parse(value.getToxKey());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }

                if (value.getAlias() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAlias());
                }

                if (value.getRequestMessage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRequestMessage());
                }

                // Stores the flag as 1 or 0; every read path turns any nonzero value back into
                // true.
                stmt.bindLong(5, value.isHasRead() ? 1L : 0L);
                stmt.bindLong(6, value.getType());
                stmt.bindLong(7, value.getStatus());
            }
        };
        this.__deletionAdapterOfFriendRequest = new EntityDeletionOrUpdateAdapter<FriendRequest>(__db) {
            public String createQuery() {
                return "DELETE FROM `friend_requests` WHERE `_id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, FriendRequest value) {
                // Only the id is bound, matching the single placeholder in the WHERE clause.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfFriendRequest = new EntityDeletionOrUpdateAdapter<FriendRequest>(__db) {
            public String createQuery() {
                // _id appears twice: position 1 sets it and position 8 selects the row. Both bind
                // getId(), so the key stays the same. OR REPLACE means a constraint conflict
                // removes the conflicting row instead of aborting.
                return "UPDATE OR REPLACE `friend_requests` SET `_id` = ?,`tox_key` = ?,`alias` = ?,`message` = ?,`has_read` = ?,`type` = ?,`status` = ? WHERE `_id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, FriendRequest value) {
                stmt.bindLong(1, value.getId());
                String _tmp;
                _tmp = ToxKeyConverter.parse(value.getToxKey());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }

                if (value.getAlias() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAlias());
                }

                if (value.getRequestMessage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRequestMessage());
                }

                stmt.bindLong(5, value.isHasRead() ? 1L : 0L);
                stmt.bindLong(6, value.getType());
                stmt.bindLong(7, value.getStatus());
                // Position 8 is the WHERE _id placeholder and must hold the same id as position 1.
                stmt.bindLong(8, value.getId());
            }
        };
        this.__preparedStmtOfSetReqStatus = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "update friend_requests set status=? where _id=?";
            }
        };
        this.__preparedStmtOfSetReqStatus_1 = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "update friend_requests set status=? where tox_key=? and type=?";
            }
        };
        this.__preparedStmtOfDelFriendReq = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "delete from friend_requests where _id=?";
            }
        };
        this.__preparedStmtOfDelFriendReq_1 = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "delete from friend_requests where tox_key=? and type=?";
            }
        };
        this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "delete from friend_requests";
            }
        };
    }

    // Returns the row id of the inserted or replaced row. If the adapter throws,
    // setTransactionSuccessful is skipped, endTransaction rolls back, and the exception reaches
    // the caller instead of a value.
    public long insert(FriendRequest friendRequest) {
        this.__db.beginTransaction();

        long _returnValue;
        try {
            long _result = this.__insertionAdapterOfFriendRequest.insertAndReturnId(friendRequest);
            this.__db.setTransactionSuccessful();
            _returnValue = _result;
        } finally {
            this.__db.endTransaction();
        }

        return _returnValue;
    }

    // The whole list goes in under one transaction, so either every row is written or none is. The
    // returned ids follow the list order.
    public long[] insert(List<FriendRequest> friendRequest) {
        this.__db.beginTransaction();

        long[] _returnValue;
        try {
            long[] _result = this.__insertionAdapterOfFriendRequest.insertAndReturnIdsArray(friendRequest);
            this.__db.setTransactionSuccessful();
            _returnValue = _result;
        } finally {
            this.__db.endTransaction();
        }

        return _returnValue;
    }

    public int delete(FriendRequest friendRequest) {
        this.__db.beginTransaction();

        int _returnValue;
        try {
            // handle returns the number of rows removed, which is 0 when no row has the entity's
            // _id.
            int _total = 0 + this.__deletionAdapterOfFriendRequest.handle(friendRequest);
            this.__db.setTransactionSuccessful();
            _returnValue = _total;
        } finally {
            this.__db.endTransaction();
        }

        return _returnValue;
    }

    public int deleteList(List<FriendRequest> friendRequest) {
        this.__db.beginTransaction();

        int _returnValue;
        try {
            // handleMultiple adds up the per-entity counts; for example, three entities of which
            // one is already gone give 2.
            int _total = 0 + this.__deletionAdapterOfFriendRequest.handleMultiple(friendRequest);
            this.__db.setTransactionSuccessful();
            _returnValue = _total;
        } finally {
            this.__db.endTransaction();
        }

        return _returnValue;
    }

    public int update(FriendRequest friendRequest) {
        this.__db.beginTransaction();

        int _returnValue;
        try {
            // Returns the number of rows changed, 0 when no row has the entity's _id.
            int _total = 0 + this.__updateAdapterOfFriendRequest.handle(friendRequest);
            this.__db.setTransactionSuccessful();
            _returnValue = _total;
        } finally {
            this.__db.endTransaction();
        }

        return _returnValue;
    }

    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so the shared statement is handed back for the next caller even when the
    // update throws. Status binds first and id second because status=? comes first in the SQL.
    public int setReqStatus(long reqId, int req) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfSetReqStatus.acquire();
        this.__db.beginTransaction();

        int _returnValue;
        try {
            // req goes to the status column and reqId to the _id match; swapping them would update
            // the wrong row.
            _stmt.bindLong(1, req);
            _stmt.bindLong(2, reqId);
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            _returnValue = _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfSetReqStatus.release(_stmt);
        }

        return _returnValue;
    }

    // toxKey is bound without ToxKeyConverter.parse, so it must already be in the form stored by
    // insert to match. A null key binds NULL, and because tox_key=NULL is never true in SQL,
    // nothing is updated and 0 is returned.
    public int setReqStatus(String toxKey, int req, int type) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfSetReqStatus_1.acquire();
        this.__db.beginTransaction();

        int _returnValue;
        try {
            _stmt.bindLong(1, req);
            if (toxKey == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, toxKey);
            }

            _stmt.bindLong(3, type);
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            _returnValue = _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfSetReqStatus_1.release(_stmt);
        }

        return _returnValue;
    }

    // Returns 1 if a row with that id existed, otherwise 0.
    public int delFriendReq(long reqId) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDelFriendReq.acquire();
        this.__db.beginTransaction();

        int _returnValue;
        try {
            _stmt.bindLong(1, reqId);
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            _returnValue = _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelFriendReq.release(_stmt);
        }

        return _returnValue;
    }

    // Same null rule as the key-based setReqStatus: a null toxId matches no rows, so the result is
    // 0.
    public int delFriendReq(String toxId, int type) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDelFriendReq_1.acquire();
        this.__db.beginTransaction();

        int _returnValue;
        try {
            if (toxId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, toxId);
            }

            _stmt.bindLong(2, type);
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            _returnValue = _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelFriendReq_1.release(_stmt);
        }

        return _returnValue;
    }

    // Returns how many rows were removed, which is 0 on an empty table.
    public int delAll() {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDelAll.acquire();
        this.__db.beginTransaction();

        int _returnValue;
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            _returnValue = _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelAll.release(_stmt);
        }

        return _returnValue;
    }

    // The returned LiveData recomputes the list each time friend_requests changes, including
    // changes to rows of other types, since invalidation is per table.
    public LiveData<List<FriendRequest>> getAllObserver(int type) {
        // Bound once here and reused by every later compute. Rows come highest _id first; for
        // example, ids 3, 7 and 5 are emitted as 7, 5, 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from friend_requests where type=? order by _id desc", 1);
        _statement.bindLong(1, type);
        return (new ComputableLiveData<List<FriendRequest>>() {
            private InvalidationTracker.Observer _observer;

            // Runs on the first load and again after each invalidation. The observer is created
            // only on the first run, so it is registered exactly once per LiveData.
            protected List<FriendRequest> compute() {
                if (this._observer == null) {
                    // The empty extra-table array means only writes to friend_requests trigger a
                    // recompute.
                    this._observer = new InvalidationTracker.Observer("friend_requests", new String[0]) {
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    // Registered weakly, so the tracker alone does not keep this LiveData and its
                    // query alive.
                    FriendReqDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }

                Cursor _cursor = FriendReqDao_Impl.this.__db.query(_statement);

                List<FriendRequest> _returnValue;
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
                    int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
                    int _cursorIndexOfRequestMessage = _cursor.getColumnIndexOrThrow("message");
                    int _cursorIndexOfHasRead = _cursor.getColumnIndexOrThrow("has_read");
                    int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    // Sized to the row count so the list does not grow while being filled.
                    List<FriendRequest> _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        FriendRequest _item = new FriendRequest();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        String _tmp = _cursor.getString(_cursorIndexOfToxKey);
                        String _tmpToxKey = ToxKeyConverter.make(_tmp);
                        _item.setToxKey(_tmpToxKey);
                        _item.setAlias(_cursor.getString(_cursorIndexOfAlias));
                        _item.setRequestMessage(_cursor.getString(_cursorIndexOfRequestMessage));
                        _item.setHasRead(_cursor.getInt(_cursorIndexOfHasRead) != 0);
                        _item.setType(_cursor.getInt(_cursorIndexOfType));
                        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                        _result.add(_item);
                    }

                    _returnValue = _result;
                } finally {
                    // Only the cursor is closed here; the query must stay bound for later
                    // recomputes and is released in finalize instead.
                    _cursor.close();
                }

                return _returnValue;
            }

            // Returns the pooled query once this object is garbage collected, the first point at
            // which no further compute can need it.
            protected void finalize() {
                _statement.release();
            }
        }).getLiveData();
    }

    // One-off read of every row of every type, in no guaranteed order, run on the caller's thread.
    public List<FriendRequest> getAll() {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from friend_requests", 0);
        Cursor _cursor = this.__db.query(roomSQLiteQuery);

        List<FriendRequest> _result;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
            int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
            int _cursorIndexOfRequestMessage = _cursor.getColumnIndexOrThrow("message");
            int _cursorIndexOfHasRead = _cursor.getColumnIndexOrThrow("has_read");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                FriendRequest _item = new FriendRequest();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                String _tmp = _cursor.getString(_cursorIndexOfToxKey);
                _item.setToxKey(ToxKeyConverter.make(_tmp));
                _item.setAlias(_cursor.getString(_cursorIndexOfAlias));
                _item.setRequestMessage(_cursor.getString(_cursorIndexOfRequestMessage));
                _item.setHasRead(_cursor.getInt(_cursorIndexOfHasRead) != 0);
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            // Released in finally together with the cursor, so the pooled query goes back to the
            // pool even if a column lookup throws.
            roomSQLiteQuery.release();
        }

        return _result;
    }

    // Counts rows where status and type are both 0, and recomputes whenever friend_requests
    // changes.
    public LiveData<Integer> getUnReadCountLive() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from friend_requests where status=0 and type=0", 0);
        return (new ComputableLiveData<Integer>() {
            private InvalidationTracker.Observer _observer;

            protected Integer compute() {
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("friend_requests", new String[0]) {
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    FriendReqDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }

                Cursor _cursor = FriendReqDao_Impl.this.__db.query(_statement);

                Integer _returnValue;
                try {
                    Integer _result;
                    // count(*) always yields one row, so null is emitted only if the cursor has no
                    // row at all.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = null;
                    }

                    _returnValue = _result;
                } finally {
                    _cursor.close();
                }

                return _returnValue;
            }

            protected void finalize() {
                _statement.release();
            }
        }).getLiveData();
    }

    // Same count as getUnReadCountLive, but read once; it falls back to 0 where the live version
    // would give null.
    public int getUnReadCount() {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select count(*) from friend_requests where status=0 and type=0", 0);
        Cursor _cursor = this.__db.query(roomSQLiteQuery);

        try {
            int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }

            return _result;
        } finally {
            _cursor.close();
            roomSQLiteQuery.release();
        }
    }

    // If several rows share the key and type, the first one the cursor yields is returned; with no
    // ORDER BY, which row that is is not fixed. Returns null when no row matches, including when
    // toxKey is null.
    public FriendRequest queryByKey(String toxKey, int type) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from friend_requests where tox_key=? and type=?", 2);
        if (toxKey == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, toxKey);
        }

        roomSQLiteQuery.bindLong(2, type);
        Cursor _cursor = this.__db.query(roomSQLiteQuery);

        FriendRequest _result;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
            int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
            int _cursorIndexOfRequestMessage = _cursor.getColumnIndexOrThrow("message");
            int _cursorIndexOfHasRead = _cursor.getColumnIndexOrThrow("has_read");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            // Only the first row is read; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new FriendRequest();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                String _tmp = _cursor.getString(_cursorIndexOfToxKey);
                _result.setToxKey(ToxKeyConverter.make(_tmp));
                _result.setAlias(_cursor.getString(_cursorIndexOfAlias));
                _result.setRequestMessage(_cursor.getString(_cursorIndexOfRequestMessage));
                _result.setHasRead(_cursor.getInt(_cursorIndexOfHasRead) != 0);
                _result.setType(_cursor.getInt(_cursorIndexOfType));
                _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            } else {
                _result = null;
            }
        } finally {
            _cursor.close();
            roomSQLiteQuery.release();
        }

        return _result;
    }

    // Returns the row with this _id, or null if none exists.
    public FriendRequest queryByDbId(long dbId) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from friend_requests where _id=?", 1);
        roomSQLiteQuery.bindLong(1, dbId);
        Cursor _cursor = this.__db.query(roomSQLiteQuery);

        FriendRequest _result;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
            int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
            int _cursorIndexOfRequestMessage = _cursor.getColumnIndexOrThrow("message");
            int _cursorIndexOfHasRead = _cursor.getColumnIndexOrThrow("has_read");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            if (_cursor.moveToFirst()) {
                _result = new FriendRequest();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                String _tmp = _cursor.getString(_cursorIndexOfToxKey);
                _result.setToxKey(ToxKeyConverter.make(_tmp));
                _result.setAlias(_cursor.getString(_cursorIndexOfAlias));
                _result.setRequestMessage(_cursor.getString(_cursorIndexOfRequestMessage));
                _result.setHasRead(_cursor.getInt(_cursorIndexOfHasRead) != 0);
                _result.setType(_cursor.getInt(_cursorIndexOfType));
                _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            } else {
                _result = null;
            }
        } finally {
            _cursor.close();
            roomSQLiteQuery.release();
        }

        return _result;
    }

    // Emits null while no row has this id, and emits again whenever friend_requests changes, for
    // example null after the row is deleted.
    public LiveData<FriendRequest> queryByDbIdLive(long dbId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from friend_requests where _id=?", 1);
        _statement.bindLong(1, dbId);
        return (new ComputableLiveData<FriendRequest>() {
            private InvalidationTracker.Observer _observer;

            protected FriendRequest compute() {
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("friend_requests", new String[0]) {
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    FriendReqDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }

                Cursor _cursor = FriendReqDao_Impl.this.__db.query(_statement);

                FriendRequest _returnValue;
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    int _cursorIndexOfToxKey = _cursor.getColumnIndexOrThrow("tox_key");
                    int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
                    int _cursorIndexOfRequestMessage = _cursor.getColumnIndexOrThrow("message");
                    int _cursorIndexOfHasRead = _cursor.getColumnIndexOrThrow("has_read");
                    int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    FriendRequest _result;
                    // Absence is shown as a null value rather than no emission, so observers must
                    // handle null.
                    if (_cursor.moveToFirst()) {
                        _result = new FriendRequest();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        String _tmp = _cursor.getString(_cursorIndexOfToxKey);
                        _result.setToxKey(ToxKeyConverter.make(_tmp));
                        _result.setAlias(_cursor.getString(_cursorIndexOfAlias));
                        _result.setRequestMessage(_cursor.getString(_cursorIndexOfRequestMessage));
                        _result.setHasRead(_cursor.getInt(_cursorIndexOfHasRead) != 0);
                        _result.setType(_cursor.getInt(_cursorIndexOfType));
                        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                    } else {
                        _result = null;
                    }

                    _returnValue = _result;
                } finally {
                    _cursor.close();
                }

                return _returnValue;
            }

            protected void finalize() {
                _statement.release();
            }
        }).getLiveData();
    }
}
