/*
 * Callbacks a passcode screen gives PasscodeViewer: verify judges a full code for a step and
 * returns a VERIFY_CODE, and the other methods report a needed confirmation, the next step, a
 * rejected code, running out of tries and the finished code.
 */
package com.client.tok.ui.passcode;

import com.client.tok.widget.PasscodeViewer;

/**
 * What a passcode screen does with the codes PasscodeViewer collects.
 */
public interface IPasscodeListener {

    /**
     * Checks a full code entered at the given step.
     */
    PasscodeViewer.VERIFY_CODE verify(String passcode, int step);

    /**
     * The code must be entered once more to confirm it.
     */
    void onVerify();

    /**
     * The code of this step was taken; the next step starts.
     */
    void onNext(int step);

    void onInvalid(PasscodeViewer.VERIFY_CODE code);

    /**
     * No tries are left.
     */
    void onInvalidOverflow();

    void done(String passcode, PasscodeViewer.VERIFY_CODE code);
}
