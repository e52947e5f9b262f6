/*
 * Sorts shop categories in place according to the app language and returns the same list. In each
 * language one fixed category label is forced to the end. English names are otherwise ordered
 * alphabetically, ignoring case. Chinese names are ordered by the value AppUtils.getCharCategory
 * gives for their first character.
 */
package app.mall;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShopCategory;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShopCategorySorter {
    private static final Comparator<MTRMallShopCategory> englishOrderComparator = ShopCategorySorter::compareEnglish;
    private static final Comparator<MTRMallShopCategory> chineseOrderComparator = ShopCategorySorter::compareChinese;

    private static int compareEnglish(MTRMallShopCategory o1, MTRMallShopCategory o2) {
        // A positive result whenever o1 is "Others" moves it after its partner; other names
        // compare ignoring case, so "beauty" sorts before "Dining".
        if ("Others".equals(o1.category)) {
            return 10_000;
        }
        if ("Others".equals(o2.category)) {
            return -10_000;
        }

        return o1.category.compareToIgnoreCase(o2.category);
    }

    private static int compareChinese(MTRMallShopCategory o1, MTRMallShopCategory o2) {
        // Mirrors the English rule with the fixed Chinese label, pushing it to the end.
        if ("其他".equals(o1.category)) {
            return 10_000;
        }
        if ("其他".equals(o2.category)) {
            return -10_000;
        }

        try {
            String leftCategory = o1.category;
            String rightCategory = o2.category;

            // Only the first character decides; two names with equal values compare as 0 and,
            // since Collections.sort is stable, keep their input order.
            int leftOrder = AppUtils.getCharCategory(leftCategory.toCharArray()[0]);
            int rightOrder = AppUtils.getCharCategory(rightCategory.toCharArray()[0]);

            return leftOrder - rightOrder;

        } catch (UnsupportedEncodingException e) {
            // Falls back to plain String order, which is case-sensitive and by UTF-16 code unit.
            return o1.category.compareTo(o2.category);
        }
    }

    /**
     * The list passed in is sorted in place, so callers holding it see the new order.
     */
    public static List<MTRMallShopCategory> sortCategories(List<MTRMallShopCategory> categories) {
        if (AppUtils.isEnglish()) {
            Collections.sort(categories, englishOrderComparator);
        } else {
            Collections.sort(categories, chineseOrderComparator);
        }

        return categories;
    }
}
