/*
 * Signs in with a phone number and an SMS code through mHttpConnect. One click handler serves both
 * buttons. It validates the phone number first, then either requests a code or, after checking
 * that the code field is not blank, calls login. A successful login replaces the stored token and
 * user info, marks the user as logged in and moves to MainActivity.
 */
package com.daltavia.helpsend.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.jiangjr.basic.dialog.ProgressDialog;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.net.GsonResponseHandler;
import com.daltavia.helpsend.result.LoginInfoResult;
import com.daltavia.helpsend.result.StringDataResult;
import com.daltavia.helpsend.ui.MainActivity;
import com.daltavia.helpsend.ui.base.BaseAppActivity;
import com.daltavia.helpsend.utils.StringUtil;
import com.daltavia.helpsend.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

/**
 * Login by mobile number and SMS code.
 */
public class LoginActivity extends BaseAppActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etCode;
    private ProgressDialog progressDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Created once and reused: login shows it and both login callbacks hide it.
        progressDialog = new ProgressDialog(mContext, "登录中...");
        etPhone = (EditText) findViewById(R.id.et_login_phone);
        etCode = (EditText) findViewById(R.id.et_login_code);
        ((Button) findViewById(R.id.bt_get_code)).setOnClickListener(this);
        ((Button) findViewById(R.id.bt_login)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Trimmed, so surrounding spaces do not fail the mobile check.
        String phone = etPhone.getText().toString().trim();
        // Runs before the two buttons are told apart, so an invalid number blocks both getting a
        // code and logging in.
        if (!StringUtil.isMobile(phone)) {
            ToastUtils.showShortMessage(mContext, "请输入正确的手机号");
            return;
        }
        // Any other clicked view falls through to the login path.
        if (view.getId() == R.id.bt_get_code) {
            sendCode(phone);
            return;
        }
        String code = etCode.getText().toString().trim();
        if (StringUtil.isNull(code)) {
            ToastUtils.showShortMessage(mContext, "请输入验证码");
            return;
        }
        login(phone, code);
    }

    private void sendCode(String phone) {
        mHttpConnect.sendMobileCode(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, StringDataResult result) {
                ToastUtils.showShortMessage(mContext, "验证码已发送");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, StringDataResult result, Throwable throwable) {
                // A failure with no parsed reply, such as a network error, shows no message.
                if (result != null) {
                    ToastUtils.showShortMessage(mContext, result.msg);
                }
            }
        }, phone);
    }

    private void login(String phone, String code) {
        // Shown only here; sending a code runs without a progress indicator.
        progressDialog.show();
        mHttpConnect.login(new GsonResponseHandler<LoginInfoResult>(LoginInfoResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, LoginInfoResult result) {
                // Hidden first, so the dialog is gone before the screen changes.
                progressDialog.hide();
                // The token of an earlier user is dropped; MainActivity fetches a new one.
                SettingHelper.clearAccessToken();
                // Stored before the status flag is set and before the screen changes, so the next
                // screen finds the user info already saved.
                SettingHelper.setUserInfo(result.getData());
                SettingHelper.setUserStatus(true);
                readyGoThenKill(MainActivity.class);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, LoginInfoResult result, Throwable throwable) {
                progressDialog.hide();
                if (result != null) {
                    ToastUtils.showShortMessage(mContext, result.msg);
                }
            }
        }, phone, code, SettingHelper.getDevicetoken());
    }
}
