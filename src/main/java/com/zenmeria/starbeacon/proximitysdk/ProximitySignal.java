/*
 * Tracks one beacon, keyed by UUID and UID, as two ring buffers of recent RSSI and distance
 * samples, plus a timeout. The constructor schedules the timeout on the main looper, and
 * resetTimeout pushes it back on each sighting. When it fires, the buffers are zeroed and the
 * callback, if any, is told. Averages and latest values are read straight from the buffers.
 */
package com.zenmeria.starbeacon.proximitysdk;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.UUID;

import stats.ArrayStats;

public class ProximitySignal {
    public interface SignalTimeoutCallback {
        void onTimeout(ProximitySignal signal);
    }

    /**
     * The last valid readings, used to fill a slot when a sample is out of range; they survive a
     * timeout.
     */
    private Double lastRssi;
    private Double lastDistance;

    private int timeoutMillis;
    private UUID uuid;
    private long uid;
    private double[] rssiSamples;
    private double[] distanceSamples;
    /**
     * Starts at sampleCount - 1, so the first sample wraps to slot 0.
     */
    private int sampleIndex = 0;//The latest index
    private int sampleCount = 0; //Sample size

    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Zeroing the buffers and resetting the index make them look empty, so the next sample
            // lands in slot 0 again.
            Arrays.fill(rssiSamples, 0);
            Arrays.fill(distanceSamples, 0);
            sampleIndex = sampleCount - 1;
            if (timeoutCallback != null) {
                timeoutCallback.onTimeout(ProximitySignal.this);
            }
        }
    };

    private SignalTimeoutCallback timeoutCallback;

    /**
     * A timeout of 0 or less schedules nothing.
     */
    private void scheduleTimeout() {
        if (timeoutMillis > 0) {
            handler.postDelayed(timeoutTask, timeoutMillis);
        }
    }

    public void resetTimeout() {
        // Removing first keeps at most one timeout pending.
        handler.removeCallbacks(timeoutTask);
        scheduleTimeout();
    }

    /**
     * A value of 0 or less cancels any pending timeout without scheduling a new one.
     */
    public void resetTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        resetTimeout();
    }

    void addSample(double rssi, double distance) {
        // Example with sampleCount 3: index 2 becomes 3 and wraps to 0. Later samples go to 1, 2,
        // then 0, overwriting the oldest.
        sampleIndex++;
        if (sampleIndex >= sampleCount) {
            sampleIndex = 0;
        }
        // Only a negative RSSI is stored; otherwise the last valid value, or 0 before any, is
        // repeated.
        if (rssi < 0) {
            rssiSamples[sampleIndex] = rssi;
            lastRssi = rssi;
        } else {
            rssiSamples[sampleIndex] = lastRssi != null ? lastRssi : 0;
        }
        // Distance must be positive; otherwise the last valid distance, or 0 before any, is
        // repeated.
        if (distance > 0) {
            distanceSamples[sampleIndex] = distance;
            lastDistance = distance;
        } else {
            distanceSamples[sampleIndex] = lastDistance != null ? lastDistance : 0;
        }

    }

    void setTimeoutCallback(SignalTimeoutCallback callback) {
        this.timeoutCallback = callback;
    }

    ProximitySignal(UUID uuid, long uid, int sampleCount, int timeoutMillis, @Nullable SignalTimeoutCallback callback) {
        this.uuid = uuid;
        this.uid = uid;
        // Must be at least 1. A value of 0 makes addSample index an empty array, and a negative
        // value fails on the allocation below.
        this.sampleCount = sampleCount;
        this.rssiSamples = new double[sampleCount];
        this.distanceSamples = new double[sampleCount];
        this.sampleIndex = sampleCount - 1;
        this.timeoutMillis = timeoutMillis;
        this.timeoutCallback = callback;
        scheduleTimeout();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProximitySignal signal = (ProximitySignal) o;

        // Identity ignores samples and timeout, so a set holds at most one signal per UUID and
        // UID.
        if (!uuid.equals(signal.uuid)) return false;
        return uid == signal.uid;

    }

    @Override
    public int hashCode() {
        int result = uuid.hashCode();
        // Folds the 64-bit uid into 32 bits by XOR of its two halves, consistent with equals.
        result = 31 * result + (int) (uid ^ (uid >>> 32));
        return result;
    }

    @Override
    protected void finalize() throws Throwable {
        handler.removeCallbacks(timeoutTask);
        super.finalize();
    }

    /**
     * Calculate the average BLE distance.
     * This value is calculated based on the signals sampled in {@link ProximityManager#setMovingAverageSampleSize(int)}.
     *
     * @return distance (meters)
     */
    public double getDistanceAverage() {
        // The range covers every slot, so slots not yet filled, or zeroed by a timeout, count as
        // 0.
        return ArrayStats.average(distanceSamples, 0, distanceSamples.length);
    }

    /**
     * @return latest signal distance value
     */
    public double getLatestDistance() {
        // Before any sample, or after a timeout, this slot holds 0.
        return distanceSamples[sampleIndex];
    }

    /**
     * @return latest signal rssi value
     */
    public double getLatestRSSI() {
        return rssiSamples[sampleIndex];
    }

    /**
     * RSSI is calculated based on the signals sampled in `movingAverageSampleSize`.
     *
     * @return average rssi value
     */
    public double getRSSIAverage() {
        return ArrayStats.average(rssiSamples, 0, rssiSamples.length);
    }

    /**
     * @return timeout interval in milliseconds
     */
    public int getTimeoutInterval() {
        return timeoutMillis;
    }

    /**
     * @return UID of the beacon
     */
    public long getUID() {
        return uid;
    }

    /**
     * The uuid value is a unique identifier embedded in the Beacon message.
     *
     * @return UUID
     */
    public UUID getUUID() {
        return uuid;
    }

    @Override
    public String toString() {
        return "ProximitySignal{" +
                "uuid=" + uuid +
                ", uid=" + getUID() +
                '}';
    }
}
