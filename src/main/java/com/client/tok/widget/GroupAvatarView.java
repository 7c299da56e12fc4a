/*
 * Builds one PortraitView per member and lays them out in a square grid. The column count comes
 * from the child count (1, 2 or 3), each cell is the smaller side divided by the columns, and
 * children are placed row by row from the top-left. Members come either from the info repository
 * by group key or from a list the caller passes.
 */
package com.client.tok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.client.tok.bean.GroupPeerBean;
import com.client.tok.tox.State;

import java.util.List;

/**
 * Group avatar: a grid of up to MAX_SIZE member portraits.
 */
public class GroupAvatarView extends ViewGroup {
    public static final int MAX_SIZE = 9;

    public GroupAvatarView(Context context) {
        super(context);
    }

    public GroupAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the first MAX_SIZE stored members of the group.
     */
    public void setPeerList(String groupKey) {
        // groupKey must parse as a long; otherwise Long.valueOf throws NumberFormatException.
        setPeerList(groupKey, State.infoRepo().getPeersLimit(Long.valueOf(groupKey), MAX_SIZE));
    }

    public void setPeerList(String groupKey, List<GroupPeerBean> peers) {
        // Old portraits are removed first so repeated calls do not pile up; a null list leaves the
        // view empty.
        removeAllViews();
        if (peers == null) {
            return;
        }
        // The cap also holds when a longer list is passed in.
        for (int i = 0; i < peers.size() && i < MAX_SIZE; i++) {
            PortraitView portraitView = new PortraitView(getContext());
            portraitView.setFriendText(groupKey, peers.get(i).getPeerPk(), peers.get(i).getPeerName());
            addView(portraitView);
        }
    }

    private int columns() {
        int count = getChildCount();
        // 1 child gives 1 column, 2 to 4 give 2, and 5 to 9 give 3; for example 5 portraits fill a
        // first row of 3 and put 2 in the second.
        return count <= 1 ? 1 : count <= 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a 90x100 view with 4 children uses min(90, 100) / 2 = 45 px cells.
        int cell = Math.min(getMeasuredWidth(), getMeasuredHeight()) / columns();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // For child 4 of 5 with 3 columns: left = (4 % 3) * cell = cell and top = (4 / 3) *
            // cell = cell. The grid is anchored at the top-left corner and is not centred.
            int left = (i % columns) * cell;
            int top = (i / columns) * cell;
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
