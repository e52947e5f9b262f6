/*
 * Sorts shop categories for display and narrows a category list to the categories that some shop
 * actually uses. sortCategories sorts the caller's list in place. When the app is in English it
 * uses a case-insensitive title order; otherwise it orders by the character category of each
 * title's first character. Both orders push their fixed "other" title to the end.
 * filterCategoriesWithShops gathers category codes from the shops, keeps the categories whose code
 * appears there and whose title is longer than one character, and passes the result to
 * ChineseSorter.sortOthersLast.
 */
package app.common;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.ChineseSorter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShopCategorySorter {
    private static final Comparator<WelraRiaCategory> CATEGORY_NAME_ORDER = (item, item1) -> compareByName(item, item1);
    private static final Comparator<WelraRiaCategory> CATEGORY_LOCALE_ORDER = (item, item1) -> compareByLocale(item, item1);

    private static int compareByName(WelraRiaCategory category, WelraRiaCategory category1) {
        // A title of "Others" compares greater than any other title, so it lands last; for example
        // ("Others", "Bakery") yields 10000 and ("Bakery", "Others") yields -10000.
        if ("Others".equals(category.title)) {
            return 10000;
        } else if ("Others".equals(category1.title)) {
            return -10000;
        }
        return category.title.compareToIgnoreCase(category1.title);
    }

    private static int compareByLocale(WelraRiaCategory category, WelraRiaCategory category1) {
        if ("其他".equals(category.title)) {
            return 10000;
        } else if ("其他".equals(category1.title)) {
            return -10000;
        }
        // Only the first character of each title is compared. Two titles in the same character
        // category compare as 0, and because Collections.sort is stable they keep their input
        // order.
        try {
            int charCategory1 = AppUtils.getCharCategory(category.title.toCharArray()[0]);
            int charCategory2 = AppUtils.getCharCategory(category1.title.toCharArray()[0]);
            return charCategory1 - charCategory2;
        } catch (UnsupportedEncodingException uee) {
            // If the character category cannot be computed, the titles are compared by plain
            // case-sensitive string order instead.
            return category.title.compareTo(category1.title);
        }
    }

    /**
     * Returns the same list it was given, now reordered; no copy is made.
     */
    public static List<WelraRiaCategory> sortCategories(List<WelraRiaCategory> categories) {
        if (AppUtils.isEnglish()) {
            Collections.sort(categories, CATEGORY_NAME_ORDER);
        } else {
            Collections.sort(categories, CATEGORY_LOCALE_ORDER);
        }
        return categories;
    }

    public static List<WelraRiaCategory> filterCategoriesWithShops(List<WelraRiaCategory> categories, List<WelraRia> shops) {
        // A null shop list returns the input categories as they are, neither filtered nor sorted.
        if (shops == null)
            return categories;
        // A code is added once per shop, so it can repeat; repeats do not matter because the list
        // is only used for contains checks.
        ArrayList<String> codes = new ArrayList<>();
        for (WelraRia shop : shops) {
            WelraRiaCategory category = shop.getWelraRiaCategory();
            if (category != null && category.code != null) {
                codes.add(category.code);
            }
        }

        List<WelraRiaCategory> sortingCategories = new ArrayList<>();

        for (WelraRiaCategory category : categories) {
            // only categories used by a shop and with a title longer than one character
            if (codes.contains(category.code) && category.title.length() > 1)
                sortingCategories.add(category);
        }

        // The result is a new list, so the caller's category list is never reordered or shortened
        // here.
        ChineseSorter.sortOthersLast(sortingCategories);
        return sortingCategories;
    }
}
