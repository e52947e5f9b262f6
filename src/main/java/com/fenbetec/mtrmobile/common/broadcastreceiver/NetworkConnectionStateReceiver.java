/*
 * Turns connectivity-change broadcasts into a three-way state (Wi-Fi, mobile data, none) and tells
 * a listener when that state changes. The constructor reads the current active network, so the
 * first broadcast is compared against a real baseline. onReceive ignores any other action,
 * recomputes the state the same way, and calls the listener only when the result differs from the
 * stored one. That stored state is the only memory between broadcasts.
 */
package com.fenbetec.mtrmobile.common.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class NetworkConnectionStateReceiver extends BroadcastReceiver {

    public enum NetworkState {
        WIFI_ENABLED,
        MOBILE_DATA_ENABLEDE,
        NO_NETWORK_CONNECTION
    }

    public interface NetworkStateListener {
        public void onNetworkConnectivityChanged(NetworkState state);
    }

    private Context context;
    private NetworkStateListener listener;
    private ConnectivityManager connectivityManager;
    private NetworkState networkState;

    public NetworkConnectionStateReceiver(Context context, NetworkStateListener listener) {
        this.context = context;
        this.listener = listener;
        this.connectivityManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = this.connectivityManager.getActiveNetworkInfo();

        // A null active network means nothing is connected.
        if (activeInfo != null) {
            this.networkState = stateForNetworkType(activeInfo.getType());
        } else {
            this.networkState = NetworkState.NO_NETWORK_CONNECTION;
        }
    }

    private NetworkState stateForNetworkType(int networkType) {
        NetworkState state;
        switch (networkType) {
            case ConnectivityManager.TYPE_MOBILE: state = NetworkState.MOBILE_DATA_ENABLEDE; break;
            case ConnectivityManager.TYPE_WIFI: state = NetworkState.WIFI_ENABLED; break;
            // Any other network type, such as Ethernet, is reported as no connection.
            default: state = NetworkState.NO_NETWORK_CONNECTION; break;
        }
        return state;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Passes the broadcast to the analytics SDK's tracking helper before handling it.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

            NetworkInfo activeInfo = this.connectivityManager.getActiveNetworkInfo();
            NetworkState state;

            if (activeInfo != null) {
                state = stateForNetworkType(activeInfo.getType());
            } else {
                state = NetworkState.NO_NETWORK_CONNECTION;
            }

            // The constructor always sets networkState, so this test only filters repeats. Two
            // Wi-Fi broadcasts in a row give no callback, while Wi-Fi followed by none gives one.
            if (this.networkState != null && !this.networkState.equals(state)) {
                this.networkState = state;
                // The new state is stored even when no listener is set.
                if (listener != null) listener.onNetworkConnectivityChanged(state);
            }
        }
    }
}
