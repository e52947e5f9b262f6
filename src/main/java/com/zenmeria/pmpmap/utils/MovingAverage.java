/*
 * Averages the most recent samples held in a fixed-size ring; value is an unrelated int with its
 * own accessors.
 */
package com.zenmeria.pmpmap.utils;

import java.util.ArrayList;

public class MovingAverage
{
  private ArrayList<Double> samples = null;
  private int sampleCount = 0;
  private int averageSize = 0;
  private int value       = 0;

  public MovingAverage(int size)
  {
    this.samples = new ArrayList<Double>(size);

    for (int i = 0; i < size; i++)
    {
      this.samples.add(0.0);
    }

    this.sampleCount = 0;
    this.averageSize = size;
  }

  public void addSample(double value)
  {
    // The slot is the count modulo size, so with size 3 the fourth sample lands in slot 3 % 3 = 0,
    // overwriting the oldest.
    int sampleIndex = this.sampleCount++ % this.averageSize;

    this.samples.set(sampleIndex, value);
  }

  public int getValue()
  {
    return this.value;
  }

  public double movingAverage()
  {
    double sum = 0;

    for (final Double sample : this.samples)
    {
      sum += sample;
    }

    // Unfilled slots hold 0.0, so the divisor is sampleCount until the ring fills: size 3 with
    // samples 4 and 6 gives 10 / 2 = 5; with no samples it is 0.0 / 0, which is NaN.
    return sum
        / (this.sampleCount > this.averageSize - 1 ? this.averageSize
            : this.sampleCount);
  }

  public void setValue(int value)
  {
    this.value = value;
  }
}
