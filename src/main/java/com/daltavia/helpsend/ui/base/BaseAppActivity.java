/*
 * Base for the app's activities. After the parent onCreate it sets the shared HTTP client, the
 * application object and the permission helper, then calls initViewsAndEvents. The show and hide
 * helpers pass to the parent's toggle methods with empty text. hideSoftInput closes the keyboard
 * for the window of a given view.
 */
package com.daltavia.helpsend.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.jiangjr.basic.ui.BaseActivity;
import com.daltavia.helpsend.HelpSendApplication;
import com.daltavia.helpsend.net.HttpConnect;
import com.daltavia.helpsend.permission.RequestPermission;

/**
 * 基础Activity类
 *
 */
public abstract class BaseAppActivity extends BaseActivity {

    public RequestPermission mRequestPermission;
    public HttpConnect mHttpConnect;
    public HelpSendApplication mApplication ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHttpConnect = HttpConnect.getsInstance();
        mApplication = HelpSendApplication.newInstance();
        // mContext is read only after super.onCreate has run, so the permission helper is built
        // from the parent's context.
        mRequestPermission = new RequestPermission(mContext);
        // Called last, so subclass setup can already use mHttpConnect, mApplication and
        // mRequestPermission.
        initViewsAndEvents(savedInstanceState);
    }

    protected abstract void initViewsAndEvents(Bundle savedInstanceState);

    protected void showLoading(String info) {
        super.toggleShowLoading(true, info);
    }

    protected void hideLoading() {
        super.toggleShowLoading(false, "");
    }

    protected void showError(View.OnClickListener onRefreshClickListener) {
        super.toggleShowError(true, "", onRefreshClickListener);
    }

    protected void showEmpty(View.OnClickListener onRefreshClickListener) {
        super.toggleShowEmpty(true, "", onRefreshClickListener);
    }

    protected void showNetworkError(View.OnClickListener onRefreshClickListener) {
        super.toggleNetworkError(true, onRefreshClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The view is used only for its window token. A flag of 0 hides the keyboard without
        // conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
