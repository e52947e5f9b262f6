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
}
