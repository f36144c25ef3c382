// Stand-in for VerticalBannerView (com.taobao.library, not served by any registry): shows one item at a time, scrolling up to the next.
package com.taobao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class VerticalBannerView extends FrameLayout {

    /**
     * Gap and animation time are fixed in this stub, and the constructor ignores attrs; the real
     * view reads both from XML attributes.
     */
    private static final long GAP = 4000;
    private static final long ANIM_DURATION = 500;

    private BaseBannerAdapter adapter;
    private View current;
    private View next;
    private int position;
    private boolean started;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || adapter.getCount() < 2) {
                return;
            }
            position = (position + 1) % adapter.getCount();
            bind(next, position);
            int h = getHeight();
            next.setTranslationY(h);
            next.setVisibility(VISIBLE);
            current.animate().translationY(-h).setDuration(ANIM_DURATION).start();
            next.animate().translationY(0).setDuration(ANIM_DURATION).start();
            View t = current;
            current = next;
            next = t;
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseBannerAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        position = 0;
        current = adapter.getView(this);
        next = adapter.getView(this);
        addView(current, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(next, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        next.setVisibility(INVISIBLE);
        if (adapter.getCount() > 0) {
            bind(current, 0);
        }
    }

    /** Starts moving to the next item every few seconds. */
    public void start() {
        if (!started) {
            started = true;
            postDelayed(flip, GAP);
        }
    }

    public void stop() {
        started = false;
        removeCallbacks(flip);
    }

    @SuppressWarnings("unchecked")
    private void bind(View view, int position) {
        adapter.setItem(view, adapter.getItem(position));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
