/*
 * Mutable description of one transfer, filled field by field through setters and passed whole to
 * the upload and download code. Which of groupId and toPk is used depends on type, so the other
 * one can stay at its default. UploadCore reads the source path, the file name and the file id
 * from it.
 */
package com.client.tok.ui.file;

/**
 * One file to send or fetch: who it goes to (type 0 friend toPk, 1 group groupId, 2 avatar), the
 * server file id, the local source and target paths, name, size, the resume position and the media
 * type (1 image, 2 video).
 */
public class FileInfo {
    private int type;
    /**
     * Meaningful when type is 1 (group).
     */
    private long groupId;
    /**
     * Peer key, meaningful when type is 0 (friend).
     */
    private String toPk;
    /**
     * UploadCore puts this id into the upload request, so it must be set before uploading.
     */
    private String fileId;
    /**
     * UploadCore opens this path and sends the file. On success it reports the file's length, not
     * fileSize.
     */
    private String srcPath;
    private String targetPath;
    private String fileName;
    /**
     * Size as given by whoever filled the object. UploadCore does not read it.
     */
    private long fileSize;
    private long position;
    private int mediaType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getToPk() {
        return toPk;
    }

    public void setToPk(String toPk) {
        this.toPk = toPk;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        return "FileInfo{type=" + type + ", groupId=" + groupId + ", toPk=" + toPk + ", fileId=" + fileId
                + ", srcPath=" + srcPath + ", targetPath=" + targetPath + ", fileName=" + fileName
                + ", fileSize=" + fileSize + ", position=" + position + ", mediaType=" + mediaType + '}';
    }
}
