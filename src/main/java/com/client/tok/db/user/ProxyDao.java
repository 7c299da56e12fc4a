/*
 * Declares Room queries over proxy_info rows. They list rows newest first, as a plain list or as
 * observable LiveData, look rows up by id, by host/port/type or by the in_use flag, and set or
 * clear the in_use and is_connect flags.
 */
package com.client.tok.db.user;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.client.tok.bean.ProxyInfo;
import com.client.tok.db.BaseDao;

import java.util.List;

/**
 * 代理信息dao
 */
@Dao
public interface ProxyDao extends BaseDao<ProxyInfo> {
    /**
     * getAll and getAllLive share this one query, so both give the same newest-first order.
     */
    String QUERY_ALL = "SELECT * FROM proxy_info order by create_time desc";

    /**
     * 获取所有数据
     */
    @Query(QUERY_ALL)
    List<ProxyInfo> getAll();

    /**
     * 获取所有数据
     */
    @Query(QUERY_ALL)
    LiveData<List<ProxyInfo>> getAllLive();

    @Query("DELETE FROM proxy_info WHERE id = :theId")
    int delByDbId(long theId);

    /**
     * Leaves other rows' flags untouched. Calling disInUseAll first leaves only this row marked.
     */
    @Query("UPDATE proxy_info SET in_use=1 WHERE id = :theId")
    int setInUse(long theId);

    @Query("UPDATE proxy_info SET in_use=0")
    int disInUseAll();


    @Query("UPDATE proxy_info SET is_connect=:isConnect WHERE id = :theId")
    int setConnect(long theId, int isConnect);

    @Query("UPDATE proxy_info SET is_connect=0")
    int disConnectAll();


    /**
     * limit 1 returns a single row even when duplicates exist, and null when none match.
     */
    @Query("SELECT * FROM proxy_info WHERE host = :theHost and port=:thePort and type=:theType limit 1")
    ProxyInfo query(String theHost, String thePort, String theType);


    @Query("SELECT * FROM proxy_info WHERE id = :theId")
    ProxyInfo getByDbId(long theId);

    @Query("SELECT * FROM proxy_info WHERE in_use = 1")
    ProxyInfo getInUse();

    /**
     * Picks the newest row by create_time, whatever its in_use or is_connect values.
     */
    @Query("SELECT * FROM proxy_info ORDER BY create_time desc limit 1")
    ProxyInfo getFirstAvailableProxy();
}
