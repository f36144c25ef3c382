/*
 * Tests publishing a task from the home screen. publishFollowsAuthStatus moves one account through
 * three certification states on the server and checks what the publish button does in each,
 * pausing and resuming home so it reads the status again. orderIsPaidAndListed fills the publish
 * form, is refused when the order costs more than the wallet holds, then pays and confirms the
 * order and the new balance on the server. waitForStatus, publishDialog and publish wrap the
 * repeated waiting, dialog checks and pay confirmation.
 */
package com.daltavia.helpsend;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daltavia.helpsend.bean.LoginInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.ui.MainActivity;
import com.daltavia.helpsend.ui.activity.CertificationActivity;
import com.daltavia.helpsend.ui.activity.FillAddressActivity;
import com.daltavia.helpsend.ui.activity.FillAddressToActivity;
import com.daltavia.helpsend.ui.activity.OrderDetailActivity;
import com.daltavia.helpsend.ui.activity.SendTaskActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: publishing a delivery task. */
public class PublishTest extends AppTestCase {

    /**
     * Waits until the home screen's certification label equals the status exactly.
     */
    private static void waitForStatus(MainActivity home, String status) {
        TextView view = home.findViewById(R.id.tv_authstatus);
        waitUntil(status, () -> view.getText().toString().equals(status));
    }

    private static Dialog publishDialog(MainActivity home, String message) {
        tap(home, R.id.bt_fb);
        // The dialog the tap opened is the latest one. The message check proves it is the expected
        // dialog and not an earlier one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(withText(dialog.getWindow().getDecorView(), message));
        return dialog;
    }

    // Unverified: a dialog leading to certification; under review: a dialog only; verified: the publish screen.
    @Test
    public void publishFollowsAuthStatus() {
        LoginInfoBean user = savedLogin("13900000031");
        // The controller is kept so home can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        waitForStatus(home, "未认证");
        Dialog dialog = publishDialog(home, "您当前尚未认证，无法发布信息，请前往认证");
        // The dialog's button leads to the certification screen.
        withText(dialog.getWindow().getDecorView(), "去认证").performClick();
        assertEquals(CertificationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Submits the certification on the server, which moves the account to under review.
        assertEquals(0, call("/api/business/authBusiness.php", "id", String.valueOf(user.getId()), "token", SettingHelper.getAccessToken(),
                "contactMobile", "13900000031", "contactName", "王五", "businessName", "五号网点", "idcard", "310101199001011234",
                "idcardFace", "f", "idcardBack", "b", "idcardHold", "h", "license", "l").get("code").getAsInt());
        // The label is only expected to change after a pause and resume, so each server-side
        // change is followed by this cycle.
        controller.pause().resume();
        waitForStatus(home, "认证中");
        publishDialog(home, "身份认证中...,是否去");
        // Opening the dialog starts nothing; only confirming it does.
        assertNull(shadowOf(home).getNextStartedActivity());
        tapInDialog("确定");
        Intent pending = shadowOf(home).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), pending.getComponent().getClassName());
        // The certification screen receives authStatus 1 for the under-review state.
        assertEquals(1, pending.getIntExtra("authStatus", -1));

        // Approving on the server makes the next status read show the account as verified.
        call("/standin/approve", "username", "13900000031");
        controller.pause().resume();
        waitForStatus(home, "已认证");
        tap(home, R.id.bt_fb);
        // Once verified, the publish button opens the publishing screen with no dialog.
        assertEquals(SendTaskActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Types the item count and taps send, then confirms the pay dialog. It returns that dialog so
     * callers can read its amounts.
     */
    private static Dialog publish(SendTaskActivity send, String count) {
        type(send, R.id.et_total_count, count);
        tap(send, R.id.bt_send_task);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        pay.findViewById(R.id.bt_true).performClick();
        return pay;
    }

    // An order with both addresses is paid from the wallet and lands in the order list; one above the wallet is refused.
    @Test
    public void orderIsPaidAndListed() {
        LoginInfoBean user = savedLogin("13900000032");
        // Approved before home opens, so the first status read already shows the account as
        // verified.
        call("/standin/approve", "username", "13900000032");
        MainActivity home = open(MainActivity.class, null);
        waitForStatus(home, "已认证");
        tap(home, R.id.bt_fb);
        SendTaskActivity send = follow(home, SendTaskActivity.class);

        fillAddress(FillAddressActivity.class, "人民广场", "上海市黄浦区人民大道", 31.2317, 121.4726, "张三", "13700000001");
        fillAddress(FillAddressToActivity.class, "外滩", "上海市黄浦区中山东一路", 31.2400, 121.4903);
        // Idles the looper so the filled addresses reach the form before their text is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) send.findViewById(R.id.tv_address_from)).getText().toString().contains("人民广场 3号门"));
        assertTrue(((TextView) send.findViewById(R.id.tv_address_to)).getText().toString().contains("外滩 3号门"));
        type(send, R.id.et_single_fee, "2.5");
        type(send, R.id.et_weight, "1");
        type(send, R.id.et_remark, "轻放");
        tap(send, R.id.tv_set_date);
        // The date tap opens two pickers one after the other. Accepting each and idling lets the
        // next appear, and the result must match year-month-day hour:minute.
        for (int picker = 0; picker < 2; picker++) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(((TextView) send.findViewById(R.id.tv_set_date)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // 300 items at 2.5 cost 750, more than the 500 in the wallet, so the payment is refused
        // and the screen stays open.
        publish(send, "300");
        waitUntil("the wallet refusal", () -> "钱包余额不足,请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());

        // Three items at 2.5 cost 7.5, shown against the 500 wallet.
        View pay = publish(send, "3").getWindow().getDecorView();
        assertNotNull(withText(pay, "支付金额：￥7.5元"));
        assertNotNull(withText(pay, "钱包余额：￥500.0元"));
        // A paid order finishes the screen and starts the new order's detail with its id.
        waitUntil("the order", send::isFinishing);
        Intent next = shadowOf(send).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        String orderId = next.getStringExtra("orderId");
        // Listing with status 0 returns one order, the one just paid, with the destination that
        // was entered.
        JsonArray listed = call("/api/business/queryOrderList.php", "token", SettingHelper.getAccessToken(),
                "businessId", String.valueOf(user.getId()), "status", "0").getAsJsonObject().get("data").getAsJsonArray();
        assertEquals(1, listed.size());
        assertEquals(orderId, listed.get(0).getAsJsonObject().get("orderId").getAsString());
        assertEquals("外滩", listed.get(0).getAsJsonObject().get("toAddressDetail").getAsString());
        // The wallet keeps 500 − 7.5 = 492.5.
        assertEquals(492.5, call("/api/business/info.php", "id", String.valueOf(user.getId()), "token", SettingHelper.getAccessToken())
                .getAsJsonObject("data").get("money").getAsDouble(), 0.001);
    }
}
