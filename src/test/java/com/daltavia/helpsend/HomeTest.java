package com.daltavia.helpsend;

import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.daltavia.helpsend.ui.MainActivity;
import com.daltavia.helpsend.ui.activity.WalletActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the home screen with a saved login. */
public class HomeTest extends AppTestCase {

    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    // Riders within 10 km of the device are counted (riders.json: 6 in Shanghai, 1 in Beijing); the drawer shows the user and routes.
    @Test
    public void homeCountsNearbyRidersAndShowsDrawer() {
        savedLogin("13900000021");
        MainActivity home = open(MainActivity.class, null);
        waitUntil("the rider count", () -> text(home, R.id.tv_node).equals("附近有6位骑手为您服务,预计最快5分钟内接单"));
        waitUntil("the drawer", () -> text(home, R.id.tv_username).equals("13900000021") && text(home, R.id.tv_authstatus).equals("未认证"));
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_wallet, 0);
        assertEquals(WalletActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // A device far from every rider is told that none is near.
    @Test
    public void noRiderNearShowsWaitNotice() {
        Location far = new Location(LocationManager.NETWORK_PROVIDER);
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
