// Stand-in for the jiangjr "basic" base library (not served by any registry): timestamps for file names.
package com.example.jiangjr.basic.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time formatting helpers. */
public class TimeUtil {

    /** The current time as yyyyMMddHHmmssSSS, usable as a file name. */
    public static String getTimeFormat() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
