package com.client.tok.ui.passcode.modify;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.client.tok.ui.passcode.IPasscodeListener;
import com.client.tok.ui.passcode.tip.TipFactory;
import com.client.tok.widget.PasscodeViewer;

/**
 * Base of the passcode presenters: gives the view its tips (TipFactory action) and passes what the
 * PasscodeViewer reports on to the view. Subclasses check the codes (verify).
 */
public abstract class ModifyPassodePresenter
        implements ModifyPasscodeContract.IModifyPasscodePresenter, IPasscodeListener, LifecycleObserver {

    protected ModifyPasscodeContract.IModifyPasscodeView lockCodeView;

    @SuppressWarnings("unchecked")
    public ModifyPassodePresenter(ModifyPasscodeContract.IModifyPasscodeView<?> view, int action) {
        lockCodeView = view;
        lockCodeView.setPresenter(this);
        lockCodeView.setTip(TipFactory.createTip(action));
        lockCodeView.setOnPassCodeActionListener(this);
        lockCodeView.getLifecycle().addObserver(this);
    }

    @Override
    public void start() {
        lockCodeView.showDefaultTip();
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
        if (lockCodeView != null) {
            lockCodeView.getLifecycle().removeObserver(this);
            lockCodeView = null;
        }
    }
}
