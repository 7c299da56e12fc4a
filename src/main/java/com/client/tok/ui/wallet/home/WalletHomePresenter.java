/*
 * Loads wallets page by page through WalletModel, merges each page onto the list kept so far, and
 * gives the view the merged list together with a DiffUtil result against the previous list. A
 * refresh restarts from page 0, and load-more asks for the next page. Any WalletEvent on RxBus
 * triggers a refresh on the main thread. mIsRequesting allows one request at a time, and onDestroy
 * detaches the view and the subscription so that late callbacks are ignored.
 */
package com.client.tok.ui.wallet.home;

import android.support.v7.util.DiffUtil;

import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResListBean;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.WalletEvent;
import com.client.tok.ui.wallet.detail.Wallet;
import com.client.tok.ui.wallet.detail.WalletModel;
import com.client.tok.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WalletHomePresenter implements Contract.IPresenter{
    private String TAG = "WalletDetailPresenter";
    private Contract.IView mView;
    private WalletModel mWalletModel;

    private boolean mIsRequesting ;

    private int PAGE_SIZE = 30;
    /**
     * INIT_PAGE of -1 means no page is loaded yet; requests always ask for mCurPage + 1, so the
     * first request is for page 0.
     */
    private int INIT_PAGE = -1;
    private int mCurPage = INIT_PAGE;

    private List<Wallet> mCurWalletList;

    private Disposable mDisposable;
    public WalletHomePresenter(Contract.IView view){
        mWalletModel = new WalletModel();
        this.mView = view;
        view.setPresenter(this);
        start();
    }
    @Override
    public void start() {
        mView.startRefresh();
        listen();
    }

    public void listen(){
        mDisposable = RxBus.listen(WalletEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WalletEvent>() {
                    @Override
                    public void accept(WalletEvent walletEvent) throws Exception {
                        // Every wallet event reloads from the first page and replaces the pages
                        // loaded so far.
                        getWalletList(true);
                    }
                });
    }

    @Override
    public void getWalletList(boolean isFormStart) {
        if (isFormStart){
            mCurPage = INIT_PAGE;
        }
        // Overlapping calls are dropped rather than queued, so a gesture made during a load does
        // not send a second request.
        if (mIsRequesting){
            return;
        }
        mIsRequesting = true;
        mWalletModel.getWalletList(mCurPage + 1, PAGE_SIZE, new RealCallBack<ResListBean<Wallet>>() {
            @Override
            public void onSuccess(ResListBean<Wallet> data) {
                mIsRequesting = false;
                if (data != null && mView != null){
                    mView.enableLoadMore(!data.isLastPage());
                    List<Wallet> currentList = new ArrayList<>();
                    // Example: once pages 0 and 1 have loaded, mCurPage is 1, and a load-more
                    // requests page 2 and appends it to the 60 wallets held from two full pages of
                    // 30; a refresh instead resets mCurPage to -1 and replaces the list with page
                    // 0 alone.
                    if (mCurPage == INIT_PAGE){
                        currentList = data.getData();
                    }else {
                        currentList.addAll(mCurWalletList);
                        currentList.addAll(data.getData());
                    }
                    mView.stopRefresh();
                    mView.stopLoadMore();
                    if (null == currentList || currentList.size() == 0) {
                        mView.showEmpty();
                    }else {
                        // The diff must be computed before mCurWalletList is replaced because it
                        // compares the old list with the new one; moved items are detected as
                        // well.
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new WalletDiff(mCurWalletList, currentList) ,true);
                        mCurWalletList = currentList;
                        // The page counter advances only when the merged list is non-empty, so
                        // after an empty reply the next request asks for the same page again.
                        mCurPage++;
                        LogUtil.i(TAG , "walletDetail size:"+mCurWalletList.size());
                        mView.showWalletList(diffResult , mCurWalletList);
                    }
                }
            }

            @Override
            public void onFailed(int errCode , String errMsg) {
                if (mView != null) {
                    mView.stopRefresh();
                    mView.stopLoadMore();
                    mView.showErrMsg(errMsg);
                }
                mIsRequesting = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mView != null){
            mView = null;
        }
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    /**
     * Treats two wallets as the same item when their coin types match, and as unchanged when their
     * toString outputs are equal, so any difference in toString marks that row as changed.
     */
    public class WalletDiff extends DiffUtil.Callback {
        private List<Wallet> oldData;
        private List<Wallet> newData;

        public WalletDiff(List<Wallet> mList, List<Wallet> nList) {
            oldData = mList;
            newData = nList;
        }

        @Override
        public int getOldListSize() {
            // A null list, such as the old list before the first page has loaded, counts as empty.
            return oldData != null ? oldData.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newData != null ? newData.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
            return oldData.get(oldItemPosition).getCoinType() == newData.get(newItemPosition).getCoinType();
        }

        @Override
        public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
            return oldData.get(oldItemPosition).toString().equals(newData.get(newItemPosition).toString());
        }

    }
}
