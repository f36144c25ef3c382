/*
 * Both methods show the message as a short Toast in the given Context and differ only in name;
 * call them from a thread with a Looper.
 */
package com.daltavia.helpsend.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short success and error messages.
 */
public class SVProgressHudUtil {

    public static void showError(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccessMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
