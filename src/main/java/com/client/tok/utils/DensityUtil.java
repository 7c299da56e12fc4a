/*
 * Converts dp values, or dimen resource ids passed in the same parameter, to pixels.
 */
package com.client.tok.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to px. Callers pass plain dp values and dimen resource ids (R.dimen.*); a resource id
     * gives that dimension's pixel size.
     */
    public static int dip2px(Context context, int dpOrDimenId) {
        // App resource ids carry a package byte in the top eight bits, so any value from 1 << 24
        // up is resolved as a dimen.
        if ((dpOrDimenId >>> 24) != 0) {
            return context.getResources().getDimensionPixelSize(dpOrDimenId);
        }
        // Adding 0.5 before the cast rounds to the nearest pixel: 8 dp at density 2.75 gives 22.5,
        // cast to 22.
        return (int) (dpOrDimenId * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
