/*
 * Base for the app's fragment-hosting activities, with the same setup as BaseAppActivity. After
 * the parent onCreate it sets the HTTP client, the application object and the permission helper,
 * then calls initViewsAndEvents. Here that method takes no saved state, so subclasses cannot
 * restore from it.
 */
package com.daltavia.helpsend.ui.base;

import android.os.Bundle;

import com.example.jiangjr.basic.ui.BaseFragmentActivity;
import com.daltavia.helpsend.HelpSendApplication;
import com.daltavia.helpsend.net.HttpConnect;
import com.daltavia.helpsend.permission.RequestPermission;

/**
 * 基础FragmentActivity类
 *
 */
public abstract class BaseAppFragmentActivity extends BaseFragmentActivity {

    public RequestPermission mRequestPermission;
    public HttpConnect mHttpConnect;
    public HelpSendApplication mApplication ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHttpConnect = HttpConnect.getsInstance();
        mApplication = HelpSendApplication.newInstance();
        mRequestPermission = new RequestPermission(mContext);
        initViewsAndEvents();
    }

    protected abstract void initViewsAndEvents();

    /**
     * Passes the text through to the parent's loading toggle; hideLoading turns the same toggle
     * off with empty text.
     */
    protected void showLoading(String info) {
        super.toggleShowLoading(true, info);
    }

    protected void hideLoading() {
        super.toggleShowLoading(false, "");
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
