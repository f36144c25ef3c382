// Stand-in for the jiangjr "basic" base library (not served by any registry): the base activity.
package com.example.jiangjr.basic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/** Base activity: layout from getContentViewLayoutID(), view injection, navigation and state views. */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private final LoadingOverlay mOverlay = new LoadingOverlay();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        }
        ButterKnife.inject(this);
        mContext = this;
        BaseAppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseAppManager.getInstance().removeActivity(this);
    }

    protected abstract int getContentViewLayoutID();

    /** The view the loading, empty and error views replace; null turns them off. */
    protected abstract View getLoadingTargetView();

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        finish();
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        mOverlay.showLoading(getLoadingTargetView(), toggle, msg);
    }

    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        mOverlay.showMessage(getLoadingTargetView(), toggle, msg, "暂无数据", onClickListener);
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        mOverlay.showMessage(getLoadingTargetView(), toggle, msg, "加载失败，点击重试", onClickListener);
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        mOverlay.showMessage(getLoadingTargetView(), toggle, null, "网络不可用，点击重试", onClickListener);
    }
}
