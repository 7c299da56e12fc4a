/*
 * Plain row bean for an unsent comment draft, with getters and setters only.
 */
package com.client.tok.bean;

/**
 * Row of table comment_cache_info. A comment draft kept for a feed (or a reply to commentId) until it is sent.
 */
public class CommentCacheInfo {
    private int id;
    private String content;
    /**
     * The feed the draft belongs to.
     */
    private long feedId;
    /**
     * The comment being replied to when the draft is a reply.
     */
    private long commentId;
    /**
     * A public key kept with the draft.
     */
    private String pk;
    /**
     * Status code of the draft; this class gives its values no meaning.
     */
    private int status;
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}
