/*
 * Binds the address screen's title bar, tab indicator, pager, location label and keyword field to
 * AddressActivity's fields. The location label is both stored and given a click listener. Every
 * lookup uses findRequiredView, so the layout must contain all five ids. reset nulls the five
 * fields.
 */
package com.daltavia.helpsend.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.daltavia.helpsend.R;

public class AddressActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.daltavia.helpsend.ui.activity.AddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_web_title, "field 'simpleWebTitle'");
    target.simpleWebTitle = (com.example.jiangjr.basic.simpletitle.SimpleTitleBar) view;
    view = finder.findRequiredView(source, R.id.aidv_address_detail, "field 'aidvAddressDetail'");
    target.aidvAddressDetail = (com.shizhefei.view.indicator.ScrollIndicatorView) view;
    view = finder.findRequiredView(source, R.id.vp_address_detail, "field 'vpAddressDetail'");
    target.vpAddressDetail = (android.support.v4.view.ViewPager) view;
    // The location label is bound as a field and also gets a listener; onViewClicked takes no
    // argument, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTVLocation' and method 'onViewClicked'");
    target.mTVLocation = (android.widget.TextView) view;
    ((View)view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_gjz_address, "field 'mEtJtLook'");
    target.mEtJtLook = (android.widget.EditText) view;
  }

  /**
   * Only the field references are cleared; the label's click listener stays attached.
   */
  public static void reset(com.daltavia.helpsend.ui.activity.AddressActivity target) {
    target.simpleWebTitle = null;
    target.aidvAddressDetail = null;
    target.vpAddressDetail = null;
    target.mTVLocation = null;
    target.mEtJtLook = null;
  }
}
