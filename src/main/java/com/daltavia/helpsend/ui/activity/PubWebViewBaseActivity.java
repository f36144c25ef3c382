/*
 * Hosts a web page in a WebView under a title bar, keeps links on the start URL's host inside the
 * app, and lets the page pick an image or start a charge. The WebView client and chrome client
 * fill shared fields: curUrl, flag, the share title and the pending file-chooser callbacks.
 * uploadPicture, requestPermission, takePhoto and onActivityResult then run in that order to
 * answer the stored callback. doCharge is the WebViewEvent method handed to the appObj script
 * interface, and onDestroy tears the WebView down and deletes its caches.
 */
package com.daltavia.helpsend.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.basic.dialog.ProgressDialog;
import com.example.jiangjr.basic.simpletitle.SimpleWebViewTitleBar;
import com.example.jiangjr.basic.utils.FileUtils;
import com.example.jiangjr.basic.utils.TimeUtil;
import com.daltavia.helpsend.utils.ToastUtils;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.bean.BusinessInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.permission.RequestPermission;
import com.daltavia.helpsend.ui.base.BaseAppActivity;
import com.daltavia.helpsend.utils.BaseJsInterface;
import com.daltavia.helpsend.utils.DoubleArithUtil;
import com.daltavia.helpsend.utils.StringUtil;
import com.daltavia.helpsend.wxapi.WxPayUtil;

import java.io.File;

public class PubWebViewBaseActivity extends BaseAppActivity implements View.OnClickListener, BaseJsInterface.WebViewEvent {

    private static final String TAG = PubWebViewBaseActivity.class.getSimpleName();
    /**
     * Intent extra key for the start URL; initViewsAndEvents reads it, and WalletActivity fills
     * it.
     */
    public static final String WEBURL = "web_url";
    public static final String SHARE_WEBURL = "share_web_url";
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    @InjectView(R.id.simple_web_title)
    SimpleWebViewTitleBar mWebTitle;
    @InjectView(R.id.wb_web)
    WebView mWebView;
    /**
     * Storage and camera permissions are requested together before the camera or the album chooser
     * opens, whichever source was picked.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Request codes that onActivityResult answers the page's file chooser for; results under any
     * other code are ignored there.
     */
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 3;
    protected String articleTitle;    //webView分享标题
    protected String articleRemark;    //webView分享摘要
    /**
     * The permission listener reads this later, so uploadPicture sets it before it requests
     * permissions.
     */
    private int typePhoto = 1;    //默认-拍照 ， 1 为拍照，2 为相册选取
    /**
     * URL of the last finished page, with its access_token parameter removed by onPageFinished.
     */
    protected String curUrl = "";
    protected String webUrl;
    protected String shareWebUrl;
    /**
     * True while the finished page is exactly webUrl. onClick then closes the activity instead of
     * going back, and the title bar's off control follows this value.
     */
    protected boolean flag = false;
    private String uploadImgType = "";
    /**
     * Pending chooser callbacks: the single-Uri one comes from openFileChooser, the array one from
     * onShowFileChooser. Each is answered once, with a picked Uri or with null, and then set to
     * null.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private final static int FILECHOOSER_RESULTCODE = 2;
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Absolute path of the file the camera was told to write to; onActivityResult turns it into
     * the result Uri.
     */
    private String mCurrentPhotoPath;
    private String mLastPhothPath;

    private String imageUrl = "";
    /**
     * Created along with the activity, so runnables posted from the WebView callbacks run on that
     * thread's looper.
     */
    Handler mHandler = new Handler();

    private Integer memberId = 0;
    private String accessToken = "";
    private Thread mThread;
    private ProgressDialog mProgressDialog;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pub_base_webview;
    }

    /**
     * The base activity's loading display targets the WebView; onPageFinished ends it with
     * hideLoading.
     */
    @Override
    protected View getLoadingTargetView() {
        return mWebView;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        accessToken = SettingHelper.getAccessToken();
        webUrl = getIntent().getStringExtra(WEBURL);
        shareWebUrl = webUrl;
        mWebView.loadUrl(webUrl);
        // this will enable the javascript.
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(false);
        // The database path and the app-cache path both use this directory, which
        // clearWebViewCache deletes again in onDestroy.
        String cacheDirPath = FileUtils.getWebViewCachePath("com.daltavia.helpsend");
        Log.i(TAG, "cacheDirPath=" + cacheDirPath);
        //设置数据库缓存路径
        mWebView.getSettings().setDatabasePath(cacheDirPath);
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        //开启 Application Caches 功能
        mWebView.getSettings().setAppCacheEnabled(true);

        mWebView.requestFocus();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (isWebUrlHost(url)) {
                    view.loadUrl(StringUtil.linkUrlAddAccessToken(url));
                    return true;
                } else {
                    // Other sites open outside the app, away from the appObj interface.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //去除access_token值
                curUrl = StringUtil.removeParams(url, new String[]{"access_token"});

                Log.d("curUrl===", curUrl);
                // Exact string match, so the start page reached with an extra query parameter or
                // fragment counts as a different page.
                flag = url.equals(webUrl);

                // The null check covers a run after reset has already cleared the title bar.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebTitle != null) {
                            mWebTitle.setOffVissable(flag);
                        }
                    }
                });
                hideLoading();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            // The page title becomes both the share title and the summary and is shown in the
            // title bar. It is ignored once the bar has been reset to null.
            public void onReceivedTitle(WebView view, String title) {
                if (mWebTitle == null) {
                    return;
                }
                articleTitle = title;
                articleRemark = articleTitle;
                mWebTitle.setTitleText(articleTitle);

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                uploadPicture();
                return true;
            }

            //为WebView声明openFileChooser方法，供页面上的文件选择按钮调用执行
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                uploadPicture();
            }

        });
        // 注入一个js接口实例，让js可以调用
        BaseJsInterface bji = new BaseJsInterface();
        // Hands this activity to the interface as its WebViewEvent, whose methods here are
        // doCharge and chargeSuc.
        bji.setWebViewEvent(this);
        mWebView.addJavascriptInterface(bji, "appObj");

        // The title bar's left control is handled by onClick below.
        mWebTitle.setLeftOnClickListener(this);

    }

    private boolean isWebUrlHost(String url) {
        if (webUrl == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(webUrl);
        Uri target = Uri.parse(url);
        String baseHost = base.getHost();
        String baseScheme = base.getScheme();
        return baseHost != null && baseHost.equalsIgnoreCase(target.getHost())
                && baseScheme != null && baseScheme.equalsIgnoreCase(target.getScheme());
    }

    /**
     * 选择图片的来源，从相册或相机
     */

    public void uploadPicture() {
        // Action sheet with a cancel button and two items. Position 0 takes a photo and 1 picks
        // from the album, each after the permission request. Cancel answers any pending callback
        // with null, so the page's chooser is not left waiting.
        new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择"}, mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        typePhoto = 1;
                        requestPermission(permissions);
                        break;
                    case 1:
                        typePhoto = 2;
                        requestPermission(permissions);
                        break;
                    case AlertView.CANCELPOSITION:
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(null);
                            uploadMessage = null;
                        }
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(null);
                            uploadMessageAboveL = null;
                        }
                        break;
                }
            }
        }).show();

    }

    /**
     * 拍照
     */

    private void takePhoto() {
        // The target file is created before the SD card check. Without a card, the cancelled path
        // of onActivityResult answers the page with null, and mCurrentPhotoPath is left unchanged.
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File myTempFile = FileUtils.saveFileTakePhotoImage(TimeUtil.getTimeFormat(), "com.daltavia.helpsend");
        if (!FileUtils.hasSdcard()) {
            ToastUtils.showLongMessage(mContext, "请插入SD卡");
            // The page's file chooser still gets its answer: nothing was taken.
            onActivityResult(REQUEST_CODE_CAMERA, Activity.RESULT_CANCELED, null);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", myTempFile);
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(myTempFile));
        }
        // Stored for onActivityResult, which builds the camera result from this path rather than
        // from the returned intent.
        mCurrentPhotoPath = myTempFile.getAbsolutePath();
        startActivityForResult(mIntent, REQUEST_CODE_CAMERA);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only the album and camera codes are handled; any other request code leaves both
        // callbacks untouched.
        switch (requestCode) {
            case REQUEST_CODE_ALBUM:
            case REQUEST_CODE_CAMERA:
                // With no pending callback there is nothing to answer, for example when both were
                // already answered.
                if (uploadMessage == null && uploadMessageAboveL == null)
                    return;

                // A cancelled or failed pick answers null and clears the callbacks; the RESULT_OK
                // branch below is then skipped.
                if (resultCode != Activity.RESULT_OK) {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    }
                }

                if (resultCode == Activity.RESULT_OK) {
                    Uri result = null;
                    switch (requestCode) {
                        case REQUEST_CODE_ALBUM:

                            // The album result is the picked content Uri, or null if no intent
                            // came back.
                            result = intent == null ? null : intent.getData();
                            break;
                        case REQUEST_CODE_CAMERA:

                            // With no stored path the result stays null. Otherwise the file is
                            // announced to the media scanner so that it shows in the gallery, and
                            // its file Uri becomes the result.
                            if (!StringUtil.isNull(mCurrentPhotoPath)) {
                                File file = new File(mCurrentPhotoPath);
                                Uri mLocationUri = Uri.fromFile(file);
                                //广播刷新相册
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mLocationUri);
                                sendBroadcast(mediaScanIntent);
                                result = Uri.fromFile(file);
                                mLastPhothPath = mCurrentPhotoPath;
                            }

                            break;
                    }

                    // Both callback kinds get the same result. The array kind receives a
                    // one-element array, or null when nothing was picked. Example: a photo at path
                    // P gives uploadMessageAboveL new Uri[]{file Uri of P}.
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                    }

                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
                        uploadMessageAboveL = null;
                    }

                }
                break;
        }
    }


    private void requestPermission(String... permissions) {
        // The listener is replaced on every call, so the last one set decides what onAction runs.
        // It branches on the typePhoto value that uploadPicture set just before.
        mRequestPermission.setListener(new RequestPermission.ActionListener() {
            @Override
            public void onAction() {
                if (typePhoto == 1) {
                    takePhoto();
                } else if (typePhoto == 2) {
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_CODE_ALBUM);
                }
            }
        });
        mRequestPermission.requestPermission(permissions);
    }


    @Override
    public void onClick(View v) {
        // Left title control: on the start page it closes the activity. Elsewhere it steps back
        // through WebView history and closes only when there is no history left.
        if (flag) {
            finish();
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();// 返回前一个页面
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before its cache files are deleted, and both happen before the
        // base onDestroy.
        mWebView.destroy();
        clearWebViewCache();
        super.onDestroy();
    }

    /**
     * 清除WebView缓存
     */
    public void clearWebViewCache() {
        //清理Webview缓存数据库
        try {
            // A failure here is only printed, so the directory cleanup below still runs.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //WebView 缓存文件
        File appCacheDir = new File(FileUtils.getWebViewCachePath("com.daltavia.helpsend"));
        Log.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        Log.e(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());
        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        //删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * 递归删除 文件/文件夹
     */
    public void deleteFile(File file) {
        // Depth-first: children are removed before their directory, because File.delete fails on a
        // non-empty directory. For a plain file, the trailing delete runs a second time and just
        // returns false. Missing paths are only logged.
        Log.i(TAG, "delete file path=" + file.getAbsolutePath());
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }

    @Override
    public void doCharge(String money) {
        // 无法解析的金额按 0 处理，提示金额不正确
        double amount;
        try {
            // For money "12.5" the amount is 12.5 and the checks below go on; for "abc" the
            // fallback above gives 0.
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        BusinessInfoBean infoBean = SettingHelper.getBusinessInfo();
        // The checks run in order: the amount against 0 through DoubleArithUtil.isDayu, then
        // whether business info is cached. Only when both pass is the pay type set to "1" and a
        // WxPayUtil payment started with the amount and the business id.
        if (!DoubleArithUtil.isDayu(amount, 0)) {
            ToastUtils.showShortMessage(mContext, "请输入正确的要充值的金额！");
            return;
        } else if (infoBean == null) {
            ToastUtils.showShortMessage(mContext, "未获取到商户信息，请稍后重试");
        } else {
            SettingHelper.setPayType("1");
            WxPayUtil wxPayUtil = new WxPayUtil(mContext, amount, infoBean.getId(), 1);
            wxPayUtil.startPay();
        }
    }

    @Override
    public void chargeSuc() {

    }
}
