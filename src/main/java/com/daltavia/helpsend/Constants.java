/*
 * Holds app-wide constant values that other classes share. They cover string keys for login state,
 * tokens, member and WeChat identifiers, the WeChat app and payment settings, and integer request
 * codes for photo, video and address screens. HelpSendApplication reads APP_ID at startup to
 * create and register the WeChat API. Nothing here keeps state or has behaviour; callers compare
 * or pass these values directly.
 */
package com.daltavia.helpsend;

/**
 * 常量类
 */
public class Constants {

    /**is auth login*/
    public final static String IS_AUTH_LOGIN = "is_auth_login";

    /**weixin state is login*/
    public final static String WEIXIN_STATE = "login_state";
    /**
     * WeChat OAuth scope value; snsapi_userinfo is the scope that grants access to the user's
     * profile, not only the openid.
     */
    public final static String WEIXIN_SCOPE = "snsapi_userinfo";

    /**ACCESS_TOKEN*/
    public final static String ACCESS_TOKEN = "access_token";
    public final static String EXPIRES_IN = "expires_in";
    public final static String REFRESH_TOKEN = "refresh_token";
    public final static String MOBILE = "mobile";

    /**Weixin*/
    public final static String APP_ID = "YOUR_WX_APP_ID";// 微信开放平台审核通过的应用APPID
    public final static String APP_SECRET = "YOUR_WX_APP_SECRET";// 微信开放平台审核通过的应用secret
    public final static String APP_KEY = "YOUR_WX_PAY_KEY";// 微信支付商户号对应的密钥
    public final static String MCH_ID = "YOUR_WX_MCH_ID";// 微信支付商户号
    public final static String CODE = "code";
    public final static String WXOPENID = "wxopenid";
    public final static String UNIONID = "wxuuionid";

    /**有操作后回调用**/
    public static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    public static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    public static final int PHOTO_REQUEST_CUT = 3;// 结果
    public static final int PHOTO_REQUEST_GALLERYER = 4;// 从相册中选择
    public static final int PHOTO_REQUEST_TAKEPHOTOER = 3;// 拍照
    public static final int VIDEO_REQUEST_GALLERY = 6;// 从相册中选择视频

    /**
     * Request codes 7 to 9 for the address lookups, numbered after the photo and video codes
     * above.
     */
    public static final int ADDRESS_LOCATION_REQUEST = 7;
    public static final int ADDRESS_INFO_FROM_REQUEST = 8;
    public static final int ADDRESS_INFO_TO_REQUEST = 9;

    /**member*/
    public final static String MEMBERID = "member_id";

    public static final String DESCRIPTOR = "com.umeng.login";
    /**
     * PAGENAME holds the app's own package name, the same as the package of these classes.
     */
    public static final String PAGENAME = "com.daltavia.helpsend";

    public static final String spName = "WX_SP";
}
