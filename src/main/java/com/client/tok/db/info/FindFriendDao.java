/*
 * Extends BaseDao for FindFriendBean with a LiveData list of all entries, a lookup by string id,
 * and two int-returning writes.
 */
package com.client.tok.db.info;

import android.arch.lifecycle.LiveData;

import com.client.tok.bean.FindFriendBean;
import com.client.tok.db.BaseDao;

import java.util.List;

public interface FindFriendDao extends BaseDao<FindFriendBean> {
    LiveData<List<FindFriendBean>> getAllObserver();

    FindFriendBean getFindFriend(String tokId);

    int setFindFriendAdd(String id);

    int delAll();
}
