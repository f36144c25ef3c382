/*
 * Holds a business account as parsed from a reply: identity, certification images and fields, and
 * balances. It has getters only and no setters, so its values arrive through JSON deserialization
 * that matches field names to reply keys.
 */
package com.daltavia.helpsend.bean;

/**
 * The business profile: certification data, auth status (0 none, 1 under review, 2 verified) and wallet.
 */
public class BusinessInfoBean {

    private Integer id;
    private String username;
    private String headimg;
    /**
     * A primitive, so a reply without this key reads as 0 (none), while a missing id stays null.
     */
    private int authStatus;
    private String businessName;
    private String contactName;
    private String contactMobile;
    private String idcard;
    private String idcardFace;
    private String idcardBack;
    private String idcardHold;
    private String license;
    /**
     * Wallet balance; SendTaskActivity shows it in the payment dialog and uses "0" when no
     * business info is stored.
     */
    private double money;
    private double bailMoney;

    public Integer getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getIdcardFace() {
        return idcardFace;
    }

    public String getIdcardBack() {
        return idcardBack;
    }

    public String getIdcardHold() {
        return idcardHold;
    }

    public String getLicense() {
        return license;
    }

    public double getMoney() {
        return money;
    }

    public double getBailMoney() {
        return bailMoney;
    }
}
