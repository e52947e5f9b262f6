package com.fenbetec.mtrmobile.v3.utils;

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

}
