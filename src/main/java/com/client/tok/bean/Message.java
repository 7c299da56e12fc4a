/*
 * Holds one chat message with what the chat screens need: the conversation and sender keys, text,
 * send and receive states, file transfer details, packet order state and report details. Most
 * members are plain pairs; the two derived getters are getMsgTypeVal, which turns the MessageType
 * enum into the int kept in the table, and isMine, which compares the sender key with the local
 * user's key. isMine asks ToxManager for that key on every call instead of caching it, so it
 * always follows whatever key ToxManager reports at that moment.
 */
package com.client.tok.bean;

import com.client.tok.constant.FileKind;
import com.client.tok.constant.MessageType;
import com.client.tok.tox.ToxManager;

/**
 * Row of table friend_messages. img is not stored: the chat list marks image rows.
 */
public class Message {
    /**
     * id and messageId are separate longs with their own setters; neither is derived from the
     * other here.
     */
    private long id;
    private long messageId;
    private ContactsKey key;
    /**
     * A separate ContactsKey, which may be a PeerKey when a group member sent the message, so it
     * can differ from key.
     */
    private ContactsKey senderKey;
    private String proxyKey;
    private String senderName;
    private String message;
    private String displayName;
    /**
     * Plain ints with no range check; any value set is returned unchanged.
     */
    private int sentStatus;
    private int receiveStatus;
    private boolean hasBeenRead;
    private boolean hasPlayed;
    private long timestamp;
    private long size;
    /**
     * May be null; getMsgTypeVal handles that case, while callers of getMsgType must check it
     * themselves.
     */
    private MessageType msgType;
    private FileKind fileKind;
    private int fileNumber;
    private String checkSum;
    private int errorType;
    /**
     * orderId, opened and orderStatus mirror the three values of GrabPacketResult.
     */
    private String orderId;
    private boolean opened;
    private int orderStatus;
    private String fileId;
    private long position;
    private int msgStatus;
    /**
     * The reported fields are independent plain values; nothing in this class fills them from each
     * other or from key or senderKey.
     */
    private String reportId;
    private String reportedName;
    private String reportedGroupName;
    private String reportedTypes;
    private long reportedContentTime;
    private String groupName;
    private boolean img;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public ContactsKey getKey() {
        return key;
    }

    public void setKey(ContactsKey key) {
        this.key = key;
    }

    public ContactsKey getSenderKey() {
        return senderKey;
    }

    public void setSenderKey(ContactsKey senderKey) {
        this.senderKey = senderKey;
    }

    public String getProxyKey() {
        return proxyKey;
    }

    public void setProxyKey(String proxyKey) {
        this.proxyKey = proxyKey;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public boolean isHasBeenRead() {
        return hasBeenRead;
    }

    public void setHasBeenRead(boolean hasBeenRead) {
        this.hasBeenRead = hasBeenRead;
    }

    public boolean isHasPlayed() {
        return hasPlayed;
    }

    public void setHasPlayed(boolean hasPlayed) {
        this.hasPlayed = hasPlayed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public MessageType getMsgType() {
        return msgType;
    }

    public void setMsgType(MessageType msgType) {
        this.msgType = msgType;
    }

    public FileKind getFileKind() {
        return fileKind;
    }

    public void setFileKind(FileKind fileKind) {
        this.fileKind = fileKind;
    }

    public int getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(int fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportedName() {
        return reportedName;
    }

    public void setReportedName(String reportedName) {
        this.reportedName = reportedName;
    }

    public String getReportedGroupName() {
        return reportedGroupName;
    }

    public void setReportedGroupName(String reportedGroupName) {
        this.reportedGroupName = reportedGroupName;
    }

    public String getReportedTypes() {
        return reportedTypes;
    }

    public void setReportedTypes(String reportedTypes) {
        this.reportedTypes = reportedTypes;
    }

    public long getReportedContentTime() {
        return reportedContentTime;
    }

    public void setReportedContentTime(long reportedContentTime) {
        this.reportedContentTime = reportedContentTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isImg() {
        return img;
    }

    public void setImg(boolean img) {
        this.img = img;
    }

    /** The stored type value (MessageType.getType()), -1 when none. */
    public int getMsgTypeVal() {
        return msgType == null ? -1 : msgType.getType();
    }

    public boolean isMine() {
        // A null senderKey gives false; otherwise senderKey.key must be non-null, because
        // equalsIgnoreCase is called on it. Letter case is ignored, so "AB12" and "ab12" count as
        // the same sender.
        return senderKey != null && senderKey.key.equalsIgnoreCase(ToxManager.getManager().getSelfKey());
    }

}
