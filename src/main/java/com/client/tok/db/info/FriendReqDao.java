/*
 * Declares a Room data-access interface over the friend_requests table. It inherits generic entity
 * writes from BaseDao and adds reads, status updates and deletes, each keyed either by the row _id
 * or by the tox_key and type pair. The two count queries read friend_req_new instead, and count
 * only the rows whose status is 0.
 */
package com.client.tok.db.info;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.client.tok.bean.FriendRequest;
import com.client.tok.db.BaseDao;

import java.util.List;

@Dao
public interface FriendReqDao extends BaseDao<FriendRequest> {


    /**
     * Rows come back newest-id first because of the descending _id order, and the LiveData re-runs
     * the query whenever friend_requests changes.
     */
    @Query("select * from friend_requests where type=:type order by _id desc")
     LiveData<List<FriendRequest>> getAllObserver(int type);


     @Query("select * from friend_requests")
     List<FriendRequest> getAll();


    /**
     * Returns null when no row has both this tox_key and this type.
     */
    @Query("select * from friend_requests where tox_key=:toxKey and type=:type")
    FriendRequest queryByKey(String toxKey, int type);


    @Query("select * from friend_requests where _id=:requestId")
     FriendRequest queryByDbId(long requestId);

    @Query("select * from friend_requests where _id=:requestId")
    LiveData<FriendRequest> queryByDbIdLive(long requestId);


    @Query("update friend_requests set status=:newStatus where _id=:requestId")
     int setReqStatus(long requestId,int newStatus);

    /**
     * Touches every row with this tox_key and type pair, and returns how many rows changed.
     */
    @Query("update friend_requests set status=:newStatus where tox_key=:toxKey and type=:type")
     int setReqStatus(String toxKey, int type, int newStatus);

    @Query("delete from friend_requests where _id=:requestId")
    int delFriendReq(long requestId);

    @Query("delete from friend_requests where tox_key=:toxKey and type=:type")
    int delFriendReq(String toxKey, int type);

    @Query("delete from friend_requests")
     int delAll();



    @Query("select count(*) from friend_req_new where status=0")
    LiveData<Integer> getUnReadCountLive();


    @Query("select count(*) from friend_req_new where status=0")
    int getUnReadCount();


}
