/*
 * Searches and filters lists of mall shops, and builds the filter choices offered for them.
 * buildFilters derives category, location and privilege filters from a shop list. filterShops
 * takes the selected filters, splits them by code and keeps the shops that pass matchesShop: every
 * non-empty group must match, and any one value within a group is enough. searchShops works on its
 * own and matches a keyword against tags and names. All methods are static, and the only fields
 * are two comparator constants.
 */
package app.mall;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallPhase;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShopCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.ChineseSorter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import functions.Predicate;

public class MallShopFilters {

    /**
     * Both compare compareStr: nameComparator ignores case, while pinyinComparator orders first by
     * the character category of the first character.
     */
    private static final Comparator<SelectableFilter> nameComparator = (first, second) -> compareByName(first, second);
    private static final Comparator<SelectableFilter> pinyinComparator = (first, second) -> comparePinyin(first, second);

    /**
     * Returns a new list of the elements the predicate accepts, in their original order. list must
     * be non-null.
     */
    private static <T> List<T> filterList(List<T> list, Predicate<T, Boolean> predicate) {
        List<T> ret = new ArrayList<>(list.size());
        for (T element: list) {
            if (predicate.apply(element)) {
                ret.add(element);
            }
        }
        return ret;
    }

    /**
     * When expMall is true, shops with point earning disabled are dropped first. A null or blank
     * keyword returns that copy. Otherwise matching is a case-insensitive substring test on the
     * tags and then on the name, so each shop name and every tag must be non-null.
     */
    public static List<MTRMallShop> searchShops(List<MTRMallShop> shopList, String keyword, boolean expMall) {
        if (shopList == null) return new ArrayList<>(0); // return empty

        List<MTRMallShop> shopList1 = new ArrayList();

        if (expMall) {
            for (MTRMallShop shop : shopList) {
                if (!shop.disable_point_earn)
                    shopList1.add(shop); // skip shops with point earning disabled
            }
        } else {
            for (MTRMallShop shop : shopList) {
                shopList1.add(shop); // returns all
            }
        }

        if (keyword == null || keyword.trim().isEmpty()) {
            return shopList1; // return all
        } else {
            List<MTRMallShop> ret = new ArrayList<>();
            for (int i = 0; i < shopList1.size(); i++) {
                MTRMallShop shop = shopList1.get(i);

                if (shop.tags != null && shop.tags.size() > 0) {

                    // Set once a tag matches, so the name test is skipped and the shop is added
                    // only once. Example: keyword "cof" matches tag "Coffee", and the shop is
                    // added once even if its name also contains "Cof".
                    boolean isRemoved = false;
                    for (String tag : shop.tags) {
                        if (tag.toUpperCase().contains(keyword.toUpperCase())) {
                            ret.add(shop);
                            isRemoved = true;
                            break;
                        }
                    }
                    if (!isRemoved && shop.name.toUpperCase().contains(keyword.toUpperCase()))
                        ret.add(shop);

                } else {
                    if (shop.name.toUpperCase().contains(keyword.toUpperCase())) ret.add(shop);
                }

            }
            return ret;
        }
    }

    /**
     * shopList must be non-null. A null filterList means no filters, so every shop passes.
     */
    public static List<MTRMallShop> filterShops(List<MTRMallShop> shopList,
                                                List<SelectableFilter> filterList) {
        if (filterList == null) filterList = new ArrayList(0); // no filters

        List<String> categoryFilter = new ArrayList(filterList.size());
        List<String> locationFilter = new ArrayList(filterList.size());

        boolean mtrPointFilterSelected = false;
        boolean voucherFilterSelected = false;
        boolean eVoucherFilterSelected = false;

        // separate selected filters into category, location filters
        for (SelectableFilter filter: filterList) {
            // filter.code must not be null. Privilege filters are recognised only by these exact
            // label strings, which buildFilters writes.
            if (filter.code.equals("category")) {
                categoryFilter.add(filter.type);
            }
            if (filter.code.equals("location")) {
                locationFilter.add(filter.type);
            }
            if (filter.code.equals("privilege") && filter.title.equals("accept_mtrpoints=1")) {
                mtrPointFilterSelected = true;
            }
            if (filter.code.equals("privilege") && filter.title.equals("accept_voucher=1")) {
                voucherFilterSelected = true;
            }
            if (filter.code.equals("privilege") && filter.title.equals("accept_evoucher=1")) {
                eVoucherFilterSelected = true;
            }
        }

        // These copies are needed because the lambda can only capture locals that are never
        // reassigned, and the Selected flags are set inside the loop.
        boolean mtrPointFilterAll = mtrPointFilterSelected;
        boolean voucherFilterAll = voucherFilterSelected;
        boolean eVoucherFilterAll = eVoucherFilterSelected;
        // Example: a category list of ["food"], an empty location list and the voucher privilege
        // keep each shop whose category code is "food" and that accepts vouchers, in any phase.
        return filterList(shopList, (s) -> testShop(categoryFilter, locationFilter, mtrPointFilterAll, voucherFilterAll,  eVoucherFilterAll, s));
    }

    /**
     * Categories are deduplicated by code and locations by phase name, so the first shop carrying
     * a value supplies its uid. A privilege entry is added only when some shop qualifies for it. A
     * null list gives no filters.
     */
    public static List<SelectableFilter> buildFilters(List<MTRMallShop> shopList) {
        if (shopList == null) return new ArrayList(0); // returns empty filter list

        Set<String> uniqueCategories = new HashSet<>();
        Set<String> uniquePhases = new HashSet<>();
        List<SelectableFilter> filterList = new ArrayList<>();

        boolean acceptMTRPointsFilter = false;
        boolean acceptVouchersFilter = false;
        boolean acceptEVouchersFilter = false;

        for (MTRMallShop shop: shopList) {
            // add category data first...
            MTRMallShopCategory category = shop.getMTRMallShopCategory();
            if (category != null) {
                if (category.code != null && category.category != null) {
                    if (!uniqueCategories.contains(category.code)) {
                        filterList.add(new SelectableFilter(category.uid, "category", category.code, category.category));
                        uniqueCategories.add(category.code);
                    }
                }
            }

            // add distinct phases...
            MTRMallPhase phase = shop.getMTRMallPhase();
            if (phase != null) {
                if (phase.name != null) {
                    if (!uniquePhases.contains(phase.name)) {
                        filterList.add(new SelectableFilter(phase.uid, "location", phase.name, phase.name));
                        uniquePhases.add(phase.name);
                    }
                }
            }
            // If shop is have extra point
            if (shop.hasExtraPointBonus())
                acceptMTRPointsFilter = true;

            if (shop.accept_voucher)
                acceptVouchersFilter = true;

            if (shop.accept_evoucher)
                acceptEVouchersFilter = true;

        }

        // sort category, location filters...
        ChineseSorter.Companion.sortByStroke(filterList);

        // add mtr point filter...
        if (acceptMTRPointsFilter) {
            // Privilege entries are appended after the stroke sort, so they always follow the
            // category and location entries, in the order points, voucher, e-voucher. The same
            // label string is what filterShops tests for.
            String label = "accept_mtrpoints=1";
            // The group title is a localized string resource read through the application context.
            String groupTitle = MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.mall_shop_filter_accept_poinnts);
            filterList.add(new SelectableFilter(label, "privilege", label, groupTitle));
        }
        // add voucher
        if (acceptVouchersFilter) {
            String label = "accept_voucher=1";
            String groupTitle = MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.v3_mall_shop_accept_vouchers);
            filterList.add(new SelectableFilter(label, "privilege", label, groupTitle));
        }
        // accept e-voucher
        if (acceptEVouchersFilter) {
            String label = "accept_evoucher=1";
            String groupTitle = MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.v3_mall_shop_accept_evouchers);
            filterList.add(new SelectableFilter(label, "privilege", label, groupTitle));
        }

        return filterList;
    }

    /**
     * A shop must match all three groups. The category and phase checks pass any shop when their
     * filter list is empty.
     */
    private static boolean matchesShop(MTRMallShop shop, List<String> categoryFilter, List<String> locationFilter, boolean mtrPointFilter, boolean voucherFilter, boolean eVoucherFilter) {
        boolean matchesCategory = matchesCategory(shop.getMTRMallShopCategory(), categoryFilter);
        boolean matchesLocation = matchesPhase(shop.getMTRMallPhase(), locationFilter);
        boolean matchesPrivilege = matchesPrivilege(shop, mtrPointFilter, voucherFilter, eVoucherFilter);
        return matchesCategory && matchesLocation && matchesPrivilege;
    }

    private static boolean matchesCategory(MTRMallShopCategory activityCategory, List<String> categoryFilter) {
        if (categoryFilter.size() == 0) {
            return true;
        }
        // While a category filter is active, a shop with no category never matches.
        if (activityCategory == null) {
            return false;
        }
        return categoryFilter.contains(activityCategory.code);
    }

    private static boolean matchesPhase(MTRMallPhase activityLocation, List<String> locationFilter) {
        if (locationFilter.size() == 0) {
            return true;
        }
        if (activityLocation == null) {
            return false;
        }
        return locationFilter.contains(activityLocation.name);
    }


    /**
     * Case-insensitive; both compareStr values must be non-null.
     */
    private static int compareByName(SelectableFilter first, SelectableFilter second) {
        return first.compareStr.compareToIgnoreCase(second.compareStr);
    }

    /**
     * Compares AppUtils.getCharCategory of the first characters and returns their difference, so
     * the lower category sorts first. Within one category it uses a case-sensitive compare.
     * compareStr must be non-empty, because index 0 is read. If the category lookup throws
     * UnsupportedEncodingException, it falls back to compareByName.
     */
    private static int comparePinyin(SelectableFilter first, SelectableFilter second) {
        try {
            int firstCategory = AppUtils.getCharCategory( first.compareStr.toCharArray()[0] );
            int secondCategory = AppUtils.getCharCategory( second.compareStr.toCharArray()[0] );
            if (firstCategory == secondCategory)
                return first.compareStr.compareTo(second.compareStr);
            else
                return ( firstCategory - secondCategory  );
        } catch (UnsupportedEncodingException e) {
            return compareByName(first, second);
        }
    }


    /**
     * Selected privileges are ORed, so a shop passes if it meets any one of them. The points
     * privilege also needs needDisplayPoint, so a shop can cause buildFilters to offer the points
     * filter and still fail it.
     */
    private static boolean matchesPrivilege(MTRMallShop shop, boolean mtrPointFilter, boolean voucherFilter, boolean eVoucherFilter) {
        if (!voucherFilter && !eVoucherFilter && !mtrPointFilter)
            //if none of the filter tick, all will show
            return true;

        boolean acceptMTRPointsFlag = mtrPointFilter && shop.hasExtraPointBonus() && shop.needDisplayPoint();
        boolean acceptVoucherFlag = voucherFilter && shop.accept_voucher;
        boolean acceptEVoucherFlag = eVoucherFilter && shop.accept_evoucher;

        return  (acceptMTRPointsFlag) || (acceptVoucherFlag) || (acceptEVoucherFlag);
    }

    /**
     * Adapts matchesShop to the Predicate that filterList expects. The shop comes last so the
     * lambda can bind the filter values first.
     */
    private static Boolean testShop(List categoryFilter, List locationFilter, boolean mtrPointFilterAll, boolean voucherFilterAll, boolean eVoucherFilterAll, MTRMallShop s) {
        return matchesShop(s, categoryFilter, locationFilter, mtrPointFilterAll, voucherFilterAll, eVoucherFilterAll);
    }
}
