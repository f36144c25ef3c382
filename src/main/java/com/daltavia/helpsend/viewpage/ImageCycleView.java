/*
 * Builds a FrameLayout holding a ViewPager, with a row of dot views laid over its bottom centre.
 * setImageResources replaces the url list and the listener, rebuilds one dot per url, installs a
 * new adapter and restarts the timer. The adapter creates one ImageView per page and asks the
 * listener both to load the image and to handle taps. mCycleTask runs on the main-looper Handler,
 * moves the pager one page forward and reschedules itself. A page-change listener repaints the
 * dots on every change, whether from the timer or a swipe.
 */
package com.daltavia.helpsend.viewpage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Image carousel: one page per url, advancing by itself every few seconds, with position dots.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final long CYCLE_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<String> mImageUrls = new ArrayList<>();
    private ImageCycleViewListener mListener;

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one image the task ends without rescheduling, so the cycle stops. With
            // three images the pages go 0, 1, 2, 0 because of the modulo.
            if (mImageUrls.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageUrls.size());
                // Rescheduling from inside the task keeps one page turn every CYCLE_DELAY for as
                // long as it runs.
                mHandler.postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dot row sits 8 dp above the bottom edge.
        dotsParams.bottomMargin = dp(8);
        addView(mDots, dotsParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setImageResources(ArrayList<String> imageUrls, ImageCycleViewListener listener) {
        // The list object itself is kept rather than a copy, and getCount and the timer both read
        // it.
        mImageUrls = imageUrls;
        mListener = listener;
        mDots.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mDots.addView(dot, params);
        }
        mViewPager.setAdapter(new CyclePagerAdapter());
        // selectDot(0) is called directly so that the dots match the first page without waiting
        // for a page-change callback.
        selectDot(0);
        startCycle();
    }

    private void startCycle() {
        // Removing the task before posting keeps at most one pending, so calls from both
        // setImageResources and onAttachedToWindow do not speed up the cycle.
        mHandler.removeCallbacks(mCycleTask);
        mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer while detached, so the Handler no longer turns pages of a view that is
        // off screen.
        mHandler.removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white; the others are white with 0x80 alpha, about half.
            circle.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mDots.getChildAt(i).setBackground(circle);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels with rounding. At density 2.0, 7 dp gives 14.5, which is cast to
        // 14 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, because instantiateItem returns the ImageView it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the page is created, so it is the index of the url
                    // this page shows.
                    mListener.onImageClick(position, v);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Loading is left to the listener; this view never fetches the url itself.
            mListener.displayImage(mImageUrls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {

        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }
}
