/*
 * Base for the app's fragments. onCreate sets the shared HTTP client and the application object.
 * The show helpers pass to the parent's toggle methods, and one showEmpty overload takes its own
 * message. On detach, it uses reflection to null the support Fragment's private child fragment
 * manager, so a later attach does not keep the old one.
 */
package com.daltavia.helpsend.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.jiangjr.basic.ui.BaseFragment;
import com.daltavia.helpsend.HelpSendApplication;
import com.daltavia.helpsend.net.HttpConnect;

import java.lang.reflect.Field;

/**
 * 基础Fragment类
 *
 */
public abstract class BaseAppFragment extends BaseFragment {


    /**
     * This class never assigns it, so a subclass has to create it before using it.
     */
    protected ProgressDialog mProgressDialog;

    public HttpConnect mHttpConnect;

    public HelpSendApplication mApplication ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHttpConnect = HttpConnect.getsInstance();
        mApplication = HelpSendApplication.newInstance();
    }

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

    protected void showEmpty(View.OnClickListener onRefreshClickListener, String msg) {
        super.toggleShowEmpty(true, msg, onRefreshClickListener);
    }

    protected void showNetworkError(View.OnClickListener onRefreshClickListener) {
        super.toggleNetworkError(true, onRefreshClickListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The field is looked up by its name as a string. If the support library has no field
            // with that name, the detach ends in a RuntimeException that wraps
            // NoSuchFieldException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            // setAccessible is required because the field is not public; without it, set throws
            // IllegalAccessException.
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unused")
    private static final int RESULT_OK = -1;
    @SuppressWarnings("unused")
    private static final int RESULT_CANCELED = 0;
}
