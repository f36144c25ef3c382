/*
 * Binds ChargeMoneyActivity's title bar, two balance labels, amount input and charge button by ID.
 * A click on the charge button goes to onViewClicked, and reset clears the five fields again.
 */
package com.daltavia.helpsend.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.daltavia.helpsend.R;

public class ChargeMoneyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltavia.helpsend.ui.activity.ChargeMoneyActivity target, Object source) {
    View view;
    target.simpleTitleBar = (SimpleTitleBar) finder.findRequiredView(source, R.id.simple_web_title, "field 'simpleTitleBar'");
    target.tvWalletMoney = (TextView) finder.findRequiredView(source, R.id.tv_wallet_money, "field 'tvWalletMoney'");
    target.tvWallet = (TextView) finder.findRequiredView(source, R.id.tv_wallet_yuan, "field 'tvWallet'");
    target.etMoney = (EditText) finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    // The listener drops the clicked view because onViewClicked takes no argument.
    view = finder.findRequiredView(source, R.id.bt_charge, "field 'btCharge' and method 'onViewClicked'");
    target.btCharge = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Listeners set by inject stay on the button; only the references are cleared.
   */
  public static void reset(com.daltavia.helpsend.ui.activity.ChargeMoneyActivity target) {
    target.simpleTitleBar = null;
    target.tvWalletMoney = null;
    target.tvWallet = null;
    target.etMoney = null;
    target.btCharge = null;
  }
}
