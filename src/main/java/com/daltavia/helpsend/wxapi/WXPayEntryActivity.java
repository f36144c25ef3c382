/*
 * Receives WeChat's payment result. onCreate and onNewIntent pass the intent to the WeChat API,
 * which calls onResp. A successful pay response is reported to the backend with the amount and
 * business id read back from extData, and the pay type saved by WxPayUtil picks the recharge call
 * or the deposit call. Failures show a toast, and the activity finishes once a response has been
 * handled.
 */
package com.daltavia.helpsend.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daltavia.helpsend.Constants;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.net.GsonResponseHandler;
import com.daltavia.helpsend.net.HttpConnect;
import com.daltavia.helpsend.result.StringDataResult;
import com.daltavia.helpsend.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * WeChat's pay answer: a paid recharge ("1") or deposit ("2") is reported to the backend.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        // If the intent holds no WeChat data to handle, the activity closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when this activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are acted on; responses of other types just close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                reportPaid(((PayResp) resp).extData);
            } else {
                ToastUtils.showShortMessage("支付失败");
            }
        }
        // The activity finishes while the report may still be in flight. The handler's toasts use
        // the application-context form of ToastUtils, so they do not need this activity.
        finish();
    }

    /**
     * extData is what WxPayUtil put in the request: {"money":..,"businessId":..}.
     */
    private void reportPaid(String extData) {
        double money;
        int businessId;
        try {
            JSONObject json = new JSONObject(extData);
            money = json.getDouble("money");
            businessId = json.getInt("businessId");
        } catch (JSONException | NullPointerException e) {
            ToastUtils.showShortMessage("支付失败");
            return;
        }
        String payType = SettingHelper.getPayType();
        // Any pay type other than "2" gets the recharge success text.
        final String sucText = "2".equals(payType) ? "保证金缴纳成功" : "充值成功";
        GsonResponseHandler<StringDataResult> handler = new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, StringDataResult result) {
                ToastUtils.showShortMessage(sucText);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, StringDataResult result, Throwable throwable) {
                // A failure with no parsed body shows nothing.
                if (result != null) {
                    ToastUtils.showShortMessage(result.msg);
                }
            }
        };
        // A pay type other than "1" or "2", including none saved, sends no report.
        if ("1".equals(payType)) {
            HttpConnect.getsInstance().payOrderStatusSuc(handler, money, businessId);
        } else if ("2".equals(payType)) {
            HttpConnect.getsInstance().payBailStatusSuc(handler, money, businessId);
        }
    }
}
