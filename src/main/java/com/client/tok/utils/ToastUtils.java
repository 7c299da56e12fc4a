/*
 * Shows short or long toasts from any thread. Each call posts the toast to the UI thread through
 * ThreadUtil and uses the application context, so callers need no Activity.
 */
package com.client.tok.utils;

import android.widget.Toast;

import com.client.tok.TokApplication;

public class ToastUtils {

    public static void show(int resId) {
        show(StringUtils.getTextFromResId(resId));
    }

    public static void show(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    private static void toast(final String msg, final int duration) {
        // Text that StringUtils.isEmpty treats as empty shows no toast at all.
        if (StringUtils.isEmpty(msg)) return;
        ThreadUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TokApplication.getInstance(), msg, duration).show();
            }
        });
    }
}
