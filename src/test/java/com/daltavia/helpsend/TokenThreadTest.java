package com.daltavia.helpsend;

import com.daltavia.helpsend.bean.LoginInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.thread.TokenThread;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 10: the token refresh stores a token the backend accepts, and keeps it when refused. */
public class TokenThreadTest extends AppTestCase {

    private static int info(LoginInfoBean user) {
        return call("/api/business/info.php", "id", "" + user.getId(), "token", SettingHelper.getAccessToken()).get("code").getAsInt();
    }

    @Test
    public void storesATokenTheBackendAcceptsAndKeepsItWhenRefused() {
        LoginInfoBean user = savedLogin("13800000101");
        SettingHelper.clearAccessToken();
        TokenThread.getAccessToken();
        String token = SettingHelper.getAccessToken();
        assertNotNull(token);
        assertEquals(0, info(user));

        JsonObject stranger = new Gson().toJsonTree(user).getAsJsonObject();
        stranger.addProperty("uuid", "not-this-user");
        SettingHelper.setUserInfo(new Gson().fromJson(stranger, LoginInfoBean.class));
        TokenThread.getAccessToken();
        assertEquals(token, SettingHelper.getAccessToken());
        assertEquals(0, info(user));
    }
}
