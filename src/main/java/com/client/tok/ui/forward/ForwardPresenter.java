/*
 * Works out what is being forwarded and sends it to one or more chats. start reads the launch
 * intent. A nonzero db_id means a stored message; otherwise content comes from an external
 * ACTION_SEND share (text or an image path, login required) or from a "forward_txt" extra, and
 * then recent conversations are shown. confirmForward picks the type and payload for the dialog.
 * realForward sends that payload to each chosen pk, then an optional note, and then closes the
 * view. The forward fields are set only in start and read by the two later calls.
 */
package com.client.tok.ui.forward;

import android.content.Intent;
import android.net.Uri;

import com.client.tok.bean.ConversationItem;
import com.client.tok.bean.Message;
import com.client.tok.constant.ContactType;
import com.client.tok.constant.MessageType;
import com.client.tok.msgmanager.sender.SenderManager;
import com.client.tok.pagejump.GlobalParams;
import com.client.tok.share.ShareModule;
import com.client.tok.tox.State;
import com.client.tok.ui.chat.msg.ChatModel;
import com.client.tok.utils.ImageUtils;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;

import java.util.List;

public class ForwardPresenter implements Contract.IPresenter {
    private String TAG = "ForwardPresenter";

    private Contract.IView mView;

    private long mForwardDbId;
    private int mMsgType;
    private String mForwardTxt;
    private String mForwardFile;
    private boolean mIsOutAppOpenMe;

    private ChatModel mChatModel = new ChatModel();

    /**
     * Reports only failures that carry a message, and only while the view is still attached.
     */
    private ChatModel.SendFileCallBack mCallBack = new ChatModel.SendFileCallBack() {
        @Override
        public void sendResult(boolean success, String filePath, String msg) {
            if(!success && !StringUtils.isEmpty(msg) && mView != null) {
                mView.showMsg(msg);
            }
        }
    };

    public ForwardPresenter(Contract.IView iView) {
        mView = iView;
        mView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
//        获取转发内容
        Intent intent = mView.getDataIntent();
        // Missing extras default to 0, which selects the share and in-app paths below.
        mForwardDbId = intent.getLongExtra("db_id", 0);
        mMsgType = intent.getIntExtra("msg_type", 0);
        if (mForwardDbId == 0) {
            // Only the share and in-app paths need a login; a stored message skips this. When the
            // user is not logged in, start returns before listing conversations.
            if (!State.isLoggedIn()) {
                //没有登录需要先显示登录界面
                mView.showLogin();
                return;
            }

            // 外部分享过来的
            String action = intent.getAction();
            if (Intent.ACTION_SEND.equals(action)) {
                String type = intent.getType();
                if (ShareModule.TYPE_TXT.equals(type)) {
                    mForwardTxt = intent.getStringExtra(Intent.EXTRA_TEXT);
                } else if (ShareModule.TYPE_IMG.equals(type)) {
                    Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    // The image URI is resolved to a file path, which is later sent as a file
                    // transfer.
                    mForwardFile = ImageUtils.getPath(mView.getActivity(), imageUri);
                }
                mIsOutAppOpenMe = true;
            } else {
                //app内跳转
                mForwardTxt = intent.getStringExtra("forward_txt");
            }
        }

        /**
         * 获取发送信息列表 （最近消息列表）
         */
        List<ConversationItem> itemList = State.infoRepo().conversationList();
        if(mView != null) {
            mView.showRecentList(itemList);
        }
    }

    @Override
    public boolean isOutAppOpenMe() {
        return mIsOutAppOpenMe;
    }

    @Override
    public void confirmForward(String pk) {
        MessageType type = null;
        String msg = null;
        // Priority is stored message first, then text, then file; when none is set, no dialog
        // appears.
        if(mForwardDbId > 0) {
            Message message = State.infoRepo().getMsg(mForwardDbId);
            type = message.getMsgType();
            msg = message.getMessage();

        } else if(!StringUtils.isEmpty(mForwardTxt)) {
            // The text counts as a speak when msg_type equals SPEAK's type code, and as an
            // ordinary message otherwise.
            type = mMsgType == MessageType.SPEAK.getType() ?
                    MessageType.SPEAK : MessageType.MESSAGE;
            msg = mForwardTxt;

        } else if(!StringUtils.isEmpty(mForwardFile)) {
            type = MessageType.FILE_TRANSFER;
            msg = mForwardFile;
        }

        if(type != null && msg != null) {
            mView.showConfirmFroward(pk, msg, type);
        }
    }

    @Override
    public void realForward(String pks, String msg) {
        LogUtil.i(TAG, "forward ot pk:" + pks + ",msgDbId:" + mForwardDbId + ",msgType:" + mMsgType);
        if(!StringUtils.isEmpty(pks)) {
            // For example, two pks joined by STR_CONNECTOR split into two targets, and each gets
            // its own send below.
            String[] pkArr = pks.split(GlobalParams.STR_CONNECTOR);
            String pk;
            String isGroup;
            for(int i = 0; i < pkArr.length; i++) {
                pk = pkArr[i];
                // Each target is flagged "1" for a group contact and "0" otherwise, and the flag
                // is passed with every text or speak sent to it.
                isGroup = State.infoRepo().getFriendInfo(pk).getContactType() == ContactType.GROUP.getType() ? "1" : "0";

                if(mForwardDbId > 0) {
                    // The stored message is reloaded for each target; message types other than
                    // these three send nothing.
                    Message message = State.infoRepo().getMsg(mForwardDbId);
                    if(message.getMsgType() == MessageType.MESSAGE) {
                        SenderManager.getInstance().addTxtMsg(pk, isGroup, message.getMessage());

                    } else if(message.getMsgType() == MessageType.FILE_TRANSFER) {
                        mChatModel.sendFile(pk, message.getMessage(), mCallBack);

                    } else if(message.getMsgType() == MessageType.SPEAK) {
                        SenderManager.getInstance().addSpeakMsg(pk, isGroup, message.getMessage());
                    }

                } else if(!StringUtils.isEmpty(mForwardTxt)) {
                    if(mMsgType == MessageType.SPEAK.getType()) {
                        SenderManager.getInstance().addSpeakMsg(pk, isGroup, mForwardTxt);
                    } else {
                        SenderManager.getInstance().addTxtMsg(pk, isGroup, mForwardTxt);
                    }
                } else if(!StringUtils.isEmpty(mForwardFile)) {
                    mChatModel.sendFile(pk, mForwardFile, mCallBack);
                }

                // The dialog note goes as a separate text message after the content: forwarding an
                // image with the note "hi" sends the file and then "hi".
                if(!StringUtils.isEmpty(msg)) {
                    SenderManager.getInstance().addTxtMsg(pk, isGroup, msg);
                }
            }

            // The screen closes only when pks was non-empty; with empty pks it stays open.
            mView.viewDestroy();
        }
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
