/*
 * Binds PersonInfoActivity's layout to its six view fields and routes clicks from ten views to its
 * single onViewClicked handler, which tells them apart by view id. Four of the clickable views are
 * also stored in fields, while the other six only receive a listener. Every lookup uses
 * findRequiredView, so a layout lacking any listed id fails at inject time with the quoted
 * description.
 */
package com.daltavia.helpsend.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.helpsend.R;

public class PersonInfoActivity$$ViewInjector {
  /**
   * target is final because each anonymous click listener captures it; each listener passes the
   * clicked view through unchanged so onViewClicked can switch on its id.
   */
  public static void inject(ButterKnife.Finder finder, final PersonInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = (TextView) view;
    // The description names both the field and the method because this view is stored in a field
    // and also receives a click listener.
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = (TextView) view;
    // Each listener is a separate anonymous class, but all of them forward to the same handler
    // method.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override 
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_certific, "field 'tvCertific' and method 'onViewClicked'");
    target.tvCertific = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override 
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion' and method 'onViewClicked'");
    target.tvQuestion = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override 
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_request, "field 'tvRequest' and method 'onViewClicked'");
    target.tvRequest = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override 
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // From here on the views are looked up only to attach a listener, which is why their
    // descriptions mention just the method.
    view = finder.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override 
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mouth_order, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override 
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_exit, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override 
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override 
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_school, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override 
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override 
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the six field references are cleared; the click listeners attached in inject stay on
   * their views and still hold target.
   */
  public static void reset(PersonInfoActivity target) {
    target.ivHead = null;
    target.tvTel = null;
    target.tvOrder = null;
    target.tvCertific = null;
    target.tvQuestion = null;
    target.tvRequest = null;
  }
}
