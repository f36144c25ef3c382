// Stand-in for the Umeng common SDK (not served by any registry): init only keeps its arguments.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static int deviceType;
    private static String pushSecret;

    private UMConfigure() {
    }

    public static void init(Context context, int type, String secret) {
        deviceType = type;
        pushSecret = secret;
    }
}
