/*
 * Welcome screen that waits, then goes to the main screen or to the login screen depending on the
 * stored user status. The handler holds the pending switch, and onDestroy clears it.
 */
package com.daltavia.helpsend.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.daltavia.helpsend.R;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.ui.MainActivity;
import com.daltavia.helpsend.ui.base.BaseAppActivity;

public class WelcomeActivity extends BaseAppActivity {

    @InjectView(R.id.iv_welcome)
    ImageView imageView ;

    /**
     * A Handler built with no arguments uses the looper of the thread that creates the activity,
     * so the posted runnable runs on the main thread.
     */
    private Handler handler = new Handler() ;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The delay is 2000 ms; leaving before then removes the runnable in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A true status sends the user to MainActivity and false sends them to
                // LoginActivity. The status is read when the delay ends, not when the screen
                // opens.
                if(SettingHelper.getUserStatus()){
                    readyGoThenKill(MainActivity.class);
                }else{
                    readyGoThenKill(LoginActivity.class);
                }
            }
        },2000);
    }

    @Override
    protected void onDestroy() {
        // Passing null as the token removes every pending callback and message on this handler,
        // including the routing runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
