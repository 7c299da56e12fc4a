/*
 * Declares friend request operations that select rows by request id, by key and type, or by adder
 * pk; reads return FriendRequest, either plainly or as LiveData to observe.
 */
package com.client.tok.db.info;

import android.arch.lifecycle.LiveData;

import com.client.tok.bean.FriendReqNew;
import com.client.tok.bean.FriendRequest;
import com.client.tok.db.BaseDao;

import java.util.List;

/**
 * Friend requests: friend_req_new rows, read through friend_requests.
 */
public interface FriendReqDao2 extends BaseDao<FriendReqNew> {
    int setReqStatus(long requestId, int newStatus);

    int delFriendReq(long requestId);

    /**
     * Selects by toxKey and type together, unlike the requestId and adder_pk overloads.
     */
    int delFriendReq(String toxKey, int type);

    int delAll();

    int delFriendReq(String adder_pk);

    int setReqStatus(String adder_pk, int newStatus);

    LiveData<List<FriendRequest>> getAllObserver(int type);

    List<FriendRequest> getAll();

    FriendRequest queryByKey(String toxKey, int type);

    FriendRequest queryByDbId(long requestId);

    LiveData<FriendRequest> queryByDbIdLive(long requestId);

    LiveData<Integer> getUnReadCountLive();

    int getUnReadCount();
}
