/*
 * Small static helpers over java.io.File for creating folders, deleting, checking existence,
 * renaming, reading bytes, formatting sizes and splitting file names. Empty paths are turned away
 * with false rather than an exception. generalName probes the received-files folder to find a free
 * name.
 */
package com.client.tok.utils;

import com.client.tok.constant.FileKind;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

public class FileUtilsJ {

    /**
     * Creates the folder, or for a file path (isFile) its parent folder.
     */
    public static boolean createFolders(String path, boolean isFile) {
        if (StringUtils.isEmpty(path)) return false;
        File file = new File(path);
        File folder = isFile ? file.getParentFile() : file;
        // Also true when the folder already exists; a bare file name has no parent, so with isFile
        // set the result is false.
        return folder != null && (folder.isDirectory() || folder.mkdirs());
    }

    public static boolean delFile(String path) {
        // False for an empty path, a missing file or a delete that fails; File.delete does not
        // remove a folder that still has content.
        return !StringUtils.isEmpty(path) && new File(path).delete();
    }

    public static boolean exist(String path) {
        return !StringUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Size for display: 512B, 12.5K, 3.25M.
     */
    public static String formatSizeM(long size) {
        if (size < 1024) return size + "B";
        // 1536 gives "1.5K" and 5,000,000 gives "4.77M".
        if (size < 1024 * 1024) return String.format(Locale.US, "%.1fK", size / 1024.0);
        return String.format(Locale.US, "%.2fM", size / (1024.0 * 1024));
    }

    /**
     * A name not yet taken in the received-files folder: the name itself or "name(n).ext".
     */
    public static String generalName(String name) {
        String folder = FileKind.DATA.getStorageDir();
        // The name is joined to the storage dir text directly, with no separator added.
        if (!exist(folder + name)) return name;
        int dot = name.lastIndexOf('.');
        // With dot > 0, a name that starts with a dot stays whole: ".cfg" becomes ".cfg(1)".
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        int i = 1;
        while (exist(folder + base + "(" + i + ")" + ext)) i++;
        return base + "(" + i + ")" + ext;
    }

    /**
     * The last path segment of a path or url, without a query.
     */
    public static String getFileName(String pathOrUrl) {
        if (pathOrUrl == null) return "";
        int query = pathOrUrl.indexOf('?');
        String path = query >= 0 ? pathOrUrl.substring(0, query) : pathOrUrl;
        // The query is cut off first, then the text after the last slash is kept: "dir/a.png?v=1"
        // gives "a.png", and text with no slash comes back whole.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The extension without the dot ("" if none).
     */
    public static String getFileSuffix(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // Only the last dot counts: "a.tar.gz" gives "gz".
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static byte[] readToBytes(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (Exception e) {
            LogUtil.e("FileUtilsJ", "readToBytes " + path + ": " + e);
            // Returns null, not an empty array, on any failure, so callers check before use.
            return null;
        }
    }

    /**
     * Renames the file to newName inside its own folder.
     */
    public static boolean rename(String path, String newName) {
        File file = new File(path);
        return file.renameTo(new File(file.getParentFile(), newName));
    }
}
