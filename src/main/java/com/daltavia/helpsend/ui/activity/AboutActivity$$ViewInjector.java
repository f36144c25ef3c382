/*
 * Binds the about screen's three text views and makes three clickable layouts call
 * AboutActivity.onClick. inject looks up each view by resource id in source through the finder and
 * stores it in the target's package-visible fields. reset nulls those fields again. Because
 * findRequiredView is used for every id, the layout must contain all six ids or injection fails.
 */
package com.daltavia.helpsend.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.daltavia.helpsend.R;

public class AboutActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.daltavia.helpsend.ui.activity.AboutActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_about_download, "field 'tvAboutDownload'");
    target.tvAboutDownload = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'");
    target.tvNew = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mCache'");
    target.mCache = (android.widget.TextView) view;
    // Each of the three listeners passes the clicked view on unchanged, so onClick can tell the
    // check, cache and exit taps apart by view id.
    view = finder.findRequiredView(source, R.id.layout_about_check, "method 'onClick'");
    ((View)view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_about_size, "method 'onClick'");
    ((View)view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_exit, "method 'onClick'");
    ((View)view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the three field references are cleared; the click listeners already set on the views stay
   * attached.
   */
  public static void reset(com.daltavia.helpsend.ui.activity.AboutActivity target) {
    target.tvAboutDownload = null;
    target.tvNew = null;
    target.mCache = null;
  }
}
