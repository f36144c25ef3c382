package com.daltavia.helpsend.result;

import com.daltavia.helpsend.bean.LoginInfoBean;

/**
 * Reply of the login call: the account that logged in.
 */
public class LoginInfoResult extends BaseBean {

    /**
     * Passed whole to SettingHelper.setUserInfo after a successful login.
     */
    private LoginInfoBean data;

    public LoginInfoBean getData() {
        return data;
    }
}
