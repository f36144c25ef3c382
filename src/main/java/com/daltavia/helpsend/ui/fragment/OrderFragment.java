/*
 * Shows the user's orders for a type id taken from the arguments, with pull-to-refresh and a tap
 * to open order details. getOrderList sends the stored access token, the stored user's id and
 * typeId, shows a progress dialog while waiting, and fills or replaces the list through
 * OrderListAdapter. The list reloads on setup, on every onResume, after each pull-down with a 500
 * ms delay, and whenever the fragment is shown again after being hidden.
 */
package com.daltavia.helpsend.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.example.jiangjr.basic.dialog.ProgressDialog;
import com.example.jiangjr.basic.xlistview.XListView;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.adapter.OrderListAdapter;
import com.daltavia.helpsend.bean.LoginInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.net.GsonResponseHandler;
import com.daltavia.helpsend.result.OrderListResult;
import com.daltavia.helpsend.ui.activity.OrderDetailActivity;
import com.daltavia.helpsend.ui.base.BaseAppFragment;
import com.daltavia.helpsend.utils.ContanceUtil;
import com.daltavia.helpsend.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Date;
import java.util.List;

public class OrderFragment extends BaseAppFragment implements XListView.IXListViewListener {
    private static final String TAG = "OrderFragment.class";
    @InjectView(R.id.xlv_hotlist)
    XListView xlvHotlist;
    private Handler mHandler = new Handler();
    private int page = 1;
    private int pageSize = 10;
    private ProgressDialog progressDialog;
    private OrderListAdapter adapter;
    private String token;
    //回到顶部按钮
    @InjectView(R.id.ivb_top)
    ImageButton imageButton;
    //滚动标识
    private boolean scrollFlag = false;
    /**
     * Order type filter from the arguments, or 0 when the fragment has no arguments.
     */
    private Integer typeId;
    private LoginInfoBean infoBean;

    public static OrderFragment newInstance(Integer typeId) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return xlvHotlist;
    }

    @Override
    protected void initViewsAndEvents() { //初始化子View
        Log.d(TAG, "This is hide22222222");
        // Token and user info are read once here, and infoBean must be non-null before
        // getOrderList runs because the request uses its id.
        token = SettingHelper.getAccessToken();
        infoBean = SettingHelper.getUserInfo();
        progressDialog = new ProgressDialog(mContext, "加载中...");
        typeId = getArguments() != null ? getArguments().getInt("typeId") : 0;
        xlvHotlist.setPullLoadEnable(false);
        xlvHotlist.setPullRefreshEnable(true);//设置下拉刷新
        // With this listener set, pulling the list down calls onRefresh.
        xlvHotlist.setXListViewListener(this);//重写上下刷新接口  父类方法
        getOrderList();
    }

    /**
     * 重写接口的方法
     */
    @Override
    public void onRefresh() { //下拉刷新
        // After 500 ms on the main-thread handler, this stops the refresh indicator and stamps the
        // time, then reloads. The indicator therefore stops before the new request finishes.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
                getOrderList();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {//加载更多
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
            }
        }, 500);
    }

    private void onLoad() {
        xlvHotlist.stopRefresh();
        xlvHotlist.stopLoadMore();
        // The label shows when the last pull ended, formatted by ContanceUtil.getTime.
        xlvHotlist.setRefreshTime(ContanceUtil.getTime(new Date(System.currentTimeMillis())));
    }

    private void getOrderList() {
        // The dialog stays up until either callback hides it, so every reply path must call hide.
        progressDialog.show();
        mHttpConnect.getOrderList(new GsonResponseHandler<OrderListResult>(OrderListResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, OrderListResult response) {
                progressDialog.hide();
                // An empty reply shows the empty state with a tap-to-retry handler. setAdapter
                // still runs after it, so rows from an earlier load are cleared.
                if (response.getData().size() <= 0) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getOrderList();
                        }
                    }, "暂无订单\n点击屏幕重试");
                }
                setAdapter(response.getData());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, OrderListResult errorResponse, Throwable e) {
                progressDialog.hide();
                // When the failure has no parsed body, no message is shown and only the dialog is
                // hidden.
                if (errorResponse != null) {
                    ToastUtils.showShortMessage(mContext, errorResponse.msg);
                }
            }
        }, token, infoBean.getId(), typeId);
    }

    /**
     * One adapter serves the fragment's whole life: the first load creates it, and later loads
     * replace its rows in place.
     */
    private void setAdapter(List<OrderListResult.DataBean> resultBeen) {
        if (adapter != null) {
            adapter.replaceAll(resultBeen);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new OrderListAdapter(getActivity(), resultBeen);
            xlvHotlist.setAdapter(adapter);
        }
    }

    @OnItemClick(R.id.xlv_hotlist)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens OrderDetailActivity with the tapped order's id under the key orderId.
        OrderListResult.DataBean dataBean = (OrderListResult.DataBean) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", dataBean.getOrderId());
        readyGo(OrderDetailActivity.class, bundle);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_order_list;
    }

    @OnClick(R.id.ivb_top)
    public void topOnclick(View view) {
        if (view.getId() == R.id.ivb_top) {
            setListViewPos(1);
        }
    }

    private void setListViewPos(int pos) {
        // Uses a smooth scroll on API 8 and above, and a plain jump to the position below that
        // level.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
            xlvHotlist.smoothScrollToPosition(pos);
        } else {
            xlvHotlist.setSelection(pos);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "This is hide1111111");
        // typeId is read again from the arguments before each resume reload.
        typeId = getArguments() != null ? getArguments().getInt("typeId") : 0;
        getOrderList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.d(TAG, "This is hide");
        } else {
            Log.d(TAG, "This is show");
            // Reloads when the fragment is shown after hide(), because such show and hide changes
            // do not run onResume.
            getOrderList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This only logs, so a change in user visibility does not trigger a reload here.
        if (getUserVisibleHint()) {//相当于Fragment的onResume
            Log.d(TAG, "This is show");
        } else {//相当于Fragment的onPause
            Log.d(TAG, "This is hide");
        }
    }

    private void showTipBtn(boolean sign) {
        if (sign) {
            imageButton.setVisibility(View.VISIBLE);
        } else {
            imageButton.setVisibility(View.GONE);
        }
    }

}
