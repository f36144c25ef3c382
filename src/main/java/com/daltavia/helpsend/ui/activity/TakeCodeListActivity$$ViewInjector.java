/*
 * Binds TakeCodeListActivity's return button and list from their layout ids, and routes clicks on
 * the button to onViewClicked. findRequiredView fails with the given description if a view is
 * missing. reset nulls both fields but leaves the click listener on the view.
 */
package com.daltavia.helpsend.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.helpsend.R;

public class TakeCodeListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TakeCodeListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bt_return, "field 'tvBtReturn' and method 'onViewClicked'");
    target.tvBtReturn = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked();
        }
      });
    target.lvOrderCodeList = (ListView) finder.findRequiredView(source, R.id.lv_order_code_list, "field 'lvOrderCodeList'");
  }

  public static void reset(TakeCodeListActivity target) {
    target.tvBtReturn = null;
    target.lvOrderCodeList = null;
  }
}
