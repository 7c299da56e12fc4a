/*
 * Binds a chat row that shows a group invitation. setMessage fills in the time, the portrait, the
 * sender name and an invite line built from the sender and the message's group name. Tapping the
 * invite area opens a group lookup. onClick reads the inherited mCurMsg, which this class uses
 * only after super.setMessage has run.
 */
package com.client.tok.ui.chat.msg.holders;

import android.view.View;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.chat.msg.chatact.Contract;
import com.client.tok.utils.StringUtils;
import com.client.tok.widget.PortraitView;

public class MsgGroupInviteHolder extends BaseMsgHolder implements View.OnClickListener{
    private TextView mTimeTv;
    private View mFriendLayout;
    private TextView mSenderNameTv;
    private PortraitView mFriendPortraitView;
    private View mInvitedLayou;
    private TextView mInvitedGroupContentTv;

    /**
     * View references are looked up once for each holder and reused on every bind.
     */
    public MsgGroupInviteHolder(View itemView, Contract.IChatPresenter presenter) {
        super(itemView, presenter);
        initViews();
    }

    private void initViews(){
        mTimeTv = (TextView) itemView.findViewById(R.id.id_msg_time_tv);
        mFriendLayout = itemView.findViewById(R.id.id_msg_friend_layout);
        mSenderNameTv = (TextView) itemView.findViewById(R.id.id_msg_sender_name_tv);
        mFriendPortraitView = (PortraitView) itemView.findViewById(R.id.id_msg_friend_portrait_iv);
        mInvitedLayou = itemView.findViewById(R.id.id_invited_group_layout);
        mInvitedGroupContentTv = (TextView) itemView.findViewById(R.id.id_invited_group_content_tv);
    }

    @Override
    public void setMessage(Message curMessage, Message preMessage) {
        // A null message returns early and leaves the row as it was last bound, including its
        // earlier text and listener.
        if(curMessage==null) return;
        super.setMessage(curMessage,preMessage);

        setTime(curMessage, preMessage, mTimeTv);

        mMenuType = "11";
        boolean isMine = curMessage.isMine();
        // Nothing is shown for own messages; the friend bubble is hidden so a recycled row
        // does not keep its earlier content.
        if(!isMine) {
            mFriendLayout.setVisibility(View.VISIBLE);
            setPortrait(curMessage, mFriendPortraitView);
            showSenderName(mSenderNameTv);

            // The listener is attached only for incoming invites, since an own message's layout is
            // hidden.
            mInvitedLayou.setOnClickListener(this);
            mInvitedGroupContentTv.setText( StringUtils.formatTxFromResId(R.string
                    .one_invite_you_to_group
                    , getSenderName(), mCurMsg.getGroupName()));

        } else {
            mFriendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The lookup receives the message body, not the group name used in the displayed text.
        PageJumpIn.jumpGroupQuery(mContext,mCurMsg.getMessage());
    }
}
