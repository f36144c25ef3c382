// Stand-in for the Umeng push SDK (not served by any registry): one pushed message, read from the JSON the push channel delivers (format in PushAgent).
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public int builder_id;
    public String after_open;
    public String url;
    public String activity;

    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        msg_id = json.optString("msg_id", null);
        display_type = json.optString("display_type", DISPLAY_TYPE_NOTIFICATION);
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title", null);
        text = body.optString("text", null);
        ticker = body.optString("ticker", null);
        custom = body.optString("custom", null);
        builder_id = body.optInt("builder_id", 0);
        after_open = body.optString("after_open", "go_app");
        url = body.optString("url", null);
        activity = body.optString("activity", null);
    }

    public JSONObject getRaw() {
        return raw;
    }
}
