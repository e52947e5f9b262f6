/*
 * Loads shop lists through two pagers: one for the selected categories and privileges, and one for
 * a keyword search. Each pager runs a two-pass load. On the first pass every page is loaded. When
 * `ALL_PAGES_LOADED` arrives, the results are cached, the first-page flag turns off, and the pager
 * is rebuilt. On the second pass the cache is merged into the incoming results once. A change to
 * the selection or the keyword resets the flags and cache and starts again. Results reach
 * `applyShopsResult` and `applyAllStationsResult` through the static forwarders, and a temporary
 * `observeForever` observer can also trigger the switch from the first pass to the second.
 */
package app.common;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager.LSCMSPagedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager.LSCMSPagedResourceMergedState;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager.LSCMSPager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager.LSCMSPagerObservable;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import app.shop.ShopArgs;
import app.shop.ShopCategoryArgs;

import java.util.ArrayList;
import java.util.List;

public class ShopListViewModel extends ViewModel {

    public String selectedStationUid;
    public String selectedCategoryUid;

    /**
     * Restored by `init` and written back by `saveState`, alongside the selected categories.
     */
    public List<WelraRiaCategory> selectedCategories = new ArrayList<>();
    public final MutableLiveData<List<WelraRiaCategory>> categoriesLiveData = new MutableLiveData<>(); // 商铺分類
    public MutableLiveData<ArrayList<String>> privilegesLiveData = new MutableLiveData<>();  // 特定優惠類型
    public MutableLiveData<ArrayList<String>> selectedPrivileges = new MutableLiveData<>(); //已选择的优惠类型
    /**
     * The observed source is swapped for each new pager, so observers stay attached while queries
     * change.
     */
    public final LSCMSPagerObservable<WelraRia> shopsPagerObservable = new LSCMSPagerObservable<>();
    @Nullable
    private LSCMSPager currentPager = null;
    public final ObservableBoolean shopsEmpty = new ObservableBoolean(false);
    public final LSCMSPagedResourceMergedState shopsPagedResource = LSCMSPagedResourceMergedState.from(shopsPagerObservable);
    /**
     * True during the first pass of the shops load; it is also passed into each page request.
     */
    private boolean shopsFirstPage = true;
    /**
     * Ensures the cached first-pass shops are merged into a second-pass result only once per load.
     */
    private boolean shopsCacheAppended = false;
    @Nullable private List<WelraRia> cachedShops = null;
    /**
     * Held so it can be removed when the pager is rebuilt or the ViewModel is cleared.
     */
    @Nullable private Observer<LSCMSPagedResource<WelraRia>> shopsFirstPassObserver = null;

    public MutableLiveData<String> searchKeyword = new MutableLiveData<>(); // 搜寻车站关键字
    /**
     * Keyword-search counterpart of `shopsPagerObservable`, with its own two-pass flags and cache
     * below.
     */
    public final LSCMSPagerObservable<WelraRia> allStationsPagerObservable = new LSCMSPagerObservable<>();
    @Nullable
    private LSCMSPager allStationsPager = null;
    public final ObservableBoolean allStationsEmpty = new ObservableBoolean(false);
    private boolean allStationsFirstPage = true;
    private boolean allStationsCacheAppended = false;
    @Nullable private List<WelraRia> cachedAllStations = null;
    @Nullable private Observer<LSCMSPagedResource<WelraRia>> allStationsFirstPassObserver = null;
    /** The shops of the keyword search, for the result count. */
    public final LiveData<List<WelraRia>> results = Transformations.map(allStationsPagerObservable,
            result -> result != null ? result.results : new ArrayList<WelraRia>());

    /**
     * Mutates the incoming result. On the second pass, the cached first-pass shops are inserted
     * before the first result delivered.
     */
    private void applyShopsResult(LSCMSPagedResource<WelraRia> result) {
        if (!shopsCacheAppended && cachedShops != null && cachedShops.size() > 0) {
            result.results.addAll(0, cachedShops);
            shopsCacheAppended = true;
        }
        // A complete first pass caches the results and rebuilds the pager for the second pass; a
        // complete second pass decides whether the list is empty.
        if (result.status == LSCMSPagedResource.Status.ALL_PAGES_LOADED) {
            if (shopsFirstPage) {
                shopsFirstPage = false;
                cachedShops = result.results;
                reloadShopsPager();
            } else {
                shopsEmpty.set(result.results.size() == 0);
            }
        } else {
            // While pages are still loading, the list is not reported as empty.
            shopsEmpty.set(false);
        }
    }

    private void applyAllStationsResult(LSCMSPagedResource<WelraRia> result) {
        if (!allStationsCacheAppended && cachedAllStations != null && cachedAllStations.size() > 0) {
            // Unlike the shops path, the delivered results are discarded and replaced by the
            // cached first-pass list.
            result.results.clear();
            result.results.addAll(0, cachedAllStations);
            allStationsCacheAppended = true;
        }
        if (result.status == LSCMSPagedResource.Status.ALL_PAGES_LOADED) {
            if (allStationsFirstPage) {
                allStationsFirstPage = false;
                cachedAllStations = result.results;
                reloadAllStationsPager();
            } else {
                allStationsEmpty.set(result.results.size() == 0);
            }
        } else {
            allStationsEmpty.set(false);
        }
    }

    private void reloadShopsPager() {
        // Each of the three known privilege keys turns on its matching flag; other strings are
        // ignored.
        boolean acceptMtrPoint = false, acceptCashCoupon = false, acceptEVoucher = false;
        if (selectedPrivileges != null && selectedPrivileges.getValue() != null && selectedPrivileges.getValue().size() > 0){
            for (String type : selectedPrivileges.getValue()) {
                if (type.equals("privileges_accept_mtr_points")) {
                    acceptMtrPoint = true;
                }

                if (type.equals("privileges_accept_cash_coupon")) {
                    acceptCashCoupon = true;
                }

                if (type.equals("privileges_accept_evoucher")) {
                    acceptEVoucher = true;
                }
            }
        }
        LSCMSPager pager = LSCMSPager.getPagerForAllStation(this::queryShopsPage, acceptMtrPoint, acceptCashCoupon, acceptEVoucher);
        // Kept so `loadMoreShops` can request further pages from this pager.
        currentPager = pager;
        // Detaches the previous first-pass observer so an old pager cannot trigger another
        // rebuild.
        if (shopsFirstPassObserver != null) {
            shopsPagerObservable.removeObserver(shopsFirstPassObserver);
            shopsFirstPassObserver = null;
        }
        shopsPagerObservable.switchSource(pager, new ShopPageChangeObserver(this));
        // During the first pass, a forever observer waits for `ALL_PAGES_LOADED`, caches the
        // results, removes itself and rebuilds. Whichever of it or `applyShopsResult` sees
        // completion first flips the flag, and the other then skips the rebuild.
        if (shopsFirstPage) {
            shopsFirstPassObserver = new Observer<LSCMSPagedResource<WelraRia>>() {
                @Override
                public void onChanged(@Nullable LSCMSPagedResource<WelraRia> result) {
                    if (result == null) return;
                    if (result.status == LSCMSPagedResource.Status.ALL_PAGES_LOADED && shopsFirstPage) {
                        shopsFirstPage = false;
                        cachedShops = result.results;
                        shopsPagerObservable.removeObserver(this);
                        reloadShopsPager();
                    }
                }
            };
            shopsPagerObservable.observeForever(shopsFirstPassObserver);
        }
    }

    private void reloadAllStationsPager() {
        String keyword = searchKeyword.getValue();
        // With no keyword set yet, no search pager is built.
        if (keyword == null) return;
        boolean acceptMtrPoint = false, acceptCashCoupon = false, acceptEVoucher = false;
        if (selectedPrivileges != null && selectedPrivileges.getValue() != null && selectedPrivileges.getValue().size() > 0){
            for (String type : selectedPrivileges.getValue()) {
                if (type.equals("privileges_accept_mtr_points")) {
                    acceptMtrPoint = true;
                }

                if (type.equals("privileges_accept_cash_coupon")) {
                    acceptCashCoupon = true;
                }

                if (type.equals("privileges_accept_evoucher")) {
                    acceptEVoucher = true;
                }
            }
        }
        // The lambda captures the keyword at build time, so later pages keep using it until the
        // pager is rebuilt.
        LSCMSPager pager = LSCMSPager.getPagerForAllStation((service, page) ->
                queryAllStationsPage(keyword, service, page), acceptMtrPoint, acceptCashCoupon, acceptEVoucher);
        allStationsPager = pager;
        if (allStationsFirstPassObserver != null) {
            allStationsPagerObservable.removeObserver(allStationsFirstPassObserver);
            allStationsFirstPassObserver = null;
        }
        allStationsPagerObservable.switchSource(pager, new ShopPageUpdateObserver(this));
        if (allStationsFirstPage) {
            allStationsFirstPassObserver = new Observer<LSCMSPagedResource<WelraRia>>() {
                @Override
                public void onChanged(@Nullable LSCMSPagedResource<WelraRia> result) {
                    if (result == null) return;
                    if (result.status == LSCMSPagedResource.Status.ALL_PAGES_LOADED && allStationsFirstPage) {
                        allStationsFirstPage = false;
                        cachedAllStations = result.results;
                        allStationsPagerObservable.removeObserver(this);
                        reloadAllStationsPager();
                    }
                }
            };
            allStationsPagerObservable.observeForever(allStationsFirstPassObserver);
        }

    }


    /**
     * Without saved state, no shops load is started here.
     */
    public void init(@Nullable Bundle savedInstanceState){
        if (savedInstanceState == null) return;
        selectedCategories = ShopArgs.getCategoryList(savedInstanceState);
        categoriesLiveData.setValue(ShopArgs.getSelectedCategoryList(savedInstanceState));
        selectedCategoryUid = ShopArgs.getSelectedStationAlias(savedInstanceState);
        privilegesLiveData.setValue(savedInstanceState.getStringArrayList("privileges"));
        // Clears the cache and resets to the first pass so the restored selection loads from the
        // start.
        cachedShops = null;
        shopsFirstPage = true;
        reloadShopsPager();
    }

    /**
     * Does nothing until a pager exists and it reports that it can load more.
     */
    public void loadMoreShops() {
        if (currentPager != null && currentPager.canLoad()) {
            currentPager.load();
        }
    }

    /**
     * Positions count categories first, then privileges. For example, with 2 categories and 3
     * privileges, position 3 falls past the categories, becomes 3 - 2 = 1, and removes the second
     * privilege.
     */
    public void removeCategory(int position) {
        List<WelraRiaCategory> l = categoriesLiveData.getValue();
        ArrayList<String> p = selectedPrivileges.getValue();

        // Returns only when both lists are null; otherwise it always reloads, even if nothing was
        // removed.
        if(l == null && p == null)
            return;

        // With at least one category, this reduces to `position < l.size()` for any non-negative
        // position.
        if (l != null && l.size() > 0 && ((position != 0 && position < l.size()) || position == 0)) {
            List<WelraRiaCategory> categories = new ArrayList<>(l.size());
            categories.addAll(l);
            categories.remove(position);
            categoriesLiveData.setValue(categories);
        } else {
            if (l != null && l.size() > 0) {
                if (position >= l.size()) {
                    position -= l.size();  // 如果有categorfy然後remove了，下一個要remove的position = position- l.size()，為了跟原來的一致。
                }
            }

            if (p != null && p.size() > 0 && position <= p.size()) {
                ArrayList<String> privilege = new ArrayList<>(p.size());
                privilege.addAll(p);
                privilege.remove(position);
                selectedPrivileges.setValue(privilege);
            }
        }
        // A changed category or privilege selection starts a new two-pass load.
        cachedShops = null;
        shopsFirstPage = true;
        shopsCacheAppended = false;
        reloadShopsPager();
    }

    /**
     * Every new keyword, including the same one again, resets the search cache and flags and
     * rebuilds its pager.
     */
    public void setSearchKeyword(String keyword) {
        searchKeyword.setValue(keyword);
        // update all station list
        allStationsFirstPage = true;
        allStationsCacheAppended = false;
        cachedAllStations = null;
        reloadAllStationsPager();
    }

    public void loadMoreAllStations() {
        if (allStationsPager != null && allStationsPager.canLoad()) {
            allStationsPager.load();
        }
    }

    public void restoreCategories(Bundle savedInstanceState) {
        if(savedInstanceState == null) return;
        categoriesLiveData.setValue(ShopCategoryArgs.getSelectedCategoryList(savedInstanceState));
        cachedShops = null;
        shopsFirstPage = true;
        shopsCacheAppended = false;
        reloadShopsPager();
    }

    /**
     * Reads the current categories for each page request, so a change made mid-load affects later
     * pages.
     */
    private CmsResult queryShopsPage(LifestyleCmsService service, int pageIndex) {
        return service.getStationShopsByCategories(categoriesLiveData.getValue(), pageIndex, shopsFirstPage);
    }

    private CmsResult queryAllStationsPage(@Nullable String keyword, LifestyleCmsService service, int pageIndex) {
        return service.getStationShopsByCategoryAndName(categoriesLiveData.getValue(), keyword, pageIndex, allStationsFirstPage);
    }

    /**
     * Only clears the keyword; the search pager is not rebuilt here.
     */
    public void clearSearch() {
        searchKeyword.setValue("");
    }

    /**
     * Forever observers are not tied to a lifecycle, so they must be removed here or they keep the
     * ViewModel referenced.
     */
    @Override
    protected void onCleared() {
        if (shopsFirstPassObserver != null) shopsPagerObservable.removeObserver(shopsFirstPassObserver);
        if (allStationsFirstPassObserver != null) allStationsPagerObservable.removeObserver(allStationsFirstPassObserver);
        super.onCleared();
    }

    /**
     * Builds the bundle from the currently selected categories plus `selectedCategories`.
     */
    public Bundle saveState(){ return ShopCategoryArgs.buildCategoryArgs(categoriesLiveData.getValue(), selectedCategories); }

    /**
     * Static entry point that hands a pager result to the private `applyShopsResult`.
     */
    public static void forwardShopsResult(ShopListViewModel vm, LSCMSPagedResource<WelraRia> result){
        vm.applyShopsResult(result);
    }

    public static void forwardAllStationsResult(ShopListViewModel vm, LSCMSPagedResource<WelraRia> result) {
        vm.applyAllStationsResult(result);
    }
}
