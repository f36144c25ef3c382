// Stand-in for the Umeng push SDK (not served by any registry): the push channel is a broadcast.
// Deliver a message: Intent action "com.umeng.message.STANDIN_MESSAGE", String extra "body" =
// {"msg_id":"..","display_type":"notification"|"custom",
//  "body":{"title":"..","text":"..","ticker":"..","custom":"..","builder_id":0,
//          "after_open":"go_app"|"go_url"|"go_activity"|"go_custom","url":"..","activity":".."}}
// Tapping a shown notification broadcasts "com.umeng.message.STANDIN_CLICK" with the same "body".
package com.umeng.message;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public class PushAgent {

    public static final String ACTION_MESSAGE = "com.umeng.message.STANDIN_MESSAGE";
    public static final String ACTION_CLICK = "com.umeng.message.STANDIN_CLICK";
    public static final String EXTRA_BODY = "body";

    private static final String PREFS = "umeng_push_standin";
    private static final String KEY_TOKEN = "device_token";
    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int displayNotificationNumber;
    private int notificationPlaySound;
    private int notificationCount;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;
    private boolean receiverRegistered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String body = intent.getStringExtra(EXTRA_BODY);
            if (body == null) {
                return;
            }
            UMessage msg;
            try {
                msg = new UMessage(new JSONObject(body));
            } catch (JSONException e) {
                Log.w("PushAgent", "bad message: " + body, e);
                return;
            }
            if (ACTION_CLICK.equals(intent.getAction())) {
                if (clickHandler != null) {
                    clickHandler.handleMessage(context, msg);
                }
            } else if (messageHandler != null) {
                messageHandler.handleMessage(context, msg);
            }
        }
    };

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    /** At most this many notifications stay shown; a newer one replaces the oldest (0: no limit). */
    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    /** 1: the SDK gives the default notification its sound. */
    public void setNotificationPlaySound(int playSound) {
        notificationPlaySound = playSound;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
        registerReceiver();
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
        registerReceiver();
    }

    /** Answers on the main looper with this install's device token, made once and kept. */
    public void register(final IUmengRegisterCallback callback) {
        // Unlike the Umeng SDK, which gets the device token by registering with Umeng's servers
        // and reports a failed registration through onFailure, this stub makes the token on the
        // device and never calls onFailure.
        final String token = deviceToken();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    int getNotificationPlaySound() {
        return notificationPlaySound;
    }

    int nextNotificationId() {
        int n = displayNotificationNumber > 0 ? notificationCount % displayNotificationNumber : notificationCount;
        notificationCount++;
        return 1000 + n;
    }

    PendingIntent clickIntent(UMessage msg, int id) {
        Intent intent = new Intent(ACTION_CLICK).setPackage(context.getPackageName())
                .putExtra(EXTRA_BODY, msg.getRaw().toString());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, id, intent, flags);
    }

    private String deviceToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            byte[] bytes = new byte[22];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            token = sb.toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    private void registerReceiver() {
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        IntentFilter filter = new IntentFilter(ACTION_MESSAGE);
        filter.addAction(ACTION_CLICK);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
