// Stand-in for the XRichText library (com.sendtion.xrichtext), which no registry serves: an editor
// made of a column of EditText and image blocks. insertImage splits the focused text block at the
// cursor; the text-count listener gets the total length of all text blocks after every change.
package com.sendtion.xrichtext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RichTextEditor extends ScrollView {
    private final LinearLayout mAll;
    private EditText mLastFocus;
    private OnTextCountWatchListener mCountListener;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAll = new LinearLayout(context);
        mAll.setOrientation(LinearLayout.VERTICAL);
        addView(mAll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addEditTextAtIndex(0, "");
    }

    public void setOnTextCountWatchListener(OnTextCountWatchListener listener) {
        mCountListener = listener;
    }

    public int getLastIndex() {
        return mAll.getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        final EditText et = new EditText(getContext());
        et.setBackground(null);
        et.setText(text);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyCount();
            }
        });
        et.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLastFocus = et;
                }
            }
        });
        mAll.addView(et, index);
        mLastFocus = et;
        notifyCount();
    }

    public void addImageViewAtIndex(int index, String imagePath) {
        mAll.addView(RichTextView.newImageView(getContext(), imagePath, false), index);
    }

    /** Inserts the image at the cursor of the last focused text block, followed by a text block. */
    public void insertImage(String imagePath) {
        EditText et = mLastFocus;
        if (et == null || et.getParent() != mAll) {
            addEditTextAtIndex(getLastIndex(), "");
            et = mLastFocus;
        }
        String text = et.getText().toString();
        int cursor = Math.max(0, Math.min(et.getSelectionStart(), text.length()));
        int index = mAll.indexOfChild(et);
        et.setText(text.substring(0, cursor));
        addImageViewAtIndex(index + 1, imagePath);
        addEditTextAtIndex(index + 2, text.substring(cursor));
        mLastFocus.requestFocus();
    }

    /** One entry per block, in order: text blocks fill inputStr, images fill imagePath. */
    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < mAll.getChildCount(); i++) {
            View v = mAll.getChildAt(i);
            EditData data = new EditData();
            if (v instanceof EditText) {
                data.inputStr = ((EditText) v).getText().toString();
            } else if (v instanceof ImageView) {
                data.imagePath = (String) v.getTag();
            }
            list.add(data);
        }
        return list;
    }

    private void notifyCount() {
        if (mCountListener == null) {
            return;
        }
        int count = 0;
        for (int i = 0; i < mAll.getChildCount(); i++) {
            if (mAll.getChildAt(i) instanceof EditText) {
                count += ((EditText) mAll.getChildAt(i)).length();
            }
        }
        mCountListener.OnTextCountListener(count);
    }

    public interface OnTextCountWatchListener {
        void OnTextCountListener(int count);
    }

    public static class EditData {
        public String inputStr;
        public String imagePath;
    }
}
