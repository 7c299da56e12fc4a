/*
 * Lays out a grid that never scrolls itself, so vertical drags go to the enclosing list or page. A
 * layout pass that throws IndexOutOfBoundsException is logged and dropped, so the error does not
 * propagate out of the layout.
 */
package com.client.tok.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.client.tok.utils.LogUtil;

/**
 * Image grid inside a list row or page: it takes its full height and never scrolls itself.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false makes the grid report no scroll range of its own, so the outer container
        // handles vertical scrolling.
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught; any other exception from the layout pass
            // still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("WrapContentGridLayoutManager", "layout: " + e.getMessage());
        }
    }
}
