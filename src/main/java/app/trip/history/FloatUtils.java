/*
 * Divides two floats with plain Java float division, so a zero divisor gives infinity or NaN
 * instead of throwing.
 */
package app.trip.history;

public abstract class FloatUtils {
  private final static boolean ENABLED = true;

  public static float divide(float x, float y) {
    return x / y;
  }
}
