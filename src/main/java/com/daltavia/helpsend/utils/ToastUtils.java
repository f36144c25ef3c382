/*
 * Wraps Toast.makeText with short and long durations. Each form without a Context passes
 * HelpSendApplication.newInstance() to its Context form, so it can be called where no Activity is
 * at hand.
 */
package com.daltavia.helpsend.utils;

import android.content.Context;
import android.widget.Toast;

import com.daltavia.helpsend.HelpSendApplication;

/**
 * Toasts; the forms without a Context use the application.
 */
public class ToastUtils {

    public static void showShortMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortMessage(String msg) {
        showShortMessage(HelpSendApplication.newInstance(), msg);
    }

    public static void showLongMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showLongMessage(String msg) {
        showLongMessage(HelpSendApplication.newInstance(), msg);
    }

    /**
     * showError shows the same thing as showShortMessage: a short Toast with the given text.
     */
    public static void showError(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showError(String msg) {
        showError(HelpSendApplication.newInstance(), msg);
    }
}
