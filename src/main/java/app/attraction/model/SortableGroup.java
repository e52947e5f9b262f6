/*
 * A keyed bucket of items whose integer rank is used by sortOrderComparator to order buckets
 * ascending. Letter keys rank at 100 plus the lowercase character code. Digit keys rank at 200
 * plus the character code. Stroke buckets rank at 200 plus the stroke count, and everything else
 * ranks at 400.
 */
package app.attraction.model;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.tools.LocaleUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SortableGroup<T> {
    public final String key;
    public final List<T> items;
    public String label;
    private final int sortOrder;

    public SortableGroup(String label_key) {
        key = label_key;
        items = new ArrayList<>();
        sortOrder = computeSortOrder();
        label = label_key;
    }

    public SortableGroup(int strokeNumber){
        key = LocaleUtils.getStrokeLabel(strokeNumber, MTRMobileApplication.getInstance().getApplicationContext());
        items = new ArrayList<>();
        // Stroke 0 ranks 400, alongside non-letter keys, and keeps the localized label; stroke 5
        // ranks 205 and is labelled "5".
        sortOrder = strokeNumber == 0? 400 : 200 + strokeNumber;
        label = strokeNumber == 0?key : String.valueOf(strokeNumber);
    }

    /**
     * Upper case is folded to lower case by adding 32, so "A" and "a" both rank 197, and "0" ranks
     * 248. An empty key throws from charAt(0).
     */
    private int computeSortOrder() {
        int charValue = key.charAt(0);
        if (charValue >= 'A' && charValue <= 'Z') {
            return 100 + charValue + 32;
        }
        if (charValue >= 'a' && charValue <= 'z') {
            return 100 + charValue;
        }
        if (charValue >= '0' && charValue <= '9') {
            return 200 + charValue;
        }
        return 400;
    }

    public static <S> Comparator<SortableGroup<S>> sortOrderComparator() {
        return (o1, o2) -> compareSortOrder(o1, o2);
    }

    private static int compareSortOrder(SortableGroup o1, SortableGroup o2) {
        // Ascending by rank; buckets of equal rank compare as equal.
        return o1.sortOrder - o2.sortOrder;
    }

    public void addItem(T item) {
        items.add(item);
    }
}
