/*
 * Turns signage groups into the flat lists a screen shows: route sections, exit sections and
 * ordered search results. setItems and setSearchResult store the inputs. Each getter rebuilds its
 * list on every call and returns an empty list when its input is unset. Sectioned lists mix
 * RouteKey headers with the SignageGroup entries under them, and exit sections reuse the route
 * grouping to order groups inside each exit. Sorting happens in place, so the getters reorder the
 * stored items list and the search result's lists.
 */
package app.station.model;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import app.attraction.model.RouteKey;
import app.attraction.model.SignageGroup;
import app.attraction.model.SortableGroup;

import com.cp.mtrapi.object.Signage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SignageGrouper {
    /**
     * Held by reference; getRouteSections sorts this same list in place.
     */
    private List<SignageGroup> items;
    /**
     * getSearchResults reorders its match lists in place.
     */
    private GroupSearcher.GroupSearchResult searchResult;

    public SignageGrouper() {
    }

    public List<Object> getExitSections() {
        return this.items != null ? groupByExit(this.items) : new ArrayList();
    }

    public List<SignageGroup> getSearchResults() {
        return this.searchResult != null ? flattenSearchResult(this.searchResult) : new ArrayList();
    }

    public List<Object> getRouteSections() {
        return this.items != null ? groupByRoute(this.items) : new ArrayList();
    }

    public void setSearchResult(GroupSearcher.GroupSearchResult searchResult) {
        this.searchResult = searchResult;
    }

    public void setItems(List<SignageGroup> items) {
        this.items = items;
    }

    /**
     * Sorts the four match lists in place and concatenates them as exact, prefix, other (match
     * type 4), then word (match type 3). Each call re-sorts the same result into the same order.
     */
    private static List<SignageGroup> flattenSearchResult(GroupSearcher.GroupSearchResult searchResult) {
        Collections.sort(searchResult.exactMatches, (first, second) -> {
            return SignageGrouper.compareMatchedPrimary(first, second);
        });
        Collections.sort(searchResult.prefixMatches, (first, second) -> {
            return SignageGrouper.compareMatchedSecondary(first, second);
        });
        Collections.sort(searchResult.otherMatches, (first, second) -> {
            return SignageGrouper.compareMatchedExact(first, second);
        });
        Collections.sort(searchResult.wordMatches, (first, second) -> {
            return SignageGrouper.compareMatchedOther(first, second);
        });
        List flattenedItems = new ArrayList(searchResult.getCount());
        flattenedItems.addAll(searchResult.exactMatches);
        flattenedItems.addAll(searchResult.prefixMatches);
        flattenedItems.addAll(searchResult.otherMatches);
        flattenedItems.addAll(searchResult.wordMatches);
        return flattenedItems;
    }

    /**
     * Builds a route listing in steps. It sorts by name and buckets by sort key. It then orders
     * the buckets, orders each bucket with the collator, and emits a RouteKey header followed by
     * that bucket's groups.
     */
    private static List<Object> groupByRoute(List<SignageGroup> items) {
        List groupedItems;
        // Uses Traditional Chinese collation for non-English users and US English otherwise; the
        // collator is used only to order groups inside a bucket.
        Collator collator = Collator.getInstance(AppUtils.isEnglish() ? Locale.US : Locale.TAIWAN);
        // This first pass sets the order in which groups enter their buckets and, for English, the
        // order buckets are first seen. The later sorts are stable, so ties keep this order.
        Collections.sort(items, (first, second) -> {
            return SignageGrouper.compareByName(first, second);
        });
        List sortableGroups;
        int i;
        if (AppUtils.isEnglish()) {
            // LinkedHashMap keeps buckets in first-seen order, keyed by the English sort name; 40
            // is only an initial size.
            HashMap groupMap = new LinkedHashMap(40);
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                SignageGroup item = (SignageGroup) iterator.next();
                SortableGroup group = (SortableGroup) groupMap.get(item.groupSortNameEn());
                if (group != null) {
                    group.addItem(item);
                } else {
                    SortableGroup newGroup = new SortableGroup(item.groupSortNameEn());
                    newGroup.addItem(item);
                    groupMap.put(item.groupSortNameEn(), newGroup);
                }
            }

            sortableGroups = new ArrayList(groupMap.values());
        } else {
            // Chinese sort keys are ints, and SparseArray returns its buckets in ascending key
            // order.
            SparseArray groupArray = new SparseArray(40);
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                SignageGroup item = (SignageGroup) iterator.next();
                SortableGroup group = (SortableGroup) groupArray.get(item.groupSortNameTc());
                if (group != null) {
                    group.addItem(item);
                } else {
                    SortableGroup newGroup = new SortableGroup(item.groupSortNameTc());
                    newGroup.addItem(item);
                    groupArray.put(item.groupSortNameTc(), newGroup);
                }

            }

            sortableGroups = new ArrayList(groupArray.size());

            for (i = 0; i < groupArray.size(); ++i) {
                sortableGroups.add((SortableGroup) groupArray.get(groupArray.keyAt(i)));
            }
        }

        // Buckets are then ordered by SortableGroup's own comparator, which overrides either
        // insertion order.
        Collections.sort(sortableGroups, SortableGroup.sortOrderComparator());
        Iterator iterator = sortableGroups.iterator();
        while (iterator.hasNext()) {
            SortableGroup sortableGroup = (SortableGroup) iterator.next();
            Collections.sort(sortableGroup.items, (first, second) -> {
                return SignageGrouper.compareByCollator(collator, (SignageGroup) first, (SignageGroup) second);
            });
        }

        // Room for one header per bucket; the list grows past the 40 extra slots if needed.
        groupedItems = new ArrayList(items.size() + 40);
        iterator = sortableGroups.iterator();

        while (iterator.hasNext()) {
            SortableGroup group = (SortableGroup) iterator.next();
            RouteKey label = new RouteKey(group.key);
            label.setLabel(group.label);
            groupedItems.add(label);
            groupedItems.addAll(group.items);
        }

        return groupedItems;
    }

    /**
     * Builds the exit listing in six passes. It collects groups per station exit section, sorts
     * the exit keys, and orders each exit's groups by exit name. It then splits them by the exit
     * name containing the key, runs each split through groupByRoute keeping only groups, and emits
     * a header per exit with repeats removed. For example, a group with exit names A1 and B2 whose
     * signage lists sections A and B appears once under Exit A and once under Exit B.
     */
    private static List<Object> groupByExit(List<SignageGroup> items) {
        HashMap exitMap = new LinkedHashMap(items.size());
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            SignageGroup item = (SignageGroup) iterator.next();
            Iterator signageIterator = item.getSignages().iterator();

            while (signageIterator.hasNext()) {
                Signage signage = (Signage) signageIterator.next();

                // A group is added once per signage per section entry, so the same group can
                // repeat within an exit. Empty section names are ignored.
                for (String exit : signage.getStationExitSection()) {
                    if (!TextUtils.isEmpty(exit)) {
                        List exitItems = (List) exitMap.get(exit);
                        if (exitItems != null) {
                            exitItems.add(item);
                        } else {
                            exitItems = new ArrayList();
                            exitItems.add(item);
                            exitMap.put(exit, exitItems);
                        }
                    }
                }
            }
        }

        List exitEntries = toPairList(exitMap);
        // Exit keys compare case-insensitively, so "a" and "B" give "a" first.
        Collections.sort(exitEntries, (first, second) -> {
            return SignageGrouper.comparePairKeys((Pair) first, (Pair) second);
        });
        HashMap exitSections = new LinkedHashMap();
        iterator = exitEntries.iterator();

        while (iterator.hasNext()) {
            Pair exitEntry = (Pair) iterator.next();
            // Orders groups by their first exit name starting with this exit's letter
            Collections.sort((List) exitEntry.second, new Comparator<SignageGroup>() {
                @Override
                public int compare(SignageGroup o1, SignageGroup o2) {
                    // When no exit name starts with the key, index 0 is used. exitNames must be
                    // non-empty and hold non-empty strings, or get and substring throw.
                    int pos1 = 0;

                    int pos2;
                    for (pos2 = 0; pos2 < o1.exitNames().size(); ++pos2) {
                        if ((o1.exitNames().get(pos2)).substring(0, 1).equals(exitEntry.first)) {
                            pos1 = pos2;
                            break;
                        }
                    }

                    pos2 = 0;

                    for (int pos3 = 0; pos3 < o2.exitNames().size(); ++pos3) {
                        if ((o2.exitNames().get(pos3)).substring(0, 1).equals(exitEntry.first)) {
                            pos2 = pos3;
                            break;
                        }
                    }

                    // Uses plain String compareTo, so "A10" sorts before "A2" because '1' is less
                    // than '2'.
                    return (o1.exitNames().get(pos1)).compareTo(o2.exitNames().get(pos2));
                }
            });
            HashMap sectionMap = new LinkedHashMap();
            List exitItems = (List) exitEntry.second;
            Iterator itemIterator = exitItems.iterator();

            while (itemIterator.hasNext()) {
                SignageGroup item = (SignageGroup) itemIterator.next();
                Iterator nameIterator = item.exitNames().iterator();

                while (nameIterator.hasNext()) {
                    String exitName = (String) nameIterator.next();
                    // This is a contains test, not a first-letter test. A group lands in the
                    // section of its first exit name that holds the key anywhere, and a group with
                    // no such name is left out of this exit.
                    if (exitName.contains((String) exitEntry.first)) {
                        Log.e("ncdwwww", exitName);
                        if (sectionMap.containsKey(exitName)) {
                            List sectionItems = (List) sectionMap.get(exitName);
                            sectionItems.add(item);
                        } else {
                            List sectionItems = new ArrayList();
                            sectionItems.add(item);
                            sectionMap.put(exitName, sectionItems);
                        }
                        // Stops at the first fitting name, so each occurrence of a group adds it
                        // to one section only.
                        break;
                    }
                }
            }

            List sectionEntries = toPairList(sectionMap);
            List routeItems = new ArrayList();
            Iterator sectionIterator = sectionEntries.iterator();
            while (sectionIterator.hasNext()) {
                Pair entry = (Pair) sectionIterator.next();
                // groupByRoute sorts this section list in place and interleaves RouteKey headers,
                // which are dropped here; only its group order is kept.
                List nestedItems = groupByRoute((List) entry.second);
                Iterator nestedIterator = nestedItems.iterator();

                while (nestedIterator.hasNext()) {
                    Object nestedItem = nestedIterator.next();
                    if (nestedItem instanceof SignageGroup) {
                        routeItems.add((SignageGroup) nestedItem);
                    }
                }
            }

            // exitSections inherits the sorted exit order as LinkedHashMap insertion order.
            exitSections.put(exitEntry.first, routeItems);
        }

        List exitSectionEntries = toPairList(exitSections);
        List groupedItems = new ArrayList(items.size() + 26);
        Iterator exitIterator = exitSectionEntries.iterator();

        while (exitIterator.hasNext()) {
            Pair exitEntry = (Pair) exitIterator.next();
            // The header text is the localized exit title, a space and the key; the label is the
            // key alone.
            RouteKey routeKey = new RouteKey(AppUtils.getAppString(R.string.exit_title) + " " + (String) exitEntry.first);
            routeKey.setLabel((String) exitEntry.first);
            groupedItems.add(routeKey);
            List filteredItems = new ArrayList();
            Iterator itemIterator = ((List) exitEntry.second).iterator();

            while (itemIterator.hasNext()) {
                SignageGroup item = (SignageGroup) itemIterator.next();
                // Skip groups already listed under this exit
                boolean keepItem = true;
                Iterator filteredIterator = filteredItems.iterator();
                while (filteredIterator.hasNext()) {
                    SignageGroup filteredItem = (SignageGroup) filteredIterator.next();
                    // Groups with the same getMinId count as repeats even when they are not equal
                    // objects.
                    if (filteredItem.getMinId().equals(item.getMinId()) || filteredItem.equals(item)) {
                        keepItem = false;
                        break;
                    }
                }
                if (keepItem) {
                    filteredItems.add(item);
                }
            }

            groupedItems.addAll(filteredItems);
        }
        return groupedItems;
    }

    /**
     * Copies map entries into Pairs in the map's iteration order, which for the LinkedHashMaps
     * used here is insertion order.
     */
    private static <T> List<Pair<String, T>> toPairList(HashMap<String, T> hashMap) {
        List pairs = new ArrayList(hashMap.size());

        Map.Entry entry;
        for (Iterator iterator = hashMap.entrySet().iterator(); iterator.hasNext(); pairs.add(new Pair((String) entry.getKey(), entry.getValue()))) {
            entry = (Map.Entry) iterator.next();
        }

        return pairs;
    }

    /**
     * Puts the shorter groupName first and breaks ties by getMinId. For example, names of length 3
     * and 5 give -2, so the 3-character name leads. The other three compareMatched methods apply
     * the same rule.
     */
    private static int compareMatchedPrimary(SignageGroup first, SignageGroup second) {
        int nameDiff = first.groupName().length() - second.groupName().length();
        if (nameDiff == 0) {
            return first.getMinId().compareTo(second.getMinId());
        }
        return nameDiff;
    }

    private static int compareMatchedSecondary(SignageGroup first, SignageGroup second) {
        int nameDiff = first.groupName().length() - second.groupName().length();
        if (nameDiff == 0) {
            return first.getMinId().compareTo(second.getMinId());
        }
        return nameDiff;
    }

    private static int compareMatchedExact(SignageGroup first, SignageGroup second) {
        int nameDiff = first.groupName().length() - second.groupName().length();
        if (nameDiff == 0) {
            return first.getMinId().compareTo(second.getMinId());
        }
        return nameDiff;
    }

    private static int compareMatchedOther(SignageGroup first, SignageGroup second) {
        int nameDiff = first.groupName().length() - second.groupName().length();
        if (nameDiff == 0) {
            return first.getMinId().compareTo(second.getMinId());
        }
        return nameDiff;
    }

    // English names compare alphabetically; others by the categories of their first three characters
    private static int compareLocalizedName(String nameEn1, String nameTc1, String nameEn2, String nameTc2) {
        if (AppUtils.isEnglish()) {
            return nameEn1.compareToIgnoreCase(nameEn2);
        }
        int index = 0;
        try {
            while (true) {
                int category1;
                int category2;
                // A name shorter than the current position reads as category 0.
                if (index < nameTc1.length()) {
                    category1 = AppUtils.getCharCategory(nameTc1.charAt(index));
                } else {
                    category1 = 0;
                }

                if (index < nameTc2.length()) {
                    category2 = AppUtils.getCharCategory(nameTc2.charAt(index));
                } else {
                    category2 = 0;
                }

                ++index;
                // Stops at the first position where the categories differ, or after positions 0, 1
                // and 2 all match, which gives 0.
                if (index >= 3 || category1 != category2) {
                    // Category 0 becomes 9999, so a name that runs out sorts after one that
                    // continues. For example, with equal first two categories and only the second
                    // name having a third character, the result is positive.
                    return (category1 == 0 ? 9999 : category1) - (category2 == 0 ? 9999 : category2);
                }
            }
        } catch (UnsupportedEncodingException e) {
            // getCharCategory can throw; the fallback compares the Chinese names
            // case-insensitively.
            return nameTc1.compareToIgnoreCase(nameTc2);
        }
    }

    private static int comparePairKeys(Pair<String, ?> firstPair, Pair<String, ?> secondPair) {
        return firstPair.first.compareToIgnoreCase(secondPair.first);
    }

    /**
     * Passes both English and Chinese names to compareLocalizedName, which makes the language
     * choice.
     */
    private static int compareByName(SignageGroup first, SignageGroup second) {
        return compareLocalizedName(first.groupNameEn(), first.groupNameTc(), second.groupNameEn(), second.groupNameTc());
    }

    /**
     * Orders by displayed group name using the locale collator chosen in groupByRoute.
     */
    private static int compareByCollator(Collator collator, SignageGroup first, SignageGroup second) {
        return collator.compare(first.groupName(), second.groupName());
    }
}
