/*
 * Holds one feed post waiting to be sent and turns its comma-joined filePaths into FileInfo upload
 * entries when asked. The constructor fills the stored columns; title, createTime and msgId keep
 * their defaults until set afterwards. getFileInfoList builds the list once, through
 * convertFilePath2FileList, and then keeps returning that same list, so changes a caller makes to
 * it persist between calls.
 */
package com.client.tok.bean;

import com.client.tok.media.MediaUtil;
import com.client.tok.ui.file.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Row of table feed_info. A speak being posted: filePaths joins the local files with ",".
 * msgId (the server id once posted) is not stored.
 */
public class FeedInfo {
    private int id;
    private long groupId;
    private String message;
    private String title;
    private String filePaths;
    private String pk;
    private int status;
    private String speakType;
    private String speakModel;
    private long createTime;
    private long msgId;

    /**
     * Lazily built cache: null means not built yet, while an empty list means there were no paths
     * to convert.
     */
    private List<FileInfo> fileInfoList;

    public FeedInfo(int id, long groupId, String message, String filePaths, String pk, int status, String speakType,
        String speakModel) {
        this.id = id;
        this.groupId = groupId;
        this.message = message;
        this.filePaths = filePaths;
        this.pk = pk;
        this.status = status;
        this.speakType = speakType;
        this.speakModel = speakModel;
    }

    public int getId() {
        return id;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilePaths() {
        return filePaths;
    }

    public String getPk() {
        return pk;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSpeakType() {
        return speakType;
    }

    public String getSpeakModel() {
        return speakModel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    /** Builds one upload entry per file path, in order. */
    public void convertFilePath2FileList() {
        // A new list on every call, so calling this again discards the entries of the previous
        // one.
        fileInfoList = new ArrayList<>();
        if (filePaths == null || filePaths.isEmpty()) {
            return;
        }
        // Every comma separates two paths, so a single path must not contain one; String.split
        // drops trailing empty pieces, so "/x/a.jpg,/x/b.mp4," gives two entries named "a.jpg" and
        // "b.mp4", in that order.
        for (String path : filePaths.split(",")) {
            File file = new File(path);
            FileInfo info = new FileInfo();
            info.setSrcPath(path);
            info.setFileName(file.getName());
            // File.length() returns 0 for a file that does not exist, so a missing file becomes an
            // entry of size 0 instead of an error.
            info.setFileSize(file.length());
            // 2 for video and 1 for everything else, the same codes ThumbViewInfo uses for its
            // type.
            info.setMediaType(MediaUtil.isVideo(path) ? 2 : 1);
            fileInfoList.add(info);
        }
    }

    public List<FileInfo> getFileInfoList() {
        if (fileInfoList == null) {
            convertFilePath2FileList();
        }
        return fileInfoList;
    }

}
