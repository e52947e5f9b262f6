/*
 * Keeps one lazily created manager that registers a single TcmNetworkReceiver on the application
 * context for Wi-Fi state, network state and connectivity change broadcasts, and passes a listener
 * on to it. registerReceiver2 must run before setListener, because setListener does nothing while
 * no receiver exists. destroy unregisters the receiver, clears its listener and drops the shared
 * instance, so the next getInstance builds a fresh manager. Registering and unregistering both do
 * nothing when TcmDataManager holds no context.
 */
package com.fenbetec.mtrqrcode.general.util.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.fenbetec.mtrqrcode.general.data.TcmDataManager;

import core.manager.BaseManager;
import app.taldera.TcmLogger;

public class NetworkReceiverManager extends BaseManager {
    private TcmNetworkReceiver        receiver = null;
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a manager that is not fully built.
     */
    private volatile static NetworkReceiverManager instance;

    private NetworkReceiverManager() {

    }

    public static NetworkReceiverManager getInstance() {
        // The outer check avoids taking the lock on every call; the inner check stops two threads
        // that both passed the outer check from each building a manager.
        if (instance == null) {
            synchronized (NetworkReceiverManager.class) {
                if (instance == null) {
                    instance = new NetworkReceiverManager();
                }
            }
        }

        return instance;
    }

    @Override
    public String getManagerName() {
        return "TcmNetworkReceiverManager";
    }

    @Override
    public boolean destroy() {
        unregisterReceiver2();
        receiver = null;
        // Clearing the instance means a later getInstance creates a new manager instead of
        // returning this destroyed one.
        instance = null;
        return true;
    }

    /**
     * 注销网络监听广播器
     */
    private void unregisterReceiver2() {
        Context context = TcmDataManager.getInstance().getContext();
        if (context == null) {
            return;
        }

        try {
            if (receiver != null) {
                receiver.setListener(null);
                // Android throws IllegalArgumentException when the receiver is not registered with
                // this context; the catch logs that instead of letting destroy fail.
                context.getApplicationContext().unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Throwable e) {
            TcmLogger.getLogger().exception("TcmNetworkReceiverManager", e);
        }
    }

    /**
     * 设置网络状态变化监听
     *
     * @param networkListener
     */
    public void setListener(TcmNetworkReceiver.NetworkListener networkListener) {
        // A listener given before registerReceiver2 is not stored anywhere, so it is lost.
        if (receiver != null) {
            receiver.setListener(networkListener);
        }
    }

    /**
     * 注册网络监听广播器
     */
    public void registerReceiver2() {
        final Context context = TcmDataManager.getInstance().getContext();
        if (context == null) {
            return;
        }

        // A non-null receiver doubles as the registered flag, so repeated calls register only
        // once.
        if (receiver != null) {
            //已经注册
            return;
        }

        receiver = new TcmNetworkReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registering on the application context ties the receiver to the application rather than
        // to any single Activity.
        context.getApplicationContext().registerReceiver(receiver, intentFilter);
    }
}
