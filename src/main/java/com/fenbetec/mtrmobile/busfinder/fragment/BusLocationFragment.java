/*
 * Requests location updates from both the GPS and network providers and reports the outcome to
 * subclasses through a Handler. A fix stores the location in AppUtils.lastLocation and posts
 * message 1, while a message -1 delayed by 30 seconds acts as the timeout. Every handled message
 * calls the matching abstract hook, unregisters the listener, clears usingGPS and then calls
 * onGPSHandlerHandleMsg. manager is assigned in onActivityCreated, so requestLocation only works
 * after that. onStop cancels updates and any pending timeout, and onStart re-requests with the
 * saved parameters if a timeout was still pending.
 */
package com.fenbetec.mtrmobile.busfinder.fragment;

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
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import utilV2.Logger;

import java.lang.ref.WeakReference;

public abstract class BusLocationFragment extends BaseFragment implements LocationListener
{
    private static final String TAG = "BusLocationFragment";

    /**
     * Static, so it is shared by every instance and holds whatever the most recent
     * onActivityCreated assigned.
     */
    protected static LocationManager manager;
    protected static boolean usingGPS = false;

    /**
     * True while a timeout is scheduled, so repeated requestLocation calls do not queue a second
     * -1 message. It is cleared by a fix, by the timeout, by onStop and by either dialog button.
     */
    private boolean Alert_Message_NoGPSisShow = false;
    /**
     * The handler holds the fragment only weakly, so a delayed timeout message does not keep the
     * fragment reachable.
     */
    protected Handler gpsHandler = new GPSHandler(this);
    /**
     * Set in onStop when a timeout was still pending; onStart then replays requestLocation with
     * pendingMinTime and pendingMinDistance.
     */
    private boolean restartOnStart = false;
    private long pendingMinTime;
    private int pendingMinDistance;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Returns true if the GPS provider is enabled, or if the network provider is enabled and
     * AppUtils.isLocationEnabled also reports location on. Any exception, such as manager still
     * being null, yields false.
     */
    private boolean getGPSIsOn()
    {
        boolean bGPSIsOn = false;

        try
        {
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            {
                bGPSIsOn = true;
            }
            else if(manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            {
                if(!AppUtils.isLocationEnabled(getActivity().getApplicationContext())){
                    bGPSIsOn = false;
                }else{
                    bGPSIsOn = true;
                }
            }
        }
        catch (Exception ex) {}

        return bGPSIsOn;
    }

    private static class GPSHandler extends Handler
    {
        WeakReference<BusLocationFragment> weakFragment;
        
        public GPSHandler(BusLocationFragment fragment)
        {
            weakFragment = new WeakReference<BusLocationFragment>(fragment);
        }
        
        @Override
        public void handleMessage(Message msg)
        {
            BusLocationFragment fragment = weakFragment.get();
            // If the fragment has already been collected, the message is dropped with no cleanup.
            if (fragment == null) {
                return;
            }

            switch (msg.what)
            {
            case 1:
                // Reads AppUtils.lastLocation, which getLocation assigns before posting message 1.
                Logger.debug(TAG, "get Location Success: " + AppUtils.lastLocation.getLatitude());
                fragment.onGetLocationSuccess();
                break;

            case -1:
                Logger.debug(TAG, "get Location Fail");
                Logger.error(TAG, "Alert_Message_NoGPS");
                // Cleared so the next requestLocation can schedule a fresh timeout.
                fragment.Alert_Message_NoGPSisShow = false;
                fragment.onGetLocationFail();
                break;

            case -2:
                Logger.debug(TAG, "GPS Not open");
                fragment.showNoLocationDialog();
                fragment.onGPSFail();
                break;

            default:
                break;
            }

            // Reached for every message code, including unknown ones, so any single result ends
            // the request.
            manager.removeUpdates(fragment);
            usingGPS = false;
            fragment.onGPSHandlerHandleMsg();
            super.handleMessage(msg);
        }
    }
    /**
     * Empty by default; runs after the listener has been removed and usingGPS cleared.
     */
    protected void onGPSHandlerHandleMsg()
    {
    }

    protected abstract void onGetLocationSuccess();

    protected abstract void onGetLocationFail();

    protected abstract void onGPSFail();

    private void getLocation(Location location)
    {
        Logger.info(TAG, "GPS getLocation() Latitude = " + location.getLatitude() + " Longitude = " + location.getLongitude());

        AppUtils.lastLocation = location;

        Alert_Message_NoGPSisShow = false;
        // Drops the pending timeout so a success is not followed by a failure callback.
        gpsHandler.removeMessages(-1);
        gpsHandler.sendEmptyMessage(1);
    }

    @Override
    public void onLocationChanged(Location location)
    {
        Logger.info(TAG, "GPS onLocationChanged");
        getLocation(location);
    }

    @Override
    public void onProviderDisabled(String provider)
    {
        Logger.info(TAG, "GPS onProviderDisabled");
    }

    @Override
    public void onProviderEnabled(String provider)
    {
        Logger.info(TAG, "GPS onProviderEnabled");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {

        Logger.info(TAG, "GPS onStatusChanged");

    }

    protected boolean requestLocation()
    {
        // Asks for updates at most every 60000 ms, with no minimum distance.
        return requestLocation(60000, 0);
    }

    private boolean enableLocationDialog = true;;
    protected boolean requestLocation(long minTime, int minDistance)
    {
        try
        {
            // If either registration throws, for example without location permission, the catch
            // logs the error and the method returns false.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, (float) minDistance, this);
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, (float) minDistance, this);
            // When location is off, returns false without scheduling a timeout.
            if (getGPSIsOn())
            {
                if (!Alert_Message_NoGPSisShow)
                {
                    Alert_Message_NoGPSisShow = true;
                    pendingMinTime = minTime;
                    pendingMinDistance = minDistance;
                    // If no fix arrives within 30000 ms, message -1 triggers onGetLocationFail.
                    // The parameters are saved first so onStart can resume the same request.
                    gpsHandler.sendEmptyMessageDelayed(-1, 30000);
                }

                TryToGetLastGPS();
                return true;
            }
            else
            {
                return false;
            }

        }
        catch (Exception e)
        {
            Logger.error(TAG, "Error: ", e);
        }

        return false;
    }

    private void TryToGetLastGPS()
    {

    }

    private void showNoLocationDialog()
    {
        try
        {
            // Disabling suppresses only one dialog: the skipped call resets the flag to true.
            if(!enableLocationDialog){
                enableLocationDialog = true;
                return;
            }
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setCancelable(false);

            alertDialog.setMessage(getString(R.string.Alert_Message_NoGPS));

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Label_Setting), new DialogInterface.OnClickListener()
            {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which)
                {
                    Alert_Message_NoGPSisShow = false;
                    // Opens the system location settings screen with request code 0.
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.LaterBtn), new DialogInterface.OnClickListener()
            {

                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which)
                {
                    Alert_Message_NoGPSisShow = false;
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }

            });

            alertDialog.show();
        }
        catch (Exception e)
        {
            Logger.error(TAG, "Exception = " + e);
        }

    }

    public void setEnableLocationDialog(boolean enableLocationDialog) {
        this.enableLocationDialog = enableLocationDialog;
    }

    @Override
    public void onStop()
    {
        // manager is still null if onActivityCreated never ran, in which case nothing is
        // unregistered.
        if (manager != null)
        {
            manager.removeUpdates(this);

            usingGPS = false;
            // A pending -1 means the request had not finished, so it is remembered for onStart
            // before the timeout is removed.
            restartOnStart = gpsHandler.hasMessages(-1);
            Alert_Message_NoGPSisShow = false;
            gpsHandler.removeMessages(-1);
        }

        super.onStop();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (restartOnStart)
        {
            restartOnStart = false;
            requestLocation(pendingMinTime, pendingMinDistance);
        }
    }

}
