/*
 * Lays out a vertical list whose vertical scrolling can be turned off when it is built or later
 * through setCanScroll. onLayoutChildren catches IndexOutOfBoundsException from the parent's
 * layout pass and logs it, so that pass ends early and the error does not propagate.
 */
package com.client.tok.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.client.tok.utils.LogUtil;

/**
 * Vertical list manager whose scrolling can be switched off, and which survives the
 * "inconsistency detected" crash when data changes during a layout pass.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    /**
     * Read on every scroll check, so changing it takes effect at once without a new layout.
     */
    private boolean mCanScroll = true;

    public WrapContentLinearLayoutManager(Context context) {
        // This constructor keeps LinearLayoutManager's own default orientation and leaves
        // scrolling on.
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, boolean canScroll) {
        this(context, canScroll, false);
    }

    public WrapContentLinearLayoutManager(Context context, boolean canScroll, boolean reverseLayout) {
        // Orientation is fixed to VERTICAL; reverseLayout true lays rows out from the bottom up.
        super(context, VERTICAL, reverseLayout);
        mCanScroll = canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold: scrolling is allowed only while mCanScroll is true and the parent
        // reports vertical scrolling, which it does only for a vertical orientation.
        return mCanScroll && super.canScrollVertically();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught and logged; other exceptions still
            // propagate.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("WrapContentLinearLayoutManager", "layout: " + e.getMessage());
        }
    }
}
