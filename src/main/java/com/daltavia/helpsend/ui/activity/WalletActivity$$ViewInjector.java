/*
 * Binds WalletActivity's title bar, three amount labels and change button from their layout ids.
 * Clicks on the change button and on the bail-money and money-detail layouts all go to the single
 * onViewClicked(View), which tells them apart by view id. findRequiredView fails with its
 * description string if any of these views is missing.
 */
package com.daltavia.helpsend.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.daltavia.helpsend.R;

public class WalletActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WalletActivity target, Object source) {
    target.simpleTitleBar = (SimpleTitleBar) finder.findRequiredView(source, R.id.simple_web_title, "field 'simpleTitleBar'");
    target.tvWalletYuer = (TextView) finder.findRequiredView(source, R.id.tv_wallet_yuer, "field 'tvWalletYuer'");
    target.tvWalletMoney = (TextView) finder.findRequiredView(source, R.id.tv_wallet_money, "field 'tvWalletMoney'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_bt_wallet_change, "field 'tvBtWalletChange' and method 'onViewClicked'");
    target.tvBtWalletChange = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    target.tvBailMoney = (TextView) finder.findRequiredView(source, R.id.tv_bail_money, "field 'tvBailMoney'");
    // These two layouts are looked up only to attach the click handler, so no field holds them and
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_bail_money, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_money_detail, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Nulls only the five bound fields; the click listeners set in inject stay on their views.
   */
  public static void reset(WalletActivity target) {
    target.simpleTitleBar = null;
    target.tvWalletYuer = null;
    target.tvWalletMoney = null;
    target.tvBtWalletChange = null;
    target.tvBailMoney = null;
  }
}
