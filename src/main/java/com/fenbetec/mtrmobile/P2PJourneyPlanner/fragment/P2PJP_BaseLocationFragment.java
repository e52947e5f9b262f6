/*
 * Abstract base fragment that owns a LocationProvider while the fragment is started. It builds the
 * provider in onActivityCreated with the callback its subclass supplies. onStop destroys and
 * clears the provider, and onResume rebuilds it if it is missing, and getLocationProvider exposes
 * the current one. Subclasses call requestLocation, which goes through the host activity's
 * fine-location permission check before asking the provider for updates. The inner callback class
 * gives subclasses a default failure handler that can prompt the user to open the location
 * settings.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;

import com.fenbetec.mtrmobile.CommonNewTTP.component.LocationProvider;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.fragment.BaseFragment;

public abstract class P2PJP_BaseLocationFragment extends BaseFragment
{
    private static final String TAG = "P2PJPBaseLocationFrgmt";

    /**
     * Called each time a provider is built, which is in onActivityCreated and again in onResume
     * after a stop, so it may be called more than once.
     */
    public abstract LocationProvider.LocationProviderCallback getLocationProviderCallback();
    private LocationProvider mLocationProvider;

    /**
     * Subclasses extend this to inherit the failure handling below and return an instance from
     * getLocationProviderCallback.
     */
    public abstract class LocationProviderCallback implements LocationProvider.LocationProviderCallback {

        @Override
        public void onGPSHandlerHandleMsg(int msgId)
        {
            FragmentActivity activity = getActivity();
            if (!isAdded() || activity == null)
                return;
        }

        @Override
        public void onGetLocationFail(int msgId)
        {
            FragmentActivity activity = getActivity();
            if (!isAdded() || activity == null)
                return;

            try
            {
                if (mLocationProvider == null)
                {
                    return;
                }

                // While the provider's dialog flag is off, a failure only turns the flag on and
                // shows nothing, so the settings prompt appears only from the next failure on.
                if(!mLocationProvider.isEnableLocationDialog())
                {
                    mLocationProvider.setEnableLocationDialog(true);
                    return;
                }

                String message = activity.getString(R.string.Alert_Message_NoGPS);

                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                // Not cancellable, so the dialog closes only through one of its two buttons.
                alertDialog.setCancelable(false);
                alertDialog.setMessage(message);

                // Started on the activity with request code 0, so any result goes to the
                // activity's onActivityResult and not to this fragment.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getActivity().getString(R.string.Label_Setting), (dialogInterface, i) -> activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0));

                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.LaterBtn), (dialog, which) ->
                {

                });
                alertDialog.show();

            }
            catch (Exception e)
            {
                Log.e(TAG, "Exception = " + e);
            }

            return;

        }


    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public LocationProvider getLocationProvider()
    {
        return mLocationProvider;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        mLocationProvider = new LocationProvider(getActivity(), getLocationProviderCallback());
    }

    @Override
    public void onResume()
    {
        if (mLocationProvider == null && getActivity() != null)
        {
            mLocationProvider = new LocationProvider(getActivity(), getLocationProviderCallback());
        }
        super.onResume();
    }

    @Override
    public void onStop()
    {
        if (mLocationProvider != null)
        {
            mLocationProvider.destroy();
        }
        // Cleared after destroy so that onResume knows it must build a fresh provider.
        mLocationProvider = null;
        super.onStop();
    }

    protected void requestLocation()
    {
        // Skips the request when the fragment is detached or its activity is gone or finishing,
        // because the permission check needs a live baseActivity.
        if (!isAdded() || getActivity() == null || getActivity().isFinishing())
        {
            return;
        }
        ((baseActivity) getActivity()).checkPermissionAccessFineLoc((allow)->
        {
            if (!allow)
            {
                return;
            }

            {
                // Asks for updates with a 60000 ms interval and priority 0.
                this.mLocationProvider.requestLocation(60000L,0);
            }
        });
    }

    protected void requestLocation(long interval, int priority)
    {
        this.mLocationProvider.requestLocation(interval, priority);
    }


}
