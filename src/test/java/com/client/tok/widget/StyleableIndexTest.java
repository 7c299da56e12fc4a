/*
 * A plain JUnit test, with no Robolectric, that pins constants of the generated R class; any
 * change to either widget's attrs that moves an index fails here.
 */
package com.client.tok.widget;

import static org.junit.Assert.assertEquals;

import com.client.tok.R;

import org.junit.Test;

/**
 * PromptInfoView and MarqueeTextView read their attributes by raw index; aapt orders a
 * styleable's entries by attr id, so these positions must keep holding.
 */
public class StyleableIndexTest {
    @Test
    public void rawIndicesReadByWidgetsHold() {
        assertEquals(0, R.styleable.fc_fcBackground);
        // Index 12 means twelve of fc's attrs sort ahead of fcPrompt by id. A new attr with a
        // lower id would shift it.
        assertEquals(12, R.styleable.fc_fcPrompt);
        assertEquals(0, R.styleable.marqueeTv_mtvFirstScrollDelay);
        assertEquals(1, R.styleable.marqueeTv_mtvRollingDuration);
        assertEquals(2, R.styleable.marqueeTv_mtvScrollMode);
        assertEquals(3, R.styleable.marqueeTv_mtvOrientation);
    }
}
