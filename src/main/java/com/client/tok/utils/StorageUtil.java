package com.client.tok.utils;

import android.content.Context;

import com.client.tok.TokApplication;

import java.io.File;

/**
 * The app's folders (created on demand); every path ends with a separator.
 */
public class StorageUtil {

    public static String getFilesFolder() {
        return getFolder("files");
    }

    public static String getCommonDownloadFolder() {
        return getFolder("download");
    }

    public static String getAvatarsFolder() {
        return getFolder("avatars");
    }

    public static String getFolder(String name) {
        Context context = TokApplication.getInstance();
        File root = context.getExternalFilesDir(null);
        File folder = new File(root != null ? root : context.getFilesDir(), name);
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }
}
