/*
 * Fetches one device location from the GPS and network providers and reports the outcome to a
 * LocationCallback2 through a message Handler. requestLocation registers the listener, posts a
 * timeout message (-4) and posts success (1) at once if a provider already has a cached fix.
 * GpsListener posts 1 on every update. LocationHandler turns each code into a callback. For codes
 * that end a request it cancels the timeout, unregisters the listener, clears requesting, then
 * calls onGPSHandlerHandleMsg. AppUtils.lastLocation is the shared slot that holds the fix before
 * 1 is posted.
 */
package ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.fenbetec.mtrmobile.BaseLocationFragment;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.lang.ref.WeakReference;

import utilV2.LogUtil2;

@Deprecated
public class LocationHelper {
    /**
     * One listener instance is registered with both providers, so one removeUpdates call detaches
     * it from both.
     */
    private GpsListener locationListener = new GpsListener(this);
    protected FragmentActivity activity;
    protected LocationManager locationManager;
    /**
     * The handler is built with the no-argument Handler constructor, which binds to the
     * constructing thread's Looper, so the helper must be created on a Looper thread. The codes it
     * handles are 1 for success, -1 for an exception, -2 for no provider enabled, -4 for timeout
     * and -3 for still waiting.
     */
    public Handler handler = new LocationHandler(this);
    private LocationCallback2 callback;
    private boolean enabled = true;
    /**
     * Set when the timeout is posted. Cleared when a code that ends the request is handled, or by
     * stopUpdates.
     */
    private boolean requesting = false;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRequesting() {
        return requesting;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * onGetLocationFail receives -1, -2 or -4. onGPSHandlerHandleMsg runs after cleanup with the
     * handled code: 1, -1, -2 or -4.
     */
    public interface LocationCallback2 {
        public void onGetLocationSuccess();

        public void onGetLocationFail(int errorCode);

        public void onGPSHandlerHandleMsg(int whatValue);
    }

    public LocationHelper(FragmentActivity activity, LocationCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void stopUpdates() {
        if(locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        // Once cleared, this helper cannot request again: requestLocation would end in the catch
        // block and report failure -1.
        locationManager = null;
        requesting = false;
        // Only the timeout is cancelled here. A 1, -1 or -2 already queued is still delivered to
        // the callback.
        handler.removeMessages(-4);
    }

    @SuppressLint("MissingPermission")
    public void requestLocation(long timeout, int distance){
        try {
            boolean gpsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean netOpen = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if(!gpsOpen && !netOpen){
                // With both providers off, -2 is reported without posting a timeout or setting
                // requesting.
                handler.sendEmptyMessage(-2);
            }else {
                requesting = true;
                // Removing the timeout before posting it again keeps one pending per helper when
                // requestLocation is called repeatedly.
                handler.removeMessages(-4);
                handler.sendEmptyMessageDelayed(-4, timeout);

                Location location = null;
                // GPS is tried first. The network provider is registered only when GPS gave no
                // cached fix.
                if (gpsOpen) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, distance, locationListener);
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null) {
                            LogUtil2.logDebug("P2PJP_LocationProvider","GPS onLocationChanged: Latitude = " + location.getLatitude() + " Longitude = " + location.getLongitude());
                            AppUtils.lastLocation = location;
                            handler.removeMessages(-1);
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
                // Example: GPS on with a cached fix means the network is never registered. GPS on
                // without a cached fix and network on means both feed the same listener.
                if (netOpen && location == null) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, distance, locationListener);
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {
                        LogUtil2.logDebug("P2PJP_LocationProvider","GPS onLocationChanged: Latitude = " + location.getLatitude() + " Longitude = " + location.getLongitude());
                        AppUtils.lastLocation = location;
                        handler.removeMessages(-1);
                        handler.sendEmptyMessage(1);
                    }
                }

            }
        }catch (Exception e){
            // Dropping any queued -1 before posting keeps at most one failure in the queue.
            handler.removeMessages(-1);
            LogUtil2.logException(BaseLocationFragment.class.getSimpleName(), "Error", e);
            handler.sendEmptyMessage(-1);
        }
    }


    private class GpsListener implements LocationListener {
        private LocationHelper owner;

        GpsListener(LocationHelper owner) {
            this.owner = owner;
        }

        @Override
        public void onLocationChanged(Location location) {
            LogUtil2.logDebug("P2PJP_LocationProvider", "GPS onLocationChanged: Latitude = " + location.getLatitude() + " Longitude = " + location.getLongitude());
            // Each update overwrites the shared fix. The first 1 handled unregisters the listener,
            // so later updates normally stop arriving.
            AppUtils.lastLocation = location;
            owner.handler.removeMessages(-1);
            owner.handler.sendEmptyMessage(1);
        }

        @Override
        public void onProviderDisabled(String provider) {
            LogUtil2.logDebug("P2PJP_LocationProvider","GPS onProviderDisabled");
        }

        @Override
        public void onProviderEnabled(String provider) {
            LogUtil2.logDebug("P2PJP_LocationProvider","GPS onProviderEnabled");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LogUtil2.logDebug("P2PJP_LocationProvider","GPS onStatusChanged");
        }
    }


    /**
     * The class is static and holds the owner weakly, so a delayed timeout message does not keep
     * the helper alive. A message that arrives after the owner is collected is ignored.
     */
    protected static class LocationHandler extends Handler {
        private WeakReference<LocationHelper> ownerRef;

        LocationHandler(LocationHelper owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            boolean fireFlag = true;
            LocationHelper owner = ownerRef.get();
            if (owner == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                case 1:
                    // This relies on AppUtils.lastLocation being set before 1 was posted.
                    LogUtil2.logDebug("P2PJP_LocationProvider","Get Location Success: " + AppUtils.lastLocation.getLatitude());
                    removeMessages(-1);
                    owner.callback.onGetLocationSuccess();
                    break;
                case -1:
                    LogUtil2.logError("P2PJP_LocationProvider","Get Location Failed");
                    owner.callback.onGetLocationFail(-1);
                    break;
                case -2:
                    LogUtil2.logDebug("P2PJP_LocationProvider","GPS Not open");
                    owner.callback.onGetLocationFail(-2);
                    break;
                case -4:
                    LogUtil2.logError("P2PJP_LocationProvider","Get Location Failed (Timeout)");
                    owner.callback.onGetLocationFail(-4);
                    break;
                case -3:
                    // -3 only logs. The request stays active, and the timeout and listener are
                    // kept.
                    LogUtil2.logDebug("P2PJP_LocationProvider","Waiting previous GPS Response");
                    fireFlag = false;
                    break;
                default:
                    fireFlag = false;
            }
            if (fireFlag) {
                // The timeout is cancelled before the callbacks run, so a -4 cannot report failure
                // after a success or failure has already been delivered.
                removeMessages(-4);
                if (owner.locationManager != null) {
                    owner.locationManager.removeUpdates(owner.locationListener);
                }
                owner.requesting = false;
                owner.callback.onGPSHandlerHandleMsg(msg.what);
            }
            super.handleMessage(msg);
        }

    }

}
