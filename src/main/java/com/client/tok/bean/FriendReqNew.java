/*
 * Carries one friend request between two users, the adder and the one being added, each with a
 * key, a name and a level, plus the request text, a status and a time. Since only four values
 * persist, names, levels, message and time exist only in memory and come back at their defaults
 * when a row is read. id has a getter but no setter, so it stays 0 unless set some other way.
 */
package com.client.tok.bean;

/**
 * Row of table friend_req_new. A friend request as the server keeps it;
 * only info_id, adder_pk, be_added_pk and status are stored.
 */
public class FriendReqNew {
    private int id;
    private String infoId;
    private String adderPk;
    private String adderName;
    private int adderLevel;
    private String beAddedPk;
    private String beAddedName;
    private int beAddedLevel;
    private String addMsg;
    private int status;
    private long time;

    public int getId() {
        return id;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getAdderPk() {
        return adderPk;
    }

    public void setAdderPk(String adderPk) {
        this.adderPk = adderPk;
    }

    public void setAdderName(String adderName) {
        this.adderName = adderName;
    }

    public int getAdderLevel() {
        return adderLevel;
    }

    public void setAdderLevel(int adderLevel) {
        this.adderLevel = adderLevel;
    }

    public String getBeAddedPk() {
        return beAddedPk;
    }

    public void setBeAddedPk(String beAddedPk) {
        this.beAddedPk = beAddedPk;
    }

    public void setBeAddedName(String beAddedName) {
        this.beAddedName = beAddedName;
    }

    public int getBeAddedLevel() {
        return beAddedLevel;
    }

    public void setBeAddedLevel(int beAddedLevel) {
        this.beAddedLevel = beAddedLevel;
    }

    public void setAddMsg(String addMsg) {
        this.addMsg = addMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
