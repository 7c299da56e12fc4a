/*
 * Serializable holder for the description of one media file. It only stores values, and type is
 * kept as a plain int, so the caller must check it against the image and video codes.
 */
package com.client.tok.ui.report;

import java.io.Serializable;

/**
 * A media file of a feed or report: its server file id, type (1 image, 2 video), the thumbnail's
 * file id, and the local path when the file is on this device.
 */
public class MediaInfo implements Serializable {
    private String fileId;
    private int type;
    private String thumbnailFileId;
    /**
     * Null or empty when the file is not on this device; then the file ids must be used to get it.
     */
    private String localPath;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThumbnailFileId() {
        return thumbnailFileId;
    }

    public void setThumbnailFileId(String thumbnailFileId) {
        this.thumbnailFileId = thumbnailFileId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
