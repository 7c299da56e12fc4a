package com.client.tok.ui.countrylist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.client.tok.R;
import com.client.tok.utils.DensityUtil;

/**
 * The letter index beside a list whose adapter is a SectionIndexer: draws the sections top to
 * bottom and, when touched, scrolls the list to the first row of the section under the finger.
 * Section 0 stands for the top of the list (the search box) and is drawn as an arrow.
 */
public class Sidebar extends View {
    private ListView mListView;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(ContextCompat.getColor(context, R.color.c_3388ff));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(DensityUtil.dip2px(context, 11));
    }

    /**
     * The list may get a new adapter at any time (each search does), so the sections are read
     * again whenever the list is laid out.
     */
    public void setListView(ListView listView) {
        mListView = listView;
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                invalidate();
            }
        });
    }

    private SectionIndexer indexer() {
        return mListView != null && mListView.getAdapter() instanceof SectionIndexer
                ? (SectionIndexer) mListView.getAdapter() : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        SectionIndexer indexer = indexer();
        if (indexer == null) {
            return;
        }
        Object[] sections = indexer.getSections();
        float height = (float) getHeight() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            String label = i == 0 ? "\u2191" : String.valueOf(sections[i]);
            canvas.drawText(label, getWidth() / 2f, height * i + (height + mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SectionIndexer indexer = indexer();
        if (indexer == null) {
            return false;
        }
        int count = indexer.getSections().length;
        int section = Math.max(0, Math.min(count - 1, (int) (event.getY() / getHeight() * count)));
        mListView.setSelection(indexer.getPositionForSection(section));
        return true;
    }
}
