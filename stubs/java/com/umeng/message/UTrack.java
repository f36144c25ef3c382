// Stand-in for the Umeng push SDK (not served by any registry): message statistics (logged here; there is no Umeng server).
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public final class UTrack {

    private static UTrack instance;

    private final Context context;

    private UTrack(Context context) {
        this.context = context;
    }

    public static synchronized UTrack getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UTrack(app);
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        Log.i("UTrack", "message click: " + msg.msg_id);
    }
}
