// Stand-in for the old Android-YouTube-Player (not served here): a plain view, plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells its listener when the network comes and goes (register it for CONNECTIVITY_ACTION). */
public class NetworkReceiver extends BroadcastReceiver {
    private final NetworkListener listener;

    public NetworkReceiver(NetworkListener listener) { this.listener = listener; }

    @Override public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) listener.onNetworkAvailable();
        else listener.onNetworkUnavailable();
    }

    public interface NetworkListener {
        void onNetworkAvailable();
        void onNetworkUnavailable();
    }
}
