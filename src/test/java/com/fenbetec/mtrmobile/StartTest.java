package com.fenbetec.mtrmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import java.util.concurrent.TimeUnit;

import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationCompletedActivity;

import app.config.DataUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start: the manifest's Application and the launcher's launch chain, ending where routeLaunch sends it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static String launch() throws InterruptedException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a normal permission of the manifest, which a device grants at install
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS);
        Activity splash = Robolectric.buildActivity(MTRMobileActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = null;
        for (int step = 0; step < 200 && next == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash started no screen", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchOpensJoinNow() throws Exception {
        assertEquals("com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity", launch());
    }

    @Test
    public void launchAfterOnboardingOpensMenu() throws Exception {
        // the join-now flow records the app terms accepted (the served version, 1), and the registration's last page
        // records the onboarding as done
        DataUpdateManager.getInstance().saveCheckVersionInt("appTnC", 1);
        Robolectric.buildActivity(LSRegistrationCompletedActivity.class, new Intent()
                .putExtra("NeedSaveVersion", true).putExtra("EMAIL_ADDRESS", "member@example.com")).setup();
        assertEquals("com.fenbetec.mtrmobile.v3.ui.main.MenuActivity", launch());
    }

    @Test
    public void anAppOlderThanTheMinimumVersionMustUpdate() throws Exception {
        // the app installed (0.9) is older than the version file's minimum (1.0): the splash shows the force update
        // and opens no screen (the device's own version, so that tests beside this one see the same version file)
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS);
        Activity splash = Robolectric.buildActivity(MTRMobileActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        android.app.AlertDialog dialog = null;
        for (int step = 0; step < 200 && dialog == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull("no update dialog", dialog);
        assertEquals(splash.getString(R.string.Title_AppUpdate), Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals(splash.getString(R.string.Button_Quit), dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).getText().toString());  // no later
        assertEquals(null, Shadows.shadowOf(splash).getNextStartedActivity());
        // the version file's update text, and Update opens its store link: the store's page on the stand-in
        assertEquals("This version of the app is no longer supported. Please update it to go on.", Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = Shadows.shadowOf(splash).getNextStartedActivity();  // after the splash brought to the front
        assertEquals(System.getProperty("app.server") + "store.example/apps/com.fenbetec.mtrmobile.html", store.getDataString());
    }
}
