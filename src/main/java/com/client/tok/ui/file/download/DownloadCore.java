/*
 * Downloads a file by file id through the download service and saves a successful response body to
 * the target path. The pending Retrofit call is kept so cancel() can stop it. Every failure path
 * (non-success response, network failure, write error) ends in the listener's onDownloadFail. The
 * same listener is also handed to the service builder, and success and progress are not reported
 * from here. The disk copy runs on a ThreadUtil worker, so downloadFile and onResponse both return
 * before the file is written.
 */
package com.client.tok.ui.file.download;

import com.client.tok.net.ReqBuilder;
import com.client.tok.net.http.ApiManager;
import com.client.tok.ui.file.FileInfo;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.ThreadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadCore {
    private String TAG = "downloadCore";
    /**
     * Only the latest call is held: another downloadFile overwrites it, so cancel() then reaches
     * only that latest call.
     */
    private Call<ResponseBody> mCall;

    public void cancel() {
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
        }
        // Cleared even if the call was already cancelled, so a second cancel() does nothing.
        mCall = null;
    }

    public void downloadFile(
            final FileInfo fileInfo,
            final DownloadProgressListener listener
    ) {

        mCall = ApiManager.downloadService(listener).download(fileInfo.getFileId(),
                ReqBuilder.transFileParams());

        mCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LogUtil.i(TAG, "download onResponse");
                // Retrofit counts only 2xx codes as successful, so a 404 or 500 goes to
                // onDownloadFail without touching the disk.
                if (response.isSuccessful()) {
                    //保存到本地
                    write2Disk(response.body(), fileInfo.getTargetPath(), listener);
                } else {
                    if (listener != null) {
                        listener.onDownloadFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.i(TAG, "download onFail," + t.getMessage());
                if (listener != null) {
                    listener.onDownloadFail();
                }
            }
        });

    }

    /**
     * Copies the body to path on a worker thread and returns at once; a null body writes nothing
     * and reports nothing. IO errors are printed, the partial file is removed and the listener,
     * if any, is told of the failure.
     */
    public static void write2Disk(ResponseBody body, String path) {
        // With a null listener, a write failure is only printed and the partial file deleted.
        write2Disk(body, path, null);
    }

    private static void write2Disk(ResponseBody body, String path,
            final DownloadProgressListener listener) {
        //保存到本地
        ThreadUtil.execute(new ThreadUtil.Task() {
            @Override
            public void task() {
                if (body != null) {
                    InputStream is = null;
                    // Each read copies at most 4096 bytes, looping until read returns -1, so a
                    // 10,000-byte body takes at least three reads.
                    byte[] buf = new byte[4096];
                    int len = 0;
                    OutputStream fos = null;
                    File file = new File(path);
                    try {
                        LogUtil.i("downloadCore", "write to disk:fileSize:" + body.contentLength() + ",path:" + path);
                        is = body.byteStream();
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Deletes the partly written file, so a failed copy leaves nothing at the
                        // path.
                        file.delete();
                        if (listener != null) {
                            listener.onDownloadFail();
                        }
                    } finally {
                        // Both streams are closed here whether or not the copy succeeded; a close
                        // error is only printed.
                        try {
                            if (is != null) is.close();
                            if (fos != null) fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });


    }

}
