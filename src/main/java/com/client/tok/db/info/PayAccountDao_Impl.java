/*
 * Runs PayAccountDao against a RoomDatabase. Entity writes go through insertion, deletion and
 * update adapters built once in the constructor, and the three query-based writes reuse shared
 * prepared statements. Reads bind their parameters into a pooled RoomSQLiteQuery and copy each
 * cursor row into a bean. Every write runs in its own transaction that is marked successful only
 * after the statement finishes, so an exception rolls it back. The LiveData queries register an
 * observer on pay_account and currency_info on their first compute and rerun when either table
 * changes; the other reads run once and release their query before returning.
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
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.payaccount.bean.PayAccountItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class PayAccountDao_Impl implements PayAccountDao {
  /**
   * Database that every adapter, statement and query here runs against; it also supplies the
   * transaction calls and the invalidation tracker.
   */
  private final RoomDatabase db;

  /**
   * Shared by both insert overloads; it holds the INSERT OR REPLACE text and the way a PayAccount
   * maps onto its seven placeholders.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPayAccount;

  /**
   * Deletes by _id only; the other fields of the passed object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPayAccount;

  /**
   * Rewrites every column of the row whose _id matches the object's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPayAccount;

  /**
   * Shared statements are handed out by acquire(); each method must release() its statement
   * afterwards so that the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetStatus;

  private final SharedSQLiteStatement __preparedStmtOfDelByAccountId;

  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  /**
   * Only builds the adapter and statement objects around the shared database; no SQL runs here.
   */
  public PayAccountDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfPayAccount = new EntityInsertionAdapter<PayAccount>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, which lets an integer primary key take a fresh
        // value. Because of OR REPLACE, a row that conflicts with the new values is replaced
        // instead of the insert failing. Example: id 0 adds a row, while id 5 with an existing row
        // 5 overwrites that row.
        return "INSERT OR REPLACE INTO `pay_account`(`_id`,`account_id`,`account`,`account_name`,`bank_name`,`account_type`,`opened`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayAccount value) {
        // Placeholder order follows the column list in createQuery: _id, account_id, account,
        // account_name, bank_name, account_type, opened. A null string is stored as SQL NULL,
        // which the account_id=? queries below can never match.
        stmt.bindLong(1, value.getId());
        if (value.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountId());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccount());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountName());
        }
        if (value.getBankName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBankName());
        }
        stmt.bindLong(6, value.getAccountType());
        final int _tmp;
        // SQLite has no boolean type, so opened is stored as 1 or 0; the readers below turn any
        // nonzero value back into true.
        _tmp = value.isOpened() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfPayAccount = new EntityDeletionOrUpdateAdapter<PayAccount>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `pay_account` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayAccount value) {
        // Only the id is bound, so a PayAccount whose id is not in the table deletes nothing and
        // counts 0.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPayAccount = new EntityDeletionOrUpdateAdapter<PayAccount>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, if the new values collide with another row's unique key, that
        // other row is removed instead of the update failing.
        return "UPDATE OR REPLACE `pay_account` SET `_id` = ?,`account_id` = ?,`account` = ?,`account_name` = ?,`bank_name` = ?,`account_type` = ?,`opened` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayAccount value) {
        stmt.bindLong(1, value.getId());
        if (value.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountId());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccount());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountName());
        }
        if (value.getBankName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBankName());
        }
        stmt.bindLong(6, value.getAccountType());
        final int _tmp;
        _tmp = value.isOpened() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The eighth placeholder belongs to the WHERE clause and reuses the id bound at position
        // 1, so this adapter never changes a row's key.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfSetStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update pay_account set opened=? where account_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelByAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from pay_account where account_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from pay_account";
        return _query;
      }
    };
  }

  /**
   * Returns the row id of the written row, read inside the same transaction as the insert.
   */
  @Override
  public long insert(final PayAccount T) {
    db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPayAccount.insertAndReturnId(T);
      // Marking success before endTransaction is what commits the write. If the adapter throws,
      // this line is skipped and endTransaction in finally rolls back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so either every row is written or, on an exception,
   * none is. The returned ids follow the order of the list.
   */
  @Override
  public long[] insert(final List<PayAccount> list) {
    db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfPayAccount.insertAndReturnIdsArray(list);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns how many rows matched the object's _id.
   */
  @Override
  public int delete(final PayAccount T) {
    int _total = 0;
    db.beginTransaction();
    try {
      _total +=__deletionAdapterOfPayAccount.handle(T);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete once per element and sums the affected counts; all of the
   * deletions commit together.
   */
  @Override
  public int deleteList(final List<PayAccount> list) {
    int _total = 0;
    db.beginTransaction();
    try {
      _total +=__deletionAdapterOfPayAccount.handleMultiple(list);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns the number of rows updated. It is 0 when no row has the object's id, and in that case
   * nothing is inserted.
   */
  @Override
  public int update(final PayAccount T) {
    int _total = 0;
    db.beginTransaction();
    try {
      _total +=__updateAdapterOfPayAccount.handle(T);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction begins and released only after it ends, both
   * inside finally, so a bind or execute that throws still returns it to the shared holder.
   */
  @Override
  public int setStatus(final String accountId, final boolean opened) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetStatus.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = opened ? 1 : 0;
      // Index 1 takes opened as 1 or 0 and index 2 takes the account id, matching the placeholder
      // order in createQuery.
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // A null id is bound as NULL. Since account_id=NULL is never true in SQL, the update then
      // changes no rows and returns 0.
      if (accountId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, accountId);
      }
      // Returns the affected-row count, for example 2 if two rows share the account id; 0 means no
      // row had it.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfSetStatus.release(_stmt);
    }
  }

  /**
   * Follows the same acquire, bind, execute and release order as setStatus, and returns how many
   * rows had the given account id.
   */
  @Override
  public int delByAccountId(final String accountId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelByAccountId.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      if (accountId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, accountId);
      }
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfDelByAccountId.release(_stmt);
    }
  }

  /**
   * Empties pay_account and returns the number of rows removed; currency_info is not touched by
   * this statement.
   */
  @Override
  public int delAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAll.acquire();
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfDelAll.release(_stmt);
    }
  }

  /**
   * Each call builds a new LiveData with its own query object. That query is reused for every
   * recomputation, so it is released only in finalize and not when the cursor closes.
   */
  @Override
  public LiveData<List<PayAccountItem>> getPayAccountAvailListLive() {
    final String _sql = "select p._id as id,p.account_id as accountId,p.account as account,p.account_name as accountName,p.bank_name as bankName,p.account_type as accountType,p.opened as opened,c.type as currencyType,c.symbol as symbol,c.abbreviate as abbreviate from pay_account p join currency_info c on p.account_id==c.account_id where p.opened=1";
    // Takes no arguments, because the opened=1 filter is part of the text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<PayAccountItem>>() {
      // Kept as a field because the tracker holds its observers weakly; without this reference the
      // observer could be collected and updates would stop.
      private Observer _observer;

      @Override
      protected List<PayAccountItem> compute() {
        // Registers the observer on the first compute only, so each LiveData registers exactly
        // one.
        if (_observer == null) {
          _observer = new Observer("pay_account","currency_info") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate() makes compute() run again, so any write to pay_account or
              // currency_info refreshes the list.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in finally even if a column lookup throws.
        final Cursor _cursor = db.query(_statement);
        try {
          // Columns are looked up by the aliases in the SQL. Renaming an alias without changing
          // these names makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
          final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
          final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("accountName");
          final int _cursorIndexOfBankName = _cursor.getColumnIndexOrThrow("bankName");
          final int _cursorIndexOfAccountType = _cursor.getColumnIndexOrThrow("accountType");
          final int _cursorIndexOfOpened = _cursor.getColumnIndexOrThrow("opened");
          final int _cursorIndexOfCurrencyType = _cursor.getColumnIndexOrThrow("currencyType");
          final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
          final int _cursorIndexOfAbbreviate = _cursor.getColumnIndexOrThrow("abbreviate");
          // getCount only presizes the list. Rows are added in cursor order, and an empty result
          // gives an empty list, never null.
          final List<PayAccountItem> _result = new ArrayList<PayAccountItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PayAccountItem _item;
            _item = new PayAccountItem();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            _item.setAccountId(_tmpAccountId);
            final String _tmpAccount;
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            _item.setAccount(_tmpAccount);
            final String _tmpAccountName;
            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            _item.setAccountName(_tmpAccountName);
            final String _tmpBankName;
            _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
            _item.setBankName(_tmpBankName);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _item.setAccountType(_tmpAccountType);
            final boolean _tmpOpened;
            // Any nonzero stored value reads as true; because of the opened=1 filter, every item
            // here is true.
            _tmpOpened = _cursor.getInt(_cursorIndexOfOpened) != 0;
            _item.setOpened(_tmpOpened);
            final int _tmpCurrencyType;
            _tmpCurrencyType = _cursor.getInt(_cursorIndexOfCurrencyType);
            _item.setCurrencyType(_tmpCurrencyType);
            final String _tmpSymbol;
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            _item.setSymbol(_tmpSymbol);
            final String _tmpAbbreviate;
            _tmpAbbreviate = _cursor.getString(_cursorIndexOfAbbreviate);
            _item.setAbbreviate(_tmpAbbreviate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query for reuse once this LiveData object is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Unlike the overload without arguments, this returns PayAccount beans with no currency fields,
   * limited to one currency type. An account repeats if several currency_info rows of that type
   * share its account_id.
   */
  @Override
  public LiveData<List<PayAccount>> getPayAccountAvailListLive(final int currencyType) {
    final String _sql = "select p._id,p.account,p.account_id,p.account_name,p.account_type,p.opened,p.bank_name from pay_account p join currency_info c where p.account_id=c.account_id and c.type=? and p.opened=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once before the LiveData is created, so every refresh reuses this currency type.
    _statement.bindLong(_argIndex, currencyType);
    return new ComputableLiveData<List<PayAccount>>() {
      private Observer _observer;

      @Override
      protected List<PayAccount> compute() {
        if (_observer == null) {
          _observer = new Observer("pay_account","currency_info") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          // The select uses raw column names without aliases, so the lookups use _id and the
          // snake_case names. Their order differs from the bean's, which does no harm because the
          // lookup is by name.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
          final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("account_id");
          final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("account_name");
          final int _cursorIndexOfAccountType = _cursor.getColumnIndexOrThrow("account_type");
          final int _cursorIndexOfOpened = _cursor.getColumnIndexOrThrow("opened");
          final int _cursorIndexOfBankName = _cursor.getColumnIndexOrThrow("bank_name");
          final List<PayAccount> _result = new ArrayList<PayAccount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PayAccount _item;
            _item = new PayAccount();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpAccount;
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            _item.setAccount(_tmpAccount);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            _item.setAccountId(_tmpAccountId);
            final String _tmpAccountName;
            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            _item.setAccountName(_tmpAccountName);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _item.setAccountType(_tmpAccountType);
            final boolean _tmpOpened;
            _tmpOpened = _cursor.getInt(_cursorIndexOfOpened) != 0;
            _item.setOpened(_tmpOpened);
            final String _tmpBankName;
            _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
            _item.setBankName(_tmpBankName);
            _result.add(_item);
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
   * Uses the same mapping as the available list but has no opened filter, so closed accounts
   * appear with opened false.
   */
  @Override
  public LiveData<List<PayAccountItem>> getPayAccountListLive() {
    final String _sql = "select p._id as id,p.account_id as accountId,p.account as account,p.account_name as accountName,p.bank_name as bankName,p.account_type as accountType,p.opened as opened,c.type as currencyType,c.symbol as symbol,c.abbreviate as abbreviate from pay_account p join currency_info c on p.account_id==c.account_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<PayAccountItem>>() {
      private Observer _observer;

      @Override
      protected List<PayAccountItem> compute() {
        if (_observer == null) {
          _observer = new Observer("pay_account","currency_info") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
          final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
          final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("accountName");
          final int _cursorIndexOfBankName = _cursor.getColumnIndexOrThrow("bankName");
          final int _cursorIndexOfAccountType = _cursor.getColumnIndexOrThrow("accountType");
          final int _cursorIndexOfOpened = _cursor.getColumnIndexOrThrow("opened");
          final int _cursorIndexOfCurrencyType = _cursor.getColumnIndexOrThrow("currencyType");
          final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
          final int _cursorIndexOfAbbreviate = _cursor.getColumnIndexOrThrow("abbreviate");
          final List<PayAccountItem> _result = new ArrayList<PayAccountItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PayAccountItem _item;
            _item = new PayAccountItem();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            _item.setAccountId(_tmpAccountId);
            final String _tmpAccount;
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            _item.setAccount(_tmpAccount);
            final String _tmpAccountName;
            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            _item.setAccountName(_tmpAccountName);
            final String _tmpBankName;
            _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
            _item.setBankName(_tmpBankName);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _item.setAccountType(_tmpAccountType);
            final boolean _tmpOpened;
            _tmpOpened = _cursor.getInt(_cursorIndexOfOpened) != 0;
            _item.setOpened(_tmpOpened);
            final int _tmpCurrencyType;
            _tmpCurrencyType = _cursor.getInt(_cursorIndexOfCurrencyType);
            _item.setCurrencyType(_tmpCurrencyType);
            final String _tmpSymbol;
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            _item.setSymbol(_tmpSymbol);
            final String _tmpAbbreviate;
            _tmpAbbreviate = _cursor.getString(_cursorIndexOfAbbreviate);
            _item.setAbbreviate(_tmpAbbreviate);
            _result.add(_item);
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
   * Runs once: the cursor and the statement are freed before returning, so the caller gets a plain
   * list.
   */
  @Override
  public List<String> getAccountIds(final int currencyType, final int accountType) {
    final String _sql = "select p.account_id from pay_account p join currency_info c on p.account_id==c.account_id and p.account_type=? and c.type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The SQL names accountType before currencyType, so index 1 takes accountType even though the
    // method receives currencyType first. Swapping these binds would filter each value against the
    // wrong column.
    _statement.bindLong(_argIndex, accountType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currencyType);
    final Cursor _cursor = db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Only one column is selected, so index 0 is account_id; a null account_id comes back as a
        // null entry.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here, unlike the LiveData queries, because nothing reuses this statement after
      // the method returns.
      _statement.release();
    }
  }

  /**
   * Binds the same way as getAccountIds, but opened=1 excludes closed accounts.
   */
  @Override
  public List<String> getAccountAvailIds(final int currencyType, final int accountType) {
    final String _sql = "select p.account_id from pay_account p join currency_info c on p.account_id==c.account_id and p.account_type=? and c.type=? where p.opened=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currencyType);
    final Cursor _cursor = db.query(_statement);
    try {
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

  /**
   * Returns the row whose account_id matches, or null when none does; a null accountId therefore
   * always yields null.
   */
  @Override
  public PayAccount getAccountById(final String accountId) {
    final String _sql = "select * from pay_account where account_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("account_id");
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("account_name");
      final int _cursorIndexOfBankName = _cursor.getColumnIndexOrThrow("bank_name");
      final int _cursorIndexOfAccountType = _cursor.getColumnIndexOrThrow("account_type");
      final int _cursorIndexOfOpened = _cursor.getColumnIndexOrThrow("opened");
      final PayAccount _result;
      // Only the first row is read. If more rows share this account_id, the rest are ignored, and
      // the query does not fix which row comes first.
      if(_cursor.moveToFirst()) {
        _result = new PayAccount();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        _result.setAccountId(_tmpAccountId);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _result.setAccount(_tmpAccount);
        final String _tmpAccountName;
        _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        _result.setAccountName(_tmpAccountName);
        final String _tmpBankName;
        _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
        _result.setBankName(_tmpBankName);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final boolean _tmpOpened;
        _tmpOpened = _cursor.getInt(_cursorIndexOfOpened) != 0;
        _result.setOpened(_tmpOpened);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
