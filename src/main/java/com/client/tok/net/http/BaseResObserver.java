/*
 * Adapts RxJava's Observer to a BaseResCallBack, so the code behind a request sees only results or
 * DataThrowable errors.
 */
package com.client.tok.net.http;

import com.client.tok.net.ErrCode;
import com.client.tok.net.exception.DataThrowable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Forwards an API request's outcome to a BaseResCallBack (which may be null). ApiBaseRes emits
 * local failures as a DataThrowable value, so those go to onError too; any other error counts as a
 * network error.
 */
public class BaseResObserver<T> implements Observer<T> {
    private final BaseResCallBack<T> mCallBack;

    public BaseResObserver(BaseResCallBack<T> callBack) {
        mCallBack = callBack;
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel the request itself.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (mCallBack == null) {
            return;
        }
        // A DataThrowable emitted as a value is a failure, not a result, so it goes to onError.
        if (t instanceof DataThrowable) {
            mCallBack.onError((DataThrowable) t);
        } else {
            mCallBack.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mCallBack != null) {
            // Any other Throwable, such as an IOException or an HTTP error, becomes
            // ErrCode.NET_ERR, and its own message is dropped.
            mCallBack.onError(e instanceof DataThrowable ? (DataThrowable) e : new DataThrowable(ErrCode.NET_ERR));
        }
    }

    @Override
    public void onComplete() {
    }
}
