/*
 * Room implementation of the chat-list table friend_conversation. Whole-row writes use three
 * adapters built once in the constructor; insert and update share __bind, so both write the same
 * 14 columns in one order. Each write opens its own transaction, marks it successful only after
 * the adapter returns and ends it in finally either way. Reads acquire a pooled RoomSQLiteQuery,
 * bind it, read the cursor and release both in finally. getMsgByMsgId reads friend_messages and
 * reuses MsgDao_Impl.__read, so it depends on that table's column names.
 */
package com.client.tok.db.info;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.client.tok.bean.Conversation;
import com.client.tok.bean.ConversationItem;
import com.client.tok.bean.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for friend_conversation.
 */
@SuppressWarnings("unchecked")
public class ConversationDao_Impl implements ConversationDao {
  /**
   * The database every statement runs on; its beginTransaction and endTransaction bracket each
   * write.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter; it keeps one compiled statement and fills it through __bind for
   * each Conversation.
   */
  private final EntityInsertionAdapter __insertionAdapterOfConversation;

  /**
   * Only the id field of the passed Conversation is used; its other fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfConversation;

  /**
   * Rewrites every column of the row found by _id, with __bind filling positions 1–14 and the id
   * bound again at 15 for the WHERE.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfConversation;

  public ConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new Conversation gets a fresh row id while
        // one with a set id replaces that row; the column order here must match the positions used
        // in __bind.
        return "INSERT OR REPLACE INTO `friend_conversation`(`_id`,`tox_key`,`last_msg_db_id`,`last_msg_id`,`notice_msg_id`,`update_time`,`sender_key`,`sender_name`,`msg_type`,`message`,`unget_count`,`unread_local_count`,`weight`,`unread_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `friend_conversation` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with another row's unique constraint,
        // SQLite deletes that row instead of failing the update.
        return "UPDATE OR REPLACE `friend_conversation` SET `_id` = ?,`tox_key` = ?,`last_msg_db_id` = ?,`last_msg_id` = ?,`notice_msg_id` = ?,`update_time` = ?,`sender_key` = ?,`sender_name` = ?,`msg_type` = ?,`message` = ?,`unget_count` = ?,`unread_local_count` = ?,`weight` = ?,`unread_count` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        __bind(stmt, value);
        // Position 15 is the WHERE _id; __bind already wrote the same id to position 1, so the row
        // keeps its id.
        stmt.bindLong(15, value.getId());
      }
    };
  }

  @Override
  public long insert(Conversation conversation) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfConversation.insertAndReturnId(conversation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<Conversation> conversation) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfConversation.insertAndReturnIdsArray(conversation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Conversation conversation) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfConversation.handle(conversation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(List<Conversation> conversation) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfConversation.handleMultiple(conversation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Conversation conversation) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfConversation.handle(conversation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Conversation getConversation(String toxKey) {
    final String _sql = "select * from friend_conversation where tox_key=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (toxKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Conversation _result;
      if(_cursor.moveToFirst()) {
        _result = __read(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query goes back to the pool, and both happen even when
      // reading throws.
      _statement.release();
    }
  }

  /**
   * Newest first, with the name shown for the contact.
   */
  @Override
  public List<ConversationItem> conversationList() {
    // The inner join drops conversations whose key has no friend_contacts row. The name column is
    // the alias unless it is NULL or empty, then the contact name: alias "x" gives x, while alias
    // "" with name "y" gives y.
    final String _sql = "select c.tox_key,case when f.alias is null or f.alias='' then f.name else f.alias end,f.contact_type,c.sender_name,c.msg_type,c.message,c.update_time,c.unread_count from friend_conversation c join friend_contacts f on c.tox_key=f.tox_key order by c.update_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConversationItem _item = new ConversationItem();
        // Columns are read by position, so they must stay in step with the select list: 0 key, 1
        // shown name, 2 contact type, 3 sender name, 4 msg type, 5 message, 6 update time, 7
        // unread count.
        _item.setcKey(_cursor.getString(0));
        _item.setName(_cursor.getString(1));
        _item.setContactType(_cursor.getInt(2));
        _item.setSenderName(_cursor.getString(3));
        _item.setMsgType(_cursor.getInt(4));
        _item.setMessage(_cursor.getString(5));
        _item.setUpdateTime(_cursor.getLong(6));
        _item.setUnreadCount(_cursor.getInt(7));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unread messages of the contacts that are not muted.
   */
  @Override
  public int totalUnreadCount() {
    // The sum covers only conversations whose key appears in friend_contacts with mute=0, so a
    // conversation with no contact row is left out as well as a muted one.
    final String _sql = "select sum(unread_count) from friend_conversation where tox_key in(select tox_key from friend_contacts where mute=0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // sum() over no qualifying rows yields one row holding NULL rather than no row, so the
        // value then comes from getInt on a NULL column.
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
   * The message of this chat with that server msg id.
   */
  @Override
  public Message getMsgByMsgId(String toxKey, long msgId) {
    // Reads friend_messages, not friend_conversation, matching message_id (the server id) within
    // one chat; limit 1 takes the first of any duplicates.
    final String _sql = "select * from friend_messages where tox_key=? and message_id=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (toxKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, toxKey);
    }
    _statement.bindLong(2, msgId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Message _result;
      if(_cursor.moveToFirst()) {
        // Reuses MsgDao_Impl.__read so the Message is built the same way as in the message DAO; it
        // needs every friend_messages column, which select * supplies.
        _result = MsgDao_Impl.__read(_cursor);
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
   * Binds positions 1–14 in the column order of the insert and update SQL; null strings are bound
   * as NULL and numbers as longs.
   */
  private static void __bind(SupportSQLiteStatement stmt, Conversation value) {
    // An id of 0 reaches nullif in the insert SQL, which makes SQLite assign a new id.
    stmt.bindLong(1, value.getId());
    if (value.getToxKey() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getToxKey());
    }
    stmt.bindLong(3, value.getLastMsgDbId());
    stmt.bindLong(4, value.getLastMsgId());
    stmt.bindLong(5, value.getNoticeMsgId());
    stmt.bindLong(6, value.getUpdateTime());
    if (value.getSenderKey() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getSenderKey());
    }
    if (value.getSenderName() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getSenderName());
    }
    stmt.bindLong(9, value.getMsgType());
    if (value.getMessage() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getMessage());
    }
    stmt.bindLong(11, value.getUngetCount());
    stmt.bindLong(12, value.getUnreadLocalCount());
    stmt.bindLong(13, value.getWeight());
    stmt.bindLong(14, value.getUnreadCount());
  }

  /**
   * Finds columns by name with getColumnIndexOrThrow, so column order does not matter but a
   * missing column throws IllegalArgumentException; here it is only fed select * rows.
   */
  private static Conversation __read(Cursor _cursor) {
    final Conversation _entity = new Conversation();
    _entity.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("_id")));
    _entity.setToxKey(_cursor.getString(_cursor.getColumnIndexOrThrow("tox_key")));
    _entity.setLastMsgDbId(_cursor.getLong(_cursor.getColumnIndexOrThrow("last_msg_db_id")));
    _entity.setLastMsgId(_cursor.getLong(_cursor.getColumnIndexOrThrow("last_msg_id")));
    _entity.setNoticeMsgId(_cursor.getLong(_cursor.getColumnIndexOrThrow("notice_msg_id")));
    _entity.setUpdateTime(_cursor.getLong(_cursor.getColumnIndexOrThrow("update_time")));
    _entity.setSenderKey(_cursor.getString(_cursor.getColumnIndexOrThrow("sender_key")));
    _entity.setSenderName(_cursor.getString(_cursor.getColumnIndexOrThrow("sender_name")));
    _entity.setMsgType(_cursor.getInt(_cursor.getColumnIndexOrThrow("msg_type")));
    _entity.setMessage(_cursor.getString(_cursor.getColumnIndexOrThrow("message")));
    _entity.setUngetCount(_cursor.getInt(_cursor.getColumnIndexOrThrow("unget_count")));
    _entity.setUnreadLocalCount(_cursor.getInt(_cursor.getColumnIndexOrThrow("unread_local_count")));
    _entity.setWeight(_cursor.getInt(_cursor.getColumnIndexOrThrow("weight")));
    _entity.setUnreadCount(_cursor.getInt(_cursor.getColumnIndexOrThrow("unread_count")));
    return _entity;
  }
}
