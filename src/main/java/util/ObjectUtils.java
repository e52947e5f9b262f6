package util;

/**
 * Null-safe equality: two nulls are equal, a null and a value are not.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean areEqual(Object a, Object b) {
        return isEqual(a, b);
    }
}
