/*
 * Holds one set of seven server base URLs, for chat, basic, group, order, user, wallet and file
 * requests, with its id and creation time. hasEmptyUrl is the only check, and it reports whether
 * the set is incomplete by looking at the URL fields alone.
 */
package com.client.tok.bean;

/**
 * Row of table net_url_config.
 */
public class NetUrlConfig {
    private int id;
    private String chatUrl;
    private String basicUrl;
    private String groupUrl;
    private String orderUrl;
    private String usrUrl;
    private String walletUrl;
    private String fileUrl;
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChatUrl() {
        return chatUrl;
    }

    public void setChatUrl(String chatUrl) {
        this.chatUrl = chatUrl;
    }

    public String getBasicUrl() {
        return basicUrl;
    }

    public void setBasicUrl(String basicUrl) {
        this.basicUrl = basicUrl;
    }

    public String getGroupUrl() {
        return groupUrl;
    }

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public String getUsrUrl() {
        return usrUrl;
    }

    public void setUsrUrl(String usrUrl) {
        this.usrUrl = usrUrl;
    }

    public String getWalletUrl() {
        return walletUrl;
    }

    public void setWalletUrl(String walletUrl) {
        this.walletUrl = walletUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean hasEmptyUrl() {
        // True as soon as any one URL is null or ""; for example six filled URLs and fileUrl ""
        // gives true. id and createTime are not checked.
        return isEmpty(chatUrl) || isEmpty(basicUrl) || isEmpty(groupUrl) || isEmpty(orderUrl) || isEmpty(usrUrl)
            || isEmpty(walletUrl) || isEmpty(fileUrl);
    }

    private static boolean isEmpty(String s) {
        // Only null and zero length count as empty, so a value of " " passes as present.
        return s == null || s.isEmpty();
    }

}
