package com.zenmeria.starbeacon.network.networksdk;

/** Receives the network (beacon signal) events of NetworkManager. */
public interface NetworkCallback {
    void onNetworkEnterRegion(NetworkSignal signal);

    void onNetworkExitRegion(NetworkSignal signal);

    void onEnterNetworkProximityCoverage(NetworkSignal signal);

    void onExitNetworkProximityCoverage(NetworkSignal signal);

    void onNetworkProximityMoveToRegion(NetworkSignal signal);
}
