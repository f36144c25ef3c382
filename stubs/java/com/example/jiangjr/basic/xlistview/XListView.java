// Stand-in for the jiangjr "basic" base library (not served by any registry): the pull-to-refresh list.
package com.example.jiangjr.basic.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView with a pull-to-refresh header at position 0 and a tap-to-load-more footer.
 * Dragging down at the top past the header's height and releasing calls onRefresh().
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final float DRAG_RATE = 1.8f;

    private IXListViewListener mListener;
    private final LinearLayout mHeader;
    private final LinearLayout mHeaderContent;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    private final TextView mFooter;
    private final int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mPulling;
    private float mLastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);

        mHeader = new LinearLayout(context);
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.HORIZONTAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context);
        mHeaderProgress.setVisibility(View.GONE);
        int size = (int) (30 * density);
        mHeaderContent.addView(mHeaderProgress, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        mHeaderHint = label(context, "下拉刷新");
        mHeaderTime = label(context, "");
        mHeaderTime.setVisibility(View.GONE);
        texts.addView(mHeaderHint);
        texts.addView(mHeaderTime);
        mHeaderContent.addView(texts);
        mHeader.addView(mHeaderContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeader, null, false);

        mFooter = label(context, "点击加载更多");
        int pad = (int) (14 * density);
        mFooter.setPadding(0, pad, 0, pad);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        LinearLayout footer = new LinearLayout(context);
        footer.addView(mFooter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooter.setVisibility(enable ? View.VISIBLE : View.GONE);
        mFooter.setText("点击加载更多");
    }

    public void stopRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeaderProgress.setVisibility(View.GONE);
            mHeaderHint.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mLoading) {
            mLoading = false;
            mFooter.setText("点击加载更多");
        }
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
        mHeaderTime.setVisibility(View.VISIBLE);
    }

    private void startLoadMore() {
        if (mEnablePullLoad && !mLoading) {
            mLoading = true;
            mFooter.setText("正在加载...");
            if (mListener != null) {
                mListener.onLoadMore();
            }
        }
    }

    private int getHeaderHeight() {
        return mHeaderContent.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        params.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mEnablePullRefresh && !mRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / DRAG_RATE));
                    mHeaderHint.setText(getHeaderHeight() > mHeaderHeight ? "松开刷新" : "下拉刷新");
                    setSelection(0);
                    mPulling = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mPulling) {
                    mPulling = false;
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                if (mEnablePullRefresh && !mRefreshing && getFirstVisiblePosition() == 0) {
                    if (getHeaderHeight() > mHeaderHeight) {
                        mRefreshing = true;
                        mHeaderProgress.setVisibility(View.VISIBLE);
                        mHeaderHint.setText("正在刷新...");
                        setHeaderHeight(mHeaderHeight);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
