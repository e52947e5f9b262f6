/*
 * Logs every broadcast action it receives, and for screen-on, screen-off and user-present intents
 * walks a set of registered listeners. That set belongs to one static instance, and the static add
 * and remove methods act only when that instance is non-null. The set is a CopyOnWriteArraySet, so
 * the loops in onReceive iterate over a snapshot that listener changes made during delivery do not
 * affect.
 */
package com.tencent.rentemex.appsdk.base.receviers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util2.AppLogger;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ScreenOnReceiver extends BroadcastReceiver {
    public static String TAG = "ScreenOnReceiver";
    private Set<ScreenListener> listeners = new CopyOnWriteArraySet<>();
    private static volatile ScreenOnReceiver instance = null;

    private ScreenOnReceiver() {}

    public static void addListener(ScreenListener listener) {
        if (instance != null) {
            instance.listeners.add(listener);
        }
    }

    public static void removeListener(ScreenListener listener) {
        if (instance != null) {
            instance.listeners.remove(listener);
        }
    }

    public interface ScreenListener {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The analytics tracking hook gets the receiver, context and intent before any filtering,
        // so it also sees intents whose action is null or unhandled.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        String logstr = "ReceiveAction:" + action;
        AppLogger.debug(TAG, logstr);
        // A null action is still logged as "ReceiveAction:null" before the method returns.
        if (action == null) return;
        if (Intent.ACTION_SCREEN_ON.equals(action))
        {
            for(ScreenListener listener : listeners)
            {
                java.util.Objects.requireNonNull(listener);
                // ScreenListener declares no callbacks, so a registered listener ends here
                throw null;
            }
        }
        else if(Intent.ACTION_SCREEN_OFF.equals(action))
        {
            for(ScreenListener listener : listeners)
            {
                java.util.Objects.requireNonNull(listener);
                throw null;
            }
        }
        else if(Intent.ACTION_USER_PRESENT.equals(action))
        {
            for(ScreenListener listener : listeners)
            {
                java.util.Objects.requireNonNull(listener);
                throw null;
            }
        }
    }
}
