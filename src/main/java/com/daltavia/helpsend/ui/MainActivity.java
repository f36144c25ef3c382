/*
 * Runs the home screen: a map centred on the saved or freshly obtained location, a drawer header
 * with the user's profile and certification status, a scrolling list of order notices and an
 * advert banner. A location fix is saved through SettingHelper, then drawn as a dot and passed to
 * addMarkSendPeople, which marks a centre point and asks the server for nearby riders to plot and
 * count. Moving the map clears every overlay, and the end of the move repeats the rider query
 * around the new camera target. Profile loading needs an access token; without one, getAccessToken
 * fetches it first. The stored certification status decides what the publish button does.
 */
package com.daltavia.helpsend.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.basic.utils.PicassoUtil;
import com.daltavia.helpsend.utils.ToastUtils;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.bean.BusinessInfoBean;
import com.daltavia.helpsend.bean.LoginInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.net.GsonResponseHandler;
import com.daltavia.helpsend.permission.RequestPermission;
import com.daltavia.helpsend.result.AdvertResult;
import com.daltavia.helpsend.result.AuthStatusResult;
import com.daltavia.helpsend.result.BusinessInfoResult;
import com.daltavia.helpsend.result.NearRiderbyResult;
import com.daltavia.helpsend.result.OrderShowListResult;
import com.daltavia.helpsend.result.StringDataResult;
import com.daltavia.helpsend.thread.TokenThread;
import com.daltavia.helpsend.ui.activity.CertificationActivity;
import com.daltavia.helpsend.ui.activity.OrderActivity;
import com.daltavia.helpsend.ui.activity.PersonInfoActivity;
import com.daltavia.helpsend.ui.activity.PubWebViewBaseActivity;
import com.daltavia.helpsend.ui.activity.SendTaskActivity;
import com.daltavia.helpsend.ui.activity.WalletActivity;
import com.daltavia.helpsend.ui.base.BaseAppActivity;
import com.daltavia.helpsend.utils.DoubleArithUtil;
import com.daltavia.helpsend.utils.StringUtil;
import com.daltavia.helpsend.utils.TxLocationUtil;
import com.daltavia.helpsend.viewpage.ImageCycleView;
import com.squareup.picasso.Picasso;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the drawer's item listener and as the callback target for the location helper, which
 * reports fixes to onTxLocationChanged.
 */
public class MainActivity extends BaseAppActivity
        implements NavigationView.OnNavigationItemSelectedListener, TxLocationUtil.TxListener {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.mapview)
    MapView mapView;
    /**
     * Set in init(). The marker helpers and the map listeners all use it, so init() must run
     * before tencentMapListent() or any location callback.
     */
    private TencentMap tencentMap;
    private TxLocationUtil mTxLoaction;//腾讯定位类
    private TextView mUserName;
    private TextView mAuthStatus;
    private ImageView head_iv;
    private long mExitTime;
    private boolean kqFlag = false;//防止重复请求定位
    private boolean lcFlag = false;//判断是否第一次定位
    private ArrayList<String> images;
    private LoginInfoBean userInfoBean;
    private String token;
    private BusinessInfoBean businessInfoBean;
    /**
     * Kept as an Integer. getBusinessInfo and getAuthStatus overwrite it; the publish button and
     * the certification screen extras read it.
     */
    private Integer authStatus = 0;//认证状态，0未认证，1审核中，其他已认证
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawer;
    @InjectView(R.id.nav_view)
    NavigationView navigationView;
    @InjectView(R.id.ic_lunbo)
    ImageCycleView imageCycleView;
    private View headview;
    @InjectView(R.id.btn_show_location)
    ImageButton btnShowLocation;
    private static final int PERMISSIONS_REQUEST_CODE = 0;//权限请求码
    @InjectView(R.id.tv_node)
    TextView tvNode;//附近骑手提示
    private LatLng mLatLng;
    /**
     * mLatLng and mMarker hold only the last rider plotted by addMariRider. Earlier riders keep no
     * reference.
     */
    private Marker mMarker;
    private Circle accuracy;//定位精度
    /**
     * Replaced on every addCenterMarker call. The old marker disappears only when the map's
     * overlays are cleared.
     */
    private Marker mCenterMarker;//中心标识

    @InjectView(R.id.view_flipper)
    ViewFlipper viewFlipper;

    /**
     * mTxLoaction is only created in myLocation(), which runs from the permission callback; if
     * permission never leads to that callback, there is nothing to stop.
     */
    @Override
    protected void onStop() {
        mapView.onStop();
        if (mTxLoaction != null) {
            mTxLoaction.tencentLocationStop();
        }
        super.onStop();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Runs the shared TokenThread runnable on a new background thread each time this screen is
        // set up.
        new Thread(TokenThread.getInstance()).start();
        setSupportActionBar(toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toolbar.setTitle("速达送");
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // The map view's lifecycle starts here, before init() asks it for the map.
        mapView.onCreate(savedInstanceState);


        // The token and the user record are loaded before getBusinessInfo, which sends both.
        token = SettingHelper.getAccessToken();
        userInfoBean = SettingHelper.getUserInfo();
        // When the permission helper fires its action, myLocation() creates the location helper.
        // init() may replace this listener with its own before the request completes.
        mRequestPermission.setListener(new RequestPermission.ActionListener() {
            @Override
            public void onAction() {
                myLocation();
            }
        });
        mRequestPermission.requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        // init() has to come before tencentMapListent(), which registers its listeners on the map
        // object that init() obtains.
        init();
        initBanaer();
        imageCycleViewInit();
        tencentMapListent();
        leftMeumInit();
        getBusinessInfo();
    }


    protected void init() {
        tencentMap = mapView.getMap();
        tencentMap.clearAllOverlays();//清除地图上所有覆盖物
        tencentMap.setSatelliteEnabled(false);//设置卫星地图的图层
        tencentMap.setTrafficEnabled(false);//设置实时路况图层是否显示
        tencentMap.setZoom(15);//缩放级别

        final UiSettings uiSettings = mapView.getUiSettings();//获取到控制SDK中的UI组件的接口
        uiSettings.setLogoPosition(4);//logo位置
        uiSettings.setScaleViewPosition(2);//比例尺
        uiSettings.setZoomGesturesEnabled(true);//设置地图是否可以手势缩放改变大小

        //判断有没有定位过,如果有使用上次定位过的地址，没有定位过就定位
        LatLng currentLocation = SettingHelper.getLocation();
        // With a saved position, the camera jumps there and the dot, centre marker and rider query
        // are drawn straight away. No second permission request is made.
        if (currentLocation != null) {
            tencentMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocation));
            addLocationDot(currentLocation.getLatitude(), currentLocation.getLongitude());
            addMarkSendPeople(currentLocation);
        } else {
            mRequestPermission.setListener(new RequestPermission.ActionListener() {
                @Override
                public void onAction() {
                    // This listener replaces the earlier one, so it creates mTxLoaction when that
                    // one's myLocation() has not run yet.
                    if (mTxLoaction == null) {
                        myLocation();
                    } else {
                        mTxLoaction.tencentLocationStart();
                    }
                }
            });
            mRequestPermission.requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION);//权限请求
        }
    }


    private void leftMeumInit() {
        // Index 0 is the first header layout of the navigation view. The avatar, name and status
        // views are looked up inside it.
        headview = navigationView.getHeaderView(0);//获取头部布局
        head_iv = (ImageView) headview.findViewById(R.id.imageView);
        mUserName = (TextView) headview.findViewById(R.id.tv_username);
        mAuthStatus = (TextView) headview.findViewById(R.id.tv_authstatus);
        head_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(PersonInfoActivity.class);//个人信息页面
            }
        });
    }

    //获取用户信息
    private void getBusinessInfo() {
        // With no token stored, getAccessToken fetches one and calls this method again, which then
        // takes the request branch.
        if (StringUtil.isNotEmpty(token)) {
            mHttpConnect.getUserInfo(new GsonResponseHandler<BusinessInfoResult>(BusinessInfoResult.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, BusinessInfoResult response) {
                    SettingHelper.setBusinessInfo(response.getData());
                    businessInfoBean = response.getData();
                    // A status of 2, for example, falls through both checks below and shows the
                    // certified label.
                    authStatus = businessInfoBean.getAuthStatus();
                    if (StringUtil.isNotEmpty(businessInfoBean.getHeadimg())) {
                        PicassoUtil.load(mContext, businessInfoBean.getHeadimg(), R.mipmap.defaultimg, head_iv);
                    }
                    String text = businessInfoBean.getAuthStatus() == 0 ? "未认证" : (businessInfoBean.getAuthStatus() == 1 ? "审核中" : "已认证");
                    mAuthStatus.setText(text);
                    if (StringUtil.isNotEmpty(businessInfoBean.getUsername())) {
                        mUserName.setText(businessInfoBean.getUsername());
                    } else {
                        mUserName.setText("速达送");
                    }
                }

                // On failure the header keeps the texts and image from its layout.
                @Override
                public void onFailure(int statusCode, Header[] headers, BusinessInfoResult errorResponse, Throwable e) {

                }
            }, userInfoBean.getId(), token);
        } else {
            getAccessToken();
        }
    }

    private void getAccessToken() {
        // Logs in with the stored username and uuid. The token is saved both in SettingHelper and
        // in the field, so the repeated getBusinessInfo call sees it as non-empty.
        mHttpConnect.auth(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, StringDataResult response) {
                SettingHelper.setAccessToken(response.getData());
                token = response.getData();
                getBusinessInfo();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, StringDataResult errorResponse, Throwable e) {

            }
        }, userInfoBean.getUsername(), userInfoBean.getUuid());
    }

    //banaer数据
    private void initBanaer() {
        mHttpConnect.getOrderShowList(new GsonResponseHandler<OrderShowListResult>(OrderShowListResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, OrderShowListResult response) {
                banaerList(response.getData());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, OrderShowListResult errorResponse, Throwable e) {

            }
        });
    }

    /**
     * Each flipper page shows three consecutive entries starting at i, wrapping around the list.
     * For example, with 4 entries, page 3 shows items 3, 0 and 1. With a single entry, all three
     * lines repeat it.
     */
    private void banaerList(List<OrderShowListResult.DataBean> data) {
        if (data != null && data.size() > 0) {
            // Adds one flipper page per entry. startFlipping runs only when at least one page was
            // added.
            for (int i = 0; i < data.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.view_advertisement, null);
                TextView Title = (TextView) view.findViewById(R.id.title);
                TextView Title2 = (TextView) view.findViewById(R.id.title2);
                TextView Title3 = (TextView) view.findViewById(R.id.title3);
                Title.setText(data.get(i).getName() + data.get(i).getCreateDate() + "发布多个派送任务");
                int i1 = (i + 1) % data.size();
                Title2.setText(data.get(i1).getName() + data.get(i1).getCreateDate() + "发布多个派送任务");
                int i2 = (i + 2) % data.size();
                Title3.setText(data.get(i2).getName() + data.get(i2).getCreateDate() + "发布多个派送任务");
                viewFlipper.addView(view);//添加布局
            }
            viewFlipper.startFlipping();

        }


    }

    //广告轮播
    private void imageCycleViewInit() {
        // The list is created fresh on each call and handed to the banner only after every advert
        // image has been added. A null data list leaves the banner unset.
        images = new ArrayList<String>();
        mHttpConnect.getAdvert(new GsonResponseHandler<AdvertResult>(AdvertResult.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, AdvertResult response) {

                if (response.getData() != null) {
                    for (AdvertResult.DataBean advert : response.getData()) {
                        images.add(advert.getImg());
                    }
                    imageCycleView.setImageResources(images, mImagecycleViewListener);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, AdvertResult errorResponse, Throwable e) {

            }
        }, 2);

    }

    public ImageCycleView.ImageCycleViewListener mImagecycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(int position, View imageView) {

        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Only non-null URLs are loaded. Other image views are left as they are, without the
            // placeholder.
            if (StringUtil.isNotNull(imageURL)) {
                Picasso.with(MainActivity.this.getApplicationContext())
                        .load(imageURL)
                        .placeholder(R.mipmap.defaultimg)
                        .into(imageView);
            }
        }
    };


    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes the drawer. Otherwise the default back handling
        // runs.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each id is checked separately, and the drawer is closed whatever was chosen. Returning true
     * marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_info) {
            readyGo(PersonInfoActivity.class);
        }
        if (id == R.id.nav_order) {
            readyGo(OrderActivity.class);
        }
        if (id == R.id.nav_wallet) {
            readyGo(WalletActivity.class);
        }
        // This item opens the same order screen as nav_order, with no extras.
        if (id == R.id.nav_mouth_order) {
            readyGo(OrderActivity.class);
        }
        if (id == R.id.nav_certific) {
            // The current certification status goes along, so the certification screen starts from
            // the value last fetched.
            Bundle bundle = new Bundle();
            bundle.putInt("authStatus", authStatus);
            readyGo(CertificationActivity.class, bundle);//到身份认证
        }
        if (id == R.id.nav_question) {
            // Each of the three web items passes its page address under the "web_url" key to the
            // shared web view screen.
            Bundle b = new Bundle();
            String url = "https://app.portal.example/wx/feedback.html";
            b.putString("web_url", url);
            readyGo(PubWebViewBaseActivity.class, b);
        }
        if (id == R.id.nav_request) {
            Bundle b = new Bundle();
            String url = "https://app.portal.example/wx/messages.html";
            b.putString("web_url", url);
            readyGo(PubWebViewBaseActivity.class, b);
        }
        if (id == R.id.nav_school) {
            Bundle b = new Bundle();
            String url = "https://app.portal.example/wx/xueyuan.html?from=sj";
            b.putString("web_url", url);
            readyGo(PubWebViewBaseActivity.class, b);
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    //显示附近骑手
    public void addMarkSendPeople(LatLng center) {
        LatLng latLng;
        if (center != null) {
            latLng = center;
        } else {
            latLng = SettingHelper.getLocation();
        }
        LatLng currentLocation = SettingHelper.getLocation();
        if (currentLocation != null) {
            addLocationDot(currentLocation.getLatitude(), currentLocation.getLongitude());//添加小蓝点
        }
        addCenterMarker(center.getLatitude(), center.getLongitude());//中心点标识

        // Arguments are longitude, then latitude, then 10000L, in that order.
        mHttpConnect.queryNearRiderbyPage(new GsonResponseHandler<NearRiderbyResult>(NearRiderbyResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, NearRiderbyResult response) {
                // With 3 riders returned, for example, three markers are added and the tip text
                // gives the count 3. An empty list switches the icon and shows the no-riders
                // message.
                if (response.getData().size() > 0) {
                    addMariRider(response.getData());
                    tvNode.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_tips_laba, 0, 0, 0);
                    tvNode.setText("附近有" + response.getData().size() + "位骑手为您服务,预计最快5分钟内接单");
                } else {
                    tvNode.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_tips_laba2, 0, 0, 0);
                    tvNode.setText("附近暂无骑手,请耐心等待");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, NearRiderbyResult errorResponse, Throwable e) {

            }
        }, latLng.getLongitude(), latLng.getLatitude(), 10000L);

    }


    //添加标点
    public void addMariRider(List<NearRiderbyResult.DataBean> data) {
        // Adds one marker per rider. Markers from earlier queries stay until the map's overlays
        // are cleared.
        for (NearRiderbyResult.DataBean bean : data) {
            mLatLng = new LatLng(bean.getLat(), bean.getLng());
            mMarker = tencentMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)).position(mLatLng).draggable(true));//一次添加
        }
    }

    //定位
    private void myLocation() {
        // Each call builds a new helper with this activity as its listener, then starts locating.
        mTxLoaction = new TxLocationUtil(mContext);
        mTxLoaction.setTxListener(this);
        mTxLoaction.tencentLocationStart();//开始启动定位
    }

    /**
     * @param tencentLocation 位置信息
     * @param code            错误码
     * @param reason          错误原因
     */
    @Override
    public void onTxLocationChanged(TencentLocation tencentLocation, int code, String reason) {
        // A successful fix is stored as both the address location and the current location,
        // together with its city. The camera moves only while lcFlag is false.
        if (code == TencentLocation.ERROR_OK) {
            kqFlag = false;
            LatLng local = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            SettingHelper.setAddressLocation(local);
            SettingHelper.setLocation(local);
            SettingHelper.setAddresssLocationCity(tencentLocation.getCity());

            if (!lcFlag) {
                // The centre is set 0.005 degrees of longitude west of the fix. A fix at longitude
                // 116.400, for example, centres the map at 116.395.
                tencentMap.setCenter(new LatLng(tencentLocation.getLatitude(), DoubleArithUtil.sub(tencentLocation.getLongitude(), 0.005)));
            }
            tencentMap.setZoom(15);

            addLocationDot(tencentLocation.getLatitude(), tencentLocation.getLongitude());//添加小蓝点
            addMarkSendPeople(local);
            // Later fixes leave the camera where the user put it, until the relocate button clears
            // this flag again.
            lcFlag = true;
        } else {
            Log.e("location", "移除定位" + reason);
        }
    }

    //添加小蓝点
    private void addLocationDot(double Latitude, double Longitude) {
        // 设置Marker覆盖物的锚点比例.
        tencentMap.addMarker(new MarkerOptions()
                .position(new LatLng(Latitude, Longitude))
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_blue_location))
                .draggable(true));
    }

    //添加中心点标识
    private void addCenterMarker(double Latitude, double Longitude) {
        // The marker is anchored at its middle, uses the default icon, and set2Top raises it above
        // the other markers.
        mCenterMarker = tencentMap.addMarker(new MarkerOptions()
                .position(new LatLng(Latitude, Longitude))
                .anchor(0.5f, 0.5f)
                .draggable(true));
        mCenterMarker.set2Top();
    }

    public void tencentMapListent() {
        // Overlays are removed as soon as the camera moves. When the move finishes, the centre
        // marker and the riders are redrawn around the new target.
        tencentMap.setOnMapCameraChangeListener(new TencentMap.OnMapCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                tencentMap.clearAllOverlays();
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                addMarkSendPeople(cameraPosition.getTarget());
            }
        });

        // Logs the tapped marker's position and returns false.
        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {// 点击响应
            @Override
            public boolean onMarkerClick(Marker marker) {
                System.out.println("markzuobiao" + marker.getPosition().getLatitude() + "----" + marker.getPosition().getLongitude());
                return false;
            }
        });
        tencentMap.setOnInfoWindowClickListener(new TencentMap.OnInfoWindowClickListener() {// 点击infowindow响应
            @Override
            public void onInfoWindowClick(Marker marker) {

            }
        });
        tencentMap.setOnMarkerDraggedListener(new TencentMap.OnMarkerDraggedListener() {
            // 该接口方法会在拖拽过程中多次被调用，着重注意最后那次调用
            @Override
            public void onMarkerDrag(Marker marker) {
                Log.d("拖拽时调用", marker.getPosition().getLatitude() + "");
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                Log.d("拖拽结束后调用", marker.getPosition().getLatitude() + "");
            }

            @Override
            public void onMarkerDragStart(Marker marker) {
                Log.d("拖拽开始时调用", marker.getPosition().getLatitude() + "");
            }
        });
    }

    /**
     * Both ids also get listeners from the view injector, which forwards clicks here.
     */
    @OnClick({R.id.btn_show_location, R.id.bt_fb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_show_location://重新定位
                // kqFlag blocks repeated relocation requests until a fix succeeds. Clearing lcFlag
                // lets the next fix recentre the camera.
                // Without location permission mTxLoaction was never created and the tap does nothing.
                if (!kqFlag && mTxLoaction != null) {
                    mTxLoaction.tencentLocationStart();
                    kqFlag = true;
                    lcFlag = false;
                }
                break;
            case R.id.bt_fb://发布信息
                // Status 0 and status 1 each show a two-button dialog, and only button index 1
                // opens certification with the current status. Any other status opens the task
                // publishing screen.
                if (authStatus == 0) {
                    new AlertView("温馨提示", "您当前尚未认证，无法发布信息，请前往认证", null, new String[]{"取消", "去认证"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                        public void onItemClick(Object o, int position) {
                            if (position == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("authStatus", authStatus);
                                readyGo(CertificationActivity.class, bundle);//到身份认证
                            }
                        }
                    }).show();
                } else if (authStatus == 1) {
                    new AlertView("提示", "身份认证中...,是否去", null, new String[]{"取消", "确定"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                        public void onItemClick(Object o, int position) {
                            if (position == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("authStatus", authStatus);
                                readyGo(CertificationActivity.class, bundle);//到身份认证
                            }
                        }
                    }).show();
                } else {
                    readyGo(SendTaskActivity.class);
                }
                break;
        }
    }


    //获取认证状态
    private void getAuthStatus() {
        // Called from onResume, so the status and its label are refreshed each time the screen
        // returns, for example after the certification screen.
        mHttpConnect.queryAuthStatus(new GsonResponseHandler<AuthStatusResult>(AuthStatusResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, AuthStatusResult response) {
                authStatus = response.getData();
                String text = authStatus == 0 ? "未认证" : (authStatus == 1 ? "认证中" : "已认证");
                mAuthStatus.setText(text);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, AuthStatusResult errorResponse, Throwable e) {

            }
        }, userInfoBean.getId());
    }

    @Override
    protected void onDestroy() {
        // Location updates stop here as well as in onStop, in both cases only if the helper was
        // ever created.
        mapView.onDestroy();
        if (mTxLoaction != null) {
            mTxLoaction.tencentLocationStop();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Closing the drawer on pause means the screen comes back with the drawer shut.
        mapView.onPause();
        drawer.closeDrawer(GravityCompat.START);
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        // Re-reads the certification status on every resume, so the publish button uses a current
        // value.
        getAuthStatus();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && !drawer.isDrawerOpen(GravityCompat.START)) {
            // The first back press within a 2000 ms window only shows a toast; a second press
            // inside the window exits the whole app. With the drawer open, back goes on to
            // onBackPressed, which closes it.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showShortMessage(getApplicationContext(), "再按一次退出程序");

                mExitTime = System.currentTimeMillis();
            } else {
                // A second back press within 2000 ms calls the application's exitApp rather than
                // only finishing this activity.
                mApplication.exitApp();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
