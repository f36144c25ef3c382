/*
 * Binds the two views AddressHistoryFragment uses, the history list and the empty-state image,
 * from an inflated source. findRequiredView fails on a missing id, and each view found is cast to
 * its field's type.
 */
package com.daltavia.helpsend.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daltavia.helpsend.R;

public class AddressHistoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltavia.helpsend.ui.fragment.AddressHistoryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv_address_his, "field 'mXlvAddressHis'");
    target.mXlvAddressHis = (com.example.jiangjr.basic.xlistview.XListView) view;
    view = finder.findRequiredView(source, R.id.iv_empty_no, "field 'mEmptyHis'");
    target.mEmptyHis = (android.widget.ImageView) view;
  }

  /**
   * Nulls both references so the fragment no longer points at these views.
   */
  public static void reset(com.daltavia.helpsend.ui.fragment.AddressHistoryFragment target) {
    target.mXlvAddressHis = null;
    target.mEmptyHis = null;
  }
}
