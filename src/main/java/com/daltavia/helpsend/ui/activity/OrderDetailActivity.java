/*
 * Shows the details of one order. initViewsAndEvents reads the saved token and user and the
 * orderId extra, starts the map view, then calls init to request the order. In the order callback,
 * showInterface first sets which sections are visible for the status code, then the
 * status-specific and common texts are filled. Depending on the status, further requests fill the
 * rider section, the rider distance or map markers. All seven clickable views land in
 * onViewClicked, which opens other screens, confirms and sends cancellation (reloading through
 * init), or starts the call flow via hujiaoDialog and requestPermission. The fields bean,
 * orderStatus and riderInfo carry loaded data from these callbacks to the click handler.
 */
package com.daltavia.helpsend.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.jiangjr.basic.dialog.BaseMsgDialog;
import com.example.jiangjr.basic.dialog.ProgressDialog;
import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.example.jiangjr.basic.utils.PicassoUtil;
import com.daltavia.helpsend.utils.ToastUtils;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.bean.LoginInfoBean;
import com.daltavia.helpsend.bean.TypeBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.net.GsonResponseHandler;
import com.daltavia.helpsend.permission.RequestPermission;
import com.daltavia.helpsend.result.CancelOrderResult;
import com.daltavia.helpsend.result.DoubleDataResult;
import com.daltavia.helpsend.result.NearRiderbyResult;
import com.daltavia.helpsend.result.OrderDetailResult;
import com.daltavia.helpsend.result.RiderOrderInfoResult;
import com.daltavia.helpsend.ui.base.BaseAppActivity;
import com.daltavia.helpsend.utils.SVProgressHudUtil;
import com.daltavia.helpsend.utils.StringUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseAppActivity {
    private int unSelectColor;
    @InjectView(R.id.simple_web_title)
    SimpleTitleBar simpleWebTitle;
    @InjectView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @InjectView(R.id.tv_cancel_result)
    TextView tvCancelResult;
    @InjectView(R.id.tv_order_address_from)
    TextView tvOrderAddressFrom;
    @InjectView(R.id.tv_order_address_to)
    TextView tvOrderAddressTo;
    @InjectView(R.id.tv_dd_total_money)
    TextView tvDdTotalMoney;
    @InjectView(R.id.tv_sf_total_money)
    TextView tvSfTotalMoney;
    @InjectView(R.id.layout_sf_total_money)
    RelativeLayout layoutSfTotalMoney;
    @InjectView(R.id.tv_xdsj)
    TextView tvXdsj;
    @InjectView(R.id.tv_swsj)
    TextView tvSwsj;
    @InjectView(R.id.jjzl)
    TextView tvUnitWeight;
    @InjectView(R.id.djpf)
    TextView tvDjpf;
    @InjectView(R.id.pjsl)
    TextView tvPjsl;
    @InjectView(R.id.tv_sfbj)
    TextView tvSfbj;
    @InjectView(R.id.tv_bzxx)
    TextView tvBzxx;
    @InjectView(R.id.tv_ddbh)
    TextView tvDdbh;
    @InjectView(R.id.tv_qjm)
    TextView tvQjm;
    @InjectView(R.id.tv_jdm)
    TextView tvJdm;
    @InjectView(R.id.tv_kdd)
    TextView tvKdd;
    @InjectView(R.id.tv_look_list_kdd)
    TextView tvLookListKdd;
    @InjectView(R.id.layoyt_finish_order_look)
    LinearLayout layoytFinishOrderLook;
    @InjectView(R.id.tv_qs_name)
    TextView tvQsName;
    @InjectView(R.id.tv_qs_tel)
    TextView tvQsTel;
    @InjectView(R.id.tv_qs_sex)
    TextView tvQsSex;
    @InjectView(R.id.tv_qs_phone)
    TextView tvQsPhone;
    @InjectView(R.id.iv_qs_phone)
    ImageView ivQsPhone;
    @InjectView(R.id.layout_qs_info)
    LinearLayout layoutQsInfo;
    @InjectView(R.id.tv_bt_cancel_order)
    TextView tvBtCancelOrder;
    @InjectView(R.id.tv_wait_pay_cancel)
    TextView tvWaitPayCancel;
    @InjectView(R.id.tv_wait_pay_enter)
    TextView tvWaitPayEnter;
    @InjectView(R.id.tv_bt_score_order)
    TextView tvScoreOrder;
    @InjectView(R.id.layout_wait_pay_bt)
    LinearLayout layoutWaitPayBt;
    @InjectView(R.id.layout_zhifu_status)
    LinearLayout layoutZhifuStatus;
    @InjectView(R.id.ivGif)
    ImageView ivGif;
    @InjectView(R.id.mapview)
    MapView mapView;
    private LayoutInflater inflate;
    private List<TypeBean> datas = new ArrayList<>();
    private IndicatorViewPager indicatorViewPager;
    /**
     * The order from the last successful init; it is null until then, which is why the scoring
     * click checks it.
     */
    private OrderDetailResult.DataBean bean;
    /**
     * Copy of the loaded status, read by the cancel button to choose its confirmation text.
     */
    private int orderStatus;
    private String token;
    private LoginInfoBean infoBean;
    /**
     * Taken from the "orderId" intent extra. It is sent with the detail and cancel requests, shown
     * as the order number and passed on to TakeCodeListActivity.
     */
    private String orderId;
    /**
     * Set only inside tencentMap(), which runs for status 1; addMariRider draws its markers on it.
     */
    private TencentMap tencentMap;
    /**
     * Holds only the most recently added rider marker; earlier markers stay on the map without a
     * reference.
     */
    private Marker mMarker;
    /**
     * Set when a rider-info response carries data and null otherwise; the photo, scoring and call
     * actions depend on it.
     */
    private RiderOrderInfoResult.RiderInfo riderInfo;
    /**
     * Null until the first rider-info response with data.
     */
    private BaseMsgDialog hujiaoDialog;
    private ProgressDialog progressDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_detail;
    }


    @Override
    protected View getLoadingTargetView() {
        // No loading target view is handed to the base class.
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(mContext, "数据加载中...");
        // Token and user are read before init, because every request there sends token and
        // infoBean.getId().
        token = SettingHelper.getAccessToken();
        infoBean = SettingHelper.getUserInfo();
        // mapView.onCreate runs before init, since the order response may go on to tencentMap()
        // and use the map.
        mapView.onCreate(savedInstanceState);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // Shown only here; both callbacks in init hide it, and reloads after a cancellation do not
        // show it again.
        progressDialog.show();
        init();
    }

    private void init() {
        // The callback's order matters. showInterface sets section visibility for the status
        // first, and the status branch may then override it (getRiderInfo can hide the rider
        // section) and fill status-only views. The remaining lines fill fields common to every
        // status.
        mHttpConnect.getOrderDetail(new GsonResponseHandler<OrderDetailResult>(OrderDetailResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, OrderDetailResult response) {
                progressDialog.hide();
                bean = response.getData();
                // Default label; it stays 待支付 for any status other than 1, 2, 3, 4 or 5.
                String status = "待支付";
                orderStatus = bean.getStatus();
                showInterface(bean.getStatus(), bean.getRiderStatus());
                if (bean.getStatus() == 1) {//已支付
                    status = "(已支付)待接取";
                    layoutZhifuStatus.setVisibility(View.VISIBLE);

                    Glide.with(mContext).load(R.drawable.wait).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivGif);
                    mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_icon_wait_pick), null, null, null);

                    // Only status 1 builds the map, centred on the pickup coordinates; for the
                    // other statuses showInterface has already hidden mapView.
                    tencentMap(bean.getFromLat(), bean.getFromLng());

                } else if (bean.getStatus() == 5) {//接取中
                    tvCancelResult.setTextColor(getResources().getColor(R.color.red));

                    status = "接取中";
                    // Asks for the rider's distance to the pickup point. On success tvCancelResult
                    // shows it; on failure the text is left as it was.
                    mHttpConnect.calculateRiderDistance(new GsonResponseHandler<DoubleDataResult>(DoubleDataResult.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, DoubleDataResult response) {
                            tvCancelResult.setText("果果小哥已接单，目前距您" + response.getData() + "公里");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, DoubleDataResult errorResponse, Throwable e) {

                        }
                    }, bean.getRiderId(), bean.getFromLat(), bean.getFromLng());
                    // Rider info is requested for every status except 1; a rider ID of 0 hides the
                    // rider section without a request.
                    getRiderInfo(bean.getRiderId());

                    // tvKdd is filled only for statuses 5, 2 and 3.
                    tvKdd.setText("快递单  " + bean.getTotalCount() + "个");
                    mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_icon_wait_pick), null, null, null);

                } else if (bean.getStatus() == 2) {//派送中
                    status = "派送中";
                    getRiderInfo(bean.getRiderId());

                    tvKdd.setText("快递单  " + bean.getTotalCount() + "个");
                    mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_icon_wait_pick), null, null, null);

                } else if (bean.getStatus() == 3) {//已完成
                    status = "已完成";

                    if (bean.getEvaluateStatus() == 0) {//未评价
                        tvScoreOrder.setVisibility(View.VISIBLE);
                    }
                    // Only completed orders show the real paid amount, in the row that
                    // showInterface makes visible for status 3.
                    tvSfTotalMoney.setText("￥" + bean.getRealPayMoney());

                    tvKdd.setText("快递单  " + bean.getTotalCount() + "个");
                    mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_icon_wait_pick), null, null, null);

                    getRiderInfo(bean.getRiderId());

                } else if (bean.getStatus() == 4) {//已取消
                    status = "已取消";

                    // Status 4 puts a fixed cancellation message in tvCancelResult instead of the
                    // distance text used for status 5.
                    tvCancelResult.setText("异常原因，订单已取消");

                    getRiderInfo(bean.getRiderId());
                    mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_icon_wait_pick), null, null, null);
                }
                // Builds a two-line label with Html.fromHtml: the status text, a line break, then
                // the 下单时间 caption, three non-breaking spaces and the creation date. For status 3
                // the first line reads 已完成.
                String sStatus = "<font size=\"4\" color=\"#59000000\">" + status + "</font>" + "<br/>";
                String sTime = "<font size=\"2\" color=\"#f4b400\">" + bean.getCreateDate() + "</font>";
                mTvOrderStatus.setText(Html.fromHtml(sStatus + "<font size=\"2\" color=\"#999999\">下单时间</font>" + "&nbsp;&nbsp;&nbsp;" + sTime));


                String info = "";
                // An empty fromAddressInfo becomes "", so the first pickup line then ends with the
                // separator spaces alone.
                if (StringUtil.isNotEmpty(bean.getFromAddressInfo()))
                    info = bean.getFromAddressInfo();
                String sadd = "<font size=\"4\" color=\"#59000000\">" + bean.getFromAddressDetail() + "&nbsp;" + bean.getFromAddress() + "&nbsp;" + info + "</font>" + "<br/>";
                String sinfo = "<font size=\"2\" color=\"#999999\">" + bean.getFromName() + "&nbsp;" + bean.getFromMobile() + "&nbsp;" + "</font>";
                tvOrderAddressFrom.setText(Html.fromHtml(sadd + sinfo));


                String info1 = "";
                if (StringUtil.isNotEmpty(bean.getToAddressInfo()))
                    info1 = bean.getToAddressInfo();
                // The destination shows detail plus optional info on its first line and toAddress
                // underneath, whereas the pickup side puts name and mobile there.
                String sadd1 = "<font size=\"4\" color=\"#59000000\">" + bean.getToAddressDetail() + "&nbsp;" + info1 + "</font>" + "<br/>";
                String sInfo = "<font size=\"2\" color=\"#999999\">" + bean.getToAddress() + "</font>";
                tvOrderAddressTo.setText(Html.fromHtml(sadd1 + sInfo));


                tvDdTotalMoney.setText("￥" + bean.getTotalPrice());
                tvXdsj.setText("下单时间  " + bean.getCreateDate());
                tvSwsj.setText("送完时间  " + bean.getSetDate() + "前");
                tvUnitWeight.setText("派件重量  " + bean.getWeight());
                tvDjpf.setText("单件派费  " + bean.getSingleFee() + "元");
                tvPjsl.setText("派件数量  " + bean.getTotalCount() + "件");

                String sdf = "不保价";
                // baoFee is compared bit for bit with the literals 0.0, 0.2 and 0.4, so only those
                // exact doubles pick a text. For example, 0.4 gives the 500-per-item line, while
                // 0.3 keeps the 不保价 default.
                if (Double.doubleToLongBits(0.0) == Double.doubleToLongBits(bean.getBaoFee()))
                    sdf = "不保价";
                if (Double.doubleToLongBits(0.2) == Double.doubleToLongBits(bean.getBaoFee()))
                    sdf = "0.2元/件(最高赔付200元/件)";
                if (Double.doubleToLongBits(0.4) == Double.doubleToLongBits(bean.getBaoFee()))
                    sdf = "0.4元/件(最高赔付500元/件)";

                tvSfbj.setText("是否保价  " + sdf);

                String desc = "无";
                if (StringUtil.isNotEmpty(bean.getRemark()))
                    desc = bean.getRemark();

                tvBzxx.setText("备注信息  " + desc);
                // The number shown is the orderId from the intent, not a field of bean.
                tvDdbh.setText("订单编号  " + orderId);

                // Each code is shown as a red caption followed by the value in a dark colour.
                String s1 = "<font size=\"2\" color=\"#121111\">" + bean.getTakeCode() + "</font>";
                tvQjm.setText(Html.fromHtml("<font size=\"2\" color=\"#f73831\">取件码</font>" + "&nbsp;&nbsp;" + s1));
                String s2 = "<font size=\"2\" color=\"#121111\">" + bean.getAccountCode() + "</font>";
                tvJdm.setText(Html.fromHtml("<font size=\"2\" color=\"#f73831\">结单码 </font>" + "&nbsp;&nbsp;" + s2));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, OrderDetailResult errorResponse, Throwable e) {
                // A failed request hides the dialog and leaves every view as the layout defined
                // it. A toast appears only when the error body was parsed into errorResponse.
                progressDialog.hide();
                if (errorResponse != null) {
                    ToastUtils.showShortMessage(mContext, errorResponse.msg);
                }
            }
        }, token, infoBean.getId(), orderId);
    }

    /**
     * Centres the map on the given pickup point at zoom 15 and places the pickup marker with its
     * icon centred on that point. It then asks for riders near the same point, and their markers
     * are added when that response arrives.
     */
    private void tencentMap(double lat, double lng) {
        tencentMap = mapView.getMap();

        tencentMap.setSatelliteEnabled(false);
        tencentMap.setTrafficEnabled(false);//实时路况


        LatLng ll = new LatLng(lat, lng);
        tencentMap.setCenter(ll);
        tencentMap.setZoom(15);

        UiSettings uiSettings = mapView.getUiSettings();
        uiSettings.setLogoPosition(4);
        uiSettings.setScaleViewPosition(2);

        uiSettings.setZoomGesturesEnabled(true);

        tencentMap.addMarker(new MarkerOptions()
                .position(new LatLng(lat, lng))
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_dingwei_1))
                .draggable(true));


        addMarkSendPeople(new LatLng(lat, lng));
    }

    /**
     * Falls back to the location stored in SettingHelper when latLng is null. The request takes
     * longitude before latitude, followed by 10000L. Failures are ignored, so the map then shows
     * only the pickup marker.
     */
    public void addMarkSendPeople(LatLng latLng) {
        if (latLng == null) {
            latLng = SettingHelper.getLocation();
        }
        mHttpConnect.queryNearRiderbyPage(new GsonResponseHandler<NearRiderbyResult>(NearRiderbyResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, NearRiderbyResult response) {
                addMariRider(response.getData());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, NearRiderbyResult errorResponse, Throwable e) {

            }
        }, latLng.getLongitude(), latLng.getLatitude(), 10000L);
    }

    /**
     * Adds one marker per rider at that rider's coordinates, using the map set up by tencentMap();
     * an empty list adds nothing.
     */
    public void addMariRider(List<NearRiderbyResult.DataBean> dataBeans) {
        //添加maker
        for (NearRiderbyResult.DataBean dataBean : dataBeans) {
            LatLng ll = new LatLng(dataBean.getLat(), dataBean.getLng());


            mMarker = tencentMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location))
                    .position(ll)
                    .draggable(true));

        }

    }

    /**
     * Sets visibility of the payment-status block, map, cancel-result text, wait-pay buttons,
     * paid-amount row, rider section and parcel-list row for status 1, 5, 2, 3 or 4. Any other
     * code leaves them unchanged. For example, status 5 shows the cancel button, cancel-result
     * text, rider section and parcel row, and hides the map.
     */
    private void showInterface(int status, int riderStatus) {
        if (status == 1) {
            layoutZhifuStatus.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.VISIBLE);
            tvCancelResult.setVisibility(View.GONE);
            layoutWaitPayBt.setVisibility(View.GONE);
            tvBtCancelOrder.setVisibility(View.VISIBLE);
            layoutSfTotalMoney.setVisibility(View.GONE);
            layoutQsInfo.setVisibility(View.GONE);
            layoytFinishOrderLook.setVisibility(View.GONE);
        } else if (status == 5) {//接取中
            layoutZhifuStatus.setVisibility(View.GONE);
            mapView.setVisibility(View.GONE);
            tvBtCancelOrder.setVisibility(View.VISIBLE);
            tvCancelResult.setVisibility(View.VISIBLE);
            layoutWaitPayBt.setVisibility(View.GONE);
            layoutSfTotalMoney.setVisibility(View.GONE);
            layoutQsInfo.setVisibility(View.VISIBLE);
            layoytFinishOrderLook.setVisibility(View.VISIBLE);
        } else if (status == 2) {//派送中
            layoutZhifuStatus.setVisibility(View.GONE);
            mapView.setVisibility(View.GONE);
            tvBtCancelOrder.setVisibility(View.GONE);
            tvCancelResult.setVisibility(View.GONE);
            layoutWaitPayBt.setVisibility(View.GONE);
            layoutSfTotalMoney.setVisibility(View.GONE);
            layoutQsInfo.setVisibility(View.VISIBLE);
            layoytFinishOrderLook.setVisibility(View.VISIBLE);
        } else if (status == 3) {//已完成
            layoutZhifuStatus.setVisibility(View.GONE);
            mapView.setVisibility(View.GONE);
            tvCancelResult.setVisibility(View.GONE);
            layoutWaitPayBt.setVisibility(View.GONE);
            tvBtCancelOrder.setVisibility(View.GONE);
            layoutSfTotalMoney.setVisibility(View.VISIBLE);
            layoutQsInfo.setVisibility(View.VISIBLE);
            layoytFinishOrderLook.setVisibility(View.VISIBLE);
        } else if (status == 4) {//已取消
            layoutZhifuStatus.setVisibility(View.GONE);
            mapView.setVisibility(View.GONE);
            tvCancelResult.setVisibility(View.VISIBLE);
            layoutWaitPayBt.setVisibility(View.GONE);
            tvBtCancelOrder.setVisibility(View.GONE);
            layoutSfTotalMoney.setVisibility(View.GONE);
            layoutQsInfo.setVisibility(View.VISIBLE);
            layoytFinishOrderLook.setVisibility(View.GONE);
        }
    }

    /**
     * An ID of 0 hides the rider section without a request. Otherwise, a response with data fills
     * name, phone, sex and photo, a response without data hides the section, and a failure leaves
     * it unchanged.
     */
    private void getRiderInfo(int Id) {
        if (Id == 0) {
            layoutQsInfo.setVisibility(View.GONE);
            return;
        }

        mHttpConnect.queryRiderOrderInfo(new GsonResponseHandler<RiderOrderInfoResult>(RiderOrderInfoResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RiderOrderInfoResult response) {
                if (response.getData() != null) {//骑手接取了单
                    riderInfo = response.getData();
                    tvQsName.setText("联系人  " + riderInfo.getName() + "");
                    tvQsTel.setText("联系电话  " + riderInfo.getMobile());
                    tvQsSex.setText("性别  " + riderInfo.getSex());
                    PicassoUtil.load(mContext, riderInfo.getRecentPhoto(), R.mipmap.defaultimg, ivQsPhone);

                    // A new call dialog is built each time rider info arrives. The tv_qs_tel click
                    // shows it, and does nothing before the response arrives.
                    hujiaoDialog(riderInfo.getMobile());

                } else {
                    layoutQsInfo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, RiderOrderInfoResult errorResponse, Throwable e) {

            }
        }, Id);
    }


    @OnClick({R.id.tv_look_list_kdd, R.id.tv_qs_tel, R.id.tv_wait_pay_cancel, R.id.tv_wait_pay_enter, R.id.tv_bt_score_order, R.id.tv_bt_cancel_order, R.id.iv_qs_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qs_phone:
                // riderInfo is only set once rider info has loaded; until then the tap does nothing.
                if (riderInfo == null) {
                    break;
                }
                // The rider photo URL is handed to ImagePreviewActivity under the key "image".
                Bundle bundle1 = new Bundle();
                bundle1.putString("image", riderInfo.getRecentPhoto());
                readyGo(ImagePreviewActivity.class, bundle1);
                break;
            case R.id.tv_bt_cancel_order:
                // Status 5 warns that cancelling deducts 20 instead of asking the plain question.
                // In both dialogs only position 1, the second button, calls cancelOrder.
                if (orderStatus == 5) {
                    new AlertView("温馨提示", "裹裹小哥已火速赶来，取消订单将从您的钱包中扣除20元", null, new String[]{"取消", "取消订单"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 1) {
                                cancelOrder();
                            }
                        }
                    }).show();
                } else {
                    new AlertView("温馨提示", "您是否要取消订单", null, new String[]{"取消", "确定取消"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 1) {
                                cancelOrder();
                            }
                        }
                    }).show();
                }
                break;
            case R.id.tv_bt_score_order://评价订单
                // Both the order and the rider info are passed on as parcelables, so the tap does
                // nothing until both have loaded.
                if (bean != null && riderInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("orderInfo", bean);
                    bundle.putParcelable("riderInfo", riderInfo);
                    readyGoThenKill(EvaluateActivity.class, bundle);
                }
                break;
            case R.id.tv_look_list_kdd://列表展示子单
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                readyGo(TakeCodeListActivity.class, bundle);
                break;
            case R.id.tv_qs_tel:
                // The sheet's first entry is the TextView's whole text, including the 联系电话
                // caption. Picking position 1, 呼叫, opens the call dialog if one exists.
                final String phone = tvQsTel.getText().toString().trim();
                new AlertView(null, null, "取消", null, new String[]{phone, "呼叫"}, mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 1 && hujiaoDialog != null) {
                            hujiaoDialog.show();
                        }

                    }
                }).show();
                break;
            case R.id.tv_wait_pay_cancel:
                // Same confirmation and cancel request as the plain cancel dialog.
                new AlertView("温馨提示", "您是否要取消订单", null, new String[]{"取消", "确定取消"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 1) {
                            cancelOrder();

                        }
                    }
                }).show();
                break;
            case R.id.tv_wait_pay_enter:
                // No payment request is sent. The second button closes the dialog with no further
                // action, and any other position shows the 订单支付失败 error.
                new AlertView("订单支付模拟界面", "订单支付模拟界面", null, new String[]{"取消", "完成支付"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != 1) {
                            SVProgressHudUtil.showError(mContext, "订单支付失败");
                        }
                    }
                }).show();

                break;
        }
    }

    private void cancelOrder() {
        // Sends the same token, user ID and orderId as init. On success it shows a message and
        // calls init, so showInterface and all texts are reapplied for the new status.
        mHttpConnect.cancelOrder(new GsonResponseHandler<CancelOrderResult>(CancelOrderResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, CancelOrderResult response) {

                SVProgressHudUtil.showSuccessMessage(mContext, "订单取消成功");
                init();//重新加载页面
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, CancelOrderResult errorResponse, Throwable e) {
                // errorResponse is null when the body did not parse or the request failed; the
                // handler has shown that failure already.
                if (errorResponse != null) {
                    ToastUtils.showShortMessage(mContext, errorResponse.msg);
                }
            }
        }, token, infoBean.getId(), orderId);
    }

    private void hujiaoDialog(String phone) {
        // Builds the confirm dialog but does not show it; the phone number is its message. The
        // positive button starts the CALL_PHONE permission flow and the negative one does nothing.
        hujiaoDialog = new BaseMsgDialog(mContext, "", phone, "取消", "呼叫");
        hujiaoDialog.setListener(new BaseMsgDialog.BaseMsgOnclickListener() {
            @Override
            public void setOnPositiveListener() {
                OrderDetailActivity.this.requestPermission(Manifest.permission.CALL_PHONE);
            }

            @Override
            public void setOnNegativeListener() {

            }
        });
    }

    private void requestPermission(String... permissions) {
        // The call action is registered on mRequestPermission before the request is made. It dials
        // riderInfo.getMobile() as read when the action runs, not the number the dialog was built
        // with.
        mRequestPermission.setListener(new RequestPermission.ActionListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onAction() {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + riderInfo.getMobile()));
                startActivity(intent);
            }
        });
        mRequestPermission.requestPermission(permissions);
    }

    @Override
    protected void onDestroy() {
        // mapView is told of destroy, pause and resume before the superclass handles each,
        // matching the onCreate call in initViewsAndEvents.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }
}
