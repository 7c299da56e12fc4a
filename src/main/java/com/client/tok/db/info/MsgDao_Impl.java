/*
 * Room implementation of the message table friend_messages. Whole-row writes go through three
 * adapters that share __bind, so insert and update write the same 31 columns in one order. Narrow
 * changes to status, progress, read and opened flags each use a cached SharedSQLiteStatement that
 * is acquired, bound, run in its own transaction and released. Queries bind a pooled
 * RoomSQLiteQuery and turn rows into Message objects with __read, which ConversationDao_Impl also
 * uses; the LiveData queries keep their query and recompute whenever the table changes.
 * setFileStatus is the only conditional update.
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

import com.client.tok.bean.ContactsKey;
import com.client.tok.bean.Message;
import com.client.tok.bean.ThumbViewInfo;
import com.client.tok.constant.FileKind;
import com.client.tok.constant.MessageType;
import com.client.tok.db.converter.ToxKeyConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room data access for friend_messages.
 * sent_status: 1 sent, 0 sending (a file: queued), 2 (a file) uploading, -1 failed, 3 (a file) waiting to be
 * sent by hand (new or cancelled).
 * receive_status of a received file: 1 done, 2 receiving, 3 waiting or cancelled, 4 failed (error_type holds
 * the code). The file methods whose argument is named messageId take the row id (_id).
 */
@SuppressWarnings("unchecked")
public class MsgDao_Impl implements MsgDao {
  /**
   * The database behind every statement; its transactions wrap each write, and its invalidation
   * tracker wakes the LiveData queries whenever friend_messages changes.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Message rows with INSERT OR REPLACE through __bind; one compiled statement serves
   * both insert overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMessage;

  /**
   * Deletes by _id alone; only the id of the passed Message is used.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMessage;

  /**
   * Rewrites all 31 columns of the row holding the Message's id, binding that id a second time for
   * the WHERE.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMessage;

  /**
   * Each SharedSQLiteStatement keeps one compiled statement for a fixed update or delete; a method
   * acquires it, binds, runs it and releases it in finally so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSendingFileFail;

  private final SharedSQLiteStatement __preparedStmtOfSetReceivingFileFail;

  private final SharedSQLiteStatement __preparedStmtOfSetSendingTxtTimeOutFail;

  private final SharedSQLiteStatement __preparedStmtOfSetFileReceiveFail;

  /**
   * setFileReceiveWait and setFileReceiveCancel use the same SQL (receive_status=3), so the row
   * does not record which of the two set it.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetFileReceiveWait;

  private final SharedSQLiteStatement __preparedStmtOfSetFileReceiving;

  private final SharedSQLiteStatement __preparedStmtOfSetFilePosition;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFileNumber;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgStatus;

  private final SharedSQLiteStatement __preparedStmtOfSetMsgSending;

  private final SharedSQLiteStatement __preparedStmtOfSetFileReceiveSuccess;

  private final SharedSQLiteStatement __preparedStmtOfSetFileReceiveCancel;

  private final SharedSQLiteStatement __preparedStmtOfSetFileStatus;

  private final SharedSQLiteStatement __preparedStmtOfSetFileId;

  private final SharedSQLiteStatement __preparedStmtOfSetMsgFailByMsgId;

  private final SharedSQLiteStatement __preparedStmtOfSetMsgFailByDbId;

  private final SharedSQLiteStatement __preparedStmtOfSetMessageReceived;

  private final SharedSQLiteStatement __preparedStmtOfMarkReadPreTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfMarkReadByTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllReadByKey;

  private final SharedSQLiteStatement __preparedStmtOfDelHasReadMsgTag;

  private final SharedSQLiteStatement __preparedStmtOfDelMsgByKey;

  private final SharedSQLiteStatement __preparedStmtOfDelAvatarMessage;

  private final SharedSQLiteStatement __preparedStmtOfDelMsgByDbId;

  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRedPacketStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOpened;

  private final SharedSQLiteStatement __preparedStmtOfSetHasPlayed;

  /**
   * The _1 suffix separates the report-id form of updateOpened from the row-id form held in
   * __preparedStmtOfUpdateOpened.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOpened_1;

  /**
   * Only creates the adapters and statements and stores the database; createQuery merely supplies
   * SQL text, and nothing runs against the database here.
   */
  public MsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0): a Message with id 0 gets a new row id from SQLite, while a nonzero id
        // replaces the row holding it. The 31 columns listed here must match positions 1–31 in
        // __bind.
        return "INSERT OR REPLACE INTO `friend_messages`(`_id`,`message_id`,`tox_key`,`sender_key`,`proxy_key`,`sender_name`,`message`,`display_name`,`sent_status`,`receive_status`,`has_been_read`,`has_played`,`timestamp`,`size`,`type`,`file_kind`,`file_number`,`check_sum`,`error_type`,`order_id`,`opened`,`order_status`,`file_id`,`position`,`msg_status`,`report_id`,`reported_name`,`reported_group_name`,`reported_types`,`reported_content_time`,`group_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `friend_messages` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: values clashing with another row's unique constraint delete that row instead
        // of failing. Position 32 is the WHERE _id.
        return "UPDATE OR REPLACE `friend_messages` SET `_id` = ?,`message_id` = ?,`tox_key` = ?,`sender_key` = ?,`proxy_key` = ?,`sender_name` = ?,`message` = ?,`display_name` = ?,`sent_status` = ?,`receive_status` = ?,`has_been_read` = ?,`has_played` = ?,`timestamp` = ?,`size` = ?,`type` = ?,`file_kind` = ?,`file_number` = ?,`check_sum` = ?,`error_type` = ?,`order_id` = ?,`opened` = ?,`order_status` = ?,`file_id` = ?,`position` = ?,`msg_status` = ?,`report_id` = ?,`reported_name` = ?,`reported_group_name` = ?,`reported_types` = ?,`reported_content_time` = ?,`group_name` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        __bind(stmt, value);
        // Position 1 already received the same id from __bind, so the row keeps its id.
        stmt.bindLong(32, value.getId());
      }
    };
    this.__preparedStmtOfSetSendingFileFail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Fails file sends still queued (0) or uploading (2) in one chat; rows already sent,
        // failed or waiting (1, -1, 3) stay as they are.
        final String _query = "update friend_messages set sent_status=-1 where tox_key=? and type=? and sent_status in(0,2)";
        return _query;
      }
    };
    this.__preparedStmtOfSetReceivingFileFail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only receives in progress (2) become failed (4); this statement leaves error_type
        // unchanged, unlike the one behind setFileReceiveFail.
        final String _query = "update friend_messages set receive_status=4 where tox_key=? and type=? and receive_status=2";
        return _query;
      }
    };
    this.__preparedStmtOfSetSendingTxtTimeOutFail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Fails text rows still sending (0) whose timestamp is strictly before the cutoff; a row
        // stamped exactly at the cutoff stays at 0.
        final String _query = "update friend_messages set sent_status=-1 where tox_key=? and type=? and sent_status=0 and timestamp<?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFileReceiveFail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // error_type is parameter 1 and _id parameter 2, the reverse of the method's argument
        // order.
        final String _query = "update friend_messages set receive_status=4,error_type=? where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFileReceiveWait = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_messages set receive_status=3 where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFileReceiving = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_messages set receive_status=2 where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFilePosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_messages set position=? where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_messages set file_number=? where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_messages set msg_status=? where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetMsgSending = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_messages set sent_status=0,timestamp=? where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFileReceiveSuccess = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // position is copied from the row's own size column, so progress reads complete without
        // the caller passing the size.
        final String _query = "update friend_messages set receive_status=1,position=size where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFileReceiveCancel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_messages set receive_status=3 where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFileStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Conditional update: the row changes only while sent_status still equals the expected old
        // value.
        final String _query = "update friend_messages set sent_status=? where _id=? and sent_status=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFileId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_messages set file_id=? where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetMsgFailByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches message_id in every chat, so all rows sharing that server id are marked failed.
        final String _query = "update friend_messages set sent_status=-1 where message_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetMsgFailByDbId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_messages set sent_status=-1 where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetMessageReceived = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_messages set sent_status=1 where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkReadPreTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound value is compared with message_id, not timestamp; rows with message_id 0 also
        // match whenever the value is 0 or more.
        final String _query = "update friend_messages set has_been_read=1 where tox_key=? and has_been_read=0 and message_id<=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkReadByTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // between is inclusive at both ends and matches nothing when the first bound is larger
        // than the second.
        final String _query = "update friend_messages set has_been_read=1 where tox_key=? and timestamp between ? and ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllReadByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_messages set has_been_read=1 where tox_key=? and has_been_read=0";
        return _query;
      }
    };
    this.__preparedStmtOfDelHasReadMsgTag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows without a server id (message_id 0) that are already read are removed.
        final String _query = "delete from friend_messages where tox_key=? and type=? and message_id=0 and has_been_read=1";
        return _query;
      }
    };
    this.__preparedStmtOfDelMsgByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from friend_messages where tox_key=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelAvatarMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // File kind 1 has no FileKind constant, so these rows read back with a null file kind.
        final String _query = "delete from friend_messages where tox_key=? and file_kind=1";
        return _query;
      }
    };
    this.__preparedStmtOfDelMsgByDbId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from friend_messages where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the table for every chat at once.
        final String _query = "delete from friend_messages";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRedPacketStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row with that order_id is updated, so several messages about one red packet change
        // together.
        final String _query = "update friend_messages set opened=?,order_status=? where order_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOpened = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_messages set opened=? where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetHasPlayed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_messages set has_played=? where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOpened_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_messages set opened=? where report_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(Message message) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMessage.insertAndReturnId(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<Message> message) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfMessage.insertAndReturnIdsArray(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Message message) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(List<Message> message) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfMessage.handleMultiple(message);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Message message) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long setSendingFileFail(String toxKey) {
    // If another thread already holds the cached statement, acquire hands out a separate one, so
    // concurrent calls do not share bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSendingFileFail.acquire();
    __db.beginTransaction();
    try {
      // A null key is bound as NULL; tox_key=NULL is never true in SQL, so nothing is updated. The
      // same holds for every method here that binds a key.
      if (toxKey == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, toxKey);
      }
      // The type is bound from the FILE_TRANSFER constant, so the SQL holds no literal type value
      // and follows the enum.
      _stmt.bindLong(2, MessageType.FILE_TRANSFER.getType());
      final int _result = _stmt.executeUpdateDelete();
      // Marked successful only after the update ran; an exception skips this line and
      // endTransaction then rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, in finally, so the statement returns for reuse even
      // when the update throws.
      __preparedStmtOfSetSendingFileFail.release(_stmt);
    }
  }

  @Override
  public long setReceivingFileFail(String toxKey) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetReceivingFileFail.acquire();
    __db.beginTransaction();
    try {
      if (toxKey == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, toxKey);
      }
      _stmt.bindLong(2, MessageType.FILE_TRANSFER.getType());
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetReceivingFileFail.release(_stmt);
    }
  }

  @Override
  public long setSendingTxtTimeOutFail(String toxKey, long timestamp) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSendingTxtTimeOutFail.acquire();
    __db.beginTransaction();
    try {
      if (toxKey == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, toxKey);
      }
      _stmt.bindLong(2, MessageType.MESSAGE.getType());
      _stmt.bindLong(3, timestamp);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSendingTxtTimeOutFail.release(_stmt);
    }
  }

  @Override
  public List<Message> getAll(String toxKey) {
    final String _sql = "select * from friend_messages where tox_key=? order by timestamp,_id";
    // The pooled query is taken for one argument and must be released, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (toxKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxKey);
    }
    // Runs on the calling thread; Room rejects this call on the main thread unless the database
    // allows it.
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Message>> getAllMsgLive(String toxKey) {
    final String _sql = "select * from friend_messages where tox_key=? order by timestamp,_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (toxKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxKey);
    }
    return new ComputableLiveData<List<Message>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Message> compute() {
        // The invalidation observer is created on the first compute; addWeakObserver holds it only
        // weakly, so this field is what keeps it alive for as long as the LiveData lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("friend_messages") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to friend_messages, in any chat, marks the result stale and triggers a
              // fresh compute.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed after each compute, but the query object stays held for the next
        // one.
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__read(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when the LiveData is garbage collected, since every
        // compute reuses it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Message> getAllFileMessage(String toxKey) {
    final String _sql = "select * from friend_messages where tox_key=? and type=? order by timestamp,_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (toxKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxKey);
    }
    _statement.bindLong(2, MessageType.FILE_TRANSFER.getType());
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long setFileReceiveFail(long messageId, int code) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFileReceiveFail.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, code);
      _stmt.bindLong(2, messageId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFileReceiveFail.release(_stmt);
    }
  }

  @Override
  public long setFileReceiveWait(long messageId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFileReceiveWait.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, messageId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFileReceiveWait.release(_stmt);
    }
  }

  @Override
  public long setFileReceiving(long messageId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFileReceiving.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, messageId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFileReceiving.release(_stmt);
    }
  }

  @Override
  public long setFilePosition(long messageId, long position) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFilePosition.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, position);
      _stmt.bindLong(2, messageId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFilePosition.release(_stmt);
    }
  }

  @Override
  public int updateFileNumber(long dbId, long number) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileNumber.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, number);
      _stmt.bindLong(2, dbId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFileNumber.release(_stmt);
    }
  }

  @Override
  public long updateMsgStatus(long dbId, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgStatus.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, status);
      _stmt.bindLong(2, dbId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMsgStatus.release(_stmt);
    }
  }

  @Override
  public int setMsgSending(long messageId, long timestamp) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMsgSending.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, timestamp);
      _stmt.bindLong(2, messageId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMsgSending.release(_stmt);
    }
  }

  @Override
  public long setFileReceiveSuccess(long messageId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFileReceiveSuccess.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, messageId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFileReceiveSuccess.release(_stmt);
    }
  }

  @Override
  public long setFileReceiveCancel(long messageId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFileReceiveCancel.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, messageId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFileReceiveCancel.release(_stmt);
    }
  }

  @Override
  public int setFileStatus(long id, int status, int oldStatus) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFileStatus.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, status);
      _stmt.bindLong(2, id);
      _stmt.bindLong(3, oldStatus);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFileStatus.release(_stmt);
    }
  }

  @Override
  public long setFileId(long dbId, String fileId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFileId.acquire();
    __db.beginTransaction();
    try {
      if (fileId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, fileId);
      }
      _stmt.bindLong(2, dbId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFileId.release(_stmt);
    }
  }

  @Override
  public Message getFileInfo(String key, long dbId) {
    final String _sql = "select * from friend_messages where tox_key=? and _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    _statement.bindLong(2, dbId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Message _result;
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

  @Override
  public String getFileId(long dbId) {
    final String _sql = "select file_id from friend_messages where _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, dbId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int setMsgFailByMsgId(long msgId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMsgFailByMsgId.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, msgId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMsgFailByMsgId.release(_stmt);
    }
  }

  @Override
  public int setMsgFailByDbId(long dbId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMsgFailByDbId.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, dbId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMsgFailByDbId.release(_stmt);
    }
  }

  @Override
  public int setMessageReceived(long dbId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMessageReceived.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, dbId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMessageReceived.release(_stmt);
    }
  }

  /**
   * The time of the oldest of the currentCount newest messages up to lastMsgTime (0 if none).
   */
  @Override
  public long getFriendObserverTimestamp(String toxKey, long lastMsgTime, int currentCount) {
    // The inner select takes the newest currentCount times at or before lastMsgTime, and min picks
    // the oldest of them. Example: times 10, 20, 30, 40 with lastMsgTime 35 and count 2 give 30
    // and 20, so the result is 20. Passing 20 to getFriendPageMsgLive then yields 20, 30 and 40,
    // plus any other row stamped 20.
    final String _sql = "select min(timestamp) from (select timestamp from friend_messages where tox_key=? and timestamp<=? order by timestamp desc limit ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (toxKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxKey);
    }
    _statement.bindLong(2, lastMsgTime);
    _statement.bindLong(3, currentCount);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // With no matching rows, min still yields one row holding NULL, so this branch is taken and
      // the value comes from getLong on that NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public LiveData<List<Message>> getFriendPageMsgLive(String toxkey, long timestamp) {
    final String _sql = "select * from friend_messages where tox_key=? and timestamp>=? order by timestamp,_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (toxkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxkey);
    }
    _statement.bindLong(2, timestamp);
    return new ComputableLiveData<List<Message>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Message> compute() {
        // Registered lazily on the first compute, as in getAllMsgLive; the field keeps the weakly
        // held observer reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("friend_messages") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__read(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query only when the LiveData is collected, since each recompute binds
        // nothing new.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public long getGroupObserverTimestamp(String toxKey, long lastMsgTime, int currentCount) {
    final String _sql = "select min(timestamp) from (select timestamp from friend_messages where tox_key=? and timestamp<=? order by timestamp desc limit ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (toxKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxKey);
    }
    _statement.bindLong(2, lastMsgTime);
    _statement.bindLong(3, currentCount);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public LiveData<List<Message>> getGroupPageMsgLive(String toxkey, long timestamp) {
    final String _sql = "select * from friend_messages where tox_key=? and timestamp>=? order by timestamp,message_id,_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (toxkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxkey);
    }
    _statement.bindLong(2, timestamp);
    return new ComputableLiveData<List<Message>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Message> compute() {
        // Same lazy registration as the other live queries: one observer per LiveData, kept by
        // this field.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("friend_messages") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__read(_cursor));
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

  @Override
  public LiveData<Integer> totalCountByKey(String toxkey) {
    final String _sql = "select count(*) from friend_messages where tox_key=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (toxkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxkey);
    }
    return new ComputableLiveData<Integer>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("friend_messages") {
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
          if(_cursor.moveToFirst()) {
            // count(*) always yields one row, so the count is read here, 0 for an empty chat.
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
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

  @Override
  public int totalUnreadCountByKey(String toxkey) {
    final String _sql = "select count(*) from friend_messages where tox_key=? and has_been_read=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (toxkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxkey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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

  /**
   * Counts all but prompt rows.
   */
  @Override
  public int totalRealMsgCountByKey(String toxkey) {
    // A row with NULL type is left out as well, since NULL <> x is never true.
    final String _sql = "select count(*) from friend_messages where tox_key=? and type<>?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (toxkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxkey);
    }
    _statement.bindLong(2, MessageType.PROMPT_NORMAL.getType());
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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
  public Message getFirstMessage(String toxkey) {
    final String _sql = "select * from friend_messages where tox_key=? order by timestamp,_id limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (toxkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxkey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Message _result;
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

  @Override
  public Message getLastMessage(String toxkey) {
    final String _sql = "select * from friend_messages where tox_key=? order by timestamp desc,_id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (toxkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxkey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Message _result;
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

  @Override
  public Message getMessage(String toxKey, long timestamp) {
    final String _sql = "select * from friend_messages where tox_key=? and timestamp=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (toxKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxKey);
    }
    _statement.bindLong(2, timestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Message _result;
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

  @Override
  public String getSenderNameByPk(String pk) {
    final String _sql = "select sender_name from friend_messages where sender_key=? order by timestamp desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (pk == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, pk);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMsgCount(String toxKey, long timestamp) {
    final String _sql = "select count(*) from friend_messages where tox_key=? and timestamp>=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (toxKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxKey);
    }
    _statement.bindLong(2, timestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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
  public int countBetweenTimes(String toxkey, long startTimestamp, long endTimestamp) {
    final String _sql = "select count(*) from friend_messages where tox_key=? and timestamp between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (toxkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxkey);
    }
    _statement.bindLong(2, startTimestamp);
    _statement.bindLong(3, endTimestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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
  public int getFileCount(String toxkey, long timestamp) {
    final String _sql = "select count(*) from friend_messages where tox_key=? and type=? and timestamp>=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (toxkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxkey);
    }
    _statement.bindLong(2, MessageType.FILE_TRANSFER.getType());
    _statement.bindLong(3, timestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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

  /**
   * kind: the message type value, kinds: the file kind value.
   */
  @Override
  public ThumbViewInfo getFirstFileMessage(String toxkey, long timestamp, String kind, int kinds) {
    // The arguments bind out of their declared order: kind to type, kinds to file_kind, timestamp
    // last. The message column fills ThumbViewInfo's url.
    final String _sql = "select _id,message,file_id from friend_messages where tox_key=? and type=? and file_kind=? and timestamp>=? order by timestamp limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (toxkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxkey);
    }
    if (kind == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, kind);
    }
    _statement.bindLong(3, kinds);
    _statement.bindLong(4, timestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final ThumbViewInfo _result;
      if(_cursor.moveToFirst()) {
        final ThumbViewInfo _item = new ThumbViewInfo();
        _item.setId(_cursor.getLong(0));
        _item.setUrl(_cursor.getString(1));
        _item.setFileId(_cursor.getString(2));
        _result = _item;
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
   * kind: the message type value, kinds: the file kind value.
   */
  @Override
  public List<ThumbViewInfo> getDisplayFileMessage(String toxkey, long timestamp, long timestamp2, String kind, int kinds) {
    // timestamp and timestamp2 are inclusive bounds bound at positions 4 and 5; each row's message
    // goes to url and its file_id to fileId.
    final String _sql = "select _id,message,file_id from friend_messages where tox_key=? and type=? and file_kind=? and timestamp between ? and ? order by timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (toxkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxkey);
    }
    if (kind == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, kind);
    }
    _statement.bindLong(3, kinds);
    _statement.bindLong(4, timestamp);
    _statement.bindLong(5, timestamp2);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<ThumbViewInfo> _result = new ArrayList<ThumbViewInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThumbViewInfo _item = new ThumbViewInfo();
        _item.setId(_cursor.getLong(0));
        _item.setUrl(_cursor.getString(1));
        _item.setFileId(_cursor.getString(2));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The oldest of the size newest messages.
   */
  @Override
  public Message getFirstMsgBySize(String toxkey, int size) {
    // offset ?-1 picks the size-th newest row: with size 20 the offset is 19, and a chat with
    // fewer than 20 rows gives null. SQLite treats the negative offset from size 0 as 0, so that
    // call returns the newest row.
    final String _sql = "select * from friend_messages where tox_key=? order by timestamp desc,_id desc limit 1 offset ?-1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (toxkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxkey);
    }
    _statement.bindLong(2, size);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Message _result;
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

  @Override
  public Message getNearestUpMessage(String toxkey, long timestamp) {
    final String _sql = "select * from friend_messages where tox_key=? and timestamp<? order by timestamp desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (toxkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxkey);
    }
    _statement.bindLong(2, timestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Message _result;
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

  @Override
  public Message getNearestDownMessage(String toxkey, long timestamp) {
    final String _sql = "select * from friend_messages where tox_key=? and timestamp>? order by timestamp limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (toxkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxkey);
    }
    _statement.bindLong(2, timestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Message _result;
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
   * The newest message with a server id that pk did not send.
   */
  @Override
  public Message getLastHasMsgIdMessage(String toxkey, String pk) {
    // A null pk makes sender_key<>NULL unknown for every row, so nothing matches; rows whose
    // sender_key is NULL are excluded too.
    final String _sql = "select * from friend_messages where tox_key=? and message_id>0 and sender_key<>? order by message_id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (toxkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxkey);
    }
    if (pk == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, pk);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Message _result;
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

  @Override
  public Message getFirstHasMsgIdMessage(String toxkey, String pk) {
    // Same filter as getLastHasMsgIdMessage, taking the lowest server id instead of the highest.
    final String _sql = "select * from friend_messages where tox_key=? and message_id>0 and sender_key<>? order by message_id limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (toxkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxkey);
    }
    if (pk == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, pk);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Message _result;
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
   * messageId is the server msg id.
   */
  @Override
  public int markReadPreTimestamp(String toxKey, long messageId) {
    // Returns only the rows newly marked, since rows already read are excluded by has_been_read=0.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadPreTimestamp.acquire();
    __db.beginTransaction();
    try {
      if (toxKey == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, toxKey);
      }
      _stmt.bindLong(2, messageId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkReadPreTimestamp.release(_stmt);
    }
  }

  @Override
  public int markReadByTimestamp(String toxKey, long timestamp1, long timestamp2) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadByTimestamp.acquire();
    __db.beginTransaction();
    try {
      if (toxKey == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, toxKey);
      }
      _stmt.bindLong(2, timestamp1);
      _stmt.bindLong(3, timestamp2);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkReadByTimestamp.release(_stmt);
    }
  }

  @Override
  public int markAllReadByKey(String toxKey) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllReadByKey.acquire();
    __db.beginTransaction();
    try {
      if (toxKey == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, toxKey);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllReadByKey.release(_stmt);
    }
  }

  @Override
  public long getHasReadLastMsgTimestamp(String toxKey) {
    final String _sql = "select max(timestamp) from friend_messages where tox_key=? and has_been_read=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (toxKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * An unread tag is a local prompt row (message_id 0); read ones are removed.
   */
  @Override
  public int delHasReadMsgTag(String toxKey) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelHasReadMsgTag.acquire();
    __db.beginTransaction();
    try {
      if (toxKey == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, toxKey);
      }
      // The type is bound from PROMPT_NORMAL, so only prompt rows can be deleted here.
      _stmt.bindLong(2, MessageType.PROMPT_NORMAL.getType());
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelHasReadMsgTag.release(_stmt);
    }
  }

  @Override
  public int delMsgByKey(String toxkey) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelMsgByKey.acquire();
    __db.beginTransaction();
    try {
      if (toxkey == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, toxkey);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelMsgByKey.release(_stmt);
    }
  }

  /**
   * File kind 1 is an avatar.
   */
  @Override
  public int delAvatarMessage(String toxkey) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAvatarMessage.acquire();
    __db.beginTransaction();
    try {
      if (toxkey == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, toxkey);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAvatarMessage.release(_stmt);
    }
  }

  @Override
  public Message getMessageByDbId(long id) {
    final String _sql = "select * from friend_messages where _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Message _result;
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

  @Override
  public Message queryMsgByKeyAndType(String id, int type) {
    final String _sql = "select * from friend_messages where tox_key=? and type=? order by timestamp desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    _statement.bindLong(2, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Message _result;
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

  @Override
  public int delMsgByDbId(long dbId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelMsgByDbId.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, dbId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelMsgByDbId.release(_stmt);
    }
  }

  @Override
  public List<Message> getUnsentMsgList(String toxKey) {
    final String _sql = "select * from friend_messages where tox_key=? and sent_status=-1 order by timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (toxKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> getSendingTxtMsg(String toxKey) {
    final String _sql = "select * from friend_messages where tox_key=? and type=? and sent_status=0 order by timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (toxKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxKey);
    }
    _statement.bindLong(2, MessageType.MESSAGE.getType());
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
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
  public Message getNormalLastMessage(String toxKey) {
    final String _sql = "select * from friend_messages where tox_key=? and type<>? order by timestamp desc,_id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (toxKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxKey);
    }
    _statement.bindLong(2, MessageType.PROMPT_NORMAL.getType());
    final Cursor _cursor = __db.query(_statement);
    try {
      final Message _result;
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
   * id is the red packet order id.
   */
  @Override
  public int updateRedPacketStatus(String id, boolean opened, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRedPacketStatus.acquire();
    __db.beginTransaction();
    try {
      // opened is bound as 1 or 0, since SQLite has no boolean type.
      _stmt.bindLong(1, opened ? 1 : 0);
      _stmt.bindLong(2, status);
      if (id == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, id);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRedPacketStatus.release(_stmt);
    }
  }

  @Override
  public int updateOpened(long id, boolean opened) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOpened.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, opened ? 1 : 0);
      _stmt.bindLong(2, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOpened.release(_stmt);
    }
  }

  @Override
  public int setHasPlayed(long id, boolean hasPlayed) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHasPlayed.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, hasPlayed ? 1 : 0);
      _stmt.bindLong(2, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetHasPlayed.release(_stmt);
    }
  }

  /**
   * id is the report id.
   */
  @Override
  public int updateOpened(String id, boolean opened) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOpened_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, opened ? 1 : 0);
      // A null report id binds NULL and so matches no row.
      if (id == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, id);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOpened_1.release(_stmt);
    }
  }

  /**
   * Wraps stored text in a ContactsKey and keeps NULL as null; ToxKeyConverter.parse reverses this
   * on write.
   */
  private static ContactsKey __key(String key) {
    return key == null ? null : new ContactsKey(key);
  }

  /**
   * Linear search over the constants by stored value; a value with no constant returns null, and
   * if that Message is later written back, __bind stores NULL in type.
   */
  private static MessageType __msgType(int type) {
    for (MessageType t : MessageType.values()) {
      if (t.getType() == type) {
        return t;
      }
    }
    return null;
  }

  /**
   * Same search for FileKind; a stored 1 (the avatar rows) and any other value without a constant
   * read as null.
   */
  private static FileKind __fileKind(int kind) {
    for (FileKind k : FileKind.values()) {
      if (k.getKind() == kind) {
        return k;
      }
    }
    return null;
  }

  /**
   * Fills positions 1–31 in the column order of the insert and update SQL; strings bind NULL when
   * null, booleans bind 1 or 0, and the enums bind their stored values rather than ordinals.
   */
  private static void __bind(SupportSQLiteStatement stmt, Message value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getMessageId());
    // Keys go through ToxKeyConverter, so a null ContactsKey is stored as NULL.
    final String _tmpKey = ToxKeyConverter.parse(value.getKey());
    if (_tmpKey == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, _tmpKey);
    }
    final String _tmpSenderKey = ToxKeyConverter.parse(value.getSenderKey());
    if (_tmpSenderKey == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmpSenderKey);
    }
    if (value.getProxyKey() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getProxyKey());
    }
    if (value.getSenderName() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getSenderName());
    }
    if (value.getMessage() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getMessage());
    }
    if (value.getDisplayName() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getDisplayName());
    }
    stmt.bindLong(9, value.getSentStatus());
    stmt.bindLong(10, value.getReceiveStatus());
    stmt.bindLong(11, value.isHasBeenRead() ? 1 : 0);
    stmt.bindLong(12, value.isHasPlayed() ? 1 : 0);
    stmt.bindLong(13, value.getTimestamp());
    stmt.bindLong(14, value.getSize());
    // A null message type is stored as NULL; otherwise its getType value is stored as a long.
    final Long _tmpMsgType = value.getMsgType() == null ? null : (long) value.getMsgType().getType();
    if (_tmpMsgType == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindLong(15, _tmpMsgType);
    }
    final Long _tmpFileKind = value.getFileKind() == null ? null : (long) value.getFileKind().getKind();
    if (_tmpFileKind == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindLong(16, _tmpFileKind);
    }
    stmt.bindLong(17, value.getFileNumber());
    if (value.getCheckSum() == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindString(18, value.getCheckSum());
    }
    stmt.bindLong(19, value.getErrorType());
    if (value.getOrderId() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.getOrderId());
    }
    stmt.bindLong(21, value.isOpened() ? 1 : 0);
    stmt.bindLong(22, value.getOrderStatus());
    if (value.getFileId() == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, value.getFileId());
    }
    stmt.bindLong(24, value.getPosition());
    stmt.bindLong(25, value.getMsgStatus());
    if (value.getReportId() == null) {
      stmt.bindNull(26);
    } else {
      stmt.bindString(26, value.getReportId());
    }
    if (value.getReportedName() == null) {
      stmt.bindNull(27);
    } else {
      stmt.bindString(27, value.getReportedName());
    }
    if (value.getReportedGroupName() == null) {
      stmt.bindNull(28);
    } else {
      stmt.bindString(28, value.getReportedGroupName());
    }
    if (value.getReportedTypes() == null) {
      stmt.bindNull(29);
    } else {
      stmt.bindString(29, value.getReportedTypes());
    }
    stmt.bindLong(30, value.getReportedContentTime());
    if (value.getGroupName() == null) {
      stmt.bindNull(31);
    } else {
      stmt.bindString(31, value.getGroupName());
    }
  }

  /**
   * Package-private and static so ConversationDao_Impl builds Messages the same way. Columns are
   * found by name, so select * works in any column order, but a projection missing any column
   * throws IllegalArgumentException.
   */
  static Message __read(Cursor _cursor) {
    final Message _entity = new Message();
    _entity.setId(_cursor.getLong(_cursor.getColumnIndexOrThrow("_id")));
    _entity.setMessageId(_cursor.getLong(_cursor.getColumnIndexOrThrow("message_id")));
    _entity.setKey(__key(_cursor.getString(_cursor.getColumnIndexOrThrow("tox_key"))));
    _entity.setSenderKey(__key(_cursor.getString(_cursor.getColumnIndexOrThrow("sender_key"))));
    _entity.setProxyKey(_cursor.getString(_cursor.getColumnIndexOrThrow("proxy_key")));
    _entity.setSenderName(_cursor.getString(_cursor.getColumnIndexOrThrow("sender_name")));
    _entity.setMessage(_cursor.getString(_cursor.getColumnIndexOrThrow("message")));
    _entity.setDisplayName(_cursor.getString(_cursor.getColumnIndexOrThrow("display_name")));
    _entity.setSentStatus(_cursor.getInt(_cursor.getColumnIndexOrThrow("sent_status")));
    _entity.setReceiveStatus(_cursor.getInt(_cursor.getColumnIndexOrThrow("receive_status")));
    // Stored integers become booleans here: any nonzero value reads as true.
    _entity.setHasBeenRead(_cursor.getInt(_cursor.getColumnIndexOrThrow("has_been_read")) != 0);
    _entity.setHasPlayed(_cursor.getInt(_cursor.getColumnIndexOrThrow("has_played")) != 0);
    _entity.setTimestamp(_cursor.getLong(_cursor.getColumnIndexOrThrow("timestamp")));
    _entity.setSize(_cursor.getLong(_cursor.getColumnIndexOrThrow("size")));
    final int _cMsgType = _cursor.getColumnIndexOrThrow("type");
    // isNull is checked first so a NULL type stays null instead of being read as 0 and looked up.
    _entity.setMsgType(_cursor.isNull(_cMsgType) ? null : __msgType(_cursor.getInt(_cMsgType)));
    final int _cFileKind = _cursor.getColumnIndexOrThrow("file_kind");
    _entity.setFileKind(_cursor.isNull(_cFileKind) ? null : __fileKind(_cursor.getInt(_cFileKind)));
    _entity.setFileNumber(_cursor.getInt(_cursor.getColumnIndexOrThrow("file_number")));
    _entity.setCheckSum(_cursor.getString(_cursor.getColumnIndexOrThrow("check_sum")));
    _entity.setErrorType(_cursor.getInt(_cursor.getColumnIndexOrThrow("error_type")));
    _entity.setOrderId(_cursor.getString(_cursor.getColumnIndexOrThrow("order_id")));
    _entity.setOpened(_cursor.getInt(_cursor.getColumnIndexOrThrow("opened")) != 0);
    _entity.setOrderStatus(_cursor.getInt(_cursor.getColumnIndexOrThrow("order_status")));
    _entity.setFileId(_cursor.getString(_cursor.getColumnIndexOrThrow("file_id")));
    _entity.setPosition(_cursor.getLong(_cursor.getColumnIndexOrThrow("position")));
    _entity.setMsgStatus(_cursor.getInt(_cursor.getColumnIndexOrThrow("msg_status")));
    _entity.setReportId(_cursor.getString(_cursor.getColumnIndexOrThrow("report_id")));
    _entity.setReportedName(_cursor.getString(_cursor.getColumnIndexOrThrow("reported_name")));
    _entity.setReportedGroupName(_cursor.getString(_cursor.getColumnIndexOrThrow("reported_group_name")));
    _entity.setReportedTypes(_cursor.getString(_cursor.getColumnIndexOrThrow("reported_types")));
    _entity.setReportedContentTime(_cursor.getLong(_cursor.getColumnIndexOrThrow("reported_content_time")));
    _entity.setGroupName(_cursor.getString(_cursor.getColumnIndexOrThrow("group_name")));
    return _entity;
  }
}
