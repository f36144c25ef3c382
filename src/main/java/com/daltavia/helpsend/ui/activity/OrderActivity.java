/*
 * Shows a title bar over a tabbed order list: a scrolling indicator strip above a ViewPager, with
 * one tab and one OrderFragment for each status entry in datas. The base activity calls
 * initViewsAndEvents, which runs init to fill datas, style the indicator and connect both views
 * through an IndicatorViewPager. MyAdapter reads datas by position for both the tab label and the
 * fragment, so the list must be filled before the adapter is attached.
 */
package com.daltavia.helpsend.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.bean.TypeBean;
import com.daltavia.helpsend.ui.base.BaseAppFragmentActivity;
import com.daltavia.helpsend.ui.fragment.OrderFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseAppFragmentActivity {

    @InjectView(R.id.simple_web_title)
    SimpleTitleBar simpleTitleBar;
    @InjectView(R.id.spring_indicator)
    ScrollIndicatorView mSpringIndicator;
    @InjectView(R.id.spring_viewPager)
    ViewPager mSpringViewPager;


    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;

    /**
     * Tab order follows insertion order, not id order: ids 1, 5, 2, 3, 4 land at positions 0 to 4,
     * and each id is what the fragment at that position receives.
     */
    private List<TypeBean> datas = new ArrayList<>();
    private int unSelectColor;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        init();
    }

    public void init() {
        datas.add(new TypeBean(1, "已支付"));
        datas.add(new TypeBean(5, "接取中"));
        datas.add(new TypeBean(2, "派送中"));
        datas.add(new TypeBean(3, "已完成"));
        datas.add(new TypeBean(4, "已取消"));

        mSpringIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(0xFF2196F3, 0xFF000000).setSize(15.6f, 13));
        int selectIndicatorColor = 0xFF2196F3;
        mSpringIndicator.setScrollBar(new ColorBar(this, selectIndicatorColor, 4));// 颜色，高度
        // A limit of 4 pages on each side of the current one covers all five tabs from any
        // position, so swiping never destroys an OrderFragment.
        mSpringViewPager.setOffscreenPageLimit(4);
        indicatorViewPager = new IndicatorViewPager(mSpringIndicator, mSpringViewPager);
        // inflate must be set before setAdapter, because the adapter's getViewForTab uses it to
        // build the tab views.
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        indicatorViewPager.setCurrentItem(0, false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public View getViewForTab(final int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(datas.get(position).getType());
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return OrderFragment.newInstance(datas.get(position).getId());
        }

        /**
         * Returning POSITION_NONE makes the ViewPager treat every page as changed whenever the
         * adapter is notified, so pages are rebuilt rather than reused.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

}
