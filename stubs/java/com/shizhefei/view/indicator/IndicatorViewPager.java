// Stand-in for the shizhefei indicator library (not served by any registry): binds a ScrollIndicatorView to a ViewPager.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/** Tapping a tab pages the pager; paging moves the tab selection. */
public class IndicatorViewPager {

    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;

    public IndicatorViewPager(ScrollIndicatorView indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        indicator.setOnTabClickListener(new ScrollIndicatorView.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                IndicatorViewPager.this.viewPager.setCurrentItem(position, true);
            }
        });
        // Only page selection is forwarded here, so the tab and the bar under it jump once paging
        // settles; the real library also follows the pager's scroll offset and slides the bar
        // between tabs while dragging.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        viewPager.setAdapter(adapter.pagerAdapter);
        indicatorView.removeAllTabs();
        ViewGroup container = indicatorView.getTabContainer();
        for (int i = 0; i < adapter.getCount(); i++) {
            indicatorView.addTab(adapter.getViewForTab(i, null, container));
        }
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicatorView.setCurrentItem(item);
    }

    /** Pages are fragments (held by an internal support FragmentPagerAdapter); tabs are views. */
    public static abstract class IndicatorFragmentPagerAdapter {

        final FragmentPagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }
}
