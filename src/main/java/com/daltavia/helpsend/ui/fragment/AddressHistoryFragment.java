/*
 * Shows at most one row: the stored last pickup or destination address, chosen by the second
 * argument. initViewsAndEvents reads the arguments and copies the stored AddressEvent into an
 * AddressResult for AddressNearAdapter. A tap on that row posts the same event on the default
 * EventBus and closes the host activity. With nothing stored, no adapter or click handler is set
 * and the empty marker's container stays visible.
 */
package com.daltavia.helpsend.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.InjectView;

import com.example.jiangjr.basic.xlistview.XListView;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.adapter.AddressNearAdapter;
import com.daltavia.helpsend.event.AddressEvent;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.result.AddressResult;
import com.daltavia.helpsend.ui.base.BaseAppFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment holding the history address list: the last confirmed pickup ("1") or destination
 * address, which a tap hands back to SendTaskActivity.
 */
public class AddressHistoryFragment extends BaseAppFragment {
    /**
     * Bundle keys written by newInstance and read back in initViewsAndEvents.
     */
    private static final String ARG_PARAM1 = "orderId";
    private static final String ARG_PARAM2 = "param2";
    private String orderId;
    private String mParam2;
    @InjectView(R.id.xlv_address_his)
    XListView mXlvAddressHis;
    @InjectView(R.id.iv_empty_no)
    ImageView mEmptyHis;

    private AddressNearAdapter addressNearAdapter;

    public AddressHistoryFragment() {
        // Required empty public constructor
    }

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
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The list never holds more than one row, so pull-to-refresh and load-more are both turned
        // off.
        mXlvAddressHis.setPullLoadEnable(false);
        mXlvAddressHis.setPullRefreshEnable(false);
        // Only the exact string "1" selects the pickup history. Null or any other value, such as
        // "2", selects the destination history.
        final AddressEvent his = "1".equals(mParam2) ? SettingHelper.getAddressHisFrom() : SettingHelper.getAddressHisTo();
        if (his != null) {
            AddressResult addressResult = new AddressResult();
            addressResult.setName(his.getName());
            addressResult.setAddress(his.getAddress());
            List<AddressResult> data = new ArrayList<>();
            data.add(addressResult);
            // The row copy carries only name and address, which is enough for display because the
            // click posts the original event, not this copy.
            addressNearAdapter = new AddressNearAdapter(mContext, data);
            mXlvAddressHis.setAdapter(addressNearAdapter);
            // The marker's parent also holds the "no history" text.
            ((View) mEmptyHis.getParent()).setVisibility(View.GONE);
            mXlvAddressHis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // As the fill screens do on confirm: SendTaskActivity takes the address.
                    EventBus.getDefault().post(his);
                    // The host activity is closed right after the post, with no result set on it.
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_address_his;
    }

    @Override
    protected View getLoadingTargetView() {
        // No loading area is needed because this fragment sends no request.
        return null;
    }

}
