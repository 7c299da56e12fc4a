/*
 * Tells DiffUtil how two snapshots of the follow list differ, so FollowPresenter can animate page
 * loads and refreshes. Rows are the same item when their pk matches and count as unchanged when
 * their toString output matches. A null list counts as empty, so the first load diffs as all
 * insertions.
 */
package com.client.tok.ui.follow;

import android.support.v7.util.DiffUtil;

import com.client.tok.bean.UserPageInfo;

import java.util.List;

public class UserPageInfoDiff extends DiffUtil.Callback {

    private List<UserPageInfo> oldData, newData;

    public UserPageInfoDiff(List<UserPageInfo> oldData, List<UserPageInfo> newData) {
        this.oldData = oldData;
        this.newData = newData;
    }

    @Override
    public int getOldListSize() {
        return oldData != null ? oldData.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newData != null ? newData.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldData.get(oldItemPosition).getPk().equals(newData.get(newItemPosition).getPk());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldData.get(oldItemPosition).toString().equals(newData.get(newItemPosition).toString());

    }
}
