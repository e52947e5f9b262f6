/*
 * Reports whether the device currently has an available active network, using ConnectivityManager.
 */
package app.auth

import android.content.Context
import android.net.ConnectivityManager

class NetworkChecker {

    companion object {

        fun isNetworkAvailable(context: Context): Boolean {
            // The !! throws if the system returns no connectivity service.
            val connectivityManager = (context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager?)!!
            val activeInfo = connectivityManager.activeNetworkInfo
            // activeNetworkInfo is null when there is no default network, which gives false.
            return activeInfo != null && activeInfo.isAvailable
        }
    }
}
