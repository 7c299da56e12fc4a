/*
 * Holds the MIME types used to recognise incoming shares, and sends plain text out through the
 * system share sheet.
 */
package com.client.tok.share;

import android.content.Context;
import android.content.Intent;

/**
 * Sharing to and from other apps through ACTION_SEND.
 */
public class ShareModule {
    /** MIME types of the ACTION_SEND shares the app takes in (compared with Intent.getType()). */
    public static final String TYPE_TXT = "text/plain";
    public static final String TYPE_IMG = "image/jpeg";

    /** Offers the text to the apps that take a plain-text share. */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(TYPE_TXT);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Because the chooser has no title, it is shown every time, even when the user has a
        // default app for text shares.
        context.startActivity(Intent.createChooser(intent, null));
    }
}
