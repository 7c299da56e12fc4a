/*
 * Holds the buy-TOK rates against BTC, USDT and USD, a volunteer TOK id and a discount note, all
 * as text; the class has only setters, and getDefault builds the fallback instance.
 */
package com.client.tok.ui.wallet.buytok;

/**
 * Prices and notes for buying TOK (cmd 101).
 */
public class BuyTokNotice {
    private String toBtc;
    private String toUsdt;
    private String toUsd;
    private String volunteerTokId;
    private String discountNote;

    public void setToBtc(String toBtc) {
        this.toBtc = toBtc;
    }

    public void setToUsdt(String toUsdt) {
        this.toUsdt = toUsdt;
    }

    public void setToUsd(String toUsd) {
        this.toUsd = toUsd;
    }

    public void setVolunteerTokId(String volunteerTokId) {
        this.volunteerTokId = volunteerTokId;
    }

    public void setDiscountNote(String discountNote) {
        this.discountNote = discountNote;
    }

    /**
     * Used when the notice cannot be fetched: nothing known yet, every text empty.
     */
    public static BuyTokNotice getDefault() {
        BuyTokNotice notice = new BuyTokNotice();
        // Every field is set to "" rather than left at the null a new instance starts with, so the
        // fallback notice holds no nulls.
        notice.setToBtc("");
        notice.setToUsdt("");
        notice.setToUsd("");
        notice.setVolunteerTokId("");
        notice.setDiscountNote("");
        return notice;
    }
}
