/*
 * Gives every row of a RecyclerView the same bottom gap, mSpace pixels, and leaves the other three
 * sides untouched.
 */
package com.client.tok.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space (px) below every row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public SpaceItemDecoration(int space) {
        // The value is used as raw pixels, so callers convert from dp themselves.
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row gets the gap, the last one included, so the list also ends with mSpace of
        // empty space.
        outRect.bottom = mSpace;
    }
}
