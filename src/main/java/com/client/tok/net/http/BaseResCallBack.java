/*
 * Callback that BaseResObserver fills; each emitted value reaches exactly one of its two methods.
 */
package com.client.tok.net.http;

import com.client.tok.net.exception.DataThrowable;

/**
 * Result of one API request: onNext with the parsed result (check its errCode), onError for a
 * transport, parse or decrypt failure.
 */
public interface BaseResCallBack<T> {
    void onNext(T t);

    void onError(DataThrowable dataThrowable);
}
