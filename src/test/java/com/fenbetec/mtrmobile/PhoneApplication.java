package com.fenbetec.mtrmobile;

import android.provider.Settings;

/**
 * The app's Application as a phone starts it: the device's id (ANDROID_ID) is there before the start reads it
 * (the push registration's device fields are filled once there), and the image loader's content provider (its
 * library's manifest declares it) started before the app, as the phone starts it.
 */
public class PhoneApplication extends MTRMobileApplication {
    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c1a9e7b2d4c60");
        new com.squareup.picasso.PicassoProvider().attachInfo(this, null);
        super.onCreate();
    }
}
