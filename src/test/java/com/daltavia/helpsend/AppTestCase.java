/*
 * Base class for the Robolectric tests. Before each test it starts and resets BackendStandIn,
 * clears four SettingHelper stores and grants the needed permissions; it also enables the network
 * location provider with a last-known fix at LAT/LNG and registers a back camera. call posts
 * form-encoded requests to BACKEND; smsCode and savedLogin build on it to sign in and keep the
 * user and token in SettingHelper. The UI helpers open and follow screens, type and tap, search
 * view trees by text, and run the main looper until a condition holds.
 */
package com.daltavia.helpsend;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltavia.helpsend.bean.LoginInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.standin.BackendStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the tests: the backend stand-in, a phone with its permissions, location and camera. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** Near the riders the stand-in holds. */
    protected static final double LAT = 31.2304;
    /**
     * Used as the device's last-known fix here and as the address location in AddressTest.
     */
    protected static final double LNG = 121.4737;
    /**
     * Each path passed to call is appended to this base.
     */
    protected static final String BACKEND = "https://app.courier-service.example";

    protected Application app;

    @Before
    public void setUpPhone() {
        // Runs first in every test, so requests from call and from the screens find the backend
        // started and reset.
        BackendStandIn.start();
        BackendStandIn.reset();
        app = RuntimeEnvironment.getApplication();
        // Clearing these stores keeps one test's login, token or address history out of the next;
        // historyTabHandsBackConfirmedPickup depends on starting with an empty history.
        SettingHelper.mAssessTokenPrefsHelper.clear();
        SettingHelper.mCerficationPrefsHelper.clear();
        SettingHelper.mAddressHisHelper.clear();
        SettingHelper.mRemberPrefsHelper.clear();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        // The feature flag, the enabled provider and the last-known fix together let the app's
        // location code get a network fix at LAT/LNG at once.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.location.network", true);
        LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(LNG);
        // The timestamp is set to now so the fix counts as current rather than stale.
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraInfo.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as back-facing for screens that open the camera.
        ShadowCamera.addCameraInfo(0, cameraInfo);
    }

    /** Posts a form to the backend stand-in as the other side would, returning the JSON reply. */
    protected static JsonObject call(String path, String... namesAndValues) {
        // Pairs are read two at a time, so namesAndValues must have an even length; an odd count
        // throws, and the error becomes an AssertionError. Only values are URL-encoded:
        // ("mobile","139","code","1 2") becomes mobile=139&code=1+2.
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < namesAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
                        .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(BACKEND + path).openConnection();
            // Output enabled means the form goes in the request body as a POST.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // HttpURLConnection throws here on an error status, so a failing reply surfaces as an
            // AssertionError naming the path.
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(body);
            }
            // The reply must be a JSON object; a parse error is caught below like any other
            // failure.
            return new Gson().fromJson(body.toString("UTF-8"), JsonObject.class);
        } catch (Exception e) {
            // Connection, encoding and parse errors are all rethrown as test failures carrying the
            // path.
            throw new AssertionError(path, e);
        }
    }

    /** The code the stand-in last sent by SMS to this number. */
    protected static String smsCode(String mobile) {
        // The reply's data field holds the code.
        return call("/standin/sms", "mobile", mobile).get("data").getAsString();
    }

    /** Signs in through the backend and keeps the login as LoginActivity and TokenThread leave it. */
    protected static LoginInfoBean savedLogin(String mobile) {
        // The code must be sent, and reply 0, before smsCode can read it back for the login.
        assertEquals(0, call("/api/common/sendMobileCode.php", "mobile", mobile).get("code").getAsInt());
        JsonObject login = call("/api/business/login.php", "username", mobile, "code", smsCode(mobile), "deviceToken", "test-device");
        LoginInfoBean user = new Gson().fromJson(login.get("data"), LoginInfoBean.class);
        SettingHelper.setUserInfo(user);
        SettingHelper.setUserStatus(true);
        // The token is requested with the uuid from the login reply and stored, so screens opened
        // afterwards act as this user.
        SettingHelper.setAccessToken(call("/api/business/token.php", "username", mobile, "uuid", user.getUuid())
                .get("data").getAsString());
        return user;
    }

    /** Runs the main looper until the condition holds, as the user waits for a reply. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // 600 rounds with 30 ms sleeps give up after about 18 s plus the time spent idling,
        // failing with the description.
        for (int i = 0; i < 600; i++) {
            // The looper runs before each check so that posted callbacks, such as reply handlers,
            // update the views first.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * extras may be null, which starts the screen with a bare intent; setup takes the activity
     * through create, start and resume.
     */
    protected static <A extends Activity> A open(Class<A> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen the given one started, checking that it is the expected one. */
    protected static <A extends Activity> A follow(Activity from, Class<A> expected) {
        // This removes the intent from the queue, so a second follow from the same screen sees the
        // next one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Every visible text of the screen, one per line. */
    protected static String screenText(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view drops its whole subtree, so hidden pages and empty states add
        // no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is included.
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Completes a place on a fill screen and confirms it, as the picker hands it on. */
    protected static void fillAddress(Class<? extends Activity> screen, String name, String address, double lat, double lng,
                                       String... contact) {
        Bundle place = new Bundle();
        place.putString("name", name);
        place.putString("address", address);
        place.putDouble("lat", lat);
        place.putDouble("lng", lng);
        Activity fill = open(screen, place);
        // The detail is always "3号门"; contact, when given, needs at least a name and a mobile.
        type(fill, R.id.et_fill_detail, "3号门");
        if (contact.length > 0) {
            type(fill, R.id.et_fill_contact_name, contact[0]);
            type(fill, R.id.et_fill_contact_mobile, contact[1]);
        }
        tap(fill, R.id.bt_fill_confirm);
        // Finishing shows that the confirm was accepted and the screen closed.
        assertTrue(fill.isFinishing());
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The looper is idled so that work posted by the click runs before the caller checks
        // anything.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the button with this text in the newest showing dialog that has it. */
    protected static void tapInDialog(String text) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back and skips dismissed ones; the first showing dialog
        // with a view of that exact text gets the click.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View button = shown.get(i).isShowing() ? withText(shown.get(i).getWindow().getDecorView(), text) : null;
            if (button != null) {
                button.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no dialog shows " + text);
    }

    /** The view of that text below the given one, or null. */
    protected static View withText(View view, String text) {
        // Depth-first: the view itself, then each child in order. It returns the first exact match
        // and, unlike collect, also finds invisible views.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
