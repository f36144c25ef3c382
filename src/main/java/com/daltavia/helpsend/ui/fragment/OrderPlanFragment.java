/*
 * Reads an order id and a second value from its arguments and shows the order id in a short toast
 * when its views are set up. It uses the fragment_order_plan layout and sends no request.
 */
package com.daltavia.helpsend.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.daltavia.helpsend.utils.ToastUtils;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.ui.base.BaseAppFragment;

public class OrderPlanFragment extends BaseAppFragment {

    private static final String ARG_PARAM1 = "orderId";
    private static final String ARG_PARAM2 = "param2";
    private String orderId;
    private String mParam2;

    public OrderPlanFragment() {
        // Required empty public constructor
    }

    public static OrderPlanFragment newInstance(String param1, String param2) {
        OrderPlanFragment fragment = new OrderPlanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        // No loading area is needed because no data is fetched.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // The toast appears only when arguments were set, for example through newInstance.
            ToastUtils.showShortMessage(mContext, orderId);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_order_plan;
    }
}
