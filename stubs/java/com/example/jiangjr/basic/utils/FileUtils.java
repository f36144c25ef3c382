// Stand-in for the jiangjr "basic" base library (not served by any registry): the app's folders on external storage.
package com.example.jiangjr.basic.utils;

import android.os.Environment;

import java.io.File;

/** Paths in the app's folder (named after its package) on external storage; folders are created on demand. */
public class FileUtils {

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSdCardPath(String pkg) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + pkg);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getWebViewCachePath(String pkg) {
        return folder(pkg, "webviewCache").getAbsolutePath();
    }

    /** The file a camera picture named {@code name} is saved to. */
    public static File saveFileTakePhotoImage(String name, String pkg) {
        return new File(folder(pkg, "image"), name + ".jpg");
    }

    /** The file a downloaded apk named {@code name} is saved to. */
    public static File saveFileApkPath(String name, String pkg) {
        return new File(folder(pkg, "apk"), name + ".apk");
    }

    static File folder(String pkg, String sub) {
        File dir = new File(getSdCardPath(pkg), sub);
        dir.mkdirs();
        return dir;
    }
}
