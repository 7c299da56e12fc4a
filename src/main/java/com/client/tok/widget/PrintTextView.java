/*
 * Reveals a string one character at a time, like a typewriter. setTextStr splits the text into
 * one-character pieces and clears the revealed text. startFadeIn then runs an RxJava timer that
 * appends one piece per tick on the main thread and requests a redraw. onDraw paints the revealed
 * prefix over whatever the base TextView draws. The listener fires when the last piece is
 * appended.
 */
package com.client.tok.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.client.tok.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PrintTextView extends AppCompatTextView {
    private String TAG = "PrintTextView";
    private TextFadeInListener fadeInListener;

    public void setFadeInListener(TextFadeInListener fadeInListener) {
        this.fadeInListener = fadeInListener;
    }

    public interface TextFadeInListener {
        void onFinish();
    }

    private Paint mPaint;

    public PrintTextView(Context context) {
        super(context);
    }

    public PrintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String content;

    /**
     * Holds the characters revealed so far. setTextStr resets it, the timer in startFadeIn grows
     * it, and onDraw reads it.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    @Override
    protected void onDraw(Canvas canvas) {
        // Whatever the TextView holds through setText is drawn first, so the revealed text is
        // painted on top of it.
        super.onDraw(canvas);
        String content = stringBuffer.toString();
        if (!TextUtils.isEmpty(content)) {
            // The paint is rebuilt on every draw with a fixed 40px size and its own color, so the
            // TextView's textSize and textColor do not affect the revealed text.
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.c_c0dbff));
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(40f);
            // Lines wrap at getWidth(), so the wrap width depends on the view having been laid
            // out.
            StaticLayout staticLayout = new StaticLayout(content, textPaint,
                    getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 1.0F, false);
            staticLayout.draw(canvas);
        }
    }

    private int mWidth;
    private int mPadding;
    private int mBaseline;
    private int mOneLineMax;

    private Disposable disposable;
    private String[] arr;
    private int textCount;

    /**
     * A null argument leaves the previous content and progress unchanged. Returning this allows
     * chaining, as in setTextStr(s).startFadeIn().
     */
    public PrintTextView setTextStr(String content) {
        if (content != null) {

            this.content = content;
            this.textCount = this.content.length();

            // split the text into single characters
            arr = new String[textCount];
            for (int i = 0; i < textCount; i++) {
                arr[i] = content.substring(i, i + 1);
            }
            stringBuffer.setLength(0);
        }
        return this;
    }

    // reveals one more character every 100 ms
    public PrintTextView startFadeIn() {
        // Cancels any earlier run, so two timers never append into the same buffer at once.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // intervalRange emits 0 to textCount-1, the first at once and then one every 100 ms, so
        // "abc" emits 0, 1 and 2 at 0, 100 and 200 ms. With textCount 0 nothing is emitted and
        // onFinish is never called.
        disposable = Flowable.intervalRange(0, textCount, 0, 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        int pos = aLong.intValue();
                        stringBuffer.append(arr[pos]);
                        // On the last position the listener runs before invalidate is requested
                        // for that final character.
                        if (pos == textCount - 1) {
                            if (fadeInListener != null) {
                                fadeInListener.onFinish();
                            }
                        }
                        invalidate();
                    }
                })
                .subscribe();
        return this;
    }
}
