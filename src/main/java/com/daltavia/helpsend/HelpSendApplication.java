/*
 * Sets up process-wide services when the app starts and keeps a static handle to itself. onCreate
 * stores the instance, relaxes the StrictMode VM policy, creates and registers the WeChat API with
 * Constants.APP_ID, initialises Umeng and then calls initUpush. initUpush installs the push
 * message and click handlers and registers for a device token. Custom-styled notifications built
 * in those handlers call playSound, which lazily creates one shared MediaPlayer from sInstance, so
 * onCreate must have run first. exitApp and removeApp forward to BaseAppManager to drop tracked
 * activities, and exitApp then ends the process.
 */
package com.daltavia.helpsend;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import com.example.jiangjr.basic.ui.BaseAppManager;
import com.daltavia.helpsend.helper.SettingHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * application开启
 */
public class HelpSendApplication extends Application {

    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";
    /**
     * Set in onCreate; playSound and getNotification read it, so both rely on the application
     * having been created.
     */
    public static HelpSendApplication sInstance;
    public static final String TAG = "HelpSendApplication";
    /**
     * Static and shared by every call to playSound; it is created on first use, then reused and
     * never released in this class.
     */
    private static MediaPlayer mMediaPlayer = null;
    private IWXAPI api;
    /**
     * Private and assigned nowhere else in this class, so the early return in playSound never
     * triggers as written.
     */
    private boolean allowMusic = true;       //是否播放通知消息的铃声，默认是播放

    /**
     * Main-thread handler built in initUpush; custom-message callbacks post through it.
     */
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;


        //使用空的VmPolicy，避免通过Intent传递file:// URI时抛出 android.os.FileUriExposedException
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        // 将该app注册到微信
        api.registerApp(Constants.APP_ID);

        // 友盟
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        // Runs after UMConfigure.init, so the push agent is configured only once the SDK has been
        // initialised.
        initUpush();

    }


    public static HelpSendApplication newInstance() {
        if (sInstance == null) {
            sInstance = new HelpSendApplication();
        }
        return sInstance;
    }


    /*
     * 当应用在前台运行时的声音播放方法
     */
    public synchronized void playSound(Context context) {
        // Synchronized so two notifications arriving together cannot both create a player. The
        // context argument is not used; the player is built from sInstance instead.
        if (!allowMusic)
            return;     //不允许播放铃声，直接跳出方法

        if (mMediaPlayer == null) {
            Log.i(TAG,"----------初始化铃声----------");
            mMediaPlayer = MediaPlayer.create(sInstance, R.raw.umeng_push_notification_default_sound);

        }

        // Start is skipped while the sound is already playing, so overlapping notifications do not
        // restart it.
        if (!mMediaPlayer.isPlaying()) {
            Log.i(TAG,"--------------播放铃声---------------" + mMediaPlayer.isPlaying());
            mMediaPlayer.start();
        }

    }

    /**
     * 初始化友盟的push
     */
    private void initUpush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);

        // Must exist before any custom message arrives, because dealWithCustomMessage posts to it.
        handler = new Handler(getMainLooper());

        //sdk开启通知声音
        mPushAgent.setDisplayNotificationNumber(10);
        mPushAgent.setNotificationPlaySound(1);

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 通知的回调方法（通知送达时会回调）
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                //调用super，会展示通知，不调用super，则不展示通知。

                super.dealWithNotificationMessage(context, msg);
            }

            /**
             * 自定义消息的回调方法
             */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Posted to the main-looper handler so the click tracking and Toast run on the UI
                // thread, whatever thread delivers the message.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        //自定义消息的点击统计
                        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                    }
                });
            }

            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // A non-zero builder_id selects the app's own notification below; zero falls back
                // to the SDK default from super.
                if (msg.builder_id != 0) {
                    Notification.Builder builder = null;
                    Notification myNotification = null;
                    // From Android 8.0 a notification needs a channel, so channel "1" is created
                    // and the builder is bound to it. Creating a channel with an id that already
                    // exists does not add a second one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationManager mManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                        NotificationChannel mChannel = new NotificationChannel("1",
                                "Channel1", NotificationManager.IMPORTANCE_DEFAULT);
                        mChannel.enableLights(true);
                        mChannel.setLightColor(Color.GREEN);
                        mChannel.setShowBadge(true);
                        mManager.createNotificationChannel(mChannel);
                        builder = new Notification.Builder(context, "1");
                        builder.setContentTitle(msg.title)
                                .setContentText(msg.text)
                                .setNumber(3)
                                .setTicker(msg.ticker)
                                .setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT)
                                .setAutoCancel(true)
                                .setOngoing(false)
                                .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon);
                        // Posted directly with a fixed id, so each new custom notification
                        // replaces the previous one. The same notification is also returned to the
                        // SDK below.
                        mManager.notify(0x1234, builder.build());
                        myNotification = builder.getNotification();

                    } else {
                        // Before Android 8.0 there are no channels, so the builder takes only the
                        // context.
                        builder = new Notification.Builder(context);
                        builder.setContentTitle(msg.title)
                                .setContentText(msg.text)
                                .setNumber(3)
                                .setTicker(msg.ticker)
                                .setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT)
                                .setAutoCancel(true)
                                .setOngoing(false)
                                .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon);
                        myNotification = builder.getNotification();
                    }
                    // Plays the shared sound for custom notifications only; the default branch
                    // relies on the SDK's own sound setting.
                    HelpSendApplication.this.playSound(HelpSendApplication.sInstance);
                    return myNotification;
                } else {
                    return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        // Only dealWithCustomAction adds behaviour here; the other overrides just call super.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            /**
             * 通知的打开
             */
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }


            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            /**
             * 通知栏的打开
             */
            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            /**
             * 自定义消息的打开动作
             */
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i(TAG, "device token: " + deviceToken);
                // Stores the token through SettingHelper; onFailure only logs, so nothing is
                // written when registration fails.
                SettingHelper.setDevicetoken(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i(TAG, "register failed: " + s + " " + s1);
            }


        });


    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * 杀死app程序
     */
    public void exitApp() {
        // Clears BaseAppManager first, then requests garbage collection and kills the current
        // process, so nothing in this method runs after the kill.
        BaseAppManager.getInstance().clear();
        // 回首System.gc()
        System.gc();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 销毁后退出app
     */
    public void removeApp(Activity activity) {
        // Only removes the activity from BaseAppManager; it neither finishes the activity nor ends
        // the process.
        BaseAppManager.getInstance().removeActivity(activity);
    }
}
