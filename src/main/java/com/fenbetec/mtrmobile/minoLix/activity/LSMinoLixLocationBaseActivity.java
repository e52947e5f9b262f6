/*
 * Abstract base for location-aware next-bus pages. It builds a TransitLocationProvider in onCreate
 * from the subclass's createLocationCallback, stops and drops that provider in onStop, and
 * rebuilds it in onResume. Each resume re-checks fine-location permission to refresh
 * locationGranted. ensureLocation requests a fix only when permission is granted. checkPermission
 * either prompts for location permission or opens app settings, and onRequestPermissionsResult
 * resolves and clears pendingPermissionCallback for request code 22.
 */
package com.fenbetec.mtrmobile.minoLix.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.minoLix.TransitLocationProvider;

import app.location2.LocationFinder;
import ui.LocationHelper;
import utilV2.LogUtil2;
import utilV2.StringUtils;

public abstract class LSMinoLixLocationBaseActivity extends baseActivity {
    private final String logTag = "MinoLixLocationBase";
    /**
     * Refreshed by each onResume check and by ensureLocation, and readable by subclasses through
     * isLocationGranted.
     */
    private boolean locationGranted = false;
    private PermissionCheckCallback pendingPermissionCallback = null;
    private TransitLocationProvider locationTracker;

    public abstract LocationHelper.LocationCallback2 createLocationCallback();

    /** The page's callback in the form the location provider reports to (success, failure, then the handler's message). */
    private static LocationFinder.LocationCallback2 toFinderCallback(LocationHelper.LocationCallback2 callback) {
        return new LocationFinder.LocationCallback2() {
            @Override
            public void onSuccess() {
                callback.onGetLocationSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onGetLocationFail(errorCode);
            }

            @Override
            public void onComplete(int errorCode) {
                callback.onGPSHandlerHandleMsg(errorCode);
            }
        };
    }

    /**
     * Skipped once the activity is finishing. locationTracker is null between onStop and the next
     * onResume, so this must be called while the activity is started. rateCode is passed to the
     * provider as the first argument, with 0 as the second.
     */
    public void ensureLocation(int rateCode) {
        if (!isFinishing()) {
            checkPermissionAccessFineLoc(granted -> {
                locationGranted = granted;
                if (!granted) {
                    return;
                }
                locationTracker.requestLocation(rateCode, 0);
            }, true);
        }
    }

    protected void showGpsDisabledDialog(int code) {
        String message = getString(R.string.Alert_Message_NoGPS);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The dialog cannot be dismissed by Back or an outside tap. Button -1 (positive) opens the
        // system location settings, and -2 (negative) closes it with no other effect.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        alertDialog.setButton(-1, getString(R.string.Label_Setting), (dialog, which) -> {
            openLocationSettings(dialog, which);
        });
        alertDialog.setButton(-2, getString(R.string.LaterBtn), (dialog, which) -> onLaterClicked(dialog, which));
        alertDialog.show();
    }

    private void openLocationSettings(DialogInterface dialog, int which) {
        startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 0);
    }

    private static void onLaterClicked(DialogInterface dialog, int which) {
    }

    @Override
    public void checkPermission(String permission, String[] requestedPermission, int requestCode, PermissionCheckCallback checkPermissionCallback, boolean isCheckLocation) {
        // 0 is PackageManager.PERMISSION_GRANTED. When permission is missing the callback is never
        // invoked here, and with isCheckLocation true nothing else happens either, so passive
        // checks stay silent.
        if (ContextCompat.checkSelfPermission(this, permission) != 0) {
            LogUtil2.logErrorMessage("MinoLixLocationBase", "Checked Permission: " + permission + " Status: NOT PERMISSION_GRANTED");
            if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
                // When StringUtils.shouldShowRationale returns false, an explanatory dialog is
                // shown and the system request is made from its OK button. Otherwise the user is
                // sent to the app settings page.
                if (!StringUtils.shouldShowRationale(this, "android.permission.ACCESS_FINE_LOCATION") && !isCheckLocation) {
                    AppUtils.enabled = true;
                    new ErrorDialogs.ConfirmDialogBuilder(this).setTitle(getString(R.string.ls_location_permission_dialog_title)).setMessage(getString(R.string.ls_location_permission_dialog_context)).setCancelable(false).setPositiveButton(R.string.Button_OK, (dialog, which) -> requestLocationPermission(requestedPermission, requestCode, dialog, which)).show();
                } else if (!isCheckLocation) {
                    AppUtils.enabled = true;
                    StringUtils.openAppSettings(this, null);
                }
            }
        } else {
            LogUtil2.logErrorMessage("MinoLixLocationBase", "Checked Permission: " + permission + "\nStatus: PERMISSION_GRANTED");
            if (checkPermissionCallback != null) {
                checkPermissionCallback.onResult(true);
            }
        }
    }

    private void requestLocationPermission(String[] permission, int request, DialogInterface dialog, int whichButton) {
        ActivityCompat.requestPermissions(this, permission, request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.locationTracker = new TransitLocationProvider(this, toFinderCallback(createLocationCallback()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 22 is handled. Results for any other code are left to the superclass.
        if (requestCode != 22) {
            return;
        }
        // An empty result array counts as a denial. Each permission whose rationale the system
        // would no longer show is marked as requested, and BLUETOOTH_SCAN is checked only on API
        // 31 and above, where that permission exists.
        if (grantResults.length <= 0 || grantResults[0] != 0) {
            LogUtil2.logErrorMessage("MinoLixLocationBase", "location NOT PERMISSION_GRANTED");
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                StringUtils.markPermissionRequested(this, "android.permission.ACCESS_FINE_LOCATION", true);
            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_COARSE_LOCATION")) {
                StringUtils.markPermissionRequested(this, "android.permission.ACCESS_COARSE_LOCATION", true);
            }
            if (Build.VERSION.SDK_INT >= 31 && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.BLUETOOTH_SCAN")) {
                StringUtils.markPermissionRequested(this, "android.permission.BLUETOOTH_SCAN", true);
            }
            // The pending callback is resolved once and then cleared, so a later result cannot
            // call it again.
            if (this.pendingPermissionCallback != null) {
                this.pendingPermissionCallback.onResult(false);
                this.pendingPermissionCallback = null;
                return;
            }
            return;
        }
        LogUtil2.logErrorMessage("MinoLixLocationBase", "location PERMISSION_GRANTED result" + grantResults[0]);
        if (this.pendingPermissionCallback != null) {
            this.pendingPermissionCallback.onResult(true);
            this.pendingPermissionCallback = null;
        }
    }

    @Override
    public void onResume() {
        // Runs before the provider is rebuilt and before super.onResume(), refreshing
        // locationGranted on every return to the page.
        checkPermissionAccessFineLoc(granted -> setLocationFlag(granted), true);
        if (this.locationTracker == null) {
            // Recreates the provider that onStop released. The first resume after onCreate finds
            // it already built.
            this.locationTracker = new TransitLocationProvider(this, toFinderCallback(createLocationCallback()));
        }
        super.onResume();
    }

    private void setLocationFlag(boolean granted) {
        this.locationGranted = granted;
    }

    @Override
    public void onStop() {
        TransitLocationProvider transitLocationProvider = this.locationTracker;
        if (transitLocationProvider != null) {
            transitLocationProvider.stopUpdates();
        }
        // Dropping the reference makes the next onResume build a fresh provider with a new
        // callback.
        this.locationTracker = null;
        super.onStop();
    }

    public boolean isLocationGranted() {
        return this.locationGranted;
    }

    public void setLocationGranted(boolean granted) {
        this.locationGranted = granted;
    }
}
