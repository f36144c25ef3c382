/*
 * Covers the deposit withdrawal, the recharge that needs WeChat, and WeChat's pay answer, and
 * checks each result against the backend through call. Three of the five tests start from
 * signInWithDeposit, which saves a login, can pay a deposit on the server and stores the business
 * info in SettingHelper. The deposit and wallet helpers fetch the business record again on every
 * call, so balances asserted after an action come from the server and not from the screen. The pay
 * type stored before onResp decides which server call a paid answer is reported to.
 */
package com.daltavia.helpsend;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.daltavia.helpsend.bean.BusinessInfoBean;
import com.daltavia.helpsend.bean.LoginInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.ui.activity.BailMoneyActivity;
import com.daltavia.helpsend.ui.activity.ChargeMoneyActivity;
import com.daltavia.helpsend.ui.activity.PubWebViewBaseActivity;
import com.daltavia.helpsend.ui.activity.WalletActivity;
import com.daltavia.helpsend.ui.activity.WithDrawalActivity;
import com.daltavia.helpsend.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yanzhenjie.permission.PermissionActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: deposit withdrawal, a WeChat recharge with no WeChat installed, and WeChat's paid answer. */
public class MoneyTest extends AppTestCase {

    /**
     * Set by signInWithDeposit. business, deposit and wallet read its id, so none of them can run
     * before a sign-in.
     */
    private LoginInfoBean user;

    /** Signs in with a deposit paid as WeChat's answer would report it, keeping the business info as home does. */
    private void signInWithDeposit(String mobile, String deposit) {
        // Keeps the returned login so the id is at hand for the deposit payment and the info
        // lookup.
        user = savedLogin(mobile);
        // A null deposit skips the server-side payment, so the deposit stays at zero, as the
        // recharge and pay-answer tests expect.
        if (deposit != null) {
            assertEquals(0, call("/api/business/rechargeBail.php", "businessId", "" + user.getId(), "money", deposit).get("code").getAsInt());
        }
        // Stores the business info on the client; chargeWithoutBusinessInfoSaysSo shows that the
        // charge screen refuses to pay when this is missing.
        SettingHelper.setBusinessInfo(new Gson().fromJson(business().get("data"), BusinessInfoBean.class));
    }

    private JsonObject business() {
        // Asks the server every time, so deposit and wallet return current values rather than a
        // snapshot taken at sign-in.
        return call("/api/business/info.php", "id", "" + user.getId(), "token", SettingHelper.getAccessToken());
    }

    private double deposit() {
        return business().getAsJsonObject("data").get("bailMoney").getAsDouble();
    }

    private double wallet() {
        return business().getAsJsonObject("data").get("money").getAsDouble();
    }

    /** The deposit screen as the wallet opens it. */
    private BailMoneyActivity bailScreen() {
        // The deposit screen is reached by tapping the wallet's deposit row, and follow takes the
        // activity that tap started.
        WalletActivity wallet = open(WalletActivity.class, null);
        tap(wallet, R.id.layout_bail_money);
        return follow(wallet, BailMoneyActivity.class);
    }

    @Test
    public void withdrawalRefusedAboveDepositAndSentWithinIt() {
        signInWithDeposit("13800000081", "100");
        BailMoneyActivity bail = bailScreen();
        tap(bail, R.id.tv_bt_wallet_change);
        WithDrawalActivity withdrawal = follow(bail, WithDrawalActivity.class);
        // The withdrawal screen shows the 100 paid as a deposit rather than the wallet balance, so
        // the limit below is the deposit.
        assertTrue(screenText(withdrawal).contains("￥100.0"));
        type(withdrawal, R.id.et_name, "张三");
        type(withdrawal, R.id.et_card_num, "6222020200112233445");
        // A lone dot gives no amount and is refused with the same toast as a zero amount.
        type(withdrawal, R.id.et_money, ".");
        tap(withdrawal, R.id.bt_with_drawal);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // One cent above the 100 deposit is refused on the screen, and the server's deposit
        // afterwards is still 100.
        type(withdrawal, R.id.et_money, "100.01");
        tap(withdrawal, R.id.bt_with_drawal);
        assertEquals("申请提现金额不能大于余额", ShadowToast.getTextOfLatestToast());
        assertEquals(100.0, deposit(), 0);

        // 40 out of 100 is accepted: the server's deposit drops to 100 − 40 = 60, and the wallet
        // screen then shows 60.
        type(withdrawal, R.id.et_money, "40");
        tap(withdrawal, R.id.bt_with_drawal);
        waitUntil("the withdrawal reply", () -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(60.0, deposit(), 0);
        // Advances the main looper by one second so any work the screen schedules after the reply
        // runs before isFinishing is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(withdrawal.isFinishing());
        WalletActivity wallet = follow(withdrawal, WalletActivity.class);
        waitUntil("the wallet's deposit", () -> screenText(wallet).contains("￥60.0元"));
    }

    @Test
    public void depositRechargeAsksWeChatAndPaysNothingWithoutIt() {
        signInWithDeposit("13800000082", null);
        BailMoneyActivity bail = bailScreen();
        // Zero is refused like a malformed amount.
        type(bail, R.id.et_money, "0");
        tap(bail, R.id.bt_charge);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // Clears the toasts so the next assertion proves that a new toast appeared, not the
        // zero-amount one still in place.
        ShadowToast.reset();
        type(bail, R.id.et_money, ".");
        tap(bail, R.id.bt_charge);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        type(bail, R.id.et_money, "50");
        tap(bail, R.id.bt_charge);
        // The payment starts only after the confirmation dialog is accepted.
        tapInDialog("确定");
        // The test environment has no WeChat, so the pay request ends with this refusal toast.
        waitUntil("WeChat's refusal", () -> "无法调起微信支付，请确认已安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Pay type 2 is stored before WeChat is asked, yet nothing reaches the server: the deposit
        // stays 0 and the wallet keeps 500.
        assertEquals("2", SettingHelper.getPayType());
        assertEquals(0.0, deposit(), 0);
        assertEquals(500.0, wallet(), 0);
    }

    // Charging while no business info is kept says so instead of paying.
    @Test
    public void chargeWithoutBusinessInfoSaysSo() {
        // Only a login is saved; without signInWithDeposit no business info is stored, which is
        // the case under test.
        savedLogin("13800000084");
        ChargeMoneyActivity charge = open(ChargeMoneyActivity.class, null);
        type(charge, R.id.et_money, "50");
        tap(charge, R.id.bt_charge);
        tapInDialog("确定");
        assertEquals("未获取到商户信息，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    // A web page's link to another site opens outside the app; taking a photo for the page asks for the camera first.
    @Test
    public void webPageSendsOtherSitesOutAndAsksBeforeTheCamera() {
        Bundle extras = new Bundle();
        extras.putString(PubWebViewBaseActivity.WEBURL, "https://app.portal.example/wx/messages.html");
        PubWebViewBaseActivity page = open(PubWebViewBaseActivity.class, extras);
        WebView web = page.findViewById(R.id.wb_web);
        // true means the client handled the other site's link itself. The ACTION_VIEW intent and
        // the unchanged last loaded URL confirm the page stayed on its own address.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/pay"));
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://other.example/pay", out.getDataString());
        assertEquals("https://app.portal.example/wx/messages.html", shadowOf(web).getLastLoadedUrl());

        // With the camera denied, choosing a photo must go through the permission library's
        // activity instead of opening the camera.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // The file callback does nothing; only the choice dialog that opens next matters.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, files -> { }, null);
        tapInDialog("拍照");
        assertEquals(PermissionActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidAnswerReportedToTheMatchingServerCall() throws Exception {
        signInWithDeposit("13800000083", null);
        // The WeChat entry activity is built directly, and onResp is called by hand with each
        // answer.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // extData carries the amount and the business id as JSON, and the same paid answer is
        // replayed under each pay type.
        paid.extData = new JSONObject().put("money", 25.5).put("businessId", user.getId()).toString();

        // Pay type 1 sends the answer to the wallet recharge: 500 + 25.5 = 525.5, with the deposit
        // still 0.
        SettingHelper.setPayType("1");
        entry.onResp(paid);
        waitUntil("the recharge reply", () -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(525.5, wallet(), 0);
        assertEquals(0.0, deposit(), 0);

        // Pay type 2 sends the same answer to the deposit: the deposit becomes 25.5 and the wallet
        // stays at 525.5.
        SettingHelper.setPayType("2");
        entry.onResp(paid);
        waitUntil("the deposit reply", () -> "保证金缴纳成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25.5, deposit(), 0);
        assertEquals(525.5, wallet(), 0);

        PayResp cancelled = new PayResp();
        // A cancel code only shows the failure toast; the deposit stays at 25.5.
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        cancelled.extData = paid.extData;
        entry.onResp(cancelled);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(25.5, deposit(), 0);
    }
}
