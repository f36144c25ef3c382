package com.daltavia.helpsend;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.daltavia.helpsend.helper.SettingHelper;
import com.umeng.message.PushAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the device token stored at start, custom messages toasted, the app's own notification. */
public class PushTest extends AppTestCase {

    private void push(String displayType, String custom, int builderId) throws Exception {
        JSONObject body = new JSONObject().put("title", "新订单").put("text", "骑手已接单").put("ticker", "HelpSend")
                .put("custom", custom).put("builder_id", builderId);
        String message = new JSONObject().put("msg_id", "m1").put("display_type", displayType).put("body", body).toString();
        app.sendBroadcast(new Intent(PushAgent.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushAgent.EXTRA_BODY, message));
    }

    @Test
    public void startRegistersAndStoresTheDeviceToken() {
        waitUntil("the device token", () -> SettingHelper.getDevicetoken() != null);
        assertEquals(app.getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE).getString("device_token", null),
                SettingHelper.getDevicetoken());
    }

    @Test
    public void customMessageIsToasted() throws Exception {
        push("custom", "您的订单已送达", 0);
        waitUntil("the toast", () -> "您的订单已送达".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void notificationWithBuilderIdUsesTheAppsOwnNotification() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.umeng_push_notification_default_sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        push("notification", null, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil("the notification", () -> shadowOf(manager).getNotification(0x1234) != null);
        Notification shown = shadowOf(manager).getNotification(0x1234);
        assertEquals("1", shown.getChannelId());
        assertEquals("新订单", shadowOf(shown).getContentTitle());
        assertNotNull(manager.getNotificationChannel("1"));
    }
}
