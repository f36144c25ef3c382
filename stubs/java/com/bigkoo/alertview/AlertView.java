// Stand-in for AlertView (com.bigkoo:alertview, not served by any registry): a dialog built in code.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Alert: a centred box; ActionSheet: a sheet at the bottom. Buttons are numbered destructive
 * first, then others, from 0; cancel reports CANCELPOSITION. Any tap closes the view.
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    public static final int CANCELPOSITION = -1;

    private static final int COLOR_TEXT = 0xFF007AFF;
    private static final int COLOR_DESTRUCTIVE = 0xFFFF3B30;
    private static final int COLOR_LINE = 0xFFDDDDDD;

    private final Context context;
    private final Dialog dialog;
    private final OnItemClickListener onItemClickListener;
    private final float density;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.density = context.getResources().getDisplayMetrics().density;

        List<String> texts = new ArrayList<>();
        int destructiveCount = 0;
        if (destructive != null) {
            for (String s : destructive) {
                texts.add(s);
            }
            destructiveCount = destructive.length;
        }
        if (others != null) {
            for (String s : others) {
                texts.add(s);
            }
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(rounded(Color.WHITE));
        root.addView(box, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addHeader(box, title, msg);

        if (style == Style.Alert) {
            int total = texts.size() + (cancel != null ? 1 : 0);
            boolean row = total <= 2;
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            if (cancel != null) {
                addButton(buttons, cancel, CANCELPOSITION, false);
            }
            for (int i = 0; i < texts.size(); i++) {
                addButton(buttons, texts.get(i), i, i < destructiveCount);
            }
            if (box.getChildCount() > 0) {
                addLine(box, false);
            }
            box.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            for (int i = 0; i < texts.size(); i++) {
                addButton(box, texts.get(i), i, i < destructiveCount);
            }
            if (cancel != null) {
                LinearLayout cancelBox = new LinearLayout(context);
                cancelBox.setBackground(rounded(Color.WHITE));
                addButton(cancelBox, cancel, CANCELPOSITION, false);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = dp(8);
                root.addView(cancelBox, lp);
            }
        }
        int pad = dp(style == Style.Alert ? 0 : 8);
        root.setPadding(pad, pad, pad, pad);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();
            if (style == Style.Alert) {
                wlp.gravity = Gravity.CENTER;
                wlp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            } else {
                wlp.gravity = Gravity.BOTTOM;
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            window.setAttributes(wlp);
        }
    }

    /** Lets a tap outside or the back key close the view (no button is reported). */
    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void addHeader(LinearLayout box, String title, String msg) {
        if (title == null && msg == null) {
            return;
        }
        if (title != null) {
            TextView tv = text(title, 17, Color.BLACK);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setPadding(dp(16), dp(16), dp(16), msg == null ? dp(16) : dp(4));
            box.addView(tv);
        }
        if (msg != null) {
            TextView tv = text(msg, 14, 0xFF666666);
            tv.setPadding(dp(16), title == null ? dp(16) : dp(4), dp(16), dp(16));
            box.addView(tv);
        }
    }

    private void addButton(LinearLayout parent, String text, final int position, boolean destructive) {
        boolean inRow = parent.getOrientation() == LinearLayout.HORIZONTAL;
        if (parent.getChildCount() > 0) {
            addLine(parent, inRow);
        }
        TextView button = text(text, 16, destructive ? COLOR_DESTRUCTIVE : COLOR_TEXT);
        if (position == CANCELPOSITION) {
            button.setTypeface(Typeface.DEFAULT_BOLD);
        }
        button.setMinHeight(dp(48));
        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        LinearLayout.LayoutParams lp = inRow
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(button, lp);
    }

    private void addLine(LinearLayout parent, boolean vertical) {
        View line = new View(context);
        line.setBackgroundColor(COLOR_LINE);
        parent.addView(line, vertical
                ? new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(10));
        return d;
    }

    private int dp(int v) {
        return (int) (v * density + 0.5f);
    }
}
