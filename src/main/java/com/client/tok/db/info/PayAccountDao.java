/*
 * Declares the Room queries for the pay_account table, most of them joined with currency_info so
 * that each account row also carries its currency type, symbol and abbreviation. The query text is
 * kept in shared string constants, so the full and the available variants differ only by the
 * opened=1 filter. The LiveData methods emit again whenever the tables change. The other methods
 * run once and return a bean, a list of ids or a count of affected rows.
 */
package com.client.tok.db.info;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.client.tok.db.BaseDao;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.payaccount.bean.PayAccountItem;

import java.util.List;

@Dao
public interface PayAccountDao extends BaseDao<PayAccount> {
    /**
     * Returns one row per matching pair, so an account with two currency_info rows appears twice
     * and an account with none is left out. The aliases match the PayAccountItem property names
     * used for mapping.
     */
    String PAY_ACCOUNT_LIST_AVAILABLE = "select p._id as id," +
            "p.account_id as accountId," +
            "p.account as account," +
            "p.account_name as accountName," +
            "p.bank_name as bankName," +
            "p.account_type as accountType," +
            "p.opened as opened," +
            "c.type as currencyType," +
            "c.symbol as symbol," +
            "c.abbreviate as abbreviate from " +
            "pay_account p join currency_info c on p.account_id==c.account_id " +
            "where p.opened=1";

    String PAY_ACCOUNT_LIST = "select p._id as id," +
            "p.account_id as accountId," +
            "p.account as account," +
            "p.account_name as accountName," +
            "p.bank_name as bankName," +
            "p.account_type as accountType," +
            "p.opened as opened," +
            "c.type as currencyType," +
            "c.symbol as symbol," +
            "c.abbreviate as abbreviate from " +
            "pay_account p join currency_info c on p.account_id==c.account_id";

    /**
     * The placeholders are named, so binding follows their order in the text: accountType first,
     * then currencyType, even though the methods take currencyType first.
     */
    String PAY_ACCOUNT_IN_CURRENCY_AVAIL = "select p.account_id from pay_account p " +
            "join currency_info c on p.account_id==c.account_id and p.account_type=:accountType and c.type=:currencyType where p.opened=1";

    String PAY_ACCOUNT_IN_CURRENCY = "select p.account_id from pay_account p " +
            "join currency_info c on p.account_id==c.account_id and p.account_type=:accountType and c.type=:currencyType";

    @Query(PAY_ACCOUNT_LIST_AVAILABLE)
    LiveData<List<PayAccountItem>> getPayAccountAvailListLive();

    @Query(PAY_ACCOUNT_LIST)
    LiveData<List<PayAccountItem>> getPayAccountListLive();

    /**
     * Returns bare PayAccount rows for one currency type. The join condition sits in the where
     * clause instead of an on clause, which gives the same rows.
     */
    @Query("select p._id,p.account,p.account_id,p.account_name,p.account_type,p.opened,p.bank_name from pay_account p join currency_info c where p.account_id=c.account_id and c.type=:currencyType and p.opened=1")
    LiveData<List<PayAccount>> getPayAccountAvailListLive(int currencyType);

    @Query("select * from pay_account where account_id=:accountId")
    PayAccount getAccountById(String accountId);

    @Query(PAY_ACCOUNT_IN_CURRENCY)
    List<String> getAccountIds(int currencyType, int accountType);

    @Query(PAY_ACCOUNT_IN_CURRENCY_AVAIL)
    List<String> getAccountAvailIds(int currencyType, int accountType);

    /**
     * Returns how many rows changed; 0 means no row has that account id.
     */
    @Query("update pay_account set opened=:opened where account_id=:accountId")
    int setStatus(String accountId, boolean opened);

    @Query("delete from pay_account where account_id=:accountId")
    int delByAccountId(String accountId);

    @Query("delete from pay_account")
    int delAll();
}
