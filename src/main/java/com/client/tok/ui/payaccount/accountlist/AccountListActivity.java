/*
 * Shows the user's payment accounts and the phone number they belong to. Creating the presenter in
 * onCreate makes it call setPresenter on this activity and then start, which observes stored phone
 * and account data with this activity as lifecycle owner. Pull-down refresh asks the presenter to
 * fetch from the server, and the results are written to the repository the presenter observes.
 * Taps in the list arrive through the adapter listener and are passed on to the presenter or to
 * other pages.
 */
package com.client.tok.ui.payaccount.accountlist;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.payaccount.bean.PayAccountItem;
import com.client.tok.utils.DensityUtil;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.ItemInfoView;
import com.client.tok.widget.SpaceItemDecoration;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.client.tok.widget.dialog.DialogFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 收款账户列表页面
 */
public class AccountListActivity extends BaseCommonTitleActivity implements Contract.IView, View.OnClickListener, AccountListAdapter.AdapterListener {

    /**
     * Used only as the log tag for the refresh callback.
     */
    private String TAG = "WalletDetailFragment";
    private ItemInfoView mPhoneIIV;
    private Contract.IPresenter mPresenter;
    private RecyclerView mDetailRv;
    private AccountListAdapter mAccountAdapter;
    LinearLayoutManager mLayoutManager;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_account_list);

        mRefreshLayout = $(R.id.id_refresh_layout);
        mPhoneIIV = $(R.id.id_account_phone_iiv);
        mPhoneIIV.setOnClickListener(this);
        mDetailRv = $(R.id.id_account_list);
        mLayoutManager = new WrapContentLinearLayoutManager(this, true);
        mDetailRv.setLayoutManager(mLayoutManager);

        // The constructor stores itself via setPresenter before calling start, so mPresenter is
        // set once this line returns; the views above must already be found because start's
        // observers call showPhone and showAccountList.
        new AccountListPresenter(this);

        // Set up after the presenter exists, since onRefresh dereferences mPresenter.
        addRefreshListener();
    }

    @Override
    public void onMenuClick() {
        // Passes no account id, unlike onClick(PayAccountItem), which passes the tapped account's
        // id.
        PageJumpIn.jumpAddOrEditAccountPage(this,null);
    }

    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Only pull-down refresh is active; load more is switched off, so the empty onLoadMore is
     * never reached.
     */
    private void addRefreshListener() {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.i(TAG,"onRefresh");
                mPresenter.getAccountList();
            }
        });
    }

    /**
     * Called by the presenter when the stored list is null or empty; autoRefresh runs the
     * onRefresh listener, which fetches the list from the server.
     */
    @Override
    public void startRefresh() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * The prompt label depends on whether a phone string exists: an empty string gets the
     * add-phone prompt, anything else the phone-number label.
     */
    @Override
    public void showPhone(String phone) {
        mPhoneIIV.setContent(phone);
        if(StringUtils.isEmpty(phone)) {
            mPhoneIIV.setPrompt(StringUtils.getTextFromResId(R.string.add_phone_number));
        }else {
            mPhoneIIV.setPrompt(StringUtils.getTextFromResId(R.string.phone_number));
        }
    }

    @Override
    public void showAccountList(List<PayAccountItem> accountList) {
        mDetailRv.setVisibility(View.VISIBLE);
        // The adapter is built on the first list only, so the spacing decoration is added once;
        // later calls just replace the adapter's data.
        if (mAccountAdapter==null){
            mAccountAdapter = new AccountListAdapter(this);
            mDetailRv.setAdapter(mAccountAdapter);
            mAccountAdapter.setAdapterListener(this);
            mDetailRv.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, R.dimen.s_4)));
        }
        mAccountAdapter.updateDataList(accountList);
    }

    @Override
    public void showLoading() {
        LoadingUtil.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtil.dismiss();
    }

    @Override
    public void showErrMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewDestroy();
    }

    /**
     * Also reached from onDestroy; the null check and reset make a second call do nothing.
     */
    @Override
    public void viewDestroy() {
        if (mPresenter!=null){
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_account_phone_iiv:
                PageJumpIn.jumpPhonePage(this);
                break;
        }
    }

    /**
     * Deletion goes through a warning dialog; the click listener passed here is what calls
     * deleteAccount with the account's id.
     */
    @Override
    public void onLongClick(PayAccountItem account) {
        DialogFactory.showWarningDialog(this, null, StringUtils.getTextFromResId(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deleteAccount(account.getAccountId());
            }
        });
    }

    @Override
    public void onClick(PayAccountItem account) {
        PageJumpIn.jumpAddOrEditAccountPage(this,account.getAccountId());
    }

    /**
     * Requests the opposite of the item's stored status, e.g. an opened account asks for
     * opened=false; the switch only changes once the stored list is rebound.
     */
    @Override
    public void onToggle(PayAccountItem account) {
        //切换账户开启状态
        mPresenter.setAccountStatus(account.getAccountId(),!account.isOpened());
    }

    /**
     * The activity is its own Activity for code that needs one from the view.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Text resource for the title bar's menu button, whose tap lands in onMenuClick.
     */
    @Override
    public int getMenuTxtId() {
        return R.string.add_payment;
    }

    @Override
    public int getTitleId() {
        return R.string.payment;
    }
}
