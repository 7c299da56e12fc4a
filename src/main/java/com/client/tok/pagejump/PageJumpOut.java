/*
 * Hands the phone number to the system dialer through an ACTION_DIAL intent, so the user still has
 * to place the call.
 */
package com.client.tok.pagejump;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens other apps.
 */
public class PageJumpOut {

    /**
     * The dialer with the number filled in.
     */
    public static void jumpOpenDial(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
