/*
 * Binds EvaluateActivity's rider header, order figures, rating bar, seven tag check boxes and
 * remark field from a view source by id. Clicks on the phone icon, tv_feekback and tv_evaluate are
 * all sent to the one onViewClicked method. reset nulls each field that inject stored. The two
 * views bound only for clicks have no field, so reset leaves nothing of them to clear and their
 * listeners stay attached.
 */
package com.daltavia.helpsend.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.helpsend.R;

public class EvaluateActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final EvaluateActivity target, Object source) {
    View view;
    // Every lookup goes through findRequiredView. A layout missing any of these ids fails at
    // inject time, with the quoted description naming the field or method in the error.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
    target.tvStar = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    // iv_phone is both stored in ivPhone and given a click listener, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // All three listeners call the same onViewClicked, which tells the views apart by their
          // id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
    target.tvOrderMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_real_money, "field 'tvOrderRealMoney'");
    target.tvOrderRealMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finish_num, "field 'tvFinishNum'");
    target.tvFinishNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = (RatingBar) view;
    // The check boxes cb_1 to cb_7 map one to one onto cb1 to cb7, in the same order that
    // tjEvaluate later joins their tag texts.
    view = finder.findRequiredView(source, R.id.cb_1, "field 'cb1'");
    target.cb1 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_2, "field 'cb2'");
    target.cb2 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_3, "field 'cb3'");
    target.cb3 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_4, "field 'cb4'");
    target.cb4 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_5, "field 'cb5'");
    target.cb5 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_6, "field 'cb6'");
    target.cb6 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_7, "field 'cb7'");
    target.cb7 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.et_qt, "field 'etQt'");
    target.etQt = (EditText) view;
    // tv_feekback and tv_evaluate are looked up only to attach the click listener, so no activity
    // field holds them.
    view = finder.findRequiredView(source, R.id.tv_feekback, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_evaluate, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(EvaluateActivity target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvStar = null;
    target.tvNum = null;
    target.ivPhone = null;
    target.tvOrderId = null;
    target.tvOrderMoney = null;
    target.tvOrderRealMoney = null;
    target.tvOrderNum = null;
    target.tvFinishNum = null;
    target.rbStar = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;
    target.cb6 = null;
    target.cb7 = null;
    target.etQt = null;
  }
}
