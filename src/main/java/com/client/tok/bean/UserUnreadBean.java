/*
 * Collects two unread counts and the UserPageInfo of the last unread user; the class offers only
 * setters, so values are written through it but not read back through it.
 */
package com.client.tok.bean;

public class UserUnreadBean {
    private int commentUnreadNum;
    private int likeUnreadNum;
    private UserPageInfo lastUnreadUser;

    public void setCommentUnreadNum(int commentUnreadNum) {
        this.commentUnreadNum = commentUnreadNum;
    }

    public void setLikeUnreadNum(int likeUnreadNum) {
        this.likeUnreadNum = likeUnreadNum;
    }

    public void setLastUnreadUser(UserPageInfo lastUnreadUser) {
        this.lastUnreadUser = lastUnreadUser;
    }

}
