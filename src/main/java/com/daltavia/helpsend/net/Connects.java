/*
 * Holds the server endpoints as string constants. There are three base addresses (an https and an
 * http form of the same web path, plus the app API host). Most constants are relative paths under
 * the common or business API, meant to be joined to a base. A few are complete page addresses that
 * are used without a base.
 */
package com.daltavia.helpsend.net;

/**
 * A pure constant holder with no state or methods, so every member can be read from any thread.
 */
public class Connects {

    /**
     * ip地址
     */
    public static final String WXAPIS = "https://wxapp.express-portal.example/express";
    /**
     * Same host and path as WXAPIS but over plain http.
     */
    public static final String WXAPI = "http://wxapp.express-portal.example/express";
//    APP 专用接口
    public static final String API = "https://app.parcel-api.example";
    // -------------公共
    /**
     * 获取token
     */
    public static final String TOKEN = "/api/business/token.php";
    /**
     * 获取验证码 基础参数+sjhm
     */
    public static final String MOBILE_CODE = "/api/common/sendMobileCode.php";
    /**
     * 上传图片
     */
    public static final String UPLOAD_IMG = "/api/common/uploadImg.php";
    /**
     * 获取提货码列表
     */
    public static final String TAKE_CODE_LIST = "/api/common/queryTakeCodeList.php";
    /**
     * 查询当前软件的最新版本信息
     */
    public static final String APP_VERSION = "/api/common/getAppVesion.php";
    /**
     * 应用启动广告
     */
    public static final String ADVERT = "/api/common/getAdvert.php";
    /**
     * 查询订单跟踪列表
     */
    public static final String ORDER_SHOW_LIST = "/api/common/queryOrderShowList.php";
//    FEEDBACK
    public static final String FEEDBACK = "https://app.parcel-api.example/wx/feedback.html";
    /**
     * Like FEEDBACK, this is a complete address, so prefixing it with a base would give a broken
     * URL.
     */
    public static final String MESSAGES = "https://app.parcel-api.example/wx/messages.html";
    /**
     * The whole query string is fixed in the constant, including the from parameter and a literal
     * token value, and nothing in this class fills in that token.
     */
    public static final String RECHARGE = "https://app.parcel-api.example/api/business/business_recharge.php?from=az&token=TOKEN";
    /**
     * Carries only the token parameter, again as a literal value inside the constant.
     */
    public static final String TRANSACTION = "https://app.parcel-api.example/api/business/transaction.php?token=TOKEN";
//   学员报名
    public static final String XUEYUAN = "https://app.parcel-api.example/wx/xueyuan.html?from=sj";
//    会员认证
    public static final String QSXY = "https://app.parcel-api.example/wx/qsxy.html";

    /**
     * ---------网点
     */
        /*登录*/
    public static final String LOGIN = "/api/business/login.php";
    /*获取用户信息*/
    public static final String USER_INFO = "/api/business/info.php";
    /*提交认证信息*/
    public static final String BUSINESS_AUTH = "/api/business/authBusiness.php";
    /**
     * 校验业务员是否已经认证
     */
    public static final String AUTH_STATUS = "/api/business/queryAuthStatus.php";

        /*保存保证金*/
    public static final String BAIL_CASH = "/api/business/saveBailCash.php";
    /**
     * 查询保证金缴费
     */
    public static final String BAIL_STATUS = "/api/business/queryBailStatus.php";
    /**
     * 保存保证金成功，更新支付状态
     */
    public static final String PAY_BAIL_STATUS_SUCCESS = "/api/business/rechargeBail.php";
    /**
     * 下单服务
     */
    public static final String DO_ORDER = "/api/business/doOrder.php";
    /**
     * 订单列表
     */
    public static final String ORDER_LIST = "/api/business/queryOrderList.php";
    /**
     * 订单详情
     */
    public static final String ORDER_DETAIL = "/api/business/queryOrderDetail.php";
    /**
     * 订单取消
     */
    public static final String ORDER_CANCEL = "/api/business/doOrderCancel.php";
    /**
     * 计算运动距离
     */
    public static final String RIDER_DISTANCE = "/api/business/calculateRiderDistance.php";
    /**
     * 用户地址查询/api/business/queryNearRiderbyPage.php
     */
    public static final String NEARRIDERBY = "/api/business/queryNearRiderbyPage.php";
    /**
     * 网点上传订单信息，更新支付状态
     */
    public static final String PAY_ORDER_STATUS_SUC = "/api/business/rechargeMoney.php";
    /**
     * 查询订单金额、物品信息、订单状态等信息
     */
    public static final String RIDER_ORDER_INFO = "/api/business/queryRiderOrderInfo.php";
    /**
     * 订单评价
     */
    public static final String ORDER_SCORE = "/api/business/saveOrderScore.php";
}
