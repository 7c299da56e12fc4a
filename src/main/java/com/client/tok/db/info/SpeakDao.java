/*
 * Declares speak_config queries that select, delete or reprice rows by group_id and clear the
 * whole table, alongside the insert, update and delete methods inherited from BaseDao.
 */
package com.client.tok.db.info;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.client.tok.bean.SpeakConfig;
import com.client.tok.db.BaseDao;

@Dao
public interface SpeakDao extends BaseDao<SpeakConfig> {
    @Query("delete  from speak_config where group_id=:groupId")
    int delByGroupId(long groupId);
    @Query("select *  from speak_config where group_id=:groupId")
    SpeakConfig getByGroupId(long groupId);
    @Query("update speak_config set price=:price where group_id=:groupId")
    int updatePrice(long groupId, String price);

    @Query("delete from speak_config")
    int delAll();
}
