/*
 * Builds one common dialog on the dialog_common layout and gives DialogFactory chained calls to
 * fill it. title and msg set their text views and hide them when the text is empty; content and
 * option add views to mContentLayout in call order, so later calls show lower down. button fills
 * one of the two fixed button views and decides whether a tap closes the dialog first. showDialog
 * shows it and returns the same object, so the caller can close it later.
 */
package com.client.tok.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.tok.R;

/**
 * The one dialog frame DialogFactory fills: optional title and message, extra views, choice rows
 * and up to two buttons.
 */
public class DialogView extends Dialog {
    private LinearLayout mContentLayout;

    /**
     * The constructor is package-private, so only classes in this package, such as DialogFactory,
     * can create one.
     */
    DialogView(Activity activity) {
        super(activity);
        // Android requires requestWindowFeature before setContentView; called later it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        mContentLayout = findViewById(R.id.id_dialog_content_layout);
        // A tap outside the window closes the dialog without calling any button listener.
        setCanceledOnTouchOutside(true);
    }

    DialogView title(CharSequence title) {
        return text(R.id.id_dialog_title_tv, title);
    }

    DialogView msg(CharSequence msg) {
        return text(R.id.id_dialog_msg_tv, msg);
    }

    private DialogView text(int id, CharSequence txt) {
        TextView tv = findViewById(id);
        tv.setText(txt);
        // Null or empty text hides the view, so msg("") or title(null) removes that line instead
        // of leaving a blank gap.
        tv.setVisibility(txt == null || txt.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    DialogView content(View view) {
        // Each added view takes the full width and its own height.
        mContentLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Adds a tappable row; a tap closes the dialog, then calls the listener with the row.
     */
    TextView option(CharSequence txt, final View.OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setText(txt);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(getContext().getColorStateList(R.color.sel_option_txt));
        // Turns 12 dp into pixels: at density 2.0 the padding is 24 px on each side.
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog always closes before the listener runs, and a null listener just
                // closes it.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        content(tv);
        return tv;
    }

    /**
     * Shows the button id_dialog_left_tv or id_dialog_right_tv; with dismiss true a tap also
     * closes the dialog.
     */
    TextView button(int id, CharSequence txt, final View.OnClickListener listener, final boolean dismiss) {
        // Only the two button ids from the layout are meant here; calling again with the same id
        // replaces the text and listener, because setOnClickListener keeps only the last one.
        TextView btn = findViewById(id);
        btn.setVisibility(View.VISIBLE);
        btn.setText(txt);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismiss) {
                    // The dialog closes before the listener, so a listener that dismisses the
                    // dialog again runs on an already closed dialog.
                    dismiss();
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return btn;
    }

    DialogView showDialog() {
        show();
        return this;
    }
}
