/*
 * Tracks the offset between the client clock and the server clock. setServerTime derives the
 * offset from a server timestamp plus half the RPC cost and stores it through the
 * StorageComponent. getServerTime loads the offset from storage when none is cached and subtracts
 * it from the current client time. When no offset is known it returns the client time unchanged.
 */
package com.alipay.plus.android.transit.component.code;

import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.transit.component.ITimeSyncComponent;
import com.alipay.plus.android.transit.component.StorageComponent;

public class TimeSyncComponent extends BaseComponent implements ITimeSyncComponent {

    @Override
    public long getServerTime() {
        // Storage is read only while no offset is cached; a missing or unparsable value leaves it
        // null, so the next call reads storage again.
        if (null == serverTimeGap) {
            StorageComponent storage = (StorageComponent) getComponent(StorageComponent.class);
            if (storage != null) {
                String gap = storage.load(TimeGapKey);
                LoggerWrapper.i("BelvoRia", String.format("fetch server time gap from storage: %s", gap));
                if (!TextUtils.isEmpty(gap)) {
                    try {
                        serverTimeGap = Long.valueOf(gap);
                    } catch (Exception e) {
                        LoggerWrapper.e("BelvoRia", "can not parse server time gap from storage.");
                    }
                }
            }
        }

        long currentClientTimestamp = System.currentTimeMillis();
        long serverTimestamp = currentClientTimestamp;
        if (null != serverTimeGap) {
            // For example, client time 10000 with an offset of 2000 gives a server time of 8000.
            serverTimestamp = currentClientTimestamp - serverTimeGap;
        }
        LoggerWrapper.i("BelvoRia",
                String.format("localTime = %d, timeGap = %d, serverTime = %d", currentClientTimestamp, serverTimeGap, serverTimestamp));

        return serverTimestamp;
    }

    @Override
    public void setServerTime(long currentServerTimestamp, long rpcRequestCost) {
        // A non-positive timestamp leaves the cached and stored offset unchanged.
        if (currentServerTimestamp <= 0) {
            return;
        }

        long currentClientTimestamp = System.currentTimeMillis();
        LoggerWrapper.i("BelvoRia",
                String.format("setServerTime = %s, currentClientTimestamp = %d, rpcRequestCost: %d",
                        currentServerTimestamp, currentClientTimestamp, rpcRequestCost));

        //调用接口的过程要消耗时间，因此服务端时间要加上通信消耗的时间
        currentServerTimestamp += rpcRequestCost / 2;
        // For example, server time 8000 with a 400 ms cost becomes 8200; at client time 10300 the
        // offset is 2100, and a positive offset means the client clock is ahead.
        serverTimeGap = currentClientTimestamp - currentServerTimestamp;

        StorageComponent storage = (StorageComponent) getComponent(StorageComponent.class);
        if (storage != null) {
            LoggerWrapper.i("BelvoRia", String.format("store server time gap to storage: %d", serverTimeGap));
            storage.store(TimeGapKey, String.valueOf(serverTimeGap));
        }
    }

    private Long serverTimeGap = null;

    /**
     * The offset is stored under this key as a decimal string.
     */
    private static final String TimeGapKey = "k_s_t_p";
}
