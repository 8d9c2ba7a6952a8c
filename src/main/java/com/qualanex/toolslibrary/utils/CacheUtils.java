/*
 * Measures and empties the app's internal and external cache directories by walking their file
 * trees recursively. getCacheSize adds the byte counts of both trees and formats the total with a
 * unit.
 */
package com.qualanex.toolslibrary.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of the app's cache folders (internal and external cache dirs).
 */
public class CacheUtils {

    public static void prepare(String dir) {
        new File(dir).mkdirs();
    }

    public static String getCacheSize(Context context) throws Exception {
        double size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until the size is under 1024 or the unit is GB. For example, 3,670,016
        // bytes becomes 3.5 in MB, shown as "3.5MB", and "0.##" turns exactly 1024 bytes into
        // "1KB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(size) + units[unit];
    }

    public static void clearCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // A null directory, which getExternalCacheDir returns when external storage is
        // unavailable, counts as zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void clear(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // Each child is emptied before it is deleted, because File.delete fails on a non-empty
        // directory. The cache roots themselves are kept.
        for (File child : dir.listFiles()) {
            clear(child);
            child.delete();
        }
    }
}
