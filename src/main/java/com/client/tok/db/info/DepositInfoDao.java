/*
 * Reads and clears deposit_info: both reads return at most one row, once directly and once as
 * LiveData, and delAll removes every row.
 */
package com.client.tok.db.info;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.client.tok.db.BaseDao;
import com.client.tok.ui.trade.deposit.DepositInfo;

@Dao
public interface DepositInfoDao extends BaseDao<DepositInfo> {

    /**
     * With limit 1 and no ordering, any single row may be returned when several exist.
     */
    @Query("select * from deposit_info limit 1")
    DepositInfo getDepositInfo();

    @Query("select * from deposit_info limit 1")
    LiveData<DepositInfo> getDepositInfoLive();

    @Query("delete  from deposit_info ")
    int delAll();
}
