// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry serves:
// the refresh container's interface, with only the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {
    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Fires the refresh callback (posted, so a listener set right after the call still gets it). */
    void autoRefresh();

    void finishRefresh();

    void finishLoadMore();
}
