/*
 * Keeps two parallel ring buffers of one fixed size, one for RSSI and one for distance, which
 * addSample fills together, and averages each over the slots written so far.
 */
package com.zenmeria.starbeacon.beaconsdk.utils;

import java.util.ArrayList;

public class MovingAverage {
    private ArrayList<Double> rssiSamples = null;
    private ArrayList<Double> distanceSamples = null;
	private int sampleCount = 0;
	private int averageSize = 0;
	private int value = 0;
	
	public MovingAverage(int size) {
        // Both lists are pre-filled with zeros so that set() can overwrite any slot, and unwritten
        // slots add nothing to the sums.
        this.rssiSamples = new ArrayList<>(size);
		for (int i = 0; i < size; i++) {
            this.rssiSamples.add((double) 0);
		}
        this.distanceSamples = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            this.distanceSamples.add((double) 0);
        }
		this.sampleCount = 0;
        this.averageSize = size;
	}

	public void addSample(double rssi, double distance) {
		// The running count picks the slot and wraps around; with size 3, the fourth sample (count
		// 3) overwrites slot 0.
		int currentIndex = this.sampleCount++ % this.averageSize;
        this.rssiSamples.set(currentIndex, rssi);
        this.distanceSamples.set(currentIndex, distance);
	}

    public double distanceAvg() {
        double sum = 0;
        for (double a : this.distanceSamples)
            sum += a;

        // Divides by the count until the buffer is full and by the size after that; with size 5
        // and 2 samples, the sum of two values is divided by 2.
        int actualSize = this.sampleCount > this.averageSize - 1 ? this.averageSize : this.sampleCount;
        return sum/actualSize;
    }

	public int getValue() {
		return value;
	}

    public double rssiAvg() {
        double sum = 0;
        for (double a : this.rssiSamples)
            sum += a;

        int actualSize = this.sampleCount > this.averageSize - 1 ? this.averageSize : this.sampleCount;
        return sum/actualSize;
    }

	public void setValue(int value) {
		this.value = value;
	}	
}
