/*
 * Binds AddressNearFragment's address list and its to-address container, and routes taps on list
 * rows to the fragment's onItemClick. Both views are required, so a missing id fails here at
 * binding time rather than on first use.
 */
package com.daltavia.helpsend.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daltavia.helpsend.R;

public class AddressNearFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltavia.helpsend.ui.fragment.AddressNearFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv_address_near, "field 'mXlvAddressNear' and method 'onItemClick'");
    target.mXlvAddressNear = (com.example.jiangjr.basic.xlistview.XListView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          // All four arguments pass through unchanged, so the fragment sees the real adapter view
          // and the raw position.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_to_address, "field 'mLinearToAddress'");
    target.mLinearToAddress = (android.widget.LinearLayout) view;
  }

  public static void reset(com.daltavia.helpsend.ui.fragment.AddressNearFragment target) {
    // Only the fields are cleared; the click listener stays set on the list view.
    target.mXlvAddressNear = null;
    target.mLinearToAddress = null;
  }
}
