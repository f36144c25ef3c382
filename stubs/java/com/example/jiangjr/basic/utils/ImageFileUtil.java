// Stand-in for the jiangjr "basic" base library (not served by any registry): saving a bitmap as a file.
package com.example.jiangjr.basic.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves a bitmap as a JPEG in the app's image folder. */
public class ImageFileUtil {

    /** Returns the saved file, or null when the bitmap is missing or cannot be written. */
    public static File saveBitmapFile(Bitmap bitmap, String pkg) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(FileUtils.folder(pkg, "image"), TimeUtil.getTimeFormat() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
