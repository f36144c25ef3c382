// Stand-in for the jiangjr "basic" base library (not served by any registry): the small progress dialog.
package com.example.jiangjr.basic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small dialog with a spinner and a message; hide() closes it, show() opens it again. */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.DKGRAY);
        text.setPadding(0, pad / 2, 0, 0);
        root.addView(text);
        setContentView(root);
    }

    /**
     * Unlike Android's Dialog.hide(), which only hides the window, this dismisses it.
     */
    @Override
    public void hide() {
        dismiss();
    }
}
