package com.client.tok.utils;

import com.client.tok.widget.PasscodeViewer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The lock passcode and the destroy passcode (kept as SHA-256 hex in the settings), and the count
 * of wrong lock passcodes: after MAX_TRY_TIMES wrong tries in a row the answer is
 * INVALID_OVER_FLOW until getTimeToRetry has passed since the last wrong try.
 */
public class PasscodeUtil {
    private static final String KEY_LOCK = "lock_passcode";
    private static final String KEY_DESTROY = "destroy_passcode";
    private static final int MAX_TRY_TIMES = 5;
    private static final long RETRY_BASE_TIME = 30 * 1000;
    private static int sInvalidCount;
    private static long sInvalidTime;

    /**
     * Sets (null removes) the lock passcode (lock true) or the destroy passcode.
     */
    public static void savePasscode(boolean lock, String passcode) {
        PreferenceUtils.saveString(lock ? KEY_LOCK : KEY_DESTROY, passcode == null ? null : digest(passcode));
    }

    public static boolean hasPasscode(boolean lock) {
        return PreferenceUtils.getString(lock ? KEY_LOCK : KEY_DESTROY, null) != null;
    }

    public static void clearInvalidCountAndTime() {
        sInvalidCount = 0;
        sInvalidTime = 0;
    }

    /**
     * OK if a destroy passcode is set and matches, else INVALID; wrong tries are not counted here.
     */
    public static PasscodeViewer.VERIFY_CODE verifySavedDesPasscode(String passcode) {
        return matches(false, passcode) ? PasscodeViewer.VERIFY_CODE.OK : PasscodeViewer.VERIFY_CODE.INVALID;
    }

    /**
     * OK (and the count cleared) if it matches; else the wrong try is counted: INVALID, or
     * INVALID_OVER_FLOW once the tries are used up.
     */
    public static PasscodeViewer.VERIFY_CODE verifySavedLockPasscode(String passcode) {
        long now = System.currentTimeMillis();
        if (sInvalidCount >= MAX_TRY_TIMES && now - sInvalidTime < getTimeToRetry(sInvalidCount)) {
            return PasscodeViewer.VERIFY_CODE.INVALID_OVER_FLOW;
        }
        if (matches(true, passcode)) {
            clearInvalidCountAndTime();
            return PasscodeViewer.VERIFY_CODE.OK;
        }
        sInvalidCount++;
        sInvalidTime = now;
        return sInvalidCount >= MAX_TRY_TIMES ? PasscodeViewer.VERIFY_CODE.INVALID_OVER_FLOW
                : PasscodeViewer.VERIFY_CODE.INVALID;
    }

    public static int getInvalidCount() {
        return sInvalidCount;
    }

    public static int getAvailableTryTimes() {
        return Math.max(0, MAX_TRY_TIMES - sInvalidCount);
    }

    /**
     * Wait in ms before the next try after tryCount wrong tries: none below MAX_TRY_TIMES, then
     * 30 s, doubling with each further wrong try.
     */
    public static long getTimeToRetry(int tryCount) {
        if (tryCount < MAX_TRY_TIMES) return 0;
        return RETRY_BASE_TIME << Math.min(tryCount - MAX_TRY_TIMES, 10);
    }

    /**
     * Whether it is the stored lock passcode (lock true) or destroy passcode; no try is counted.
     */
    public static boolean matches(boolean lock, String passcode) {
        String saved = PreferenceUtils.getString(lock ? KEY_LOCK : KEY_DESTROY, null);
        return saved != null && passcode != null && saved.equals(digest(passcode));
    }

    private static String digest(String passcode) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return ByteUtil.bytes2HexStr(md.digest(passcode.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
