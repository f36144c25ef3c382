/*
 * Wraps each network call the app makes in one method that builds a URL and, for most calls, a
 * RequestParams form, then hands both to a post or get overload. Every overload makes a new
 * AsyncHttpClient with a 10 second timeout, so calls share no client or connection state. Each
 * method returns at once, and the response arrives later on the handler. The WeChat, address and
 * pay calls take plain-text handlers, while the calls to the app's own server take a
 * GsonResponseHandler typed by T. The only shared state is the instance that getsInstance creates
 * on first use.
 */
package com.daltavia.helpsend.net;

import com.daltavia.helpsend.result.BaseBean;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * T only fixes the handler type of the GsonResponseHandler methods; the plain-text methods ignore
 * it.
 */
public class HttpConnect<T extends BaseBean> {

    /**
     * Declared with the raw type, so calls made through it skip the compile-time check that a
     * handler matches T.
     */
    public static HttpConnect sInstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HttpConnect getsInstance() {
        if (sInstance == null) {
            sInstance = new HttpConnect();
        }
        return sInstance;
    }

    /**
     * For POST, params become the request body, and the handler's callbacks receive either the
     * reply text or the failure once the request ends.
     */
    public void post(String url, TextHttpResponseHandler handler, RequestParams params) {
        AsyncHttpClient client = new AsyncHttpClient();
        // The value is in milliseconds, so each request gets 10 seconds before the handler's
        // failure callback runs.
        client.setTimeout(10000);
        client.post(url, params, handler);
    }

    /**
     * Posts with no body, for endpoints whose parameters are already in the URL, as the WeChat
     * calls build them.
     */
    public void post(String url, TextHttpResponseHandler handler) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10000);
        client.post(url, null, handler);
    }

    /**
     * Passes null params, so the URL is requested exactly as given.
     */
    public void get(String url, TextHttpResponseHandler handler) {
        get(url, handler, null);
    }

    /**
     * For GET the client adds params to the URL as an encoded query string instead of sending a
     * body.
     */
    public void get(String url, TextHttpResponseHandler handler, RequestParams params) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10000);
        client.get(url, params, handler);
    }

    /**
     * Delegates to the three-argument GsonResponseHandler overload with null params, so the server
     * receives an empty POST.
     */
    public void post(String url, GsonResponseHandler<T> handler) {
        post(url, handler, null);
    }

    /**
     * The request matches the plain-text overload; only the handler type differs.
     */
    public void post(String url, GsonResponseHandler<T> handler, RequestParams params) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10000);
        client.post(url, params, handler);
    }

    /**
     * 微信登陆
     */
    public void getWxAccessToken(TextHttpResponseHandler handler, String code) {
        // The code is concatenated into the query with the fixed app id and secret, and the URL is
        // posted with no body; the handler gets the raw reply text.
        post(
                "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                        "appid=YOUR_WECHAT_APP_ID" +
                        "&secret=YOUR_WECHAT_APP_SECRET" +
                        "&code=" + code +
                        "&grant_type=authorization_code"
                , handler);

    }

    /**
     * Both values are appended to the query string as given, and the request is posted with no
     * body.
     */
    public void getPersonMessage(TextHttpResponseHandler handler, String access_token, String openid) {
        post("https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid, handler);
    }

    /**
     * x is sent as lng and y as lat, so passing 121.47 and 31.23 requests the URL ending in
     * ?lng=121.47&lat=31.23, with each double formatted by Java's default string form.
     */
    public void getAddressNear(TextHttpResponseHandler handler, double x, double y) {
        get("https://wxapp.ishansong.com/wpi/cities/getNearAddress?lng=" + x + "&lat=" + y, handler);
    }

    public void getAddress(TextHttpResponseHandler handler, String street, String content) {
        // The region and the typed text go as parameters, so that reserved characters in them are
        // encoded.
        RequestParams params = new RequestParams();
        params.put("region", street);
        params.put("queryName", content);
        String url = "https://wxapp.ishansong.com/wpi/cities/getAddressListByQuery";
        // The printed text lacks region and queryName, because the client adds them to the query
        // only when it sends the request.
        System.out.println(url);
        get(url, handler, params);
    }

    /**
     * Posted with no body; the only parameter is the fixed plat value in the query.
     */
    public void getWeChatPay(TextHttpResponseHandler handler) {
        post("http://wxpay.weixin.qq.com/pub_v2/app/app_pay.php?plat=android", handler);
    }

    /**
     * The phone goes under the key username, as in login, while sendMobileCode sends the same
     * number under mobile.
     */
    public void auth(GsonResponseHandler<T> handler, String phone, String uuid) {
        String url = "https://app.courier-service.example/api/business/token.php";
        RequestParams params = new RequestParams();
        params.put("username", phone);
        params.put("uuid", uuid);
        post(url, handler, params);
    }

    /**
     * Sends the phone, code and deviceToken in one form post. Nothing from the reply is kept here,
     * so the caller must keep any token that later calls such as getUserInfo or doOrder take as a
     * parameter.
     */
    public void login(GsonResponseHandler<T> handler, String phone, String code, String deviceToken) {
        String url = "https://app.courier-service.example/api/business/login.php";
        RequestParams params = new RequestParams();
        params.put("username", phone);
        params.put("code", code);
        params.put("deviceToken", deviceToken);
        post(url, handler, params);
    }

    /**
     * Sends no parameters and no token.
     */
    public void getOrderShowList(GsonResponseHandler<T> handler) {
        String url = "https://app.courier-service.example/api/common/queryOrderShowList.php";
        post(url, handler);
    }

    public void getAdvert(GsonResponseHandler<T> handler, int type) {
        String url = "https://app.courier-service.example/api/common/getAdvert.php";
        RequestParams params = new RequestParams();
        // The int is stored as its decimal text, so a type of 2 is posted as "2".
        params.put("type", type);
        post(url, handler, params);
    }

    /**
     * The coordinates and the long radius are posted as form text under lng, lat and raidus.
     */
    public void queryNearRiderbyPage(GsonResponseHandler<T> handler, double lng, double lat, long raidus) {
        String url = "https://app.courier-service.example/api/business/queryNearRiderbyPage.php";
        RequestParams params = new RequestParams();
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("raidus", raidus);
        post(url, handler, params);
    }

    /**
     * The token is passed in by the caller and sent alongside id; this class stores no token of
     * its own.
     */
    public void getUserInfo(GsonResponseHandler<T> handler, Integer id, String token) {
        String url = "https://app.courier-service.example/api/business/info.php";
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        post(url, handler, params);
    }

    /**
     * Packs the pickup (from), drop-off (to) and fee fields into one form post with the token.
     * Each value goes under its parameter's own name, so a new order field needs both a parameter
     * and a matching put.
     */
    public void doOrder(GsonResponseHandler<T> handler, String token, String fromAddress, String fromAddressDetail, String fromAddressInfo
            , Double fromLat, Double fromLng,String fromName,String fromMobile, String toAddress, String toAddressDetail, String toAddressInfo, Double toLat, Double toLng
            , Double singleFee, Integer totalCount, String weight, String setDate, String remark, Double baoFee, Integer businessId, String tips) {
        String url = "https://app.courier-service.example/api/business/doOrder.php";
        RequestParams params = new RequestParams();
        params.put("token", token);

        //from
        params.put("fromAddress", fromAddress);
        params.put("fromAddressDetail", fromAddressDetail);
        params.put("fromAddressInfo", fromAddressInfo);
        params.put("fromLat", fromLat);
        params.put("fromLng", fromLng);
        params.put("fromName", fromName);
        params.put("fromMobile", fromMobile);

        //to
        params.put("toAddress", toAddress);
        params.put("toAddressDetail", toAddressDetail);
        params.put("toAddressInfo", toAddressInfo);
        params.put("toLat", toLat);
        params.put("toLng", toLng);
        //fee
        params.put("singleFee", singleFee);
        params.put("totalCount", totalCount);
        params.put("weight", weight);
        params.put("setDate", setDate);
        params.put("remark", remark);
        params.put("baoFee", baoFee);
        params.put("businessId", businessId);
        params.put("tips", tips);
        post(url, handler, params);
    }

    /**
     * status is passed through unchanged; this class gives no meaning to its values.
     */
    public void getOrderList(GsonResponseHandler<T> handler, String token, Integer businessId, Integer status) {
        String url = "https://app.courier-service.example/api/business/queryOrderList.php";
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("businessId", businessId);
        params.put("status", status);
        post(url, handler, params);
    }

    public void getOrderDetail(GsonResponseHandler<T> handler, String token, Integer businessId, String orderId) {
        String url = "https://app.courier-service.example/api/business/queryOrderDetail.php";
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("businessId", businessId);
        params.put("orderId", orderId);
        post(url, handler, params);
    }

    /**
     * Sends the same three fields as getOrderDetail; only the endpoint differs.
     */
    public void cancelOrder(GsonResponseHandler<T> handler, String token, Integer businessId, String orderId) {
        String url = "https://app.courier-service.example/api/business/doOrderCancel.php";
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("businessId", businessId);
        params.put("orderId", orderId);
        post(url, handler, params);
    }

    /**
     * Sends only riderId, with no token.
     */
    public void queryRiderOrderInfo(GsonResponseHandler<T> handler, Integer riderId) {
        String url = "https://app.courier-service.example/api/business/queryRiderOrderInfo.php";
        RequestParams params = new RequestParams();
        params.put("riderId", riderId);
        post(url, handler, params);
    }

    public void queryAuthStatus(GsonResponseHandler<T> handler, Integer id) {
        String url = "https://app.courier-service.example/api/business/queryAuthStatus.php";
        RequestParams params = new RequestParams();
        params.put("id", id);
        post(url, handler, params);
    }



    /**
     * Sends the same id-only form as queryAuthStatus, to the bail endpoint.
     */
    public void queryBailStatus(GsonResponseHandler<T> handler, Integer id) {
        String urlBail = "https://app.courier-service.example/api/business/queryBailStatus.php";
        RequestParams paramsBail = new RequestParams();
        paramsBail.put("id", id);
        post(urlBail, handler, paramsBail);
    }

    /**
     * The four image fields are sent as plain strings, not file content; uploadImg is the only
     * method here that sends a file.
     */
    public void authBusiness(GsonResponseHandler<T> handler, Integer id, String token,
                             String contactMobile,
                             String contactName, String businessName,
                             String idcardFace, String idcardBack, String idcardHold,
                             String license, String idcard) {
        String url = "https://app.courier-service.example/api/business/authBusiness.php";
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", token);
        params.put("contactMobile", contactMobile);
        params.put("contactName", contactName);
        params.put("businessName", businessName);
        params.put("idcardFace", idcardFace);
        params.put("idcardBack", idcardBack);
        params.put("idcardHold", idcardHold);
        params.put("license", license);
        params.put("idcard", idcard);
        post(url, handler, params);
    }

    public void uploadImg(GsonResponseHandler<T> handler, File file) throws FileNotFoundException {
        String url = "https://app.courier-service.example/api/common/uploadImg.php";
        RequestParams params = new RequestParams();
        // Putting a File makes the client send a multipart body. put throws FileNotFoundException
        // when the file does not exist, and in that case the request is never made.
        params.put("files", file);
        post(url, handler, params);
    }

    public void queryTakeCodeList(GsonResponseHandler<T> handler, String orderId) {
        String url = "https://app.courier-service.example/api/common/queryTakeCodeList.php";
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        post(url, handler, params);
    }

    /**
     * Sends the point under lat and lon, unlike the lng key that queryNearRiderbyPage uses.
     */
    public void calculateRiderDistance(GsonResponseHandler<T> handler, Integer riderId, double lat, double lon) {
        String url = "https://app.courier-service.example/api/business/calculateRiderDistance.php";
        RequestParams params = new RequestParams();
        params.put("riderId", riderId);
        params.put("lat", lat);
        params.put("lon", lon);
        post(url, handler, params);
    }

    /**
     * The score goes together with tips, type and remark; the int type is posted as its decimal
     * text.
     */
    public void saveOrderScore(GsonResponseHandler<T> handler, Integer businessId, String token, Integer score, String orderId,
                               String tips,int type,String remark) {
        String url = "https://app.courier-service.example/api/business/saveOrderScore.php";
        RequestParams params = new RequestParams();
        params.put("businessId", businessId);
        params.put("token", token);
        params.put("score", score);
        params.put("orderId", orderId);
        params.put("tips", tips);
        params.put("type",type);
        params.put("remark",remark);
        post(url, handler, params);
    }

    /**
     * The number goes under the key mobile, not username.
     */
    public void sendMobileCode(GsonResponseHandler<T> handler, String phone) {
        String url = "https://app.courier-service.example/api/common/sendMobileCode.php";
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        post(url, handler, params);
    }

    public void saveBailCash(GsonResponseHandler<T> handler, Integer businessId, String token, double money,
                             String bankCard, String name) {
        String url = "https://app.courier-service.example/api/business/saveBailCash.php";
        RequestParams params = new RequestParams();
        params.put("businessId", businessId);
        params.put("token", token);
        // A double is posted in its default text form, so fifty becomes "50.0".
        params.put("money", money);
        params.put("bankCard", bankCard);
        params.put("name", name);
        post(url, handler, params);
    }

    /**
     * Posts money and businessId to the recharge endpoint; payBailStatusSuc sends the same two
     * fields to the bail endpoint.
     */
    public void payOrderStatusSuc(GsonResponseHandler<T> handler, double money, int businessId) {
        String url = "https://app.courier-service.example/api/business/rechargeMoney.php";
        RequestParams params = new RequestParams();
        params.put("money", money);
        params.put("businessId", businessId);
        post(url, handler, params);

    }

    public void payBailStatusSuc(GsonResponseHandler<T> handler, double money, int businessId) {
        String url = "https://app.courier-service.example/api/business/rechargeBail.php";
        RequestParams params = new RequestParams();
        params.put("businessId", businessId);
        params.put("money", money);
        post(url, handler, params);

    }

    /**
     * from always carries the fixed value az_business, and no other input is sent.
     */
    public void getAppVesion(GsonResponseHandler<T> handler) {
        String url = "https://app.courier-service.example/api/common/getAppVesion.php";
        RequestParams params = new RequestParams();
        params.put("from", "az_business");
        post(url, handler, params);

    }

}
