/*
 * Wires CertificationActivity to its layout. Each required view is looked up by ID in source, cast
 * and stored in the matching target field. The four image slots, the agreement text and the submit
 * button each get a listener that forwards to target.onClick, which tells them apart by view ID.
 * reset clears the same ten fields so the activity stops referring to the views.
 */
package com.daltavia.helpsend.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.helpsend.R;

public class CertificationActivity$$ViewInjector {
  /**
   * target must already expose these package-visible fields, and source is what finder searches.
   * The quoted text names the field and method in the error raised when an ID is missing from the
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltavia.helpsend.ui.activity.CertificationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icard_1, "field 'ivIcardFront' and method 'onClick'");
    target.ivIcardFront = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_icard_2, "field 'ivIcardBehind' and method 'onClick'");
    target.ivIcardBehind = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_icard_3, "field 'ivIcardHandheld' and method 'onClick'");
    target.ivIcardHandheld = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_icard_4, "field 'ivIcardLicense' and method 'onClick'");
    target.ivIcardLicense = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The four text inputs are only stored and get no listener; their values are read when the
    // form is submitted.
    target.etCompanyName = (EditText) finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'");
    target.etName = (EditText) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etCardNum = (EditText) finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'");
    target.etTel = (EditText) finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'mTvXieyi' and method 'onClick'");
    target.mTvXieyi = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The ID bt_phone is bound to btPush, the button that submits the form in onClick.
    view = finder.findRequiredView(source, R.id.bt_phone, "field 'btPush' and method 'onClick'");
    target.btPush = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in inject stay on the views.
   */
  public static void reset(com.daltavia.helpsend.ui.activity.CertificationActivity target) {
    target.ivIcardFront = null;
    target.ivIcardBehind = null;
    target.ivIcardHandheld = null;
    target.ivIcardLicense = null;
    target.etCompanyName = null;
    target.etName = null;
    target.etCardNum = null;
    target.etTel = null;
    target.mTvXieyi = null;
    target.btPush = null;
  }
}
