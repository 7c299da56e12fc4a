/*
 * Thin wrappers over LayoutInflater that inflate a layout by id.
 */
package com.client.tok.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    public static View inflateViewById(Context context, int layoutId) {
        // With a null parent the XML root's layout params are not applied, and the view is not
        // attached; the widgets here add it themselves with addView.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static View inflateViewById(Context context, int layoutId, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(context).inflate(layoutId, parent, attach);
    }
}
