/*
 * Keeps a server-based clock in a singleton. setServerTime stores a server timestamp and the
 * monotonic elapsed time at that moment. getCurrentTime then adds the elapsed time since that
 * moment, and uses the device wall clock while no server time is set.
 */
package app.time;

import android.os.SystemClock;

import manager.BaseManager;

public class TimeManager extends BaseManager {
    /**
     * Baseline from elapsedRealtime taken in setServerTime. The offset it produces is unaffected
     * by changes to the device's wall clock.
     */
    public long elapsedBaseTime = 0;
    private static volatile TimeManager instance = null;

    private TimeManager() {

    }

    public static TimeManager getInstance() {
        if (instance == null) {
            synchronized(TimeManager.class) {
                if (instance == null) {
                    instance = new TimeManager();
                }
            }
        }

        return instance;
    }

    /**
     * Zero means "unset", so setServerTime(0) makes getCurrentTime fall back to the device clock.
     */
    private long serverTime = 0;

    public long getCurrentTime() {
        // Server time advanced by the monotonic clock; device wall clock until server time is set.
        if (serverTime == 0) {
            return System.currentTimeMillis();
        }
        // For example, a server time of 1000000 set at elapsed 5000, read at elapsed 8000, gives
        // 1003000.
        return serverTime + (SystemClock.elapsedRealtime() - elapsedBaseTime);
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
        elapsedBaseTime= SystemClock.elapsedRealtime();
    }

    @Override
    public boolean destroy() {
        // The next getInstance creates a fresh instance whose serverTime is 0, so times fall back
        // to the wall clock until setServerTime is called again.
        instance = null;
        return true;
    }

    @Override
    public String getManagerName() {
        return "TcmTimeManager";
    }
}
