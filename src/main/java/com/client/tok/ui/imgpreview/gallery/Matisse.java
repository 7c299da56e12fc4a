/*
 * Turns the result Intent of a gallery pick into picture Uris, then into local file paths;
 * obtainPathResult runs every Uri from obtainResult through ImageUtils with the application
 * instance.
 */
package com.client.tok.ui.imgpreview.gallery;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.client.tok.TokApplication;
import com.client.tok.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the pictures a gallery pick returned: the single data Uri or the clip data of a
 * multiple pick.
 */
public class Matisse {

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // With no Intent an empty list comes back, never null, so callers can loop without a
        // check.
        if (data == null) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        // Clip data wins over getData, so a multiple pick yields every item in order; getData is
        // read only when there is no clip data.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * The local file paths of the picked pictures; ones without a path are left out.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            String path = ImageUtils.getPathFromUri(TokApplication.getInstance(), uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }
}
