/*
 * Re-wraps the view's text by inserting explicit line breaks wherever the next character would
 * pass the width available inside the horizontal padding. onMeasure runs the split only when both
 * measure specs are EXACTLY, the view already has a nonzero size and the flag is on. autoSplitText
 * measures each line with the view's own Paint, breaks lines that are too wide, and returns the
 * rebuilt string. The result is set as the text before the normal measure runs.
 */
package com.client.tok.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 功    能：按控件宽度自动分行的TextView
 */
public class NewLineTextView2 extends AppCompatTextView {

    /**
     * Gates the re-wrap in onMeasure; changes made through setAutoSplitEnabled take effect on the
     * next measure pass.
     */
    private boolean mEnabled=true;
    public
    NewLineTextView2(Context context) {
        super(context);
    }

    public
    NewLineTextView2(Context context, AttributeSet attrs) {
        super(
                context, attrs
        );
    }

    public
    NewLineTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(
                context, attrs, defStyleAttr
        );
    }

    public  void
    setAutoSplitEnabled(boolean enabled)
    {
        mEnabled=enabled;
    }

    @Override
    protected void onMeasure(
        int widthMeasureSpec, int heightMeasureSpec
    ) {
        // getWidth() is used as the wrap width, so the split waits for an earlier layout to give
        // the view a size; on the very first measure the width is 0 and the text is left as is.
        if (  View.MeasureSpec.getMode( widthMeasureSpec )
                ==
              View.MeasureSpec.EXACTLY
           &&
             View.MeasureSpec.getMode( heightMeasureSpec )==
             View.MeasureSpec.EXACTLY
           &&
             getWidth()>0
           &&
             getHeight()>0
           &&
             mEnabled
        ) {
            String autoSplit=autoSplitText(this);
            if(!TextUtils.isEmpty(
                    autoSplit
            )) {
                // setText happens before super.onMeasure so the measure below sizes the view for
                // the wrapped text; an empty result, for example from empty text, leaves the text
                // untouched.
                setText(
                        autoSplit
                );
            }
        }

        super.onMeasure(
                widthMeasureSpec, heightMeasureSpec
        );
    }

    /**
     * 自动分行
     */
    private String autoSplitText(
        TextView tv
    ) {
        String rawText=tv.getText().toString(); //原始文本
        Paint tvPaint=tv.getPaint(); //paint，包含字体等信息
        // Example: a width of 300 with 10 of padding on each side leaves 280 for text.
        float tvWidth=tv.getWidth()-tv.getPaddingLeft()-tv.getPaddingRight(); //控件可用宽度

        //将原始文本按行拆分
        String[] rawTextLines=rawText.replaceAll( "\r", "" ).split( "\n" );
        StringBuilder sbNewText=new StringBuilder();
        for(String rawTextLine : rawTextLines) {
            if(tvPaint.measureText(
                    rawTextLine
            )<=tvWidth) {
                sbNewText.append(
                        rawTextLine
                );
            } else {
                // lineWidth is the running width of the current output line, reset after each
                // inserted break.
                float lineWidth=0;
                for(int cnt=0; cnt!=rawTextLine.length(); ++cnt) {
                    char ch=rawTextLine.charAt(
                            cnt
                    );
                    float chWidth=tvPaint.measureText(
                            String.valueOf(
                                    ch
                            )
                    );
                    lineWidth+=chWidth;
                    // Width is summed char by char, so a surrogate pair is measured as two halves;
                    // one char wider than the whole line is placed alone on its own line.
                    if(lineWidth<=tvWidth || lineWidth==chWidth) {
                        sbNewText.append(
                                ch
                        );
                    } else {
                        sbNewText.append(
                                "\n"
                        );
                        lineWidth=0;
                        // Decrementing cnt makes the loop process the same character again on the
                        // fresh line. Example: width 100 and characters 30 wide each: a, b and c
                        // reach 90, d would reach 120, so a break is added and d is measured again
                        // from 0.
                        --cnt;
                    }
                }
            }

            // Every source line ends with \n here, including the last one.
            sbNewText.append(
                    "\n"
            );
        }

        //把结尾多余的\n去掉
        if(!rawText.endsWith(
                "\n"
        )
        ) {
            // The final \n is removed only when the original text didn't end with one. Example: ""
            // yields [""], which becomes "\n" and is trimmed back to "".
            sbNewText.deleteCharAt(
                    sbNewText.length()-1
            );
        }

        return sbNewText.toString();
    }
}
