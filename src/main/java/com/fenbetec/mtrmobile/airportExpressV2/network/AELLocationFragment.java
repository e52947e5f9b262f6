/*
 * Fragment base that receives platform location updates, stores each fix in
 * AppUtils.currentLocation and reports the outcome through a Handler that holds the fragment
 * weakly. A fix from onLocationChanged posts message 1, which calls the subclass's
 * onGetLocationSuccess. Messages -1 and -2 instead show a non-cancelable dialog offering the
 * location settings screen, unless that dialog is suppressed. Each message that reaches a live
 * fragment then removes this fragment's updates and clears locationUpdating before calling the
 * onGPSHandlerHandleMsg hook. The LocationManager and the updating flag are static, so all
 * instances share them, and the manager is only set once onActivityCreated has run.
 */
package com.fenbetec.mtrmobile.airportExpressV2.network;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.fragment.BaseFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

public abstract class AELLocationFragment extends BaseFragment implements LocationListener {
    /**
     * Shared by every instance and cleared whenever updates are removed, both in onStop and after
     * each handled message.
     */
    protected static boolean locationUpdating = false;
    /**
     * Static and assigned in onActivityCreated. onStop skips removal while it is still null, and
     * the handler calls removeUpdates on it after every message.
     */
    protected static LocationManager locationManager;
    /**
     * Reset to false when a fix arrives or either dialog button is pressed; in the code here, only
     * setAwaitingSettings can set it to true.
     */
    private boolean awaitingSettings = false;
    /**
     * When false, the next no-location dialog is skipped and the flag flips back to true, so one
     * call to setEnableLocationDialog(false) suppresses a single dialog.
     */
    private boolean enableLocationDialog = true;

    /**
     * Created with the fragment, so the no-argument Handler constructor binds it to the looper of
     * the thread that constructs the fragment.
     */
    protected Handler handler = new LocationHandler(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onLocationChanged(Location location) {
        utilV2.Logger.debug("BaseLocationActivity", "GPS onLocationChanged");
        getLocation(location);
    }

    protected abstract void onGetLocationSuccess();

    /**
     * 获取到gps结果后，对handler进行的操作
     */
    protected void onGPSHandlerHandleMsg() {
    }

    @Override
    public void onProviderDisabled(String provider) {

        utilV2.Logger.debug("BaseLocationActivity", "GPS onProviderDisabled");
    }

    @Override
    public void onProviderEnabled(String provider) {
        utilV2.Logger.debug("BaseLocationActivity", "GPS onProviderEnabled");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        utilV2.Logger.debug("BaseLocationActivity", "GPS onStatusChanged");
    }


    @Override
    public void onStop() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationUpdating = false;
        }
        super.onStop();
    }

    private void getLocation(Location location) {
        utilV2.Logger.debug("BaseLocationActivity", "GPS getLocation() " + "Latitude = " + location.getLatitude() + " " + "Longitude = " + location.getLongitude());
        com.fenbetec.mtrmobile.tools.AppUtils.currentLocation = location;
        awaitingSettings = false;
        // Drops any queued failure message, so a fix that arrives first prevents the no-location
        // dialog.
        handler.removeMessages(-1);
        handler.sendEmptyMessage(1);
    }

    private void showNoLocationDialog() {
        try {
            if (!enableLocationDialog) {
                setEnableLocationDialog(true);
                return;
            }
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            // Back press and outside touches cannot dismiss it, so the user has to pick one of the
            // two buttons.
            dialog.setCancelable(false);
            dialog.setMessage(getString(R.string.Alert_Message_NoGPS));
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Label_Setting),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            awaitingSettings = false;
                            // Opens the system location settings screen with request code 0, so
                            // any result returns to onActivityResult under that code.
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.LaterBtn),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            awaitingSettings = false;
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
            dialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is logged here and not rethrown.
            utilV2.Logger.error("BaseLocationActivity", "Exception = " + e);
        }
    }

    public void setEnableLocationDialog(boolean enableLocationDialog) {
        this.enableLocationDialog = enableLocationDialog;
    }

    private static class LocationHandler extends Handler {
        /**
         * Weak, so a queued message does not keep the fragment reachable; once the fragment is
         * collected, its messages are ignored.
         */
        WeakReference fragmentRef;

        public LocationHandler(AELLocationFragment fragment) {
            super();
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            AELLocationFragment fragment = (AELLocationFragment) fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // 1 is the success message posted by getLocation. -1 and -2 both show the same dialog.
            // Any other code skips the switch and only runs the cleanup below.
            switch (msg.what) {
                case 1:
                    // Reads the shared fix, so it relies on getLocation having stored a location
                    // before posting 1.
                    utilV2.Logger.info("BaseLocationActivity", "get Location Success: " + com.fenbetec.mtrmobile.tools.AppUtils.currentLocation.getLatitude());
                    removeMessages(-1);
                    fragment.onGetLocationSuccess();
                    break;
                case -1:
                    utilV2.Logger.info("BaseLocationActivity", "get Location Fail");
                    utilV2.Logger.error("BaseLocationActivity", "Alert_Message_NoGPS");
                    triggerNoLocationDialog(fragment);
                    break;
                case -2:
                    utilV2.Logger.info("BaseLocationActivity", "GPS Not open");

                    triggerNoLocationDialog(fragment);
                    break;

            }
            // Runs for every message code, so any message ends the current location request,
            // whether it reports success or failure.
            locationManager.removeUpdates(fragment);
            locationUpdating = false;
            fragment.onGPSHandlerHandleMsg();
            super.handleMessage(msg);
        }
    }

    private static void triggerNoLocationDialog(AELLocationFragment fragment) {
        fragment.showNoLocationDialog();
    }

    /**
     * Package-level setter that lets code outside an instance change its awaitingSettings flag.
     */
    static void setAwaitingSettings(AELLocationFragment fragment, boolean awaitingSettings) {
        fragment.awaitingSettings = awaitingSettings;
    }
}
