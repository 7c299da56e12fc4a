/*
 * Splits its height into 27 equal cells and draws each letter centred in its own cell, with the
 * current choice in blue. A touch maps its y position to a cell; moving into a new cell shows that
 * letter in the bound TextView and tells the listener once. Lifting or cancelling the touch clears
 * the choice and hides the TextView.
 */
package com.client.tok.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A-Z (#) index bar; touching a letter shows it in the given TextView and reports it.
 */
public class LetterSortView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is currently touched.
     */
    private int mChoose = -1;
    private TextView mTextView;
    private OnTouchingLetterChangedListener mListener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    public LetterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 540 px tall view gives 20 px cells and 14 px text.
        float cell = (float) getHeight() / LETTERS.length;
        mPaint.setTextSize(cell * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.BLUE : Color.GRAY);
            // The baseline sits at 0.8 of the cell so the glyph is drawn inside its own cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y = 100 on a 540 px view gives (int)(100 / 540 * 27) = 5, which is "F". The
        // cast truncates toward zero, so a slightly negative y such as -10 (-0.5) still maps to 0,
        // "A"; values beyond the range are ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextView != null) {
                mTextView.setVisibility(GONE);
            }
        } else if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            if (mTextView != null) {
                mTextView.setText(LETTERS[index]);
                mTextView.setVisibility(VISIBLE);
            }
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        invalidate();
        // Every event is consumed, so the moves that follow the initial down keep arriving here.
        return true;
    }
}
