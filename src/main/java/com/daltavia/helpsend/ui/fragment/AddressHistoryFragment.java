package com.daltavia.helpsend.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.example.jiangjr.basic.xlistview.XListView;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.adapter.AddressNearAdapter;
import com.daltavia.helpsend.ui.base.BaseAppFragment;

/**
 * Fragment holding the history address list; it only reads its arguments and shows no data yet.
 */
public class AddressHistoryFragment extends BaseAppFragment {
    private static final String ARG_PARAM1 = "orderId";
    private static final String ARG_PARAM2 = "param2";
    private String orderId;
    private String mParam2;
    @InjectView(R.id.xlv_address_his)
    XListView mXlvAddressNear;
    @InjectView(R.id.iv_empty_no)
    ImageView mEmptyHis;

    private AddressNearAdapter addressNearAdapter;

    public AddressHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Both values go into the arguments bundle so they survive recreation through the empty
     * constructor.
     */
    public static AddressHistoryFragment newInstance(String param1, String param2) {
        AddressHistoryFragment fragment = new AddressHistoryFragment();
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
    protected void initViewsAndEvents() {
        // Arguments are absent when the fragment is built without newInstance; the fields then
        // stay null.
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_address_his;
    }

    /**
     * No loading target, so the base class has no view to overlay loading or empty states on.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

}
