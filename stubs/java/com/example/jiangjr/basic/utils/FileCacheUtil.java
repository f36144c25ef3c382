// Stand-in for the jiangjr "basic" base library (not served by any registry): cache size and clearing.
package com.example.jiangjr.basic.utils;

import java.io.File;
import java.util.Locale;

/** Measures a folder as readable text ("1.2MB") and deletes folders. */
public class FileCacheUtil {

    public static String getCacheSize(File file) {
        return getFormatSize(getFolderSize(file));
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        if (size < 1024) {
            return size + "B";
        }
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /** Deletes everything under filePath, and filePath itself when deleteThisPath is true. */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
