/*
 * Holds one proxy server entry, with type, server, port, login, creation time, an inUse flag and a
 * connect state, and turns that state into display text. getStatus hands the connect code to the
 * package-level statusText, which maps it to a string resource and can be shared by other
 * connect-state holders in the package.
 */
package com.client.tok.bean;

import com.client.tok.R;
import com.client.tok.utils.StringUtils;

/**
 * Row of table proxy_info. connect: 0 new, 1 checking, 2 failed, 3 working, 4 working and in use.
 */
public class ProxyInfo {
    private long id;
    private String type;
    private String server;
    private String port;
    private int connect;
    /**
     * Kept apart from connect state 4; setting either one does not change the other.
     */
    private boolean inUse;
    private String userName;
    private String userPwd;
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public int getConnect() {
        return connect;
    }

    public void setConnect(int connect) {
        this.connect = connect;
    }

    public boolean isInUse() {
        return inUse;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getServerPort() {
        // The port is stored as text and joined as given, so server "host" and port "1080" give
        // "host:1080"; a null part shows up as "null".
        return server + ":" + port;
    }

    public String getStatus() {
        return statusText(connect);
    }

    /** The text of a proxy or boot node connect state. */
    static String statusText(int connect) {
        // The connect code is used directly as the index, so this order must stay 0 new, 1
        // checking, 2 failed, 3 working, 4 in use.
        int[] texts = {R.string.net_state_new, R.string.net_state_checking, R.string.net_state_fail,
            R.string.net_state_ok, R.string.net_state_in_use};
        // Out-of-range codes fall back to index 0, so -1 or 7 show the "new" text instead of
        // throwing, while 3 shows net_state_ok.
        return StringUtils.getTextFromResId(texts[connect < 0 || connect >= texts.length ? 0 : connect]);
    }

}
