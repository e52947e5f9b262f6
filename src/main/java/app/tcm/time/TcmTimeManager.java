/*
 * Singleton that stores a server time together with the SystemClock.elapsedRealtime reading taken
 * when it was set. getCurrentTime returns the device wall clock and does not use the stored server
 * time. destroy only drops the singleton reference.
 */
package app.tcm.time;

import android.os.SystemClock;

import core.manager.BaseManager;

public class TcmTimeManager extends BaseManager {

    private static volatile TcmTimeManager instance = null;

    /**
     * elapsedRealtime counts from boot and is unaffected by wall-clock changes, which makes it a
     * stable reference point for the stored server time.
     */
    public long elapsedRealtimeAtSync = 0;
    private long serverTime = 0;

    private TcmTimeManager() {
        super();
    }

    public static TcmTimeManager getInstance() {
        if (instance == null) {
            synchronized (TcmTimeManager.class) {
                if (instance == null) {
                    instance = new TcmTimeManager();
                }
            }
        }
        return instance;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
        this.elapsedRealtimeAtSync = SystemClock.elapsedRealtime();
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }


    @Override
    public boolean destroy() {
        instance = null;
        return true;
    }

    @Override
    public String getManagerName() {
        return "TcmTimeManager";
    }
}
