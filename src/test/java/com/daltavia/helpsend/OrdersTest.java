/*
 * Checks the order screens against the backend. order places an order with fixed parameters
 * through the HTTP API, and advance moves it to a given status through a test endpoint, so each
 * test first builds exactly the orders it needs. The screens are then read through small view
 * helpers (shows, text, find, rows, shownPage, screenTextOf) and compared with what backend,
 * wallet and riderName fetch from the server. In these tests, status 5 is taken, 2 delivering, 3
 * finished and 4 cancelled; a newly placed order is waiting.
 */
package com.daltavia.helpsend;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daltavia.helpsend.adapter.TakeCodeListAdapter;
import com.daltavia.helpsend.bean.LoginInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.result.OrderListResult;
import com.daltavia.helpsend.result.TakeCodeListResult;
import com.daltavia.helpsend.ui.MainActivity;
import com.daltavia.helpsend.ui.activity.EvaluateActivity;
import com.daltavia.helpsend.ui.activity.ImagePreviewActivity;
import com.daltavia.helpsend.ui.activity.OrderActivity;
import com.daltavia.helpsend.ui.activity.OrderDetailActivity;
import com.daltavia.helpsend.ui.activity.TakeCodeListActivity;
import com.example.jiangjr.basic.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: order tabs, the detail per status, cancelling, take codes and rating. */
public class OrdersTest extends AppTestCase {

    /**
     * Created on the first order call and reused after that, so all orders in a test belong to one
     * signed-in business. backend, wallet and riderName need it to be set first.
     */
    private LoginInfoBean user;

    /** Places an order through the backend with the params HttpConnect.doOrder sends. */
    private String order(int count) {
        if (user == null) {
            user = savedLogin("13900000006");
        }
        // singleFee is 5.0 per item, so an order of count items costs 5 × count. The cancel test
        // relies on this: one item costs 5 and ten items cost 50.
        JsonObject reply = call("/api/business/doOrder.php", "token", SettingHelper.getAccessToken(),
                "fromAddress", "人民广场", "fromAddressDetail", "上海市黄浦区", "fromAddressInfo", "2号门",
                "fromLat", String.valueOf(LAT), "fromLng", String.valueOf(LNG), "fromName", "李店长", "fromMobile", "13900000006",
                "toAddress", "新天地", "toAddressDetail", "上海市黄浦区马当路", "toAddressInfo", "",
                "toLat", "31.2196", "toLng", "121.4752", "singleFee", "5.0", "totalCount", String.valueOf(count),
                "weight", "3kg", "setDate", "2030-01-01 18:00", "remark", "", "baoFee", "0.0",
                "businessId", String.valueOf(user.getId()), "tips", "");
        // The whole reply is the assertion message, so a refused order shows the server's answer
        // in the failure.
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        // The data field holds the new order's id, which every later lookup and advance uses.
        return reply.get("data").getAsString();
    }

    /**
     * Returns the id it was given so calls can nest, as in advance(order(2), 5).
     */
    private static String advance(String orderId, int status) {
        assertEquals(0, call("/standin/advance", "orderId", orderId, "status", String.valueOf(status)).get("code").getAsInt());
        return orderId;
    }

    private JsonObject backend(String orderId) {
        return call("/api/business/queryOrderDetail.php", "token", SettingHelper.getAccessToken(),
                "businessId", String.valueOf(user.getId()), "orderId", orderId).getAsJsonObject("data");
    }

    private double wallet() {
        return call("/api/business/info.php", "id", String.valueOf(user.getId()), "token", SettingHelper.getAccessToken())
                .getAsJsonObject("data").get("money").getAsDouble();
    }

    private static boolean shows(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first and checks the view itself first, then returns the first match of the
     * type, or null if there is none. The loop condition ends at once for a view that is not a
     * ViewGroup.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Collects the order ids of the list's items in position order and skips items of any other
     * type. A null list gives an empty list, so a page without a list cannot equal a non-empty
     * expectation.
     */
    private static List<String> rows(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; list != null && i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof OrderListResult.DataBean) {
                ids.add(((OrderListResult.DataBean) list.getItemAtPosition(i)).getOrderId());
            }
        }
        return ids;
    }

    /** The page of the tab the user sees. */
    private static View shownPage(OrderActivity orders) {
        // The visible-hint flag decides which fragment counts as shown. A fragment whose view is
        // not created yet is skipped, and the result is null until one has a view.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** Opens the detail of an order and waits until it shows the order's status. */
    private static OrderDetailActivity detail(String orderId, String status) {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("orderId", orderId);
        OrderDetailActivity a = open(OrderDetailActivity.class, extras);
        // The status text appears only once the detail has loaded, so later checks see a loaded
        // screen.
        waitUntil("the detail of " + status, () -> text(a, R.id.tv_order_status).contains(status));
        return a;
    }

    private String riderName(String orderId) {
        // Takes the rider id from the order on the backend and then looks up that rider's name, so
        // the expected name comes from the server.
        return call("/api/business/queryRiderOrderInfo.php", "riderId", backend(orderId).get("riderId").getAsString())
                .getAsJsonObject("data").get("name").getAsString();
    }

    // Each tab lists only its status's orders (tab order 1, 5, 2, 3, 4), and a row opens that order's detail.
    @Test
    public void tabsListTheOrdersOfTheirStatus() {
        // paid2 is placed after paid, and the first tab expects paid2 before paid, so that list
        // shows the newest order first.
        String paid = order(1);
        String taken = advance(order(2), 5);
        String finished = advance(order(1), 3);
        String paid2 = order(1);
        OrderActivity orders = open(OrderActivity.class, null);
        // The indicator's first child holds one clickable child per tab, in tab order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.spring_indicator)).getChildAt(0);
        // Expected ids per tab: the two waiting orders, taken, none, finished, none.
        List<List<String>> expected = Arrays.asList(Arrays.asList(paid2, paid), Arrays.asList(taken),
                Arrays.<String>asList(), Arrays.asList(finished), Arrays.<String>asList());
        for (int tab = 0; tab < 5; tab++) {
            tabs.getChildAt(tab).performClick();
            List<String> want = expected.get(tab);
            waitUntil("tab " + tab, () -> {
                View page = shownPage(orders);
                // An empty tab is checked by its empty-state text, because it has no rows to
                // compare.
                return page != null && (want.isEmpty() ? screenTextOf(page).contains("暂无订单")
                        : rows(find(page, XListView.class)).equals(want));
            });
        }
        // Returns to the second tab, whose only order is taken.
        tabs.getChildAt(1).performClick();
        XListView list = find(shownPage(orders), XListView.class);
        // Clicks position 1. The detail that follows must show taken's number, which confirms that
        // this position holds that order.
        list.performItemClick(list.getChildAt(1), 1, 1);
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        waitUntil("the taken order's detail", () -> text(detail, R.id.tv_ddbh).contains(taken));
    }

    private static String screenTextOf(View v) {
        // Invisible views add nothing, and neither do any of their children. Each visible TextView
        // adds its text followed by a newline.
        StringBuilder s = new StringBuilder(v.getVisibility() != View.VISIBLE ? "" : v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(screenTextOf(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    // The detail per status: waiting cancel+map, taken cancel+rider+distance, delivering rider, finished rate, cancelled reason.
    @Test
    public void detailShowsTheViewsOfEachStatus() {
        // Each order has one item, and each is moved to a different status so every detail layout
        // can be checked.
        String waiting = order(1);
        String taken = advance(order(1), 5);
        String delivering = advance(order(1), 2);
        String finished = advance(order(1), 3);
        String cancelled = advance(order(1), 4);

        OrderDetailActivity a = detail(waiting, "待接取");
        assertTrue(shows(a, R.id.tv_bt_cancel_order) && shows(a, R.id.mapview));
        // A waiting order shows neither rider info, a rating button nor the finished-order link.
        assertFalse(shows(a, R.id.layout_qs_info) || shows(a, R.id.tv_bt_score_order) || shows(a, R.id.layoyt_finish_order_look));

        OrderDetailActivity b = detail(taken, "接取中");
        String rider = riderName(taken);
        // The rider's name and the distance load after the status, so they are waited for
        // separately.
        waitUntil("the rider and distance", () -> text(b, R.id.tv_qs_name).contains(rider) && text(b, R.id.tv_cancel_result).contains("公里"));
        assertTrue(shows(b, R.id.tv_bt_cancel_order) && shows(b, R.id.layout_qs_info) && shows(b, R.id.tv_cancel_result));
        assertFalse(shows(b, R.id.mapview) || shows(b, R.id.tv_bt_score_order));

        OrderDetailActivity c = detail(delivering, "派送中");
        // riderName is called inside the condition, so each poll asks the server again.
        waitUntil("the rider", () -> text(c, R.id.tv_qs_name).contains(riderName(delivering)));
        assertTrue(shows(c, R.id.layout_qs_info) && shows(c, R.id.layoyt_finish_order_look));
        assertFalse(shows(c, R.id.tv_bt_cancel_order) || shows(c, R.id.tv_bt_score_order));

        OrderDetailActivity d = detail(finished, "已完成");
        assertTrue(shows(d, R.id.tv_bt_score_order) && shows(d, R.id.layout_sf_total_money));
        // One item at 5.0 gives a total fee of 5.0.
        assertEquals("￥5.0", text(d, R.id.tv_sf_total_money));
        assertFalse(shows(d, R.id.tv_bt_cancel_order));

        OrderDetailActivity e = detail(cancelled, "已取消");
        assertEquals("异常原因，订单已取消", text(e, R.id.tv_cancel_result));
        assertFalse(shows(e, R.id.tv_bt_cancel_order) || shows(e, R.id.tv_bt_score_order));
    }

    // Cancelling from the detail after confirming: a waiting order is refunded in full, a taken one keeps 20.
    @Test
    public void cancelFromDetailRefunds() {
        String waiting = order(1);
        String taken = advance(order(10), 5);
        // Read after both orders are paid, so both refunds are measured from a wallet that has
        // already paid 5 + 50.
        double before = wallet();

        OrderDetailActivity a = detail(waiting, "待接取");
        tap(a, R.id.tv_bt_cancel_order);
        // The confirm button text differs between this dialog and the one for a taken order.
        tapInDialog("确定取消");
        waitUntil("the cancelled detail", () -> text(a, R.id.tv_order_status).contains("已取消"));
        assertEquals(4, backend(waiting).get("status").getAsInt());
        // The waiting order is refunded in full: before + 5.
        assertEquals(before + 5, wallet(), 0.001);

        OrderDetailActivity b = detail(taken, "接取中");
        tap(b, R.id.tv_bt_cancel_order);
        tapInDialog("取消订单");
        waitUntil("the cancelled taken order", () -> text(b, R.id.tv_order_status).contains("已取消"));
        assertEquals(4, backend(taken).get("status").getAsInt());
        // Ten items cost 50, and the taken order is refunded all but 20, so the wallet ends at
        // before + 5 + 30.
        assertEquals(before + 5 + 50 - 20, wallet(), 0.001);
    }

    // The detail's link opens the take-code list with one row per item, as the backend holds them.
    @Test
    public void takeCodeListShowsOneCodePerItem() {
        // Three items, so the list should hold three codes.
        String orderId = advance(order(3), 5);
        OrderDetailActivity a = detail(orderId, "接取中");
        assertTrue(shows(a, R.id.tv_look_list_kdd));
        tap(a, R.id.tv_look_list_kdd);
        TakeCodeListActivity codes = follow(a, TakeCodeListActivity.class);
        ListView list = codes.findViewById(R.id.lv_order_code_list);
        // The codes load after the screen opens, so the test waits for the count.
        waitUntil("three codes", () -> list.getCount() == 3);
        Set<String> want = new HashSet<>();
        // The codes are compared as sets, so the order on screen does not have to match the
        // backend's order.
        for (JsonElement c : call("/api/common/queryTakeCodeList.php", "orderId", orderId).getAsJsonArray("data")) {
            want.add(c.getAsJsonObject().get("code").getAsString());
        }
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            // Rows are built through the adapter, because a ListView has children only for the
            // positions it has laid out.
            View row = list.getAdapter().getView(i, null, list);
            shown.add(((TextView) row.findViewById(R.id.tv_code)).getText().toString());
            assertEquals("正常", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        }
        assertEquals(want, shown);
    }

    // A detail that fails to load closes its loading dialog and says why; rider taps before the rider loads do nothing.
    @Test
    public void detailFailureAndEarlyRiderTaps() {
        order(1);
        android.os.Bundle missing = new android.os.Bundle();
        missing.putString("orderId", "no-such-order");
        open(OrderDetailActivity.class, missing);
        // Taken right after opening, so this is the loading dialog shown during the fetch.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil("the failure", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The failure toast alone is not enough; the loading dialog must also be gone.
        assertFalse(loading.isShowing());

        String taken = advance(order(1), 5);
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("orderId", taken);
        OrderDetailActivity a = open(OrderDetailActivity.class, extras);
        // Before the rider loads, tapping the phone, accepting its dialog and tapping the rider's
        // picture start no activity.
        a.findViewById(R.id.tv_qs_tel).performClick();
        tapInDialog("呼叫");
        tap(a, R.id.iv_qs_phone);
        assertNull(shadowOf(a).getNextStartedActivity());
        String rider = riderName(taken);
        waitUntil("the rider", () -> text(a, R.id.tv_qs_name).contains(rider));
        // Once the rider has loaded, the same picture tap opens the image preview.
        tap(a, R.id.iv_qs_phone);
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // A row reused after a cancelled (red) code shows a normal code in the normal color.
    @Test
    public void reusedTakeCodeRowLosesTheCancelledColor() {
        // Status 2 is the code that the test expects in red, and status 1 a normal one.
        List<TakeCodeListResult.TakeCodeBean> codes = new Gson().fromJson("[{\"code\":\"A1\",\"status\":2},{\"code\":\"B2\",\"status\":1}]",
                new TypeToken<List<TakeCodeListResult.TakeCodeBean>>() { }.getType());
        TakeCodeListAdapter adapter = new TakeCodeListAdapter(app, codes);
        ListView list = new ListView(app);
        // A null convertView builds a new row. Passing that row back for position 1 reuses it,
        // which is where red left over from the first code would show.
        View row = adapter.getView(0, null, list);
        int red = ((TextView) row.findViewById(R.id.tv_code)).getCurrentTextColor();
        row = adapter.getView(1, row, list);
        assertEquals("正常", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // Confirms the first row really was red, so the later check for the normal color means
        // something.
        assertEquals(app.getResources().getColor(R.color.red), red);
        // All three text views must be back to the normal color, not just the code.
        for (int id : new int[]{R.id.tv_code, R.id.tv_code_num, R.id.tv_status}) {
            assertEquals(app.getResources().getColor(R.color.text_normal), ((TextView) row.findViewById(id)).getCurrentTextColor());
        }
    }

    // Rating a finished order: without stars it is refused with a toast; with stars, tags and remark it is saved.
    @Test
    public void ratingFromEvaluateIsSavedAndRefusedWithoutStars() {
        String orderId = advance(order(1), 3);
        OrderDetailActivity a = detail(orderId, "已完成");
        String rider = riderName(orderId);
        waitUntil("the rider", () -> text(a, R.id.tv_qs_name).contains(rider));
        tap(a, R.id.tv_bt_score_order);
        EvaluateActivity rate = follow(a, EvaluateActivity.class);
        assertEquals(rider, text(rate, R.id.tv_name));

        // Without stars the tap is refused: no activity starts and the server's evaluateStatus
        // stays 0.
        tap(rate, R.id.tv_evaluate);
        assertEquals("请选择你的评分", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(rate).getNextStartedActivity());
        assertEquals(0, backend(orderId).get("evaluateStatus").getAsInt());

        ((RatingBar) rate.findViewById(R.id.rb_star)).setRating(4);
        ((CheckBox) rate.findViewById(R.id.cb_1)).setChecked(true);
        ((CheckBox) rate.findViewById(R.id.cb_3)).setChecked(true);
        // Four stars, tags 1 and 3 and a remark are saved. The server keeps the two tags
        // comma-joined with a trailing comma, and the remark separately.
        type(rate, R.id.et_qt, "准时送达");
        tap(rate, R.id.tv_evaluate);
        waitUntil("the rating saved", () -> "评价成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A saved rating starts the home screen.
        assertEquals(MainActivity.class.getName(), shadowOf(rate).getNextStartedActivity().getComponent().getClassName());
        JsonObject saved = backend(orderId);
        assertEquals(1, saved.get("evaluateStatus").getAsInt());
        assertEquals(4, saved.get("evaluateScore").getAsInt());
        assertEquals("认真负责,速度快,", saved.get("evaluateTips").getAsString());
        assertEquals("准时送达", saved.get("evaluateRemark").getAsString());
    }
}
