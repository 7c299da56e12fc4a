/*
 * Bottom pop-up with a text field, a repost checkbox and a send button, which reports to the
 * caller through OnSendClickListener. Every edit is passed to onResult so the caller can keep a
 * draft. A send passes the text and repost flag, then clears the draft with onResult(""), then
 * dismisses. Every dismiss reports the field's current text through onDismiss.
 */
package com.client.tok.ui.feed.detail.reply;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.client.tok.R;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;
import com.flyco.dialog.widget.base.BaseDialog;

public class ReplyFeedDialog extends BaseDialog<ReplyFeedDialog> {

    private Context mContext;
    private EditText mEdittext;
    private Button mBtn;
    private OnSendClickListener mListener;

    private String content;
    private CheckBox mRepostCb;

    public ReplyFeedDialog(Context context, String content, OnSendClickListener listener) {
        super(context, true);
        this.mContext = context;
        this.mListener = listener;
        this.content = content;
    }

    public ReplyFeedDialog(Context context, OnSendClickListener listener) {
        super(context, true);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public View onCreateView() {
        View view = ViewUtil.inflateViewById(mContext, R.layout.dialog_comment_input);
        mEdittext = view.findViewById(R.id.id_comment_input);
        mBtn = view.findViewById(R.id.id_comment_input_send);
        mRepostCb = view.findViewById(R.id.id_comment_repost_cb);

        // Clearing these flags lets the window take focus and talk to the keyboard; the input mode
        // below then opens the keyboard as soon as the dialog shows.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return view;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        LogUtil.d("feed", "replay feed dialog dismiss");
    }

    /**
     * Reads mEdittext, so this relies on onCreateView having run. On send, onDismiss receives the
     * sent text, because the field itself is never cleared.
     */
    @Override
    public void dismiss() {
        if (mListener != null) {
            mListener.onDismiss(mEdittext.getText().toString());
        }
        super.dismiss();
    }

    @Override
    public void setUiBeforShow() {
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is send first, then clear the caller's draft, then close.
                if (mListener != null) {
                    mListener.onSendClicked(mEdittext.getText().toString(),mRepostCb.isChecked());
                    mListener.onResult("");
                }
                dismiss();
            }
        });
        mEdittext.setFocusable(true);
        mEdittext.requestFocus();
        // The pre-fill happens before the watcher is added, so it does not come back to the caller
        // through onResult.
        if (!StringUtils.isEmpty(content)) {
            mEdittext.setText(content);
        }
        mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    mListener.onResult(s.toString());
                }
            }
        });
    }

    /**
     * Callbacks from the pop-up: onSendClicked on send with the repost flag, onResult on each edit
     * and after a send, and onDismiss on close.
     */
    public interface OnSendClickListener {
        void onSendClicked(String content, boolean canRepost);

        void onResult(String s);

        void onDismiss(String c);
    }
}
