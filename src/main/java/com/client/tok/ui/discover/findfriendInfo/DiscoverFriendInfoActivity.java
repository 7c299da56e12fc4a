/*
 * Shows one discovered person's avatar, name and signature, with one action button whose role
 * follows the local contact state. onCreate builds the widgets and then creates
 * DiscoverFriendPresenter2. That presenter registers itself through setPresenter, reads the
 * intent, and calls back into showFriendInfo and showAdd. The add button opens a dialog whose
 * input goes to the presenter's addFriend. When the request succeeds, addSuccess closes that
 * dialog.
 */
package com.client.tok.ui.discover.findfriendInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.FindFriendBean;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.tox.State;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.MsgTextView;
import com.client.tok.widget.PortraitView;
import com.client.tok.widget.dialog.DialogFactory;
import com.client.tok.widget.dialog.DialogView;

public class DiscoverFriendInfoActivity extends BaseCommonTitleActivity implements DiscoverFriendContact.IView {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_friend_info);
        // Must run before the presenter is built, because the presenter's constructor calls
        // showFriendInfo or showAdd synchronously, and those touch these widgets.
        initViews();
        // The instance is kept only through setPresenter, which its constructor calls.
        new DiscoverFriendPresenter2(this);
    }

    private PortraitView mAvatar;
    private TextView mNameTv;
    private MsgTextView mSignatureTv;
    private TextView mAddTv;

    private void initViews() {
        mAvatar=$(R.id.id_find_friend_avatar);
        mNameTv=$(R.id.id_find_friend_name_tv);
        mSignatureTv=$(R.id.id_find_friend_signature_tv);
        mAddTv=$(R.id.id_find_friend_add_tv);
    }

    @Override
    public int getTitleId() {
        return R.string.friend_from_neverland;
    }

    @Override
    public Intent getDataIntent() {
        return getIntent();
    }

    @Override
    public void showAdd(boolean hasContact, boolean friend) {
        mAddTv.setVisibility(View.VISIBLE);
        // There are three outcomes. A contact in state 0 gets a Message button that opens the
        // chat. A contact in any other state gets a disabled Pending label. No contact gets an Add
        // Friend button.
        if(hasContact){
            if(friend){
                mAddTv.setEnabled(true);
                mAddTv.setText(R.string.message);
                mAddTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mFriendBean is the bean last passed to showFriendInfo; its public key
                        // picks the chat.
                        PageJumpIn.jumpFriendChatPage(DiscoverFriendInfoActivity.this,
                                mFriendBean.getPk());
                    }
                });
            }else{
                mAddTv.setEnabled(false);
                mAddTv.setText(R.string.pending);
            }
        }else{
            mAddTv.setEnabled(true);
            mAddTv.setText(R.string.add_friend);
            mAddTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is prefilled with the active user's discover bio, and its handle
                    // is kept so addSuccess can close it.
                    mDialog = DialogFactory.addFriendDialog(DiscoverFriendInfoActivity.this, mFriendBean.getTokId(),
                            mFriendBean.getName(), false, State.userRepo().getActiveUserDetails().getDiscoverBio(), new DialogFactory.ResultCallBack() {
                                @Override
                                public void input(String... values) {
                                    // The callback's values carry the remark at index 1 and the
                                    // entity at index 2. Index 0 is not read here.
                                    String remind = values[1];
                                    String entity = values[2];
                                    mPresenter.addFriend(mFriendBean.getTokId(), entity, remind);
                                }
                            });
                }
            });
        }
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
    public void showMsg(String string) {
        ToastUtils.show(string);
    }

    @Override
    public void addSuccess() {
        // mDialog stays null until the add dialog has been opened once.
        if(mDialog!=null){
            mDialog.dismiss();
        }
    }

    private DialogView mDialog;
    private FindFriendBean mFriendBean;
    @Override
    public void showFriendInfo(FindFriendBean friendInfo) {
        mFriendBean=friendInfo;
        // The avatar is drawn from the public key together with the name.
        mAvatar.setFriendText(friendInfo.getPk(),friendInfo.getName());
        mNameTv.setText(friendInfo.getName());
        // The signature is rendered in the never-land page mode with order links enabled, so it is
        // not shown as plain text.
        mSignatureTv.setFromPage(MsgTextView.PAGE_NEVER_LAND);
        mSignatureTv.setEnableOrderLink(true);
        mSignatureTv.setMsg(friendInfo.getSignature());
    }

    private DiscoverFriendContact.IPresenter mPresenter;
    @Override
    public void setPresenter(DiscoverFriendContact.IPresenter iPresenter) {
        mPresenter=iPresenter;
    }

    @Override
    public void viewDestroy() {
        // Clearing the reference after onDestroy keeps later calls from reaching a presenter that
        // has already released its view.
        if(mPresenter!=null){
            mPresenter.onDestroy();
            mPresenter =null;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
