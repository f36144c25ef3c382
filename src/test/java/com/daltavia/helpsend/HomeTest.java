/*
 * Opens MainActivity after savedLogin has stored a login and token, with AppTestCase's device fix,
 * and runs the looper until the screen's backend replies arrive. It checks the rider count near
 * the device and at a spot far from every rider, and the recent-posts flipper fed by orders posted
 * through doOrder.php. It also checks the drawer's user, status and wallet route, Back closing the
 * drawer without a toast, and the screen with location denied, then granted through
 * PermissionActivity.
 */
package com.daltavia.helpsend;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.ui.MainActivity;
import com.daltavia.helpsend.ui.activity.WalletActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the home screen with a saved login. */
public class HomeTest extends AppTestCase {

    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    // Riders within 10 km of the device are counted (riders.json: 6 in Shanghai, 1 in Beijing); the drawer shows the user and routes.
    // The recent-posts flipper's last page wraps around: with three posts it shows three different ones.
    @Test
    public void homeCountsNearbyRidersAndShowsDrawer() {
        // Each number signs in and posts one order; 13900000021 signs in last and stays the saved
        // login, which is why the drawer shows it.
        for (String mobile : new String[]{"13900000023", "13900000024", "13900000021"}) {
            String id = String.valueOf(savedLogin(mobile).getId());
            assertEquals(0, call("/api/business/doOrder.php", "token", SettingHelper.getAccessToken(), "businessId", id,
                    "fromAddress", "人民广场", "fromLat", "31.23", "fromLng", "121.47", "fromName", "张三",
                    "fromMobile", "13700000001", "toAddress", "外滩", "toLat", "31.24", "toLng", "121.49",
                    "singleFee", "1", "totalCount", "1", "weight", "1", "setDate", "2027-01-01 12:00").get("code").getAsInt());
        }
        MainActivity home = open(MainActivity.class, null);
        ViewFlipper flipper = home.findViewById(R.id.view_flipper);
        waitUntil("the recent posts", () -> flipper.getChildCount() == 3);
        Set<String> lastPage = new HashSet<>();
        // Three title lines on page 2, held in a set, must give three distinct texts.
        for (int line : new int[]{R.id.title, R.id.title2, R.id.title3}) {
            lastPage.add(((TextView) flipper.getChildAt(2).findViewById(line)).getText().toString());
        }
        assertEquals(3, lastPage.size());
        waitUntil("the rider count", () -> text(home, R.id.tv_node).equals("附近有6位骑手为您服务,预计最快5分钟内接单"));
        waitUntil("the drawer", () -> text(home, R.id.tv_username).equals("13900000021") && text(home, R.id.tv_authstatus).equals("未认证"));
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_wallet, 0);
        // The wallet menu action is checked by the intent it starts, without opening
        // WalletActivity.
        assertEquals(WalletActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // Back with the drawer open closes the drawer and does not start the exit countdown.
    @Test
    public void backClosesTheOpenDrawer() {
        savedLogin("13900000025");
        MainActivity home = open(MainActivity.class, null);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is fully open before Back is pressed.
        drawer.openDrawer(GravityCompat.START, false);
        // A down and an up event make one full Back press.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Moving the clock one second and calling computeScroll lets the drawer's close scroll
        // reach its end before its visibility is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        // No toast means the exit countdown, which is announced by a toast, never started.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // Without location permission home still opens, relocating does nothing, and leaving it closes cleanly.
    @Test
    public void homeWithoutLocationPermission() {
        // The permissions are denied before the screen is built, so it starts without location
        // access.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        savedLogin("13900000026");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        tap(home.get(), R.id.btn_show_location);
        home.pause().stop().destroy();
        // setUpPhone leaves no stored location, so null shows that neither opening nor relocating
        // saved one.
        assertNull(SettingHelper.getLocation());
    }

    // First start with no location kept: once the user allows location, home locates the device and counts the riders near it.
    @Test
    public void homeLocatesOnceLocationIsAllowed() {
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        shadowOf(app).denyPermissions(location);
        savedLogin("13900000027");
        MainActivity home = open(MainActivity.class, null);
        Intent ask = null;
        // Drains every started intent and keeps the last, which must be the permission request.
        for (Intent next = shadowOf(home).getNextStartedActivity(); next != null; next = shadowOf(home).getNextStartedActivity()) {
            ask = next;
        }
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        shadowOf(app).grantPermissions(location);
        // The grant goes straight to PermissionActivity's callback with request code 1 and both
        // results granted, in place of a system dialog.
        Robolectric.buildActivity(PermissionActivity.class, ask).setup().get()
                .onRequestPermissionsResult(1, location, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Advancing 200 ms lets delayed work after the grant run before the rider count is polled.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        waitUntil("the rider count", () -> text(home, R.id.tv_node).equals("附近有6位骑手为您服务,预计最快5分钟内接单"));
    }

    // A device far from every rider is told that none is near.
    @Test
    public void noRiderNearShowsWaitNotice() {
        Location far = new Location(LocationManager.NETWORK_PROVIDER);
        // About 120 km from LAT/LNG, far outside the 10 km radius, so no rider counts.
        far.setLatitude(30.5);
        far.setLongitude(120.5);
        far.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, far);
        savedLogin("13900000022");
        MainActivity home = open(MainActivity.class, null);
        waitUntil("the empty notice", () -> text(home, R.id.tv_node).equals("附近暂无骑手,请耐心等待"));
    }
}
