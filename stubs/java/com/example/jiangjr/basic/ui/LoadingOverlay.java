// Stand-in for the jiangjr "basic" base library (not served by any registry): the loading/empty/error views.
package com.example.jiangjr.basic.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Swaps a target view in its parent for a loading, empty or error view, and back. */
final class LoadingOverlay {

    private View mTarget;
    private View mShown;

    /** Shows the overlay in place of target, or restores target when overlay is null. */
    void toggle(View target, View overlay) {
        if (target != mTarget) {
            mTarget = target;
            mShown = null;
        }
        View current = mShown != null ? mShown : mTarget;
        ViewGroup parent = (ViewGroup) current.getParent();
        if (parent == null || (overlay == null && mShown == null)) {
            return;
        }
        View next = overlay != null ? overlay : mTarget;
        int index = parent.indexOfChild(current);
        ViewGroup.LayoutParams params = current.getLayoutParams();
        parent.removeViewAt(index);
        if (overlay != null) {
            overlay.setId(mTarget.getId());
        }
        parent.addView(next, index, params);
        mShown = overlay;
    }

    /** Lays the loading view over target (or takes it away); nothing happens without a target. */
    void showLoading(View target, boolean toggle, String msg) {
        if (target != null) {
            toggle(target, toggle ? loadingView(target.getContext(), msg) : null);
        }
    }

    /** Lays a message view over target (or takes it away); nothing happens without a target. */
    void showMessage(View target, boolean toggle, String msg, String defaultMsg, View.OnClickListener listener) {
        if (target != null) {
            toggle(target, toggle ? messageView(target.getContext(), msg, defaultMsg, listener) : null);
        }
    }

    private View loadingView(Context context, String msg) {
        LinearLayout layout = box(context);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            layout.addView(text(context, msg));
        }
        return layout;
    }

    /** A message view; a tap restores the target and calls the listener (when there is one). */
    private View messageView(Context context, String msg, String defaultMsg, final View.OnClickListener listener) {
        LinearLayout layout = box(context);
        layout.addView(text(context, TextUtils.isEmpty(msg) ? defaultMsg : msg));
        if (listener != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(mTarget, null);
                    listener.onClick(v);
                }
            });
        }
        return layout;
    }

    private static LinearLayout box(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setClickable(true);
        return layout;
    }

    private static TextView text(Context context, String msg) {
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
