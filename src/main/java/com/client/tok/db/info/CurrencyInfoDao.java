/*
 * Declares the currency_info queries on top of BaseDao: delete rows for one account_id, delete
 * every row, and fetch the row for one account_id.
 */
package com.client.tok.db.info;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.client.tok.db.BaseDao;
import com.client.tok.ui.trade.list.CurrencyInfo;

@Dao
public interface CurrencyInfoDao extends BaseDao<CurrencyInfo> {

    @Query("delete from currency_info where account_id=:accountId")
    int delByAccountId(String accountId);

    @Query("delete from currency_info")
    int delAll();

    @Query("select * from currency_info where account_id=:accountId")
    CurrencyInfo getCurrency(String accountId);


}
