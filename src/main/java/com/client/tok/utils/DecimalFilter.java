/*
 * Android input filter that keeps a field to plain digits with an optional point and at most two
 * decimals, by checking the text an edit would produce.
 */
package com.client.tok.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only decimal numbers with at most two places after the point.
 */
public class DecimalFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the full text as it would read after this edit; for example, "12.3" with "4"
        // typed at the end gives "12.34".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit and "" drops it: "12.345" fails, while "", "12." and ".5"
        // pass.
        return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
    }
}
