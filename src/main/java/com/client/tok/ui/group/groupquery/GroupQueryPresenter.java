/*
 * Loads a group's details and carries out joining that group. The group is taken from the intent
 * as a numeric id or, failing that, as a share id that also yields a referee code. For a group
 * already joined, details come from the local repository. Otherwise a request is sent, and the
 * answer arrives as a GroupEvent on an RxBus subscription, backed by a Handler timeout. Joining
 * either opens the chat, sends an invite, or creates and commits a paid order, and the invite
 * result also arrives as an event. onDestroy ends the subscription and timeout and drops the view,
 * which the asynchronous callbacks null-check.
 */
package com.client.tok.ui.group.groupquery;

import android.os.Handler;

import com.client.tok.R;
import com.client.tok.bean.ContactInfo;
import com.client.tok.net.BaseBean;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.pagejump.GlobalParams;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.GroupEvent;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.group.groupcore.GroupCmd;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.client.tok.ui.wallet.Order;
import com.client.tok.ui.wallet.detail.WalletModel;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.PkUtils;
import com.client.tok.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class GroupQueryPresenter implements Contract.IPresenter {
    private String TAG = "GroupQueryPresenter";

    private ContactInfo mGroupInfo;
    private String mShareId;
    private int mGroupId;
    private String mRefereeCode;

    private Contract.IView mView;

    private Handler mHandler = new Handler();
    /**
     * True once the group is known to be joined, either from the local repository or from a
     * successful invite notice.
     */
    private boolean mHasJoin;
    private boolean mDealJoin;
    private Disposable mInfoDis;
    private Runnable mOutTimeRunnable;
    /**
     * Entry charge and entry level cached from the latest info event. Both stay 0 until that event
     * arrives, which join reads as a free group with no level requirement.
     */
    private int mEnterAmount;
    private int mEnterLevel;
    private WalletModel mWalletModel = new WalletModel();
    private Order mOrder;

    public GroupQueryPresenter(Contract.IView iView) {
        this.mView = iView;
        // Registers with the view before anything else, because start below may call the view and
        // the view's clicks need the presenter.
        mView.setPresenter(this);
        mShareId = mView.getDataIntent().getStringExtra("group_share_id");
        mGroupId = mView.getDataIntent().getIntExtra("group_id", 0);
        // A positive group id from the intent wins over a share id. The referee code is taken only
        // from a valid share id and otherwise stays null.
        if (mGroupId > 0) {
            start();
        } else if (PkUtils.shareIdValid(mShareId)) {
            mGroupId = PkUtils.getGroupIdFromShareId(mShareId);
            mRefereeCode = PkUtils.getRefereeCodeFromShareId(mShareId);
            start();
        } else {
            // Neither source gives a group, so only an error is shown and nothing is loaded.
            mView.showMsg(StringUtils.getTextFromResId(R.string.group_share_id_error));
        }
    }

    @Override
    public void start() {
        if (mGroupId > 0) {
            mGroupInfo = State.infoRepo().getFriendInfo(String.valueOf(mGroupId));
            // A stored contact state of 0 counts as already joined, and the stored info is shown
            // without any network request.
            if (mGroupInfo != null && mGroupInfo.getContactState() == 0) {
                mHasJoin = true;
                mView.showGroupInfo(mGroupInfo, mHasJoin);
            } else {
                // The subscription and timeout are set up before the request, so an early info
                // event is still received and a missing one still ends the loading.
                mView.showLoading();
                listen();
                startTimer(true);
                mHasJoin = false;
                GroupMsgSender.getGroupInfo(mGroupId, new RealCallBack<ResBean<ContactInfo>>() {
                    // Left empty because the group info itself arrives through the GroupEvent
                    // subscription.
                    @Override
                    public void onSuccess(ResBean<ContactInfo> bean) {
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        stopTimer();
                        if (mView != null) {
                            mView.showRetry();
                            mView.hideLoading();
                            mView.showMsg(StringUtils.formatTxFromResId(R.string.http_error, msg, code));
                        }
                    }
                });
            }
        } else {
            mView.showMsg(StringUtils.getTextFromResId(R.string.group_share_id_error));
        }
    }

    private void listen() {
        // Disposing any earlier subscription first keeps a retry from stacking a second listener
        // that would handle each event twice.
        stopListen();
        mInfoDis = RxBus.listen(GroupEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GroupEvent>() {
            @Override
            public void accept(GroupEvent groundEvent) throws Exception {
                // Events delivered on the main thread can update the view directly. Events for
                // other groups, or with no command, are ignored.
                if (groundEvent != null && groundEvent.getCmd() != null && groundEvent.getGroupId() == mGroupId) {
                    LogUtil.i(TAG, "event cmd:" + groundEvent.getCmd());
                    if (mView != null) {
                        if (groundEvent.getCmd() == GroupCmd.TOX_GROUP_INFO_RES) {
                            stopTimer();
                            mView.hideLoading();
                            mGroupInfo = groundEvent.getGroupInfo();
                            if (mGroupInfo != null) {
                                // These values feed the level and charge checks in join.
                                mEnterAmount = mGroupInfo.getEnterAmount();
                                mEnterLevel = mGroupInfo.getLevelEnter();
                                mView.showGroupInfo(mGroupInfo, mHasJoin);
                            }
                        } else if (groundEvent.getCmd() == GroupCmd.TOX_GROUP_ERROR_NOTICE) {
                            // An error notice ends the loading state, and its message is shown
                            // only when it is not empty.
                            mView.hideLoading();
                            String content = groundEvent.getErrorMsg();
                            LogUtil.i(TAG, "errorMsg:" + content);
                            if (!StringUtils.isEmpty(content)) {
                                mView.showMsg(content);
                            }
                        } else if (groundEvent.getCmd() == GroupCmd.TOX_GROUP_INVITE_NOTICE) {
                            // mDealJoin makes only the first successful invite notice count, and
                            // the listener is disposed right after it.
                            if (!mDealJoin) {
                                mDealJoin = true;
                                mView.hideLoading();
                                stopTimer();
                                // The chat is opened with the id carried by the event, which the
                                // filter above guarantees equals mGroupId.
                                long groupNumber = groundEvent.getGroupId();
                                if (groundEvent.isSuccess()) {
                                    stopListen();
                                    mHasJoin = true;
                                    mView.showGroupInfo(mGroupInfo, mHasJoin);
                                    PageJumpIn.jumpGroupChatPage(mView.getActivity(), String.valueOf(groupNumber));
                                    mView.viewDestroy();
                                } else {
                                    // Clearing the flag lets a later invite notice be handled, for
                                    // example after the user taps join again.
                                    mDealJoin = false;
                                    String content = groundEvent.getErrorMsg();
                                    if (!StringUtils.isEmpty(content)) {
                                        mView.showMsg(content);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void stopListen() {
        if (mInfoDis != null && !mInfoDis.isDisposed()) {
            mInfoDis.dispose();
        }
        mInfoDis = null;
    }

    private void startTimer(final boolean isGetInfo) {
        // The runnable is stored so that stopTimer can remove it. If it fires first, the pending
        // request is treated as failed.
        mHandler.postDelayed(mOutTimeRunnable = new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    mView.hideLoading();
                    // Only the info fetch offers a retry button; join and order timeouts just show
                    // the failure message.
                    if (isGetInfo) {
                        mView.showRetry();
                    }
                    mView.showMsg(StringUtils.getTextFromResId(R.string.fail_try_again));
                }
            }
        }, GlobalParams.LOADING_TIME);//mHandler 是Handler 的对象
    }

    private void stopTimer() {
        // Removes the most recently posted timeout, and does nothing if none was ever started.
        if (mOutTimeRunnable != null) {
            mHandler.removeCallbacks(mOutTimeRunnable);
        }
    }

    @Override
    public void join() {
        if (mHasJoin) {
            PageJumpIn.jumpGroupChatPage(mView.getActivity(), String.valueOf(mGroupId));
            mView.viewDestroy();
        } else {
            // For example, with the user's level at 1 and an entry level of 3, the deposit dialog
            // shows both levels and the join stops here.
            int mineLevel = State.infoRepo().getMineLevel();
            if (mineLevel < mEnterLevel) {
                mView.showDepositDialog(StringUtils.formatTxFromResId(R.string.enter_level_at_least, mEnterLevel, mineLevel));
                return;
            }
            // Joining needs the group bot to be online; otherwise the user is told to connect to
            // the group first.
            if (GroupMsgSender.groupBotOnline()) {
                // A free group is joined by an invite request that carries the referee code and
                // this account's key. Its outcome arrives as an invite notice event, with the
                // timeout as fallback.
                if (mEnterAmount == 0) {
                    startTimer(false);
                    mView.showLoading();
                    GroupMsgSender.invitePeer(mGroupId, mRefereeCode, new RealCallBack<ResBean<BaseBean>>() {
                        @Override
                        public void onSuccess(ResBean<BaseBean> bean) {

                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            stopTimer();
                            if (mView != null) {
                                mView.hideLoading();
                                mView.showMsg(StringUtils.formatTxFromResId(R.string.http_error, msg, code));
                            }
                        }
                    }, ToxManager.getManager().getSelfKey());
                } else {
                    mView.showLoading();
                    // A paid group first gets an order for the entry charge, which is sent as a
                    // string. The order is kept for commitOrder and shown to the user for
                    // confirmation.
                    mWalletModel.generalEnterGroupOrder(mGroupId, String.valueOf(mEnterAmount), mRefereeCode, new RealCallBack<ResBean<Order>>() {
                        @Override
                        public void onSuccess(ResBean<Order> bean) {
                            if (bean != null && mView != null) {
                                mView.hideLoading();
                                mOrder = bean.getData();
                                mView.showOrder(mOrder);
                            }
                        }

                        @Override
                        public void onFailed(int code, String error) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.showMsg(StringUtils.formatTxFromResId(R.string.http_error, error, code));
                            }
                        }
                    });
                }
            } else {
                mView.showMsg(StringUtils.getTextFromResId(R.string.connect_to_group));
            }
        }
    }

    /**
     * Needs mOrder from the paid path of join. After a successful commit the loading stays shown,
     * and the join result is awaited as an invite notice on the subscription opened in start,
     * under a timeout that offers no retry.
     */
    @Override
    public void commitOrder() {
        mView.showLoading();
        mWalletModel.commitOrder(mOrder.getOrderId(), new RealCallBack<ResBean<Order>>() {
            @Override
            public void onSuccess(ResBean<Order> bean) {
                startTimer(false);
            }

            @Override
            public void onFailed(int code, String error) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(StringUtils.formatTxFromResId(R.string.http_error, error, code));
                }
            }
        });
    }

    @Override
    public void reGetInfo() {
        // Repeats the whole load, including a fresh subscription, a new timeout and a new info
        // request.
        start();
    }

    @Override
    public void onDestroy() {
        // Afterwards the view is null, so late network callbacks skip their view calls and no
        // event or timeout reaches the destroyed screen.
        stopListen();
        stopTimer();
        mView = null;
    }
}
