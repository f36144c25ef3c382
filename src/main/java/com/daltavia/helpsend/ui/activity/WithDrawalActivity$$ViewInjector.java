/*
 * Binds WithDrawalActivity's title bar, its two wallet labels and its three input fields by
 * resource id, and links the withdrawal button to onViewClicked. If any id is missing from the
 * layout, findRequiredView fails, and the description string names the field or method involved.
 */
package com.daltavia.helpsend.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.daltavia.helpsend.R;

public class WithDrawalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WithDrawalActivity target, Object source) {
    target.simpleWebTitle = (SimpleTitleBar) finder.findRequiredView(source, R.id.simple_web_title, "field 'simpleWebTitle'");
    target.tvWalletYuan = (TextView) finder.findRequiredView(source, R.id.tv_wallet_yuan, "field 'tvWalletYuan'");
    target.tvWalletMoney = (TextView) finder.findRequiredView(source, R.id.tv_wallet_money, "field 'tvWalletMoney'");
    target.etName = (EditText) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etCardNum = (EditText) finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'");
    target.etMoney = (EditText) finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    // The button is looked up only so that it can get a listener; it is never stored in a field.
    // Each tap calls onViewClicked, and the clicked view is ignored.
    finder.findRequiredView(source, R.id.bt_with_drawal, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Nulls the six bound fields. The listener set on the button in inject stays in place.
   */
  public static void reset(WithDrawalActivity target) {
    target.simpleWebTitle = null;
    target.tvWalletYuan = null;
    target.tvWalletMoney = null;
    target.etName = null;
    target.etCardNum = null;
    target.etMoney = null;
  }
}
