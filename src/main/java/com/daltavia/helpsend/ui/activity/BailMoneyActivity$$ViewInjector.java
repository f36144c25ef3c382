/*
 * Binds the bail money screen's balance text and amount field, and sends taps on the withdraw link
 * and the charge button to BailMoneyActivity.onViewClicked with the tapped view. findRequiredView
 * is used for all four ids, so each must exist in the layout. reset nulls only the two fields.
 */
package com.daltavia.helpsend.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.daltavia.helpsend.R;

public class BailMoneyActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.daltavia.helpsend.ui.activity.BailMoneyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wallet_money, "field 'tvWalletMoney'");
    target.tvWalletMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = (android.widget.EditText) view;
    // Both buttons share one handler, which switches on the forwarded view's id.
    view = finder.findRequiredView(source, R.id.tv_bt_wallet_change, "method 'onViewClicked'");
    ((View)view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_charge, "method 'onViewClicked'");
    ((View)view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * The two listeners remain set on their views after reset.
   */
  public static void reset(com.daltavia.helpsend.ui.activity.BailMoneyActivity target) {
    target.tvWalletMoney = null;
    target.etMoney = null;
  }
}
