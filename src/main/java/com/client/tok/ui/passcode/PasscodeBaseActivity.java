/*
 * Wires a number keyboard to the PasscodeViewer: setContentView inflates the subclass layout,
 * installs the Keyboard from getKeyXmlId and routes key presses through onKey to the viewer.
 * Subclasses must call setContentView before using getTipView or getPasscodeViewer, which look
 * their views up on every call.
 */
package com.client.tok.ui.passcode;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseTitleActivity;
import com.client.tok.widget.PasscodeViewer;

/**
 * Base of the passcode screens: a tip line, the PasscodeViewer and a number keyboard whose keys
 * go to the viewer. The layout must hold id_passcode_tip_tv, id_passcode_viewer and
 * id_passcode_keyboard.
 */
public abstract class PasscodeBaseActivity extends BaseTitleActivity implements KeyboardView.OnKeyboardActionListener {

    /**
     * The Keyboard xml; its digit keys carry the character codes '0'..'9'.
     */
    public abstract int getKeyXmlId();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        KeyboardView keyboardView = $(R.id.id_passcode_keyboard);
        // getKeyXmlId is read here, once per setContentView call.
        keyboardView.setKeyboard(new Keyboard(this, getKeyXmlId()));
        // Turns off the enlarged key preview, so a pressed digit is not shown above the keyboard.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
    }

    public TextView getTipView() {
        return $(R.id.id_passcode_tip_tv);
    }

    public PasscodeViewer getPasscodeViewer() {
        return $(R.id.id_passcode_viewer);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Digit keys send their character code, so the key 7 arrives as 55 and is passed on
        // unchanged; delete removes one digit and every other key is ignored.
        if (primaryCode >= '0' && primaryCode <= '9') {
            getPasscodeViewer().onNext(primaryCode);
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            getPasscodeViewer().onBackCode();
        }
    }

    /**
     * The remaining listener callbacks are not needed; only onKey acts.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
