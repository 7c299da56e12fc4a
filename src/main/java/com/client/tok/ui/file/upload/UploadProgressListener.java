/*
 * Upload callbacks: byte progress with a done flag, and failure.
 */
package com.client.tok.ui.file.upload;

/**
 * 上传进度监听
 */
public interface UploadProgressListener {

    void onUploadProgress(long bytesWritten, long contentLength, boolean done);

    void onUploadFail();
}
