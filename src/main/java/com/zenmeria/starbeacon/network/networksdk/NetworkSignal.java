package com.zenmeria.starbeacon.network.networksdk;

import android.os.Handler;
import android.os.Looper;

import com.zenmeria.starbeacon.beaconsdk.Beacon;

import java.util.ArrayList;
import java.util.UUID;

import arrays.ArrayUtil;
import util.StatisticsUtil;

/**
 * Represents a single signal of a detected beacon on the network.
 */
public class NetworkSignal {
	/**
	 * A listener that is triggered when the signal timed out.
	 */
	public interface SignalTimeoutCallback {
		/**
		 * Called when the signal timed out.
		 */
		public void onTimeout(NetworkSignal networkSignal);
	}

	// Basic information
	private UUID uuid;
	private long uid;
	private long major;
	private long minor;

	// Signal information
	private Double lastRssi;
	private Double lastDistance;
	private ArrayList<Double> rssiSamples;
	private ArrayList<Double> distanceSamples;
	private int sampleSize = 0;

	// Timeout
	private int timeoutInterval;
	/**
	 * The timeout callback always runs on the main thread, whichever thread creates the signal.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private SignalTimeoutCallback timeoutCallback;
	private Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
			if (timeoutCallback != null) {
				timeoutCallback.onTimeout(NetworkSignal.this);
			}
		}
	};

	NetworkSignal(Beacon beacon, int sampleSizeIn, int timeoutIn, SignalTimeoutCallback callback) {
		uuid = beacon.getUUID();
		uid = beacon.getUID();
		major = beacon.getMajor();
		minor = beacon.getMinor();

		sampleSize = sampleSizeIn;
		rssiSamples = new ArrayList<Double>();
		distanceSamples = new ArrayList<Double>();

		timeoutInterval = timeoutIn;
		timeoutCallback = callback;

		scheduleTimeout();
	}

	/**
	 * An interval of zero or less schedules nothing.
	 */
	private void scheduleTimeout() {
		if (timeoutInterval > 0) {
			handler.postDelayed(timeoutRunnable, timeoutInterval);
		}
	}

	/**
	 * RSSI counts only when negative and distance only when positive. Other values repeat the last
	 * good value. Before any good value, nothing is recorded.
	 */
	void addSample(double rssi, double distance) {
		// Avoid the missing RSSI values
		if (rssi < 0) {
			rssiSamples.add(rssi);
			lastRssi = rssi;
		} else {
			// Make a record even it is missed
			if (lastRssi != null) {
				rssiSamples.add(lastRssi);
			}
		}

		// Avoid the missing Distance values
		if (distance > 0) {
			distanceSamples.add(distance);
			lastDistance = distance;
		} else {
			// Make a record even it is missed
			if (lastDistance != null) {
				distanceSamples.add(lastDistance);
			}
		}

		// Remove older values
		if (rssiSamples.size() > sampleSize) {
			rssiSamples.remove(0);
		}

		// Remove older values
		if (distanceSamples.size() > sampleSize) {
			distanceSamples.remove(0);
		}
	}

	void setTimeoutCallback(SignalTimeoutCallback signalTimeoutCallback) {
		timeoutCallback = signalTimeoutCallback;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		NetworkSignal that = (NetworkSignal) o;

		// Equality uses uuid and uid only; two signals that differ only in major or minor are
		// equal.
		if (!uuid.equals(that.uuid)) return false;
		if (uid != (that.uid)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = uuid.hashCode();
		result = 31 * result + (int) (uid ^ (uid >>> 32));
		return result;
	}

	@Override
	protected void finalize() throws Throwable {
		handler.removeCallbacks(timeoutRunnable);
		super.finalize();
	}

	/**
	 * Returns the averaged distance.
	 */
	public double getDistanceAverage() {
		// The average covers only the samples still in the window, not every sample ever added.
		Double[] samples = new Double[distanceSamples.size()];
		distanceSamples.toArray(samples);
		return StatisticsUtil.average(ArrayUtil.toPrimitiveArray(samples), 0, samples.length);
	}

	/**
	 * Returns the latest distance value.
	 */
	public double getLatestDistance() {
		// Throws IndexOutOfBoundsException until a positive distance has been added.
		return distanceSamples.get(distanceSamples.size() - 1);
	}

	/**
	 * Returns the latest rssi value.
	 */
	public double getLatestRSSI() {
		// Throws IndexOutOfBoundsException until a negative RSSI has been added.
		return rssiSamples.get(rssiSamples.size() - 1);
	}

	/**
	 * Returns the major of the beacon.
	 */
	public long getMajor() {
		return major;
	}

	/**
	 * Returns the minor of the beacon.
	 */
	public long getMinor() {
		return minor;
	}

	/**
	 * Returns the averaged rssi.
	 */
	public double getRSSIAverage() {
		Double[] samples = new Double[rssiSamples.size()];
		rssiSamples.toArray(samples);
		return StatisticsUtil.average(ArrayUtil.toPrimitiveArray(samples), 0, samples.length);
	}

	/**
	 * Returns the timeout interval in ms.
	 */
	public int getTimeoutInterval() {
		return timeoutInterval;
	}

	/**
	 * Returns the UID of the beacon.
	 */
	public long getUID() {
		return uid;
	}

	/**
	 * Returns the UUID of the beacon.
	 */
	public UUID getUUID() {
		return uuid;
	}

	/*
	* Resets the timeout counting.
	*/
	public void resetTimeout() {
		// Removing first leaves at most one pending timeout.
		handler.removeCallbacks(timeoutRunnable);
		scheduleTimeout();
	}

	/**
	 * Resets the timeout with new timeout value.
	 *
	 * @param timeout The new timeout interval in ms.
	 */
	public void resetTimeout(int timeout) {
		timeoutInterval = timeout;
		resetTimeout();
	}

	@Override
	public String toString() {
		return "NetworkSignal{" +
				"uuid=" + uuid +
				", uid=" + getUID() +
				'}';
	}

}
