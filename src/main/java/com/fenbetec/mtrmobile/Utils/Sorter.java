package com.fenbetec.mtrmobile.Utils;

import android.content.Context;
import android.util.SparseArray;

import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Sorting of names for the indexed lists: Chinese names by stroke group, others alphabetically
 * (MtrUtils.StringComparator), with an index of the header that opens each group.
 */
public final class Sorter {

    /** Gives the text an item is sorted and grouped by. */
    public interface SortValue<T> {
        String getStringForSort(T obj);
    }

    private Sorter() {
    }

    public static int compareAlphabetStoke(String first, String second) {
        return new MtrUtils.StringComparator().compare(first, second);
    }

    /**
     * Sorts the list in place and returns, keyed by position, the header text of each group's first
     * item: the stroke label for Chinese text, the upper-case first letter otherwise, "#" for
     * empty text.
     */
    public static <T> SparseArray<String> sortArrayWithStrokeOrder(List<T> list, final SortValue<T> sortValue, Context context) {
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T first, T second) {
                return compareAlphabetStoke(text(sortValue.getStringForSort(first)), text(sortValue.getStringForSort(second)));
            }
        });
        SparseArray<String> index = new SparseArray<>();
        String previous = null;
        for (int i = 0; i < list.size(); i++) {
            String header = headerOf(text(sortValue.getStringForSort(list.get(i))), context);
            if (!header.equals(previous)) {
                index.put(i, header);
                previous = header;
            }
        }
        return index;
    }

    public static SparseArray<String> sortArrayWithStrokeOrder(List<String> list, Context context) {
        return sortArrayWithStrokeOrder(list, new SortValue<String>() {
            @Override
            public String getStringForSort(String obj) {
                return obj;
            }
        }, context);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static String headerOf(String value, Context context) {
        if (value.isEmpty()) {
            return "#";
        }
        if (MtrUtils.isChineseChar(value)) {
            try {
                return MtrUtils.getStrokeLabel(MtrUtils.getBig5LevelOf(value), context);
            } catch (UnsupportedEncodingException e) {
                return "#";
            }
        }
        return value.substring(0, 1).toUpperCase(Locale.ENGLISH);
    }
}
