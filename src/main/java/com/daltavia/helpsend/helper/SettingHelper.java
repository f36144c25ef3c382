/*
 * Persists app settings as static get/set pairs over four BasePrefsHelper stores, each opened
 * under its own name with the application context when the class loads. Plain strings and booleans
 * are stored as they are. Beans, locations and maps are turned into JSON with Gson on write and
 * parsed back on read, so a getter for a key never written returns null. The clear methods wipe a
 * whole store at once, so every key that shares a store is lost together. All callers share the
 * same static helpers.
 */
package com.daltavia.helpsend.helper;

import android.content.Context;

import com.example.jiangjr.basic.helpers.BasePrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltavia.helpsend.HelpSendApplication;
import com.daltavia.helpsend.bean.BusinessInfoBean;
import com.daltavia.helpsend.bean.CashInfoBean;
import com.daltavia.helpsend.bean.LoginInfoBean;
import com.daltavia.helpsend.event.AddressEvent;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.HashMap;

/**
 * Every member is static, and the stores below are the only state shared with the rest of the app.
 */
public class SettingHelper {

    private static final String ACCESS_TOKEN = "token";
    /**
     * This and the other private store names pick which preference store a key lives in; the
     * *_INFO and key constants name entries inside those stores.
     */
    private static final String CERIFICATION = "cerfication";
    private static final String ACCESS_TOKEN_INFO = "token_info";
    private static final String CERIFICATION_INFO = "cerfication_info";
    /**
     * The cash bean is kept under this key inside the certification store, not in a store of its
     * own.
     */
    private static final String CASH_MONEY = "tixian";
    private static final String ADDRESS_HIS = "address_his";
    private static final String LOGIN_USER = "login_username";
    /**
     * These helpers are built during class initialisation, so HelpSendApplication.newInstance()
     * must already return a usable context the first time any SettingHelper member is touched.
     */
    public static BasePrefsHelper mAssessTokenPrefsHelper = new BasePrefsHelper(getContext(), ACCESS_TOKEN);
    public static BasePrefsHelper mCerficationPrefsHelper = new BasePrefsHelper(getContext(), CERIFICATION);
    public static BasePrefsHelper mAddressHisHelper = new BasePrefsHelper(getContext(), ADDRESS_HIS);
    public static BasePrefsHelper mRemberPrefsHelper = new BasePrefsHelper(getContext(), LOGIN_USER);

    private static Context getContext() {
        return HelpSendApplication.newInstance();
    }

    public static void setAccessToken(String token) {
        mAssessTokenPrefsHelper.putString(ACCESS_TOKEN_INFO, token);
    }

    public static String getAccessToken() {
        // Returns null when no token has been saved or after clearAccessToken.
        return mAssessTokenPrefsHelper.getString(ACCESS_TOKEN_INFO, null);
    }

    public static void clearAccessToken() {
        // Wipes the whole token store, which in this class holds only the access token entry.
        mAssessTokenPrefsHelper.clear();
    }

    public static void setCerification(CashInfoBean cash) {
        String s = new Gson().toJson(cash);
        mCerficationPrefsHelper.putString(CASH_MONEY, s);
    }

    public static CashInfoBean getCerfication() {
        String json = mCerficationPrefsHelper.getString(CASH_MONEY, null);
        // Gson returns null for a null JSON string, so this yields null until setCerification has
        // been called.
        return new Gson().fromJson(json, CashInfoBean.class);
    }

    //历史地址
    private static final String ADDRESS_HIS_FROM = "address_his_from";
    /**
     * Both address-history keys share the address_his store, so clearSerachHis removes the from
     * and to entries together.
     */
    private static final String ADDRESS_HIS_TO = "address_his_to";

    public static void clearSerachHis() {
        mAddressHisHelper.clear();
    }


    public static void setAddressHisFrom(AddressEvent s) {
        String json = new Gson().toJson(s);
        mAddressHisHelper.putString(ADDRESS_HIS_FROM, json);
    }

    public static AddressEvent getAddressHisFrom() {
        String json = mAddressHisHelper.getString(ADDRESS_HIS_FROM, null);
        // Rebuilds the AddressEvent that setAddressHisFrom stored, field by field through Gson
        // reflection.
        return new Gson().fromJson(json, AddressEvent.class);
    }

    public static void setAddressHisTo(AddressEvent s) {
        String json = new Gson().toJson(s);
        mAddressHisHelper.putString(ADDRESS_HIS_TO, json);
    }

    public static AddressEvent getAddressHisTo() {
        String json = mAddressHisHelper.getString(ADDRESS_HIS_TO, null);
        return new Gson().fromJson(json, AddressEvent.class);


    }

    //用户登录信息
    private static final String LOGIN_STATUS = "login_status";
    private static final String BOOLEAN_UPDATE = "if_update";

    /**
     * The parameter is the logged-in flag, stored under LOGIN_STATUS in the login store.
     */
    public static void setUserStatus(boolean token) {
        mRemberPrefsHelper.putBoolean(LOGIN_STATUS, token);
    }

    public static boolean getUserStatus() {
        // Defaults to false, so a fresh install or a cleared login store reads as logged out.
        return mRemberPrefsHelper.getBoolean(LOGIN_STATUS, false);
    }


    /**
     * This key and every later key live in mRemberPrefsHelper, so clearLogin erases user info,
     * business info, both locations, the send task, city, pay type, device token and login status.
     */
    private static final String USER_INFO = "userInfo";

    public static void setUserInfo(LoginInfoBean user) {
        String json = new Gson().toJson(user);
        mRemberPrefsHelper.putString(USER_INFO, json);
    }

    public static LoginInfoBean getUserInfo() {
        String json = mRemberPrefsHelper.getString(USER_INFO, null);
        return new Gson().fromJson(json, LoginInfoBean.class);

    }

    private static final String BUSINESS_INFO = "businessInfo";

    public static void setBusinessInfo(BusinessInfoBean business) {
        String json = new Gson().toJson(business);
        mRemberPrefsHelper.putString(BUSINESS_INFO, json);
    }

    public static BusinessInfoBean getBusinessInfo() {
        String json = mRemberPrefsHelper.getString(BUSINESS_INFO, null);
        return new Gson().fromJson(json, BusinessInfoBean.class);
    }

    private static final String ADDRESSS_LOCATION = "address_location";

    /**
     * 设置当前位置经纬度
     */
    public static void setLocation(LatLng location) {
        // LatLng is written through Gson reflection over its fields, and getLocation reads it back
        // with the same class.
        String json = new Gson().toJson(location);
        mRemberPrefsHelper.putString(ADDRESSS_LOCATION, json);
    }


    /**
     * 获取当前位置经纬度
     */
    public static LatLng getLocation() {
        String json = mRemberPrefsHelper.getString(ADDRESSS_LOCATION, null);
        return new Gson().fromJson(json, LatLng.class);
    }


    /**
     * Kept under a key separate from ADDRESSS_LOCATION, so the two saved positions never overwrite
     * each other.
     */
    private static final String ADDRESSS_NEAR_LOCATION = "address_near_location";

    /**
     * 设置当前位置经纬度
     */
    public static void setAddressLocation(LatLng location) {
        String json = new Gson().toJson(location);
        mRemberPrefsHelper.putString(ADDRESSS_NEAR_LOCATION, json);
    }


    /**
     * 获取当前位置经纬度
     */
    public static LatLng getAddressLocation() {
        String json = mRemberPrefsHelper.getString(ADDRESSS_NEAR_LOCATION, null);
        return new Gson().fromJson(json, LatLng.class);
    }


    private static final String SEND_TASK = "send_task";

    /**
     * 设置任务跟踪页面跳转数据
     */
    public static void setSendTask(HashMap<String, String> orderInfo) {
        String json = new Gson().toJson(orderInfo);
        mRemberPrefsHelper.putString(SEND_TASK, json);
    }

    /**
     * 获取任务跟踪页面跳转数据
     */
    public static HashMap<String, String> getSendTask() {
        String json = mRemberPrefsHelper.getString(SEND_TASK, null);
        // The anonymous TypeToken subclass captures the full generic type, so Gson builds a
        // HashMap<String, String> instead of a raw map; with nothing stored the result is null.
        return new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }


    private static final String ADDRESSS_LOCATION_CITY = "address_location_city";

    public static String getAddresssLocationCity() {
        // Returns null until a city has been stored.
        return mRemberPrefsHelper.getString(ADDRESSS_LOCATION_CITY, null);
    }

    public static void setAddresssLocationCity(String s) {
        mRemberPrefsHelper.putString(ADDRESSS_LOCATION_CITY, s);
    }

    private static final String PAY_TYPE = "pay_type";


    public static String getPayType() {
        return mRemberPrefsHelper.getString(PAY_TYPE, null);
    }

    public static void setPayType(String payType) {
        mRemberPrefsHelper.putString(PAY_TYPE, payType);
    }

    private static final String DEVICETOKEN = "deviceToken";

    public static String getDevicetoken() {
        return mRemberPrefsHelper.getString(DEVICETOKEN, null);
    }

    public static void setDevicetoken(String deviceToken) {
        mRemberPrefsHelper.putString(DEVICETOKEN, deviceToken);
    }


    public static void clearLogin() {
        // Also erases the login flag, so getUserStatus reads false afterwards.
        mRemberPrefsHelper.clear();
    }

    public static void delete(String key) {
        // Removes one entry from the login store only; the key constants are private, so callers
        // pass the literal key string.
        mRemberPrefsHelper.remove(key);
    }


}
