/*
 * Buckets items under a header name and orders headers by a computed number through comparator().
 * Headers built from a name sort by its first character. Headers built from a stroke group sort by
 * the group number.
 */
package app.map.model;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.tools.LocaleUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SortableItem {

    public final String name;
    public final List items;
    private final int sortOrder;
    public String label;

    public SortableItem(String name) {
        this.name = name;
        this.items = new ArrayList();
        this.sortOrder = computeSortOrder();
        this.label = name;
    }

    public SortableItem(int group) {
        this.name = LocaleUtils.getStrokeLabel(group, MTRMobileApplication.getInstance().getApplicationContext());
        this.items = new ArrayList();
        // Group 1 gives 201. Group 0 gives 400, the same as names that start with neither a letter
        // nor a digit.
        this.sortOrder = group != 0 ? group + 200 : 400;
        this.label = group != 0 ? String.valueOf(group) : name;

    }

    private int computeSortOrder() {
        // Upper and lower case share one range: 'A' and 'a' both give 197, and 'Z' gives 222.
        // Digits give 248 to 257. An empty name throws here.
        int ch = name.charAt(0);
        if (ch >= 65 && ch <= 90) {
            return ch + 132;
        } else if (ch >= 97 && ch <= 122) {
            return ch + 100;
        } else if (ch >= 48 && ch <= 57) {
            return ch + 200;
        }
        return 400;
    }

    public static Comparator comparator() {
        return (first, second) -> compareSortOrder((SortableItem) first, (SortableItem) second);
    }

    private static int compareSortOrder(SortableItem first,
                                        SortableItem second) {
        return first.sortOrder - second.sortOrder;
    }

    public void addItem(Object item) {
        this.items.add(item);
    }

}
