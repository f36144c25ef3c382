/*
 * Runs an in-app update. from() creates an instance, serverVersionName and apkPath store the
 * values needed later, and update() compares versions and asks through a dialog, calling download
 * only on consent. download copies the apk to a file on a worker thread, then returns to the main
 * thread either to open the installer through the FileProvider or to show a failure toast. The
 * setters must be called before update(): update reads serverVersionName at once and download
 * reads apkPath later.
 */
package com.daltavia.helpsend.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.example.jiangjr.basic.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks the server's version against the app's, asks the user, downloads the new apk and opens
 * the installer.
 */
public class UpdateAppUtils {

    /** The one check offered: the version names, both whole numbers. */
    public static final int CHECK_BY_VERSION_NAME = 1001;

    private final Activity activity;
    private String serverVersionName;
    /**
     * Read only by download, after the user agrees.
     */
    private String apkPath;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils checkBy(int checkBy) {
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public void update() {
        int local;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // The app's versionName must be a plain integer such as 1; a name like 1.0 makes
            // parseInt throw a NumberFormatException, which is not caught here.
            local = Integer.parseInt(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the local version counts as 0, so any positive server
            // version offers the update.
            local = 0;
        }
        // Example: server 2 against local 1 shows the dialog, while server 1 against local 1 only
        // shows the up-to-date toast and returns.
        if (Integer.parseInt(serverVersionName) <= local) {
            ToastUtils.showShortMessage(activity, "当前已是最新版本");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("是否下载并安装新版本 " + serverVersionName + "？")
                .setNegativeButton("取消", null)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cancel button has no listener and just closes the dialog, so only
                        // this button starts the download.
                        download();
                    }
                })
                .show();
    }

    private void download() {
        ToastUtils.showShortMessage(activity, "正在下载新版本...");
        // The network read runs on a new thread because Android forbids network access on the main
        // thread. Results come back through runOnUiThread because toasts and startActivity belong
        // on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = FileUtils.saveFileApkPath("helpsend" + serverVersionName, activity.getPackageName());
                    HttpURLConnection conn = (HttpURLConnection) new URL(apkPath).openConnection();
                    // Any status other than 200 becomes an IOException, so it takes the same
                    // failure path as a broken connection.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                    InputStream in = conn.getInputStream();
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    int read;
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    while ((read = in.read(buf)) != -1) {
                        out.write(buf, 0, read);
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            install(file);
                        }
                    });
                } catch (IOException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortMessage(activity, "下载失败，请稍后重试");
                        }
                    });
                }
            }
        }).start();
    }

    private void install(File file) {
        // The authority is the package name plus .fileprovider and must match a provider declared
        // by the app. A content Uri is used because file Uris cannot be passed to the installer on
        // newer Android.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Read permission lets the installer open the content Uri, and NEW_TASK starts the
        // installer in its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
