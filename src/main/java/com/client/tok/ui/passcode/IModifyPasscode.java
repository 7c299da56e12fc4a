/*
 * Contract for a passcode entry view: digits arrive through onNext and onBackCode, clear resets
 * the entry, and verify checks the collected digits for a step.
 */
package com.client.tok.ui.passcode;

import com.client.tok.widget.PasscodeViewer;

/**
 * The passcode entry view: it takes key codes one by one and checks the full code.
 */
public interface IModifyPasscode {

    PasscodeViewer.VERIFY_CODE verify(int[] pwds, int step);

    /**
     * Removes the last entered digit.
     */
    void onBackCode();

    void clear();

    /**
     * Adds a digit, given as its character code '0'..'9'.
     */
    void onNext(int next);
}
