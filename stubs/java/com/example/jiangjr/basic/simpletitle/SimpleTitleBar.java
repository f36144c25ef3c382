// Stand-in for the jiangjr "basic" base library (not served by any registry): the screen title bar.
package com.example.jiangjr.basic.simpletitle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A title bar with a back control that finishes its activity; the title comes from android:text or setTitleText. */
public class SimpleTitleBar extends RelativeLayout {

    protected final ImageView mBack;
    protected final TextView mTitle;
    protected final float mDensity;

    public SimpleTitleBar(Context context) {
        this(context, null);
    }

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        TypedValue color = new TypedValue();
        if (context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, color, true)) {
            setBackgroundColor(color.data);
        }
        setMinimumHeight(dp(48));

        mBack = new ImageView(context);
        mBack.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        mBack.setColorFilter(Color.WHITE);
        mBack.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams backParams = new LayoutParams(dp(48), dp(48));
        backParams.addRule(CENTER_VERTICAL);
        addView(mBack, backParams);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        titleParams.leftMargin = dp(56);
        titleParams.rightMargin = dp(56);
        addView(mTitle, titleParams);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            a.recycle();
            if (text != null) {
                mTitle.setText(text);
            }
        }
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    protected int dp(int value) {
        return (int) (value * mDensity);
    }

    protected void finishActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
