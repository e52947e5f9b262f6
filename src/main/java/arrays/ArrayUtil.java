package arrays;

/**
 * Array conversions.
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** Unboxes the values; a null element throws NullPointerException. */
    public static double[] toPrimitiveArray(Double[] values) {
        double[] result = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }
}
