/*
 * Binds a file message into either the received layout or the own layout. It takes mUiType from
 * HolderUtil and sets isHttp when the message has a file id. onClick reads both fields later, so
 * setMessage must run before any tap. While transferring, the progress ring follows the message
 * id. Finished rows get menu "4" and all other rows get "5".
 */
package com.client.tok.ui.chat.msg.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.msgmanager.receiver.ReceiverManager;
import com.client.tok.ui.chat.msg.chatact.Contract;
import com.client.tok.ui.file.TransFileManager;
import com.client.tok.utils.FileUtilsJ;
import com.client.tok.utils.StringUtils;
import com.client.tok.widget.CircleProgressView;
import com.client.tok.widget.PortraitView;

/**
 * Chat row for a file that is no image, video or voice: its name and size, the transfer progress,
 * and an option icon that starts, cancels or retries the transfer (HTTP files go through
 * TransFileManager, the others through ReceiverManager).
 */
public class MsgFileHolder extends BaseMsgHolder implements View.OnClickListener {
    private TextView mTimeTv;

    private View mFriendLayout;
    private TextView mSenderNameTv;
    private TextView mFriendNameTv;
    private TextView mFriendSizeTv;
    private CircleProgressView mFriendProView;
    private ImageView mFriendOptionIv;

    private View mMineLayout;
    private PortraitView mMyPortraitView;
    private TextView mMineNameTv;
    private TextView mMineSizeTv;
    private CircleProgressView mMineProView;
    private ImageView mMineOptionIv;
    private ImageView mFailedIv;

    /**
     * The row state from 1 to 5 for the bound message, read by showOption and onClick.
     */
    private int mUiType;
    /**
     * True when the message has a non-empty file id, which sends actions to TransFileManager.
     */
    private boolean isHttp;

    public MsgFileHolder(View itemView, Contract.IChatPresenter presenter) {
        super(itemView, presenter);
        mTimeTv = itemView.findViewById(R.id.id_msg_time_tv);
        mFriendLayout = itemView.findViewById(R.id.id_msg_friend_layout);
        mSenderNameTv = itemView.findViewById(R.id.id_msg_sender_name_tv);
        mFriendPortraitView = itemView.findViewById(R.id.id_msg_friend_portrait_iv);
        mFriendNameTv = itemView.findViewById(R.id.id_msg_friend_file_name_tv);
        mFriendSizeTv = itemView.findViewById(R.id.id_msg_friend_size_tv);
        mFriendProView = itemView.findViewById(R.id.id_msg_friend_pb);
        mFriendOptionIv = itemView.findViewById(R.id.id_msg_friend_option_iv);
        mMineLayout = itemView.findViewById(R.id.id_msg_mine_layout);
        mMyPortraitView = itemView.findViewById(R.id.id_msg_mine_portrait_iv);
        mMineNameTv = itemView.findViewById(R.id.id_msg_mine_file_name_tv);
        mMineSizeTv = itemView.findViewById(R.id.id_msg_mine_size_tv);
        mMineProView = itemView.findViewById(R.id.id_msg_mine_progress);
        mMineOptionIv = itemView.findViewById(R.id.id_msg_mine_option_iv);
        mFailedIv = itemView.findViewById(R.id.id_msg_mine_send_status_iv);
        mFriendOptionIv.setOnClickListener(this);
        mMineOptionIv.setOnClickListener(this);
        mFailedIv.setOnClickListener(this);
        // Only the file bubbles take a long press, not the whole row.
        addLongClickListener(itemView.findViewById(R.id.id_msg_friend_file_layout));
        addLongClickListener(itemView.findViewById(R.id.id_msg_mine_file_layout));
    }

    @Override
    public void setMessage(Message msg, Message preMsg) {
        super.setMessage(msg, preMsg);
        setTime(msg, preMsg, mTimeTv);
        isHttp = !StringUtils.isEmpty(msg.getFileId());
        boolean mine = msg.isMine();
        mFriendLayout.setVisibility(mine ? View.GONE : View.VISIBLE);
        mMineLayout.setVisibility(mine ? View.VISIBLE : View.GONE);
        // A display name wins; otherwise the file name comes from the path kept in the message
        // text.
        String name = StringUtils.isEmpty(msg.getDisplayName()) ? FileUtilsJ.getFileName(msg.getMessage())
                : msg.getDisplayName();
        String size = FileUtilsJ.formatSizeM(msg.getSize());
        if (mine) {
            setPortrait(msg, mMyPortraitView);
            mUiType = HolderUtil.getUiSType(msg);
            mMineNameTv.setText(name);
            mMineSizeTv.setText(size);
            // The failed icon shows for cancelled (3) and failed (4) uploads, and tapping it goes
            // to onMsgFailDeal.
            mFailedIv.setVisibility(mUiType == 3 || mUiType == 4 ? View.VISIBLE : View.GONE);
            // For example, sent_status 0 gives state 2, which shows the cancel icon and the ring;
            // -1 gives 4 and the upload icon; 1 gives 1, which hides the icon.
            showOption(mMineProView, mMineOptionIv, mUiType == 2 ? R.drawable.file_cancel
                    : mUiType == 3 || mUiType == 4 ? R.drawable.file_upload : 0);
        } else {
            setPortrait(msg, mFriendPortraitView);
            showSenderName(mSenderNameTv);
            mUiType = HolderUtil.getUiRType(msg);
            mFriendNameTv.setText(name);
            // An expired received file shows the expired text in place of its size.
            mFriendSizeTv.setText(mUiType == 5 ? StringUtils.getTextFromResId(R.string.expired) : size);
            showOption(mFriendProView, mFriendOptionIv, mUiType == 2 ? R.drawable.file_cancel
                    : mUiType == 3 || mUiType == 4 ? R.drawable.file_download : 0);
        }
        mMenuType = mUiType == 1 ? "4" : "5";
    }

    /**
     * The progress ring runs while transferring; optionRes 0 hides the option icon.
     */
    private void showOption(CircleProgressView proView, ImageView optionIv, int optionRes) {
        // The previous listener is dropped and the ring reset on every bind, so a reused row stops
        // following the message it showed before.
        proView.cancelListener();
        proView.setProgress(0);
        proView.setVisibility(mUiType == 2 ? View.VISIBLE : View.GONE);
        if (mUiType == 2) {
            // The ring follows the transfer by message id against the file's total size.
            proView.listen(mCurMsg.getId(), mCurMsg.getSize());
        }
        // A hidden option icon cannot be tapped, so onClick never sees the option click in states
        // 1 or 5.
        optionIv.setVisibility(optionRes == 0 ? View.GONE : View.VISIBLE);
        if (optionRes != 0) {
            optionIv.setImageResource(optionRes);
        }
    }

    @Override
    public void onClick(View v) {
        long id = mCurMsg.getId();
        if (v.getId() == R.id.id_msg_mine_send_status_iv) {
            mPresenter.onMsgFailDeal(mCurMsg);
        } else if (v.getId() == R.id.id_msg_mine_option_iv) {
            // Own option icon: in state 2 it cancels the upload, and in states 3 and 4 it starts
            // the upload again.
            if (mUiType == 2) {
                TransFileManager.getManager().uploadCancel(id);
            } else {
                TransFileManager.getManager().upload(id);
            }
        } else if (mUiType == 2) {
            if (isHttp) {
                TransFileManager.getManager().downloadCancel(id);
            } else if (mPresenter.canDownloadFile()) {
                ReceiverManager.getInstance().fileCancel(id);
            }
        } else if (isHttp) {
            // Reached in states 3 and 4, the only other states where the download icon shows.
            TransFileManager.getManager().downloadByHand(id);
        } else if (mPresenter.canDownloadFile()) {
            ReceiverManager.getInstance().fileAddByHand(id);
        }
    }
}
