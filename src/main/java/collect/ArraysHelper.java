/*
 * Wraps Arrays.asList, so callers in the package get a fixed-size list backed by the given array.
 */
package collect;

import java.util.Arrays;
import java.util.List;

abstract class ArraysHelper {
    static List asList(Object[] array) {
        return Arrays.asList(array);
    }
}
