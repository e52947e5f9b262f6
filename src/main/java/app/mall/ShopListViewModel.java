/*
 * Backs a shop or dining list page. init reads the bundle to set the titles, category code,
 * preselected filters and page, and then starts paged loading. Shop pages flow into a list, which
 * feeds the filter options. That list is narrowed by the selected filters, then by the search
 * text, to give searchResults.
 */
package app.mall;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShopCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;

import java.util.ArrayList;
import java.util.List;

import app.common.time.LiveDataCombiner;

public class ShopListViewModel extends ViewModel {
    private String code;
    public String mallId;
    public boolean isShopping;
    private String mainCategoryCode;
    private String page;
    public MutableLiveData<String> headerTitle = new MediatorLiveData<>();
    public MutableLiveData<String> pageTitle = new MediatorLiveData<>();
    public String mallTitle;
    /**
     * Saved into and restored from the result bundle together with the filters.
     */
    public int selectedSortIndex = 0;

    /**
     * Filled by loadShops from the paging manager.
     */
    private final ResourceMediator<List<MTRMallShop>> shopsResource = new ResourceMediator<>();
    /**
     * Never null: a missing resource or missing data becomes an empty list.
     */
    private LiveData<List<MTRMallShop>> shopsLiveData = Transformations.map(shopsResource, ShopListViewModel::getListOrNull);
    public LiveData<List<SelectableFilter>> filterLiveData = Transformations.map(shopsLiveData, MallShopFilters::buildFilters);
    public MutableLiveData<List<SelectableFilter>> selectedFilters = new MutableLiveData<>();
    /**
     * Re-filters whenever either the shop list or the selected filters change.
     */
    public LiveData<List<MTRMallShop>> shopsResult = LiveDataCombiner.combine2(shopsLiveData, selectedFilters, ShopListViewModel::mergeShops);
    public MergedResource resourceGroup = MergedResource.from(shopsResource);
    public LiveData<List<SelectableFilter>> visibleFilters;
    /**
     * Leaves out the promotion filter. For example, [category, promotion] shows [category] and
     * hasFilters is true, while [promotion] alone gives null and false. A null selection gives an
     * empty list.
     */
    public LiveData<Boolean> hasFilters = Transformations.map(visibleFilters = Transformations.map(this.selectedFilters, filters -> {
        if (filters == null) {
            return new ArrayList<>(0);
        }

        int count = 0;
        List<SelectableFilter> list = new ArrayList<>();
        for (SelectableFilter item : filters) {
            if (item.type.equals("disable_point_earn=0")) continue; // filter out promotions

            count++;
            list.add(item);
        }
        return count > 0 ? list : null;
    }), ShopListViewModel::hasItems);
    public MutableLiveData<String> searchQuery;
    public LiveData<List<MTRMallShop>> searchResults;

    public ShopListViewModel() {
        // searchQuery is created in the same expression that joins it with shopsResult, so the
        // text search runs on the already filtered shops.
        searchResults = LiveDataCombiner.combine2(searchQuery = new MutableLiveData<>(), shopsResult, this::filterShopsByPage);
    }

    public void init(Bundle bundle) {
        List<SelectableFilter> selectedFilters = new ArrayList<>();
        if (bundle != null) {
            // An absent main category code counts as shopping.
            isShopping = bundle.getString("KEY_MAIN_CATEGORY_CODE", "shopping")
                    .equals("shopping");

            Context context = MTRMobileApplication.getInstance();
            if (isShopping) {
                pageTitle.setValue(context.getString(R.string.mweshop_shop_list_title));
                if (bundle.getString("page").equals("home")) {
                    headerTitle.setValue(context.getString(R.string.mweshop_shop_lists_header));
                } else {
                    headerTitle.setValue(context.getString(R.string.mall_menu_item_shopping_directory));
                }
            } else {
                pageTitle.setValue(context.getString(R.string.MWEDINE_SHOP_LIST_TITLE));
                if (bundle.getString("page").equals("home")) {
                    headerTitle.setValue(context.getString(R.string.mwedine_shopping_header));
                } else {
                    headerTitle.setValue(context.getString(R.string.mall_menu_item_dinning_directory));
                }
            }


            code = bundle.getString("code", "");
            mallId = bundle.getString("mallID", "");
            mainCategoryCode = bundle.getString("KEY_MAIN_CATEGORY_CODE", "");
            mallTitle = bundle.getString("mall_title", "");
            MTRMallShopCategory category = bundle.getParcelable("KEY_SELECTED_CATEGORY");
            if (category != null) {
                selectedFilters.add(new SelectableFilter(category.uid, "category", category.code, category.category));
            }

            if (bundle.getString("page").equals("home")) {
                // The home page preselects the promotion filter, which visibleFilters then hides.
                selectedFilters.add(new SelectableFilter("disable_point_earn=0", "promotion", "disable_point_earn=0", MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.detail_point_bouns)));
                page = "home";
            } else {
                page = "malls";
            }
        }
        // Set even when the bundle is null, so both inputs of shopsResult and searchResults hold a
        // value before loading starts.
        this.selectedFilters.setValue(selectedFilters);
        this.searchQuery.setValue("");

        loadShops();
    }

    private void loadShops() {
        // The paging manager calls fetchShopPage with page numbers, and the combined result
        // becomes the source of shopsResource.
        ResourceMutableLiveData liveData = LSCMSPagingManager.getInstance().getServiceList(this::fetchShopPage);
        shopsResource.setLoadingSource(liveData);
    }

    private CmsResult fetchShopPage(LifestyleCmsService service, int page) {
        // page here is the numeric page index, not the page field.
        return service.getMallShops(code, mainCategoryCode, page);
    }

    public void setSearchQuery(String query) {
        searchQuery.setValue(query);
    }

    public void clearSearch() {
        searchQuery.setValue("");
    }

    /**
     * position indexes the full selected list, which includes the promotion filter that
     * visibleFilters leaves out. The list is copied so the new value is a different object.
     */
    public void removeFilter(int position) {
        List<SelectableFilter> filters = selectedFilters.getValue();
        if (filters == null) return;

        List<SelectableFilter> newFilters = new ArrayList<>(filters.size());
        newFilters.addAll(filters);
        newFilters.remove(position);
        selectedFilters.setValue(newFilters);
    }

    public Bundle buildResultBundle() {
        // Packs the selected filters, all filter options and the sort index into one bundle.
        return SelectableFilter.createBundleWithTab(selectedFilters.getValue(), filterLiveData.getValue(), selectedSortIndex);
    }

    public void restoreFilters(Bundle bundle) {
        if (bundle == null) return;

        selectedFilters.setValue(SelectableFilter.getSelectedFilters(bundle));
        selectedSortIndex = SelectableFilter.getLastTab(bundle);
    }

    private static List<MTRMallShop> getListOrNull(Resource2<List<MTRMallShop>> resource) {
        if (resource == null || resource.data == null) {
            return new ArrayList<>(0);
        }

        return resource.data;
    }

    private static List<MTRMallShop> mergeShops(Pair<List<MTRMallShop>, List<SelectableFilter>> filteredResults) {
        List<MTRMallShop> list = filteredResults.first;
        List<SelectableFilter> filters = filteredResults.second;
        // With no filters or no list, the list is returned unchanged.
        if (filters == null || filters.size() == 0 || list == null) {
            return list;
        }

        return MallShopFilters.filterShops(list, filters);
    }

    private static Boolean hasItems(List<SelectableFilter> value) {
        return value != null && value.size() > 0;
    }

    private List<MTRMallShop> filterShopsByPage(Pair<String, List<MTRMallShop>> pair) {
        String query = pair.first;
        List<MTRMallShop> shops = pair.second;
        // The home page passes true to searchShops and every other page passes false.
        return "home".equals(page) ? MallShopFilters.searchShops(shops, query, true) : MallShopFilters.searchShops(shops, query, false);
    }

}
