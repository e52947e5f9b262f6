/*
 * Shows a preference screen stored in the shared preferences file PREF_PMP_LOCATION_SETTINGS and
 * pushes each changed value to the shared PMPIndoorLocationManager. Each lifecycle callback and
 * each touch event goes to PhoneStateHandler first and then to the framework superclass. The
 * activity registers itself as a change listener in onCreate and unregisters in onDestroy, so
 * values are forwarded only while it exists.
 */
package com.zenmeria.pmpmap;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MotionEvent;

import com.zenmeria.pmpmapsdk.R;

import lifecycle.PhoneStateHandler;

public class PMPConfigActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Called when this activity is created.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	PhoneStateHandler.onCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        
        // The file name is set before addPreferencesFromResource so that the preferences inflated
        // from R.xml.options read and write this file instead of the default one.
        this.getPreferenceManager().setSharedPreferencesName("PREF_PMP_LOCATION_SETTINGS");
        
        addPreferencesFromResource(R.xml.options);
        this.getPreferenceScreen().getSharedPreferences();
        
        // Without this registration onSharedPreferenceChanged never fires. It is paired with the
        // unregister in onDestroy so that the preferences object does not keep a reference to a
        // destroyed activity.
        this.getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PhoneStateHandler.dispatchTouchEvent(this,event); 
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Removed before PhoneStateHandler and super run, undoing the registration made in
        // onCreate.
        this.getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        PhoneStateHandler.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        PhoneStateHandler.onPause(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        PhoneStateHandler.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        PhoneStateHandler.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        PhoneStateHandler.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        PhoneStateHandler.onStop(this);
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        PhoneStateHandler.onConfigurationChanged(this, newConfig); 
        super.onConfigurationChanged(newConfig);
    }

	/**
	 * Dispatches on the changed key by comparing it with string resources. There are separate
	 * chains for boolean, int and float settings, plus one for floor switching, and a key that
	 * matches none of them is ignored. Missing values fall back to false, 0 or 0.0f.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		
		// Uses the singleton. If it does not exist yet, this call creates it from this activity,
		// keeping the application context and a main-looper handler.
		PMPIndoorLocationManager locationManager = PMPIndoorLocationManager.getSharedPMPManager(this);
		//Trilateration Boolean
		if (key.equals(getString(R.string.Preference_EnableLog))) {
			locationManager.setEnableLog(sharedPreferences.getBoolean(key, false));
		} 
		else if (key.equals(getString(R.string.Preference_EnableLowPassFilter))) {
			locationManager.setEnableLowPassFilter(sharedPreferences.getBoolean(key, false));
		} 
		else if (key.equals(getString(R.string.Preference_EnableMaxNumOfBeaconsDetection))) {
			locationManager.setEnableMaxNumOfBeaconsDetection(sharedPreferences.getBoolean(key, false));
		} 
		else if (key.equals(getString(R.string.Preference_EnableMovingAverage))) {
			locationManager.setEnableMovingAverage(sharedPreferences.getBoolean(key, false));
		}
		else if (key.equals(getString(R.string.Preference_EnableBeaconAccuracyFilter))) {
            locationManager.setEnableBeaconAccuracyFilter(sharedPreferences.getBoolean(key, false));
        }
		
		
		//Trilateration Integer
		if (key.equals(getString(R.string.Preference_MaxNumOfBeaconsDetection))) {
			locationManager.setMaxNumOfBeaconsDetection(sharedPreferences.getInt(key, 0));
		} 
		else if (key.equals(getString(R.string.Preference_NumOfMovingAverageSample))) {
			locationManager.setNumOfMovingAverageSample(sharedPreferences.getInt(key, 0));
		} 
		else if (key.equals(getString(R.string.Preference_NumOfFloorBeaconDetection))) {
			locationManager.setNumOfFloorBeaconDetection(sharedPreferences.getInt(key, 0));
		}
		
		//Trilateration Float
		if (key.equals(getString(R.string.Preference_LowPassFilterFactor))) {
			locationManager.setLowPassFilterFactor(sharedPreferences.getFloat(key, 0.0f));
		}

		//Floor Switching Strategy Boolean
		if (key.equals(getString(R.string.Preference_EnableFloorSwitchingFilters))) {
			locationManager.setEnableFloorSwitchingFilters(sharedPreferences.getBoolean(key, false));
		}
        else if (key.equals(getString(R.string.Preference_Floor_Predict))) {
            // nothing to apply for floor prediction
        }
        else if (key.equals(getString(R.string.Preference_BeaconAccuracyFilter))) {
            locationManager.setBeaconAccuracyFilter(sharedPreferences.getInt(key, 0));
        }
        
	}

}
