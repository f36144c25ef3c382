/*
 * Binds CityActivity's list, letter popup, side bar and location label from a view source by id,
 * and routes list row clicks to cityListItemClick. reset sets those four fields back to null.
 */
package com.daltavia.helpsend.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jiangjr.basic.view.SideBar;
import com.daltavia.helpsend.R;

public class CityActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final CityActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method in that failure message.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView' and method 'cityListItemClick'");
    target.mListView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The row id p3 is dropped, so only the parent, row view and position reach the
          // activity.
          target.cityListItemClick(p0, p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.dialog, "field 'mDialog'");
    target.mDialog = (TextView) view;
    view = finder.findRequiredView(source, R.id.sideBar, "field 'mSideBar'");
    target.mSideBar = (SideBar) view;
    view = finder.findRequiredView(source, R.id.tv_address_location, "field 'mTVLocation'");
    target.mTVLocation = (TextView) view;
  }

  public static void reset(CityActivity target) {
    target.mListView = null;
    target.mDialog = null;
    target.mSideBar = null;
    target.mTVLocation = null;
  }
}
