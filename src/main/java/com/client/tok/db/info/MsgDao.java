/*
 * Declares the reads and writes for Message rows, adding them to the generic methods inherited
 * from BaseDao<Message>. Parameters pick rows by a tox key string, by a database id or by a
 * message id, and many methods also take timestamps or counts. A few return LiveData so callers
 * can watch a result, while the rest return a value once.
 */
package com.client.tok.db.info;

import android.arch.lifecycle.LiveData;

import com.client.tok.bean.Message;
import com.client.tok.bean.ThumbViewInfo;
import com.client.tok.db.BaseDao;

import java.util.List;

public interface MsgDao extends BaseDao<Message> {
    /**
     * Counts friend_messages rows with has_been_read=0 whose tox_key belongs to a friend_contacts
     * row with mute=0, leaving out file_kind 1 and 2 and keeping only type 1 and 2. As an
     * interface field it is implicitly public static final.
     */
    String UNREAD_MSG = "select count(*) from friend_messages where tox_key in(select tox_key from friend_contacts where mute=0) and has_been_read=0 and file_kind not in(1,2) and type in(1,2)";

    public long setSendingFileFail(String toxKey);

    public long setReceivingFileFail(String toxKey);

    public long setSendingTxtTimeOutFail(String toxKey, long timestamp);

    public List<Message> getAll(String toxKey);

    /**
     * Returns LiveData, so the list can be observed rather than read once as with getAll.
     */
    public LiveData<List<Message>> getAllMsgLive(String toxKey);

    public List<Message> getAllFileMessage(String toxKey);

    public long setFileReceiveFail(long messageId, int code);

    public long setFileReceiveWait(long messageId);

    public long setFileReceiving(long messageId);

    public long setFilePosition(long messageId, long position);

    public int updateFileNumber(long dbId, long number);

    public long updateMsgStatus(long dbId, int status);

    public int setMsgSending(long messageId, long timestamp);

    public long setFileReceiveSuccess(long messageId);

    public long setFileReceiveCancel(long messageId);

    public int setFileStatus(long id, int status, int oldStatus);

    public long setFileId(long dbId, String fileId);

    public Message getFileInfo(String key, long dbId);

    public String getFileId(long dbId);

    public int setMsgFailByMsgId(long msgId);

    public int setMsgFailByDbId(long dbId);

    public int setMessageReceived(long dbId);

    public long getFriendObserverTimestamp(String toxKey, long lastMsgTime, int currentCount);

    public LiveData<List<Message>> getFriendPageMsgLive(String toxkey, long timestamp);

    public long getGroupObserverTimestamp(String toxKey, long lastMsgTime, int currentCount);

    public LiveData<List<Message>> getGroupPageMsgLive(String toxkey, long timestamp);

    /**
     * The total comes back as LiveData, while the unread and real counts below are plain ints read
     * once.
     */
    public LiveData<Integer> totalCountByKey(String toxkey);

    public int totalUnreadCountByKey(String toxkey);

    public int totalRealMsgCountByKey(String toxkey);

    public Message getFirstMessage(String toxkey);

    public Message getLastMessage(String toxkey);

    public Message getMessage(String toxKey, long timestamp);

    public String getSenderNameByPk(String pk);

    public int getMsgCount(String toxKey, long timestamp);

    public int countBetweenTimes(String toxkey, long startTimestamp, long endTimestamp);

    public int getFileCount(String toxkey, long timestamp);

    public ThumbViewInfo getFirstFileMessage(String toxkey, long timestamp, String kind, int kinds);

    public List<ThumbViewInfo> getDisplayFileMessage(String toxkey, long timestamp, long timestamp2, String kind, int kinds);

    public Message getFirstMsgBySize(String toxkey, int size);

    public Message getNearestUpMessage(String toxkey, long timestamp);

    public Message getNearestDownMessage(String toxkey, long timestamp);

    public Message getLastHasMsgIdMessage(String toxkey, String pk);

    public Message getFirstHasMsgIdMessage(String toxkey, String pk);

    public int markReadPreTimestamp(String toxKey, long messageId);

    public int markReadByTimestamp(String toxKey, long timestamp1, long timestamp2);

    public int markAllReadByKey(String toxKey);

    public long getHasReadLastMsgTimestamp(String toxKey);

    public int delHasReadMsgTag(String toxKey);

    public int delMsgByKey(String toxkey);

    public int delAvatarMessage(String toxkey);

    public Message getMessageByDbId(long id);

    public Message queryMsgByKeyAndType(String id, int type);

    public int delMsgByDbId(long dbId);

    public List<Message> getUnsentMsgList(String toxKey);

    public List<Message> getSendingTxtMsg(String toxKey);

    public int delAll();

    public Message getNormalLastMessage(String toxKey);

    public int updateRedPacketStatus(String id, boolean opened, int status);

    /**
     * Takes a long id; the String overload at the end has the same name, so Java picks between
     * them by the argument's type.
     */
    public int updateOpened(long id, boolean opened);

    public int setHasPlayed(long id, boolean hasPlayed);

    /**
     * A String argument selects this overload and a long selects updateOpened(long, boolean).
     */
    public int updateOpened(String id, boolean opened);

}
