package com.fenbetec.mtrmobile.HockeyAppLog;

/**
 * The name some screens use for the event logger; it is the one HockeyAppLogManager.
 */
public final class HockeyAppLogger {
    private HockeyAppLogger() {
    }

    public static HockeyAppLogManager getInstance() {
        return HockeyAppLogManager.getInstance();
    }
}
