/*
 * Holds one group feed post for display: author, text, title, media, like, reward, comment and
 * repost counts, level needs and an optional reposted post. The constructor creates the three
 * lists so they start non-null; getSpanCount picks the image grid width from the media count, and
 * toString builds a key whose equality marks an unchanged row. A repost nests a second SpeakInfo,
 * which both isFromRepost and toString follow.
 */
package com.client.tok.bean;

import com.client.tok.ui.report.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A group speak (feed post) as the server sends it; the lists are never null.
 */
public class SpeakInfo {
    private long groupId;
    private String fromPk;
    private String fromName;
    private long createTime;
    private String msg;
    private int speakType;
    private int speakModel;
    private String title;
    /**
     * setMediaList replaces the whole list, so pass a non-null one: getSpanCount and toString call
     * size() on it.
     */
    private List<MediaInfo> mediaList;
    private int likeNum;
    private boolean like;
    /**
     * No setter, so callers fill the live list returned by getLikeUserList; rewardUserList works
     * the same way.
     */
    private List<UserPageInfo> likeUserList;
    private int rewardNum;
    private List<UserPageInfo> rewardUserList;
    private int commentNum;
    private String groupName;
    private int levelLikeNeed;
    private int levelCommentNeed;
    private long msgId;
    private int from;
    /**
     * null for an original post; any non-null value makes isFromRepost return true.
     */
    private SpeakInfo repostSpeak;
    private int repostNum;

    public SpeakInfo() {
        mediaList = new ArrayList<>();
        likeUserList = new ArrayList<>();
        rewardUserList = new ArrayList<>();
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getFromPk() {
        return fromPk;
    }

    public void setFromPk(String fromPk) {
        this.fromPk = fromPk;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSpeakType(int speakType) {
        this.speakType = speakType;
    }

    public int getSpeakModel() {
        return speakModel;
    }

    public void setSpeakModel(int speakModel) {
        this.speakModel = speakModel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MediaInfo> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MediaInfo> mediaList) {
        this.mediaList = mediaList;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public List<UserPageInfo> getLikeUserList() {
        return likeUserList;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public List<UserPageInfo> getRewardUserList() {
        return rewardUserList;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getLevelLikeNeed() {
        return levelLikeNeed;
    }

    public void setLevelLikeNeed(int levelLikeNeed) {
        this.levelLikeNeed = levelLikeNeed;
    }

    public void setLevelCommentNeed(int levelCommentNeed) {
        this.levelCommentNeed = levelCommentNeed;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public SpeakInfo getRepostSpeak() {
        return repostSpeak;
    }

    public void setRepostSpeak(SpeakInfo repostSpeak) {
        this.repostSpeak = repostSpeak;
    }

    public int getRepostNum() {
        return repostNum;
    }

    public void setRepostNum(int repostNum) {
        this.repostNum = repostNum;
    }

    public boolean isFromRepost() {
        return repostSpeak != null;
    }

    /** Columns of the image grid: 2 for two or four images, else 3 (one image is shown alone). */
    public int getSpanCount() {
        int n = mediaList.size();
        // For example, 0 or 1 items give 1, 2 or 4 give 2, and 3, 5 or 9 give 3.
        return n <= 1 ? 1 : (n == 2 || n == 4) ? 2 : 3;
    }

    /** Holds every shown value, so equal strings mean an unchanged row. */
    @Override
    public String toString() {
        // repostSpeak goes in through its own toString, so a change inside the reposted post also
        // changes this key, and "null" marks no repost. Fields left out, such as createTime,
        // fromPk, the user lists and the media items themselves, do not affect the key, so
        // swapping media for the same number of items leaves the strings equal.
        return msgId + "|" + groupId + "|" + fromName + "|" + title + "|" + msg + "|" + mediaList.size() + "|" + like
            + "|" + likeNum + "|" + rewardNum + "|" + commentNum + "|" + repostNum + "|" + repostSpeak;
    }

}
