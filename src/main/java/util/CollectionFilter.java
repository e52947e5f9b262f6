package util;

import java.util.Collection;
import java.util.Iterator;

/**
 * Filters a collection in place: the items the condition rejects are removed, the others keep
 * their order. A null collection is left alone.
 */
public final class CollectionFilter {

    public interface Condition {
        boolean test(Object item);
    }

    private CollectionFilter() {
    }

    public static void filter(Collection<?> items, Condition keep) {
        if (items == null) {
            return;
        }
        for (Iterator<?> it = items.iterator(); it.hasNext(); ) {
            if (!keep.test(it.next())) {
                it.remove();
            }
        }
    }
}
