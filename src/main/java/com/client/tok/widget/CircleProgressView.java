/*
 * Draws a light grey full ring with a white arc from the top whose sweep follows mProgress. listen
 * subscribes to RxBus ProgressEvents for one message id, turns each event into a percentage on the
 * main thread, and setProgress clamps it and redraws. Only one subscription is kept: listen
 * cancels the previous one, and detaching from the window cancels it as well, so a view reused for
 * another message stops following the old one.
 */
package com.client.tok.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.ProgressEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * Ring showing a file transfer's progress (0-100), fed by ProgressEvents of one message.
 */
public class CircleProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;
    private Disposable mDisposable;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // 3 dp converted to pixels with the screen density.
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so for example 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * Follows the transfer of message dbId; size stands in for the total when an event lacks it.
     */
    public void listen(final long dbId, final long size) {
        cancelListener();
        mDisposable = RxBus.listen(ProgressEvent.class).filter(new Predicate<ProgressEvent>() {
            @Override
            public boolean test(ProgressEvent event) {
                return event.getDbId() == dbId;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ProgressEvent>() {
            @Override
            public void accept(ProgressEvent event) {
                // The event's own total wins when positive. Example: an event with total 0,
                // current 512 and size 2048 gives 512*100/2048 = 25. Multiplying before dividing,
                // in long arithmetic, keeps the integer percentage exact without overflow for
                // large files.
                long total = event.getTotal() > 0 ? event.getTotal() : size;
                // When neither the event nor size gives a positive total, the ring shows 0.
                setProgress(total > 0 ? (int) (event.getCurrent() * 100 / total) : 0);
            }
        });
    }

    public void cancelListener() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelListener();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke width so the ring is not clipped at the view's
        // edges.
        float half = mPaint.getStrokeWidth() / 2;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.WHITE);
        // -90 degrees starts the arc at the top, and each percent adds 3.6 degrees, so 100 sweeps
        // the full 360.
        canvas.drawArc(mOval, -90, mProgress * 3.6f, false, mPaint);
    }
}
