package utilV2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.fenbetec.mtrmobile.busfinder.dao.BusStop;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Builds the rows of the bus finder's indexed lists. Items whose first character is a letter or a
 * digit form the indexed part (the adapter draws a header over the first row of each index); the
 * other items follow in a section of their own, in their given order.
 */
public class DisplayDataBuilder {

    private static boolean isSortable(IndexDisplay item) {
        if (item == null) {
            return false;
        }
        String index = item.getFirstCharIndex();
        return !TextUtils.isEmpty(index) && Character.isLetterOrDigit(index.charAt(0));
    }

    public static <T extends IndexDisplay> List<T> filterSortable(List<T> items) {
        List<T> result = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                if (isSortable(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public static class ListComparator implements Comparator<IndexDisplay> {
        @Override
        public int compare(IndexDisplay a, IndexDisplay b) {
            String left = a.getValueToBeSort() == null ? "" : a.getValueToBeSort();
            String right = b.getValueToBeSort() == null ? "" : b.getValueToBeSort();
            return left.compareToIgnoreCase(right);
        }
    }

    public static List<IndexDisplay> buildRouteList(List<? extends IndexDisplay> routes) {
        return new ArrayList<IndexDisplay>(filterSortable(new ArrayList<IndexDisplay>(routes == null ? new ArrayList<IndexDisplay>() : routes)));
    }

    public static List<IndexDisplay> buildStopList(List<BusStop> stops) {
        return buildRouteList(stops);
    }

    public static List<IndexDisplay> buildRouteSection(Context context, List<IndexDisplay> items) {
        List<IndexDisplay> result = new ArrayList<>();
        if (items != null) {
            for (IndexDisplay item : items) {
                if (!isSortable(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public static List<IndexDisplay> buildStopSection(Context context, List<BusStop> stops) {
        return buildRouteSection(context, stops == null ? null : new ArrayList<IndexDisplay>(stops));
    }

    private static boolean isNumber(IndexDisplay item) {
        String index = item == null ? null : item.getFirstCharIndex();
        return !TextUtils.isEmpty(index) && Character.isDigit(index.charAt(0));
    }

    /** The items whose index is a digit (route numbers), in their given order. */
    public static List<IndexDisplay> buildNumberList(List<? extends IndexDisplay> items) {
        List<IndexDisplay> result = new ArrayList<>();
        if (items != null) {
            for (IndexDisplay item : items) {
                if (isNumber(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** The items as sections: one a run of items under the same index character. */
    public static List<Pair<String, List<? extends IndexDisplay>>> buildDisplayList(List<? extends IndexDisplay> items) {
        return sections(items == null ? new ArrayList<IndexDisplay>() : items);
    }

    /** The routes whose index is not a digit, as sections. */
    public static List<Pair<String, List<? extends IndexDisplay>>> buildRouteList(Context context, List<? extends IndexDisplay> routes) {
        List<IndexDisplay> result = new ArrayList<>();
        if (routes != null) {
            for (IndexDisplay route : routes) {
                if (route != null && !isNumber(route)) {
                    result.add(route);
                }
            }
        }
        return sections(result);
    }

    /** The stops whose index is not a digit, as sections. */
    public static List<Pair<String, List<? extends IndexDisplay>>> buildStopList(Context context, List<BusStop> stops) {
        return buildRouteList(context, stops);
    }

    private static List<Pair<String, List<? extends IndexDisplay>>> sections(List<? extends IndexDisplay> items) {
        List<Pair<String, List<? extends IndexDisplay>>> result = new ArrayList<>();
        List<IndexDisplay> section = null;
        String index = null;
        for (IndexDisplay item : items) {
            if (item == null) {
                continue;
            }
            String itemIndex = item.getFirstCharIndex() == null ? "" : item.getFirstCharIndex();
            if (section == null || !itemIndex.equals(index)) {
                section = new ArrayList<>();
                index = itemIndex;
                result.add(new Pair<String, List<? extends IndexDisplay>>(index, section));
            }
            section.add(item);
        }
        return result;
    }
}
