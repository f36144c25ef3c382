// Stand-in for the shizhefei indicator library (not served by any registry): a scrolling strip of tabs.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView {

    interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final LinearLayout tabs;
    private OnTransitionTextListener transitionListener;
    private ColorBar scrollBar;
    private OnTabClickListener onTabClickListener;
    private int selected = -1;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        applySelection();
    }

    public void setScrollBar(ColorBar bar) {
        scrollBar = bar;
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    ViewGroup getTabContainer() {
        return tabs;
    }

    void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    void removeAllTabs() {
        tabs.removeAllViews();
        selected = -1;
    }

    void addTab(View tab) {
        final int position = tabs.getChildCount();
        tab.setClickable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(position);
                }
            }
        });
        tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        applySelection();
    }

    void setCurrentItem(int position) {
        if (position < 0 || position >= tabs.getChildCount()) {
            return;
        }
        selected = position;
        applySelection();
        final View tab = tabs.getChildAt(position);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        invalidate();
    }

    private void applySelection() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == selected);
            if (transitionListener != null) {
                transitionListener.onTransition(tab, i == selected);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar != null && selected >= 0 && selected < tabs.getChildCount()) {
            View tab = tabs.getChildAt(selected);
            scrollBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
        }
    }
}
