/*
 * Runs the passcode-editing flow for one action: the constructor registers this object as the
 * view's presenter, tip source, viewer listener and lifecycle observer, then verify answers the
 * viewer one step at a time. Its only state is the first entry of a new code; onInvalid resets it
 * and onDestroy drops the view.
 */
package com.client.tok.ui.passcode.modify;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.client.tok.ui.passcode.IPasscodeListener;
import com.client.tok.ui.passcode.tip.TipFactory;
import com.client.tok.utils.PasscodeUtil;
import com.client.tok.widget.PasscodeViewer;

/**
 * The passcode presenter: gives the view its tips (TipFactory action) and passes what the
 * PasscodeViewer reports on to the view. verify runs the steps of setting (action 0 lock, 1
 * destroy), removing (4, 5) and changing (6, 7) a passcode; UsePasscodePresenter checks its own.
 */
public class ModifyPassodePresenter
        implements ModifyPasscodeContract.IModifyPasscodePresenter, IPasscodeListener, LifecycleObserver {

    protected ModifyPasscodeContract.IModifyPasscodeView lockCodeView;
    private final int action;
    /**
     * The new passcode entered once, waiting for its repeat.
     */
    private String newPasscode;

    @SuppressWarnings("unchecked")
    public ModifyPassodePresenter(ModifyPasscodeContract.IModifyPasscodeView<?> view, int action) {
        this.action = action;
        lockCodeView = view;
        lockCodeView.setPresenter(this);
        lockCodeView.setTip(TipFactory.createTip(action));
        lockCodeView.setOnPassCodeActionListener(this);
        // Observing the lifecycle lets onDestroy run at ON_DESTROY without the activity calling
        // it.
        lockCodeView.getLifecycle().addObserver(this);
    }

    @Override
    public void start() {
        lockCodeView.showDefaultTip();
    }

    /**
     * Removing and changing first take the stored passcode (step 0); a new passcode, which may be
     * neither stored one, is entered twice and then stored.
     */
    @Override
    public PasscodeViewer.VERIFY_CODE verify(String passcode, int step) {
        // Even actions (0, 4, 6) work on the lock passcode, odd ones (1, 5, 7) on the destroy
        // passcode.
        boolean lock = action % 2 == 0;
        // Only removing and changing check the stored code first; setting goes straight to
        // entering a new code.
        if (action >= 4 && step == 0) {
            PasscodeViewer.VERIFY_CODE code = lock ? PasscodeUtil.verifySavedLockPasscode(passcode)
                    : PasscodeUtil.verifySavedDesPasscode(passcode);
            if (code != PasscodeViewer.VERIFY_CODE.OK) {
                return code;
            } else if (action >= 6) {
                return PasscodeViewer.VERIFY_CODE.NEXT;
            }
            // Removing (4, 5): a correct code clears the stored one by saving null, and OK ends
            // the flow.
            PasscodeUtil.savePasscode(lock, null);
            return code;
        }
        if (newPasscode == null) {
            // A new code equal to either stored code is refused, so for action 6 the old lock code
            // cannot be reused as the new one.
            if (PasscodeUtil.matches(true, passcode)) {
                return PasscodeViewer.VERIFY_CODE.INVALID_SAME_AS_LOCK_PWD;
            } else if (PasscodeUtil.matches(false, passcode)) {
                return PasscodeViewer.VERIFY_CODE.INVALID_SAME_AS_DESTROY_PWD;
            }
            // The first entry is kept, and NEED_VERIFY asks for the repeat.
            newPasscode = passcode;
            return PasscodeViewer.VERIFY_CODE.NEED_VERIFY;
        }
        // The second entry must equal the first: 1234 then 1243 gives INVALID, while 1234 twice is
        // saved.
        if (!newPasscode.equals(passcode)) {
            return PasscodeViewer.VERIFY_CODE.INVALID;
        }
        PasscodeUtil.savePasscode(lock, passcode);
        return PasscodeViewer.VERIFY_CODE.OK;
    }

    @Override
    public void onVerify() {
        lockCodeView.showVerifyTip();
    }

    @Override
    public void onNext(int step) {
        lockCodeView.showStepTip();
    }

    @Override
    public void onInvalid(PasscodeViewer.VERIFY_CODE code) {
        // the viewer starts again from step 0
        newPasscode = null;
        lockCodeView.showInvalid(code);
    }

    @Override
    public void onInvalidOverflow() {
        lockCodeView.showInvalidOverflowTip();
    }

    @Override
    public void done(String passcode, PasscodeViewer.VERIFY_CODE code) {
        lockCodeView.done(passcode, code);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void onDestroy() {
        // Runs once: a later call finds the view already gone and does nothing.
        if (lockCodeView != null) {
            lockCodeView.getLifecycle().removeObserver(this);
            lockCodeView = null;
        }
    }
}
