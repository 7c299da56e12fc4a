/*
 * Defines the app's local SQLite schema through Room: nineteen tables covering conversations,
 * contacts, messages, friend requests, group peers, payment, profile and feed data, plus Room's
 * own identity table. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and
 * checks every table, and hands it to the configured helper factory. The table list appears in
 * four places that must stay in step: createAllTables, dropAllTables, validateMigration and the
 * invalidation tracker, with clearAllTables as a fifth. Each DAO accessor builds its
 * implementation lazily on first call and caches it in a volatile field, so one instance per DAO
 * type is shared by all callers of this database object.
 */
package com.client.tok.db.info;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database behind InfoDB: it owns the open helper, the invalidation tracker and one
 * cached DAO instance per DAO type, and passes itself to each DAO constructor so every DAO runs
 * against this same database and transaction state.
 */
@SuppressWarnings("unchecked")
public class InfoDB_Impl extends InfoDB {
  /**
   * Volatile so a DAO published inside the synchronized block is fully visible to threads that
   * read it on the unlocked fast path of its accessor; the same reason applies to every DAO field
   * below.
   */
  private volatile ConversationDao _conversationDao;

  private volatile MsgDao _msgDao;

  private volatile ContactsDao _contactsDao;

  private volatile GroupPeerDao _groupPeerDao;

  private volatile FriendReqDao _friendReqDao;

  /**
   * FriendReqDao and FriendReqDao2 are separate types with separate cache slots, so each accessor
   * builds and returns its own instance.
   */
  private volatile FriendReqDao2 _friendReqDao2;

  private volatile FindFriendDao _findFriendDao;

  private volatile ChatLocationDao _chatLocationDao;

  private volatile BlankRangDao _blankRangDao;

  private volatile BlockContactDao _blockContactDao;

  private volatile SpeakDao _speakDao;

  private volatile PayAccountDao _payAccountDao;

  private volatile CurrencyInfoDao _currencyInfoDao;

  private volatile PhoneInfoDao _phoneInfoDao;

  private volatile DepositInfoDao _depositInfoDao;

  private volatile HomePageInfoDao _homePageInfoDao;

  private volatile ExportIDInfoDao _exportIDInfoDao;

  private volatile FeedDao _feedDao;

  /**
   * Last of the lazily filled DAO slots; each stays null until its accessor is first called, and
   * nothing in this class resets it.
   */
  private volatile CommentDao _commentDao;

  /**
   * Builds the open helper Room uses for every connection: the callback below decides what happens
   * when the file is created, opened or upgraded, and the factory from the configuration produces
   * the actual helper object.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number given to the delegate is the schema version; RoomOpenHelper compares it with the
    // file's stored version to choose between onCreate, migrations or destructive recreation, so
    // changing any table below without raising it leaves old files failing validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(58) {
      // Runs on a brand-new file, and also right after dropAllTables when a destructive fallback
      // rebuilds the schema; every statement uses IF NOT EXISTS, so a table that somehow already
      // exists is left untouched rather than raising an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps new _id values above any id ever issued in this table, even after
        // rows are deleted, because SQLite records the highest value in its sequence table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `friend_conversation` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tox_key` TEXT, `last_msg_db_id` INTEGER NOT NULL, `last_msg_id` INTEGER NOT NULL, `notice_msg_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `sender_key` TEXT, `sender_name` TEXT, `msg_type` INTEGER NOT NULL, `message` TEXT, `unget_count` INTEGER NOT NULL, `unread_local_count` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `unread_count` INTEGER NOT NULL)");
        // Widest table at 36 columns; every column added here must also appear with the same type
        // and nullability in the friend_contacts block of validateMigration, or opening an
        // upgraded file throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `friend_contacts` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tox_key` TEXT, `name` TEXT, `avatar` TEXT, `isonline` INTEGER NOT NULL, `status` TEXT, `note` TEXT, `received_avatar` INTEGER NOT NULL, `isblocked` INTEGER NOT NULL, `mute` INTEGER NOT NULL, `alias` TEXT, `contact_type` INTEGER NOT NULL, `is_bot` INTEGER NOT NULL, `bot_type` INTEGER NOT NULL, `has_offline_bot` INTEGER NOT NULL, `show_speak` INTEGER NOT NULL, `contact_state` INTEGER NOT NULL, `owner_pk` TEXT, `member_sum` INTEGER NOT NULL, `group_type` INTEGER NOT NULL, `share_id` TEXT, `total_income` TEXT, `speak_price` TEXT, `admin_num` INTEGER NOT NULL, `role` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `trade_id` TEXT, `level_txt` INTEGER NOT NULL, `level_file` INTEGER NOT NULL, `level_like` INTEGER NOT NULL, `level_comment` INTEGER NOT NULL, `level_enter` INTEGER NOT NULL, `enter_amount` INTEGER NOT NULL, `must_17p_age` INTEGER NOT NULL, `info_updated` INTEGER NOT NULL, `noticed` INTEGER NOT NULL)");
        // type and file_kind are the only INTEGER columns in this table without NOT NULL, so they
        // may hold null, and validateMigration marks them the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `friend_messages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` INTEGER NOT NULL, `tox_key` TEXT, `sender_key` TEXT, `proxy_key` TEXT, `sender_name` TEXT, `message` TEXT, `display_name` TEXT, `sent_status` INTEGER NOT NULL, `receive_status` INTEGER NOT NULL, `has_been_read` INTEGER NOT NULL, `has_played` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER, `file_kind` INTEGER, `file_number` INTEGER NOT NULL, `check_sum` TEXT, `error_type` INTEGER NOT NULL, `order_id` TEXT, `opened` INTEGER NOT NULL, `order_status` INTEGER NOT NULL, `file_id` TEXT, `position` INTEGER NOT NULL, `msg_status` INTEGER NOT NULL, `report_id` TEXT, `reported_name` TEXT, `reported_group_name` TEXT, `reported_types` TEXT, `reported_content_time` INTEGER NOT NULL, `group_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `friend_requests` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tox_key` TEXT, `alias` TEXT, `message` TEXT, `has_read` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_peers` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_owner` INTEGER NOT NULL, `role` INTEGER NOT NULL, `group_number` INTEGER NOT NULL, `peer_pk` TEXT, `confirm_flag` INTEGER NOT NULL, `peer_name` TEXT, `peer_signature` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `find_friend` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tokId` TEXT, `name` TEXT, `bio` TEXT, `signature` TEXT, `avatar_file_name` TEXT, `has_added` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_location` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tox_key` TEXT, `observer_db_id` INTEGER NOT NULL, `show_position` INTEGER NOT NULL, `offset` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blank_rang` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tox_key` TEXT, `start_db_id` INTEGER NOT NULL, `end_db_id` INTEGER NOT NULL, `start_msg_id` INTEGER NOT NULL, `end_msg_id` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `block_contact` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `block_key` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `speak_config` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `price` TEXT, `min_price` INTEGER NOT NULL, `max_price` INTEGER NOT NULL, `note` TEXT, `can_set_price` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pay_account` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` TEXT, `account` TEXT, `account_name` TEXT, `bank_name` TEXT, `account_type` INTEGER NOT NULL, `opened` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `currency_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `symbol` TEXT, `abbreviate` TEXT, `account_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phone_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ccc` TEXT, `phone_num` TEXT, `country_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deposit_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deposit` TEXT, `one_trade_deposit` TEXT, `un_finish_trade` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_page_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pk` TEXT, `name` TEXT, `intro` TEXT, `level` INTEGER NOT NULL, `avatar_file_id` TEXT, `i_follow_he` INTEGER NOT NULL, `like_num` INTEGER NOT NULL, `follow_num` INTEGER NOT NULL, `fans_num` INTEGER NOT NULL, `he_follow_me` INTEGER NOT NULL, `my_invite_code` TEXT, `referee_invite_code` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `export_id_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pk` TEXT, `new_change` INTEGER NOT NULL, `last_export_time` INTEGER NOT NULL)");
        // A second friend-request table beside friend_requests with different columns; the two are
        // created, checked and cleared independently.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `friend_req_new` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `info_id` TEXT, `adder_pk` TEXT, `be_added_pk` TEXT, `status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `message` TEXT, `title` TEXT, `file_paths` TEXT, `pk` TEXT, `status` INTEGER NOT NULL, `speak_type` TEXT, `speak_model` TEXT, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `comment_cache_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `feedId` INTEGER NOT NULL, `commentId` INTEGER NOT NULL, `pk` TEXT, `status` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        // Room's bookkeeping table holds the identity hash that RoomOpenHelper checks on every
        // open to make sure the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so recreating the schema
        // overwrites the stored hash instead of adding a second row; the value must equal the
        // first hash string passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ea3c3805ae3d3afff924864e3a3fcae5\")");
      }

      // Used only for destructive recreation; it removes every data table so createAllTables can
      // start over, discarding all stored rows.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table declares foreign keys, so the drop order here does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `friend_conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `friend_contacts`");
        _db.execSQL("DROP TABLE IF EXISTS `friend_messages`");
        _db.execSQL("DROP TABLE IF EXISTS `friend_requests`");
        _db.execSQL("DROP TABLE IF EXISTS `group_peers`");
        _db.execSQL("DROP TABLE IF EXISTS `find_friend`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_location`");
        _db.execSQL("DROP TABLE IF EXISTS `blank_rang`");
        _db.execSQL("DROP TABLE IF EXISTS `block_contact`");
        _db.execSQL("DROP TABLE IF EXISTS `speak_config`");
        _db.execSQL("DROP TABLE IF EXISTS `pay_account`");
        _db.execSQL("DROP TABLE IF EXISTS `currency_info`");
        _db.execSQL("DROP TABLE IF EXISTS `phone_info`");
        _db.execSQL("DROP TABLE IF EXISTS `deposit_info`");
        _db.execSQL("DROP TABLE IF EXISTS `user_page_info`");
        _db.execSQL("DROP TABLE IF EXISTS `export_id_info`");
        _db.execSQL("DROP TABLE IF EXISTS `friend_req_new`");
        _db.execSQL("DROP TABLE IF EXISTS `feed_info`");
        // room_master_table is not dropped; the INSERT OR REPLACE in createAllTables overwrites
        // its hash row when the schema is rebuilt.
        _db.execSQL("DROP TABLE IF EXISTS `comment_cache_info`");
      }

      // Called by RoomOpenHelper after createAllTables on a new file, so callbacks registered on
      // the database builder see all tables already present.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was registered with the builder; the indexed loop
        // then never runs.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after RoomOpenHelper has checked the identity hash, and before any DAO
      // query can use the connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on the RoomDatabase so its transaction and query helpers, and
        // the DAOs that use them, work against this handle.
        mDatabase = _db;
        // The invalidation tracker is prepared on this connection before user callbacks run, so it
        // is already in place when they touch the database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after migrations run on an existing file: it builds the expected shape of each
      // table, reads the actual shape from the file and throws at the first table that differs, so
      // a faulty migration stops the open instead of leaving mismatched columns for the DAOs.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Initial capacity equals the column count, here 14, matching the fourteen columns in the
        // CREATE statement for friend_conversation.
        final HashMap<String, TableInfo.Column> _columnsFriendConversation = new HashMap<String, TableInfo.Column>(14);
        // The arguments are column name, declared type, not-null flag and position in the primary
        // key; _id is the only key column in every table here, hence position 1, while all other
        // columns use 0.
        _columnsFriendConversation.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsFriendConversation.put("tox_key", new TableInfo.Column("tox_key", "TEXT", false, 0));
        _columnsFriendConversation.put("last_msg_db_id", new TableInfo.Column("last_msg_db_id", "INTEGER", true, 0));
        _columnsFriendConversation.put("last_msg_id", new TableInfo.Column("last_msg_id", "INTEGER", true, 0));
        _columnsFriendConversation.put("notice_msg_id", new TableInfo.Column("notice_msg_id", "INTEGER", true, 0));
        _columnsFriendConversation.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
        _columnsFriendConversation.put("sender_key", new TableInfo.Column("sender_key", "TEXT", false, 0));
        _columnsFriendConversation.put("sender_name", new TableInfo.Column("sender_name", "TEXT", false, 0));
        _columnsFriendConversation.put("msg_type", new TableInfo.Column("msg_type", "INTEGER", true, 0));
        _columnsFriendConversation.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsFriendConversation.put("unget_count", new TableInfo.Column("unget_count", "INTEGER", true, 0));
        _columnsFriendConversation.put("unread_local_count", new TableInfo.Column("unread_local_count", "INTEGER", true, 0));
        _columnsFriendConversation.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0));
        _columnsFriendConversation.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", true, 0));
        // Empty sets mean the expected table has no foreign keys and no indices; adding either to
        // this table needs a matching entry here as well.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendConversation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriendConversation = new TableInfo("friend_conversation", _columnsFriendConversation, _foreignKeysFriendConversation, _indicesFriendConversation);
        // Reads the real column list of the table from the open file, so a column a migration
        // forgot to add shows up as a missing entry.
        final TableInfo _existingFriendConversation = TableInfo.read(_db, "friend_conversation");
        // Example: if a migration left friend_conversation without unread_count, the read info
        // holds 13 columns against the expected 14, equality fails and the exception prints both
        // shapes; later tables are not checked because the throw ends the method.
        if (! _infoFriendConversation.equals(_existingFriendConversation)) {
          throw new IllegalStateException("Migration didn't properly handle friend_conversation(com.client.tok.bean.Conversation).\n"
                  + " Expected:\n" + _infoFriendConversation + "\n"
                  + " Found:\n" + _existingFriendConversation);
        }
        // Capacity 36 matches the 36 columns of friend_contacts; must_17p_age and the level_
        // columns are not-null integers like the rest of the flags.
        final HashMap<String, TableInfo.Column> _columnsFriendContacts = new HashMap<String, TableInfo.Column>(36);
        _columnsFriendContacts.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsFriendContacts.put("tox_key", new TableInfo.Column("tox_key", "TEXT", false, 0));
        _columnsFriendContacts.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsFriendContacts.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsFriendContacts.put("isonline", new TableInfo.Column("isonline", "INTEGER", true, 0));
        _columnsFriendContacts.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsFriendContacts.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsFriendContacts.put("received_avatar", new TableInfo.Column("received_avatar", "INTEGER", true, 0));
        _columnsFriendContacts.put("isblocked", new TableInfo.Column("isblocked", "INTEGER", true, 0));
        _columnsFriendContacts.put("mute", new TableInfo.Column("mute", "INTEGER", true, 0));
        _columnsFriendContacts.put("alias", new TableInfo.Column("alias", "TEXT", false, 0));
        _columnsFriendContacts.put("contact_type", new TableInfo.Column("contact_type", "INTEGER", true, 0));
        _columnsFriendContacts.put("is_bot", new TableInfo.Column("is_bot", "INTEGER", true, 0));
        _columnsFriendContacts.put("bot_type", new TableInfo.Column("bot_type", "INTEGER", true, 0));
        _columnsFriendContacts.put("has_offline_bot", new TableInfo.Column("has_offline_bot", "INTEGER", true, 0));
        _columnsFriendContacts.put("show_speak", new TableInfo.Column("show_speak", "INTEGER", true, 0));
        _columnsFriendContacts.put("contact_state", new TableInfo.Column("contact_state", "INTEGER", true, 0));
        _columnsFriendContacts.put("owner_pk", new TableInfo.Column("owner_pk", "TEXT", false, 0));
        _columnsFriendContacts.put("member_sum", new TableInfo.Column("member_sum", "INTEGER", true, 0));
        _columnsFriendContacts.put("group_type", new TableInfo.Column("group_type", "INTEGER", true, 0));
        _columnsFriendContacts.put("share_id", new TableInfo.Column("share_id", "TEXT", false, 0));
        _columnsFriendContacts.put("total_income", new TableInfo.Column("total_income", "TEXT", false, 0));
        _columnsFriendContacts.put("speak_price", new TableInfo.Column("speak_price", "TEXT", false, 0));
        _columnsFriendContacts.put("admin_num", new TableInfo.Column("admin_num", "INTEGER", true, 0));
        _columnsFriendContacts.put("role", new TableInfo.Column("role", "INTEGER", true, 0));
        _columnsFriendContacts.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsFriendContacts.put("trade_id", new TableInfo.Column("trade_id", "TEXT", false, 0));
        _columnsFriendContacts.put("level_txt", new TableInfo.Column("level_txt", "INTEGER", true, 0));
        _columnsFriendContacts.put("level_file", new TableInfo.Column("level_file", "INTEGER", true, 0));
        _columnsFriendContacts.put("level_like", new TableInfo.Column("level_like", "INTEGER", true, 0));
        _columnsFriendContacts.put("level_comment", new TableInfo.Column("level_comment", "INTEGER", true, 0));
        _columnsFriendContacts.put("level_enter", new TableInfo.Column("level_enter", "INTEGER", true, 0));
        _columnsFriendContacts.put("enter_amount", new TableInfo.Column("enter_amount", "INTEGER", true, 0));
        _columnsFriendContacts.put("must_17p_age", new TableInfo.Column("must_17p_age", "INTEGER", true, 0));
        _columnsFriendContacts.put("info_updated", new TableInfo.Column("info_updated", "INTEGER", true, 0));
        _columnsFriendContacts.put("noticed", new TableInfo.Column("noticed", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriendContacts = new TableInfo("friend_contacts", _columnsFriendContacts, _foreignKeysFriendContacts, _indicesFriendContacts);
        final TableInfo _existingFriendContacts = TableInfo.read(_db, "friend_contacts");
        if (! _infoFriendContacts.equals(_existingFriendContacts)) {
          throw new IllegalStateException("Migration didn't properly handle friend_contacts(com.client.tok.bean.ContactInfo).\n"
                  + " Expected:\n" + _infoFriendContacts + "\n"
                  + " Found:\n" + _existingFriendContacts);
        }
        // 31 columns; this expectation must stay identical to the friend_messages CREATE
        // statement, including the two nullable integers.
        final HashMap<String, TableInfo.Column> _columnsFriendMessages = new HashMap<String, TableInfo.Column>(31);
        _columnsFriendMessages.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsFriendMessages.put("message_id", new TableInfo.Column("message_id", "INTEGER", true, 0));
        _columnsFriendMessages.put("tox_key", new TableInfo.Column("tox_key", "TEXT", false, 0));
        _columnsFriendMessages.put("sender_key", new TableInfo.Column("sender_key", "TEXT", false, 0));
        _columnsFriendMessages.put("proxy_key", new TableInfo.Column("proxy_key", "TEXT", false, 0));
        _columnsFriendMessages.put("sender_name", new TableInfo.Column("sender_name", "TEXT", false, 0));
        _columnsFriendMessages.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsFriendMessages.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0));
        _columnsFriendMessages.put("sent_status", new TableInfo.Column("sent_status", "INTEGER", true, 0));
        _columnsFriendMessages.put("receive_status", new TableInfo.Column("receive_status", "INTEGER", true, 0));
        _columnsFriendMessages.put("has_been_read", new TableInfo.Column("has_been_read", "INTEGER", true, 0));
        _columnsFriendMessages.put("has_played", new TableInfo.Column("has_played", "INTEGER", true, 0));
        _columnsFriendMessages.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsFriendMessages.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        // notNull false here mirrors the missing NOT NULL on type in the CREATE statement; setting
        // it to true would make every correctly migrated file fail this check.
        _columnsFriendMessages.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsFriendMessages.put("file_kind", new TableInfo.Column("file_kind", "INTEGER", false, 0));
        _columnsFriendMessages.put("file_number", new TableInfo.Column("file_number", "INTEGER", true, 0));
        _columnsFriendMessages.put("check_sum", new TableInfo.Column("check_sum", "TEXT", false, 0));
        _columnsFriendMessages.put("error_type", new TableInfo.Column("error_type", "INTEGER", true, 0));
        _columnsFriendMessages.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0));
        _columnsFriendMessages.put("opened", new TableInfo.Column("opened", "INTEGER", true, 0));
        _columnsFriendMessages.put("order_status", new TableInfo.Column("order_status", "INTEGER", true, 0));
        _columnsFriendMessages.put("file_id", new TableInfo.Column("file_id", "TEXT", false, 0));
        _columnsFriendMessages.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsFriendMessages.put("msg_status", new TableInfo.Column("msg_status", "INTEGER", true, 0));
        _columnsFriendMessages.put("report_id", new TableInfo.Column("report_id", "TEXT", false, 0));
        _columnsFriendMessages.put("reported_name", new TableInfo.Column("reported_name", "TEXT", false, 0));
        _columnsFriendMessages.put("reported_group_name", new TableInfo.Column("reported_group_name", "TEXT", false, 0));
        _columnsFriendMessages.put("reported_types", new TableInfo.Column("reported_types", "TEXT", false, 0));
        _columnsFriendMessages.put("reported_content_time", new TableInfo.Column("reported_content_time", "INTEGER", true, 0));
        _columnsFriendMessages.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriendMessages = new TableInfo("friend_messages", _columnsFriendMessages, _foreignKeysFriendMessages, _indicesFriendMessages);
        final TableInfo _existingFriendMessages = TableInfo.read(_db, "friend_messages");
        if (! _infoFriendMessages.equals(_existingFriendMessages)) {
          throw new IllegalStateException("Migration didn't properly handle friend_messages(com.client.tok.bean.Message).\n"
                  + " Expected:\n" + _infoFriendMessages + "\n"
                  + " Found:\n" + _existingFriendMessages);
        }
        // friend_requests expects seven columns, with has_read, type and status all required
        // integers.
        final HashMap<String, TableInfo.Column> _columnsFriendRequests = new HashMap<String, TableInfo.Column>(7);
        _columnsFriendRequests.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsFriendRequests.put("tox_key", new TableInfo.Column("tox_key", "TEXT", false, 0));
        _columnsFriendRequests.put("alias", new TableInfo.Column("alias", "TEXT", false, 0));
        _columnsFriendRequests.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsFriendRequests.put("has_read", new TableInfo.Column("has_read", "INTEGER", true, 0));
        _columnsFriendRequests.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsFriendRequests.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendRequests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendRequests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriendRequests = new TableInfo("friend_requests", _columnsFriendRequests, _foreignKeysFriendRequests, _indicesFriendRequests);
        final TableInfo _existingFriendRequests = TableInfo.read(_db, "friend_requests");
        if (! _infoFriendRequests.equals(_existingFriendRequests)) {
          throw new IllegalStateException("Migration didn't properly handle friend_requests(com.client.tok.bean.FriendRequest).\n"
                  + " Expected:\n" + _infoFriendRequests + "\n"
                  + " Found:\n" + _existingFriendRequests);
        }
        // group_peers keeps is_owner and confirm_flag as not-null integers; peer_pk, peer_name and
        // peer_signature may be null.
        final HashMap<String, TableInfo.Column> _columnsGroupPeers = new HashMap<String, TableInfo.Column>(8);
        _columnsGroupPeers.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsGroupPeers.put("is_owner", new TableInfo.Column("is_owner", "INTEGER", true, 0));
        _columnsGroupPeers.put("role", new TableInfo.Column("role", "INTEGER", true, 0));
        _columnsGroupPeers.put("group_number", new TableInfo.Column("group_number", "INTEGER", true, 0));
        _columnsGroupPeers.put("peer_pk", new TableInfo.Column("peer_pk", "TEXT", false, 0));
        _columnsGroupPeers.put("confirm_flag", new TableInfo.Column("confirm_flag", "INTEGER", true, 0));
        _columnsGroupPeers.put("peer_name", new TableInfo.Column("peer_name", "TEXT", false, 0));
        _columnsGroupPeers.put("peer_signature", new TableInfo.Column("peer_signature", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupPeers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupPeers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupPeers = new TableInfo("group_peers", _columnsGroupPeers, _foreignKeysGroupPeers, _indicesGroupPeers);
        final TableInfo _existingGroupPeers = TableInfo.read(_db, "group_peers");
        if (! _infoGroupPeers.equals(_existingGroupPeers)) {
          throw new IllegalStateException("Migration didn't properly handle group_peers(com.client.tok.bean.GroupPeerBean).\n"
                  + " Expected:\n" + _infoGroupPeers + "\n"
                  + " Found:\n" + _existingGroupPeers);
        }
        // Column names are matched exactly as written, so tokId keeps its mixed case here and in
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFindFriend = new HashMap<String, TableInfo.Column>(7);
        _columnsFindFriend.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsFindFriend.put("tokId", new TableInfo.Column("tokId", "TEXT", false, 0));
        _columnsFindFriend.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsFindFriend.put("bio", new TableInfo.Column("bio", "TEXT", false, 0));
        _columnsFindFriend.put("signature", new TableInfo.Column("signature", "TEXT", false, 0));
        _columnsFindFriend.put("avatar_file_name", new TableInfo.Column("avatar_file_name", "TEXT", false, 0));
        _columnsFindFriend.put("has_added", new TableInfo.Column("has_added", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFindFriend = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFindFriend = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFindFriend = new TableInfo("find_friend", _columnsFindFriend, _foreignKeysFindFriend, _indicesFindFriend);
        final TableInfo _existingFindFriend = TableInfo.read(_db, "find_friend");
        if (! _infoFindFriend.equals(_existingFindFriend)) {
          throw new IllegalStateException("Migration didn't properly handle find_friend(com.client.tok.bean.FindFriendBean).\n"
                  + " Expected:\n" + _infoFindFriend + "\n"
                  + " Found:\n" + _existingFindFriend);
        }
        // chat_location expects five columns; observer_db_id, show_position and offset are all
        // required integers.
        final HashMap<String, TableInfo.Column> _columnsChatLocation = new HashMap<String, TableInfo.Column>(5);
        _columnsChatLocation.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsChatLocation.put("tox_key", new TableInfo.Column("tox_key", "TEXT", false, 0));
        _columnsChatLocation.put("observer_db_id", new TableInfo.Column("observer_db_id", "INTEGER", true, 0));
        _columnsChatLocation.put("show_position", new TableInfo.Column("show_position", "INTEGER", true, 0));
        _columnsChatLocation.put("offset", new TableInfo.Column("offset", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatLocation = new TableInfo("chat_location", _columnsChatLocation, _foreignKeysChatLocation, _indicesChatLocation);
        final TableInfo _existingChatLocation = TableInfo.read(_db, "chat_location");
        if (! _infoChatLocation.equals(_existingChatLocation)) {
          throw new IllegalStateException("Migration didn't properly handle chat_location(com.client.tok.bean.ChatLocation).\n"
                  + " Expected:\n" + _infoChatLocation + "\n"
                  + " Found:\n" + _existingChatLocation);
        }
        // blank_rang stores start and end pairs for database id, message id and time, all required
        // integers.
        final HashMap<String, TableInfo.Column> _columnsBlankRang = new HashMap<String, TableInfo.Column>(8);
        _columnsBlankRang.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsBlankRang.put("tox_key", new TableInfo.Column("tox_key", "TEXT", false, 0));
        _columnsBlankRang.put("start_db_id", new TableInfo.Column("start_db_id", "INTEGER", true, 0));
        _columnsBlankRang.put("end_db_id", new TableInfo.Column("end_db_id", "INTEGER", true, 0));
        _columnsBlankRang.put("start_msg_id", new TableInfo.Column("start_msg_id", "INTEGER", true, 0));
        _columnsBlankRang.put("end_msg_id", new TableInfo.Column("end_msg_id", "INTEGER", true, 0));
        _columnsBlankRang.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0));
        _columnsBlankRang.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlankRang = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlankRang = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlankRang = new TableInfo("blank_rang", _columnsBlankRang, _foreignKeysBlankRang, _indicesBlankRang);
        final TableInfo _existingBlankRang = TableInfo.read(_db, "blank_rang");
        if (! _infoBlankRang.equals(_existingBlankRang)) {
          throw new IllegalStateException("Migration didn't properly handle blank_rang(com.client.tok.bean.BlankRang).\n"
                  + " Expected:\n" + _infoBlankRang + "\n"
                  + " Found:\n" + _existingBlankRang);
        }
        // Smallest table, with just _id, name and block_key; both text columns may be null.
        final HashMap<String, TableInfo.Column> _columnsBlockContact = new HashMap<String, TableInfo.Column>(3);
        _columnsBlockContact.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsBlockContact.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsBlockContact.put("block_key", new TableInfo.Column("block_key", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockContact = new TableInfo("block_contact", _columnsBlockContact, _foreignKeysBlockContact, _indicesBlockContact);
        final TableInfo _existingBlockContact = TableInfo.read(_db, "block_contact");
        if (! _infoBlockContact.equals(_existingBlockContact)) {
          throw new IllegalStateException("Migration didn't properly handle block_contact(com.client.tok.bean.BlockContact).\n"
                  + " Expected:\n" + _infoBlockContact + "\n"
                  + " Found:\n" + _existingBlockContact);
        }
        // price is TEXT while min_price and max_price are INTEGER; a migration that changes either
        // type fails this check even when the column names match.
        final HashMap<String, TableInfo.Column> _columnsSpeakConfig = new HashMap<String, TableInfo.Column>(8);
        _columnsSpeakConfig.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsSpeakConfig.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0));
        _columnsSpeakConfig.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        _columnsSpeakConfig.put("min_price", new TableInfo.Column("min_price", "INTEGER", true, 0));
        _columnsSpeakConfig.put("max_price", new TableInfo.Column("max_price", "INTEGER", true, 0));
        _columnsSpeakConfig.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsSpeakConfig.put("can_set_price", new TableInfo.Column("can_set_price", "INTEGER", true, 0));
        _columnsSpeakConfig.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpeakConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpeakConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpeakConfig = new TableInfo("speak_config", _columnsSpeakConfig, _foreignKeysSpeakConfig, _indicesSpeakConfig);
        final TableInfo _existingSpeakConfig = TableInfo.read(_db, "speak_config");
        if (! _infoSpeakConfig.equals(_existingSpeakConfig)) {
          throw new IllegalStateException("Migration didn't properly handle speak_config(com.client.tok.bean.SpeakConfig).\n"
                  + " Expected:\n" + _infoSpeakConfig + "\n"
                  + " Found:\n" + _existingSpeakConfig);
        }
        // pay_account expects seven columns; account_type and opened are required integers, the
        // rest nullable text.
        final HashMap<String, TableInfo.Column> _columnsPayAccount = new HashMap<String, TableInfo.Column>(7);
        _columnsPayAccount.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsPayAccount.put("account_id", new TableInfo.Column("account_id", "TEXT", false, 0));
        _columnsPayAccount.put("account", new TableInfo.Column("account", "TEXT", false, 0));
        _columnsPayAccount.put("account_name", new TableInfo.Column("account_name", "TEXT", false, 0));
        _columnsPayAccount.put("bank_name", new TableInfo.Column("bank_name", "TEXT", false, 0));
        _columnsPayAccount.put("account_type", new TableInfo.Column("account_type", "INTEGER", true, 0));
        _columnsPayAccount.put("opened", new TableInfo.Column("opened", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPayAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPayAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPayAccount = new TableInfo("pay_account", _columnsPayAccount, _foreignKeysPayAccount, _indicesPayAccount);
        final TableInfo _existingPayAccount = TableInfo.read(_db, "pay_account");
        if (! _infoPayAccount.equals(_existingPayAccount)) {
          throw new IllegalStateException("Migration didn't properly handle pay_account(com.client.tok.ui.payaccount.bean.PayAccount).\n"
                  + " Expected:\n" + _infoPayAccount + "\n"
                  + " Found:\n" + _existingPayAccount);
        }
        // currency_info is validated with four data columns plus _id.
        final HashMap<String, TableInfo.Column> _columnsCurrencyInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsCurrencyInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsCurrencyInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsCurrencyInfo.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0));
        _columnsCurrencyInfo.put("abbreviate", new TableInfo.Column("abbreviate", "TEXT", false, 0));
        _columnsCurrencyInfo.put("account_id", new TableInfo.Column("account_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencyInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrencyInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrencyInfo = new TableInfo("currency_info", _columnsCurrencyInfo, _foreignKeysCurrencyInfo, _indicesCurrencyInfo);
        final TableInfo _existingCurrencyInfo = TableInfo.read(_db, "currency_info");
        if (! _infoCurrencyInfo.equals(_existingCurrencyInfo)) {
          throw new IllegalStateException("Migration didn't properly handle currency_info(com.client.tok.ui.trade.list.CurrencyInfo).\n"
                  + " Expected:\n" + _infoCurrencyInfo + "\n"
                  + " Found:\n" + _existingCurrencyInfo);
        }
        // phone_info holds only nullable text besides _id.
        final HashMap<String, TableInfo.Column> _columnsPhoneInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsPhoneInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsPhoneInfo.put("ccc", new TableInfo.Column("ccc", "TEXT", false, 0));
        _columnsPhoneInfo.put("phone_num", new TableInfo.Column("phone_num", "TEXT", false, 0));
        _columnsPhoneInfo.put("country_name", new TableInfo.Column("country_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoneInfo = new TableInfo("phone_info", _columnsPhoneInfo, _foreignKeysPhoneInfo, _indicesPhoneInfo);
        final TableInfo _existingPhoneInfo = TableInfo.read(_db, "phone_info");
        if (! _infoPhoneInfo.equals(_existingPhoneInfo)) {
          throw new IllegalStateException("Migration didn't properly handle phone_info(com.client.tok.ui.phone.bean.PhoneInfo).\n"
                  + " Expected:\n" + _infoPhoneInfo + "\n"
                  + " Found:\n" + _existingPhoneInfo);
        }
        // deposit and one_trade_deposit are TEXT; only un_finish_trade is a required integer.
        final HashMap<String, TableInfo.Column> _columnsDepositInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsDepositInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsDepositInfo.put("deposit", new TableInfo.Column("deposit", "TEXT", false, 0));
        _columnsDepositInfo.put("one_trade_deposit", new TableInfo.Column("one_trade_deposit", "TEXT", false, 0));
        _columnsDepositInfo.put("un_finish_trade", new TableInfo.Column("un_finish_trade", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDepositInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDepositInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDepositInfo = new TableInfo("deposit_info", _columnsDepositInfo, _foreignKeysDepositInfo, _indicesDepositInfo);
        final TableInfo _existingDepositInfo = TableInfo.read(_db, "deposit_info");
        if (! _infoDepositInfo.equals(_existingDepositInfo)) {
          throw new IllegalStateException("Migration didn't properly handle deposit_info(com.client.tok.ui.trade.deposit.DepositInfo).\n"
                  + " Expected:\n" + _infoDepositInfo + "\n"
                  + " Found:\n" + _existingDepositInfo);
        }
        // Thirteen columns; the follow and count columns are required integers, the invite codes
        // nullable text.
        final HashMap<String, TableInfo.Column> _columnsUserPageInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsUserPageInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsUserPageInfo.put("pk", new TableInfo.Column("pk", "TEXT", false, 0));
        _columnsUserPageInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUserPageInfo.put("intro", new TableInfo.Column("intro", "TEXT", false, 0));
        _columnsUserPageInfo.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
        _columnsUserPageInfo.put("avatar_file_id", new TableInfo.Column("avatar_file_id", "TEXT", false, 0));
        _columnsUserPageInfo.put("i_follow_he", new TableInfo.Column("i_follow_he", "INTEGER", true, 0));
        _columnsUserPageInfo.put("like_num", new TableInfo.Column("like_num", "INTEGER", true, 0));
        _columnsUserPageInfo.put("follow_num", new TableInfo.Column("follow_num", "INTEGER", true, 0));
        _columnsUserPageInfo.put("fans_num", new TableInfo.Column("fans_num", "INTEGER", true, 0));
        _columnsUserPageInfo.put("he_follow_me", new TableInfo.Column("he_follow_me", "INTEGER", true, 0));
        _columnsUserPageInfo.put("my_invite_code", new TableInfo.Column("my_invite_code", "TEXT", false, 0));
        _columnsUserPageInfo.put("referee_invite_code", new TableInfo.Column("referee_invite_code", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPageInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPageInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPageInfo = new TableInfo("user_page_info", _columnsUserPageInfo, _foreignKeysUserPageInfo, _indicesUserPageInfo);
        final TableInfo _existingUserPageInfo = TableInfo.read(_db, "user_page_info");
        if (! _infoUserPageInfo.equals(_existingUserPageInfo)) {
          throw new IllegalStateException("Migration didn't properly handle user_page_info(com.client.tok.bean.UserPageInfo).\n"
                  + " Expected:\n" + _infoUserPageInfo + "\n"
                  + " Found:\n" + _existingUserPageInfo);
        }
        // export_id_info expects new_change and last_export_time as required integers.
        final HashMap<String, TableInfo.Column> _columnsExportIdInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsExportIdInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsExportIdInfo.put("pk", new TableInfo.Column("pk", "TEXT", false, 0));
        _columnsExportIdInfo.put("new_change", new TableInfo.Column("new_change", "INTEGER", true, 0));
        _columnsExportIdInfo.put("last_export_time", new TableInfo.Column("last_export_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExportIdInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExportIdInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExportIdInfo = new TableInfo("export_id_info", _columnsExportIdInfo, _foreignKeysExportIdInfo, _indicesExportIdInfo);
        final TableInfo _existingExportIdInfo = TableInfo.read(_db, "export_id_info");
        if (! _infoExportIdInfo.equals(_existingExportIdInfo)) {
          throw new IllegalStateException("Migration didn't properly handle export_id_info(com.client.tok.bean.ExportIDInfo).\n"
                  + " Expected:\n" + _infoExportIdInfo + "\n"
                  + " Found:\n" + _existingExportIdInfo);
        }
        // friend_req_new is validated separately from friend_requests, so changing one table's
        // columns does not affect the other's check.
        final HashMap<String, TableInfo.Column> _columnsFriendReqNew = new HashMap<String, TableInfo.Column>(5);
        _columnsFriendReqNew.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsFriendReqNew.put("info_id", new TableInfo.Column("info_id", "TEXT", false, 0));
        _columnsFriendReqNew.put("adder_pk", new TableInfo.Column("adder_pk", "TEXT", false, 0));
        _columnsFriendReqNew.put("be_added_pk", new TableInfo.Column("be_added_pk", "TEXT", false, 0));
        _columnsFriendReqNew.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendReqNew = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendReqNew = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriendReqNew = new TableInfo("friend_req_new", _columnsFriendReqNew, _foreignKeysFriendReqNew, _indicesFriendReqNew);
        final TableInfo _existingFriendReqNew = TableInfo.read(_db, "friend_req_new");
        if (! _infoFriendReqNew.equals(_existingFriendReqNew)) {
          throw new IllegalStateException("Migration didn't properly handle friend_req_new(com.client.tok.bean.FriendReqNew).\n"
                  + " Expected:\n" + _infoFriendReqNew + "\n"
                  + " Found:\n" + _existingFriendReqNew);
        }
        // feed_info expects ten columns; file_paths, speak_type and speak_model are nullable text.
        final HashMap<String, TableInfo.Column> _columnsFeedInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsFeedInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsFeedInfo.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0));
        _columnsFeedInfo.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsFeedInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsFeedInfo.put("file_paths", new TableInfo.Column("file_paths", "TEXT", false, 0));
        _columnsFeedInfo.put("pk", new TableInfo.Column("pk", "TEXT", false, 0));
        _columnsFeedInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsFeedInfo.put("speak_type", new TableInfo.Column("speak_type", "TEXT", false, 0));
        _columnsFeedInfo.put("speak_model", new TableInfo.Column("speak_model", "TEXT", false, 0));
        _columnsFeedInfo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedInfo = new TableInfo("feed_info", _columnsFeedInfo, _foreignKeysFeedInfo, _indicesFeedInfo);
        final TableInfo _existingFeedInfo = TableInfo.read(_db, "feed_info");
        if (! _infoFeedInfo.equals(_existingFeedInfo)) {
          throw new IllegalStateException("Migration didn't properly handle feed_info(com.client.tok.bean.FeedInfo).\n"
                  + " Expected:\n" + _infoFeedInfo + "\n"
                  + " Found:\n" + _existingFeedInfo);
        }
        // Last table checked; feedId and commentId keep their mixed-case names exactly as in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCommentCacheInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsCommentCacheInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsCommentCacheInfo.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsCommentCacheInfo.put("feedId", new TableInfo.Column("feedId", "INTEGER", true, 0));
        _columnsCommentCacheInfo.put("commentId", new TableInfo.Column("commentId", "INTEGER", true, 0));
        _columnsCommentCacheInfo.put("pk", new TableInfo.Column("pk", "TEXT", false, 0));
        _columnsCommentCacheInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsCommentCacheInfo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentCacheInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentCacheInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentCacheInfo = new TableInfo("comment_cache_info", _columnsCommentCacheInfo, _foreignKeysCommentCacheInfo, _indicesCommentCacheInfo);
        final TableInfo _existingCommentCacheInfo = TableInfo.read(_db, "comment_cache_info");
        if (! _infoCommentCacheInfo.equals(_existingCommentCacheInfo)) {
          throw new IllegalStateException("Migration didn't properly handle comment_cache_info(com.client.tok.bean.CommentCacheInfo).\n"
                  + " Expected:\n" + _infoCommentCacheInfo + "\n"
                  + " Found:\n" + _existingCommentCacheInfo);
        }
      }
    }, "ea3c3805ae3d3afff924864e3a3fcae5", "9e2872b8d45d2fbe0633608ee037c549");
    // The helper is configured with the app context, the file name from the Room builder and the
    // callback above; with the Android framework helper a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the helper type can be swapped there
    // without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every data table so observers can be told when any of them changes; a table left out
   * here would never notify its observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names must match the created tables exactly; room_master_table is deliberately absent since
    // no DAO observes it.
    return new InvalidationTracker(this, "friend_conversation","friend_contacts","friend_messages","friend_requests","group_peers","find_friend","chat_location","blank_rang","block_contact","speak_config","pay_account","currency_info","phone_info","deposit_info","user_page_info","export_id_info","friend_req_new","feed_info","comment_cache_info");
  }

  /**
   * Empties every data table in one transaction but keeps the schema and the identity row; it must
   * not run on the main thread.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Obtaining the writable database opens the file if needed, which can run creation or
    // migration before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Runs through the database's own transaction helper so the deletes commit together: if any
      // DELETE throws, setTransactionSuccessful is skipped and all earlier deletes roll back.
      super.beginTransaction();
      // DELETE without WHERE keeps AUTOINCREMENT counters, so if the largest _id was 120, the next
      // insert after clearing still gets 121.
      _db.execSQL("DELETE FROM `friend_conversation`");
      _db.execSQL("DELETE FROM `friend_contacts`");
      _db.execSQL("DELETE FROM `friend_messages`");
      _db.execSQL("DELETE FROM `friend_requests`");
      _db.execSQL("DELETE FROM `group_peers`");
      _db.execSQL("DELETE FROM `find_friend`");
      _db.execSQL("DELETE FROM `chat_location`");
      _db.execSQL("DELETE FROM `blank_rang`");
      _db.execSQL("DELETE FROM `block_contact`");
      _db.execSQL("DELETE FROM `speak_config`");
      _db.execSQL("DELETE FROM `pay_account`");
      _db.execSQL("DELETE FROM `currency_info`");
      _db.execSQL("DELETE FROM `phone_info`");
      _db.execSQL("DELETE FROM `deposit_info`");
      _db.execSQL("DELETE FROM `user_page_info`");
      _db.execSQL("DELETE FROM `export_id_info`");
      _db.execSQL("DELETE FROM `friend_req_new`");
      _db.execSQL("DELETE FROM `feed_info`");
      _db.execSQL("DELETE FROM `comment_cache_info`");
      // Reached only when every DELETE succeeded; without it endTransaction would roll all of them
      // back.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, committing or rolling back, even when
      // a DELETE threw.
      super.endTransaction();
      // A full WAL checkpoint copies pending changes from the write-ahead log into the main file;
      // the returned cursor is closed immediately because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when this method was called within an outer
      // transaction the step is skipped.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file to release the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the unlocked read returns an existing DAO without locking, and
   * only the first callers contend for the lock on this database object.
   */
  @Override
  public ConversationDao conversationDao() {
    // Fast path once the field is set; it relies on the field being volatile to see a fully
    // constructed DAO.
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      // The lock is this database object, shared by every DAO accessor, so two threads creating
      // different DAOs at once wait on each other briefly.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and acquiring the lock; without this a second instance could be built.
        if(_conversationDao == null) {
          _conversationDao = new ConversationDao_Impl(this);
        }
        return _conversationDao;
      }
    }
  }

  /**
   * The accessor is named messageDao but returns the MsgDao type, so callers use messageDao to
   * reach it; the same double-checked creation applies.
   */
  @Override
  public MsgDao messageDao() {
    if (_msgDao != null) {
      return _msgDao;
    } else {
      synchronized(this) {
        if(_msgDao == null) {
          _msgDao = new MsgDao_Impl(this);
        }
        return _msgDao;
      }
    }
  }

  /**
   * Builds ContactsDao_Impl at most once and then returns the cached instance.
   */
  @Override
  public ContactsDao contactsDao() {
    if (_contactsDao != null) {
      return _contactsDao;
    } else {
      synchronized(this) {
        if(_contactsDao == null) {
          _contactsDao = new ContactsDao_Impl(this);
        }
        return _contactsDao;
      }
    }
  }

  /**
   * Same lazy pattern; the DAO receives this database, so it shares the connection set up in
   * onOpen.
   */
  @Override
  public GroupPeerDao groupPeerDao() {
    if (_groupPeerDao != null) {
      return _groupPeerDao;
    } else {
      synchronized(this) {
        if(_groupPeerDao == null) {
          _groupPeerDao = new GroupPeerDao_Impl(this);
        }
        return _groupPeerDao;
      }
    }
  }

  /**
   * Returns the FriendReqDao instance, separate from the one friendReqDao2 returns.
   */
  @Override
  public FriendReqDao friendReqDao() {
    if (_friendReqDao != null) {
      return _friendReqDao;
    } else {
      synchronized(this) {
        if(_friendReqDao == null) {
          _friendReqDao = new FriendReqDao_Impl(this);
        }
        return _friendReqDao;
      }
    }
  }

  /**
   * Caches its own FriendReqDao2 instance in a separate field from friendReqDao.
   */
  @Override
  public FriendReqDao2 friendReqDao2() {
    if (_friendReqDao2 != null) {
      return _friendReqDao2;
    } else {
      synchronized(this) {
        if(_friendReqDao2 == null) {
          _friendReqDao2 = new FriendReqDao2_Impl(this);
        }
        return _friendReqDao2;
      }
    }
  }

  /**
   * Lazily builds and caches FindFriendDao_Impl under the shared lock.
   */
  @Override
  public FindFriendDao findFriendDao() {
    if (_findFriendDao != null) {
      return _findFriendDao;
    } else {
      synchronized(this) {
        if(_findFriendDao == null) {
          _findFriendDao = new FindFriendDao_Impl(this);
        }
        return _findFriendDao;
      }
    }
  }

  /**
   * The same instance is returned on every later call, from any thread.
   */
  @Override
  public ChatLocationDao chatLocationDao() {
    if (_chatLocationDao != null) {
      return _chatLocationDao;
    } else {
      synchronized(this) {
        if(_chatLocationDao == null) {
          _chatLocationDao = new ChatLocationDao_Impl(this);
        }
        return _chatLocationDao;
      }
    }
  }

  /**
   * Creates BlankRangDao_Impl once; the re-check under the lock prevents a duplicate.
   */
  @Override
  public BlankRangDao blankRangDao() {
    if (_blankRangDao != null) {
      return _blankRangDao;
    } else {
      synchronized(this) {
        if(_blankRangDao == null) {
          _blankRangDao = new BlankRangDao_Impl(this);
        }
        return _blankRangDao;
      }
    }
  }

  /**
   * Returns the cached BlockContactDao, creating it on first use.
   */
  @Override
  public BlockContactDao blockContactDao() {
    if (_blockContactDao != null) {
      return _blockContactDao;
    } else {
      synchronized(this) {
        if(_blockContactDao == null) {
          _blockContactDao = new BlockContactDao_Impl(this);
        }
        return _blockContactDao;
      }
    }
  }

  /**
   * Lazy SpeakDao creation using the shared lock on this object.
   */
  @Override
  public SpeakDao speakDao() {
    if (_speakDao != null) {
      return _speakDao;
    } else {
      synchronized(this) {
        if(_speakDao == null) {
          _speakDao = new SpeakDao_Impl(this);
        }
        return _speakDao;
      }
    }
  }

  /**
   * Builds PayAccountDao_Impl on first call and reuses it afterwards.
   */
  @Override
  public PayAccountDao payAccountDao() {
    if (_payAccountDao != null) {
      return _payAccountDao;
    } else {
      synchronized(this) {
        if(_payAccountDao == null) {
          _payAccountDao = new PayAccountDao_Impl(this);
        }
        return _payAccountDao;
      }
    }
  }

  /**
   * CurrencyInfoDao is created once and shared by all callers.
   */
  @Override
  public CurrencyInfoDao currencyInfoDao() {
    if (_currencyInfoDao != null) {
      return _currencyInfoDao;
    } else {
      synchronized(this) {
        if(_currencyInfoDao == null) {
          _currencyInfoDao = new CurrencyInfoDao_Impl(this);
        }
        return _currencyInfoDao;
      }
    }
  }

  /**
   * Same double-checked creation for PhoneInfoDao.
   */
  @Override
  public PhoneInfoDao phoneInfoDao() {
    if (_phoneInfoDao != null) {
      return _phoneInfoDao;
    } else {
      synchronized(this) {
        if(_phoneInfoDao == null) {
          _phoneInfoDao = new PhoneInfoDao_Impl(this);
        }
        return _phoneInfoDao;
      }
    }
  }

  /**
   * Returns one shared DepositInfoDao instance.
   */
  @Override
  public DepositInfoDao depositInfoDao() {
    if (_depositInfoDao != null) {
      return _depositInfoDao;
    } else {
      synchronized(this) {
        if(_depositInfoDao == null) {
          _depositInfoDao = new DepositInfoDao_Impl(this);
        }
        return _depositInfoDao;
      }
    }
  }

  /**
   * The HomePageInfoDao instance is created once under the lock and cached.
   */
  @Override
  public HomePageInfoDao homePageInfoDao() {
    if (_homePageInfoDao != null) {
      return _homePageInfoDao;
    } else {
      synchronized(this) {
        if(_homePageInfoDao == null) {
          _homePageInfoDao = new HomePageInfoDao_Impl(this);
        }
        return _homePageInfoDao;
      }
    }
  }

  /**
   * Lazily creates and caches ExportIDInfoDao_Impl.
   */
  @Override
  public ExportIDInfoDao exportIDInfoDao() {
    if (_exportIDInfoDao != null) {
      return _exportIDInfoDao;
    } else {
      synchronized(this) {
        if(_exportIDInfoDao == null) {
          _exportIDInfoDao = new ExportIDInfoDao_Impl(this);
        }
        return _exportIDInfoDao;
      }
    }
  }

  /**
   * FeedDao follows the same pattern: unlocked read first, locked re-check and creation only when
   * still null.
   */
  @Override
  public FeedDao feedDao() {
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new FeedDao_Impl(this);
        }
        return _feedDao;
      }
    }
  }

  /**
   * Last accessor; like the others it never clears its field, so the same CommentDao instance
   * lives as long as this database object.
   */
  @Override
  public CommentDao commentDao() {
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if(_commentDao == null) {
          _commentDao = new CommentDao_Impl(this);
        }
        return _commentDao;
      }
    }
  }
}
