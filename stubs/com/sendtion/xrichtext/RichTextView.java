// Stand-in for the XRichText library (com.sendtion.xrichtext), which no registry serves: a
// read-only column of text and image blocks. Local image files are decoded, http(s) images are
// fetched on a worker thread, videos show a dark placeholder.
package com.sendtion.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class RichTextView extends ScrollView {
    private final LinearLayout mAll;
    private OnRtImageClickListener mImageClickListener;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAll = new LinearLayout(context);
        mAll.setOrientation(LinearLayout.VERTICAL);
        addView(mAll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        mImageClickListener = listener;
    }

    public void clearAllLayout() {
        mAll.removeAllViews();
    }

    public int getLastIndex() {
        return mAll.getChildCount();
    }

    public void addTextViewAtIndex(int index, String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextIsSelectable(true);
        mAll.addView(tv, index);
    }

    public void addImageViewAtIndex(int index, String path, boolean isVideo) {
        ImageView iv = newImageView(getContext(), path, isVideo);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageClickListener != null) {
                    mImageClickListener.onRtImageClick(v, imagePosition(v));
                }
            }
        });
        mAll.addView(iv, index);
    }

    /** The clicked image's place among the images only. */
    private int imagePosition(View image) {
        int pos = 0;
        for (int i = 0; i < mAll.getChildCount() && mAll.getChildAt(i) != image; i++) {
            if (mAll.getChildAt(i) instanceof ImageView) {
                pos++;
            }
        }
        return pos;
    }

    /** An image block for path (a file path or an http(s) URL); shared with RichTextEditor. */
    static ImageView newImageView(Context context, final String path, boolean isVideo) {
        final ImageView iv = new ImageView(context);
        iv.setAdjustViewBounds(true);
        iv.setTag(path);
        iv.setBackgroundColor(isVideo ? Color.DKGRAY : Color.LTGRAY);
        iv.setMinimumHeight((int) (160 * context.getResources().getDisplayMetrics().density));
        iv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (isVideo || path == null) {
            return iv;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = null;
                try {
                    if (path.startsWith("http")) {
                        try (InputStream in = new URL(path).openStream()) {
                            bmp = BitmapFactory.decodeStream(in);
                        }
                    } else {
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        opt.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, opt);
                        opt.inSampleSize = Math.max(1, opt.outWidth / 1080);
                        opt.inJustDecodeBounds = false;
                        bmp = BitmapFactory.decodeFile(path, opt);
                    }
                } catch (Exception ignored) {
                    // the placeholder stays
                }
                final Bitmap shown = bmp;
                if (shown != null) {
                    iv.post(new Runnable() {
                        @Override
                        public void run() {
                            iv.setImageBitmap(shown);
                        }
                    });
                }
            }
        }).start();
        return iv;
    }

    public interface OnRtImageClickListener {
        void onRtImageClick(View view, int position);
    }
}
