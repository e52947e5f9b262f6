/*
 * Static helpers that narrow a shop list by name, category and accepted privileges, and that
 * derive the category and privilege options a shop list offers. filterShops turns the selection
 * into category codes and three privilege flags. It then lets filterList keep each shop for which
 * matchesShop holds: the shop's category is selected, or no category is, and the shop offers any
 * selected privilege, or none is selected. extractCategories collects one category per code and
 * sorts them for the current language. extractPrivileges reports which of the three privilege keys
 * at least one shop offers.
 */
package app.common;

import android.text.TextUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import functions.Predicate;

public class WelraRiaFilters {
    private static final Comparator<WelraRiaCategory> CATEGORY_NAME_ORDER = (item, item1) -> compareByName(item, item1);
    private static final Comparator<WelraRiaCategory> CATEGORY_LOCALE_ORDER = (item, item1) -> compareByLocale(item, item1);

    /**
     * Returns a new list that keeps input order; the Boolean from the predicate is unboxed for
     * each item.
     */
    private static <T> List<T> filterList(List<T> items, Predicate<T, Boolean> predicate) {
        int size = items.size();
        // The capacity covers the case where every item passes.
        ArrayList<T> result = new ArrayList<>(size);

        for (T item : items) {
            if (predicate.apply(item))
                result.add(item);
        }

        return result;
    }

    static List<WelraRia> filterByName(List<WelraRia> shops, String name) {
        // A null list gives an empty list. A null or blank name returns the very same list
        // instance, not a copy.
        if (shops == null) {
            return new ArrayList<>(0);
        } else if (name == null || name.trim().isEmpty()) {
            return shops;

        }
        return filterList(shops, (WelraRia it) -> { return matchesName(name, it); });
    }

    static List<WelraRia> filterShops(List<WelraRia> shops, List<WelraRiaCategory> selectedCategories, ArrayList<String> selectedPointFilters) {
        // With neither selection given, a copy of every shop is returned.
        if (selectedCategories == null && selectedPointFilters == null) {
            return new ArrayList<>(shops);
        }

        List<String> categoryCodes =  new ArrayList<>();
        // An empty code list means no category restriction in matchesCategory.
        if (selectedCategories != null && selectedCategories.size() > 0) {
            for (WelraRiaCategory category : selectedCategories) {
                categoryCodes.add(category.code);
            }
        }
        boolean hasPoint = false;
        boolean hasCash = false;
        boolean hasEVoucher = false;

        List<String> privileges = new ArrayList<>();
        if(selectedPointFilters != null && selectedPointFilters.size() > 0){
            // Unrecognised keys are ignored. A list holding only unknown keys leaves all three
            // flags false and so filters nothing by privilege.
            for (String filter : selectedPointFilters) {
                if(filter.equals("privileges_accept_mtr_points")){
                    hasPoint = true;
                }
                if(filter.equals("privileges_accept_cash_coupon")){
                    hasCash = true;
                }
                if(filter.equals("privileges_accept_evoucher")){
                    hasEVoucher = true;
                }
            }
        }

        // Effectively final copies are needed for the lambda to capture these flags.
        boolean finalHasPoint = hasPoint;
        boolean finalHasCash = hasCash;
        boolean finalHasEVoucher = hasEVoucher;
        return filterList(shops, (WelraRia it) -> { return matchesShop(categoryCodes, finalHasPoint, finalHasCash, finalHasEVoucher, it); });
    }

    static List<WelraRiaCategory> extractCategories(List<WelraRia> shops) {
        if (shops == null) {
            return new ArrayList<>(0);
        }

        Set<String> categoryCodes = new HashSet<>();
        List<WelraRiaCategory> categories = new ArrayList<>();

        for (WelraRia srn : shops) {
            WelraRiaCategory category = srn.getWelraRiaCategory();
            // The first category seen for a code wins; later shops with the same code but a
            // different category object add nothing.
            if (category != null && category.code != null && !categoryCodes.contains(category.code)) {
                categories.add(category);
                categoryCodes.add(category.code);
            }
        }

        Collections.sort(categories, AppUtils.isEnglish() ? CATEGORY_NAME_ORDER : CATEGORY_LOCALE_ORDER);
        return categories;
    }

    public static ArrayList<String> extractPrivileges(List<WelraRia> shops) {
        if(shops == null) {
            return new ArrayList<>(0);
        }
        ArrayList<String> privileges = new ArrayList<>();
        Boolean hasPoint = false;
        Boolean hasCash = false;
        Boolean hasEVoucher = false;
        for (WelraRia srn : shops) {
            // A shop counts as accepting points when its extra point bonus text is non-empty.
            if(!TextUtils.isEmpty(srn.getExtraPointBonus()) && !privileges.contains("privileges_accept_mtr_points")) {
                hasPoint = true;
            }
            if(srn.accept_cash_coupon && !privileges.contains("privileges_accept_cash_coupon")) {
                hasCash = true;
            }
            if(srn.accept_evoucher && !privileges.contains("privileges_accept_evoucher")){
                hasEVoucher =true;
            }
        }

        // Keys are added in a fixed order (points, cash coupon, e-voucher) whatever order the
        // shops arrive in.
        if (hasPoint) {
            privileges.add("privileges_accept_mtr_points");
        }
        if (hasCash) {
            privileges.add("privileges_accept_cash_coupon");
        }
        if (hasEVoucher) {
            privileges.add("privileges_accept_evoucher");
        }
        return privileges;
    }

    private static int compareByName(WelraRiaCategory category, WelraRiaCategory category1) {
        return category.title.compareToIgnoreCase(category1.title);
    }

    private static boolean matchesCategory(WelraRiaCategory category, List<String> categoryCodes) {
        // With no codes selected, every shop passes, even one without a category; otherwise a shop
        // without a category is rejected.
        if (categoryCodes.size() == 0) {
            return true;
        } else if (category == null) {
            return false;
        }
        return categoryCodes.contains(category.code);
    }

    private static int compareByLocale(WelraRiaCategory category, WelraRiaCategory category1) {
        try {
            int charCategory1 = AppUtils.getCharCategory(category.title.toCharArray()[0]);
            int charCategory2 = AppUtils.getCharCategory(category1.title.toCharArray()[0]);
            // Titles whose first characters share a category fall back to case-sensitive code-unit
            // order, so the sort stays total within a category.
            if (charCategory1 == charCategory2) {
                return category.title.compareTo(category1.title);
            }
            return charCategory1 - charCategory2;
        } catch (UnsupportedEncodingException uee) {
            return category.title.compareToIgnoreCase(category1.title);
        }
    }

    private static boolean matchesPrivileges(WelraRia srn, boolean hasPoint, boolean hasCash, boolean hasEVoucher) {
        // With no privilege flag set, every shop passes.
        if (!hasCash && !hasEVoucher && !hasPoint) {
            return true;
        }
        // Selected privileges combine with OR: with points and cash selected, a shop that only
        // accepts cash coupons still passes.
        return (hasPoint && !TextUtils.isEmpty(srn.getExtraPointBonus())) || (hasCash && srn.accept_cash_coupon) || (hasEVoucher && srn.accept_evoucher);
    }

    private static Boolean matchesShop(List categoryCodes, boolean hasPoint, boolean hasCash, boolean hasEVoucher, WelraRia shop) {
        // Category and privilege tests must both pass.
        return matchesCategory(shop.getWelraRiaCategory(), categoryCodes) &&
                matchesPrivileges(shop, hasPoint, hasCash, hasEVoucher);
    }

    private static Boolean matchesName(String name, WelraRia shop) {
        // Both sides are upper-cased for a case-insensitive substring test. Pattern.quote makes
        // characters such as "." or "(" in the query match literally.
        return shop.name.toUpperCase().matches("(.*)" + Pattern.quote(name.toUpperCase()) + "(.*)");
    }
}
