// Stand-in for the Umeng push SDK (not served by any registry): hands a delivered message to the notification or custom-message path.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    private static final String CHANNEL_ID = "umeng_push";

    public void handleMessage(Context context, UMessage msg) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
        } else {
            dealWithNotificationMessage(context, msg);
        }
    }

    /** Shows the notification from getNotification; a tap on it reaches the click handler. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        PushAgent agent = PushAgent.getInstance(context);
        Notification notification = getNotification(context, msg);
        if (notification == null) {
            return;
        }
        int id = agent.nextNotificationId();
        if (notification.contentIntent == null) {
            notification.contentIntent = agent.clickIntent(msg, id);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notification);
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
            if (PushAgent.getInstance(context).getNotificationPlaySound() == 1) {
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }
        }
        int icon = context.getResources().getIdentifier("umeng_push_notification_default_small_icon", "drawable", context.getPackageName());
        builder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon);
        return builder.build();
    }
}
