package collection;

import java.util.Collection;

/** Null-safe emptiness checks of lists and other collections. */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
