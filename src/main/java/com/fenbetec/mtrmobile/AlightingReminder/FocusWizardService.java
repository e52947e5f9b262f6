/*
 * Mirrors the screen turning on and off as a focus flag for the alighting reminder feature. While
 * bound, the service listens for the screen on and screen off broadcasts. Each change writes a
 * boolean under HAS_FOCUS to the default shared preferences and broadcasts FOCUS_CHANGED_ACTION
 * with the same value in EXTRA_KEY_HAS_FOCUS. onCreate marks focus as gained before it starts
 * listening, and onUnbind marks focus as lost and stops listening. Gaining focus also resets the
 * AlightingReminderManager state unless a reminder is already running.
 */
package com.fenbetec.mtrmobile.AlightingReminder;

import alighting2.AlightingReminderManager;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;

public class FocusWizardService extends Service {
    public static final String FOCUS_CHANGED_ACTION ="com.fenbetec.mtrmobile.FOCUS_CHANGED_ACTION";
    public static final String HAS_FOCUS = "com.fenbetec.mtrmobile.HAS_FOCUS";
    public static final String EXTRA_KEY_HAS_FOCUS = "com.fenbetec.mtrmobile.EXTRA_KEY_HAS_FOCUS";

    private final IBinder mBinder = new LocalBinder();
    protected SharedPreferences mPref;
    protected SharedPreferences.Editor mPrefEditor;
    protected Intent mFocusIntent;

    /**
     * Only the two screen actions registered in onCreate reach this receiver; screen on maps to
     * onFocus and screen off maps to onUnfocus.
     */
    private BroadcastReceiver screenStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                onFocus();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                onUnfocus();
            }
        }
    };

    public FocusWizardService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One intent is kept and reused, and each putExtra overwrites the same extra key, so every
        // broadcast carries only the latest value.
        mFocusIntent = new Intent(FOCUS_CHANGED_ACTION);
        mPref = PreferenceManager.getDefaultSharedPreferences(this);
        mPrefEditor = mPref.edit();
        // The editor and the intent must exist before this first onFocus call, because it writes
        // and broadcasts through both.
        onFocus();

        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenStatusReceiver, screenStateFilter);
    }

    @Override
    public boolean onUnbind(Intent intent) {

        onUnfocus();
        unregisterReceiver(screenStatusReceiver);
        // Returning false means onRebind is not called if clients bind again later.
        return false;
    }

    private void onFocus() {
        mPrefEditor.putBoolean(HAS_FOCUS, true);
        mPrefEditor.commit();
        mFocusIntent.putExtra(EXTRA_KEY_HAS_FOCUS, true);
        sendBroadcast(mFocusIntent);
        if (!AlightingReminderManager.getInstance().isAlightingRenderStarted()) {
            AlightingReminderManager.getInstance().resetCurrentState();
        }
    }

    private void onUnfocus() {
        mPrefEditor.putBoolean(HAS_FOCUS, false);
        mPrefEditor.commit();
        mFocusIntent.putExtra(EXTRA_KEY_HAS_FOCUS, false);
        sendBroadcast(mFocusIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    // Binder handed to local clients so they can reach the service directly.
    public class LocalBinder extends Binder {
        FocusWizardService getService() {
            // Return this instance so clients can call public methods
            return FocusWizardService.this;
        }
    }
}
