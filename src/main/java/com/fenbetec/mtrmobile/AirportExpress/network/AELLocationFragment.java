/*
 * Requests a location fix from the GPS and network providers and reports the outcome to subclasses
 * through a handler. requestLocation checks that a provider is usable, arms a 30-second timeout
 * message (-1) and registers this fragment as the listener. The first fix is stored in
 * Tools.currentLocation and posts message 1, which cancels the timeout. Whichever message is
 * handled, the handler unregisters updates and clears usingGPS, so each request ends after one
 * result. onStop cancels a pending timeout and remembers it, so onStart can send the request again
 * with the same parameters.
 */
package com.fenbetec.mtrmobile.AirportExpress.network;

import Util.LogUtil;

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
import android.util.Log;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.fragment.BaseFragment;
import com.fenbetec.mtrmobile.tools.Tools;

import java.lang.ref.WeakReference;

/**
 * Abstract Base Location Fragment that serve basic functionalities for getting
 * location
 */
public abstract class AELLocationFragment extends BaseFragment implements LocationListener {

  private static final String TAG = "BaseLocationActivity";

  /**
   * Static, so it is shared by every instance; it is assigned in onActivityCreated, and before
   * then getGPSIsOn catches the null access and requestLocation returns false.
   */
  protected static LocationManager manager;  // GPS module
  protected static boolean usingGPS = false;  // check whether is using GPS
  protected Handler gpsHandler = new GPSHandler(this);
  /**
   * Despite its name, this marks a request in flight: it is set when updates are registered and
   * cleared on a fix, on either dialog button and in onStop. While it is set, repeated
   * requestLocation calls do not register listeners again.
   */
  private boolean Alert_Message_NoGPSisShow = false;

  /**
   * One-shot switch: when false, the next failure skips the dialog and resets this back to true.
   */
  private boolean enableLocationDialog = true; //true: show gps off dialog

  /**
   * Set in onStop only when a timeout was still pending, meaning no fix had arrived;
   * pendingMinTime and pendingMinDistance keep the parameters for the replay.
   */
  private boolean restartOnStart = false;
  private long pendingMinTime;
  private int pendingMinDistance;

  /**
   * Static, with a weak reference, so a delayed timeout message does not keep a finished fragment
   * alive; messages that arrive after it is collected are dropped.
   */
  private static class GPSHandler extends Handler {
    WeakReference<AELLocationFragment> weakFragment;

    public GPSHandler(AELLocationFragment fragment) {
      weakFragment = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
      AELLocationFragment fragment = weakFragment.get();
      if (fragment == null) {
        return;
      }

      // Codes: 1 is a fix, -1 is the timeout, -2 is location switched off; other codes still reach
      // the cleanup below.
      switch (msg.what) {
        case 1: {
          Log.i(TAG, "get Location Success: " + Tools.currentLocation.getLatitude());
          // Cancels the timeout so that a late -1 cannot report failure after a success.
          this.removeMessages(-1);
          fragment.onGetLocationSuccess();

          break;
        }
        case -1: {
          Log.i(TAG, "get Location Fail");
          LogUtil.Error(TAG, "Alert_Message_NoGPS");

          fragment.onGetLocationFailed();
          fragment.showNoLocationDialog();

          break;
        }
        case -2: {
          Log.i(TAG, "GPS Not open");

          fragment.onGetLocationFailed();
          fragment.showNoLocationDialog();

          break;
        }
      }
      // Ends the request whatever the outcome: no more updates arrive until requestLocation is
      // called again.
      manager.removeUpdates(fragment);
      usingGPS = false;
      fragment.onGPSHandlerHandleMsg();
      super.handleMessage(msg);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);


    manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

  }

  @Override
  public void onStop() {
    if (manager != null) {
      manager.removeUpdates(this);
      usingGPS = false;
      // Records whether the request was still waiting, before the timeout is removed two lines
      // below.
      restartOnStart = gpsHandler.hasMessages(-1);
      Alert_Message_NoGPSisShow = false;
      gpsHandler.removeMessages(-1);
    }
    super.onStop();
  }

  @Override
  public void onStart() {
    super.onStart();
    if (restartOnStart) {
      restartOnStart = false;
      requestLocation(pendingMinTime, pendingMinDistance);
    }
  }

  /**
   * show alert dialog to let user enable GPS module
   */
  private void showNoLocationDialog() {
    try {
      // With the dialog disabled, the failure is silent, but the switch is re-enabled for the next
      // failure.
      if (!enableLocationDialog) {
        Alert_Message_NoGPSisShow = false;
        setEnableLocationDialog(true);
        return;
      }

      final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
      dialog.setCancelable(false);
      dialog.setMessage(getString(R.string.Alert_Message_NoGPS));
      dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.Label_Setting), new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          Alert_Message_NoGPSisShow = false;
          startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
        }
      });
      dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.LaterBtn), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          Alert_Message_NoGPSisShow = false;
        }
      });
      dialog.show();
    } catch (Exception e) {
      // Failures while building or showing the dialog, for example when the fragment has no
      // activity, are only logged.
      LogUtil.Error(TAG, "Exception = " + e);
    }
  }

  /**
   * 1 min request gps location if location is not available
   */
  protected boolean requestLocation() {
    // Minimum interval of 60000 ms (one minute) and 0 metres between updates.
    return requestLocation(60000, 0);
  }

  protected boolean requestLocation(long minTime, int minDistance) {
    try {

      // If neither provider is usable, no timeout is armed and the method returns false.
      if (getGPSIsOn()) {

        // A request already in flight is not registered twice, but the call still returns true.
        if (!Alert_Message_NoGPSisShow) {
          // request gps location first but also set a timeout handler.
          Alert_Message_NoGPSisShow = true;
          pendingMinTime = minTime;
          pendingMinDistance = minDistance;
          gpsHandler.removeMessages(-1);
          // Timeout of 30 * 1000 = 30000 ms; if no fix arrives by then, the handler reports
          // failure and shows the dialog.
          gpsHandler.sendEmptyMessageDelayed(-1, 30 * 1000);

          manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, this);
          manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, this);
        }

        TryToGetLastGPS();
        return true;
      }
    } catch (Exception e) {
      // On any exception, for example a refused location permission, the timeout is cancelled and
      // false is returned.
      gpsHandler.removeMessages(-1);
      Log.e(AELLocationFragment.class.getSimpleName(), "Error", e);
    }
    return false;
  }

  /**
   * check if location provider is enable
   */
  private boolean getGPSIsOn() {
    // Counts as on when GPS is enabled, or when the network provider is enabled and a network
    // connection is available; any exception gives false.
    boolean isGpsOn = false;
    try {
      isGpsOn = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
      if (!isGpsOn) {
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
          if (Tools.isNetworkAvailable(getActivity().getApplicationContext())) {
            isGpsOn = true;
          }
        }
      } else {
        isGpsOn = true;
      }
    } catch (Exception e) {
      isGpsOn = false;
    }
    return isGpsOn;
  }

  /**
   * Currently a no-op.
   */
  private void TryToGetLastGPS() {
  }

  /**
   * when location is available, send message to GPSHandler then stop receiving updates
   */
  private void getLocation(Location location) {
    LogUtil.Debug(TAG, "GPS getLocation() " + "Latitude = " + location.getLatitude() + " " + "Longitude = " + location.getLongitude());
    Tools.currentLocation = location;
    Alert_Message_NoGPSisShow = false;
    gpsHandler.removeMessages(-1);
    // Sent without delay; the handler then removes updates, so later fixes are ignored until the
    // next request.
    gpsHandler.sendEmptyMessage(1);
  }


  @Override
  public void onLocationChanged(Location location) {
    LogUtil.Debug(TAG, "GPS onLocationChanged");
    this.getLocation(location);
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
    LogUtil.Debug(TAG, "GPS onStatusChanged");
  }

  @Override
  public void onProviderEnabled(String provider) {
    LogUtil.Debug(TAG, "GPS onProviderEnabled");
  }

  @Override
  public void onProviderDisabled(String provider) {
    LogUtil.Debug(TAG, "GPS onProviderDisabled");
  }

  /**
   * this method is called if location is found from GPS or networks
   */
  protected abstract void onGetLocationSuccess();

  /** Called when no fix arrives in time or location is off, before the dialog is shown. */
  protected void onGetLocationFailed() {
  }

  /**
   * Hook run after every handled message, once updates have been removed.
   */
  protected void onGPSHandlerHandleMsg() {

  }

  public void setEnableLocationDialog(boolean enableLocationDialog) {
    this.enableLocationDialog = enableLocationDialog;
  }

}
