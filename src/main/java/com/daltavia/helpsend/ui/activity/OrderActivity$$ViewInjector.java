/*
 * Binds the three views that OrderActivity's layout must contain to its indicator, pager and
 * title-bar fields, and reset clears those fields again. Every lookup goes through
 * findRequiredView, so a layout missing any of these ids fails at inject time with the quoted
 * field description instead of leaving a field null.
 */
package com.daltavia.helpsend.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.daltavia.helpsend.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class OrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spring_indicator, "field 'mSpringIndicator'");
    target.mSpringIndicator = (ScrollIndicatorView) view;
    view = finder.findRequiredView(source, R.id.spring_viewPager, "field 'mSpringViewPager'");
    target.mSpringViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.simple_web_title, "field 'simpleTitleBar'");
    target.simpleTitleBar = (SimpleTitleBar) view;
  }

  public static void reset(OrderActivity target) {
    target.mSpringIndicator = null;
    target.mSpringViewPager = null;
    target.simpleTitleBar = null;
  }
}
