package com.fenbetec.mtrmobile.v3.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;

public abstract class AppUtils {
    private static long lastClickTime;

    public static final boolean isRapidClick() {
        return checkRapidClick(800L);
    }

    public static final boolean checkRapidClick(long timeIntervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime > timeIntervalMs) {
            lastClickTime = now;
            return false;
        } else {
            return true;
        }
    }

    /** True when an app with this package name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the url (a web or store page) in the app that handles it. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no installed app handles this url
        }
    }
}
