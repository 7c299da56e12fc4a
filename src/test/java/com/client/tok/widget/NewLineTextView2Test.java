/*
 * Checks that NewLineTextView2 rewrites text too long for its width with line breaks, by measuring
 * the view at an exact 120 × 400 size inside a themed Robolectric activity.
 */
package com.client.tok.widget;

import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewLineTextView2Test {
    @Test
    public void longLineIsSplitToTheViewWidth() {
        android.app.Activity act = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        act.setTheme(com.client.tok.R.style.AppTheme);
        NewLineTextView2 tv = new NewLineTextView2(act);
        tv.setLayoutParams(new android.view.ViewGroup.LayoutParams(120, 400));
        tv.setText("a line of words far longer than the narrow view that holds it");
        int w = View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        tv.measure(w, h);
        tv.layout(0, 0, 120, 400);
        // View.measure skips onMeasure when the specs are the same as last time unless a layout
        // was forced. The second pass, with the width now laid out, therefore runs onMeasure again
        // only because of forceLayout.
        tv.forceLayout();
        tv.measure(w, h);
        // The view changes its own text, so a split shows up as "\n" in getText.
        assertTrue(tv.getText().toString().contains("\n"));
    }
}
