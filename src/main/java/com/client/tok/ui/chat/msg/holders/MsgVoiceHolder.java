package com.client.tok.ui.chat.msg.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.media.player.audio.AudioPlayer;
import com.client.tok.ui.chat.msg.chatact.Contract;
import com.client.tok.ui.file.TransFileManager;
import com.client.tok.utils.FileUtilsJ;
import com.client.tok.utils.StringUtils;
import com.client.tok.widget.PortraitView;

/**
 * Chat row for a voice message. A tap plays it (a received one is fetched first if it is not
 * here yet); a dot marks received voices not played yet.
 */
public class MsgVoiceHolder extends BaseMsgHolder implements View.OnClickListener {
    private TextView mTimeTv;

    private View mFriendLayout;
    private TextView mSenderNameTv;
    private TextView mFriendVoiceTv;
    private ImageView mUnPlayedIv;

    private View mMineLayout;
    private PortraitView mMyPortraitView;
    private TextView mMineVoiceTv;
    private ImageView mFailedIv;
    private ImageView mSentStatus2Iv;

    public MsgVoiceHolder(View itemView, Contract.IChatPresenter presenter) {
        super(itemView, presenter);
        mTimeTv = itemView.findViewById(R.id.id_msg_time_tv);
        mFriendLayout = itemView.findViewById(R.id.id_msg_friend_layout);
        mSenderNameTv = itemView.findViewById(R.id.id_msg_sender_name_tv);
        mFriendPortraitView = itemView.findViewById(R.id.id_msg_friend_portrait_iv);
        mFriendVoiceTv = itemView.findViewById(R.id.id_msg_friend_voice_tv);
        mUnPlayedIv = itemView.findViewById(R.id.id_msg_friend_unplayed_iv);
        mMineLayout = itemView.findViewById(R.id.id_msg_mine_layout);
        mMyPortraitView = itemView.findViewById(R.id.id_msg_mine_portrait_iv);
        mMineVoiceTv = itemView.findViewById(R.id.id_msg_mine_voice_tv);
        mFailedIv = itemView.findViewById(R.id.id_msg_mine_send_status_iv);
        mSentStatus2Iv = itemView.findViewById(R.id.id_msg_mine_send_status2_iv);
        mFailedIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onMsgFailDeal(mCurMsg);
            }
        });
        mFriendVoiceTv.setOnClickListener(this);
        mMineVoiceTv.setOnClickListener(this);
        addLongClickListener(mFriendVoiceTv);
        addLongClickListener(mMineVoiceTv);
    }

    @Override
    public void setMessage(Message msg, Message preMsg) {
        super.setMessage(msg, preMsg);
        setTime(msg, preMsg, mTimeTv);
        mMenuType = "5";
        boolean mine = msg.isMine();
        mFriendLayout.setVisibility(mine ? View.GONE : View.VISIBLE);
        mMineLayout.setVisibility(mine ? View.VISIBLE : View.GONE);
        String label = StringUtils.formatTxFromResId(R.string.voice_msg, FileUtilsJ.formatSizeM(msg.getSize()));
        if (mine) {
            setPortrait(msg, mMyPortraitView);
            mMineVoiceTv.setText(label);
            int uiType = HolderUtil.getUiSType(msg);
            showSentStatus(mFailedIv, mSentStatus2Iv, uiType == 1 ? 1 : uiType == 2 ? 0 : -1);
        } else {
            setPortrait(msg, mFriendPortraitView);
            showSenderName(mSenderNameTv);
            mFriendVoiceTv.setText(label);
            mUnPlayedIv.setVisibility(msg.isHasPlayed() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (!mCurMsg.isMine() && HolderUtil.getUiRType(mCurMsg) != 1) {
            if (!StringUtils.isEmpty(mCurMsg.getFileId())) {
                TransFileManager.getManager().downloadByHand(mCurMsg.getId());
            }
            return;
        }
        AudioPlayer.play(getFilePath());
        if (!mCurMsg.isHasPlayed()) {
            mPresenter.setPlayed(mCurMsg.getId());
        }
    }
}
