/*
 * Drives a shop listing filtered by station. `selectedStationKey` is the input, where null means
 * all stations. `findStation` resolves it against the loaded stations, and a switch map fetches
 * that station's paged shops. Categories are loaded separately and either shown in full, for all
 * stations, or narrowed to categories that have shops. Offers for all shops are fetched once in
 * the constructor. `refresh` replaces the station and category sources, and the constructor calls
 * it once after seeding the key.
 */
package app.common;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.common.time.LiveDataCombiner;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWelraRiaCategoryResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWelraRiaOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import java.util.ArrayList;
import java.util.List;

public class WelraRiaViewModel2 extends ViewModel {
    /**
     * Mediators let `refresh` swap their sources while downstream LiveData stays attached.
     */
    private final ResourceMediator<List<Station>> stationsResource = new ResourceMediator<>();
    private final ResourceMediator<List<WelraRiaCategory>> shopCategoriesResource = new ResourceMediator<>();
    public MutableLiveData<String> selectedStationKey;
    public LiveData<Station> selectedStation;
    public LiveData<String> stationName;
    public LiveData<List<WelraRiaCategory>> shopCategoriesForStation;
    public LiveData<Resource2<List<WelraRia>>> shopsResource;
    private LiveData<List<WelraRiaCategory>> shopCategories;
    private final CmsResult<LSCMSWelraRiaOfferResponse> offersResponse;
    /**
     * The current category request, kept so `refresh` can detach it before adding the next one.
     */
    private CmsResult<LSCMSWelraRiaCategoryResponse> categoriesSource;
    public LiveData<List<WelraRiaOffer>> offers;
    public MergedResource offersState;

    public WelraRiaViewModel2() {
        // input holder for the selected station alias, null means all stations
        selectedStationKey = new MutableLiveData<>();

        // listen to both the inputs firstly
        selectedStation = LiveDataCombiner.combine2(stationsResource, selectedStationKey, WelraRiaViewModel2::findStation);

        // stationName changes when selectedStation changes, observe selectedStation and transform the result
        stationName = Transformations.map(selectedStation, WelraRiaViewModel2::stationNameOf);

        // fetch data with selectedStationKey
        shopsResource = Transformations.switchMap(selectedStationKey, WelraRiaViewModel2::fetchShops);

        // when shopsResource changes, trigger a process to filter categories
        shopCategories = LiveDataCombiner.combine2(shopCategoriesResource, shopsResource, WelraRiaViewModel2::mergeCategories);

        // categories shown for the selected station
        shopCategoriesForStation = Transformations.switchMap(selectedStation,
                this::categoriesForStation);

        // offers of all station shops
        this.offersResponse = LifestyleCmsService.getInstance().getAllWelraRiaOffers();
        // Extracts the offer entries from each result of the offers request.
        this.offers = Transformations.map(this.offersResponse, r -> (List<WelraRiaOffer>) ResultLiveData.extractEntries(r));

        // merging both resources and observe their status
        this.offersState = MergedResource.from(shopCategoriesResource, this.offersResponse);

        // Emitting null selects all stations, so `findStation` returns the placeholder once
        // stations arrive.
        selectedStationKey.setValue(null);
        refresh();
    }

    /**
     * A null alias returns the all-stations placeholder. An alias not found in the loaded
     * stations, or stations not yet loaded, returns null, which `stationNameOf` shows as "-".
     */
    private static Station findStation(Pair<Resource2<List<Station>>, String> pair) {
        String stationAlias = pair.second;
        if (stationAlias == null)
            return Station.allStationPlaceholder;
        else {
            if (pair.first != null && pair.first.data != null) {
                for (Station station : pair.first.data) {
                    if (stationAlias.equals(station.alias)) {
                        return station;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each new alias gets a new paged loader, and switchMap drops the previous one.
     */
    private static LiveData<Resource2<List<WelraRia>>> fetchShops(String stationAlias) {
        if (stationAlias != null)
            return LSCMSPagingManager.getInstance().getList(
                    (service, pageIndex) -> loadStationShops(stationAlias, service, pageIndex));
        else {
            // For all stations this LiveData never emits, so no shops are fetched and the filtered
            // categories stay empty.
            return new MutableLiveData<>();
        }
    }

    /**
     * @return a new List, NEVER null
     */
    private static List<WelraRiaCategory> mergeCategories(
            Pair<Resource2<List<WelraRiaCategory>>, Resource2<List<WelraRia>>> pair) {
        // Both the categories and the shops must have data; otherwise the result is an empty list,
        // never null.
        Resource2<List<WelraRiaCategory>> categoriesRes = pair.first;
        Resource2<List<WelraRia>> shopsRes = pair.second;
        if (shopsRes != null && categoriesRes != null
                && shopsRes.data != null
                && categoriesRes.data != null)
            return ShopCategorySorter.filterCategoriesWithShops(categoriesRes.data, shopsRes.data);
        else {
            return new ArrayList<>(0);
        }
    }

    /**
     * The all-stations placeholder shows every loaded category; a specific station shows only
     * categories that have shops there.
     */
    private LiveData categoriesForStation(Station station) {
        if (Station.allStationPlaceholder.equals(station))
           return ResourceMediator.toDataLiveData(shopCategoriesResource);
        else
           return shopCategories;
    }

    /**
     * `stationAlias` must be non-null, because `equals` is called on it; the literal "ALL_STATION"
     * maps to the null key.
     */
    public void selectStation(String stationAlias) {
        if (stationAlias.equals("ALL_STATION")) {
            selectedStationKey.setValue(null);
        } else {
            selectedStationKey.setValue(stationAlias);
        }
    }

    /**
     * Set loadingSource to paged resource of getStations.
     * Request categories and map them into shopCategoriesResource.
     */
    public void refresh() {
        // get paging provider
        ResourceLiveData2<List<Station>> loadingSource = LSCMSPagingManager.getInstance().getList(
                WelraRiaViewModel2::loadAllShopsPage);
        // Replaces the station pages feeding `stationsResource` with a newly started paged load.
        stationsResource.setLoadingSource(loadingSource);

        CmsResult<LSCMSWelraRiaCategoryResponse> categoriesResource = LifestyleCmsService.getInstance()
                .getWelraRiaCategories("");
        // Removes the previous category request so only the newest one feeds the mediator.
        if (categoriesSource != null) {
            shopCategoriesResource.removeSource(categoriesSource);
        }
        categoriesSource = categoriesResource;
        shopCategoriesResource.addMappedSource(categoriesResource, WelraRiaViewModel2::toCategories);
    }

    /**
     * Gives "-" when the alias matched no loaded station.
     */
    private static String stationNameOf(Station station) {
        if (station != null) {
            return station.stationName;
        } else {
            return "-";
        }
    }

    /**
     * Loads one page of shops for the given station alias.
     */
    private static ResultLiveData loadStationShops(String alias, CmsApi service, int page) {
        return service.getStationShopsByAlias(alias, page);
    }

    /**
     * Loads one page of the station list; `refresh` pages through it to fill `stationsResource`.
     */
    private static ResultLiveData loadAllShopsPage(CmsApi service, int page) {
        return service.getStations(page);
    }

    /**
     * Sorts the categories from each response before they reach the mediator.
     */
    private static List<WelraRiaCategory> toCategories(LSCMSWelraRiaCategoryResponse response) {
        return ShopCategorySorter.sortCategories(response.getEntries());
    }
}
