/*
 * Collects a four-digit passcode into codes[], marking child view i as selected for each entered
 * slot, so the layout needs at least four children. After the fourth digit, onNext blocks input
 * and, 200 ms later, checkVerifyState asks the listener to check the digits as a string, passing
 * step. The result decides whether the entry is cleared, advanced to the next step, finished
 * through done(), or shaken as invalid. The shared handler runs the delayed clear and enable
 * steps. step counts the stages of a multi-stage entry.
 */
package com.client.tok.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.client.tok.ui.passcode.IModifyPasscode;
import com.client.tok.ui.passcode.IPasscodeListener;

public class PasscodeViewer extends LinearLayout implements IModifyPasscode {
    /**
     * Marks a slot that holds no digit.
     */
    private final int INVALID = -1000;
    private final int COUNT = 4;
    private boolean enable = true;
    /**
     * Stage counter sent to verify; it goes up after NEXT, is reset to 0 on success or a plain
     * invalid result, and is left alone on INVALID_OVER_FLOW.
     */
    private int step = 0;
    private int currentIndex = 0;
    private int[] codes = new int[COUNT];
    private IPasscodeListener onPassCodeActionListener;

    @Override
    public VERIFY_CODE verify(int[] pwds, int step) {
        // With no listener set, every entry counts as INVALID and gets the shake treatment.
        return onPassCodeActionListener != null ? onPassCodeActionListener.verify(toPwdStr(pwds), step) : VERIFY_CODE.INVALID;
    }

    private String toPwdStr(int[] pwds) {
        StringBuilder pwdStr = new StringBuilder();
        for (int i : pwds) {
            // Each stored int is read as a Unicode code point, e.g. 49 ('1') becomes 1, so the
            // digits are expected as character codes.
            pwdStr.append(Character.getNumericValue(i));
        }
        return pwdStr.toString();
    }

    public enum VERIFY_CODE {OK, RIGHT_PASSCODE, RIGHT_DESTROYPASSCODE, INVALID, INVALID_SAME_AS_LOCK_PWD, INVALID_SAME_AS_DESTROY_PWD, INVALID_OVER_FLOW, NEXT, NEED_VERIFY}

    public PasscodeViewer(Context context) {
        super(context);
    }

    public PasscodeViewer(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasscodeViewer(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBackCode() {
        if (currentIndex == 0) return;

        currentIndex--;
        codes[currentIndex] = INVALID;
        // Child views are matched to slots by index, so child 0 is the first digit.
        getChildAt(currentIndex).setSelected(false);
    }

    @Override
    public void clear() {
        for (int i = 0; i < COUNT; i++) {
            codes[i] = INVALID;
            getChildAt(i).setSelected(false);
        }
        currentIndex = 0;
    }

    @Override
    public void onNext(int next) {
        if (!enable) return;
        // The runnable below calls enable() straight after checkVerifyState, even on paths that
        // disabled input. While a delayed clear is pending, this index check is what keeps further
        // digits out.
        if (currentIndex >= COUNT) return;

        getChildAt(currentIndex).setSelected(true);
        codes[currentIndex] = next;
        currentIndex++;
        if (currentIndex >= COUNT) {
            // Input is disabled before the delay so that taps during the 200 ms are dropped; the
            // delay lets the fourth slot show as selected before the check.
            disable();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkVerifyState();
                    enable();
                }
            }, 200);
        }
    }

    private void checkVerifyState() {
        // onBackCode is not gated by enable, so a digit removed during the delay drops
        // currentIndex below COUNT and the check is skipped.
        if (currentIndex == COUNT) {
            final VERIFY_CODE passCodeState = verify(codes, step);
            switch (passCodeState) {
                case NEED_VERIFY:
                    if (onPassCodeActionListener != null) {
                        onPassCodeActionListener.onVerify();
                    }
                    // NEED_VERIFY clears the entry at once and leaves step unchanged.
                    clear();
                    break;
                case NEXT:
                    disable();
                    // 清除输入
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clear();
                            enable();
                        }
                    }, 100);
                    // 第二步
                    if (onPassCodeActionListener != null) {
                        // The listener gets step's value before the increment: with step 0 it
                        // receives 0, and step becomes 1.
                        onPassCodeActionListener.onNext(step++);
                    }
                    break;
                case OK:
                case RIGHT_PASSCODE:
                case RIGHT_DESTROYPASSCODE:
                    step = 0;
                    // With a listener, the digits are handed over and not cleared here; without
                    // one, ok() only clears.
                    ok(toPwdStr(codes), passCodeState);
                    break;
                case INVALID:
                case INVALID_SAME_AS_LOCK_PWD:
                case INVALID_SAME_AS_DESTROY_PWD:
                    if (onPassCodeActionListener != null) {
                        onPassCodeActionListener.onInvalid(passCodeState);
                    }
                    invalidCodes();
                    step = 0;
                    break;
                case INVALID_OVER_FLOW:
                    // An overflow shakes and clears like an invalid code but keeps step, so the
                    // stage does not restart.
                    invalidCodes();
                    if (onPassCodeActionListener != null) {
                        onPassCodeActionListener.onInvalidOverflow();
                    }
                    break;
            }
        }
    }

    private void ok(String pwds, VERIFY_CODE state) {
        if (onPassCodeActionListener != null) {
            onPassCodeActionListener.done(pwds, state);
        } else {
            clear();
        }
    }

    /**
     * Vibrates for 300 ms and shakes the row from -15 to 15 px in three 100 ms runs, two of them
     * reversed repeats. The 300 ms clear-and-enable delay below matches that length.
     */
    private void invalidCodes() {
        disable();
        // 无效时，震动一下
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(300);
        TranslateAnimation shake = new TranslateAnimation(-15, 15, 0, 0);
        shake.setInterpolator(new OvershootInterpolator());
        shake.setDuration(100);
        shake.setRepeatCount(2);
        shake.setRepeatMode(Animation.REVERSE);
        startAnimation(shake);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clear();
                enable();
            }
        }, 300);
    }


    /**
     * A Handler made with no Looper binds to the thread that builds the view, which is normally
     * the UI thread, so the delayed clears run there.
     */
    private Handler handler = new Handler();

    public void setOnPassCodeActionListener(IPasscodeListener onPassCodeActionListener) {
        this.onPassCodeActionListener = onPassCodeActionListener;
    }

    public int getStep() {
        return step;
    }

    public void disable() {
        enable = false;
    }

    public void enable() {
        enable = true;
    }
}
