/*
 * Holds a group's speak settings: a price kept as text, minimum and maximum prices as ints, a
 * note, whether the price may be set, and a creation time. Nothing here parses price, compares it
 * with minPrice and maxPrice, or keeps minPrice at or below maxPrice.
 */
package com.client.tok.bean;

/**
 * Row of table speak_config.
 */
public class SpeakConfig {
    private int id;
    private long groupId;
    private String price;
    private int minPrice;
    private int maxPrice;
    private String note;
    /**
     * false by default, so a config built without setCanSetPrice reads as not allowing the price
     * to be set.
     */
    private boolean canSetPrice;
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isCanSetPrice() {
        return canSetPrice;
    }

    public void setCanSetPrice(boolean canSetPrice) {
        this.canSetPrice = canSetPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}
