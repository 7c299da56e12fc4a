/*
 * Holds the result of an update check: version code and name, release notes, several download URLs
 * and backup sites, an update type and the time of the check. All values are independent
 * setter-backed fields; nothing here compares versionCode with the installed app or chooses among
 * the URLs.
 */
package com.client.tok.bean;

/**
 * Row of table new_version.
 */
public class NewVersion {
    private long id;
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String updateUrl;
    /**
     * updateUrl, updateUrlPure and updateUrlPure2 are three separate download addresses; no order
     * of preference between them is defined here.
     */
    private String updateUrlPure;
    private String updateUrlPure2;
    private String backupWebsite1;
    private String backupWebsite2;
    private String backupPureWebsite;
    private int updateType;
    /**
     * A plain long; no unit or range is enforced by this class.
     */
    private long checkTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getUpdateUrlPure() {
        return updateUrlPure;
    }

    public void setUpdateUrlPure(String updateUrlPure) {
        this.updateUrlPure = updateUrlPure;
    }

    public String getUpdateUrlPure2() {
        return updateUrlPure2;
    }

    public void setUpdateUrlPure2(String updateUrlPure2) {
        this.updateUrlPure2 = updateUrlPure2;
    }

    public String getBackupWebsite1() {
        return backupWebsite1;
    }

    public void setBackupWebsite1(String backupWebsite1) {
        this.backupWebsite1 = backupWebsite1;
    }

    public String getBackupWebsite2() {
        return backupWebsite2;
    }

    public void setBackupWebsite2(String backupWebsite2) {
        this.backupWebsite2 = backupWebsite2;
    }

    public String getBackupPureWebsite() {
        return backupPureWebsite;
    }

    public void setBackupPureWebsite(String backupPureWebsite) {
        this.backupPureWebsite = backupPureWebsite;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    /** The official site sent with the version info; kept as the first backup site. */
    public void setBackUpWebSite(String site) {
        // Writes the same field as setBackupWebsite1, so whichever of the two runs last decides
        // backupWebsite1; backupWebsite2 and backupPureWebsite are left untouched.
        this.backupWebsite1 = site;
    }

}
