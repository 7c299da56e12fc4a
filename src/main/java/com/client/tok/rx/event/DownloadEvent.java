/*
 * Carries one download's state over the event bus: the url, where the file goes, the total and
 * downloaded byte counts, and a status taken from DOWNING, COMPLETE or ERROR.
 */
package com.client.tok.rx.event;

/**
 * State of a url download: written to getTempDestPath(), then renamed to getDestPath().
 */
public class DownloadEvent {
    public static final int DOWNING = 1;
    public static final int COMPLETE = 2;
    public static final int ERROR = 3;
    private static final String TEMP_SUFFIX = ".tmp";
    private String fileUrl;
    private String destFolder;
    private String destFileName;
    private long totalLength;
    private long downloadLength;
    private int status;

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setDestFolder(String destFolder) {
        this.destFolder = destFolder;
    }

    public String getDestFileName() {
        return destFileName;
    }

    public void setDestFileName(String destFileName) {
        this.destFileName = destFileName;
    }

    /**
     * Joins folder and name with no separator, so destFolder must end with one: "/d/" and "a.zip"
     * give "/d/a.zip".
     */
    public String getDestPath() {
        return destFolder + destFileName;
    }

    /**
     * The final path plus ".tmp", e.g. "/d/a.zip.tmp".
     */
    public String getTempDestPath() {
        return getDestPath() + TEMP_SUFFIX;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
