package com.daltavia.helpsend.utils;

import android.text.Html;
import android.widget.TextView;

/**
 * Shows simple HTML in a TextView.
 */
public class TextHtmlUtil {

    public static void setHtml(String html, TextView textView) {
        // Tags Html.fromHtml does not know are dropped, their text kept.
        textView.setText(Html.fromHtml(html));
    }
}
