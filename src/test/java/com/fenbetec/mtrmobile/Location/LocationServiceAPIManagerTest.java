package com.fenbetec.mtrmobile.Location;

import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import java.util.concurrent.TimeUnit;

import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import registration.RegistrationState;

/** The home screen registers the device's location setting with the registration service (the stand-in keeps it). */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceAPIManagerTest {

    @Test
    public void theHomeScreenRegistersTheDeviceForLocationMessages() throws Exception {
        // the device's id, which a phone has and this host lacks
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2e9a1c0b7d4e63");
        Robolectric.buildActivity(MenuActivity.class).setup().get();
        for (int step = 0; step < 100 && !RegistrationState.getInstance().isLocationRegistered(); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertTrue(RegistrationState.getInstance().isLocationRegistered());
    }
}
