/*
 * Tells DiffUtil how two comment lists differ. Items count as the same when their comment ids
 * match, and as unchanged when their toString output is equal. A null list is treated as having
 * size 0.
 */
package com.client.tok.ui.feed.detail;

import android.support.v7.util.DiffUtil;

import java.util.List;

public class CommentInfoDiff extends DiffUtil.Callback {
    private List<CommentInfo> oldData;
    private List<CommentInfo> newData;

    public CommentInfoDiff(List<CommentInfo> oldData, List<CommentInfo> newData) {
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
        // Ids are compared with ==, so this relies on getCommentId returning a primitive.
        return oldData.get(oldItemPosition).getCommentId() == newData.get(newItemPosition).getCommentId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Rows whose toString text is equal are not redrawn.
        return oldData.get(oldItemPosition).toString().equals(newData.get(newItemPosition).toString());
    }
}
