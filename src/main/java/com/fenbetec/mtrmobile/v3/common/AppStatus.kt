package com.fenbetec.mtrmobile.v3.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.fenbetec.mtrmobile.MTRMobileApplication

/**
 * State the home tab checks before refreshing: location permission, network and login.
 */
object AppStatus {
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean = GpsHelper.hasLocationPermissions(context)

    @JvmStatic
    fun isLoggedIn(): Boolean = CommonHelper.isLoggedIn()

    /** True when the active network offers internet access. */
    @JvmStatic
    fun isNetworkConnected(): Boolean {
        val cm = MTRMobileApplication.getInstance().getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
