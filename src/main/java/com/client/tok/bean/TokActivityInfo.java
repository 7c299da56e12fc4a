/*
 * Holds one activity notice: its id, title, content, a type code, a link, the lowest version code
 * it needs, a newer-version link, a show interval and whether it is available. The class has
 * setters only, so it can be filled in but nothing in it reads the values back.
 */
package com.client.tok.bean;

public class TokActivityInfo {
    private int activityId;
    private String title;
    private String content;
    private int type;
    private String url;
    private int minVersionCode;
    private String newVersionUrl;
    private long showInterval;
    private boolean available;

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMinVersionCode(int minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    public void setNewVersionUrl(String newVersionUrl) {
        this.newVersionUrl = newVersionUrl;
    }

    public void setShowInterval(long showInterval) {
        this.showInterval = showInterval;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

}
