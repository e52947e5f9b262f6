/*
 * Keeps a circular window of RSSI and distance samples for one beacon, whose UUID, UID, major and
 * minor are copied from a Beacon at construction, plus a TrilaterationLocation assigned through
 * setLocation. Each putSignalWithRSSI call writes one slot and restarts a main-looper timeout. If
 * no sample arrives within the interval, the runnable zeroes both buffers, resets the counters and
 * passes this signal to the TimeoutCallback. Averages and latest values read only the filled part
 * of the window.
 */
package com.zenmeria.starbeacon.locationsdk.locationAdapter.trilateration;

import android.os.Handler;
import android.os.Looper;

import com.zenmeria.starbeacon.beaconsdk.Beacon;

import java.util.Arrays;
import java.util.UUID;

import util.StatisticsUtil;

public class BeaconSignal {

    private UUID uuid;
    private long uid;
    private int major;
    private int minor;
    private double[] rssiSamples;
    private double[] distanceSamples;
    private int sampleIndex;
    private int sampleSize;
    private int windowSize;
    private TrilaterationLocation location;
    private Double latestRssi;
    private Double latestDistance;

    private long timeoutInterval;
    private Handler handler;
    private Runnable timeoutRunnable;
    private TimeoutCallback timeoutCallback;

    public BeaconSignal(Beacon beacon, int windowSize, long timeoutInterval, TimeoutCallback timeoutCallback) {
        // The handler uses the main looper, so the timeout runnable and the callback it calls run
        // on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        // clears all samples when no signal arrived within the timeout interval
        this.timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                Arrays.fill(rssiSamples, 0);
                Arrays.fill(distanceSamples, 0);
                sampleIndex = 0;
                sampleSize = 0;

                if (BeaconSignal.this.timeoutCallback != null) {
                    BeaconSignal.this.timeoutCallback.onTimeout(BeaconSignal.this);
                }
            }
        };

        this.uuid = beacon.getUUID();
        this.uid = beacon.getUID();
        this.major = beacon.getMajor();
        this.minor = beacon.getMinor();
        this.windowSize = windowSize;

        this.timeoutInterval = timeoutInterval;
        this.rssiSamples = new double[windowSize];
        this.distanceSamples = new double[windowSize];
        this.timeoutCallback = timeoutCallback;

        startTimeoutCountdown();
    }

    /**
     * A non-positive interval disables the timeout: nothing is posted, here or on resetTimeout().
     */
    private void startTimeoutCountdown() {
        if (timeoutInterval > 0) {
            handler.postDelayed(timeoutRunnable, timeoutInterval);
        }
    }

    /**
     * Removes any timeout still queued for this signal when the object is finalized.
     */
    @Override
    protected void finalize() throws Throwable {
        handler.removeCallbacks(timeoutRunnable);
        super.finalize();
    }

    public double getDistanceAverage() {
        // Averages the first min(sampleSize, length) slots. Writes start at index 0, so before the
        // window fills these are exactly the slots written, and afterwards they cover the whole
        // buffer.
        return StatisticsUtil.average(distanceSamples, 0, Math.min(sampleSize, distanceSamples.length));
    }

    public double getLatestDistance() {
        // Reads the slot just before sampleIndex, wrapping around: with windowSize 5 and
        // sampleIndex 0 after a wrap, (0 + 5 - 1) % 5 = 4, the last slot written.
        return sampleSize > 0 ? distanceSamples[(sampleIndex + windowSize - 1) % windowSize] : 0;
    }

    public double getLatestRSSI() {
        return sampleSize > 0 ? rssiSamples[(sampleIndex + windowSize - 1) % windowSize] : 0;
    }

    public TrilaterationLocation getLocation() {
        return location;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public double getRSSIAverage() {
        return StatisticsUtil.average(rssiSamples, 0, Math.min(sampleSize, rssiSamples.length));
    }

    public long getUid() {
        return uid;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void putSignalWithRSSI(double rssi, double distance) {
        // sampleSize counts up to windowSize and then stays there, which marks the buffer as full.
        if (sampleSize < windowSize) sampleSize++;

        // Only a negative RSSI or a positive distance counts as a reading. Otherwise the slot
        // repeats the last valid value, or keeps what it held if none has been seen yet.
        // latestRssi and latestDistance are not cleared by a timeout.
        if (rssi < 0) {
            rssiSamples[sampleIndex] = rssi;
            latestRssi = rssi;
        } else if (latestRssi != null) {
            rssiSamples[sampleIndex] = latestRssi;
        }

        if (distance > 0) {
            distanceSamples[sampleIndex] = distance;
            latestDistance = distance;
        } else if (latestDistance != null) {
            distanceSamples[sampleIndex] = latestDistance;
        }

        sampleIndex++;

        if (sampleIndex >= windowSize) {
            sampleIndex = 0;
        }

        resetTimeout();
    }

    /**
     * Cancels the pending timeout and posts a new one, so the countdown restarts from this call.
     */
    public void resetTimeout() {
        handler.removeCallbacks(timeoutRunnable);
        startTimeoutCountdown();
    }

    public void setLocation(TrilaterationLocation location) {
        this.location = location;
    }

    public interface TimeoutCallback {
        void onTimeout(BeaconSignal b);
    }
}
