// Stand-in for the Alipay+ transit SDK (not served here): the server clock as seen from the device.
package com.alipay.plus.android.transit.component;

public interface ITimeSyncComponent extends IBelvoRiaBaseComponent {
    /** Current server time in ms. */
    long getServerTime();

    /** Records the server time (ms) a response carried and the round trip (ms) it took. */
    void setServerTime(long serverTimestamp, long rpcRequestCost);
}
