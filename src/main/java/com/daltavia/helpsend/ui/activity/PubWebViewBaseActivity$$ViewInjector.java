/*
 * Binds the title bar and WebView of PubWebViewBaseActivity from the layout ids simple_web_title
 * and wb_web, and findRequiredView fails if either view is absent. reset clears both fields so
 * that no view outlives the binding.
 */
package com.daltavia.helpsend.ui.activity;

import android.webkit.WebView;

import butterknife.ButterKnife;

import com.example.jiangjr.basic.simpletitle.SimpleWebViewTitleBar;
import com.daltavia.helpsend.R;

public class PubWebViewBaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PubWebViewBaseActivity target, Object source) {
    target.mWebTitle = (SimpleWebViewTitleBar) finder.findRequiredView(source, R.id.simple_web_title, "field 'mWebTitle'");
    target.mWebView = (WebView) finder.findRequiredView(source, R.id.wb_web, "field 'mWebView'");
  }

  public static void reset(PubWebViewBaseActivity target) {
    target.mWebTitle = null;
    target.mWebView = null;
  }
}
