/*
 * Lets the user pick an address through two pager tabs, nearby addresses and address history, with
 * a city label and a keyword field above them. Each keyword edit is posted on the default EventBus
 * as a MessageEvent carrying the trimmed text and the current city label. Tapping the city label
 * opens CityActivity for a result; the returned city is saved through SettingHelper and shown, and
 * on later starts the saved city is restored. The type extra from the launching intent is passed
 * as text to both tab fragments.
 */
package com.daltavia.helpsend.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.daltavia.helpsend.Constants;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.bean.TypeBean;
import com.daltavia.helpsend.event.MessageEvent;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.ui.base.BaseAppFragmentActivity;
import com.daltavia.helpsend.ui.fragment.AddressHistoryFragment;
import com.daltavia.helpsend.ui.fragment.AddressNearFragment;
import com.daltavia.helpsend.utils.StringUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 筛选地址
 */
public class AddressActivity extends BaseAppFragmentActivity {
    @InjectView(R.id.simple_web_title)
    SimpleTitleBar simpleWebTitle;
    @InjectView(R.id.aidv_address_detail)
    ScrollIndicatorView aidvAddressDetail;
    @InjectView(R.id.vp_address_detail)
    ViewPager vpAddressDetail;
    @InjectView(R.id.tv_location)
    TextView mTVLocation;
    @InjectView(R.id.tv_gjz_address)
    EditText mEtJtLook;

    /**
     * Tab titles; its size is the adapter's page count, and init appends to it, so init must run
     * only once per activity.
     */
    private List<TypeBean> datas = new ArrayList<TypeBean>();
    private LayoutInflater inflate;
    private String orderId;
    private int type;
    private IndicatorViewPager indicatorViewPager;
    public static final int ADDRESS_RESULT=1;

    @Override
    protected void initViewsAndEvents() {
        // Defaults to 0 when the launching intent has no type extra.
        type = getIntent().getIntExtra("type",0);
        init();
        editJT();
        String addresssLocationCity = SettingHelper.getAddresssLocationCity();
        // An empty saved city leaves the label's layout text in place.
        if (StringUtil.isNotEmpty(addresssLocationCity)) {
            mTVLocation.setText(addresssLocationCity);
        }
    }

    public void init() {
        datas.add(new TypeBean(1, getString(R.string.address_near)));
        datas.add(new TypeBean(2, getString(R.string.address_his)));
        // The selected tab is drawn blue at 15.6 and the others black at 13; the ColorBar under
        // the selection is blue and 4 high.
        aidvAddressDetail.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff2196f3, 0xff000000).setSize(15.6f, 13f));
        aidvAddressDetail.setScrollBar(new ColorBar(this,0xff2196f3, 4));
        // A limit of 4 is larger than the two pages, so both fragments stay alive while the user
        // swipes.
        vpAddressDetail.setOffscreenPageLimit(4);
        indicatorViewPager = new IndicatorViewPager(aidvAddressDetail, vpAddressDetail);
        // inflate must be assigned before the adapter is set, because getViewForTab uses it to
        // build the tab views.
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        indicatorViewPager.setCurrentItem(0, false);
    }

    //处理监听
    private void editJT() {
        mEtJtLook.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including clearing the field, which posts an empty
                // keyword.
                EventBus.getDefault().post(new MessageEvent(s.toString().trim(),mTVLocation.getText().toString()));
            }
        });
    }

    @OnClick(R.id.tv_location)
    public void onViewClicked() {
        readyGoForResult(CityActivity.class, Constants.ADDRESS_LOCATION_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode, so CityActivity must return
        // ADDRESS_LOCATION_REQUEST as its result code and send a city extra; data must be non-null
        // in that case.
        if(resultCode==Constants.ADDRESS_LOCATION_REQUEST){
            String city = data.getStringExtra("city");
            SettingHelper.setAddresssLocationCity(city);
            mTVLocation.setText(city);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is given; the root of tab_top must be a TextView
            // for the cast below.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(datas.get(position).getType());
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Page 0 is the nearby tab and every other position is history, matching the order of
            // datas.
            if (position==0) {
                return AddressNearFragment.newInstance(orderId,type+"");
            }
            return AddressHistoryFragment.newInstance(orderId,type+"");
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild its pages whenever the adapter is
            // notified of a change.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_address;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

}
