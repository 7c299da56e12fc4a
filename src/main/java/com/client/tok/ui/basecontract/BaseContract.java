/*
 * The base of the MVP contracts. Views are lifecycle owners that receive their presenter through
 * setPresenter and let it go in viewDestroy, and presenters expose a single start hook.
 */
package com.client.tok.ui.basecontract;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;

/**
 * Base of the MVP contracts: every view is an activity, fragment or dialog that owns a lifecycle,
 * so presenters may observe LiveData with the view itself.
 */
public class BaseContract {

    public interface IBaseView<T> extends LifecycleOwner {
        void setPresenter(T presenter);

        /**
         * Called by the presenter when it is done with the view; the view drops its presenter.
         */
        void viewDestroy();

        Activity getActivity();
    }

    public interface IBasePresenter {
        void start();
    }
}
