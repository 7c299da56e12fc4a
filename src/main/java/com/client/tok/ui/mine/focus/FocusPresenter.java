/*
 * Keeps the page position and the event subscription for the paged list in FocusListFragment. It
 * reads the list type from the view's Bundle at construction. getFirstPage resets the page counter
 * and then delegates to getNextPage. onDestroy drops the view and disposes any RxBus subscription.
 */
package com.client.tok.ui.mine.focus;

import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.GroupEvent;
import com.client.tok.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FocusPresenter implements FocusContract.IPresenter {
    private final String TAG = "FocusPresenter";

    private Disposable mDisposable;
    FocusContract.IView mView;
    String focusType;
    private int mCurPage = 1;
    private int PAGE_INIT = 1;



    public FocusPresenter(FocusContract.IView iView) {
        mView = iView;
        // Throws if the view has no Bundle; a missing key yields null.
        focusType = mView.getBundleData().getString("focus_type");
    }

    @Override
    public void start() {
    }

    @Override
    public void getFirstPage() {
        // Resetting before delegating makes a refresh fetch from page 1 instead of continuing from
        // the last page loaded.
        mCurPage = PAGE_INIT;
        getNextPage();
    }

    @Override
    public void getNextPage() {

    }


    private void listen() {
        // Keeps the subscription so stopListen can release it; events are delivered on the main
        // thread.
        mDisposable = RxBus.listen(GroupEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GroupEvent>() {
                    @Override
                    public void accept(GroupEvent groupEvent) throws Exception {
                    }
                });
    }

    private void stopListen() {
        LogUtil.i(TAG, "stopListener");
        // Safe to call repeatedly: it skips a null or already disposed subscription, and clearing
        // the field lets listen subscribe again.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
        stopListen();
    }
}
