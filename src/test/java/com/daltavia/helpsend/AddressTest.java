/*
 * Drives AddressActivity under Robolectric for the address and city pickers. addressScreen stores
 * the fixed coordinates and city in SettingHelper and launches the activity with a "type" extra.
 * It records each controller in opened so that closeScreens can tear the screens down after every
 * test. pick builds on addressScreen: it types a keyword, waits for the match list, taps the first
 * match and reads the fill screen that was started. The tests cover keyword search for both types,
 * a confirmed pickup shown in the history tab and handed to SendTaskActivity, and the city list's
 * letter headers, side-bar jump and returned city.
 */
package com.daltavia.helpsend;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavia.helpsend.adapter.CityAdapter;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.result.AddressResult;
import com.daltavia.helpsend.ui.activity.AddressActivity;
import com.daltavia.helpsend.ui.activity.CityActivity;
import com.daltavia.helpsend.ui.activity.FillAddressActivity;
import com.daltavia.helpsend.ui.activity.FillAddressToActivity;
import com.daltavia.helpsend.ui.activity.SendTaskActivity;
import com.example.jiangjr.basic.view.SideBar;
import com.tencent.mapsdk.raster.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: picking an address and a city. */
public class AddressTest extends AppTestCase {

    private final List<ActivityController<AddressActivity>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<AddressActivity> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * The settings are written before setup so the activity finds them when it is created; in
     * pick, type 1 leads to FillAddressActivity and type 2 to FillAddressToActivity.
     */
    private AddressActivity addressScreen(int type) {
        SettingHelper.setLocation(new LatLng(LAT, LNG));
        SettingHelper.setAddressLocation(new LatLng(LAT, LNG));
        SettingHelper.setAddresssLocationCity("上海市");
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        opened.add(Robolectric.buildActivity(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtras(extras)).setup());
        // The last element is the controller this call just added.
        return opened.get(opened.size() - 1).get();
    }

    /**
     * Gives an empty list when the view is not a ListView or has no adapter yet, and skips any
     * item that is not an AddressResult, so waitUntil can poll it before the list loads.
     */
    private static List<String> names(AddressActivity address) {
        List<String> names = new ArrayList<>();
        View list = address.findViewById(R.id.xlv_address_near);
        Adapter adapter = list instanceof ListView ? ((ListView) list).getAdapter() : null;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof AddressResult) {
                names.add(((AddressResult) adapter.getItem(i)).getName());
            }
        }
        return names;
    }

    private String pick(int type, String keyword, List<String> expected, Class<?> fillScreen) {
        AddressActivity address = addressScreen(type);
        // Only the pickup picker waits for the nearby places to arrive before the keyword is
        // typed.
        if (type == 1) {
            waitUntil("the nearby places", () -> names(address).contains("人民广场"));
        }
        type(address, R.id.tv_gjz_address, keyword);
        // equals needs the exact names in the same order, so an extra or reordered match keeps
        // waiting until waitUntil times out.
        waitUntil("the matching places", () -> names(address).equals(expected));
        ((ListView) address.findViewById(R.id.xlv_address_near)).performItemClick(null, 1, 0);
        assertTrue(address.isFinishing());
        Intent next = shadowOf(address).getNextStartedActivity();
        assertEquals(fillScreen.getName(), next.getComponent().getClassName());
        // pick runs twice in one test, so the screen is closed here and the list is cleared, which
        // leaves nothing for the @After pass.
        closeScreens();
        opened.clear();
        return next.getStringExtra("name");
    }

    // A keyword lists the matching places of the city; a tap opens the pickup or destination form with the place.
    @Test
    public void keywordListsMatchingPlaces() {
        assertEquals("南京东路步行街", pick(1, "南京东路", Arrays.asList("南京东路步行街", "第一百货商业中心"), FillAddressActivity.class));
        assertEquals("东方明珠", pick(2, "世纪大道", Arrays.asList("东方明珠"), FillAddressToActivity.class));
    }

    // A confirmed pickup is kept: a new pickup picker's history tab lists it, and a tap puts it on the publish screen.
    @Test
    public void historyTabHandsBackConfirmedPickup() {
        fillAddress(FillAddressActivity.class, "一号仓库", "上海市黄浦区福州路1号", 31.2317, 121.4726, "张三", "13700000001");
        // SendTaskActivity is set up before the picker and stays alive, so the later pick can be
        // checked on its tv_address_from.
        ActivityController<SendTaskActivity> send = Robolectric.buildActivity(SendTaskActivity.class).setup();
        AddressActivity address = addressScreen(1);
        ((ViewPager) address.findViewById(R.id.vp_address_detail)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        String shown = screenText(address);
        assertTrue(shown, shown.contains("一号仓库") && shown.contains("上海市黄浦区福州路1号"));
        assertFalse(shown.contains("暂无历史地址"));
        ((ListView) address.findViewById(R.id.xlv_address_his)).performItemClick(null, 1, 0);
        assertTrue(address.isFinishing());
        ShadowLooper.idleMainLooper();
        // The name carries the "3号门" detail that fillAddress typed, followed by the address and
        // then the contact name and mobile, one per line.
        assertEquals("一号仓库 3号门\n上海市黄浦区福州路1号\n张三 13700000001",
                ((TextView) send.get().findViewById(R.id.tv_address_from)).getText().toString());
        send.pause().stop().destroy();
    }

    // The cities are grouped by pinyin letter; the side bar jumps to a letter; a tapped city returns to the address screen.
    @Test
    public void cityListJumpsToLetterAndReturnsCity() {
        AddressActivity address = addressScreen(1);
        tap(address, R.id.tv_location);
        // peek leaves the intent queued, so follow can still start CityActivity from it, and the
        // same request is matched again in receiveResult.
        Intent request = shadowOf(address).peekNextStartedActivityForResult().intent;
        CityActivity cities = follow(address, CityActivity.class);
        ListView list = cities.findViewById(R.id.listview);
        CityAdapter adapter = (CityAdapter) list.getAdapter();
        StringBuilder headers = new StringBuilder();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i).getNickName());
            TextView catalog = adapter.getView(i, null, list).findViewById(R.id.catalog);
            // A catalog is visible only on the first city of its letter, so each letter is
            // appended once and the string lists the sections in order.
            if (catalog.getVisibility() == View.VISIBLE) {
                headers.append(catalog.getText());
            }
        }
        assertEquals("BCDFGHJKNQSTWXZ", headers.toString());
        assertEquals(Arrays.asList("北京", "重庆", "成都", "长沙", "长春"), names.subList(0, 5));
        assertEquals("郑州", names.get(names.size() - 1));

        SideBar sideBar = cities.findViewById(R.id.sideBar);
        // Aims at the middle of the S slot: (index + 0.5) × slot height. For example, with S at
        // index 18 of 27 letters on a 540-pixel bar, y = 18.5 × 20 = 370.
        float y = (Arrays.asList(SideBar.LETTERS).indexOf("S") + 0.5f) * sideBar.getHeight() / SideBar.LETTERS.length;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("S", ((TextView) cities.findViewById(R.id.dialog)).getText().toString());
        // The jump scrolls the list so that its first visible row is the first S city, which is
        // expected to be 上海.
        assertEquals(names.indexOf("上海"), list.getFirstVisiblePosition());

        list.performItemClick(null, names.indexOf("深圳"), 0);
        assertTrue(cities.isFinishing());
        // Robolectric does not carry a result between activities, so the city screen's code and
        // intent are handed back to the address screen by hand.
        shadowOf(address).receiveResult(request, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("深圳", ((TextView) address.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("深圳", SettingHelper.getAddresssLocationCity());
    }
}
