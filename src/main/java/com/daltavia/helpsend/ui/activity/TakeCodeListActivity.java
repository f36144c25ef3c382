/*
 * Shows the take codes of one order. The order id comes from the "orderId" extra,
 * queryTakeCodeList fetches the list for it, and the result fills the ListView through
 * TakeCodeListAdapter. The return button opens OrderDetailActivity with the same id through
 * readyGoThenKill.
 */
package com.daltavia.helpsend.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltavia.helpsend.R;
import com.daltavia.helpsend.adapter.TakeCodeListAdapter;
import com.daltavia.helpsend.bean.LoginInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.net.GsonResponseHandler;
import com.daltavia.helpsend.result.TakeCodeListResult;
import com.daltavia.helpsend.ui.base.BaseAppActivity;
import com.daltavia.helpsend.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class TakeCodeListActivity extends BaseAppActivity {

    @InjectView(R.id.tv_bt_return)
    TextView tvBtReturn;
    @InjectView(R.id.lv_order_code_list)
    ListView lvOrderCodeList;
    private String token;
    private LoginInfoBean infoBean;
    private String orderId;
    private TakeCodeListAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_take_code_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        token = SettingHelper.getAccessToken();
        infoBean = SettingHelper.getUserInfo();
        // Null when the extra is absent. The same value drives both the query and the bundle the
        // return button builds.
        orderId = getIntent().getStringExtra("orderId");
        getCodeList();
    }

    @OnClick(R.id.tv_bt_return)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId",orderId);
        readyGoThenKill(OrderDetailActivity.class,bundle);
    }

    public void getCodeList() {
        mHttpConnect.queryTakeCodeList(new GsonResponseHandler<TakeCodeListResult>(TakeCodeListResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, TakeCodeListResult result) {
                // A new adapter is built on each success and replaces whatever list was shown
                // before.
                setAdapter(result.getData());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, TakeCodeListResult result, Throwable e) {
                // The error message shows only when the failed response was parsed into a result;
                // otherwise the failure passes without a message.
                if (result != null) {
                    ToastUtils.showShortMessage(mContext, result.msg);
                }
            }
        }, orderId);
    }

    public void setAdapter(List<TakeCodeListResult.TakeCodeBean> list) {
        adapter = new TakeCodeListAdapter(mContext, list);
        lvOrderCodeList.setAdapter(adapter);
    }
}
