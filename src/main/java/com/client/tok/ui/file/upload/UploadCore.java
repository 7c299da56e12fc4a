/*
 * Builds a multipart request from the local file, starts it asynchronously, and turns the upload
 * service's callbacks and the HTTP answer into progress, done and failure calls on the caller's
 * listener. The returned call is the caller's handle for cancelling.
 */
package com.client.tok.ui.file.upload;

import com.client.tok.net.ReqBuilder;
import com.client.tok.net.http.ApiManager;
import com.client.tok.ui.file.FileInfo;
import com.client.tok.utils.LogUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one announced file (fileInfo.fileId, from the pre-upload) to the file service as a signed
 * multipart upload. The listener gets the written bytes as progress; done comes only with the
 * server's 2xx, any other answer or a transport error is a failure (a cancel reports nothing).
 */
public class UploadCore {
    private String TAG = "UploadCore";

    public Call uploadFile(FileInfo fileInfo, UploadProgressListener listener) throws Exception {
        File file = new File(fileInfo.getSrcPath());
        // The part is named "file" and always typed application/octet-stream, whatever the
        // mediaType. The name comes from fileInfo, not from the path.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileInfo.getFileName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // The inner listener relays progress from the upload service but drops its done signal, so
        // the caller sees done only once, from onResponse.
        Call<ResponseBody> call = ApiManager.uploadService(new UploadProgressListener() {
            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                // the body is written, but the upload is done only when the server says so
                if (!done) {
                    listener.onUploadProgress(bytesWritten, contentLength, false);
                }
            }

            @Override
            public void onUploadFail() {
                listener.onUploadFail();
            }
        }).upload(fileInfo.getFileId(), part, ReqBuilder.transFileParams());
        // enqueue returns at once, and the callbacks below run later, after the request finishes.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LogUtil.i(TAG, "upload " + fileInfo.getFileId() + " answered " + response.code());
                if (response.isSuccessful()) {
                    // Reports the file's current length as both written and total, for example
                    // 2048 of 2048 for a 2048-byte file, whatever was counted while writing.
                    listener.onUploadProgress(file.length(), file.length(), true);
                } else {
                    listener.onUploadFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.i(TAG, "upload " + fileInfo.getFileId() + " failed:" + t);
                // A cancelled call also ends up in onFailure. It is filtered out here so that
                // cancelling stays silent.
                if (!call.isCanceled()) {
                    listener.onUploadFail();
                }
            }
        });
        // The call is already running when it is returned. Cancelling it triggers onFailure, which
        // the check above keeps silent.
        return call;
    }
}
