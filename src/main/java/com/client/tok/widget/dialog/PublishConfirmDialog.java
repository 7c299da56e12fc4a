/*
 * Shows a popup sheet with short post, long post and cancel rows. Every row tap closes the popup;
 * short and long then report through OnClickListener.OnClick, with isShort true only for the short
 * row, while cancel reports nothing. showAtLocation anchors it to the activity's decor view, so
 * callers give only gravity and offsets.
 */
package com.client.tok.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.client.tok.R;
import com.client.tok.utils.ViewUtil;

/**
 * Bottom sheet asking whether to publish a short or a long post.
 */
public class PublishConfirmDialog extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    private OnClickListener mListener;

    public interface OnClickListener {
        void OnClick(boolean isShort);
    }

    public PublishConfirmDialog(Activity activity, OnClickListener listener) {
        // The sheet is full width and as tall as its content; the last argument makes the popup
        // focusable, so it takes key input such as back.
        super(ViewUtil.inflateViewById(activity, R.layout.view_publish_confirm),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        mListener = listener;
        // A transparent background is set because PopupWindow needs a background drawable for
        // outside touches to close it on older Android releases.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View view = getContentView();
        view.findViewById(R.id.id_publish_short_tv).setOnClickListener(this);
        view.findViewById(R.id.id_publish_long_tv).setOnClickListener(this);
        view.findViewById(R.id.id_publish_cancel_tv).setOnClickListener(this);
    }

    public void showAtLocation(int gravity, int x, int y) {
        // Anchoring to the decor view means the popup can be placed on any screen of mActivity
        // without the caller passing a view.
        showAtLocation(mActivity.getWindow().getDecorView(), gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // The popup closes before the callback; a tap on the long row passes false, and a null
        // listener just closes it.
        dismiss();
        if (v.getId() != R.id.id_publish_cancel_tv && mListener != null) {
            mListener.OnClick(v.getId() == R.id.id_publish_short_tv);
        }
    }
}
