// Stand-in for the jiangjr "basic" base library (not served by any registry): the web page title bar.
package com.example.jiangjr.basic.simpletitle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A title bar for web pages: a replaceable back control and a close control that finishes the activity. */
public class SimpleWebViewTitleBar extends SimpleTitleBar {

    private final TextView mClose;

    public SimpleWebViewTitleBar(Context context) {
        this(context, null);
    }

    public SimpleWebViewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClose = new TextView(context);
        mClose.setText("关闭");
        mClose.setTextColor(Color.WHITE);
        mClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mClose.setGravity(Gravity.CENTER);
        mClose.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        params.addRule(RIGHT_OF, generateBackId());
        params.addRule(CENTER_VERTICAL);
        addView(mClose, params);
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    private int generateBackId() {
        if (mBack.getId() == View.NO_ID) {
            mBack.setId(View.generateViewId());
        }
        return mBack.getId();
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }

    /** Shows or hides the close control. */
    public void setOffVissable(boolean visible) {
        mClose.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
