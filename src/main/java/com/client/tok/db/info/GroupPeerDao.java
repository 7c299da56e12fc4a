/*
 * Declares the reads and deletes for group peer rows, mostly scoped by group id. It adds these on
 * top of the shared BaseDao operations, returning either plain results or LiveData.
 */
package com.client.tok.db.info;

import android.arch.lifecycle.LiveData;

import com.client.tok.bean.GroupPeerBean;
import com.client.tok.db.BaseDao;

import java.util.List;

public interface GroupPeerDao extends BaseDao<GroupPeerBean> {
    LiveData<Integer> getPeerNumberLive(long groupId);

    LiveData<List<GroupPeerBean>> getAllObserver(long groupId);

    List<GroupPeerBean> getAll(long groupId);

    List<GroupPeerBean> getAllLimit(long groupId, int limit);

    int getPeerSizeLike(long groupId, String tox);

    GroupPeerBean getPeerBean(long groupId, String toxId);

    int delPeersByGroup(long groupId);

    int delAll();

    List<GroupPeerBean> getAll(long groupId, String[] keys);

    int delPeer(long groupId, String peerKey);
}
