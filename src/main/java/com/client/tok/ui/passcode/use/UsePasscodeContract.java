/*
 * Pairs the unlock screen's view and presenter by extending the modify-passcode contract, and adds
 * the two presenter actions that end an account session: log out and wipe.
 */
package com.client.tok.ui.passcode.use;

import android.arch.lifecycle.LifecycleObserver;

import com.client.tok.ui.passcode.IPasscodeListener;
import com.client.tok.ui.passcode.modify.ModifyPasscodeContract;

public class UsePasscodeContract {

    interface IUsePasscodePresenter extends ModifyPasscodeContract.IModifyPasscodePresenter, IPasscodeListener, LifecycleObserver {

        /**
         * 密码次数用完后，进行退出账户
         */
        void logOut();

        /**
         * Called when the destroy passcode is entered; it wipes the current account rather than
         * only signing out.
         */
        void destroyAccount();

    }

    interface IUsePasscodeView<T extends IUsePasscodePresenter> extends ModifyPasscodeContract.IModifyPasscodeView<T> {
    }
}
