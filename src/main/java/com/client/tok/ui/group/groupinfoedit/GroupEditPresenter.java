/*
 * Loads a group's number from the Intent, reads its admin status and stored info from the info
 * repository, and pushes that info to the view. It also subscribes to group events on the main
 * thread, showing any error message and closing the screen when the group is dismissed or an
 * owner-flagged leave notice arrives. save sends only the fields that differ from the loaded
 * values, mirrors each send that did not fail into the local repository, and reports success or
 * failure to the view.
 */
package com.client.tok.ui.group.groupinfoedit;

import android.app.Activity;
import android.content.Intent;

import com.client.tok.R;
import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.ContactsKey;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.GroupEvent;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxCoreBase;
import com.client.tok.ui.group.groupcore.GroupCmd;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.client.tok.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class GroupEditPresenter implements GroupEditContract.IGroupEditPresenter {
    private GroupEditContract.IGroupEditView mGroupEditView;
    private InfoRepository mInfoRepo = State.infoRepo();
    private boolean mIsOwner;
    private long mGroupNumber;
    private ContactsKey mGroupKey;

    private String mOldName;
    private String mOldNotice;

    private Disposable mDisposable;

    public GroupEditPresenter(GroupEditContract.IGroupEditView view) {
        mGroupEditView = view;
        // Registers with the view before start, so the view already holds this presenter when
        // showGroupInfo reaches it.
        this.mGroupEditView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        readData();
        setFunction();
        listen();
        observerGroupInfo();
    }

    private void readData() {
        Activity activity = mGroupEditView.getActivity();
        Intent intent = activity.getIntent();
        // Reads group_id as a long; a missing extra gives 0.
        mGroupNumber = intent.getLongExtra("group_id", 0);
        mGroupKey = new ContactsKey(mGroupNumber);
    }

    private void setFunction() {
        mIsOwner = mInfoRepo.isMeGroupAdmin(mGroupNumber);
    }

    private void observerGroupInfo() {
        ContactInfo contactInfo = mInfoRepo.getFriendInfo(mGroupKey.getKey());
        // If the repository has no entry for the key, the view is never filled and the old values
        // stay null.
        if (contactInfo != null) {
            mOldName = contactInfo.getDisplayName();
            mOldNotice = contactInfo.getSignature();
            mGroupEditView.showGroupInfo(contactInfo, mIsOwner);
        }
    }

    private void listen() {
        // The guard keeps repeated calls from creating a second subscription.
        if (mDisposable == null) {
            mDisposable = RxBus.listen(GroupEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<GroupEvent>() {
                        @Override
                        public void accept(GroupEvent groupEvent) throws Exception {
                            // Ignores events once onDestroy has cleared the view reference.
                            if (mGroupEditView == null) return;

                            String errorMsg = groupEvent.getErrorMsg();
                            if (!StringUtils.isEmpty(errorMsg)) {
                                mGroupEditView.showMsg(errorMsg);
                            }

                            GroupCmd cmd = groupEvent.getCmd();
                            boolean isOwner = groupEvent.isOwner();

                            switch (cmd) {
                                case TOX_GROUP_LEAVE_NOTICE:
                                    // A leave notice closes the screen only when the event is
                                    // flagged as owner; a dismiss notice always closes it.
                                    if (isOwner) {
                                        mGroupEditView.getActivity().finish();
                                    }
                                    break;
                                case TOX_GROUP_DISMISS_NOTICE:
                                    mGroupEditView.getActivity().finish();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    private void stopListen() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    @Override
    public void save(String nickName, String notice) {
        // Starts at 1 so an unchanged field counts as success; only SEND_MSG_FAIL is treated as
        // failure.
        int titleResult = 1;
        if (!nickName.equals(mOldName)) {
            titleResult = GroupMsgSender.setGroupTitle(mGroupNumber, nickName, null);
            // keep the local copy in step once the send went out
            if (titleResult != ToxCoreBase.SEND_MSG_FAIL) {
                State.infoRepo().updateAlias(mGroupKey.getKey(), nickName);
            }
        }

        int remarkResult = 1;
        if (!notice.equals(mOldNotice)) {
            remarkResult = GroupMsgSender.setGroupRemark(mGroupNumber, notice, null);
            if (remarkResult != ToxCoreBase.SEND_MSG_FAIL) {
                // The notice is stored in the contact's note column.
                State.infoRepo().updateContact(mGroupKey.getKey(), "note", notice);
            }
        }

        // If either send failed the screen stays open; for example, a sent title with a failed
        // remark still shows the failure text, although the title was already stored locally.
        if (titleResult == ToxCoreBase.SEND_MSG_FAIL || remarkResult == ToxCoreBase.SEND_MSG_FAIL) {
            mGroupEditView.showMsg(StringUtils.getTextFromResId(R.string.fail_try_again));
        } else {
            mGroupEditView.showMsg(StringUtils.getTextFromResId(R.string.successful));
            mGroupEditView.viewDestroy();
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the event subscription first so no event handler runs against a released view.
        stopListen();
        if (mGroupEditView != null) {
            mGroupEditView = null;
        }
    }
}
