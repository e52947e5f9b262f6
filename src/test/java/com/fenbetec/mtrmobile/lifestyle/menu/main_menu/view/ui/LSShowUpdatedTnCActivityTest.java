package com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationCompletedActivity;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import app.config.DataUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Newer terms (here the PICS) on the CMS than the device accepted: the splash asks for them once, then the menu opens. */
@RunWith(RobolectricTestRunner.class)
public class LSShowUpdatedTnCActivityTest {

    /** The screen the launch chain of the splash opens. */
    private static Intent launch() throws InterruptedException {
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
        return next;
    }

    @Test
    public void newerTermsAreAcceptedOnceThenTheMenuOpens() throws Exception {
        // the onboarding done with the app terms of the CMS (1) and an older PICS (2; the CMS has 3) accepted: the
        // device's own stored versions, so that tests running beside this one against the stand-in see the same CMS
        DataUpdateManager.getInstance().saveCheckVersionInt("appTnC", 1);
        DataUpdateManager.getInstance().saveCheckVersionInt("pics", 2);
        Robolectric.buildActivity(LSRegistrationCompletedActivity.class, new Intent()
                .putExtra("NeedSaveVersion", true).putExtra("EMAIL_ADDRESS", "member@example.com")).setup();
        Intent next = launch();
        assertEquals(LSShowUpdatedTnCActivity.class.getName(), next.getComponent().getClassName());
        LSShowUpdatedTnCActivity terms = Robolectric.buildActivity(LSShowUpdatedTnCActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(terms.getString(R.string.tnc_update_title_pics), ((TextView) terms.findViewById(R.id.tv_tncTitle)).getText().toString());
        terms.findViewById(R.id.btn_start).performClick();
        assertEquals(MenuActivity.class.getName(), Shadows.shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(terms.isFinishing());
        assertEquals(MenuActivity.class.getName(), launch().getComponent().getClassName());
    }
}
