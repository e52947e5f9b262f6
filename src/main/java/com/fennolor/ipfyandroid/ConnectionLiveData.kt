/*
 * Publishes whether the device has a usable network connection as LiveData, and watches for
 * changes only while it has active observers. onActive first posts a one-off reading of the active
 * network, then registers a callback chosen by API level. That callback object is stored in a
 * shared field so that onInactive can unregister the same instance. Both the one-off reading and
 * the callbacks report through postValue.
 */
package com.fennolor.ipfyandroid

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build

import androidx.lifecycle.LiveData

internal class ConnectionLiveData(private val context: Context) : LiveData<Boolean?>() {
    private lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback
    private var connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Only used below API N; it matches networks that have a cellular or a Wi-Fi transport.
     */
    private val networkRequestBuilder: NetworkRequest.Builder = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

    @SuppressLint("MissingPermission")
    private fun updateConnection() {
        // No active network gives false, as does a network that exists but is not connected.
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        postValue(activeNetwork != null && activeNetwork.isConnected)
    }

    @SuppressLint("MissingPermission")
    override fun onActive() {
        super.onActive()
        updateConnection()
        // From API N the default-network callback follows whichever network the system is
        // currently using, rather than any network that matches a request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(connectivityMarshmallowManagerCallback)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            marshmallowNetworkAvailableRequest()
        } else {
            lollipopNetworkAvailableRequest()
        }
    }

    override fun onInactive() {
        super.onInactive()
        // Unregisters the instance last stored in connectivityManagerCallback, which the
        // registering branch of onActive wrote.
        connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
    }

    private fun getConnectivityLollipopManagerCallback(): ConnectivityManager.NetworkCallback {
        connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                postValue(true)
            }

            override fun onLost(network: Network) {
                postValue(false)
            }
        }
        return connectivityManagerCallback
    }

    private val connectivityMarshmallowManagerCallback: ConnectivityManager.NetworkCallback
        /**
         * Every read builds a new callback and overwrites connectivityManagerCallback. It must be
         * read exactly once per registration, so that the field points at the instance that was
         * actually registered.
         */
        private get() {
            connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    networkCapabilities.also {
                        // A network counts as connected only once it has internet and the system
                        // has validated it. Other capability changes post nothing, so false comes
                        // only from onLost.
                        if (it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        ) {
                            postValue(true)
                        }
                    }
                }

                override fun onLost(network: Network) {
                    postValue(false)
                }
            }
            return connectivityManagerCallback
        }

    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun lollipopNetworkAvailableRequest() {
        connectivityManager.registerNetworkCallback(
            networkRequestBuilder.build(),
            getConnectivityLollipopManagerCallback()
        )
    }

    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.M)
    private fun marshmallowNetworkAvailableRequest() {
        connectivityManager.registerNetworkCallback(
            networkRequestBuilder.build(),
            connectivityMarshmallowManagerCallback
        )
    }

}
