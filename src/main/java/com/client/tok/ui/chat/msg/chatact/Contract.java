package com.client.tok.ui.chat.msg.chatact;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.client.tok.bean.BootNode;
import com.client.tok.bean.Message;
import com.client.tok.bean.ProxyInfo;
import com.client.tok.rx.event.ProxyOrNodeEvent;

import java.util.List;

/**
 * The MVP pair for the chat screen. The view only renders state and forwards user actions; the
 * presenter owns the message list, read state and sending.
 */
public class Contract {
    /**
     * The view is a LifecycleOwner, so the presenter can observe data for as long as the screen's
     * lifecycle allows.
     */
    public interface IChatView extends LifecycleOwner {
        void setPresenter(IChatPresenter chatPresenter);

        void scrollToBottom();

        Intent getDataIntent();

        void setScroll2Bottom(boolean b);

        void setLoadMore(boolean b);

        /**
         * Returns the last visible adapter index. It may be -1 while nothing has been laid out
         * yet.
         */
        int getLastShowPosition();

        void setReqLoading(boolean b);

        void setTitleImg(int id);

        void setChatMenuVisible(boolean b);

        void showOnlineStatus(String status, String lastSeen);

        void appendContent(String value);

        void showErrorMsg(String value);

        void setContactName(String name);

        void showUnReadCount(int unRead);

        void showProxyInfo(ProxyInfo info);

        void showBootNode(BootNode bootNode);

        /**
         * The list must be applied to the adapter before the diff result is dispatched. Index and
         * top restore a saved position on the first show only, and only when index is at least 0.
         */
        void showDiffMsg(DiffUtil.DiffResult result, List<Message> msgList, int index, int top);

        void showTxtFail(Message message);

        void showFileFail(Message message);

        Activity getRealActivity();

        void onViewDestroy();

        Bundle getBundle();

        void showDepositDialog(String coin);
        void showCoinSel();
    }

    public interface IChatPresenter {
        void addTrade();

        void jumpDetail();

        void loadUpMore();

        List<Message> getShowList();

        /**
         * The position is an adapter index, where the last item is the newest message.
         */
        void markReadWhenScrolling(int lastVisiblePosition);

        void reqUp(int firstVisiblePosition);

        void reqDown(int lastVisiblePosition);

        void reqTail();

        void markReadAfterScrolling(int lastVisiblePosition);

        int getUnReadPromptPosition();

        String getSenderName(String senderPk);

        void resentMsgText(Message msg);

        void resentMsgFile(Message msg);

        void del(long id);

        /**
         * Index and top are the first visible item and its pixel offset. They come back later
         * through showDiffMsg.
         */
        void saveLocation(int index, int top);

        void onMsgFailDeal(Message msg);

        void onPause();

        void onResume();
        
        /**
         * After destroy, the view drops its reference, and the presenter must not call back into
         * the view.
         */
        void destroy();

        String getDraft();

        void dealProxyOrNodeEvent(ProxyOrNodeEvent event);

        boolean isEnableOrderLink();

        boolean isPublicGroup();

        void jump2AddTrade(int book);

        void appendContent(String msg);

        boolean canSendTxt();

        boolean canSendFile();

        boolean canDownloadFile();

        boolean isShowSenderName();

        boolean supportRedPacket();

        void sendRedPacket();

        void forward(long id);

        void report(Message msg);

        void save(Message msg);

        void sendFile(String imagePath);

        void saveDraft(String msg);

        void sendMsgText(String content);

        void setPlayed(long id);
    }
}
