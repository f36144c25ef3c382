/*
 * Formats a Date as yyyy-MM-dd HH:mm with a new SimpleDateFormat on each call, so no formatter is
 * shared across threads.
 */
package com.daltavia.helpsend.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the screens.
 */
public class ContanceUtil {

    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
