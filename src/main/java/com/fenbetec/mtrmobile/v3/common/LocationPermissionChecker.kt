/*
 * Runs the app's location permission requests. Each entry point passes a shared in-progress guard,
 * may check isLocationEnabled2, asks for the permissions through PermissionUtils and finally
 * reports a coarse/fine pair to a PermissionResultCallback. Lifecycle observers time how long the
 * activity stayed paused during the system request and, after a settings screen is opened, wait
 * for the next resume before reporting. All state lives in companion fields shared by every
 * caller, so one request runs at a time and only deliverPermissionResult releases the guard. After
 * a denial the settings flows may show an in-app dialog leading to app or location settings, while
 * the direct and Bluetooth flows report the live grant state at once.
 */
package com.fenbetec.mtrmobile.v3.common

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.SystemClock
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbetec.mtrmobile.v3.utils.MtrLog
import ui.dialog.CommonDialog
import ui.dialog.LocationDialogs
import app.permission.PermissionUtils

abstract class LocationPermissionChecker {

    /**
     * Receives the final result. A full grant from the request reports true for both directly;
     * every other report comes from the live checks, which also need isLocationEnabled2 to be
     * true.
     */
    fun interface PermissionResultCallback {
        fun onResult(coarse: Boolean, fine: Boolean)
    }

    companion object {
        /**
         * startCount and lastPauseTime are written by ElapsedTimeObserver and permissionDenied is
         * its output; resetPermissionState clears all three before each settings-flow request.
         */
        private var startCount = 0
        private var lastPauseTime = 0L
        private var permissionDenied = false
        /**
         * Counted by ResumeCountObserver and set back to zero by openLocationSettings before a new
         * observer is added.
         */
        private var resumeCount = 0

        /**
         * Fragment entry point for the settings flow, with the system request bound to the
         * fragment.
         */
        @JvmStatic
        fun requestLocationPermissionFromFragment(
            fragment: Fragment,
            callback: PermissionResultCallback?,
        ) {
            requestLocationPermission(fragment, callback)
        }

        /**
         * Activity entry point for the same settings flow, with the system request bound to the
         * activity.
         */
        @JvmStatic
        fun requestLocationPermissionFromActivity(
            activity: FragmentActivity,
            callback: PermissionResultCallback?,
        ) {
            requestLocationPermissionWithSettings(activity, callback)
        }

        /**
         * Activity entry point that never shows in-app dialogs and reports the live state after
         * the system request.
         */
        @JvmStatic
        fun requestLocationPermissionDirect(
            activity: FragmentActivity,
            callback: PermissionResultCallback?,
        ) {
            requestLocationPermissionNoSettings(activity, callback)
        }

        fun requestLocationPermission(
            fragment: Fragment,
            callback: PermissionResultCallback?,
        ) {
            // A request already running makes this call return with no callback at all; the guard
            // is set here and cleared only in deliverPermissionResult.
            if (isPermissionRequestInProgress()) {
                return
            }

            val activity = fragment.requireActivity()
            val cards = CommonHelper.instance

            // With the service off, the GPS dialog is shown instead of a permission request.
            if (!cards.isLocationEnabled2(activity)) {
                showEnableLocationDialog(activity, callback)
                return
            }

            // Both already granted: report at once without asking the system.
            if (hasCoarseLocationPermission(activity) && hasFineLocationPermission(activity)) {
                deliverPermissionResult(callback, true, true)
                return
            }

            // Must run before the request so that permissionDenied starts false and the
            // elapsed-time observer measures the pause caused by this request.
            resetPermissionState(activity)
            PermissionUtils.fromFragment(fragment)
                .request(cards.getLocationPermissionList())
                .withCallback { isGranted, grantedPermissions, deniedPermissions ->
                    onLocationPermissionsResult(callback, activity, isGranted, grantedPermissions, deniedPermissions)
                }
        }

        fun requestLocationPermissionWithSettings(
            activity: FragmentActivity,
            callback: PermissionResultCallback?,
        ) {
            // Same steps as requestLocationPermission, but the request is bound to the activity.
            if (isPermissionRequestInProgress()) {
                return
            }

            val cards = CommonHelper.instance
            if (!cards.isLocationEnabled2(activity)) {
                showEnableLocationDialog(activity, callback)
                return
            }

            if (hasCoarseLocationPermission(activity) && hasFineLocationPermission(activity)) {
                deliverPermissionResult(callback, true, true)
                return
            }

            resetPermissionState(activity)
            PermissionUtils.fromActivity(activity)
                .request(cards.getLocationPermissionList())
                .withCallback { isGranted, grantedPermissions, deniedPermissions ->
                    onPermissionsResultWithSettings(
                        callback,
                        activity,
                        isGranted,
                        grantedPermissions,
                        deniedPermissions
                    )
                }
        }

        /**
         * A full grant reports true for both; a denial with permissionDenied set reports the live
         * state; otherwise handleLocationPermissionState picks the dialog to show.
         */
        private fun onPermissionsResultWithSettings(
            callback: PermissionResultCallback?,
            activity: FragmentActivity,
            isGranted: Boolean,
            grantedPermissions: List<String>,
            deniedPermissions: List<String>,
        ) {
            if (isGranted) {
                deliverPermissionResult(callback, true, true)
            } else if (permissionDenied) {
                deliverPermissionResult(
                    callback,
                    hasCoarseLocationPermission(activity),
                    hasFineLocationPermission(activity),
                )
            } else {
                handleLocationPermissionState(activity, callback)
            }
        }

        /**
         * Same decision as onPermissionsResultWithSettings, reached from the fragment-bound
         * request.
         */
        private fun onLocationPermissionsResult(
            callback: PermissionResultCallback?,
            activity: FragmentActivity,
            isGranted: Boolean,
            grantedPermissions: List<String>,
            deniedPermissions: List<String>,
        ) {
            if (isGranted) {
                deliverPermissionResult(callback, true, true)
            } else {
                if (permissionDenied) {
                    deliverPermissionResult(
                        callback,
                        hasCoarseLocationPermission(activity),
                        hasFineLocationPermission(activity),
                    )
                } else {
                    handleLocationPermissionState(activity, callback)
                }
            }
        }

        fun requestBluetoothScanPermission(
            fragment: Fragment,
            callback: PermissionResultCallback?,
        ) {
            if (isPermissionRequestInProgress()) {
                return
            }

            val activity = fragment.requireActivity()
            // Adds BLUETOOTH_SCAN to the location list; this flow skips the service check and the
            // already-granted shortcut, so the system request is made whenever the guard lets it
            // through.
            val perms = CommonHelper.instance.getLocationPermissionList() + Manifest.permission.BLUETOOTH_SCAN
            PermissionUtils.fromFragment(fragment)
                .request(perms)
                .withCallback { isGranted, grantedPermissions, deniedPermissions ->
                    onBluetoothScanPermissionResult(callback, activity, isGranted, grantedPermissions, deniedPermissions)
                }
        }

        fun requestLocationPermissionNoSettings(
            activity: FragmentActivity,
            callback: PermissionResultCallback?,
        ) {
            if (isPermissionRequestInProgress()) {
                return
            }

            val cards = CommonHelper.instance
            // With the service off this flow reports false for both without any dialog.
            if (!cards.isLocationEnabled2(activity)) {
                deliverPermissionResult(callback, false, false)
                return
            }

            // No resetPermissionState here, and the request is made even when both permissions are
            // already held.
            PermissionUtils.fromActivity(activity)
                .request(cards.getLocationPermissionList())
                .withCallback { isGranted, grantedPermissions, deniedPermissions ->
                    onLocationPermissionResultActivity(callback, activity, isGranted, grantedPermissions, deniedPermissions)
                }
        }

        /**
         * The callback carries no scan flag: when isGranted is false it gets the live coarse and
         * fine checks, which ignore BLUETOOTH_SCAN.
         */
        private fun onBluetoothScanPermissionResult(
            callback: PermissionResultCallback?,
            activity: FragmentActivity,
            isGranted: Boolean,
            grantedPermissions: List<String>,
            deniedPermissions: List<String>,
        ) {
            if (isGranted) {
                deliverPermissionResult(callback, true, true)
            } else {
                deliverPermissionResult(
                    callback,
                    hasCoarseLocationPermission(activity),
                    hasFineLocationPermission(activity),
                )
            }
        }

        /**
         * No dialogs in this flow: any result short of a full grant is reported as the live check
         * of each permission.
         */
        private fun onLocationPermissionResultActivity(
            callback: PermissionResultCallback?,
            activity: FragmentActivity,
            isGranted: Boolean,
            grantedPermissions: List<String>,
            deniedPermissions: List<String>,
        ) {
            if (isGranted) {
                deliverPermissionResult(callback, true, true)
            } else {
                deliverPermissionResult(
                    callback,
                    hasCoarseLocationPermission(activity),
                    hasFineLocationPermission(activity),
                )
            }
        }

        /**
         * Adds a fresh ElapsedTimeObserver with threshold 1. If the activity is resumed, adding
         * replays onResume, so that replay takes count 1 and the resume after the system request
         * is the one measured.
         */
        private fun resetPermissionState(activity: FragmentActivity) {
            permissionDenied = false
            lastPauseTime = 0L
            startCount = 0
            var startObserver = ElapsedTimeObserver(1, activity)
            activity.lifecycle.addObserver(startObserver)
        }

        /**
         * Missing coarse picks the dialog with isForeground false; coarse present but fine missing
         * picks it with isForeground true.
         */
        private fun handleLocationPermissionState(
            activity: FragmentActivity,
            callback: PermissionResultCallback?,
        ) {
            if (!hasCoarseLocationPermission(activity)) {
                showLocationPermissionDialog(activity, callback, false)
                return
            }

            if (!hasFineLocationPermission(activity)) {
                showLocationPermissionDialog(activity, callback, true)
            }
        }

        private fun showLocationPermissionDialog(
            activity: FragmentActivity,
            callback: PermissionResultCallback?,
            isForeground: Boolean,
        ) {
            val builder = LocationDialogs.createLocationPermissionDialog(activity, isForeground)

            // Confirm opens the app settings and Cancel reports the live state; a cancel of the
            // dialog itself reports the same through onLocationDialogCancel.
            builder.setOnActionListener { dialog, action ->
                onLocationDialogAction(activity, callback, dialog, action)
            }
            builder.onCancelListener = DialogInterface.OnCancelListener {
                onLocationDialogCancel(callback, activity, it)
            }

            builder.build().show()
        }

        private fun showEnableLocationDialog(
            activity: FragmentActivity,
            callback: PermissionResultCallback?,
        ) {
            // Confirm on this dialog opens the location settings; any other action or a cancel
            // reports false for both.
            val builder = LocationDialogs.createGpsDialog(activity)

            builder.setOnActionListener { dialog, action ->
                onEnableLocationAction(activity, callback, dialog, action)
            }
            builder.onCancelListener = DialogInterface.OnCancelListener {
                onEnableLocationCancel(callback, it)
            }

            builder.build().show()
        }

        private fun onLocationDialogAction(
            activity: FragmentActivity,
            callback: PermissionResultCallback?,
            dialog: CommonDialog,
            action: CommonDialog.ButtonAction,
        ) {
            when (action) {
                CommonDialog.ButtonAction.Confirm -> {
                    openLocationSettings(activity, callback, false)
                }
                CommonDialog.ButtonAction.Cancel -> {
                    deliverPermissionResult(
                        callback,
                        hasCoarseLocationPermission(activity),
                        hasFineLocationPermission(activity),
                    )
                }
                else -> {}
            }
            // Dismissed after every action, including those the when ignores.
            dialog.dismiss()
        }

        private fun onEnableLocationAction(
            activity: FragmentActivity,
            callback: PermissionResultCallback?,
            dialog: CommonDialog,
            action: CommonDialog.ButtonAction,
        ) {
            when (action) {
                CommonDialog.ButtonAction.Confirm -> {
                    openLocationSettings(activity, callback, true)
                }
                else -> {
                    deliverPermissionResult(callback, false, false)
                }
            }
            dialog.dismiss()
        }


        private fun onEnableLocationCancel(callback: PermissionResultCallback?, dialog: DialogInterface) {
            deliverPermissionResult(callback, false, false)
        }

        private fun onLocationDialogCancel(
            callback: PermissionResultCallback?,
            activity: FragmentActivity,
            dialog: DialogInterface,
        ) {
            deliverPermissionResult(
                callback,
                hasCoarseLocationPermission(activity),
                hasFineLocationPermission(activity),
            )
        }

        // Reports the permission state once the activity resumes from the opened settings screen.
        private fun openLocationSettings(
            activity: FragmentActivity,
            callback: PermissionResultCallback?,
            isLocationServiceDisabled: Boolean,
        ) {
            // Reset before the observer is added because the count is shared. With threshold 1 the
            // replayed resume counts as 1, and the resume on return from settings (count 2)
            // triggers the report.
            resumeCount = 0
            activity.lifecycle.addObserver(ResumeCountObserver(1, activity, callback))
            // true opens the location settings screen, false opens the app settings.
            if (isLocationServiceDisabled) {
                CommonHelper.instance.openLocationSettings(activity)
            } else {
                CommonHelper.instance.openAppSettings(activity)
            }
        }

        /**
         * Removes itself before reporting, so each observer delivers once, using the grant and
         * service state read at that resume.
         */
        private class ResumeCountObserver(
            private val threshold: Int,
            private val activity: FragmentActivity,
            private val callback: PermissionResultCallback?,
        ) :
            DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                resumeCount++
                if (resumeCount > threshold) {
                    activity.lifecycle.removeObserver(this)
                    deliverPermissionResult(
                        callback,
                        hasCoarseLocationPermission(activity),
                        hasFineLocationPermission(activity),
                    )
                }
            }
        }

        /**
         * onPause stamps lastPauseTime; on the resume that passes the threshold, the length of the
         * last pause decides permissionDenied.
         */
        private class ElapsedTimeObserver(private val threshold: Int, private val activity: FragmentActivity) : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                startCount++
                if (startCount > threshold) {
                    activity.lifecycle.removeObserver(this)
                    val currentTime = SystemClock.elapsedRealtime()
                    val timeBetweenCalls = currentTime - lastPauseTime

                    // Pause at 50 000 ms and resume at 50 400 ms gives 400, under 1000, so the
                    // flag stays false and a later denial leads to the settings dialog. If no
                    // onPause was seen, lastPauseTime is still 0 and the gap is the whole uptime,
                    // which sets the flag.
                    if (timeBetweenCalls >= 1000) {
                        permissionDenied = true
                    }
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                lastPauseTime = SystemClock.elapsedRealtime()
            }
        }

        /**
         * Guard read by isPermissionRequestInProgress and shared by all entry points; while it is
         * true, new requests are dropped without a callback.
         */
        private var permissionRequestPending = false
        private fun hasFineLocationPermission(activity: FragmentActivity): Boolean {
            // A disabled service makes this false even when the permission is granted, so live
            // checks report false while the service is off.
            return if (!CommonHelper.instance.isLocationEnabled2(activity)) {
                false
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                true
            } else {
                false
            }
        }

        private fun hasCoarseLocationPermission(activity: FragmentActivity): Boolean {
            return if (!CommonHelper.instance.isLocationEnabled2(activity)) {
                false
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                true
            } else {
                false
            }
        }

        /**
         * Test-and-set: the first caller sets the flag and proceeds, and later callers see true
         * until deliverPermissionResult clears it.
         */
        private fun isPermissionRequestInProgress(): Boolean {
            if (permissionRequestPending) {
                return true
            }
            permissionRequestPending = true
            return false
        }

        private fun deliverPermissionResult(
            callback: PermissionResultCallback?,
            coarseGranted: Boolean,
            fineGranted: Boolean,
        ) {
            MtrLog.log("LocationPermissionChecker onResult")
            // Clearing here lets the next request through; a null callback still releases the
            // guard.
            permissionRequestPending = false
            callback?.onResult(coarseGranted, fineGranted)
        }
    }


}
