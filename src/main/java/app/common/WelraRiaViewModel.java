/*
 * Loads one station's shops through the paging manager and exposes a chain of LiveData. shopsLive
 * limits the raw result to the argument categories and lists new shops first. categoriesLive
 * derives the category options from it, filteredShops applies the user's category and privilege
 * choices, and displayedShops applies the name search. init sets stationId before calling
 * loadShops, because fetchPage requests every page for that station. removeCategoryAt treats the
 * selected categories and the privilege filters as one index range, with categories first.
 * saveState and restoreCategories carry the category selection through a Bundle.
 */
package app.common;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import app.common.time.LiveDataCombiner;

import app.shop.ShopArgs;
import app.shop.ShopCategoryArgs;

import java.util.ArrayList;
import java.util.List;

public class WelraRiaViewModel extends ViewModel {
    /**
     * Taken from the selected station name argument and sent as the alias in every page request.
     */
    private String stationId;
    public String stationName;
    public String stationAlias;

    /**
     * When this flag is true, station shops which disabled MTR pay points are left out
     * of the filtered shop list.
     * */
    public boolean excludeDisabledPoints = false;

    /**
     * Shop categories from the arguments; when set, only shops in these categories are kept
     */
    public final MutableLiveData<List<WelraRiaCategory>> categories = new MutableLiveData<>();

    /**
     * Station shop category selected by user
     */
    public final MutableLiveData<List<WelraRiaCategory>> selectedCategories = new MutableLiveData<>();

    /**
     * Privileges offered by the loaded shops, and the privileges selected as filters
     */
    public MutableLiveData<ArrayList<String>> pointsFilters = new MutableLiveData<>();
    /**
     * Selected privilege keys, which are the same keys that extractPrivileges produces; they feed
     * filteredShops.
     */
    public MutableLiveData<ArrayList<String>> privilegeFilters = new MutableLiveData<>();

    // Shops loaded for the station
    private final ResourceMediator<List<WelraRia>> shopsResource = new ResourceMediator<>();
    /**
     * New shops come first and the rest follow, each group in load order; for example, loaded [A,
     * B(new), C] becomes [B, A, C].
     */
    private LiveData<List<WelraRia>> shopsLive = Transformations.map(shopsResource, resource -> {
        List<WelraRia> shops = new ArrayList<>(0);
        List<WelraRia> normalShop = new ArrayList<>();
        if (resource != null && resource.data != null) {
            for (WelraRia shop : resource.data) {
                // When argument categories exist, a shop is kept only if its category code matches
                // one of them and it earns points.
                if (categories.getValue() != null && categories.getValue().size() > 0) {
                    for (WelraRiaCategory category : categories.getValue()) {
                        if (!category.code.equals(shop.getWelraRiaCategory().code))
                            continue;
                        // Leaving the category loop here drops the shop, even though its category
                        // matched.
                        if (shop.disable_point_earn)
                            break;
                        if (shop.is_new)
                            shops.add(shop);
                        else
                            normalShop.add(shop);
                        break;
                    }
                } else {
                    // Without argument categories, shops that disable point earning are still
                    // kept.
                    if (shop.is_new) {
                        shops.add(shop);
                    } else {
                        normalShop.add(shop);
                    }
                }
            }
            shops.addAll(normalShop);
            // The privilege options are updated only when at least one shop remains, so an empty
            // result leaves the previous options in place.
            if (shops.size() > 0)
                pointsFilters.setValue(WelraRiaFilters.extractPrivileges(shops));
        }
        return shops;
    });

    public final MergedResource shopsLoader = MergedResource.from(shopsResource);

    /**
     * Recomputed on every shopsLive update, so the offered categories always match the loaded
     * shops.
     */
    public LiveData<List<WelraRiaCategory>> categoriesLive = Transformations.map(shopsLive, srns -> {
        return WelraRiaFilters.extractCategories(srns);
    });

    // Filtered shops which change as selectedCategories & privilegeFilters change

    public final LiveData<List<WelraRia>> filteredShops = LiveDataCombiner.combine3(shopsLive, selectedCategories, privilegeFilters, it -> {
        List<WelraRia> allShops = it.first;
        List<WelraRiaCategory> selectedCategories = it.second;
        ArrayList<String> selectedPointFilters = it.third;
        // With no category or privilege selected, or no shops yet, the list passes through
        // untouched. In that case excludeDisabledPoints is not applied.
        if (((selectedCategories == null || selectedCategories.size() == 0) && (selectedPointFilters == null || selectedPointFilters.size() == 0)) || allShops == null) {
            return allShops;
        }
        List<WelraRia> shops = WelraRiaFilters.filterShops(allShops, selectedCategories, selectedPointFilters);
        List<WelraRia> normalShop = new ArrayList<>();
        List<WelraRia> newShops = new ArrayList<>();
        // After filtering, the shops are regrouped so that new shops again come first.
        for (WelraRia shop : shops) {
            if (!excludeDisabledPoints) {
                if (shop.is_new)
                    newShops.add(shop);
                else
                    normalShop.add(shop);
            } else {
                if (shop.disable_point_earn)
                    continue;
                if (shop.is_new)
                    newShops.add(shop);
                else
                    normalShop.add(shop);
            }
        }
        newShops.addAll(normalShop);
        return newShops;
    });

    // Shop name to be filtered by
    public MutableLiveData<String> searchQuery = new MutableLiveData<>();

    // Filtered shops which change as selectedCategories & searchQuery change
    public LiveData<List<WelraRia>> displayedShops = LiveDataCombiner.combine2(searchQuery, filteredShops, it -> {
        String name = it.first;
        List<WelraRia> shops = it.second;
        // A null or blank query yields the filteredShops list itself.
        return WelraRiaFilters.filterByName(shops, name);
    });

    /**
     * Reads the station and the shop filters from the arguments and starts loading the shops.
     *
     * @param arguments the shop page arguments
     */
    public void init(Bundle arguments) {
        // Without arguments no station is set and nothing is loaded.
        if(arguments == null){
            return;
        }
        stationId = ShopArgs.getSelectedStationName(arguments);
        stationAlias = ShopArgs.getSelectedStationAlias(arguments);
        selectedCategories.setValue(ShopArgs.getSelectedCategoryList(arguments));
        excludeDisabledPoints = ShopArgs.isPointEarnDisabled(arguments);
        categories.setValue(ShopArgs.getCategoryOnlyList(arguments));
        // Loading starts only after the station and filters are set, so the first results are
        // filtered correctly.
        loadShops();
    }

    /**
     * Each call sets a fresh loading source on shopsResource, so it can also be used to reload.
     */
    public void loadShops() {
        ResourceMutableLiveData result = LSCMSPagingManager.getInstance()
                .getServiceList(this::fetchPage);

        shopsResource.setLoadingSource(result);
    }

    public Bundle saveState() {
        List<WelraRiaCategory> selected = selectedCategories.getValue();
        // A LiveData built with Transformations.map only computes while observed, so this value
        // can be null and the bundle then holds no category list.
        List<WelraRiaCategory> raw = categoriesLive.getValue();
        return ShopCategoryArgs.buildCategoryArgs(selected, raw);
    }

    public void setSearchText(String text) {
        searchQuery.setValue(text);
    }

    /**
     * Indices below the category count remove a category. Higher indices are shifted down into the
     * privilege list; for example, with 2 categories and 3 privileges, index 3 removes privilege
     * 1.
     */
    public void removeCategoryAt(int index) {
        List<WelraRiaCategory> categoriesPendingAdded = selectedCategories.getValue();
        ArrayList<String> privilegeSelected = privilegeFilters.getValue();
        if (categoriesPendingAdded == null && privilegeSelected == null) return;
        if ((categoriesPendingAdded != null && categoriesPendingAdded.size() > 0) && ((index != 0 && index < categoriesPendingAdded.size()) || index == 0)) {
            // The list is copied before the removal so that the LiveData receives a new list
            // instead of a changed one.
            List<WelraRiaCategory> categories = new ArrayList<>(categoriesPendingAdded.size());
            categories.addAll(categoriesPendingAdded);
            categories.remove(index);
            selectedCategories.setValue(categories);
        } else {
            if (categoriesPendingAdded != null && categoriesPendingAdded.size() > 0 && index >= categoriesPendingAdded.size()) {
                // When no categories are selected, the index is used for the privilege list
                // unchanged.
                index -= categoriesPendingAdded.size();
            }
            if (privilegeSelected != null && privilegeSelected.size() > 0 && index <= privilegeSelected.size()) {
                ArrayList<String> categories = new ArrayList<>(privilegeSelected.size());
                categories.addAll(privilegeSelected);
                categories.remove(index);
                privilegeFilters.setValue(categories);
            }
        }
    }

    public void clearSearch() {
        searchQuery.setValue("");
    }

    /**
     * Only the user's category selection is restored; a null state leaves it as it is.
     */
    public void restoreCategories(Bundle state) {
        if (state != null) {
            List<WelraRiaCategory> categories = ShopCategoryArgs.getSelectedCategoryList(state);
            selectedCategories.setValue(categories);
        }
    }

    /**
     * Passed as a method reference, so the paging manager calls it with each page number.
     */
    private CmsResult fetchPage(LifestyleCmsService service, int page) {
        return service.getStationShopsByAlias(stationId, page);
    }
}
