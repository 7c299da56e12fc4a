package com.client.tok.bean;

public class UserUnreadBean {
    private int commentUnreadNum;
    private int likeUnreadNum;
    private UserPageInfo lastUnreadUser;

    public int getCommentUnreadNum() {
        return commentUnreadNum;
    }

    public void setCommentUnreadNum(int commentUnreadNum) {
        this.commentUnreadNum = commentUnreadNum;
    }

    public int getLikeUnreadNum() {
        return likeUnreadNum;
    }

    public void setLikeUnreadNum(int likeUnreadNum) {
        this.likeUnreadNum = likeUnreadNum;
    }

    public UserPageInfo getLastUnreadUser() {
        return lastUnreadUser;
    }

    public void setLastUnreadUser(UserPageInfo lastUnreadUser) {
        this.lastUnreadUser = lastUnreadUser;
    }

}
