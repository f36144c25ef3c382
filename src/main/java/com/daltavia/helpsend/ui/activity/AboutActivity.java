/*
 * Runs the about screen: it shows the installed version name, fetches the latest version from the
 * server, shows the cache size and handles three taps. On start the version request runs
 * asynchronously and stores its result in apkVersionBean, which the check tap and installAPK both
 * need before they do anything. The check tap compares the two version names as integers and, if
 * the server is newer, requests storage permission and hands the download to UpdateAppUtils. The
 * cache tap confirms, deletes the cache folder and re-reads its size after 200 ms; the exit tap
 * clears the login and the managed activities and opens the login screen. An inner AsyncTask can
 * download the APK to the same file installAPK opens, driving a progress dialog through
 * onCreateDialog and dismissDialog.
 */
package com.daltavia.helpsend.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.basic.ui.BaseAppManager;
import com.example.jiangjr.basic.utils.FileCacheUtil;
import com.example.jiangjr.basic.utils.FileUtils;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.bean.ApkVersionBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.net.GsonResponseHandler;
import com.daltavia.helpsend.permission.RequestPermission;
import com.daltavia.helpsend.result.ApkVersionResult;
import com.daltavia.helpsend.ui.base.BaseAppActivity;
import com.daltavia.helpsend.utils.ToastUtils;
import com.daltavia.helpsend.utils.UpdateAppUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 关于
 * app更新
 */

public class AboutActivity extends BaseAppActivity {

    /**
     * Set only by the version request's success callback, so it stays null until the response
     * arrives or after a failed request.
     */
    private ApkVersionBean apkVersionBean;
    @InjectView(R.id.tv_about_download)
    TextView tvAboutDownload;
    @InjectView(R.id.tv_new)
    TextView tvNew;
    @InjectView(R.id.tv_size)
    TextView mCache;
    /**
     * Created with the activity, so its delayed runnables run on the main thread and may touch
     * views.
     */
    private Handler mHandler=new Handler();
    /**
     * Assigned in onCreateDialog; onProgressUpdate and dismissDialog need it set first, which the
     * task's onPreExecute ensures.
     */
    private ProgressDialog pdialog;
    /**
     * Last download percentage published by the download task, 0 to 100 when the content length is
     * known.
     */
    private int count;
    /**
     * Set only by useCache when external storage is present; deleteCache relies on it staying null
     * otherwise.
     */
    private String filePath;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The version request starts after this and completes later, so an early tap on the check
        // row finds apkVersionBean still null and returns.
        tvAboutDownload.setText("当前版本：" + getVersion());
        getApkVersionConnect();
        useCache();
    }

    /**
     * 初始化缓存数据
     */
    private void useCache() {
        // Without external storage the size label keeps its layout text and filePath is never set.
        if(FileUtils.hasSdcard()){
            filePath = FileUtils.getSdCardPath("com.daltavia.helpsend");
            File file=new File(filePath);
            try {
                String totalCacheSize=FileCacheUtil.getCacheSize(file);
                mCache.setText(totalCacheSize);
            } catch (Exception e) {
                // Any failure while measuring the cache is rethrown unchecked, so it propagates
                // out of initViewsAndEvents.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 删除缓存
     */
    private void deleteCache() {
        // filePath stays null without external storage, and then there is no cache to clear.
        final File file=filePath==null ? null : new File(filePath);
        // The second argument true is passed through to deleteFolderFile; the size label is then
        // refreshed 200 ms later on the main thread rather than immediately after the delete call.
        if(file!=null && file.exists()) {
            FileCacheUtil.deleteFolderFile(filePath,true);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        String totalCacheSize=FileCacheUtil.getCacheSize(file);
                        mCache.setText(totalCacheSize);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },200);
        }else{
            // Reached when there is no storage path or the folder no longer exists, so the user is
            // told there is nothing to clear.
            ToastUtils.showError(mContext,"已清理完~~");
        }
    }

    @OnClick({R.id.layout_about_check, R.id.layout_about_size, R.id.bt_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_about_check:
                // No server version yet, so the check tap is ignored.
                if (apkVersionBean == null) {
                    return;
                }
                // Both version names must be plain integers: installed 3 and server 4 gives 3 < 4
                // and starts the update path, while a name like 1.2 or getVersion's fallback text
                // makes parseInt throw NumberFormatException.
                if (Integer.parseInt(getVersion()) < Integer.parseInt(apkVersionBean.getVersion())) {
                    // The update is deferred into this listener, which is registered before
                    // write-storage permission is requested.
                    mRequestPermission.setListener(new RequestPermission.ActionListener() {
                        @Override
                        public void onAction() {
                            // UpdateAppUtils is told to compare by version name and is given the
                            // server's version and download URL.
                            UpdateAppUtils.from((Activity)mContext)
                                    .checkBy(UpdateAppUtils.CHECK_BY_VERSION_NAME)
                                    .serverVersionName(apkVersionBean.getVersion())
                                    .apkPath(apkVersionBean.getDownUrl())
                                    .update();
                        }
                    });
                    mRequestPermission.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    // Reached when the installed version is equal to or newer than the server's.
                    tvNew.setText("当前已是最新版本");
                }
                break;
            case R.id.layout_about_size:
                // Position 0 is the first entry of the others array, the confirm button, so only
                // that button clears the cache; the separate cancel text does not reach
                // deleteCache.
                new AlertView("提示", "是否清空应用缓存?", "取消", new String[]{"确定"},
                        null, mContext, AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    deleteCache();
                                }
                            }
                        }).setCancelable(true).show();
                break;
            case R.id.bt_exit:
                // Same button layout as the cache dialog: position 0 is the single confirm button.
                new AlertView("提示", "你确定要退出运果果？", "取消", new String[]{"确定"},
                        null, mContext, AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    // Login data is cleared and the app's managed activities are
                                    // cleared before the login screen is opened.
                                    SettingHelper.clearLogin();
                                    BaseAppManager.getInstance().clear();
                                    readyGo(LoginActivity.class);
                                }
                            }
                        }).setCancelable(true).show();
                break;
        }
    }

    /**
     * Returns the installed versionName, or a fixed non-numeric message if the package lookup
     * fails.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "不能发现版本号！";
        }
    }

    public void getApkVersionConnect() {
        // onFailure does nothing, so after a failed request apkVersionBean stays null and the
        // check tap keeps doing nothing.
        mHttpConnect.getAppVesion(new GsonResponseHandler<ApkVersionResult>(ApkVersionResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ApkVersionResult response) {
                //处理信息
                apkVersionBean = response.getData();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, ApkVersionResult errorResponse, Throwable e) {
            }
        });
    }

    /**
     * 安装已下载的apk
     */
    private void installAPK() {

        // The APK file name is built from the server version, so there is nothing to install
        // without it.
        if (apkVersionBean == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3 共享的文件
            Uri apkUri =
                    FileProvider.getUriForFile(mContext, mContext.getPackageName()+".fileprovider", FileUtils.saveFileApkPath("helpsend" + apkVersionBean.getVersion(),"com.daltavia.helpsend"));
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Older versions accept a plain file URI for the same path; NEW_TASK is added only on
            // this branch.
            intent.setDataAndType(Uri.fromFile(FileUtils.saveFileApkPath("helpsend" + apkVersionBean.getVersion(),"com.daltavia.helpsend")),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
        // Cancels the notification posted under id 8888 once the installer is launched.
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(8888);//关闭通知
        // Passing 0 and 0 turns off the transition animation for the launch.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * The id is ignored; the method builds, shows and stores a horizontal progress dialog whose
     * maximum of 100 matches the task's percentage values. The task calls it directly instead of
     * going through showDialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        pdialog = new ProgressDialog(this);
        pdialog.setMessage("正在下载中...");
        pdialog.setMax(100);
        pdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pdialog.setIndeterminate(false);
        pdialog.setCancelable(true);
        pdialog.show();
        return pdialog;
    }

    /**
     * Requires pdialog to have been created by onCreateDialog, otherwise this throws
     * NullPointerException.
     */
    protected void dismissDialog() {
        pdialog.dismiss();
    }


    /**
     * 异步线程任务
     *
     */
    class Update_AsyncTask extends AsyncTask<URL, Integer, Object> {
        /**
         * Runs on a worker thread and downloads params[0] into the APK file. A non-200 response
         * returns early and any exception is swallowed; both cases still return null, so
         * onPostExecute runs the same way as after a successful download.
         */
        @Override
        protected Object doInBackground(URL... params) {
            try {
                URLConnection conn = params[0].openConnection();
                if (HttpURLConnection.HTTP_OK != ((HttpURLConnection) conn).getResponseCode()) {
                    Log.i("Main", "connection failed");
                    return null;
                }
                InputStream is = conn.getInputStream();
                // Length from the Content-Length header, used as the denominator for the progress
                // percentage.
                int total = conn.getContentLength();
                System.out.println(total);
                // Uses the same helsend-plus-version name as installAPK, so the installer opens
                // the file written here.
                File file = FileUtils.saveFileApkPath("helpsend" + apkVersionBean.getVersion(),"com.daltavia.helpsend");
                // Creates missing parent folders and the file; an existing file is truncated when
                // FileOutputStream opens it.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                int read;
                int size = 0;
                byte[] buf = new byte[1024];
                while ((read = is.read(buf)) != -1) {
                    fos.write(buf, 0, read);
                    size += read;
                    // Long arithmetic keeps 100 * size from overflowing int before dividing: 512
                    // of 2048 bytes gives 25. A length of 0 throws ArithmeticException, which the
                    // catch below swallows.
                    count = (int) (100L * size / total);
                    publishProgress(count);
                }
                is.close();
                fos.flush();
                fos.close();
                return null;
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // 任务开始前弹出一个对话框
            onCreateDialog(0);
            // onCreateDialog has already shown the dialog on the main thread before the background
            // work starts.
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread after doInBackground whatever it returned, so installation
            // is attempted even after a failed download.
            dismissDialog();
            installAPK();
            super.onPostExecute(o);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            //更新进度条
            pdialog.setProgress(values[0]);
            // values[0] is the percentage passed to publishProgress.
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled(Object o) {
            super.onCancelled(o);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // Layout inflated by the base class; it must contain every id bound by the injector.
        return R.layout.activity_about;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
