/*
 * Sends RecyclerView scroll events to a single ScrollCallback. onScrolled reports the direction
 * and whether each edge can still be scrolled to, on every step. The list counts as settled when
 * the scroll state turns idle, or when a layout pass reports a zero scroll while idle. At that
 * point atRest reads the visible range from the LinearLayoutManager and reports which ends are
 * reached. With no callback set, nothing is reported.
 */
package com.client.tok.ui.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Turns a chat list's scrolling into the callbacks the chat screens act on: the scroll direction
 * while it moves, and which items are on screen once it comes to rest.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    public interface ScrollCallback {
        /**
         * At rest with the first (oldest) item on screen.
         */
        void onFirstVisible();

        /**
         * At rest: the adapter indexes of the first and last items on screen.
         */
        void visibleItemPosition(int firstVisiblePosition, int lastVisiblePosition);

        /**
         * At rest with the last (newest) item on screen.
         */
        void onLastVisible();

        /**
         * At rest without the last item on screen.
         */
        void onOtherVisible();

        /**
         * On every scroll step: whether the list can still move towards older items (up) and
         * towards newer ones (down); canScrollDown false means it is at the bottom.
         */
        void onScrolled(boolean canScrollUp, boolean canScrollDown);

        /**
         * Moving towards older items.
         */
        void onScrolledUp();

        /**
         * Moving towards newer items.
         */
        void onScrolledDown();
    }

    private ScrollCallback mCallback;

    public void setCallback(ScrollCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            atRest(recyclerView);
        }
    }

    private void atRest(RecyclerView recyclerView) {
        // Visible positions are only read from a LinearLayoutManager; with any other layout
        // manager atRest reports nothing.
        if (mCallback == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        // Both positions are NO_POSITION (-1) when no rows are laid out, as in an empty chat.
        if (first < 0 || last < 0) {
            return;
        }
        mCallback.visibleItemPosition(first, last);
        if (first == 0) {
            mCallback.onFirstVisible();
        }
        // Example: with 50 items and rows 30 to 49 on screen, last is 49 == 50 - 1, so
        // onLastVisible runs; with rows 30 to 45 on screen, onOtherVisible runs. Exactly one of
        // the two runs on every rest.
        if (last == lm.getItemCount() - 1) {
            mCallback.onLastVisible();
        } else {
            mCallback.onOtherVisible();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (mCallback == null) {
            return;
        }
        // dy is 0 on a layout pass, which reports neither direction.
        if (dy < 0) {
            mCallback.onScrolledUp();
        } else if (dy > 0) {
            mCallback.onScrolledDown();
        }
        mCallback.onScrolled(recyclerView.canScrollVertically(-1), recyclerView.canScrollVertically(1));
        // (0, 0) comes after a layout changed what is on screen (e.g. the first rows arrived):
        // the list is at rest there too.
        if (dx == 0 && dy == 0 && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            atRest(recyclerView);
        }
    }
}
