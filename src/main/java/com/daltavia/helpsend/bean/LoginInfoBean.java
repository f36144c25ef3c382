package com.daltavia.helpsend.bean;

/**
 * The logged-in account as returned by the login call and kept by SettingHelper.
 */
public class LoginInfoBean {

    /**
     * Boxed; SendTaskActivity sends it as the user id of each new order.
     */
    private Integer id;
    private String username;
    private String uuid;

    public Integer getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getUuid() {
        return uuid;
    }
}
