/*
 * Drives the login screen from start to finish. codeSent types a mobile number, asks for an SMS
 * code and waits for the code-sent toast. Each test then either logs in with the code read back
 * through smsCode, or tries a wrong code and a malformed number. Success is judged in order: the
 * login activity finishes, then the stored user in SettingHelper, then the name the started home
 * screen shows.
 */
package com.daltavia.helpsend;

import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.ui.MainActivity;
import com.daltavia.helpsend.ui.activity.LoginActivity;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: log in with the SMS code the stand-in sent. */
public class LoginTest extends AppTestCase {
    /**
     * Both tests use this one number, and smsCode and the SettingHelper username check read it
     * back.
     */
    private static final String MOBILE = "13900000011";

    private LoginActivity codeSent() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_login_phone, MOBILE);
        tap(login, R.id.bt_get_code);
        // Waiting for the toast keeps the tests from typing a code before the code request has
        // been answered.
        waitUntil("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return login;
    }

    // The sent code logs in, keeps the user and opens home, which shows the user in the drawer.
    @Test
    public void sentCodeLogsIn() {
        LoginActivity login = codeSent();
        type(login, R.id.et_login_code, smsCode(MOBILE));
        tap(login, R.id.bt_login);
        // Finishing the login activity marks the successful login, so the stored status and user
        // are checked only after it.
        waitUntil("home", login::isFinishing);
        assertTrue(SettingHelper.getUserStatus());
        assertEquals(MOBILE, SettingHelper.getUserInfo().getUsername());
        MainActivity home = follow(login, MainActivity.class);
        TextView name = home.findViewById(R.id.tv_username);
        waitUntil("the drawer name", () -> MOBILE.equals(name.getText().toString()));
    }

    // A wrong code is refused with the server's message; a bad number sends no code.
    @Test
    public void wrongCodeAndBadNumberRefused() {
        LoginActivity login = codeSent();
        // Picks a code that cannot match the issued one: if the real code is 000000 the test types
        // 111111, otherwise it types 000000.
        String wrong = smsCode(MOBILE).equals("000000") ? "111111" : "000000";
        type(login, R.id.et_login_code, wrong);
        tap(login, R.id.bt_login);
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // No started activity and an unset user status show that the refused login neither moved
        // on nor kept the user.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SettingHelper.getUserStatus());

        // This number is refused on the screen before any code is sent, as the toast check below
        // shows.
        type(login, R.id.et_login_phone, "12900000011");
        tap(login, R.id.bt_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The same number sent straight to the SMS endpoint gets code 1, so the server refuses it
        // too.
        assertEquals(1, call("/standin/sms", "mobile", "12900000011").get("code").getAsInt());
    }
}
