/*
 * Pages through the grab list of one red packet, identified by the order_id extra. Both
 * getPacketInfo and getPacketDetail go through loadPage, which allows only one request at a time.
 * Each successful page is merged with the entries already shown, diffed against them and handed to
 * the view. start runs from the constructor, so the order id is read and a refresh begins as soon
 * as the presenter is created.
 */
package com.client.tok.ui.redpacket.detail;

import android.support.v7.util.DiffUtil;

import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.ui.redpacket.RedPacketModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a red packet's detail (cmd 46) page by page: the first page also fills the header, later
 * pages append grab entries. The view's getActivity() is null, so nothing here uses it.
 */
public class PacketDetailPresenter implements Contract.IPresenter {
    private Contract.IView mView;
    private RedPacketModel mModel = new RedPacketModel();
    /**
     * Page counter base: the first page asked for is INIT_PAGE + 1, which is 0.
     */
    private int INIT_PAGE = -1;
    /**
     * Number of the last page that was loaded and shown. After the first page it is 0, so the next
     * load-more asks for page 1.
     */
    private int mCurPage = INIT_PAGE;
    /**
     * Set while a request is running; any load asked for in that time is dropped rather than
     * queued.
     */
    private boolean mIsRequesting;
    private String mOrderId;
    /**
     * Null until the first non-empty page arrives. It is replaced by a new list on each success
     * and never changed in place, so the diff can compare the old and new lists.
     */
    private List<PacketEntry> mEntryList;

    public PacketDetailPresenter(Contract.IView view) {
        mView = view;
        mView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        mOrderId = mView.getIntentData().getStringExtra("order_id");
        mView.startRefresh();
    }

    @Override
    public void getPacketInfo() {
        loadPage(true);
    }

    @Override
    public void getPacketDetail() {
        loadPage(false);
    }

    private void loadPage(final boolean isInit) {
        if (mIsRequesting) {
            return;
        }
        mIsRequesting = true;
        // Example: an init load asks for page -1 + 1 = 0. With mCurPage at 2, a load-more asks for
        // page 3.
        int page = (isInit ? INIT_PAGE : mCurPage) + 1;
        mModel.getRedPacketDetail(mOrderId, page, new RealCallBack<ResBean<PacketDetail>>() {
            @Override
            public void onSuccess(ResBean<PacketDetail> data) {
                mIsRequesting = false;
                // The flag is cleared before the view check, so a reply that arrives after
                // onDestroy still frees the presenter for the next request.
                if (data == null || mView == null) {
                    return;
                }
                PacketDetail detail = data.getData();
                if (isInit) {
                    // Resets the counter so that the increment below sets it to 0, the page just
                    // loaded.
                    mCurPage = INIT_PAGE;
                    mView.showRedPacketInfo(detail);
                }
                mView.updateOpenedInfo(detail);
                mView.enableLoadMore(!data.isLastPage());
                mView.stopRefresh();
                mView.stopLoadMore();

                // A reload starts from an empty list and a load-more starts from the shown rows.
                // Example: 20 shown rows plus a page of 10 gives 30 rows, diffed against the old
                // 20.
                List<PacketEntry> entries = new ArrayList<>();
                if (!isInit && mEntryList != null) {
                    entries.addAll(mEntryList);
                }
                if (detail.getPacketEntries() != null) {
                    entries.addAll(detail.getPacketEntries());
                }
                if (entries.isEmpty()) {
                    mView.showEmpty();
                } else {
                    // Computed before mEntryList is replaced, because EntryDiff needs the old
                    // list. The true flag asks DiffUtil to detect moved rows.
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new EntryDiff(mEntryList, entries), true);
                    mEntryList = entries;
                    // The counter only moves after a page that leaves rows to show.
                    mCurPage++;
                    mView.showRedPacketDetail(result, mEntryList);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                mIsRequesting = false;
                if (mView != null) {
                    mView.stopRefresh();
                    mView.stopLoadMore();
                    mView.showErrMsg(msg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dropping the view makes late replies do nothing, because both callbacks check for a null
        // view.
        mView = null;
    }

    /**
     * A grabber appears once per packet, so the public key identifies a row.
     */
    private static class EntryDiff extends DiffUtil.Callback {
        private List<PacketEntry> oldData;
        private List<PacketEntry> newData;

        EntryDiff(List<PacketEntry> oldData, List<PacketEntry> newData) {
            this.oldData = oldData;
            this.newData = newData;
        }

        @Override
        public int getOldListSize() {
            // A null old list (nothing shown yet) counts as empty, so every new row comes out as
            // an insert.
            return oldData != null ? oldData.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newData.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPos, int newPos) {
            return String.valueOf(oldData.get(oldPos).getPk()).equals(newData.get(newPos).getPk());
        }

        @Override
        public boolean areContentsTheSame(int oldPos, int newPos) {
            PacketEntry o = oldData.get(oldPos);
            PacketEntry n = newData.get(newPos);
            return o.isLuckiest() == n.isLuckiest() && String.valueOf(o.getGrabAmount()).equals(n.getGrabAmount());
        }
    }
}
