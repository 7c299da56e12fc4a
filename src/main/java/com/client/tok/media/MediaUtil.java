/*
 * Classifies a file name or path as audio, image or video by the text after its last dot. That
 * text is lower-cased in the US locale and matched against fixed suffix lists.
 */
package com.client.tok.media;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Tells media files apart by the suffix of their name or path.
 */
public class MediaUtil {
    private static final List<String> AUDIO = Arrays.asList("opus", "ogg", "amr", "aac", "m4a", "mp3", "wav");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi");

    /**
     * "Clip.MP3" gives "mp3". A null name or one without a dot gives "", which none of the lists
     * contains, so all three checks return false. "a.b/c" gives "b/c", which also matches nothing.
     */
    private static String suffix(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static boolean isAudio(String name) {
        return AUDIO.contains(suffix(name));
    }

    public static boolean isImage(String name) {
        return IMAGE.contains(suffix(name));
    }

    public static boolean isVideo(String name) {
        return VIDEO.contains(suffix(name));
    }
}
