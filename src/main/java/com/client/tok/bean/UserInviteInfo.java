/*
 * Plain holder for three invite figures with unchecked getters and setters; the two counts are
 * ints while the total amount is a String, so the amount text is kept exactly as set, with no
 * numeric parsing.
 */
package com.client.tok.bean;

public class UserInviteInfo {
    private int totalNum;
    private int awardNum;
    private String totalAmount;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getAwardNum() {
        return awardNum;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

}
