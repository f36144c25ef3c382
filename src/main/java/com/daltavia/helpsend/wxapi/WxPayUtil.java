/*
 * Saves the pay type, asks the backend for a WeChat prepay order and turns the JSON answer into a
 * PayReq sent to the WeChat app. Seven fields of the answer fill the request's signed fields.
 * money and businessId are packed into extData, which WeChat hands back with the result so that
 * WXPayEntryActivity can report the payment.
 */
package com.daltavia.helpsend.wxapi;

import android.content.Context;

import com.daltavia.helpsend.Constants;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.net.HttpConnect;
import com.daltavia.helpsend.utils.ToastUtils;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Starts a WeChat app payment; type 1 recharges the wallet, type 2 pays the deposit.
 * The amount and business id travel in PayReq.extData for WXPayEntryActivity.
 */
public class WxPayUtil {
    private Context mContext;
    private double money;
    private int businessId;
    private int type;

    public WxPayUtil(Context context, double money, int businessId, int type) {
        this.mContext = context;
        this.money = money;
        this.businessId = businessId;
        this.type = type;
    }

    public void startPay() {
        // Saved before the request because the result arrives later in another activity, which
        // reads the type back from settings.
        SettingHelper.setPayType(String.valueOf(type));
        HttpConnect.getsInstance().getWeChatPay(new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject json = new JSONObject(responseString);
                    PayReq req = new PayReq();
                    req.appId = json.getString("appid");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.packageValue = json.getString("package");
                    req.sign = json.getString("sign");
                    // Example: money 9.9 and businessId 12 give {"money":9.9,"businessId":12}.
                    req.extData = new JSONObject().put("money", money).put("businessId", businessId).toString();
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, Constants.APP_ID);
                    // sendReq returns false when the request cannot be handed to WeChat; that case
                    // shows a toast asking the user to check that WeChat is installed.
                    if (!api.sendReq(req)) {
                        ToastUtils.showShortMessage(mContext, "无法调起微信支付，请确认已安装微信");
                    }
                } catch (JSONException e) {
                    ToastUtils.showShortMessage(mContext, "获取支付订单失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Any HTTP failure shows the same network-error toast, whatever the status code.
                ToastUtils.showShortMessage(mContext, "网络连接错误,请检查是否有网络连接");
            }
        });
    }
}
