/*
 * Measures and empties the app's internal and external cache directories by walking each file tree
 * recursively. getTotalCacheSize adds up the lengths of every node that can't be listed, and
 * clearAllCache deletes everything beneath both roots but keeps the two root directories.
 */
package com.lanravan.rabbitapp.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders (internal and external): their total size and clearing them.
 */
public class AllCacheUtil {

    /**
     * The size in megabytes, e.g. "1.25M".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Dividing bytes by 1024 twice gives megabytes; for example, 1,310,720 bytes gives
        // "1.25M". Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, "%.2fM", size / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // getExternalCacheDir can return null when external storage is unavailable, and that root
        // then counts as zero.
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so the node's own length is its size.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory.
            deleteContents(child);
            child.delete();
        }
    }
}
