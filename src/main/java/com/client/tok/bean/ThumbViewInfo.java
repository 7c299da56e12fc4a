/*
 * Describes one item of the media preview: its local path, its bounds, its type and the file ids
 * of the item and of its thumbnail.
 */
package com.client.tok.bean;

import android.graphics.Rect;

/**
 * One image or video for the preview: url is the local path, type 1 image, 2 video.
 */
public class ThumbViewInfo {
    private long id;
    private String url;
    /**
     * Stores the Rect passed to setBounds by reference, so later edits to that Rect show through;
     * this class has no getter for it.
     */
    private Rect bounds;
    private int type;
    private String fileId;
    private String thumbnailFileId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getThumbnailFileId() {
        return thumbnailFileId;
    }

    public void setThumbnailFileId(String thumbnailFileId) {
        this.thumbnailFileId = thumbnailFileId;
    }

}
