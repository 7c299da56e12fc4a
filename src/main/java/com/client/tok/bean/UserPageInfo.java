/*
 * Mutable holder for one user's page: identity (id, pk, name, intro, level, avatar file id),
 * follow flags in both directions, like, follow and fan counts, and two invite codes. Every
 * accessor is a plain getter or setter with no checks or derived values, so the object holds
 * exactly what was last set, nulls included.
 */
package com.client.tok.bean;

/**
 * Row of table user_page_info. feedNum is not stored.
 */
public class UserPageInfo {
    /**
     * The row id is a long here, unlike the int id of UserInfo.
     */
    private long id;
    private String pk;
    private String name;
    private String intro;
    private int level;
    private String avatarFileId;
    /**
     * followHe and followMe are independent flags; setting one never changes the other.
     */
    private boolean followHe;
    private int likeNum;
    private int followNum;
    private int fansNum;
    private boolean followMe;
    /**
     * myInviteCode and refereeInviteCode are separate fields, and nothing here keeps them in step.
     */
    private String myInviteCode;
    private String refereeInviteCode;
    /**
     * Stays 0 until setFeedNum is called, since no other member assigns it.
     */
    private int feedNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAvatarFileId() {
        return avatarFileId;
    }

    public void setAvatarFileId(String avatarFileId) {
        this.avatarFileId = avatarFileId;
    }

    public boolean isFollowHe() {
        return followHe;
    }

    public void setFollowHe(boolean followHe) {
        this.followHe = followHe;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public boolean isFollowMe() {
        return followMe;
    }

    public void setFollowMe(boolean followMe) {
        this.followMe = followMe;
    }

    public String getMyInviteCode() {
        return myInviteCode;
    }

    public void setMyInviteCode(String myInviteCode) {
        this.myInviteCode = myInviteCode;
    }

    public String getRefereeInviteCode() {
        return refereeInviteCode;
    }

    public void setRefereeInviteCode(String refereeInviteCode) {
        this.refereeInviteCode = refereeInviteCode;
    }

    public int getFeedNum() {
        return feedNum;
    }

    public void setFeedNum(int feedNum) {
        this.feedNum = feedNum;
    }

}
