/*
 * Plain row bean that pairs a public key with export bookkeeping: a change marker and the time of
 * the last export.
 */
package com.client.tok.bean;

/**
 * Row of table export_id_info.
 */
public class ExportIDInfo {
    private long id;
    private String pk;
    /**
     * An int marker; this class gives its values no meaning.
     */
    private int newChange;
    private long lastExportTime;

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

    public int getNewChange() {
        return newChange;
    }

    public void setNewChange(int newChange) {
        this.newChange = newChange;
    }

    public long getLastExportTime() {
        return lastExportTime;
    }

    public void setLastExportTime(long lastExportTime) {
        this.lastExportTime = lastExportTime;
    }

}
