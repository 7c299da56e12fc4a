package com.client.tok.ui.file.download;

import okhttp3.ResponseBody;

/**
 * 下载进度监听
 */
public interface DownloadProgressListener {

    /**
     * Reports progress; done true marks completion of the body.
     */
    void onDownloadProgress(ResponseBody body, long bytesRead, long contentLength, boolean done);

    /**
     * Called for a non-success response, a network failure or a failed write.
     */
    void onDownloadFail();
}
