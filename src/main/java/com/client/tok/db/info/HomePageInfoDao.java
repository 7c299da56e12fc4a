/*
 * Declares Room queries over home_page_info keyed by my_peer_pk. The read methods return the whole
 * UserPageInfo row, once or as LiveData, or a single column. The update and delete methods return
 * the number of rows changed, which is 0 when no row has that key.
 */
package com.client.tok.db.info;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.client.tok.bean.UserPageInfo;
import com.client.tok.db.BaseDao;

@Dao
public interface HomePageInfoDao extends BaseDao<UserPageInfo> {


    @Query("select * from home_page_info where my_peer_pk=:peer_pk")
    LiveData<UserPageInfo> getHomePageInfoLive(String peer_pk);

    @Query("select * from home_page_info where my_peer_pk=:peer_pk")
    UserPageInfo getHomePageInfo(String peer_pk);


    @Query("delete from home_page_info where my_peer_pk=:peer_pk")
    int delByPk(String peer_pk);

    /**
     * The return type is a primitive int, so a missing row cannot be signalled with null, unlike
     * the String getters below.
     */
    @Query("select level from home_page_info where my_peer_pk=:peer_pk")
    int getLevel(String peer_pk);

    @Query("update home_page_info set level=:level where my_peer_pk=:peer_pk")
    int setLevel(String peer_pk,int level);

    @Query("update home_page_info set avatar=:avatar where my_peer_pk=:peer_pk")
    int setAvatar(String peer_pk,String avatar);

    @Query("update home_page_info set level=:level,avatar=:avatar where my_peer_pk=:peer_pk")
    int setLevelAvatar(String peer_pk,int level,String avatar);

    @Query("select refereeCode from home_page_info where my_peer_pk=:peer_pk")
    String getRefereeCode(String peer_pk);
    @Query("select inviteCode from home_page_info where my_peer_pk=:peer_pk")
    String getInviteCode(String peer_pk);

    @Query("update home_page_info set refereeCode=:refereeCode where my_peer_pk=:peer_pk")
    int setRefereeCode(String peer_pk,String refereeCode);

}
