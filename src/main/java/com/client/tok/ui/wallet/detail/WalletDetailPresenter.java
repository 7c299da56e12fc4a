/*
 * Loads a coin's wallet summary and its paged transaction history for the detail view, and reloads
 * both whenever a WalletEvent is posted on the RxBus. getWallet resets paging and on success
 * chains into getWalletDetail. That method fetches page mCurPage + 1, merges it with earlier
 * pages, diffs it against the previous list and hands both to the view. Each getWallet bumps a
 * generation counter so replies from superseded history requests are dropped, and a busy flag
 * allows one history request at a time.
 */
package com.client.tok.ui.wallet.detail;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResListBean;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.WalletEvent;
import com.client.tok.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WalletDetailPresenter implements Contract.IPresenter {

    private String TAG = "WalletDetailPresenter";

    private Contract.IView mView;
    private WalletModel mWalletModel;
    private List<WalletDetail> mCurDetailList;
    /**
     * Pages count from 0: INIT_PAGE of -1 means nothing is loaded yet, so the first request asks
     * for page 0.
     */
    private int PAGE_SIZE = 30;
    private int INIT_PAGE = -1;
    private int mCurPage = INIT_PAGE;
    private int mCoinType;
    private Disposable mDisposable;
    private boolean mIsRequesting;
    /**
     * Each getWallet increments this, so history replies that captured an older value are ignored.
     */
    private int mDetailGen;

    public WalletDetailPresenter(Contract.IView view) {
        mWalletModel = new WalletModel();
        mView = view;
        mView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        initData();

        // The view's refresh reaches getWallet, so the first load starts here; the event listener
        // is then registered for later reloads.
        mView.startRefresh();
        listen();
    }

    private void initData() {
        Bundle bundle = mView.getBundleData();
        mCoinType = bundle.getInt("coin_type");
    }

    @Override
    public void getWallet() {
        // Resetting the page, bumping the generation and clearing the busy flag together let a new
        // first-page request start at once, even while an older one is outstanding; that older
        // reply then fails the generation check.
        mCurPage = INIT_PAGE;
        mDetailGen++;
        mIsRequesting = false;
        mWalletModel.getWallet(mCoinType, new RealCallBack<Wallet>() {
            @Override
            public void onSuccess(Wallet data) {
                if( data != null && mView != null ){
                    mView.stopRefresh();
                    // 展示钱包信息
                    mView.showWallet(data);
                    // 重置页码
                    mCurPage = INIT_PAGE;
                    // 拉取明细
                    getWalletDetail();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if( mView != null ) {
                    mView.stopRefresh();
                    mView.stopLoadMore();
                    mView.showErrMsg(errorMsg);
                }
            }
        });
    }

    @Override
    public void toReceive() {
        PageJumpIn.jumpReceiveQrPage(mView.getActivity(), mCoinType);
    }

    @Override
    public void buyTok() {
        PageJumpIn.jumpBuyTokPage(mView.getActivity());
    }

    public void listen() {
        // Events are observed on the main thread because getWallet touches the view; each event
        // triggers a full reload from the first page.
        mDisposable = RxBus.listen(WalletEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WalletEvent>() {
            @Override
            public void accept(WalletEvent event) throws Exception {
                getWallet();
            }
        });
    }

    @Override
    public void getWalletDetail() {
        // Rejects overlapping calls, such as a load-more while the first page is in flight; only a
        // reply of the current generation or a getWallet clears the flag.
        if( mIsRequesting ){
            return ;
        }
        mIsRequesting = true;
        final int gen = mDetailGen;
        mWalletModel.getWalletDetail(mCoinType, mCurPage + 1, PAGE_SIZE, new RealCallBack<ResListBean<WalletDetail>>() {
            @Override
            public void onSuccess(ResListBean<WalletDetail> data) {
                if (gen != mDetailGen) {
                    return;
                }
                mIsRequesting = false;
                if (data != null && mView != null) {
                    mView.enableLoadMore(!data.isLastPage());
                    List<WalletDetail> resList = new ArrayList<>();
                    // At INIT_PAGE the reply replaces the list; otherwise it is appended to a copy
                    // of the current list. After page 0 with 30 items, load-more asks for page 1,
                    // and a reply of 12 gives 42 items.
                    if (mCurPage == INIT_PAGE) {
                        resList = data.getData();
                    } else {
                        resList.addAll(mCurDetailList);
                        resList.addAll(data.getData());
                    }

                    mView.stopRefresh();
                    mView.stopLoadMore();
                    if ( resList == null || resList.size() == 0 ) {
                        mView.showEmpty();
                    } else {
                        // The diff is computed before mCurDetailList is replaced because it
                        // compares old against new; on the first page the old list is null and
                        // counts as empty. The page counter advances only here, so an empty reply
                        // leaves it unchanged.
                        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new WalletDetailDiff(mCurDetailList, resList), true);
                        mCurDetailList = resList;
                        mCurPage++;
                        LogUtil.i(TAG, "walletDetail size:" + mCurDetailList.size());
                        mView.showWalletDetail(result, mCurDetailList);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (gen != mDetailGen) {
                    return;
                }
                if( mView != null ) {
                    mView.stopRefresh();
                    mView.stopLoadMore();
                    mView.showErrMsg(errorMsg);
                }
                mIsRequesting = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    public class WalletDetailDiff extends DiffUtil.Callback {
        private List<WalletDetail> oldData;
        private List<WalletDetail> newData;

        public WalletDetailDiff(List<WalletDetail> oldData, List<WalletDetail> newData) {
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
            // Rows are matched by serial number, so getSerialNum must be non-null on old entries.
            return oldData.get(oldItemPosition).getSerialNum().equals(newData.get(newItemPosition).getSerialNum());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents are compared through toString, so only fields that WalletDetail includes in
            // its text count as changes.
            return oldData.get(oldItemPosition).toString().equals(newData.get(newItemPosition).toString());
        }
    }
}
