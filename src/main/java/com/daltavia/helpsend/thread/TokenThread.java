/*
 * Keeps an access token fresh by polling a token endpoint from a background loop. getInstance
 * returns the single eagerly created instance, and run() is meant to execute on its own thread.
 * Each pass calls getAccessToken, which builds a GET URL from the stored username and uuid, parses
 * the JSON reply and, when its code is 0, saves the data field both in the static accessToken and
 * through SettingHelper. run() then waits 7000 seconds after a token is held, or 120 seconds
 * otherwise, before asking again.
 */
package com.daltavia.helpsend.thread;

import com.daltavia.helpsend.bean.LoginInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.net.HttpConnect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenThread implements Runnable{
    private static final TokenThread INSTANCE = new TokenThread();
    private TokenThread(){}

    public static HttpConnect mHttpConnect;

    /**
     * Shared by run() and getAccessToken. It becomes null after a URL, network or JSON failure,
     * which selects the short retry. A reply whose code is not 0 leaves the previous value in
     * place, so an earlier token still leads to the long wait.
     */
    private static String accessToken;

    public static TokenThread getInstance() {
        mHttpConnect = HttpConnect.getsInstance();
        return INSTANCE;
    }


    @Override
    public void run() {
        // Never exits; even an interrupt only leads to a further 120-second sleep before the next
        // pass.
        while (true) {
            try {
                getAccessToken();
                System.out.println("token===" + accessToken);
                if(accessToken != null){
                    // 休眠7000秒
                    Thread.sleep(7000 * 1000);
                }else{
                    // 获取失败，120秒后重试
                    Thread.sleep(120 * 1000);
                }
            } catch (InterruptedException e) {
                // Backs off the same 120 seconds as a failed fetch before looping again. An
                // interrupt during this back-off is printed, and the loop then continues at once.
                try {
                    Thread.sleep(120 * 1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }
    }

    public static void getAccessToken() {
        // User info is read again on each call, so a change of username or uuid is used on the
        // next pass.
        LoginInfoBean infoBean = SettingHelper.getUserInfo();
        String uuid = infoBean.getUuid();
        String url = "https://api.helpsend.example/api/business/token.php?username=" + infoBean.getUsername() + "&uuid="+uuid;

        HttpURLConnection connection = null;
        try {
            URL getUrl = new URL(url);
            connection = (HttpURLConnection) getUrl.openConnection();
            connection.setRequestMethod("GET");
            // 设置连接超时时间
            connection.setConnectTimeout(6000);
            // 设置读取超时时间
            connection.setReadTimeout(6000);
            // getInputStream throws an IOException for HTTP error responses and for timeouts, and
            // the catch below turns either into a null token.
            InputStream is = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder response = new StringBuilder();
            String line;
            // Lines are joined with no separator, which JSON parsing tolerates because line breaks
            // between tokens carry no meaning.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            JSONObject object = new JSONObject(response.toString());
            int code = object.getInt("code");
            // Only code 0 counts as success. For example, a reply of {"code":0,"data":"abc"}
            // stores "abc" in both places, while any other code skips both assignments.
            if (code == 0) {
                accessToken = object.getString("data");
                SettingHelper.setAccessToken(accessToken);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            accessToken = null;
        } catch (IOException e) {
            e.printStackTrace();
            accessToken = null;
        } catch (JSONException e) {
            e.printStackTrace();
            accessToken = null;
        } finally {
            // Closes the stream and frees the connection on every path.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
