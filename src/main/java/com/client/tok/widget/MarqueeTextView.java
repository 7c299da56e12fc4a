/*
 * Scrolls a TextView's text in a loop or once, horizontally or vertically, by attaching a linear
 * Scroller whose runs super.computeScroll applies to the view. A positive size change calls
 * startScroll, which resets the offset and calls resumeScroll. resumeScroll works out the
 * remaining distance and a proportional duration; the first run waits mFirstScrollDelay on a
 * main-looper Handler, and later runs start at once. pauseScroll saves the current offset so
 * resuming continues from it. computeScroll spots a finished run and either stops or restarts from
 * one view length before the start, so the text enters from the far edge.
 */
package com.client.tok.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.client.tok.R;
import com.client.tok.utils.LogUtil;

public class MarqueeTextView extends AppCompatTextView {
    private String TAG = "MarqueeTextView";
    private static final int DEF_ROLLING_DURATION = 8000;
    private static final int DEF_FIRST_SCROLL_DELAY = 500;
    private int mRollingDuration;
    public static final int SCROLL_HORIZONTAL = 0;
    public static final int SCROLL_VERTICAL = 1;


    public static final int SCROLL_FOREVER = 0;
    public static final int SCROLL_ONCE = 1;
    private int mScrollMode;
    private Scroller mScroller;
    /**
     * Offset (x or y by mScrollOri) where the next run begins: 0 after startScroll, the scroller
     * position after a pause, or minus the view width/height for a repeat run.
     */
    private int mXYPaused = 0;
    /**
     * True whenever no run is under way, including while the delayed first start is pending;
     * starting true lets the first resumeScroll pass its guard.
     */
    private boolean mPaused = true;
    /**
     * Chooses the delayed start path in resumeScroll; computeScroll clears it before each repeat
     * run.
     */
    private boolean mFirst = true;
    private int SCROLL_WHAT = 555;
    private int mFirstScrollDelay;
    private Handler handler;
    /**
     * 水平/垂直滚动
     */
    private int mScrollOri;
    /**
     * Last positive width from onSizeChanged; while 0, startScroll does nothing.
     */
    private int mViewWidth = 0;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private ScrollListener mScrollListener;
    public interface ScrollListener {
        void onComputeScroll();
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.marqueeTv);
        // attribute indices within R.styleable.marqueeTv
        mRollingDuration = a.getInt(1, DEF_ROLLING_DURATION);
        // Default 0 is SCROLL_FOREVER.
        mScrollMode = a.getInt(2, 0);
        mScrollOri = a.getInt(3, SCROLL_HORIZONTAL);
        mFirstScrollDelay = a.getInt(0, DEF_FIRST_SCROLL_DELAY);
        a.recycle();
        LogUtil.i(TAG, "scrollMode:" + mScrollMode + ",scrollOri:" + mScrollOri);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        LogUtil.i(TAG, "width:" + w + ",height:" + h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.i(TAG, "w:" + w + ",h:" + h + ",oldW:" + oldw + ",oldH:" + oldh);
        if (w > 0) {
            mViewWidth = w;
            startScroll();
        }
    }

    public void startScroll() {
        if (mViewWidth == 0) {
            return;
        }
        mXYPaused = 0;
        mPaused = true;
        mFirst = true;
        resumeScroll();
    }

    public void resumeScroll() {
        // Keeps a running scroll from being restarted from a stale offset.
        if (!mPaused) return;
        if (mScrollOri == SCROLL_HORIZONTAL) {
            setHorizontallyScrolling(true);
        } else {
            setVerticalFadingEdgeEnabled(true);
        }
        // init scroller
        if (mScroller == null) {
            mScroller = new Scroller(getContext(), new LinearInterpolator());
            // Attaching the scroller lets super.computeScroll move the text to the scroller's
            // current position on each frame.
            setScroller(mScroller);
        }

        int scrollingLen = calculateScrollingLen();
        final int distance = scrollingLen - mXYPaused;
        // Duration scales with the share of the full length still left, keeping speed constant:
        // duration 8000, length 400, paused at 100 gives distance 300 and 6000 ms.
        final int duration = Double.valueOf(mRollingDuration * distance * 1.00000d / scrollingLen).intValue();
        LogUtil.i(TAG, "distance:" + distance + ",duration:" + duration + ",XyPaused:" + mXYPaused);

        if (mFirst) {
            // first run starts after a delay; only one delayed start is ever scheduled
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == SCROLL_WHAT) {
                            // arg1 is the distance and arg2 the duration; the start offset is read
                            // from mXYPaused when the message is handled.
                            startScroller(msg.arg1, msg.arg2);
                            invalidate();
                            mPaused = false;
                        }
                    }
                };
            } else {
                // A non-null handler on a first run may still hold an earlier delayed start, so
                // that one is dropped and a fresh one is queued. mPaused stays true until it runs.
                handler.removeMessages(SCROLL_WHAT);
            }
            handler.sendMessageDelayed(handler.obtainMessage(SCROLL_WHAT, distance, duration), mFirstScrollDelay);
        } else {
            startScroller(distance, duration);
            invalidate();
            mPaused = false;
        }
    }

    private void startScroller(int distance, int duration) {
        if (mScrollOri == SCROLL_HORIZONTAL) {
            // Moves from the saved offset to offset + distance along one axis only.
            mScroller.startScroll(mXYPaused, 0, distance, 0, duration);
        } else {
            mScroller.startScroll(0, mXYPaused, 0, distance, duration);
        }
    }

    public void pauseScroll() {
        if (handler != null) {
            // A pending delayed first start is cancelled even before any run exists, and even when
            // already paused.
            handler.removeMessages(SCROLL_WHAT);
        }
        if (null == mScroller) return;

        // Also reached while only the delayed start was pending; mXYPaused then stays as it was,
        // and mFirst is still true, so the next resume waits the delay again.
        if (mPaused) return;

        mPaused = true;
        if (mScrollOri == SCROLL_HORIZONTAL) {
            mXYPaused = mScroller.getCurrX();
        } else {
            mXYPaused = mScroller.getCurrY();
        }
        mScroller.abortAnimation();
    }

    /**
     * 停止滚动。终止 getScroller().computeScrollOffset()
     */
    public void stopScroll() {
        if (null == mScroller) return;

        mPaused = true;
        // A zero-length, zero-duration run returns the scroller to the origin and leaves it
        // finished; since mPaused is true, computeScroll will not start another run.
        mScroller.startScroll(0, 0, 0, 0, 0);
    }

    boolean isSingleLine = false;

    private int calculateScrollingLen() {
        int realWidth = getWidth();
        LogUtil.i(TAG, "view Width:" + realWidth);
        TextPaint paint = getPaint();
        Rect rect = new Rect();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), rect);
        if (isSingleLine) {
            int textWidth = rect.width();
            int textHeight = rect.height();
            int extraSpacing = (int) getLineSpacingExtra();
        }
        // Height of one line: the text's bounding height plus the extra line spacing.
        int spanH = (int) (rect.height() + getLineSpacingExtra());
        int curHeight = 0;
        int curWidth = 0;
        String[] lineTexts;
        int lineNum = 1;
        if (text.contains("\n")) {
            // split drops trailing empty entries, so text ending in "\n" adds no line for the
            // empty tail.
            lineTexts = text.split("\n");
            lineNum = lineTexts.length;
        } else {
            lineTexts = new String[]{text};
        }

        int textLen = 0;
        int maxLineWidth = 0;
        for (String line : lineTexts) {
            if (line.length() > textLen) {
                text = line;
                textLen = line.length();
            }
            paint.getTextBounds(line, 0, line.length(), rect);
            int lineWidth = rect.width();
            maxLineWidth = Math.max(maxLineWidth, lineWidth);
            // Lines wider than the view are counted as wrapped: widths 250 and 900 in a 400 wide
            // view give ceil(900/400) = 3, so lineNum grows from 2 to 4.
            int actualLines = (int) Math.ceil(lineWidth * 1.0f / realWidth);
            LogUtil.i(TAG, "every line Width:" + lineWidth + ",actualLines:" + actualLines);
            if (lineWidth > realWidth) {
                lineNum += actualLines - 1;
            }
        }
        // Horizontal length is the widest line, capped at the view width; in the example above it
        // is 400.
        if (maxLineWidth <= realWidth) {
            curWidth = maxLineWidth;
        } else {
            curWidth = realWidth;
        }
        curHeight = spanH * lineNum;
        LogUtil.i(TAG, "calculate width:" + curWidth + ",height:" + curHeight + ",oneLineHeight:" + spanH + ",total actual lineNumber:" + lineNum);

        if (mScrollOri == SCROLL_HORIZONTAL) {
            return curWidth;
        } else {
            return curHeight;
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // scrolling not started yet
        if (null == mScroller) return;
        LogUtil.i(TAG, "computeScroll:" + mScroller.isFinished());

        // has stop
        if (mScroller.isFinished() && (!mPaused)) {
            if (null != mScrollListener) {
                mScrollListener.onComputeScroll();
            }

            if (mScrollMode == SCROLL_ONCE) {
                stopScroll();
            } else {
                mPaused = true;
                if (mScrollOri == SCROLL_HORIZONTAL) {
                    // Starting one view width before the origin makes the repeat run longer: width
                    // 400, text 300 gives distance 700 and about 18666 ms at 8000.
                    mXYPaused = getWidth() * (-1);
                } else {
                    mXYPaused = getHeight() * (-1);
                }
                mFirst = false;
                // mPaused was set to true just above so that this call passes its guard and starts
                // the next run without the delay.
                resumeScroll();
            }
        }
    }

    public boolean isPaused() {
        // Also true while the delayed first start is waiting.
        return mPaused;
    }

    /**
     * {@link ScrollListener}
     */
    public void setScrollListener(ScrollListener l) {
        // The listener is called each time a run finishes, before the view stops or starts the
        // next run.
        mScrollListener = l;
    }
}
