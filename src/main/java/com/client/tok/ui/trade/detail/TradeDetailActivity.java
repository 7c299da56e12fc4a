/*
 * Shows one coin trade order and lets the local user act on it as buyer or seller. The activity is
 * the passive view of a presenter contract. The presenter registers through setPresenter, pushes
 * the order into showCoinInfo, and drives the loading, refresh and countdown calls. It receives
 * user actions through orderBuy, orderHandle and goToTradeGroup. showCoinInfo rebuilds the whole
 * screen from the order status and from which party the local key matches, and every button tap
 * passes through a confirmation dialog before the presenter is called.
 */
package com.client.tok.ui.trade.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.pagejump.PageJumpOut;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.countrylist.CountryBean;
import com.client.tok.ui.payaccount.AccountUtil;
import com.client.tok.ui.payaccount.PhoneUtil;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.phone.bean.PhoneInfo;
import com.client.tok.ui.trade.list.CoinInfo;
import com.client.tok.ui.trade.list.CoinUtil;
import com.client.tok.ui.trade.list.CurrencyInfo;
import com.client.tok.ui.trade.list.TradeOrder;
import com.client.tok.ui.trade.weiget.TradeProgressView;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.ItemInfoView;
import com.client.tok.widget.PayAccountView;
import com.client.tok.widget.PayMethodView;
import com.client.tok.widget.dialog.DialogFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import im.tox.utils.TimeUtil;

/**
 * Implements View.OnClickListener itself, so every clickable view in the layout is routed through
 * the single onClick switch at the end.
 */
public class TradeDetailActivity extends BaseCommonTitleActivity implements Contract.IView,View.OnClickListener{
    private String TAG = "TradeAddActivity";

    /**
     * Assigned only in setPresenter and set to null in onDestroy after the presenter's own
     * onDestroy has run.
     */
    private Contract.IPresenter mPresenter;

    private SmartRefreshLayout mRefreshLayout;

    private View mRootView;

    private TradeProgressView mTradeProView;
    private TextView mTradeNameTv;
    private ImageView mCoinLogoIv;
    private TextView mCoinNameTv;
    private TextView mCreateTimeTv;
    private TextView mPriceTv;
    private TextView mAmountTv;
    private TextView mTotalTv;

    private ItemInfoView mOrderIdIIV;
    private ItemInfoView mReferCodeIIV;

    private View mPaymentBeSelLayout;
    private PayMethodView mPayMethodView;
    private TextView mCCCTv;
    private EditText mPhoneEt;

    private RelativeLayout mSupAccountLayout;
    private PayAccountView mSupAccountView;

    private View mUserInfoLayout;
    private ItemInfoView mNameIIV;
    private ItemInfoView mPayAccountSelIIV;
    private ItemInfoView mPayAccountSelNameIIV;

    private View mConnectLayout;
    private TextView mMsgTv;
    private TextView mCallTv;

    private TextView mNoteTv;
    private Button mBuyerOrderBtn;

    private View mBuyerHandleLayout;
    private Button mBuyerCancelBtn;
    private Button mBuyerPayedBtn;
    private Button mBuyerAppealBtn;

    private Button mSellerCancelBtn;
    private TextView mSellerForceReleaseTv;


    private View mSellerHandleLayout;
    private Button mSellerAppealBtn;
    private Button mSellerReleaseBtn;


    /**
     * Order status from the last showCoinInfo call; values 1 to 7 select the cases of the status
     * switch, and any other value gets only the common fields and the progress bar.
     */
    private int mStatus;
    /**
     * Both flags are false when the local Tox key matches neither party; showCoinInfo cuts that
     * observer case short before the status switch.
     */
    private boolean mIsBuyer;
    private boolean mIsSeller;

    /**
     * Calling code for the buyer's contact phone, sent to orderBuy together with the phone field
     * text.
     */
    private String mCCC;

    /**
     * Kept from the last order so the call button can be enabled and onClick can build the number
     * to dial.
     */
    private PhoneInfo mBuyerPhone;
    private PhoneInfo mSellerPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The $ lookups below need this layout to be set first.
        setContentView(R.layout.activity_trade_detail);
        mRefreshLayout = $(R.id.id_refresh_layout);
        mRootView = $(R.id.id_detail_root_view);
        mTradeProView = $(R.id.id_detail_trade_pro);
        mTradeNameTv = $(R.id.id_detail_trade_prompt_tv);
        mCoinLogoIv = $(R.id.id_detail_coin_logo_iv);
        mCoinNameTv = $(R.id.id_detail_coin_name_tv);
        mCreateTimeTv = $(R.id.id_detail_time_tv);
        mPriceTv = $(R.id.id_detail_price_tv);
        mAmountTv = $(R.id.id_detail_amount_tv);
        mTotalTv = $(R.id.id_detail_total_tv);

        mOrderIdIIV = $(R.id.id_detail_order_id_iiv);
        mReferCodeIIV = $(R.id.id_detail_reference_code_iiv);

        mPaymentBeSelLayout = $(R.id.id_detail_paymethod_to_sel_layout);
        mPayMethodView = $(R.id.id_detail_paymethod_view);
        mCCCTv = $(R.id.id_detail_ccc_tv);
        // Only actionable views get this activity as click listener; each of their ids has a case
        // in onClick.
        mCCCTv.setOnClickListener(this);
        mPhoneEt = $(R.id.id_detail_phone_et);

        mSupAccountLayout = $(R.id.id_detail_support_account_layout);
        mSupAccountView = $(R.id.id_detail_support_account_view);

        mUserInfoLayout = $(R.id.id_detail_user_layout);
        mNameIIV = $(R.id.id_detail_name_iiv);
        mPayAccountSelIIV = $(R.id.id_detail_payment_iiv);
        mPayAccountSelNameIIV = $(R.id.id_detail_payment_name_iiv);
        mConnectLayout = $(R.id.id_detail_connect_layout);
        mMsgTv = $(R.id.id_detail_msg_tv);
        mMsgTv.setOnClickListener(this);
        mCallTv = $(R.id.id_detail_call_tv);
        mCallTv.setOnClickListener(this);
        mNoteTv = $(R.id.id_detail_note_tv);

        mBuyerOrderBtn = $(R.id.id_detail_buyer_order_btn);
        mBuyerOrderBtn.setOnClickListener(this);
        mBuyerHandleLayout = $(R.id.id_detail_buyer_handle_layout);
        mBuyerCancelBtn = $(R.id.id_detail_buyer_cancel_btn);
        mBuyerCancelBtn.setOnClickListener(this);
        mBuyerPayedBtn = $(R.id.id_detail_buyer_payed_btn);
        mBuyerPayedBtn.setOnClickListener(this);
        mBuyerAppealBtn = $(R.id.id_detail_buyer_appeal_btn);
        mBuyerAppealBtn.setOnClickListener(this);

        mSellerCancelBtn = $(R.id.id_detail_seller_cancel_btn);
        mSellerCancelBtn.setOnClickListener(this);
        mSellerForceReleaseTv = $(R.id.id_detail_seller_force_release_tv);
        mSellerForceReleaseTv.setOnClickListener(this);

        mSellerHandleLayout = $(R.id.id_detail_seller_handle_layout);
        mSellerAppealBtn = $(R.id.id_detail_seller_appeal_btn);
        mSellerAppealBtn.setOnClickListener(this);
        mSellerReleaseBtn = $(R.id.id_detail_seller_release_btn);
        mSellerReleaseBtn.setOnClickListener(this);

        // The presenter object is not stored here: mPresenter is assigned only in setPresenter, so
        // the presenter has to call it with itself for the refresh and click handlers to reach it.
        new TradeDetailPresenter(this);

        // Registered after the presenter is created, so a pull-down can already reach
        // refreshOrder.
        addRefreshListener();
    }

    @Override
    public Intent getIntentData() {
        return getIntent();
    }

    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        LoadingUtil.show(this);
    }

    @Override
    public void showCancelLoading() {
        LoadingUtil.show(this,true);
    }

    @Override
    public void hideLoading() {
        LoadingUtil.dismiss();
    }

    /**
     * 添加上下拉加载的滚动事件监听器
     */
    private void addRefreshListener() {
        // Only pull-down refresh is active; with load-more disabled, the onLoadMore callback below
        // does nothing beyond logging.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onRefresh");
                // A pull reloads the order through the presenter; the spinner keeps running until
                // stopRefresh calls finishRefresh.
                mPresenter.refreshOrder();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onLoadMore");
            }
        });
    }

    @Override
    public void startRefresh() {
        // autoRefresh plays the pull animation and fires the onRefresh listener above, so a
        // refresh started by the presenter also goes through refreshOrder.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showCoinInfo(TradeOrder info) {
        // A null order leads to the else branch, which makes the root invisible instead of leaving
        // the previous order on screen.
        if (info != null) {
            mRootView.setVisibility(View.VISIBLE);
            // The side is decided by comparing the local Tox key with the order's parties; equals
            // is called on selfPK, so a null buyer or seller key simply yields false.
            String selfPK = ToxManager.getManager().getSelfKey();
            mIsBuyer = selfPK.equals(info.getBuyerPk());
            mIsSeller = selfPK.equals(info.getSellerPk());

            // Only the seller gets the sell title; the buyer and any third party see the buy
            // title.
            setPageTitle(StringUtils.formatTxFromResId(mIsSeller?R.string.trade_sell:R.string.trade_buy,info.getCoinInfo().getName()));

            mStatus = info.getStatus();

            mTradeNameTv.setText(mIsSeller ? R.string.sell : R.string.buy);
            mTradeNameTv.setSelected(mIsSeller);

            CoinInfo coinInfo = info.getCoinInfo();
            if (coinInfo != null) {
                mCoinLogoIv.setImageResource(CoinUtil.getCoinIconResId(coinInfo.getType()));
                mCoinNameTv.setText(coinInfo.getName());
            }
            CurrencyInfo currencyInfo = info.getCurrencyInfo();
            // A missing currency leaves the symbol empty, so price and total are still formatted,
            // just without a symbol.
            String currencySymbol= currencyInfo!=null?currencyInfo.getSymbol():"";

            mPriceTv.setText(StringUtils.formatTxFromResId(R.string.trade_value, info.getPrice(), currencySymbol));
            mAmountTv.setText(info.getNumber());
            mTotalTv.setText(StringUtils.formatTxFromResId(R.string.trade_value, info.getTotalValue(), currencySymbol));

            mOrderIdIIV.setContent(info.getOrderId());
            mReferCodeIIV.setContent(info.getReferCode());


            // Every optional view is hidden and the call button is disabled before the branches
            // below. A refresh that moves the order to another status therefore never leaves the
            // previous status's buttons on screen, and the branches only have to turn views on.
            mReferCodeIIV.setVisibility(View.GONE);

            mPaymentBeSelLayout.setVisibility(View.GONE);
            mSupAccountLayout.setVisibility(View.GONE);

            mUserInfoLayout.setVisibility(View.GONE);
            mNameIIV.setVisibility(View.GONE);
            mPayAccountSelIIV.setVisibility(View.GONE);
            mPayAccountSelNameIIV.setVisibility(View.GONE);
            mConnectLayout.setVisibility(View.GONE);
            mMsgTv.setEnabled(true);
            mCallTv.setEnabled(false);

            mNoteTv.setVisibility(View.GONE);

            mBuyerOrderBtn.setVisibility(View.GONE);

            mBuyerHandleLayout.setVisibility(View.GONE);
            mBuyerCancelBtn.setVisibility(View.GONE);
            mBuyerPayedBtn.setVisibility(View.GONE);
            mBuyerAppealBtn.setVisibility(View.GONE);

            mSellerCancelBtn.setVisibility(View.GONE);
            mSellerForceReleaseTv.setVisibility(View.GONE);

            mSellerHandleLayout.setVisibility(View.GONE);
            mSellerAppealBtn.setVisibility(View.GONE);
            mSellerReleaseBtn.setVisibility(View.GONE);
            mBuyerOrderBtn.setVisibility(View.GONE);

            // Stored in fields because onClick builds the dialled number from them later.
            mSellerPhone = info.getSellerPhone();
            mBuyerPhone = info.getBuyerPhone();

            // The progress bar is first set from the real status; the observer branch overrides it
            // with 30.
            mTradeProView.setProgress(mIsSeller, mStatus);
            // Status 1 is the only pre-order state. The seller sees the accounts they accept, and
            // the buyer sees the payment picker, the phone entry and the seller name. Every other
            // status shows the chosen account and the contact controls.
            if (mStatus == 1) {
                mCreateTimeTv.setText(TimeUtil.getMDY_HMS(info.getCreateTime()));

                if (mIsSeller) {// 未下单 //卖家视角
                    mSupAccountLayout.setVisibility(View.VISIBLE);
                    mSupAccountView.setPayAccounts(info.getSupportAccounts());
                } else {  //买家视角
                    mPaymentBeSelLayout.setVisibility(View.VISIBLE);
                    mPayMethodView.setAccount(info.getSupportAccounts());
                    // Preloads the default calling code; a pick from the country list page
                    // replaces it through onActivityResult.
                    setCcc(PhoneUtil.getDefCCC());

                    mUserInfoLayout.setVisibility(View.VISIBLE);
                    mNameIIV.setVisibility(View.VISIBLE);
                    mNameIIV.setPrompt(StringUtils.getTextFromResId(R.string.seller_name));
                    mNameIIV.setContent(info.getSellerName());

                }
            } else { // 已下单
                // The reference code is revealed only once an order exists.
                mReferCodeIIV.setVisibility(View.VISIBLE);
                mUserInfoLayout.setVisibility(View.VISIBLE);
                PayAccount payAccount = info.getSelAccount();
                if (payAccount != null) {
                    mPayAccountSelIIV.setVisibility(View.VISIBLE);
                    mPayAccountSelIIV.setContent(payAccount.getAccount());
                    int logoId = AccountUtil.accountTypeLogo(payAccount.getAccountType());
                    // Only a positive logo id is applied; zero or less leaves the account row
                    // without an image.
                    if (logoId > 0) {
                        mPayAccountSelIIV.setContentImg(logoId);
                    }
                    mPayAccountSelNameIIV.setVisibility(View.VISIBLE);
                    mPayAccountSelNameIIV.setContent(payAccount.getAccountName());
                }

                mConnectLayout.setVisibility(View.VISIBLE);
                // Messaging is enabled only when the order carries a buyer key.
                mMsgTv.setEnabled(!StringUtils.isEmpty(info.getBuyerPk()));

                if (mIsSeller) {//卖家视角
                    mCreateTimeTv.setText(TimeUtil.getMDY_HMS(info.getCreateTime()));

                    mNameIIV.setVisibility(View.VISIBLE);
                    mNameIIV.setPrompt(StringUtils.getTextFromResId(R.string.buyer_name));
                    mNameIIV.setContent(info.getBuyerName());

                    // Call is enabled only when the other party has a non-empty phone number: the
                    // seller calls the buyer, and the buyer calls the seller.
                    mCallTv.setEnabled(mBuyerPhone != null && !StringUtils.isEmpty(mBuyerPhone.getPhoneNum()));

                } else if (mIsBuyer) {// 买家视角
                    mCreateTimeTv.setText(TimeUtil.getMDY_HMS(info.getBuyerOrderTime()));
                    mNameIIV.setVisibility(View.VISIBLE);
                    mNameIIV.setPrompt(StringUtils.getTextFromResId(R.string.seller_name));
                    mNameIIV.setContent(info.getSellerName());

                    mCallTv.setEnabled(mSellerPhone != null && !StringUtils.isEmpty(mSellerPhone.getPhoneNum()));
                } else {
                    mCreateTimeTv.setText(TimeUtil.getMDY_HMS(info.getCreateTime()));
                    mTradeProView.setProgress(mIsSeller, 30);
                    return;
                }
            }

            // The last handle type refines the prompt within some statuses: 13 under status 3, 14
            // under 4, and several codes under 7.
            int handleType = info.getLastHandType();
            switch (mStatus) {
                case 1:// 未下单
                    // This prompt is set for both sides before the side split.
                    mTradeProView.setPrompt(R.string.no_buyer_now);
                    if (mIsSeller) { // 卖家视角
                        mNoteTv.setVisibility(View.VISIBLE);
                        mNoteTv.setText(R.string.seller_note_for_sell);

                        mSellerCancelBtn.setVisibility(View.VISIBLE);
                    } else { // 买家视角
                        mBuyerOrderBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:// 已下单 等待支付
                    if (mIsSeller) { // 卖家视角
                        mTradeProView.setPrompt(R.string.seller_when_order);
                        // The countdown is seeded from the order here; showCountTime can replace
                        // it later.
                        mTradeProView.setContent(StringUtils.formatTxFromResId(R.string.remaining, info.getCountTime()));

                        // In this state the seller can release before the buyer marks payment,
                        // through the force release link, which sends handle code 4.
                        mSellerForceReleaseTv.setVisibility(View.VISIBLE);
                        mSellerForceReleaseTv.setText(StringUtils.formatHtmlTxFromResId(R.string.force_release));
                    } else { // 买家视 角
                        mTradeProView.setPrompt(R.string.buyer_when_order);
                        mTradeProView.setContent(StringUtils.formatTxFromResId(R.string.remaining, info.getCountTime()));

                        mNoteTv.setVisibility(View.VISIBLE);
                        mNoteTv.setText(R.string.buyer_note_for_pay);

                        // The cancel and paid buttons sit inside this container, so the container
                        // and the buttons all have to be made visible.
                        mBuyerHandleLayout.setVisibility(View.VISIBLE);
                        mBuyerCancelBtn.setVisibility(View.VISIBLE);
                        mBuyerPayedBtn.setVisibility(View.VISIBLE);

                    }
                    break;
                case 3:// 已支付 等待释放
                    // Handle type 13 switches either side to the out-time prompt and clears the
                    // countdown instead of showing the remaining time.
                    boolean paidOutTime = (handleType == 13);
                    mNoteTv.setVisibility(View.VISIBLE);
                    if (mIsSeller) {// 卖家视角

                        mNoteTv.setText(R.string.seller_note_for_release);

                        mSellerHandleLayout.setVisibility(View.VISIBLE);
                        mSellerAppealBtn.setVisibility(View.VISIBLE);
                        mSellerReleaseBtn.setVisibility(View.VISIBLE);

                        if (paidOutTime) {
                            mTradeProView.setPrompt(R.string.seller_when_paid_4release_out_time);
                            mTradeProView.setContent(null);
                        } else {
                            mTradeProView.setPrompt(R.string.seller_when_paid);
                            mTradeProView.setContent(StringUtils.formatTxFromResId(R.string.remaining, info.getCountTime()));
                        }
                    } else {// 买家视角
                        mNoteTv.setText(R.string.buyer_note_for_release);

                        mBuyerAppealBtn.setVisibility(View.VISIBLE);
                        if (paidOutTime) {
                            mTradeProView.setPrompt(R.string.buyer_when_paid_4release_out_time);
                            mTradeProView.setContent(null);
                        } else {
                            mTradeProView.setPrompt(R.string.buyer_when_paid);
                            mTradeProView.setContent(StringUtils.formatTxFromResId(R.string.remaining, info.getCountTime()));
                        }
                    }
                    break;
                case 4:// 订单完成
                    mNoteTv.setVisibility(View.VISIBLE);
                    if (mIsSeller) {// 卖家 视图
                        // Handle type 14 picks the shared stuff-release prompt on either side; any
                        // other type gets the normal finish prompt.
                        if (handleType == 14) {
                            mTradeProView.setPrompt(R.string.buyer_seller_when_stuff_release);
                        } else {
                            mTradeProView.setPrompt(R.string.seller_when_finish);
                        }
                        mNoteTv.setText(R.string.seller_note_for_done);

                        mSellerHandleLayout.setVisibility(View.VISIBLE);
                        mSellerAppealBtn.setVisibility(View.VISIBLE);
                        // In the finished state the seller keeps only appeal; release stays hidden
                        // even though its container is shown.
                        mSellerReleaseBtn.setVisibility(View.GONE);
                    } else {// 买家 视图
                        if (handleType == 14) {
                            mTradeProView.setPrompt(R.string.buyer_seller_when_stuff_release);
                        } else {
                            mTradeProView.setPrompt(R.string.buyer_when_finish);
                        }
                        mNoteTv.setText(R.string.buyer_note_for_done);
                        mBuyerAppealBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:// 冻结
                    if (mIsSeller) {// 卖家 视图
                        mTradeProView.setPrompt(R.string.seller_when_freeze);
                        mSellerHandleLayout.setVisibility(View.VISIBLE);
                        // When frozen, the seller gets a release button but no appeal button, and
                        // the buyer gets only a prompt.
                        mSellerReleaseBtn.setVisibility(View.VISIBLE);
                    } else {// 买家 视图
                        mTradeProView.setPrompt(R.string.buyer_when_freeze);
                    }
                    break;
                case 6:// 申诉
                    // In appeal status both sides get prompts only, with no action buttons.
                    if (mIsSeller) {// 卖家 视图
                        mTradeProView.setPrompt(R.string.seller_when_appeal);
                    } else {// 买家 视图
                        mTradeProView.setPrompt(R.string.buyer_when_appeal);
                    }
                    break;
                case 7:// 已取消
                    if (mIsSeller) {// 卖家 视图
                        // A cancelled order picks its prompt by handle type. The seller checks 1,
                        // 11, 2, 8 and 15, the buyer only 2, 8 and 15, and any other code falls
                        // back to the generic cancel prompt; for example, a buyer with handle type
                        // 11 gets the generic prompt.
                        if(handleType==1){
                            mTradeProView.setPrompt(R.string.seller_when_selling_cancel);
                        }else  if(handleType==11){
                            mTradeProView.setPrompt(R.string.seller_when_7d_out_time);
                        }else if(handleType==2){
                            mTradeProView.setPrompt(R.string.seller_when_no_pay_cancel);
                        }else if(handleType==8){
                            mTradeProView.setPrompt(R.string.seller_when_no_pay_out_time);
                        }else if(handleType==15){
                            mTradeProView.setPrompt(R.string.buyer_seller_when_stuff_cancel);
                        }else {
                            mTradeProView.setPrompt(R.string.buyer_seller_when_cancel);
                        }
                    } else {// 买家 视图
                        if(handleType==2){
                            mTradeProView.setPrompt(R.string.buyer_when_no_pay_cancel);
                        }else if(handleType==8){
                            mTradeProView.setPrompt(R.string.buyer_when_no_pay_out_time);
                        }else if(handleType==15){
                           mTradeProView.setPrompt(R.string.buyer_seller_when_stuff_cancel);
                        }else {
                            mTradeProView.setPrompt(R.string.buyer_seller_when_cancel);
                        }
                    }
                    break;
            }
        } else {
            // INVISIBLE rather than GONE hides the content while keeping the root's layout space.
            mRootView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the code even when it is empty but rewrites the label only for a non-empty code, so
     * an empty value leaves the old label text while mCCC becomes empty.
     */
    private void setCcc(String ccc) {
        mCCC = ccc;
        if (!StringUtils.isEmpty(mCCC)) {
            mCCCTv.setText(StringUtils.formatTxFromResId(R.string.ccc_format, ccc));
        }
    }

    @Override
    public void showErrMsg(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void showWarning(String msg) {
        // Single-button dialog with no click listener attached.
        DialogFactory.showNormal1ChooseDialog(this, msg, StringUtils.getTextFromResId(R.string.i_got_it), null);
    }

    @Override
    public void showDepositErr(String msg) {
        // Deposit errors get a dialog whose button opens the deposit detail page.
        DialogFactory.showNormal1ChooseDialog(this, msg, StringUtils.getTextFromResId(R.string.deposit_to_pay),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageJumpIn.jumpDepositDetailPage(TradeDetailActivity.this);
                    }
                });
    }


    @Override
    public void showCountTime(String time) {
        // An empty time clears the countdown area rather than showing a blank remaining text.
        if (!StringUtils.isEmpty(time)) {
            mTradeProView.setContent(StringUtils.formatTxFromResId(R.string.remaining, time));
        } else {
            mTradeProView.setContent(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's own onDestroy runs once before the reference is dropped.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void viewDestroy() {
        // Lets the presenter close the page; finish leads to onDestroy, which then tears the
        // presenter down.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 106: country calling code chosen from the country list page
        if (requestCode == 106 && data != null) {
            CountryBean bean =(CountryBean)data.getSerializableExtra("country");
            // Goes through setCcc, so both mCCC and the label are updated.
            setCcc(bean.getCountryCallingCode());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_detail_ccc_tv:
                PageJumpIn.jumpCountryListPage(this);
                break;
            case R.id.id_detail_buyer_order_btn:{
                // Placing an order needs a payment account chosen in the picker; without one, a
                // toast asks for it and no dialog opens.
                final String accountId = mPayMethodView.getSelAccountId();
                if(StringUtils.isEmpty(accountId)){
                    ToastUtils.show(R.string.sel_payment);
                    return;
                }
                // The account id is captured when the order button is tapped, but the calling code
                // and the phone text are read only when the confirm button is pressed.
                DialogFactory.showNormal1ChooseDialog(this, StringUtils.getTextFromResId(R.string.trade_order_prompt), StringUtils.getTextFromResId(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.orderBuy(accountId,mCCC,mPhoneEt.getText().toString());
                    }
                });
                break;
            }
            case R.id.id_detail_buyer_cancel_btn:{
                DialogFactory.showCheckBoxDialog(this,
                        StringUtils.getTextFromResId(R.string.buyer_cancel_order_title), StringUtils.getTextFromResId(R.string.buyer_confirm_not_pay),StringUtils.getTextFromResId(R.string.cancel), StringUtils.getTextFromResId(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Buyer cancel sends handle code 2, and only from the dialog's confirm
                        // button.
                        mPresenter.orderHandle(2);
                    }
                }
                );
            }
                break;
            case R.id.id_detail_buyer_payed_btn:{
                DialogFactory.showCheckBoxDialog(this,
                        StringUtils.getTextFromResId(R.string.buyer_paid_order_title), StringUtils.getTextFromResId(R.string.buyer_confirm_paid), StringUtils.getTextFromResId(R.string.back_to_pay),StringUtils.getTextFromResId(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Marking the order as paid sends handle code 3.
                                mPresenter.orderHandle(3);
                            }
                        }
                );

            }
                break;
            case R.id.id_detail_buyer_appeal_btn:
                // 构造dialog
                DialogFactory.show2BtnDialog(this, StringUtils.getTextFromResId(R.string.appeal_title),
                        StringUtils.getTextFromResId(R.string.appeal_note),StringUtils.getTextFromResId(R.string.confirm) , new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                // Buyer appeal sends 6; the seller appeal below shows the same
                                // dialog text but sends 7.
                                mPresenter.orderHandle(6);
                            }
                        });
                break;
            case R.id.id_detail_seller_cancel_btn:{
                DialogFactory.show2BtnDialog(this, StringUtils.getTextFromResId(R.string.cancel_order),
                        StringUtils.getTextFromResId(R.string.cancel_order_note),StringUtils.getTextFromResId(R.string.confirm), new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                // Seller cancel, shown only before anyone orders, sends 1.
                                mPresenter.orderHandle(1);
                            }
                        });
            }
                break;
            case R.id.id_detail_seller_force_release_tv:{
                DialogFactory.show2BtnDialog(this, StringUtils.getTextFromResId(R.string.money_received),
                        StringUtils.getTextFromResId(R.string.money_receive_note),StringUtils.getTextFromResId(R.string.confirm), new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                // Force release and normal release share the same dialog text and
                                // differ only in the code: 4 here and 5 for the release button.
                                mPresenter.orderHandle(4);
                            }
                        });
            }
            break;
            case R.id.id_detail_seller_appeal_btn:
                // 构造dialog
                DialogFactory.show2BtnDialog(this, StringUtils.getTextFromResId(R.string.appeal_title),
                        StringUtils.getTextFromResId(R.string.appeal_note),StringUtils.getTextFromResId(R.string.confirm) , new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                    mPresenter.orderHandle(7);
                            }
                        });
                break;
            case R.id.id_detail_seller_release_btn:{
                DialogFactory.show2BtnDialog(this, StringUtils.getTextFromResId(R.string.money_received),
                        StringUtils.getTextFromResId(R.string.money_receive_note),StringUtils.getTextFromResId(R.string.confirm), new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                mPresenter.orderHandle(5);
                            }
                        });
            }
                break;
            case R.id.id_detail_msg_tv:
                // The trade group chat is opened by the presenter; this view holds no chat data.
                mPresenter.goToTradeGroup();
                break;
            case R.id.id_detail_call_tv:{
                String number = null;
                // The number is "+" followed by the calling code and the phone number with no
                // spaces, so code 1 with number 5550100 gives +15550100. A user who is neither
                // party keeps null, and nothing is dialled.
                if(mIsSeller){
                    number = "+"+mBuyerPhone.getCcc()+mBuyerPhone.getPhoneNum();
                }else if(mIsBuyer){
                    number = "+"+mSellerPhone.getCcc()+mSellerPhone.getPhoneNum();
                }
                // For either party the string starts with "+" and so is never empty; the check
                // only filters out the null case.
                if(!StringUtils.isEmpty(number)){
                    PageJumpOut.jumpOpenDial(this,number);
                }
            }
            break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
