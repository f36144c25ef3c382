/*
 * Robolectric tests for the account screens: the profile title, sign-out, certification with four
 * photos, and the about screen's update check and cache clearing. Each test saves a login through
 * helpers of the base class, opens screens, acts on views and waits on conditions. Several tests
 * also check what the API holds through call(), not only what the screen shows.
 */
package com.daltavia.helpsend;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.daltavia.helpsend.bean.LoginInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.ui.activity.AboutActivity;
import com.daltavia.helpsend.ui.activity.CertificationActivity;
import com.daltavia.helpsend.ui.activity.LoginActivity;
import com.daltavia.helpsend.ui.activity.PersonInfoActivity;
import com.example.jiangjr.basic.utils.FileUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: profile, sign-out, certification and the about screen. */
public class AccountTest extends AppTestCase {

    /**
     * The same phone number serves every test in this class.
     */
    private static final String MOBILE = "13900000007";

    /** A phone's shared storage, where the app keeps photos, downloads and its cache. */
    @Before
    public void mountStorage() {
        // One test switches storage to removed, so mounting it here means each test starts with
        // storage present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static String text(Activity a, int id) {
        // Reads a TextView's current text by view id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JsonObject business(LoginInfoBean user) {
        // Fetches the data object of the business info answer for this user, passing the saved
        // access token.
        return call("/api/business/info.php", "id", String.valueOf(user.getId()), "token", SettingHelper.getAccessToken())
                .getAsJsonObject("data");
    }

    private static Intent started(Activity a, String what) {
        Intent[] next = new Intent[1];
        // Polls until the activity records a started intent and keeps that intent. The one-element
        // array lets the lambda store the result, since a lambda cannot assign a local variable.
        waitUntil(what, () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    // The profile shows the backend's business name, or the default title while the business has none.
    @Test
    public void profileShowsTheBusinessName() {
        LoginInfoBean user = savedLogin(MOBILE);
        PersonInfoActivity fresh = open(PersonInfoActivity.class, null);
        // A fresh user has no business name yet, so the title shows the default.
        waitUntil("the default title", () -> text(fresh, R.id.tv_tel).equals("快跑跑"));
        // Certifies the business directly through the API so that the next profile screen has a
        // name to show.
        call("/api/business/authBusiness.php", "id", String.valueOf(user.getId()), "token", SettingHelper.getAccessToken(),
                "contactMobile", MOBILE, "contactName", "李店长", "businessName", "鲜果便利店", "idcard", "310101199001011234",
                "idcardFace", "f", "idcardBack", "b", "idcardHold", "h", "license", "l");
        // A second screen is opened so that it loads the business as it now stands.
        PersonInfoActivity named = open(PersonInfoActivity.class, null);
        waitUntil("the business name", () -> text(named, R.id.tv_tel).equals("鲜果便利店"));
        // The saved business info keeps the login phone number as its username.
        assertEquals(MOBILE, SettingHelper.getBusinessInfo().getUsername());
    }

    // Signing out after confirming opens login and forgets the saved user.
    @Test
    public void signOutGoesBackToLogin() {
        savedLogin(MOBILE);
        PersonInfoActivity person = open(PersonInfoActivity.class, null);
        tap(person, R.id.bt_exit);
        // Sign-out asks for confirmation first, and only confirming leads on to the login screen.
        tapInDialog("确定");
        follow(person, LoginActivity.class);
        // Both the logged-in flag and the saved user are cleared.
        assertFalse(SettingHelper.getUserStatus());
        assertNull(SettingHelper.getUserInfo());
    }

    /** Takes a photo for one slot: the picker sheet, the camera writing to the provider's file (external root), the upload. */
    private void photo(CertificationActivity a, int slot) throws Exception {
        // The steps are: tap the slot, choose the camera in the picker, write an image where the
        // camera intent says, return RESULT_OK to the activity, then wait for the upload dialog to
        // close.
        tap(a, slot);
        tapInDialog("拍照");
        Intent camera = started(a, "the camera");
        shoot(camera);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // The dialog is taken right after the result is delivered, so it is the upload dialog that
        // the result opened.
        Dialog upload = ShadowDialog.getLatestDialog();
        waitUntil("the upload", () -> !upload.isShowing());
    }

    /** The camera app writing its picture to the file the capture intent names. */
    private static void shoot(Intent camera) throws Exception {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.daltavia.helpsend.fileprovider", output.getAuthority());
        // The provider Uri path begins with /external/, which maps to the external storage root,
        // so stripping that prefix gives the real file.
        File shot = new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", ""));
        try (OutputStream out = new FileOutputStream(shot)) {
            // A 16×16 JPEG is enough to give the upload a real image file.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    // Certification from the profile: refused while the licence photo is missing, sent with all four (status 1).
    // The system may close the form while the camera is in front: that photo still fills the slot it was taken for.
    @Test
    public void certificationNeedsAllPhotos() throws Exception {
        LoginInfoBean user = savedLogin(MOBILE);
        PersonInfoActivity person = open(PersonInfoActivity.class, null);
        tap(person, R.id.tv_certific);
        Intent next = started(person, "the certification screen");
        // A user who is not yet certified reaches the form with authStatus 0.
        assertEquals(0, next.getIntExtra("authStatus", -1));
        // The form is built through a controller rather than opened, so the test can recreate it
        // later.
        ActivityController<CertificationActivity> controller = Robolectric.buildActivity(CertificationActivity.class, next).setup();
        type(controller.get(), R.id.et_company_name, "鲜果便利店");
        type(controller.get(), R.id.et_name, "李店长");
        type(controller.get(), R.id.et_tel, MOBILE);
        type(controller.get(), R.id.et_card_num, "310101199001011234");
        tap(controller.get(), R.id.iv_icard_2);
        tapInDialog("拍照");
        ShadowActivity.IntentForResult[] camera = new ShadowActivity.IntentForResult[1];
        // The result form of the started activity is taken because its request code is needed to
        // deliver the camera result by hand after the recreate.
        waitUntil("the camera", () -> (camera[0] = shadowOf(controller.get()).getNextStartedActivityForResult()) != null);
        shoot(camera[0].intent);
        // Recreating drops the activity as the system might while the camera is in front, so the
        // form must remember which slot was waiting.
        controller.recreate();
        CertificationActivity form = controller.get();
        // Delivers the camera result to the new instance with the original request code.
        shadowOf(form).callOnActivityResult(camera[0].requestCode, Activity.RESULT_OK, null);
        Dialog upload = ShadowDialog.getLatestDialog();
        waitUntil("the upload", () -> !upload.isShowing());
        photo(form, R.id.iv_icard_1);
        photo(form, R.id.iv_icard_3);
        tap(form, R.id.bt_phone);
        // With only three photos, sending is refused with a toast, and the API still reports
        // authStatus 0.
        assertEquals("请上传一级或二级营业执照原先", ShadowToast.getTextOfLatestToast());
        assertEquals(0, business(user).get("authStatus").getAsInt());

        photo(form, R.id.iv_icard_4);
        tap(form, R.id.bt_phone);
        // The button text changes once the submission has gone through.
        waitUntil("the pending button", () -> text(form, R.id.bt_phone).equals("等待审核"));
        JsonObject held = business(user);
        assertEquals(1, held.get("authStatus").getAsInt());
        assertEquals("鲜果便利店", held.get("businessName").getAsString());
        for (String photo : new String[]{"idcardFace", "idcardBack", "idcardHold", "license"}) {
            // Each photo field holds an uploaded file address, which shows that all four uploads
            // reached the API.
            assertTrue(photo, held.get(photo).getAsString().startsWith("https://app.courier-service.example/standin/files/u"));
        }
        // The button stays disabled while the review is pending.
        assertFalse(form.findViewById(R.id.bt_phone).isEnabled());
    }

    // About: the update check finds version 2 and asks to update; clearing the cache empties the folder and shows 0B.
    @Test
    public void aboutChecksForUpdateAndClearsCache() throws Exception {
        savedLogin(MOBILE);
        // A 2048-byte file in the app's image folder, which the about screen should report as
        // 2.0KB.
        File cached = new File(FileUtils.getSdCardPath("com.daltavia.helpsend"), "image/old.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        AboutActivity about = open(AboutActivity.class, null);
        // The app under test has versionName 1.
        assertEquals("当前版本：1", text(about, R.id.tv_about_download));
        assertEquals("2.0KB", text(about, R.id.tv_size));

        // On each try the test clicks the check row again and runs pending main-thread work before
        // looking for the dialog, since the version answer arrives asynchronously.
        waitUntil("the update dialog", () -> {
            about.findViewById(R.id.layout_about_check).performClick();
            ShadowLooper.idleMainLooper();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(update).getTitle().toString());
        // The message includes the server version, here 2, as UpdateAppUtils builds it.
        assertTrue(shadowOf(update).getMessage().toString().contains("2"));

        tap(about, R.id.layout_about_size);
        tapInDialog("确定");
        // Lets delayed main-thread work run for 200 ms, so the size label can update after the
        // folder is emptied.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("0B", text(about, R.id.tv_size));
        assertFalse(cached.exists());

        // With storage removed, clearing still ends with the done toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        AboutActivity noStorage = open(AboutActivity.class, null);
        tap(noStorage, R.id.layout_about_size);
        tapInDialog("确定");
        assertEquals("已清理完~~", ShadowToast.getTextOfLatestToast());
    }
}
