package com.client.tok.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One loading dialog for the whole app: a new show replaces the one showing.
 */
public class LoadingUtil {
    private static Dialog sDialog;

    public static void show(Activity activity) {
        show(activity, false);
    }

    public static void show(Activity activity, boolean cancelable) {
        dismiss();
        if (activity == null || activity.isFinishing()) return;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        sDialog = dialog;
    }

    public static void dismiss() {
        if (sDialog != null) {
            try {
                sDialog.dismiss();
            } catch (Exception e) {
                LogUtil.e("LoadingUtil", "dismiss: " + e);
            }
            sDialog = null;
        }
    }
}
