/*
 * Plain data holder for one comment row: who wrote it, its id, text, time, like and reply
 * counters, and the parent id that separates a reply from a top-level comment. It has no logic
 * beyond getters, setters and toString. Row comparison relies on toString, so a new field must
 * also be added to that text, or a change to the field alone will not count as a change to the
 * row.
 */
package com.client.tok.ui.feed.detail;

import com.client.tok.bean.UserPageInfo;

/**
 * A comment on a feed, or a reply to one (parentCommentId != 0).
 */
public class CommentInfo {
    private UserPageInfo commentator;
    private long commentId;
    private String content;
    private long createTime;
    /** Whether I liked it; read directly by BaseCommentPresenter. */
    boolean isLike;
    private int likeNum;
    private long parentCommentId;
    private int replyNum;

    public UserPageInfo getCommentator() {
        return commentator;
    }

    public void setCommentator(UserPageInfo commentator) {
        this.commentator = commentator;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * isLike() and setLike() read and write the same package-visible flag that
     * BaseCommentPresenter also touches directly, so either path changes what the row reports.
     */
    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public long getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(long parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    /**
     * CommentInfoDiff compares rows through this text, so it covers every shown field.
     */
    @Override
    public String toString() {
        // The commentator goes in through its own toString, so two rows compare equal here only if
        // their UserPageInfo objects also print the same text.
        return "CommentInfo{commentator=" + commentator + ", commentId=" + commentId + ", content=" + content
                + ", createTime=" + createTime + ", isLike=" + isLike + ", likeNum=" + likeNum
                + ", parentCommentId=" + parentCommentId + ", replyNum=" + replyNum + '}';
    }
}
