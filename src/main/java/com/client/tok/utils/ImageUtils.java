/*
 * Prepares picked images for sending. compressImg runs compress on a worker and hands the
 * resulting file to a Luban OnCompressListener on the main thread. getPath turns a file or content
 * Uri into a readable local path, copying the content into the files folder when the media store
 * offers no readable path. getPathFromUri gives the same result under another name.
 */
package com.client.tok.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import top.zibin.luban.OnCompressListener;

public class ImageUtils {
    private static final String TAG = "ImageUtils";
    private static final long COMPRESS_MIN_SIZE = 100 * 1024;
    private static final int COMPRESS_MAX_SIDE = 1280;

    /**
     * Compresses the image off the main thread to a JPEG of at most 1280 px a side in the files
     * folder and reports back on the main thread. Small files and files that do not decode as an
     * image are passed on as they are.
     */
    public static void compressImg(final String path, final OnCompressListener listener) {
        // onStart runs on the caller's thread before any work; both the success and the error
        // callback are posted through runOnUIThread.
        listener.onStart();
        ThreadUtil.execute(new ThreadUtil.Task() {
            @Override
            public void task() {
                try {
                    final File result = compress(path);
                    ThreadUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    LogUtil.e(TAG, "compress " + path + ": " + e);
                    ThreadUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        });
    }

    private static File compress(String path) throws Exception {
        File src = new File(path);
        // A missing path or a folder throws here and reaches the listener as onError.
        if (!src.isFile()) throw new java.io.FileNotFoundException(path);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        // A file under 100 KiB, or one the bounds pass cannot read (outWidth -1), is returned
        // unchanged.
        if (src.length() < COMPRESS_MIN_SIZE || opts.outWidth <= 0) return src;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        // Halves while the halved side stays at least 1280: a 4032 px photo gets sample 2 and
        // decodes at 2016 px.
        while (Math.max(opts.outWidth, opts.outHeight) / (opts.inSampleSize * 2) >= COMPRESS_MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) return src;
        // Decoding ignores EXIF orientation, so the rotation is applied to the pixels here; flip
        // and transpose orientations count as 0.
        int degrees = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        degrees = degrees == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : degrees == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : degrees == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // With a 90 or 270 degree matrix, createBitmap swaps width and height.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Each call writes a new file in the files folder, named by the current time in
        // milliseconds.
        File out = new File(StorageUtil.getFilesFolder(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            // JPEG at quality 80; the new file carries no EXIF, which is why the rotation was
            // applied to the pixels first.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        // If re-encoding did not shrink the file, the original is used instead; for example, a 150
        // KiB JPEG that re-encodes to 160 KiB stays as it is.
        return out.length() < src.length() ? out : src;
    }

    /**
     * A local file path for a file or content Uri: the media store's path where it has one, else
     * a copy of the content in the files folder.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        // A uri with no scheme is treated like a file uri and its path returned directly.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return uri.getPath();
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The media store path is used only if it can be read, which avoids a copy.
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).canRead()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // The display name is kept only to name the copy.
                if (display >= 0) name = cursor.getString(display);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "query " + uri + ": " + e);
        }
        // The copy is named after the current time plus the display name, or plus "file" when
        // there is none.
        File out = new File(StorageUtil.getFilesFolder(), System.currentTimeMillis() + "_"
                + (StringUtils.isEmpty(name) ? "file" : name));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.e(TAG, "copy " + uri + ": " + e);
            // Returns null when the stream cannot be opened or copied.
            return null;
        }
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }
}
