/*
 * Wraps the file pre-upload request. A successful response passes its data string to the
 * callback's onSuccess. An unsuccessful response and a request error both reach onFailed with an
 * error code and message. A null callback means both outcomes are dropped.
 */
package com.client.tok.ui.file;

import com.client.tok.net.ApiSendReq;
import com.client.tok.net.exception.DataThrowable;
import com.client.tok.net.http.BaseResCallBack;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;

public class FileModel {
    private String TAG = FileModel.class.getSimpleName();

    public void preUpload(FileInfo fileInfo, RealCallBack<String> callback) {
        ApiSendReq.filePreUpload(fileInfo, new BaseResCallBack<ResBean<String>>() {
            @Override
            public void onNext(ResBean<String> response) {
                if (null != callback) {
                    if (response.isSuccess()) {
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onFailed(response.getErrCode(), response.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable e) {
                if (null != callback) {
                    callback.onFailed(e.getErrCode(), e.getErrMsg());
                }
            }
        });
    }

}
