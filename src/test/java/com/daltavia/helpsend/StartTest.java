package com.daltavia.helpsend;

import android.app.Activity;
import android.os.Process;
import android.widget.TextView;

import com.daltavia.helpsend.ui.MainActivity;
import com.daltavia.helpsend.ui.activity.LoginActivity;
import com.daltavia.helpsend.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 1: the launcher opens login for a fresh install and home for a saved login. */
public class StartTest extends AppTestCase {

    private Activity splash() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(welcome.isFinishing());
        return welcome;
    }

    // The system's low-memory signal leaves the running app alive.
    @Test
    public void lowMemoryKeepsTheAppRunning() {
        app.onLowMemory();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void freshInstallShowsLogin() {
        LoginActivity login = follow(splash(), LoginActivity.class);
        assertTrue(screenText(login).contains("获取验证码"));
    }

    @Test
    public void savedLoginShowsHome() {
        savedLogin("13800000001");
        MainActivity home = follow(splash(), MainActivity.class);
        TextView name = home.findViewById(R.id.tv_username);
        waitUntil("the drawer name", () -> name.getText().toString().equals("13800000001"));
    }
}
