/*
 * Filters a shop list and builds the privilege filter options offered for it. searchShops narrows
 * the shops by point earning and by a case-insensitive key over tags and name. filterShops turns
 * the selected filters into category codes and three privilege flags, then keeps the shops that
 * match a category and at least one requested privilege. buildPrivilegeFilters emits only the
 * privilege filters that some shop in the list can satisfy, with the same code and key strings
 * filterShops checks. All methods are static and share no state.
 */
package app.welraria;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;

import java.util.ArrayList;
import java.util.List;

import functions.Predicate;

public abstract class WelraRiaFilter {

    /**
     * Keeps the items whose predicate result is true, in input order, in a new list sized to the
     * input.
     */
    private static List filterList(List list, Predicate p) {
        List out = new ArrayList(list.size());
        for (Object item : list) {
            if ((Boolean) p.apply(item)) {
                out.add(item);
            }
        }
        return out;
    }

    public static List searchShops(List<WelraRia> shops, String searchKey, boolean canEarn) {
        // A null list yields a new empty list rather than null.
        if (shops == null) {
            return new ArrayList(0);
        }
        List<WelraRia> filteredShops = new ArrayList();
        // With canEarn set, shops flagged disable_point_earn are dropped before searching.
        if (canEarn) {
            for (WelraRia shop : shops) {
                if (!shop.disable_point_earn) {
                    filteredShops.add(shop);
                }
            }
        } else {
            filteredShops.addAll(shops);
        }
        if (searchKey == null) {
            return filteredShops;
        }
        // A blank key such as "   " skips matching. A non-blank key is compared untrimmed, so "
        // tea" only matches text that contains the leading space.
        if (searchKey.trim().isEmpty()) {
            return filteredShops;
        }
        List<WelraRia> newmatches = new ArrayList();
        for (int i = 0; i < filteredShops.size(); i++) {
            WelraRia shop2 = filteredShops.get(i);
            // A shop matches if any tag or its name contains the key, ignoring case, and is added
            // at most once. Example: key "tea" matches tags ["Milk Tea"] through a tag, and a shop
            // with no tags named "TEAROOM" through its name.
            if (shop2.tags == null) {
                if (shop2.name.toUpperCase().contains(searchKey.toUpperCase())) {
                    newmatches.add(shop2);
                }
            } else if (shop2.tags.size() > 0) {
                boolean isNmatch = false;
                for (String tag : shop2.tags) {
                    if (tag.toUpperCase().contains(searchKey.toUpperCase())) {
                        newmatches.add(shop2);
                        isNmatch = true;
                        break;
                    }
                }
                if (!isNmatch && shop2.name.toUpperCase().contains(searchKey.toUpperCase())) {
                    newmatches.add(shop2);
                }
            } else if (shop2.name.toUpperCase().contains(searchKey.toUpperCase())) {
                newmatches.add(shop2);
            }
        }
        return newmatches;
    }

    /**
     * Adapts matchesShop to the boxed result that filterList casts to Boolean.
     */
    private static Boolean testShop(List<String> categoryFilters, boolean reqPoint, boolean reqVoucher, boolean reqEvoucher, WelraRia shop) {
        return matchesShop(shop, categoryFilters, reqPoint, reqVoucher, reqEvoucher);
    }

    public static List filterShops(List<WelraRia> shops, List<SelectableFilter> filters) {
        boolean reqEvoucher;
        // No filters means an empty category list and no privilege flags, so every shop passes and
        // a copy of shops is returned.
        if (filters == null) {
            filters = new ArrayList<>(0);
        }
        List<String> categoryFilters = new ArrayList<>(filters.size());
        boolean reqPoint = false;
        boolean reqVoucher = false;
        reqEvoucher = false;
        for (SelectableFilter filter : filters) {
            if (filter.code.equals("category")) {
                categoryFilters.add(filter.type);
            }
            // Privilege filters are recognised by exact title strings, which must stay identical
            // to the ones buildPrivilegeFilters creates.
            if (filter.code.equals("privilege") && filter.title.equals("accept_mtrpoints=1")) {
                reqPoint = true;
            }
            if (filter.code.equals("privilege") && filter.title.equals("accept_voucher=1")) {
                reqVoucher = true;
            }
            if (filter.code.equals("privilege") && filter.title.equals("accept_evoucher=1")) {
                reqEvoucher = true;
            }
        }
        // Final copies let the lambda capture the collected criteria.
        final List<String> categories = categoryFilters;
        final boolean pointRequired = reqPoint;
        final boolean voucherRequired = reqVoucher;
        final boolean evoucherRequired = reqEvoucher;
        return filterList(shops, (Predicate) shop -> testShop(categories, pointRequired, voucherRequired, evoucherRequired, (WelraRia) shop));
    }


    public static List buildPrivilegeFilters(List<WelraRia> shops) {
        if (shops == null) {
            return new ArrayList(0);
        }
        List<SelectableFilter> privilegeFilters = new ArrayList();
        boolean showMtrPoints = false;
        boolean showCashVoucher = false;
        boolean showEvoucher = false;
        for (WelraRia shop : shops) {
            if (shop.needDisplayPoint()) {
                showMtrPoints = true;
            }
            if (shop.accept_cash_coupon) {
                showCashVoucher = true;
            }
            if (shop.accept_evoucher) {
                showEvoucher = true;
            }
            // Stops scanning once all three privileges have been seen, since further shops cannot
            // add another filter.
            if (showMtrPoints && showCashVoucher && showEvoucher) {
                break;
            }
        }
        // Filters are added in a fixed order: points, cash voucher, e-voucher. Each label comes
        // from the application's string resources.
        if (showMtrPoints) {
            privilegeFilters.add(new SelectableFilter("accept_mtrpoints=1", "privilege", "accept_mtrpoints=1", MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.mall_shop_filter_accept_poinnts)));
        }
        if (showCashVoucher) {
            privilegeFilters.add(new SelectableFilter("accept_voucher=1", "privilege", "accept_voucher=1", MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.v3_station_shop_accept_vouchers)));
        }
        if (showEvoucher) {
            privilegeFilters.add(new SelectableFilter("accept_evoucher=1", "privilege", "accept_evoucher=1", MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.v3_station_shop_accept_evouchers)));
        }
        return privilegeFilters;
    }

    private static boolean matchesShop(WelraRia shop, List<String> categoryFilters, boolean reqPoint, boolean reqVoucher, boolean reqEvoucher) {
        if (!matchesCategory(shop.getWelraRiaCategory(), categoryFilters)) {
            return false;
        }
        return matchesPrivileges(shop, reqPoint, reqVoucher, reqEvoucher);
    }

    private static boolean matchesCategory(WelraRiaCategory category, List<String> categoryFilters) {
        // An empty category selection accepts every shop, even one with no category.
        if (categoryFilters.size() == 0) {
            return true;
        }
        // While a category selection is active, a shop without a category never matches.
        if (category == null) {
            return false;
        }
        return categoryFilters.contains(category.code);
    }

    private static boolean matchesPrivileges(WelraRia shop, boolean reqPoint, boolean reqVoucher, boolean reqEvoucher) {
        // When no privilege is requested, every shop passes.
        if ((!reqVoucher && !reqEvoucher && !reqPoint)) {
            return true;
        }
        // Requested privileges are alternatives: the shop passes if it meets any one of them.
        // Points count only when both hasExtraPointBonus and needDisplayPoint hold. Example: with
        // reqPoint and reqVoucher set, a shop without a point bonus that accepts cash coupons
        // passes, and one accepting neither fails.
        if (!reqPoint || !shop.hasExtraPointBonus() || !shop.needDisplayPoint()) {
            if (!reqVoucher || !shop.accept_cash_coupon) {
                if (!reqEvoucher || !shop.accept_evoucher) {
                    return false;
                }
            }
        }
        return true;
    }
}
