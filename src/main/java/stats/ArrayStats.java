package stats;

/** Plain statistics over a part of an array of samples. */
public final class ArrayStats {

    private ArrayStats() {
    }

    /** The mean of values[from] .. values[to - 1]; 0 for an empty range. */
    public static double average(double[] values, int from, int to) {
        if (to <= from) {
            return 0;
        }
        double sum = 0;
        for (int i = from; i < to; i++) {
            sum += values[i];
        }
        return sum / (to - from);
    }
}
