/*
 * Tracks whether the device screen is on as a "focus" flag while the service is bound. onCreate
 * marks focus immediately and registers for screen on and off broadcasts. Each change stores
 * HAS_FOCUS in the default shared preferences and broadcasts FOCUS_CHANGED_ACTION with a boolean
 * extra. On focus it also notifies a PMPMapSDK activity. onUnbind marks loss of focus and
 * unregisters the receiver.
 */
package com.zenmeria.pmpmap.utils;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.fensara.mapsdk.external.PMPMapSDK;

public class PMPFocusService extends Service {

    public static final String FOCUS_CHANGED_ACTION = "com.zenmeria.pmpmap.FOCUS_CHANGED_ACTION";
    public static final String HAS_FOCUS = "com.zenmeria.pmpmap.HAS_FOCUS";
    public static final String EXTRA_KEY_HAS_FOCUS = "com.zenmeria.pmpmap.EXTRA_KEY_HAS_FOCUS";

    protected SharedPreferences mPref;
    protected SharedPreferences.Editor mPrefEditor;

    protected Intent mFocusIntent;

    /**
     * Clients in the same process get the service object through getService, which is
     * package-private.
     */
    public class LocalBinder extends Binder {
        PMPFocusService getService() {
            return PMPFocusService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();

    /**
     * Screen on and off broadcasts reach only receivers registered at runtime, which is why this
     * is registered in onCreate.
     */
    private BroadcastReceiver screenStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))
                onFocus();
            else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
                onUnfocus();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // One intent is reused for every broadcast; each putExtra overwrites the previous flag
        // value.
        mFocusIntent = new Intent(FOCUS_CHANGED_ACTION);

        mPref = PreferenceManager.getDefaultSharedPreferences(this);
        mPrefEditor = mPref.edit();

        // Reports focus before registering the receiver, so the first state is sent even if no
        // screen event arrives.
        onFocus();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenStatusReceiver, filter);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        onUnfocus();

        unregisterReceiver(screenStatusReceiver);

        // Returning false tells the system not to call onRebind on a later bind.
        return false;
    }

    private void onFocus() {
        mPrefEditor.putBoolean(HAS_FOCUS, true);
        // commit writes synchronously, so the stored flag is already updated when receivers of the
        // following broadcast read it.
        mPrefEditor.commit();
        mFocusIntent.putExtra(EXTRA_KEY_HAS_FOCUS, true);
        sendBroadcast(mFocusIntent);

        // The base activity takes priority; the map activity is only asked to start its coupon
        // screen when no base activity exists.
        if (PMPMapSDK.getPmpBaseActivity() != null)
            PMPMapSDK.getPmpBaseActivity().handleFocus();
        else if (PMPMapSDK.getPmpMapActivity() != null)
            PMPMapSDK.getPmpMapActivity().startCouponVC();
    }

    private void onUnfocus() {
        mPrefEditor.putBoolean(HAS_FOCUS, false);
        mPrefEditor.commit();
        mFocusIntent.putExtra(EXTRA_KEY_HAS_FOCUS, false);
        sendBroadcast(mFocusIntent);
    }

}
