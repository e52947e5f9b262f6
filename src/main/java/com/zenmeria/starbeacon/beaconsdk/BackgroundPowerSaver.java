/*
 * Extends the AltBeacon background power saver so that it handles activity pause and resume only
 * on Android versions before O. From O on, both callbacks do nothing. When disabled on those older
 * versions, a pause also puts the shared BeaconManager into background mode after the parent's own
 * handling.
 */
package com.zenmeria.starbeacon.beaconsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class BackgroundPowerSaver extends org.altbeacon.beacon.powersave.BackgroundPowerSaver {

	private final org.altbeacon.beacon.BeaconManager beaconManager;
	/**
	 * Starts true. It is read only in onActivityPaused, so setEnable changes behaviour on the next
	 * pause.
	 */
	private boolean enabled = true;

	public BackgroundPowerSaver(Context context) {
		super(context);
		beaconManager = org.altbeacon.beacon.BeaconManager.getInstanceForApplication(context);
	}

    public BackgroundPowerSaver(Context context, boolean background) {
        super(context, background);
        beaconManager = org.altbeacon.beacon.BeaconManager.getInstanceForApplication(context);
    }

	public boolean isEnable() {
		return enabled;
	}

	@Override
	public void onActivityPaused(Activity activity) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			super.onActivityPaused(activity);
			if (!enabled) {
				beaconManager.setBackgroundMode(true);
			}
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			super.onActivityResumed(activity);
		}
	}

	public void setEnable(boolean enabled) {
		this.enabled = enabled;
	}

}
