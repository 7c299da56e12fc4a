/*
 * Loads an image source into an ImageView asynchronously. load first checks a shared cache limited
 * by size and records which request the view now wants. It then shows a placeholder or nothing,
 * decodes on a ThreadUtil worker and posts the result back to the main thread. The public methods
 * only choose the target side (full or thumbnail), whether to try a video frame, whether to show
 * the grey placeholder and an optional mask drawable. decode chooses the source kind, read fetches
 * the bytes and mask clips the bitmap. PENDING ties each view to its latest request, so late
 * results for recycled rows are dropped.
 */
package com.client.tok.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows images from a local path, a content/file uri or an http(s) url, decoded off the main
 * thread and kept in a small memory cache. A local video shows its first frame. The "Default"
 * forms show a grey placeholder while loading and when loading fails; the mask forms clip the
 * image to the shape of the given drawable (a chat bubble).
 */
public class ImageLoadUtils {
    private static final String TAG = "ImageLoadUtils";
    /**
     * Target long sides for full images and thumbnails; decode keeps halving only while the result
     * stays at or above this.
     */
    private static final int FULL_SIDE = 1080;
    private static final int THUMB_SIDE = 360;
    private static final int PLACEHOLDER = 0xFFE5E5EA;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Latest request key per view; the weak keys let a discarded view be collected together with
     * its entry.
     */
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();
    /**
     * Bounded by bitmap bytes, 16 MiB in all, rather than by entry count; the least recently used
     * bitmaps are evicted first.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static void loadImg(Context context, String src, ImageView iv) {
        load(context, src, iv, FULL_SIDE, false, false, 0);
    }

    public static void loadThumbnail(Context context, String src, ImageView iv) {
        load(context, src, iv, THUMB_SIDE, false, false, 0);
    }

    public static void loadThumbnailDefault(Context context, String src, ImageView iv) {
        load(context, src, iv, THUMB_SIDE, false, true, 0);
    }

    public static void loadSingleVideoImgWithDefault(Context context, String src, ImageView iv) {
        load(context, src, iv, FULL_SIDE, true, true, 0);
    }

    public static void loadVideoImg(Context context, String src, ImageView iv) {
        load(context, src, iv, THUMB_SIDE, true, false, 0);
    }

    public static void loadVideoImgWithDefault(Context context, String src, ImageView iv) {
        load(context, src, iv, THUMB_SIDE, true, true, 0);
    }

    public static void loadMask(Context context, String src, ImageView iv, int maskResId) {
        load(context, src, iv, THUMB_SIDE, false, true, maskResId);
    }

    public static void loadVideoMask(Context context, String src, ImageView iv, int maskResId) {
        load(context, src, iv, THUMB_SIDE, true, true, maskResId);
    }

    private static void load(Context context, final String src, final ImageView iv, final int maxSide,
                             final boolean video, final boolean placeholder, final int maskResId) {
        if (iv == null) return;
        // The application context is kept for the worker so no activity is held; with no context
        // the view's own is used.
        final Context appContext = context != null ? context.getApplicationContext() : iv.getContext();
        // Size and mask are part of the key, so a thumbnail and a full image of one source are
        // cached apart; the video and placeholder flags are not part of it.
        final String key = src + "|" + maxSide + "|" + maskResId;
        Bitmap cached = CACHE.get(key);
        // The key is recorded before the cache check, so even a cache hit overrides an older load
        // still running for this view.
        synchronized (PENDING) {
            PENDING.put(iv, key);
        }
        if (cached != null) {
            iv.setImageBitmap(cached);
            return;
        }
        // The old image is cleared at once, so a recycled row never shows the previous row's
        // picture while it loads.
        iv.setImageDrawable(placeholder ? new ColorDrawable(PLACEHOLDER) : null);
        // An empty source stops here, leaving the placeholder or an empty view, and nothing is
        // queued.
        if (StringUtils.isEmpty(src)) return;
        ThreadUtil.execute(new ThreadUtil.Task() {
            @Override
            public void task() {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(appContext, src, maxSide, video);
                    // The mask is applied before caching, so cached entries are already clipped.
                    if (bitmap != null && maskResId != 0) {
                        bitmap = mask(appContext, bitmap, maskResId);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "load " + src + ": " + e);
                }
                // Failures are not cached, so the next call for this source tries again.
                if (bitmap != null) CACHE.put(key, bitmap);
                final Bitmap result = bitmap;
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (PENDING) {
                            // the view was given another image meanwhile (recycled row)
                            if (!key.equals(PENDING.get(iv))) return;
                            PENDING.remove(iv);
                        }
                        // On failure, the placeholder or empty view set earlier stays.
                        if (result != null) iv.setImageBitmap(result);
                    }
                });
            }
        });
    }

    private static Bitmap decode(Context context, String src, int maxSide, boolean video) throws Exception {
        boolean remote = src.startsWith("http://") || src.startsWith("https://");
        // Remote videos skip this and are decoded as image bytes; a local frame that fails or
        // comes back null also falls through to the byte decode.
        if (video && !remote) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // file uris are turned into a plain path for the retriever.
                retriever.setDataSource(src.startsWith("file://") ? Uri.parse(src).getPath() : src);
                // The frame is returned at full size; maxSide does not apply to it.
                Bitmap frame = retriever.getFrameAtTime();
                if (frame != null) return frame;
            } catch (Exception e) {
                LogUtil.e(TAG, "video frame " + src + ": " + e);
            } finally {
                retriever.release();
            }
        }
        byte[] bytes = read(context, src, remote);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        // The sample size doubles while the halved side stays at least maxSide: a 4000 px side
        // with maxSide 1080 stops at 2 and decodes at 2000 px. Bytes that are not an image leave
        // outWidth at -1, the loop does not run and the final decode returns null.
        while (Math.max(opts.outWidth, opts.outHeight) / (opts.inSampleSize * 2) >= maxSide) {
            opts.inSampleSize *= 2;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
    }

    private static byte[] read(Context context, String src, boolean remote) throws Exception {
        if (remote) {
            // Blocking call made on the worker thread; try-with-resources closes the response.
            try (Response response = CLIENT.newCall(new Request.Builder().url(src).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    // A non-2xx reply or an empty body becomes an IOException, which load catches
                    // and logs.
                    throw new java.io.IOException("HTTP " + response.code());
                }
                return response.body().bytes();
            }
        }
        try (InputStream in = src.startsWith("content://") || src.startsWith("file://")
                ? context.getContentResolver().openInputStream(Uri.parse(src)) : new FileInputStream(src)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        }
    }

    private static Bitmap mask(Context context, Bitmap src, int maskResId) {
        // A missing drawable leaves the bitmap unmasked.
        Drawable shape = ContextCompat.getDrawable(context, maskResId);
        if (shape == null) return src;
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The shape is stretched to the bitmap's full size.
        shape.setBounds(0, 0, src.getWidth(), src.getHeight());
        shape.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps image pixels only where the shape was drawn, scaled by its alpha, so
        // everything outside the shape is transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, 0, 0, paint);
        return out;
    }
}
