/*
 * Used by models such as GroupModel and WalletModel; the errMsg passed to onFailed is text that a
 * screen shows in a toast as given.
 */
package com.client.tok.net.http;

/**
 * What a model hands back to its presenter: the payload on success, or the error code and message
 * (server errors and local failures alike).
 */
public interface RealCallBack<T> {
    void onSuccess(T data);

    void onFailed(int errCode, String errMsg);
}
