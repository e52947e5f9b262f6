package com.fenbetec.mtrmobile.v3.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * The location-permission checks in the call form of the trip planner's Java callers
 * (PermissionUtils.INSTANCE.hasLocationPermission(context), PermissionUtils.instance.isGranted()).
 */
object PermissionUtils {
    @JvmField
    val instance: PermissionUtils = this

    /** True when a location permission (fine or coarse) is granted. */
    fun hasLocationPermission(context: Context): Boolean =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /** The same, for the application context. */
    fun isGranted(): Boolean = CommonHelper.isGpsPermitted()
}
