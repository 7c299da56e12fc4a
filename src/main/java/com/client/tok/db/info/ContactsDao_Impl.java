/*
 * Implements ContactsDao on the friend_contacts table through Room. The constructor builds one
 * insert adapter, one delete adapter, one update adapter and a set of shared single-statement
 * writes; each write method acquires its statement, binds arguments, runs it inside a transaction
 * on the shared RoomDatabase and releases it. Read methods build a RoomSQLiteQuery, map each row
 * column by column into a ContactInfo or a single value, and release the query. LiveData readers
 * register an invalidation observer on friend_contacts, so a committed write there makes them
 * rerun their query. The entity adapters and full-row mappings pass keys and names through
 * ToxKeyConverter and ToxNicknameConverter, and booleans are stored as 1 or 0.
 */
package com.client.tok.db.info;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.client.tok.bean.ContactInfo;
import com.client.tok.db.converter.ToxKeyConverter;
import com.client.tok.db.converter.ToxNicknameConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields below are declared with raw types, so handing ContactInfo values and lists to
 * their generic methods produces unchecked warnings; this annotation silences them for the whole
 * class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class ContactsDao_Impl implements ContactsDao {
  // Single database that every adapter, shared statement and query in this class is bound to. Its
  // transactions wrap each write, and its invalidation tracker is what wakes the LiveData readers
  // after a write to friend_contacts commits.
  private final RoomDatabase __db;

  // Insert adapter shared by both insert overloads; it writes all 36 columns with INSERT OR
  // REPLACE, so inserting a contact whose values clash with an existing row on a uniqueness
  // constraint replaces that row rather than failing.
  private final EntityInsertionAdapter __insertionAdapterOfContactInfo;

  // Delete adapter that matches on _id alone, so delete and deleteList remove rows by the id held
  // in each ContactInfo and ignore every other field.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfContactInfo;

  // Update adapter that rewrites every column of the row whose _id equals the object's id; update
  // is the only caller.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfContactInfo;

  // Each shared statement from here down holds one fixed SQL text supplied in the constructor. A
  // method acquires it, binds its arguments, executes and releases it, so one compiled statement
  // can serve later calls instead of being compiled anew each time.
  private final SharedSQLiteStatement __preparedStmtOfSetAllOffline;

  // Used by setOnLineState; together with setAllOffline it decides which keys queryOnlineContacts
  // and getUnsendAvatarFriendList report.
  private final SharedSQLiteStatement __preparedStmtOfSetOnLineState;

  private final SharedSQLiteStatement __preparedStmtOfSetContactState;

  // Deletes by tox_key rather than _id, unlike the delete adapter; every row carrying the key is
  // removed.
  private final SharedSQLiteStatement __preparedStmtOfDelContactByKey;

  // Has no WHERE clause, so it flips received_avatar on the whole table in one write.
  private final SharedSQLiteStatement __preparedStmtOfSetAllFriendReceivedAvatar;

  // Empties friend_contacts; every LiveData reader recomputes to an empty list, or to null for the
  // single-row reader, after it commits.
  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  // The alias written here is stored as passed, whereas full-row reads hand the alias column to
  // ToxNicknameConverter.make.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAliasByKey;

  private final SharedSQLiteStatement __preparedStmtOfSetContactMute;

  private final SharedSQLiteStatement __preparedStmtOfSetShowSpeak;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLevelTxt;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLevelFile;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLevelEnter;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEnterAmount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMust17p;

  // Writes name and note and also sets info_updated to 1 in the same statement, which removes the
  // row from the set getUnUpdatePks reads.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInfo;

  // Lets callers set info_updated to either value without touching name or note; false puts the
  // key back into getUnUpdatePks results.
  private final SharedSQLiteStatement __preparedStmtOfSetUpdatedStatus;

  // Per-key counterpart of the statement below; it sets noticed on rows of any contact_type that
  // match the key.
  private final SharedSQLiteStatement __preparedStmtOfSetNoticed;

  // Touches only rows whose contact_type is 1, the same rows getUnNoticed filters on, so the two
  // stay in step.
  private final SharedSQLiteStatement __preparedStmtOfSetAllNoticed;

  // Builds every adapter and shared statement against the given database. Nothing is compiled
  // here: each object only supplies its SQL through createQuery, which runs when a write method
  // first acquires the statement.
  public ContactsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter; bind below fills the 36 placeholders of createQuery in order, and insert and
    // the list overload both drive it.
    this.__insertionAdapterOfContactInfo = new EntityInsertionAdapter<ContactInfo>(__db) {
      @Override
      public String createQuery() {
        // Thirty-six columns and 36 placeholders, filled by bind in the same order. nullif(?, 0)
        // turns an id of 0 into NULL, so a ContactInfo whose id is still 0 is written with a NULL
        // _id while any other id is written as given; e.g. id 0 binds NULL, id 12 binds 12. OR
        // REPLACE deletes a row that clashes on a uniqueness constraint before inserting.
        return "INSERT OR REPLACE INTO `friend_contacts`(`_id`,`tox_key`,`name`,`avatar`,`isonline`,`status`,`note`,`received_avatar`,`isblocked`,`mute`,`alias`,`contact_type`,`is_bot`,`bot_type`,`has_offline_bot`,`show_speak`,`contact_state`,`owner_pk`,`member_sum`,`group_type`,`share_id`,`total_income`,`speak_price`,`admin_num`,`role`,`create_time`,`trade_id`,`level_txt`,`level_file`,`level_like`,`level_comment`,`level_enter`,`enter_amount`,`must_17p_age`,`info_updated`,`noticed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactInfo value) {
        // Index 1 is the placeholder wrapped in nullif, so binding 0 here ends up as NULL in the
        // row rather than 0.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // ToxKeyConverter.parse turns the key object into the string stored in tox_key. A null
        // result is bound with bindNull, giving SQL NULL, instead of being passed to bindString.
        _tmp = ToxKeyConverter.parse(value.getKey());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        // Names are stored in the form ToxNicknameConverter.parse returns; every full-row reader
        // reverses this with ToxNicknameConverter.make.
        _tmp_1 = ToxNicknameConverter.parse(value.getName());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // Avatar, status and the other plain string fields skip any converter; each is tested for
        // null first so a missing value becomes SQL NULL.
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        final int _tmp_2;
        // Booleans are written as 1 for true and 0 for false; the readers treat any non-zero value
        // as true, so the round trip keeps the flag.
        _tmp_2 = value.isOnline() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        // The signature field is stored in the note column at index 7, and readers fill signature
        // back from note.
        if (value.getSignature() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSignature());
        }
        final int _tmp_3;
        _tmp_3 = value.isReceivedAvatar() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isBlocked() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isMute() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final String _tmp_6;
        // The alias uses the same nickname converter as the name, so name and alias are stored in
        // one form and read back the same way.
        _tmp_6 = ToxNicknameConverter.parse(value.getAlias());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_6);
        }
        // Int fields such as contact_type bind directly with no null case; ContactInfo supplies a
        // primitive value for each of them.
        stmt.bindLong(12, value.getContactType());
        final int _tmp_7;
        _tmp_7 = value.isBot() ? 1 : 0;
        stmt.bindLong(13, _tmp_7);
        stmt.bindLong(14, value.getBotType());
        final int _tmp_8;
        _tmp_8 = value.isHasOfflineBot() ? 1 : 0;
        stmt.bindLong(15, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isShowSpeak() ? 1 : 0;
        stmt.bindLong(16, _tmp_9);
        // contact_state is stored as given, negative numbers included; the exclusion readers later
        // drop rows whose state is -4.
        stmt.bindLong(17, value.getContactState());
        if (value.getOwnerPk() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOwnerPk());
        }
        stmt.bindLong(19, value.getMemberSum());
        stmt.bindLong(20, value.getGroupType());
        if (value.getShareId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getShareId());
        }
        // total_income and speak_price are bound with bindString, so they are stored and read back
        // as text, not numbers.
        if (value.getTotalIncome() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTotalIncome());
        }
        if (value.getSpeakPrice() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSpeakPrice());
        }
        stmt.bindLong(24, value.getAdminNum());
        stmt.bindLong(25, value.getRole());
        // create_time is bound as a long and read back with getLong, so values above the int range
        // survive the round trip.
        stmt.bindLong(26, value.getCreateTime());
        if (value.getTradeId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTradeId());
        }
        stmt.bindLong(28, value.getLevelTxt());
        stmt.bindLong(29, value.getLevelFile());
        stmt.bindLong(30, value.getLevelLike());
        stmt.bindLong(31, value.getLevelComment());
        stmt.bindLong(32, value.getLevelEnter());
        stmt.bindLong(33, value.getEnterAmount());
        final int _tmp_10;
        _tmp_10 = value.isMust17pAge() ? 1 : 0;
        // The next three flags fill indexes 34 to 36, the last placeholders. Adding a column means
        // extending the column list, the placeholder list and this binding sequence together, or
        // every later value shifts into the wrong column.
        stmt.bindLong(34, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isInfoUpdated() ? 1 : 0;
        stmt.bindLong(35, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.isNoticed() ? 1 : 0;
        stmt.bindLong(36, _tmp_12);
      }
    };
    // Delete adapter whose handle returns the number of rows removed, 1 when a row with the id
    // exists and 0 otherwise.
    this.__deletionAdapterOfContactInfo = new EntityDeletionOrUpdateAdapter<ContactInfo>(__db) {
      @Override
      public String createQuery() {
        // Matches on _id only; neither tox_key nor any other field of the passed object affects
        // which row goes.
        return "DELETE FROM `friend_contacts` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactInfo value) {
        // Only the id is bound, so a ContactInfo built with just the right id is enough to delete
        // the row.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter; bind fills 37 placeholders, the 36 SET values followed by the id for the
    // WHERE clause.
    this.__updateAdapterOfContactInfo = new EntityDeletionOrUpdateAdapter<ContactInfo>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE sets all 36 columns, _id included, on the row chosen by the 37th
        // placeholder. OR REPLACE means that if the new values clash with another row on a
        // uniqueness constraint, SQLite deletes that other row instead of failing the update.
        return "UPDATE OR REPLACE `friend_contacts` SET `_id` = ?,`tox_key` = ?,`name` = ?,`avatar` = ?,`isonline` = ?,`status` = ?,`note` = ?,`received_avatar` = ?,`isblocked` = ?,`mute` = ?,`alias` = ?,`contact_type` = ?,`is_bot` = ?,`bot_type` = ?,`has_offline_bot` = ?,`show_speak` = ?,`contact_state` = ?,`owner_pk` = ?,`member_sum` = ?,`group_type` = ?,`share_id` = ?,`total_income` = ?,`speak_price` = ?,`admin_num` = ?,`role` = ?,`create_time` = ?,`trade_id` = ?,`level_txt` = ?,`level_file` = ?,`level_like` = ?,`level_comment` = ?,`level_enter` = ?,`enter_amount` = ?,`must_17p_age` = ?,`info_updated` = ?,`noticed` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactInfo value) {
        // Unlike the insert, _id is bound without nullif here, so an id of 0 is written and
        // compared as 0.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // Keys and nicknames go through the same converters as in the insert, so an updated row
        // reads back exactly like an inserted one.
        _tmp = ToxKeyConverter.parse(value.getKey());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ToxNicknameConverter.parse(value.getName());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        final int _tmp_2;
        _tmp_2 = value.isOnline() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        // As in the insert, signature lands in the note column.
        if (value.getSignature() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSignature());
        }
        final int _tmp_3;
        _tmp_3 = value.isReceivedAvatar() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isBlocked() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isMute() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final String _tmp_6;
        _tmp_6 = ToxNicknameConverter.parse(value.getAlias());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_6);
        }
        stmt.bindLong(12, value.getContactType());
        final int _tmp_7;
        _tmp_7 = value.isBot() ? 1 : 0;
        stmt.bindLong(13, _tmp_7);
        stmt.bindLong(14, value.getBotType());
        final int _tmp_8;
        _tmp_8 = value.isHasOfflineBot() ? 1 : 0;
        stmt.bindLong(15, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isShowSpeak() ? 1 : 0;
        stmt.bindLong(16, _tmp_9);
        // Plain int columns from here to the levels follow the insert layout one for one; the two
        // bind methods must stay aligned with their own SQL texts.
        stmt.bindLong(17, value.getContactState());
        if (value.getOwnerPk() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOwnerPk());
        }
        stmt.bindLong(19, value.getMemberSum());
        stmt.bindLong(20, value.getGroupType());
        if (value.getShareId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getShareId());
        }
        if (value.getTotalIncome() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTotalIncome());
        }
        if (value.getSpeakPrice() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSpeakPrice());
        }
        stmt.bindLong(24, value.getAdminNum());
        stmt.bindLong(25, value.getRole());
        stmt.bindLong(26, value.getCreateTime());
        if (value.getTradeId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTradeId());
        }
        stmt.bindLong(28, value.getLevelTxt());
        stmt.bindLong(29, value.getLevelFile());
        stmt.bindLong(30, value.getLevelLike());
        stmt.bindLong(31, value.getLevelComment());
        stmt.bindLong(32, value.getLevelEnter());
        stmt.bindLong(33, value.getEnterAmount());
        final int _tmp_10;
        _tmp_10 = value.isMust17pAge() ? 1 : 0;
        stmt.bindLong(34, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isInfoUpdated() ? 1 : 0;
        stmt.bindLong(35, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.isNoticed() ? 1 : 0;
        stmt.bindLong(36, _tmp_12);
        // Index 37 repeats the id for the WHERE clause, so the row rewritten is the one whose _id
        // already equals the object's id; e.g. id 5 rewrites row 5 and sets its _id to 5 again. A
        // row with no matching id is left alone and nothing is inserted.
        stmt.bindLong(37, value.getId());
      }
    };
    // Clears isonline and has_offline_bot on every row in one statement with no bound arguments;
    // afterwards queryOnlineContacts emits an empty list and isContactOnline returns false for
    // every key.
    this.__preparedStmtOfSetAllOffline = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_contacts set isonline=0,has_offline_bot=0";
        return _query;
      }
    };
    // Statement for setOnLineState; the online flag fills the first placeholder and the key the
    // second.
    this.__preparedStmtOfSetOnLineState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_contacts set isonline=? where tox_key=?";
        return _query;
      }
    };
    // Statement for setContactState; the state value comes first and the key second, matching the
    // method's bind order.
    this.__preparedStmtOfSetContactState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_contacts set contact_state=? where tox_key=?";
        return _query;
      }
    };
    // Statement for delContactByKey; all rows whose tox_key equals the bound key are removed.
    this.__preparedStmtOfDelContactByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from friend_contacts where tox_key=?";
        return _query;
      }
    };
    // Statement for setAllFriendReceivedAvatar; the single placeholder is the flag applied to
    // every row.
    this.__preparedStmtOfSetAllFriendReceivedAvatar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_contacts set received_avatar=?";
        return _query;
      }
    };
    // Statement for delAll; it has no placeholders and no WHERE clause.
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from friend_contacts";
        return _query;
      }
    };
    // Statement for updateAliasByKey; the alias fills the first placeholder and the key the
    // second, the reverse of that method's parameter order.
    this.__preparedStmtOfUpdateAliasByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_contacts set alias=? where tox_key=?";
        return _query;
      }
    };
    // Statements for setContactMute and setShowSpeak share the same shape: a 1 or 0 flag followed
    // by the key.
    this.__preparedStmtOfSetContactMute = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_contacts set mute=? where tox_key=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetShowSpeak = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_contacts set show_speak=? where tox_key=?";
        return _query;
      }
    };
    // This statement and the four after it each set one int or flag column, level_txt, level_file,
    // level_enter, enter_amount or must_17p_age, for rows whose tox_key equals the second
    // placeholder.
    this.__preparedStmtOfUpdateLevelTxt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_contacts set level_txt=? where tox_key=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLevelFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_contacts set level_file=? where tox_key=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLevelEnter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_contacts set level_enter=? where tox_key=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEnterAmount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_contacts set enter_amount=? where tox_key=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMust17p = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_contacts set must_17p_age=? where tox_key=?";
        return _query;
      }
    };
    // Statement for updateInfo; the literal info_updated=1 marks the row as updated in the same
    // write as the new name and note.
    this.__preparedStmtOfUpdateInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_contacts set name=?,note=?,info_updated=1 where tox_key=?";
        return _query;
      }
    };
    // Statement for setUpdatedStatus; info_updated receives whatever flag is bound.
    this.__preparedStmtOfSetUpdatedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_contacts set info_updated=? where tox_key=?";
        return _query;
      }
    };
    // Statement for setNoticed; unlike setAllNoticed it is not limited to one contact_type.
    this.__preparedStmtOfSetNoticed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_contacts set noticed=? where tox_key=?";
        return _query;
      }
    };
    // Statement for setAllNoticed; the contact_type filter is part of the SQL text, not a bound
    // argument.
    this.__preparedStmtOfSetAllNoticed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update friend_contacts set noticed=? where contact_type=1";
        return _query;
      }
    };
  }

  // Runs the insert adapter inside a transaction and returns the row id SQLite reports for the
  // written row. The transaction commits only when setTransactionSuccessful is reached; if the
  // insert throws, endTransaction in finally rolls it back and the exception reaches the caller.
  @Override
  public long insert(ContactInfo contact) {
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the shared insert statement, binds the contact, executes the
      // insert and releases the statement before returning the new row id.
      long _result = __insertionAdapterOfContactInfo.insertAndReturnId(contact);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<ContactInfo> contacts) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfContactInfo.insertAndReturnIdsArray(contacts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching the contact's id and returns how many rows went, 1 when it existed
  // and 0 otherwise. The accumulator starts at 0, so the result equals the adapter's count.
  @Override
  public int delete(ContactInfo contact) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfContactInfo.handle(contact);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each element by id inside one transaction and returns the total removed; e.g. three
  // contacts of which one is already gone yields 2. An empty list deletes nothing and returns 0.
  @Override
  public int deleteList(List<ContactInfo> info) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfContactInfo.handleMultiple(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row with the contact's id and returns the number of rows changed; 0 means no row
  // had that id and nothing was written.
  @Override
  public int update(ContactInfo contact) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfContactInfo.handle(contact);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Acquires the shared statement before opening the transaction and releases it after ending it,
  // so the statement stays held for the whole write. Returns the count of rows the update touched,
  // which for this unfiltered update is every row in the table.
  @Override
  public int setAllOffline() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllOffline.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete counts every row the UPDATE matched, including rows already offline,
      // so the result is not the number of contacts that changed state.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release sits in finally so it follows every acquire even when the update throws; a
      // statement left acquired stays marked in use and later calls compile a fresh one instead.
      __preparedStmtOfSetAllOffline.release(_stmt);
    }
  }

  // Writes 1 or 0 to isonline for rows with the given key and returns how many matched. A null key
  // binds NULL, and tox_key=NULL is never true in SQL, so such a call changes nothing and returns
  // 0.
  @Override
  public int setOnLineState(String key, boolean isOnLine) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetOnLineState.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The boolean is converted to 1 or 0 here, the same encoding the insert adapter uses for
      // isonline.
      _tmp = isOnLine ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, key);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetOnLineState.release(_stmt);
    }
  }

  // Stores any int as the contact's state, negative values included, and returns the number of
  // rows matched. Setting a state of -4 makes the contact drop out of contactsList and the
  // exclusion variant of contactsListObserver.
  @Override
  public int setContactState(String contactKey, int contactState) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetContactState.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, contactState);
      _argIndex = 2;
      // A null key binds NULL and matches no row, so the result is 0.
      if (contactKey == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, contactKey);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetContactState.release(_stmt);
    }
  }

  // Deletes by key and returns how many rows went; 0 for an unknown or null key, more than 1 if
  // the key was stored several times.
  @Override
  public int delContactByKey(String key) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelContactByKey.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, key);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelContactByKey.release(_stmt);
    }
  }

  // Sets received_avatar on every row to the flag and returns the table's row count. Passing false
  // puts every online row of contact_type 1 back into the getUnsendAvatarFriendList result.
  @Override
  public int setAllFriendReceivedAvatar(boolean isRev) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllFriendReceivedAvatar.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isRev ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAllFriendReceivedAvatar.release(_stmt);
    }
  }

  // Removes every row and returns how many were removed, 0 on an empty table. Once the transaction
  // ends, the LiveData readers recompute to empty results.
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

  // The SQL takes the alias first and the key second, the reverse of the parameter order, so name
  // is bound to index 1 and toxKey to index 2. Returns the number of rows matched.
  @Override
  public int updateAliasByKey(String toxKey, String name) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAliasByKey.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The alias text is bound as passed; a null name stores SQL NULL in alias, which queryAlias
      // later returns as null.
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      _argIndex = 2;
      if (toxKey == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, toxKey);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAliasByKey.release(_stmt);
    }
  }

  // Writes 1 or 0 to mute for rows with the key and returns how many matched; a null key matches
  // none.
  @Override
  public int setContactMute(String key, boolean isMute) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetContactMute.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isMute ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, key);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetContactMute.release(_stmt);
    }
  }

  // Writes 1 or 0 to show_speak for rows with the key and returns how many matched; a null key
  // matches none.
  @Override
  public int setShowSpeak(String key, boolean showSpeak) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetShowSpeak.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = showSpeak ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, key);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetShowSpeak.release(_stmt);
    }
  }

  // Binds level into the SET placeholder and contactId, as a long, into the WHERE placeholder on
  // tox_key, then returns the number of rows matched.
  @Override
  public int updateLevelTxt(long contactId, int level) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLevelTxt.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, level);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, contactId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLevelTxt.release(_stmt);
    }
  }

  // Same shape as updateLevelTxt for level_file: level first, contactId second, matched-row count
  // returned.
  @Override
  public int updateLevelFile(long contactId, int level) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLevelFile.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, level);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, contactId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLevelFile.release(_stmt);
    }
  }

  // Same shape as updateLevelTxt for level_enter: level first, contactId second, matched-row count
  // returned.
  @Override
  public int updateLevelEnter(long contactId, int level) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLevelEnter.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, level);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, contactId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLevelEnter.release(_stmt);
    }
  }

  // Stores amount in enter_amount for the rows matching contactId and returns how many matched.
  @Override
  public int updateEnterAmount(long contactId, int amount) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnterAmount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, amount);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, contactId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEnterAmount.release(_stmt);
    }
  }

  // Converts the flag to 1 or 0 for must_17p_age, the encoding the row readers expect, and returns
  // the matched-row count.
  @Override
  public int updateMust17p(long contactId, boolean mustIs17p) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMust17p.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = mustIs17p ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, contactId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMust17p.release(_stmt);
    }
  }

  // Binds nickname, signature and key in that order, so nickname lands in name and signature in
  // note. Both are bound as given, without the converters the entity adapters apply, and a null
  // stores SQL NULL. Each matched row also gets info_updated 1.
  @Override
  public int updateInfo(String toxKey, String nickName, String signature) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInfo.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (nickName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, nickName);
      }
      _argIndex = 2;
      if (signature == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, signature);
      }
      _argIndex = 3;
      if (toxKey == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, toxKey);
      }
      // The returned count tells the caller whether the key existed; 0 means no row took the new
      // name.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInfo.release(_stmt);
    }
  }

  // Sets info_updated for rows with the key. Passing false returns the key to getUnUpdatePks
  // results; passing true removes it without changing name or note.
  @Override
  public int setUpdatedStatus(String toxKey, boolean updated) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetUpdatedStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = updated ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (toxKey == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, toxKey);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetUpdatedStatus.release(_stmt);
    }
  }

  // Sets noticed for rows with the key, whatever their contact_type, and returns how many matched.
  @Override
  public int setNoticed(String toxKey, boolean isNoticed) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNoticed.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isNoticed ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (toxKey == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, toxKey);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetNoticed.release(_stmt);
    }
  }

  // Sets noticed on every row whose contact_type is 1 and returns how many matched. After
  // setAllNoticed(true), getUnNoticed returns an empty list until a type-1 row with noticed 0 is
  // stored.
  @Override
  public int setAllNoticed(boolean isNoticed) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllNoticed.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isNoticed ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAllNoticed.release(_stmt);
    }
  }

  // Returns LiveData of every row in the table. The query object is acquired once here and reused
  // by every recompute; it goes back to the pool only when the ComputableLiveData is finalized.
  @Override
  public LiveData<List<ContactInfo>> getAllObserver() {
    final String _sql = "select * from friend_contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ContactInfo>>() {
      // Created on the first compute and kept in this field, so each LiveData registers its
      // invalidation observer only once.
      private Observer _observer;

      @Override
      protected List<ContactInfo> compute() {
        if (_observer == null) {
          // Watches friend_contacts only, so writes to other tables never trigger a reload, while
          // any committed write here does, whatever rows it touched.
          _observer = new Observer("friend_contacts") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate marks the cached value stale, which causes compute to run again and
              // deliver a new list.
              invalidate();
            }
          };
          // A weak registration leaves the tracker without a strong hold on the observer; it stays
          // alive as long as this ComputableLiveData keeps it in _observer.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The read runs outside a transaction; the cursor is closed after each computation, while
        // the bound query stays available for the next one.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per computation. getColumnIndexOrThrow
          // throws IllegalArgumentException for a missing column, so a renamed column fails here
          // instead of mapping data into the wrong field.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("tox_key");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("isonline");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("note");
          final int _cursorIndexOfReceivedAvatar = _cursor.getColumnIndexOrThrow("received_avatar");
          final int _cursorIndexOfIsBlocked = _cursor.getColumnIndexOrThrow("isblocked");
          final int _cursorIndexOfMute = _cursor.getColumnIndexOrThrow("mute");
          final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
          final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
          final int _cursorIndexOfIsBot = _cursor.getColumnIndexOrThrow("is_bot");
          final int _cursorIndexOfBotType = _cursor.getColumnIndexOrThrow("bot_type");
          final int _cursorIndexOfHasOfflineBot = _cursor.getColumnIndexOrThrow("has_offline_bot");
          final int _cursorIndexOfShowSpeak = _cursor.getColumnIndexOrThrow("show_speak");
          final int _cursorIndexOfContactState = _cursor.getColumnIndexOrThrow("contact_state");
          final int _cursorIndexOfOwnerPk = _cursor.getColumnIndexOrThrow("owner_pk");
          final int _cursorIndexOfMemberSum = _cursor.getColumnIndexOrThrow("member_sum");
          final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("group_type");
          final int _cursorIndexOfShareId = _cursor.getColumnIndexOrThrow("share_id");
          final int _cursorIndexOfTotalIncome = _cursor.getColumnIndexOrThrow("total_income");
          final int _cursorIndexOfSpeakPrice = _cursor.getColumnIndexOrThrow("speak_price");
          final int _cursorIndexOfAdminNum = _cursor.getColumnIndexOrThrow("admin_num");
          final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
          final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("trade_id");
          final int _cursorIndexOfLevelTxt = _cursor.getColumnIndexOrThrow("level_txt");
          final int _cursorIndexOfLevelFile = _cursor.getColumnIndexOrThrow("level_file");
          final int _cursorIndexOfLevelLike = _cursor.getColumnIndexOrThrow("level_like");
          final int _cursorIndexOfLevelComment = _cursor.getColumnIndexOrThrow("level_comment");
          final int _cursorIndexOfLevelEnter = _cursor.getColumnIndexOrThrow("level_enter");
          final int _cursorIndexOfEnterAmount = _cursor.getColumnIndexOrThrow("enter_amount");
          final int _cursorIndexOfMust17pAge = _cursor.getColumnIndexOrThrow("must_17p_age");
          final int _cursorIndexOfInfoUpdated = _cursor.getColumnIndexOrThrow("info_updated");
          final int _cursorIndexOfNoticed = _cursor.getColumnIndexOrThrow("noticed");
          // Presized to the cursor's row count so adding rows does not regrow the list; an empty
          // table yields an empty list, not null.
          final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactInfo _item;
            // Each row becomes a fresh ContactInfo, so emitted lists share no objects with earlier
            // emissions.
            _item = new ContactInfo();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            // ToxKeyConverter.make rebuilds the key object from the stored string, reversing parse
            // in the adapters.
            _item.setKey(ToxKeyConverter.make(_tmpKey));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(ToxNicknameConverter.make(_tmpName));
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final boolean _tmpOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            // Any non-zero stored value reads as true, so a 2 in isonline also yields an online
            // contact.
            _tmpOnline = _tmp != 0;
            _item.setOnline(_tmpOnline);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpSignature;
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            // The note column fills signature, mirroring index 7 of the insert and update
            // adapters.
            _item.setSignature(_tmpSignature);
            final boolean _tmpReceivedAvatar;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceivedAvatar);
            _tmpReceivedAvatar = _tmp_1 != 0;
            _item.setReceivedAvatar(_tmpReceivedAvatar);
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            _item.setBlocked(_tmpIsBlocked);
            final boolean _tmpMute;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMute);
            _tmpMute = _tmp_3 != 0;
            _item.setMute(_tmpMute);
            final String _tmpAlias;
            _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            // Alias goes through ToxNicknameConverter.make like name, so both come back in the
            // form the converters produce.
            _item.setAlias(ToxNicknameConverter.make(_tmpAlias));
            final int _tmpContactType;
            _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
            _item.setContactType(_tmpContactType);
            final boolean _tmpIsBot;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBot);
            _tmpIsBot = _tmp_4 != 0;
            _item.setBot(_tmpIsBot);
            final int _tmpBotType;
            _tmpBotType = _cursor.getInt(_cursorIndexOfBotType);
            _item.setBotType(_tmpBotType);
            final boolean _tmpHasOfflineBot;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasOfflineBot);
            _tmpHasOfflineBot = _tmp_5 != 0;
            _item.setHasOfflineBot(_tmpHasOfflineBot);
            final boolean _tmpShowSpeak;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShowSpeak);
            _tmpShowSpeak = _tmp_6 != 0;
            _item.setShowSpeak(_tmpShowSpeak);
            final int _tmpContactState;
            _tmpContactState = _cursor.getInt(_cursorIndexOfContactState);
            _item.setContactState(_tmpContactState);
            final String _tmpOwnerPk;
            _tmpOwnerPk = _cursor.getString(_cursorIndexOfOwnerPk);
            _item.setOwnerPk(_tmpOwnerPk);
            final int _tmpMemberSum;
            _tmpMemberSum = _cursor.getInt(_cursorIndexOfMemberSum);
            _item.setMemberSum(_tmpMemberSum);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            _item.setGroupType(_tmpGroupType);
            final String _tmpShareId;
            _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            _item.setShareId(_tmpShareId);
            final String _tmpTotalIncome;
            _tmpTotalIncome = _cursor.getString(_cursorIndexOfTotalIncome);
            _item.setTotalIncome(_tmpTotalIncome);
            final String _tmpSpeakPrice;
            _tmpSpeakPrice = _cursor.getString(_cursorIndexOfSpeakPrice);
            _item.setSpeakPrice(_tmpSpeakPrice);
            final int _tmpAdminNum;
            _tmpAdminNum = _cursor.getInt(_cursorIndexOfAdminNum);
            _item.setAdminNum(_tmpAdminNum);
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            _item.setRole(_tmpRole);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            // create_time is read with getLong, matching the long it was bound with.
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpTradeId;
            _tmpTradeId = _cursor.getString(_cursorIndexOfTradeId);
            _item.setTradeId(_tmpTradeId);
            final int _tmpLevelTxt;
            _tmpLevelTxt = _cursor.getInt(_cursorIndexOfLevelTxt);
            _item.setLevelTxt(_tmpLevelTxt);
            final int _tmpLevelFile;
            _tmpLevelFile = _cursor.getInt(_cursorIndexOfLevelFile);
            _item.setLevelFile(_tmpLevelFile);
            final int _tmpLevelLike;
            _tmpLevelLike = _cursor.getInt(_cursorIndexOfLevelLike);
            _item.setLevelLike(_tmpLevelLike);
            final int _tmpLevelComment;
            _tmpLevelComment = _cursor.getInt(_cursorIndexOfLevelComment);
            _item.setLevelComment(_tmpLevelComment);
            final int _tmpLevelEnter;
            _tmpLevelEnter = _cursor.getInt(_cursorIndexOfLevelEnter);
            _item.setLevelEnter(_tmpLevelEnter);
            final int _tmpEnterAmount;
            _tmpEnterAmount = _cursor.getInt(_cursorIndexOfEnterAmount);
            _item.setEnterAmount(_tmpEnterAmount);
            final boolean _tmpMust17pAge;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfMust17pAge);
            _tmpMust17pAge = _tmp_7 != 0;
            _item.setMust17pAge(_tmpMust17pAge);
            final boolean _tmpInfoUpdated;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfInfoUpdated);
            _tmpInfoUpdated = _tmp_8 != 0;
            _item.setInfoUpdated(_tmpInfoUpdated);
            final boolean _tmpNoticed;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNoticed);
            _tmpNoticed = _tmp_9 != 0;
            _item.setNoticed(_tmpNoticed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query returns to its pool only when the garbage collector finalizes this
        // source object; until then it keeps its bindings for recomputes.
        _statement.release();
      }
    }.getLiveData();
  }

  // Same query and row mapping as getAllObserver, but it runs once on the calling thread and
  // returns a plain list without registering an observer.
  @Override
  public List<ContactInfo> getAll() {
    final String _sql = "select * from friend_contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike the LiveData variants, the query is released in finally together with the cursor, so
    // the pooled object can serve the next read.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("isonline");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfReceivedAvatar = _cursor.getColumnIndexOrThrow("received_avatar");
      final int _cursorIndexOfIsBlocked = _cursor.getColumnIndexOrThrow("isblocked");
      final int _cursorIndexOfMute = _cursor.getColumnIndexOrThrow("mute");
      final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
      final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
      final int _cursorIndexOfIsBot = _cursor.getColumnIndexOrThrow("is_bot");
      final int _cursorIndexOfBotType = _cursor.getColumnIndexOrThrow("bot_type");
      final int _cursorIndexOfHasOfflineBot = _cursor.getColumnIndexOrThrow("has_offline_bot");
      final int _cursorIndexOfShowSpeak = _cursor.getColumnIndexOrThrow("show_speak");
      final int _cursorIndexOfContactState = _cursor.getColumnIndexOrThrow("contact_state");
      final int _cursorIndexOfOwnerPk = _cursor.getColumnIndexOrThrow("owner_pk");
      final int _cursorIndexOfMemberSum = _cursor.getColumnIndexOrThrow("member_sum");
      final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("group_type");
      final int _cursorIndexOfShareId = _cursor.getColumnIndexOrThrow("share_id");
      final int _cursorIndexOfTotalIncome = _cursor.getColumnIndexOrThrow("total_income");
      final int _cursorIndexOfSpeakPrice = _cursor.getColumnIndexOrThrow("speak_price");
      final int _cursorIndexOfAdminNum = _cursor.getColumnIndexOrThrow("admin_num");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("trade_id");
      final int _cursorIndexOfLevelTxt = _cursor.getColumnIndexOrThrow("level_txt");
      final int _cursorIndexOfLevelFile = _cursor.getColumnIndexOrThrow("level_file");
      final int _cursorIndexOfLevelLike = _cursor.getColumnIndexOrThrow("level_like");
      final int _cursorIndexOfLevelComment = _cursor.getColumnIndexOrThrow("level_comment");
      final int _cursorIndexOfLevelEnter = _cursor.getColumnIndexOrThrow("level_enter");
      final int _cursorIndexOfEnterAmount = _cursor.getColumnIndexOrThrow("enter_amount");
      final int _cursorIndexOfMust17pAge = _cursor.getColumnIndexOrThrow("must_17p_age");
      final int _cursorIndexOfInfoUpdated = _cursor.getColumnIndexOrThrow("info_updated");
      final int _cursorIndexOfNoticed = _cursor.getColumnIndexOrThrow("noticed");
      // An empty table gives an empty list; callers do not receive null from this method.
      final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactInfo _item;
        _item = new ContactInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(ToxKeyConverter.make(_tmpKey));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(ToxNicknameConverter.make(_tmpName));
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final boolean _tmpOnline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp != 0;
        _item.setOnline(_tmpOnline);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _item.setSignature(_tmpSignature);
        final boolean _tmpReceivedAvatar;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfReceivedAvatar);
        _tmpReceivedAvatar = _tmp_1 != 0;
        _item.setReceivedAvatar(_tmpReceivedAvatar);
        final boolean _tmpIsBlocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmpIsBlocked = _tmp_2 != 0;
        _item.setBlocked(_tmpIsBlocked);
        final boolean _tmpMute;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMute);
        _tmpMute = _tmp_3 != 0;
        _item.setMute(_tmpMute);
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        _item.setAlias(ToxNicknameConverter.make(_tmpAlias));
        final int _tmpContactType;
        _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
        _item.setContactType(_tmpContactType);
        final boolean _tmpIsBot;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBot);
        _tmpIsBot = _tmp_4 != 0;
        _item.setBot(_tmpIsBot);
        final int _tmpBotType;
        _tmpBotType = _cursor.getInt(_cursorIndexOfBotType);
        _item.setBotType(_tmpBotType);
        final boolean _tmpHasOfflineBot;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasOfflineBot);
        _tmpHasOfflineBot = _tmp_5 != 0;
        _item.setHasOfflineBot(_tmpHasOfflineBot);
        final boolean _tmpShowSpeak;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowSpeak);
        _tmpShowSpeak = _tmp_6 != 0;
        _item.setShowSpeak(_tmpShowSpeak);
        final int _tmpContactState;
        _tmpContactState = _cursor.getInt(_cursorIndexOfContactState);
        _item.setContactState(_tmpContactState);
        final String _tmpOwnerPk;
        _tmpOwnerPk = _cursor.getString(_cursorIndexOfOwnerPk);
        _item.setOwnerPk(_tmpOwnerPk);
        final int _tmpMemberSum;
        _tmpMemberSum = _cursor.getInt(_cursorIndexOfMemberSum);
        _item.setMemberSum(_tmpMemberSum);
        final int _tmpGroupType;
        _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
        _item.setGroupType(_tmpGroupType);
        final String _tmpShareId;
        _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        _item.setShareId(_tmpShareId);
        final String _tmpTotalIncome;
        _tmpTotalIncome = _cursor.getString(_cursorIndexOfTotalIncome);
        // total_income and speak_price come back as text exactly as stored, null included.
        _item.setTotalIncome(_tmpTotalIncome);
        final String _tmpSpeakPrice;
        _tmpSpeakPrice = _cursor.getString(_cursorIndexOfSpeakPrice);
        _item.setSpeakPrice(_tmpSpeakPrice);
        final int _tmpAdminNum;
        _tmpAdminNum = _cursor.getInt(_cursorIndexOfAdminNum);
        _item.setAdminNum(_tmpAdminNum);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpTradeId;
        _tmpTradeId = _cursor.getString(_cursorIndexOfTradeId);
        _item.setTradeId(_tmpTradeId);
        final int _tmpLevelTxt;
        _tmpLevelTxt = _cursor.getInt(_cursorIndexOfLevelTxt);
        _item.setLevelTxt(_tmpLevelTxt);
        final int _tmpLevelFile;
        _tmpLevelFile = _cursor.getInt(_cursorIndexOfLevelFile);
        _item.setLevelFile(_tmpLevelFile);
        final int _tmpLevelLike;
        _tmpLevelLike = _cursor.getInt(_cursorIndexOfLevelLike);
        _item.setLevelLike(_tmpLevelLike);
        final int _tmpLevelComment;
        _tmpLevelComment = _cursor.getInt(_cursorIndexOfLevelComment);
        _item.setLevelComment(_tmpLevelComment);
        final int _tmpLevelEnter;
        _tmpLevelEnter = _cursor.getInt(_cursorIndexOfLevelEnter);
        _item.setLevelEnter(_tmpLevelEnter);
        final int _tmpEnterAmount;
        _tmpEnterAmount = _cursor.getInt(_cursorIndexOfEnterAmount);
        _item.setEnterAmount(_tmpEnterAmount);
        final boolean _tmpMust17pAge;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMust17pAge);
        _tmpMust17pAge = _tmp_7 != 0;
        _item.setMust17pAge(_tmpMust17pAge);
        final boolean _tmpInfoUpdated;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfInfoUpdated);
        _tmpInfoUpdated = _tmp_8 != 0;
        _item.setInfoUpdated(_tmpInfoUpdated);
        final boolean _tmpNoticed;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNoticed);
        _tmpNoticed = _tmp_9 != 0;
        _item.setNoticed(_tmpNoticed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Release comes after close, and the statement must not be used once released, because
      // another read may take it from the pool.
      _statement.release();
    }
  }

  // LiveData of rows whose contact_type equals the argument. The argument is bound once before the
  // LiveData is built, so every recompute uses that same type.
  @Override
  public LiveData<List<ContactInfo>> contactsListObserver(int contactType) {
    final String _sql = "select * from friend_contacts where contact_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens outside compute; changing the type means calling this method again for a new
    // LiveData.
    _statement.bindLong(_argIndex, contactType);
    return new ComputableLiveData<List<ContactInfo>>() {
      private Observer _observer;

      @Override
      protected List<ContactInfo> compute() {
        // Same lazy, once-only observer registration as getAllObserver; a write to any row of the
        // table recomputes this filtered list.
        if (_observer == null) {
          _observer = new Observer("friend_contacts") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Rows of other contact types are filtered by SQLite, so the mapping below only sees
        // matching rows.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("tox_key");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("isonline");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("note");
          final int _cursorIndexOfReceivedAvatar = _cursor.getColumnIndexOrThrow("received_avatar");
          final int _cursorIndexOfIsBlocked = _cursor.getColumnIndexOrThrow("isblocked");
          final int _cursorIndexOfMute = _cursor.getColumnIndexOrThrow("mute");
          final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
          final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
          final int _cursorIndexOfIsBot = _cursor.getColumnIndexOrThrow("is_bot");
          final int _cursorIndexOfBotType = _cursor.getColumnIndexOrThrow("bot_type");
          final int _cursorIndexOfHasOfflineBot = _cursor.getColumnIndexOrThrow("has_offline_bot");
          final int _cursorIndexOfShowSpeak = _cursor.getColumnIndexOrThrow("show_speak");
          final int _cursorIndexOfContactState = _cursor.getColumnIndexOrThrow("contact_state");
          final int _cursorIndexOfOwnerPk = _cursor.getColumnIndexOrThrow("owner_pk");
          final int _cursorIndexOfMemberSum = _cursor.getColumnIndexOrThrow("member_sum");
          final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("group_type");
          final int _cursorIndexOfShareId = _cursor.getColumnIndexOrThrow("share_id");
          final int _cursorIndexOfTotalIncome = _cursor.getColumnIndexOrThrow("total_income");
          final int _cursorIndexOfSpeakPrice = _cursor.getColumnIndexOrThrow("speak_price");
          final int _cursorIndexOfAdminNum = _cursor.getColumnIndexOrThrow("admin_num");
          final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
          final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("trade_id");
          final int _cursorIndexOfLevelTxt = _cursor.getColumnIndexOrThrow("level_txt");
          final int _cursorIndexOfLevelFile = _cursor.getColumnIndexOrThrow("level_file");
          final int _cursorIndexOfLevelLike = _cursor.getColumnIndexOrThrow("level_like");
          final int _cursorIndexOfLevelComment = _cursor.getColumnIndexOrThrow("level_comment");
          final int _cursorIndexOfLevelEnter = _cursor.getColumnIndexOrThrow("level_enter");
          final int _cursorIndexOfEnterAmount = _cursor.getColumnIndexOrThrow("enter_amount");
          final int _cursorIndexOfMust17pAge = _cursor.getColumnIndexOrThrow("must_17p_age");
          final int _cursorIndexOfInfoUpdated = _cursor.getColumnIndexOrThrow("info_updated");
          final int _cursorIndexOfNoticed = _cursor.getColumnIndexOrThrow("noticed");
          final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactInfo _item;
            _item = new ContactInfo();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            // Keys in the result are rebuilt objects from ToxKeyConverter.make, not the stored
            // strings.
            _item.setKey(ToxKeyConverter.make(_tmpKey));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(ToxNicknameConverter.make(_tmpName));
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final boolean _tmpOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp != 0;
            _item.setOnline(_tmpOnline);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpSignature;
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            _item.setSignature(_tmpSignature);
            final boolean _tmpReceivedAvatar;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceivedAvatar);
            _tmpReceivedAvatar = _tmp_1 != 0;
            _item.setReceivedAvatar(_tmpReceivedAvatar);
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            _item.setBlocked(_tmpIsBlocked);
            final boolean _tmpMute;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMute);
            _tmpMute = _tmp_3 != 0;
            _item.setMute(_tmpMute);
            final String _tmpAlias;
            _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            _item.setAlias(ToxNicknameConverter.make(_tmpAlias));
            final int _tmpContactType;
            _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
            _item.setContactType(_tmpContactType);
            final boolean _tmpIsBot;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBot);
            _tmpIsBot = _tmp_4 != 0;
            _item.setBot(_tmpIsBot);
            final int _tmpBotType;
            _tmpBotType = _cursor.getInt(_cursorIndexOfBotType);
            _item.setBotType(_tmpBotType);
            final boolean _tmpHasOfflineBot;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasOfflineBot);
            _tmpHasOfflineBot = _tmp_5 != 0;
            _item.setHasOfflineBot(_tmpHasOfflineBot);
            final boolean _tmpShowSpeak;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShowSpeak);
            _tmpShowSpeak = _tmp_6 != 0;
            _item.setShowSpeak(_tmpShowSpeak);
            final int _tmpContactState;
            _tmpContactState = _cursor.getInt(_cursorIndexOfContactState);
            _item.setContactState(_tmpContactState);
            final String _tmpOwnerPk;
            _tmpOwnerPk = _cursor.getString(_cursorIndexOfOwnerPk);
            _item.setOwnerPk(_tmpOwnerPk);
            final int _tmpMemberSum;
            _tmpMemberSum = _cursor.getInt(_cursorIndexOfMemberSum);
            _item.setMemberSum(_tmpMemberSum);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            _item.setGroupType(_tmpGroupType);
            final String _tmpShareId;
            _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            _item.setShareId(_tmpShareId);
            final String _tmpTotalIncome;
            _tmpTotalIncome = _cursor.getString(_cursorIndexOfTotalIncome);
            _item.setTotalIncome(_tmpTotalIncome);
            final String _tmpSpeakPrice;
            _tmpSpeakPrice = _cursor.getString(_cursorIndexOfSpeakPrice);
            _item.setSpeakPrice(_tmpSpeakPrice);
            final int _tmpAdminNum;
            _tmpAdminNum = _cursor.getInt(_cursorIndexOfAdminNum);
            _item.setAdminNum(_tmpAdminNum);
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            _item.setRole(_tmpRole);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpTradeId;
            _tmpTradeId = _cursor.getString(_cursorIndexOfTradeId);
            _item.setTradeId(_tmpTradeId);
            final int _tmpLevelTxt;
            _tmpLevelTxt = _cursor.getInt(_cursorIndexOfLevelTxt);
            _item.setLevelTxt(_tmpLevelTxt);
            final int _tmpLevelFile;
            _tmpLevelFile = _cursor.getInt(_cursorIndexOfLevelFile);
            _item.setLevelFile(_tmpLevelFile);
            final int _tmpLevelLike;
            _tmpLevelLike = _cursor.getInt(_cursorIndexOfLevelLike);
            _item.setLevelLike(_tmpLevelLike);
            final int _tmpLevelComment;
            _tmpLevelComment = _cursor.getInt(_cursorIndexOfLevelComment);
            _item.setLevelComment(_tmpLevelComment);
            final int _tmpLevelEnter;
            _tmpLevelEnter = _cursor.getInt(_cursorIndexOfLevelEnter);
            _item.setLevelEnter(_tmpLevelEnter);
            final int _tmpEnterAmount;
            _tmpEnterAmount = _cursor.getInt(_cursorIndexOfEnterAmount);
            _item.setEnterAmount(_tmpEnterAmount);
            final boolean _tmpMust17pAge;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfMust17pAge);
            _tmpMust17pAge = _tmp_7 != 0;
            _item.setMust17pAge(_tmpMust17pAge);
            final boolean _tmpInfoUpdated;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfInfoUpdated);
            _tmpInfoUpdated = _tmp_8 != 0;
            _item.setInfoUpdated(_tmpInfoUpdated);
            final boolean _tmpNoticed;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNoticed);
            _tmpNoticed = _tmp_9 != 0;
            _item.setNoticed(_tmpNoticed);
            _result.add(_item);
          }
          // A type with no rows yields an empty list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The single-argument query is released here, once the LiveData source is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  // Builds the SQL at call time because the NOT IN list needs one placeholder per excluded key.
  // For exclude of length 2 the text becomes select * from friend_contacts where contact_type=?
  // and tox_key not in (?,?) and contact_state!=-4, with three arguments bound.
  @Override
  public LiveData<List<ContactInfo>> contactsListObserver(int contactType, String[] exclude) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from friend_contacts where contact_type=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and tox_key not in (");
    // A null exclude array throws NullPointerException here, before any query is built or
    // acquired.
    final int _inputSize = exclude.length;
    // appendPlaceholders writes n question marks separated by commas and nothing for n of 0,
    // giving NOT IN (), which SQLite treats as true for every row, so only the type and state
    // filters apply.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows with contact_state -4 are left out, and so are rows whose contact_state is NULL,
    // because NULL != -4 is not true in SQL.
    _stringBuilder.append(") and contact_state!=-4");
    final String _sql = _stringBuilder.toString();
    // One slot for the contact type plus one per excluded key; e.g. 2 keys give 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contactType);
    _argIndex = 2;
    // Keys bind from index 2 onward in array order. A null element binds NULL, and NOT IN with a
    // NULL in its list is never true, so a single null entry makes the whole result empty.
    for (String _item : exclude) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The bound query is captured by the LiveData, so later changes to the caller's exclude array
    // do not affect it.
    return new ComputableLiveData<List<ContactInfo>>() {
      private Observer _observer;

      @Override
      protected List<ContactInfo> compute() {
        // Registers the table observer on the first computation only; later computations reuse it.
        if (_observer == null) {
          _observer = new Observer("friend_contacts") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("tox_key");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("isonline");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("note");
          final int _cursorIndexOfReceivedAvatar = _cursor.getColumnIndexOrThrow("received_avatar");
          final int _cursorIndexOfIsBlocked = _cursor.getColumnIndexOrThrow("isblocked");
          final int _cursorIndexOfMute = _cursor.getColumnIndexOrThrow("mute");
          final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
          final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
          final int _cursorIndexOfIsBot = _cursor.getColumnIndexOrThrow("is_bot");
          final int _cursorIndexOfBotType = _cursor.getColumnIndexOrThrow("bot_type");
          final int _cursorIndexOfHasOfflineBot = _cursor.getColumnIndexOrThrow("has_offline_bot");
          final int _cursorIndexOfShowSpeak = _cursor.getColumnIndexOrThrow("show_speak");
          final int _cursorIndexOfContactState = _cursor.getColumnIndexOrThrow("contact_state");
          final int _cursorIndexOfOwnerPk = _cursor.getColumnIndexOrThrow("owner_pk");
          final int _cursorIndexOfMemberSum = _cursor.getColumnIndexOrThrow("member_sum");
          final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("group_type");
          final int _cursorIndexOfShareId = _cursor.getColumnIndexOrThrow("share_id");
          final int _cursorIndexOfTotalIncome = _cursor.getColumnIndexOrThrow("total_income");
          final int _cursorIndexOfSpeakPrice = _cursor.getColumnIndexOrThrow("speak_price");
          final int _cursorIndexOfAdminNum = _cursor.getColumnIndexOrThrow("admin_num");
          final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
          final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("trade_id");
          final int _cursorIndexOfLevelTxt = _cursor.getColumnIndexOrThrow("level_txt");
          final int _cursorIndexOfLevelFile = _cursor.getColumnIndexOrThrow("level_file");
          final int _cursorIndexOfLevelLike = _cursor.getColumnIndexOrThrow("level_like");
          final int _cursorIndexOfLevelComment = _cursor.getColumnIndexOrThrow("level_comment");
          final int _cursorIndexOfLevelEnter = _cursor.getColumnIndexOrThrow("level_enter");
          final int _cursorIndexOfEnterAmount = _cursor.getColumnIndexOrThrow("enter_amount");
          final int _cursorIndexOfMust17pAge = _cursor.getColumnIndexOrThrow("must_17p_age");
          final int _cursorIndexOfInfoUpdated = _cursor.getColumnIndexOrThrow("info_updated");
          final int _cursorIndexOfNoticed = _cursor.getColumnIndexOrThrow("noticed");
          // An empty result, for example when every row of that type is excluded, yields an empty
          // list.
          final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactInfo _item_1;
            _item_1 = new ContactInfo();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            // Keys are converted back with ToxKeyConverter.make, so comparing them with the
            // exclude strings requires the converter's string form.
            _item_1.setKey(ToxKeyConverter.make(_tmpKey));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(ToxNicknameConverter.make(_tmpName));
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item_1.setAvatar(_tmpAvatar);
            final boolean _tmpOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp != 0;
            _item_1.setOnline(_tmpOnline);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item_1.setStatus(_tmpStatus);
            final String _tmpSignature;
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            _item_1.setSignature(_tmpSignature);
            final boolean _tmpReceivedAvatar;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceivedAvatar);
            _tmpReceivedAvatar = _tmp_1 != 0;
            _item_1.setReceivedAvatar(_tmpReceivedAvatar);
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            _item_1.setBlocked(_tmpIsBlocked);
            final boolean _tmpMute;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMute);
            _tmpMute = _tmp_3 != 0;
            _item_1.setMute(_tmpMute);
            final String _tmpAlias;
            _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            _item_1.setAlias(ToxNicknameConverter.make(_tmpAlias));
            final int _tmpContactType;
            _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
            _item_1.setContactType(_tmpContactType);
            final boolean _tmpIsBot;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBot);
            _tmpIsBot = _tmp_4 != 0;
            _item_1.setBot(_tmpIsBot);
            final int _tmpBotType;
            _tmpBotType = _cursor.getInt(_cursorIndexOfBotType);
            _item_1.setBotType(_tmpBotType);
            final boolean _tmpHasOfflineBot;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasOfflineBot);
            _tmpHasOfflineBot = _tmp_5 != 0;
            _item_1.setHasOfflineBot(_tmpHasOfflineBot);
            final boolean _tmpShowSpeak;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShowSpeak);
            _tmpShowSpeak = _tmp_6 != 0;
            _item_1.setShowSpeak(_tmpShowSpeak);
            final int _tmpContactState;
            _tmpContactState = _cursor.getInt(_cursorIndexOfContactState);
            _item_1.setContactState(_tmpContactState);
            final String _tmpOwnerPk;
            _tmpOwnerPk = _cursor.getString(_cursorIndexOfOwnerPk);
            _item_1.setOwnerPk(_tmpOwnerPk);
            final int _tmpMemberSum;
            _tmpMemberSum = _cursor.getInt(_cursorIndexOfMemberSum);
            _item_1.setMemberSum(_tmpMemberSum);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            _item_1.setGroupType(_tmpGroupType);
            final String _tmpShareId;
            _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            _item_1.setShareId(_tmpShareId);
            final String _tmpTotalIncome;
            _tmpTotalIncome = _cursor.getString(_cursorIndexOfTotalIncome);
            _item_1.setTotalIncome(_tmpTotalIncome);
            final String _tmpSpeakPrice;
            _tmpSpeakPrice = _cursor.getString(_cursorIndexOfSpeakPrice);
            _item_1.setSpeakPrice(_tmpSpeakPrice);
            final int _tmpAdminNum;
            _tmpAdminNum = _cursor.getInt(_cursorIndexOfAdminNum);
            _item_1.setAdminNum(_tmpAdminNum);
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            _item_1.setRole(_tmpRole);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item_1.setCreateTime(_tmpCreateTime);
            final String _tmpTradeId;
            _tmpTradeId = _cursor.getString(_cursorIndexOfTradeId);
            _item_1.setTradeId(_tmpTradeId);
            final int _tmpLevelTxt;
            _tmpLevelTxt = _cursor.getInt(_cursorIndexOfLevelTxt);
            _item_1.setLevelTxt(_tmpLevelTxt);
            final int _tmpLevelFile;
            _tmpLevelFile = _cursor.getInt(_cursorIndexOfLevelFile);
            _item_1.setLevelFile(_tmpLevelFile);
            final int _tmpLevelLike;
            _tmpLevelLike = _cursor.getInt(_cursorIndexOfLevelLike);
            _item_1.setLevelLike(_tmpLevelLike);
            final int _tmpLevelComment;
            _tmpLevelComment = _cursor.getInt(_cursorIndexOfLevelComment);
            _item_1.setLevelComment(_tmpLevelComment);
            final int _tmpLevelEnter;
            _tmpLevelEnter = _cursor.getInt(_cursorIndexOfLevelEnter);
            _item_1.setLevelEnter(_tmpLevelEnter);
            final int _tmpEnterAmount;
            _tmpEnterAmount = _cursor.getInt(_cursorIndexOfEnterAmount);
            _item_1.setEnterAmount(_tmpEnterAmount);
            final boolean _tmpMust17pAge;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfMust17pAge);
            _tmpMust17pAge = _tmp_7 != 0;
            _item_1.setMust17pAge(_tmpMust17pAge);
            final boolean _tmpInfoUpdated;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfInfoUpdated);
            _tmpInfoUpdated = _tmp_8 != 0;
            _item_1.setInfoUpdated(_tmpInfoUpdated);
            final boolean _tmpNoticed;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNoticed);
            _tmpNoticed = _tmp_9 != 0;
            _item_1.setNoticed(_tmpNoticed);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query with its variable argument count is released only when this LiveData source is
        // finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  // One-shot version of the exclusion query: same SQL, same effect of an empty array, a null array
  // or null elements, but it returns a plain list and releases the query in finally.
  @Override
  public List<ContactInfo> contactsList(int contactType, String[] exclude) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from friend_contacts where contact_type=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and tox_key not in (");
    final int _inputSize = exclude.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and contact_state!=-4");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contactType);
    _argIndex = 2;
    // Excluded keys bind in array order starting at index 2, after the contact type at index 1.
    for (String _item : exclude) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs on the calling thread with no transaction and no invalidation observer.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("isonline");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfReceivedAvatar = _cursor.getColumnIndexOrThrow("received_avatar");
      final int _cursorIndexOfIsBlocked = _cursor.getColumnIndexOrThrow("isblocked");
      final int _cursorIndexOfMute = _cursor.getColumnIndexOrThrow("mute");
      final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
      final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
      final int _cursorIndexOfIsBot = _cursor.getColumnIndexOrThrow("is_bot");
      final int _cursorIndexOfBotType = _cursor.getColumnIndexOrThrow("bot_type");
      final int _cursorIndexOfHasOfflineBot = _cursor.getColumnIndexOrThrow("has_offline_bot");
      final int _cursorIndexOfShowSpeak = _cursor.getColumnIndexOrThrow("show_speak");
      final int _cursorIndexOfContactState = _cursor.getColumnIndexOrThrow("contact_state");
      final int _cursorIndexOfOwnerPk = _cursor.getColumnIndexOrThrow("owner_pk");
      final int _cursorIndexOfMemberSum = _cursor.getColumnIndexOrThrow("member_sum");
      final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("group_type");
      final int _cursorIndexOfShareId = _cursor.getColumnIndexOrThrow("share_id");
      final int _cursorIndexOfTotalIncome = _cursor.getColumnIndexOrThrow("total_income");
      final int _cursorIndexOfSpeakPrice = _cursor.getColumnIndexOrThrow("speak_price");
      final int _cursorIndexOfAdminNum = _cursor.getColumnIndexOrThrow("admin_num");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("trade_id");
      final int _cursorIndexOfLevelTxt = _cursor.getColumnIndexOrThrow("level_txt");
      final int _cursorIndexOfLevelFile = _cursor.getColumnIndexOrThrow("level_file");
      final int _cursorIndexOfLevelLike = _cursor.getColumnIndexOrThrow("level_like");
      final int _cursorIndexOfLevelComment = _cursor.getColumnIndexOrThrow("level_comment");
      final int _cursorIndexOfLevelEnter = _cursor.getColumnIndexOrThrow("level_enter");
      final int _cursorIndexOfEnterAmount = _cursor.getColumnIndexOrThrow("enter_amount");
      final int _cursorIndexOfMust17pAge = _cursor.getColumnIndexOrThrow("must_17p_age");
      final int _cursorIndexOfInfoUpdated = _cursor.getColumnIndexOrThrow("info_updated");
      final int _cursorIndexOfNoticed = _cursor.getColumnIndexOrThrow("noticed");
      final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactInfo _item_1;
        _item_1 = new ContactInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item_1.setKey(ToxKeyConverter.make(_tmpKey));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(ToxNicknameConverter.make(_tmpName));
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item_1.setAvatar(_tmpAvatar);
        final boolean _tmpOnline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp != 0;
        _item_1.setOnline(_tmpOnline);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item_1.setStatus(_tmpStatus);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _item_1.setSignature(_tmpSignature);
        final boolean _tmpReceivedAvatar;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfReceivedAvatar);
        _tmpReceivedAvatar = _tmp_1 != 0;
        _item_1.setReceivedAvatar(_tmpReceivedAvatar);
        final boolean _tmpIsBlocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmpIsBlocked = _tmp_2 != 0;
        _item_1.setBlocked(_tmpIsBlocked);
        final boolean _tmpMute;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMute);
        _tmpMute = _tmp_3 != 0;
        _item_1.setMute(_tmpMute);
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        _item_1.setAlias(ToxNicknameConverter.make(_tmpAlias));
        final int _tmpContactType;
        _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
        _item_1.setContactType(_tmpContactType);
        final boolean _tmpIsBot;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBot);
        _tmpIsBot = _tmp_4 != 0;
        _item_1.setBot(_tmpIsBot);
        final int _tmpBotType;
        _tmpBotType = _cursor.getInt(_cursorIndexOfBotType);
        _item_1.setBotType(_tmpBotType);
        final boolean _tmpHasOfflineBot;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasOfflineBot);
        _tmpHasOfflineBot = _tmp_5 != 0;
        _item_1.setHasOfflineBot(_tmpHasOfflineBot);
        final boolean _tmpShowSpeak;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowSpeak);
        _tmpShowSpeak = _tmp_6 != 0;
        _item_1.setShowSpeak(_tmpShowSpeak);
        final int _tmpContactState;
        _tmpContactState = _cursor.getInt(_cursorIndexOfContactState);
        _item_1.setContactState(_tmpContactState);
        final String _tmpOwnerPk;
        _tmpOwnerPk = _cursor.getString(_cursorIndexOfOwnerPk);
        _item_1.setOwnerPk(_tmpOwnerPk);
        final int _tmpMemberSum;
        _tmpMemberSum = _cursor.getInt(_cursorIndexOfMemberSum);
        _item_1.setMemberSum(_tmpMemberSum);
        final int _tmpGroupType;
        _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
        _item_1.setGroupType(_tmpGroupType);
        final String _tmpShareId;
        _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        _item_1.setShareId(_tmpShareId);
        final String _tmpTotalIncome;
        _tmpTotalIncome = _cursor.getString(_cursorIndexOfTotalIncome);
        _item_1.setTotalIncome(_tmpTotalIncome);
        final String _tmpSpeakPrice;
        _tmpSpeakPrice = _cursor.getString(_cursorIndexOfSpeakPrice);
        _item_1.setSpeakPrice(_tmpSpeakPrice);
        final int _tmpAdminNum;
        _tmpAdminNum = _cursor.getInt(_cursorIndexOfAdminNum);
        _item_1.setAdminNum(_tmpAdminNum);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _item_1.setRole(_tmpRole);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1.setCreateTime(_tmpCreateTime);
        final String _tmpTradeId;
        _tmpTradeId = _cursor.getString(_cursorIndexOfTradeId);
        _item_1.setTradeId(_tmpTradeId);
        final int _tmpLevelTxt;
        _tmpLevelTxt = _cursor.getInt(_cursorIndexOfLevelTxt);
        _item_1.setLevelTxt(_tmpLevelTxt);
        final int _tmpLevelFile;
        _tmpLevelFile = _cursor.getInt(_cursorIndexOfLevelFile);
        _item_1.setLevelFile(_tmpLevelFile);
        final int _tmpLevelLike;
        _tmpLevelLike = _cursor.getInt(_cursorIndexOfLevelLike);
        _item_1.setLevelLike(_tmpLevelLike);
        final int _tmpLevelComment;
        _tmpLevelComment = _cursor.getInt(_cursorIndexOfLevelComment);
        _item_1.setLevelComment(_tmpLevelComment);
        final int _tmpLevelEnter;
        _tmpLevelEnter = _cursor.getInt(_cursorIndexOfLevelEnter);
        _item_1.setLevelEnter(_tmpLevelEnter);
        final int _tmpEnterAmount;
        _tmpEnterAmount = _cursor.getInt(_cursorIndexOfEnterAmount);
        _item_1.setEnterAmount(_tmpEnterAmount);
        final boolean _tmpMust17pAge;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMust17pAge);
        _tmpMust17pAge = _tmp_7 != 0;
        _item_1.setMust17pAge(_tmpMust17pAge);
        final boolean _tmpInfoUpdated;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfInfoUpdated);
        _tmpInfoUpdated = _tmp_8 != 0;
        _item_1.setInfoUpdated(_tmpInfoUpdated);
        final boolean _tmpNoticed;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNoticed);
        _tmpNoticed = _tmp_9 != 0;
        _item_1.setNoticed(_tmpNoticed);
        _result.add(_item_1);
      }
      // Rows whose state is -4 or NULL are absent from this list even if their key was not
      // excluded.
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query after closing the cursor returns it to the pool for the next read.
      _statement.release();
    }
  }

  // Selects rows of the given type whose key is in include, with no contact_state filter. Three
  // keys give ... tox_key  in (?,?,?) with four arguments bound. An empty array yields IN (),
  // which matches no row, so the result is empty.
  @Override
  public List<ContactInfo> contactsListInPks(int contactType, String[] include) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from friend_contacts where contact_type=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and tox_key  in (");
    final int _inputSize = include.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contactType);
    _argIndex = 2;
    // A null element binds NULL and matches nothing, while the other keys still match normally.
    for (String _item : include) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // One-shot read on the calling thread; no observer is registered.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("isonline");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfReceivedAvatar = _cursor.getColumnIndexOrThrow("received_avatar");
      final int _cursorIndexOfIsBlocked = _cursor.getColumnIndexOrThrow("isblocked");
      final int _cursorIndexOfMute = _cursor.getColumnIndexOrThrow("mute");
      final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
      final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
      final int _cursorIndexOfIsBot = _cursor.getColumnIndexOrThrow("is_bot");
      final int _cursorIndexOfBotType = _cursor.getColumnIndexOrThrow("bot_type");
      final int _cursorIndexOfHasOfflineBot = _cursor.getColumnIndexOrThrow("has_offline_bot");
      final int _cursorIndexOfShowSpeak = _cursor.getColumnIndexOrThrow("show_speak");
      final int _cursorIndexOfContactState = _cursor.getColumnIndexOrThrow("contact_state");
      final int _cursorIndexOfOwnerPk = _cursor.getColumnIndexOrThrow("owner_pk");
      final int _cursorIndexOfMemberSum = _cursor.getColumnIndexOrThrow("member_sum");
      final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("group_type");
      final int _cursorIndexOfShareId = _cursor.getColumnIndexOrThrow("share_id");
      final int _cursorIndexOfTotalIncome = _cursor.getColumnIndexOrThrow("total_income");
      final int _cursorIndexOfSpeakPrice = _cursor.getColumnIndexOrThrow("speak_price");
      final int _cursorIndexOfAdminNum = _cursor.getColumnIndexOrThrow("admin_num");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("trade_id");
      final int _cursorIndexOfLevelTxt = _cursor.getColumnIndexOrThrow("level_txt");
      final int _cursorIndexOfLevelFile = _cursor.getColumnIndexOrThrow("level_file");
      final int _cursorIndexOfLevelLike = _cursor.getColumnIndexOrThrow("level_like");
      final int _cursorIndexOfLevelComment = _cursor.getColumnIndexOrThrow("level_comment");
      final int _cursorIndexOfLevelEnter = _cursor.getColumnIndexOrThrow("level_enter");
      final int _cursorIndexOfEnterAmount = _cursor.getColumnIndexOrThrow("enter_amount");
      final int _cursorIndexOfMust17pAge = _cursor.getColumnIndexOrThrow("must_17p_age");
      final int _cursorIndexOfInfoUpdated = _cursor.getColumnIndexOrThrow("info_updated");
      final int _cursorIndexOfNoticed = _cursor.getColumnIndexOrThrow("noticed");
      final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactInfo _item_1;
        _item_1 = new ContactInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item_1.setKey(ToxKeyConverter.make(_tmpKey));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(ToxNicknameConverter.make(_tmpName));
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item_1.setAvatar(_tmpAvatar);
        final boolean _tmpOnline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp != 0;
        _item_1.setOnline(_tmpOnline);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item_1.setStatus(_tmpStatus);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _item_1.setSignature(_tmpSignature);
        final boolean _tmpReceivedAvatar;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfReceivedAvatar);
        _tmpReceivedAvatar = _tmp_1 != 0;
        _item_1.setReceivedAvatar(_tmpReceivedAvatar);
        final boolean _tmpIsBlocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmpIsBlocked = _tmp_2 != 0;
        _item_1.setBlocked(_tmpIsBlocked);
        final boolean _tmpMute;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMute);
        _tmpMute = _tmp_3 != 0;
        _item_1.setMute(_tmpMute);
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        _item_1.setAlias(ToxNicknameConverter.make(_tmpAlias));
        final int _tmpContactType;
        _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
        _item_1.setContactType(_tmpContactType);
        final boolean _tmpIsBot;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBot);
        _tmpIsBot = _tmp_4 != 0;
        _item_1.setBot(_tmpIsBot);
        final int _tmpBotType;
        _tmpBotType = _cursor.getInt(_cursorIndexOfBotType);
        _item_1.setBotType(_tmpBotType);
        final boolean _tmpHasOfflineBot;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasOfflineBot);
        _tmpHasOfflineBot = _tmp_5 != 0;
        _item_1.setHasOfflineBot(_tmpHasOfflineBot);
        final boolean _tmpShowSpeak;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowSpeak);
        _tmpShowSpeak = _tmp_6 != 0;
        _item_1.setShowSpeak(_tmpShowSpeak);
        final int _tmpContactState;
        _tmpContactState = _cursor.getInt(_cursorIndexOfContactState);
        _item_1.setContactState(_tmpContactState);
        final String _tmpOwnerPk;
        _tmpOwnerPk = _cursor.getString(_cursorIndexOfOwnerPk);
        _item_1.setOwnerPk(_tmpOwnerPk);
        final int _tmpMemberSum;
        _tmpMemberSum = _cursor.getInt(_cursorIndexOfMemberSum);
        _item_1.setMemberSum(_tmpMemberSum);
        final int _tmpGroupType;
        _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
        _item_1.setGroupType(_tmpGroupType);
        final String _tmpShareId;
        _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        _item_1.setShareId(_tmpShareId);
        final String _tmpTotalIncome;
        _tmpTotalIncome = _cursor.getString(_cursorIndexOfTotalIncome);
        _item_1.setTotalIncome(_tmpTotalIncome);
        final String _tmpSpeakPrice;
        _tmpSpeakPrice = _cursor.getString(_cursorIndexOfSpeakPrice);
        _item_1.setSpeakPrice(_tmpSpeakPrice);
        final int _tmpAdminNum;
        _tmpAdminNum = _cursor.getInt(_cursorIndexOfAdminNum);
        _item_1.setAdminNum(_tmpAdminNum);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _item_1.setRole(_tmpRole);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1.setCreateTime(_tmpCreateTime);
        final String _tmpTradeId;
        _tmpTradeId = _cursor.getString(_cursorIndexOfTradeId);
        _item_1.setTradeId(_tmpTradeId);
        final int _tmpLevelTxt;
        _tmpLevelTxt = _cursor.getInt(_cursorIndexOfLevelTxt);
        _item_1.setLevelTxt(_tmpLevelTxt);
        final int _tmpLevelFile;
        _tmpLevelFile = _cursor.getInt(_cursorIndexOfLevelFile);
        _item_1.setLevelFile(_tmpLevelFile);
        final int _tmpLevelLike;
        _tmpLevelLike = _cursor.getInt(_cursorIndexOfLevelLike);
        _item_1.setLevelLike(_tmpLevelLike);
        final int _tmpLevelComment;
        _tmpLevelComment = _cursor.getInt(_cursorIndexOfLevelComment);
        _item_1.setLevelComment(_tmpLevelComment);
        final int _tmpLevelEnter;
        _tmpLevelEnter = _cursor.getInt(_cursorIndexOfLevelEnter);
        _item_1.setLevelEnter(_tmpLevelEnter);
        final int _tmpEnterAmount;
        _tmpEnterAmount = _cursor.getInt(_cursorIndexOfEnterAmount);
        _item_1.setEnterAmount(_tmpEnterAmount);
        final boolean _tmpMust17pAge;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMust17pAge);
        _tmpMust17pAge = _tmp_7 != 0;
        _item_1.setMust17pAge(_tmpMust17pAge);
        final boolean _tmpInfoUpdated;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfInfoUpdated);
        _tmpInfoUpdated = _tmp_8 != 0;
        _item_1.setInfoUpdated(_tmpInfoUpdated);
        final boolean _tmpNoticed;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNoticed);
        _tmpNoticed = _tmp_9 != 0;
        _item_1.setNoticed(_tmpNoticed);
        _result.add(_item_1);
      }
      // Rows come back in whatever order SQLite returns them, not in the order of include.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData holding the row with the given key, or null when no row has it. The key is bound
  // once, so the LiveData follows that key for its lifetime.
  @Override
  public LiveData<ContactInfo> friendInfoObserver(String key) {
    final String _sql = "select * from friend_contacts where tox_key=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which matches no row, so the LiveData emits null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return new ComputableLiveData<ContactInfo>() {
      private Observer _observer;

      @Override
      protected ContactInfo compute() {
        // Any write to friend_contacts recomputes this single-row value, even a write to an
        // unrelated row.
        if (_observer == null) {
          _observer = new Observer("friend_contacts") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("tox_key");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("isonline");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("note");
          final int _cursorIndexOfReceivedAvatar = _cursor.getColumnIndexOrThrow("received_avatar");
          final int _cursorIndexOfIsBlocked = _cursor.getColumnIndexOrThrow("isblocked");
          final int _cursorIndexOfMute = _cursor.getColumnIndexOrThrow("mute");
          final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
          final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
          final int _cursorIndexOfIsBot = _cursor.getColumnIndexOrThrow("is_bot");
          final int _cursorIndexOfBotType = _cursor.getColumnIndexOrThrow("bot_type");
          final int _cursorIndexOfHasOfflineBot = _cursor.getColumnIndexOrThrow("has_offline_bot");
          final int _cursorIndexOfShowSpeak = _cursor.getColumnIndexOrThrow("show_speak");
          final int _cursorIndexOfContactState = _cursor.getColumnIndexOrThrow("contact_state");
          final int _cursorIndexOfOwnerPk = _cursor.getColumnIndexOrThrow("owner_pk");
          final int _cursorIndexOfMemberSum = _cursor.getColumnIndexOrThrow("member_sum");
          final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("group_type");
          final int _cursorIndexOfShareId = _cursor.getColumnIndexOrThrow("share_id");
          final int _cursorIndexOfTotalIncome = _cursor.getColumnIndexOrThrow("total_income");
          final int _cursorIndexOfSpeakPrice = _cursor.getColumnIndexOrThrow("speak_price");
          final int _cursorIndexOfAdminNum = _cursor.getColumnIndexOrThrow("admin_num");
          final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
          final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("trade_id");
          final int _cursorIndexOfLevelTxt = _cursor.getColumnIndexOrThrow("level_txt");
          final int _cursorIndexOfLevelFile = _cursor.getColumnIndexOrThrow("level_file");
          final int _cursorIndexOfLevelLike = _cursor.getColumnIndexOrThrow("level_like");
          final int _cursorIndexOfLevelComment = _cursor.getColumnIndexOrThrow("level_comment");
          final int _cursorIndexOfLevelEnter = _cursor.getColumnIndexOrThrow("level_enter");
          final int _cursorIndexOfEnterAmount = _cursor.getColumnIndexOrThrow("enter_amount");
          final int _cursorIndexOfMust17pAge = _cursor.getColumnIndexOrThrow("must_17p_age");
          final int _cursorIndexOfInfoUpdated = _cursor.getColumnIndexOrThrow("info_updated");
          final int _cursorIndexOfNoticed = _cursor.getColumnIndexOrThrow("noticed");
          final ContactInfo _result;
          // Only the first matching row is mapped; if several rows share the key the rest are
          // ignored, and which comes first is up to SQLite because the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            _result = new ContactInfo();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _result.setKey(ToxKeyConverter.make(_tmpKey));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(ToxNicknameConverter.make(_tmpName));
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _result.setAvatar(_tmpAvatar);
            final boolean _tmpOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp != 0;
            _result.setOnline(_tmpOnline);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpSignature;
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            _result.setSignature(_tmpSignature);
            final boolean _tmpReceivedAvatar;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceivedAvatar);
            _tmpReceivedAvatar = _tmp_1 != 0;
            _result.setReceivedAvatar(_tmpReceivedAvatar);
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            _result.setBlocked(_tmpIsBlocked);
            final boolean _tmpMute;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMute);
            _tmpMute = _tmp_3 != 0;
            _result.setMute(_tmpMute);
            final String _tmpAlias;
            _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            _result.setAlias(ToxNicknameConverter.make(_tmpAlias));
            final int _tmpContactType;
            _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
            _result.setContactType(_tmpContactType);
            final boolean _tmpIsBot;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBot);
            _tmpIsBot = _tmp_4 != 0;
            _result.setBot(_tmpIsBot);
            final int _tmpBotType;
            _tmpBotType = _cursor.getInt(_cursorIndexOfBotType);
            _result.setBotType(_tmpBotType);
            final boolean _tmpHasOfflineBot;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasOfflineBot);
            _tmpHasOfflineBot = _tmp_5 != 0;
            _result.setHasOfflineBot(_tmpHasOfflineBot);
            final boolean _tmpShowSpeak;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShowSpeak);
            _tmpShowSpeak = _tmp_6 != 0;
            _result.setShowSpeak(_tmpShowSpeak);
            final int _tmpContactState;
            _tmpContactState = _cursor.getInt(_cursorIndexOfContactState);
            _result.setContactState(_tmpContactState);
            final String _tmpOwnerPk;
            _tmpOwnerPk = _cursor.getString(_cursorIndexOfOwnerPk);
            _result.setOwnerPk(_tmpOwnerPk);
            final int _tmpMemberSum;
            _tmpMemberSum = _cursor.getInt(_cursorIndexOfMemberSum);
            _result.setMemberSum(_tmpMemberSum);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            _result.setGroupType(_tmpGroupType);
            final String _tmpShareId;
            _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            _result.setShareId(_tmpShareId);
            final String _tmpTotalIncome;
            _tmpTotalIncome = _cursor.getString(_cursorIndexOfTotalIncome);
            _result.setTotalIncome(_tmpTotalIncome);
            final String _tmpSpeakPrice;
            _tmpSpeakPrice = _cursor.getString(_cursorIndexOfSpeakPrice);
            _result.setSpeakPrice(_tmpSpeakPrice);
            final int _tmpAdminNum;
            _tmpAdminNum = _cursor.getInt(_cursorIndexOfAdminNum);
            _result.setAdminNum(_tmpAdminNum);
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            _result.setRole(_tmpRole);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.setCreateTime(_tmpCreateTime);
            final String _tmpTradeId;
            _tmpTradeId = _cursor.getString(_cursorIndexOfTradeId);
            _result.setTradeId(_tmpTradeId);
            final int _tmpLevelTxt;
            _tmpLevelTxt = _cursor.getInt(_cursorIndexOfLevelTxt);
            _result.setLevelTxt(_tmpLevelTxt);
            final int _tmpLevelFile;
            _tmpLevelFile = _cursor.getInt(_cursorIndexOfLevelFile);
            _result.setLevelFile(_tmpLevelFile);
            final int _tmpLevelLike;
            _tmpLevelLike = _cursor.getInt(_cursorIndexOfLevelLike);
            _result.setLevelLike(_tmpLevelLike);
            final int _tmpLevelComment;
            _tmpLevelComment = _cursor.getInt(_cursorIndexOfLevelComment);
            _result.setLevelComment(_tmpLevelComment);
            final int _tmpLevelEnter;
            _tmpLevelEnter = _cursor.getInt(_cursorIndexOfLevelEnter);
            _result.setLevelEnter(_tmpLevelEnter);
            final int _tmpEnterAmount;
            _tmpEnterAmount = _cursor.getInt(_cursorIndexOfEnterAmount);
            _result.setEnterAmount(_tmpEnterAmount);
            final boolean _tmpMust17pAge;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfMust17pAge);
            _tmpMust17pAge = _tmp_7 != 0;
            _result.setMust17pAge(_tmpMust17pAge);
            final boolean _tmpInfoUpdated;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfInfoUpdated);
            _tmpInfoUpdated = _tmp_8 != 0;
            _result.setInfoUpdated(_tmpInfoUpdated);
            final boolean _tmpNoticed;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNoticed);
            _tmpNoticed = _tmp_9 != 0;
            _result.setNoticed(_tmpNoticed);
          } else {
            // No match yields null rather than an empty ContactInfo, so observers need a null
            // check.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The single-key query is released when the LiveData source is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  // LiveData of rows whose key is one of keys; the SQL is built for this array's length at call
  // time. Three keys give ... where tox_key in(?,?,?) with three bound arguments, and an empty
  // array gives in(), which matches nothing.
  @Override
  public LiveData<List<ContactInfo>> friendInfoObserver(String[] keys) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from friend_contacts where tox_key in(");
    // A null keys array throws NullPointerException here before any query exists.
    final int _inputSize = keys.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is no fixed leading argument, so the count is just the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys bind from index 1 in array order; a null element binds NULL and matches no row.
    for (String _item : keys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return new ComputableLiveData<List<ContactInfo>>() {
      private Observer _observer;

      @Override
      protected List<ContactInfo> compute() {
        if (_observer == null) {
          _observer = new Observer("friend_contacts") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("tox_key");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("isonline");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("note");
          final int _cursorIndexOfReceivedAvatar = _cursor.getColumnIndexOrThrow("received_avatar");
          final int _cursorIndexOfIsBlocked = _cursor.getColumnIndexOrThrow("isblocked");
          final int _cursorIndexOfMute = _cursor.getColumnIndexOrThrow("mute");
          final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
          final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
          final int _cursorIndexOfIsBot = _cursor.getColumnIndexOrThrow("is_bot");
          final int _cursorIndexOfBotType = _cursor.getColumnIndexOrThrow("bot_type");
          final int _cursorIndexOfHasOfflineBot = _cursor.getColumnIndexOrThrow("has_offline_bot");
          final int _cursorIndexOfShowSpeak = _cursor.getColumnIndexOrThrow("show_speak");
          final int _cursorIndexOfContactState = _cursor.getColumnIndexOrThrow("contact_state");
          final int _cursorIndexOfOwnerPk = _cursor.getColumnIndexOrThrow("owner_pk");
          final int _cursorIndexOfMemberSum = _cursor.getColumnIndexOrThrow("member_sum");
          final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("group_type");
          final int _cursorIndexOfShareId = _cursor.getColumnIndexOrThrow("share_id");
          final int _cursorIndexOfTotalIncome = _cursor.getColumnIndexOrThrow("total_income");
          final int _cursorIndexOfSpeakPrice = _cursor.getColumnIndexOrThrow("speak_price");
          final int _cursorIndexOfAdminNum = _cursor.getColumnIndexOrThrow("admin_num");
          final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
          final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("trade_id");
          final int _cursorIndexOfLevelTxt = _cursor.getColumnIndexOrThrow("level_txt");
          final int _cursorIndexOfLevelFile = _cursor.getColumnIndexOrThrow("level_file");
          final int _cursorIndexOfLevelLike = _cursor.getColumnIndexOrThrow("level_like");
          final int _cursorIndexOfLevelComment = _cursor.getColumnIndexOrThrow("level_comment");
          final int _cursorIndexOfLevelEnter = _cursor.getColumnIndexOrThrow("level_enter");
          final int _cursorIndexOfEnterAmount = _cursor.getColumnIndexOrThrow("enter_amount");
          final int _cursorIndexOfMust17pAge = _cursor.getColumnIndexOrThrow("must_17p_age");
          final int _cursorIndexOfInfoUpdated = _cursor.getColumnIndexOrThrow("info_updated");
          final int _cursorIndexOfNoticed = _cursor.getColumnIndexOrThrow("noticed");
          // Result order follows SQLite, not the order of keys, and a key with no row simply
          // contributes nothing.
          final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactInfo _item_1;
            _item_1 = new ContactInfo();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _item_1.setKey(ToxKeyConverter.make(_tmpKey));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(ToxNicknameConverter.make(_tmpName));
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item_1.setAvatar(_tmpAvatar);
            final boolean _tmpOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp != 0;
            _item_1.setOnline(_tmpOnline);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item_1.setStatus(_tmpStatus);
            final String _tmpSignature;
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            _item_1.setSignature(_tmpSignature);
            final boolean _tmpReceivedAvatar;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceivedAvatar);
            _tmpReceivedAvatar = _tmp_1 != 0;
            _item_1.setReceivedAvatar(_tmpReceivedAvatar);
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            _item_1.setBlocked(_tmpIsBlocked);
            final boolean _tmpMute;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMute);
            _tmpMute = _tmp_3 != 0;
            _item_1.setMute(_tmpMute);
            final String _tmpAlias;
            _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            _item_1.setAlias(ToxNicknameConverter.make(_tmpAlias));
            final int _tmpContactType;
            _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
            _item_1.setContactType(_tmpContactType);
            final boolean _tmpIsBot;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBot);
            _tmpIsBot = _tmp_4 != 0;
            _item_1.setBot(_tmpIsBot);
            final int _tmpBotType;
            _tmpBotType = _cursor.getInt(_cursorIndexOfBotType);
            _item_1.setBotType(_tmpBotType);
            final boolean _tmpHasOfflineBot;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasOfflineBot);
            _tmpHasOfflineBot = _tmp_5 != 0;
            _item_1.setHasOfflineBot(_tmpHasOfflineBot);
            final boolean _tmpShowSpeak;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShowSpeak);
            _tmpShowSpeak = _tmp_6 != 0;
            _item_1.setShowSpeak(_tmpShowSpeak);
            final int _tmpContactState;
            _tmpContactState = _cursor.getInt(_cursorIndexOfContactState);
            _item_1.setContactState(_tmpContactState);
            final String _tmpOwnerPk;
            _tmpOwnerPk = _cursor.getString(_cursorIndexOfOwnerPk);
            _item_1.setOwnerPk(_tmpOwnerPk);
            final int _tmpMemberSum;
            _tmpMemberSum = _cursor.getInt(_cursorIndexOfMemberSum);
            _item_1.setMemberSum(_tmpMemberSum);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            _item_1.setGroupType(_tmpGroupType);
            final String _tmpShareId;
            _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            _item_1.setShareId(_tmpShareId);
            final String _tmpTotalIncome;
            _tmpTotalIncome = _cursor.getString(_cursorIndexOfTotalIncome);
            _item_1.setTotalIncome(_tmpTotalIncome);
            final String _tmpSpeakPrice;
            _tmpSpeakPrice = _cursor.getString(_cursorIndexOfSpeakPrice);
            _item_1.setSpeakPrice(_tmpSpeakPrice);
            final int _tmpAdminNum;
            _tmpAdminNum = _cursor.getInt(_cursorIndexOfAdminNum);
            _item_1.setAdminNum(_tmpAdminNum);
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            _item_1.setRole(_tmpRole);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item_1.setCreateTime(_tmpCreateTime);
            final String _tmpTradeId;
            _tmpTradeId = _cursor.getString(_cursorIndexOfTradeId);
            _item_1.setTradeId(_tmpTradeId);
            final int _tmpLevelTxt;
            _tmpLevelTxt = _cursor.getInt(_cursorIndexOfLevelTxt);
            _item_1.setLevelTxt(_tmpLevelTxt);
            final int _tmpLevelFile;
            _tmpLevelFile = _cursor.getInt(_cursorIndexOfLevelFile);
            _item_1.setLevelFile(_tmpLevelFile);
            final int _tmpLevelLike;
            _tmpLevelLike = _cursor.getInt(_cursorIndexOfLevelLike);
            _item_1.setLevelLike(_tmpLevelLike);
            final int _tmpLevelComment;
            _tmpLevelComment = _cursor.getInt(_cursorIndexOfLevelComment);
            _item_1.setLevelComment(_tmpLevelComment);
            final int _tmpLevelEnter;
            _tmpLevelEnter = _cursor.getInt(_cursorIndexOfLevelEnter);
            _item_1.setLevelEnter(_tmpLevelEnter);
            final int _tmpEnterAmount;
            _tmpEnterAmount = _cursor.getInt(_cursorIndexOfEnterAmount);
            _item_1.setEnterAmount(_tmpEnterAmount);
            final boolean _tmpMust17pAge;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfMust17pAge);
            _tmpMust17pAge = _tmp_7 != 0;
            _item_1.setMust17pAge(_tmpMust17pAge);
            final boolean _tmpInfoUpdated;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfInfoUpdated);
            _tmpInfoUpdated = _tmp_8 != 0;
            _item_1.setInfoUpdated(_tmpInfoUpdated);
            final boolean _tmpNoticed;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNoticed);
            _tmpNoticed = _tmp_9 != 0;
            _item_1.setNoticed(_tmpNoticed);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query sized for this call's keys is released only when the LiveData source is
        // finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  // One-shot read of the row with the given key; returns null when none matches or when the key is
  // null.
  @Override
  public ContactInfo contactsInfo(String key) {
    final String _sql = "select * from friend_contacts where tox_key=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("isonline");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfReceivedAvatar = _cursor.getColumnIndexOrThrow("received_avatar");
      final int _cursorIndexOfIsBlocked = _cursor.getColumnIndexOrThrow("isblocked");
      final int _cursorIndexOfMute = _cursor.getColumnIndexOrThrow("mute");
      final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
      final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
      final int _cursorIndexOfIsBot = _cursor.getColumnIndexOrThrow("is_bot");
      final int _cursorIndexOfBotType = _cursor.getColumnIndexOrThrow("bot_type");
      final int _cursorIndexOfHasOfflineBot = _cursor.getColumnIndexOrThrow("has_offline_bot");
      final int _cursorIndexOfShowSpeak = _cursor.getColumnIndexOrThrow("show_speak");
      final int _cursorIndexOfContactState = _cursor.getColumnIndexOrThrow("contact_state");
      final int _cursorIndexOfOwnerPk = _cursor.getColumnIndexOrThrow("owner_pk");
      final int _cursorIndexOfMemberSum = _cursor.getColumnIndexOrThrow("member_sum");
      final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("group_type");
      final int _cursorIndexOfShareId = _cursor.getColumnIndexOrThrow("share_id");
      final int _cursorIndexOfTotalIncome = _cursor.getColumnIndexOrThrow("total_income");
      final int _cursorIndexOfSpeakPrice = _cursor.getColumnIndexOrThrow("speak_price");
      final int _cursorIndexOfAdminNum = _cursor.getColumnIndexOrThrow("admin_num");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("trade_id");
      final int _cursorIndexOfLevelTxt = _cursor.getColumnIndexOrThrow("level_txt");
      final int _cursorIndexOfLevelFile = _cursor.getColumnIndexOrThrow("level_file");
      final int _cursorIndexOfLevelLike = _cursor.getColumnIndexOrThrow("level_like");
      final int _cursorIndexOfLevelComment = _cursor.getColumnIndexOrThrow("level_comment");
      final int _cursorIndexOfLevelEnter = _cursor.getColumnIndexOrThrow("level_enter");
      final int _cursorIndexOfEnterAmount = _cursor.getColumnIndexOrThrow("enter_amount");
      final int _cursorIndexOfMust17pAge = _cursor.getColumnIndexOrThrow("must_17p_age");
      final int _cursorIndexOfInfoUpdated = _cursor.getColumnIndexOrThrow("info_updated");
      final int _cursorIndexOfNoticed = _cursor.getColumnIndexOrThrow("noticed");
      final ContactInfo _result;
      // As in friendInfoObserver, only the first matching row becomes the result.
      if(_cursor.moveToFirst()) {
        _result = new ContactInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(ToxKeyConverter.make(_tmpKey));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(ToxNicknameConverter.make(_tmpName));
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final boolean _tmpOnline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp != 0;
        _result.setOnline(_tmpOnline);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _result.setSignature(_tmpSignature);
        final boolean _tmpReceivedAvatar;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfReceivedAvatar);
        _tmpReceivedAvatar = _tmp_1 != 0;
        _result.setReceivedAvatar(_tmpReceivedAvatar);
        final boolean _tmpIsBlocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmpIsBlocked = _tmp_2 != 0;
        _result.setBlocked(_tmpIsBlocked);
        final boolean _tmpMute;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMute);
        _tmpMute = _tmp_3 != 0;
        _result.setMute(_tmpMute);
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        _result.setAlias(ToxNicknameConverter.make(_tmpAlias));
        final int _tmpContactType;
        _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
        _result.setContactType(_tmpContactType);
        final boolean _tmpIsBot;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBot);
        _tmpIsBot = _tmp_4 != 0;
        _result.setBot(_tmpIsBot);
        final int _tmpBotType;
        _tmpBotType = _cursor.getInt(_cursorIndexOfBotType);
        _result.setBotType(_tmpBotType);
        final boolean _tmpHasOfflineBot;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasOfflineBot);
        _tmpHasOfflineBot = _tmp_5 != 0;
        _result.setHasOfflineBot(_tmpHasOfflineBot);
        final boolean _tmpShowSpeak;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowSpeak);
        _tmpShowSpeak = _tmp_6 != 0;
        _result.setShowSpeak(_tmpShowSpeak);
        final int _tmpContactState;
        _tmpContactState = _cursor.getInt(_cursorIndexOfContactState);
        _result.setContactState(_tmpContactState);
        final String _tmpOwnerPk;
        _tmpOwnerPk = _cursor.getString(_cursorIndexOfOwnerPk);
        _result.setOwnerPk(_tmpOwnerPk);
        final int _tmpMemberSum;
        _tmpMemberSum = _cursor.getInt(_cursorIndexOfMemberSum);
        _result.setMemberSum(_tmpMemberSum);
        final int _tmpGroupType;
        _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
        _result.setGroupType(_tmpGroupType);
        final String _tmpShareId;
        _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        _result.setShareId(_tmpShareId);
        final String _tmpTotalIncome;
        _tmpTotalIncome = _cursor.getString(_cursorIndexOfTotalIncome);
        _result.setTotalIncome(_tmpTotalIncome);
        final String _tmpSpeakPrice;
        _tmpSpeakPrice = _cursor.getString(_cursorIndexOfSpeakPrice);
        _result.setSpeakPrice(_tmpSpeakPrice);
        final int _tmpAdminNum;
        _tmpAdminNum = _cursor.getInt(_cursorIndexOfAdminNum);
        _result.setAdminNum(_tmpAdminNum);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _result.setRole(_tmpRole);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpTradeId;
        _tmpTradeId = _cursor.getString(_cursorIndexOfTradeId);
        _result.setTradeId(_tmpTradeId);
        final int _tmpLevelTxt;
        _tmpLevelTxt = _cursor.getInt(_cursorIndexOfLevelTxt);
        _result.setLevelTxt(_tmpLevelTxt);
        final int _tmpLevelFile;
        _tmpLevelFile = _cursor.getInt(_cursorIndexOfLevelFile);
        _result.setLevelFile(_tmpLevelFile);
        final int _tmpLevelLike;
        _tmpLevelLike = _cursor.getInt(_cursorIndexOfLevelLike);
        _result.setLevelLike(_tmpLevelLike);
        final int _tmpLevelComment;
        _tmpLevelComment = _cursor.getInt(_cursorIndexOfLevelComment);
        _result.setLevelComment(_tmpLevelComment);
        final int _tmpLevelEnter;
        _tmpLevelEnter = _cursor.getInt(_cursorIndexOfLevelEnter);
        _result.setLevelEnter(_tmpLevelEnter);
        final int _tmpEnterAmount;
        _tmpEnterAmount = _cursor.getInt(_cursorIndexOfEnterAmount);
        _result.setEnterAmount(_tmpEnterAmount);
        final boolean _tmpMust17pAge;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMust17pAge);
        _tmpMust17pAge = _tmp_7 != 0;
        _result.setMust17pAge(_tmpMust17pAge);
        final boolean _tmpInfoUpdated;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfInfoUpdated);
        _tmpInfoUpdated = _tmp_8 != 0;
        _result.setInfoUpdated(_tmpInfoUpdated);
        final boolean _tmpNoticed;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNoticed);
        _tmpNoticed = _tmp_9 != 0;
        _result.setNoticed(_tmpNoticed);
      } else {
        // No matching row gives null, not a default ContactInfo.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Close and release both run even if mapping throws, so a failed read leaves no open cursor
      // or held query.
      _statement.release();
    }
  }

  // Looks a row up by trade_id rather than tox_key; the first matching row is returned, null when
  // none.
  @Override
  public ContactInfo tradeGroupInfo(String tradeId) {
    final String _sql = "select * from friend_contacts where trade_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tradeId binds NULL; trade_id=NULL is never true, so rows with a NULL trade_id cannot
    // be found this way.
    if (tradeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tradeId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("isonline");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfReceivedAvatar = _cursor.getColumnIndexOrThrow("received_avatar");
      final int _cursorIndexOfIsBlocked = _cursor.getColumnIndexOrThrow("isblocked");
      final int _cursorIndexOfMute = _cursor.getColumnIndexOrThrow("mute");
      final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
      final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
      final int _cursorIndexOfIsBot = _cursor.getColumnIndexOrThrow("is_bot");
      final int _cursorIndexOfBotType = _cursor.getColumnIndexOrThrow("bot_type");
      final int _cursorIndexOfHasOfflineBot = _cursor.getColumnIndexOrThrow("has_offline_bot");
      final int _cursorIndexOfShowSpeak = _cursor.getColumnIndexOrThrow("show_speak");
      final int _cursorIndexOfContactState = _cursor.getColumnIndexOrThrow("contact_state");
      final int _cursorIndexOfOwnerPk = _cursor.getColumnIndexOrThrow("owner_pk");
      final int _cursorIndexOfMemberSum = _cursor.getColumnIndexOrThrow("member_sum");
      final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("group_type");
      final int _cursorIndexOfShareId = _cursor.getColumnIndexOrThrow("share_id");
      final int _cursorIndexOfTotalIncome = _cursor.getColumnIndexOrThrow("total_income");
      final int _cursorIndexOfSpeakPrice = _cursor.getColumnIndexOrThrow("speak_price");
      final int _cursorIndexOfAdminNum = _cursor.getColumnIndexOrThrow("admin_num");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("trade_id");
      final int _cursorIndexOfLevelTxt = _cursor.getColumnIndexOrThrow("level_txt");
      final int _cursorIndexOfLevelFile = _cursor.getColumnIndexOrThrow("level_file");
      final int _cursorIndexOfLevelLike = _cursor.getColumnIndexOrThrow("level_like");
      final int _cursorIndexOfLevelComment = _cursor.getColumnIndexOrThrow("level_comment");
      final int _cursorIndexOfLevelEnter = _cursor.getColumnIndexOrThrow("level_enter");
      final int _cursorIndexOfEnterAmount = _cursor.getColumnIndexOrThrow("enter_amount");
      final int _cursorIndexOfMust17pAge = _cursor.getColumnIndexOrThrow("must_17p_age");
      final int _cursorIndexOfInfoUpdated = _cursor.getColumnIndexOrThrow("info_updated");
      final int _cursorIndexOfNoticed = _cursor.getColumnIndexOrThrow("noticed");
      final ContactInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new ContactInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(ToxKeyConverter.make(_tmpKey));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(ToxNicknameConverter.make(_tmpName));
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final boolean _tmpOnline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp != 0;
        _result.setOnline(_tmpOnline);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _result.setSignature(_tmpSignature);
        final boolean _tmpReceivedAvatar;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfReceivedAvatar);
        _tmpReceivedAvatar = _tmp_1 != 0;
        _result.setReceivedAvatar(_tmpReceivedAvatar);
        final boolean _tmpIsBlocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmpIsBlocked = _tmp_2 != 0;
        _result.setBlocked(_tmpIsBlocked);
        final boolean _tmpMute;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMute);
        _tmpMute = _tmp_3 != 0;
        _result.setMute(_tmpMute);
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        _result.setAlias(ToxNicknameConverter.make(_tmpAlias));
        final int _tmpContactType;
        _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
        _result.setContactType(_tmpContactType);
        final boolean _tmpIsBot;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBot);
        _tmpIsBot = _tmp_4 != 0;
        _result.setBot(_tmpIsBot);
        final int _tmpBotType;
        _tmpBotType = _cursor.getInt(_cursorIndexOfBotType);
        _result.setBotType(_tmpBotType);
        final boolean _tmpHasOfflineBot;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasOfflineBot);
        _tmpHasOfflineBot = _tmp_5 != 0;
        _result.setHasOfflineBot(_tmpHasOfflineBot);
        final boolean _tmpShowSpeak;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowSpeak);
        _tmpShowSpeak = _tmp_6 != 0;
        _result.setShowSpeak(_tmpShowSpeak);
        final int _tmpContactState;
        _tmpContactState = _cursor.getInt(_cursorIndexOfContactState);
        _result.setContactState(_tmpContactState);
        final String _tmpOwnerPk;
        _tmpOwnerPk = _cursor.getString(_cursorIndexOfOwnerPk);
        _result.setOwnerPk(_tmpOwnerPk);
        final int _tmpMemberSum;
        _tmpMemberSum = _cursor.getInt(_cursorIndexOfMemberSum);
        _result.setMemberSum(_tmpMemberSum);
        final int _tmpGroupType;
        _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
        _result.setGroupType(_tmpGroupType);
        final String _tmpShareId;
        _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        _result.setShareId(_tmpShareId);
        final String _tmpTotalIncome;
        _tmpTotalIncome = _cursor.getString(_cursorIndexOfTotalIncome);
        _result.setTotalIncome(_tmpTotalIncome);
        final String _tmpSpeakPrice;
        _tmpSpeakPrice = _cursor.getString(_cursorIndexOfSpeakPrice);
        _result.setSpeakPrice(_tmpSpeakPrice);
        final int _tmpAdminNum;
        _tmpAdminNum = _cursor.getInt(_cursorIndexOfAdminNum);
        _result.setAdminNum(_tmpAdminNum);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _result.setRole(_tmpRole);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpTradeId;
        _tmpTradeId = _cursor.getString(_cursorIndexOfTradeId);
        _result.setTradeId(_tmpTradeId);
        final int _tmpLevelTxt;
        _tmpLevelTxt = _cursor.getInt(_cursorIndexOfLevelTxt);
        _result.setLevelTxt(_tmpLevelTxt);
        final int _tmpLevelFile;
        _tmpLevelFile = _cursor.getInt(_cursorIndexOfLevelFile);
        _result.setLevelFile(_tmpLevelFile);
        final int _tmpLevelLike;
        _tmpLevelLike = _cursor.getInt(_cursorIndexOfLevelLike);
        _result.setLevelLike(_tmpLevelLike);
        final int _tmpLevelComment;
        _tmpLevelComment = _cursor.getInt(_cursorIndexOfLevelComment);
        _result.setLevelComment(_tmpLevelComment);
        final int _tmpLevelEnter;
        _tmpLevelEnter = _cursor.getInt(_cursorIndexOfLevelEnter);
        _result.setLevelEnter(_tmpLevelEnter);
        final int _tmpEnterAmount;
        _tmpEnterAmount = _cursor.getInt(_cursorIndexOfEnterAmount);
        _result.setEnterAmount(_tmpEnterAmount);
        final boolean _tmpMust17pAge;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMust17pAge);
        _tmpMust17pAge = _tmp_7 != 0;
        _result.setMust17pAge(_tmpMust17pAge);
        final boolean _tmpInfoUpdated;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfInfoUpdated);
        _tmpInfoUpdated = _tmp_8 != 0;
        _result.setInfoUpdated(_tmpInfoUpdated);
        final boolean _tmpNoticed;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNoticed);
        _tmpNoticed = _tmp_9 != 0;
        _result.setNoticed(_tmpNoticed);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads only the alias column. The string is returned as stored, without the
  // ToxNicknameConverter.make step the full-row readers apply, and null comes back both when no
  // row matches and when alias is NULL.
  @Override
  public String queryAlias(String key) {
    final String _sql = "select alias from friend_contacts where tox_key=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is the only column this select returns.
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

  // One-shot list of rows whose contact_type is 2; unlike contactsList it applies no key
  // exclusions and no contact_state filter.
  @Override
  public List<ContactInfo> groupList() {
    final String _sql = "select * from friend_contacts where contact_type=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("isonline");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfReceivedAvatar = _cursor.getColumnIndexOrThrow("received_avatar");
      final int _cursorIndexOfIsBlocked = _cursor.getColumnIndexOrThrow("isblocked");
      final int _cursorIndexOfMute = _cursor.getColumnIndexOrThrow("mute");
      final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
      final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
      final int _cursorIndexOfIsBot = _cursor.getColumnIndexOrThrow("is_bot");
      final int _cursorIndexOfBotType = _cursor.getColumnIndexOrThrow("bot_type");
      final int _cursorIndexOfHasOfflineBot = _cursor.getColumnIndexOrThrow("has_offline_bot");
      final int _cursorIndexOfShowSpeak = _cursor.getColumnIndexOrThrow("show_speak");
      final int _cursorIndexOfContactState = _cursor.getColumnIndexOrThrow("contact_state");
      final int _cursorIndexOfOwnerPk = _cursor.getColumnIndexOrThrow("owner_pk");
      final int _cursorIndexOfMemberSum = _cursor.getColumnIndexOrThrow("member_sum");
      final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("group_type");
      final int _cursorIndexOfShareId = _cursor.getColumnIndexOrThrow("share_id");
      final int _cursorIndexOfTotalIncome = _cursor.getColumnIndexOrThrow("total_income");
      final int _cursorIndexOfSpeakPrice = _cursor.getColumnIndexOrThrow("speak_price");
      final int _cursorIndexOfAdminNum = _cursor.getColumnIndexOrThrow("admin_num");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("trade_id");
      final int _cursorIndexOfLevelTxt = _cursor.getColumnIndexOrThrow("level_txt");
      final int _cursorIndexOfLevelFile = _cursor.getColumnIndexOrThrow("level_file");
      final int _cursorIndexOfLevelLike = _cursor.getColumnIndexOrThrow("level_like");
      final int _cursorIndexOfLevelComment = _cursor.getColumnIndexOrThrow("level_comment");
      final int _cursorIndexOfLevelEnter = _cursor.getColumnIndexOrThrow("level_enter");
      final int _cursorIndexOfEnterAmount = _cursor.getColumnIndexOrThrow("enter_amount");
      final int _cursorIndexOfMust17pAge = _cursor.getColumnIndexOrThrow("must_17p_age");
      final int _cursorIndexOfInfoUpdated = _cursor.getColumnIndexOrThrow("info_updated");
      final int _cursorIndexOfNoticed = _cursor.getColumnIndexOrThrow("noticed");
      // No rows of that type give an empty list.
      final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactInfo _item;
        _item = new ContactInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(ToxKeyConverter.make(_tmpKey));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(ToxNicknameConverter.make(_tmpName));
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final boolean _tmpOnline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp != 0;
        _item.setOnline(_tmpOnline);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _item.setSignature(_tmpSignature);
        final boolean _tmpReceivedAvatar;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfReceivedAvatar);
        _tmpReceivedAvatar = _tmp_1 != 0;
        _item.setReceivedAvatar(_tmpReceivedAvatar);
        final boolean _tmpIsBlocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmpIsBlocked = _tmp_2 != 0;
        _item.setBlocked(_tmpIsBlocked);
        final boolean _tmpMute;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMute);
        _tmpMute = _tmp_3 != 0;
        _item.setMute(_tmpMute);
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        _item.setAlias(ToxNicknameConverter.make(_tmpAlias));
        final int _tmpContactType;
        _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
        _item.setContactType(_tmpContactType);
        final boolean _tmpIsBot;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBot);
        _tmpIsBot = _tmp_4 != 0;
        _item.setBot(_tmpIsBot);
        final int _tmpBotType;
        _tmpBotType = _cursor.getInt(_cursorIndexOfBotType);
        _item.setBotType(_tmpBotType);
        final boolean _tmpHasOfflineBot;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasOfflineBot);
        _tmpHasOfflineBot = _tmp_5 != 0;
        _item.setHasOfflineBot(_tmpHasOfflineBot);
        final boolean _tmpShowSpeak;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowSpeak);
        _tmpShowSpeak = _tmp_6 != 0;
        _item.setShowSpeak(_tmpShowSpeak);
        final int _tmpContactState;
        _tmpContactState = _cursor.getInt(_cursorIndexOfContactState);
        _item.setContactState(_tmpContactState);
        final String _tmpOwnerPk;
        _tmpOwnerPk = _cursor.getString(_cursorIndexOfOwnerPk);
        _item.setOwnerPk(_tmpOwnerPk);
        final int _tmpMemberSum;
        _tmpMemberSum = _cursor.getInt(_cursorIndexOfMemberSum);
        _item.setMemberSum(_tmpMemberSum);
        final int _tmpGroupType;
        _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
        _item.setGroupType(_tmpGroupType);
        final String _tmpShareId;
        _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        _item.setShareId(_tmpShareId);
        final String _tmpTotalIncome;
        _tmpTotalIncome = _cursor.getString(_cursorIndexOfTotalIncome);
        _item.setTotalIncome(_tmpTotalIncome);
        final String _tmpSpeakPrice;
        _tmpSpeakPrice = _cursor.getString(_cursorIndexOfSpeakPrice);
        _item.setSpeakPrice(_tmpSpeakPrice);
        final int _tmpAdminNum;
        _tmpAdminNum = _cursor.getInt(_cursorIndexOfAdminNum);
        _item.setAdminNum(_tmpAdminNum);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpTradeId;
        _tmpTradeId = _cursor.getString(_cursorIndexOfTradeId);
        _item.setTradeId(_tmpTradeId);
        final int _tmpLevelTxt;
        _tmpLevelTxt = _cursor.getInt(_cursorIndexOfLevelTxt);
        _item.setLevelTxt(_tmpLevelTxt);
        final int _tmpLevelFile;
        _tmpLevelFile = _cursor.getInt(_cursorIndexOfLevelFile);
        _item.setLevelFile(_tmpLevelFile);
        final int _tmpLevelLike;
        _tmpLevelLike = _cursor.getInt(_cursorIndexOfLevelLike);
        _item.setLevelLike(_tmpLevelLike);
        final int _tmpLevelComment;
        _tmpLevelComment = _cursor.getInt(_cursorIndexOfLevelComment);
        _item.setLevelComment(_tmpLevelComment);
        final int _tmpLevelEnter;
        _tmpLevelEnter = _cursor.getInt(_cursorIndexOfLevelEnter);
        _item.setLevelEnter(_tmpLevelEnter);
        final int _tmpEnterAmount;
        _tmpEnterAmount = _cursor.getInt(_cursorIndexOfEnterAmount);
        _item.setEnterAmount(_tmpEnterAmount);
        final boolean _tmpMust17pAge;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMust17pAge);
        _tmpMust17pAge = _tmp_7 != 0;
        _item.setMust17pAge(_tmpMust17pAge);
        final boolean _tmpInfoUpdated;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfInfoUpdated);
        _tmpInfoUpdated = _tmp_8 != 0;
        _item.setInfoUpdated(_tmpInfoUpdated);
        final boolean _tmpNoticed;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNoticed);
        _tmpNoticed = _tmp_9 != 0;
        _item.setNoticed(_tmpNoticed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData of the stored key strings of rows whose isonline is 1. The observer watches the whole
  // table, so any write to friend_contacts recomputes the list, not only setOnLineState or
  // setAllOffline.
  @Override
  public LiveData<List<String>> queryOnlineContacts() {
    final String _sql = "select tox_key from friend_contacts where isonline=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<String>>() {
      private Observer _observer;

      @Override
      protected List<String> compute() {
        // Same lazy observer registration as the row readers; the query has no arguments, so
        // recomputes differ only in table contents.
        if (_observer == null) {
          _observer = new Observer("friend_contacts") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Keys come back as the raw stored strings, not through ToxKeyConverter.make.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The argument-free query is released when the LiveData source is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  // count(*) returns one row even when nothing matches, so the result is 0 for an unknown or null
  // key and above 1 if the key is stored more than once.
  @Override
  public int countByKey(String pk) {
    final String _sql = "select count(*) from friend_contacts where tox_key=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pk);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The else branch only covers a cursor without rows, which an aggregate without GROUP BY
      // does not produce.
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

  // Returns contact_state of the first row with the key. A missing row gives 0, which cannot be
  // told apart from a stored state of 0.
  @Override
  public int getContactState(String key) {
    final String _sql = "select contact_state from friend_contacts where tox_key=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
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

  // Rows of contact_type 1 that are online and have received_avatar 0. setOnLineState,
  // setAllOffline and setAllFriendReceivedAvatar all change which rows qualify.
  @Override
  public List<ContactInfo> getUnsendAvatarFriendList() {
    // The double equals signs are SQLite's alternate equality operator and behave the same as
    // single ones.
    final String _sql = "select * from friend_contacts where contact_type=1 and isonline==1 and received_avatar==0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("tox_key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("isonline");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfReceivedAvatar = _cursor.getColumnIndexOrThrow("received_avatar");
      final int _cursorIndexOfIsBlocked = _cursor.getColumnIndexOrThrow("isblocked");
      final int _cursorIndexOfMute = _cursor.getColumnIndexOrThrow("mute");
      final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
      final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
      final int _cursorIndexOfIsBot = _cursor.getColumnIndexOrThrow("is_bot");
      final int _cursorIndexOfBotType = _cursor.getColumnIndexOrThrow("bot_type");
      final int _cursorIndexOfHasOfflineBot = _cursor.getColumnIndexOrThrow("has_offline_bot");
      final int _cursorIndexOfShowSpeak = _cursor.getColumnIndexOrThrow("show_speak");
      final int _cursorIndexOfContactState = _cursor.getColumnIndexOrThrow("contact_state");
      final int _cursorIndexOfOwnerPk = _cursor.getColumnIndexOrThrow("owner_pk");
      final int _cursorIndexOfMemberSum = _cursor.getColumnIndexOrThrow("member_sum");
      final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("group_type");
      final int _cursorIndexOfShareId = _cursor.getColumnIndexOrThrow("share_id");
      final int _cursorIndexOfTotalIncome = _cursor.getColumnIndexOrThrow("total_income");
      final int _cursorIndexOfSpeakPrice = _cursor.getColumnIndexOrThrow("speak_price");
      final int _cursorIndexOfAdminNum = _cursor.getColumnIndexOrThrow("admin_num");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfTradeId = _cursor.getColumnIndexOrThrow("trade_id");
      final int _cursorIndexOfLevelTxt = _cursor.getColumnIndexOrThrow("level_txt");
      final int _cursorIndexOfLevelFile = _cursor.getColumnIndexOrThrow("level_file");
      final int _cursorIndexOfLevelLike = _cursor.getColumnIndexOrThrow("level_like");
      final int _cursorIndexOfLevelComment = _cursor.getColumnIndexOrThrow("level_comment");
      final int _cursorIndexOfLevelEnter = _cursor.getColumnIndexOrThrow("level_enter");
      final int _cursorIndexOfEnterAmount = _cursor.getColumnIndexOrThrow("enter_amount");
      final int _cursorIndexOfMust17pAge = _cursor.getColumnIndexOrThrow("must_17p_age");
      final int _cursorIndexOfInfoUpdated = _cursor.getColumnIndexOrThrow("info_updated");
      final int _cursorIndexOfNoticed = _cursor.getColumnIndexOrThrow("noticed");
      final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactInfo _item;
        _item = new ContactInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(ToxKeyConverter.make(_tmpKey));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(ToxNicknameConverter.make(_tmpName));
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final boolean _tmpOnline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp != 0;
        _item.setOnline(_tmpOnline);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _item.setSignature(_tmpSignature);
        final boolean _tmpReceivedAvatar;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfReceivedAvatar);
        _tmpReceivedAvatar = _tmp_1 != 0;
        _item.setReceivedAvatar(_tmpReceivedAvatar);
        final boolean _tmpIsBlocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmpIsBlocked = _tmp_2 != 0;
        _item.setBlocked(_tmpIsBlocked);
        final boolean _tmpMute;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMute);
        _tmpMute = _tmp_3 != 0;
        _item.setMute(_tmpMute);
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        _item.setAlias(ToxNicknameConverter.make(_tmpAlias));
        final int _tmpContactType;
        _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
        _item.setContactType(_tmpContactType);
        final boolean _tmpIsBot;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBot);
        _tmpIsBot = _tmp_4 != 0;
        _item.setBot(_tmpIsBot);
        final int _tmpBotType;
        _tmpBotType = _cursor.getInt(_cursorIndexOfBotType);
        _item.setBotType(_tmpBotType);
        final boolean _tmpHasOfflineBot;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasOfflineBot);
        _tmpHasOfflineBot = _tmp_5 != 0;
        _item.setHasOfflineBot(_tmpHasOfflineBot);
        final boolean _tmpShowSpeak;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowSpeak);
        _tmpShowSpeak = _tmp_6 != 0;
        _item.setShowSpeak(_tmpShowSpeak);
        final int _tmpContactState;
        _tmpContactState = _cursor.getInt(_cursorIndexOfContactState);
        _item.setContactState(_tmpContactState);
        final String _tmpOwnerPk;
        _tmpOwnerPk = _cursor.getString(_cursorIndexOfOwnerPk);
        _item.setOwnerPk(_tmpOwnerPk);
        final int _tmpMemberSum;
        _tmpMemberSum = _cursor.getInt(_cursorIndexOfMemberSum);
        _item.setMemberSum(_tmpMemberSum);
        final int _tmpGroupType;
        _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
        _item.setGroupType(_tmpGroupType);
        final String _tmpShareId;
        _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        _item.setShareId(_tmpShareId);
        final String _tmpTotalIncome;
        _tmpTotalIncome = _cursor.getString(_cursorIndexOfTotalIncome);
        _item.setTotalIncome(_tmpTotalIncome);
        final String _tmpSpeakPrice;
        _tmpSpeakPrice = _cursor.getString(_cursorIndexOfSpeakPrice);
        _item.setSpeakPrice(_tmpSpeakPrice);
        final int _tmpAdminNum;
        _tmpAdminNum = _cursor.getInt(_cursorIndexOfAdminNum);
        _item.setAdminNum(_tmpAdminNum);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpTradeId;
        _tmpTradeId = _cursor.getString(_cursorIndexOfTradeId);
        _item.setTradeId(_tmpTradeId);
        final int _tmpLevelTxt;
        _tmpLevelTxt = _cursor.getInt(_cursorIndexOfLevelTxt);
        _item.setLevelTxt(_tmpLevelTxt);
        final int _tmpLevelFile;
        _tmpLevelFile = _cursor.getInt(_cursorIndexOfLevelFile);
        _item.setLevelFile(_tmpLevelFile);
        final int _tmpLevelLike;
        _tmpLevelLike = _cursor.getInt(_cursorIndexOfLevelLike);
        _item.setLevelLike(_tmpLevelLike);
        final int _tmpLevelComment;
        _tmpLevelComment = _cursor.getInt(_cursorIndexOfLevelComment);
        _item.setLevelComment(_tmpLevelComment);
        final int _tmpLevelEnter;
        _tmpLevelEnter = _cursor.getInt(_cursorIndexOfLevelEnter);
        _item.setLevelEnter(_tmpLevelEnter);
        final int _tmpEnterAmount;
        _tmpEnterAmount = _cursor.getInt(_cursorIndexOfEnterAmount);
        _item.setEnterAmount(_tmpEnterAmount);
        final boolean _tmpMust17pAge;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMust17pAge);
        _tmpMust17pAge = _tmp_7 != 0;
        _item.setMust17pAge(_tmpMust17pAge);
        final boolean _tmpInfoUpdated;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfInfoUpdated);
        _tmpInfoUpdated = _tmp_8 != 0;
        _item.setInfoUpdated(_tmpInfoUpdated);
        final boolean _tmpNoticed;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNoticed);
        _tmpNoticed = _tmp_9 != 0;
        _item.setNoticed(_tmpNoticed);
        _result.add(_item);
      }
      // No qualifying rows give an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns owner_pk of the row keyed by gPk; null when no row matches or when owner_pk is NULL.
  @Override
  public String getOwnerPk(String gPk) {
    final String _sql = "select owner_pk from friend_contacts where tox_key=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gPk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gPk);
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

  // Returns role of the row keyed by groupPk; 0 when no row matches, the same value as a stored
  // role of 0.
  @Override
  public int getMyRole(String groupPk) {
    final String _sql = "select role from friend_contacts where tox_key=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupPk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupPk);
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

  // Counts rows whose tox_key is pk and whose owner_pk is gPk and returns the count, not a
  // boolean; 0 means no such row. A null in either argument binds NULL and makes the count 0.
  @Override
  public int isOwner(String pk, String gPk) {
    final String _sql = "select count(*) from friend_contacts where tox_key=? and owner_pk=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pk);
    }
    // The second argument goes to owner_pk; swapping the arguments tests a different pair of
    // columns.
    _argIndex = 2;
    if (gPk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gPk);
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

  // Reads isonline for the key and returns false when no row matches, the same answer as for an
  // offline contact.
  @Override
  public boolean isContactOnline(String key) {
    final String _sql = "select isonline from friend_contacts where tox_key=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Any non-zero stored value counts as online, matching the full-row readers.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most 30 keys whose info_updated is 0, in the order SQLite yields them since there
  // is no ORDER BY. A key leaves this set once updateInfo or setUpdatedStatus with true marks it,
  // so repeated calls reach the remaining rows.
  @Override
  public List<String> getUnUpdatePks() {
    final String _sql = "select tox_key from friend_contacts where info_updated=0 limit 30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Fewer than 30 pending rows give a shorter list, and none give an empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns keys of rows of contact_type 1 whose noticed is 0. setNoticed with true removes a key
  // from this list and setAllNoticed with true empties it.
  @Override
  public List<String> getUnNoticed() {
    final String _sql = "select tox_key from friend_contacts where noticed=0 and contact_type=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Keys come back as raw stored strings, without ToxKeyConverter.make.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
