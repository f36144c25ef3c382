/*
 * Binds OrderFragment's order list and back-to-top button and wires both listeners. Taps on list
 * rows call onItemClick with all four arguments, and clicks on the button call topOnclick with the
 * clicked view. A missing id fails in findRequiredView.
 */
package com.daltavia.helpsend.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daltavia.helpsend.R;

public class OrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltavia.helpsend.ui.fragment.OrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv_hotlist, "field 'xlvHotlist' and method 'onItemClick'");
    target.xlvHotlist = (com.example.jiangjr.basic.xlistview.XListView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.ivb_top, "field 'imageButton' and method 'topOnclick'");
    target.imageButton = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The clicked view is passed on, and topOnclick checks it against R.id.ivb_top.
          target.topOnclick(p0);
        }
      });
  }

  /**
   * Only the two fields are nulled; both listeners stay on their views.
   */
  public static void reset(com.daltavia.helpsend.ui.fragment.OrderFragment target) {
    target.xlvHotlist = null;
    target.imageButton = null;
  }
}
