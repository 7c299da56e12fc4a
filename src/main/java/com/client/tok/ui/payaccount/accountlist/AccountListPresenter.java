/*
 * Connects the account list screen to PayAccountModel for server calls and to InfoRepository for
 * stored data. The constructor links itself to the view and starts observing the stored phone info
 * and account list with the view as lifecycle owner. Server results are written to the repository
 * instead of being handed to the view, so the screen is driven by what is stored. Status changes
 * and deletions go to the server first and update the stored data only on success. onDestroy drops
 * the view reference so callbacks that arrive later skip all view work.
 */
package com.client.tok.ui.payaccount.accountlist;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.client.tok.R;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.net.BaseBean;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.tox.State;
import com.client.tok.ui.payaccount.PayAccountModel;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.payaccount.bean.PayAccountItem;
import com.client.tok.ui.payaccount.bean.PhonePayAccount;
import com.client.tok.ui.phone.bean.PhoneInfo;
import com.client.tok.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AccountListPresenter implements Contract.IPresenter {

    private String TAG = "WalletDetailPresenter";
    private Contract.IView mView;
    private PayAccountModel mAccountModel = new PayAccountModel();
    private InfoRepository mInfoRepo = State.infoRepo();
    private Disposable mDisposable;

    /**
     * 构造方法，传入 View 对象，在两者之间建立联系
     */
    public AccountListPresenter(Contract.IView view) {
        this.mView = view;
        this.mView.setPresenter(this);
        // Runs at the end of construction, after the view holds this presenter, so the observers
        // set up here can reach mView.
        start();
    }

    @Override
    public void start() {
        getTradePhone();
        getAccountFromLocal();
    }

    /**
     * 获取手机号
     */
    private void getTradePhone(){
        if (mView!=null) {
            // Observed against the view's lifecycle; a null PhoneInfo is ignored, so the view
            // keeps its earlier text and prompt.
            mInfoRepo.getPhoneInfoLive().observe(mView, new Observer<PhoneInfo>() {
                @Override
                public void onChanged(@Nullable PhoneInfo phoneInfo) {
                    if (phoneInfo!=null) {
                        mView.showPhone(StringUtils.formatTxFromResId(R.string.phone_format,
                                phoneInfo.getCcc(), phoneInfo.getPhoneNum()));
                    }
                }
            });
        }
    }

    /**
     * 获取本地账户列表
     */
    private void getAccountFromLocal(){
        mInfoRepo.getPayAccountLive().observe(mView, new Observer<List<PayAccountItem>>() {
            @Override
            public void onChanged(@Nullable List<PayAccountItem> payAccountList) {
                if (mView!=null) {
                    mView.showAccountList(payAccountList);
                    if (payAccountList == null || payAccountList.size()==0) {
                        mView.startRefresh();
                    }
                }
            }
        });
    }

    @Override
    public void getAccountList(){
        //获取手机号及账户列表
        mAccountModel.getPayAccounts(new RealCallBack<ResBean<PhonePayAccount>>() {
            @Override
            public void onSuccess(ResBean<PhonePayAccount> phonePayAccountResBean) {
                // The refresh indicator is stopped before the data is checked, so it stops even
                // when the response carries no data.
                if (mView!=null) {
                    mView.stopRefresh();
                }
                if (phonePayAccountResBean!=null && phonePayAccountResBean.getData()!=null) {
                    //本地存储手机号信息
                    mInfoRepo.addPhoneInfo(phonePayAccountResBean.getData().getPhoneInfo());
                    //本地存储账户信息
                    List<PayAccount> accountList = phonePayAccountResBean.getData().getAccountList();
                    // An empty server list is not written, so accounts already stored stay in
                    // place.
                    if (accountList.size()>0){
                        mInfoRepo.addPayAccount(accountList);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (mView!=null) {
                    mView.stopRefresh();
                    mView.showErrMsg(message);
                }
            }
        });
    }

    /**
     * The loading indicator stays up until either callback runs.
     */
    @Override
    public void setAccountStatus(String accountId, boolean opened){
        mView.showLoading();
        mAccountModel.setAccountStatus(accountId, opened, new RealCallBack<ResBean<BaseBean>>() {
            // The stored status is changed only after the server accepts it; that stored change is
            // what the activity's switch is meant to reflect.
            @Override
            public void onSuccess(ResBean<BaseBean> res) {
                if (mView!=null) {
                    mView.hideLoading();
                }
                //更新本地账户状态
                mInfoRepo.setAccountStatus(accountId, opened);
            }

            @Override
            public void onFailed(int code, String message) {
                if (mView!=null) {
                    mView.hideLoading();
                    mView.showErrMsg(message);
                }
            }
        });
    }

    @Override
    public void deleteAccount(String accountId){
        mView.showLoading();
        mAccountModel.delPayAccount(accountId, new RealCallBack<ResBean<BaseBean>>() {
            // The stored account is removed only after the server confirms the deletion.
            @Override
            public void onSuccess(ResBean<BaseBean> res) {
                if (mView!=null) {
                    mView.hideLoading();
                }
                //删除本地账户信息
                mInfoRepo.delAccount(accountId);
            }
            @Override
            public void onFailed(int code, String message) {
                if (mView!=null) {
                    mView.hideLoading();
                    mView.showErrMsg(message);
                }
            }
        });
    }

    @Override
    public void onDestroy(){
        // Callbacks that arrive after this check mView and skip the view; the observers registered
        // with the view as owner are removed by LiveData when that owner is destroyed.
        if(mView!=null)
            mView = null;
        if(mDisposable!=null && !mDisposable.isDisposed())
            mDisposable.dispose();
        mDisposable = null;
    }
}
