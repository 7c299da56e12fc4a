/*
 * Mutable bean that the group message handling fills and publishes on the bus; cmd tells listeners
 * which of the other fields carry meaning. It can be built empty or with its command, and every
 * other field is set through setters. Any field a given command does not set stays at its default
 * of false, zero or null. Listeners should therefore check cmd and, where it applies, success
 * before reading errorMsg, groupInfo, groupList or peerList, because those lists are never created
 * here and may be null.
 */
package com.client.tok.rx.event;

import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.GroupPeerBean;
import com.client.tok.ui.group.groupcore.GroupCmd;

import java.util.List;

/**
 * A group notice or answer handled by GroupMsgHandler; cmd says which.
 */
public class GroupEvent {
    private GroupCmd cmd;
    private long groupId;
    private boolean success;
    private boolean owner;
    private boolean hasMore;
    private boolean avatarChange;
    private int unGetCount;
    private String errorMsg;
    private ContactInfo groupInfo;
    private List<ContactInfo> groupList;
    private List<GroupPeerBean> peerList;

    /**
     * An empty event; cmd stays null until setCmd is called.
     */
    public GroupEvent() {
    }

    public GroupEvent(GroupCmd cmd) {
        this.cmd = cmd;
    }

    public GroupCmd getCmd() {
        return cmd;
    }

    public void setCmd(GroupCmd cmd) {
        this.cmd = cmd;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Whether the notice concerns the user: the owner, or the one who left or was kicked out.
     */
    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setAvatarChange(boolean avatarChange) {
        this.avatarChange = avatarChange;
    }

    public int getUnGetCount() {
        return unGetCount;
    }

    public void setUnGetCount(int unGetCount) {
        this.unGetCount = unGetCount;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public ContactInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(ContactInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public List<ContactInfo> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<ContactInfo> groupList) {
        this.groupList = groupList;
    }

    public List<GroupPeerBean> getPeerList() {
        return peerList;
    }

    /**
     * The list is stored as given, not copied, so later changes to the caller's list show through
     * getPeerList.
     */
    public void setPeerList(List<GroupPeerBean> peerList) {
        this.peerList = peerList;
    }
}
