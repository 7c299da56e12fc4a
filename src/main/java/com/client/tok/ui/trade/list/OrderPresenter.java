/*
 * Loads the paged trade order list for one coin and one trade direction and drives an order-list
 * view. On creation it reads the fragment arguments, sets up either the buy currency filter or the
 * sell account and deposit sections, and asks the view to refresh. Paging state (current page,
 * merged list, in-flight flag) lives here, and each successful page is diffed against the previous
 * list before reaching the view. Account and deposit data travel from the network into
 * InfoRepository, whose LiveData then pushes them to the view.
 */
package com.client.tok.ui.trade.list;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.client.tok.R;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.net.http.ResListBean;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.tox.State;
import com.client.tok.ui.payaccount.PayAccountModel;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.payaccount.bean.PayAccountItem;
import com.client.tok.ui.payaccount.bean.PhonePayAccount;
import com.client.tok.ui.trade.TradeModel;
import com.client.tok.ui.trade.deposit.DepositInfo;
import com.client.tok.ui.trade.deposit.DepositModel;
import com.client.tok.ui.wallet.detail.Wallet;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OrderPresenter implements Contract.IPresenter {

    private String TAG = "OrderPresenter";
    private Disposable mDisposable;
    private Contract.IView mView;
    private int PAGE_SIZE = 30;
    private TradeModel mTradeModel = new TradeModel();
    private PayAccountModel mAccountModel = new PayAccountModel();
    private DepositModel mDepositModel = new DepositModel();

    /**
     * Pages are requested as mCurPage + 1, so -1 means nothing is loaded yet and the first request
     * asks for page 0.
     */
    private int INIT_PAGE = -1;
    private int mCurPage = INIT_PAGE;
    private int mTradeType;
    private int mCoinType;
    private Wallet mCoinWallet;
    private int mUseCurrencyType;
    private List<TradeOrder> mCurDetailList;
    /**
     * Set while a page request is outstanding; further refresh or load-more calls are ignored
     * until it clears.
     */
    private boolean mIsRequesting;
    private InfoRepository mInfoRepo;
    private boolean mHasAccounts;

    public OrderPresenter(Contract.IView view) {
        mInfoRepo = State.infoRepo();
        mView = view;
        mView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        initData();
        mView.startRefresh();
    }

    private void initData() {
        Bundle bundle = mView.getBundleData();
        // trade type: 1 = buy, 2 = sell
        mTradeType = bundle.getInt("trade_type", 1);
        mCoinWallet = (Wallet) bundle.getSerializable("coin_wallet");

        // Without a coin_wallet argument neither the filter nor the sell sections are shown, and
        // mCoinType stays 0 for order requests.
        if (null == mCoinWallet) {
            return;
        }
        mCoinType = mCoinWallet.getCoinType();
        if (mTradeType == 1) {
            CurrencyInfo curCurrency = CoinUtil.getDefCurrency();
            mUseCurrencyType = curCurrency.getType();
            mView.showFilter(mCoinWallet.getCoinName(), CoinUtil.getCurrencyList(), curCurrency);
        }else if(mTradeType == 2){
            //show account
            showAccount();
            // showAccount observes before getPayAccounts fetches, so the repository write in
            // onSuccess reaches the view through that observer.
            getPayAccounts();
            //show deposit
            showDeposit();
            getDeposit();
        }
    }

    @Override
    public void setUseCurrency(int type) {
        mUseCurrencyType = type;
    }



    public void showAccount() {
        // The observer is bound to the view's lifecycle, so LiveData stops delivering once the
        // fragment is destroyed.
        mInfoRepo.getPayAccountAvailLive().observe(mView, new Observer<List<PayAccountItem>>() {
            @Override
            public void onChanged(List<PayAccountItem> payItems) {
                mView.showPayAccount(payItems);
            }
        });
    }

    public void getPayAccounts(){
        mAccountModel.getPayAccounts(new RealCallBack<ResBean<PhonePayAccount>>() {
            @Override
            public void onSuccess(ResBean<PhonePayAccount> data) {
                if (data == null || data.getData() == null) {
                    return;
                }
                // Results go into the repository rather than straight to the view; the showAccount
                // observer delivers them.
                mInfoRepo.addPhoneInfo(data.getData().getPhoneInfo());
                List<PayAccount> list = data.getData().getAccountList();
                mInfoRepo.addPayAccount(list);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }





    private void showDeposit() {
        mInfoRepo.getDepositInfoLive().observe(mView, new Observer<DepositInfo>() {
            @Override
            public void onChanged(DepositInfo depositInfo) {
                if (mView == null) {
                    return;
                }
                if (depositInfo == null) {
                    // A null value shows the generic deposit_to_pay prompt instead of
                    // server-supplied text.
                    mView.showDeposit(StringUtils.getTextFromResId(R.string.deposit_to_pay));
                } else {
                    mView.showDeposit(depositInfo.getDepositPrompt());
                }
            }
        });
    }

    private void getDeposit(){
        mDepositModel.getDepositInfo(new RealCallBack<ResBean<DepositInfo>>() {
            @Override
            public void onSuccess(ResBean<DepositInfo> data) {
                if(null == data || data.getData() ==  null){
                    return;
                }
                mInfoRepo.addDepositInfo(data.getData());
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }

    @Override
    public void getTradeOrderList(boolean isRefresh) {
        if (mIsRequesting) {
            return;
        }
        // A refresh resets to INIT_PAGE so the request below asks for page 0 and the result
        // replaces the list instead of extending it.
        if (isRefresh) {
            mCurPage = INIT_PAGE;
        }
        mIsRequesting = true;
        mTradeModel.getTradeOrderList(mTradeType, mCoinType, mUseCurrencyType, mCurPage + 1, PAGE_SIZE, new RealCallBack<ResListBean<TradeOrder>>() {
            @Override
            public void onSuccess(ResListBean<TradeOrder> data) {
                // Cleared before the null checks so an empty response or a released view never
                // blocks later requests.
                mIsRequesting = false;
                if (data == null || mView == null) {
                    return;
                }
                mView.enableLoadMore(!data.isLastPage());
                List<TradeOrder> newOrderList = new ArrayList<>();
                // Example: after two pages of 30, mCurPage is 1; a load-more requests page 2 and
                // the merged list is the old 60 rows followed by the new ones.
                if (mCurPage == INIT_PAGE) {
                    newOrderList = data.getData();
                } else {
                    newOrderList.addAll(mCurDetailList);
                    newOrderList.addAll(data.getData());
                }
                mView.stopRefresh();
                mView.stopLoadMore();
                // An empty result shows the empty state and returns before mCurPage or
                // mCurDetailList change.
                if(newOrderList == null || newOrderList.size() == 0){
                    mView.showEmpty();
                    return;
                }
                // The diff runs against the previous list before it is replaced; on the first load
                // mCurDetailList is null, which TradeOrderDiff counts as size 0, so every row
                // becomes an insertion.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new TradeOrderDiff(mCurDetailList,newOrderList),true);
                mCurDetailList = newOrderList;
                mCurPage++;
                LogUtil.i(TAG, "trade order list size:" + mCurDetailList.size());
                mView.showOrderList(result,mCurDetailList);

            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (mView != null) {
                    mView.stopRefresh();
                    mView.stopLoadMore();
                    mView.showErrMsg(errMsg);
                }
                // mCurPage is left unchanged on failure, so a retry requests the same page again.
                mIsRequesting = false;
            }
        });
    }

    @Override
    public void sellNow() {
        PageJumpIn.jumpAddSellPage(mView.getActivity(), mCoinWallet);
    }

    @Override
    public void onDestroy() {
        // Clearing mView makes pending network callbacks skip their UI updates.
        if (mView != null) {
            mView = null;
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    /**
     * Compares order lists for DiffUtil: rows match by order id, and a matched row counts as
     * changed only when its status differs, so changes to other fields are not reported.
     */
    public class TradeOrderDiff extends DiffUtil.Callback{
        private List<TradeOrder> oldData;
        private List<TradeOrder> newData;
        public TradeOrderDiff(List<TradeOrder> oldData,List<TradeOrder> newData){
            this.oldData = oldData;
            this.newData = newData;
        }

        @Override
        public int getOldListSize() {
            // Null lists count as empty, so with no previous list areItemsTheSame is never called
            // on the null side.
            return null == oldData ? 0 : oldData.size();
        }

        @Override
        public int getNewListSize() {
            return null == newData ? 0 : newData.size();
        }

        @Override
        public boolean areItemsTheSame(int i, int i1) {
            return oldData.get(i).getOrderId().equals(newData.get(i1).getOrderId());
        }

        @Override
        public boolean areContentsTheSame(int i, int i1) {
            return oldData.get(i).getStatus() == newData.get(i1).getStatus();
        }
    }

}
