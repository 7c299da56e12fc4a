/*
 * Drives the trade order detail screen for the order id read from the launching Intent's
 * "order_id" extra. Reloads go through the view: start and the countdown call startRefresh, and
 * refreshOrder fetches the order and hands it to refresh. refresh stores it in mTradeOrder, shows
 * it and restarts the per-second countdown. Buying and other order actions post to TradeModel and
 * also end in refresh; handle types 6 and 7 also save the returned group and open it. Every
 * network callback checks mView for null because onDestroy clears it and disposes the countdown.
 */
package com.client.tok.ui.trade.detail;

import android.content.Intent;

import com.client.tok.R;
import com.client.tok.bean.ContactInfo;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.WalletEvent;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.trade.TradeHandBean;
import com.client.tok.ui.trade.TradeModel;
import com.client.tok.ui.trade.list.TradeOrder;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;

import im.tox.utils.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TradeDetailPresenter implements Contract.IPresenter {
    private String TAG = "TradeDetailPresenter";
    private Contract.IView mView;
    private String mOrderId;
    private TradeModel mTradeMode;
    /**
     * Set only by refresh; read by the countdown to decide whether to run and by goToLocalGroup to
     * build group ids.
     */
    private TradeOrder mTradeOrder;
    /**
     * At most one countdown subscription exists at a time, because startCountTime releases the
     * previous one before making a new one.
     */
    private Disposable mCounterDis;

    /**
     * The constructor registers with the view and reads the order id at once, so the view's
     * getIntentData must already return its Intent.
     */
    public TradeDetailPresenter(Contract.IView view) {
        mTradeMode = new TradeModel();
        mView = view;
        mView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        Intent intent = mView.getIntentData();
        mOrderId = intent.getStringExtra("order_id");
        // Nothing is fetched here directly; the load is requested through the view's refresh
        // state.
        mView.startRefresh();
    }

    @Override
    public void refreshOrder() {
        mTradeMode.getTradeOrder(mOrderId, new RealCallBack<ResBean<TradeOrder>>() {
            @Override
            public void onSuccess(ResBean<TradeOrder> data) {
                if (mView != null) {
                    mView.stopRefresh();
                    // A null payload makes refresh ask the view to refresh again rather than show
                    // an empty order.
                    refresh(data.getData());
                }
            }

            @Override
            public void onFailed(int code, String err) {
                if (mView != null) {
                    mView.stopRefresh();
                    mView.showErrMsg(err);
                }
            }
        });
    }

    private void releaseCounterDis() {
        if (mCounterDis != null && !mCounterDis.isDisposed()) {
            mCounterDis.dispose();
        }
        // Nulled even when already disposed, so the next check starts clean.
        mCounterDis = null;
    }

    private void startCountTime() {
        releaseCounterDis();
        //清空倒计时显示
        if (mView != null) {
            // The old countdown text is cleared first, so orders that get no countdown show
            // nothing.
            mView.showCountTime("");
        }
        // The countdown runs only for status 2 or 3 with a positive count time.
        if (mTradeOrder == null || (mTradeOrder.getStatus() != 2 && mTradeOrder.getStatus() != 3) || mTradeOrder.getCountTime() <= 0) {
            return;
        }

        int initTime = mTradeOrder.getCountTime();
        // interval emits 0, 1, 2, … each second, starting at once, and take(initTime + 1) ends
        // after the tick mapped to zero. With countTime 3, the ticks 0, 1, 2 and 3 map to 3, 2, 1
        // and 0.
        mCounterDis = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(initTime + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long addCount) throws Exception {
                        return initTime - addCount;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long timeLeft) throws Exception {
                        // Positive values are shown through TimeUtil.getMin; the final zero tick
                        // starts a reload instead of showing a time.
                        if (timeLeft > 0) {
                            if (mView != null) {
                                mView.showCountTime(TimeUtil.getMin(timeLeft));
                            }
                        } else {
                            //开始调用订单详情接口刷新
                            if (mView != null) {
                                mView.startRefresh();
                            }
                        }
                    }
                });
    }

    @Override
    public void orderBuy(String purchasePwd, String cnyAmount, String tokAmount) {
        mView.showLoading();
        mTradeMode.orderBuy(mOrderId, purchasePwd, cnyAmount, tokAmount, new RealCallBack<ResBean<TradeOrder>>() {
            @Override
            public void onSuccess(ResBean<TradeOrder> res) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showErrMsg(StringUtils.getTextFromResId(R.string.successful));
                    TradeOrder tradeOrder = res.getData();
                    refresh(tradeOrder);
                }
            }

            @Override
            public void onFailed(int code, String err) {
                if (mView != null) {
                    mView.hideLoading();
                    // Code 1606 gets its own deposit message; every other failure shows the
                    // server's text.
                    if (code == 1606) {
                        mView.showDepositErr(StringUtils.getTextFromResId(R.string.trade_deposit_not_enough));
                    } else {
                        mView.showErrMsg(err);
                    }
                }
            }
        });
    }

    private void refresh(TradeOrder tradeOrder) {
        //刷新订单详情
        mTradeOrder = tradeOrder;
        if (mView != null) {
            if (tradeOrder != null) {
                mView.showCoinInfo(mTradeOrder);
            } else {
                mView.startRefresh();
            }
        }
        // Runs even for a null order: it clears the countdown display and returns without starting
        // a timer.
        startCountTime();
    }

    @Override
    public void orderHandle(final int handleType) {
        mView.showLoading();
        LogUtil.i(TAG, "orderHandler id:" + mOrderId + ",handlerType:" + handleType);
        mTradeMode.orderHandle(mOrderId, handleType, new RealCallBack<ResBean<TradeHandBean>>() {
            @Override
            public void onSuccess(ResBean<TradeHandBean> tradeHandler) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showErrMsg(StringUtils.getTextFromResId(R.string.successful));
                    TradeHandBean data = tradeHandler.getData();
                    // Each successful action refreshes the detail from the order returned with it.
                    refresh(data.getTradeOrder());

                    // Handle types 1, 2, 4 and 5 also publish a WalletEvent on RxBus as the
                    // asset-refresh signal.
                    if (handleType == 2 || handleType == 1 || handleType == 4 || handleType == 5) {
                        //刷新资产
                        RxBus.publish(new WalletEvent());
                    }

                    // For types 6 and 7 the returned group is stored with speaking hidden, then
                    // opened through the same local lookup as goToTradeGroup.
                    if (handleType == 7 || handleType == 6) {
                        //获取到群信息，进入群
                        ContactInfo info = data.getTradeGroupInfo();
                        if (info != null) {
                            info.setShowSpeak(false);
                            State.infoRepo().addOrUpdateGroup(info);
                            goToLocalGroup();
                        } else {
                            mView.showErrMsg(StringUtils.getTextFromResId(R.string.failed));
                        }
                    }

                    if (handleType == 3) {
                        mView.showWarning(StringUtils.getTextFromResId(R.string.buyer_note_for_release));
                    }
                }
            }

            @Override
            public void onFailed(int code, String err) {
                if (mView != null) {
                    mView.hideLoading();
                    if (code == 1606) {
                        mView.showDepositErr(StringUtils.getTextFromResId(R.string.trade_deposit_not_enough));
                    } else {
                        mView.showErrMsg(err);
                    }
                }
            }
        });
    }

    @Override
    public void goToTradeGroup() {
        // A stored group is opened if one exists; the server is asked to create one only when none
        // does.
        if (!goToLocalGroup()) {
            //创建群
            createTradeGroup();
        }
    }

    //本地群
    private boolean goToLocalGroup() {
        // Group ids are orderId + "_" + buyer key, with this user's Tox key used when the buyer
        // key is empty; for example, order "A1" with no buyer key and self key "K" gives "A1_K".
        // If no group has that id, the seller key is tried instead.
        String buyerKey = mTradeOrder.getBuyerPk();
        if (StringUtils.isEmpty(buyerKey)) {
            buyerKey = ToxManager.getManager().getSelfKey();
        }
        String id = mTradeOrder.getOrderId() + "_" + buyerKey;
        ContactInfo info = State.infoRepo().getTradeGroup(id);
        if (info == null) {
            id = mTradeOrder.getOrderId() + "_" + mTradeOrder.getSellerPk();
            info = State.infoRepo().getTradeGroup(id);
        }
        if (info != null) {
            // The chat page is opened with the group's key string.
            PageJumpIn.jumpGroupChatPage(mView.getActivity(), info.getKey().getKey());
            return true;
        } else {
            return false;
        }
    }

    private void createTradeGroup() {
        mView.showLoading();
        mTradeMode.tradeGroupCreate(mOrderId, new RealCallBack<ResBean<ContactInfo>>() {
            @Override
            public void onSuccess(ResBean<ContactInfo> groupInfo) {
                if (mView != null) {
                    mView.hideLoading();
                    ContactInfo info = groupInfo.getData();
                    if (info != null) {
                        info.setShowSpeak(false);
                        State.infoRepo().addOrUpdateGroup(info);
                        // The group was stored under the id scheme goToLocalGroup looks up, so it
                        // can be found right after saving.
                        goToLocalGroup();
                    } else {
                        mView.showErrMsg(StringUtils.getTextFromResId(R.string.failed));
                    }
                }
            }

            @Override
            public void onFailed(int code, String err) {
                if (mView != null) {
                    mView.hideLoading();
                    // Failures show the generic failed text rather than the server's message.
                    mView.showErrMsg(StringUtils.getTextFromResId(R.string.failed));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The view is cleared first so late network callbacks skip their UI work; then the
        // countdown is disposed.
        mView = null;
        releaseCounterDis();
    }
}
