package com.fenbetec.mtrmobile.lifestyle.menu.estore;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import java.util.concurrent.TimeUnit;

import app.config.DataUpdateManager;

import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationCompletedActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.estore.view.ui.LSEStoreActivity;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * The e-store tab after the start (which reads the CMS tools, the online shop among them): a guest's e-store page
 * loads the store's home page at the store's address (the stand-in) in the app's locale.
 */
@RunWith(RobolectricTestRunner.class)
public class LSEStoreActivityTest {

    private static Intent next(Activity activity) throws Exception {
        Intent next = null;
        for (int step = 0; step < 200 && next == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void theEStoreTabOpensTheStoreHomePage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a normal permission of the manifest, which a device grants at install
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS);
        DataUpdateManager.getInstance().saveCheckVersionInt("appTnC", 1);
        Robolectric.buildActivity(LSRegistrationCompletedActivity.class, new Intent()
                .putExtra("NeedSaveVersion", true).putExtra("EMAIL_ADDRESS", "member@example.com")).setup();
        Activity splash = Robolectric.buildActivity(MTRMobileActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next(splash)).setup().get();
        menu.findViewById(R.id.estoreTab).performClick();
        Intent store = next(menu);
        assertEquals(LSEStoreActivity.class.getName(), store.getComponent().getClassName());
        LSEStoreActivity page = Robolectric.buildActivity(LSEStoreActivity.class, store).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(System.getProperty("app.server") + "estore.example/?app_version=30.0&locale=en",
                Shadows.shadowOf((WebView) page.findViewById(R.id.wv_MainView)).getLastLoadedUrl());
    }
}
