/*
 * Checks entered codes for the unlock screen and runs the two flows that end a session. verify
 * tests the destroy passcode before the lock passcode and maps a match to a RIGHT_* code, which
 * the inherited done path passes on to the view. logOut and destroyAccount each do their storage
 * work on an io thread, then switch to the main thread to stop the service, close every open
 * activity and open the next page. The two subscriptions are kept in fields so onDestroy can
 * cancel them.
 */
package com.client.tok.ui.passcode.use;

import android.os.Handler;

import com.client.tok.TokApplication;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.service.ServiceManager;
import com.client.tok.tox.State;
import com.client.tok.ui.login.login.UserModel;
import com.client.tok.ui.passcode.modify.ModifyPassodePresenter;
import com.client.tok.utils.PasscodeUtil;
import com.client.tok.widget.PasscodeViewer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UsePasscodePresenter extends ModifyPassodePresenter
        implements UsePasscodeContract.IUsePasscodePresenter {

    private Disposable mLogoutDis;
    private Disposable mDelProfileDis;
    /**
     * Not used by the code below.
     */
    private String TAG = "UsePasscodePresenter";

    public UsePasscodePresenter(UsePasscodeContract.IUsePasscodeView<UsePasscodeContract.IUsePasscodePresenter> view, final int action) {
        super(view, action);
    }

    @Override
    public PasscodeViewer.VERIFY_CODE verify(String passcode, int model) {
        // The destroy passcode is checked first, so a code that matches both saved passcodes
        // counts as the destroy passcode and wipes the account.
        PasscodeViewer.VERIFY_CODE verifyCode = PasscodeUtil.verifySavedDesPasscode(passcode);
        if (verifyCode == PasscodeViewer.VERIFY_CODE.OK) {
            return PasscodeViewer.VERIFY_CODE.RIGHT_DESTROYPASSCODE;
        } else {
            verifyCode = PasscodeUtil.verifySavedLockPasscode(passcode);
            if (verifyCode == PasscodeViewer.VERIFY_CODE.OK) {
                verifyCode = PasscodeViewer.VERIFY_CODE.RIGHT_PASSCODE;
            }
            // A failed lock check returns PasscodeUtil's own result as is, letting the caller tell
            // a wrong code from other results.
            return verifyCode;
        }
    }

    @Override
    public void done(final String passcode, PasscodeViewer.VERIFY_CODE verify_code) {
        super.done(passcode, verify_code);
    }

    @Override
    public void logOut() {
        // State.logout runs on an io thread; the page change waits for it on the main thread, so
        // the login page never opens before logout has finished.
        mLogoutDis = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                State.logout();
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                ServiceManager.stopToxService();
                TokApplication.getInstance().finishOpenedActivities();
                // lockCodeView is the view handed to the constructor; only its Activity is needed
                // here, as a context for the page jump.
                PageJumpIn.jumpLoginPage(lockCodeView.getActivity());
            }
        });
    }

    @Override
    public void destroyAccount() {
        delProfile();
    }

    private void delProfile() {
        mDelProfileDis = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // The active user's stored password is passed to State before the account is
                // destroyed, because the destroy step reads it from there.
                String password = State.userRepo().getActiveUserDetails().getPassword();
                State.setDestroyAccountPwd(password);
                boolean success = new UserModel().destroyAccount();
                e.onNext(success);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The emitted success flag is not checked: state is cleared and the service
                // stopped whether or not destroyAccount succeeded.
                State.clearState(true);
                ServiceManager.stopToxService();
                // After a 400 ms delay a fresh default user is created. On success every activity
                // is closed and the home page opens, and the service restarts only if the view is
                // still set. On failure every activity is closed and the login page opens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UserModel userModel = new UserModel();
                        boolean isSuccess = userModel.createDefaultUser();
                        if (isSuccess) {
                            TokApplication.getInstance().finishOpenedActivities();
                            if (lockCodeView != null) {
                                PageJumpIn.jumpHomePage(lockCodeView.getActivity());
                                ServiceManager.startToxService();
                            }
                        } else {
                            TokApplication.getInstance().finishOpenedActivities();
                            PageJumpIn.jumpLoginPage(lockCodeView.getActivity());
                        }
                    }
                }, 400);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Disposing both subscriptions stops their main-thread steps, and the page jumps in them,
        // from running after the presenter is torn down.
        super.onDestroy();
        if (mDelProfileDis != null && !mDelProfileDis.isDisposed()) {
            mDelProfileDis.dispose();
        }
        mDelProfileDis = null;
        if (mLogoutDis != null && !mLogoutDis.isDisposed()) {
            mLogoutDis.dispose();
        }
        mLogoutDis = null;
    }
}
