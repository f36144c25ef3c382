/*
 * Binds every view the order-detail screen uses. inject looks each layout ID up in source through
 * the ButterKnife finder, casts the result to the field's declared type and stores it on the
 * target activity. For seven of these views it also installs a click listener that forwards to
 * target.onViewClicked. reset clears the same 35 fields so the target drops its view references.
 * inject has to run once the layout is in place and before any code reads these fields.
 */
package com.daltavia.helpsend.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.daltavia.helpsend.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class OrderDetailActivity$$ViewInjector {
  /**
   * source is the object the finder searches for each ID. findRequiredView raises an exception
   * carrying the quoted description when an ID is absent. Each cast fails with ClassCastException
   * if the layout declares a different widget type. So the layout, these casts and the field types
   * in OrderDetailActivity must change together.
   */
  public static void inject(ButterKnife.Finder finder, final OrderDetailActivity target, Object source) {
    View view;
    target.simpleWebTitle = (SimpleTitleBar) finder.findRequiredView(source, R.id.simple_web_title, "field 'simpleWebTitle'");
    target.mTvOrderStatus = (TextView) finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.tvCancelResult = (TextView) finder.findRequiredView(source, R.id.tv_cancel_result, "field 'tvCancelResult'");
    target.tvOrderAddressFrom = (TextView) finder.findRequiredView(source, R.id.tv_order_address_from, "field 'tvOrderAddressFrom'");
    target.tvOrderAddressTo = (TextView) finder.findRequiredView(source, R.id.tv_order_address_to, "field 'tvOrderAddressTo'");
    target.tvDdTotalMoney = (TextView) finder.findRequiredView(source, R.id.tv_dd_total_money, "field 'tvDdTotalMoney'");
    target.tvSfTotalMoney = (TextView) finder.findRequiredView(source, R.id.tv_sf_total_money, "field 'tvSfTotalMoney'");
    target.layoutSfTotalMoney = (RelativeLayout) finder.findRequiredView(source, R.id.layout_sf_total_money, "field 'layoutSfTotalMoney'");
    target.tvXdsj = (TextView) finder.findRequiredView(source, R.id.tv_xdsj, "field 'tvXdsj'");
    target.tvSwsj = (TextView) finder.findRequiredView(source, R.id.tv_swsj, "field 'tvSwsj'");
    // Field name and layout ID differ here: tvUnitWeight is bound to R.id.jjzl, just as tvDjpf and
    // tvPjsl use djpf and pjsl. Renaming either side also needs the matching @InjectView
    // annotation changed.
    target.tvUnitWeight = (TextView) finder.findRequiredView(source, R.id.jjzl, "field 'tvUnitWeight'");
    target.tvDjpf = (TextView) finder.findRequiredView(source, R.id.djpf, "field 'tvDjpf'");
    target.tvPjsl = (TextView) finder.findRequiredView(source, R.id.pjsl, "field 'tvPjsl'");
    target.tvSfbj = (TextView) finder.findRequiredView(source, R.id.tv_sfbj, "field 'tvSfbj'");
    target.tvBzxx = (TextView) finder.findRequiredView(source, R.id.tv_bzxx, "field 'tvBzxx'");
    target.tvDdbh = (TextView) finder.findRequiredView(source, R.id.tv_ddbh, "field 'tvDdbh'");
    target.tvQjm = (TextView) finder.findRequiredView(source, R.id.tv_qjm, "field 'tvQjm'");
    target.tvJdm = (TextView) finder.findRequiredView(source, R.id.tv_jdm, "field 'tvJdm'");
    target.tvKdd = (TextView) finder.findRequiredView(source, R.id.tv_kdd, "field 'tvKdd'");
    // The shared local view holds each clickable widget long enough to store it in its field and
    // attach a listener. The description names both the field and the handler method.
    view = finder.findRequiredView(source, R.id.tv_look_list_kdd, "field 'tvLookListKdd' and method 'onViewClicked'");
    target.tvLookListKdd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          // All seven listeners call the same target.onViewClicked, which tells the widgets apart
          // by view ID. A new clickable ID also needs a case there.
          target.onViewClicked(v);
        }
      });
    target.layoytFinishOrderLook = (LinearLayout) finder.findRequiredView(source, R.id.layoyt_finish_order_look, "field 'layoytFinishOrderLook'");
    target.tvQsName = (TextView) finder.findRequiredView(source, R.id.tv_qs_name, "field 'tvQsName'");
    view = finder.findRequiredView(source, R.id.tv_qs_tel, "field 'tvQsTel' and method 'onViewClicked'");
    target.tvQsTel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvQsSex = (TextView) finder.findRequiredView(source, R.id.tv_qs_sex, "field 'tvQsSex'");
    target.tvQsPhone = (TextView) finder.findRequiredView(source, R.id.tv_qs_phone, "field 'tvQsPhone'");
    view = finder.findRequiredView(source, R.id.iv_qs_phone, "field 'ivQsPhone' and method 'onViewClicked'");
    target.ivQsPhone = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.layoutQsInfo = (LinearLayout) finder.findRequiredView(source, R.id.layout_qs_info, "field 'layoutQsInfo'");
    view = finder.findRequiredView(source, R.id.tv_bt_cancel_order, "field 'tvBtCancelOrder' and method 'onViewClicked'");
    target.tvBtCancelOrder = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wait_pay_cancel, "field 'tvWaitPayCancel' and method 'onViewClicked'");
    target.tvWaitPayCancel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wait_pay_enter, "field 'tvWaitPayEnter' and method 'onViewClicked'");
    target.tvWaitPayEnter = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The view with ID tv_bt_score_order is stored in tvScoreOrder, not in a field named after the
    // ID.
    view = finder.findRequiredView(source, R.id.tv_bt_score_order, "field 'tvScoreOrder' and method 'onViewClicked'");
    target.tvScoreOrder = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.layoutWaitPayBt = (LinearLayout) finder.findRequiredView(source, R.id.layout_wait_pay_bt, "field 'layoutWaitPayBt'");
    target.layoutZhifuStatus = (LinearLayout) finder.findRequiredView(source, R.id.layout_zhifu_status, "field 'layoutZhifuStatus'");
    target.ivGif = (ImageView) finder.findRequiredView(source, R.id.ivGif, "field 'ivGif'");
    // mapView is only bound here; the activity itself forwards onCreate, onResume, onPause and
    // onDestroy to it.
    target.mapView = (MapView) finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
  }

  /**
   * Sets each field assigned in inject back to null, in the same order. The click listeners stay
   * attached to the views, and later reads of these fields on target see null.
   */
  public static void reset(OrderDetailActivity target) {
    target.simpleWebTitle = null;
    target.mTvOrderStatus = null;
    target.tvCancelResult = null;
    target.tvOrderAddressFrom = null;
    target.tvOrderAddressTo = null;
    target.tvDdTotalMoney = null;
    target.tvSfTotalMoney = null;
    target.layoutSfTotalMoney = null;
    target.tvXdsj = null;
    target.tvSwsj = null;
    target.tvUnitWeight = null;
    target.tvDjpf = null;
    target.tvPjsl = null;
    target.tvSfbj = null;
    target.tvBzxx = null;
    target.tvDdbh = null;
    target.tvQjm = null;
    target.tvJdm = null;
    target.tvKdd = null;
    target.tvLookListKdd = null;
    target.layoytFinishOrderLook = null;
    target.tvQsName = null;
    target.tvQsTel = null;
    target.tvQsSex = null;
    target.tvQsPhone = null;
    target.ivQsPhone = null;
    target.layoutQsInfo = null;
    target.tvBtCancelOrder = null;
    target.tvWaitPayCancel = null;
    target.tvWaitPayEnter = null;
    target.tvScoreOrder = null;
    target.layoutWaitPayBt = null;
    target.layoutZhifuStatus = null;
    target.ivGif = null;
    target.mapView = null;
  }
}
