/*
 * Narrows and searches a list of mall shops and builds the filter choices offered for that list.
 * buildFilters scans the shops once and emits one SelectableFilter per distinct category and
 * phase, then privilege filters for any privilege at least one shop has. filterShops reads a
 * selection of those filters back by their "category", "location" and "privilege" codes and keeps
 * the shops that satisfy every selected group. searchShops is separate: it does case-insensitive
 * substring matching of a query against tags and names. Both filtering paths go through filterBy,
 * which keeps the input order.
 */
package app.mall2;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallPhase;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShopCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.PlaceNameSorter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import functions.Predicate;

public abstract class MallShopFilters {

    /**
     * Returns a new list and never the input; a null input gives an empty list. A shop is kept if
     * any tag or its name contains the query, compared after upper-casing both, so "tea" finds a
     * shop named "Teahouse".
     */
    public static List<MTRMallShop> searchShops(List<MTRMallShop> input, String query, boolean pointEarnOnly) {
        if (input == null) return new ArrayList<>(0);

        List<MTRMallShop> shops = new ArrayList<>();

        // When pointEarnOnly is set, shops flagged disable_point_earn are dropped before any text
        // matching; otherwise every shop is copied across.
        if (pointEarnOnly) filterBy(input, x -> !((MTRMallShop) x).disable_point_earn).forEach(shops::add);
        else filterBy(input, nil -> true).forEach(shops::add);

        // A null, empty or whitespace-only query skips text matching and returns all shops that
        // passed the point-earn step.
        if (query == null || query.trim().isEmpty()) return shops;

        List<MTRMallShop> results = new ArrayList<>();

        for (int i = 0; i < shops.size(); i++) {
            MTRMallShop it = shops.get(i);
            boolean found = false;

            // The found flag stops a shop from being added twice. Tags ["Tea Bar"] and name
            // "Teahouse" with query "tea" add the shop once from the tag, and the name check is
            // skipped.
            if (it.tags != null && it.tags.size() > 0) {
                for (String tag : it.tags) {
                    if (tag.toUpperCase().contains(query.toUpperCase())) {
                        found = true;
                        results.add(it);
                        break;
                    }
                }

                if (!found && it.name.toUpperCase().contains(query.toUpperCase()))
                    results.add(it);
            } else if (it.name.toUpperCase().contains(query.toUpperCase()))
                results.add(it);
        }

        return results;
    }

    /**
     * Values in the same group are ORed and the groups are ANDed. With categories [A, B], no
     * location and points selected, a shop in category A that displays points passes, and one in
     * category C fails. A null filter list means no restriction. The shops list must be non-null
     * because filterBy iterates it directly.
     */
    public static List<MTRMallShop> filterShops(List<MTRMallShop> shops, List<SelectableFilter> filters) {
        if (filters == null) filters = new ArrayList<>(0);

        List<String> category = new ArrayList<>(filters.size());
        List<String> phases = new ArrayList<>(filters.size());

        boolean acceptMTRPoints = false;
        boolean acceptVoucher = false;
        boolean acceptEVoucher = false;

        for (SelectableFilter it : filters) {
            if (it.code.equals("category")) category.add(it.type);
            if (it.code.equals("location")) phases.add(it.type);
            // Privilege filters are recognised by their title string, not by their type.
            if (it.code.equals("privilege") && it.title.equals("accept_mtrpoints=1")) acceptMTRPoints = true;
            if (it.code.equals("privilege") && it.title.equals("accept_voucher=1")) acceptVoucher = true;
            if (it.code.equals("privilege") && it.title.equals("accept_evoucher=1")) acceptEVoucher = true;
        }

        // The loop reassigns the three flags, so effectively final copies are needed before the
        // lambda can capture them.
        boolean finalAcceptMTRPoints = acceptMTRPoints;
        boolean finalAcceptVoucher = acceptVoucher;
        boolean finalAcceptEVoucher = acceptEVoucher;
        return filterBy(shops, x -> matchesAll(category, phases, finalAcceptMTRPoints, finalAcceptVoucher, finalAcceptEVoucher, (MTRMallShop) x));
    }

    /**
     * Returns an empty list for null input. Category and phase entries come first, sorted by
     * PlaceNameSorter. The privilege entries are appended after sorting, so they always end the
     * list in the order points, voucher, e-voucher.
     */
    public static List<SelectableFilter> buildFilters(List<MTRMallShop> rawShops) {
        if (rawShops == null) return new ArrayList<>(0);

        HashSet<String> seenCategory = new HashSet<>();
        HashSet<String> seenPhases = new HashSet<>();

        List<SelectableFilter> filters = new ArrayList<>();
        boolean hasAcceptMTRPointsShop = false;
        boolean hasAcceptVoucherShop = false;
        boolean hasAcceptEVoucherShop = false;

        for (MTRMallShop shop : rawShops) {
            MTRMallShopCategory category = shop.getMTRMallShopCategory();
            // Categories are de-duplicated by code, so the first shop carrying a code supplies
            // that entry's uid and label. Categories missing a code or a name never produce a
            // filter.
            if (category != null && category.code != null && category.category != null && !seenCategory.contains(category.code)) {
                filters.add(new SelectableFilter(category.uid, "category", category.code, category.category));
                seenCategory.add(category.code);
            }

            // Phases are de-duplicated by name, and the name fills both label arguments.
            MTRMallPhase phase = shop.getMTRMallPhase();
            if (phase != null && phase.name != null && !seenPhases.contains(phase.name)) {
                filters.add(new SelectableFilter(phase.uid, "location", phase.name, phase.name));
                seenPhases.add(phase.name);
            }

            // needDisplayPoint is the same check matchesPrivileges uses, so a points filter is
            // offered only when at least one shop would pass it.
            if (shop.needDisplayPoint()) hasAcceptMTRPointsShop = true;
            if (shop.accept_voucher) hasAcceptVoucherShop = true;
            if (shop.accept_evoucher) hasAcceptEVoucherShop = true;
        }

        PlaceNameSorter.sortByCompareString((List) filters);

        // The labels come from string resources through the application context, so this needs the
        // application instance to be available.
        if (hasAcceptMTRPointsShop)
            filters.add(new SelectableFilter("accept_mtrpoints=1", "privilege", "accept_mtrpoints=1", MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.mall_shop_filter_accept_poinnts)));

        if (hasAcceptVoucherShop)
            filters.add(new SelectableFilter("accept_voucher=1", "privilege", "accept_voucher=1", MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.v3_mall_shop_accept_vouchers)));

        if (hasAcceptEVoucherShop)
            filters.add(new SelectableFilter("accept_evoucher=1", "privilege", "accept_evoucher=1", MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.v3_mall_shop_accept_evouchers)));

        return filters;
    }

    private static boolean matchesShop(MTRMallShop shop, List<String> category, List<String> phases, boolean acceptMTRPoints, boolean acceptVoucher, boolean acceptEVoucher) {
        boolean matchCategory = matchesCategory(shop.getMTRMallShopCategory(), category);
        boolean matchPhases = matchesPhase(shop.getMTRMallPhase(), phases);
        boolean matchPrivileges = matchesPrivileges(shop, acceptMTRPoints, acceptVoucher, acceptEVoucher);

        return matchCategory && matchPhases && matchPrivileges;
    }

    private static boolean matchesCategory(MTRMallShopCategory cat, List<String> filters) {
        // An empty selection for a group accepts every shop, including one with no category. Once
        // the group has values, a shop with no category is rejected.
        if (filters.size() == 0) return true;
        else if (cat == null) return false;
        else return filters.contains(cat.code);
    }

    private static boolean matchesPhase(MTRMallPhase phase, List<String> filters) {
        if (filters.size() == 0) return true;
        else if (phase == null) return false;
        else return filters.contains(phase.name);
    }

    private static boolean matchesPrivileges(MTRMallShop shop, boolean acceptMTRPoints, boolean acceptVoucher, boolean acceptEVoucher) {
        // With no privilege selected, every shop passes. Otherwise a shop needs only one of the
        // selected privileges.
        if (!(acceptVoucher || acceptEVoucher || acceptMTRPoints)) return true;

        return (acceptMTRPoints && shop.needDisplayPoint())
            || (acceptVoucher && shop.accept_voucher)
            || (acceptEVoucher && shop.accept_evoucher);
    }

    /**
     * The predicate's result is cast to Boolean. Matching shops keep their relative order, and the
     * result list is sized to the input.
     */
    private static List<MTRMallShop> filterBy(List<MTRMallShop> data, Predicate f) {
        List<MTRMallShop> result = new ArrayList<>(data.size());
        for (MTRMallShop shop : data) if ((Boolean) f.apply(shop)) result.add(shop);
        return result;
    }

    private static Boolean matchesAll(List<String> category, List<String> phases, boolean acceptMTRPoints, boolean acceptVoucher, boolean acceptEVoucher, MTRMallShop shop) {
        return matchesShop(shop, category, phases, acceptMTRPoints, acceptVoucher, acceptEVoucher);
    }

    private static final Comparator<SelectableFilter> nameComparator = (a, b) -> compareByName(a, b);
    private static final Comparator<SelectableFilter> chineseNameComparator = (a, b) -> compareByChineseName(a, b);

    private static int compareByName(SelectableFilter a, SelectableFilter b) {
        // Compares compareStr alphabetically without regard to case.
        return a.compareStr.compareToIgnoreCase(b.compareStr);
    }

    /**
     * Orders by the value AppUtils.getBig5Code gives for the first character of compareStr. Ties
     * fall back to a plain comparison of the whole string, and an encoding failure falls back to
     * compareByName.
     */
    private static int compareByChineseName(SelectableFilter a, SelectableFilter b) {
        try {
            int a_big5Code = AppUtils.getBig5Code(a.compareStr.toCharArray()[0]);
            int b_big5Code = AppUtils.getBig5Code(b.compareStr.toCharArray()[0]);

            if (a_big5Code == b_big5Code) return a.compareStr.compareTo(b.compareStr);
            else return a_big5Code - b_big5Code;

        } catch (UnsupportedEncodingException e) {
            return compareByName(a, b);
        }
    }
}
