// Stand-in for the jiangjr "basic" base library (not served by any registry): the two-button message dialog.
package com.example.jiangjr.basic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A dialog with a title, a message and negative/positive buttons; a button tap closes it and calls the listener. */
public class BaseMsgDialog extends Dialog {

    public interface BaseMsgOnclickListener {
        void setOnPositiveListener();

        void setOnNegativeListener();
    }

    private BaseMsgOnclickListener mListener;

    public BaseMsgDialog(Context context, String title, String message, String negativeText, String positiveText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (280 * density));

        TextView titleView = text(context, title, 18, Color.BLACK, pad);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(titleView);
        root.addView(text(context, message, 16, Color.DKGRAY, pad));

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView negative = text(context, negativeText, 16, Color.GRAY, pad);
        TextView positive = text(context, positiveText, 16, Color.parseColor("#1E88E5"), pad);
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.setOnNegativeListener();
                }
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.setOnPositiveListener();
                }
            }
        });
        setContentView(root);
    }

    public void setListener(BaseMsgOnclickListener listener) {
        mListener = listener;
    }

    private static TextView text(Context context, String s, int sp, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
