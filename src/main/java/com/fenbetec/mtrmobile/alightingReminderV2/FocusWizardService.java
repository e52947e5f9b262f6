/*
 * Tracks whether the app counts as focused, a state that follows the screen turning on and off
 * while the service is bound. onCreate builds the broadcast intent and the preferences editor,
 * marks the app focused, and registers a screen on/off receiver. Screen-on applies focus and
 * screen-off releases it. Each change writes a boolean to the default shared preferences and sends
 * the focus-changed broadcast restricted to this package. Applying focus also resets the alighting
 * reminder when reminders are off, and refreshes the mobile config when the current activity is
 * not the main activity. Unbinding releases focus and unregisters the receiver.
 */
package com.fenbetec.mtrmobile.alightingReminderV2;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.config.DataUpdateManager;

import alighting2.AlightingReminderManager;

public class FocusWizardService extends Service {

    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Handle the screen on/off event
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) ||
                    Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                // getAction is non-null here because the outer check already matched one of the
                // two actions.
                if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    handleScreenOn();
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    handleScreenOff();
                }

            }
        }
    };

    void handleScreenOn() {
        applyFocus();
    }

    void handleScreenOff() {
        releaseFocus();
    }

    /*Marks the app as focused and notifies listeners*/
    private void applyFocus() {
        // editor and focusIntent are created in onCreate before its call here, so this method must
        // not run earlier; commit writes synchronously before the broadcast goes out.
        editor.putBoolean("com.fenbetec.mtrmobile.HAS_FOCUS", true);
        editor.commit();

        // The same intent instance is reused, and putExtra overwrites the previous focus value
        // each time.
        focusIntent.putExtra("com.fenbetec.mtrmobile.EXTRA_KEY_HAS_FOCUS", true);
        focusIntent.setPackage(getPackageName());
        this.sendBroadcast(focusIntent);

        if (!AlightingReminderManager.getInstance().isAlightingEnabled()){
                AlightingReminderManager.getInstance().resetCurrentState();
        }

        // The refresh happens only when some activity is current and it is not the main activity;
        // with no current activity, nothing is refreshed.
        if(MTRMobileApplication.getCurrentActivity() != null && ! (MTRMobileApplication.getCurrentActivity() instanceof MTRMobileActivity)){
            LSMobileConfigManager.getInstance().updateMobileConfig(true);
        }

    }

    /*Marks the app as unfocused and notifies listeners*/
    private void releaseFocus()
    {
        // The environment name is refreshed from the data update manager on every focus release,
        // before listeners are told focus is gone.
        MTRMobileApplication.envName = DataUpdateManager.getInstance().getTmlMode();

        editor.putBoolean("com.fenbetec.mtrmobile.HAS_FOCUS", false);
        editor.commit();

        focusIntent.putExtra("com.fenbetec.mtrmobile.EXTRA_KEY_HAS_FOCUS", false);
        focusIntent.setPackage(getPackageName());
        this.sendBroadcast(focusIntent);
    }

    /**
     * Assigned in onCreate and shared by applyFocus and releaseFocus.
     */
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor editor;
    protected Intent focusIntent;

    // Binder given to clients
    private final IBinder binder = new LocalBinder();

    // Class used for the client Binder.
    public class LocalBinder extends Binder {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client receives the same LocalBinder, which declares no methods.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        focusIntent = new Intent("com.fenbetec.mtrmobile.FOCUS_CHANGED_ACTION");
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        applyFocus();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // On these versions the receiver is registered with the not-exported flag; on older ones
        // the two-argument form is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(screenReceiver, filter);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        releaseFocus();
        unregisterReceiver(screenReceiver);
        // Returning false means onRebind is not called when clients bind again later.
        return false;
    }
}
