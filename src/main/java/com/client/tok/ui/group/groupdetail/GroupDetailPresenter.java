/*
 * Drives the group detail screen: it reads the group id from the launching Intent, then keeps the
 * view in step with the group's contact entry, the group bot's contact entry and the peer list
 * through LiveData observers. The creator and admin flags, member count, enter amount, bot status
 * and peers are cached in fields, and the action methods use them to decide what to show or send.
 * Group commands go through GroupMsgSender and are gated by checkGroupCanUse, level settings go
 * through GroupModel over HTTP, and history clearing runs on an io thread. onDestroy disposes the
 * subscriptions and nulls the view, so async callbacks check the view for null first.
 */
package com.client.tok.ui.group.groupdetail;

import android.arch.lifecycle.Observer;
import android.content.Intent;

import com.client.tok.R;
import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.ContactsKey;
import com.client.tok.bean.GroupPeerBean;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.net.BaseBean;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.pagejump.GlobalParams;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.GroupEvent;
import com.client.tok.rx.event.ProxyOrNodeEvent;
import com.client.tok.tox.State;
import com.client.tok.ui.group.groupcore.GroupCmd;
import com.client.tok.ui.group.groupcore.GroupModel;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.client.tok.ui.login.login.UserModel;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.widget.MsgTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GroupDetailPresenter implements GroupDetailContract.IGroupDetailPresenter {

    private String TAG = GroupDetailPresenter.class.getSimpleName();

    private GroupDetailContract.IGroupDetailView mGroupDetailView;
    private InfoRepository mInfoRepo;
    /**
     * Subscription to GroupEvent on the RxBus. listen creates it only while this is null, and
     * stopListen disposes it and resets it to null so it can be created again.
     */
    private Disposable mDisposable;
    private Disposable mCleanHisDis;
    private Disposable mProxyOrNodeEventDis;
    private GroupModel mGroupModel;

    private int mGroupId;
    private ContactsKey mGroupKey;
    private boolean mIsCreator;
    private boolean mIsAdmin;
    /**
     * Set from the bot contact's LiveData. checkGroupCanUse also asks GroupMsgSender, so the group
     * counts as usable if either source reports the bot online.
     */
    private boolean mGroupBotOnline;
    /**
     * Read once in readData and sent as the inviter's code by addPeer; showGroupInfo instead reads
     * the code from the repository each time.
     */
    private String myInviteCode;
    /**
     * Stays null until the first non-empty peer list arrives; while it is null, getUnEnablePks
     * returns an empty string.
     */
    private List<GroupPeerBean> mPeerList;
    /**
     * Both counts start at 0 until group info is first emitted. Until then the dismiss check
     * treats the group as free, so a creator is offered the confirm dialog.
     */
    private int mMemberNum;
    private int mEnterAmount;

    public GroupDetailPresenter(GroupDetailContract.IGroupDetailView iGroupDetailView) {
        mGroupModel = new GroupModel();
        mInfoRepo = State.infoRepo();
        mGroupDetailView = iGroupDetailView;
        // The view gets its presenter before start runs, because start calls into the view in the
        // same constructor call.
        mGroupDetailView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        // readData must come first: the observers and listeners below read mGroupId and mGroupKey,
        // which it fills in.
        readData();
        listen();
        observerGroupInfo();
        observerGroupBot();
        getGroupMemberList();
    }

    private void readData() {
        Intent intent = mGroupDetailView.getActivity().getIntent();
        // The id arrives as a string extra, so "12" parses to 12. A missing or non-numeric extra
        // makes Integer.valueOf throw NumberFormatException, and construction fails.
        mGroupId = Integer.valueOf(intent.getStringExtra("group_id"));
        mGroupKey = new ContactsKey(mGroupId);
        myInviteCode = mInfoRepo.getMyInviteCode();
    }

    private void observerGroupInfo() {
        // The view is the LifecycleOwner, so the observer lives only as long as the view's
        // lifecycle. A null emission is ignored, and the cached flags and counts keep their last
        // values.
        mInfoRepo.getFriendInfoLive(mGroupKey.getKey()).observe(mGroupDetailView, new Observer<ContactInfo>() {
            @Override
            public void onChanged(ContactInfo contactInfo) {
                if (contactInfo != null && null != mGroupDetailView) {
                    mIsCreator = contactInfo.isCreator();
                    mIsAdmin = contactInfo.isAdmin();
                    mGroupDetailView.showGroupInfo(contactInfo, mInfoRepo.getMyInviteCode());

                    mMemberNum = contactInfo.getMemberSum();
                    mEnterAmount = contactInfo.getEnterAmount();
                }
            }
        });
    }

    private void observerGroupBot() {
        // Watches the contact entry keyed by the group proxy's public key. A null entry counts as
        // offline, so a missing bot contact blocks group commands unless GroupMsgSender reports
        // the bot online.
        mInfoRepo.getFriendInfoLive(GroupMsgSender.groupProxyPk()).observe(mGroupDetailView, new Observer<ContactInfo>() {
            @Override
            public void onChanged(ContactInfo contactInfo) {
                LogUtil.i(TAG, "group bot info live change");
                if (contactInfo != null) {
                    mGroupBotOnline = contactInfo.isOnline();
                } else {
                    mGroupBotOnline = false;
                }
            }

        });
    }

    private void getGroupMemberList() {
        State.infoRepo().getPeersLive(mGroupId).observe(mGroupDetailView, new Observer<List<GroupPeerBean>>() {
            @Override
            public void onChanged(List<GroupPeerBean> groupPeerBeans) {
                // A null or empty list is skipped, so mPeerList and the displayed peers keep the
                // last non-empty list.
                if (groupPeerBeans != null && groupPeerBeans.size() > 0 && null != mGroupDetailView) {
                    LogUtil.i(TAG, "show peerList");
                    mPeerList = groupPeerBeans;
                    mGroupDetailView.showGroupPeers(mPeerList);
                }
            }
        });
    }

    /**
     * The local mute flag is always written. The remote mute is sent only if the bot is reachable;
     * otherwise checkGroupCanUse shows the connect message and only the local setting changes.
     */
    @Override
    public void mute(boolean on) {
        //本地禁言
        State.infoRepo().setContactMute(mGroupKey.getKey(), on);
        //远程禁言(屏蔽群消息)
        if (checkGroupCanUse()) {
            GroupMsgSender.setMute(mGroupId, on, new CommentCallBack<>());
        }
    }

    //群id 信息
    @Override
    public void groupIdInfo() {
        PageJumpIn.jumpGroupTokIdPage(mGroupDetailView.getActivity(), String.valueOf(mGroupId));
    }

    @Override
    public void rename(String name) {
        if (checkGroupCanUse()) {
            GroupMsgSender.setGroupTitle(mGroupId, name, new CommentCallBack<>());
        }
    }

    @Override
    public void editInfo() {
        PageJumpIn.jumpGroupEditPage(mGroupDetailView.getActivity(), mGroupId);
    }

    @Override
    public void editMember() {
        // Admins get the edit-member menu; any other member goes straight to the add-peer page.
        if (checkGroupCanUse()) {
            if (mIsAdmin) {
                mGroupDetailView.showEditMemberMenu();
            } else {
                showAddPeerList();
            }
        }
    }

    /**
     * After success, a level is written to the repository only if it is zero or more. For example,
     * (2, -1, -1) updates only the text level locally and leaves the file and enter levels
     * unchanged.
     */
    @Override
    public void setLevel(int forbidWordsLevel, int sendFileLevel, int speakForEverLevel) {
        mGroupDetailView.showLoading(true);
        mGroupModel.groupLevelSet(mGroupId, forbidWordsLevel,
                sendFileLevel, speakForEverLevel,
                new RealCallBack<ResBean<BaseBean>>() {
            @Override
            public void onSuccess(ResBean<BaseBean> baseBeanResBean) {
                // The view may already be null after onDestroy. The repository updates below still
                // run, so stored levels match the server even when the screen is gone.
                if (null != mGroupDetailView) {
                    mGroupDetailView.showLoading(false);
                    mGroupDetailView.showMsg(StringUtils.getTextFromResId(R.string.successful));
                }

                if (forbidWordsLevel >= 0) {
                    mInfoRepo.updateGroupLevelTxt(mGroupId, forbidWordsLevel);
                }

                if (sendFileLevel >= 0) {
                    mInfoRepo.updateGroupLevelFile(mGroupId, sendFileLevel);
                }

                if (speakForEverLevel >= 0) {
                    mInfoRepo.updateGroupLevelEnter(mGroupId, speakForEverLevel);
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                if (null == mGroupDetailView) {
                    return;
                }
                mGroupDetailView.showLoading(false);
                mGroupDetailView.showMsg(StringUtils.isEmpty(msg) ?
                        StringUtils.getTextFromResId(R.string.fail_try_again) : msg);
            }
        });
    }

    @Override
    public void setMust17p(boolean isOpen) {
        mGroupDetailView.showLoading(true);
        mGroupModel.groupMust17pSet(mGroupId, isOpen, new RealCallBack<ResBean<BaseBean>>() {
            @Override
            public void onSuccess(ResBean<BaseBean> baseBeanResBean) {
                if (null != mGroupDetailView) {
                    mGroupDetailView.showLoading(false);
                }
                // The flag is stored and the enter amount is raised to at least 108, whether
                // isOpen is true or false. For example, a cached amount of 50 becomes 108, while
                // 200 is left as is.
                mInfoRepo.updateMust17p(mGroupId, isOpen);
                if(mEnterAmount < 108){
                    mInfoRepo.updateGroupEnterAmount(mGroupId, 108);
                }

                if (null != mGroupDetailView) {
                    mGroupDetailView.showMsg(StringUtils.getTextFromResId(R.string.successful));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (null == mGroupDetailView) {
                    return;
                }
                mGroupDetailView.showLoading(false);
                mGroupDetailView.showMsg(StringUtils.formatTxFromResId(R.string.http_error, msg, code));
            }
        });
    }

    @Override
    public void setSpeak(boolean isOpen) {
        // Only the local show-speak flag changes; nothing is sent to the group.
        if (isOpen) {
            mInfoRepo.setShowSpeak(mGroupKey.getKey(), true);
        } else {
            mInfoRepo.setShowSpeak(mGroupKey.getKey(), false);
        }
    }

    //群主 退/解散 群
    @Override
    public void checkDismissOrExitGroup() {
        if (checkGroupCanUse()) {
            if (mIsCreator) {
                // A creator may not dismiss a group that has an enter amount and other members.
                // With amount 10 and 3 members the refusal message shows; with amount 10 and 1
                // member, or amount 0, the break-group confirmation shows.
                if (mEnterAmount > 0 && mMemberNum > 1) {
                    mGroupDetailView.showMsg(StringUtils.getTextFromResId(R.string.charge_group_not_broke));
                } else {
                    mGroupDetailView.showDelConfirm(R.string.confirm_break_group);
                }
            } else {
                // Non-creators always get a confirmation; a group with an enter amount picks the
                // charge-specific exit note.
                if (mEnterAmount > 0) {
                    mGroupDetailView.showDelConfirm(R.string.charge_group_exit_note);
                } else {
                    mGroupDetailView.showDelConfirm(R.string.confirm_leave_group);
                }
            }
        }

    }

    @Override
    public void dismissOrExitGroup() {
        if (checkGroupCanUse()) {
            int result;
            if (mIsCreator) {
                result = GroupMsgSender.dismissGroup(mGroupId, new CommentCallBack<>());
            } else {
                result = GroupMsgSender.leaveGroup(mGroupId, new CommentCallBack<>());
            }
            // A positive return from GroupMsgSender closes the view at once, before
            // CommentCallBack reports. Zero or below shows the retry message and keeps the screen
            // open.
            if (result > 0) {
                mGroupDetailView.viewDestroy();
            } else {
                mGroupDetailView.showMsg(StringUtils.getTextFromResId(R.string.fail_try_again));
            }
        }
    }

    @Override
    public void jumpTotalIncome() {
        // Group ids of 0 or less skip the jump.
        if (mGroupId > 0) {
            PageJumpIn.jumpTotalIncomePage(mGroupDetailView.getActivity(), mGroupId);
        }
    }

    @Override
    public void jumpSpeakPriceNote() {
        if (mGroupId > 0) {
            PageJumpIn.jumpSpeakPriceNotePage(mGroupDetailView.getActivity(), mGroupId);
        }
    }

    //清聊天记录
    @Override
    public void clearHistory() {
        mGroupDetailView.showLoading(true);
        // clearMsgByKey runs on the io scheduler and emits its single boolean result; the loading
        // state and the success or failure message are handled on the main thread. The disposable
        // is kept so onDestroy can cancel a clear still in progress.
        mCleanHisDis = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(new UserModel().clearMsgByKey(mGroupKey.getKey(), false));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        mGroupDetailView.showLoading(false);
                        int messageResId = aBoolean ? R.string.successful : R.string.failed;
                        mGroupDetailView.showMsg(StringUtils.getTextFromResId(messageResId));
                    }
                });
    }

    /**
     * Shared callback for GroupMsgSender commands. It is an inner class, so it reads the
     * presenter's current view field and does nothing once onDestroy has set the view to null.
     */
    public class CommentCallBack<T> implements RealCallBack<ResBean<T>> {
        @Override
        public void onSuccess(ResBean<T> bean) {
            if (null != mGroupDetailView) {
                mGroupDetailView.showMsg(StringUtils.getTextFromResId(R.string.successful));
            }
        }

        @Override
        public void onFailed(int rCode, String rMsg) {
            if (null != mGroupDetailView) {
                mGroupDetailView.showMsg(StringUtils.formatTxFromResId(R.string.http_error, rMsg, rCode));
            }
        }
    }

    @Override
    public void addPeer(String inviteCodes) {
        if (checkGroupCanUse()) {
            if (StringUtils.isEmpty(inviteCodes)) {
                return;
            }
            // The codes string is split on GlobalParams.STR_CONNECTOR, so two codes joined by it
            // become a two-element array, and all are sent in one invite with myInviteCode as the
            // inviter.
            GroupMsgSender.invitePeer(mGroupId, myInviteCode, new CommentCallBack<>(), inviteCodes.split(GlobalParams.STR_CONNECTOR));
            // This message shows as soon as the invite is sent; the callback later shows its own
            // success or error message as well.
            mGroupDetailView.showMsg(StringUtils.getTextFromResId(R.string.invited_has_sent));
        }
    }

    @Override
    public void showAddPeerList() {
        if (checkGroupCanUse()) {
            // The current members' public keys are passed to the add-member page, so that page
            // receives who is already in the group.
            String unEnablePkStr = getUnEnablePks();
            PageJumpIn.jumpGroupAddMember(mGroupDetailView.getActivity(), unEnablePkStr);
        }
    }

    @Override
    public void showDelPeerList() {
        if (checkGroupCanUse()) {
            PageJumpIn.jumpGroupPeerDelPage(mGroupDetailView.getActivity(), mGroupKey.getKey());
        }
    }

    /**
     * Joins the peers' public keys with STR_CONNECTOR and no leading or trailing separator, so
     * peers A, B and C give A, sep, B, sep, C. An empty string is returned before any peer list
     * has arrived.
     */
    private String getUnEnablePks() {
        if(mPeerList != null) {
            StringBuilder unEnablePks = new StringBuilder();
            GroupPeerBean groupPeerBean;
            for (int i=0;i<mPeerList.size();i++){
                groupPeerBean = mPeerList.get(i);
                if(i == 0){
                    unEnablePks.append(groupPeerBean.getPeerPk());
                }else{
                    unEnablePks.append(GlobalParams.STR_CONNECTOR).append(groupPeerBean.getPeerPk());
                }
            }
            return unEnablePks.toString();
        }

        return "";
    }

    @Override
    public void showAllPeers() {
        PageJumpIn.jumpGroupAllPeersPage(mGroupDetailView.getActivity(), mGroupId, GlobalParams.PEER_ALL);
    }

    @Override
    public void showAdmins() {
        PageJumpIn.jumpGroupAllPeersPage(mGroupDetailView.getActivity(), mGroupId, GlobalParams.PEER_ADMIN);
    }

    private void listen() {
        // The null check keeps a single subscription if listen runs again, for example when start
        // is called a second time.
        if (mDisposable == null) {
            mDisposable = RxBus.listen(GroupEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<GroupEvent>() {
                        @Override
                        public void accept(GroupEvent groupEvent) throws Exception {
                            if (mGroupDetailView == null) {
                                return;
                            }
                            // Any non-empty error message is shown first, whatever the command is.
                            String errorMsg = groupEvent.getErrorMsg();
                            if (!StringUtils.isEmpty(errorMsg)) {
                                mGroupDetailView.showMsg(errorMsg);
                            }
                            GroupCmd groupCmd = groupEvent.getCmd();
                            boolean isOwner = groupEvent.isOwner();
                            switch (groupCmd) {
                                case TOX_GROUP_LEAVE_NOTICE:
                                    // A leave notice closes the page only when the event marks the
                                    // owner; a dismiss notice always closes it.
                                    if (isOwner) {
                                        //关闭群详情页
                                        mGroupDetailView.getActivity().finish();
                                    }

                                    break;
                                case TOX_GROUP_DISMISS_NOTICE:
                                    mGroupDetailView.getActivity().finish();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }

        if (mProxyOrNodeEventDis == null) {
            mProxyOrNodeEventDis = RxBus.listen(ProxyOrNodeEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ProxyOrNodeEvent>() {
                        @Override
                        public void accept(ProxyOrNodeEvent proxyOrNodeEvent) throws Exception {
                            // Only events raised from the group detail page are handled. Type 1
                            // carries proxy info, type 2 carries a boot node, and any other type
                            // is ignored.
                            if (proxyOrNodeEvent != null && proxyOrNodeEvent.getFromPage() == MsgTextView.PAGE_GROUP_DETAIL &&
                                    mGroupDetailView != null) {
                                int type = proxyOrNodeEvent.getType();
                                if (1 == type) {
                                    mGroupDetailView.showProxyInfo(proxyOrNodeEvent.getProxyInfo());
                                } else if (2 == type) {
                                    mGroupDetailView.showBootNode(proxyOrNodeEvent.getBootNode());
                                }
                            }
                        }
                    });
        }
    }

    private boolean checkGroupCanUse() {
        //群bot不在线 && 本地群bot状态不在线
        if (!mGroupBotOnline && !GroupMsgSender.groupBotOnline()) {
            mGroupDetailView.showMsg(StringUtils.getTextFromResId(R.string.connect_to_group));
            return false;
        }
        return true;
    }

    private void stopListen() {
        // Only the GroupEvent subscription is disposed here; resetting the field to null lets
        // listen subscribe again.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed before the view is nulled, so a pending Rx callback cannot
        // run against a released screen.
        stopListen();
        if (mCleanHisDis != null && !mCleanHisDis.isDisposed()) {
            mCleanHisDis.dispose();
        }
        mCleanHisDis = null;

        if (mProxyOrNodeEventDis != null && !mProxyOrNodeEventDis.isDisposed()) {
            mProxyOrNodeEventDis.dispose();
        }
        mCleanHisDis = null;

        // The HTTP and GroupMsgSender callbacks check this field for null, so results that arrive
        // after destruction are dropped without touching the view.
        mGroupDetailView = null;
        LogUtil.i(TAG, "groupDetailPresenter onDestroy");
    }
}
