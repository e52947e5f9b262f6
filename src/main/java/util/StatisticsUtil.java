package util;

/**
 * Small statistics helpers for the beacon signal windows.
 */
public final class StatisticsUtil {
    private StatisticsUtil() {
    }

    /** Mean of values[from] .. values[to - 1]. */
    public static double average(double[] values, int from, int to) {
        double sum = 0;
        for (int i = from; i < to; i++) {
            sum += values[i];
        }
        return sum / (to - from);
    }
}
