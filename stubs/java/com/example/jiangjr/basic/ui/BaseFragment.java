// Stand-in for the jiangjr "basic" base library (not served by any registry): the base fragment.
package com.example.jiangjr.basic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/** Base fragment: layout from getFragmentLayout(), view injection, first-visible callback, navigation and state views. */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private boolean mFirstVisibleDone;
    private final LoadingOverlay mOverlay = new LoadingOverlay();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getFragmentLayout() != 0) {
            return inflater.inflate(getFragmentLayout(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        initViewsAndEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isHidden()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && getUserVisibleHint()) {
            dispatchFirstVisible();
        }
    }

    private void dispatchFirstVisible() {
        if (!mFirstVisibleDone) {
            mFirstVisibleDone = true;
            onFirstUserVisible();
        }
    }

    protected abstract int getFragmentLayout();

    protected abstract void initViewsAndEvents();

    /** Called once, the first time the fragment is shown to the user. */
    protected abstract void onFirstUserVisible();

    /** The view the loading, empty and error views replace; null turns them off. */
    protected abstract View getLoadingTargetView();

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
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
        getActivity().finish();
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(getActivity(), clazz), requestCode);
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
