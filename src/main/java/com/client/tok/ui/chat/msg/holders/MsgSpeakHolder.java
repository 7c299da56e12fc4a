/*
 * Binds a chat row for a speak message, with one layout for the user's own messages and one for a
 * friend's. The constructor finds all views once and wires the failed-status icon to the
 * presenter. setMessage then makes one of the two layouts visible, hides the other, and fills the
 * visible one. For own messages it also passes the send status to setMsgStatus, which picks which
 * status icon is shown.
 */
package com.client.tok.ui.chat.msg.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.ui.chat.msg.chatact.Contract;
import com.client.tok.utils.LogUtil;
import com.client.tok.widget.PortraitView;
import com.client.tok.widget.SpeakMsgView;

public class MsgSpeakHolder extends BaseMsgHolder {
    private String TAG = "MsgTextHolder";

    private TextView mTimeTv;

    //mine param
    private View mMineLayout;
    private PortraitView mMyPortraitView;
    private SpeakMsgView mMySpeakView;
    private ImageView mFailedIv;

    //friend param
    private View mFriendLayout;
    private TextView mSenderNameTv;
    private SpeakMsgView mFriendSpeakView;
    //the send status of the message: 1: succeeded 0:pending -1:failed
    private ImageView mSentStatus2Iv;


    public MsgSpeakHolder(View itemView, Contract.IChatPresenter chatPresenter) {
        super(itemView, chatPresenter);
        initViews();
    }

    private void initViews() {
        mTimeTv = (TextView) itemView.findViewById(R.id.id_msg_time_tv);


        mFriendLayout = itemView.findViewById(R.id.id_msg_friend_layout);
        mSenderNameTv = (TextView) itemView.findViewById(R.id.id_msg_sender_name_tv);
        mFriendPortraitView = (PortraitView) itemView.findViewById(R.id.id_msg_friend_portrait_iv);
        mFriendSpeakView = (SpeakMsgView) itemView.findViewById(R.id.id_speak_friend);


        mMineLayout = itemView.findViewById(R.id.id_msg_mine_layout);
        mMyPortraitView = (PortraitView) itemView.findViewById(R.id.id_msg_mine_portrait_iv);
        mMySpeakView = (SpeakMsgView) itemView.findViewById(R.id.id_speak_mine);
        mFailedIv = (ImageView) itemView.findViewById(R.id.id_msg_mine_send_status_iv);
        // Tapping the failed icon hands mCurMsg to the presenter's failure handler. The null check
        // skips the call when the holder was built without a presenter.
        mFailedIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.onMsgFailDeal(mCurMsg);
                }
            }
        });
        mSentStatus2Iv = (ImageView) itemView.findViewById(R.id.id_msg_mine_send_status2_iv);

    }


    @Override
    public void setMessage(Message msg, Message preMsg) {
        // A null message returns before the base class is called, leaving the row as it was last
        // bound.
        if (msg == null) {
            return;
        }
        super.setMessage(msg, preMsg);
        setTime(msg, preMsg, mTimeTv);
        mMenuType = "13";
        // Each branch sets the visibility of both layouts, so a recycled row never keeps showing
        // the other side's content.
        if (!msg.isMine()) {
            mFriendLayout.setVisibility(View.VISIBLE);
            setPortrait(msg, mFriendPortraitView);
            mFriendSpeakView.setInfo(msg);
            showSenderName(mSenderNameTv);
            mFriendSpeakView.setOnLongClickListener(this);
            mMineLayout.setVisibility(View.GONE);
        } else {
            mMineLayout.setVisibility(View.VISIBLE);
            setPortrait(msg, mMyPortraitView);
            mMySpeakView.setInfo(msg);
            mFriendLayout.setVisibility(View.GONE);
            // Only own messages update the status icons; for a friend message they stay untouched
            // inside the hidden mine layout.
            setMsgStatus(msg.getSentStatus());
            mMySpeakView.setOnLongClickListener(this);
        }
    }


    /**
     * Maps the send status to the two icons. For example, status 0 hides mFailedIv and shows
     * mSentStatus2Iv with the sending image, while -1 hides mSentStatus2Iv and shows only the
     * tappable failed icon. Any value other than 1, 0 or -1 changes neither icon, so both keep the
     * state from the row's previous binding.
     */
    private void setMsgStatus(int status) {
        LogUtil.i(TAG, "msg red packet sentStatus:" + status);
        switch (status) {
            case 1:
                mFailedIv.setVisibility(View.GONE);
                mSentStatus2Iv.setVisibility(View.VISIBLE);
                mSentStatus2Iv.setImageResource(R.drawable.msg_success);
                break;
            case 0:
                mFailedIv.setVisibility(View.GONE);
                mSentStatus2Iv.setVisibility(View.VISIBLE);
                mSentStatus2Iv.setImageResource(R.drawable.msg_sending);
                break;
            case -1:
                mFailedIv.setVisibility(View.VISIBLE);
                mSentStatus2Iv.setVisibility(View.GONE);
                break;
        }
    }
}
