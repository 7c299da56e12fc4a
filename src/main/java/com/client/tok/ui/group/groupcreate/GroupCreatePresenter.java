/*
 * Runs group creation for the view. On construction it reads the requested type from the launch
 * intent and pushes it to the view. createGroup checks the name, subscribes to group events, sends
 * the request and starts a timeout timer. A send failure, the HTTP failure callback, the timer
 * firing or a create notice on the event bus each dismiss loading. A successful notice invites the
 * chosen members, opens the new group's chat and finishes the activity.
 */
package com.client.tok.ui.group.groupcreate;

import android.content.Intent;

import com.client.tok.R;
import com.client.tok.net.BaseBean;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.pagejump.GlobalParams;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.GroupEvent;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxCoreBase;
import com.client.tok.ui.group.groupcore.GroupCmd;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ThreadUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;

public class GroupCreatePresenter implements GroupCreateContract.IGroupCreatePresenter {
    private String mPeerPks;
    private GroupCreateContract.IGroupCreateView mView;
    private Disposable mDisposable;
    private Timer timer;
    private String mGroupName;
    private int mGroupType;
    /**
     * Registers itself with the view and calls start at once, so the view's widgets must already
     * exist.
     */
    public GroupCreatePresenter(GroupCreateContract.IGroupCreateView view) {
        mView = view;
        mView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        Intent intent = mView.getDataIntent();
        // A missing extra defaults to 0, which the view treats as private.
        mGroupType = intent.getIntExtra("group_type", 0);
        mView.showGroupType(mGroupType);
    }

    @Override
    public void createGroup(String selPks, String groupName, int groupType, int levelTxt, int levelFile, int levelEnter, int enterAmount, boolean is17Plus) {
        // An empty name stops here, before loading is shown or anything is subscribed.
        if (StringUtils.isEmpty(groupName)) {
            mView.showMsg(StringUtils.getTextFromResId(R.string.input_group_name));
            return;
        }
        this.mPeerPks = selPks;
        mView.showLoading();
        // Subscribing before sending ensures that a create notice arriving quickly is not missed.
        listen();
        mGroupName = groupName;
        int result = GroupMsgSender.createGroup(mGroupName, groupType, levelTxt, levelFile, levelEnter, enterAmount, is17Plus, new RealCallBack<ResBean<BaseBean>>() {
            @Override
            public void onFailed(int code, String errorMsg) {
                cancelTimer();
                if (mView != null) {
                    mView.dismissLoading();
                    mView.showMsg(StringUtils.formatTxFromResId(R.string.http_error, errorMsg, code));
                }
            }

            @Override
            public void onSuccess(ResBean<BaseBean> data) {
            }
        });
        // A local send failure is reported at once, and no timer is started.
        if (result == ToxCoreBase.SEND_MSG_FAIL) {
            createFailed();
            return;
        } else {
            // A new Timer is made after a cancel because a cancelled java.util.Timer cannot
            // schedule again. The task posts createFailed to the UI thread because a TimerTask
            // runs on the timer's own thread.
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ThreadUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            createFailed();
                        }
                    });
                }
            }, GlobalParams.LOADING_TIME);
        }
    }

    /**
     * Shared failure path: hides loading, shows the generic failure text and drops the event
     * subscription, so a later notice is ignored.
     */
    private void createFailed() {
        mView.dismissLoading();
        mView.showMsg(StringUtils.getTextFromResId(R.string.failed));
        stopListen();
    }

    private void listen() {
        // Only one subscription exists at a time; repeated createGroup calls reuse it.
        if (mDisposable == null) {
            mDisposable = RxBus.listen(GroupEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<GroupEvent>() {
                        @Override
                        public void accept(GroupEvent groupEntity) throws Exception {
                            // Any create notice cancels the timeout, whether or not creation
                            // succeeded. On a failed notice the subscription is kept.
                            if (groupEntity.getCmd() == GroupCmd.TOX_GROUP_CREATE_NOTICE) {
                                cancelTimer();
                                mView.dismissLoading();
                                if (groupEntity.isSuccess()) {
                                    invitePeer2Group(groupEntity.getGroupId());
                                    PageJumpIn.jumpGroupChatPage(mView.getActivity(), String.valueOf(groupEntity.getGroupId()));
                                    mView.getActivity().finish();
                                } else {
                                    mView.showMsg(StringUtils.getTextFromResId(R.string.failed));
                                    return;
                                }
                            }
                        }
                    });
        }
    }

    private void invitePeer2Group(long groupId) {
        if (!StringUtils.isEmpty(mPeerPks)) {
            // The stored key string is split by STR_CONNECTOR into separate keys, and each is
            // invited with the user's referee code. Nothing is sent when no members were chosen.
            GroupMsgSender.invitePeer(groupId,  State.infoRepo().getMyRefereeCode(), null, mPeerPks.split(GlobalParams.STR_CONNECTOR));
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // Set to null even when it was already null, so the next createGroup builds a fresh Timer.
        timer = null;
    }

    private void stopListen() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    @Override
    public void onDestroy() {
        stopListen();
        cancelTimer();
    }

}
