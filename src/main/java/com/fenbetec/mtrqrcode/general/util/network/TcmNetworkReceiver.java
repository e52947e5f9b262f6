package com.fenbetec.mtrqrcode.general.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network broadcast receiver that NetworkReceiverManager registers on the application context:
 * each Wi-Fi or connectivity change is passed to the listener with the type of the active network
 * (ConnectivityManager.TYPE_*), or -1 when none is connected.
 */
public class TcmNetworkReceiver extends BroadcastReceiver {
    private volatile NetworkListener listener;

    public interface NetworkListener {
        void onNetworkChanged(int notice);
    }

    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkListener current = listener;
        if (current == null) {
            return;
        }
        int networkType = -1;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                networkType = info.getType();
            }
        }
        current.onNetworkChanged(networkType);
    }
}
