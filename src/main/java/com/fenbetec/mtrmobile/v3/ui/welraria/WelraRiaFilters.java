/*
 * Narrows and describes lists of shops. filterByKeyword applies an optional earn-points
 * restriction and then a case-insensitive substring search over tags and names. filterByFilters
 * turns the selected filters into category codes and three privilege flags, then keeps shops that
 * pass both the category test and the privilege test. buildFilters goes the other way and offers a
 * privilege filter only when at least one shop in the list has that privilege. The filtering
 * methods build new lists in input order and do not modify their input.
 */
package com.fenbetec.mtrmobile.v3.ui.welraria;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;

import java.util.ArrayList;
import java.util.List;

import functions.Predicate;

public class WelraRiaFilters {
    /**
     * Copies the elements for which the predicate returns true, keeping their order. The predicate
     * must not return null, because its result is unboxed.
     */
    private static <T> List<T> filterList(List<T> list, Predicate<T, Boolean> predicate) {
        ArrayList filtered = new ArrayList(list.size());
        for (T t : list) {
            if (predicate.apply(t).booleanValue()) {
                filtered.add(t);
            }
        }
        return filtered;
    }

    public static List<WelraRia> filterByKeyword(List<WelraRia> list, final String keyword, boolean earnPointsOnly) {
        // A null list gives an empty list rather than an error.
        if (list == null) {
            return new ArrayList(0);
        }
        ArrayList candidates = new ArrayList();
        // With earnPointsOnly, shops flagged disable_point_earn are dropped before the keyword
        // test.
        if (earnPointsOnly) {
            for (WelraRia welraRia : list) {
                if (!welraRia.disable_point_earn) {
                    candidates.add(welraRia);
                }
            }
        } else {
            candidates.addAll(list);
        }
        // A null, empty or all-space keyword skips the search and returns the candidates as they
        // are. Only this check trims, so the matching below uses the keyword as given, including
        // any spaces.
        if (keyword == null || keyword.trim().isEmpty()) {
            return candidates;
        }
        ArrayList matches = new ArrayList();
        for (int i = 0; i < candidates.size(); i++) {
            WelraRia shop = (WelraRia) candidates.get(i);
            // Matching is case-insensitive through toUpperCase. Tags are tried first, and the loop
            // stops at the first hit, so a shop is added at most once. The name, which must be
            // non-null, is checked only when no tag matched. Example: keyword "tea" and tags
            // ["Bubble Tea"] give "BUBBLE TEA", which contains "TEA", so the shop is kept.
            if (shop.tags != null && shop.tags.size() > 0) {
                boolean tagMatched = false;
                for (String tag : shop.tags) {
                    if (tag.toUpperCase().contains(keyword.toUpperCase())) {
                        matches.add(shop);
                        tagMatched = true;
                        break;
                    }
                }
                if (!tagMatched && shop.name.toUpperCase().contains(keyword.toUpperCase())) {
                    matches.add(shop);
                }
            } else if (shop.name.toUpperCase().contains(keyword.toUpperCase())) {
                matches.add(shop);
            }
        }
        return matches;
    }

    public static List<WelraRia> filterByFilters(List<WelraRia> list, List<SelectableFilter> filters) {
        // A null filter list counts as no filters, and with no filters every shop passes. The list
        // itself has no null check here and must be non-null.
        if (filters == null) {
            filters = new ArrayList<>(0);
        }
        ArrayList categoryCodes = new ArrayList(filters.size());
        boolean acceptPoints = false;
        boolean acceptVoucher = false;
        boolean acceptEVoucher = false;
        for (SelectableFilter selectableFilter : filters) {
            // code must not be null. For category filters, type holds the code that
            // matchesCategory compares.
            if (selectableFilter.code.equals("category")) {
                categoryCodes.add(selectableFilter.type);
            }
            if (selectableFilter.code.equals("privilege") && selectableFilter.title.equals("accept_mtrpoints=1")) {
                acceptPoints = true;
            }
            if (selectableFilter.code.equals("privilege") && selectableFilter.title.equals("accept_voucher=1")) {
                acceptVoucher = true;
            }
            if (selectableFilter.code.equals("privilege") && selectableFilter.title.equals("accept_evoucher=1")) {
                acceptEVoucher = true;
            }
        }
        // These are copied into finals so the anonymous predicate can capture them.
        final List finalFilterCategories = categoryCodes;
        final boolean filterPoints = acceptPoints;
        final boolean filterVoucher = acceptVoucher;
        final boolean filterEVoucher = acceptEVoucher;
        // A shop is kept only when it passes both the category test and the privilege test.
        return filterList(list, new Predicate() {
            @Override
            public final Object apply(Object shop) {
                return WelraRiaFilters.isShopMatched(finalFilterCategories, filterPoints, filterVoucher, filterEVoucher, (WelraRia) shop);
            }
        });
    }

    public static List<SelectableFilter> buildFilters(List<WelraRia> list) {
        // A null list offers no filters.
        if (list == null) {
            return new ArrayList(0);
        }
        ArrayList filters = new ArrayList();
        boolean hasPointShop = false;
        boolean hasVoucherShop = false;
        boolean hasEVoucherShop = false;
        // Scanning stops once all three privileges have been seen, since later shops cannot add
        // another filter.
        for (WelraRia welraRia : list) {
            if (welraRia.needDisplayPoint()) {
                hasPointShop = true;
            }
            if (welraRia.accept_cash_coupon) {
                hasVoucherShop = true;
            }
            if (welraRia.accept_evoucher) {
                hasEVoucherShop = true;
            }
            if (hasPointShop && hasVoucherShop && hasEVoucherShop) {
                break;
            }
        }
        // Filters are added in a fixed order: points, then voucher, then e-voucher. Each carries
        // the "privilege" and "accept_...=1" strings that filterByFilters tests, plus a localized
        // label read through the application context.
        if (hasPointShop) {
            MTRMobileApplication application = MTRMobileApplication.getInstance();
            filters.add(new SelectableFilter("accept_mtrpoints=1", "privilege", "accept_mtrpoints=1", application.getApplicationContext().getString(R.string.mall_shop_filter_accept_poinnts)));
        }
        if (hasVoucherShop) {
            MTRMobileApplication application = MTRMobileApplication.getInstance();
            filters.add(new SelectableFilter("accept_voucher=1", "privilege", "accept_voucher=1", application.getApplicationContext().getString(R.string.v3_station_shop_accept_vouchers)));
        }
        if (hasEVoucherShop) {
            MTRMobileApplication application = MTRMobileApplication.getInstance();
            filters.add(new SelectableFilter("accept_evoucher=1", "privilege", "accept_evoucher=1", application.getApplicationContext().getString(R.string.v3_station_shop_accept_evouchers)));
        }
        return filters;
    }

    private static boolean matchesShop(WelraRia welraRia, List<String> categoryCodes, boolean filterPoints, boolean filterVoucher, boolean filterEVoucher) {
        WelraRiaCategory welraRiaCategory = welraRia.getWelraRiaCategory();
        if (!matchesCategory(welraRiaCategory, categoryCodes)) {
            return false;
        }
        return matchesPrivileges(welraRia, filterPoints, filterVoucher, filterEVoucher);
    }

    /**
     * With no selected categories, every shop passes. Otherwise a shop without a category fails,
     * and a shop with one passes only if its code is among the selected codes.
     */
    private static boolean matchesCategory(WelraRiaCategory welraRiaCategory, List<String> categoryCodes) {
        if (categoryCodes.size() == 0) {
            return true;
        }
        if (welraRiaCategory == null) {
            return false;
        }
        return categoryCodes.contains(welraRiaCategory.code);
    }

    private static boolean matchesPrivileges(WelraRia welraRia, boolean filterPoints, boolean filterVoucher, boolean filterEVoucher) {
        // Selected privileges combine with OR, so a shop passes if it meets any one of them. The
        // points test needs both hasExtraPointBonus and needDisplayPoint. Example: with voucher
        // and e-voucher selected, a shop with only accept_evoucher still passes. With none
        // selected, every shop passes.
        if (filterVoucher || filterEVoucher || filterPoints) {
            return (filterPoints && welraRia.hasExtraPointBonus() && welraRia.needDisplayPoint()) || (filterVoucher && welraRia.accept_cash_coupon) || (filterEVoucher && welraRia.accept_evoucher);
        }
        return true;
    }

    /**
     * Boxes the result for the Predicate used by filterByFilters.
     */
    private static Boolean isShopMatched(List categoryCodes, boolean filterPoints, boolean filterVoucher, boolean filterEVoucher, WelraRia welraRia) {
        return Boolean.valueOf(matchesShop(welraRia, categoryCodes, filterPoints, filterVoucher, filterEVoucher));
    }
}
