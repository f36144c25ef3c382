/*
 * Lists candidate addresses for the pickup ("1") or destination ("2") form and opens the matching
 * fill screen on a tap. In pickup mode the list loads at once from a nearby lookup around the
 * stored address location. In destination mode the to-address layout shows first, and the list
 * waits for a MessageEvent. Each event runs either a keyword query by city and text or a nearby
 * lookup from the current location, and both paths turn their JSON replies into AddressResult rows
 * for AddressNearAdapter. The fragment joins the EventBus when its views are set up and leaves it
 * in onDestroy.
 */
package com.daltavia.helpsend.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.daltavia.helpsend.utils.ToastUtils;
import com.example.jiangjr.basic.xlistview.XListView;
import com.google.gson.Gson;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.adapter.AddressNearAdapter;
import com.daltavia.helpsend.event.MessageEvent;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.result.AddressNearResult;
import com.daltavia.helpsend.result.AddressQueryResult;
import com.daltavia.helpsend.result.AddressResult;
import com.daltavia.helpsend.ui.activity.FillAddressActivity;
import com.daltavia.helpsend.ui.activity.FillAddressToActivity;
import com.daltavia.helpsend.ui.base.BaseAppFragment;
import com.daltavia.helpsend.utils.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.LatLng;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressNearFragment extends BaseAppFragment {
    private static final String ARG_PARAM1 = "orderId";
    private static final String ARG_PARAM2 = "param2";
    private String orderId;
    /**
     * Mode flag from the second argument: "1" means pickup and "2" means destination. init and
     * onItemClick both compare against it.
     */
    private String mParam2;
    private AddressNearAdapter addressNearAdapter;
    /**
     * Created in initViewsAndEvents before any request starts, because both response handlers
     * parse with it.
     */
    private Gson gson;
    @InjectView(R.id.xlv_address_near)
    XListView mXlvAddressNear;
    @InjectView(R.id.layout_to_address)
    LinearLayout mLinearToAddress;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;

    public AddressNearFragment() {
        // Required empty public constructor
    }

    public static AddressNearFragment newInstance(String param1, String param2) {
        AddressNearFragment fragment = new AddressNearFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return mXlvAddressNear;
    }

    @Override
    protected void initViewsAndEvents() {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives nothing before
        // this line runs.
        EventBus.getDefault().register(this);
        gson = new Gson();
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        init();

    }

    protected void init() {
        mXlvAddressNear.setPullLoadEnable(false);
        mXlvAddressNear.setPullRefreshEnable(false);
        LatLng latLng = SettingHelper.getAddressLocation();
        // mParam2 must be non-null here because equals is called on it. Any value other than "2"
        // is treated as pickup and loads at once.
        if (mParam2.equals("2")) {
            mLinearToAddress.setVisibility(View.VISIBLE);
        } else {
            mLinearToAddress.setVisibility(View.GONE);
            // Pickup mode searches around SettingHelper.getAddressLocation(), while the event
            // paths use SettingHelper.getLocation() instead.
            getAddressNeraHttp(latLng.getLatitude(), latLng.getLongitude());
        }

    }

    /**
     * Fetches points of interest near the given coordinates and shows them, or else an empty or
     * error state. The request takes longitude first: the call passes lon, then lat.
     */
    private void getAddressNeraHttp(double lat, double lon) {
        showLoading("加载中...");
        mHttpConnect.getAddressNear(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showError(null);
                ToastUtils.showShortMessage(mContext, "网络出现异常,请退出重新进入");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // On success the spinner is hidden before parsing, while the failure path switches
                // to the error state with showError.
                hideLoading();
                AddressNearResult addressNearResult = gson.fromJson(responseString, AddressNearResult.class);
                // A status of 500 in the body means no results, not a network failure.
                if (addressNearResult.getStatus() == 500) {
                    showEmpty(null, "找不到当前相关的地址信息...");
                } else {
                    List<AddressResult> data = new ArrayList<>();
                    List<AddressNearResult.DataBean.PoisBean> poisBeanList = addressNearResult.getData().getPois();
                    if (poisBeanList.size() <= 0) {
                        showEmpty(null, "找不到当前相关的地址信息...");
                    } else {
                        for (AddressNearResult.DataBean.PoisBean poisBean : poisBeanList) {
                            AddressResult addressResult = new AddressResult();
                            // Country, city and coordinates come from the reply's top-level data,
                            // not from each POI. For example, three POIs around one point give
                            // three rows that all carry that point's lat and lng, and only name
                            // and address differ.
                            addressResult.setCountry(addressNearResult.getData().getAddressComponent().getCountry());
                            addressResult.setCity(addressNearResult.getData().getAddressComponent().getCity());
                            addressResult.setAddress(poisBean.getAddr());
                            addressResult.setName(poisBean.getName());
                            addressResult.setLat(addressNearResult.getData().getLocation().getLat());
                            addressResult.setLng(addressNearResult.getData().getLocation().getLng());
                            data.add(addressResult);
                        }
                        // When an adapter already exists, its rows are replaced in place, so
                        // repeated lookups keep the same adapter.
                        if (addressNearAdapter != null) {
                            addressNearAdapter.replaceAll(data);
                            addressNearAdapter.notifyDataSetChanged();
                        } else {
                            addressNearAdapter = new AddressNearAdapter(mContext, data);
                            mXlvAddressNear.setAdapter(addressNearAdapter);
                        }
                    }
                }
            }
        }, lon, lat);

    }

    /**
     * Runs a keyword search for addr within city. The to-address layout is hidden first so that
     * only the list area remains for the results.
     */
    private void getAddress(String city, String addr) {
        showLoading("加载中...");
        mLinearToAddress.setVisibility(View.GONE);
        // With no city, a nearby lookup from the current location runs instead of the keyword
        // query, so only one request fills the list.
        if (StringUtil.isNull(city)) {
            LatLng latLng = SettingHelper.getLocation();
            getAddressNeraHttp(latLng.getLatitude(), latLng.getLongitude());
            return;
        }
        mHttpConnect.getAddress(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showError(null);
                ToastUtils.showShortMessage(mContext, "网络出现异常,请退出重新进入");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                hideLoading();
                AddressQueryResult addressQueryResult = gson.fromJson(responseString, AddressQueryResult.class);
                // Status 500 is read the same way as in the nearby lookup.
                if (addressQueryResult.getStatus() == 500) {
                    showEmpty(null, "找不到当前相关的地址信息...");
                } else {
                    List<AddressResult> data = new ArrayList<>();
                    List<AddressQueryResult.DataBean> dataBeanList = addressQueryResult.getData();
                    if (dataBeanList.size() <= 0) {
                        showEmpty(null, "找不到当前相关的地址信息...");
                    } else {
                        for (AddressQueryResult.DataBean dataBean : dataBeanList) {
                            AddressResult addressResult = new AddressResult();
                            addressResult.setAddress(dataBean.getAddress());
                            addressResult.setName(dataBean.getName());
                            // Unlike nearby results, each row here keeps the coordinates the
                            // server gave for that match.
                            addressResult.setLat(dataBean.getLat());
                            addressResult.setLng(dataBean.getLng());
                            data.add(addressResult);
                        }
                        // Every keyword search builds a new adapter, unlike the nearby path, which
                        // reuses one.
                        addressNearAdapter = new AddressNearAdapter(mContext, data);
                        mXlvAddressNear.setAdapter(addressNearAdapter);
                    }
                }
            }
        }, city, addr);

    }

    /**
     * Opens the fill screen for the current mode with the tapped row's name, address, lat and lng,
     * then finishes this activity so it leaves the back stack.
     */
    @OnItemClick(R.id.xlv_address_near)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddressResult addressResult = (AddressResult) parent.getItemAtPosition(position);
        // Only "1" goes to FillAddressActivity, and every other value goes to
        // FillAddressToActivity. Both bundles use the same four keys.
        if (mParam2.equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("name", addressResult.getName());
            bundle.putString("address", addressResult.getAddress());
            bundle.putDouble("lat", addressResult.getLat());
            bundle.putDouble("lng", addressResult.getLng());
            readyGo(FillAddressActivity.class, bundle);
            getActivity().finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("name", addressResult.getName());
            bundle.putString("address", addressResult.getAddress());
            bundle.putDouble("lat", addressResult.getLat());
            bundle.putDouble("lng", addressResult.getLng());
            readyGo(FillAddressToActivity.class, bundle);
            getActivity().finish();
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_address_near;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onDestroy() {
        // Unregisters after the base teardown, so no later event reaches this destroyed fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (StringUtil.isNotEmpty(event.getAddr())) {
            getAddress(event.getCity(), event.getAddr());
        } else {
            LatLng latLng = SettingHelper.getLocation();
            getAddressNeraHttp(latLng.getLatitude(), latLng.getLongitude());
        }
    }
}
