package com.daltavia.helpsend.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.daltavia.helpsend.result.BaseBean;
import com.daltavia.helpsend.utils.ToastUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Parses a text response into T with Gson. Only code 0 is treated as success; any other code goes
 * to the typed onFailure. A body that does not parse and a transport failure go to the typed
 * onFailure with a null result and the throwable.
 */
public abstract class GsonResponseHandler<T extends BaseBean> extends TextHttpResponseHandler {
    private Gson gson;
    private Class<T> mClass;

    public GsonResponseHandler(Class<T> clazz) {
        super();
        this.mClass = clazz;
        this.gson = new Gson();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        T result;
        try {
            result = gson.fromJson(responseString, mClass);
        } catch (JsonParseException e) {
            onFailure(statusCode, headers, responseString, e);
            return;
        }
        // A non-200 status shows a toast and stops, so neither typed callback runs in that case.
        if (statusCode != 200) {
            ToastUtils.showError("服务端错误，网络请求失败");
            return;
        }
        if (result == null) {
            onFailure(statusCode, headers, responseString, new JsonParseException("empty body"));
        } else if (result.code == 0) {
            onSuccess(statusCode, headers, result);
        } else {
            // A null throwable here means the server answered but reported a business error code.
            onFailure(statusCode, headers, result, null);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtils.showError("网络连接错误,请检查是否有网络连接");
        onFailure(statusCode, headers, (T) null, throwable);
    }

    public abstract void onSuccess(int statusCode, Header[] headers, T result);
    public abstract void onFailure(int statusCode, Header[] headers, T result, Throwable throwable);
}
