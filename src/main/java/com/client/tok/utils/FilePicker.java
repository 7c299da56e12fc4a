/*
 * Builds the photo target uri for the camera and starts the system picker for speak images; the
 * results come back through the calling activity.
 */
package com.client.tok.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class FilePicker {
    /**
     * Request code the calling activity matches in onActivityResult to tell that the result comes
     * from this gallery.
     */
    private static final int REQUEST_SPEAK_GALLERY = 2023;

    /**
     * Where the camera writes the photo being taken (its EXTRA_OUTPUT) and the chat reads it from.
     */
    public static Uri getImgCameraUri() {
        // The fixed name means each new photo overwrites the previous one in the files folder.
        return Uri.fromFile(new File(StorageUtil.getFilesFolder(), "camera.jpg"));
    }

    /**
     * Lets the user pick images for a long speak; the activity gets them in onActivityResult.
     */
    public static void openSpeakGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // With several images allowed, the result may arrive as clip data rather than a single
        // data uri.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_SPEAK_GALLERY);
    }
}
